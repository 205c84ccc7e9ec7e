/*
 * Shows the current lesson's details from the host activity's Room: the teacher avatar, the names,
 * the flower counts, the instructor and AI instructor panels, and the number of living students.
 * onViewCreated binds the views and then fills them in. The main-thread EventBus handlers redraw
 * the whole panel on room or flower events, and only the student count on join or leave events.
 * Three buttons log a click event and then open customer support, device detection or line
 * switching. They share a one-second click lock that the handler releases through message 123.
 */
package com.jalrorix.wangxiao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.detect.DetectionActivity;
import com.jalrorix.wangxiao.event.NewEnterEvent;
import com.jalrorix.wangxiao.event.ReceiveFlowerEvent;
import com.jalrorix.wangxiao.event.RoomEvent;
import com.jalrorix.wangxiao.event.UserLeaveEvent;
import com.jalrorix.wangxiao.anim.LessonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.jalrorix.tools.EventLogger;
import support.namibox.util.DisplayUtils;

public class LiveLessonFragment extends BaseFragment2 implements View.OnClickListener {
    private ImageView teacherHead;
    private TextView lessonTitle;
    private ImageView instructorHead;
    private TextView instructorTitle;
    private TextView instructorFlower;
    private ImageView aiInstructorHead;
    private TextView aiInstructorTitle;
    private TextView aiInstructorFlower;
    private TextView teacherFlower;
    private TextView studentCount;
    private TextView classroomId;
    private TextView classInfo;
    private TextView teacherName;
    private View instructorRoot;
    private View instructorLayout;
    private View aiInstructorLayout;

    /**
     * Set true by each accepted click and cleared when message 123 arrives about 1000 ms later.
     * While it is true, onClick ignores further taps.
     */
    private boolean clickLocked;

    private void refreshLessonInfo() {
        Room room = activity.getRoom();
        // Returns before touching any view, so the views keep what they showed before, or the
        // layout defaults on the first call.
        if (room == null || room.lesson == null) {
            return;
        }
        // One options object serves all three avatar loads: a placeholder icon while loading,
        // source data cached on disk, no fade animation, and the image cropped to a circle.
        RequestOptions overrideOption = new RequestOptions()
                .placeholder(R.drawable.wx_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .dontAnimate()
                .circleCrop();
        Glide.with(this).load(room.lesson.teacher_head_img).apply(overrideOption).into(teacherHead);
        classInfo.setText(room.cls.class_name);
        lessonTitle.setText(room.lesson.lesson_name);
        classroomId.setText(getString(R.string.wx_classroom_id, room.lesson.id));
        teacherName.setText(getString(R.string.wx_lesson_teacher, room.lesson.teacher_name));
        Room.User teacherUser = room.getUser(room.lesson.teacher_id);
        // Falls back to 0 when the teacher id matches no user in the room, so the label still
        // renders as a zero count.
        int flowerCount = 0;
        if (teacherUser != null)
            flowerCount = teacherUser.flower_count;
        teacherFlower.setText(getString(R.string.wx_flower2, flowerCount));
        Room.User instructorUser = room.getUser(room.lesson.instructor_id);
        // The instructor panel is shown only when the instructor id resolves to a room user. When
        // hidden, its avatar, title and flower views are not updated.
        instructorLayout.setVisibility(instructorUser != null ? View.VISIBLE : View.GONE);
        if (instructorUser != null) {
            Glide.with(this).load(room.lesson.instructor_head_img).apply(overrideOption).into(instructorHead);
            instructorTitle.setText(LessonHelper.format("%s", room.lesson.instructor_name));
            flowerCount = instructorUser != null ? instructorUser.flower_count : 0;
            // The label is built by joining a prefix string, the count formatted by DisplayUtils,
            // and a suffix string.
            instructorFlower.setText(getString(R.string.wx_flower4) + DisplayUtils.formatCount(activity, flowerCount) + getString(R.string.wx_duo));
            // A fresh listener replaces the previous one on every refresh. The argument 1 selects
            // this panel in showInstructorDetail; the AI panel passes 0 and the teacher avatar
            // passes 3.
            instructorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.getInstance().showInstructorDetail(activity, 1);
                }
            });
        }

        Room.User aiInstructorUser = room.getUser(room.lesson.AI_instructor_id);
        aiInstructorLayout.setVisibility(aiInstructorUser != null ? View.VISIBLE : View.GONE);
        if (aiInstructorUser != null) {
            Glide.with(this).load(room.lesson.AI_instructor_head_img).apply(overrideOption).into(aiInstructorHead);
            aiInstructorTitle.setText(LessonHelper.format("%s", room.lesson.AI_instructor_name));
            flowerCount = aiInstructorUser != null ? aiInstructorUser.flower_count : 0;
            aiInstructorFlower.setText(getString(R.string.wx_flower4) + DisplayUtils.formatCount(activity, flowerCount) + getString(R.string.wx_duo));
            aiInstructorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.getInstance().showInstructorDetail(activity, 0);
                }
            });
        }

        // Hides the outer container only when neither instructor resolves. For example, with an
        // instructor present and no AI instructor, the root stays visible and only the AI layout
        // is gone.
        if (instructorUser == null && aiInstructorUser == null) {
            instructorRoot.setVisibility(View.GONE);
        } else {
            instructorRoot.setVisibility(View.VISIBLE);
        }

        // Counts users who are both students and living. With users [teacher, living student,
        // student not living], the label gets 1.
        List<Room.User> students = new ArrayList<>();
        for (Room.User user : room.users) {
            if (user.isStudent() && user.living) {
                students.add(user);
            }
        }
        studentCount.setText(getString(R.string.wx_classroom_peo, students.size()));
    }

    public static LiveLessonFragment newInstance() {
        return new LiveLessonFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wx_tab_lesson, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findView must run first, because refreshLessonInfo writes into the fields it assigns.
        findView(view);
        refreshLessonInfo();
    }

    private void findView(View view) {
        teacherHead = view.findViewById(R.id.live_head);
        lessonTitle = view.findViewById(R.id.live_title);
        // A TextView needs the selected state for marquee scrolling to run, if the layout enables
        // it.
        lessonTitle.setSelected(true);
        studentCount = view.findViewById(R.id.live_number);
        classInfo = view.findViewById(R.id.live_info);
        teacherName = view.findViewById(R.id.live_teacher);
        teacherFlower = view.findViewById(R.id.live_flower);
        classroomId = view.findViewById(R.id.live_id);

        instructorRoot = view.findViewById(R.id.zhujiaoRootLayout);
        instructorLayout = view.findViewById(R.id.zhujiao_layout);
        aiInstructorLayout = view.findViewById(R.id.zhujiao_ai_layout);
        instructorHead = view.findViewById(R.id.live_zhujiao_head);
        instructorTitle = view.findViewById(R.id.live_zhujiao_title);
        instructorFlower = view.findViewById(R.id.live_zhujiao_flower);

        aiInstructorHead = view.findViewById(R.id.live_aizhujiao_head);
        aiInstructorTitle = view.findViewById(R.id.live_aizhujiao_title);
        aiInstructorFlower = view.findViewById(R.id.live_aizhujiao_flower);

        View kefu = view.findViewById(R.id.wx_lesson_kefu);
        View device = view.findViewById(R.id.wx_lesson_device);

        // The support, device and change-line views all route to this fragment's onClick and share
        // its click lock. The teacher avatar gets its own listener and bypasses the lock.
        kefu.setOnClickListener(this);
        device.setOnClickListener(this);

        view.findViewById(R.id.wx_change_line).setOnClickListener(this);
        teacherHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.getInstance().showInstructorDetail(activity, 3);
            }
        });
    }

    public View getTeacherHeadView() {
        return teacherHead;
    }

    /**
     * The event's contents are ignored. The redraw reads whatever Room the activity holds at
     * delivery time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RoomEvent event) {
        refreshLessonInfo();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Releases the click lock set in onClick
        if (msg.what == 123) {
            clickLocked = false;
            return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when there is no host activity, because every branch needs it.
        if (activity == null) {
            return;
        }
        if (clickLocked) {
            return;
        }
        // The lock is set before dispatch, so a second tap on any of the three buttons within one
        // second is dropped. The delayed 123 message is caught by handleMessage above.
        clickLocked = true;
        handler.sendEmptyMessageDelayed(123, 1000);
        if (v.getId() == R.id.wx_lesson_kefu) {
            // Each branch takes the activity's click-params map, puts its button label under
            // "button", and logs it as nb_app_click before opening the feature.
            HashMap<String, Object> data = getWxActivity().getClickParams();
            data.put("button", "打开联系客服");
            EventLogger.logEvent("nb_app_click", data);
            activity.showOrderMessage();
        } else if (v.getId() == R.id.wx_lesson_device) {
            HashMap<String, Object> data = getWxActivity().getClickParams();
            data.put("button", "打开设备检测");
            EventLogger.logEvent("nb_app_click", data);
            // Device detection is prepared on the host activity before DetectionActivity is
            // launched.
            getWxActivity().prepareDeviceDetection();
            startActivity(new Intent(getActivity(), DetectionActivity.class));
        } else if (v.getId() == R.id.wx_change_line) {
            HashMap<String, Object> data = getWxActivity().getClickParams();
            data.put("button", "打开线路切换");
            EventLogger.logEvent("nb_app_click", data);
            getWxActivity().showLineSwitch();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciveFlower(ReceiveFlowerEvent event) {
        refreshLessonInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserJoin(NewEnterEvent event) {
        // Unlike refreshLessonInfo, this recounts only the students. It does not need room.lesson,
        // so it still runs when the lesson is missing.
        Room room = activity.getRoom();
        if (room != null) {
            List<Room.User> students = new ArrayList<>();
            for (Room.User user : room.users) {
                if (user.isStudent() && user.living) {
                    students.add(user);
                }
            }
            studentCount.setText(getString(R.string.wx_classroom_peo, students.size()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLeave(UserLeaveEvent event) {
        Room room = activity.getRoom();
        if (room != null) {
            // Same living-student filter as above. Leaving users are expected to be already
            // removed or marked not living in room.users when this runs.
            List<Room.User> students = new ArrayList<>();
            for (Room.User user : room.users) {
                if (user.isStudent() && user.living) {
                    students.add(user);
                }
            }
            studentCount.setText(getString(R.string.wx_classroom_peo, students.size()));
        }
    }

}
