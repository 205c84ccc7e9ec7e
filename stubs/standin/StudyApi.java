// Stand-in for the student-learning part of the app's servers (classes, lessons, homework, exercises, exams, wrong-question book, resources, picture books, AI lessons, voice scoring, notices, sign-in).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import standin.AppServer.Reply;
import standin.AppServer.Req;

import static standin.AppData.array;
import static standin.AppData.l;
import static standin.AppData.list;
import static standin.AppData.n;
import static standin.AppData.obj;
import static standin.AppData.s;

/**
 * Answers are graded from the exercises' right options as the app grades them; logging an answer,
 * submitting an exam, reading a picture book, signing in or reading a notice changes the records
 * that the lists and reports are built from.
 */
final class StudyApi {
    private final AppData data;

    StudyApi(AppData data) {
        this.data = data;
    }

    Reply handle(String name, Req r) {
        switch (name) {
            case "app_newGetClassListForStudent":
                return newClassList(r.i("customerId"), r.i("genre"));
            case "app_getClassListForStudent":
                return classList(r.i("customerId"));
            case "app_joinClass":
                return joinClass(r.i("customerId"), r.s("invitationCode"));
            case "app_getClassLessonDataInfoByClassId":
                return lessonData(r.i("classId"), r.i("customerId"));
            case "app_getTaskListByRecordId":
                return taskByRecord(r.i("taskRecordId"));
            case "app_getAppExercisesInfoList":
            case "app_getQuestionListByExampaperId":
                return exerciseIds(r.has("nID") ? r.s("nID") : r.s("examPaperId"));
            case "app_getAppExercisesInfo":
            case "app_getQuestionInfoById":
                return exerciseInfo(r.s("ExercisesId"), "tInfo");
            case "app_Exercises_info":
                return "/baseApi.html".equals(r.path) ? exerciseInfo(r.s("ExercisesId"), "tInfo") : aiExerciseInfo(r.s("ExercisesId"));
            case "app_logExercisesAdd":
                return logAnswer(r);
            case "app_getTaskRecordForReport":
                return taskReport(r.i("nTop"));
            case "app_exercisesInfobynUid":
                return homeworkList(r.i("classId"), r.i("customerId"));
            case "app_examTypeAndDataByClassId":
                return examTypes(r.i("classId"), r.i("customerId"));
            case "app_getExamListbyClassId":
                return examList(r.i("classId"), r.i("customerId"));
            case "app_getExamListByExamPaperRecordId":
                return examByRecord(r.i("examPaperRecordId"));
            case "app_saveExamPaperQuestionRecord":
                return submitExam(r.i("nTop"), r.s("examQuestionAnswers"));
            case "app_getExamRecordForReport":
                return examReport(r.i("nTop"));
            case "app_questionErrorBookList":
                return wrongBookList(r.i("customerId"));
            case "app_questionErrorBookInfo":
                return wrongBookInfo(r.i("customerId"), r.i("practiceId"));
            case "app_redoQuestionError":
                return redoWrong(r);
            case "app_saveQuestionErrorRecord":
                return saveWrongRedo(r);
            case "app_deleteQuestionErrorRecord":
                return setWrongStatus(r.i("nIndex"), r.i("nStatus"));
            case "app_questionErrorList":
                return wrongTopics(r.i("customerId"));
            case "app_questionErrorGuoGuanForMap":
                return wrongChallenge(r.i("customerId"));
            case "app_getQuestionErrorInfo":
                return wrongQuestion(r.i("ExercisesId"));
            case "app_getResDataPackageListbyClassId":
                return resourcePackages(r.i("classId"));
            case "app_getResDataVoListbyCourseId":
                return packageFiles(r.i("courseId"), r.i("courseType"), r.i("resDataType"));
            case "app_curriculumResourceByClassId":
                return textBooks(r.i("classId"));
            case "app_getSectionAndResDataByTextBootId":
                return textBookSections(r.s("textBookId"));
            case "app_courseResourcesForSubjectList":
                return subjects();
            case "app_courseResourcesForVersionList":
                return versions(r.s("subjectId"));
            case "app_courseResourcesForVolumeList":
                return volumes(r.s("versionId"));
            case "app_resourcesTypeList":
                return volumeResources(r.s("volumeId"));
            case "app_allPictureBookSeriesByMenuId":
                return seriesByMenu(r.i("menuId"), r.i("customerId"));
            case "app_allPictureBookBySeriesId":
                return booksBySeries(r.i("seriesId"), r.i("customerId"));
            case "app_getPictureBookByCustomerId":
                return bookHome(r.i("pictureBookId"), r.i("customerId"), r.i("channelType"), r.i("lessonPeriodId"));
            case "app_pictureBookFileByPictureBookId":
                return bookPages(r.i("pictureBookId"), r.i("customerId"));
            case "app_submitDataByFile":
                return submitPage(r);
            case "app_submitDataByCompleteStatus":
                return completeBook(r);
            case "app_pictureBookRankingList":
                return bookRanking(r.i("customerId"));
            case "app_savePraiseMid":
                return praise(r.i("customerId"), r.i("praiseCustomerId"), r.i("type"));
            case "app_voiceSupport":
                return voiceUpload(r);
            case "app_voiceScore":
                return voiceScore(r.s("sessionId"));
            case "app_aiCourseHomePage":
                return aiHome(r.i("customerId"), r.i("genre"));
            case "app_aiClassSchedule_time":
                return aiDates(r.i("customerId"));
            case "app_aiSectionInfo":
                return aiLessonsOn(r.i("customerId"), r.s("time"));
            case "app_aiInfoTop":
                return aiScheduleTop(r.i("scheduleId"));
            case "app_aiLessonSectionVideo":
                return aiLessonVideo(r.i("aiScheduleDetailsId"));
            case "app_aiSaveStartEndTime":
            case "app_aiSavePlaybackLog":
                return aiLog(name, r);
            case "app_getAssignTimeAllClassAI":
                return aiClassTimes(r.i("customerId"), r.s("sDate"));
            case "app_getAllClassAI":
                return aiAllSchedules(r.i("customerId"));
            case "app_getAllAIClass":
                return aiClassLessons(r.i("classId"));
            case "app_AIClass_video":
                return aiClassVideo(r.i("nAITime"));
            case "app_getCourseInfoByIndex":
                return aiScheduleInfo(r.i("nIndex"));
            case "app_getNoticeByCustomerId":
                return notices(r.i("customerId"));
            case "app_updateNoticeById":
                return readNotice(r.i("id"));
            case "app_saveSign":
                return saveSign(r.i("customerId"));
            case "app_getSignInListByCustomerId":
                return signList(r.i("customerId"));
            case "app_getSchoolSignList":
                return schoolSignList(data.org(r.s("sOrg")));
            default:
                return null;
        }
    }

    // ---- classes ----

    private JsonObject classBean(JsonObject item, boolean withTeacher) {
        JsonObject teacher = data.customer(n(item, "teacherId"));
        long created = data.millis(n(item, "createDay"), null);
        JsonObject bean = obj("name", s(item, "name"), "mechanismId", n(item, "mechanismId"), "status", 1, "id", n(item, "id"),
                "introduction", s(item, "introduction"), "createTime", created, "updateTime", created,
                "invitationCode", s(item, "invitationCode"), "joinTime", 0, "learnStageId", "",
                "mechanismName", s(data.mechanism(n(item, "mechanismId")), "mechanismName"),
                "headmasterName", s(teacher, "realName"), "headmasterId", n(teacher, "id"));
        if (withTeacher) {
            bean.addProperty("isEnd", n(item, "isEnd"));
            bean.addProperty("teacherHeadPicUrl", s(teacher, "imgUrl"));
            bean.addProperty("teacherName", s(teacher, "realName"));
            bean.addProperty("teacherId", n(teacher, "id"));
        }
        return bean;
    }

    /**
     * genre 0 all, 1 in progress, 2 ended.
     */
    private Reply newClassList(int customerId, int genre) {
        JsonObject student = data.customer(customerId);
        if (student == null) {
            return Reply.fail("用户不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : data.classesOf(student)) {
            if (genre == 0 || (genre == 1) == (n(item, "isEnd") == 0)) {
                list.add(classBean(item, true));
            }
        }
        return Reply.ok(array(list));
    }

    private Reply classList(int customerId) {
        JsonObject student = data.customer(customerId);
        if (student == null) {
            return Reply.fail("用户不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : data.classesOf(student)) {
            list.add(classBean(item, false));
        }
        return Reply.ok(array(list));
    }

    private Reply joinClass(int customerId, String code) {
        JsonObject student = data.customer(customerId);
        if (student == null) {
            return Reply.fail("用户不存在");
        }
        for (JsonObject item : data.list("classes")) {
            if (s(item, "invitationCode").equalsIgnoreCase(code.trim()) && n(item, "mechanismId") == n(student, "mechanismId")) {
                if (n(item, "isEnd") == 1) {
                    return Reply.fail("班级已结课");
                }
                if (AppData.contains(item.getAsJsonArray("studentIds"), customerId)) {
                    return Reply.fail("已在该班级中");
                }
                item.getAsJsonArray("studentIds").add(customerId);
                return Reply.ok(new JsonPrimitive(s(item, "name")), "加入班级成功");
            }
        }
        return Reply.fail("邀请码无效");
    }

    // ---- lessons, homework and exercises ----

    private Reply lessonData(int classId, int customerId) {
        JsonObject item = data.classById(classId);
        if (item == null) {
            return Reply.fail("班级不存在");
        }
        int done = 0;
        List<JsonObject> periods = new ArrayList<>();
        for (JsonObject period : data.list("lessonPeriods")) {
            if (n(period, "classId") != classId) {
                continue;
            }
            long start = data.millis(n(period, "day"), s(period, "time"));
            if (start <= System.currentTimeMillis()) {
                done++;
            }
            List<JsonObject> tasks = new ArrayList<>();
            List<JsonObject> practices = new ArrayList<>();
            for (JsonObject task : list(period.getAsJsonArray("tasks"))) {
                JsonObject record = data.taskRecord(n(task, "taskId"), customerId);
                JsonObject bean = obj("taskRecordId", n(record, "id"), "taskName", s(task, "taskName"),
                        "taskType", n(task, "taskType"), "taskStatus", n(record, "status"),
                        "endTime", AppData.dateTime(data.millis(n(task, "endDay"), "23:59")));
                (n(task, "taskType") == 1 ? tasks : practices).add(bean);
            }
            List<JsonObject> books = new ArrayList<>();
            for (JsonElement id : period.getAsJsonArray("pictureBookIds")) {
                JsonObject book = data.find("pictureBooks", "pictureBookId", id.getAsInt());
                JsonObject reading = bookRecord(id.getAsInt(), customerId, false);
                books.add(obj("pictureBookId", id.getAsInt(), "pictureBookName", s(book, "name"),
                        "completeStatus", n(reading, "completeStatus")));
            }
            periods.add(obj("lessonPeriodId", n(period, "lessonPeriodId"), "lessonPeriodName", s(period, "lessonPeriodName"),
                    "startTime", AppData.dateTime(start), "showFlag", 0, "taskList", array(tasks),
                    "practiceList", array(practices), "pictureBookList", array(books)));
        }
        int unfinishedExams = 0;
        for (JsonObject paper : data.list("examPapers")) {
            if (n(paper, "classId") == classId && n(data.examRecord(n(paper, "examPaperId"), customerId), "status") == 0) {
                unfinishedExams++;
            }
        }
        return Reply.ok(obj("completeLessonPeriod", done, "examUnfinishedCount", unfinishedExams,
                "lessonPeriodList", array(periods)));
    }

    private JsonArray already(JsonObject record) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject answer : list(record.getAsJsonArray("answers"))) {
            list.add(obj("nIndex", n(record, "id"), "sAnswer", s(answer, "sAnswer"), "sExId", s(answer, "sExId"),
                    "bRight", n(answer, "bRight"), "nTop", n(record, "id")));
        }
        return array(list);
    }

    private Reply taskByRecord(int recordId) {
        JsonObject record = data.taskRecordById(recordId);
        if (record == null) {
            return Reply.fail("作业记录不存在");
        }
        return Reply.ok(taskBean(record));
    }

    /**
     * ExercisesInfobynUidBean.TInfoBean of a task record.
     */
    private JsonObject taskBean(JsonObject record) {
        JsonObject task = data.task(n(record, "taskId"));
        JsonObject period = data.periodOfTask(n(record, "taskId"));
        String end = AppData.dateTime(data.millis(n(task, "endDay"), "23:59"));
        return obj("nIndex", n(record, "id"), "sPic", "", "nSource", score(record), "sName", s(task, "taskName"),
                "sExTopId", s(task, "setId"), "sStart", AppData.dateTime(data.millis(n(period, "day"), s(period, "time"))),
                "time", TeachApi.finishTime(record), "sEnd", end, "tAlready", already(record));
    }

    private int score(JsonObject record) {
        JsonObject task = data.task(n(record, "taskId"));
        int total = data.setExercises(s(task, "setId")).size();
        int right = 0;
        for (JsonObject answer : list(record.getAsJsonArray("answers"))) {
            right += n(answer, "bRight") == 1 ? 1 : 0;
        }
        return total == 0 ? 0 : right * 100 / total;
    }

    private Reply exerciseIds(String setId) {
        if (data.find("exerciseSets", "id", setId) == null) {
            return Reply.fail("题目不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject exercise : data.setExercises(setId)) {
            list.add(obj("Name", s(exercise, "Name"), "ExercisesId", s(exercise, "ExercisesId")));
        }
        return Reply.ok(obj("tInfo", array(list)));
    }

    /**
     * AppExercisesInfoBean ({tInfo}), also for cmd app_Exercises_info on backend.example.
     */
    private Reply exerciseInfo(String id, String key) {
        JsonObject exercise = data.exercise(id);
        if (exercise == null) {
            return Reply.fail("题目不存在");
        }
        return Reply.ok(obj(key, exerciseBean(exercise)));
    }

    /**
     * cmd app_Exercises_info on mobile.example, which numbers the kinds one lower than
     * backend.example: 0 flash card, 1 fill-in, 4 read aloud, 5 reading, 6 single choice, 7 sort.
     */
    private Reply aiExerciseInfo(String id) {
        JsonObject exercise = data.exercise(id);
        if (exercise == null) {
            return Reply.fail("题目不存在");
        }
        JsonObject info = exerciseBean(exercise);
        info.addProperty("nErcisesType", String.valueOf(Integer.parseInt(s(exercise, "nErcisesType")) - 1));
        return Reply.ok(obj("tinfo", info));
    }

    private JsonObject exerciseBean(JsonObject exercise) {
        JsonObject info = obj("Back", s(exercise, "Back"), "nErcisesType", s(exercise, "nErcisesType"), "Audio", s(exercise, "Audio"),
                "Content", s(exercise, "Content"), "Question", s(exercise, "Question"), "Font", s(exercise, "Font"),
                "sArticle", s(exercise, "sArticle"), "sTitleName", s(exercise, "sTitleName"));
        List<JsonObject> answers = new ArrayList<>();
        char option = 'A';
        for (JsonObject answer : list(exercise.getAsJsonArray("tAnswer"))) {
            answers.add(obj("Answer", s(answer, "Answer"), "IsRight", n(answer, "IsRight"), "OrderNum", n(answer, "OrderNum"),
                    "sPic", s(answer, "sPic"), "PicId", s(answer, "PicId"), "option", String.valueOf(option++)));
        }
        info.add("tAnswer", array(answers));
        info.add("tJieXi", exercise.has("tJieXi") ? exercise.get("tJieXi").deepCopy() : new JsonArray());
        info.add("tKaoHe", new JsonArray());
        return info;
    }

    /**
     * Logs one answer of a task record (nTop). A second answer to the same exercise is refused
     * with a message containing "重复"; a wrong answer goes into the wrong-question book.
     */
    private Reply logAnswer(Req r) {
        JsonObject record = data.taskRecordById(r.i("nTop"));
        if (record == null) {
            return Reply.fail("作业记录不存在");
        }
        String exerciseId = r.s("sExId");
        JsonArray answers = record.getAsJsonArray("answers");
        if (AppData.find(answers, "sExId", exerciseId) != null) {
            return Reply.fail("请勿重复提交");
        }
        JsonObject task = data.task(n(record, "taskId"));
        List<JsonObject> exercises = data.setExercises(s(task, "setId"));
        boolean inSet = false;
        for (JsonObject exercise : exercises) {
            inSet |= s(exercise, "ExercisesId").equals(exerciseId);
        }
        if (!inSet) {
            return Reply.fail("题目不属于该作业");
        }
        int right = r.i("bRight") == 1 ? 1 : 0;
        answers.add(obj("sExId", exerciseId, "sAnswer", r.s("sAnswer"), "bRight", right));
        if (right == 0) {
            JsonObject period = data.periodOfTask(n(record, "taskId"));
            addWrong(n(record, "customerId"), 1, "V" + n(period, "lessonPeriodId"), s(period, "lessonPeriodName"),
                    exerciseId, r.s("sAnswer"));
        }
        if (answers.size() >= exercises.size() || r.i("bEnd") == 1) {
            record.addProperty("status", 1);
            record.addProperty("finishMillis", System.currentTimeMillis());
        }
        return Reply.ok(null, "提交成功");
    }

    private Reply taskReport(int recordId) {
        JsonObject record = data.taskRecordById(recordId);
        if (record == null) {
            return Reply.fail("作业记录不存在");
        }
        JsonObject task = data.task(n(record, "taskId"));
        int total = data.setExercises(s(task, "setId")).size();
        int score = score(record);
        int sum = 0;
        int finished = 0;
        for (JsonObject other : list(data.taskRecords)) {
            if (n(other, "taskId") == n(record, "taskId") && n(other, "status") == 1) {
                sum += score(other);
                finished++;
            }
        }
        return Reply.ok(obj("customerScore", String.valueOf(score), "avgScore", String.valueOf(finished == 0 ? 0 : sum / finished),
                "examName", s(task, "taskName"), "nTop", String.valueOf(recordId), "rightRatio", score + "%",
                "count", String.valueOf(total), "taskName", s(task, "taskName")));
    }

    private Reply homeworkList(int classId, int customerId) {
        JsonObject item = data.classById(classId);
        if (item == null) {
            return Reply.fail("班级不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject period : data.list("lessonPeriods")) {
            if (n(period, "classId") == classId) {
                for (JsonObject task : list(period.getAsJsonArray("tasks"))) {
                    list.add(taskBean(data.taskRecord(n(task, "taskId"), customerId)));
                }
            }
        }
        return Reply.ok(obj("sName", s(item, "name"), "tInfo", array(list)));
    }

    // ---- exams ----

    private Reply examTypes(int classId, int customerId) {
        Map<Integer, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject paper : data.list("examPapers")) {
            if (n(paper, "classId") != classId) {
                continue;
            }
            int typeId = n(paper, "examPaperTypeId");
            JsonObject type = types.get(typeId);
            if (type == null) {
                type = obj("examPaperTypeId", typeId, "examPaperTypeName", s(paper, "examPaperTypeName"), "showFlag", 0,
                        "examPaperList", new JsonArray());
                types.put(typeId, type);
            }
            JsonObject record = data.examRecord(n(paper, "examPaperId"), customerId);
            type.getAsJsonArray("examPaperList").add(obj("examPaperId", n(paper, "examPaperId"),
                    "examPaperName", s(paper, "examPaperName"), "whetherComplete", n(record, "status"),
                    "endTime", AppData.dateTime(data.millis(n(paper, "endDay"), "23:59")), "examPaperRecordId", n(record, "id")));
        }
        return Reply.ok(array(new ArrayList<>(types.values())));
    }

    private Reply examList(int classId, int customerId) {
        JsonObject item = data.classById(classId);
        if (item == null) {
            return Reply.fail("班级不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject paper : data.list("examPapers")) {
            if (n(paper, "classId") == classId) {
                list.add(examBean(data.examRecord(n(paper, "examPaperId"), customerId)));
            }
        }
        return Reply.ok(obj("sName", s(item, "name"), "tInfo", array(list)));
    }

    /**
     * TheTestListBean.TInfoBean; the clock of an exam starts when it is first opened and sGap is
     * the seconds left.
     */
    private JsonObject examBean(JsonObject record) {
        JsonObject paper = data.find("examPapers", "examPaperId", n(record, "examPaperId"));
        long started = l(record, "startMillis");
        long elapsed = started == 0 ? 0 : (System.currentTimeMillis() - started) / 1000;
        String end = AppData.dateTime(data.millis(n(paper, "endDay"), "23:59"));
        return obj("sPic", "", "sExTopId", s(paper, "setId"), "sName", s(paper, "examPaperName"), "nIndex", n(record, "id"),
                "sStart", started, "time", TeachApi.finishTime(record), "nSource", n(record, "score"), "sEnd", end,
                "tAlready", already(record), "sGap", (int) Math.max(0, n(paper, "seconds") - elapsed));
    }

    private Reply examByRecord(int recordId) {
        JsonObject record = AppData.find(data.examRecords, "id", recordId);
        if (record == null) {
            return Reply.fail("考试记录不存在");
        }
        if (n(record, "status") == 0 && l(record, "startMillis") == 0) {
            record.addProperty("startMillis", System.currentTimeMillis());
        }
        return Reply.ok(examBean(record));
    }

    /**
     * examQuestionAnswers is "id-answer," per question; each is graded and the score is the share
     * of right answers.
     */
    private Reply submitExam(int recordId, String answersText) {
        JsonObject record = AppData.find(data.examRecords, "id", recordId);
        if (record == null) {
            return Reply.fail("考试记录不存在");
        }
        if (n(record, "status") == 1) {
            return Reply.fail("试卷已提交，请勿重复提交");
        }
        JsonObject paper = data.find("examPapers", "examPaperId", n(record, "examPaperId"));
        List<JsonObject> exercises = data.setExercises(s(paper, "setId"));
        JsonArray answers = new JsonArray();
        int right = 0;
        for (String part : answersText.split(",")) {
            int dash = part.indexOf('-');
            if (dash <= 0) {
                continue;
            }
            String id = part.substring(0, dash);
            String answer = part.substring(dash + 1);
            JsonObject exercise = data.exercise(id);
            if (exercise == null) {
                continue;
            }
            boolean ok = AppData.isRight(exercise, answer);
            right += ok ? 1 : 0;
            answers.add(obj("sExId", id, "sAnswer", "null".equals(answer) ? "" : answer, "bRight", ok ? 1 : 0));
            if (!ok) {
                addWrong(n(record, "customerId"), 2, "P" + n(paper, "examPaperId"), s(paper, "examPaperName"), id, answer);
            }
        }
        record.add("answers", answers);
        record.addProperty("score", exercises.isEmpty() ? 0 : right * 100 / exercises.size());
        record.addProperty("status", 1);
        record.addProperty("finishMillis", System.currentTimeMillis());
        return Reply.ok(null, "交卷成功");
    }

    private Reply examReport(int recordId) {
        JsonObject record = AppData.find(data.examRecords, "id", recordId);
        if (record == null) {
            return Reply.fail("考试记录不存在");
        }
        JsonObject paper = data.find("examPapers", "examPaperId", n(record, "examPaperId"));
        int total = data.setExercises(s(paper, "setId")).size();
        int sum = 0;
        int finished = 0;
        for (JsonObject other : list(data.examRecords)) {
            if (n(other, "examPaperId") == n(record, "examPaperId") && n(other, "status") == 1) {
                sum += n(other, "score");
                finished++;
            }
        }
        return Reply.ok(obj("customerScore", String.valueOf(n(record, "score")),
                "avgScore", String.valueOf(finished == 0 ? 0 : sum / finished), "examName", s(paper, "examPaperName"),
                "nTop", String.valueOf(recordId), "rightRatio", n(record, "score") + "%", "count", String.valueOf(total),
                "taskName", s(paper, "examPaperName")));
    }

    // ---- wrong-question book ----

    private void addWrong(int customerId, int practiceId, String volumeId, String volumeName, String exerciseId, String answer) {
        for (JsonObject entry : data.list("wrongBook")) {
            if (n(entry, "customerId") == customerId && s(entry, "sExId").equals(exerciseId) && n(entry, "practiceId") == practiceId) {
                entry.addProperty("nStatus", 1);
                entry.addProperty("sAnswer", answer);
                entry.addProperty("bRight", 0);
                return;
            }
        }
        data.seed.getAsJsonArray("wrongBook").add(obj("nIndex", data.newId(), "customerId", customerId, "practiceId", practiceId,
                "volumeId", volumeId, "volumeName", volumeName, "sExId", exerciseId, "sAnswer", answer, "bRight", 0,
                "nStatus", 1, "day", 0, "redone", 0));
    }

    private List<JsonObject> wrongEntries(int customerId, int practiceId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject entry : data.list("wrongBook")) {
            if (n(entry, "customerId") == customerId && (practiceId == 0 || n(entry, "practiceId") == practiceId)
                    && n(entry, "nStatus") == 1) {
                result.add(entry);
            }
        }
        return result;
    }

    private Reply wrongBookList(int customerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject practice : data.list("wrongPractices")) {
            list.add(obj("id", n(practice, "id"), "practiceName", s(practice, "practiceName"),
                    "count", wrongEntries(customerId, n(practice, "id")).size()));
        }
        return Reply.ok(array(list));
    }

    private Reply wrongBookInfo(int customerId, int practiceId) {
        List<JsonObject> entries = wrongEntries(customerId, practiceId);
        Map<String, JsonObject> volumes = new LinkedHashMap<>();
        int today = 0;
        for (JsonObject entry : entries) {
            today += n(entry, "day") == 0 ? 1 : 0;
            JsonObject volume = volumes.get(s(entry, "volumeId"));
            if (volume == null) {
                volume = obj("knowCount", "0", "errorCount", "0", "volumeId", s(entry, "volumeId"),
                        "volumeName", s(entry, "volumeName"), "tAlready", new JsonArray());
                volumes.put(s(entry, "volumeId"), volume);
            }
            volume.addProperty("errorCount", String.valueOf(Integer.parseInt(s(volume, "errorCount")) + 1));
            if (n(entry, "bRight") == 1) {
                volume.addProperty("knowCount", String.valueOf(Integer.parseInt(s(volume, "knowCount")) + 1));
            }
            volume.getAsJsonArray("tAlready").add(obj("nStatus", n(entry, "nStatus"), "sEvaluate", "",
                    "sExId", s(entry, "sExId"), "nTop", n(entry, "practiceId"), "bRight", n(entry, "bRight"),
                    "nIndex", n(entry, "nIndex"), "sAnswer", s(entry, "sAnswer")));
        }
        return Reply.ok(obj("todayCount", today, "totalCount", entries.size(), "courseList", array(new ArrayList<>(volumes.values()))));
    }

    /**
     * The wrong questions of one volume; type 0 those already redone, 1 those not yet redone.
     */
    private Reply redoWrong(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject entry : wrongEntries(r.i("customerId"), r.i("practiceId"))) {
            if (s(entry, "volumeId").equals(r.s("textbookId")) && (n(entry, "redone") == 1) == (r.i("type") == 0)) {
                JsonObject exercise = data.exercise(s(entry, "sExId"));
                list.add(obj("Name", s(exercise, "Name"), "ExercisesId", s(entry, "sExId")));
            }
        }
        return Reply.ok(obj("tInfo", array(list)));
    }

    private Reply saveWrongRedo(Req r) {
        for (JsonObject entry : wrongEntries(r.i("customerId"), r.i("practiceId"))) {
            if (s(entry, "sExId").equals(r.s("sExId"))) {
                entry.addProperty("sAnswer", r.s("sAnswer"));
                entry.addProperty("bRight", r.i("bRight") == 1 ? 1 : 0);
                entry.addProperty("redone", 1);
                return Reply.ok(null, "保存成功");
            }
        }
        return Reply.fail("错题不存在");
    }

    /**
     * nStatus 0 takes the question out of the book, 1 puts it back.
     */
    private Reply setWrongStatus(int index, int status) {
        JsonObject entry = data.find("wrongBook", "nIndex", index);
        if (entry == null) {
            return Reply.fail("错题不存在");
        }
        entry.addProperty("nStatus", status == 1 ? 1 : 0);
        return Reply.ok(null, status == 1 ? "已加入错题本" : "已移出错题本");
    }

    /**
     * The wrong questions to go through again; these callers take the exercise's number
     * (E105 is 105).
     */
    private Reply wrongChallenge(int customerId) {
        if (data.customer(customerId) == null) {
            return Reply.fail("用户不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject entry : wrongEntries(customerId, 0)) {
            JsonObject exercise = data.exercise(s(entry, "sExId"));
            list.add(obj("ExercisesId", Integer.parseInt(s(entry, "sExId").replaceAll("\\D", "")), "Name", s(exercise, "Name"),
                    "Type", Integer.parseInt(s(exercise, "nErcisesType"))));
        }
        return Reply.ok(obj("tInfo", array(list)));
    }

    private Reply wrongQuestion(int number) {
        for (JsonObject exercise : data.list("exercises")) {
            if (s(exercise, "ExercisesId").replaceAll("\\D", "").equals(String.valueOf(number))) {
                return exerciseInfo(s(exercise, "ExercisesId"), "tInfo");
            }
        }
        return Reply.fail("题目不存在");
    }

    private Reply wrongTopics(int customerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject entry : wrongEntries(customerId, 0)) {
            list.add(obj("content", s(data.exercise(s(entry, "sExId")), "Name")));
        }
        return Reply.ok(array(list));
    }

    // ---- resources ----

    private Reply resourcePackages(int classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : data.list("resourcePackages")) {
            if (n(item, "classId") == classId) {
                list.add(obj("id", n(item, "id"), "status", 1, "createTime", data.startMillis, "updateTime", data.startMillis,
                        "name", s(item, "name"), "teacherIds", String.valueOf(n(data.classById(classId), "teacherId")),
                        "learnStagesId", "", "subjectId", "1", "completedState", 0, "issue", 1, "authorId", 0, "isShare", 0,
                        "allowed", 1));
            }
        }
        return Reply.ok(array(list));
    }

    /**
     * courseType 1 before, 2 during, 3 after class; resDataType picks the type tab (0 all).
     */
    private Reply packageFiles(int courseId, int courseType, int resDataType) {
        JsonObject item = data.find("resourcePackages", "id", courseId);
        if (item == null) {
            return Reply.fail("资源包不存在");
        }
        String[] keys = {"before", "middle", "after"};
        JsonObject result = new JsonObject();
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (int type = 1; type <= 3; type++) {
            Map<Integer, JsonObject> counts = new LinkedHashMap<>();
            for (JsonObject file : list(item.getAsJsonArray("files"))) {
                if (n(file, "courseType") != type) {
                    continue;
                }
                JsonObject count = counts.get(n(file, "dataTypeId"));
                if (count == null) {
                    count = obj("dataTypeName", s(file, "dataTypeName"), "dataTypeId", n(file, "dataTypeId"), "dataCount", 0);
                    counts.put(n(file, "dataTypeId"), count);
                }
                count.addProperty("dataCount", n(count, "dataCount") + 1);
                if (type == courseType && (resDataType == 0 || resDataType == n(file, "dataTypeId"))) {
                    JsonObject group = groups.get(s(file, "dataAlias"));
                    if (group == null) {
                        group = obj("dataAlias", s(file, "dataAlias"), "resDataFiles", new JsonArray());
                        groups.put(s(file, "dataAlias"), group);
                    }
                    group.getAsJsonArray("resDataFiles").add(obj("typeId", n(file, "typeId"), "typeName", s(file, "typeName"),
                            "sourceName", s(file, "sourceName"), "path", s(file, "path"), "finishStatus", 0));
                }
            }
            result.add(keys[type - 1], array(new ArrayList<>(counts.values())));
        }
        result.add("resData", array(new ArrayList<>(groups.values())));
        return Reply.ok(result);
    }

    private Reply textBooks(int classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject book : data.list("textBooks")) {
            if (n(book, "classId") == classId) {
                list.add(obj("textBookId", s(book, "textBookId"), "textBookName", s(book, "textBookName"), "picUrl", s(book, "picUrl")));
            }
        }
        return Reply.ok(array(list));
    }

    private Reply textBookSections(String textBookId) {
        JsonObject book = data.find("textBooks", "textBookId", textBookId);
        if (book == null) {
            return Reply.fail("课本不存在");
        }
        JsonArray sections = book.getAsJsonArray("sections").deepCopy();
        for (JsonObject section : list(sections)) {
            section.addProperty("showFlag", 0);
            for (JsonObject type : list(section.getAsJsonArray("resDataTypeList"))) {
                type.addProperty("showFlag", 0);
                for (JsonObject res : list(type.getAsJsonArray("resDataList"))) {
                    res.addProperty("showFlag", 0);
                }
            }
        }
        return Reply.ok(sections);
    }

    private Reply subjects() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject subject : data.list("subjects")) {
            list.add(obj("ids", s(subject, "ids"), "name", s(subject, "name")));
        }
        return Reply.ok(array(list));
    }

    private Reply versions(String subjectId) {
        JsonObject subject = data.find("subjects", "ids", subjectId);
        if (subject == null) {
            return Reply.fail("学科不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject version : list(subject.getAsJsonArray("versions"))) {
            list.add(obj("ids", s(version, "ids"), "name", s(version, "name"), "checked", list.isEmpty()));
        }
        return Reply.ok(array(list));
    }

    private JsonObject version(String versionId) {
        for (JsonObject subject : data.list("subjects")) {
            JsonObject version = AppData.find(subject.getAsJsonArray("versions"), "ids", versionId);
            if (version != null) {
                return version;
            }
        }
        return null;
    }

    private Reply volumes(String versionId) {
        JsonObject version = version(versionId);
        if (version == null) {
            return Reply.fail("版本不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject volume : list(version.getAsJsonArray("volumes"))) {
            list.add(obj("ids", s(volume, "ids"), "name", s(volume, "name"), "picUrl", s(volume, "picUrl"),
                    "versionName", s(version, "name")));
        }
        return Reply.ok(array(list));
    }

    private Reply volumeResources(String volumeId) {
        for (JsonObject subject : data.list("subjects")) {
            for (JsonObject version : list(subject.getAsJsonArray("versions"))) {
                JsonObject volume = AppData.find(version.getAsJsonArray("volumes"), "ids", volumeId);
                if (volume != null) {
                    return Reply.ok(volume.getAsJsonArray("types").deepCopy());
                }
            }
        }
        return Reply.fail("册次不存在");
    }

    // ---- picture books ----

    /**
     * A student's reading of a book: page scores and completeStatus (2 read through, 3 every page
     * recorded and graded).
     */
    private JsonObject bookRecord(int bookId, int customerId, boolean create) {
        for (JsonObject record : list(data.bookRecords)) {
            if (n(record, "pictureBookId") == bookId && n(record, "customerId") == customerId) {
                return record;
            }
        }
        JsonObject record = obj("id", data.newId(), "pictureBookId", bookId, "customerId", customerId, "completeStatus", 0,
                "pages", new JsonObject(), "completeMillis", 0);
        if (create) {
            data.bookRecords.add(record);
        }
        return record;
    }

    private int readCount(int bookId) {
        int count = 0;
        for (JsonObject record : list(data.bookRecords)) {
            count += n(record, "pictureBookId") == bookId && n(record, "completeStatus") >= 2 ? 1 : 0;
        }
        return count;
    }

    private Reply seriesByMenu(int menuId, int customerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject series : data.list("pictureBookSeries")) {
            if (n(series, "menuId") != menuId) {
                continue;
            }
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject book : data.list("pictureBooks")) {
                if (n(book, "seriesId") == n(series, "seriesId")) {
                    books.add(obj("haveReadCount", readCount(n(book, "pictureBookId")),
                            "completeStatus", n(bookRecord(n(book, "pictureBookId"), customerId, false), "completeStatus"),
                            "pictureBookName", s(book, "name"), "pictureBookCoverUrl", s(book, "coverUrl"),
                            "pictureBookId", n(book, "pictureBookId"), "pictureBookType", n(book, "type")));
                }
            }
            list.add(obj("seriesName", s(series, "seriesName"), "seriesId", n(series, "seriesId"), "pictureBookList", array(books)));
        }
        return Reply.ok(array(list));
    }

    /**
     * isFree other than 0 marks a book that is not unlocked; nothing here unlocks it.
     */
    private Reply booksBySeries(int seriesId, int customerId) {
        JsonObject series = data.find("pictureBookSeries", "seriesId", seriesId);
        if (series == null) {
            return Reply.fail("系列不存在");
        }
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject book : data.list("pictureBooks")) {
            if (n(book, "seriesId") == seriesId) {
                books.add(obj("completeStatus", n(bookRecord(n(book, "pictureBookId"), customerId, false), "completeStatus"),
                        "hardLevel", n(book, "hardLevel"), "pictureBookId", n(book, "pictureBookId"), "type", n(book, "type"),
                        "name", s(book, "name"), "coverUrl", s(book, "coverUrl"), "isFree", n(book, "isFree")));
            }
        }
        return Reply.ok(obj("seriesName", s(series, "seriesName"), "pictureBookList", array(books)));
    }

    private static String rank(int score) {
        return score >= 90 ? "S" : score >= 80 ? "A" : score >= 60 ? "B" : "C";
    }

    private int average(JsonObject record) {
        JsonObject pages = record.getAsJsonObject("pages");
        if (pages.size() == 0) {
            return 0;
        }
        int sum = 0;
        for (Map.Entry<String, JsonElement> page : pages.entrySet()) {
            sum += n(page.getValue().getAsJsonObject(), "score");
        }
        return sum / pages.size();
    }

    private Reply bookHome(int bookId, int customerId, int channelType, int lessonPeriodId) {
        JsonObject book = data.find("pictureBooks", "pictureBookId", bookId);
        if (book == null) {
            return Reply.fail("绘本不存在");
        }
        if (n(book, "isFree") != 0) {
            return Reply.fail("绘本尚未解锁");
        }
        JsonObject record = bookRecord(bookId, customerId, true);
        int words = 0;
        for (JsonObject page : list(book.getAsJsonArray("pages"))) {
            words += s(page, "text").trim().split("\\s+").length;
        }
        int mine = average(record);
        int others = 0;
        int below = 0;
        for (JsonObject other : list(data.bookRecords)) {
            if (n(other, "pictureBookId") == bookId && n(other, "customerId") != customerId && n(other, "completeStatus") == 3) {
                others++;
                below += average(other) < mine ? 1 : 0;
            }
        }
        boolean complete = n(record, "completeStatus") == 3;
        return Reply.ok(obj("wordsCount", words, "pictureBookType", n(book, "type"), "haveReadCount", readCount(bookId),
                "pictureBookCoverUrl", s(book, "coverUrl"), "pictureBookId", bookId, "completeStatus", n(record, "completeStatus"),
                "completeRank", complete ? rank(mine) : "", "pictureBookName", s(book, "name"),
                "surpassRatio", complete ? (others == 0 ? 100 : below * 100 / others) + "%" : "",
                "pictureLessonRecordId", n(record, "id")));
    }

    private Reply bookPages(int bookId, int customerId) {
        JsonObject book = data.find("pictureBooks", "pictureBookId", bookId);
        if (book == null) {
            return Reply.fail("绘本不存在");
        }
        JsonObject pages = bookRecord(bookId, customerId, false).getAsJsonObject("pages");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject page : list(book.getAsJsonArray("pages"))) {
            JsonObject read = pages.getAsJsonObject(String.valueOf(n(page, "page")));
            list.add(obj("pictureBookFileId", n(page, "pictureBookFileId"), "page", n(page, "page"), "picUrl", s(page, "picUrl"), "text", s(page, "text"),
                    "audioUrl", s(page, "audioUrl"), "answerUrl", s(read, "answerUrl"),
                    "rank", read == null ? "" : rank(n(read, "score"))));
        }
        return Reply.ok(array(list));
    }

    /**
     * One recorded page (pictureBookFileId) with its score and recording.
     */
    private Reply submitPage(Req r) {
        for (JsonObject book : data.list("pictureBooks")) {
            JsonObject page = AppData.find(book.getAsJsonArray("pages"), "pictureBookFileId", r.i("pictureBookFileId"));
            if (page != null) {
                JsonObject record = bookRecord(n(book, "pictureBookId"), r.i("customerId"), true);
                record.getAsJsonObject("pages").add(String.valueOf(n(page, "page")),
                        obj("score", Math.max(0, Math.min(100, r.i("score"))), "answerUrl", r.s("answerUrl")));
                return Reply.ok(new JsonPrimitive(rank(r.i("score"))), "提交成功");
            }
        }
        return Reply.fail("绘本页不存在");
    }

    /**
     * completeStatus 2 marks the book read through, 3 recorded; 3 needs every page recorded and
     * answers the book's rank. The status never goes back.
     */
    private Reply completeBook(Req r) {
        JsonObject book = data.find("pictureBooks", "pictureBookId", r.i("pictureBookId"));
        if (book == null) {
            return Reply.fail("绘本不存在");
        }
        int status = r.i("completeStatus");
        JsonObject record = bookRecord(r.i("pictureBookId"), r.i("customerId"), true);
        if (status == 3 && record.getAsJsonObject("pages").size() < book.getAsJsonArray("pages").size()) {
            return Reply.fail("还有未录音的页面");
        }
        if (status > n(record, "completeStatus")) {
            record.addProperty("completeStatus", status);
            record.addProperty("completeMillis", System.currentTimeMillis());
        }
        return Reply.ok(new JsonPrimitive(status == 3 ? rank(average(record)) : ""), "提交成功");
    }

    /**
     * Students of the same organisation ranked by books read through, this week and in total.
     */
    private Reply bookRanking(int customerId) {
        JsonObject me = data.customer(customerId);
        if (me == null) {
            return Reply.fail("用户不存在");
        }
        Calendar week = Calendar.getInstance();
        week.setTimeInMillis(data.millis(0, null));
        week.set(Calendar.DAY_OF_WEEK, week.getFirstDayOfWeek());
        List<JsonObject> total = new ArrayList<>();
        List<JsonObject> weekly = new ArrayList<>();
        for (JsonObject student : data.list("customers")) {
            if (!"student".equals(s(student, "role")) || n(student, "mechanismId") != n(me, "mechanismId")) {
                continue;
            }
            int all = 0;
            int thisWeek = 0;
            for (JsonObject record : list(data.bookRecords)) {
                if (n(record, "customerId") == n(student, "id") && n(record, "completeStatus") == 3) {
                    all++;
                    thisWeek += l(record, "completeMillis") >= week.getTimeInMillis() ? 1 : 0;
                }
            }
            int praiseCount = 0;
            boolean clicked = false;
            for (JsonObject praise : list(data.praises)) {
                if (n(praise, "praiseCustomerId") == n(student, "id")) {
                    praiseCount++;
                    clicked |= n(praise, "customerId") == customerId;
                }
            }
            total.add(obj("imgUrl", s(student, "imgUrl"), "realName", s(student, "realName"), "whetherClick", clicked ? 1 : 0,
                    "praiseCount", praiseCount, "customerId", n(student, "id"), "readCount", all));
            weekly.add(obj("imgUrl", s(student, "imgUrl"), "realName", s(student, "realName"), "whetherClick", clicked ? 1 : 0,
                    "praiseCount", praiseCount, "customerId", n(student, "id"), "readCount", thisWeek));
        }
        total.sort((a, b) -> n(b, "readCount") - n(a, "readCount"));
        weekly.sort((a, b) -> n(b, "readCount") - n(a, "readCount"));
        int myTotal = 0;
        int myWeek = 0;
        int ranking = 0;
        int weekRanking = 0;
        for (int i = 0; i < total.size(); i++) {
            if (n(total.get(i), "customerId") == customerId) {
                ranking = i + 1;
                myTotal = n(total.get(i), "readCount");
            }
            if (n(weekly.get(i), "customerId") == customerId) {
                weekRanking = i + 1;
                myWeek = n(weekly.get(i), "readCount");
            }
        }
        return Reply.ok(obj("imgUrl", s(me, "imgUrl"), "realName", s(me, "realName"), "weekRanking", String.valueOf(weekRanking),
                "completeTotal", String.valueOf(myTotal), "ranking", String.valueOf(ranking), "weekRankingList", array(weekly),
                "rankingList", array(total), "weekCompleteCount", String.valueOf(myWeek)));
    }

    /**
     * type 2 likes once, 3 takes a like back; 1 is the training-camp check-in, which tags a
     * teacher and is no like.
     */
    private Reply praise(int customerId, int praiseCustomerId, int type) {
        if (data.customer(praiseCustomerId) == null) {
            return Reply.fail("用户不存在");
        }
        if (type == 1) {
            return "teacher".equals(s(data.customer(praiseCustomerId), "role")) ? Reply.ok(null, "打卡成功") : Reply.fail("只能给老师打卡");
        }
        if (type != 2 && type != 3) {
            return Reply.fail("类型错误");
        }
        for (int i = 0; i < data.praises.size(); i++) {
            JsonObject praise = data.praises.get(i).getAsJsonObject();
            if (n(praise, "customerId") == customerId && n(praise, "praiseCustomerId") == praiseCustomerId) {
                if (type == 3) {
                    data.praises.remove(i);
                    return Reply.ok(null, "已取消点赞");
                }
                return Reply.fail("已点赞");
            }
        }
        if (type == 3) {
            return Reply.fail("未点赞");
        }
        data.praises.add(obj("customerId", customerId, "praiseCustomerId", praiseCustomerId));
        return Reply.ok(null, "点赞成功");
    }

    // ---- voice ----

    private Reply voiceUpload(Req r) {
        byte[] audio = r.files.get("voiceFile");
        if (audio == null || audio.length == 0) {
            return Reply.fail("录音文件为空");
        }
        String sessionId = "voice-" + UUID.randomUUID();
        data.voiceSessions.put(sessionId, obj("score", SpeechScore.score(audio, r.s("text")), "text", r.s("text")));
        return Reply.ok(obj("sessionId", sessionId), "上传成功");
    }

    private Reply voiceScore(String sessionId) {
        JsonObject session = data.voiceSessions.get(sessionId);
        if (session == null) {
            return Reply.fail("sessionId 无效");
        }
        return Reply.ok(obj("nstates", true, "nsource", (double) n(session, "score")));
    }

    // ---- AI lessons ----

    private List<JsonObject> schedulesOf(int customerId) {
        List<JsonObject> result = new ArrayList<>();
        List<JsonObject> classes = data.classesOf(data.customer(customerId));
        for (JsonObject schedule : data.list("aiSchedules")) {
            for (JsonObject item : classes) {
                if (n(item, "id") == n(schedule, "classId")) {
                    result.add(schedule);
                }
            }
        }
        return result;
    }

    /**
     * 1 not started, 2 in class, 3 ended.
     */
    private static int lessonStatus(JsonObject lesson) {
        long now = System.currentTimeMillis();
        return now < l(lesson, "startMillis") ? 1 : now < l(lesson, "endMillis") ? 2 : 3;
    }

    private static boolean scheduleEnded(JsonObject schedule) {
        for (JsonObject lesson : list(schedule.getAsJsonArray("lessons"))) {
            if (lessonStatus(lesson) != 3) {
                return false;
            }
        }
        return true;
    }

    private JsonObject aiListItem(JsonObject schedule, JsonObject lesson) {
        return obj("aiName", s(schedule, "aiName"), "aiStartTime", AppData.dateTime(l(lesson, "startMillis")).substring(0, 16),
                "aiSectionName", s(lesson, "lessonName"), "aiStatus", lessonStatus(lesson),
                "scheduleId", n(schedule, "scheduleId"), "lessonId", n(lesson, "lessonId"));
    }

    /**
     * genre 0 all, 1 courses still running, 2 ended courses.
     */
    private Reply aiHome(int customerId, int genre) {
        if (data.customer(customerId) == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, JsonObject> days = new LinkedHashMap<>();
        List<JsonObject> bottom = new ArrayList<>();
        for (JsonObject schedule : schedulesOf(customerId)) {
            boolean ended = scheduleEnded(schedule);
            if (genre != 0 && (genre == 2) != ended) {
                continue;
            }
            bottom.add(obj("aiName", s(schedule, "aiName"), "teacherName", s(schedule, "teacherName"), "aiStatus", ended ? 2 : 1,
                    "scheduleId", n(schedule, "scheduleId"), "teacherImgUrl", s(schedule, "teacherImgUrl")));
            for (JsonObject lesson : list(schedule.getAsJsonArray("lessons"))) {
                String date = AppData.date(l(lesson, "startMillis"));
                JsonObject day = days.get(date);
                if (day == null) {
                    day = obj("courseDate", date, "aiList", new JsonArray());
                    days.put(date, day);
                }
                day.getAsJsonArray("aiList").add(aiListItem(schedule, lesson));
            }
        }
        return Reply.ok(obj("aiTopList", array(new ArrayList<>(days.values())), "aiScheduleBottomList", array(bottom)));
    }

    private Reply aiDates(int customerId) {
        TreeSet<String> dates = new TreeSet<>();
        for (JsonObject schedule : schedulesOf(customerId)) {
            for (JsonObject lesson : list(schedule.getAsJsonArray("lessons"))) {
                dates.add(AppData.date(l(lesson, "startMillis")));
            }
        }
        JsonArray result = new JsonArray();
        for (String date : dates) {
            result.add(date);
        }
        return Reply.ok(result);
    }

    private Reply aiLessonsOn(int customerId, String date) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject schedule : schedulesOf(customerId)) {
            for (JsonObject lesson : list(schedule.getAsJsonArray("lessons"))) {
                if (AppData.date(l(lesson, "startMillis")).equals(date)) {
                    list.add(aiListItem(schedule, lesson));
                }
            }
        }
        return Reply.ok(array(list));
    }

    private JsonObject lessonOf(int lessonId) {
        for (JsonObject schedule : data.list("aiSchedules")) {
            JsonObject lesson = AppData.find(schedule.getAsJsonArray("lessons"), "aiScheduleDetailsId", lessonId);
            if (lesson != null) {
                return lesson;
            }
        }
        return null;
    }

    private Reply aiScheduleTop(int scheduleId) {
        JsonObject schedule = data.find("aiSchedules", "scheduleId", scheduleId);
        if (schedule == null) {
            return Reply.fail("课程不存在");
        }
        List<JsonObject> lessons = list(schedule.getAsJsonArray("lessons"));
        List<JsonObject> list = new ArrayList<>();
        int finished = 0;
        for (JsonObject lesson : lessons) {
            finished += lessonStatus(lesson) == 3 ? 1 : 0;
            list.add(obj("aiScheduleDetailsId", n(lesson, "aiScheduleDetailsId"), "dateFormat", AppData.date(l(lesson, "startMillis")),
                    "startTime", AppData.hourMinute(l(lesson, "startMillis")), "endTime", AppData.hourMinute(l(lesson, "endMillis")),
                    "lessonName", s(lesson, "lessonName"), "lessonId", n(lesson, "lessonId"), "isNaMi", n(lesson, "isNaMi")));
        }
        return Reply.ok(obj("aiName", s(schedule, "aiName"), "finishPeriodSize", finished, "total", lessons.size(),
                "scheduleId", scheduleId, "teacherName", s(schedule, "teacherName"),
                "aiStartTime", lessons.isEmpty() ? "" : AppData.date(l(lessons.get(0), "startMillis")),
                "aiEndTime", lessons.isEmpty() ? "" : AppData.date(l(lessons.get(lessons.size() - 1), "endMillis")),
                "teacherImgUrl", s(schedule, "teacherImgUrl"), "lessonList", array(list)));
    }

    /**
     * The web-class page, and for lessons held in the live classroom its access token and
     * schedule id.
     */
    private Reply aiLessonVideo(int lessonId) {
        JsonObject lesson = lessonOf(lessonId);
        if (lesson == null) {
            return Reply.fail("课节不存在");
        }
        return Reply.ok(obj("accessToken", s(lesson, "accessToken"), "schedule_id", s(lesson, "schedule_id"),
                "aiUrl", s(lesson, "aiUrl")));
    }

    /**
     * Attendance: type 1 on entering, any other type while staying or on leaving; the time between
     * counts as study time.
     */
    private Reply aiLog(String name, Req r) {
        int customerId = r.i("customerId");
        int lessonId = r.i("aiScheduleDetailsId");
        if (lessonOf(lessonId) == null) {
            return Reply.fail("课节不存在");
        }
        long now = System.currentTimeMillis();
        JsonObject open = null;
        for (JsonObject log : list(data.studyLogs)) {
            if (n(log, "customerId") == customerId && n(log, "lessonId") == lessonId && s(log, "kind").equals(name)) {
                open = log;
            }
        }
        if (r.i("type") == 1 || open == null) {
            data.studyLogs.add(obj("customerId", customerId, "lessonId", lessonId, "kind", name, "startMillis", now,
                    "lastMillis", now, "seconds", 0));
        } else {
            open.addProperty("lastMillis", now);
            open.addProperty("seconds", (now - l(open, "startMillis")) / 1000);
        }
        return Reply.ok(null, "成功");
    }

    /**
     * 0 not started, 1 in class, 2 ended.
     */
    private static int lessonStates(JsonObject lesson) {
        return lessonStatus(lesson) - 1;
    }

    private Reply aiClassTimes(int customerId, String date) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject schedule : schedulesOf(customerId)) {
            for (JsonObject lesson : list(schedule.getAsJsonArray("lessons"))) {
                String start = AppData.dateTime(l(lesson, "startMillis"));
                if (start.startsWith(date)) {
                    list.add(obj("nIndex", n(lesson, "lessonId"), "sChapter", s(lesson, "lessonName"), "sDate", start,
                            "nAITop", n(schedule, "scheduleId"), "nStates", lessonStates(lesson), "sName", s(schedule, "aiName")));
                }
            }
        }
        return Reply.ok(obj("tInfo", array(list)));
    }

    private Reply aiAllSchedules(int customerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject schedule : schedulesOf(customerId)) {
            List<JsonObject> lessons = list(schedule.getAsJsonArray("lessons"));
            list.add(obj("nIndex", n(schedule, "scheduleId"), "nCount", lessons.size(), "sName", s(schedule, "aiName"),
                    "sStart", lessons.isEmpty() ? "" : AppData.date(l(lessons.get(0), "startMillis")),
                    "sEnd", lessons.isEmpty() ? "" : AppData.date(l(lessons.get(lessons.size() - 1), "endMillis"))));
        }
        return Reply.ok(obj("tInfo", array(list)));
    }

    private Reply aiClassLessons(int classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject schedule : data.list("aiSchedules")) {
            if (n(schedule, "classId") != classId) {
                continue;
            }
            for (JsonObject lesson : list(schedule.getAsJsonArray("lessons"))) {
                int states = lessonStates(lesson);
                list.add(obj("nIndex", n(lesson, "lessonId"), "sPic", s(schedule, "teacherImgUrl"),
                        "sDate", AppData.dateTime(l(lesson, "startMillis")), "Introduce", s(schedule, "aiName"),
                        "sChapter", s(lesson, "lessonName"), "nStates", states, "sName", s(schedule, "aiName"),
                        "sIndex", n(schedule, "scheduleId"), "sStatus", states));
            }
        }
        return Reply.ok(obj("tinfo", array(list)));
    }

    /**
     * The lesson's replay, its in-class exercises (StartTime is the offset into the lesson) and its
     * players: the students of the class with their team and the right answers they logged in it.
     */
    private Reply aiClassVideo(int lessonId) {
        JsonObject lesson = lessonOf(lessonId);
        if (lesson == null) {
            return Reply.fail("课节不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject exercise : list(lesson.getAsJsonArray("exercises"))) {
            int offset = Integer.parseInt(s(exercise, "StartTime"));
            list.add(obj("Duration", s(exercise, "Duration"), "ExercisesTitle", s(data.exercise(s(exercise, "ExercisesId")), "Name"),
                    "StartTime", String.format("%02d:%02d:%02d", offset / 3600, offset / 60 % 60, offset % 60),
                    "ExercisesId", s(exercise, "ExercisesId"), "sPlayUrl", s(lesson, "playUrl")));
        }
        if (list.isEmpty()) {
            list.add(obj("Duration", "", "ExercisesTitle", "", "StartTime", "00:00:00", "ExercisesId", "",
                    "sPlayUrl", s(lesson, "playUrl")));
        }
        JsonObject schedule = data.aiSchedule(lessonId);
        List<JsonObject> players = new ArrayList<>();
        for (JsonElement id : data.classById(n(schedule, "classId")).getAsJsonArray("studentIds")) {
            int right = 0;
            for (JsonObject answer : list(data.aiAnswers)) {
                right += n(answer, "nUid") == id.getAsInt() && n(answer, "nAIIndex") == lessonId ? n(answer, "bRight") : 0;
            }
            players.add(obj("nUid", id.getAsInt(), "Photo", s(data.customer(id.getAsInt()), "imgUrl"),
                    "nGroup", AppData.group(schedule, id.getAsInt()), "bRight", right));
        }
        return Reply.ok(obj("nStates", lessonStates(lesson), "nTime", l(lesson, "startMillis") / 1000,
                "tPlayer", array(players), "tinfo", array(list)));
    }

    /**
     * AppAIClassInfoBean: the lessons of a schedule.
     */
    private Reply aiScheduleInfo(int scheduleId) {
        JsonObject schedule = data.find("aiSchedules", "scheduleId", scheduleId);
        if (schedule == null) {
            return Reply.fail("课程不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject lesson : list(schedule.getAsJsonArray("lessons"))) {
            list.add(obj("Introduce", s(schedule, "aiName") + " " + s(lesson, "lessonName"), "nIndex", n(lesson, "lessonId"),
                    "sPic", s(schedule, "teacherImgUrl"), "sDate", AppData.dateTime(l(lesson, "startMillis")),
                    "sChapter", s(lesson, "lessonName"), "nStates", lessonStates(lesson)));
        }
        return Reply.ok(obj("tInfo", array(list)));
    }

    // ---- notices and sign-in ----

    private Reply notices(int customerId) {
        if (data.customer(customerId) == null) {
            return Reply.fail("用户不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        int unread = 0;
        for (JsonObject notice : data.list("notices")) {
            if (n(notice, "customerId") == customerId) {
                unread += n(notice, "readStatus") == 0 ? 1 : 0;
                list.add(obj("id", n(notice, "id"), "topic", s(notice, "topic"), "title", s(notice, "title"),
                        "content", s(notice, "content"), "readStatus", n(notice, "readStatus"),
                        "createTime", notice.has("createMillis") ? l(notice, "createMillis") : data.millis(n(notice, "day"), "09:00")));
            }
        }
        list.sort((a, b) -> Long.compare(l(b, "createTime"), l(a, "createTime")));
        return Reply.ok(obj("unreadCount", unread, "notices", array(list)));
    }

    private Reply readNotice(int id) {
        JsonObject notice = data.find("notices", "id", id);
        if (notice == null) {
            return Reply.fail("消息不存在");
        }
        notice.addProperty("readStatus", 1);
        return Reply.ok(null, "成功");
    }

    private Reply saveSign(int customerId) {
        if (data.customer(customerId) == null) {
            return Reply.fail("用户不存在");
        }
        String today = AppData.date(System.currentTimeMillis());
        if (signDates(customerId).contains(new JsonPrimitive(today))) {
            return Reply.fail("今日已签到");
        }
        data.signs.add(obj("customerId", customerId, "date", today));
        return Reply.ok(new JsonObject(), "签到成功");
    }

    private JsonArray signDates(int customerId) {
        JsonArray dates = new JsonArray();
        for (JsonObject sign : list(data.signs)) {
            if (n(sign, "customerId") == customerId) {
                dates.add(s(sign, "date"));
            }
        }
        return dates;
    }

    /**
     * Sign-in days and study minutes (live and web lessons) today and in total.
     */
    private Reply signList(int customerId) {
        if (data.customer(customerId) == null) {
            return Reply.fail("用户不存在");
        }
        JsonArray dates = signDates(customerId);
        long today = data.millis(0, null);
        long todaySeconds = 0;
        long totalSeconds = 0;
        for (JsonObject log : list(data.studyLogs)) {
            if (n(log, "customerId") == customerId) {
                totalSeconds += l(log, "seconds");
                todaySeconds += l(log, "startMillis") >= today ? l(log, "seconds") : 0;
            }
        }
        return Reply.ok(obj("todayTime", String.valueOf(todaySeconds / 60), "totalTime", String.valueOf(totalSeconds / 60),
                "signCount", dates.size(), "isSign", dates.contains(new JsonPrimitive(AppData.date(System.currentTimeMillis()))) ? 1 : 0,
                "signDates", dates));
    }

    private Reply schoolSignList(int org) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject student : data.list("customers")) {
            if ("student".equals(s(student, "role")) && n(student, "mechanismId") == org) {
                list.add(obj("name", s(student, "realName"), "headPortrait", s(student, "imgUrl"),
                        "dayNum", String.valueOf(signDates(n(student, "id")).size())));
            }
        }
        list.sort((a, b) -> Integer.parseInt(s(b, "dayNum")) - Integer.parseInt(s(a, "dayNum")));
        return Reply.ok(array(list));
    }
}
