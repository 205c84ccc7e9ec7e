// Stand-in for the exercise-check service of the live-classroom SDK (not rebuilt): a lesson's interrupt quizzes for staff to check, and their pass/fail marks.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * GET /vschool/verify/{schedule} lists the lesson's "中断答题中" stages as interrupts with their
 * exercises; each exercise carries its pass and fail links (POST /vschool/verify/{schedule}/{exercise}/pass|fail),
 * which record the mark under "checks" of what clients reported. Callers hold the server lock.
 */
final class LiveVerify {

    private LiveVerify() {
    }

    static MockResponse dispatch(LiveClassServer server, RecordedRequest request, HttpUrl url) {
        String[] parts = url.encodedPath().split("/");
        LiveRoom room = server.rooms.get(Long.parseLong(parts[3]));
        if (room == null) {
            return LiveClassServer.json(404, LiveClassServer.fail("课程不存在"));
        }
        if (parts.length == 4 && request.getMethod().equals("GET")) {
            return LiveClassServer.json(200, interrupts(server, room));
        }
        if (parts.length == 6 && request.getMethod().equals("POST") && (parts[5].equals("pass") || parts[5].equals("fail"))) {
            int exercise = Integer.parseInt(parts[4]);
            if (!server.exercises.containsKey(exercise)) {
                return LiveClassServer.json(404, LiveClassServer.fail("题目不存在"));
            }
            JsonObject check = new JsonObject();
            check.addProperty("schedule_id", room.id);
            check.addProperty("exercise_id", exercise);
            check.addProperty("result", parts[5]);
            server.received.getAsJsonArray("checks").add(check);
            return LiveClassServer.json(200, LiveClassServer.succ(check));
        }
        return LiveClassServer.json(404, LiveClassServer.fail("链接不存在"));
    }

    private static JsonObject interrupts(LiveClassServer server, LiveRoom room) {
        JsonArray list = new JsonArray();
        JsonArray stages = room.def.getAsJsonArray("stages");
        for (int i = 0; i < stages.size(); i++) {
            JsonObject stage = stages.get(i).getAsJsonObject();
            JsonObject content = stage.getAsJsonObject("content");
            if (!stage.get("name").getAsString().equals("中断答题中")) {
                continue;
            }
            JsonArray exercises = server.expandExercises(content.getAsJsonArray("exercises")).getAsJsonArray("exercises");
            for (JsonElement e : exercises) {
                JsonObject exercise = e.getAsJsonObject();
                String link = server.base + "/vschool/verify/" + room.id + "/" + exercise.get("id").getAsInt() + "/";
                JsonObject check = new JsonObject();
                check.addProperty("is_checked", false);
                check.addProperty("pass", link + "pass");
                check.addProperty("fail", link + "fail");
                exercise.add("_check", check);
            }
            JsonObject interrupt = new JsonObject();
            interrupt.addProperty("id", i);
            interrupt.addProperty("page", list.size() + 1);
            interrupt.addProperty("duration", stage.get("duration").getAsLong() * 1000);
            interrupt.addProperty("join_pk", content.has("join_pk") && content.get("join_pk").getAsBoolean());
            interrupt.add("exercises", exercises);
            list.add(interrupt);
        }
        JsonObject result = new JsonObject();
        result.addProperty("interrupt_index", 0);
        result.add("interrupts", list);
        return result;
    }
}
