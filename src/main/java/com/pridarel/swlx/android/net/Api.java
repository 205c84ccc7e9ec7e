package com.pridarel.swlx.android.net;

import com.pridarel.swlx.android.util.GsonUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口，ApiService 中的地址都是完整地址
 */
public class Api {
    private static final String BASE_URL = "http://backend.example/";
    private static volatile Api instance;

    public ApiService service;

    private Api() {
        service = createRetrofit(30).create(ApiService.class);
    }

    public static Api getInstance() {
        if (instance == null) {
            synchronized (Api.class) {
                if (instance == null) {
                    instance = new Api();
                }
            }
        }
        return instance;
    }

    /**
     * OkHttp client for the app's servers; the timeouts are in seconds.
     */
    public static OkHttpClient createClient(int timeoutSeconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(new HostInterceptor())
                .build();
    }

    /**
     * Retrofit with Gson and RxJava2 over createClient.
     */
    static Retrofit createRetrofit(int timeoutSeconds) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(createClient(timeoutSeconds))
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.buildGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Sends requests for the app's hosts to the server named by UrlConfig.getApiBase(), keeping
     * path and query. Without that setting requests go out unchanged.
     */
    static class HostInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String base = UrlConfig.getApiBase();
            HttpUrl target = base == null ? null : HttpUrl.parse(base);
            HttpUrl url = request.url();
            if (target != null && UrlConfig.APP_HOSTS.contains(url.host())) {
                HttpUrl newUrl = url.newBuilder()
                        .scheme(target.scheme())
                        .host(target.host())
                        .port(target.port())
                        .build();
                request = request.newBuilder().url(newUrl).build();
            }
            return chain.proceed(request);
        }
    }
}
