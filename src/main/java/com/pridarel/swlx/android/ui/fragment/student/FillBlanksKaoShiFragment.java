/*
 * Shows one fill-in-the-blank exam question read from the stored current exercise. It draws the
 * question text in a WebView with the student's answers coloured into the underscore blanks, and
 * takes keyboard input one answer at a time. initData parses the exercise into item and copies its
 * answer beans into fillFetchList; inputClick then fills or clears those beans, redraws the text
 * and, when the question has a right answer, joins them into the item's stored answer and hands
 * the item to the hosting exam activity. mState picks the mode: 1 opens the activity's input
 * keyboard, 2 shows the right-or-wrong marks. item is set only by initData, so getState,
 * inputClick and the root click need an exercise to have been loaded first.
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
import com.pridarel.swlx.android.mvp.model.ExercisesJiXIBean;
import com.pridarel.swlx.android.mvp.model.ExercisesSelectAnswerBean;
import com.pridarel.swlx.android.ui.activity.student.StudentAnswerKaoShiDetailsActivity;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 填空Fragment（考试）
 */
public class FillBlanksKaoShiFragment extends BaseFragment<FragmentFillBlanksBinding> {
    /**
     * Parsed current exercise; null until initData first finds stored data, and replaced on each
     * later load that finds some.
     */
    private ExercisesInfoBean item;
    /**
     * Holds the same bean objects as item's answer list, because addAll adds references, so
     * answers set here also change item.getSelectAnserList(), which inputClick joins.
     */
    private List<ExercisesSelectAnswerBean> fillFetchList = new ArrayList<>();//定义填空题集合
    /**
     * Stays 0 with the no-argument constructor, so neither the keyboard nor the result marks are
     * triggered.
     */
    private int mState = 0;//1：展开键盘作答；2：显示作答结果

    public FillBlanksKaoShiFragment() {
    }

    public FillBlanksKaoShiFragment(int pState) {
        this.mState = pState;
    }

    /**
     * Re-parses item from storage, replacing the current object, and reapplies the mode.
     */
    public void refreshData(int pState) {
        this.mState = pState;
        initData();
    }

    public void getState() {
        // The joined answer must equal the right answer exactly, including spaces and case; null
        // counts as empty. Both branches show the right answer and the explanation, and only the
        // correct or wrong icon differs.
        String selectAnswer = TextUtils.isEmpty(item.getSelectAnswer()) ? "" : item.getSelectAnswer();//用户作答对号判断
        if (selectAnswer.equals(item.getRightAnswer())) {//作答正确
            mViewBinding.ivFillBlanksCorrectAnswer.setVisibility(View.VISIBLE);
            mViewBinding.ivFillBlanksErrorAnswer.setVisibility(View.INVISIBLE);
            mViewBinding.textViewZqda.setVisibility(View.VISIBLE);
            mViewBinding.lineartlayoutTmjx.setVisibility(View.VISIBLE);
        } else {//作答错误
            mViewBinding.ivFillBlanksCorrectAnswer.setVisibility(View.INVISIBLE);
            mViewBinding.ivFillBlanksErrorAnswer.setVisibility(View.VISIBLE);
            mViewBinding.textViewZqda.setVisibility(View.VISIBLE);
            mViewBinding.lineartlayoutTmjx.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty answer acts as the delete key and clears the last filled blank; any other value
     * goes into the first empty blank. With blanks ["1", "", ""], input "2" gives ["1", "2", ""]
     * and a following delete returns ["1", "", ""]. If every blank is already filled (or, on
     * delete, all are empty), no answer changes but the text is still redrawn and the join still
     * runs.
     */
    public void inputClick(String answer) {
        if (TextUtils.isEmpty(answer)) {//对应键盘删除键逻辑
            if (fillFetchList != null && fillFetchList.size() > 0) {
                for (int i = fillFetchList.size() - 1; i >= 0; i--) {
                    ExercisesSelectAnswerBean bean = fillFetchList.get(i);
                    if (!TextUtils.isEmpty(bean.getAnswer())) {//清空最后一个有值的填空
                        bean.setAnswer("");
                        break;
                    }
                }
                // Rebuilt from the untouched content each time, so earlier inserted markup never
                // piles up.
                String tempContent = item.getContent();//原始 content

                for (ExercisesSelectAnswerBean bean : fillFetchList) {
                    if (!TextUtils.isEmpty(bean.getAnswer())) {//这个位置有值
                        // Each filled answer takes the next remaining underscore. The prefix up to
                        // and including the first '_' holds exactly one underscore, which is
                        // swapped for the coloured answer, and the tail is appended unchanged. For
                        // "a_b_c" with answers "1", "2", the first pass gives
                        // "a<font…>1</font>b_c" and the second fills the underscore after b. Empty
                        // answers are skipped and use up no underscore; with no underscore left,
                        // indexOf gives -1, the prefix is empty and the text stays as it is.
                        String tempPre = tempContent.substring(0, tempContent.indexOf("_") + 1);
                        String SubLast = tempContent.substring(tempContent.indexOf("_") + 1);
                        //替换
                        tempContent = tempPre.replace("_", "<font style=\"color:#3598DC;\">" + bean.getAnswer() + "</font>") + SubLast;
                    }
                }
                mViewBinding.xwvFillBlanksContent.loadDataWithBaseURL(null, StringUtils.getWebUrl("<p style=\"word-wrap: break-word;word-break: keep-all;\">" + tempContent + "</p>"), "text/html", "UTF-8", null);
            }
        } else {//键盘点击非删除键逻辑
            //将答案填入第一个空位
            if (fillFetchList != null && fillFetchList.size() > 0) {
                for (ExercisesSelectAnswerBean bean : fillFetchList) {
                    if (TextUtils.isEmpty(bean.getAnswer())) {//第一个为空的填空位
                        bean.setAnswer(answer);
                        break;
                    }
                }
            }
            String tempContent = item.getContent();//原始 content
            for (ExercisesSelectAnswerBean bean : fillFetchList) {
                if (!TextUtils.isEmpty(bean.getAnswer())) {//这个位置有值
                    // Same underscore substitution as in the delete branch.
                    String tempPre = tempContent.substring(0, tempContent.indexOf("_") + 1);
                    String SubLast = tempContent.substring(tempContent.indexOf("_") + 1);
                    //替换
                    tempContent = tempPre.replace("_", "<font style=\"color:#3598DC;\">" + bean.getAnswer() + "</font>") + SubLast;
                }
            }
            mViewBinding.xwvFillBlanksContent.loadDataWithBaseURL(null, StringUtils.getWebUrl("<p style=\"word-wrap: break-word;word-break: keep-all;\">" + tempContent + "</p>"), "text/html", "UTF-8", null);
        }
        if (TextUtils.isEmpty(item.getRightAnswer())) {
            return;//没有正确答案不处理
        }
        //拼接用户作答，以空格分隔
        String rightAnswer = "";
        // Questions without a right answer never reach this point, so their stored answer is never
        // updated and the activity is not notified.
        List<ExercisesSelectAnswerBean> selectAnserList = item.getSelectAnserList();
        if (selectAnserList.size() > 0) {
            for (ExercisesSelectAnswerBean bean : selectAnserList) {
                // Joins the answers with single spaces, an empty answer adding an empty string, so
                // ["1", "2"] gives "1 2". A separator is added only once the result is non-empty,
                // so ["", "2"] gives "2" while ["1", ""] gives "1 ".
                rightAnswer += (TextUtils.isEmpty(rightAnswer) ? ((TextUtils.isEmpty(bean.getAnswer()) ? "" : bean.getAnswer())) : (" " + (TextUtils.isEmpty(bean.getAnswer()) ? "" : bean.getAnswer())));
            }
        }
        // This joined string is what getState compares with the right answer; the activity
        // receives this same item object.
        item.setSelectAnswer(rightAnswer);
        ((StudentAnswerKaoShiDetailsActivity) mActivity).refreshData(item);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With no stored exercise nothing is loaded or drawn, and item keeps its earlier value.
        if (!TextUtils.isEmpty(SpUtil.getCurrentExercises())) {
            String currentExercises = SpUtil.getCurrentExercises();
            item = GsonUtil.buildGson().fromJson(currentExercises, ExercisesInfoBean.class);
            if (item.getJixiList() != null && item.getJixiList().size() > 0) {//好比有些题没有解析
                // Only the first explanation entry's example is shown.
                ExercisesJiXIBean exercisesJiXIBean = item.getJixiList().get(0);
                String example = exercisesJiXIBean.getExample();
                mViewBinding.tvJiexi.setText(example);
            }
            mViewBinding.textViewZqda.setText(item.getRightAnswer());//正确答案

            if (mState == 2) {
                getState();
            }

            WebSettings settings = mViewBinding.xwvFillBlanksContent.getSettings();
            settings.setMixedContentMode(0);//兼容https和http
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置布局算法为单列，使文本内容不会出现溢出或滚动条
            settings.setLoadWithOverviewMode(true);//启用加载时概述模式，使页面缩放到适合屏幕
            settings.setUseWideViewPort(true);//启用自适应屏幕的功能，使页面占满整个屏幕
            settings.setBuiltInZoomControls(false);//关闭内置缩放控件，防止用户通过放大/缩小影响内容
            settings.setSupportZoom(false);//关闭页面的缩放功能
            settings.setDisplayZoomControls(false);//隐藏默认的缩放控件
            mViewBinding.tvFillBlanksSecondTitle.setText(item.getSecondTitle());
            List<ExercisesSelectAnswerBean> selectAnserList = item.getSelectAnserList();
            if (selectAnserList != null && selectAnserList.size() > 0) {
                // The keyboard is opened only when the question has blanks.
                if (mState == 1) {
                    ((StudentAnswerKaoShiDetailsActivity) mActivity).showOrHideInput();//展开键盘
                }
                // Cleared first so that a reload through refreshData doesn't append the same
                // blanks twice.
                if (fillFetchList.size() > 0) {
                    fillFetchList.clear();
                }
                fillFetchList.addAll(selectAnserList);
                String tempContent = item.getContent();//原始 content

                for (ExercisesSelectAnswerBean bean : fillFetchList) {
                    if (!TextUtils.isEmpty(bean.getAnswer())) {//这个位置有值
                        String tempPre = tempContent.substring(0, tempContent.indexOf("_") + 1);
                        String SubLast = tempContent.substring(tempContent.indexOf("_") + 1);
                        //替换
                        tempContent = tempPre.replace("_", "<font style=\"color:#3598DC;\">" + bean.getAnswer() + "</font>") + SubLast;
                    }
                }
                mViewBinding.xwvFillBlanksContent.loadDataWithBaseURL(null, StringUtils.getWebUrl("<p style=\"word-wrap: break-word;word-break: keep-all;\">" + tempContent + "</p>"), "text/html", "UTF-8", null);
            }
        }
    }

    /**
     * 获取布局ID
     */
    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_fill_blanks;
    }

    /**
     * 初始化显示
     */
    @Override
    protected void initView() {
        initData();
    }

    /**
     * 初始化点击事件
     */
    @Override
    protected void initListener() {
        mViewBinding.rlFillBlanksRoot.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String selectAnswer = TextUtils.isEmpty(item.getSelectAnswer()) ? "" : item.getSelectAnswer();//用户作答判断
                // A stored answer stops the tap from toggling the keyboard only once every blank is filled.
                boolean allFilled = true;
                for (ExercisesSelectAnswerBean bean : fillFetchList) {
                    if (TextUtils.isEmpty(bean.getAnswer())) {
                        allFilled = false;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(selectAnswer) && allFilled) {
                    return;
                }
                // With any mode other than 1 the tap does nothing.
                if (mState == 1) {
                    ((StudentAnswerKaoShiDetailsActivity) mActivity).showOrHideInput();
                }
            }
        });

        mViewBinding.tvFillBlanksSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

            }
        });
    }
}
