/*
 * Shows a background image whose picture follows the stage name passed to setPlayState. Tapping
 * the page ends the lesson through the host activity's onLessonEnd.
 */
package com.jalrorix.wangxiao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 电视播出学习页面
 */
public class TvPlayFragment extends BaseFragment2 {

    private ImageView bgImage;

    public static TvPlayFragment newInstance() {
        return new TvPlayFragment();
    }

    /**
     * 视频授课 and 课间休息 both show the playing image, and 中断答题中 shows the answering image; other names
     * leave the image as it is. Calls made before onViewCreated are dropped, not stored. statename
     * must be non-null, because a switch on a String dereferences it.
     */
    public void setPlayState(String statename) {
        switch (statename) {
            case "视频授课":
            case "课间休息":
                if (bgImage != null) {
                    bgImage.setImageResource(R.drawable.wx_screen_playing);
                }
                break;
            case "中断答题中":
                if (bgImage != null) {
                    bgImage.setImageResource(R.drawable.wx_screen_answering);
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tv_play, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bgImage = view.findViewById(R.id.iv_bg);
        // The listener is on the root view, so a tap on the page ends the lesson.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onLessonEnd();
            }
        });
    }
}
