package com.jalrorix.wangxiao;

import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.ExerciseCorrectRate;
import com.jalrorix.wangxiao.bean.PkResult;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.bean.Video;
import com.jalrorix.wangxiao.bean.Welcome;
import com.jalrorix.wangxiao.event.AbuseEvent;
import com.jalrorix.wangxiao.event.AsignGroupEvent;
import com.jalrorix.wangxiao.event.ExerciseCorrectRateEvent;
import com.jalrorix.wangxiao.event.FavorEvent;
import com.jalrorix.wangxiao.event.FinishExerciseEvent;
import com.jalrorix.wangxiao.event.ForbidGroupTalk;
import com.jalrorix.wangxiao.event.ForbidTalkEvent;
import com.jalrorix.wangxiao.event.HongBaoAccessEvent;
import com.jalrorix.wangxiao.event.HongBaoContentEvent;
import com.jalrorix.wangxiao.event.HongBaoResultEvent;
import com.jalrorix.wangxiao.event.NewEnterEvent;
import com.jalrorix.wangxiao.event.QueryUserStatusEvent;
import com.jalrorix.wangxiao.event.ReceiveFlowerEvent;
import com.jalrorix.wangxiao.event.RoomEvent;
import com.jalrorix.wangxiao.event.SendHongbaoEvent;
import com.jalrorix.wangxiao.event.UserLeaveEvent;
import com.jalrorix.wangxiao.event.ZanEvent;
import io.reactivex.disposables.Disposable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import support.jalrorix.commonlib.model.LogoInfo;
import support.jalrorix.commonlib.model.ScoreDetail;
import support.jalrorix.tools.EventLogger;
import support.jalrorix.util.AnswerCache;
import support.jalrorix.util.AppLogger;
import support.jalrorix.util.LocaleUtil;

public class WangXiaoActivity extends WangXiaoBaseActivity {
    EvaluateHelper evaluateHelper;
    private MainFragment mainFragment;
    private boolean loadingShown;
    private FenZuHelper cardFlipPanel;
    private ViewGroup chatContainer;
    private boolean classStarted2;
    private int errorCount;
    /**
     * Raw flower_to_user payloads, appended in arrival order before scheduleHideUi is called.
     */
    private List<JsonObject> flowerEvents = new ArrayList<>();
    private AnswerResultsHandler interruptAnswerView;
    private Schedule schedule;
    public String hongBaoContentType;
    private Disposable countdownDisposable;
    public boolean hangReported;
    private boolean isWelcomed;
    private CheckInHelper chatCallback;

    /**
     * Ids already passed to pushUser by checked_in messages; used to skip repeats.
     */
    private List<Long> checkedInUserIds;
    List<PkResult> pkResults;
    /**
     * Read by pong handling as the flag that the clock offset has been set at least once.
     */
    boolean backPressed;
    private Video video;
    protected ClassroomFragment classroomFragment;
    /**
     * Clock offset worked out from pong messages.
     */
    private long delayMillis;
    /**
     * Number of pong messages handled so far.
     */
    private int currentIndex;
    protected ViewGroup contentContainer;

    /**
     * Handles one server message by its "type" field; types not listed in the switch are ignored.
     * Every message, known or not, first re-arms the 101 timer.
     */
    private void dispatchMessage(JsonObject msg) {
        String type = msg.get("type").getAsString();
        logDebug("处理Message: type=" + type);
        // Removing before re-posting keeps a single pending 101, so it fires only after 30 seconds
        // pass with no message at all.
        handler.removeMessages(101);
        Message message = handler.obtainMessage(101);
        handler.sendMessageDelayed(message, 30000);
        switch (type) {
            case "enter_stage":
                JsonObject stageData = msg.get("data").getAsJsonObject();
                int stageIndex = stageData.get("stage_index").getAsInt();
                long startAt = stageData.get("start_at").getAsLong();
                // Out-of-range indexes are dropped. The server's start_at overwrites the stored
                // one before the stage is dispatched.
                if (schedule != null && schedule.stages.size() > stageIndex) {
                    Schedule.Stage enteredStage = schedule.stages.get(stageIndex);
                    enteredStage.start_at = startAt;
                    dispatchStage(enteredStage, false, false);
                }
                break;
            case "schedule":
                JsonObject data = msg.get("data").getAsJsonObject();
                Schedule schedule1 = new Gson().fromJson(data, Schedule.class);
                applySchedule(schedule1);
                // The calls that follow run in this order after the schedule is applied.
                // startClassIfReady is also called on room and pong messages, so whichever of them
                // arrives last can start the class.
                loadingShown = true;
                assignPkJoinIndexes();
                loadVideoStage();
                startClassIfReady();
                break;
            case "assign_group":
                //分组消息
                data = msg.get("data").getAsJsonObject();
                long userId = data.get("user_id").getAsLong();
                long groupId = data.get("group_id").getAsLong();
                // Only the current user's own assignment changes the local group, and only in
                // group mode.
                if (config.isGroupMode() && welcome != null && welcome.id == userId) {
                    assignGroup(groupId);
                }
                if (room != null) {
                    Room.Group group = room.getGroup(groupId);
                    // Adds the user to the group list once, so a repeated message does not
                    // duplicate the id.
                    if (group != null && !group.user_id_list.contains(userId)) {
                        group.user_id_list.add(userId);
                    }
                    Room.User user = room.getUser(userId);
                    if (user != null) {
                        user.group = groupId;
                    }
                }
                // Posted whether or not room is known.
                EventBus.getDefault().post(new AsignGroupEvent(userId, groupId));
                break;
            case "welcome":
                data = msg.get("data").getAsJsonObject();
                welcome = new Gson().fromJson(data, Welcome.class);
                if (welcome != null) {
                    hangReported = welcome.is_hang;
                }
                // A group of 0 is treated as no group assigned.
                if (config.isGroupMode() && welcome != null && welcome.group != 0) {
                    assignGroup(welcome.group);
                }
                if (data != null) {
                    JsonElement elem = data.get("logo_assets");
                    if (elem != null) {
                        logoInfo = new Gson().fromJson(elem, LogoInfo.class);
                    }
                }
                break;
            case "error":
                JsonObject data1 = msg.get("data").getAsJsonObject();
                // Only errors carrying a message are shown and counted in errorCount.
                if (data1.get("message") != null) {
                    String errMsg = data1.get("message").getAsString();
                    logDebug(errMsg);
                    showError(errMsg);
                    errorCount++;
                }

                break;
            case "room":
                // firstRoom must be worked out before room is replaced, so the enter statistic is
                // logged only for the first room message.
                boolean firstRoom = false;
                if (room == null)
                    firstRoom = true;
                data = msg.get("data").getAsJsonObject();
                room = new Gson().fromJson(data, Room.class);
                // The stage_max_version value "2" turns on the Jf view; any other value leaves it
                // as it is.
                if (room != null && !TextUtils.isEmpty(room.stage_max_version) && room.stage_max_version.equals("2")) {
                    mainFragment.setJfVisible(true);
                }

                AppLogger.logInfo("group_talk-->" + " im_banned " + room.im_banned);
                EventBus.getDefault().post(new ForbidGroupTalk(room.im_banned, null));

                if (firstRoom) {
                    Map<String, Object> statParams = getStatsParams();
                    String province = AnswerCache.get(this, "user_province", null);
                    String city = AnswerCache.get(this, "user_city", null);
                    statParams.put("city", city);
                    statParams.put("province", province);
                    EventLogger.logEvent("nb_app_view_enter", statParams);
                }
                evaluateHelper.loadEvaluation();

                // Copies the named room links into params; a missing key puts null.
                if (room != null && room.links != null) {
                    params.put("pk_info", room.links.get("pk_info"));
                    params.put("class_score", room.links.get("class_score")); //课节评分
                    params.put("exercises_review", room.links.get("exercises_review")); //课堂练习和成绩总结
                    params.put("next_lesson", room.links.get("next_lesson"));
                    params.put("exercise", room.links.get("exercise"));
                    params.put("survey", room.links.get("survey"));//课节问卷
                    params.put("reward_task", room.links.get("reward_task"));//任务奖励
                }

                EventBus.getDefault().post(new RoomEvent());
                startClassIfReady();
                break;
            case "users":
                JsonArray users = msg.get("data").getAsJsonObject().get("users").getAsJsonArray();
                // Partial update: a field is overwritten only when its key is present, so absent
                // keys keep the values held before. Users not yet in room.users are ignored.
                if (room != null && users != null) {
                    for (Room.User defaultUser : room.users) {
                        for (JsonElement userJson : users) {
                            JsonObject user = userJson.getAsJsonObject();
                            if (user.get("id").getAsLong() == defaultUser.id) {
                                if (user.has("correct_exercises_count"))
                                    defaultUser.correct_exercises_count = user.get("correct_exercises_count").getAsInt();
                                if (user.has("group"))
                                    defaultUser.group = user.get("group").getAsLong();
                                if (user.has("correct_rate"))
                                    defaultUser.correct_rate = user.get("correct_rate").getAsFloat();
                                if (user.has("exercises_correct_rate"))
                                    defaultUser.exercises_correct_rate = user.get("exercises_correct_rate").getAsFloat();
                                if (user.has("current_score"))
                                    defaultUser.current_score = user.get("current_score").getAsLong();
                                if (user.has("finished_exercises_count"))
                                    defaultUser.finished_exercises_count = user.get("finished_exercises_count").getAsInt();
                                if (user.has("rank_in_class"))
                                    defaultUser.rank_in_class = user.get("rank_in_class").getAsInt();
                                if (user.has("rank_in_group"))
                                    defaultUser.rank_in_group = user.get("rank_in_group").getAsInt();
                                if (user.has("exercises_results"))
                                    defaultUser.exercises_results = new Gson().fromJson(user.get("exercises_results"), new TypeToken<List<Long>>() {
                                    }.getType());
                                if (user.has("class_score_detail"))
                                    defaultUser.class_score_detail = new Gson().fromJson(user.get("class_score_detail"), new TypeToken<List<ScoreDetail>>() {
                                    }.getType());
                            }
                        }
                    }
                    // Only posted when both room and the user array exist.
                    EventBus.getDefault().post(new RoomEvent());
                }
                break;
            case "lesson":
                data = msg.get("data").getAsJsonObject();
                Room.Lesson rlesson = new Gson().fromJson(data, Room.Lesson.class);
                if (room != null) {
                    room.lesson = rlesson;
                    EventBus.getDefault().post(new RoomEvent());
                }
                break;
            case "class":
                data = msg.get("data").getAsJsonObject();
                Room.Class rcls = new Gson().fromJson(data, Room.Class.class);
                if (room != null) {
                    room.cls = rcls;
                    EventBus.getDefault().post(new RoomEvent());
                }
                break;
            case "groups":
                data = msg.get("data").getAsJsonObject();
                // The payload is parsed as a whole Room only to take its groups list, which
                // replaces the current one.
                Room group1 = new Gson().fromJson(data, Room.class);
                if (room != null) {
                    room.groups = group1.groups;
                    // For non-Chinese locales group names are converted and slogans cleared.
                    if(LocaleUtil.isNotChinese(this)){
                        if(room.groups!=null){
                            for(Room.Group g :room.groups){
                                g.name= LocaleUtil.toEnglishName(g.name);
                                g.slogan="";
                            }
                        }
                    }
                    EventBus.getDefault().post(new RoomEvent());
                }
                break;
            case "pong":
                currentIndex++;
                long timestamp = msg.get("data").getAsJsonObject().get("timestamp").getAsLong(); //服务器当前时间
                long delay = msg.get("data").getAsJsonObject().get("delay").getAsLong();
                long receiveTime = currentServerTime();
                // Half the round trip, e.g. timestamp 10000, delay 100, receiveTime 10300: (10300
                // - 9900) / 2 = 200.
                long networkDelay = (receiveTime - (timestamp - delay)) / 2; //往返耗时的一半

                // The offset is recomputed on the first pong (backPressed still false), when delay
                // is negative, or when delay is more than twice the estimated one-way delay.
                // Otherwise the earlier offset is kept.
                if (delay < 0 || delay > networkDelay * 2 || !backPressed) {
                    // Clock offset: the server time plus the transit estimate, shifted by
                    // sessionStartTime and taken relative to the local clock.
                    delayMillis = timestamp + networkDelay + sessionStartTime - System.currentTimeMillis();
                    backPressed = true;
                }
                classroomFragment.setPingDelay(networkDelay);
                logDebug(LessonHelper.format("delay: %d 网络延迟: %d 时钟延迟: %d", delay, networkDelay, delayMillis));
                // The first two pongs never raise the tip, so warm-up replies cannot trigger it;
                // after that, any delay over 2000 ms shows it.
                if (currentIndex > 2 && delay > 2 * 1000 && config.isNetworkTipEnabled()) { //延迟大于2秒提示网络不好
                    showNotice(getString(R.string.wx_network_error_tips3));
                }
                startClassIfReady();
                break;
            case "message_to_user":
                data = msg.get("data").getAsJsonObject();
                long fromUserId = data.get("from_user_id").getAsLong();
                String text = data.get("message").getAsString();
                String category = data.has("category") ? data.get("category").getAsString() : null;
                Room.User fromUser = room.getUser(fromUserId);
                // These three categories go to the ZanEvent, with send true when the current user
                // is the sender. Other text is shown in opaque red (ARGB 0xffff0000) only in
                // interactive mode.
                if ("点赞".equals(category) || "打气".equals(category) || "平局".equals(category)) {
                    boolean send = false;
                    if (fromUser.id == welcome.id)
                        send = true;
                    EventBus.getDefault().post(new ZanEvent(fromUser, text, send));
                } else {
                    if (config.isInteractive())
                        showColoredMessage(text, 0xffff0000);
                }
                break;
            case "finished_group":
                data = msg.get("data").getAsJsonObject();
                if (data.has("users")) {
                    users = data.get("users").getAsJsonArray();
                    if (room != null && users != null) {
                        for (Room.User defaultUser : room.users) {
                            for (JsonElement userJson : users) {
                                JsonObject user = userJson.getAsJsonObject();
                                if (user.get("id").getAsLong() == defaultUser.id && user.has("group"))
                                    defaultUser.group = user.get("group").getAsLong();
                            }
                        }
                    }
                }
                break;
            case "user_leave":
                data = msg.get("data").getAsJsonObject();
                Room.User newUser = new Gson().fromJson(data, Room.User.class);
                boolean changed = false;
                if (room != null && room.users != null) {
                    // contains and indexOf match by Room.User equality. A known user is replaced
                    // by the parsed object as a whole; an unknown user is appended.
                    if (room.users.contains(newUser)) {
                        int oldIndex = room.users.indexOf(newUser);
                        Room.User oldUser = room.users.get(oldIndex);
                        if (oldUser.living != newUser.living)
                            changed = true;
                        room.users.set(oldIndex, newUser);
                    } else {
                        changed = true;
                        room.users.add(newUser);
                    }
                    // The notice appears only for a newly listed user or a change in living, never
                    // for the current user, and only in interactive mode.
                    if (changed && newUser.id != welcome.id && config.isInteractive()) {
                        showUserLeave(newUser);
                    }
                }
                // Posted even when room or its user list is null.
                EventBus.getDefault().post(new UserLeaveEvent(newUser.id));
                break;
            case "new_user_enter":
                data = msg.get("data").getAsJsonObject();
                newUser = new Gson().fromJson(data, Room.User.class);
                if (room != null && room.users != null) {
                    changed = false;
                    if (!room.users.contains(newUser)) {
                        changed = true;
                        room.users.add(newUser);
                        logDebug("add new user: " + newUser);
                    } else {
                        logDebug("update user: " + newUser);
                        int oldIndex = room.users.indexOf(newUser);
                        Room.User oldUser = room.users.get(oldIndex);
                        if (oldUser.living != newUser.living)
                            changed = true;
                        // Unlike user_leave, an existing user is updated in place, and only group
                        // and living are copied, so the other fields already held on that user are
                        // kept.
                        oldUser.group = newUser.group;
                        oldUser.living = newUser.living;
                    }
                    if (changed && newUser.id != welcome.id && config.isInteractive()) {
                        showEnterMessage(newUser);
                    }
                }
                if (room != null && room.groups != null && newUser.isStudent()) {
                    // Takes groups 0 and 1 as the left and right group, so this branch expects at
                    // least two groups in room.groups.
                    Room.Group leftGroup = room.groups.get(0);
                    Room.Group rightGroup = room.groups.get(1);
                    if (newUser.group == leftGroup.id && leftGroup.user_id_list != null) {
                        if (!leftGroup.user_id_list.contains(newUser.id))
                            leftGroup.user_id_list.add(newUser.id);
                    } else if (newUser.group == rightGroup.id) {
                        if (rightGroup.user_id_list != null && !rightGroup.user_id_list.contains(newUser.id))
                            rightGroup.user_id_list.add(newUser.id);
                    }
                }
                if (room != null) {
                    List<Room.User> onlineUsers = room.getStudents(true);
                    updateStudentCount(onlineUsers.size());
                }
                EventBus.getDefault().post(new NewEnterEvent(newUser));
                break;
            case "hanging_message":
                if (msg.has("message")) {
                    // Reads the top-level "message" object, not "data".
                    String contentType = msg.get("message").getAsJsonObject().get("hang_content").getAsString();
                    if(mainFragment!=null)
                        mainFragment.showOtherHang(contentType);
                }
                break;
            case "forbid_group_talk":
                String reason = msg.has("reason") ? msg.get("reason").getAsString() : null;
                AppLogger.logInfo("group_talk-->" + msg.toString());
                EventBus.getDefault().post(new ForbidGroupTalk(true, reason));
                break;
            case "unblock_group_talk":
                if (msg.has("reason")) {
                    reason = msg.get("reason").getAsString();
                }
                AppLogger.logInfo("group_talk-->" + msg.toString());
                EventBus.getDefault().post(new ForbidGroupTalk(false, null));
                break;
            case "query_user_state":
                EventBus.getDefault().post(new QueryUserStatusEvent());
                break;
            case "prepare_hong_bao_falling":
                users = msg.get("data").getAsJsonObject().get("users").getAsJsonArray();
                if (room != null && users != null) {
                    for (Room.User defaultUser : room.users) {
                        for (JsonElement userJson : users) {
                            JsonObject user = userJson.getAsJsonObject();
                            if (user.get("id").getAsLong() == defaultUser.id) {
                                if (user.has("allowed_to_hong_bao"))
                                    defaultUser.allowed_to_hong_bao = user.get("allowed_to_hong_bao").getAsBoolean();
                            }
                        }
                    }
                }
                break;
            case "hong_bao_stop_falling":
                users = msg.get("data").getAsJsonObject().get("users").getAsJsonArray();
                if (room != null && users != null) {
                    for (Room.User defaultUser : room.users) {
                        for (JsonElement userJson : users) {
                            JsonObject user = userJson.getAsJsonObject();
                            if (user.get("id").getAsLong() == defaultUser.id) {
                                if (user.has("hong_bao_count"))
                                    defaultUser.hong_bao_count = user.get("hong_bao_count").getAsInt(); //课堂获得红包个数
                                if (user.has("hong_bao_title"))
                                    defaultUser.hong_bao_title = user.get("hong_bao_title").getAsString();
                                if (user.has("total_hong_bao_count"))
                                    defaultUser.total_hong_bao_count = user.get("total_hong_bao_count").getAsInt(); //总计红包个数
                            }
                        }
                    }
                    EventBus.getDefault().post(new HongBaoResultEvent());
                }
                break;
            case "hong_bao_access":
                String hongbaoAccess = msg.get("data").getAsJsonObject().get("access").getAsString();
                EventBus.getDefault().post(new HongBaoAccessEvent(hongbaoAccess));
                break;
            case "hong_bao_content":
                data = msg.get("data").getAsJsonObject();
                long hongbaoId = data.get("id").getAsLong();
                // Kept on the activity so the content type stays readable after this event.
                hongBaoContentType = data.get("content_type").getAsString();
                long hongbaoCount = data.get("count").getAsLong();
                EventBus.getDefault().post(new HongBaoContentEvent(hongbaoId, hongBaoContentType, hongbaoCount));
                break;
            case "send_hong_bao":
                data = msg.get("data").getAsJsonObject();
                long senderId = data.get("user_id").getAsLong();
                long hongbaoCount2 = data.get("count").getAsLong(); //多少个红包
                String hongbaoType = data.get("content_type").getAsString();
                if (config.isInteractive())
                    EventBus.getDefault().post(new SendHongbaoEvent(senderId, hongbaoCount2, hongbaoType));
                break;
            case "dian_zan":
                data = msg.get("data").getAsJsonObject();
                long targetUserId = data.get("target_user_id").getAsLong();
                long fromUserId1 = data.get("from_user_id").getAsLong();
                EventBus.getDefault().post(new FavorEvent(targetUserId, fromUserId1));
                break;
            case "forbid_user_talk":
                data = msg.get("data").getAsJsonObject();
                long duration = data.get("duration").getAsLong();
                long sendTime = System.currentTimeMillis();
                // Duration arrives in seconds and is passed on in milliseconds: 60 becomes 60000.
                EventBus.getDefault().post(new ForbidTalkEvent(true, duration * 1000));
                break;
            case "unblock_user_talk":
                EventBus.getDefault().post(new ForbidTalkEvent(false, 0));
                break;
            case "report_abuse":
                data = msg.get("data").getAsJsonObject();
                // sendTime1 holds the target user id here.
                long sendTime1 = data.get("target_user_id").getAsLong();
                long fromUserId2 = data.get("from_user_id").getAsLong();
                String content = data.get("message").getAsString();
                EventBus.getDefault().post(new AbuseEvent(sendTime1, fromUserId2, content));
                break;
            case "pk_summary":
                data = msg.get("data").getAsJsonObject();
                Type listType = new TypeToken<List<PkResult>>() {
                }.getType();
                JsonArray groupsResults = data.get("groups_results").getAsJsonArray();
                // Results are always stored; they are only acted on while the current stage is
                // named 中断答题结果公示.
                pkResults = new Gson().fromJson(groupsResults, listType);
                if (isStageNamed("中断答题结果公示")) {
                    JsonObject content1 = (JsonObject) stage.content;
                    boolean pk = content1 != null && content1.has("join_pk") ? content1.get("join_pk").getAsBoolean() : false;
                    // A V2 stage that joins PK hands the results to the open view once, unless its
                    // PK is already finished. Other stages show the result after 300 ms.
                    if (stage.isV2Stage() && pk) {
                        if (interruptAnswerView != null && !interruptAnswerView.isPkFinished()) {
                            interruptAnswerView.finishPkResult(pkResults);
                        }
                    } else {
                        // 延迟展示答题结果
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showInterruptResult();
                            }
                        }, 300);
                    }
                }
                break;
            case "finished_exercise":
                data = msg.get("data").getAsJsonObject();
                long fromUserId3 = data.get("user_id").getAsLong();
                int stageIndex1 = data.get("stage_index").getAsInt();
                long score = data.get("score").getAsLong();
                long timeConsume = data.get("time_consume").getAsLong();
                float exerciseCorrectRate = data.get("correct_rate").getAsFloat();
                // user_answer is optional and defaults to an empty string.
                String userAnswer = data.has("user_answer") ? data.get("user_answer").getAsString() : "";

                EventBus.getDefault().post(new FinishExerciseEvent(fromUserId3, stageIndex1, score, timeConsume, exerciseCorrectRate, userAnswer));
                break;
            case "flower_to_user":
                data = msg.get("data").getAsJsonObject();
                long targetUserId2 = data.get("target_user_id").getAsLong();
                fromUserId2 = data.get("from_user_id").getAsLong();
                int remaincount = data.get("remaincount").getAsInt();
                Room.User targetUser = null;
                Room.User fromUser2 = null;
                // Returns rather than breaks: an unknown room or user ends handling of this
                // message, after the 101 timer was already re-armed.
                if (room == null)
                    return;
                targetUser = room.getUser(targetUserId2);
                fromUser2 = room.getUser(fromUserId2);
                if (targetUser == null || fromUser2 == null)
                    return;
                // The target's count is increased locally by one. The sender's count is set from
                // the server's remaincount only when the sender is the current user.
                targetUser.flower_count++;
                EventBus.getDefault().post(new ReceiveFlowerEvent());
                if (fromUserId2 == welcome.id) {
                    fromUser2.flower_count = remaincount;
                }
                flowerEvents.add(data);
                scheduleHideUi();
                break;
            case "checked_in":
                data = msg.get("data").getAsJsonObject();
                long userId1 = data.get("user_id").getAsLong();
                int checkInScore = data.get("check_in_score").getAsInt();
                // checkedInUserIds makes each user's check-in push only once, however often the
                // message repeats.
                if (room != null && (fromUser2 = room.getUser(userId1)) != null && !checkedInUserIds.contains(fromUser2.id)) {
                    checkedInUserIds.add(fromUser2.id);
                    fromUser2.check_in_score = checkInScore;
                    chatCallback.pushUser(fromUser2);
                }
                break;
            case "exercises_statistics": // 学童的正确率统计
                if(msg.has("data")&&msg.get("data").isJsonObject()
                        &&msg.get("data").getAsJsonObject().has("msg_data")
                        &&msg.get("data").getAsJsonObject().get("msg_data").isJsonObject()){
                    JsonObject obj=  msg.get("data").getAsJsonObject().get("msg_data").getAsJsonObject();
                    Set<Map.Entry<String, JsonElement>> jsonEntrySet=obj.entrySet();
                    if(jsonEntrySet != null ){
                        List<ExerciseCorrectRate> list = new ArrayList<>();
                        Room.User currentUser = getRoom().getUser(welcome.id);
                        for(Map.Entry<String, JsonElement> jsonEntry :jsonEntrySet){
                            if(jsonEntry!=null){
                                ExerciseCorrectRate correctRate =new Gson().fromJson(jsonEntry.getValue(), ExerciseCorrectRate.class);
                                // The JSON key of each entry is the exercise id.
                                correctRate.exerciseId = jsonEntry.getKey();
                                // Entries missing either user list are dropped, and the event is
                                // posted only when at least one entry survives.
                                if(correctRate.all_living_users!=null &&correctRate.correct_users!=null){

                                    // 当前用户为老师时，其本人的答题情况不计入正确率
                                    boolean exerciseCorrect=false, currentStudentIsPass=false;
                                    if(currentUser.isInstructor()){
                                        for(Integer id : correctRate.correct_users){
                                            if(id!=null && currentUser.id == id){
                                                exerciseCorrect= true;
                                                break;
                                            }
                                        }
                                        if(!exerciseCorrect){
                                            for(Integer id : correctRate.all_living_users){
                                                if(id!=null && currentUser.id == id){
                                                    currentStudentIsPass= true;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // Instructor who answered correctly is removed from both
                                    // counts: 10 living and 4 correct give 3/9. Instructor living
                                    // but not correct is removed from the living count only: 4/9.
                                    float counts, correct;
                                    if(exerciseCorrect){
                                        counts = correctRate.all_living_users.size()-1;
                                        correct = correctRate.correct_users.size()-1;
                                    }else if(currentStudentIsPass){
                                        counts = correctRate.all_living_users.size()-1;
                                        correct = correctRate.correct_users.size();
                                    }else{
                                        counts = correctRate.all_living_users.size();
                                        correct = correctRate.correct_users.size();
                                    }
                                    // A zero or negative count, such as an instructor alone in the
                                    // room, gives a rate of 0 instead of dividing by zero.
                                    if(counts<=0){
                                        correctRate.correct_rate=0;
                                    }else{
                                        correctRate.correct_rate = ((correct*1.0f)/(counts*1.0f));
                                    }
                                    list.add(correctRate);
                                }
                            }
                        }
                        if(list.size()>0){
                            EventBus.getDefault().post(new ExerciseCorrectRateEvent(list));
                        }
                    }
                }
                break;
        }
    }
}
