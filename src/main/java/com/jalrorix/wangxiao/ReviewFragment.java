/*
 * Review version of the KeHouFragment score screen, hosted by ReviewActivity. It builds its own
 * score adapter, hides the score rate, the fifth tab and tabLayout2, and selects the first tab
 * when data loads. While the activity reports a submit in progress, the loading image replaces the
 * content. A ReviewSubmitEvent delivered on the main thread swaps them back.
 */
package com.jalrorix.wangxiao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jalrorix.wangxiao.adapter.ClassScoreAdapter;
import com.jalrorix.wangxiao.event.ReviewSubmitEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课后测试上拉界面
 */
public class ReviewFragment extends KeHouFragment {

    ImageView loadingImage;
    View contentLayout;

    @Override
    protected void setScoreAdapter(ClassScoreAdapter adapter1) {
        // The passed adapter is not used; a new one is built from classScore with the true flag and
        // the activity's room.
        ClassScoreAdapter adapter = new ClassScoreAdapter(activity, true, classScore.scoreDetails, activity.getRoom());
        super.setScoreAdapter(adapter);
    }

    @Override
    protected void showScoreProgress(int k) {
        // k is not used; the rate text and the bar are always hidden.
        scoreRateText.setVisibility(View.GONE);
        scoreProgress.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSubmit(ReviewSubmitEvent event) {
        loadingImage.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Replaces the parent's data setup completely and only selects tab 0.
        selectTab(0);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The fifth tab is always hidden.
        tabs[4].setVisibility(View.GONE);
        tabLayout2.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingImage = view.findViewById(R.id.loading_layout);
        loadingImage.setImageResource(R.drawable.wx_khtjdd);
        contentLayout = view.findViewById(R.id.content_layout);
        View backView = view.findViewById(R.id.kehou_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        // The host must be a ReviewActivity, or this cast throws ClassCastException. The content
        // becomes INVISIBLE rather than GONE, so it keeps its layout space while hidden.
        if (((ReviewActivity) activity).isSubmitting()) {
            loadingImage.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        }
    }
}
