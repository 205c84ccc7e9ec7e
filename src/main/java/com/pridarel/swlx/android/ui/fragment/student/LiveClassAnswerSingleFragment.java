/*
 * Shows one live-class choice question taken from the host LiveClassAnswerMainActivity and lets
 * the student pick an answer once. initView renders the title and the HTML body, then uses one of
 * two lists: a two-column grid of picture options or a single column of text options, hiding the
 * other. The click listener is set in initListener and relies on initView having created the
 * adapter. It records the picked option on the question bean, asks the adapter to mark it, and
 * reports to the host whether it was right.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentLiveClassImageAnswerAdapter;
import com.pridarel.swlx.android.adapter.StudentLiveClassTextAnswerAdapter;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentLiveClassAnswerSingleBinding;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.LiveExercisesInfoBean;
import com.pridarel.swlx.android.ui.activity.student.LiveClassAnswerMainActivity;
import com.pridarel.swlx.android.util.StringUtils;

/**
 * 直播课选择题：图片选项两列、文字选项一列，第一次点选即为答案并标出对错
 */
public class LiveClassAnswerSingleFragment extends BaseFragment<FragmentLiveClassAnswerSingleBinding> {

    /**
     * The question from the host; its selectAnswer also serves as the already-answered flag.
     */
    private LiveExercisesInfoBean bean;
    /**
     * Either the image or the text adapter, fixed by isPicType in initView; the click handler
     * tells them apart with instanceof.
     */
    private BaseQuickAdapter<ExercisesAnswerBean, ?> adapter;

    public static LiveClassAnswerSingleFragment newInstance() {
        return new LiveClassAnswerSingleFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_live_class_answer_single;
    }

    @Override
    protected void initView() {
        // This cast means the fragment only works inside LiveClassAnswerMainActivity.
        bean = ((LiveClassAnswerMainActivity) mActivity).getExercises();
        mViewBinding.tvSecondTitle.setText(bean.getTitleName());
        // An empty content field falls back to the question text.
        String content = TextUtils.isEmpty(bean.getContent()) ? bean.getQuestion() : bean.getContent();
        mViewBinding.ntxwContent.loadDataWithBaseURL(null, StringUtils.getWebUrl(content), "text/html", "UTF-8", null);
        RecyclerView list;
        if (bean.isPicType()) {
            list = mViewBinding.rvImageAnswer;
            mViewBinding.rvTextAnswer.setVisibility(View.GONE);
            // Two columns for picture options.
            list.setLayoutManager(new GridLayoutManager(mContext, 2));
            adapter = new StudentLiveClassImageAnswerAdapter(R.layout.item_student_live_class_image_answer, bean.getAnswerList());
        } else {
            list = mViewBinding.rvTextAnswer;
            mViewBinding.rvImageAnswer.setVisibility(View.GONE);
            // One column for text options.
            list.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new StudentLiveClassTextAnswerAdapter(R.layout.item_student_live_class_text_answer, bean.getAnswerList());
        }
        list.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // A question that already holds an answer ignores further taps, including an
                // answer set before this view was built.
                if (!TextUtils.isEmpty(bean.getSelectAnswer())) {
                    return;
                }
                // The position indexes the bean's answer list, which is the same list handed to
                // the adapter.
                ExercisesAnswerBean answerBean = bean.getAnswerList().get(position);
                // The image options are told apart by their picture, the text options by their text.
                if (adapter instanceof StudentLiveClassImageAnswerAdapter) {
                    bean.setSelectAnswer(answerBean.getsPic());
                    ((StudentLiveClassImageAnswerAdapter) adapter).update(answerBean.getsPic());
                } else {
                    bean.setSelectAnswer(answerBean.getAnswer());
                    ((StudentLiveClassTextAnswerAdapter) adapter).update(answerBean.getAnswer());
                }
                ((LiveClassAnswerMainActivity) mActivity).answer(answerBean.getIsRight() == 1);
            }
        });
    }
}
