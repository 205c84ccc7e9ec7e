/*
 * Keeps one cached Retrofit and one cached BaseApi proxy, and rebuilds each lazily once it no
 * longer matches the current base URL or shared OkHttp client. getBaseApi with a class makes a new
 * proxy on every call. The no-argument getBaseApi reuses its proxy until retrofit() returns a
 * different instance. Both retrofit() and the no-argument getBaseApi synchronise on the class, so
 * the staleness checks and rebuilds do not interleave. Calls return RxJava 2 Observable or
 * Flowable, except commonStringGet, which returns a plain Call.
 */
package support.namibox.commonlib.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import support.jalrorix.commonlib.model.BaseNetResult;
import support.jalrorix.commonlib.model.OssToken;
import support.jalrorix.util.AppContextHolder;
import support.namibox.util.HttpUtil;

/**
 * Retrofit services on the SDK's OkHttp client. Relative paths resolve against
 * AppContextHolder.getBaseUrl(); most calls take absolute or server-given URLs.
 */
public class ApiHandler {
    /**
     * The Retrofit built last; it is checked against the current base URL and client on every
     * access.
     */
    private static Retrofit retrofit;
    private static BaseApi baseApi;
    /**
     * The Retrofit that baseApi was created from, kept to detect when baseApi is stale.
     */
    private static Retrofit baseApiRetrofit;

    public interface BaseApi {
        @GET
        Observable<JsonObject> commonJsonGet(@Url String url);

        @GET
        Observable<JsonElement> commonJsonElementGet(@Url String url);

        /**
         * Returns a Call, so the caller executes it and reads the raw body.
         */
        @GET
        Call<ResponseBody> commonStringGet(@Url String url);

        /**
         * Fields are sent form-encoded; Retrofit rejects a null key or value in the map.
         */
        @FormUrlEncoded
        @POST
        Observable<JsonObject> commonFieldPost(@Url String url, @FieldMap Map<String, Object> fields);

        @FormUrlEncoded
        @POST
        Flowable<JsonObject> commonFieldPost2(@Url String url, @FieldMap Map<String, Object> fields);

        /**
         * A POST with no body.
         */
        @POST
        Observable<JsonElement> commonJsonPost(@Url String url);

        @POST
        Observable<JsonElement> commonJsonPost(@Url String url, @Body JsonElement body);

        @POST
        Flowable<JsonElement> commonJsonElementPost(@Url String url, @Body JsonElement body);

        @POST
        Observable<ResponseBody> commonRequest(@Url String url, @Body JsonElement body);

        /**
         * A temporary OSS credential for objectKey; null parameters are left out.
         */
        @GET("btob/oss_utoken")
        Flowable<OssToken> getOssUtoken(@Query("objectKey") String objectKey, @Query("book_id") String bookId,
                                        @Query("share_image") String shareImage, @Query("hcm") String hcm);

        /**
         * A relative path, so it resolves against whatever base URL the current Retrofit was built
         * with.
         */
        @POST("vschool/report_cdn_info")
        Flowable<BaseNetResult> uploadCdnInfo(@Body JsonObject info);
    }

    public static synchronized BaseApi getBaseApi() {
        Retrofit current = retrofit();
        // The comparison is by reference, so any rebuilt Retrofit leads to a new proxy, even one
        // with equal settings.
        if (baseApi == null || current != baseApiRetrofit) {
            baseApi = current.create(BaseApi.class);
            baseApiRetrofit = current;
        }
        return baseApi;
    }

    public static <T> T getBaseApi(Class<T> service) {
        return retrofit().create(service);
    }

    /**
     * Built again when the base URL or the shared client has changed.
     */
    private static synchronized Retrofit retrofit() {
        String baseUrl = AppContextHolder.getBaseUrl();
        // Retrofit requires the base URL to end in '/', so getBaseUrl must supply one that does.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)
                || retrofit.callFactory() != HttpUtil.HttpClientProvider.getClient()) {
            // Replacing the client in HttpClientProvider also triggers a rebuild, because
            // callFactory is compared by reference.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(HttpUtil.HttpClientProvider.getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
