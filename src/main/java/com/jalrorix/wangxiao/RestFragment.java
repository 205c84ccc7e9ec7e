/*
 * Shows the rest screen between lesson stages: the rest length in minutes and a countdown that the
 * host activity advances through onStageTimeTick. Tapping the root view ends the lesson through
 * the activity. In its last five seconds the countdown becomes an animated single digit with a
 * sound on each tick.
 */
package com.jalrorix.wangxiao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.view.JumpingSizeSpan;

import support.namibox.util.SpanBuilder;

public class RestFragment extends BaseFragment2  {
    private TextView countDownView;
    private TextView restView;

    public static RestFragment newInstance() {
        return new RestFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        showRestInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending callbacks on the inherited handler so none run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_class_rest, container, false);
    }

    private void bindViews(View view) {
        View cl_root = view.findViewById(R.id.cl_root);
        cl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onLessonEnd();
            }
        });
        countDownView = view.findViewById(R.id.tv_count_down_time);
        restView = view.findViewById(R.id.tv_wx_rest);
    }

    private void showRestInfo() {
        Schedule.Stage stage = activity.getStage();
        // stage.duration is treated as milliseconds: 300000 gives 5 minutes in the label and 300
        // seconds for the starting countdown.
        String rest = getString(R.string.wx_class_rest, stage.duration / 1000 / 60);
        restView.setText(rest);
        countDownView.setText(LessonHelper.formatSeconds((int) (stage.duration / 1000)));
    }

    @Override
    public void onStageTimeTick(Schedule.Stage stage, int seconds) {
        // Ticks are ignored unless they belong to the stage with this name.
        if (!stage.name.equals("暂停")) {
            return;
        }
        // The view stays null until onViewCreated binds it, so earlier ticks are skipped.
        if (countDownView != null) {
            if (seconds <= 5) {
                activity.playSoundOnce("05抢红包-倒计时.mp3");
                // For 0 to 5 seconds the fixed prefix plus one digit forms the whole time; for
                // example, 3 gives 00:03 with the 3 animated.
                SpanBuilder builder = new SpanBuilder("00:0")
                        .appendWithSpans(String.valueOf(seconds), new JumpingSizeSpan(countDownView, 1.8f, 500L));
                countDownView.setText(builder);
            } else {
                countDownView.setText(LessonHelper.formatSeconds(seconds));
            }
        }
    }
}
