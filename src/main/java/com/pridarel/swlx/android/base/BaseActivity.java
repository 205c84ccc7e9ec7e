/*
 * Base activity for data-binding screens. onCreate keeps the screen on, binds the layout from
 * getLayoutId and sets a light status bar, then calls initView and initListener in that order, so
 * subclasses can use mViewBinding in both. A static count of live instances lets onDestroy stop
 * MessageService, while onResume starts it. Helpers cover empty views for BaseQuickAdapter lists,
 * paging through the adapter's load-more module, loading dialogs that are created lazily and then
 * reused, and copying text to the clipboard.
 */
package com.pridarel.swlx.android.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.service.MessageService;
import com.pridarel.swlx.android.util.ServiceUtils;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 基类
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Collects the RxJava subscriptions added through addDisposable; all of them are disposed
     * together in onDestroy, so work tied to this screen stops with it.
     */
    protected CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    // databinding实例
    protected T mViewBinding;

    protected Context mContext;
    protected Activity mActivity;

    /**
     * Each dialog is created on its first show and reused afterwards; showLoadingDialog and
     * showLoadingDialogPlane share loadDialog.
     */
    private AlertDialog loadDataDialog, loadDialog, loadDialogNoShow;

    // 存活的页面数量
    private static int sLiveActivityCount;

    protected void addDisposable(Disposable disposable) {
        mCompositeSubscription.add(disposable);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        mActivity = this;
        // The counter is static and shared by every subclass. Each increment here pairs with the
        // decrement in onDestroy, which keeps the zero check there meaningful.
        sLiveActivityCount++;
        // Sets the content view through data binding, so getLayoutId must name a data binding
        // layout. The binding exists before initView runs.
        mViewBinding = DataBindingUtil.setContentView(mActivity, getLayoutId());
        // 初始化状态栏
        setBlackStatusBar();
        initView();
        initListener();
    }


    /**
     * Masks out the screen size bits of the configuration: large and xlarge screens count as pads,
     * normal and small screens do not.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initView();

    protected abstract void initListener();

    /**
     * 初始化状态栏
     */
    protected void setBlackStatusBar() {
        // Makes the status bar transparent with alpha 0 and no offset view, then switches to dark
        // icons for light backgrounds.
        StatusBarUtil.setTranslucentForImageViewInFragment(mActivity, 0, null);
        StatusBarUtil.setLightMode(mActivity);
    }

    /**
     * 初始化状态栏
     */
    protected void setWhiteStatusBar() {
        // Same transparent status bar, but with light icons for dark backgrounds.
        StatusBarUtil.setTranslucentForImageViewInFragment(mActivity, 0, null);
        StatusBarUtil.setDarkMode(mActivity);
    }

    /**
     * 空数据展示
     *
     * @param recyclerView
     * @param adapter
     */
    protected void setRecyclerTopImageEmptyView(RecyclerView recyclerView, BaseQuickAdapter adapter, String emptyTipsString) {
        // Only the first call per adapter inflates the view, so later calls with a different tip
        // text leave the existing empty view unchanged. Headers and footers stay visible together
        // with the empty view.
        if (adapter.getEmptyLayout() == null) {
            View editorNoDataView = LayoutInflater.from(mContext)
                    .inflate(R.layout.recycler_top_image_empty_view, recyclerView, false);
            TextView tvEmpty = editorNoDataView.findViewById(R.id.tv_empty);
            tvEmpty.setText(emptyTipsString);
            adapter.setHeaderWithEmptyEnable(true);
            adapter.setFooterWithEmptyEnable(true);
            adapter.setEmptyView(editorNoDataView);
        }
    }

    /**
     * 空数据展示
     *
     * @param recyclerView
     * @param adapter
     */
    protected void setRecyclerEmptyView(RecyclerView recyclerView, BaseQuickAdapter adapter, String emptyTipsString) {
        // Like setRecyclerTopImageEmptyView, but with a different layout and only headers kept
        // alongside the empty view; footers are not enabled here.
        if (adapter.getEmptyLayout() == null) {
            View editorNoDataView = LayoutInflater.from(mContext)
                    .inflate(R.layout.recycler_empty_view, recyclerView, false);
            TextView tvEmpty = editorNoDataView.findViewById(R.id.tv_empty);
            tvEmpty.setText(emptyTipsString);
            adapter.setHeaderWithEmptyEnable(true);
            adapter.setEmptyView(editorNoDataView);
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int top = getResources().getConfiguration().orientation;
        }
    }

    /**
     * Glide requests are paused only on the main thread and only when "agreeflag" is 1; it reads 0
     * if never stored. Destroying the last live activity stops MessageService, and onResume starts
     * it again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels the subscriptions, so their callbacks do not reach a destroyed
        // activity.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.dispose();
        }

        SharedPreferences preferences = getSharedPreferences("agreelogin", Context.MODE_PRIVATE);
        int agreeFlag = preferences.getInt("agreeflag", 0);
        if (Util.isOnMainThread()) {
            if (agreeFlag == 1) {
                //暂停图片请求
                Glide.with(getApplicationContext()).pauseRequests();
            }
        }
        //关掉消息服务
        sLiveActivityCount--;
        if (sLiveActivityCount <= 0 && ServiceUtils.isServiceRunning(MessageService.class.getName())) {
            Intent intent = new Intent(mContext, MessageService.class);
            stopService(intent);
        }

    }

    /**
     * Merges one page of list data into dataAll, then updates the load-more state after 500 ms;
     * page 1 clears dataAll first. A null page means a failed request. On page 1 the adapter gets
     * the cleared list, on later pages the load-more footer shows a failure, and nothing else
     * runs. Here totalPage is compared with the number of items gathered so far: with totalPage 25
     * and 20 items it completes and allows another load, and at 25 or more it reports the end.
     */
    protected void setLoadListData(List dataAll, List dataPart, RecyclerView recyclerView, BaseQuickAdapter adapter, int currentPage, int totalPage) {
        if (currentPage == 1 && dataAll.size() > 0) {
            dataAll.clear();
        }
        if (dataPart == null) {
            if (currentPage != 1) {
                adapter.getLoadMoreModule().loadMoreFail();
            } else {
                adapter.setNewInstance(dataAll);
            }
            return;
        } else {
            if (dataPart.size() > 0) {
                dataAll.addAll(dataPart);
            }
        }
        // Posted to the RecyclerView, so the update runs on the main thread 500 ms later and reads
        // dataAll as it is then, not as it was when posted.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentPage == 1) {
                    adapter.notifyDataSetChanged();
                }
                if (dataAll.size() >= totalPage) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }, 500);
    }

    /**
     * Variant that treats totalPage as the page size. After 200 ms, a page of exactly totalPage
     * items allows another load, a page of any other size ends paging, and a null page also ends
     * it. Example: with totalPage 10, a page of 10 items completes and a page of 7 ends. Page 1
     * clears dataAll and hands it to the adapter.
     */
    protected void setLoadMorePageData(List dataAll, List dataPart, RecyclerView recyclerView, BaseQuickAdapter adapter, int currentPage, int totalPage) {
        if (currentPage == 1 && dataAll.size() > 0) {
            dataAll.clear();
        }
        if (dataPart != null && dataPart.size() > 0) {
            dataAll.addAll(dataPart);
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentPage == 1) {
                    adapter.setNewInstance(dataAll);
                }
                if (dataPart == null) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (totalPage == dataPart.size()) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        //返回数据不足一页，没有更多了
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
            }
        }, 200);
    }


    /**
     * Synchronous variant with no page size: page 1 clears dataAll and passes it to the adapter.
     * The load-more state changes only when the adapter's item count equals the size of dataAll.
     * In that case a non-empty page keeps loading, and a null or empty page ends it. If the sizes
     * differ, nothing is signalled.
     */
    protected void setLoadListData(List dataAll, List dataPart, BaseQuickAdapter adapter, int currentPage) {
        if (currentPage == 1 && dataAll.size() > 0) {
            dataAll.clear();
        }
        if (dataPart != null && dataPart.size() > 0) {
            dataAll.addAll(dataPart);
        }

        if (currentPage == 1) {
            adapter.setNewData(dataAll);
        }
        List<Object> data = adapter.getData();
        int size = 0;
        if (data != null) {
            size = data.size();
        }
        if (size == dataAll.size()) {
            if (dataPart != null && dataPart.size() > 0) {
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }


    /**
     * Shows a dialog with the data-loading text. A touch outside does not dismiss it, and a call
     * while it is already showing does nothing.
     */
    public void showLoadDataDialog() {
        if (loadDataDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading, null);
            TextView textView = view.findViewById(R.id.tips_loading_msg);
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.data_loading);
            loadDataDialog = new AlertDialog.Builder(mContext, R.style.LoadingView).setView(view).create();
            loadDataDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadDataDialog.isShowing()) {
            loadDataDialog.show();
        }
    }

    public void closeLoadDataDialog() {
        if (loadDataDialog != null && loadDataDialog.isShowing()) {
            loadDataDialog.dismiss();
        }
    }

    /**
     * Builds the dialog with an animated loading image, starting the animation once, when the
     * dialog is created.
     */
    public void showLoadingDialog() {
        if (loadDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_plane, null);
            ImageView imageView = view.findViewById(R.id.img);
            imageView.setImageResource(R.drawable.anim_loading);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            loadDialog = new AlertDialog.Builder(mContext, R.style.LoadingView).setView(view).create();
            loadDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    /**
     * Also dismisses the dialog from showLoadingDialogNoShow, so one call clears both.
     */
    public void closeLoadingDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        if (loadDialogNoShow != null && loadDialogNoShow.isShowing()) {
            loadDialogNoShow.dismiss();
        }
    }

    /**
     * Same body and same loadDialog field as showLoadingDialog, so either close method dismisses a
     * dialog shown by either show method.
     */
    public void showLoadingDialogPlane() {
        if (loadDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_plane, null);
            ImageView imageView = view.findViewById(R.id.img);
            imageView.setImageResource(R.drawable.anim_loading);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            loadDialog = new AlertDialog.Builder(mContext, R.style.LoadingView).setView(view).create();
            loadDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void closeLoadingDialogPlane() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        if (loadDialogNoShow != null && loadDialogNoShow.isShowing()) {
            loadDialogNoShow.dismiss();
        }
    }

    /**
     * Shows a loading dialog with no tip text. It has no close method of its own and is closed by
     * closeLoadingDialog or closeLoadingDialogPlane.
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

    protected void setClipData(String content) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clipData = ClipData.newPlainText("Label", content);
        cm.setPrimaryClip(clipData);
        ToastUtil.show(R.string.copy_success);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MessageService runs only while a student phone number is stored, and it is not started
        // again if the check by class name finds it running.
        if (!TextUtils.isEmpty(SpUtil.getStudentPhone())) {
            if (!ServiceUtils.isServiceRunning(MessageService.class.getName())) {
                Intent intent = new Intent(mContext, MessageService.class);
                startService(intent);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing all three loading dialogs on pause keeps them from staying up over a screen the
        // user has left.
        closeLoadingDialog();
        closeLoadDataDialog();
    }
}
