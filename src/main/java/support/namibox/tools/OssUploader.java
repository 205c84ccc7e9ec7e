/*
 * upload wraps put in a Flowable, so the blocking request runs on whatever scheduler subscribes.
 * put builds the string to sign from method, content type, date, the optional security token and
 * the bucket/key resource, signs it in sign with HMAC-SHA1, and sends the file with the signature
 * in Authorization. objectUrl picks between bucket-in-host and bucket-in-path addresses.
 */
package support.namibox.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Flowable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import support.jalrorix.commonlib.model.OssToken;
import support.namibox.commonlib.event.OssEvent;
import support.namibox.util.HttpUtil;

/**
 * Puts token.uploadFile to the object storage under token.objectKey, signed with the temporary
 * credentials in the token (OSS header signature, V1).
 */
public class OssUploader {
    private static final String CONTENT_TYPE = "application/octet-stream";

    /**
     * Emits one RESULT event when the object is stored; an HTTP failure ends the stream with an
     * error whose message starts with "[StatusCode]: " and the status.
     */
    public static Flowable<OssEvent> upload(Context context, final OssToken token) {
        return Flowable.fromCallable(new Callable<OssEvent>() {
            @Override
            public OssEvent call() throws Exception {
                return put(token);
            }
        });
    }

    private static OssEvent put(OssToken token) throws Exception {
        File file = token.uploadFile;
        // A missing file fails before any request is made.
        if (file == null || !file.exists()) {
            throw new IllegalArgumentException("upload file missing: " + file);
        }
        // The signed resource needs exactly one slash before the key, so a leading one is removed:
        // key "/a/b.jpg" in bucket "bkt" signs as "/bkt/a/b.jpg".
        String objectKey = token.objectKey.startsWith("/") ? token.objectKey.substring(1) : token.objectKey;
        String date = httpDate();
        // The empty line after PUT stands for the absent Content-MD5; content type and date must
        // equal the headers sent, or the server's own signature will not match.
        StringBuilder canonical = new StringBuilder("PUT\n\n").append(CONTENT_TYPE).append('\n').append(date).append('\n');
        if (!TextUtils.isEmpty(token.SecurityToken)) {
            // The security token is signed as an OSS header and is also sent as a header below.
            canonical.append("x-oss-security-token:").append(token.SecurityToken).append('\n');
        }
        canonical.append('/').append(token.bucketName).append('/').append(objectKey);

        Request.Builder request = new Request.Builder()
                .url(objectUrl(token.endpoint, token.bucketName, objectKey))
                .put(RequestBody.create(MediaType.parse(CONTENT_TYPE), file))
                .header("Date", date)
                .header("Authorization", "OSS " + token.AccessKeyId + ":" + sign(token.AccessKeySecret, canonical.toString()));
        if (!TextUtils.isEmpty(token.SecurityToken)) {
            request.header("x-oss-security-token", token.SecurityToken);
        }
        Response response = HttpUtil.HttpClientProvider.getClient().newCall(request.build()).execute();
        try {
            if (!response.isSuccessful()) {
                ResponseBody body = response.body();
                // The body is read here, before response.close in the finally block.
                throw new IllegalStateException("[StatusCode]: " + response.code() + " " + (body == null ? "" : body.string()));
            }
        } finally {
            response.close();
        }
        // The event carries token.objectKey as given, with any leading slash kept.
        return new OssEvent(token.objectKey, file, file.length());
    }

    /**
     * https://bucket.endpoint/key; an endpoint given as an IP address or localhost takes the
     * bucket in the path instead.
     */
    static HttpUrl objectUrl(String endpoint, String bucket, String objectKey) {
        // An endpoint without a scheme is taken as https.
        HttpUrl base = HttpUrl.get(endpoint.contains("://") ? endpoint : "https://" + endpoint);
        String host = base.host();
        // Path style for "localhost", hosts of digits and dots such as IPv4 addresses, and hosts
        // containing a colon such as IPv6 addresses.
        boolean pathStyle = host.equals("localhost") || host.matches("[0-9.]+") || host.contains(":");
        HttpUrl.Builder builder = base.newBuilder().encodedPath("/");
        if (pathStyle) {
            builder.addPathSegment(bucket);
        } else {
            builder.host(bucket + "." + host);
        }
        // Any path on the endpoint was dropped above; addPathSegments splits the key on "/" and
        // encodes each segment, so bucket "bkt", host "h" and key "a/b.jpg" give host "bkt.h" and
        // path "/a/b.jpg".
        return builder.addPathSegments(objectKey).build();
    }

    private static String httpDate() {
        // Locale.US and GMT give the RFC 1123 form the Date header needs, whatever the device's
        // language or time zone.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private static String sign(String secret, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
        // NO_WRAP keeps line breaks out of the Base64 signature placed in the Authorization
        // header.
        return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
