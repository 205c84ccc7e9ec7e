/*
 * Shows one fill-in-the-blank question to a student and collects the answers. initData parses the
 * current exercise from JSON held in SpUtil, shows the title, explanation and right answer, and
 * renders the question text in a web view with each filled answer put in place of an underscore.
 * The host StudentAnswerDetailsActivity owns the text input: this fragment asks it to show the
 * input while the question is unanswered, takes typed text through inputClick and hands the
 * updated item back through the activity's refreshData. item is only assigned in initData, so
 * initData must have found a stored exercise before getState or inputClick run.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebSettings;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentFillBlanksBinding;
import com.pridarel.swlx.android.interfaces.OnSecindSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.ExercisesSelectAnswerBean;
import com.pridarel.swlx.android.ui.activity.student.StudentAnswerDetailsActivity;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:填空
 */
public class FillBlanksFragment extends BaseFragment<FragmentFillBlanksBinding> {

    public static FillBlanksFragment newInstance() {
        return new FillBlanksFragment();
    }

    /**
     * Parsed exercise; stays null until SpUtil holds a non-empty exercise string, and keeps its
     * old value if a later read finds the string empty.
     */
    private ExercisesInfoBean item;
    /**
     * Answer beans taken from item's answer list by initData; inputClick edits these beans in
     * place through setAnswer.
     */
    private List<ExercisesSelectAnswerBean> fillFetchList = new ArrayList<>();

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_fill_blanks;
    }

    @Override
    protected void initView() {
        initData();
    }

    @Override
    protected void initListener() {
        mViewBinding.rlFillBlanksRoot.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A tap opens the input only while no answer is stored; an answered question
                // ignores it.
                if (TextUtils.isEmpty(item.getSelectAnswer())) {
                    ((StudentAnswerDetailsActivity) mActivity).showOrHideInput();
                } else {
                    return;
                }
            }
        });
        //提交
        mViewBinding.tvFillBlanksSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
            }
        });
    }

    /**
     * Re-reads the exercise from SpUtil, so it shows whatever was stored there last.
     */
    public void refreshData() {
        initData();
    }

    /**
     * A missing answer counts as the empty string, so an unanswered item with a non-empty right
     * answer gets the error icon here. Both branches show the right answer and the explanation;
     * only the icons differ.
     */
    public void getState(){
        String selectAnswer = "";
        if (!TextUtils.isEmpty(item.getSelectAnswer())) {
            selectAnswer = item.getSelectAnswer();
        }
        if (selectAnswer.equals(item.getRightAnswer())) {
            mViewBinding.ivFillBlanksCorrectAnswer.setVisibility(View.VISIBLE);
            mViewBinding.ivFillBlanksErrorAnswer.setVisibility(View.INVISIBLE);
            mViewBinding.textViewZqda.setVisibility(View.VISIBLE);
            mViewBinding.lineartlayoutTmjx.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.ivFillBlanksCorrectAnswer.setVisibility(View.INVISIBLE);
            mViewBinding.ivFillBlanksErrorAnswer.setVisibility(View.VISIBLE);
            mViewBinding.textViewZqda.setVisibility(View.VISIBLE);
            mViewBinding.lineartlayoutTmjx.setVisibility(View.VISIBLE);
        }
    }

    public void inputClick(String content) {
        // Empty content acts as delete: scanning from the end, only the last filled answer is
        // cleared, so answers a, b, empty become a, empty, empty.
        if (TextUtils.isEmpty(content)) {

            if (null != fillFetchList && fillFetchList.size() > 0) {
                for (int i = fillFetchList.size() - 1; i >= 0; i--) {
                    ExercisesSelectAnswerBean answerBean = fillFetchList.get(i);
                    if (!TextUtils.isEmpty(answerBean.getAnswer())) {
                        answerBean.setAnswer("");
                        break;
                    }
                }

                String webContent = item.getContent();

                // Each filled answer replaces the first underscore still left. With content "1 _ 2
                // _" and answers x and empty, before is "1 _" and after is " 2 _", giving "1 "
                // plus a colored x plus " 2 _"; the empty answer is skipped, so the second blank
                // stays. With no underscore, indexOf gives -1, before is empty and the text is
                // unchanged.
                for (ExercisesSelectAnswerBean answerBean : fillFetchList) {
                    if (!TextUtils.isEmpty(answerBean.getAnswer())) {
                        String before = webContent.substring(0, webContent.indexOf("_") + 1);
                        String after = webContent.substring(webContent.indexOf("_") + 1);
                        before = before.replace("_", "<font style=\"color:#3598DC;\">" + answerBean.getAnswer() + "</font>");
                        webContent = before + after;
                    }
                }
                //显示在显示区域
                mViewBinding.xwvFillBlanksContent.loadDataWithBaseURL(null, StringUtils.getWebUrl("<p style=\"word-wrap: break-word;word-break: keep-all;\">" + webContent + "</p>"), "text/html", "UTF-8", null);
            }
        } else {
            if (null != fillFetchList && fillFetchList.size() > 0) {
                for (ExercisesSelectAnswerBean answerBean : fillFetchList) {
                    //空的答案填进去
                    if (TextUtils.isEmpty(answerBean.getAnswer())) {
                        answerBean.setAnswer(content);
                        break;
                    }
                }
            }
            // Rebuilt from the item's raw content each time, so substitutions from earlier calls
            // never stack up.
            String webContent = item.getContent();

            for (ExercisesSelectAnswerBean answerBean : fillFetchList) {
                if (!TextUtils.isEmpty(answerBean.getAnswer())) {
                    String before = webContent.substring(0, webContent.indexOf("_") + 1);
                    String after = webContent.substring(webContent.indexOf("_") + 1);
                    before = before.replace("_", "<font style=\"color:#3598DC;\">" + answerBean.getAnswer() + "</font>");
                    webContent = before + after;
                }
            }
            //显示在显示区域
            mViewBinding.xwvFillBlanksContent.loadDataWithBaseURL(null, StringUtils.getWebUrl("<p style=\"word-wrap: break-word;word-break: keep-all;\">" + webContent + "</p>"), "text/html", "UTF-8", null);
        }
        // Without a right answer the method stops here: the typed text shows, but the joined
        // answer is not saved and the activity is not told.
        if (TextUtils.isEmpty(item.getRightAnswer())) {
            return;
        }


        List<ExercisesSelectAnswerBean> list = item.getSelectAnserList();
        String selectAnswer = "";
        if (list.size() > 0) {
            for (ExercisesSelectAnswerBean bean : list) {
                // Joins answers with single spaces: a and b give "a b". While the result is still
                // empty, an empty answer adds nothing, so empty then b gives "b", but a, empty, c
                // gives "a  c" with two spaces.
                selectAnswer += TextUtils.isEmpty(selectAnswer) ? (TextUtils.isEmpty(bean.getAnswer()) ? "" : bean.getAnswer()) : (" " + (TextUtils.isEmpty(bean.getAnswer()) ? "" : bean.getAnswer()));
            }
        }

        // This joined string is compared with the right answer by an exact equals in getState and
        // initData, so spacing counts.
        item.setSelectAnswer(selectAnswer);
        ((StudentAnswerDetailsActivity) mActivity).refreshData(item);
    }

    private void initData() {
        // The current exercise arrives as a JSON string in SpUtil; an empty string leaves the item
        // and every view unchanged.
        String itemStr = SpUtil.getCurrentExercises();
        if (!TextUtils.isEmpty(itemStr)) {
            item = GsonUtil.buildGson().fromJson(itemStr, ExercisesInfoBean.class);
            getState();
            if(item.getJixiList()!=null && item.getJixiList().size()>0){
                // Only the first explanation entry is shown.
                String jiexi = item.getJixiList().get(0).getExample();
                mViewBinding.tvJiexi.setText(jiexi);
            }
            mViewBinding.textViewZqda.setText("正确答案："+item.getRightAnswer());
            WebSettings settings = mViewBinding.xwvFillBlanksContent.getSettings();
            settings.setMixedContentMode(0);  //允许混合内容
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(false);
            settings.setSupportZoom(false);      //不支持缩放
            settings.setDisplayZoomControls(false);

            //题的标题
            mViewBinding.tvFillBlanksSecondTitle.setText(item.getSecondTitle());

            List<ExercisesSelectAnswerBean> fetchList = item.getSelectAnserList();
            if (null != fetchList && fetchList.size() > 0) {
                // No stored answer: ask the host for the input and hide both icons, the right
                // answer and the explanation, overriding what getState just set.
                if (TextUtils.isEmpty(item.getSelectAnswer())) { //未做答
                    ((StudentAnswerDetailsActivity) mActivity).showOrHideInput();
                    mViewBinding.ivFillBlanksErrorAnswer.setVisibility(View.INVISIBLE);
                    mViewBinding.ivFillBlanksCorrectAnswer.setVisibility(View.INVISIBLE);
                    mViewBinding.textViewZqda.setVisibility(View.GONE);
                    mViewBinding.lineartlayoutTmjx.setVisibility(View.GONE);
                } else {
                    // An answered item shows the right answer and explanation either way; only an
                    // exact match shows the correct icon.
                    if (item.getSelectAnswer().equals(item.getRightAnswer())) {
                        mViewBinding.ivFillBlanksErrorAnswer.setVisibility(View.INVISIBLE);
                        mViewBinding.ivFillBlanksCorrectAnswer.setVisibility(View.VISIBLE);
                        mViewBinding.textViewZqda.setVisibility(View.VISIBLE);
                        mViewBinding.lineartlayoutTmjx.setVisibility(View.VISIBLE);
                    } else {
                        mViewBinding.ivFillBlanksErrorAnswer.setVisibility(View.VISIBLE);
                        mViewBinding.ivFillBlanksCorrectAnswer.setVisibility(View.INVISIBLE);
                        mViewBinding.textViewZqda.setVisibility(View.VISIBLE);
                        mViewBinding.lineartlayoutTmjx.setVisibility(View.VISIBLE);
                    }
                }
                // Cleared before refilling so that refreshData replaces the beans instead of
                // appending a second set.
                if (fillFetchList.size() > 0) {
                    fillFetchList.clear();
                }
                fillFetchList.addAll(fetchList);

                //显示答案
                String webContent = item.getContent();
                // Same underscore substitution as in inputClick, so answers already stored appear
                // in their blanks on load.
                for (ExercisesSelectAnswerBean answerBean : fillFetchList) {
                    if (!TextUtils.isEmpty(answerBean.getAnswer())) {
                        String before = webContent.substring(0, webContent.indexOf("_") + 1);
                        String after = webContent.substring(webContent.indexOf("_") + 1);
                        before = before.replace("_", "<font style=\"color:#3598DC;\">" + answerBean.getAnswer() + "</font>");
                        webContent = before + after;
                    }
                }
                //显示在显示区域
                mViewBinding.xwvFillBlanksContent.loadDataWithBaseURL(null, StringUtils.getWebUrl("<p style=\"word-wrap: break-word;word-break: keep-all;\">" + webContent + "</p>"), "text/html", "UTF-8", null);
            }

        }
    }
}
