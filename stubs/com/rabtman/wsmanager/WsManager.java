// Stand-in for the WsManager library (com.rabtman.wsmanager, not served by Maven Central): only the members this project calls.
package com.rabtman.wsmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rabtman.wsmanager.listener.WsStatusListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One websocket connection over an OkHttpClient. Events go to the status listener on the main
 * thread. With reconnect on, a failed connection is tried again after a delay that grows with each
 * attempt.
 */
public class WsManager {

    private static final long RECONNECT_BASE_DELAY = 1000;
    private static final long RECONNECT_MAX_DELAY = 30000;

    private final String wsUrl;
    private final boolean needReconnect;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WsStatusListener statusListener;
    private WebSocket webSocket;
    private boolean manualClose;
    private int reconnectCount;

    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (statusListener != null) {
                statusListener.onReconnect();
            }
            connect();
        }
    };

    private WsManager(Builder builder) {
        wsUrl = builder.wsUrl;
        needReconnect = builder.needReconnect;
        client = builder.client != null ? builder.client : new OkHttpClient();
    }

    public void setWsStatusListener(WsStatusListener listener) {
        statusListener = listener;
    }

    public synchronized void startConnect() {
        manualClose = false;
        connect();
    }

    /** Closes with code 1000; no reconnect follows. */
    public synchronized void stopConnect() {
        manualClose = true;
        mainHandler.removeCallbacks(reconnectRunnable);
        if (webSocket != null) {
            webSocket.close(1000, "normal close");
            webSocket = null;
        }
    }

    /** Returns false when not connected or when the message could not be queued. */
    public synchronized boolean sendMessage(String message) {
        return webSocket != null && webSocket.send(message);
    }

    private synchronized void connect() {
        if (webSocket != null) {
            webSocket.cancel();
        }
        Request request = new Request.Builder().url(wsUrl).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, final Response response) {
                reconnectCount = 0;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (statusListener != null) {
                            statusListener.onOpen(response);
                        }
                    }
                });
            }

            @Override
            public void onMessage(WebSocket socket, final String text) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (statusListener != null) {
                            statusListener.onMessage(text);
                        }
                    }
                });
            }

            @Override
            public void onClosing(WebSocket socket, final int code, final String reason) {
                socket.close(code, reason);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (statusListener != null) {
                            statusListener.onClosing(code, reason);
                        }
                    }
                });
            }

            @Override
            public void onClosed(WebSocket socket, final int code, final String reason) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (statusListener != null) {
                            statusListener.onClosed(code, reason);
                        }
                    }
                });
            }

            @Override
            public void onFailure(WebSocket socket, final Throwable t, final Response response) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (statusListener != null) {
                            statusListener.onFailure(t, response);
                        }
                    }
                });
                scheduleReconnect();
            }
        });
    }

    /**
     * This stub retries without checking the network, unlike the library, which uses the builder's
     * context to skip the reconnect while the device is offline.
     */
    private synchronized void scheduleReconnect() {
        if (!needReconnect || manualClose) {
            return;
        }
        long delay = Math.min(RECONNECT_BASE_DELAY << Math.min(reconnectCount, 5), RECONNECT_MAX_DELAY);
        reconnectCount++;
        mainHandler.postDelayed(reconnectRunnable, delay);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static final class Builder {
        private String wsUrl;
        private boolean needReconnect = true;
        private OkHttpClient client;

        /** The context is not needed by this implementation. */
        public Builder(Context context) {
        }

        public Builder wsUrl(String url) {
            wsUrl = url;
            return this;
        }

        public Builder needReconnect(boolean reconnect) {
            needReconnect = reconnect;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
