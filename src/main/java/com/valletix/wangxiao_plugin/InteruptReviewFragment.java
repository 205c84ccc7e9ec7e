/*
 * Builds the two-group comparison panel shown when a review is interrupted. It shows group
 * headers, a slot per member with avatar and right/wrong cover, and a count of members who
 * answered correctly. setGroupAnswers must supply the answers before showRightPanel runs, which
 * reads the current ReviewData from the hosting ReviewActivity and pairs each group with its
 * answer list by group id. When there is no next exercise, control returns to the activity's
 * video. The lifecycle overrides only log and defer to the parent.
 */
package com.valletix.wangxiao_plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.ReviewActivity;
import com.jalrorix.wangxiao.bean.ReviewData;

import java.util.List;

import support.namibox.tools.ImageLoader;

public class InteruptReviewFragment extends InteruptFragmentNew {
    /**
     * Per-group answer lists from setGroupAnswers; showRightPanel reads entries 0 and 1 and
     * matches them to groups by group_id, not by position.
     */
    List<ReviewData.GroupAnswer> group_answers;

    @Keep
    public void setGroupAnswers(List<ReviewData.GroupAnswer> group_answers) {
        this.group_answers = group_answers;
    }

    /**
     * Left empty because showRightPanel counts correct answers for each group itself.
     */
    @Override
    protected void computeCorrectCount(boolean finished) {
    }

    @Override
    protected void showRightPanel() {
        interuptVs.setImageResource(R.drawable.wx_interupt_vs_gray);

        // A detached fragment has no activity, so the panel is left unfilled.
        ReviewActivity activity = (ReviewActivity) getActivity();
        if (activity == null) {
            return;
        }
        ReviewData reviewData = activity.getCurrentReviewData();
        List<ReviewData.GroupInfo> groupInfoList = reviewData.group_info;
        // Without group info, the panel keeps only the grey VS image set above.
        if (groupInfoList == null || groupInfoList.isEmpty()) {
            return;
        }
        ReviewData.GroupInfo group1Info = groupInfoList.get(0);
        ReviewData.GroupInfo group2Info = groupInfoList.get(1);
        List<ReviewData.UserAnswer> group1Answer;
        List<ReviewData.UserAnswer> group2Answer;
        // The answer order can differ from the group_info order; with group ids [7, 9] and answer
        // group ids [9, 7], the else branch gives group 1 the answers at index 1.
        if (group1Info.id == group_answers.get(0).group_id) {
            group1Answer = group_answers.get(0).user_answer;
            group2Answer = group_answers.get(1).user_answer;
        } else {
            group1Answer = group_answers.get(1).user_answer;
            group2Answer = group_answers.get(0).user_answer;
        }

        // The same placeholder is used while loading and on load failure.
        Drawable placeholder = getContext().getResources().getDrawable(R.drawable.wx_default_icon);
        ImageLoader.loadInto(activity, group1Info.img, placeholder, placeholder, false, 1, interuptGroup1Head);
        interuptGroup1Title.setText(group1Info.name);
        ImageLoader.loadInto(activity, group2Info.img, placeholder, placeholder, false, 1, interuptGroup2Head);
        interuptGroup2Title.setText(group2Info.name);

        // Headers are already filled, so they still show when a member list is missing.
        if (group1Info.user_id_list == null || group2Info.user_id_list == null) {
            return;
        }

        List<ReviewData.UserInfo> userInfos = activity.getCurrentReviewData().users;

        int group1SuccessCount = 0;
        // With no user list, no slots are filled and the label still reads, for a five-member
        // group, 0 out of 5.
        if (userInfos != null) {
            int index = 0;
            for (int userId : group1Info.user_id_list) {
                ReviewData.UserInfo userInfo = getUserInfo(userInfos, userId);
                if (userInfo != null) {
                    // The callback can fire later, so the slot index is captured in a final copy.
                    final int i = index;
                    ImageLoader.loadDrawable(activity, userInfo.head_img, placeholder, placeholder, false, 1, new ImageLoader.DrawableCallback() {
                        @Override
                        public void onResourceReady(Drawable drawable) {
                            interuptGroup1.setDefaultDrawable(i, drawable);
                        }
                    });
                }
                // A member counts as finished only when correct_status is above zero.
                ReviewData.UserAnswer userAnswer = getUserAnswer(group1Answer, userId);
                if (userAnswer != null && userAnswer.correct_status > 0) {
                    group1SuccessCount++;
                }
                // The cover is set even when the user record is missing, so slot positions follow
                // user_id_list order; a missing answer gives resource 0.
                interuptGroup1.setCoverResource(index++, getCorrectImage(userAnswer));
            }
        }
        // The label is formatted from the finished count and the full member count.
        interuptGroup1Number.setText(getString(R.string.wx_finish_people, group1SuccessCount, group1Info.user_id_list.length));
        int group2SuccessCount = 0;
        if (userInfos != null) {
            int index = 0;
            for (int userId : group2Info.user_id_list) {
                ReviewData.UserInfo userInfo = getUserInfo(userInfos, userId);
                if (userInfo != null) {
                    final int i = index;
                    ImageLoader.loadDrawable(activity, userInfo.head_img, placeholder, placeholder, false, 1, new ImageLoader.DrawableCallback() {
                        @Override
                        public void onResourceReady(Drawable drawable) {
                            interuptGroup2.setDefaultDrawable(i, drawable);
                        }
                    });
                }
                ReviewData.UserAnswer userAnswer = getUserAnswer(group2Answer, userId);
                if (userAnswer != null && userAnswer.correct_status > 0) {
                    group2SuccessCount++;
                }
                interuptGroup2.setCoverResource(index++, getCorrectImage(userAnswer));
            }
        }
        interuptGroup2Number.setText(getString(R.string.wx_finish_people, group2SuccessCount, group2Info.user_id_list.length));
    }

    /**
     * Chooses the cover icon: 0 for no answer, right for status 1 or more, wrong for 0 or less,
     * half-wrong only for values strictly between 0 and 1.
     */
    private int getCorrectImage(ReviewData.UserAnswer userAnswer) {
        if (userAnswer == null) {
            return 0;
        }
        if (userAnswer.correct_status >= 1) {
            return R.drawable.wx_interupt_right;
        }
        if (userAnswer.correct_status <= 0) {
            return R.drawable.wx_interupt_wrong;
        }
        return R.drawable.wx_interupt_half_wrong;
    }

    /**
     * Linear search returning the first record with the id, or null when none matches.
     */
    private ReviewData.UserInfo getUserInfo(List<ReviewData.UserInfo> userInfos, int userId) {
        for (ReviewData.UserInfo userInfo : userInfos) {
            if (userInfo.user_id == userId) {
                return userInfo;
            }
        }
        return null;
    }

    /**
     * Same linear search over answers; the list must be non-null, and the first match wins.
     */
    private ReviewData.UserAnswer getUserAnswer(List<ReviewData.UserAnswer> userAnswers, int userId) {
        for (ReviewData.UserAnswer userAnswer : userAnswers) {
            if (userAnswer.user_id == userId) {
                return userAnswer;
            }
        }
        return null;
    }

    @Override
    protected void noNextExercise() {
        // Asks the hosting activity to go back to the video; skipped when the fragment is
        // detached.
        ReviewActivity activity = (ReviewActivity) getActivity();
        if (activity != null) {
            activity.backToVideo();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // Lifecycle callbacks here and below only log under the tag devuser after or before
        // calling the parent.
        super.onAttach(context);
        Log.e("devuser", "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("devuser", "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("devuser", "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("devuser", "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("devuser", "onDetach");
    }
}
