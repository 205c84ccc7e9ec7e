/*
 * Fetches a lesson's quick-evaluation survey, shows it as a dialog when the lesson ends, and posts
 * the answers. loadEvaluation must run first, because it fills evaluation, the drawables map and
 * textWidth, and finishOrEvaluate and showEvaluateDialog read them. showEvaluateDialog builds one
 * answer map keyed by survey_id. The item and option adapters fill that map, and the submit and
 * close listeners pass it to submitEvaluation. The lesson is finished either at once in
 * finishOrEvaluate, or from submitEvaluation once the user submits or closes the dialog.
 */
package com.jalrorix.wangxiao;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalrorix.wangxiao.api.WangxiaoApiFactory;
import com.jalrorix.wangxiao.bean.WxEvaluation;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import support.namibox.commonlib.common.ApiHandler;
import support.namibox.commonlib.dialog.NamiboxNiceDialog;
import support.namibox.tools.ImageLoader;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.SpanBuilder;

/**
 * 快速评价
 */
public class EvaluateHelper {
    /**
     * Owning activity; it supplies the room, the config, resources and the lesson-finishing calls
     * used throughout.
     */
    WangXiaoActivity activity;
    /**
     * Set by loadEvaluation's success callback even when retcode is not SUCC, in which case data
     * stays null; null until a response arrives.
     */
    WxEvaluation evaluation;
    /**
     * Set when the dialog is built, so finishOrEvaluate shows it at most once per helper; later
     * calls finish directly.
     */
    private boolean dialogShown;//对话框是否显示过
    /**
     * Pixel width of the longest survey name plus 8dp, computed in loadEvaluation; stays 0 when no
     * name was measured, and then the option width wins.
     */
    private int textWidth;//文本的宽度最长是多少
    /**
     * Keyed by the image string from the survey data, either a built-in name or a remote address.
     * loadEvaluation fills it, partly asynchronously, and the adapters read it when binding.
     */
    HashMap<String, Drawable> drawables;//存放一些图片资源的 doable
    /**
     * Rebuilt every time the dialog is built, with each survey starting at -1 for nothing picked;
     * OptionAdapter updates it on each pick.
     */
    HashMap<String, Integer> selectedPositions;//每个测评选中的位置，key是survey_id

    public EvaluateHelper(WangXiaoActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds and shows the survey dialog: its size is computed here, and its content is wired in
     * convertView when the layout inflates.
     */
    private void showEvaluateDialog() {
        if (activity.isLandscape()) {
            activity.updateOrientation();
        }
        // Clears the activity's current state and marks it suspended before the dialog covers it;
        // submitEvaluation undoes the suspension with resetSuspended(false).
        activity.clearCurrentState();
        activity.resetSuspended(true);
        dialogShown = true;
        int optionWidth = (int) activity.getResources().getDimension(R.dimen.wx_evaluate_option_width);
        // Each item is as wide as the longest name or the option width, whichever is larger, so
        // itemWidth is never below optionWidth.
        int itemWidth = textWidth > optionWidth? textWidth: optionWidth;
        List<WxEvaluation.Data> data = evaluation.data;
        // Extra width beyond the option width, divided by density before being added to the fixed
        // base widths below. Example: textWidth 300px, optionWidth 200px and density 2 give 50, so
        // a phone dialog gets width 460.
        int width = (int) ((itemWidth - optionWidth) / activity.getResources().getDisplayMetrics().density);
        HashMap<String, String> map = new HashMap<>();
        selectedPositions = new HashMap<>();
        for (WxEvaluation.Data item: data) {
            // A null value marks an unanswered survey; OptionAdapter enables submit only when no
            // value in the map is empty.
            map.put(item.survey_id, null);
            selectedPositions.put(item.survey_id, -1);
        }
        int dialogHeight = 0;
        // The title row adds 35 to the fixed heights chosen below; with no title it adds nothing.
        if (!TextUtils.isEmpty(evaluation.title)) {
            dialogHeight += 35;
        }
        // convertView runs when the dialog inflates its layout and uses the map, data and
        // itemWidth captured from this method.
        NamiboxNiceDialog dialogFragment = (NamiboxNiceDialog) NamiboxNiceDialog.init()
                .setLayoutId(R.layout.dialog_eveluate)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView submitView = holder.getView(R.id.tv_submit);
                        SpanBuilder spanBuilder = new SpanBuilder();
                        spanBuilder.append("提交");
                        // The submit label is 提交 followed by the subtitle at 85% size when one is
                        // given.
                        if (!TextUtils.isEmpty(evaluation.submit_text)) {
                            spanBuilder.appendSpan(evaluation.submit_text, new RelativeSizeSpan(0.85f));
                        } else {
                            // 没有副标题时，右边距与左边距一致
                            submitView.setPadding(submitView.getPaddingLeft(), submitView.getPaddingTop(), submitView.getPaddingLeft(), submitView.getPaddingBottom());
                        }
                        submitView.setText(spanBuilder);
                        ImageView anonymousIcon = holder.getView(R.id.iv_anonymous);
                        // The listener reads the anonymous icon's tag only at click time, so it
                        // sees the toggle's latest state.
                        SubmitClickListener listener = new SubmitClickListener(EvaluateHelper.this, map, anonymousIcon, dialog);
                        submitView.setOnClickListener(listener);
                        holder.getView(R.id.ll_anonymous).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tag alternates between null and 1. Null goes with the
                                // checked icon and makes SubmitClickListener send isAnonymous=1.
                                if (anonymousIcon.getTag() == null) {
                                    anonymousIcon.setTag(1);
                                    anonymousIcon.setImageResource(R.drawable.wx_ic_unchecked);
                                } else {
                                    anonymousIcon.setTag(null);
                                    anonymousIcon.setImageResource(R.drawable.wx_ic_checked);
                                }
                            }
                        });
                        // Closing still submits: CloseClickListener sets every answer to 0 and
                        // submits silently.
                        holder.getView(R.id.iv_evaluate_close).setOnClickListener(new CloseClickListener(EvaluateHelper.this, map, dialog));
                        TextView titleView = holder.getView(R.id.tv_title);
                        titleView.setText(evaluation.title);
                        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                        // itemWidth, in pixels, becomes each row container's width; submitView is
                        // passed down so option picks can enable it.
                        recyclerView.setAdapter(new EvaluateItemAdapter(EvaluateHelper.this, map, itemWidth, data, submitView));
                        TextView tvTitle = holder.getView(R.id.tv_title);
                        if (TextUtils.isEmpty(evaluation.title)) {
                            tvTitle.setVisibility(View.GONE);
                        } else {
                            tvTitle.setText(evaluation.title);
                        }
                    }
                });
        // The base width is 700 on tablets and 410 on phones, plus the name overflow computed
        // above.
        if (DisplayUtils.isTablet(activity)) {
            dialogFragment.setWidth(width + 700);
        } else {
            dialogFragment.setWidth(width + 410);
        }
        // Touches outside the dialog do not dismiss it.
        dialogFragment.setOutCancel(false)
                .setAnimStyle(R.style.DialogEnterExitAnimation);
        // 高度
        if (data.size() == 1) {//1个的时候固定高度
            if (DisplayUtils.isTablet(activity)) {
                dialogHeight += 340;
            } else {
                dialogHeight += 200;
            }
            dialogFragment.setHeight(dialogHeight);
        } else if (data.size() == 2) {//2个的时候固定高度
            if (DisplayUtils.isTablet(activity)) {
                dialogHeight += 465;
            } else {
                dialogHeight += 270;
            }
            dialogFragment.setHeight(dialogHeight);
        } else {//3个及以上时，高度不能超过屏幕最短的那一边
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(metrics);//能包括状态栏和导航栏
            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            int realWidth = widthPixels > heightPixels ? heightPixels : widthPixels;//屏幕最短的那一边
            // The shorter real side divided by density caps the height. Example: a 1080px short
            // side at density 3 gives 360, so a phone dialog with a title (35 + 335 = 370) is cut
            // to 360.
            int maxHeight = (int) (realWidth / metrics.density);
            if (DisplayUtils.isTablet(activity)) {
                dialogHeight += 585;
                dialogFragment.setHeight(dialogHeight > maxHeight ? maxHeight : dialogHeight);
            } else {
                dialogHeight += 335;
                dialogFragment.setHeight(dialogHeight > maxHeight ? maxHeight : dialogHeight);
            }
        }
        dialogFragment.show(activity.getSupportFragmentManager());
    }

    /**
     * Finishes at once unless all of these hold: there is survey data, finishImmediate is false,
     * evaluation and survey are enabled in config, the dialog has not been shown yet, and the room
     * has a non-empty survey link. Otherwise it shows the dialog. These checks are what let
     * submitEvaluation read the survey link without checking it again.
     */
    public void finishOrEvaluate(boolean finishImmediate) {
        if (evaluation == null || evaluation.data == null || evaluation.data.size() <= 0 || finishImmediate || !activity.config.isEvaluateEnabled() || dialogShown || !activity.config.isSurveyEnabled() || activity.getRoom() == null || activity.getRoom().links == null || TextUtils.isEmpty(activity.getRoom().links.get("survey"))) {
            activity.finishLesson(finishImmediate);
        } else {
            try {
                showEvaluateDialog();
            } catch (Exception e) {
                e.printStackTrace();
                // If building the dialog throws, the lesson is still finished, without the survey,
                // rather than left open.
                activity.finishLesson(false);
            }
        }
    }

    /**
     * 提交评价
     *
     * @param silent true 时不提示提交成功
     */
    final void submitEvaluation(HashMap<String, String> map, boolean silent) {
        // Clears the suspension set when the dialog opened and finishes the lesson before the
        // request is sent, so finishing never waits on the network.
        activity.resetSuspended(false);
        activity.finishLesson(false);
        // The answers travel as query parameters appended to the room's survey link, one per map
        // key, including isAnonymous.
        Uri.Builder builder = Uri.parse(activity.getRoom().links.get("survey")).buildUpon();
        for (String key: map.keySet()) {
            builder.appendQueryParameter(key, map.get(key));
        }
        String url = builder.toString();
        AppLogger.logError("网校评价: " + url);
        // The post runs on the io scheduler and its result is handled on the main thread, where
        // showToast may touch the UI.
        WangxiaoApiFactory.create().postVoid(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Void> response) {
                        // A non-2xx response is only logged; the lesson has already finished, so
                        // nothing else reacts.
                        if (!response.isSuccessful()) {
                            AppLogger.logDebug("网校评价: 提交评价失败 " + response.code());
                            return;
                        }
                        // silent is true on the close path, so only a real submit shows the
                        // success toast.
                        if (!silent) {
                            activity.showToast("评价提交成功");
                        }
                        AppLogger.logDebug("网校评价: 提交评价成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logDebug("网校评价: 提交评价失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the survey data once. It returns if evaluation is set, which happens on any parsed
     * response including a non-SUCC retcode, so only a request error leaves evaluation null for a
     * later call. It also skips the request while the room, class or lesson is missing.
     */
    public void loadEvaluation() {
        if (evaluation != null) {
            return;
        }
        if (activity.room == null || activity.room.cls == null || activity.room.lesson == null) {
            return;
        }
        String id;
        // User rooms whose class id is 0 are addressed as "user-" plus the welcome id; for example
        // welcome id 42 gives the class path user-42.
        if (activity.config.isUserRoom() && activity.room.cls.id == 0 &&
                activity.welcome != null) {
            id = "user-" + activity.welcome.id;
        } else {
            id = String.valueOf(activity.room.cls.id);
        }
        // drawables is replaced before the request, so any binding before the response sees an
        // empty map.
        drawables = new HashMap<>();
        // Local images for image names beginning with "evaluation"; the survey data picks them by
        // these exact keys.
        HashMap<String, Drawable> builtinDrawables = new HashMap<>();
        builtinDrawables.put("evaluation_1", activity.getResources().getDrawable(R.drawable.wx_ic_evaluate_1_n));
        builtinDrawables.put("evaluation_2", activity.getResources().getDrawable(R.drawable.wx_ic_evaluate_2_n));
        builtinDrawables.put("evaluation_3", activity.getResources().getDrawable(R.drawable.wx_ic_evaluate_3_n));
        builtinDrawables.put("evaluation_4", activity.getResources().getDrawable(R.drawable.wx_ic_evaluate_4_n));
        builtinDrawables.put("evaluation_5", activity.getResources().getDrawable(R.drawable.wx_ic_evaluate_5_n));
        builtinDrawables.put("evaluation_1_select", activity.getResources().getDrawable(R.drawable.wx_ic_evaluate_1_s));
        builtinDrawables.put("evaluation_2_select", activity.getResources().getDrawable(R.drawable.wx_ic_evaluate_2_s));
        builtinDrawables.put("evaluation_3_select", activity.getResources().getDrawable(R.drawable.wx_ic_evaluate_3_s));
        builtinDrawables.put("evaluation_4_select", activity.getResources().getDrawable(R.drawable.wx_ic_evaluate_4_s));
        builtinDrawables.put("evaluation_5_select", activity.getResources().getDrawable(R.drawable.wx_ic_evaluate_5_s));
        builtinDrawables.put("evaluation_tag_1", activity.getResources().getDrawable(R.drawable.wx_vip_1));
        builtinDrawables.put("evaluation_tag_2", activity.getResources().getDrawable(R.drawable.wx_vip_2));
        ApiHandler.getBaseApi().commonJsonGet(DisplayUtils.getBaseUrl(activity) + "/api/vschool/class/" + id + "/lesson/" + activity.room.lesson.id + "/evaluation_data")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject object) throws Exception {
                        String retcode = object.get("retcode").getAsString();
                        // evaluation is created before retcode is checked, so a failed retcode
                        // still counts as loaded, with data null, and finishOrEvaluate then
                        // finishes directly.
                        evaluation = new WxEvaluation();
                        evaluation.title = object.has("title")? object.get("title").getAsString(): "";
                        evaluation.submit_text = object.has("submit_text")? object.get("submit_text").getAsString(): "";
                        if (TextUtils.equals("SUCC", retcode)) {
                            // The data field holds a JSON array encoded as a string, so it is read
                            // as a string and parsed a second time with Gson.
                            String dataStr = object.get("data").getAsString();
                            Type listType = new TypeToken<List<WxEvaluation.Data>>(){}.getType();
                            evaluation.data = new Gson().fromJson(dataStr, listType);
                            String longestName = null;
                            for (WxEvaluation.Data data: evaluation.data) {
                                // Keeps the first non-empty name and replaces it only with a
                                // strictly longer one, so on a tie the earlier name stays; length
                                // counts chars, not drawn width.
                                if (TextUtils.isEmpty(longestName)) {
                                    longestName = data.name;
                                } else {
                                    if (data.name.length() > longestName.length()) {
                                        longestName = data.name;
                                    }
                                }
                                if (!TextUtils.isEmpty(data.tag_img)) {
                                    // Names starting with "evaluation" come from the built-in
                                    // table; any other value is loaded as a remote image and
                                    // stored under the same string when ready.
                                    if (data.tag_img.startsWith("evaluation")) {
                                        drawables.put(data.tag_img, builtinDrawables.get(data.tag_img));
                                    } else {
                                        ImageLoader.loadDrawable(activity, data.tag_img, null, null, false, 1, new ImageLoader.DrawableCallback() {
                                            @Override
                                            public void onResourceReady(Drawable drawable) {
                                                // Each callback captures its own data item, so the
                                                // image lands under the right key even after the
                                                // loop has moved on.
                                                drawables.put(data.tag_img, drawable);
                                            }
                                        });
                                    }
                                }
                                for (WxEvaluation.Option option: data.options) {
                                    // Only img's prefix is checked. When it starts with
                                    // "evaluation", both the normal and the selected image are
                                    // taken from the built-in table.
                                    if (option.img.startsWith("evaluation")) {
                                        drawables.put(option.img, builtinDrawables.get(option.img));
                                        drawables.put(option.img_select, builtinDrawables.get(option.img_select));
                                    } else {
                                        ImageLoader.loadDrawable(activity, option.img, null, null, false, 1, new ImageLoader.DrawableCallback() {
                                            @Override
                                            public void onResourceReady(Drawable drawable) {
                                                drawables.put(option.img, drawable);
                                            }
                                        });
                                        ImageLoader.loadDrawable(activity, option.img_select, null, null, false, 1, new ImageLoader.DrawableCallback() {
                                            @Override
                                            public void onResourceReady(Drawable drawable) {
                                                drawables.put(option.img_select, drawable);
                                            }
                                        });
                                    }
                                }
                            }
                            // The name is measured in pixels at the item text size, then 8dp of
                            // padding is added; the result feeds itemWidth in showEvaluateDialog.
                            if (!TextUtils.isEmpty(longestName)) {
                                Paint paint = new Paint();
                                paint.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.wx_evaluate_item_text_size_1));
                                textWidth = (int) paint.measureText(longestName) + DisplayUtils.dpToPx(activity, 8);
                            }
                        } else {
                            AppLogger.logDebug("请求课程快速评价数据失败："+object.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogger.logDebug("请求课程快速评价数据失败："+throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }
}
