/*
 * Manages a panel, inflated on first use, that lists students who are in the room but not live,
 * under a header with the watched time and an absent-over-total count. show() inflates the stub
 * once and passes the shared students list to a ContactAdapter2, which keeps the same list object.
 * refresh() therefore edits that list in place and then notifies the adapter. refresh() has no
 * effect until show() has inflated the panel and the panel is on screen.
 */
package com.jalrorix.wangxiao;

import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;

import java.util.ArrayList;
import java.util.List;

import support.namibox.util.SpanBuilder;

public class ClassListPanel {
    private ViewStub stub;
    private View panel;
    private TextView infoView;
    private RecyclerView listView;
    private WangXiaoActivity activity;
    /**
     * Holds the students whose living flag is false; the adapter reads this same list, so any
     * change to it needs a notify call.
     */
    private List<Room.User> students = new ArrayList<>();
    private ContactAdapter2 adapter;

    public ClassListPanel(WangXiaoActivity activity, ViewStub stub) {
        this.activity = activity;
        this.stub = stub;
    }

    public void hide() {
        panel.setVisibility(View.GONE);
    }

    public void show() {
        // A ViewStub can be inflated only once, so a non-null panel also marks that the views and
        // the adapter below exist.
        if (panel == null) {
            panel = stub.inflate();
            infoView = panel.findViewById(R.id.zj_info);
            listView = panel.findViewById(R.id.zj_list);
            listView.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new ContactAdapter2(activity, students);
            listView.setAdapter(adapter);
            panel.findViewById(R.id.zj_close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
        }
        panel.setVisibility(View.VISIBLE);
    }

    public void refresh() {
        Schedule.Stage stage = activity.getStage();
        if (stage == null) {
            return;
        }
        if (panel == null || infoView == null) {
            return;
        }
        // isShown() is false while the panel or any ancestor is hidden, so a hidden panel skips
        // rebuilding the list.
        if (!panel.isShown()) {
            return;
        }
        long watchedTime = activity.getWatchedTime();
        String msg1;
        if (watchedTime == 0) {
            msg1 = activity.getString(R.string.wx_no_class_tips);
        } else {
            // watchedTime is in milliseconds; for example 125000 becomes 125 seconds before
            // formatting.
            int seconds = (int) (watchedTime / 1000);
            msg1 = LessonHelper.formatDurationCn(seconds);
        }
        String msg2;
        if(watchedTime==0){
            msg2 = activity.getString(R.string.wx_not_in_classroom,msg1);
        }else {
            msg2 = activity.getString(R.string.wx_current_lesson_tips,msg1);
        }
        int studentCount = 0;
        int unlivingCount = 0;
        boolean changed = false;
        if (activity.getRoom().users != null) {
            for (Room.User user : activity.getRoom().users) {
                if (user.isStudent()) {
                    studentCount++;
                    if (!user.living) {
                        unlivingCount++;
                        // contains() and remove() rely on Room.User equality, which keeps a user
                        // from being added twice across refreshes.
                        if (!students.contains(user)) {
                            students.add(user);
                            changed = true;
                        }
                    } else {
                        if (students.contains(user)) {
                            students.remove(user);
                            changed = true;
                        }
                    }
                }
            }
        }
        // changed stays false when no student changed state, so the list is not redrawn. adapter
        // is non-null here because panel was checked above and show() creates both together.
        if (changed) {
            adapter.notifyDataSetChanged();
        }
        // With 30 students of whom 4 are not live, the header ends in "4/30", with the 4 in blue
        // at 1.5 times the size.
        SpanBuilder builder = new SpanBuilder(msg2)
                .appendWithSpans(String.valueOf(unlivingCount), new ForegroundColorSpan(0xFF00B9FF), new RelativeSizeSpan(1.5f))
                .append("/")
                .append(String.valueOf(studentCount));
        infoView.setText(builder);
    }
}
