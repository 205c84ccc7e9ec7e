/*
 * Shows the homework list for the lesson stage named "布置作业" and a countdown for that stage.
 * onViewCreated finds the views, sets the background by interrupt mode and calls bindHomework.
 * bindHomework parses the stage content JSON into a Zuoye with Gson, fills the tips, the title,
 * one row per exercise and an optional image, then posts message 1 to the handler. handleMessage
 * plays a sound for that message after a 100 ms delay. Tapping a row opens its target and ends the
 * lesson through the activity.
 */
package com.jalrorix.wangxiao;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.bean.Zuoye;
import com.jalrorix.wangxiao.view.CenteredImageSpan;

import support.namibox.tools.ImageLoader;
import support.namibox.tools.TimeFormatter;
import support.namibox.util.AppLogger;
import support.namibox.util.SpanBuilder;

public class HomeworkFragment extends BaseFragment2 {
    private Zuoye homework;
    private TextView timerView;
    private TextView titleView;
    private TextView emptyView;
    private TextView tipsView;
    private ImageView imageView;
    private View frameView;
    private LinearLayout listLayout;
    /**
     * Set once a Zuoye is bound, so later bindHomework calls on this instance return early without
     * rebuilding the list.
     */
    private boolean hasLoaded;

    public static HomeworkFragment newInstance() {
        return new HomeworkFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_zuo_ye, container, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // What 1 is the message posted at the end of bindHomework; any other message goes to the
        // base class.
        if (msg.what == 1) {
            if (activity != null) {
                activity.playSoundOnce("08公布结果-信息上浮呈现.mp3");
            }
            return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed sound message so it is not handled after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStageTimeTick(Schedule.Stage stage, int remain) {
        // Ticks from other stages are ignored, and timerView is null before onViewCreated. The
        // text is an icon span followed by the remaining time, formatted by LessonHelper and shown
        // in bold.
        if (stage.name.equals("布置作业") && timerView != null) {
            SpanBuilder spanBuilder = new SpanBuilder("ICON", new CenteredImageSpan(activity, R.drawable.wx_countdown_icon))
                    .append(LessonHelper.formatSeconds(remain), new StyleSpan(Typeface.BOLD));
            timerView.setText(spanBuilder);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timerView = view.findViewById(R.id.timer_text);
        titleView = view.findViewById(R.id.title_view);
        emptyView = view.findViewById(R.id.tv_no_zuoye);
        tipsView = view.findViewById(R.id.tips_view);
        imageView = view.findViewById(R.id.zuo_ye_img);
        frameView = view.findViewById(R.id.zuo_ye_frame);
        listLayout = view.findViewById(R.id.zuo_ye_list);
        ImageView imageView = view.findViewById(R.id.bg);
        ImageLoader.into2(activity, R.drawable.wx_ke_hou_bg3, imageView);
        // Interrupt mode uses a drawable background; otherwise the background is a solid opaque
        // green.
        if (activity.config.isInterruptMode()) {
            view.setBackgroundResource(R.drawable.wx_interupt_bg);
        } else {
            view.setBackgroundColor(0xFF66BB6A);
        }
        bindHomework();
    }

    private void bindHomework() {
        // Returns if the views are not found yet or the data is already bound.
        if (listLayout == null || hasLoaded) return;
        // Parses only when the current stage has this name and carries content. If homework was
        // never set, the method returns below without marking hasLoaded, so a later call can still
        // bind.
        if (activity.isStageNamed("布置作业") && activity.getStage().content != null) {
            AppLogger.debugWithTag("布置作业", "content = " + activity.getStage().content);
            homework = new Gson().fromJson(activity.getStage().content, Zuoye.class);
        }
        if (homework == null) return;
        hasLoaded = true;
        // With no exercises, the empty message is shown and the tips and title are hidden. The
        // list below is then empty but is still made visible, and the sound is still posted.
        if (homework.exercise.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.INVISIBLE);
        } else {
            // A deadline time, when present, takes priority over the plain tips text.
            if (!TextUtils.isEmpty(homework.tips_time_st)) {
                String tipsTime = TimeFormatter.format(homework.tips_time_st);
                tipsView.setText(getString(R.string.wx_homework_deadline, tipsTime));
            } else {
                tipsView.setText(homework.tips);
            }
            titleView.setText(homework.title);
        }
        listLayout.removeAllViews();
        for (int i = 0; i < homework.exercise.size(); i++) {
            final Zuoye.ExerciseBean exercise = homework.exercise.get(i);
            View itemView = getLayoutInflater().inflate(R.layout.layout_zuo_ye_item, listLayout, false);
            TextView title = itemView.findViewById(R.id.zuo_ye_title);
            TextView score = itemView.findViewById(R.id.zuo_ye_score);
            View container = itemView.findViewById(R.id.itemRoot);
            // Example: a second exercise titled "Read<br>aloud" shows as "2.Read", a line break,
            // then "aloud".
            String name = exercise.title.replaceAll("<br>", "\n");
            title.setText((i + 1) + "." + name);
            score.setText(getString(R.string.wx_add_credit, exercise.score));
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening any item also ends the lesson through onItemOpened.
                    activity.openTarget(exercise.target);
                    onItemOpened();
                }
            });
            listLayout.addView(itemView);
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) frameView.getLayoutParams();
        // With an image URL, the frame's right edge is tied to v_guideline3 and Glide loads the
        // image; without one, it is tied to v_guideline2. setLayoutParams applies the changed
        // constraint.
        if (!TextUtils.isEmpty(homework.img_url)) {
            layoutParams.rightToRight = R.id.v_guideline3;
            Glide.with(activity).load(homework.img_url).into(imageView);
        } else {
            layoutParams.rightToRight = R.id.v_guideline2;
        }
        frameView.setLayoutParams(layoutParams);
        listLayout.setVisibility(View.VISIBLE);
        // 上浮音
        handler.sendMessageDelayed(Message.obtain(handler, 1), 100);
    }

    private void onItemOpened() {
        activity.onLessonEnd();
    }
}
