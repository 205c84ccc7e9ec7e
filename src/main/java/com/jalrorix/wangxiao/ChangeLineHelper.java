/*
 * Keeps the video route list for a WangXiaoActivity together with the user's choice among those
 * routes. Static helpers store the chosen route key, route name and video quality in AnswerCache,
 * and append them to video URLs as route and vga query parameters. An instance fetches the routes
 * through loadLines, or on demand in requestAutoSwitch. It then either tries untried routes
 * automatically or shows a dialog that lists the routes with their measured speeds. updateSpeed
 * and updateRouteSpeed store new speeds and refresh the open dialog's rows through payload
 * updates. release disposes both fetch subscriptions and drops the activity.
 */
package com.jalrorix.wangxiao;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.wangxiao.api.WangxiaoApiFactory;
import com.jalrorix.wangxiao.bean.ChangeLine;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import support.namibox.commonlib.dialog.NamiboxNiceDialog;
import support.namibox.util.AnswerCache;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;

public class ChangeLineHelper {

    /**
     * The most recently shown dialog; isDialogShowing and dismissDialog act on this one.
     */
    private NamiboxNiceDialog changeLineDialog;
    /**
     * Cached route list, assigned only when a response carries a non-null route list; the dialog,
     * autoSwitch and the adapter all read it without further null checks.
     */
    private ChangeLine changeLine;
    private Disposable subscription;
    private Disposable autoSwitchSubscription;
    /**
     * Names of routes already tried by a forced auto switch; the list is never cleared here, so
     * each route is tried at most once for the lifetime of this helper.
     */
    private ArrayList<String> changedRouteNames = new ArrayList<>();
    /**
     * The dialog's working selection, compared by name in the rows and persisted only when the
     * confirm button is pressed.
     */
    private ChangeLine.RouteBean selectedRoute = new ChangeLine.RouteBean();
    private TextView reminderText;
    private LineOptionAdapter adapter;
    /**
     * Snapshot of classroomFragment.loadProgress taken when the dialog opens; 100 hides the speed
     * column and the reminder.
     */
    private int lineMode;
    /**
     * Set while requestAutoSwitch has a fetch in flight, so repeated requests do not start
     * parallel fetches.
     */
    private boolean loading;
    /**
     * Read once in the constructor; it chooses which speed thresholds color the rows.
     */
    private boolean isWifi;

    private WangXiaoActivity activity;

    public ChangeLineHelper(WangXiaoActivity activity) {
        isWifi = DisplayUtils.isWifiNetwork(activity);
        this.activity = activity;
    }

    /**
     * Builds the playable URL from the saved route key and quality; for example "v.mp4" with route
     * "r2" and no saved quality becomes "v.mp4?route=r2", plus "&vga=HD" when the activity's
     * config defaults to HD.
     */
    public static String buildVideoUrl(Context context, String url) {
        String route = getSavedRouteKey(context);
        String vga = getSavedVga(context);
        return appendRouteParams(context, url, route, vga);
    }

    public static String getSavedVga(Context context) {
        return AnswerCache.getString(context, "wx_currentVga", (String) null);
    }

    public static String getSavedRouteKey(Context context) {
        return AnswerCache.getString(context, "wx_currentRouteKey", (String) null);
    }

    public static String getSavedRouteName(Context context) {
        return AnswerCache.getString(context, "wx_currentRouteName", (String) null);
    }

    /**
     * A null route writes null for both the key and the name, which clears the saved choice.
     */
    public static void saveSelectedRoute(Context context, ChangeLine.RouteBean route) {
        AnswerCache.putString(context, "wx_currentRouteKey", route == null ? null : route.key);
        AnswerCache.putString(context, "wx_currentRouteName", route == null ? null : route.name);
    }

    public static void saveVga(Context context, String vga) {
        AnswerCache.putString(context, "wx_currentVga", vga);
    }

    /**
     * Returns the cached list when there is one; a fresh request from here is not stored into
     * changeLine.
     */
    public Observable<ChangeLine> fetchLines() {
        if (changeLine != null) {
            return Observable.just(changeLine);
        }
        return WangxiaoApiFactory.create().getVideoRoute();
    }

    /**
     * Fills the cache in the background; a response without routes is ignored silently, while an
     * error shows a toast.
     */
    public void loadLines() {
        WangxiaoApiFactory.create().getVideoRoute().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangeLine>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(ChangeLine changeLine) {
                        if (changeLine != null
                                && changeLine.route != null) {
                            ChangeLineHelper.this.changeLine = changeLine;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        activity.showToast(activity.getString(R.string.wx_get_line_failed));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Appends route, then vga, choosing "?" or "&" each time; vga checks the builder, so it sees a
     * "?" added for route. For example "v.mp4?id=7" with route "r1" and vga "SD" gives
     * "v.mp4?id=7&route=r1&vga=SD". The HD default applies only when vga is null, so an empty vga
     * adds nothing.
     */
    public static String appendRouteParams(Context context, String url, String route, String vga) {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        if (!TextUtils.isEmpty(route)) {
            if (url.contains("?")) {
                sb.append("&route=");
            } else {
                sb.append("?route=");
            }
            sb.append(route);
        }
        if (context instanceof WangXiaoBaseActivity) {
            WangXiaoBaseActivity activity = (WangXiaoBaseActivity) context;
            if (activity.config.isHdDefault() && vga == null) {
                vga = "HD";
            }
        }
        if (!TextUtils.isEmpty(vga)) {
            if (sb.indexOf("?") >= 0) {
                sb.append("&vga=");
            } else {
                sb.append("?vga=");
            }
            sb.append(vga);
        }
        AppLogger.logDebug("getRealVideoUrl=" + sb);
        return sb.toString();
    }

    /**
     * After this, activity is null, so no method that touches the activity may be called on this
     * helper again.
     */
    public void release() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (autoSwitchSubscription != null && !autoSwitchSubscription.isDisposed()) {
            autoSwitchSubscription.dispose();
        }
        activity = null;
    }

    /**
     * Reuses the speeds when a test ran within the last 5 s and every route has a speed; otherwise
     * it restarts the speed test and marks every route as -1, so its row shows a progress bar
     * until a speed arrives.
     */
    private void showLineDialog() {
        //如果5秒内测过网，给用户现成数据；否则重新测网速
        if (System.currentTimeMillis() - activity.classroomFragment.lastCheckTime <= 5000) {
            boolean hasMeasure = true;
            for (ChangeLine.RouteBean routeBean : changeLine.route) {
                if (routeBean.speed == -1) {
                    hasMeasure = false;
                    break;
                }
            }
            if (!hasMeasure) {
                activity.classroomFragment.startSpeedTest();
                for (ChangeLine.RouteBean routeBean : changeLine.route) {
                    routeBean.speed = -1;
                }
            }
        } else {
            activity.classroomFragment.startSpeedTest();
            for (ChangeLine.RouteBean routeBean : changeLine.route) {
                routeBean.speed = -1;
            }
        }
        lineMode = activity.classroomFragment.loadProgress;
        changeLineDialog = (NamiboxNiceDialog) NamiboxNiceDialog.init()
                .setLayoutId(R.layout.layout_wx_change_line)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.getView(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                        reminderText = holder.getView(R.id.tv_reminder);
                        reminderText.setVisibility(lineMode == 100 ? View.GONE : View.VISIBLE);
                        selectedRoute.name = getSavedRouteName(activity);
                        selectedRoute.key = getSavedRouteKey(activity);
                        // Nothing saved yet means the first route is shown as selected.
                        if (selectedRoute.name == null) {
                            selectedRoute.name = changeLine.route.get(0).name;
                            selectedRoute.key = changeLine.route.get(0).key;
                        }
                        RecyclerView layoutOptions = holder.getView(R.id.layout_options);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(layoutOptions.getContext(), LinearLayoutManager.VERTICAL, false);
                        layoutOptions.setLayoutManager(linearLayoutManager);
                        // One adapter is shared across every dialog shown by this helper;
                        // updateSpeed and updateRouteSpeed do nothing until it exists.
                        if (adapter == null) {
                            adapter = new LineOptionAdapter();
                        }
                        layoutOptions.setAdapter(adapter);
                        CheckBox checkBox = holder.getView(R.id.check_box);
                        // The checkbox starts from activity.handlingInterrupt, and its final state
                        // is passed to switchLine on confirm.
                        checkBox.setChecked(activity.handlingInterrupt);
                        holder.getView(R.id.button1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialogSubscription != null && !dialogSubscription.isDisposed()) {
                                    dialogSubscription.dispose();
                                }
                                dialog.dismissAllowingStateLoss();
                                // Persists the selection before switchLine, so the switch uses the
                                // newly saved route key.
                                saveSelectedRoute(activity, selectedRoute);
                                activity.switchLine(checkBox.isChecked());
                            }
                        });
                    }
                }).setOutCancel(false)
                .setWidth(312)
                .setAnimStyle(R.style.DialogEnterExitAnimation)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * A forced switch walks the routes in list order, skips names already tried, saves the next
     * one and tries it, stopping at the first switchLine that returns true. With routes A, B, C
     * where A was tried before, B is saved first; if that fails, C is tried. A failed route stays
     * marked as tried. A non-forced call only opens the dialog.
     */
    private void autoSwitch(boolean forceSwitch) {
        if (forceSwitch) {
            AppLogger.logDebug("changedRouters=" + changedRouteNames);
            for (ChangeLine.RouteBean routeBean : changeLine.route) {
                if (!changedRouteNames.contains(routeBean.name)) {
                    changedRouteNames.add(routeBean.name);
                    saveSelectedRoute(activity, routeBean);
                    AppLogger.logDebug("自动切换：" + routeBean.name);
                    if (activity.switchLine(false)) {
                        return;
                    }
                }
            }
            AppLogger.logDebug("所有线路都已切换过，不再切换");
        } else {
            showLineDialog();
        }
    }

    Disposable dialogSubscription;

    /**
     * Saved name first, then the first route of a loaded list, otherwise null.
     */
    public String getCurrentRouteName() {
        String name = getSavedRouteName(activity);
        if (name == null) {
            if (changeLine != null) {
                name = changeLine.route.get(0).name;
            }
        }
        return name;
    }

    /**
     * With routes cached, it acts at once. While a fetch is in flight, a call is dropped along
     * with its forceSwitch value. Otherwise it fetches first and then acts.
     */
    public void requestAutoSwitch(final boolean forceSwitch) {
        //线路已经加载过，直接切换或弹框
        if (changeLine != null) {
            autoSwitch(forceSwitch);
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        //线路未加载，先加载线路再切换
        WangxiaoApiFactory.create().getVideoRoute().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangeLine>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept apart from the loadLines subscription so release disposes both.
                        autoSwitchSubscription = d;
                    }

                    @Override
                    public void onNext(ChangeLine changeLine) {
                        // Cleared on both success and error, so a later request can fetch again
                        // after a failure.
                        loading = false;
                        if (changeLine != null
                                && changeLine.route != null) {
                            ChangeLineHelper.this.changeLine = changeLine;
                            autoSwitch(forceSwitch);
                        } else {
                            activity.showToast(activity.getString(R.string.wx_get_line_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        e.printStackTrace();
                        activity.showToast(activity.getString(R.string.wx_get_line_failed));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Disposes the dialog's subscription, then dismisses the last shown dialog; dismissing with
     * state loss allowed lets this run after the activity has saved its state.
     */
    public void dismissDialog() {
        if (dialogSubscription != null && !dialogSubscription.isDisposed()) {
            dialogSubscription.dispose();
        }
        if (changeLineDialog != null) {
            changeLineDialog.dismissAllowingStateLoss();
        }
    }

    public boolean isDialogShowing() {
        return changeLineDialog != null && changeLineDialog.isVisible();
    }

    /**
     * Rows are bound straight from changeLine.route and read lineMode and selectedRoute from the
     * helper at bind time.
     */
    class LineOptionAdapter extends RecyclerView.Adapter<LineOptionHolder> {

        @NonNull
        @Override
        public LineOptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_item_change_line_option, parent, false);
            return new LineOptionHolder(view);
        }

        @Override
        public int getItemCount() {
            return changeLine.route == null ? 0 : changeLine.route.size();
        }

        @Override
        public void onBindViewHolder(@NonNull LineOptionHolder holder, int position) {
            final ChangeLine.RouteBean route = changeLine.route.get(position);
            // The trailing colon appears only when a speed column follows the name.
            holder.radioButton.setText(lineMode == 100 ? route.name : route.name + "：");
            if (reminderText != null) {
                reminderText.setVisibility(lineMode == 100 ? View.GONE : View.VISIBLE);
            }
            holder.radioButton.setChecked(TextUtils.equals(selectedRoute.name, route.name));
            if (route.speed != -1) {
                holder.speedText.setText(NetInfoPanel.formatSpeed(route.speed));
                holder.speedText.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                // Colors the speed by threshold, which is 1600/600 on Wi-Fi and 800/300 otherwise:
                // 700 is orange on both networks, while 900 is orange on Wi-Fi but blue on mobile.
                if (route.speed > (isWifi? 1600:800)) {
                    holder.speedText.setTextColor(0xFF00B9FF);
                } else if (route.speed > (isWifi? 600:300)) {
                    holder.speedText.setTextColor(0xFFFF8D19);
                } else {
                    holder.speedText.setTextColor(0xFFFF3030);
                }
            } else {
                holder.speedText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
            }
            if (lineMode == 100) {
                holder.progressBar.setVisibility(View.GONE);
                holder.speedText.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the working selection and rebinds every row, so only the clicked
                    // row's radio button stays checked.
                    selectedRoute.key = route.key;
                    selectedRoute.name = route.name;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull LineOptionHolder holder, int position, @NonNull List<Object> payloads) {
            // With no payload, this falls back to the full bind above.
            if (payloads.size() == 0) {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }
            // Only the last payload is used, and only when it is a Long speed from
            // notifyItemChanged; the name and radio button are left untouched.
            if (payloads.get(payloads.size() - 1) instanceof Long) {
                long speed = (long) payloads.get(payloads.size() - 1);
                holder.progressBar.setVisibility(View.GONE);
                holder.speedText.setVisibility(View.VISIBLE);
                if (speed > (isWifi? 1600:800)) {
                    holder.speedText.setTextColor(0xFF00B9FF);
                } else if (speed > (isWifi? 600:300)) {
                    holder.speedText.setTextColor(0xFFFF8D19);
                } else {
                    holder.speedText.setTextColor(0xFFFF3030);
                }
                holder.speedText.setText(NetInfoPanel.formatSpeed(speed));
            }
        }
    }

    class LineOptionHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;
        ProgressBar progressBar;
        TextView speedText;

        public LineOptionHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio_button);
            progressBar = itemView.findViewById(R.id.progressbar);
            speedText = itemView.findViewById(R.id.tv_net_speed);
        }
    }

    /**
     * Stores a speed for the current route, but only after the adapter exists; the row is redrawn
     * only while the dialog is visible and lineMode is not 100.
     */
    public void updateSpeed(long speed) {
        if (changeLine == null) {
            return;
        }
        for (int i = 0; i < changeLine.route.size(); i++) {
            if (TextUtils.equals(changeLine.route.get(i).name, getCurrentRouteName())) {
                if (adapter == null) {
                    break;
                }
                changeLine.route.get(i).speed = speed;
                if (isDialogShowing() && lineMode != 100) {
                    adapter.notifyItemChanged(i, speed);
                }
                break;
            }
        }
    }

    /**
     * Same as updateSpeed but for any route found by name; for the current route a speed of 0 is
     * ignored, which leaves its stored speed unchanged.
     */
    public void updateRouteSpeed(ChangeLine.RouteBean route) {
        if (changeLine == null) {
            return;
        }
        for (int i = 0; i < changeLine.route.size(); i++) {
            if (TextUtils.equals(changeLine.route.get(i).name, route.name)) {
                if (adapter == null) {
                    break;
                }
                if (TextUtils.equals(route.name, getCurrentRouteName())) {
                    if (route.speed != 0) {
                        changeLine.route.get(i).speed = route.speed;
                        if (isDialogShowing() && lineMode != 100) {
                            adapter.notifyItemChanged(i, route.speed);
                        }
                    }
                } else {
                    changeLine.route.get(i).speed = route.speed;
                    if (isDialogShowing() && lineMode != 100) {
                        adapter.notifyItemChanged(i, route.speed);
                    }
                }
                break;
            }
        }
    }
}
