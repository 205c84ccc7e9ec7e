// Stand-in for the live-classroom SDK's servers (its HTTP API, the lesson websocket, the race long-poll and the OSS upload), not rebuilt: a plain loopback server that lets the SDK's code run.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * One HTTPS server on 127.0.0.1 for everything the classroom SDK calls under
 * https://&lt;AnswerCache host&gt;/, and for the links it hands out (room links, review items,
 * races, the websocket, media). Seeded from the "live" section of stubs/standin/seed.json; what
 * clients send is kept in memory, so later reads show it.
 */
public final class LiveClassServer extends Dispatcher {
    static final TimeZone BEIJING = TimeZone.getTimeZone("GMT+8:00");
    private static final String BUCKET = "standin-oss";
    private static final String SERVER_CLASS = "okhttp3.mockwebserver.MockWebServer";
    private static final Logger SERVER_LOG = Logger.getLogger(SERVER_CLASS);
    private static LiveClassServer instance;

    final Object lock = new Object();
    /**
     * okhttp's MockWebServer. It extends JUnit's ExternalResource, which only the test class path
     * holds, so it is driven by reflection.
     */
    private final Object server = Class.forName(SERVER_CLASS).getConstructor().newInstance();
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "live-class-teacher");
            thread.setDaemon(true);
            return thread;
        }
    });
    final JsonObject seed;
    final String base;
    long startedAt = System.currentTimeMillis() / 1000 * 1000;

    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<Long, JsonObject> classes = new LinkedHashMap<>();
    final Map<Integer, JsonObject> exercises = new LinkedHashMap<>();
    final Map<Long, LiveRoom> rooms = new LinkedHashMap<>();
    /** Session token handed out in links and the websocket url, to user id. */
    final Map<String, Long> tokens = new HashMap<>();
    /** The SDK sends no cookie, so schedule arguments go to the user who signed in last. */
    private long signedInUser;
    private final Map<String, JsonObject> ossGrants = new HashMap<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    /** What clients reported: logs, captures, evaluations, hang reports, PC hand-overs, CDN reports. */
    final JsonObject received = new JsonObject();

    private LiveClassServer(String seedText) throws Exception {
        SERVER_LOG.setLevel(Level.WARNING);
        serverCall("setProtocols", new Class<?>[]{List.class}, Arrays.asList(Protocol.HTTP_1_1));
        Tls.trustInJvm();
        serverCall("useHttps", new Class<?>[]{SSLSocketFactory.class, boolean.class}, Tls.serverCertificates().sslSocketFactory(), false);
        serverCall("setDispatcher", new Class<?>[]{Dispatcher.class}, this);
        serverCall("start", new Class<?>[]{InetAddress.class, int.class}, InetAddress.getByName("127.0.0.1"), 0);
        base = "https://127.0.0.1:" + port();
        seed = new JsonParser().parse(seedText.replace("{base}", base)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            users.put(user.get("id").getAsLong(), user);
        }
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            classes.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("exercises")) {
            exercises.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("schedules")) {
            LiveRoom room = new LiveRoom(this, e.getAsJsonObject());
            rooms.put(room.id, room);
        }
        for (String key : new String[]{"logs", "captures", "evaluations", "hangs", "token_fires", "cdn", "uploads", "checks"}) {
            received.add(key, new JsonArray());
        }
    }

    /**
     * Starts the server once and returns "127.0.0.1:port", the value for the SDK's AnswerCache
     * host. The seed is the "live" object of seed.json, read from the class path (/standin/) or
     * else from stubs/standin in the working directory. The JVM trust store is set to trust the
     * server's certificate.
     */
    public static synchronized String start() throws Exception {
        if (instance == null) {
            String text;
            try (InputStream in = LiveClassServer.class.getResourceAsStream("/standin/seed.json")) {
                text = in != null ? new String(readAll(in), StandardCharsets.UTF_8)
                        : new String(Files.readAllBytes(new File("stubs/standin/seed.json").toPath()), StandardCharsets.UTF_8);
            }
            instance = new LiveClassServer(new JsonParser().parse(text).getAsJsonObject().get("live").toString());
        }
        return "127.0.0.1:" + instance.port();
    }

    private Object serverCall(String method, Class<?>[] types, Object... args) throws Exception {
        return server.getClass().getMethod(method, types).invoke(server, args);
    }

    private int port() throws Exception {
        return (Integer) serverCall("getPort", new Class<?>[0]);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A lesson's start: minutes_from_now counts whole minutes from the start of this server, but
     * not back past today's midnight, so that just after it the lesson under way is still today's;
     * day and time ("HH:mm") give a day offset and a local clock time.
     */
    long timeOf(JsonObject def) {
        if (def.has("minutes_from_now")) {
            return Math.max(parse("yyyy-MM-dd", format("yyyy-MM-dd", startedAt, TimeZone.getDefault()), TimeZone.getDefault()),
                    (startedAt / 60000 + def.get("minutes_from_now").getAsLong()) * 60000);
        }
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(startedAt);
        calendar.add(java.util.Calendar.DAY_OF_MONTH, def.get("day").getAsInt());
        String[] time = def.get("time").getAsString().split(":");
        calendar.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        calendar.set(java.util.Calendar.MINUTE, Integer.parseInt(time[1]));
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static synchronized void stop() throws Exception {
        if (instance != null) {
            for (LiveRoom room : instance.rooms.values()) {
                room.close();
            }
            instance.timer.shutdownNow();
            instance.serverCall("shutdown", new Class<?>[0]);
            instance = null;
        }
    }

    /**
     * The teacher's control: moves the lesson of scheduleId to stage index now, as the teacher's
     * console does, and tells every connected client.
     */
    public static void enterStage(long scheduleId, int index) {
        LiveClassServer s = instance;
        synchronized (s.lock) {
            s.rooms.get(scheduleId).enterStage(index);
        }
    }

    /**
     * Returns the server to its seed as if it started now: the lessons, their clocks and rooms,
     * the sessions and what clients reported.
     */
    public static void reset() {
        LiveClassServer s = instance;
        synchronized (s.lock) {
            for (LiveRoom room : s.rooms.values()) {
                room.close();
            }
            s.rooms.clear();
            s.tokens.clear();
            s.signedInUser = 0;
            s.startedAt = System.currentTimeMillis() / 1000 * 1000;
            for (JsonElement e : s.seed.getAsJsonArray("schedules")) {
                LiveRoom room = new LiveRoom(s, e.getAsJsonObject());
                s.rooms.put(room.id, room);
            }
            for (String key : new String[]{"logs", "captures", "evaluations", "hangs", "token_fires", "cdn", "uploads", "checks"}) {
                s.received.add(key, new JsonArray());
            }
        }
    }

    /** The teacher's control: starts the races of scheduleId now instead of at their time. */
    public static void startRaces(long scheduleId) {
        LiveClassServer s = instance;
        synchronized (s.lock) {
            for (LiveRace race : s.rooms.get(scheduleId).races) {
                race.startNow();
            }
        }
    }

    /** A copy of what the server holds for a schedule and what clients reported. */
    public static JsonObject state(long scheduleId) {
        LiveClassServer s = instance;
        synchronized (s.lock) {
            JsonObject state = s.rooms.get(scheduleId).state();
            state.add("received", s.received.deepCopy());
            return state;
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String method = request.getMethod();
        try {
            synchronized (lock) {
                if (path.startsWith("/vschool/race/")) {
                    return LiveRace.dispatch(this, request, url);
                }
                if (path.startsWith("/vschool/verify/")) {
                    return LiveVerify.dispatch(this, request, url);
                }
                if (path.startsWith("/vschool/room/") || path.startsWith("/vschool/review/") || path.startsWith("/vschool/ws/")) {
                    String[] parts = path.split("/");
                    LiveRoom room = rooms.get(Long.parseLong(parts[3]));
                    Long user = tokens.get(url.queryParameter("token"));
                    if (room == null || user == null || !room.isMember(user)) {
                        return json(403, fail("登录已失效，请重新进入课堂"));
                    }
                    String name = parts.length > 4 ? parts[4] : "";
                    if (parts[2].equals("ws")) {
                        return new MockResponse().withWebSocketUpgrade(room.socketListener(user));
                    }
                    if (parts[2].equals("review")) {
                        return room.review(name, user, request);
                    }
                    return room.link(name, parts.length > 5 ? parts[5] : null, user, request, url);
                }
                if (path.startsWith("/" + BUCKET + "/")) {
                    return oss(request, path.substring(BUCKET.length() + 2));
                }
                switch (method + " " + path) {
                    case "POST /btob/vschool_class/login":
                        return json(200, login(form(request)));
                    case "GET /btob/vschool_class/student_class_schedule":
                        return json(200, scheduleList(url));
                    case "GET /btob/vschool_class/query_schedule_args":
                        return json(200, scheduleArgs(url.queryParameter("schedule_id")));
                    case "POST /btob/oss_token":
                        return json(200, ossToken(form(request)));
                    case "GET /btob/oss_utoken":
                        return json(200, grant(url.queryParameter("objectKey"), "app"));
                    case "GET /vschool/save_log":
                        return json(200, saveLog(url.queryParameter("image_dir"), "手动上报"));
                    case "POST /vschool/save_log": {
                        JsonObject body = body(request);
                        return json(200, saveLog(body.get("image_dir").getAsString(), body.get("log_type").getAsString()));
                    }
                    case "GET /vschool/save_capture":
                        return json(200, saveCapture(url));
                    case "POST /vschool/evaluation_results_upload":
                        return json(200, record("evaluations", body(request).getAsJsonObject("save_value")));
                    case "POST /vschool/report_user_hang_status/":
                        return json(200, reportHang(body(request)));
                    case "POST /vschool/report_cdn_info":
                        return json(200, record("cdn", body(request)));
                    case "GET /api/app/video_route":
                        return json(200, seed.get("video_route"));
                    case "GET /api/app/video-size":
                        return json(200, videoSize(url.queryParameter("video")));
                    case "GET /auth/token_fire":
                        return json(200, tokenFire(url));
                    case "GET /vschool/video":
                        return video(request, url);
                }
                if (method.equals("GET") && path.matches("/api/vschool/class/[^/]+/lesson/\\d+/evaluation_data")) {
                    String[] parts = path.split("/");
                    return json(200, evaluationData(parts[4], Long.parseLong(parts[6])));
                }
                if (method.equals("GET") && path.matches("/vschool/img/\\w+\\.png")) {
                    return media("image/png", Media.png(path.hashCode() & 0xffffff));
                }
                if (method.equals("GET") && path.matches("/vschool/audio/\\w+\\.wav")) {
                    return media("audio/wav", Media.wav(220 + Math.abs(path.hashCode() % 440)));
                }
                if (method.equals("GET") && path.startsWith("/vschool/homework/")) {
                    return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                            .setBody("<html><body><h3>" + path.substring(18) + "</h3></body></html>");
                }
                return json(404, fail("接口不存在：" + method + " " + path));
            }
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            return json(400, fail("请求参数错误：" + e));
        }
    }

    // ---- sign-in and schedules

    private JsonObject login(Map<String, String> form) {
        boolean knownCode = false;
        for (JsonElement code : seed.getAsJsonArray("app_codes")) {
            knownCode |= code.getAsString().equals(form.get("app_code"));
        }
        if (!"app_code_login".equals(form.get("login_type")) || !knownCode) {
            return fail("app_code无效");
        }
        if (!"学生".equals(form.get("type"))) {
            return fail("用户类型错误");
        }
        String deviceId = form.get("dev_id");
        long time = Long.parseLong(form.get("time"));
        if (Math.abs(System.currentTimeMillis() / 1000 - time) > 600) {
            return fail("请求已过期，请校准手机时间");
        }
        if (deviceId == null || !md5(deviceId + (time + 1)).equalsIgnoreCase(form.get("sign"))) {
            return fail("签名错误");
        }
        String phone = new String(Base64.getDecoder().decode(form.get("phone_enc")), StandardCharsets.UTF_8);
        JsonObject user = null;
        for (JsonObject u : users.values()) {
            if (u.has("access_tokens") && u.get("phone").getAsString().equals(phone)) {
                user = u;
            }
        }
        if (user == null) {
            return fail("用户不存在");
        }
        boolean knownToken = false;
        for (JsonElement token : user.getAsJsonArray("access_tokens")) {
            knownToken |= ("Bearer " + token.getAsString()).equals(form.get("token"));
        }
        if (!knownToken) {
            return fail("token无效");
        }
        signedInUser = user.get("id").getAsLong();
        JsonObject data = new JsonObject();
        data.addProperty("user_id", signedInUser);
        data.addProperty("phonenum", phone);
        data.addProperty("name", user.get("name").getAsString());
        return succ(data);
    }

    private JsonObject scheduleList(HttpUrl url) {
        long userId = Long.parseLong(url.queryParameter("user_id"));
        if (!users.containsKey(userId)) {
            return fail("用户不存在");
        }
        TimeZone local = TimeZone.getDefault();
        String startAt = String.valueOf(url.queryParameter("start_at"));
        long firstDayStart = parse("yyyy-MM-dd", startAt.length() >= 10 ? startAt.substring(0, 10) : startAt, local);
        if (firstDayStart == 0) {
            firstDayStart = parse("yyyy-MM-dd", format("yyyy-MM-dd", System.currentTimeMillis(), local), local);
        }
        String days = url.queryParameter("days");
        long end = firstDayStart + (days == null ? 30 : Long.parseLong(days)) * 86400000L;
        Map<String, JsonArray> byDate = new java.util.TreeMap<>();
        for (LiveRoom room : rooms.values()) {
            if (room.isMember(userId) && room.classStart >= firstDayStart && room.classStart < end) {
                String date = format("yyyy-MM-dd", room.classStart, local);
                byDate.computeIfAbsent(date, k -> new JsonArray()).add(room.entity());
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> day : byDate.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("date", day.getKey());
            item.add("schedules", day.getValue());
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return succ(data);
    }

    private JsonObject scheduleArgs(String scheduleId) {
        if (signedInUser == 0) {
            return fail("请先登录");
        }
        LiveRoom room = scheduleId == null ? null : rooms.get(Long.parseLong(scheduleId));
        if (room == null || !room.isMember(signedInUser)) {
            return fail("课程不存在");
        }
        JsonObject data = new JsonObject();
        data.add("args", room.args(tokenFor(signedInUser)));
        return succ(data);
    }

    String tokenFor(long userId) {
        for (Map.Entry<String, Long> e : tokens.entrySet()) {
            if (e.getValue() == userId) {
                return e.getKey();
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    // ---- object storage

    private JsonObject ossToken(Map<String, String> form) {
        String devid = form.get("devid");
        long time = Long.parseLong(form.get("timestamp"));
        if (devid == null || !md5(devid + "btob" + (time + 10)).equalsIgnoreCase(form.get("token"))) {
            JsonObject result = new JsonObject();
            result.addProperty("retcode", "fail");
            result.addProperty("description", "token校验失败");
            return result;
        }
        JsonObject result = new JsonObject();
        result.addProperty("retcode", "success");
        result.add("data", grant("vschool/" + form.get("content_type") + "/" + devid + "/" + time, devid));
        return result;
    }

    /** A temporary credential for keys under objectKey, valid for one hour. */
    private JsonObject grant(String objectKey, String owner) {
        JsonObject grant = new JsonObject();
        grant.addProperty("errcode", 0);
        grant.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().substring(0, 8));
        grant.addProperty("AccessKeySecret", UUID.randomUUID().toString());
        grant.addProperty("SecurityToken", UUID.randomUUID().toString());
        grant.addProperty("Expiration", format("yyyy-MM-dd'T'HH:mm:ss'Z'", System.currentTimeMillis() + 3600000L, TimeZone.getTimeZone("UTC")));
        grant.addProperty("bucketName", BUCKET);
        grant.addProperty("objectKey", objectKey == null ? "vschool/app/" + owner : objectKey);
        grant.addProperty("endpoint", base);
        grant.addProperty("domain", base + "/" + BUCKET);
        ossGrants.put(grant.get("AccessKeyId").getAsString(), grant);
        return grant;
    }

    /** PUT stores an object signed with a granted credential (OSS header signature); GET reads it. */
    private MockResponse oss(RecordedRequest request, String key) throws Exception {
        if (request.getMethod().equals("GET")) {
            byte[] data = objects.get(key);
            return data == null ? ossError(404, "NoSuchKey") : media("application/octet-stream", data);
        }
        String auth = request.getHeader("Authorization");
        JsonObject grant = auth == null || !auth.startsWith("OSS ") ? null : ossGrants.get(auth.substring(4, auth.lastIndexOf(':')));
        if (grant == null) {
            return ossError(403, "InvalidAccessKeyId");
        }
        if (parse("yyyy-MM-dd'T'HH:mm:ss'Z'", grant.get("Expiration").getAsString(), TimeZone.getTimeZone("UTC")) < System.currentTimeMillis()
                || !grant.get("SecurityToken").getAsString().equals(request.getHeader("x-oss-security-token"))) {
            return ossError(403, "InvalidSecurityToken");
        }
        // OSS signs every x-oss- header, sorted by name, but this canonical string holds only
        // x-oss-security-token. A client that also signs other x-oss- headers, as OSS requires,
        // gets SignatureDoesNotMatch here. The Date header is only copied into the string and
        // never checked against the clock, while OSS rejects requests whose time is too far off.
        String canonical = "PUT\n" + nullToEmpty(request.getHeader("Content-MD5")) + "\n" + nullToEmpty(request.getHeader("Content-Type")) + "\n"
                + request.getHeader("Date") + "\nx-oss-security-token:" + request.getHeader("x-oss-security-token") + "\n/" + BUCKET + "/" + key;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(grant.get("AccessKeySecret").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signature = Base64.getEncoder().encodeToString(mac.doFinal(canonical.getBytes(StandardCharsets.UTF_8)));
        if (!auth.substring(auth.lastIndexOf(':') + 1).equals(signature)) {
            return ossError(403, "SignatureDoesNotMatch");
        }
        if (!key.startsWith(grant.get("objectKey").getAsString() + "/")) {
            return ossError(403, "AccessDenied");
        }
        byte[] data = request.getBody().readByteArray();
        objects.put(key, data);
        JsonObject upload = new JsonObject();
        upload.addProperty("key", key);
        upload.addProperty("size", data.length);
        received.getAsJsonArray("uploads").add(upload);
        return new MockResponse().setHeader("ETag", "\"" + md5(data).toUpperCase(Locale.US) + "\"");
    }

    private static MockResponse ossError(int code, String error) {
        // The error body carries only Code, while OSS error replies also give Message, RequestId
        // and HostId.
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/xml")
                .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + error + "</Code></Error>");
    }

    private JsonObject saveLog(String imageDir, String logType) {
        String key = imageDir.startsWith("/") ? imageDir.substring(1) : imageDir;
        if (!objects.containsKey(key)) {
            return fail("日志文件不存在：" + imageDir);
        }
        JsonObject log = new JsonObject();
        log.addProperty("image_dir", key);
        log.addProperty("log_type", logType);
        log.addProperty("size", objects.get(key).length);
        return record("logs", log);
    }

    private JsonObject saveCapture(HttpUrl url) {
        String key = url.queryParameter("image_dir").substring(1);
        if (!objects.containsKey(key)) {
            return fail("截图不存在");
        }
        JsonObject capture = new JsonObject();
        capture.addProperty("vs_class_id", Long.parseLong(url.queryParameter("vs_class_id")));
        capture.addProperty("milesson_item_id", Long.parseLong(url.queryParameter("milesson_item_id")));
        capture.addProperty("image_dir", key);
        return record("captures", capture);
    }

    private JsonObject record(String kind, JsonObject item) {
        received.getAsJsonArray(kind).add(item);
        return succ(new JsonObject());
    }

    private JsonObject reportHang(JsonObject body) {
        record("hangs", body);
        for (LiveRoom room : rooms.values()) {
            if (room.classId == body.get("vs_class_id").getAsLong() && room.lessonId == body.get("milesson_item_id").getAsLong()) {
                room.hang(signedInUser);
            }
        }
        return succ(new JsonObject());
    }

    private JsonObject tokenFire(HttpUrl url) {
        String token = url.queryParameter("token");
        String userId = url.queryParameter("user_id");
        if (!"vschool_pc".equals(url.queryParameter("action")) || token == null || !token.startsWith("http")) {
            return fail("二维码无效，请扫描电脑上的二维码");
        }
        if (userId == null || !users.containsKey(Long.parseLong(userId))) {
            return fail("用户不存在");
        }
        JsonObject fire = new JsonObject();
        fire.addProperty("token", token);
        fire.addProperty("user_id", Long.parseLong(userId));
        fire.addProperty("ws_url", url.queryParameter("ws_url"));
        received.getAsJsonArray("token_fires").add(fire);
        JsonObject result = new JsonObject();
        result.addProperty("retcode", "SUCC");
        result.addProperty("description", "已在电脑上进入课堂，手机端将退出");
        return result;
    }

    private JsonObject evaluationData(String classId, long lessonId) {
        for (LiveRoom room : rooms.values()) {
            if (String.valueOf(room.classId).equals(classId) && room.lessonId == lessonId && room.def.has("evaluation")) {
                JsonObject evaluation = room.def.getAsJsonObject("evaluation");
                JsonObject result = new JsonObject();
                result.addProperty("retcode", "SUCC");
                result.addProperty("title", evaluation.get("title").getAsString());
                result.addProperty("submit_text", evaluation.get("submit_text").getAsString());
                result.addProperty("data", evaluation.get("items").toString());
                return result;
            }
        }
        return fail("本课暂无评价");
    }

    // ---- media

    private JsonObject videoSize(String video) {
        JsonObject files = video == null ? null : seed.getAsJsonObject("videos").getAsJsonObject(video);
        if (files == null) {
            return fail("视频不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("size", Media.file(files.get("sd").getAsString()).length);
        result.addProperty("hd_size", Media.file(files.get("hd").getAsString()).length);
        result.addProperty("video_id", video);
        return result;
    }

    /**
     * The lesson recording (an MP4 file in stubs/standin that the seed names), in the size
     * video-size reports; vga=HD gives the larger file. Honours Range.
     */
    private MockResponse video(RecordedRequest request, HttpUrl url) {
        JsonObject files = seed.getAsJsonObject("videos").getAsJsonObject(String.valueOf(url.queryParameter("video")));
        if (files == null) {
            return json(404, fail("视频不存在"));
        }
        byte[] data = Media.file(files.get("HD".equals(url.queryParameter("vga")) ? "hd" : "sd").getAsString());
        int size = data.length;
        String range = request.getHeader("Range");
        if (range == null || !range.startsWith("bytes=")) {
            return media("video/mp4", data).setHeader("Accept-Ranges", "bytes");
        }
        String[] bounds = range.substring(6).split("-", -1);
        // Only a single range with a start is served. A suffix range such as bytes=-500 leaves
        // bounds[0] empty, this parse throws, and dispatch answers 400, where a server following
        // HTTP's range rules sends the last 500 bytes. A list such as bytes=0-1,5-9 puts "1,5" in
        // bounds[1] and also ends in 400.
        int from = Integer.parseInt(bounds[0]);
        int to = bounds[1].isEmpty() ? size - 1 : Math.min(size - 1, Integer.parseInt(bounds[1]));
        if (from >= size) {
            return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + size);
        }
        return media("video/mp4", Arrays.copyOfRange(data, from, to + 1)).setResponseCode(206)
                .setHeader("Content-Range", "bytes " + from + "-" + to + "/" + size).setHeader("Accept-Ranges", "bytes");
    }

    private static MockResponse media(String type, byte[] data) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(data));
    }

    // ---- helpers

    JsonObject expandExercises(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            list.add(exercises.get(id.getAsInt()).deepCopy());
        }
        JsonObject holder = new JsonObject();
        holder.add("exercises", list);
        return holder;
    }

    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    static JsonObject succ(JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("retcode", "SUCC");
        result.addProperty("description", "");
        result.add("data", data);
        return result;
    }

    static JsonObject fail(String description) {
        JsonObject result = new JsonObject();
        result.addProperty("retcode", "FAIL");
        result.addProperty("description", description);
        return result;
    }

    static Map<String, String> form(RecordedRequest request) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    static JsonObject body(RecordedRequest request) {
        String text = request.getBody().readUtf8();
        return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
    }

    static String format(String pattern, long millis, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format.format(new Date(millis));
    }

    static long parse(String pattern, String text, TimeZone zone) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(zone);
            return format.parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
