/*
 * Lists answer records for the AI index and chapter held by the hosting activity, and opens a
 * detail screen when a record is tapped. initView copies both values, builds the adapter and its
 * click handling once, then requests data, and refreshData repeats the request. The success
 * callback turns each TInfoBeanX into a TeacherAnswerRecordBean and replaces the list contents,
 * while the failure callback empties the list. Fail and end both close the loading dialog that
 * each request opens.
 */
package com.pridarel.swlx.android.ui.fragment.teacher;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.TeacherAnswerRecordAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentTeacherAnswerRecordBinding;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.contract.TeacherAnswerRecordContract;
import com.pridarel.swlx.android.mvp.model.AppAianswerInfoBean;
import com.pridarel.swlx.android.mvp.model.TeacherAnswerRecordBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherAnswerRecordPresenter;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherAnswerRecordDetailActivity;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherReportRecordMainActivity;
import com.pridarel.swlx.android.ui.widget.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题记录
 */
public class TeacherAnswerRecordFragment extends MvpFragment<FragmentTeacherAnswerRecordBinding, TeacherAnswerRecordContract.Presenter>
        implements TeacherAnswerRecordContract.View {

    private TeacherAnswerRecordAdapter mAdapter;
    /**
     * The adapter shares this list instance, and the click handler uses the adapter position as an
     * index into it, so it is only cleared and refilled.
     */
    private List<TeacherAnswerRecordBean> answerRecordtList = new ArrayList<>();
    /**
     * -1 means no index, and requests are skipped while it keeps this value.
     */
    private int nAIIndex = -1;
    /**
     * Passed unchanged to the detail screen together with the tapped record's exercise id.
     */
    private String selectChapter;

    public static TeacherAnswerRecordFragment newInstance() {
        return new TeacherAnswerRecordFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_teacher_answer_record;
    }

    @Override
    protected void initView() {
        nAIIndex = ((TeacherReportRecordMainActivity)mActivity).nAIIndex;
        // Copied on each initView call; the click handler reads the field when the tap happens, so
        // it always uses the latest copy.
        selectChapter = ((TeacherReportRecordMainActivity)mActivity).selectChapter;
        if (mAdapter == null) {
            mAdapter = new TeacherAnswerRecordAdapter(R.layout.item_teacher_answer_record, answerRecordtList);
            mViewBinding.rvAnswerRecord.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvAnswerRecord.setAdapter(mAdapter);
            CustomDecoration decoration = new CustomDecoration(mContext, RecyclerView.VERTICAL, R.drawable.divide_eeeeee_1px, 0);
            mViewBinding.rvAnswerRecord.addItemDecoration(decoration);
            setRecyclerTopImageEmptyView(mViewBinding.rvAnswerRecord, mAdapter, mContext.getString(R.string.no_data));
            // Taps on the play/pause icon are reported as child clicks, separate from the item
            // click listener set below.
            mAdapter.addChildClickViewIds(R.id.iv_play_pause);
            mAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
                @Override
                protected void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position comes from the adapter and matches this list, because both
                    // share one instance.
                    TeacherAnswerRecordBean answerRecord = answerRecordtList.get(position);
                    if (answerRecord == null) {
                        return;
                    }
                    String id = answerRecord.getExercisesId();
                    // A record with a null or empty exercise id does nothing when tapped.
                    if (TextUtils.isEmpty(id)) {
                        return;
                    }
                    TeacherAnswerRecordDetailActivity.launcher(mContext,selectChapter,id);
                }
            });
        }
        appAianswerInfo();
    }

    @Override
    protected void initListener() {
    }

    @NonNull
    @Override
    public TeacherAnswerRecordContract.Presenter createPresenter() {
        return new TeacherAnswerRecordPresenter();
    }

    public void refreshData() {
        appAianswerInfo();
    }

    private void appAianswerInfo() {
        // Returning here shows no dialog and triggers no presenter callback.
        if (nAIIndex == -1) {
            return;
        }
        showLoadingDialog();
        getPresenter().appAianswerInfo(mContext, "app_aianswerinfo", nAIIndex);
    }

    @Override
    public void appAianswerInfoSuccess(AppAianswerInfoBean beanInfo) {
        if (answerRecordtList.size() > 0) {
            answerRecordtList.clear();
        }
        // The list is already cleared at this point, so a null response shows the empty view.
        if (beanInfo == null) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        List<AppAianswerInfoBean.TInfoBeanX> list = beanInfo.getTInfo();

        if (null != list && list.size() > 0) {
            // One bean is built per response item, in response order, so adapter positions match
            // the server list.
            for (AppAianswerInfoBean.TInfoBeanX info : list) {
                TeacherAnswerRecordBean bean = new TeacherAnswerRecordBean();
                // 练习id
                bean.setExercisesId(info.getExercisesId());
                bean.setnRight(info.getNRight());
                bean.setnTotal(info.getNTotal());
                // When the nested info is null, the bean's audio, back and font values stay unset
                // but the record is still listed.
                AppAianswerInfoBean.TInfoBeanX.TInfoBean infoBean = info.getTInfo();
                if (null != infoBean) {
                    // 地址为空不处理
                    if (!TextUtils.isEmpty(infoBean.getAudio())) {
                        bean.setAudio(infoBean.getAudio());
                    }
                    // 地址为空不处理
                    if (!TextUtils.isEmpty(infoBean.getBack())) {
                        bean.setBack(infoBean.getBack());
                    }
                    // 地址为空不处理
                    if (!TextUtils.isEmpty(infoBean.getFont())) {
                        bean.setFont(infoBean.getFont());
                    }
                }

                // Added even without nested info, so the list always has exactly as many entries
                // as the response.
                answerRecordtList.add(bean);
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appAianswerInfoFail() {
        // The list is emptied on failure, so the screen shows the empty view rather than older
        // data.
        closeLoadingDialog();
        if (answerRecordtList.size() > 0) {
            answerRecordtList.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appAianswerInfoEnd() {
        closeLoadingDialog();
    }
}
