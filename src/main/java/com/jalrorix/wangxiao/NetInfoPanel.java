/*
 * Drives the classroom status overlay: a strip of network, speed, live-time and battery
 * indicators, plus three sliding panels hosted in the activity's bottomContainer2. The panels are
 * a more-actions menu, a network diagnostics list and a video quality picker. The activity feeds
 * readings in through refreshStatus, updateSpeedAndQuality, updateBattery and setPingDelay, and
 * refreshView and refreshTips turn those fields into icons and rotating tips. A one-second RxJava
 * timer started in the constructor rebuilds the diagnostics list while it is visible, and that
 * rebuild can launch a per-route download speed test. Background results land in copy-on-write
 * lists that are read on the main thread, and dispose stops the timer, pending work and the signal
 * listener.
 */
package com.jalrorix.wangxiao;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.anim.ScreenshotUtils;
import com.jalrorix.wangxiao.bean.ChangeLine;
import com.jalrorix.wangxiao.detect.DetectionActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

import org.joor.Reflect;

import app.feedback.log.upload.UploadCallback;
import support.jalrorix.tools.EventLogger;
import support.namibox.tools.FeedbackLauncher;
import support.jalrorix.tools.PingUtils;
import support.namibox.util.AnswerCache;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.NetworkUtils;
import support.namibox.util.SpanBuilder;

/**
 * State lives in instance fields written by the update methods and background jobs and read by the
 * view and list builders. The layout sizes and uploadState are static, so they are shared with the
 * static NetInfoAdapter and across every instance.
 */
public class NetInfoPanel {

    /**
     * Sizes used by NetInfoAdapter at bind time: textSize is passed to setTextSize and also used
     * as a dp icon size, and the others are dp. applyLayoutSizes overwrites them all, so these
     * starting values hold only until it first runs.
     */
    private static int textSize = 16;
    private static int itemPadding = 5;
    private static int horizontalPadding = 24;
    private static int verticalPadding = 40;
    private static int panelWidth = 320;
    // 0: idle, 1: uploading, 2: upload succeeded, 3: upload failed
    private static int uploadState;

    /**
     * Indexed by wifiLevel, which calculateSignalLevel with 5 levels keeps in 0..4; levels 3 and 4
     * share the same drawable.
     */
    static final int[] wifiIcons = {
            R.drawable.ic_wx_wifi0,
            R.drawable.ic_wx_wifi1,
            R.drawable.ic_wx_wifi2,
            R.drawable.ic_wx_wifi3,
            R.drawable.ic_wx_wifi3
    };
    /**
     * Five battery drawables picked in refreshView by level bucket; chargingIcons replaces this
     * array while charging, with the same indexing.
     */
    static final int[] batteryIcons = {
            R.drawable.ic_wx_battery0,
            R.drawable.ic_wx_battery1,
            R.drawable.ic_wx_battery2,
            R.drawable.ic_wx_battery3,
            R.drawable.ic_wx_battery4,
    };
    static final int[] chargingIcons = {
            R.drawable.ic_wx_charging0,
            R.drawable.ic_wx_charging1,
            R.drawable.ic_wx_charging2,
            R.drawable.ic_wx_charging3,
            R.drawable.ic_wx_charging4
    };

    /**
     * Looked up once in the constructor from the activity layout. moreView, netInfoLayout and
     * resolutionLayout are the three sliding panels, and bgClickView is the backdrop that closes
     * them.
     */
    private View moreView;
    private TextView userIdText;
    private RecyclerView netInfoLayout;
    private View bgClickView;
    private View toolsInfoLayout;
    private TextView liveTagText;
    private ImageView networkIcon;
    private TextView speedText;
    private ImageView batteryIcon;
    private ViewGroup resolutionLayout;

    /**
     * The adapter holds this same list instance, so refreshNetInfoList clears and refills it and
     * then notifies, rather than assigning a new list.
     */
    private NetInfoAdapter netInfoAdapter;
    private List<NetInfoItem> netInfoItems = new ArrayList<>();

    /**
     * tickCount counts refreshTips calls so tips change only every third call. routeIndex is the
     * rotating position in that call's tip list; it starts at -1 so the first tip shown is index
     * 0.
     */
    private long tickCount;
    private int routeIndex = -1;
    private boolean isTablet;
    /**
     * Each tip is non-null only while its condition holds; they are set by setPingDelay,
     * updateStorage and updateBattery and read by refreshTips and updateTipTimes.
     */
    private CharSequence pingTip;
    private CharSequence memoryTip;
    private CharSequence batteryTip;
    /**
     * Set by onDeepCheckFinished when no ping target replied in under 1000 ms; it chooses the
     * closing row of the deep-check section.
     */
    private boolean networkAbnormal;
    /**
     * Subscription for the line fetch behind the resolution panel; hideResolutionPanel and dispose
     * cancel it.
     */
    Disposable changeLineSub;

    /**
     * Holder for divider rows; there is nothing to bind, and only its height is adjusted.
     */
    static class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for a diagnostics item: title and subtitle text plus one status slot that shows either
     * the icon or the progress spinner, chosen by the item's type.
     */
    static class NetInfoViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView titleText;
        TextView subtitleText;
        ImageView iconView;

        public NetInfoViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text1);
            subtitleText = itemView.findViewById(R.id.text2);
            iconView = itemView.findViewById(R.id.image1);
            progressBar = itemView.findViewById(R.id.progressbar);
        }
    }

    /**
     * Wall-clock time of the last finished speed test, or 0 when there is none or it has expired;
     * the list builder shows results only while it is positive.
     */
    public long lastCheckTime;
    /**
     * Load progress in percent; at 100 the line-speed section and the speed text in the strip are
     * left out.
     */
    int loadProgress;
    String networkType;
    /**
     * Speed of the current line as given to updateSpeedAndQuality, in the KB/s unit formatSpeed
     * prints; it is compared with getLowThreshold and getHighThreshold.
     */
    long routeSpeed;
    /**
     * Previous byte count and sample time for updateTraffic; a lastRxBytes of 0 or less means
     * there is no usable baseline yet.
     */
    private long lastRxBytes;
    private long lastRxTime;
    long downloadSpeed;
    long pingDelay;
    String wifiSsid;
    String wifiLinkSpeed;
    /**
     * wifiLevel and signalLevel both run 0..4, and both count as strong at 3 or above.
     */
    int wifiLevel;
    int signalLevel;
    int batteryLevel;
    boolean charging;
    long freeSpace;
    long availMemory;
    /**
     * Whether the open net panel was opened automatically; it is only recorded in the open event.
     */
    private boolean autoOpen;
    /**
     * Toggled by the eye-protect action and passed to activity.applyEyeProtect.
     */
    public boolean eyeProtect;

    private WangXiaoActivity activity;

    /**
     * Builds the action menu from the bits of config.getFlags, binds the panels and starts the
     * one-second refresh timer. The signal-strength listener registered here stays active until
     * dispose unregisters it, so each constructed panel needs a matching dispose.
     */
    public NetInfoPanel(WangXiaoActivity activity) {
        isTablet = DisplayUtils.isTablet(activity);
        this.activity = activity;
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }

        moreView = activity.findViewById(R.id.layout_more_actions);
        RecyclerView actionView = moreView.findViewById(R.id.rv_actions);
        List<ActionItem> items = new ArrayList<>();
        // Each flag bit adds one action, in this order: 0x1 PC lesson, 0x2 device check, 0x4
        // change line, 0x8 video quality (tablets only), 0x10 showOrderMessage, 0x20 network
        // check, 0x40 eye protect. Every handler logs an nb_app_click event with its button label
        // and classroomFragment's autoOpen.
        if ((activity.config.getFlags() & 1) != 0) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.getMainFragment() != null) {
                        activity.getMainFragment().showPcScanDialog();
                    }
                    hideMorePanel();
                    HashMap<String, Object> params = activity.getStatsParams();
                    params.put("button", "点击去电脑学习");
                    params.put("auto_open", activity.classroomFragment.autoOpen);
                    EventLogger.logEvent("nb_app_click", params);
                }
            };
            items.add(new ActionItem(R.drawable.ic_wx_more_action1, R.string.wx_pc_lesson, listener));
        }
        if ((activity.config.getFlags() & 2) != 0) {
            View.OnClickListener listener2 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.resumeAnswerController();
                    Intent intent = new Intent(activity, DetectionActivity.class);
                    activity.startActivity(intent);
                    hideMorePanel();
                    HashMap<String, Object> params = activity.getStatsParams();
                    params.put("button", "打开设备检测");
                    params.put("auto_open", activity.classroomFragment.autoOpen);
                    EventLogger.logEvent("nb_app_click", params);
                }
            };
            items.add(new ActionItem(R.drawable.ic_wx_more_action2, R.string.wx_device_check, listener2));
        }
        if ((activity.config.getFlags() & 4) != 0) {
            View.OnClickListener listener3 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showChangeLine();
                    hideMorePanel();
                    HashMap<String, Object> params = activity.getStatsParams();
                    params.put("button", "打开切换线路");
                    params.put("auto_open", activity.classroomFragment.autoOpen);
                    EventLogger.logEvent("nb_app_click", params);
                }
            };
            items.add(new ActionItem(R.drawable.ic_wx_more_action3, R.string.wx_change_line, listener3));
        }
        if ((activity.config.getFlags() & 8) != 0 && isTablet) {
            View.OnClickListener listener4 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no hideMorePanel here: showResolutionPanel slides the menu out
                    // itself once the lines arrive.
                    showResolutionPanel();
                    HashMap<String, Object> params = activity.getStatsParams();
                    params.put("button", "切换清晰度");
                    params.put("auto_open", activity.classroomFragment.autoOpen);
                    EventLogger.logEvent("nb_app_click", params);
                }
            };
            items.add(new ActionItem(R.drawable.ic_wx_resolution, R.string.wx_video_resolution, listener4));
        }
        if ((activity.config.getFlags() & 0x10) != 0) {
            View.OnClickListener listener5 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showOrderMessage();
                    hideMorePanel();
                    HashMap<String, Object> params = activity.getStatsParams();
                    params.put("button", "打开在线客服");
                    params.put("auto_open", activity.classroomFragment.autoOpen);
                    EventLogger.logEvent("nb_app_click", params);
                }
            };
            items.add(new ActionItem(R.drawable.ic_wx_more_action4, R.string.wx_online_kf, listener5));
        }
        if ((activity.config.getFlags() & 0x20) != 0) {
            View.OnClickListener listener6 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the quality action, this relies on showNetInfo to hide the menu while
                    // it slides the net panel in.
                    showNetInfo(false);
                    HashMap<String, Object> params = activity.getStatsParams();
                    params.put("button", "网络检测");
                    params.put("auto_open", activity.classroomFragment.autoOpen);
                    EventLogger.logEvent("nb_app_click", params);
                }
            };
            items.add(new ActionItem(R.drawable.ic_wx_more_action5, R.string.wx_net_check, listener6));
        }
        if ((activity.config.getFlags() & 0x40) != 0) {
            View.OnClickListener listener1 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view is the row's TextView, because ActionAdapter sets the
                    // listener on it. Its color and top drawable are swapped in place to show the
                    // new state.
                    TextView textView = (TextView) v;
                    String statsName;
                    if (eyeProtect) {
                        eyeProtect = false;
                        textView.setTextColor(Color.WHITE);
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wx_more_action7, 0, 0);
                        activity.showToast(activity.getString(R.string.wx_close_eye_protect));
                        statsName = "已关闭护眼模式";
                    } else {
                        eyeProtect = true;
                        textView.setTextColor(0xFF00B9FF);
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wx_more_action8, 0, 0);
                        activity.showToast(activity.getString(R.string.wx_open_eye_protect));
                        statsName = "已开启护眼模式";
                    }
                    activity.applyEyeProtect(eyeProtect, true);
                    hideMorePanel();
                    HashMap<String, Object> params = activity.getStatsParams();
                    params.put("button", statsName);
                    params.put("auto_open", activity.classroomFragment.autoOpen);
                    EventLogger.logEvent("nb_app_click", params);
                }
            };
            items.add(new ActionItem(R.drawable.ic_wx_more_action7, R.string.wx_eye_protect, listener1));

        }
        LinearLayoutManager layoutManager;
        ViewGroup.LayoutParams layoutParams = moreView.getLayoutParams();
        // More than four actions switch to a two-column grid 320 dp wide; otherwise a single 160
        // dp column is used. For example, flags 0x3F on a tablet give six items and therefore the
        // grid.
        if (items.size() > 4) {
            layoutManager = new GridLayoutManager(activity, 2);
            layoutParams.width = DisplayUtils.dp2px(activity, 320);
        } else {
            layoutManager = new LinearLayoutManager(activity);
            layoutParams.width = DisplayUtils.dp2px(activity, 160);
        }
        moreView.setLayoutParams(layoutParams);
        actionView.setLayoutManager(layoutManager);
        actionView.setAdapter(new ActionAdapter(items));

        userIdText = activity.findViewById(R.id.net_info_user_id);
        netInfoLayout = activity.findViewById(R.id.layout_net_info);
        bgClickView = activity.findViewById(R.id.layout_net_bg_click);
        // Tapping the backdrop closes every panel unless the activity reports input as locked.
        bgClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!activity.isInputLocked()) {
                    hideAllPanels();
                }
            }
        });
        resolutionLayout = activity.findViewById(R.id.layout_resolution);

        toolsInfoLayout = activity.findViewById(R.id.wx_tools_info_layout);
        toolsInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // swallows clicks so they do not reach the views below
            }
        });
        liveTagText = activity.findViewById(R.id.wx_tool_live_tag);
        networkIcon = activity.findViewById(R.id.wx_tool_info_network);
        speedText = activity.findViewById(R.id.wx_tool_info_speed);
        ImageView expandNetInfoBtn = activity.findViewById(R.id.wx_tool_expand_info);
        batteryIcon = activity.findViewById(R.id.wx_tool_info_battery);
        netInfoLayout.setLayoutManager(new LinearLayoutManager(activity));
        netInfoAdapter = new NetInfoAdapter(activity, netInfoItems);
        netInfoLayout.setAdapter(netInfoAdapter);
        // Emits on the main thread every second, starting one second after construction. Its
        // Disposable is kept in pingSub so dispose can stop it.
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        pingSub = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // A tick rebuilds the list only while the panel is visible. Once it is
                        // hidden, a speed result older than 10 s is dropped. Otherwise, finished
                        // deep-check results are cleared on the first hidden tick.
                        if (netInfoLayout.getVisibility() == View.VISIBLE) {
                            refreshNetInfoList();
                        } else if (lastCheckTime > 0 && System.currentTimeMillis() - lastCheckTime > 10000) {
                            AppLogger.logDebug("检查结果已过期，清除");
                            lastCheckTime = 0;
                            routeList.clear();
                        } else if (!pingList.isEmpty() && !isDeepChecking()) {
                            AppLogger.logDebug("深度检测结果已过期，清除");
                            pingList.clear();
                        }
                        // While an upload is pending (state 1) the tick does nothing more. While
                        // the state is 3 after a failed upload, each tick calls uploadLog again,
                        // so retries repeat about once per second until the state changes.
                        if (uploadState == 1)
                            return;

                        if (uploadState == 3) {
                            netInfoAdapter.uploadLog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Keeps signalLevel current for refreshView and getSignalQualityText. SignalStrength.getLevel
     * is public from API 23; on older systems the same method is invoked through jOOR reflection.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                signalLevel = signalStrength.getLevel();
            } else {
                signalLevel = (Integer) Reflect.on(signalStrength).call("getLevel").get();
            }
        }

    };

    /**
     * Refreshes the Wi-Fi fields from the current connection. When getBSSID is null the method
     * returns early, so the previous SSID, link speed and level are kept.
     */
    private void updateWifiInfo() {
        WifiManager wifiManager = ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        if (wifiManager == null)
            return;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo.getBSSID() == null) {
            return;
        }
        wifiLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
        wifiLinkSpeed = wifiInfo.getLinkSpeed() + "Mbps";
        wifiSsid = wifiInfo.getSSID();
    }

    /**
     * Copy-on-write because the speed test and the deep check fill and change these lists on an io
     * thread while the main-thread list builders iterate them.
     */
    private List<RouteSpeed> routeList = new CopyOnWriteArrayList<>();
    private List<PingTarget> pingList = new CopyOnWriteArrayList<>();
    /**
     * Times at which updateTipTimes last marked each tip as shown; refreshTips withholds a tip for
     * 300 s after that.
     */
    private long pingTipTime;
    private long memoryTipTime;
    private long batteryTipTime;
    /**
     * A non-null, undisposed speedTestSub or deepCheckSub means that job is running; the observers
     * set them back to null on completion or error.
     */
    private Disposable speedTestSub;
    private Disposable pingSub;
    private Disposable deepCheckSub;

    /**
     * Pings seven fixed hosts one at a time on an io thread and writes each average delay into its
     * PingTarget. A delay stays 0 while pending, becomes -1 on empty output or an unparsable
     * summary, and otherwise holds whole milliseconds; buildPingItems renders these three cases.
     * Returns at once if a check is already running.
     */
    private void startDeepCheck() {
        if (isDeepChecking())
            return;
        networkAbnormal = false;
        // Targets are rebuilt on every start, so earlier delays are dropped and every row begins
        // as pending.
        pingList.clear();
        pingList.add(new PingTarget("星辰官网", "xingchen.example"));
        pingList.add(new PingTarget("百度网站", "baidu.com"));
        pingList.add(new PingTarget("知乎网站", "zhihu.com"));
        pingList.add(new PingTarget("QQ官网", "qq.com"));
        pingList.add(new PingTarget("阿里域名", "ali.xingchen.example"));
        pingList.add(new PingTarget("腾讯域名", "tencent.xingchen.example"));
        pingList.add(new PingTarget("网宿域名", "wangsu.xingchen.example"));
        // Results change the PingTarget objects in place. onNext only logs, and the timer-driven
        // list rebuild picks up the new delays on its next tick.
        Observable.fromIterable(pingList)
                .map(new Function<PingTarget, PingTarget>() {
                    @Override
                    public PingTarget apply(PingTarget pingTarget) throws Exception {
                        // Each host is pinged once, and the map handles hosts in list order, so
                        // the check lasts about as long as all the pings added together.
                        String cmd = "ping -c 1 " + pingTarget.host;
                        PingUtils.PingResult result = PingUtils.ping(cmd, false);
                        if (TextUtils.isEmpty(result.output)) {
                            pingTarget.delay = -1;
                        } else {
                            // The last output line holds the summary. Searching for '/' from index
                            // 20 skips the slashes in the header, and the text up to the next '.'
                            // is the integer part of the average. In 'rtt min/avg/max/mdev =
                            // 12.3/45.6/78.9/1.0 ms', the slash after 12.3 is at index 27 and the
                            // next '.' is at 30, which gives 45.
                            String arr[] = result.output.split(PingUtils.DELIMITER);
                            String rttLine = arr[arr.length - 1];
                            AppLogger.logDebug("rtt=" + rttLine);
                            int startIndex = rttLine.indexOf("/", 20);
                            int endIndex = rttLine.indexOf(".", startIndex);
                            if (startIndex > 0 && endIndex > 0) {
                                String avgMillis = rttLine.substring(startIndex + 1, endIndex);
                                // A slice that is not a number throws here. The exception reaches
                                // onError and ends the check, and targets not yet pinged stay at
                                // 0.
                                int delay = Integer.parseInt(avgMillis);
                                pingTarget.delay = delay;
                            } else {
                                pingTarget.delay = -1;
                            }
                        }
                        return pingTarget;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PingTarget>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        deepCheckSub = disposable;
                        AppLogger.logDebug(">>>>>>开始深度测试");
                    }

                    @Override
                    public void onNext(PingTarget pingTarget) {
                        AppLogger.logDebug("深度测试结果: " + pingTarget.name
                                + ", delay=" + pingTarget.delay);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error, onDeepCheckFinished does not run, so networkAbnormal keeps the
                        // false set at the start.
                        deepCheckSub = null;
                        AppLogger.logException(throwable, "深度测试onError");
                    }

                    @Override
                    public void onComplete() {
                        deepCheckSub = null;
                        onDeepCheckFinished();
                        AppLogger.logDebug(">>>>>>完成深度测试");
                    }
                });
    }

    /**
     * Sorts the connection into one of the labels that refreshView and the list builders compare
     * against. Offline also zeroes routeSpeed, and any cellular code other than 2 or 3 is labelled
     * 4G. Only the Wi-Fi branch refreshes the Wi-Fi details.
     */
    private void updateNetworkType() {
        if (!NetworkUtils.isConnected(activity)) {
            networkType = "无网络";
            routeSpeed = 0;
        } else if (NetworkUtils.isWifi(activity)) {
            networkType = "WiFi";
            updateWifiInfo();
        } else {
            int status = NetworkUtils.getNetworkType(activity);
            if (status == 2) {
                networkType = "2G";
            } else if (status == 3) {
                networkType = "3G";
            } else {
                networkType = "4G";
            }
        }
    }

    /**
     * Reads the free bytes on the volume that holds the answer cache; if that directory is
     * missing, freeSpace keeps its previous value. The tip is set only while loading (0 < progress
     * < 100) with under 300,000,000 bytes free. For example, 250,000,000 free at 40% sets it,
     * while the same space at 100% clears it.
     */
    private void updateStorage() {
        String path = AnswerCache.getCachePath(activity);
        File file = new File(path);
        if (file.exists()) {
            try {
                freeSpace = file.getFreeSpace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //小于300M，给提示
        if (freeSpace < 300 * 1000 * 1000 && loadProgress > 0 && loadProgress < 100) {
            memoryTip = DisplayUtils.formatString(activity.getString(R.string.wx_memory_tips),
                    new Object[]{DisplayUtils.formatSize(freeSpace)});
        } else {
            memoryTip = null;
        }
    }

    /**
     * One deep-check host: name labels the row and host goes into the ping command. delay is
     * written by the io-thread map and read by buildPingItems.
     */
    static class PingTarget {
        String name;
        String host;
        int delay;

        public PingTarget(String name, String host) {
            this.name = name;
            this.host = host;
        }
    }

    /**
     * Speed-test record for one route. speed is in KB/s and stays 0 when the download failed.
     * checked marks a route the user already switched to from the suggestion row, so it is not
     * offered again.
     */
    static class RouteSpeed {
        ChangeLine.RouteBean route;
        long speed;
        int state;  //1: 测速中  2:测速完成 3：测速失败
        boolean checked;
    }

    private boolean isSpeedTesting() {
        return speedTestSub != null && !speedTestSub.isDisposed();
    }

    private boolean isDeepChecking() {
        return deepCheckSub != null && !deepCheckSub.isDisposed();
    }

    /**
     * Samples network type, traffic, memory and storage, in that order. The rate from
     * updateTraffic depends on the time between calls.
     */
    public void refreshStatus() {
        updateNetworkType();
        updateTraffic();
        updateMemory();
        updateStorage();
    }

    /**
     * Returns early only when the menu is already open on its own. If the net panel is showing,
     * the same transition slides it out and the menu in, and the backdrop is shown so a tap
     * outside closes them.
     */
    public void showMorePanel() {
        if (moreView.getVisibility() == View.VISIBLE && netInfoLayout.getVisibility() == View.GONE) {
            return;
        }
        AppLogger.logDebug("打开更多功能浮层界面");
        TransitionSet set = new TransitionSet();
        set.addTransition(new Slide(Gravity.END).addTarget(moreView));
        set.addTransition(new Slide(Gravity.END).addTarget(netInfoLayout));
        TransitionManager.beginDelayedTransition(activity.bottomContainer2, set);
        moreView.setVisibility(View.VISIBLE);
        netInfoLayout.setVisibility(View.GONE);
        userIdText.setVisibility(View.GONE);
        bgClickView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the quality picker only after changeLineHelper.fetchLines emits. The subscription is
     * stored so that hiding the panel cancels a fetch that has not yet arrived.
     */
    public void showResolutionPanel() {
        if (resolutionLayout.getVisibility() == View.VISIBLE && moreView.getVisibility() == View.GONE) {
            return;
        }
        changeLineSub = activity.changeLineHelper.fetchLines()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChangeLine>() {

                    @Override
                    public void accept(final ChangeLine changeLine) throws Exception {
                        TransitionSet set = new TransitionSet();
                        set.addTransition(new Slide(Gravity.END).addTarget(moreView));
                        set.addTransition(new Slide(Gravity.END).addTarget(resolutionLayout));
                        TransitionManager.beginDelayedTransition(activity.bottomContainer2, set);
                        resolutionLayout.setVisibility(View.VISIBLE);
                        moreView.setVisibility(View.GONE);

                        RadioButton[] button = new RadioButton[3];
                        button[0] = resolutionLayout.findViewById(R.id.vga_radio_button1);
                        button[1] = resolutionLayout.findViewById(R.id.vga_radio_button2);
                        button[2] = resolutionLayout.findViewById(R.id.vga_radio_button3);
                        // The selection falls back to the saved value, then to 'HD' on tablets or
                        // the first option's key on phones.
                        String selected = ChangeLineHelper.getSavedVga(activity);
                        if (selected == null) {
                            if (isTablet) {
                                selected = "HD";
                            } else {
                                selected = changeLine.vga.get(0).key;
                            }
                        }
                        int index = 0;
                        // At most three options are shown, one per radio button; further entries
                        // are ignored, and unused buttons keep the visibility their layout gives
                        // them.
                        for (final ChangeLine.VgaBean vgaBean : changeLine.vga) {
                            if (index >= 3) {
                                break;
                            }
                            button[index].setVisibility(View.VISIBLE);
                            button[index].setText(vgaBean.name);
                            button[index].setTextColor(vgaBean.key.equals(selected) ? 0xFF00B9FF : 0xFFFFFFFF);
                            button[index].setChecked(vgaBean.key.equals(selected));
                            button[index].setTag(vgaBean.key);
                            index++;
                        }
                        // The listener compares against the selection captured when the panel
                        // opened: only a different key is saved and triggers refreshLineState. Any
                        // check change, including an uncheck, also closes the panel.
                        for (int c = 0; c < button.length; c++) {
                            final RadioButton radio = button[c];
                            final String selected1 = selected;
                            radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                    radio.setTextColor(isChecked ? 0xFF00B9FF : 0xFFFFFFFF);
                                    if (!TextUtils.equals(selected1, (String) compoundButton.getTag())) {
                                        ChangeLineHelper.saveVga(activity, (String) compoundButton.getTag());
                                        activity.refreshLineState(activity.handlingInterrupt);
                                    }
                                    hideResolutionPanel();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Acts on every third call. A tip qualifies while it is non-null and was not marked shown in
     * the last 300 s, and qualifying tips are offered one per pass in rotation. With ping and
     * battery tips pending, successive passes show ping, battery, ping; with none, a null TipItem
     * is sent.
     */
    public void refreshTips() {
        tickCount++;
        if (tickCount % 3 != 0)
            return;
        long time = System.currentTimeMillis();
        List<TipItem> tips = new ArrayList<>();
        if (pingTip != null && time - pingTipTime > 300 * 1000) {
            // The ping tip's link opens the system Wi-Fi settings; memory and battery tips carry
            // no action.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                    activity.startActivity(intent);
                }
            };
            tips.add(new TipItem(0, pingTip, listener));
        }
        if (memoryTip != null && time - memoryTipTime > 300 * 1000) {
            tips.add(new TipItem(1, memoryTip, null));
        }
        if (batteryTip != null && time - batteryTipTime > 300 * 1000) {
            tips.add(new TipItem(2, batteryTip, null));
        }
        if (tips.size() == 0) {
            activity.onLiveEvent((TipItem) null);
        } else {
            routeIndex++;
            if (routeIndex >= tips.size()) {
                routeIndex = 0;
            }
            activity.onLiveEvent(tips.get(routeIndex));
        }
    }

    /**
     * Measures download speed on each route of the fetched line list. routeList is cleared and
     * filled with state-1 records first, so the list builder can show spinners at once. Routes are
     * tested one after another in the inner stream on the io thread. onComplete stamps
     * lastCheckTime, which makes the list builder switch to results.
     */
    public void startSpeedTest() {
        routeList.clear();
        activity.changeLineHelper.fetchLines()
                .map(new Function<ChangeLine, List<RouteSpeed>>() {
                    @Override
                    public List<RouteSpeed> apply(ChangeLine changeLine) throws Exception {
                        for (ChangeLine.RouteBean bean : changeLine.route) {
                            RouteSpeed rs = new RouteSpeed();
                            rs.route = bean;
                            rs.state = 1;
                            routeList.add(rs);
                        }
                        return routeList;
                    }
                })
                .flatMap(new Function<List<RouteSpeed>, ObservableSource<ChangeLine.RouteBean>>() {
                    @Override
                    public ObservableSource<ChangeLine.RouteBean> apply(List<RouteSpeed> routeSpeeds) throws Exception {
                        return Observable.fromIterable(routeSpeeds)
                                .map(new Function<RouteSpeed, ChangeLine.RouteBean>() {
                                    @Override
                                    public ChangeLine.RouteBean apply(RouteSpeed routeSpeed) throws Exception {
                                        // A fresh 200 KB read buffer for each route.
                                        byte[] buffer = new byte[1024 * 200];
                                        // The current route stays at state 1; buildRouteItems
                                        // skips it and shows the live speed on the first line
                                        // instead.
                                        if (TextUtils.equals(activity.changeLineHelper.getCurrentRouteName(), routeSpeed.route.name)) {
                                            // the current route is not downloaded again; it takes the live speed
                                            AppLogger.logDebug("当前线路不测速：" + routeSpeed.route.name);
                                            routeSpeed.route.speed = NetInfoPanel.this.routeSpeed;
                                            return routeSpeed.route;
                                        }
                                        // Downloads the current video URL with this route's key
                                        // added. FORCE_NETWORK keeps a cached body from counting
                                        // toward the speed.
                                        String url = ChangeLineHelper.appendRouteParams(activity, activity.getCurrentVideo().url, routeSpeed.route.key, null);
                                        AppLogger.logDebug(routeSpeed.route.name + " 测速开始下载：" + url);
                                        Request request = new Request.Builder()
                                                .cacheControl(CacheControl.FORCE_NETWORK)
                                                .url(url)
                                                .build();
                                        Response response = activity.getHttpClient().newCall(request).execute();
                                        try {
                                        if (response.isSuccessful() && response.body() != null) {
                                            long contentLength = response.body().contentLength();
                                            long downloadSize = 0;
                                            long startTime = System.currentTimeMillis();
                                            // Reads until the body ends or 5 s have passed since
                                            // the start, whichever comes first. The time check
                                            // follows each read, so the read that crosses 5 s is
                                            // not counted.
                                            while (true) {
                                                long readSize = response.body().source().read(buffer, 0, buffer.length);
                                                if (readSize == -1 || System.currentTimeMillis() - startTime >= 5000) {
                                                    break;
                                                }
                                                downloadSize += readSize;
                                            }
                                            response.body().source().close();
                                            // Bytes per millisecond scaled to KB/s, with the
                                            // divisor floored at 1 ms. Example: 1,048,576 bytes in
                                            // 2000 ms gives 1000*1048576/(2000*1024) = 512 KB/s.
                                            long speed = 1000 * downloadSize / (Math.max(1, System.currentTimeMillis() - startTime) * 1024);
                                            routeSpeed.speed = speed;
                                            routeSpeed.route.speed = speed;
                                            routeSpeed.state = 2;
                                            AppLogger.logDebug(LessonHelper.format("[%s]测速下载结束，大小：%d/%d, 速度：%dk/s", routeSpeed.route.name,
                                                    downloadSize, contentLength, speed));
                                        } else {
                                            AppLogger.logDebug(routeSpeed.route.name + " 测速下载失败！");
                                            // A non-success response marks the route failed, with
                                            // speed 0. An exception from execute or from a read
                                            // goes to onError instead and ends the remaining
                                            // routes.
                                            routeSpeed.state = 3;
                                        }
                                        } finally {
                                            // The finally block releases the response body on both
                                            // branches.
                                            if (response.body() != null) {
                                                response.body().close();
                                            }
                                        }
                                        return routeSpeed.route;
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangeLine.RouteBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // A newer test replaces one that is still running.
                        if (speedTestSub != null && !speedTestSub.isDisposed()) {
                            speedTestSub.dispose();
                        }
                        speedTestSub = disposable;
                        AppLogger.logDebug(">>>>>>开始测速");
                    }

                    @Override
                    public void onNext(ChangeLine.RouteBean routeBean) {
                        AppLogger.logDebug("线路测速完: " + routeBean.name);
                        // Each route is handed to changeLineHelper as soon as its measurement
                        // finishes.
                        activity.changeLineHelper.updateRouteSpeed(routeBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        speedTestSub = null;
                        AppLogger.logException(throwable, "测速onError");
                    }

                    @Override
                    public void onComplete() {
                        speedTestSub = null;
                        lastCheckTime = System.currentTimeMillis();
                        AppLogger.logDebug(">>>>>>完成测速");
                    }
                });
    }

    /**
     * Redraws the status strip from the fields: watched and total live time, network icon, ping
     * and line-speed text, and battery icon.
     */
    public void refreshView() {
        if (activity == null)
            return;

        if (activity.config.isLiveTimeEnabled()) {
            long watched = activity.getWatchedTime();
            long totalTime = activity.getLiveDuration();
            // Watched time is clamped to the total; the left side is formatted in seconds and the
            // right side in rounded minutes.
            if (watched > totalTime) {
                watched = totalTime;
            }
            String leftStr = LessonHelper.formatSeconds((int) (watched / 1000));
            // The live tag is revealed the first time watched time is positive, and its text is
            // written only while it is shown.
            if (liveTagText.getVisibility() != View.VISIBLE && watched > 0) {
                liveTagText.setVisibility(View.VISIBLE);
            }
            String rightStr = LessonHelper.formatMinutesRounded((int) (totalTime / 1000));
            final String fmt = LessonHelper.format("%s/%s", leftStr, rightStr);
            if (liveTagText != null && liveTagText.isShown()) {
                liveTagText.setText(fmt);
            }
        }

        if ("无网络".equals(networkType)) {
            networkIcon.setImageResource(R.drawable.ic_wx_nonet);
            speedText.setVisibility(View.GONE);
        } else if ("WiFi".equals(networkType)) {
            speedText.setVisibility(View.VISIBLE);
            networkIcon.setImageResource(wifiIcons[wifiLevel]);
        } else if ("4G".equals(networkType)) {
            speedText.setVisibility(View.VISIBLE);
            // Cellular icons are white at signal level 3 or 4 and red below that. Any label other
            // than the no-network label, WiFi, 4G and 3G, including null, gets the 2G icons.
            networkIcon.setImageResource(signalLevel >= 3 ? R.drawable.ic_wx_4g_white : R.drawable.ic_wx_4g_red);
        } else if ("3G".equals(networkType)) {
            speedText.setVisibility(View.VISIBLE);
            networkIcon.setImageResource(signalLevel >= 3 ? R.drawable.ic_wx_3g_white : R.drawable.ic_wx_3g_red);
        } else {
            speedText.setVisibility(View.VISIBLE);
            networkIcon.setImageResource(signalLevel >= 3 ? R.drawable.ic_wx_2g_white : R.drawable.ic_wx_2g_red);
        }
        SpanBuilder builder = new SpanBuilder();
        // Ping is plain under 300 ms, orange under 1000 ms and red at 1000 or more; for example,
        // 450 ms is orange.
        if (pingDelay < 300) {
            builder.append(pingDelay + "ms");
        } else if (pingDelay < 1000) {
            builder.appendSpan(pingDelay + "ms", new ForegroundColorSpan(0xFFFF8D19));
        } else {
            builder.appendSpan(pingDelay + "ms", new ForegroundColorSpan(0xFFFF3030));
        }
        // Line speed is appended only while loading is incomplete and outside the two named
        // stages. It is red under the low threshold and orange under the high one; on a phone, 400
        // KB/s is orange and 600 is plain.
        if (loadProgress < 100 && !activity.isStageNamed("回放制作中") && !activity.isStageNamed("课前预习")) {
            builder.append(" ");
            if (routeSpeed < getLowThreshold()) {
                builder.appendSpan(formatSpeed(routeSpeed), new ForegroundColorSpan(0xFFFF3030));
            } else if (routeSpeed < getHighThreshold()) {
                builder.appendSpan(formatSpeed(routeSpeed), new ForegroundColorSpan(0xFFFF8D19));
            } else {
                builder.append(formatSpeed(routeSpeed));
            }
        }
        speedText.setText(builder);
        int icons[] = charging ? chargingIcons : batteryIcons;
        // Battery level buckets are: up to 1, 2 to 20, 21 to 50, 51 to 90, and above 90. For
        // example, 35% picks index 2.
        if (batteryLevel <= 1) {
            batteryIcon.setImageResource(icons[0]);
        } else if (batteryLevel <= 20) {
            batteryIcon.setImageResource(icons[1]);
        } else if (batteryLevel <= 50) {
            batteryIcon.setImageResource(icons[2]);
        } else if (batteryLevel <= 90) {
            batteryIcon.setImageResource(icons[3]);
        } else {
            batteryIcon.setImageResource(icons[4]);
        }
    }

    /**
     * Maps the active network's level to strong (3 or more), medium (2) or weak (0 or 1), or to
     * null when offline.
     */
    public String getSignalQualityText() {
        if (activity == null)
            return null;
        String quality;
        if ("无网络".equals(networkType)) {
            quality = null;
        } else if ("WiFi".equals(networkType)) {
            if (wifiLevel >= 3) {
                quality = "强";
            } else if (wifiLevel == 2) {
                quality = "中";
            } else {
                quality = "弱";
            }
        } else {
            if (signalLevel >= 3) {
                quality = "强";
            } else if (signalLevel == 2) {
                quality = "中";
            } else {
                quality = "弱";
            }
        }
        return quality;
    }

    /**
     * Thresholds in KB/s: 300 and 500 on phones, 600 and 1000 on tablets. Both check the device
     * type again on each call.
     */
    public int getLowThreshold() {
        return DisplayUtils.isTablet(activity) ? 600 : 300;
    }

    public int getHighThreshold() {
        return DisplayUtils.isTablet(activity) ? 1000 : 500;
    }

    /**
     * Closes every panel and the backdrop in one transition. Returns true only if some panel was
     * visible, so a caller can tell whether the call did anything.
     */
    public boolean hideAllPanels() {
        if (moreView.getVisibility() == View.VISIBLE || netInfoLayout.getVisibility() == View.VISIBLE || resolutionLayout.getVisibility() == View.VISIBLE) {
            AppLogger.logDebug("关闭所有浮层界面");
            TransitionSet set = new TransitionSet();
            set.addTransition(new Slide(Gravity.END).addTarget(moreView));
            set.addTransition(new Slide(Gravity.END).addTarget(netInfoLayout));
            set.addTransition(new Slide(Gravity.END).addTarget(resolutionLayout));
            TransitionManager.beginDelayedTransition(activity.bottomContainer2, set);
            netInfoLayout.setVisibility(View.GONE);
            userIdText.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
            resolutionLayout.setVisibility(View.GONE);
            bgClickView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Hides only the menu and the backdrop; the net and quality panels are left as they are.
     */
    public void hideMorePanel() {
        if (moreView.getVisibility() != View.VISIBLE)
            return;
        AppLogger.logDebug("关闭更多功能浮层界面");
        TransitionSet set = new TransitionSet();
        set.addTransition(new Slide(Gravity.END).addTarget(moreView));
        TransitionManager.beginDelayedTransition(activity.bottomContainer2, set);
        moreView.setVisibility(View.GONE);
        bgClickView.setVisibility(View.GONE);
    }

    /**
     * Also hides the user id line that showNetInfo reveals.
     */
    public void hideNetInfoPanel() {
        if (netInfoLayout.getVisibility() != View.VISIBLE)
            return;
        AppLogger.logDebug("关闭网络信息浮层界面");
        TransitionSet set = new TransitionSet();
        set.addTransition(new Slide(Gravity.END).addTarget(netInfoLayout));
        TransitionManager.beginDelayedTransition(activity.bottomContainer2, set);
        netInfoLayout.setVisibility(View.GONE);
        userIdText.setVisibility(View.GONE);
        bgClickView.setVisibility(View.GONE);
    }

    /**
     * The pending line fetch is cancelled before the visibility check, so a fetch still in flight
     * cannot open the panel after it was dismissed.
     */
    public void hideResolutionPanel() {
        if (changeLineSub != null && !changeLineSub.isDisposed()) {
            changeLineSub.dispose();
        }
        if (resolutionLayout.getVisibility() != View.VISIBLE)
            return;
        AppLogger.logDebug("关闭网络信息浮层界面");
        TransitionSet set = new TransitionSet();
        set.addTransition(new Slide(Gravity.END).addTarget(resolutionLayout));
        TransitionManager.beginDelayedTransition(activity.bottomContainer2, set);
        resolutionLayout.setVisibility(View.GONE);
        bgClickView.setVisibility(View.GONE);
    }

    public boolean isNetInfoShowing() {
        return netInfoLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isBgShowing() {
        return bgClickView.getVisibility() == View.VISIBLE;
    }

    /**
     * Adds one row per tested route except the current one. Pending routes show a spinner.
     * Finished and failed routes are graded by speed: above the high threshold white with the yes
     * icon, above the low one orange with the warning icon, otherwise red with the no icon. A
     * failed route has speed 0, so it always shows red.
     */
    private void buildRouteItems() {
        String curRt = activity.changeLineHelper.getCurrentRouteName();
        for (RouteSpeed routeSpeed : routeList) {
            if (TextUtils.equals(curRt, routeSpeed.route.name)) {
                continue;
            }
            NetInfoItem item = null;
            int color = 0;
            if (routeSpeed.state == 1) {
                item = new NetInfoItem(4, routeSpeed.route.name + "：");
            } else if (routeSpeed.state == 2 || routeSpeed.state == 3) {
                int type;
                if (routeSpeed.speed > getHighThreshold()) {
                    color = Color.WHITE;
                    type = 1;
                } else if (routeSpeed.speed > getLowThreshold()) {
                    color = 0xFFFF8D19;
                    type = 3;
                } else {
                    color = 0xFFFF3030;
                    type = 2;
                }
                item = new NetInfoItem(type, buildTipWithColor(routeSpeed.route.name + "：",
                        formatSpeed(routeSpeed.speed), color), null, 0);
            } else {
                continue;
            }
            netInfoItems.add(item);
        }
    }

    /**
     * Renders each ping target: 0 is pending with a spinner, -1 is a failure message, and any
     * other value is the delay in a message that is white under 300 ms, orange under 1000 ms and
     * red above.
     */
    private void buildPingItems() {
        for (PingTarget pingTarget : pingList) {
            NetInfoItem item = null;
            int color = 0;
            if (pingTarget.delay == 0) {
                item = new NetInfoItem(4, activity.getString(R.string.wx_check) + pingTarget.name + "：");
            } else if (pingTarget.delay == -1) {
                item = new NetInfoItem(0, buildTipWithColor(activity.getString(R.string.wx_check) + pingTarget.name + "：",
                        activity.getString(R.string.wx_check_failed), 0xFFFF3030), null, 0);

            } else {
                String msg;
                if (pingTarget.delay < 300) {
                    color = Color.WHITE;
                    msg = activity.getString(R.string.wx_net_normal, pingTarget.delay);
                } else if (pingTarget.delay < 1000) {
                    color = 0xFFFF8D19;
                    msg = activity.getString(R.string.wx_net_commonly, pingTarget.delay);
                } else {
                    color = 0xFFFF3030;
                    msg = activity.getString(R.string.wx_net_bad, pingTarget.delay);
                }
                item = new NetInfoItem(0, buildTipWithColor(activity.getString(R.string.wx_check) + pingTarget.name + "：",
                        msg, color), null, 0);
            }
            netInfoItems.add(item);
        }
    }

    /**
     * The network counts as normal if at least one target has a delay from 1 to 999 ms; failures
     * and slow replies alone mark it abnormal. The verdict is logged as an nb_app_status event.
     */
    private void onDeepCheckFinished() {
        networkAbnormal = true;
        for (PingTarget target : pingList) {
            if (target.delay > 0 && target.delay < 1000) {
                networkAbnormal = false;
                break;
            }
        }
        HashMap<String, Object> params = activity.getStatsParams();
        params.put("status_name", networkAbnormal ? "检测网络异常" : "检测网络正常");
        EventLogger.logEvent("nb_app_status", params);
    }

    /**
     * Rebuilds the diagnostics rows from scratch on each visible tick. A line-speed section
     * appears when online, not fully loaded and outside the replay-making stage. A deep-check
     * section follows, or a link to start one when no check has run or its results were cleared.
     */
    private void refreshNetInfoList() {
        netInfoItems.clear();
        if (!"无网络".equals(networkType) && loadProgress != 100 && !activity.isStageNamed("回放制作中")) {
            // Above the high threshold, only an OK row is shown. Otherwise the line row is red
            // with the no icon under the low threshold, or orange with the warning icon between
            // the two, and route suggestions follow.
            if (routeSpeed > getHighThreshold()) {
                NetInfoItem item = new NetInfoItem(1, activity.getString(R.string.wx_current_line) + formatSpeed(routeSpeed));
                netInfoItems.add(item);
            } else {
                int type;
                int color;
                if (routeSpeed < getLowThreshold()) {
                    type = 1;
                } else {
                    type = 0;
                }
                if (type == 1) {
                    color = 0xFFFF3030;
                } else {
                    color = 0xFFFF8D19;
                }
                NetInfoItem item = new NetInfoItem(type != 0 ? 2 : 3,
                        buildTipWithColor(activity.getString(R.string.wx_current_line), formatSpeed(routeSpeed), color));
                netInfoItems.add(item);
                // With fresh speed-test results, this suggests the best route if it beats the
                // current line, or shows a change-network link if none does. Once the suggestion
                // has been accepted (checked), only the per-route rows remain.
                if (lastCheckTime > 0 && !routeList.isEmpty()) {
                    RouteSpeed routeSpeed = getBestRoute();
                    NetInfoItem item2;
                    if (routeSpeed == null) {
                        CharSequence text = buildColoredLinkTip(activity.getString(R.string.wx_network_error_tips1), color,
                                activity.getString(R.string.wx_change_net));
                        item2 = new NetInfoItem(0, null, text, 1);
                        netInfoItems.add(item2);
                    } else if (!routeSpeed.checked) {
                        CharSequence text = buildColoredLinkTip(activity.getString(R.string.wx_check_done), color,
                                routeSpeed.route.name);
                        item2 = new NetInfoItem(0, null, text, 4);
                        netInfoItems.add(item2);
                        item2.setRoute(routeSpeed);
                    }
                    buildRouteItems();
                } else if ((activity.isStageNamed("视频授课") || activity.isStageNamed("课间休息"))
                        && !isDeepChecking()) {
                    if (!isSpeedTesting()) {
                        startSpeedTest();
                    }
                    NetInfoItem item2 = new NetInfoItem(0, buildTipWithColor("",
                            activity.getString(R.string.wx_network_error_tips2), color));
                    netInfoItems.add(item2);
                    buildRouteItems();
                }
            }
        }
        // While a deep check runs, a header and a footer surround the ping rows. Afterwards the
        // closing row is a change-network link when the network is abnormal. Otherwise it follows
        // uploadState: the one-tap feedback link by default, then the uploading, success and
        // failure messages.
        if (!pingList.isEmpty()) {
            if (isDeepChecking()) {
                NetInfoItem item = new NetInfoItem(0, buildTipWithColor("",
                        activity.getString(R.string.wx_deep_check), 0xFF00B9FF));
                netInfoItems.add(item);
                buildPingItems();
                item = new NetInfoItem(0, buildTipWithColor("",
                        activity.getString(R.string.wx_check_tips1), 0xFF999999));
                netInfoItems.add(item);
            } else {
                NetInfoItem item = new NetInfoItem(0, activity.getString(R.string.wx_check_done_1));
                netInfoItems.add(item);
                buildPingItems();
                if (networkAbnormal) {
                    item = new NetInfoItem(0, buildTipWithLink(
                            activity.getString(R.string.wx_chek_network_error),
                            activity.getString(R.string.wx_change_net),
                            activity.getString(R.string.wx_retry_connect_kf)),
                            null, 1);
                    netInfoItems.add(item);
                } else {
                    switch (uploadState) {
                        default:
                            item = new NetInfoItem(0, buildTipWithLink(
                                    activity.getString(R.string.wx_class_delay),
                                    activity.getString(R.string.wx_onekey_feedback),
                                    activity.getString(R.string.wx_support_resolve)),
                                    null, 2);
                            netInfoItems.add(item);
                            break;
                        case 1:
                            item = new NetInfoItem(0, activity.getString(R.string.wx_question_report));
                            netInfoItems.add(item);
                            break;
                        case 2:
                            item = new NetInfoItem(0, activity.getString(R.string.wx_check_result_tips));
                            netInfoItems.add(item);
                            break;
                        case 3:
                            item = new NetInfoItem(0, activity.getString(R.string.wx_report_tips));
                            netInfoItems.add(item);
                            break;
                    }
                }
            }
        } else {
            // Action 5 on this link starts a deep check.
            NetInfoItem item = new NetInfoItem(0, buildLinkTip(activity.getString(R.string.wx_deep_check_feedback)), null, 5);
            netInfoItems.add(item);
        }
        netInfoAdapter.notifyDataSetChanged();
    }

    /**
     * availMemory is taken from ActivityManager.MemoryInfo.availMem, in bytes.
     */
    private void updateMemory() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            availMemory = memoryInfo.availMem;
        }
    }

    /**
     * Download rate of this app's uid in KB/s between two calls. No rate is computed on the first
     * call, when the counter returns UNSUPPORTED, or when the gap is 100 ms or less. Example:
     * 512,000 bytes over 1000 ms gives 1000*512000/(1000*1024) = 500.
     */
    private void updateTraffic() {
        long totalRxBytes = TrafficStats.getUidRxBytes(activity.getApplicationInfo().uid);
        long time = System.currentTimeMillis();
        if (totalRxBytes != TrafficStats.UNSUPPORTED) {
            if (lastRxBytes > 0) {
                long timeSpan = time - lastRxTime;
                if (timeSpan > 100) {
                    downloadSpeed = 1000 * (totalRxBytes - lastRxBytes) / (timeSpan * 1024);
                }
            }
        }
        lastRxBytes = totalRxBytes;
        lastRxTime = time;
    }

    /**
     * Picks sizes for the activity's state: states 0 and 1 use the compact set and any other state
     * the large one, each with tablet and phone values. Because the fields are static, the adapter
     * uses them on its next bind. Padding and width are pushed to the net panel only while it is
     * visible, and the menu is always closed afterwards.
     */
    public void applyLayoutSizes() {
        boolean isTablet = DisplayUtils.isTablet(activity);
        if (activity.getState() == 0) {
            textSize = isTablet ? 14 : 10;
            itemPadding = isTablet ? 4 : 2;
            horizontalPadding = isTablet ? 16 : 10;
            verticalPadding = isTablet ? 32 : 20;
            panelWidth = isTablet ? 320 : 240;
        } else if (activity.getState() == 1) {
            textSize = isTablet ? 14 : 10;
            itemPadding = isTablet ? 4 : 2;
            horizontalPadding = isTablet ? 16 : 10;
            verticalPadding = isTablet ? 32 : 20;
            panelWidth = isTablet ? 320 : 240;
        } else {
            textSize = isTablet ? 18 : 14;
            itemPadding = isTablet ? 6 : 4;
            horizontalPadding = isTablet ? 24 : 18;
            verticalPadding = isTablet ? 40 : 30;
            panelWidth = isTablet ? 480 : 320;
        }
        if (netInfoLayout.getVisibility() == View.VISIBLE) {
            int padding = DisplayUtils.dp2px(activity, horizontalPadding);
            int paddingV = DisplayUtils.dp2px(activity, verticalPadding);
            netInfoLayout.setPadding(padding, paddingV, padding, paddingV);
            ViewGroup.LayoutParams layoutParams = netInfoLayout.getLayoutParams();
            layoutParams.width = DisplayUtils.dp2px(activity, panelWidth);
            netInfoLayout.setLayoutParams(layoutParams);
            netInfoAdapter.notifyDataSetChanged();
        }
        hideMorePanel();
    }

    /**
     * Stamps the current time for each tip that is set, which keeps refreshTips from showing it
     * for the next 300 s.
     */
    public void updateTipTimes() {
        if (pingTip != null) {
            pingTipTime = System.currentTimeMillis();
        }
        if (memoryTip != null) {
            memoryTipTime = System.currentTimeMillis();
        }
        if (batteryTip != null) {
            batteryTipTime = System.currentTimeMillis();
        }
    }

    /**
     * Cancels the speed test, the refresh timer (held in pingSub), the deep check and the line
     * fetch, then unregisters the signal listener registered in the constructor.
     */
    public void dispose() {
        if (speedTestSub != null && !speedTestSub.isDisposed()) {
            speedTestSub.dispose();
        }
        if (pingSub != null && !pingSub.isDisposed()) {
            pingSub.dispose();
        }
        if (deepCheckSub != null && !deepCheckSub.isDisposed()) {
            deepCheckSub.dispose();
        }
        if (changeLineSub != null && !changeLineSub.isDisposed()) {
            changeLineSub.dispose();
        }
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Picks the fastest tested route and returns it only if it beats the current line or is above
     * the high threshold; on a tie, the earlier route is kept. On a phone, a current speed of 200
     * KB/s with a best of 150 gives null, while a best of 350 returns that route.
     */
    public NetInfoPanel.RouteSpeed getBestRoute() {
        long bestSpeed = 0;
        RouteSpeed bestRoute = null;
        for (NetInfoPanel.RouteSpeed route : routeList) {
            if (route.speed > bestSpeed) {
                bestSpeed = route.speed;
                bestRoute = route;
            }
        }
        return (bestSpeed > routeSpeed || bestSpeed > getHighThreshold()) ? bestRoute : null;
    }

    /**
     * A status tip for activity.onLiveEvent. Equality and the hash use only the type (0 ping, 1
     * memory, 2 battery), so two tips of the same kind are equal whatever their text.
     */
    static class TipItem {
        int type;
        CharSequence text;
        View.OnClickListener listener;

        public TipItem(int type, CharSequence text, View.OnClickListener listener) {
            this.type = type;
            this.text = text;
            this.listener = listener;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TipItem tipItem = (TipItem) o;
            return type == tipItem.type;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type);
        }
    }

    static class ActionViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        public ActionViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_action);
        }
    }

    static class ActionItem {
        int iconRes;
        int textRes;
        View.OnClickListener listener;

        public ActionItem(int iconRes, int textRes, View.OnClickListener listener) {
            this.iconRes = iconRes;
            this.textRes = textRes;
            this.listener = listener;
        }
    }

    /**
     * Shows each action as a text row with its icon above the label. The click listener goes on
     * the TextView itself, which the eye-protect handler relies on.
     */
    static class ActionAdapter extends RecyclerView.Adapter<ActionViewHolder> {
        List<ActionItem> items;

        public ActionAdapter(List<ActionItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_action, parent, false);
            return new ActionViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ActionViewHolder holder, int position) {
            Context context = holder.itemView.getContext();
            ActionItem item = items.get(position);
            // Bounds are set by hand because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws nothing without them.
            Drawable drawable = context.getResources().getDrawable(item.iconRes);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.textView.setCompoundDrawables(null, drawable, null, null);
            holder.textView.setText(item.textRes);
            holder.textView.setOnClickListener(item.listener);
        }
    }

    /**
     * One diagnostics row. type picks the status slot (1 yes icon, 2 no icon, 3 warning icon, 4
     * spinner, otherwise none), and type 5 selects the divider layout. action picks the click
     * behaviour in NetInfoAdapter: 1 Wi-Fi settings, 2 upload log, 3 change line, 4 switch to the
     * attached route, 5 deep check, 0 nothing.
     */
    static class NetInfoItem {
        int type;
        CharSequence title;
        CharSequence subtitle;
        int action;
        /**
         * Holds the RouteSpeed for action 4 rows.
         */
        Object route;

        public NetInfoItem(int type, CharSequence title) {
            this.type = type;
            this.title = title;
            this.subtitle = null;
            action=0;
        }

        public NetInfoItem(int type, CharSequence title, CharSequence subtitle, int action) {
            this.type = type;
            this.title = title;
            this.subtitle = subtitle;
            this.action = action;
        }

        public void setRoute(Object route) {
            this.route = route;
        }

        public Object getRoute() {
            return route;
        }
    }

    /**
     * Binds netInfoItems, reading the panel's static size fields at bind time so size changes
     * apply after a notify.
     */
    static class NetInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        WangXiaoActivity activity;
        List<NetInfoItem> items;

        public NetInfoAdapter(WangXiaoActivity activity, List<NetInfoItem> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            NetInfoItem item = items.get(position);
            // Type 5 items use the divider layout (view type 1), and all others use the regular
            // row.
            return (item.type == 5) ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NetInfoViewHolder) {
                NetInfoViewHolder viewHolder = (NetInfoViewHolder) holder;
                viewHolder.titleText.setTextSize(textSize);
                viewHolder.subtitleText.setTextSize(textSize);
                // Icon and spinner are sized to textSize in dp, so the status glyph scales with
                // the text.
                int padding = DisplayUtils.dp2px(activity, itemPadding);
                viewHolder.itemView.setPadding(0, padding, 0, padding);
                ViewGroup.LayoutParams layoutParams = viewHolder.iconView.getLayoutParams();
                layoutParams.width = layoutParams.height = DisplayUtils.dp2px(activity, textSize);
                viewHolder.iconView.setLayoutParams(layoutParams);
                viewHolder.progressBar.setLayoutParams(layoutParams);
                final NetInfoItem item = items.get(position);
                viewHolder.titleText.setText(item.title);
                viewHolder.subtitleText.setText(item.subtitle);
                if (item.type == 1) {
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.iconView.setImageResource(R.drawable.ic_wx_net_info_yes);
                } else if (item.type == 2) {
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.iconView.setImageResource(R.drawable.ic_wx_net_info_no);
                } else if (item.type == 3) {
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.iconView.setImageResource(R.drawable.ic_wx_net_info_warning);
                } else if (item.type == 4) {
                    viewHolder.iconView.setVisibility(View.GONE);
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iconView.setVisibility(View.GONE);
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
                // A new listener is built on every bind and captures the bound item, so a recycled
                // row acts on its current item.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.action == 1) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                            activity.startActivity(intent);
                            HashMap<String, Object> params = activity.getStatsParams();
                            params.put("button", "更换网络");
                            params.put("auto_open", activity.classroomFragment.autoOpen);
                            EventLogger.logEvent("nb_app_click", params);
                        } else if (item.action == 2) {
                            uploadLog();
                            HashMap<String, Object> params = activity.getStatsParams();
                            params.put("button", "一键反馈");
                            params.put("auto_open", activity.classroomFragment.autoOpen);
                            EventLogger.logEvent("nb_app_click", params);
                        } else if (item.action == 3) {
                            activity.showChangeLine();
                            activity.classroomFragment.hideNetInfoPanel();
                        } else if (item.action == 5) {
                            activity.classroomFragment.startDeepCheck();
                            HashMap<String, Object> params = activity.getStatsParams();
                            params.put("button", "深度检测");
                            params.put("auto_open", activity.classroomFragment.autoOpen);
                            EventLogger.logEvent("nb_app_click", params);
                        } else if (item.action == 4) {
                            // Switching happens once per suggestion: checked is set first, and
                            // refreshNetInfoList stops offering a checked route.
                            RouteSpeed routeSpeed = (RouteSpeed) item.getRoute();
                            if (routeSpeed != null && !routeSpeed.checked) {
                                routeSpeed.checked = true;
                                ChangeLine.RouteBean bean = routeSpeed.route;
                                ChangeLineHelper.saveSelectedRoute(activity, bean);
                                AppLogger.logDebug("切换线路：" + bean.name);
                                activity.refreshLineState(false);
                                HashMap<String, Object> params = activity.getStatsParams();
                                params.put("button", "切换到某某线路");
                                params.put("route", bean.name);
                                params.put("auto_open", activity.classroomFragment.autoOpen);
                                EventLogger.logEvent("nb_app_click", params);
                            }
                        }
                    }
                };
                // Links are placed in the subtitle when there is one, so the listener goes on
                // whichever text view holds the link.
                if (TextUtils.isEmpty(item.subtitle)) {
                    viewHolder.titleText.setOnClickListener(clickListener);
                } else {
                    viewHolder.subtitleText.setOnClickListener(clickListener);
                }
            } else {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // Divider height is textSize plus 6 in raw pixels, not dp.
                layoutParams.height = textSize + 6;
                holder.itemView.setLayoutParams(layoutParams);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layoutId = (viewType == 0) ? R.layout.layout_net_info_item : R.layout.layout_net_info_divide;
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return (viewType == 0) ? new NetInfoViewHolder(view) : new DividerViewHolder(view);
        }

        /**
         * Screenshots the activity and sends it with the logs through FeedbackLauncher.
         * uploadState tracks the attempt for the timer and the list: 1 while sending, 2 on
         * success, 3 on failure. When offline, only a toast is shown and the state is left
         * unchanged.
         */
        private void uploadLog() {
            if (activity != null && NetworkUtils.isConnected(activity)) {
                Bitmap bitmap = ScreenshotUtils.capture(activity);
                File file = ScreenshotUtils.saveToFile(activity, bitmap);
                uploadState = 1;
                FeedbackLauncher.launch(activity.getApplicationContext(), false, false,
                        "测速后自动上传", file, new UploadCallback() {
                            @Override
                            public void onSuccess() {
                                uploadState = 2;
                                AppLogger.logDebug("xyz 日志上传成功");
                                activity.showToast(activity.getString(R.string.wx_info_send_more_tips1));
                                // On success, the net panel is closed through classroomFragment.
                                activity.classroomFragment.hideNetInfoPanel();
                            }

                            @Override
                            public void onError() {
                                uploadState = 3;
                                AppLogger.logDebug("xyz 日志上传失败");
                            }

                        });
            } else {
                activity.showToast(activity.getString(R.string.wx_no_internet));
            }
        }
    }

    /**
     * Plain text followed by subText in the given color.
     */
    static SpanBuilder buildTipWithColor(String text, String subText, int color) {
        return new SpanBuilder(text).appendSpan(subText, new ForegroundColorSpan(color));
    }

    /**
     * The whole text in the link style, blue and underlined.
     */
    static SpanBuilder buildLinkTip(String text) {
        return new SpanBuilder(text, new ForegroundColorSpan(0xFF00B9FF), new UnderlineSpan());
    }

    /**
     * text1 plain, text2 as a blue underlined link, then suffix plain.
     */
    static SpanBuilder buildTipWithLink(String text1, String text2, String suffix) {
        return new SpanBuilder(text1).appendSpan(text2, new ForegroundColorSpan(0xFF00B9FF), new UnderlineSpan()).append(suffix);
    }

    /**
     * The prefix in the given color, followed by link in the link style.
     */
    static SpanBuilder buildColoredLinkTip(String prefix, int color, String link) {
        return new SpanBuilder(prefix, new ForegroundColorSpan(color))
                .appendSpan(link, new ForegroundColorSpan(0xFF00B9FF), new UnderlineSpan());
    }

    /**
     * Speeds above 1024 KB/s print as MB/s with one decimal, and others as whole KB/s. Example:
     * 1536 gives 1.5MB/s, and 1024 gives 1024KB/s.
     */
    public static String formatSpeed(long speed) {
        if (speed > 1024) {
            DecimalFormat decimalFormat = new DecimalFormat(".0");
            return decimalFormat.format(speed / 1024f) + "MB/s";
        } else {
            return speed + "KB/s";
        }
    }

    /**
     * Opens the net panel only when flag 0x20 is set, and returns early if it is already open with
     * the menu hidden. It resets uploadState so the feedback row starts idle, shows the user id
     * from activity.welcome and logs the open with the auto flag. It then applies the sizes for
     * the current state.
     */
    public void showNetInfo(boolean auto) {
        if ((activity.config.getFlags() & 0x20) == 0)
            return;
        if (netInfoLayout.getVisibility() == View.VISIBLE && moreView.getVisibility() == View.GONE) {
            return;
        }
        autoOpen = auto;
        uploadState = 0;
        AppLogger.logDebug("打开网络信息浮层界面:autoOpen=" + autoOpen);
        TransitionSet set = new TransitionSet();
        set.addTransition(new Slide(Gravity.END).addTarget(moreView));
        set.addTransition(new Slide(Gravity.END).addTarget(netInfoLayout));
        TransitionManager.beginDelayedTransition(activity.bottomContainer2, set);
        netInfoLayout.setVisibility(View.VISIBLE);
        bgClickView.setVisibility(View.VISIBLE);
        userIdText.setVisibility(View.VISIBLE);
        userIdText.setText(activity.getString(R.string.wx_jalrorix_id) + activity.welcome.id);
        moreView.setVisibility(View.GONE);
        HashMap<String, Object> params = activity.getStatsParams();
        params.put("button", "打开网络信息浮层界面");
        params.put("auto_open", autoOpen);
        EventLogger.logEvent("nb_app_click", params);
        applyLayoutSizes();
    }

    /**
     * Takes the speed in KB/s and the load progress in percent; the speed is also forwarded to
     * changeLineHelper.
     */
    public void updateSpeedAndQuality(long speed, int progress) {
        loadProgress = progress;
        routeSpeed = speed;
        activity.changeLineHelper.updateSpeed(speed);
    }

    /**
     * progress is the battery percent; at 10 or below a low-battery tip is set, otherwise the tip
     * is cleared.
     */
    public void updateBattery(int progress, boolean acCharge) {
        batteryLevel = progress;
        charging = acCharge;
        if (batteryLevel <= 10) {
            batteryTip = activity.getString(R.string.wx_low_battery, batteryLevel);
        } else {
            batteryTip = null;
        }
    }

    /**
     * Stores the delay for refreshView and sets the ping tip when offline or when the delay's
     * magnitude exceeds 1000 ms. For example, 1200 or -1500 set the high-ping text and 800 clears
     * it, unless the device is offline. Offline uses its own message without the delay, whatever
     * the value.
     */
    public void setPingDelay(long pingDelay) {
        this.pingDelay = pingDelay;
        if ("无网络".equals(networkType)) {
            pingTip = new SpanBuilder(activity.getString(R.string.wx_server_high_ping1))
                    .appendSpan(activity.getString(R.string.wx_check_network),
                            new UnderlineSpan(), new ForegroundColorSpan(0xFF00B9FF))
                    .append(activity.getString(R.string.wx_server_high_ping2));
        } else if (Math.abs(this.pingDelay) > 1000) {
            pingTip = new SpanBuilder(activity.getString(R.string.wx_server_high_ping3, this.pingDelay))
                    .appendSpan(activity.getString(R.string.wx_check_network),
                            new UnderlineSpan(), new ForegroundColorSpan(0xFF00B9FF))
                    .append(activity.getString(R.string.wx_server_high_ping2));
        } else {
            pingTip = null;
        }
    }

}
