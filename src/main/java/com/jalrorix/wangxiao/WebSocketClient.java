/*
 * Process-wide singleton wrapping one WsManager websocket and forwarding its events to a single
 * callback. connect builds the manager on first use inside an Observable. It turns each status
 * callback into a typed WsMessage for the callback's onMessage, and a failure without a response
 * ends the stream through onError. disconnect disposes the subscription and drops the manager.
 * sendMessage does nothing while no manager exists.
 */
package com.jalrorix.wangxiao;

import android.content.Context;

import com.rabtman.wsmanager.WsManager;
import com.rabtman.wsmanager.listener.WsStatusListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import support.namibox.util.AppLogger;
import support.namibox.util.HttpUtil;

public class WebSocketClient {

    private WsManager wsManager;
    private Disposable disposable;
    private WebSocketCallback callback;

    /**
     * Created by getInstance, which checks again inside the lock before constructing.
     */
    private static WebSocketClient instance;
    /**
     * Zero-length array used only as a monitor.
     */
    private static final byte[] lock = new byte[0];

    private WebSocketClient() {
    }

    /**
     * Disposing first makes a later onFailure only log instead of emitting. Dropping the manager
     * makes the next connect build a new one.
     */
    public void disconnect() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (wsManager != null) {
            AppLogger.logDebug("关闭websocket");
            wsManager.stopConnect();
            wsManager = null;
        }
    }

    public static WebSocketClient getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new WebSocketClient();
                }
            }
        }
        return instance;
    }

    /**
     * Observable.create calls onSubscribe before the source body, so disposable is set before
     * startConnect runs.
     */
    public void connect(final Context context, final String url) {
        Observable.create(new ObservableOnSubscribe<WsMessage>() {
            @Override
            public void subscribe(final ObservableEmitter<WsMessage> emitter) throws Exception {
                // An existing manager is reused, so the url and context of a later connect take
                // effect only after disconnect or a failure that ends the stream.
                if (wsManager == null) {
                    OkHttpClient client = HttpUtil.getInstance().newBuilder(false, false)
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .build();
                    wsManager = new WsManager.Builder(context)
                            .wsUrl(url)
                            .needReconnect(false)
                            .client(client)
                            .build();
                    // Captured so a failure clears the field only while it still holds this
                    // manager.
                    final WsManager manager = wsManager;
                    // message types: 0 open, 1 message, 2 closing, 3 closed, 4 reconnect, 5 failure
                    wsManager.setWsStatusListener(new WsStatusListener() {

                        @Override
                        public void onOpen(Response response) {
                            emitter.onNext(new WsMessage(0, 0, "response headers=\n" + response.headers()));
                        }

                        @Override
                        public void onMessage(String text) {
                            // Texts of 5,000 characters or more are logged by length only.
                            if (text != null && text.length() >= 5000) {
                                AppLogger.logDebug("<<<<<接收Message，太长不全部显示，length:" + text.length());
                            } else {
                                AppLogger.logDebug("<<<<<接收Message: " + text);
                            }
                            emitter.onNext(new WsMessage(1, 0, text));
                        }

                        @Override
                        public void onClosing(int code, String reason) {
                            emitter.onNext(new WsMessage(2, code, reason));
                        }

                        @Override
                        public void onClosed(int code, String reason) {
                            emitter.onNext(new WsMessage(3, code, reason));
                        }

                        @Override
                        public void onFailure(Throwable t, Response response) {
                            // After disconnect the failure is only logged. With a response it
                            // becomes a type 5 message and the stream stays open. Without one, the
                            // manager is dropped and onError ends the stream.
                            if (!disposable.isDisposed()) {
                                if (response != null) {
                                    emitter.onNext(new WsMessage(5, response.code(), response.message()));
                                } else {
                                    if (wsManager == manager) {
                                        wsManager = null;
                                    }
                                    emitter.onError(t);
                                }
                            } else {
                                AppLogger.logException(t, "onFailure");
                            }
                        }

                        @Override
                        public void onReconnect() {
                            emitter.onNext(new WsMessage(4, 0, null));
                        }
                    });
                }
                AppLogger.logDebug("开启websocket：" + url);
                wsManager.startConnect();
            }
        }).subscribe(new Observer<WsMessage>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(WsMessage wsMessage) {
                if (callback != null) {
                    callback.onMessage(wsMessage);
                }
            }

            // After this the stream is finished, so further events need a new connect.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Messages are dropped before connect, after disconnect, or after a failure without a
     * response.
     */
    public void sendMessage(String message) {
        if (wsManager == null) {
            return;
        }
        AppLogger.logDebug(">>>>>发送Message: " + message);
        wsManager.sendMessage(message);
    }

    public void setCallback(WebSocketCallback callback) {
        this.callback = callback;
    }

    public interface WebSocketCallback {
        void onMessage(WsMessage message);

        void onError(Throwable e);
    }
}
