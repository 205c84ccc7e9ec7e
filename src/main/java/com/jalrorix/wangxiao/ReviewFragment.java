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
    protected void showScoreDetails(ClassScoreAdapter adapter1) {
        // The passed adapter is not used; a new one is built from scoreData with the true flag and
        // the activity's room.
        ClassScoreAdapter adapter = new ClassScoreAdapter(activity, true, scoreData.scoreDetails, activity.getRoom());
        super.showScoreDetails(adapter);
    }

    @Override
    protected void hideLayers(int k) {
        // k is not used; both layers are always hidden.
        firstLayer.setVisibility(View.GONE);
        secondLayer.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread because it changes views. It replaces the loading image with the
     * content once submission finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSubmit(ReviewSubmitEvent event) {
        loadingImage.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        requestData(0);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The fifth option slot is always hidden, so optionViews must hold at least five views.
        optionViews[4].setVisibility(View.GONE);
        entryView.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingImage = view.findViewById(R.id.loading_layout);
        loadingImage.setImageResource(R.drawable.wx_khtjdd);
        contentLayout = view.findViewById(R.id.content_layout);
        View view2 = view.findViewById(R.id.kehou_back);
        view2.setVisibility(View.VISIBLE);
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        // The host must be a ReviewActivity or this cast throws. If a submit is still in progress
        // when the view is built, the loading image stays up until ReviewSubmitEvent arrives.
        if (((ReviewActivity) activity).isSubmitting()) {
            loadingImage.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        }
    }
}
