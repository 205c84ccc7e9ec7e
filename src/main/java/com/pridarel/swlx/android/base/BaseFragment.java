/*
 * Gives data-bound fragments a view that onCreateView inflates or looks up from getLayoutId once
 * and caches for reuse. onViewCreated then calls the subclass's initView and initListener. Each
 * fragment owns three loading dialogs built lazily on first show, plus a handler that can close
 * them after a ten-second timeout. A CompositeDisposable is disposed in onDestroy, and onPause
 * closes every dialog. Helper methods set empty views on BaseQuickAdapter lists and merge paged
 * results into a backing list, then update the load-more footer after a delay posted on the
 * RecyclerView.
 */
package com.pridarel.swlx.android.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridarel.swlx.android.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    protected Activity mActivity;
    protected Context mContext;
    protected T mViewBinding;
    /**
     * loadDialog is shared by showLoadingDialog(boolean), showLoadingDialog() and
     * showLoadingDialogPlane. Whichever runs first inflates it, and the others reuse that dialog
     * with its layout.
     */
    private AlertDialog loadDialog, loadDataDialog, loadDialogNoShow;

    protected CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    /**
     * Message what=1 is the auto-close signal queued by showLoadingDialog(true); it is handled on
     * the creating thread's looper and dismisses loadDialog and loadDialogNoShow.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                closeLoadingDialog();
            }
            return false;
        }
    });

    protected void addDisposable(Disposable subscription) {
        mCompositeSubscription.add(subscription);
    }

    /**
     * 布局id(Integer)或View
     */
    protected abstract Object getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, otherwise this cast throws.
        this.mActivity = (Activity) context;
        this.mContext = context;
    }

    /**
     * 获取Bundle，无参数时返回空Bundle
     */
    protected Bundle getBundle() {
        // Returns the fragment's own arguments object, so edits to it affect them; only when there
        // are none is a fresh, unstored empty Bundle returned.
        if (getArguments() != null) {
            return getArguments();
        }
        return new Bundle();
    }

    public void showLoadingDialog(boolean isCountDownClose) {
        if (loadDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading, null);
            TextView tipsMsg = view.findViewById(R.id.tips_loading_msg);
            // Hides the text line, so this variant shows no message.
            tipsMsg.setVisibility(View.GONE);
            loadDialog = new AlertDialog.Builder(mContext, R.style.LoadingView).setView(view).create();
            loadDialog.setCanceledOnTouchOutside(false);

        }
        // Unlike the other show methods, this calls show even when the dialog is already visible.
        loadDialog.show();

        if (isCountDownClose) {//10秒后自动关闭
            Message msg = new Message();
            msg.what = 1;
            // 10 * 1000 ms is ten seconds. Each call with true queues another timer, and either
            // close method removes every pending one.
            handler.sendMessageDelayed(msg, 10 * 1000);
        }

    }

    public void showLoadingDialog() {
        if (loadDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_plane, null);
            ImageView img = view.findViewById(R.id.img);
            img.setImageResource(R.drawable.anim_loading);
            // The animation is started only when the dialog is first built; later calls just show
            // the existing dialog.
            AnimationDrawable animationDrawable = (AnimationDrawable) img.getDrawable();
            animationDrawable.start();
            loadDialog = new AlertDialog.Builder(mContext, R.style.LoadingView).setView(view).create();
            loadDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }

    }

    /**
     * Same body as showLoadingDialog(), filling the shared loadDialog.
     */
    public void showLoadingDialogPlane() {
        if (loadDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_plane, null);
            ImageView img = view.findViewById(R.id.img);
            img.setImageResource(R.drawable.anim_loading);
            AnimationDrawable animationDrawable = (AnimationDrawable) img.getDrawable();
            animationDrawable.start();
            loadDialog = new AlertDialog.Builder(mContext, R.style.LoadingView).setView(view).create();
            loadDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }

    }

    /**
     * 关闭加载dialog
     */
    public void closeLoadingDialogPlane() {
        // Like closeLoadingDialog, this also removes any queued auto-close message.
        handler.removeMessages(1);
        if (null != loadDialog && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        if (null != loadDialogNoShow && loadDialogNoShow.isShowing()) {
            loadDialogNoShow.dismiss();
        }
    }

    /**
     * This dialog is separate from loadDialog, but the same two close methods dismiss it.
     */
    public void showLoadingDialogNoShow() {
        if (loadDialogNoShow == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_noshow, null);
            loadDialogNoShow = new AlertDialog.Builder(mContext, R.style.LoadingView).setView(view).create();
            loadDialogNoShow.setCanceledOnTouchOutside(false);
        }

        if (!loadDialogNoShow.isShowing()) {
            loadDialogNoShow.show();
        }

    }

    /**
     * 显示数据加载dialog
     */
    public void showLoadDataDialog() {
        if (loadDataDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading, null);
            TextView tipsMsg = view.findViewById(R.id.tips_loading_msg);
            tipsMsg.setText(R.string.data_loading);
            tipsMsg.setVisibility(View.VISIBLE);
            loadDataDialog = new AlertDialog.Builder(mContext, R.style.LoadingView).setView(view).create();
            loadDataDialog.setCanceledOnTouchOutside(false);

        }

        if (!loadDataDialog.isShowing()) {
            loadDataDialog.show();
        }

    }

    /**
     * 关闭数据加载dialog
     */
    public void closeLoadDataDialog() {
        // Only loadDataDialog is closed here; closeLoadingDialog leaves it alone, so onPause calls
        // both.
        if (null != loadDataDialog && loadDataDialog.isShowing()) {
            loadDataDialog.dismiss();
        }
    }

    /**
     * 关闭加载dialog
     */
    public void closeLoadingDialog() {
        // Pending what=1 timers are removed whether or not loadDialog was showing.
        handler.removeMessages(1);
        if (null != loadDialog && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        if (null != loadDialogNoShow && loadDialogNoShow.isShowing()) {
            loadDialogNoShow.dismiss();
            Log.e("adsasd", "333333");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses all three dialogs and cancels pending auto-close timers before the fragment
        // leaves the foreground.
        closeLoadingDialog();
        closeLoadDataDialog();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created once per fragment instance. On later calls, the cached root is
        // detached from any previous parent and returned again.
        if (parentView == null) {
            // getLayoutId is called again in each branch, so it must return the same value every
            // time.
            if (getLayoutId() instanceof Integer) {
                mViewBinding = (T) DataBindingUtil.inflate(inflater, (Integer) getLayoutId(), container, false);
            } else if (getLayoutId() instanceof View) {
                // For a View, the binding already attached to it is looked up rather than
                // inflating anything, so the view must come from data binding.
                mViewBinding = (T) DataBindingUtil.findBinding((View) getLayoutId());
            } else {
                throw new ClassCastException("setLayout() must return Integer or View");
            }
            parentView = mViewBinding.getRoot();
        } else {
            ViewGroup parent = (ViewGroup) parentView.getParent();
            if (parent != null)
                parent.removeView(parentView);
        }
        return parentView;
    }


    /**
     * Root of mViewBinding, kept after onDestroyView so the next onCreateView reuses it.
     */
    private View parentView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here ensures the cached root has no parent when onCreateView hands it out
        // again.
        if (parentView != null) {
            ViewGroup parent = (ViewGroup) parentView.getParent();
            if (parent != null) {
                if (parent != null && parent.getChildCount() != 0) {
                    parent.removeView(parentView);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends every subscription added through addDisposable; with RxJava's CompositeDisposable,
        // anything added afterwards is disposed at once.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.dispose();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mViewBinding is already set by onCreateView, so subclasses can use it in both methods;
        // initView always runs before initListener.
        initView();
        initListener();
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    /**
     * recycler img empty view
     */
    protected void setRecyclerTopImageEmptyView(RecyclerView mRecyclerView, BaseQuickAdapter mRecyclerViewAdapter, String msg) {
        // The empty view is set only once, so later calls with a different msg keep the first
        // text.
        if (mRecyclerViewAdapter.getEmptyLayout() == null) {
            View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.recycler_top_image_empty_view, mRecyclerView, false);
            //set empty view
            TextView tvEmpty = mEmptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText(msg);
            // Lets headers and footers stay visible while the empty view shows.
            mRecyclerViewAdapter.setHeaderWithEmptyEnable(true);
            mRecyclerViewAdapter.setFooterWithEmptyEnable(true);
            mRecyclerViewAdapter.setEmptyView(mEmptyView);
        }
    }

    /**
     * recycler empty view
     */
    protected void setRecyclerEmptyView(RecyclerView mRecyclerView, BaseQuickAdapter mRecyclerViewAdapter, String msg) {
        if (mRecyclerViewAdapter.getEmptyLayout() == null) {
            View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.recycler_empty_view, mRecyclerView, false);
            //set empty view
            TextView tvEmpty = mEmptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText(msg);
            mRecyclerViewAdapter.setHeaderWithEmptyEnable(true);
            mRecyclerViewAdapter.setFooterWithEmptyEnable(true);
            mRecyclerViewAdapter.setEmptyView(mEmptyView);
        }
    }


    /**
     * 分页加载列表数据
     *
     * @param baseList        已有数据列表
     * @param dataList        本次获取的数据
     * @param mRecyclerView   列表控件
     * @param adapter         列表适配器
     * @param pageNum         当前页码
     * @param storesTotalPage 数据总数
     */
    protected void setLoadListData(List baseList, List dataList, RecyclerView mRecyclerView,
                                   BaseQuickAdapter adapter, int pageNum, int storesTotalPage) {

        // Page 1 is treated as a refresh, so earlier rows are dropped before new ones are added.
        if (pageNum == 1 && baseList.size() > 0) {
            baseList.clear();
        }
        // A null page means failure. On a later page the footer shows failure, while page 1
        // returns with baseList already cleared and not handed to the adapter again.
        if (dataList == null) {
            if (pageNum != 1) {
                adapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }

        if (dataList.size() > 0) {
            baseList.addAll(dataList);
        }
        if (pageNum == 1) {
            // Only page 1 hands baseList to the adapter; later pages just append to that same
            // list.
            adapter.setNewInstance(baseList);
        }

        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 500 ms, the footer is updated only when the load-more view sits right
                // after the last row of baseList.
                if (adapter.getLoadMoreModule().getLoadMoreViewPosition() == baseList.size()) {
                    // storesTotalPage is compared with the item count: with 25 items in total and
                    // pages of 10, sizes 10 and 20 give loadMoreComplete, and 25 gives
                    // loadMoreEnd.
                    if (baseList.size() >= storesTotalPage) {
                        //没有更多数据
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        //本页加载完成
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }
        }, 500);
    }

    /**
     * paging data load more
     */
    protected void setLoadMorePageData(List baseList, List dataList, RecyclerView mRecyclerView, BaseQuickAdapter adapter,
                                       final int pageNum, final int pageSize) {

        if (pageNum == 1 && baseList.size() > 0) {
            baseList.clear();
        }

        if (null != dataList) {
            if (dataList.size() > 0) {
                baseList.addAll(dataList);
            }
        }

        // The whole adapter update waits 200 ms, including the page 1 setNewData.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageNum == 1) {
                    adapter.setNewData(baseList);
                }
                if (null != dataList) {
                    // A page shorter than pageSize counts as the last: with pageSize 10, a page of
                    // 7 ends loading, while 10 allows another load.
                    if (pageSize > dataList.size()) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // Failure is shown on any page, including page 1, where the cleared, empty
                    // baseList has already been handed to the adapter.
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        }, 200);
    }

    /**
     * 加载更多
     *
     * @param baseList      已有数据列表
     * @param dataList      本次获取的数据
     * @param mRecyclerView 列表控件
     * @param adapter       列表适配器
     * @param pageNum       当前页码
     */
    protected void setLoadMore(List baseList, List dataList, RecyclerView mRecyclerView,
                               BaseQuickAdapter adapter, int pageNum) {
        Log.d("-----", "size->" + adapter.getData().size());
        if (pageNum == 1 && baseList.size() > 0) {
            baseList.clear();
        }
        // dataList must not be null here. On later pages, rows go into baseList only when the
        // adapter holds a different list; when it holds baseList itself, the deferred addData
        // below appends them, and adding here as well would insert them twice.
        if (dataList.size() > 0 && (pageNum == 1 || adapter.getData() != baseList)) {
            baseList.addAll(dataList);
        }
        // A delay of 0 still defers the update until the view's thread has finished its current
        // message.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageNum == 1) {
                    adapter.setNewData(baseList);
                    adapter.notifyDataSetChanged();
                }
                // An empty page ends loading, and any non-empty page, however short, allows
                // another load.
                if (dataList.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                    if (pageNum != 1) {
                        // For pages after the first, the adapter receives the new rows here, after
                        // the load-more state is set.
                        adapter.addData(dataList);
                    }
                }
            }
        }, 0);
    }
}
