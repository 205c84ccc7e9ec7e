package com.pridarel.swlx.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentMyMessageBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.ResponseBean;
import com.pridarel.swlx.android.ui.activity.student.StudentMyMessageActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 学生登录后在后台定时查询未读消息，未读数增加时发通知，点开进入我的消息
 */
public class MessageService extends Service {
    private static final long POLL_SECONDS = 60;
    private static final String CHANNEL_ID = "message";
    private static final int NOTIFICATION_ID = 1001;

    private Disposable pollDisposable;
    /**
     * 已提醒过的未读数
     */
    private int notifiedCount = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (pollDisposable == null || pollDisposable.isDisposed()) {
            startPolling();
        }
        return START_NOT_STICKY;
    }

    private void startPolling() {
        pollDisposable = Observable.interval(0, POLL_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<ResponseBean<StudentMyMessageBean>>>() {
                    @Override
                    public ObservableSource<ResponseBean<StudentMyMessageBean>> apply(Long tick) {
                        int customerId = getSharedPreferences("login", MODE_PRIVATE).getInt("customerId", 0);
                        // 单次失败不影响下一次查询
                        return Api.getInstance().service
                                .appGetNoticeByCustomerId("userDataApi", "app_getNoticeByCustomerId", customerId)
                                .onErrorResumeNext(Observable.<ResponseBean<StudentMyMessageBean>>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<StudentMyMessageBean>>() {
                    @Override
                    public void accept(ResponseBean<StudentMyMessageBean> bean) {
                        if ("200".equals(bean.getCode()) && bean.getData() != null) {
                            onUnreadCount(bean.getData().getUnreadCount());
                        }
                    }
                });
    }

    private void onUnreadCount(int unreadCount) {
        if (unreadCount > notifiedCount) {
            showNotification(unreadCount);
        }
        notifiedCount = unreadCount;
    }

    private void showNotification(int unreadCount) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.my_message), NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        Intent intent = new Intent(this, StudentMyMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(getString(R.string.my_message))
                .setContentText("未读消息" + unreadCount + "条")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        try {
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, builder.build());
        } catch (SecurityException e) {
            // 未授予通知权限时不提醒
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
    }
}
