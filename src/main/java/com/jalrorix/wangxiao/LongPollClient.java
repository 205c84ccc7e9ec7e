/*
 * Gets messages from a server through repeated requests, each carrying the timeout, the user's
 * watching value and the highest message id seen so far. Every parsed JSON array goes to a
 * listener on the main thread. One shared instance comes from getInstance; setUser, and in
 * practice setTimeout and setListener, are called before startPolling, and stopPolling ends the
 * loop. lastMessageId is raised on the io thread from each response and read by the next request.
 */
package com.jalrorix.wangxiao;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrorix.wangxiao.bean.Races;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import support.namibox.tools.ApiStringLoader;
import support.namibox.util.AppLogger;

/**
 * 轮询方式的服务器接收
 */
public class LongPollClient {

    /**
     * Both callbacks run on the Android main thread because of observeOn in startPolling.
     */
    public interface LongPollListener {
        void onMessages(JsonArray messages);
        void onError(Throwable error);
    }

    /**
     * Parameters are appended starting with "&", so the base URL must already carry a query
     * string.
     */
    private String url; // 服务器地址
    /**
     * Sent as the timeout parameter; it stays 0 until setTimeout is called.
     */
    private int timeout; //超时时间
    /**
     * Sent as last-message-id and raised to the largest id in each response. setLastMessageId lets
     * a caller resume from a known id.
     */
    private long lastMessageId = 0L; // 上次收到的消息id
    private Races.User user;
    /**
     * Assigned in onSubscribe. stopPolling uses it to cancel the repeat and retry loop.
     */
    private Subscription subscription;
    private LongPollListener listener;

    private LongPollClient() {

    }


    /**
     * Cancelling ends the whole repeat and retry chain. Nulling the field makes a second call do
     * nothing.
     */
    public void stopPolling(){
        if(this.subscription != null){
            this.subscription.cancel();
            this.subscription = null;
        }
    }

    private static LongPollClient instance;
    private static final byte[] lock = new byte[0];

    /**
     * The instance is created lazily. The second null check, made under the lock, stops two
     * threads that both passed the first check from each building an instance.
     */
    public static LongPollClient getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LongPollClient();
                }
            }
        }

        return instance;
    }

    public void setListener(LongPollListener listener) {
        this.listener = listener;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setLastMessageId(long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setUser(Races.User user) {
        this.user = user;
    }

    /**
     * Each subscription does one request. repeatWhen subscribes again after completion, so
     * requests run back to back. retryWhen subscribes again one second after a failure, so request
     * errors are logged and retried rather than passed to the subscriber. Each call cancels any
     * earlier loop, starts a new loop and replaces the stored subscription.
     */
    public void startPolling(String url){
        stopPolling();
        this.url = url;
       Flowable.create(new FlowableOnSubscribe<JsonArray>() {
            @Override
            public void subscribe(FlowableEmitter<JsonArray> emitter) throws Exception {
                // The URL is rebuilt on every subscription, so each repeat sends the current
                // lastMessageId. user must be set first; a null user throws here, and retryWhen
                // then logs and retries every second.
                String url = LongPollClient.this.url + "&timeout=" + timeout + "&watching=" + user.watching + "&last-message-id=" + lastMessageId;
                String respstr = ApiStringLoader.fetchString(url);
                // The response must parse as a JSON array. Anything else throws, and the request
                // is retried after one second.
                JsonArray messages = new JsonParser().parse(respstr).getAsJsonArray();
                for (int i = 0; i < messages.size(); i++) {
                    JsonObject it = messages.get(i).getAsJsonObject();
                    // A message without an id counts as 0, which never lowers the maximum.
                    // Example: a stored 3 and ids 5 and 7 leave 7.
                    long messageId = it.has("id") ? it.get("id").getAsLong() : 0L;
                    lastMessageId = Math.max(lastMessageId, messageId);
                }
                emitter.onNext(messages);
                // Completing right after one item is what makes repeatWhen start the next request.
                emitter.onComplete();
            }
        },BackpressureStrategy.LATEST)
                .repeatWhen(new Function<Flowable<Object>, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(Flowable<Object> objectFlowable) throws Exception {
                        return objectFlowable.map(new Function<Object, Object>() {
                            @Override
                            public Object apply(Object o) throws Exception {
                                AppLogger.logDebug("repeat poll");
                                return o;
                            }
                        });
                    }
                }).retryWhen(new Function<Flowable<Throwable>, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(Flowable<Throwable> throwableFlowable) throws Exception {
                        return throwableFlowable.map(new Function<Throwable, Throwable>() {
                            @Override
                            public Throwable apply(Throwable throwable) throws Exception {
                                AppLogger.logException(throwable, "retry after 1s");
                                return throwable;
                            }
                        }).delay(1, TimeUnit.SECONDS);
                    }
                }).takeUntil(new Predicate<JsonElement>() {
                    @Override
                    public boolean test(JsonElement jsonElement) throws Exception {
                        // Always false, so this step never ends the stream; only cancelling the
                        // subscription does.
                        return false;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonArray>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        subscription = s;
                        // Requesting Integer.MAX_VALUE lets every poll result through without
                        // waiting for further requests.
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(JsonArray messages) {
                        AppLogger.logDebug("longpoll onNext");
                        if(listener != null){
                            listener.onMessages(messages);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        AppLogger.logDebug("onError:" + t);
                        if(listener != null){
                            listener.onError(t);
                        }
                    }

                    @Override
                    public void onComplete() {
                        AppLogger.logDebug("onComplete");
                    }
                });
    }

}
