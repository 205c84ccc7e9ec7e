/*
 * Waiting screen before the lesson. It shows how many students are in the room, with the number
 * highlighted, and updates that count on join and leave events. It also advances an elapsed-time
 * counter on each stage tick, and tapping the background ends the lesson through the activity.
 */
package com.jalrorix.wangxiao;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.event.NewEnterEvent;
import com.jalrorix.wangxiao.event.UserLeaveEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrepareFragment extends BaseFragment2 {

    private TextView tipView;
    private TextView countDownView;
    private int highlightColor;

    public static PrepareFragment newInstance() {
        return new PrepareFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wx_prepare, container, false);
    }

    /**
     * Counts ticks received by this fragment, starting at 0, rather than using the stage's own
     * tick value.
     */
    private int tickCount;

    @Override
    public void onStageTimeTick(Schedule.Stage stage, int i) {
        if (countDownView != null) {
            // Post-increment formats the old value, so the first tick shows 0 seconds.
            countDownView.setText(LessonHelper.formatSeconds(tickCount++));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onLessonEnd();
            }
        });
        tipView = view.findViewById(R.id.tv_tip2);
        countDownView = view.findViewById(R.id.tv_count_down_time);
        // Read before updateStudentCount so the first span already uses this color.
        highlightColor = getResources().getColor(R.color.prepare_user_count_color);
        updateStudentCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserJoin(NewEnterEvent event) {
        updateStudentCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLeave(UserLeaveEvent event) {
        updateStudentCount();
    }

    private void updateStudentCount() {
        // Join or leave events arriving after detach leave the text unchanged.
        if (activity == null) {
            return;
        }
        int count = activity.getRoom().getStudents(true).size();
        String text = getString(R.string.wx_group_tips2, count);
        SpannableString spannableString = new SpannableString(text);
        // The number is assumed to start at character 15 of the formatted wx_group_tips2 text. The
        // span covers as many characters as the count has digits, so 12 colors characters 15 and
        // 16.
        int offset = 15;
        spannableString.setSpan(new ForegroundColorSpan(highlightColor), offset, offset + String.valueOf(count).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (tipView != null) {
            tipView.setText(spannableString);
        }
    }
}
