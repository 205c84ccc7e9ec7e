package com.pridarel.swlx.android.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.pridarel.swlx.android.util.LogUtils;
import com.pridarel.swlx.android.util.NetWorkUtil;
import com.pridarel.swlx.android.util.ToastUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 请求回调：onStart(订阅) → onSuccess(数据) → onEnd(false)；出错时提示后 onEnd(true)；code 不为 "200" 时提示 message
 */
public abstract class MyConsumer<T> implements Observer<T> {
    protected Context mContext;

    public MyConsumer(Context context) {
        this.mContext = context;
    }

    protected abstract void onStart(Disposable disposable);

    protected abstract void onSuccess(T t);

    protected abstract void onEnd(boolean isError);

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(T t) {
        // 业务失败（code 不为 "200"）时提示服务器给出的信息
        if (t instanceof ResponseBean && !"200".equals(((ResponseBean<?>) t).getCode())
                && !TextUtils.isEmpty(((ResponseBean<?>) t).getMessage())) {
            ToastUtil.show(((ResponseBean<?>) t).getMessage());
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.i("request failed: " + e);
        ToastUtil.show(errorMessage(e));
        onEnd(true);
    }

    @Override
    public void onComplete() {
        onEnd(false);
    }

    private String errorMessage(Throwable e) {
        if (mContext != null && !NetWorkUtil.isNetConnected(mContext)) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof SocketTimeoutException) {
            return "请求超时，请稍后重试";
        }
        if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        return "请求失败，请稍后重试";
    }
}
