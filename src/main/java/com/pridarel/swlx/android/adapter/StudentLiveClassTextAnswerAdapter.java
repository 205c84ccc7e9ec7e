/*
 * Draws one option row per ExercisesAnswerBean for a text question in a live class, showing the
 * option label and rendering the answer text as HTML in a NoTouchX5WebView. Each row gets one of
 * four visual states, chosen by comparing the answer the student picked with the row's answer and
 * by the row's isRight flag. update stores the picked answer and rebinds every row, so convert
 * runs again with the new selection. While no answer is picked, every row uses the plain state.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.smtt.sdk.WebSettings;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.ui.widget.NoTouchX5WebView;
import com.pridarel.swlx.android.util.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentLiveClassTextAnswerAdapter extends BaseQuickAdapter<ExercisesAnswerBean, BaseViewHolder> {

    /**
     * Answer text the student picked, compared with each item's getAnswer(); null or empty means
     * nothing has been picked yet.
     */
    private String selectAnswer;


    /**
     * Rebinds all rows, not just one, because picking an answer also changes other rows: the right
     * option gets marked even when it was not picked.
     */
    public void update(String selectAnswer) {
        this.selectAnswer = selectAnswer;
        notifyDataSetChanged();
    }

    //构造方法  @LayoutRes 表明只可以接受布局文件id参数
    public StudentLiveClassTextAnswerAdapter(@LayoutRes int layoutResId, @Nullable List<ExercisesAnswerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ExercisesAnswerBean item) {
        // State examples with "A" picked: a row with answer "A" and isRight 1 becomes 4, "A" with
        // isRight 0 becomes 2, "B" with isRight 1 becomes 3, and "B" with isRight 0 becomes 1.
        int VIEW_COMMON = 1;
        int VIEW_ERROR = 2;
        int VIEW_CORRECT = 3;
        int VIEW_CORRECT_ANSWER = 4;
        int tag;
        if (!TextUtils.isEmpty(selectAnswer)) {

            if (item.getAnswer().equals(selectAnswer) && item.getIsRight() == 1) {
                tag = VIEW_CORRECT_ANSWER;
            } else if (item.getAnswer().equals(selectAnswer) && item.getIsRight() != 1) {
                tag = VIEW_ERROR;
            } else if (!item.getAnswer().equals(selectAnswer) && item.getIsRight() == 1) {
                tag = VIEW_CORRECT;
            } else {
                tag = VIEW_COMMON;
            }
        } else {
            tag = VIEW_COMMON;
        }
        NoTouchX5WebView nxwbAnswer = holder.getView(R.id.nxwb_answer);
        // The web view is set up and loaded only when there is answer text; with empty text,
        // setGone below hides it.
        if(!TextUtils.isEmpty(item.getAnswer())){
            WebSettings settings = nxwbAnswer.getSettings();

            settings.setMixedContentMode(0);

            // Single-column layout with a wide viewport and overview mode fits the HTML to the
            // view's width.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            //不能进行缩放
            settings.setBuiltInZoomControls(false);//设置WebView是否支持使用屏幕控制缩放
            settings.setSupportZoom(false);//设置WebView是否支持缩放
            settings.setDisplayZoomControls(false);//设置是否显示WebView的内置缩放控制

            // The HTML comes from StringUtils.getWebUrl and is loaded with a null base URL, but
            // only while UrlConfig.isWebRefresh is true.
            if(UrlConfig.isWebRefresh){
                nxwbAnswer.loadDataWithBaseURL(null, StringUtils.getWebUrl(item.getAnswer()), "text/html", "UTF-8", null);
            }

        }
        // Only the plain state uses the dark text colour and shows the divider line; states 3 and
        // 4 share the correct backgrounds and icon, and state 2 shows the error backgrounds and
        // icon.
        holder.setText(R.id.tv_option, item.getOption())
                // 答案颜色
                .setTextColorRes(R.id.tv_option, tag == VIEW_COMMON ? R.color.color333333 : R.color.colorFFFFFF)
                .setGone(R.id.nxwb_answer, TextUtils.isEmpty(item.getAnswer()))
                .setVisible(R.id.iv_common_bg, tag == VIEW_COMMON)
                .setVisible(R.id.iv_error_bg, tag == VIEW_ERROR)
                .setVisible(R.id.iv_error_text_bg, tag == VIEW_ERROR)
                .setVisible(R.id.iv_correct_text_bg, tag == VIEW_CORRECT || tag == VIEW_CORRECT_ANSWER)
                .setVisible(R.id.iv_correct_bg, tag == VIEW_CORRECT || tag == VIEW_CORRECT_ANSWER)
                .setVisible(R.id.iv_correct_answer, tag == VIEW_CORRECT || tag == VIEW_CORRECT_ANSWER)
                .setVisible(R.id.iv_error_answer, tag == VIEW_ERROR)
                .setVisible(R.id.v_line, tag == VIEW_COMMON ? true : false);


    }
}
