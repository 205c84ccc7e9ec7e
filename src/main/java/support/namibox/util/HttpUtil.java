/*
 * Keeps one process-wide OkHttpClient in HttpClientProvider and hands out builders derived from
 * it. When init is called, it records the User-Agent, its domain and the base URL, then builds the
 * client, with a cache if one is given. If init has not run, getClient builds a plain client on
 * first use. Every client built here carries an interceptor that reads the provider's current
 * User-Agent fields at request time.
 */
package support.namibox.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The shared OkHttp set-up of the classroom SDK.
 */
public class HttpUtil {
    /**
     * Created eagerly at class load; HttpUtil holds no state of its own.
     */
    private static final HttpUtil instance = new HttpUtil();

    private HttpUtil() {
    }

    public static HttpUtil getInstance() {
        return instance;
    }

    /**
     * A builder over the shared client's connection pool, dispatcher and User-Agent rule, with
     * its own redirect and retry choices.
     */
    public OkHttpClient.Builder newBuilder(boolean followRedirects, boolean retryOnConnectionFailure) {
        // getClient may build the default client here if init has not run. A later init replaces
        // the shared client but not builders already handed out.
        return HttpClientProvider.getClient().newBuilder()
                .followRedirects(followRedirects)
                .followSslRedirects(followRedirects)
                .retryOnConnectionFailure(retryOnConnectionFailure);
    }

    /**
     * The API base URL given to init, without its trailing slash.
     */
    public String getBaseUrl() {
        String url = HttpClientProvider.getInstance().baseUrl;
        // Returns an empty string before init, or when init was given null.
        if (url == null) {
            return "";
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static class HttpClientProvider {
        private static final HttpClientProvider provider = new HttpClientProvider();

        private OkHttpClient client;
        private String userAgent;
        private String userAgentDomain;
        private String baseUrl;

        public static HttpClientProvider getInstance() {
            return provider;
        }

        /**
         * @param cache           HTTP cache, or null for none
         * @param userAgent       User-Agent sent to hosts under userAgentDomain
         * @param userAgentDomain domain whose hosts get the User-Agent
         * @param baseUrl         the API base URL
         */
        public synchronized void init(Context context, Cache cache, String userAgent, String userAgentDomain, String baseUrl) {
            this.userAgent = userAgent;
            this.userAgentDomain = userAgentDomain;
            this.baseUrl = baseUrl;
            // The new client replaces any earlier one. Clients already handed out keep their own
            // settings, but their interceptor still reads the fields set above.
            OkHttpClient.Builder builder = newBaseBuilder();
            if (cache != null) {
                builder.cache(cache);
            }
            client = builder.build();
        }

        public static synchronized OkHttpClient getClient() {
            if (provider.client == null) {
                provider.client = provider.newBaseBuilder().build();
            }
            return provider.client;
        }

        private OkHttpClient.Builder newBaseBuilder() {
            return new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // The header is set only when a User-Agent is known and the host
                            // passes isUnderDomain; all other requests go out untouched.
                            if (!TextUtils.isEmpty(userAgent) && isUnderDomain(request.url().host())) {
                                request = request.newBuilder().header("User-Agent", userAgent).build();
                            }
                            return chain.proceed(request);
                        }
                    });
        }

        private boolean isUnderDomain(String host) {
            if (TextUtils.isEmpty(userAgentDomain)) {
                // An empty domain means every host gets the User-Agent.
                return true;
            }
            // The dot prefix limits the match to the domain and its subdomains: with domain
            // "d.org", "api.d.org" matches but "xd.org" does not.
            return host.equals(userAgentDomain) || host.endsWith("." + userAgentDomain);
        }
    }
}
