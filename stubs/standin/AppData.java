// Stand-in memory of the app's servers: the records of seed.json plus everything written since the start.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The seed's arrays are kept as JSON objects and changed in place; records that only writes make
 * (task and exam records, picture-book readings, likes, voice sessions, uploads) live beside them.
 * Day offsets in the seed are turned into dates relative to the start.
 */
final class AppData {
    final JsonObject seed;
    final long startMillis = System.currentTimeMillis();
    final String smsCode;
    /** The server's own address, https://127.0.0.1:PORT, under which it serves /media/. */
    final String base;
    private int nextId = 100000;

    /** secretToken of a verified phone (login, password reset, profile completion) to the phone. */
    final Map<String, String> secretTokens = new HashMap<>();
    /** infoToken of a WeChat sign-in that has no account yet to its code. */
    final Map<String, String> wxTokens = new HashMap<>();
    /** The customer a phone last logged in as (the current organisation). */
    final Map<String, Integer> currentCustomer = new HashMap<>();
    /** Uploaded files by their /media/ path. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Voice evaluations by sessionId: {score, text}. */
    final Map<String, JsonObject> voiceSessions = new HashMap<>();
    final JsonArray taskRecords = new JsonArray();
    final JsonArray examRecords = new JsonArray();
    final JsonArray bookRecords = new JsonArray();
    final JsonArray praises = new JsonArray();
    final JsonArray studyLogs = new JsonArray();
    final JsonArray signs = new JsonArray();
    final JsonArray aiAnswers = new JsonArray();

    AppData(JsonObject seed, String base) {
        this.seed = seed;
        this.base = base;
        this.smsCode = s(seed, "smsCode");
        for (JsonObject schedule : list("aiSchedules")) {
            for (JsonElement element : schedule.getAsJsonArray("lessons")) {
                JsonObject lesson = element.getAsJsonObject();
                long start;
                if (lesson.has("minutesFromNow")) {
                    // Kept within today, so that near midnight the lesson under way is neither yesterday's
                    // nor over at a clock time past midnight.
                    start = Math.max(millis(0, null), Math.min((startMillis / 60000 + n(lesson, "minutesFromNow")) * 60000,
                            millis(1, null) - (n(lesson, "minutes") + 1) * 60000L));
                } else {
                    start = millis(n(lesson, "day"), s(lesson, "time"));
                }
                lesson.addProperty("startMillis", start);
                lesson.addProperty("endMillis", start + n(lesson, "minutes") * 60000L);
            }
        }
    }

    /**
     * The seed with its storage address (https://storage.example) made the server's own base, as a
     * server hands out the URLs of its storage: the files the seed names are served under /media/.
     */
    static JsonObject loadSeed(String base) {
        String text = new String(Media.file("seed.json"), StandardCharsets.UTF_8);
        return new JsonParser().parse(text.replace("https://storage.example", base)).getAsJsonObject();
    }

    int newId() {
        return nextId++;
    }

    // ---- lookups ----

    List<JsonObject> list(String key) {
        List<JsonObject> result = new ArrayList<>();
        JsonArray array = seed.getAsJsonArray(key);
        if (array != null) {
            for (JsonElement element : array) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> result = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    JsonObject find(String key, String field, Object value) {
        for (JsonObject item : list(key)) {
            if (matches(item, field, value)) {
                return item;
            }
        }
        return null;
    }

    static JsonObject find(JsonArray array, String field, Object value) {
        for (JsonObject item : list(array)) {
            if (matches(item, field, value)) {
                return item;
            }
        }
        return null;
    }

    private static boolean matches(JsonObject item, String field, Object value) {
        JsonElement element = item.get(field);
        return element != null && !element.isJsonNull() && element.isJsonPrimitive()
                && element.getAsString().equals(String.valueOf(value));
    }

    JsonObject customer(int id) {
        return find("customers", "id", id);
    }

    List<JsonObject> customersByMobile(String mobile, String role) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject customer : list("customers")) {
            if (s(customer, "mobile").equals(mobile) && (role == null || s(customer, "role").equals(role))) {
                result.add(customer);
            }
        }
        return result;
    }

    JsonObject mechanism(int id) {
        return find("mechanisms", "id", id);
    }

    /**
     * The organisation an sOrg value stands for: the logins' tInfo carry its name, the newer
     * screens send its mechanismId. 0 when it names none.
     */
    int org(String sOrg) {
        JsonObject named = find("mechanisms", "mechanismName", sOrg);
        if (named != null) {
            return n(named, "id");
        }
        try {
            return Integer.parseInt(sOrg.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    JsonObject classById(int id) {
        return find("classes", "id", id);
    }

    /**
     * The classes a student has joined or a teacher teaches.
     */
    List<JsonObject> classesOf(JsonObject customer) {
        List<JsonObject> result = new ArrayList<>();
        if (customer == null) {
            return result;
        }
        int id = n(customer, "id");
        for (JsonObject item : list("classes")) {
            if ("teacher".equals(s(customer, "role")) ? n(item, "teacherId") == id : contains(item.getAsJsonArray("studentIds"), id)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The AI schedule that holds this lesson, or null.
     */
    JsonObject aiSchedule(int lessonId) {
        for (JsonObject schedule : list("aiSchedules")) {
            if (find(schedule.getAsJsonArray("lessons"), "aiScheduleDetailsId", lessonId) != null) {
                return schedule;
            }
        }
        return null;
    }

    /**
     * A student's team in the lessons of a schedule, 0 or 1, as the schedule's groups set it.
     */
    static int group(JsonObject schedule, int customerId) {
        return n(schedule.getAsJsonObject("groups"), String.valueOf(customerId));
    }

    JsonObject exercise(String id) {
        return find("exercises", "ExercisesId", id);
    }

    List<JsonObject> setExercises(String setId) {
        List<JsonObject> result = new ArrayList<>();
        JsonObject set = find("exerciseSets", "id", setId);
        if (set != null) {
            for (JsonElement id : set.getAsJsonArray("exerciseIds")) {
                JsonObject exercise = exercise(id.getAsString());
                if (exercise != null) {
                    result.add(exercise);
                }
            }
        }
        return result;
    }

    JsonObject task(int taskId) {
        for (JsonObject period : list("lessonPeriods")) {
            JsonObject task = find(period.getAsJsonArray("tasks"), "taskId", taskId);
            if (task != null) {
                return task;
            }
        }
        return null;
    }

    JsonObject periodOfTask(int taskId) {
        for (JsonObject period : list("lessonPeriods")) {
            if (find(period.getAsJsonArray("tasks"), "taskId", taskId) != null) {
                return period;
            }
        }
        return null;
    }

    /**
     * The record of a student's work on a task, made when first asked for.
     */
    JsonObject taskRecord(int taskId, int customerId) {
        for (JsonObject record : list(taskRecords)) {
            if (n(record, "taskId") == taskId && n(record, "customerId") == customerId) {
                return record;
            }
        }
        JsonObject record = obj("id", newId(), "taskId", taskId, "customerId", customerId, "status", 0,
                "answers", new JsonArray(), "finishMillis", 0);
        taskRecords.add(record);
        return record;
    }

    JsonObject taskRecordById(int id) {
        return find(taskRecords, "id", id);
    }

    JsonObject examRecord(int examPaperId, int customerId) {
        for (JsonObject record : list(examRecords)) {
            if (n(record, "examPaperId") == examPaperId && n(record, "customerId") == customerId) {
                return record;
            }
        }
        JsonObject record = obj("id", newId(), "examPaperId", examPaperId, "customerId", customerId, "status", 0,
                "startMillis", 0, "answers", new JsonArray(), "score", 0);
        examRecords.add(record);
        return record;
    }

    // ---- answers ----

    /**
     * The right answer as the app builds it: the right options' text in OrderNum order, joined by
     * spaces.
     */
    static String rightAnswer(JsonObject exercise) {
        List<JsonObject> answers = list(exercise.getAsJsonArray("tAnswer"));
        answers.removeIf(answer -> n(answer, "IsRight") != 1);
        answers.sort((a, b) -> Integer.compare(n(a, "OrderNum"), n(b, "OrderNum")));
        StringBuilder text = new StringBuilder();
        for (JsonObject answer : answers) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(s(answer, "Answer"));
        }
        return text.toString();
    }

    /**
     * Grades an answer: a flash card counts once played ("100"), a recording by its score, a choice
     * by the chosen option's text or picture, blanks and sorting by the whole right answer.
     */
    static boolean isRight(JsonObject exercise, String answer) {
        if (answer == null || answer.isEmpty() || "null".equals(answer)) {
            return false;
        }
        switch (s(exercise, "nErcisesType")) {
            case "1":
                return "100".equals(answer);
            case "5":
                try {
                    return Double.parseDouble(answer) >= 60;
                } catch (NumberFormatException e) {
                    return false;
                }
            case "6":
            case "7":
                for (JsonObject option : list(exercise.getAsJsonArray("tAnswer"))) {
                    if (n(option, "IsRight") == 1 && (answer.equals(s(option, "Answer")) || answer.equals(s(option, "sPic")))) {
                        return true;
                    }
                }
                return false;
            default:
                return answer.trim().equals(rightAnswer(exercise));
        }
    }

    // ---- dates ----

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static String dateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String hourMinute(long millis) {
        return new SimpleDateFormat("HH:mm").format(new Date(millis));
    }

    /**
     * Today plus dayOffset at "HH:mm" (midnight when time is empty).
     */
    long millis(int dayOffset, String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startMillis);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        int hour = 0;
        int minute = 0;
        if (time != null && time.contains(":")) {
            hour = Integer.parseInt(time.substring(0, time.indexOf(':')));
            minute = Integer.parseInt(time.substring(time.indexOf(':') + 1));
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    String dayDate(int dayOffset) {
        return date(millis(dayOffset, null));
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... keyValues) {
        JsonObject result = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            result.add((String) keyValues[i], json(keyValues[i + 1]));
        }
        return result;
    }

    static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            result.add(item);
        }
        return result;
    }

    static String s(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    static int n(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        if (element == null || element.isJsonNull()) {
            return 0;
        }
        try {
            return element.getAsInt();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long l(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? 0 : element.getAsLong();
    }

    static boolean contains(JsonArray array, int value) {
        if (array != null) {
            for (JsonElement element : array) {
                if (element.getAsInt() == value) {
                    return true;
                }
            }
        }
        return false;
    }

    static void remove(JsonArray array, int value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).getAsInt() == value) {
                array.remove(i);
            }
        }
    }
}
