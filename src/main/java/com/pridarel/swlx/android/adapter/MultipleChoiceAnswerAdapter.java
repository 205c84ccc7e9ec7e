/*
 * Renders the answer options of a choice question. Each option's answer text is shown in a web
 * view, with its option label above background images that a four-value state selects. update
 * stores the selected answer and a flag, then redraws all rows. When the flag is true, rows show
 * correctness: selected and right, selected and wrong, unselected but right, or plain. When it is
 * false, rows show only which option is selected. Every bind reports the current selection to
 * OnChoiceStateListener, which is called unconditionally and so must be set before the first bind.
 */
package com.pridarel.swlx.android.adapter;

import android.graphics.Color;
import android.text.TextUtils;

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

public class MultipleChoiceAnswerAdapter extends BaseQuickAdapter<ExercisesAnswerBean, BaseViewHolder> {
    /**
     * Starts true, so correctness mode is on until update is called; with no selection every row
     * still resolves to state 1.
     */
    private boolean mNoCheck = true;
    private String selectAnswer;
    OnChoiceStateListener onChoiceStateListener;

    public MultipleChoiceAnswerAdapter(int layoutResId, @Nullable List<ExercisesAnswerBean> data) {
        super(layoutResId, data);
    }

    public void setOnChoiceStateListener(OnChoiceStateListener onChoiceStateListener) {
        this.onChoiceStateListener = onChoiceStateListener;
    }

    public interface OnChoiceStateListener {
        void OnChoiceStateListener(String choiceAnswer);
    }

    /**
     * Replaces both the selection and the mode together and rebinds every visible row.
     */
    public void update(String answer, boolean noChecked) {
        selectAnswer = answer;
        mNoCheck = noChecked;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ExercisesAnswerBean item) {
        // Example with selection "B" and the flag true: row "B" with isRight 1 gives 4, row "B"
        // with isRight 0 gives 2, row "C" with isRight 1 gives 3, and row "D" with isRight 0 gives
        // 1. With the flag false, row "B" gives 4 and all other rows give 1.
        int state;
        if (mNoCheck) {
            if (!TextUtils.isEmpty(selectAnswer)) {
                // 已作答
                if (item.getAnswer().equals(selectAnswer) && item.getIsRight() == 1) {
                    // 选中且正确
                    state = 4;
                } else if (item.getAnswer().equals(selectAnswer) && item.getIsRight() != 1) {
                    // 选中且错误
                    state = 2;
                } else if (!item.getAnswer().equals(selectAnswer) && item.getIsRight() == 1) {
                    // 不选且正确
                    state = 3;
                } else {
                    // 其它
                    state = 1;
                }
            } else {
                // 未选中
                state = 1;
            }
        } else {
            if (!TextUtils.isEmpty(selectAnswer) && item.getAnswer().equals(selectAnswer)) {
                // 选中
                state = 4;
            } else {

                state = 1;
            }
        }
        // Runs once per bound row, so a refresh that shows N rows fires it N times with the same
        // value.
        onChoiceStateListener.OnChoiceStateListener(selectAnswer);
        NoTouchX5WebView noTouchX5WebView = helper.getView(R.id.nxwb_answer);
        noTouchX5WebView.setBackgroundColor(Color.parseColor("#00000000"));
        // An empty answer skips the web view setup and the load; the web view is then hidden by
        // the setGone call below.
        if (!TextUtils.isEmpty(item.getAnswer())) {
            //一个封装了主设置的WebSettings对象
            WebSettings mWebSettings = noTouchX5WebView.getSettings();

            mWebSettings.setMixedContentMode(0);
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // 设置此属性，可任意比例缩放。大视图模式
            mWebSettings.setLoadWithOverviewMode(true);
            mWebSettings.setUseWideViewPort(true);
            //是否使用内置缩放机制
            mWebSettings.setBuiltInZoomControls(false);
            mWebSettings.setSupportZoom(false);
            //影藏原生的缩放控件
            mWebSettings.setDisplayZoomControls(false);

            // While this flag is false, the web view is not reloaded on this bind and keeps
            // whatever it last showed.
            if (UrlConfig.isWebRefresh){
                // The answer goes through StringUtils.getWebUrl and is loaded as UTF-8 text/html
                // with no base URL.
                noTouchX5WebView.loadDataWithBaseURL(null, StringUtils.getWebUrl(item.getAnswer()), "text/html", "UTF-8", null);
            }
        }
        // States 3 and 4 turn on the same correct backgrounds, so the display does not tell them
        // apart. Only state 1 uses color333333 for the label; the other states use colorFFFFFF.
        helper.setText(R.id.tv_option, item.getOption())
                .setTextColorRes(R.id.tv_option, state == 1 ? R.color.color333333 : R.color.colorFFFFFF)
                .setGone(R.id.nxwb_answer, TextUtils.isEmpty(item.getAnswer()) ? true : false)
                .setVisible(R.id.iv_common_bg, state == 1)
                .setVisible(R.id.iv_error_text_bgg, state == 1)
                .setVisible(R.id.iv_error_bg, state == 2)
                .setVisible(R.id.iv_error_text_bg, state == 2)
                .setVisible(R.id.iv_correct_text_bg, state == 3 || state == 4)
                .setVisible(R.id.iv_correct_bg, state == 3 || state == 4);
    }
}
