/*
 * Shows one exercise's details: its type, question text and optional image, every answer option
 * with a letter, the correct answer, and the analysis. initView takes the title and exercisesId
 * from the Intent, inflates a header and a footer binding, and requests the exercise only when the
 * id is present. appExercisesInfoSuccess fills the header and footer and collects the options into
 * answerList. Only then does it build the adapter, choosing an image grid or a text list by
 * whether any option has a picture. The End and Fail callbacks close the loading dialog.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.AnswerRecordImageAdapter;
import com.pridarel.swlx.android.adapter.AnswerRecordTextAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherAnswerRecordDetailBinding;
import com.pridarel.swlx.android.databinding.FooterTeacherAnswerRecordDetailBinding;
import com.pridarel.swlx.android.databinding.HeaderTeacherAnswerRecordDetailBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.TeacherAnswerRecordDetailContract;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherAnswerRecordDetailPresenter;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题记录详情：题型、题干、选项、正确答案和解析
 */
public class TeacherAnswerRecordDetailActivity extends MvpActivity<ActivityTeacherAnswerRecordDetailBinding, TeacherAnswerRecordDetailContract.Presenter>
        implements TeacherAnswerRecordDetailContract.View {

    /**
     * Inflated once in initView, filled in the success callback, and attached as the adapter's
     * header and footer.
     */
    private HeaderTeacherAnswerRecordDetailBinding mHeadBinding;
    private FooterTeacherAnswerRecordDetailBinding mFootBinding;
    /**
     * Options in server order, each given a letter. This is the backing list for whichever adapter
     * the success callback creates.
     */
    private final List<AppExercisesInfoBean.TInfoBean.TAnswerBean> answerList = new ArrayList<>();
    private String exercisesId;

    /**
     * selectChapter becomes the screen title and exercisesId picks the exercise to load.
     */
    public static void launcher(Context context, String selectChapter, String exercisesId) {
        context.startActivity(new Intent(context, TeacherAnswerRecordDetailActivity.class)
                .putExtra("selectChapter", selectChapter)
                .putExtra("exercisesId", exercisesId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_answer_record_detail;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(getIntent().getStringExtra("selectChapter"));
        exercisesId = getIntent().getStringExtra("exercisesId");
        // Inflated without a parent because the adapter adds them to the list as header and footer
        // views.
        mHeadBinding = HeaderTeacherAnswerRecordDetailBinding.inflate(getLayoutInflater(), null, false);
        mFootBinding = FooterTeacherAnswerRecordDetailBinding.inflate(getLayoutInflater(), null, false);
        appExercisesInfo();
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }

    private void appExercisesInfo() {
        // A missing id sends no request and opens no dialog, so the list stays without an adapter.
        if (TextUtils.isEmpty(exercisesId)) {
            return;
        }
        showLoadingDialog();
        getPresenter().appExercisesInfo(mContext, "app_Exercises_info", exercisesId);
    }

    @NonNull
    @Override
    public TeacherAnswerRecordDetailContract.Presenter createPresenter() {
        return new TeacherAnswerRecordDetailPresenter();
    }

    /**
     * 题型代码：1 闪卡 2 填空 5 语音评测 6 阅读 7 选择 8 排序
     */
    private String getTypeName(String nErcisesType) {
        // Null and any code outside the switch both give an empty label.
        if (nErcisesType == null) {
            return "";
        }
        switch (nErcisesType) {
            case "1":
                return "闪卡题";
            case "2":
                return "填空题";
            case "5":
                return "语音评测题";
            case "6":
                return "阅读题";
            case "7":
                return "选择题";
            case "8":
                return "排序题";
            default:
                return "";
        }
    }

    @Override
    public void appExercisesInfoSuccess(AppExercisesInfoBean bean) {
        // Returns without closing the dialog. appExercisesInfoEnd handles that.
        if (bean == null || bean.getTInfo() == null) {
            return;
        }
        AppExercisesInfoBean.TInfoBean info = bean.getTInfo();
        mHeadBinding.tvQuestionType.setText(getTypeName(info.getNErcisesType()));
        // The question text falls back from question, to content, to sArticle. The last may itself
        // be null or empty.
        String question = !TextUtils.isEmpty(info.getQuestion()) ? info.getQuestion()
                : !TextUtils.isEmpty(info.getContent()) ? info.getContent() : info.getSArticle();
        mHeadBinding.tvQuestionContent.setText(question);
        // The image view is made visible only when font holds a path. Otherwise it keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(info.getFont())) {
            mHeadBinding.ivQuestionImage.setVisibility(View.VISIBLE);
            BindingUtils.loadImage(mContext, mHeadBinding.ivQuestionImage, info.getFont());
        }

        answerList.clear();
        boolean hasImage = false;
        StringBuilder correctAnswer = new StringBuilder();
        List<AppExercisesInfoBean.TInfoBean.TAnswerBean> tAnswer = info.getTAnswer();
        if (tAnswer != null) {
            for (int i = 0; i < tAnswer.size(); i++) {
                AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean = tAnswer.get(i);
                // 选项字母 A、B、C…
                answerBean.setOption(String.valueOf((char) ('A' + i)));
                if (!TextUtils.isEmpty(answerBean.getsPic())) {
                    hasImage = true;
                }
                // An isRight of 1 marks a correct option, and several correct options are joined
                // with spaces. Picture options contribute their letter, so options A and C give "A
                // C". Text options contribute their answer text instead.
                if (answerBean.getIsRight() == 1) {
                    if (correctAnswer.length() > 0) {
                        correctAnswer.append(" ");
                    }
                    correctAnswer.append(TextUtils.isEmpty(answerBean.getsPic()) ? answerBean.getAnswer() : answerBean.getOption());
                }
                answerList.add(answerBean);
            }
        }
        mFootBinding.tvCorrectAnswer.setText(correctAnswer.toString());
        StringBuilder analysis = new StringBuilder();
        if (info.getTJieXi() != null) {
            for (AppExercisesInfoBean.TJieXiBean jieXiBean : info.getTJieXi()) {
                // Analysis entries with an empty example are skipped and the rest are joined by
                // newlines. If none remain, the "no" string is shown.
                if (TextUtils.isEmpty(jieXiBean.getExample())) {
                    continue;
                }
                if (analysis.length() > 0) {
                    analysis.append("\n");
                }
                analysis.append(jieXiBean.getExample());
            }
        }
        mFootBinding.tvAnalysis.setText(analysis.length() > 0 ? analysis.toString() : getString(R.string.no));

        BaseQuickAdapter adapter;
        // A single option with a picture turns the whole list into a two-column grid of image
        // items. Otherwise every option is a one-column text item.
        if (hasImage) {
            adapter = new AnswerRecordImageAdapter(R.layout.item_answer_record_image, answerList);
            mViewBinding.rvAnswerRecordDetail.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            adapter = new AnswerRecordTextAdapter(R.layout.item_answer_record_text, answerList);
            mViewBinding.rvAnswerRecordDetail.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // The adapter is created only here, after answerList is filled, so header and footer are
        // attached to the adapter that is actually shown.
        adapter.addHeaderView(mHeadBinding.getRoot());
        adapter.addFooterView(mFootBinding.getRoot());
        mViewBinding.rvAnswerRecordDetail.setAdapter(adapter);
    }

    @Override
    public void appExercisesInfoEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appExercisesInfoFail() {
        closeLoadingDialog();
    }
}
