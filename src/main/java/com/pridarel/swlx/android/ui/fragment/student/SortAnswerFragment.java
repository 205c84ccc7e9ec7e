/*
 * Shows one ordering exercise read as JSON from SpUtil: an optional article, a question whose
 * "____" blanks are filled with the chosen options, and a row of option chips. initData parses the
 * exercise into item, copies its blank slots into sortFetchList and its options into
 * answerSortList, then setSortAnswer draws one chip per option. Tapping a chip fills the first
 * empty slot or clears the slot that holds it, redraws the question and the chips, joins the slots
 * into a space-separated answer, and passes the updated item to the hosting
 * StudentAnswerDetailsActivity. mCheck, set through getState, blocks taps and switches the chips
 * to right/wrong colours.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentSortAnswerBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.ExercisesSelectAnswerBean;
import com.pridarel.swlx.android.ui.activity.student.StudentAnswerDetailsActivity;
import com.pridarel.swlx.android.util.DensityUtil;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class SortAnswerFragment extends BaseFragment<FragmentSortAnswerBinding> {


    /**
     * Option beans drawn as chips; each bean's isSelect flag picks its chip style and is flipped
     * by the tap handler.
     */
    private List<ExercisesAnswerBean> answerSortList = new ArrayList<>();
    /**
     * Exercise parsed from the stored JSON; replaced on every initData run.
     */
    private ExercisesInfoBean item;
    // 已经选择的答案
    private List<ExercisesSelectAnswerBean> sortFetchList = new ArrayList<>();
    /**
     * When true, chip taps return at once and setSortAnswer colours chips by correctness instead
     * of by selection.
     */
    private boolean mCheck = false;

    /**
     * Rebuilds everything from the exercise currently stored in SpUtil, so outside changes to that
     * JSON show up.
     */
    public void refreshData() {
        initData();
    }

    /**
     * Stores the check flag and picks the correct or error icon by comparing the chosen answer
     * (null counts as "") with the right answer; both branches show the right-answer text and the
     * analysis layout, which initData may hide again afterwards.
     */
    public void getState(boolean check) {
        mCheck = check;
        String selectAnswer = TextUtils.isEmpty(item.getSelectAnswer()) ? "" : item.getSelectAnswer();
        if (selectAnswer.equals(item.getRightAnswer())) {
            mViewBinding.ivSortCorrectAnswer.setVisibility(View.VISIBLE);
            mViewBinding.ivSortErrorAnswer.setVisibility(View.INVISIBLE);
            mViewBinding.textViewZqda.setVisibility(View.VISIBLE);
            mViewBinding.lineartlayoutTmjx.setVisibility(View.VISIBLE);

        } else {
            mViewBinding.ivSortCorrectAnswer.setVisibility(View.INVISIBLE);
            mViewBinding.ivSortErrorAnswer.setVisibility(View.VISIBLE);
            mViewBinding.textViewZqda.setVisibility(View.VISIBLE);
            mViewBinding.lineartlayoutTmjx.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes no arguments; the exercise comes from SpUtil when initView runs.
     */
    public static SortAnswerFragment newInstance() {
        return new SortAnswerFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_sort_answer;
    }
    @Override
    protected void initView() {
        // The whole screen is filled from stored data, so view setup and data loading are the same
        // step.
        initData();
    }

    private void initData() {
        String currentExercises = SpUtil.getCurrentExercises();
        // With nothing stored, the method changes nothing and item keeps its previous value.
        if (!TextUtils.isEmpty(currentExercises)) {
            item = GsonUtil.buildGson().fromJson(currentExercises, ExercisesInfoBean.class);
            // Only the first explanation entry's example is shown; later entries are ignored.
            if (item.getJixiList() != null && item.getJixiList().size() > 0) {
                String example = item.getJixiList().get(0).getExample();
                mViewBinding.tvJiexi.setText(example);
            }
            mViewBinding.textViewZqda.setText("正确答案：" + item.getRightAnswer());
            // A stored answer sets mCheck to true, so an exercise that already has an answer opens
            // in marked mode and ignores taps.
            if (!TextUtils.isEmpty(item.getSelectAnswer())) {//选择了答案
                getState(true);
            } else {
                getState(false);
            }
            mViewBinding.tvSortSecondTitle.setText(item.getSecondTitle());

            // One background when no answer is stored and another once there is one.
            int i = TextUtils.isEmpty(item.getSelectAnswer()) ? R.drawable.shape_12a7f8_10px_round : R.drawable.shape_eeeeee_10px_round;
            mViewBinding.tvSortSubmit.setBackgroundResource(i);

            WebSettings settings = mViewBinding.xwvSortArticle.getSettings();
            settings.setMixedContentMode(0);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            settings.setBuiltInZoomControls(false);
            settings.setSupportZoom(false);
            settings.setDisplayZoomControls(false);
            if (!TextUtils.isEmpty(item.getArticle())) {
                mViewBinding.xwvSortArticle.setVisibility(View.VISIBLE);
                // The article is wrapped in a paragraph with wrapping styles before
                // StringUtils.getWebUrl builds the page; a null base URL means no base for
                // relative links.
                mViewBinding.xwvSortArticle.loadDataWithBaseURL(null, StringUtils.getWebUrl("<p style=\"word-wrap: break-word;word-break: keep-all;\">" + item.getArticle() + "</p>"), "text/html", "UTF-8", null);
            } else {
                mViewBinding.xwvSortArticle.setVisibility(View.GONE);
            }
            WebSettings settings2 = mViewBinding.xwvSortContent.getSettings();
            settings2.setMixedContentMode(0);
            settings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings2.setLoadWithOverviewMode(true);
            settings2.setUseWideViewPort(true);
            settings2.setBuiltInZoomControls(false);
            settings2.setSupportZoom(false);
            settings2.setDisplayZoomControls(false);
            // initData can run again through refreshData, so both lists are cleared first; without
            // this, options and slots would be added twice.
            if (answerSortList.size() > 0) {
                answerSortList.clear();
            }
            if (sortFetchList.size() > 0) {
                sortFetchList.clear();
            }
            // sortFetchList holds the same bean objects this list returned, so clearing or setting
            // a slot's answer also changes the beans in this list.
            List<ExercisesSelectAnswerBean> selectAnserList = item.getSelectAnserList();
            if (selectAnserList != null && selectAnserList.size() > 0) {
                sortFetchList.addAll(selectAnserList);
                // For an unanswered exercise every slot is cleared and the result icons, right
                // answer and analysis are hidden, overriding what getState just showed.
                if (TextUtils.isEmpty(item.getSelectAnswer())) {//未作答
                    for (ExercisesSelectAnswerBean exercisesSelectAnswerBean : selectAnserList) {
                        exercisesSelectAnswerBean.setAnswer("");
                    }
                    mViewBinding.ivSortErrorAnswer.setVisibility(View.INVISIBLE);
                    mViewBinding.ivSortCorrectAnswer.setVisibility(View.INVISIBLE);
                    mViewBinding.textViewZqda.setVisibility(View.GONE);
                    mViewBinding.lineartlayoutTmjx.setVisibility(View.GONE);
                } else {
                    if (item.getSelectAnswer().equals(item.getRightAnswer())) {//作答正确
                        mViewBinding.ivSortErrorAnswer.setVisibility(View.INVISIBLE);
                        mViewBinding.ivSortCorrectAnswer.setVisibility(View.VISIBLE);
                        mViewBinding.textViewZqda.setVisibility(View.VISIBLE);
                        mViewBinding.lineartlayoutTmjx.setVisibility(View.VISIBLE);
                    } else {
                        mViewBinding.ivSortErrorAnswer.setVisibility(View.VISIBLE);
                        mViewBinding.ivSortCorrectAnswer.setVisibility(View.INVISIBLE);
                        mViewBinding.textViewZqda.setVisibility(View.VISIBLE);
                        mViewBinding.lineartlayoutTmjx.setVisibility(View.VISIBLE);
                    }
                }

                // Each non-empty slot, in slot order, replaces the first "____" still left;
                // quoteReplacement keeps '$' or '\' in an answer from being read as group
                // references.
                String content = item.getContent();
                for (ExercisesSelectAnswerBean bean : sortFetchList) {
                    if (!TextUtils.isEmpty(bean.getAnswer())) {
                        content = content.replaceFirst("____", Matcher.quoteReplacement("<font style=\"color:#3598DC;\">" + bean.getAnswer() + "</font>"));
                    }
                }
                // The question page is only loaded when the exercise has slots; without them the
                // content view is left as it was.
                mViewBinding.xwvSortContent.loadDataWithBaseURL(null, StringUtils.getWebUrl(content), "text/html", "UTF-8", null);
            }
            List<ExercisesAnswerBean> answerList = item.getAnswerList();
            if (answerList != null && answerList.size() > 0) {
                answerSortList.addAll(answerList);
            }
            // Runs whether or not there are options; with an empty list it just clears the chip
            // container.
            setSortAnswer();
        }
    }

    /**
     * 设置排序选项
     */
    private void setSortAnswer() {
        //子元素的LayoutParams对象
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Left margin 8dp and top margin 10dp, converted to pixels, put each chip 8dp after the
        // previous one and 10dp below the row above.
        layoutParams.setMargins(DensityUtil.dp2px(8), DensityUtil.dp2px(10), DensityUtil.dp2px(0), DensityUtil.dp2px(0));
        if (mViewBinding.tflSortAnswer != null) {
            // Each call rebuilds every chip from scratch, so old views must go first or chips
            // would pile up on every tap.
            mViewBinding.tflSortAnswer.removeAllViews();
        }
        // Both lists stay empty when there is no answer; they are only read in the wrong-answer
        // branch below.
        List<String> selectStrList = new ArrayList<>();
        List<String> rightStrList = new ArrayList<>();

        if (!TextUtils.isEmpty(item.getSelectAnswer())) {
            // Splitting on single spaces keeps positions: " b  d" gives ["", "b", "", "d"], so "b"
            // stays at index 1, though trailing empty slots are dropped by split.
            if (item.getSelectAnswer().contains(" ")) {
                String[] selectArrayStr = item.getSelectAnswer().split(" ");
                for (String s : selectArrayStr) {
                    selectStrList.add(s);
                }
            } else {
                selectStrList.add(item.getSelectAnswer());
            }
            if (item.getRightAnswer().contains(" ")) {
                String[] rightArrayStr = item.getRightAnswer().split(" ");
                for (String s : rightArrayStr) {
                    rightStrList.add(s);
                }
            } else {
                rightStrList.add(item.getRightAnswer());
            }
        }

        for (ExercisesAnswerBean exercisesAnswerBean : answerSortList) {
            // The item layout's root must be a TextView, as the cast on the next line requires.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_text_flow, null);
            TextView tvAnswer = (TextView) view;
            tvAnswer.setText(exercisesAnswerBean.getAnswer());

            // With no stored answer, chips show only whether they are selected.
            if (TextUtils.isEmpty(item.getSelectAnswer())) {
                tvAnswer.setTextColor(mContext.getResources().getColor(exercisesAnswerBean.isSelect() ? R.color.colorFFFFFF : R.color.color333333));
                tvAnswer.setBackgroundResource(exercisesAnswerBean.isSelect() ? R.drawable.shape_4d12a7f8_10px_round : R.drawable.shape_ffffff_radius_10px_line_eeeeee);
            } else {
                if (!mCheck) {//未校验答案
                    tvAnswer.setTextColor(mContext.getResources().getColor(exercisesAnswerBean.isSelect() ? R.color.colorFFFFFF : R.color.color333333));
                    tvAnswer.setBackgroundResource(exercisesAnswerBean.isSelect() ? R.drawable.shape_4d12a7f8_10px_round : R.drawable.shape_ffffff_radius_10px_line_eeeeee);
                } else {
                    // Correct answer: selected chips get the green text and border, unselected
                    // ones the neutral style.
                    if (item.getSelectAnswer().equals(item.getRightAnswer())) {//正确
                        tvAnswer.setTextColor(mContext.getResources().getColor(exercisesAnswerBean.isSelect() ? R.color.color41D38B :
                                R.color.color333333));
                        tvAnswer.setBackgroundResource(exercisesAnswerBean.isSelect() ? R.drawable.shape_ffffff_10px_line_41d38b_1px :
                                R.drawable.shape_ffffff_radius_10px_line_eeeeee);
                    } else {//错误
                        // Wrong answer: a selected chip is compared by position. Example: chosen
                        // "b a c", right "a b c"; chip "a" has selectIndex 1 and answerIndex 0, so
                        // it turns red, while chip "c" has index 2 in both and gets the matching
                        // style.
                        if (exercisesAnswerBean.isSelect()) {
                            int selectIndex = -1;
                            for (int i = 0; i < selectStrList.size(); i++) {
                                String s = selectStrList.get(i);
                                if (exercisesAnswerBean.getAnswer().equals(s)) {
                                    selectIndex = i;
                                    break;
                                }
                            }
                            int answerIndex = -1;
                            for (int i = 0; i < rightStrList.size(); i++) {
                                String s = rightStrList.get(i);
                                if (exercisesAnswerBean.getAnswer().equals(s)) {
                                    answerIndex = i;
                                    break;
                                }
                            }

                            // The chip's text does not occur in the right answer at all, so it is
                            // always marked red.
                            if (answerIndex == -1) {
                                tvAnswer.setTextColor(mContext.getResources().getColor(R.color.colorFF706E));
                                tvAnswer.setBackgroundResource(R.drawable.shape_ffffff_10px_line_ff706e_1px);
                            } else {
                                if (answerIndex == selectIndex) {
                                    tvAnswer.setTextColor(mContext.getResources().getColor(R.color.color15A7F8));
                                    tvAnswer.setBackgroundResource(R.drawable.shape_ffffff_10px_line_41d38b_1px);
                                } else {
                                    tvAnswer.setTextColor(mContext.getResources().getColor(R.color.colorFF706E));
                                    tvAnswer.setBackgroundResource(R.drawable.shape_ffffff_10px_line_ff706e_1px);
                                }
                            }
                        } else {
                            tvAnswer.setTextColor(mContext.getResources().getColor(R.color.color333333));
                            tvAnswer.setBackgroundResource(R.drawable.shape_ffffff_radius_10px_line_eeeeee);
                        }
                    }
                }
            }

            tvAnswer.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    // Once marked, the answer is locked and taps do nothing.
                    if (mCheck) {//提交后不允许该作答
                        return;
                    }
                    boolean isCanClick = false;
                    // Counts selected chips before this tap changes anything; compared with the
                    // slot count, it tells whether a free slot is left.
                    int selectCount = 0;
                    for (ExercisesAnswerBean bean : answerSortList) {
                        if (bean.isSelect()) {
                            selectCount++;
                        }
                    }

                    if (exercisesAnswerBean.isSelect()) {//已经选择，取消选择
                        // Clears only the first slot holding this text, so duplicate option texts
                        // free one slot per tap.
                        for (ExercisesSelectAnswerBean sortBean : sortFetchList) {
                            if (!TextUtils.isEmpty(sortBean.getAnswer()) && sortBean.getAnswer().equals(exercisesAnswerBean.getAnswer())) {
                                sortBean.setAnswer("");
                                break;
                            }
                        }
                        ((StudentAnswerDetailsActivity) mActivity).deleteSoundEffect();
                        isCanClick = true;
                    } else {
                        // When every slot is already filled, no slot is set and isCanClick stays
                        // false, yet the click sound below still plays and the chips are still
                        // redrawn.
                        if (selectCount < sortFetchList.size()) {
                            for (ExercisesSelectAnswerBean sortBean : sortFetchList) {
                                if (TextUtils.isEmpty(sortBean.getAnswer())) {
                                    sortBean.setAnswer(exercisesAnswerBean.getAnswer());
                                    break;
                                }
                            }
                            isCanClick = true;
                        }
                        ((StudentAnswerDetailsActivity) mActivity).clickSoundEffect();
                    }

                    if (isCanClick) {
                        // The selection flag flips only after the slot list changed, which keeps
                        // selected chips and filled slots in step.
                        exercisesAnswerBean.setSelect(!exercisesAnswerBean.isSelect());

                        //设置webview
                        String content = item.getContent();
                        for (ExercisesSelectAnswerBean bean : sortFetchList) {
                            if (!TextUtils.isEmpty(bean.getAnswer())) {
                                content = content.replaceFirst("____", Matcher.quoteReplacement("<font style=\"color:#3598DC;\">" + bean.getAnswer() + "</font>"));
                            }
                        }
                        mViewBinding.xwvSortContent.loadDataWithBaseURL(null, StringUtils.getWebUrl(content), "text/html", "UTF-8", null);
                    }
                    setSortAnswer();
                    // With no right answer, the method returns here and the item's chosen answer
                    // is not updated.
                    if (TextUtils.isEmpty(item.getRightAnswer())) {
                        return;
                    }
                    String selectAnswer = "";
                    if (sortFetchList != null && sortFetchList.size() > 0) {
                        for (int i = 0; i < sortFetchList.size(); i++) {
                            ExercisesSelectAnswerBean bean = sortFetchList.get(i);
                            // Joins the slot answers with single spaces, empty slots included, so
                            // slots ["", "b", "", "d"] give " b  d" and each piece keeps its slot's
                            // index. This string is what getState and setSortAnswer compare with
                            // the right answer.
                            selectAnswer += (i == 0 ? bean.getAnswer() : " " + bean.getAnswer());
                        }
                        // If every slot is empty the joined string is only spaces; resetting it to
                        // "" makes the exercise count as unanswered.
                        if (TextUtils.isEmpty(selectAnswer.trim())) {
                            selectAnswer = "";
                        }
                    }
                    // Stores the joined answer on item and hands the item to the activity; the
                    // cast means this fragment must be hosted by StudentAnswerDetailsActivity.
                    item.setSelectAnswer(selectAnswer);
                    ((StudentAnswerDetailsActivity) mActivity).refreshData(item);
                }
            });

            // Chips are added in answerSortList order with the shared margins set above.
            mViewBinding.tflSortAnswer.addView(view, layoutParams);
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.tvSortSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
            }
        });
    }


}
