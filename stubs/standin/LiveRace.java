// Stand-in for the quiz-race service of the live-classroom SDK (not rebuilt): race lists, sign-up, the long-poll message queue, results and statistics.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A race starts at its offset from the lesson start, then runs its prepare, exercise and result
 * phases. Players join with their first poll (watching=0); a "fail" post with chances below 0
 * knocks them out; those still in who answered every exercise win the reward. Callers hold the
 * server lock.
 */
final class LiveRace {
    private final LiveRoom room;
    private final JsonObject def;
    private final int id;
    private long startAt;
    private final JsonArray exercises;
    private final Map<Long, JsonObject> players = new LinkedHashMap<>();
    private final Map<Long, Integer> answered = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final JsonArray raceAnswers = new JsonArray();
    private final Set<Long> signedUp = new LinkedHashSet<>();
    private boolean rewarded;

    LiveRace(LiveRoom room, JsonObject def) {
        this.room = room;
        this.def = def;
        id = def.get("id").getAsInt();
        startAt = room.classStart + def.get("start_offset_seconds").getAsLong() * 1000;
        exercises = room.server.expandExercises(def.getAsJsonArray("exercises")).getAsJsonArray("exercises");
        // A race gives each of its questions its own time limit.
        for (JsonElement e : exercises) {
            e.getAsJsonObject().add("max_duration", def.get("exercise_seconds"));
        }
    }

    /** /vschool/race/{schedule}[/statistics | /apply | /{race}[/messages | /result]] */
    static MockResponse dispatch(LiveClassServer server, RecordedRequest request, HttpUrl url) throws Exception {
        String[] parts = url.encodedPath().split("/");
        LiveRoom room = server.rooms.get(Long.parseLong(parts[3]));
        String token = url.queryParameter("token") != null ? url.queryParameter("token") : url.queryParameter("auth_token");
        Long user = server.tokens.get(token);
        if (room == null || user == null || !room.isMember(user)) {
            return LiveClassServer.json(403, LiveClassServer.fail("登录已失效"));
        }
        if (parts.length == 4) {
            return LiveClassServer.json(200, list(room, user, token));
        }
        if (parts[4].equals("statistics")) {
            return LiveClassServer.json(200, statistics(room, user));
        }
        if (parts[4].equals("apply")) {
            for (LiveRace race : room.races) {
                race.signedUp.add(user);
            }
            JsonObject result = new JsonObject();
            result.add("apply", apply(room, user, token));
            return LiveClassServer.json(200, result);
        }
        LiveRace race = null;
        for (LiveRace r : room.races) {
            if (String.valueOf(r.id).equals(parts[4])) {
                race = r;
            }
        }
        if (race == null) {
            return LiveClassServer.json(404, LiveClassServer.fail("比赛不存在"));
        }
        String action = parts.length > 5 ? parts[5] : "";
        switch (action) {
            case "":
                return LiveClassServer.json(200, race.detail(user, token));
            case "result":
                return LiveClassServer.json(200, race.result(user));
            case "messages":
                if (request.getMethod().equals("POST")) {
                    race.post(user, LiveClassServer.body(request));
                    return LiveClassServer.json(200, LiveClassServer.succ(new JsonObject()));
                }
                return LiveClassServer.json(200, race.poll(user, url));
        }
        return LiveClassServer.json(404, LiveClassServer.fail("链接不存在"));
    }

    private static JsonObject list(LiveRoom room, long user, String token) {
        String base = room.server.base + "/vschool/race/" + room.id;
        JsonObject list = new JsonObject();
        JsonArray races = new JsonArray();
        for (LiveRace race : room.races) {
            races.add(race.detail(user, token));
        }
        list.addProperty("total", room.races.size());
        list.add("races", races);
        list.addProperty("statistics_url", base + "/statistics?token=" + token);
        list.add("rule", room.def.get("race_rule"));
        list.addProperty("id", String.valueOf(room.id));
        list.addProperty("auth_token", token);
        list.addProperty("url", base + "?token=" + token);
        list.addProperty("site_url", room.server.base);
        list.addProperty("site_ws_url", "");
        list.addProperty("server_time", LiveClassServer.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis(), TimeZone.getDefault()));
        if (!room.races.isEmpty()) {
            LiveRace first = room.races.get(0);
            list.addProperty("level", first.def.get("level").getAsString());
            list.addProperty("start_time", LiveClassServer.format("yyyy-MM-dd HH:mm:ss", first.startAt, TimeZone.getDefault()));
            list.addProperty("first_preparation_time", LiveClassServer.format("yyyy-MM-dd HH:mm:ss", first.startAt, TimeZone.getDefault()));
            list.addProperty("race_state", "ended".equals(first.status()) ? 2 : "ready".equals(first.status()) ? 0 : 1);
        }
        list.add("me", statistics(room, user).get("me"));
        list.add("apply", apply(room, user, token));
        return list;
    }

    private static JsonObject apply(LiveRoom room, long user, String token) {
        String base = room.server.base + "/vschool/race/" + room.id;
        boolean signed = !room.races.isEmpty() && room.races.get(0).signedUp.contains(user);
        JsonObject apply = new JsonObject();
        apply.addProperty("state", signed ? 1 : 0);
        apply.addProperty("title", room.def.get("schedule_name").getAsString() + " 课堂竞答");
        apply.addProperty("race_title", "课堂竞答");
        apply.addProperty("apply_url", base + "/apply?token=" + token);
        apply.addProperty("next_apply_url", base + "?token=" + token);
        int count = 0;
        for (LiveRace race : room.races) {
            count = Math.max(count, race.signedUp.size());
        }
        apply.addProperty("apply_total_desc", count + "人已报名");
        if (!room.races.isEmpty()) {
            apply.addProperty("start_at", LiveClassServer.format("yyyy-MM-dd HH:mm:ss", room.races.get(0).startAt, TimeZone.getDefault()));
            apply.addProperty("time_desc", LiveClassServer.format("M月d日 HH:mm", room.races.get(0).startAt, TimeZone.getDefault()) + " 开赛");
        }
        apply.addProperty("subtitle", signed ? "已报名，开赛前会提醒你" : "报名后参加比赛");
        apply.addProperty("reminder", "开赛前5分钟提醒");
        apply.addProperty("today_invite", 0);
        apply.addProperty("invite_desc", "邀请同学一起参赛");
        apply.addProperty("invite_button", "邀请");
        apply.addProperty("invite_success", "今日已邀请");
        return apply;
    }

    private static JsonObject statistics(LiveRoom room, long user) {
        int entered = 0;
        int won = 0;
        int reward = 0;
        for (LiveRace race : room.races) {
            JsonObject player = race.players.get(user);
            if (player != null) {
                entered++;
                won += player.get("wins").getAsInt();
                reward += player.get("score").getAsInt();
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("entered_race", entered);
        stats.addProperty("win_race", won);
        JsonObject rewardScore = new JsonObject();
        rewardScore.addProperty("score", reward);
        stats.add("reward", rewardScore);
        JsonObject me = raceUser(room.user(user), user);
        me.addProperty("joins", entered);
        me.addProperty("wins", won);
        me.addProperty("score", reward);
        JsonObject result = new JsonObject();
        result.add("my_statistics", stats);
        result.add("me", me);
        return result;
    }

    private static JsonObject raceUser(JsonObject user, long viewer) {
        JsonObject u = new JsonObject();
        u.add("id", user.get("id"));
        u.add("name", user.get("name"));
        u.add("thumbnail", user.get("head_img"));
        u.addProperty("watching", 0);
        u.addProperty("wins", 0);
        u.addProperty("joins", 0);
        u.addProperty("score", 0);
        u.addProperty("chances", 0);
        u.addProperty("is_me", user.get("id").getAsLong() == viewer);
        return u;
    }

    private long exerciseSeconds() {
        long total = 0;
        for (JsonElement e : exercises) {
            total += e.getAsJsonObject().get("max_duration").getAsLong();
        }
        return total;
    }

    /** The teacher starts the race now, with its preparation first. */
    void startNow() {
        startAt = System.currentTimeMillis();
    }

    private long exercisesEnd() {
        return startAt + (def.get("prepare_duration").getAsLong() + exerciseSeconds()) * 1000;
    }

    private String status() {
        long now = System.currentTimeMillis();
        return now < startAt ? "ready" : now < startAt + def.get("prepare_duration").getAsLong() * 1000 ? "waiting"
                : now < exercisesEnd() ? "running" : "ended";
    }

    private int failedCount() {
        int failed = 0;
        for (JsonObject player : players.values()) {
            failed += player.get("chances").getAsInt() < 0 ? 1 : 0;
        }
        return failed;
    }

    private JsonObject detail(long user, String token) {
        String base = room.server.base + "/vschool/race/" + room.id + "/" + id;
        JsonObject race = new JsonObject();
        race.addProperty("id", id);
        race.add("level", def.get("level"));
        race.addProperty("status", "ready".equals(status()) ? "未开始" : "ended".equals(status()) ? "已结束" : "进行中");
        race.addProperty("url", base + "?token=" + token);
        race.addProperty("result_url", base + "/result?token=" + token);
        race.addProperty("message_url", base + "/messages?token=" + token);
        race.addProperty("start_at", LiveClassServer.format("yyyy-MM-dd HH:mm:ss", startAt, TimeZone.getDefault()));
        race.addProperty("finished_at", LiveClassServer.format("yyyy-MM-dd HH:mm:ss", exercisesEnd(), TimeZone.getDefault()));
        race.addProperty("timestamp", System.currentTimeMillis() - startAt);
        race.add("prepare_duration", def.get("prepare_duration"));
        race.addProperty("exercise_duration", exerciseSeconds());
        race.add("show_result_duration", def.get("show_result_duration"));
        race.add("reward_score", def.get("reward_score"));
        race.addProperty("total_user_count", players.size());
        race.addProperty("failed_user_count", failedCount());
        JsonArray users = new JsonArray();
        for (JsonObject player : players.values()) {
            JsonObject copy = player.deepCopy();
            copy.addProperty("is_me", player.get("id").getAsLong() == user);
            users.add(copy);
        }
        race.add("users", users);
        JsonObject me = players.containsKey(user) ? players.get(user).deepCopy() : raceUser(room.user(user), user);
        if (!players.containsKey(user)) {
            me.add("chances", def.get("chances"));
        }
        me.addProperty("is_me", true);
        race.add("me", me);
        race.add("exercises", exercises);
        return race;
    }

    private void addMessage(String type, JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("id", messages.size() + 1);
        message.addProperty("type", type);
        message.add("data", data);
        messages.add(message);
        room.server.lock.notifyAll();
    }

    private JsonObject counts(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("total_user_count", players.size());
        data.addProperty("failed_user_count", failedCount());
        data.add("reward_score", def.get("reward_score"));
        data.add("user", user);
        return data;
    }

    /**
     * Waits up to timeout seconds for messages after last-message-id. A player's first poll
     * while the race has not reached its exercises joins them, which every poller hears as
     * "welcome".
     */
    private JsonArray poll(long user, HttpUrl url) throws InterruptedException {
        if (!players.containsKey(user) && "0".equals(url.queryParameter("watching")) && !"ended".equals(status())) {
            JsonObject player = raceUser(room.user(user), user);
            player.remove("is_me");
            player.add("chances", def.get("chances"));
            player.addProperty("joins", 1);
            players.put(user, player);
            answered.put(user, 0);
            addMessage("welcome", counts(player.deepCopy()));
        }
        long last = url.queryParameter("last-message-id") == null ? 0 : Long.parseLong(url.queryParameter("last-message-id"));
        String timeout = url.queryParameter("timeout");
        long until = System.currentTimeMillis() + (timeout == null ? 0 : Long.parseLong(timeout) * 1000);
        while (messages.size() <= last && System.currentTimeMillis() < until) {
            room.server.lock.wait(Math.max(1, until - System.currentTimeMillis()));
        }
        JsonArray batch = new JsonArray();
        for (int i = (int) Math.min(last, messages.size()); i < messages.size(); i++) {
            batch.add(messages.get(i));
        }
        return batch;
    }

    /** {type:answer, data:[{exercise_id, user_answer, is_correct, speed}]} or {type:fail, data:{user:{id, chances}}}. */
    private void post(long user, JsonObject body) {
        JsonObject player = players.get(user);
        if (player == null) {
            return;
        }
        String type = body.get("type").getAsString();
        if (type.equals("answer")) {
            for (JsonElement e : body.getAsJsonArray("data")) {
                answered.put(user, answered.get(user) + 1);
                JsonObject answer = e.getAsJsonObject().deepCopy();
                answer.addProperty("user_id", user);
                raceAnswers.add(answer);
            }
        } else if (type.equals("fail")) {
            JsonObject failed = body.getAsJsonObject("data").getAsJsonObject("user");
            player.add("chances", failed.get("chances"));
            JsonObject data = new JsonObject();
            data.add("id", failed.get("id"));
            data.add("chances", failed.get("chances"));
            addMessage("fail", counts(data));
        }
    }

    /** Winners are the players still in who answered every exercise; they get the reward once. */
    private JsonObject result(long user) {
        JsonArray winners = new JsonArray();
        JsonObject me = null;
        boolean over = "ended".equals(status());
        for (JsonObject player : players.values()) {
            long playerId = player.get("id").getAsLong();
            if (player.get("chances").getAsInt() >= 0 && answered.get(playerId) >= exercises.size()) {
                if (over && !rewarded) {
                    player.addProperty("wins", player.get("wins").getAsInt() + 1);
                    player.addProperty("score", player.get("score").getAsInt() + def.get("reward_score").getAsInt());
                }
                JsonObject winner = new JsonObject();
                winner.add("id", player.get("id"));
                winner.add("name", player.get("name"));
                winner.add("thumbnail", player.get("thumbnail"));
                winner.addProperty("class_name", room.server.classes.get(room.classId).get("class_name").getAsString());
                JsonObject reward = new JsonObject();
                reward.add("score", def.get("reward_score"));
                winner.add("reward", reward);
                winner.addProperty("is_me", playerId == user);
                winners.add(winner);
                if (playerId == user) {
                    me = winner;
                }
            }
        }
        rewarded |= over;
        JsonObject summary = new JsonObject();
        summary.addProperty("winner_count", winners.size());
        JsonObject reward = new JsonObject();
        reward.add("score", def.get("reward_score"));
        summary.add("reward", reward);
        JsonObject result = new JsonObject();
        result.add("winners", winners);
        result.add("me", me);
        result.add("summary", summary);
        result.addProperty("score", me == null ? 0 : def.get("reward_score").getAsInt());
        return result;
    }

    JsonObject state() {
        JsonObject state = new JsonObject();
        state.addProperty("id", id);
        state.addProperty("status", status());
        JsonArray list = new JsonArray();
        for (JsonObject player : players.values()) {
            list.add(player.deepCopy());
        }
        state.add("players", list);
        JsonArray signed = new JsonArray();
        for (Long user : signedUp) {
            signed.add(user);
        }
        state.add("signed_up", signed);
        state.add("answers", raceAnswers.deepCopy());
        return state;
    }
}
