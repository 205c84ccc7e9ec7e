/*
 * Shows the outcome of a two-group PK round and then closes the activity after a countdown.
 * initView reads the saved live-class answer JSON to get the countdown length and a success flag.
 * On success with a stored PK result, it splits participants by group and sorts each group by
 * score. It then fills two result beans with total, average, leader and the current student's
 * score and rank. setContent paints these beans and picks a win, lose or draw image, and
 * startTimer drives the countdown that ends the screen.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentStudentPkResultBinding;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesOneBean;
import com.pridarel.swlx.android.mvp.model.LiveClassAnswerBean;
import com.pridarel.swlx.android.mvp.model.StudentPkResultBean;
import com.pridarel.swlx.android.util.DateUtils;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.LogUtils;
import com.pridarel.swlx.android.util.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 学生PK对战结果
 */
public class StudentPkResultFragment extends BaseFragment<FragmentStudentPkResultBinding> {
    /**
     * Both beans stay null until initView finds a stored PK result, and they are always created
     * together.
     */
    private StudentPkResultBean excellenceTeamBean;
    private StudentPkResultBean surpassingTeamBean;
    private TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * Countdown length in seconds: defaults to 5 and is replaced by the saved pkTimeout, then
     * decremented once per timer tick.
     */
    private int timeout = 5;
    private boolean requestComplete = false;

    public static StudentPkResultFragment newInstance() {
        return new StudentPkResultFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_student_pk_result;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Schedules two exits: the per-second Timer ends the screen when the countdown reaches zero,
     * and message 2 is a backstop 200 ms later. For example, timeout 5 posts message 2 at 5200 ms,
     * while tick five at 5000 ms already shows zero and finishes. A second call posts another
     * message 2 but never a second Timer.
     */
    private void startTimer() {
        Message message = new Message();
        message.what = 2;
        handler.sendMessageDelayed(message, timeout * 1000 + 200);
        if (null == mTimerTask) {
            mTimerTask = new TimerTask() {
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
        }
        if (null == mTimer) {
            mTimer = new Timer();
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    /**
     * Nulls both references as well as cancelling them, because a cancelled TimerTask cannot be
     * scheduled again and startTimer only builds new ones when the fields are null.
     */
    private void cancelTimer() {
        if (null != mTimerTask) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelTimer();
        // Removing the backstop message keeps a paused fragment from finishing its activity.
        handler.removeMessages(2);
    }

    @Override
    protected void initView() {
        LogUtils.i("zxhhh103--> " + SpUtil.getCurrentLiveClassAnswer());
        if (!TextUtils.isEmpty(SpUtil.getCurrentLiveClassAnswer())) {
            LiveClassAnswerBean bean = GsonUtil.buildGson().fromJson(
                    SpUtil.getCurrentLiveClassAnswer(), LiveClassAnswerBean.class);
            // With no saved answer, timeout stays 5 and requestComplete stays false, so the
            // failure panel is shown.
            timeout = bean.getPkTimeout();
            requestComplete = bean.isRequest();
        }
        if (requestComplete) {
            mViewBinding.rlPkResult.setVisibility(View.VISIBLE);
            mViewBinding.rlRequestFail.setVisibility(View.INVISIBLE);
            // If no PK result is stored, the beans stay null, setContent is skipped and the result
            // panel is left without data.
            if (!TextUtils.isEmpty(SpUtil.getCurrentPkResult())) {
                AppAiExercisesOneBean pkResultBean = GsonUtil.buildGson().fromJson(SpUtil.getCurrentPkResult(),
                        AppAiExercisesOneBean.class);
                excellenceTeamBean = new StudentPkResultBean();
                surpassingTeamBean = new StudentPkResultBean();
                excellenceTeamBean.setGroupName(mContext.getString(R.string.excellence_team));
                // Group number 0 maps to the excellence team and 1 to the surpassing team; any
                // nGroup other than 0 lands in oneList below.
                excellenceTeamBean.setnGroup(0);
                surpassingTeamBean.setGroupName(mContext.getString(R.string.surpassing_team));
                surpassingTeamBean.setnGroup(1);
                List<AppAiExercisesOneBean.TInfoBean> zeroList = new ArrayList<>();
                List<AppAiExercisesOneBean.TInfoBean> oneList = new ArrayList<>();
                for (AppAiExercisesOneBean.TInfoBean info : pkResultBean.getTInfo()) {
                    if (info.getNGroup() == 0) {
                        zeroList.add(info);
                    } else {
                        oneList.add(info);
                    }
                }
                double totalScore = 0;
                //组0的信息
                if (zeroList.size() > 0) {
                    //按分数降序排列
                    Collections.sort(zeroList, new Comparator<AppAiExercisesOneBean.TInfoBean>() {
                        @Override
                        public int compare(AppAiExercisesOneBean.TInfoBean o1, AppAiExercisesOneBean.TInfoBean o2) {
                            int one = o2.getBRight() < 0 ? 0 : o2.getBRight();
                            int two = o1.getBRight() >= 0 ? o1.getBRight() : 0;
                            return Integer.compare(one, two);
                        }
                    });
                    int firstScore = 0;
                    //组内第一名
                    for (int i = 0; i < zeroList.size(); i++) {
                        AppAiExercisesOneBean.TInfoBean one = zeroList.get(i);
                        //总分
                        if (one.getBRight() > 0) {
                            totalScore += one.getBRight();
                        }
                        // After the descending sort, index 0 holds the group leader.
                        if (i == 0) {
                            firstScore = one.getBRight() > 0 ? one.getBRight() : 0;
                            excellenceTeamBean.setFirstNickName(one.getSName());
                        }
                        //是否是我的组别
                        if (one.getNUid() == SpUtil.getStudentUid()) {
                            int mine = one.getBRight() > 0 ? one.getBRight() : 0;
                            excellenceTeamBean.setMineGroup(true);
                            // A score equal to the leader's ranks 1, so ties at the top share
                            // first place; otherwise the rank is the sorted position. Scores 7, 7,
                            // 3 give ranks 1, 1, 3.
                            excellenceTeamBean.setMyRanking(mine >= firstScore ? 1 : i + 1);
                            excellenceTeamBean.setMyNick(one.getSName());
                            excellenceTeamBean.setMyScore(mine);
                        }
                    }
                    excellenceTeamBean.setTotalScore(totalScore);
                    // Integer cast truncates: a total of 10 over 3 members gives an average of 3.
                    excellenceTeamBean.setAverageScore((int) (totalScore / zeroList.size()));
                }
                double oneTotalScore = 0;
                //组1的信息
                if (oneList.size() > 0) {
                    //按分数降序排列
                    Collections.sort(oneList, new Comparator<AppAiExercisesOneBean.TInfoBean>() {
                        @Override
                        public int compare(AppAiExercisesOneBean.TInfoBean o1, AppAiExercisesOneBean.TInfoBean o2) {
                            int one = o2.getBRight() < 0 ? 0 : o2.getBRight();
                            int two = o1.getBRight() >= 0 ? o1.getBRight() : 0;
                            return Integer.compare(one, two);
                        }
                    });
                    int firstScore = 0;
                    //组内第一名
                    for (int i = 0; i < oneList.size(); i++) {
                        AppAiExercisesOneBean.TInfoBean one = oneList.get(i);
                        //总分
                        if (one.getBRight() > 0) {
                            oneTotalScore += one.getBRight();
                        }
                        if (i == 0) {
                            firstScore = one.getBRight() > 0 ? one.getBRight() : 0;
                            surpassingTeamBean.setFirstNickName(one.getSName());
                        }
                        //是否是我的组别
                        if (one.getNUid() == SpUtil.getStudentUid()) {
                            int mine = one.getBRight() > 0 ? one.getBRight() : 0;
                            surpassingTeamBean.setMineGroup(true);
                            surpassingTeamBean.setMyRanking(mine >= firstScore ? 1 : i + 1);
                            surpassingTeamBean.setMyNick(one.getSName());
                            surpassingTeamBean.setMyScore(mine);
                        }
                    }
                    surpassingTeamBean.setTotalScore(oneTotalScore);
                    surpassingTeamBean.setAverageScore((int) (oneTotalScore / oneList.size()));
                }
                setContent();
            }
        } else {
            mViewBinding.rlPkResult.setVisibility(View.INVISIBLE);
            mViewBinding.rlRequestFail.setVisibility(View.VISIBLE);
        }
        // The countdown starts in both branches, so the failure panel also closes on its own.
        startTimer();
    }

    /**
     * Writes each team's figures to the views and decides the result image from the two averages;
     * a team with no bean counts as average 0.
     */
    private void setContent() {
        double zeroScore = 0;
        double oneScore = 0;
        if (this.excellenceTeamBean != null) {
            mViewBinding.tvExcellenceTeamAverage.setText(String.valueOf(excellenceTeamBean.getAverageScore()));
            mViewBinding.tvExcellenceTeamFirstName.setText(excellenceTeamBean.getFirstNickName());
            mViewBinding.tvExcellenceTeamMine.setVisibility(excellenceTeamBean.isMineGroup() ? View.VISIBLE : View.INVISIBLE);
            if (excellenceTeamBean.isMineGroup()) {
                // If the student appeared in both groups, the group 1 text written below would
                // replace this one.
                mViewBinding.tvScoreRank.setText("我的得分:" + excellenceTeamBean.getMyScore() + " 组内排名:" + excellenceTeamBean.getMyRanking());
            }
            zeroScore = excellenceTeamBean.getAverageScore();
        }
        if (this.surpassingTeamBean != null) {
            mViewBinding.tvSurpassingTeamAverage.setText(String.valueOf(surpassingTeamBean.getAverageScore()));
            mViewBinding.tvSurpassingTeamFirstName.setText(surpassingTeamBean.getFirstNickName());
            mViewBinding.tvSurpassingTeamMine.setVisibility(surpassingTeamBean.isMineGroup() ? View.VISIBLE : View.INVISIBLE);
            if (surpassingTeamBean.isMineGroup()) {
                mViewBinding.tvScoreRank.setText("我的得分:" + surpassingTeamBean.getMyScore() + " 组内排名:" + surpassingTeamBean.getMyRanking());
            }
            oneScore = surpassingTeamBean.getAverageScore();
        }
        //比较两个组的平均分
        if (zeroScore < oneScore) {
            // excellenceTeamBean is dereferenced without a null check; this holds when called from
            // initView, where both beans are created together.
            mViewBinding.ivPkResult.setImageResource(!excellenceTeamBean.isMineGroup() ? R.mipmap.icon_pk_win : R.mipmap.icon_pk_lost);
        } else if (zeroScore == oneScore) {
            mViewBinding.ivPkResult.setImageResource(R.mipmap.icon_pk_draw);
        } else {
            mViewBinding.ivPkResult.setImageResource(excellenceTeamBean.isMineGroup() ? R.mipmap.icon_pk_win : R.mipmap.icon_pk_lost);
        }
    }

    /**
     * Message 1 is a countdown tick posted by the Timer; message 2 is the delayed backstop exit.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {//倒计时
                // Text is set before the decrement, so the display runs from timeout down to 0,
                // and the screen closes on the tick that shows 0.
                mViewBinding.tvTimeout.setText(DateUtils.calcDefaultHourMinuteSecnds(timeout));
                if (timeout <= 0) {//倒计时结束后，退出本页面
                    cancelTimer();
                    // Clearing the saved answer makes the next initView fall back to the defaults
                    // instead of reusing this round's data.
                    SpUtil.setCurrentLiveClassAnswer("");
                    mActivity.finish();
                } else {
                    timeout--;
                }
            } else if (msg.what == 2) {//退出本页面
                SpUtil.setCurrentLiveClassAnswer("");
                mActivity.finish();
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
}
