// Stand-in for one lesson of the live-classroom service (not rebuilt): the teacher's stage clock, the lesson websocket, the room links and the replay data.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Times are milliseconds after the lesson's start ("session time"), as the client counts them.
 * The stages follow one another by their max_duration; the teacher (a client's enter_stage, or
 * LiveClassServer.enterStage) can move to any stage, and the later ones follow from there.
 * Callers hold the server lock.
 */
final class LiveRoom {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    final LiveClassServer server;
    final JsonObject def;
    final long id;
    final long classId;
    final long lessonId;
    final long classStart;
    private final JsonObject cls;
    private final List<JsonObject> stages = new ArrayList<>();
    private int current;
    private ScheduledFuture<?> nextStage;
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, JsonObject> groups = new LinkedHashMap<>();
    private final Map<Long, WebSocket> sockets = new HashMap<>();
    private final List<JsonObject> answers = new ArrayList<>();
    private final Map<Long, Integer> flowersLeft = new HashMap<>();
    private final JsonObject surveys = new JsonObject();
    private final JsonArray reviewReports = new JsonArray();
    private final JsonArray clientEvents = new JsonArray();
    private final Set<String> claimedMedals = new LinkedHashSet<>();
    private final Random packetRandom;
    private int packetsLeft;
    private long packetAmountLeft;
    final List<LiveRace> races = new ArrayList<>();

    LiveRoom(LiveClassServer server, JsonObject def) {
        this.server = server;
        this.def = def;
        id = def.get("schedule_id").getAsLong();
        classId = def.get("class_id").getAsLong();
        lessonId = def.get("lesson_id").getAsLong();
        classStart = server.timeOf(def);
        cls = server.classes.get(classId);
        packetRandom = new Random(id);
        if (def.has("red_packets")) {
            packetsLeft = def.getAsJsonObject("red_packets").get("count").getAsInt();
            packetAmountLeft = def.getAsJsonObject("red_packets").get("total").getAsLong();
        }
        for (JsonElement e : cls.getAsJsonArray("users")) {
            JsonObject user = server.users.get(e.getAsLong()).deepCopy();
            user.remove("phone");
            user.remove("access_tokens");
            boolean student = "学生".equals(user.get("role").getAsString());
            for (String key : new String[]{"current_score", "finished_exercises_count", "correct_exercises_count", "correct_rate", "exercises_correct_rate",
                    "check_in_score", "flower_count", "hong_bao_count", "total_hong_bao_count", "praise_count", "class_score"}) {
                if (!user.has(key)) {
                    user.addProperty(key, 0);
                }
            }
            user.addProperty("rank_in_group", -1);
            user.addProperty("rank_in_class", -1);
            user.addProperty("allowed_to_hong_bao", student);
            user.addProperty("is_hang", false);
            user.add("praise_list", new JsonArray());
            users.put(user.get("id").getAsLong(), user);
            flowersLeft.put(user.get("id").getAsLong(), server.seed.get("flowers_per_user").getAsInt());
        }
        for (JsonElement e : cls.getAsJsonArray("groups")) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            groups.put(group.get("id").getAsLong(), group);
        }
        JsonArray defStages = def.getAsJsonArray("stages");
        long startAt = 0;
        for (int i = 0; i < defStages.size(); i++) {
            JsonObject stageDef = defStages.get(i).getAsJsonObject();
            JsonObject stage = new JsonObject();
            String name = stageDef.get("name").getAsString();
            stage.addProperty("name", name);
            stage.addProperty("display_name", name);
            stage.addProperty("index", i);
            stage.addProperty("version", "1");
            stage.addProperty("start_at", startAt);
            stage.addProperty("max_duration", stageDef.get("duration").getAsLong() * 1000);
            stage.addProperty("duration", stageDef.get("duration").getAsLong() * 1000);
            JsonObject content = stageDef.getAsJsonObject("content").deepCopy();
            if (content.has("exercises")) {
                content.add("exercises", server.expandExercises(content.getAsJsonArray("exercises")).get("exercises"));
            }
            if (name.equals("视频授课") || name.equals("课间休息")) {
                content.addProperty("url", videoUrl());
            }
            stage.add("content", content);
            stages.add(stage);
            startAt += stageDef.get("duration").getAsLong() * 1000;
        }
        long now = sessionTime();
        while (current < stages.size() - 1 && now >= stageEnd(current)) {
            current++;
        }
        if (def.has("races")) {
            for (JsonElement e : def.getAsJsonArray("races")) {
                races.add(new LiveRace(this, e.getAsJsonObject()));
            }
        }
        scheduleNextStage();
    }

    long sessionTime() {
        return System.currentTimeMillis() - classStart;
    }

    boolean isMember(long userId) {
        return users.containsKey(userId);
    }

    JsonObject user(long userId) {
        return users.get(userId);
    }

    private long stageEnd(int index) {
        return stages.get(index).get("start_at").getAsLong() + stages.get(index).get("max_duration").getAsLong();
    }

    private boolean ended() {
        return current == stages.size() - 1 && sessionTime() >= stages.get(current).get("start_at").getAsLong();
    }

    String videoUrl() {
        return server.base + "/vschool/video?video=" + def.get("video").getAsString();
    }

    private String link(String name, String token) {
        return server.base + "/vschool/room/" + id + "/" + name + "?token=" + token;
    }

    // ---- stage clock

    private void scheduleNextStage() {
        if (nextStage != null) {
            nextStage.cancel(false);
        }
        if (current < stages.size() - 1) {
            long delay = Math.max(0, stageEnd(current) - sessionTime());
            nextStage = server.timer.schedule(new Runnable() {
                @Override
                public void run() {
                    synchronized (server.lock) {
                        if (current < stages.size() - 1 && sessionTime() >= stageEnd(current)) {
                            moveTo(current + 1, stageEnd(current));
                        } else {
                            scheduleNextStage();
                        }
                    }
                }
            }, delay, TimeUnit.MILLISECONDS);
        }
    }

    void enterStage(int index) {
        if (index >= 0 && index < stages.size()) {
            moveTo(index, sessionTime());
        }
    }

    /** Stage index starts at startAt; the stages after it follow on from there. */
    private void moveTo(int index, long startAt) {
        current = index;
        for (int i = index; i < stages.size(); i++) {
            stages.get(i).addProperty("start_at", startAt);
            startAt += stages.get(i).get("max_duration").getAsLong();
        }
        scheduleNextStage();
        JsonObject data = new JsonObject();
        data.addProperty("stage_index", index);
        data.addProperty("start_at", stages.get(index).get("start_at").getAsLong());
        broadcast("enter_stage", data, 0);
        String name = stages.get(index).get("name").getAsString();
        switch (name) {
            case "视频授课":
            case "课间休息":
                broadcast("query_user_state", new JsonObject(), 0);
                break;
            case "中断答题结果公示":
                JsonObject summary = new JsonObject();
                summary.add("groups_results", pkResults(index - 1));
                broadcast("pk_summary", summary, 0);
                break;
            case "抢红包中":
                broadcast("prepare_hong_bao_falling", usersWith("allowed_to_hong_bao"), 0);
                break;
            case "抢红包结果":
                broadcast("hong_bao_stop_falling", usersWith("hong_bao_count", "total_hong_bao_count", "hong_bao_title"), 0);
                break;
            case "分组结果公示":
                broadcast("groups", groupsMessage(), 0);
                break;
        }
    }

    private JsonObject schedule(boolean noContent) {
        JsonObject schedule = new JsonObject();
        schedule.addProperty("total_stage", stages.size());
        schedule.addProperty("current_stage", current);
        schedule.addProperty("partial", noContent);
        JsonArray list = new JsonArray();
        for (JsonObject stage : stages) {
            JsonObject copy = stage.deepCopy();
            if (noContent) {
                copy.remove("content");
            }
            copy.addProperty("state", copy.get("index").getAsInt() < current ? "end" : copy.get("index").getAsInt() == current ? "live" : "wait");
            list.add(copy);
        }
        schedule.add("stages", list);
        return schedule;
    }

    // ---- what the schedule requests hand out

    JsonObject entity() {
        JsonObject e = new JsonObject();
        long end = classStart + stages.get(stages.size() - 1).get("start_at").getAsLong();
        e.addProperty("id", id);
        e.addProperty("schedule_id", id);
        e.addProperty("vs_class_id", classId);
        e.addProperty("milesson_item_id", lessonId);
        e.addProperty("obj_id", lessonId);
        e.addProperty("schedule_name", def.get("schedule_name").getAsString());
        e.addProperty("vs_class_name", cls.get("class_name").getAsString());
        e.addProperty("schedule_start", LiveClassServer.format("yyyy-MM-dd HH:mm:ss", classStart, LiveClassServer.BEIJING));
        e.addProperty("schedule_end", LiveClassServer.format("yyyy-MM-dd HH:mm:ss", end, LiveClassServer.BEIJING));
        e.addProperty("week_day", WEEK_DAYS[Integer.parseInt(LiveClassServer.format("u", classStart, LiveClassServer.BEIJING)) % 7]);
        e.addProperty("video_url", videoUrl());
        e.addProperty("schedule_type", 2);
        e.addProperty("class_status", ended() ? "end" : sessionTime() >= 0 ? "live" : "wait");
        e.addProperty("student_num", students().size());
        e.addProperty("class_hour", 1);
        e.addProperty("is_ready", 1);
        e.addProperty("book_img", server.base + "/vschool/img/lesson" + lessonId + ".png");
        e.addProperty("thumb_img", server.base + "/vschool/img/lesson" + lessonId + ".png");
        return e;
    }

    /** enter_class_room while the lesson runs or is to come, review_video once it is over. */
    JsonObject args(String token) {
        JsonObject args = new JsonObject();
        args.addProperty("schedule_id", id);
        args.addProperty("title", def.get("schedule_name").getAsString());
        if (ended()) {
            args.addProperty("command", "review_video");
            args.addProperty("url", server.base + "/vschool/review/" + id + "/items?token=" + token);
            args.addProperty("skip_video_prefix", 0);
            args.addProperty("skip_video_suffix", 0);
            return args;
        }
        args.addProperty("command", "enter_class_room");
        args.addProperty("start_at", LiveClassServer.format("yyyy-MM-dd HH:mm:ss", classStart, TimeZone.getDefault()));
        args.addProperty("ws_url", server.base.replace("https://", "wss://") + "/vschool/ws/" + id + "?token=" + token);
        args.addProperty("video_url", videoUrl());
        JsonObject httpUrls = new JsonObject();
        for (String name : new String[]{"pk_info", "class_score", "exercises_review", "next_lesson", "exercise", "survey", "reward_task"}) {
            httpUrls.addProperty(name, link(name, token));
        }
        args.add("http_urls", httpUrls);
        if (!races.isEmpty()) {
            args.addProperty("race_url", server.base + "/vschool/race/" + id + "?token=" + token);
        }
        return args;
    }

    private JsonObject room(String token) {
        JsonObject room = new JsonObject();
        JsonObject classInfo = new JsonObject();
        classInfo.addProperty("id", classId);
        classInfo.addProperty("class_name", cls.get("class_name").getAsString());
        classInfo.addProperty("school_name", cls.get("school_name").getAsString());
        room.add("class", classInfo);
        JsonObject lesson = def.getAsJsonObject("lesson").deepCopy();
        lesson.addProperty("id", lessonId);
        room.add("lesson", lesson);
        JsonArray list = new JsonArray();
        for (JsonObject user : users.values()) {
            // A student's flower_count is what is left to give; staff's is what they received.
            JsonObject u = user.deepCopy();
            if ("学生".equals(u.get("role").getAsString())) {
                u.addProperty("flower_count", flowersLeft.get(u.get("id").getAsLong()));
            }
            list.add(u);
        }
        room.add("users", list);
        room.add("groups", groupsMessage().get("groups"));
        JsonObject links = new JsonObject();
        for (String name : new String[]{"submit_exercise", "check_in", "leave_room", "survey", "pk_info", "class_score", "exercises_review", "next_lesson", "exercise", "reward_task"}) {
            links.addProperty(name, link(name, token));
        }
        room.add("links", links);
        room.addProperty("im_banned", false);
        room.addProperty("stage_max_version", "1");
        return room;
    }

    private JsonObject welcome(long userId) {
        JsonObject user = users.get(userId);
        JsonObject welcome = new JsonObject();
        for (String key : new String[]{"id", "name", "head_img", "group", "check_in_score", "rank_in_group", "rank_in_class", "is_hang"}) {
            welcome.add(key, user.get(key));
        }
        welcome.addProperty("living", true);
        welcome.addProperty("is_break", false);
        return welcome;
    }

    private JsonObject groupsMessage() {
        JsonArray list = new JsonArray();
        for (JsonObject group : groups.values()) {
            JsonObject g = group.deepCopy();
            JsonArray members = new JsonArray();
            long total = 0;
            for (JsonObject user : students()) {
                if (user.get("group").getAsLong() == group.get("id").getAsLong()) {
                    members.add(user.get("id"));
                    total += user.get("current_score").getAsLong();
                }
            }
            g.add("user_id_list", members);
            g.addProperty("score", total);
            g.addProperty("total_socre", total);
            g.addProperty("average_score", members.size() == 0 ? 0 : total / members.size());
            g.addProperty("win_pk_count", pkWins(group.get("id").getAsLong()));
            list.add(g);
        }
        JsonObject message = new JsonObject();
        message.add("groups", list);
        return message;
    }

    private List<JsonObject> students() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : users.values()) {
            if ("学生".equals(user.get("role").getAsString())) {
                list.add(user);
            }
        }
        return list;
    }

    private JsonObject usersWith(String... keys) {
        JsonArray list = new JsonArray();
        for (JsonObject user : students()) {
            JsonObject u = new JsonObject();
            u.add("id", user.get("id"));
            for (String key : keys) {
                if (user.has(key)) {
                    u.add(key, user.get(key));
                }
            }
            list.add(u);
        }
        JsonObject message = new JsonObject();
        message.add("users", list);
        return message;
    }

    // ---- the websocket

    WebSocketListener socketListener(final long userId) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (server.lock) {
                    sockets.put(userId, webSocket);
                    JsonObject user = users.get(userId);
                    user.addProperty("living", true);
                    send(webSocket, "welcome", welcome(userId));
                    broadcast("new_user_enter", user, userId);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                synchronized (server.lock) {
                    try {
                        JsonObject message = new JsonParser().parse(text).getAsJsonObject();
                        JsonElement data = message.get("data");
                        onClientMessage(userId, webSocket, message.get("type").getAsString(), data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject());
                    } catch (RuntimeException e) {
                        JsonObject error = new JsonObject();
                        error.addProperty("message", "消息格式错误");
                        send(webSocket, "error", error);
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                left(userId, webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                left(userId, webSocket);
            }
        };
    }

    private void left(long userId, WebSocket webSocket) {
        synchronized (server.lock) {
            if (sockets.get(userId) == webSocket) {
                sockets.remove(userId);
                leave(userId);
            }
        }
    }

    private void leave(long userId) {
        JsonObject user = users.get(userId);
        if (user.get("living").getAsBoolean()) {
            user.addProperty("living", false);
            broadcast("user_leave", user, userId);
        }
    }

    private void onClientMessage(long userId, WebSocket socket, String type, JsonObject data) {
        JsonObject user = users.get(userId);
        switch (type) {
            case "ping": {
                long now = sessionTime();
                JsonObject pong = new JsonObject();
                pong.addProperty("timestamp", now);
                pong.addProperty("delay", data.has("timestamp") ? now - data.get("timestamp").getAsLong() : 0);
                send(socket, "pong", pong);
                break;
            }
            case "get_schedule":
                send(socket, "schedule", schedule(data.has("no_content") && data.get("no_content").getAsBoolean()));
                break;
            case "get_room":
                send(socket, "room", room(server.tokenFor(userId)));
                break;
            case "enter_stage":
                enterStage(data.get("stage_index").getAsInt());
                break;
            case "submit_exercise":
                submit(userId, data);
                break;
            case "get_exercises_statistics": {
                JsonObject statistics = new JsonObject();
                statistics.add("msg_data", exerciseStatistics());
                send(socket, "exercises_statistics", statistics);
                break;
            }
            case "get_hong_bao_access": {
                JsonObject access = new JsonObject();
                access.addProperty("access", user.get("allowed_to_hong_bao").getAsBoolean() ? "YES" : "NO");
                send(socket, "hong_bao_access", access);
                break;
            }
            case "open_hong_bao":
                openHongBao(userId, socket, data.get("id").getAsLong());
                break;
            case "choose_group":
                chooseGroup(userId);
                break;
            case "random_message_to_my_group":
                groupMessage(user, data.get("category").getAsString());
                break;
            case "dian_zan": {
                JsonObject target = users.get(data.get("target_user_id").getAsLong());
                if (target != null) {
                    target.addProperty("praise_count", target.get("praise_count").getAsInt() + 1);
                    user.getAsJsonArray("praise_list").add(target.get("id"));
                    JsonObject zan = new JsonObject();
                    zan.addProperty("target_user_id", target.get("id").getAsLong());
                    zan.addProperty("from_user_id", userId);
                    broadcast("dian_zan", zan, 0);
                }
                break;
            }
            case "flower_to_user":
                giveFlower(userId, socket, data.get("target_user_id").getAsLong(), data.has("count") ? data.get("count").getAsInt() : 1);
                break;
            case "upload_user_state":
                user.add("face_detect_state", data);
                break;
            case "video_loading":
            case "video_buffered":
                data.addProperty("type", type);
                data.addProperty("user_id", userId);
                clientEvents.add(data);
                break;
            default: {
                JsonObject error = new JsonObject();
                error.addProperty("message", "不支持的消息：" + type);
                send(socket, "error", error);
            }
        }
    }

    private void send(WebSocket socket, String type, JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.add("data", data);
        socket.send(message.toString());
    }

    /** To every connected client but except (0 sends to all). */
    private void broadcast(String type, JsonObject data, long except) {
        for (Map.Entry<Long, WebSocket> e : sockets.entrySet()) {
            if (e.getKey() != except) {
                send(e.getValue(), type, data);
            }
        }
    }

    // ---- answers and scores

    /** One answer, sent as form fields by the room link or as the websocket message. */
    private JsonObject submit(long userId, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("user_id", userId);
        answer.addProperty("exercise_id", data.get("exercise_id").getAsInt());
        answer.addProperty("stage_index", data.get("stage_index").getAsInt());
        answer.addProperty("is_correct", data.get("is_correct").getAsBoolean());
        answer.addProperty("user_answer", data.has("user_answer") ? data.get("user_answer").getAsString() : "");
        answer.addProperty("score", data.has("score") ? data.get("score").getAsInt() : 0);
        answer.addProperty("speed", data.has("speed") ? data.get("speed").getAsLong() : 0);
        if (data.has("audio_url")) {
            answer.add("audio_url", data.get("audio_url"));
        }
        for (int i = 0; i < answers.size(); i++) {
            JsonObject old = answers.get(i);
            if (old.get("user_id").getAsLong() == userId && old.get("exercise_id").equals(answer.get("exercise_id"))
                    && old.get("stage_index").equals(answer.get("stage_index"))) {
                answers.remove(i);
                break;
            }
        }
        answers.add(answer);
        updateScores();
        // finished_exercise tells that the user has answered every exercise of the stage: the
        // mean score, the summed time and the stage's correct share.
        int stageIndex = answer.get("stage_index").getAsInt();
        JsonObject content = stageIndex >= 0 && stageIndex < stages.size() ? stages.get(stageIndex).getAsJsonObject("content") : null;
        int count = content != null && content.has("exercises") ? content.getAsJsonArray("exercises").size() : 1;
        int done = 0;
        int correct = 0;
        long score = 0;
        long time = 0;
        for (JsonObject a : answers) {
            if (a.get("user_id").getAsLong() == userId && a.get("stage_index").getAsInt() == stageIndex) {
                done++;
                correct += a.get("is_correct").getAsBoolean() ? 1 : 0;
                score += a.get("score").getAsLong();
                time += a.get("speed").getAsLong();
            }
        }
        JsonObject finished = new JsonObject();
        finished.addProperty("user_id", userId);
        finished.add("stage_index", answer.get("stage_index"));
        finished.addProperty("score", score / count);
        finished.addProperty("time_consume", time);
        finished.addProperty("correct_rate", correct / (float) count);
        finished.add("user_answer", answer.get("user_answer"));
        if (done >= count) {
            broadcast("finished_exercise", finished, 0);
        }
        broadcast("users", usersWith("correct_exercises_count", "finished_exercises_count", "correct_rate", "exercises_correct_rate",
                "current_score", "rank_in_class", "rank_in_group", "group"), 0);
        return LiveClassServer.succ(finished);
    }

    private void updateScores() {
        for (JsonObject user : users.values()) {
            int finished = 0;
            int correct = 0;
            long score = 0;
            for (JsonObject answer : answers) {
                if (answer.get("user_id").getAsLong() == user.get("id").getAsLong()) {
                    finished++;
                    correct += answer.get("is_correct").getAsBoolean() ? 1 : 0;
                    score += answer.get("score").getAsLong();
                }
            }
            float rate = finished == 0 ? 0 : correct / (float) finished;
            user.addProperty("finished_exercises_count", finished);
            user.addProperty("correct_exercises_count", correct);
            user.addProperty("correct_rate", rate);
            user.addProperty("exercises_correct_rate", rate);
            user.addProperty("current_score", score);
            user.addProperty("class_score", score + user.get("check_in_score").getAsLong());
        }
        for (JsonObject user : students()) {
            int inClass = 1;
            int inGroup = 1;
            for (JsonObject other : students()) {
                if (other.get("current_score").getAsLong() > user.get("current_score").getAsLong()) {
                    inClass++;
                    if (other.get("group").getAsLong() == user.get("group").getAsLong()) {
                        inGroup++;
                    }
                }
            }
            user.addProperty("rank_in_class", inClass);
            user.addProperty("rank_in_group", user.get("group").getAsLong() == 0 ? -1 : inGroup);
        }
    }

    private JsonObject exerciseStatistics() {
        JsonObject statistics = new JsonObject();
        JsonArray living = new JsonArray();
        for (JsonObject user : students()) {
            if (user.get("living").getAsBoolean()) {
                living.add(user.get("id"));
            }
        }
        for (JsonObject answer : answers) {
            String exerciseId = answer.get("exercise_id").getAsString();
            if (!statistics.has(exerciseId)) {
                JsonObject rate = new JsonObject();
                rate.add("all_living_users", living);
                rate.add("correct_users", new JsonArray());
                statistics.add(exerciseId, rate);
            }
            if (answer.get("is_correct").getAsBoolean()) {
                statistics.getAsJsonObject(exerciseId).getAsJsonArray("correct_users").add(answer.get("user_id"));
            }
        }
        return statistics;
    }

    /** Group results of the quiz at stageIndex, or of every quiz when stageIndex is -1. */
    private JsonArray pkResults(int stageIndex) {
        JsonArray results = new JsonArray();
        for (JsonObject group : groups.values()) {
            long groupId = group.get("id").getAsLong();
            JsonArray rank = new JsonArray();
            long total = 0;
            for (JsonObject user : students()) {
                if (user.get("group").getAsLong() != groupId) {
                    continue;
                }
                int count = 0;
                int correct = 0;
                int wrong = 0;
                long score = 0;
                long speed = 0;
                for (int i = 0; i < stages.size(); i++) {
                    if ((stageIndex == -1 || stageIndex == i) && stages.get(i).get("name").getAsString().equals("中断答题中")) {
                        count += stages.get(i).getAsJsonObject("content").getAsJsonArray("exercises").size();
                        for (JsonObject answer : answers) {
                            if (answer.get("user_id").getAsLong() == user.get("id").getAsLong() && answer.get("stage_index").getAsInt() == i) {
                                correct += answer.get("is_correct").getAsBoolean() ? 1 : 0;
                                wrong += answer.get("is_correct").getAsBoolean() ? 0 : 1;
                                score += answer.get("score").getAsLong();
                                speed += answer.get("speed").getAsLong();
                            }
                        }
                    }
                }
                JsonObject r = new JsonObject();
                r.add("user_id", user.get("id"));
                r.add("name", user.get("name"));
                r.add("head_img", user.get("head_img"));
                r.addProperty("speed", speed);
                r.addProperty("score", score);
                r.addProperty("correct_rate", correct + wrong == 0 ? 0 : correct / (float) (correct + wrong));
                r.addProperty("correct_exercises", correct);
                r.addProperty("error_exercises", wrong);
                r.addProperty("unfinish_exercises", count - correct - wrong);
                r.addProperty("exercise_total_time", speed / 1000);
                r.addProperty("finished_exercise", count > 0 && correct + wrong == count);
                rank.add(r);
                total += score;
            }
            JsonObject result = new JsonObject();
            result.addProperty("group_id", groupId);
            result.add("name", group.get("name"));
            result.add("img", group.get("img"));
            result.addProperty("score", rank.size() == 0 ? 0 : total / (float) rank.size());
            result.addProperty("average_score", rank.size() == 0 ? 0 : total / rank.size());
            result.addProperty("win_pk_count", pkWins(groupId));
            result.add("rank", rank);
            results.add(result);
        }
        return results;
    }

    /** PK quizzes already over in which groupId had the best average score alone. */
    private int pkWins(long groupId) {
        int wins = 0;
        for (int i = 0; i < current && i < stages.size(); i++) {
            JsonObject content = stages.get(i).getAsJsonObject("content");
            if (!stages.get(i).get("name").getAsString().equals("中断答题中") || !content.has("join_pk") || !content.get("join_pk").getAsBoolean()) {
                continue;
            }
            Map<Long, long[]> sums = new HashMap<>();
            for (JsonObject user : students()) {
                long[] sum = sums.computeIfAbsent(user.get("group").getAsLong(), k -> new long[2]);
                sum[1]++;
                for (JsonObject answer : answers) {
                    if (answer.get("user_id").equals(user.get("id")) && answer.get("stage_index").getAsInt() == i) {
                        sum[0] += answer.get("score").getAsLong();
                    }
                }
            }
            long[] mine = sums.get(groupId);
            boolean best = mine != null;
            for (Map.Entry<Long, long[]> e : sums.entrySet()) {
                if (best && e.getKey() != groupId && e.getKey() != 0 && e.getValue()[0] * mine[1] >= mine[0] * e.getValue()[1]) {
                    best = false;
                }
            }
            wins += best ? 1 : 0;
        }
        return wins;
    }

    // ---- red packets, groups, flowers, messages

    private void openHongBao(long userId, WebSocket socket, long sequence) {
        JsonObject user = users.get(userId);
        JsonObject packets = def.has("red_packets") ? def.getAsJsonObject("red_packets") : null;
        long amount = 0;
        if (packets != null && packetsLeft > 0 && user.get("allowed_to_hong_bao").getAsBoolean()
                && stages.get(current).get("name").getAsString().equals("抢红包中")) {
            long most = packetsLeft == 1 ? packetAmountLeft : Math.max(1, 2 * packetAmountLeft / packetsLeft - 1);
            amount = packetsLeft == 1 ? packetAmountLeft : 1 + packetRandom.nextInt((int) most);
            packetsLeft--;
            packetAmountLeft -= amount;
            user.addProperty("hong_bao_count", user.get("hong_bao_count").getAsLong() + amount);
            user.addProperty("total_hong_bao_count", user.get("total_hong_bao_count").getAsLong() + amount);
            long best = 0;
            for (JsonObject other : students()) {
                best = Math.max(best, other.get("hong_bao_count").getAsLong());
            }
            for (JsonObject other : students()) {
                other.addProperty("hong_bao_title", other.get("hong_bao_count").getAsLong() == best ? "手气最佳" : "");
            }
        }
        String type = packets == null ? "学分" : packets.get("content_type").getAsString();
        JsonObject content = new JsonObject();
        content.addProperty("id", sequence);
        content.addProperty("content_type", type);
        content.addProperty("count", amount);
        send(socket, "hong_bao_content", content);
        if (amount > 0) {
            JsonObject sent = new JsonObject();
            sent.addProperty("user_id", userId);
            sent.addProperty("count", amount);
            sent.addProperty("content_type", type);
            broadcast("send_hong_bao", sent, 0);
        }
    }

    /** A student without a group joins the smaller one (the first on a tie). */
    private void chooseGroup(long userId) {
        JsonObject user = users.get(userId);
        if (user.get("group").getAsLong() == 0) {
            long chosen = 0;
            int fewest = Integer.MAX_VALUE;
            for (JsonElement e : groupsMessage().getAsJsonArray("groups")) {
                JsonObject group = e.getAsJsonObject();
                if (group.getAsJsonArray("user_id_list").size() < fewest) {
                    fewest = group.getAsJsonArray("user_id_list").size();
                    chosen = group.get("id").getAsLong();
                }
            }
            user.addProperty("group", chosen);
            updateScores();
        }
        JsonObject assign = new JsonObject();
        assign.addProperty("user_id", userId);
        assign.add("group_id", user.get("group"));
        broadcast("assign_group", assign, 0);
    }

    private void giveFlower(long userId, WebSocket socket, long targetId, int count) {
        JsonObject target = users.get(targetId);
        int left = flowersLeft.get(userId);
        if (target == null || count <= 0 || left < count) {
            JsonObject error = new JsonObject();
            error.addProperty("message", target == null ? "用户不在教室" : "鲜花已送完");
            send(socket, "error", error);
            return;
        }
        flowersLeft.put(userId, left - count);
        target.addProperty("flower_count", target.get("flower_count").getAsInt() + count);
        JsonObject flower = new JsonObject();
        flower.addProperty("target_user_id", targetId);
        flower.addProperty("from_user_id", userId);
        flower.addProperty("count", count);
        flower.addProperty("remaincount", left - count);
        broadcast("flower_to_user", flower, 0);
    }

    private void groupMessage(JsonObject from, String category) {
        JsonObject templates = def.has("group_messages") ? def.getAsJsonObject("group_messages") : new JsonObject();
        JsonObject message = new JsonObject();
        message.add("from_user_id", from.get("id"));
        message.addProperty("category", category);
        message.addProperty("message", templates.has(category)
                ? String.format(templates.get(category).getAsString(), from.get("name").getAsString()) : from.get("name").getAsString());
        for (Map.Entry<Long, WebSocket> e : sockets.entrySet()) {
            JsonObject member = users.get(e.getKey());
            if (member.get("id").equals(from.get("id")) || (from.get("group").getAsLong() != 0 && member.get("group").equals(from.get("group")))) {
                send(e.getValue(), "message_to_user", message);
            }
        }
    }

    void hang(long userId) {
        JsonObject user = users.get(userId);
        if (user == null) {
            return;
        }
        user.addProperty("is_hang", true);
        JsonObject message = new JsonObject();
        message.addProperty("type", "hanging_message");
        JsonObject hang = new JsonObject();
        hang.addProperty("hang_content", user.get("name").getAsString() + "同学已连续3题未作答");
        message.add("message", hang);
        for (Map.Entry<Long, WebSocket> e : sockets.entrySet()) {
            if (e.getKey() != userId) {
                e.getValue().send(message.toString());
            }
        }
    }

    // ---- room links

    MockResponse link(String name, String sub, long userId, RecordedRequest request, HttpUrl url) throws Exception {
        JsonObject user = users.get(userId);
        switch (name) {
            case "submit_exercise": {
                JsonObject data = new JsonObject();
                for (Map.Entry<String, String> e : LiveClassServer.form(request).entrySet()) {
                    data.addProperty(e.getKey(), e.getValue());
                }
                return LiveClassServer.json(200, submit(userId, data));
            }
            case "check_in": {
                int score = LiveClassServer.body(request).get("score").getAsInt();
                if (user.get("check_in_score").getAsInt() == 0 && score > 0) {
                    user.addProperty("check_in_score", score);
                    updateScores();
                    JsonObject checkedIn = new JsonObject();
                    checkedIn.addProperty("user_id", userId);
                    checkedIn.addProperty("check_in_score", score);
                    broadcast("checked_in", checkedIn, 0);
                }
                JsonObject result = LiveClassServer.succ(new JsonObject());
                result.add("check_in_score", user.get("check_in_score"));
                return LiveClassServer.json(200, result);
            }
            case "leave_room":
                leave(userId);
                return LiveClassServer.json(200, LiveClassServer.succ(new JsonObject()));
            case "survey": {
                JsonObject answer = new JsonObject();
                for (String key : url.queryParameterNames()) {
                    if (!key.equals("token")) {
                        answer.addProperty(key, url.queryParameter(key));
                    }
                }
                surveys.add(String.valueOf(userId), answer);
                return LiveClassServer.json(200, LiveClassServer.succ(new JsonObject()));
            }
            case "pk_info": {
                JsonObject info = new JsonObject();
                info.add("groups_results", pkResults(-1));
                info.add("my_score", user.get("current_score"));
                info.add("my_rank_in_group", user.get("rank_in_group"));
                return LiveClassServer.json(200, info);
            }
            case "class_score":
                return LiveClassServer.json(200, classScore(user));
            case "exercises_review":
                return LiveClassServer.json(200, exercisesReview(userId));
            case "next_lesson":
                return LiveClassServer.json(200, nextLesson());
            case "exercise":
                return LiveClassServer.json(200, homework());
            case "reward_task":
                return LiveClassServer.json(200, medals(user, url.queryParameter("token")));
            case "medal":
                return LiveClassServer.json(200, medal(user, sub));
        }
        return LiveClassServer.json(404, LiveClassServer.fail("链接不存在：" + name));
    }

    private JsonObject classScore(JsonObject user) {
        String[][] items = {{"签到", "check_in_score", "签到获得的学分"}, {"答题", "current_score", "课堂练习得分"},
                {"红包", "hong_bao_count", "抢红包获得的学分"}, {"鲜花", "flower_count", "同学送的鲜花"}};
        JsonArray details = new JsonArray();
        for (String[] item : items) {
            long sum = 0;
            for (JsonObject student : students()) {
                sum += student.get(item[1]).getAsLong();
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("key", item[0]);
            detail.addProperty("desc", item[0]);
            detail.addProperty("explain", item[2]);
            detail.addProperty("personal", user.get(item[1]).getAsLong());
            detail.addProperty("average", sum / Math.max(1, students().size()));
            details.add(detail);
        }
        JsonObject score = new JsonObject();
        score.add("name", user.get("name"));
        score.add("head_img", user.get("head_img"));
        score.add("rank", user.get("rank_in_class"));
        score.add("scoreDetails", details);
        return score;
    }

    private JsonObject exercisesReview(long userId) {
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonObject stage : stages) {
            if (!stage.get("name").getAsString().equals("中断答题中")) {
                continue;
            }
            for (JsonElement e : stage.getAsJsonObject("content").getAsJsonArray("exercises")) {
                JsonObject exercise = e.getAsJsonObject();
                JsonObject mine = null;
                int answered = 0;
                int correct = 0;
                for (JsonObject answer : answers) {
                    if (answer.get("stage_index").equals(stage.get("index")) && answer.get("exercise_id").equals(exercise.get("id"))) {
                        answered++;
                        correct += answer.get("is_correct").getAsBoolean() ? 1 : 0;
                        if (answer.get("user_id").getAsLong() == userId) {
                            mine = answer;
                        }
                    }
                }
                JsonObject item = new JsonObject();
                item.add("content", exercise);
                item.addProperty("correct", mine != null && mine.get("is_correct").getAsBoolean());
                item.addProperty("my_answer", mine == null ? "" : mine.get("user_answer").getAsString());
                item.addProperty("index", index++);
                item.addProperty("correct_rate_total", answered == 0 ? 0 : correct / (float) answered);
                list.add(item);
            }
        }
        JsonObject review = new JsonObject();
        review.add("exercises", list);
        return review;
    }

    private JsonObject nextLesson() {
        LiveRoom next = null;
        for (LiveRoom room : server.rooms.values()) {
            if (room.classId == classId && room.classStart > classStart && (next == null || room.classStart < next.classStart)) {
                next = room;
            }
        }
        JsonObject lesson = new JsonObject();
        if (next == null) {
            lesson.addProperty("tips", "本班暂无后续课程");
            return lesson;
        }
        lesson.addProperty("name", next.def.get("schedule_name").getAsString());
        lesson.addProperty("desc", next.def.getAsJsonObject("lesson").get("lesson_instroduction").getAsString());
        lesson.addProperty("time", LiveClassServer.format("M月d日 HH:mm", next.classStart, LiveClassServer.BEIJING));
        lesson.addProperty("time_st", LiveClassServer.format("yyyy-MM-dd HH:mm:ss", next.classStart, LiveClassServer.BEIJING));
        lesson.addProperty("tips", "请提前5分钟进入教室");
        return lesson;
    }

    private JsonObject homework() {
        for (JsonObject stage : stages) {
            if (stage.get("name").getAsString().equals("布置作业")) {
                return stage.getAsJsonObject("content");
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("title", "本课没有作业");
        none.add("exercise", new JsonArray());
        return none;
    }

    private boolean earned(JsonObject user, String rule) {
        switch (rule) {
            case "check_in":
                return user.get("check_in_score").getAsInt() > 0;
            case "hong_bao":
                return user.get("hong_bao_count").getAsLong() > 0;
            case "all_correct":
                int total = 0;
                for (JsonObject stage : stages) {
                    if (stage.get("name").getAsString().equals("中断答题中")) {
                        total += stage.getAsJsonObject("content").getAsJsonArray("exercises").size();
                    }
                }
                return total > 0 && user.get("correct_exercises_count").getAsInt() == total;
        }
        return false;
    }

    private JsonObject medals(JsonObject user, String token) {
        JsonArray list = new JsonArray();
        if (def.has("medals")) {
            for (JsonElement e : def.getAsJsonArray("medals")) {
                JsonObject medal = e.getAsJsonObject();
                if (earned(user, medal.get("rule").getAsString())) {
                    JsonObject msg = new JsonObject();
                    msg.addProperty("medal_img", server.base + "/vschool/img/medal" + medal.get("id").getAsInt() + ".png");
                    msg.addProperty("url", link("medal/" + medal.get("id").getAsInt(), token));
                    list.add(msg);
                }
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("error_code", 0);
        info.addProperty("error_desc", "");
        info.add("user_name", user.get("name"));
        info.add("user_headimg", user.get("head_img"));
        info.addProperty("lesson_evaluation", user.get("name").getAsString() + "本节课签到" + user.get("check_in_score").getAsInt() + "学分，答对"
                + user.get("correct_exercises_count").getAsInt() + "题，共得" + user.get("class_score").getAsLong() + "分");
        info.add("medal_msg", list);
        return info;
    }

    /** Claims one medal; only an earned medal can be claimed. */
    private JsonObject medal(JsonObject user, String medalId) {
        JsonObject info = new JsonObject();
        if (def.has("medals")) {
            for (JsonElement e : def.getAsJsonArray("medals")) {
                JsonObject medal = e.getAsJsonObject();
                if (String.valueOf(medal.get("id").getAsInt()).equals(medalId) && earned(user, medal.get("rule").getAsString())) {
                    claimedMedals.add(user.get("id").getAsLong() + ":" + medalId);
                    JsonObject msg = new JsonObject();
                    msg.addProperty("medal_img", server.base + "/vschool/img/medal" + medalId + ".png");
                    msg.add("medal_name", medal.get("name"));
                    msg.add("course_name", cls.get("class_name"));
                    msg.add("task_comment", medal.get("comment"));
                    info.addProperty("error_code", 0);
                    info.add("medal_msg", msg);
                    return info;
                }
            }
        }
        info.addProperty("error_code", 1);
        return info;
    }

    // ---- replay

    MockResponse review(String name, long userId, RecordedRequest request) {
        String token = server.tokenFor(userId);
        switch (name) {
            case "items": {
                JsonObject item = new JsonObject();
                item.addProperty("lesson_id", lessonId);
                item.addProperty("class_id", classId);
                item.addProperty("title", def.get("schedule_name").getAsString());
                item.addProperty("image", server.base + "/vschool/img/lesson" + lessonId + ".png");
                item.addProperty("mp4", videoUrl());
                item.addProperty("duration", stages.get(stages.size() - 1).get("start_at").getAsLong() / 1000);
                item.addProperty("get_review_data", server.base + "/vschool/review/" + id + "/data?token=" + token);
                item.addProperty("submit_result", server.base + "/vschool/review/" + id + "/submit?token=" + token);
                item.addProperty("exercise_eid", String.valueOf(lessonId));
                for (String link : new String[]{"class_score", "exercise", "exercises_review", "pk_info", "next_lesson"}) {
                    item.addProperty(link, link(link, token));
                }
                JsonArray items = new JsonArray();
                items.add(item);
                JsonObject reviewList = new JsonObject();
                reviewList.add("items", items);
                return LiveClassServer.json(200, reviewList);
            }
            case "data":
                return LiveClassServer.json(200, reviewData());
            case "submit": {
                JsonObject report = LiveClassServer.body(request);
                report.addProperty("user_id", userId);
                reviewReports.add(report);
                return LiveClassServer.json(200, new JsonObject());
            }
        }
        return LiveClassServer.json(404, LiveClassServer.fail("链接不存在：" + name));
    }

    /** The lesson's stages at their places in the recording, with each group's answers to the quizzes. */
    private JsonObject reviewData() {
        JsonArray list = new JsonArray();
        long at = 0;
        for (int i = 0; i < stages.size() - 1; i++) {
            JsonObject stage = stages.get(i).deepCopy();
            stage.addProperty("start_at", at);
            at += stage.get("max_duration").getAsLong();
            if (stage.get("name").getAsString().equals("中断答题中")) {
                int count = stage.getAsJsonObject("content").getAsJsonArray("exercises").size();
                JsonArray groupAnswers = new JsonArray();
                for (JsonObject group : groups.values()) {
                    JsonArray userAnswers = new JsonArray();
                    for (JsonObject user : students()) {
                        int correct = 0;
                        boolean answered = false;
                        for (JsonObject answer : answers) {
                            if (answer.get("user_id").equals(user.get("id")) && answer.get("stage_index").getAsInt() == i) {
                                answered = true;
                                correct += answer.get("is_correct").getAsBoolean() ? 1 : 0;
                            }
                        }
                        if (answered && user.get("group").equals(group.get("id"))) {
                            JsonObject userAnswer = new JsonObject();
                            userAnswer.add("user_id", user.get("id"));
                            userAnswer.addProperty("correct_status", correct / (float) count);
                            userAnswers.add(userAnswer);
                        }
                    }
                    JsonObject groupAnswer = new JsonObject();
                    groupAnswer.add("group_id", group.get("id"));
                    groupAnswer.add("user_answer", userAnswers);
                    groupAnswers.add(groupAnswer);
                }
                stage.getAsJsonObject("content").add("group_answers", groupAnswers);
            }
            list.add(stage);
        }
        JsonObject data = new JsonObject();
        data.add("stage", list);
        data.add("group_info", groupsMessage().get("groups"));
        JsonArray people = new JsonArray();
        for (JsonObject user : students()) {
            JsonObject u = new JsonObject();
            u.add("user_id", user.get("id"));
            u.add("head_img", user.get("head_img"));
            people.add(u);
        }
        data.add("users", people);
        return data;
    }

    JsonObject state() {
        JsonObject state = new JsonObject();
        state.addProperty("current_stage", current);
        state.addProperty("stage_name", stages.get(current).get("name").getAsString());
        JsonArray list = new JsonArray();
        for (JsonObject user : users.values()) {
            list.add(user.deepCopy());
        }
        state.add("users", list);
        JsonArray answerList = new JsonArray();
        for (JsonObject answer : answers) {
            answerList.add(answer.deepCopy());
        }
        state.add("answers", answerList);
        state.add("surveys", surveys.deepCopy());
        state.add("review_reports", reviewReports.deepCopy());
        state.add("client_events", clientEvents.deepCopy());
        JsonArray medals = new JsonArray();
        for (String medal : claimedMedals) {
            medals.add(medal);
        }
        state.add("claimed_medals", medals);
        JsonArray raceList = new JsonArray();
        for (LiveRace race : races) {
            raceList.add(race.state());
        }
        state.add("races", raceList);
        return state;
    }

    void close() {
        if (nextStage != null) {
            nextStage.cancel(false);
        }
        for (WebSocket socket : sockets.values()) {
            socket.close(1001, null);
        }
    }
}
