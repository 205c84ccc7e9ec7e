// Stand-in for the teacher and principal part of the app's servers (classes and members, notices, homework and statistics, teaching resources, lesson reports, school data, teacher management).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.AppServer.Reply;
import standin.AppServer.Req;

import static standin.AppData.array;
import static standin.AppData.l;
import static standin.AppData.list;
import static standin.AppData.n;
import static standin.AppData.obj;
import static standin.AppData.s;

/**
 * Works on the same records as the student side: a notice a teacher sends is what the students
 * read, a student added to a class sees the class, homework figures come from the students'
 * task records.
 */
final class TeachApi {
    private static final int PAGE_SIZE = 10;

    private final AppData data;

    TeachApi(AppData data) {
        this.data = data;
    }

    Reply handle(String name, Req r) {
        switch (name) {
            case "app_getClassListForTeacher":
                return teacherClasses(r.i("customerId"), r.i("genre"));
            case "app_getCustomerListByClassId":
                return classStudents(r.i("classId"));
            case "remove_classStudent":
                return removeStudent(r.i("classId"), r.i("customerId"));
            case "app_classAddStudent":
                return addStudent(r.i("classId"), r.s("name"), r.s("mobile"));
            case "app_getClassInfo":
                return classInfo(r.i("classId"));
            case "app_updateClass":
                return updateClass(r);
            case "app_getNoticeListForTeacher":
                return classNotices(r.i("classId"));
            case "app_saveNoticeByTeacher":
                return sendNotice(r);
            case "app_getAllClassAndTask":
                return classesAndTasks(r.i("customerId"));
            case "app_getTaskOfContainsOfStudent":
                return taskSubmissions(r.i("taskId"), r.i("classId"));
            case "app_getStudentTaskCorrection":
                return taskStatistics(r.i("taskId"), r.i("classId"));
            case "web_resources_class_info":
                return classCourses(r.i("nClass"), r.i("nType"));
            case "web_getChapterbyFascicle":
                return chapters(r.s("nFascicleID"));
            case "app_TeachingData_info":
                return chapterData(r.s("nChapterID"));
            case "exercises_info":
                return classExercises(r.i("nClass"));
            case "exercises_release":
                return releaseExercises(r);
            case "exercises_notice":
                return remindExercises(r.i("nClass"));
            case "exercises_teachinfo":
                return taskResults(r.i("nTop"));
            case "app_logAiExercisesAdd":
                return logAiAnswer(r);
            case "app_aiExercisesTotal":
                return aiTotals(r.i("nAIIndex"));
            case "app_aiExercisesOne":
                return aiOne(r.i("nAIIndex"), r.s("sExId"));
            case "app_aiteachinfo":
                return lessonAttendance(r.i("nAIIndex"));
            case "app_aianswerinfo":
                return lessonAnswers(r.i("nAIIndex"));
            case "app_principalaitime":
                return principalCost(r.i("nTime"));
            case "app_principalexercises":
                return principalExercises(r.i("nOrg"), r.i("nTime"));
            case "web_teacherinfo":
                return teachers(r.i("nOrg"), r.s("nCampus"), r.i("nPage"));
            case "app_teacherchange":
                return changeTeacher(r);
            default:
                return null;
        }
    }

    // ---- classes ----

    /**
     * genre 0 all, 1 in progress, 2 ended.
     */
    private Reply teacherClasses(int customerId, int genre) {
        JsonObject teacher = data.customer(customerId);
        if (teacher == null || !"teacher".equals(s(teacher, "role"))) {
            return Reply.fail("老师不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : data.classesOf(teacher)) {
            if (genre == 0 || (genre == 1) == (n(item, "isEnd") == 0)) {
                list.add(classBean(item));
            }
        }
        return Reply.ok(array(list));
    }

    private JsonObject classBean(JsonObject item) {
        long created = data.millis(n(item, "createDay"), null);
        return obj("id", n(item, "id"), "status", 1, "createTime", created, "updateTime", created,
                "mechanismId", n(item, "mechanismId"), "name", s(item, "name"), "joinTime", 0, "learnStageId", "",
                "introduction", s(item, "introduction"), "invitationCode", s(item, "invitationCode"),
                "externalClassId", n(item, "id"), "isEnd", n(item, "isEnd"),
                "mechanismName", s(data.mechanism(n(item, "mechanismId")), "mechanismName"),
                "headmasterName", s(data.customer(n(item, "teacherId")), "realName"), "headmasterId", n(item, "teacherId"));
    }

    private List<JsonObject> students(JsonObject item) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement id : item.getAsJsonArray("studentIds")) {
            JsonObject student = data.customer(id.getAsInt());
            if (student != null) {
                result.add(student);
            }
        }
        return result;
    }

    private Reply classStudents(int classId) {
        JsonObject item = data.classById(classId);
        if (item == null) {
            return Reply.fail("班级不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject student : students(item)) {
            list.add(obj("id", n(student, "id"), "realName", s(student, "realName"), "imgUrl", s(student, "imgUrl"), "checked", false));
        }
        return Reply.ok(array(list));
    }

    /**
     * Member changes answer data "200" besides code "200", the form their callers test.
     */
    private Reply removeStudent(int classId, int customerId) {
        JsonObject item = data.classById(classId);
        if (item == null) {
            return Reply.fail("班级不存在");
        }
        if (!AppData.contains(item.getAsJsonArray("studentIds"), customerId)) {
            return Reply.fail("该学生不在班级中");
        }
        AppData.remove(item.getAsJsonArray("studentIds"), customerId);
        return Reply.ok(new JsonPrimitive("200"), "移除成功");
    }

    private Reply addStudent(int classId, String name, String mobile) {
        JsonObject item = data.classById(classId);
        if (item == null) {
            return Reply.fail("班级不存在");
        }
        if (name.trim().isEmpty() || !AccountApi.validPhone(mobile)) {
            return Reply.fail("请输入正确的姓名和手机号");
        }
        JsonObject student = null;
        for (JsonObject account : data.customersByMobile(mobile, "student")) {
            if (n(account, "mechanismId") == n(item, "mechanismId")) {
                student = account;
            }
        }
        if (student == null) {
            student = obj("id", data.newId(), "role", "student", "mobile", mobile, "password", "", "realName", name,
                    "nickName", name, "sex", 0, "gradeId", 0, "mechanismId", n(item, "mechanismId"), "imgUrl", "");
            data.seed.getAsJsonArray("customers").add(student);
        }
        if (AppData.contains(item.getAsJsonArray("studentIds"), n(student, "id"))) {
            return Reply.fail("该学生已在班级中");
        }
        item.getAsJsonArray("studentIds").add(n(student, "id"));
        return Reply.ok(new JsonPrimitive("200"), "添加成功");
    }

    private Reply classInfo(int classId) {
        JsonObject item = data.classById(classId);
        if (item == null) {
            return Reply.fail("班级不存在");
        }
        return Reply.ok(classBean(item));
    }

    private Reply updateClass(Req r) {
        JsonObject item = data.classById(r.i("classId"));
        if (item == null) {
            return Reply.fail("班级不存在");
        }
        if (r.s("name").trim().isEmpty()) {
            return Reply.fail("班级名称不能为空");
        }
        item.addProperty("name", r.s("name"));
        item.addProperty("introduction", r.s("introduction"));
        item.addProperty("isEnd", r.i("isEnd") == 1 ? 1 : 0);
        return Reply.ok(null, "保存成功");
    }

    // ---- notices ----

    private Reply classNotices(int classId) {
        if (data.classById(classId) == null) {
            return Reply.fail("班级不存在");
        }
        Map<String, JsonObject> batches = new LinkedHashMap<>();
        for (JsonObject notice : data.list("notices")) {
            if (n(notice, "classId") != classId) {
                continue;
            }
            String batch = notice.has("batch") ? s(notice, "batch") : s(notice, "id");
            if (!batches.containsKey(batch)) {
                long created = notice.has("createMillis") ? l(notice, "createMillis") : data.millis(n(notice, "day"), "09:00");
                batches.put(batch, obj("title", s(notice, "title"), "realName", s(data.customer(n(notice, "senderId")), "realName"),
                        "createTime", created));
            }
        }
        List<JsonObject> list = new ArrayList<>(batches.values());
        list.sort((a, b) -> Long.compare(l(b, "createTime"), l(a, "createTime")));
        return Reply.ok(array(list));
    }

    /**
     * studentIds "3,7," sends to those students, empty to the whole class.
     */
    private Reply sendNotice(Req r) {
        JsonObject item = data.classById(r.i("classId"));
        if (item == null) {
            return Reply.fail("班级不存在");
        }
        if (r.s("title").trim().isEmpty() || r.s("content").trim().isEmpty()) {
            return Reply.fail("标题和内容不能为空");
        }
        List<Integer> receivers = new ArrayList<>();
        for (String id : r.s("studentIds").split(",")) {
            if (!id.trim().isEmpty()) {
                receivers.add(Integer.parseInt(id.trim()));
            }
        }
        if (receivers.isEmpty()) {
            for (JsonObject student : students(item)) {
                receivers.add(n(student, "id"));
            }
        }
        int batch = data.newId();
        long now = System.currentTimeMillis();
        for (int receiver : receivers) {
            data.seed.getAsJsonArray("notices").add(obj("id", data.newId(), "batch", batch, "classId", n(item, "id"),
                    "senderId", r.i("customerId"), "customerId", receiver, "topic", s(item, "name"), "title", r.s("title"),
                    "content", r.s("content"), "readStatus", 0, "createMillis", now));
        }
        return classNotices(n(item, "id"));
    }

    // ---- homework ----

    private List<JsonObject> classTasks(int classId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject period : data.list("lessonPeriods")) {
            if (n(period, "classId") == classId) {
                result.addAll(list(period.getAsJsonArray("tasks")));
            }
        }
        return result;
    }

    static String finishTime(JsonObject record) {
        return n(record, "status") == 1 ? AppData.dateTime(l(record, "finishMillis")) : "";
    }

    private Reply classesAndTasks(int customerId) {
        JsonObject teacher = data.customer(customerId);
        if (teacher == null) {
            return Reply.fail("老师不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : data.classesOf(teacher)) {
            List<JsonObject> tasks = new ArrayList<>();
            List<JsonObject> students = students(item);
            for (JsonObject task : classTasks(n(item, "id"))) {
                JsonObject period = data.periodOfTask(n(task, "taskId"));
                List<JsonObject> committed = new ArrayList<>();
                for (JsonObject student : students) {
                    if (n(data.taskRecord(n(task, "taskId"), n(student, "id")), "status") == 1) {
                        committed.add(obj("customerId", n(student, "id"), "imgUrl", s(student, "imgUrl"),
                                "customerName", s(student, "realName")));
                    }
                }
                tasks.add(obj("classId", n(item, "id"), "releaseTime", AppData.dateTime(data.millis(n(period, "day"), s(period, "time"))),
                        "stuTotal", students.size(), "commitCount", committed.size(), "taskName", s(task, "taskName"),
                        "endOfTime", AppData.dateTime(data.millis(n(task, "endDay"), "23:59")), "taskId", n(task, "taskId"),
                        "commitInfoList", array(committed)));
            }
            list.add(obj("classId", n(item, "id"), "className", s(item, "name"), "taskList", array(tasks)));
        }
        return Reply.ok(array(list));
    }

    /**
     * The students who handed the task in; correctStatus 1 is not yet looked at.
     */
    private Reply taskSubmissions(int taskId, int classId) {
        JsonObject item = data.classById(classId);
        if (item == null || data.task(taskId) == null) {
            return Reply.fail("作业不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject student : students(item)) {
            JsonObject record = data.taskRecord(taskId, n(student, "id"));
            if (n(record, "status") == 1) {
                list.add(obj("imgUrl", s(student, "imgUrl"), "commitTime", finishTime(record),
                        "customerName", s(student, "realName"), "correctStatus", 1));
            }
        }
        return Reply.ok(array(list));
    }

    private Reply taskStatistics(int taskId, int classId) {
        JsonObject item = data.classById(classId);
        JsonObject task = data.task(taskId);
        if (item == null || task == null) {
            return Reply.fail("作业不存在");
        }
        int total = data.setExercises(s(task, "setId")).size();
        List<String> committed = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        List<JsonObject> rates = new ArrayList<>();
        for (JsonObject student : students(item)) {
            JsonObject record = data.taskRecord(taskId, n(student, "id"));
            if (n(record, "status") == 1) {
                committed.add(s(student, "realName"));
                int right = 0;
                for (JsonObject answer : list(record.getAsJsonArray("answers"))) {
                    right += n(answer, "bRight");
                }
                rates.add(obj("commitTime", finishTime(record), "studentName", s(student, "realName"),
                        "correctRate", total == 0 ? 0f : right * 100f / total));
            } else {
                missing.add(s(student, "realName"));
            }
        }
        rates.sort((a, b) -> Float.compare(b.get("correctRate").getAsFloat(), a.get("correctRate").getAsFloat()));
        int students = committed.size() + missing.size();
        return Reply.ok(obj("commitCorrectionInfoMap", obj("notCommitName", String.join("、", missing),
                        "notCommitStudentSum", missing.size(), "classStudentSum", students,
                        "commitName", String.join("、", committed), "commitStudentSum", committed.size()),
                "examinesMap", obj("examinesName", String.join("、", committed), "examinesClassStudentSum", students,
                        "notExaminesStudentSum", missing.size(), "notExaminesName", String.join("、", missing),
                        "examinesStudentSum", committed.size()),
                "rightMap", array(rates)));
    }

    /**
     * The homework sets of the bank with what the class has of each: the task, its dates and
     * how many students finished it.
     */
    private Reply classExercises(int classId) {
        JsonObject item = data.classById(classId);
        if (item == null) {
            return Reply.fail("班级不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject set : data.list("exerciseSets")) {
            if (set.has("exam")) {
                continue;
            }
            JsonObject task = null;
            for (JsonObject candidate : classTasks(classId)) {
                if (s(candidate, "setId").equals(s(set, "id"))) {
                    task = candidate;
                }
            }
            int finished = 0;
            String start = "";
            String end = "";
            if (task != null) {
                JsonObject period = data.periodOfTask(n(task, "taskId"));
                start = AppData.dateTime(data.millis(n(period, "day"), s(period, "time")));
                end = AppData.dateTime(data.millis(n(task, "endDay"), "23:59"));
                for (JsonObject student : students(item)) {
                    finished += n(data.taskRecord(n(task, "taskId"), n(student, "id")), "status");
                }
            }
            list.add(obj("nClass", classId, "nIndex", n(task, "taskId"), "sPic", "", "bDelete", 0, "sExTopId", s(set, "id"),
                    "sEnd", end, "sName", task == null ? s(set, "name") : s(task, "taskName"), "nNum", finished, "sStart", start));
        }
        return Reply.ok(obj("sName", s(item, "name"), "tInfo", array(list)));
    }

    /**
     * Per student of the task's class who handed it in: score, time and right / wrong counts.
     */
    private Reply taskResults(int taskId) {
        JsonObject task = data.task(taskId);
        if (task == null) {
            return Reply.fail("作业不存在");
        }
        JsonObject item = data.classById(n(data.periodOfTask(taskId), "classId"));
        int total = data.setExercises(s(task, "setId")).size();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject student : students(item)) {
            JsonObject record = data.taskRecord(taskId, n(student, "id"));
            if (n(record, "status") != 1) {
                continue;
            }
            int right = 0;
            int wrong = 0;
            for (JsonObject answer : list(record.getAsJsonArray("answers"))) {
                right += n(answer, "bRight");
                wrong += 1 - n(answer, "bRight");
            }
            list.add(obj("nSource", total == 0 ? 0 : right * 100 / total, "time", finishTime(record), "sName", s(student, "realName"),
                    "nRight", right, "nWrong", wrong, "nIndex", n(record, "id")));
        }
        return Reply.ok(obj("tInfo", array(list)));
    }

    /**
     * Gives the class a homework task on the set (nID) due at sEnd ("yyyy-M-d ..."); a set the
     * class already has is refused with "已经发布".
     */
    private Reply releaseExercises(Req r) {
        int classId = r.i("nClass");
        JsonObject item = data.classById(classId);
        JsonObject set = data.find("exerciseSets", "id", r.s("nID"));
        if (item == null || set == null) {
            return Reply.fail("班级或习题不存在");
        }
        for (JsonObject task : classTasks(classId)) {
            if (s(task, "setId").equals(r.s("nID"))) {
                return Reply.fail("已经发布");
            }
        }
        int endDay;
        try {
            long end = new SimpleDateFormat("yyyy-M-d").parse(r.s("sEnd").split(" ")[0]).getTime();
            endDay = (int) Math.round((end - data.millis(0, null)) / 86400000.0);
        } catch (ParseException | ArrayIndexOutOfBoundsException e) {
            return Reply.fail("截止日期无效");
        }
        if (endDay < 0) {
            return Reply.fail("截止日期已过");
        }
        JsonObject period = null;
        for (JsonObject candidate : data.list("lessonPeriods")) {
            if (n(candidate, "classId") == classId && (period == null || n(candidate, "day") >= n(period, "day"))) {
                period = candidate;
            }
        }
        if (period == null) {
            period = obj("lessonPeriodId", data.newId(), "classId", classId, "lessonPeriodName", "课后练习", "day", 0,
                    "time", "00:00", "tasks", new JsonArray(), "pictureBookIds", new JsonArray());
            data.seed.getAsJsonArray("lessonPeriods").add(period);
        }
        period.getAsJsonArray("tasks").add(obj("taskId", data.newId(), "taskName", s(set, "name"), "taskType", 1,
                "setId", s(set, "id"), "endDay", endDay));
        return Reply.ok(null, "发布成功");
    }

    /**
     * Sends each student with unfinished homework in the class a reminder notice.
     */
    private Reply remindExercises(int classId) {
        JsonObject item = data.classById(classId);
        if (item == null) {
            return Reply.fail("班级不存在");
        }
        int batch = data.newId();
        long now = System.currentTimeMillis();
        int reminded = 0;
        for (JsonObject student : students(item)) {
            List<String> open = new ArrayList<>();
            for (JsonObject task : classTasks(classId)) {
                if (n(data.taskRecord(n(task, "taskId"), n(student, "id")), "status") == 0) {
                    open.add(s(task, "taskName"));
                }
            }
            if (!open.isEmpty()) {
                reminded++;
                data.seed.getAsJsonArray("notices").add(obj("id", data.newId(), "batch", batch, "classId", classId,
                        "senderId", n(item, "teacherId"), "customerId", n(student, "id"), "topic", s(item, "name"),
                        "title", "作业提醒", "content", "请完成：" + String.join("、", open), "readStatus", 0, "createMillis", now));
            }
        }
        return Reply.ok(new JsonPrimitive(String.valueOf(reminded)), "提醒成功");
    }

    // ---- teaching resources ----

    /**
     * nType 0 the courses of this class, 1 those of the other classes; tInfo is JSON text.
     */
    private Reply classCourses(int classId, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject course : data.list("teachingCourses")) {
            if ((n(course, "classId") == classId) == (type == 0)) {
                list.add(obj("nID", s(course, "nID"), "sName", s(course, "sName"), "pic", s(course, "pic")));
            }
        }
        return Reply.ok(obj("tInfo", AppServer.GSON.toJson(array(list))));
    }

    private Reply chapters(String fascicleId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject chapter : data.list("teachingChapters")) {
            if (s(chapter, "fascicleId").equals(fascicleId)) {
                list.add(obj("Id", s(chapter, "Id"), "Name", s(chapter, "Name")));
            }
        }
        return Reply.ok(obj("tInfo", array(list)));
    }

    private Reply chapterData(String chapterId) {
        JsonObject chapter = data.find("teachingChapters", "Id", chapterId);
        if (chapter == null) {
            return Reply.fail("章节不存在");
        }
        return Reply.ok(obj("tInfo", chapter.getAsJsonArray("items").deepCopy()));
    }

    // ---- live-lesson answers and reports ----

    private JsonObject lesson(int lessonId) {
        JsonObject schedule = data.aiSchedule(lessonId);
        return schedule == null ? null : AppData.find(schedule.getAsJsonArray("lessons"), "aiScheduleDetailsId", lessonId);
    }

    private List<JsonObject> lessonStudents(int lessonId) {
        JsonObject item = data.classById(n(data.aiSchedule(lessonId), "classId"));
        return item == null ? new ArrayList<JsonObject>() : students(item);
    }

    private Reply logAiAnswer(Req r) {
        JsonObject lesson = lesson(r.i("nAIIndex"));
        if (lesson == null || data.exercise(r.s("sExId")) == null) {
            return Reply.fail("课节或题目不存在");
        }
        for (JsonObject answer : list(data.aiAnswers)) {
            if (n(answer, "nUid") == r.i("nUid") && n(answer, "nAIIndex") == r.i("nAIIndex") && s(answer, "sExId").equals(r.s("sExId"))) {
                return Reply.fail("请勿重复提交");
            }
        }
        data.aiAnswers.add(obj("nIndex", data.newId(), "nUid", r.i("nUid"), "nAIIndex", r.i("nAIIndex"), "sExId", r.s("sExId"),
                "nSecond", r.i("nSecond"), "bRight", r.i("bRight") == 1 ? 1 : 0));
        return Reply.ok(null, "提交成功");
    }

    private Reply aiTotals(int lessonId) {
        JsonObject lesson = lesson(lessonId);
        if (lesson == null) {
            return Reply.fail("课节不存在");
        }
        int questions = list(lesson.getAsJsonArray("exercises")).size();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject student : lessonStudents(lessonId)) {
            int right = 0;
            int wrong = 0;
            int seconds = 0;
            for (JsonObject answer : list(data.aiAnswers)) {
                if (n(answer, "nUid") == n(student, "id") && n(answer, "nAIIndex") == lessonId) {
                    right += n(answer, "bRight");
                    wrong += 1 - n(answer, "bRight");
                    seconds += n(answer, "nSecond");
                }
            }
            list.add(obj("Photo", s(student, "imgUrl"), "nUid", n(student, "id"), "nSecond", seconds, "nRight", right,
                    "sName", s(student, "realName"), "nWrong", wrong, "nInit", Math.max(0, questions - right - wrong),
                    "nGroup", AppData.group(data.aiSchedule(lessonId), n(student, "id"))));
        }
        return Reply.ok(obj("tinfo", array(list)));
    }

    private Reply aiOne(int lessonId, String exerciseId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject answer : list(data.aiAnswers)) {
            if (n(answer, "nAIIndex") == lessonId && s(answer, "sExId").equals(exerciseId)) {
                list.add(obj("nUid", n(answer, "nUid"), "nAIIndex", lessonId, "sName", s(data.customer(n(answer, "nUid")), "realName"),
                        "nIndex", n(answer, "nIndex"), "nSecond", n(answer, "nSecond"), "sExId", exerciseId,
                        "bRight", n(answer, "bRight"), "nGroup", AppData.group(data.aiSchedule(lessonId), n(answer, "nUid"))));
            }
        }
        return Reply.ok(obj("tinfo", array(list)));
    }

    /**
     * Per student: entry and leaving time (epoch seconds) from the attendance log and the share of
     * right answers in the lesson.
     */
    private Reply lessonAttendance(int lessonId) {
        JsonObject lesson = lesson(lessonId);
        if (lesson == null) {
            return Reply.fail("课节不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject student : lessonStudents(lessonId)) {
            long in = 0;
            long out = 0;
            for (JsonObject log : list(data.studyLogs)) {
                if (n(log, "customerId") == n(student, "id") && n(log, "lessonId") == lessonId
                        && "app_aiSaveStartEndTime".equals(s(log, "kind"))) {
                    in = in == 0 ? l(log, "startMillis") / 1000 : Math.min(in, l(log, "startMillis") / 1000);
                    out = Math.max(out, l(log, "lastMillis") / 1000);
                }
            }
            int count = 0;
            int right = 0;
            for (JsonObject answer : list(data.aiAnswers)) {
                if (n(answer, "nUid") == n(student, "id") && n(answer, "nAIIndex") == lessonId) {
                    count++;
                    right += n(answer, "bRight");
                }
            }
            list.add(obj("Photo", s(student, "imgUrl"), "nUid", n(student, "id"), "nCount", count, "nRight", (double) right,
                    "nStartTime", in, "sName", s(student, "realName"), "nOutTime", out,
                    "nTotal", (double) Math.max(1, list(lesson.getAsJsonArray("exercises")).size())));
        }
        return Reply.ok(obj("tInfo", array(list)));
    }

    private Reply lessonAnswers(int lessonId) {
        JsonObject lesson = lesson(lessonId);
        if (lesson == null) {
            return Reply.fail("课节不存在");
        }
        int students = lessonStudents(lessonId).size();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : list(lesson.getAsJsonArray("exercises"))) {
            JsonObject exercise = data.exercise(s(item, "ExercisesId"));
            int right = 0;
            for (JsonObject answer : list(data.aiAnswers)) {
                if (n(answer, "nAIIndex") == lessonId && s(answer, "sExId").equals(s(item, "ExercisesId"))) {
                    right += n(answer, "bRight");
                }
            }
            List<JsonObject> options = new ArrayList<>();
            for (JsonObject option : list(exercise.getAsJsonArray("tAnswer"))) {
                options.add(obj("IsRight", n(option, "IsRight"), "OrderNum", n(option, "OrderNum"), "PicId", s(option, "PicId"),
                        "sPic", s(option, "sPic")));
            }
            JsonObject info = obj("sArticle", s(exercise, "sArticle"), "Audio", s(exercise, "Audio"), "Back", s(exercise, "Back"),
                    "Font", s(exercise, "Font"), "nErcisesType", s(exercise, "nErcisesType"), "Content", s(exercise, "Content"),
                    "Question", s(exercise, "Question"), "tJieXi", new JsonArray(), "tKaoHe", new JsonArray(),
                    "tAnswer", array(options));
            list.add(obj("tInfo", info, "ExercisesId", s(item, "ExercisesId"), "nRight", right, "nTotal", Math.max(1, students)));
        }
        return Reply.ok(obj("tInfo", array(list)));
    }

    // ---- principal ----

    /**
     * nTime 1 the last 7 days, otherwise the last 30.
     */
    private Reply principalCost(int time) {
        int from = time == 1 ? -7 : -30;
        JsonObject figures = data.seed.getAsJsonObject("principalData");
        JsonObject result = new JsonObject();
        for (String[] key : new String[][]{{"aiFrozen", "tFrozen"}, {"aiCost", "tCost"}}) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject entry : list(figures.getAsJsonArray(key[0]))) {
                if (n(entry, "day") >= from && n(entry, "day") <= 0) {
                    list.add(obj("sDate", data.dayDate(n(entry, "day")), "nMoney", entry.get("nMoney").getAsFloat()));
                }
            }
            result.add(key[1], array(list));
        }
        return Reply.ok(result);
    }

    /**
     * Per class of the organisation: homework handed out in the period (nTopNum), not finished
     * (nNotFinish) and the sum of the finished scores (nNowSource).
     */
    private Reply principalExercises(int org, int time) {
        if (data.mechanism(org) == null) {
            return Reply.fail("机构不存在");
        }
        int from = time == 1 ? -7 : -30;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : data.list("classes")) {
            if (n(item, "mechanismId") != org) {
                continue;
            }
            int handedOut = 0;
            int notFinished = 0;
            int scores = 0;
            for (JsonObject task : classTasks(n(item, "id"))) {
                int day = n(data.periodOfTask(n(task, "taskId")), "day");
                if (day < from || day > 0) {
                    continue;
                }
                JsonObject set = data.find("exerciseSets", "id", s(task, "setId"));
                int total = set == null ? 0 : set.getAsJsonArray("exerciseIds").size();
                for (JsonObject student : students(item)) {
                    JsonObject record = data.taskRecord(n(task, "taskId"), n(student, "id"));
                    handedOut++;
                    if (n(record, "status") == 1) {
                        int right = 0;
                        for (JsonObject answer : list(record.getAsJsonArray("answers"))) {
                            right += n(answer, "bRight");
                        }
                        scores += total == 0 ? 0 : right * 100 / total;
                    } else {
                        notFinished++;
                    }
                }
            }
            list.add(obj("nIndex", n(item, "id"), "nNowSource", scores, "nNotFinish", notFinished, "sName", s(item, "name"),
                    "nTopNum", handedOut));
        }
        return Reply.ok(obj("tInfo", array(list)));
    }

    private JsonObject adminOf(int teacherId) {
        JsonObject admin = data.find("teacherAdmin", "customerId", teacherId);
        if (admin == null) {
            admin = obj("customerId", teacherId, "nAdmin", 0, "nStatus", 1, "nPcStatus", 0, "sPcStart", "", "sPcEnd", "");
            data.seed.getAsJsonArray("teacherAdmin").add(admin);
        }
        return admin;
    }

    /**
     * The organisation's teachers, PAGE_SIZE a page from nPage 1; nCampus names a campus or is
     * empty / "0" for all.
     */
    private Reply teachers(int org, String campus, int page) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject teacher : data.list("customers")) {
            if (!"teacher".equals(s(teacher, "role")) || n(teacher, "mechanismId") != org) {
                continue;
            }
            List<JsonObject> classes = data.classesOf(teacher);
            String teacherCampus = classes.isEmpty() ? "" : s(classes.get(0), "campus");
            if (!campus.isEmpty() && !"0".equals(campus) && !campus.equals(teacherCampus)) {
                continue;
            }
            JsonObject admin = adminOf(n(teacher, "id"));
            all.add(obj("Sex", n(teacher, "sex"), "Telephone", s(teacher, "mobile"), "nAdmin", n(admin, "nAdmin"),
                    "nIndex", n(teacher, "id"), "nPcStatus", n(admin, "nPcStatus"), "nStatus", n(admin, "nStatus"),
                    "sCampus", teacherCampus, "sName", s(teacher, "realName"), "sPcEnd", s(admin, "sPcEnd"),
                    "sPcStart", s(admin, "sPcStart")));
        }
        int from = Math.max(0, (Math.max(1, page) - 1) * PAGE_SIZE);
        List<JsonObject> pageItems = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
        return Reply.ok(obj("nTotal", all.size(), "tInfo", array(pageItems)));
    }

    /**
     * nIndex names the teacher; nStatus (app enabled), nPcStatus, sPcStart, sPcEnd, nAdmin and
     * sName change what is given.
     */
    private Reply changeTeacher(Req r) {
        JsonObject teacher = data.customer(r.i("nIndex"));
        if (teacher == null || !"teacher".equals(s(teacher, "role"))) {
            return Reply.fail("老师不存在");
        }
        JsonObject admin = adminOf(n(teacher, "id"));
        for (String key : new String[]{"nStatus", "nPcStatus", "nAdmin"}) {
            if (r.has(key)) {
                admin.addProperty(key, r.i(key));
            }
        }
        for (String key : new String[]{"sPcStart", "sPcEnd"}) {
            if (r.has(key)) {
                admin.addProperty(key, r.s(key));
            }
        }
        if (r.has("sName") && !r.s("sName").trim().isEmpty()) {
            teacher.addProperty("realName", r.s("sName"));
        }
        return Reply.ok(null, "保存成功");
    }
}
