/*
 * Runs a picture-book read-along screen: page views built by StudentHBDetailsPageData sit in a
 * ViewPager, and that class's click callbacks are routed here to play, startRecord and stopRecord.
 * A stopped recording is posted for scoring, and the score is then polled by session id until it
 * is ready or the poll limit is hit. Once scored, the page gets its recording path and a letter
 * rank, and the score is uploaded. Completion is reported in two steps: reaching the last page
 * submits status 2, and an upload success with every page recorded submits status 3, whose success
 * opens the level screen. Only one recording is scored at a time; evaluatingBean marks that, and
 * finishEvaluation clears it whenever scoring ends.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentHbDetailsPageBinding;
import com.pridarel.swlx.android.interfaces.OnPlayListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentHBDetailsContract;
import com.pridarel.swlx.android.mvp.model.SoeGetsourceBean;
import com.pridarel.swlx.android.mvp.model.SoePostdateBean;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverHomeBean;
import com.pridarel.swlx.android.mvp.model.StudentHBDetailsQuestionBean;
import com.pridarel.swlx.android.mvp.presenter.StudentHBDetailsPresenter;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.PathUtil;
import com.pridarel.swlx.android.util.RecordHelper;
import com.pridarel.swlx.android.util.StringUtils;
import com.pridarel.swlx.android.util.ToastUtil;
import com.pridarel.swlx.android.util.VoicePlayerHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 绘本跟读：每页可听原音、录音跟读、回放录音；录音评分后显示本页等级，全部页读完后提交完成状态并展示等级
 */
public class StudentHBDetailsPageActivity extends MvpActivity<ActivityStudentHbDetailsPageBinding, StudentHBDetailsContract.Presenter>
        implements StudentHBDetailsContract.View {

    /**
     * Completion states sent to the server: every page seen, every page read aloud.
     */
    private static final int STATUS_READ = 2;
    private static final int STATUS_RECORDED = 3;
    /**
     * Caps the score requests per recording at 10 in all: the first is sent straight from
     * soePostdateSuccess, then up to 9 more follow, each one second after a not-ready reply.
     */
    private static final int MAX_SCORE_POLLS = 10;

    /**
     * One entry per page, indexed by the pager position through currentIndex; the same list is
     * handed to pageData.initViews, so the views and the entries share their order.
     */
    private final List<StudentHBDetailsQuestionBean> beanList = new ArrayList<>();
    /**
     * Updated as soon as a submit is sent, so repeated triggers skip an already-requested status;
     * previousCompleteStatus keeps the old value so a failed submit can roll it back.
     */
    private int completeStatus;
    private int previousCompleteStatus;
    private int pictureBookId;
    private int pictureBookType;
    private int channelType;
    private int lessonPeriodId;
    private int pictureLessonRecordId;
    private int customerId;

    private StudentHBDetailsPageData pageData;
    private VoicePlayerHelper voicePlayerHelper;
    private final RecordHelper recordHelper = new RecordHelper();
    private int currentIndex = 0;
    /**
     * The page whose recording is being scored, and its file; null when none.
     */
    private StudentHBDetailsQuestionBean evaluatingBean;
    private File evaluatingFile;
    /**
     * Rounded score of the last recording that was scored, used for both the page rank and the
     * file upload.
     */
    private int evaluatingScore;
    private String sessionId;
    private int scorePolls;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-queries the score for the current sessionId; posted on the main-thread handler by
     * soeGetsourceSuccess while the score isn't ready, and removed in onDestroy.
     */
    private final Runnable pollScore = new Runnable() {
        @Override
        public void run() {
            getPresenter().soeGetsource(mContext, "", "", sessionId);
        }
    };

    public static void launcher(Context context, String beanListJson, int completeStatus, int pictureBookId, int pictureBookType,
                                int channelType, int lessonPeriodId, int pictureLessonRecordId, StudentDiscoverHomeBean bean) {
        context.startActivity(new Intent(context, StudentHBDetailsPageActivity.class)
                .putExtra("beanListJson", beanListJson)
                .putExtra("completeStatus", completeStatus)
                .putExtra("pictureBookId", pictureBookId)
                .putExtra("pictureBookType", pictureBookType)
                .putExtra("channelType", channelType)
                .putExtra("lessonPeriodId", lessonPeriodId)
                .putExtra("pictureLessonRecordId", pictureLessonRecordId)
                .putExtra("homeBean", bean));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_hb_details_page;
    }

    @Override
    protected void initView() {
        // Falls back to 0 when no login id is stored; that value is sent with every submit.
        customerId = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);
        Intent intent = getIntent();
        completeStatus = intent.getIntExtra("completeStatus", 0);
        pictureBookId = intent.getIntExtra("pictureBookId", -1);
        pictureBookType = intent.getIntExtra("pictureBookType", 0);
        channelType = intent.getIntExtra("channelType", 0);
        lessonPeriodId = intent.getIntExtra("lessonPeriodId", -1);
        pictureLessonRecordId = intent.getIntExtra("pictureLessonRecordId", 0);
        // An absent or empty JSON leaves beanList empty, so the pager shows no pages and
        // showPageNumber prints nothing.
        String json = intent.getStringExtra("beanListJson");
        if (!TextUtils.isEmpty(json)) {
            List<StudentHBDetailsQuestionBean> list = GsonUtil.buildGson().fromJson(json, new TypeToken<List<StudentHBDetailsQuestionBean>>() {
            }.getType());
            if (list != null) {
                beanList.addAll(list);
            }
        }
        voicePlayerHelper = VoicePlayerHelper.getInstance(mContext);

        // Callbacks must be set before initViews so the page views built there can report taps
        // back to this activity.
        pageData = new StudentHBDetailsPageData(mContext, mActivity, pictureBookType);
        pageData.setmOnClickListener(new StudentHBDetailsPageData.OnClickListener() {
            @Override
            public void onclickPlay(String path) {
                play(path);
            }

            @Override
            public void onclickPlayStopAll() {
                voicePlayerHelper.stopAudio();
            }

            @Override
            public void onclickPlayStop() {
                voicePlayerHelper.stopAudio();
                pageData.updataImageView(currentBean().getPage());
            }

            @Override
            public void onclickRudioStart() {
                startRecord();
            }

            @Override
            public void onclickRudioStop(String answer) {
                stopRecord(answer);
            }
        });
        pageData.initViews(mContext, beanList);
        mViewBinding.vpHbDetails.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageData.getmViews().size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = pageData.getmViews().get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        showPageNumber();
        // A book with one page never fires onPageSelected for its last page, since the pager
        // starts there, so the "read" status is submitted here instead.
        if (beanList.size() == 1) {
            onLastPageReached();
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.ivBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mViewBinding.vpHbDetails.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Leaving a page stops its sound; a recording in progress is dropped.
                voicePlayerHelper.stopAudio();
                if (recordHelper.isRecording()) {
                    recordHelper.stop();
                    StudentHBDetailsQuestionBean left = currentBean();
                    pageData.updataView(left.getPage(), left);
                } else {
                    pageData.updataImageView(currentBean().getPage());
                }
                currentIndex = position;
                showPageNumber();
                if (position == beanList.size() - 1) {
                    onLastPageReached();
                }
            }
        });
    }

    private StudentHBDetailsQuestionBean currentBean() {
        return beanList.get(currentIndex);
    }

    private void showPageNumber() {
        // Shows the 1-based position, e.g. index 2 of 5 pages prints "3/5".
        mViewBinding.tvPage.setText(beanList.isEmpty() ? "" : (currentIndex + 1) + "/" + beanList.size());
    }

    private void play(String path) {
        // A local file is played if present, otherwise the network path. Playback starts only once
        // the player reports it is prepared.
        voicePlayerHelper.prepareDataSource(StringUtils.getLocalOrNetPath(mContext, path), new OnPlayListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                voicePlayerHelper.start();
            }

            @Override
            public void onPlay(MediaPlayer mp) {
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // When the sound ends, the current page's image is reset; the check keeps
                // get(currentIndex) from running on an empty list.
                if (!beanList.isEmpty()) {
                    pageData.updataImageView(currentBean().getPage());
                }
            }
        });
    }

    private void startRecord() {
        // Each page of a book maps to the same file name, e.g. book 12, page 3 gives hb_12_3.wav,
        // so a new take on that page reuses the previous path.
        File file = new File(PathUtil.getInstance(mContext).getFilePath(), "hb_" + pictureBookId + "_" + currentBean().getPage() + ".wav");
        if (!recordHelper.start(file)) {
            ToastUtil.show("录音失败，请检查麦克风权限");
            pageData.updataView(currentBean().getPage(), currentBean());
        }
    }

    /**
     * Sends the recording of the current page for scoring against the page text.
     */
    private void stopRecord(String text) {
        StudentHBDetailsQuestionBean bean = currentBean();
        File file = recordHelper.stop();
        // A missing file, or a scoring already in progress for another take, only resets the page
        // view; that recording is not sent.
        if (file == null || !file.exists() || evaluatingBean != null) {
            pageData.updataView(bean.getPage(), bean);
            return;
        }
        evaluatingBean = bean;
        evaluatingFile = file;
        showLoadingDialog();
        getPresenter().soePostdate(mContext, text == null ? "" : text, file.getPath());
    }

    /**
     * S from 90, A from 80, B from 60, otherwise C.
     */
    private String rankOf(int score) {
        if (score >= 90) {
            return "S";
        } else if (score >= 80) {
            return "A";
        } else if (score >= 60) {
            return "B";
        }
        return "C";
    }

    private void onLastPageReached() {
        // Only moves the status forward: a book already at 2 or 3 is not resubmitted.
        if (completeStatus < STATUS_READ) {
            submitCompleteStatus(STATUS_READ);
        }
    }

    private void submitCompleteStatus(int status) {
        previousCompleteStatus = completeStatus;
        completeStatus = status;
        getPresenter().appSubmitDataByCompleteStatus(mContext, "resDataApi", "app_submitDataByCompleteStatus", pictureBookId, customerId, status, channelType, lessonPeriodId);
    }

    private boolean allPagesRecorded() {
        for (StudentHBDetailsQuestionBean bean : beanList) {
            if (TextUtils.isEmpty(bean.getAnswerUrl())) {
                return false;
            }
        }
        // An empty book counts as not recorded, so status 3 is never submitted for it.
        return !beanList.isEmpty();
    }

    /**
     * The book's level: the rank of the mean page score.
     */
    private String bookRank() {
        // Each ranked page is mapped back to a representative score and the integer mean is ranked
        // again. For example, pages S, B and C give (95 + 70 + 40) / 3 = 68, which ranks as "B".
        // Unranked pages are skipped, and with none ranked the result is "C".
        int total = 0;
        int count = 0;
        for (StudentHBDetailsQuestionBean bean : beanList) {
            if (!TextUtils.isEmpty(bean.getRank())) {
                total += rankScore(bean.getRank());
                count++;
            }
        }
        return count == 0 ? "C" : rankOf(total / count);
    }

    private int rankScore(String rank) {
        switch (rank) {
            case "S":
                return 95;
            case "A":
                return 85;
            case "B":
                return 70;
            // "C" and any unknown rank count as 40.
            default:
                return 40;
        }
    }

    /**
     * Called on every way scoring ends (success, post failure, poll failure), so the busy marker
     * is always released and the next recording can be scored.
     */
    private void finishEvaluation() {
        closeLoadingDialog();
        if (evaluatingBean != null) {
            pageData.updataView(evaluatingBean.getPage(), evaluatingBean);
        }
        evaluatingBean = null;
        evaluatingFile = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // StudentHBDetailsPageData asks with 1024; recording starts with the next tap.
        if (requestCode == 1024 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            ToastUtil.show("需要录音权限才能跟读");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops when the screen leaves the foreground; a recording in progress is not
        // stopped here.
        voicePlayerHelper.stopAudio();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending score poll so no request is sent after the screen is gone.
        handler.removeCallbacks(pollScore);
        if (recordHelper.isRecording()) {
            recordHelper.stop();
        }
        voicePlayerHelper.stopAudio();
        super.onDestroy();
    }

    @NonNull
    @Override
    public StudentHBDetailsContract.Presenter createPresenter() {
        return new StudentHBDetailsPresenter();
    }

    @Override
    public void appSubmitDataByCompleteStatusSuccess(String obj) {
        // Only the submit of status 3 leads to the level screen; the status 2 submit ends here.
        if (completeStatus != STATUS_RECORDED) {
            return;
        }
        // The server may grade the book itself; otherwise the pages' ranks decide.
        String level = ("S".equals(obj) || "A".equals(obj) || "B".equals(obj) || "C".equals(obj)) ? obj : bookRank();
        startActivity(new Intent(mContext, StudentHBLevelShowActivity.class).putExtra("level", level));
    }

    @Override
    public void appSubmitDataByCompleteStatusFail() {
        // Restores the status held before the failed submit, so the same status can be submitted
        // again by a later trigger.
        completeStatus = previousCompleteStatus;
    }

    @Override
    public void appSubmitDataByCompleteStatusEnd() {
    }

    @Override
    public void appSubmitDataByFileSuccess() {
        // Each upload success checks the whole book. The page just scored already holds its
        // answerUrl, set before its upload, so the last page's own upload can trigger status 3.
        if (allPagesRecorded() && completeStatus < STATUS_RECORDED) {
            submitCompleteStatus(STATUS_RECORDED);
        }
    }

    @Override
    public void appSubmitDataByFileFail() {
    }

    @Override
    public void appSubmitDataByFileEnd() {
    }

    @Override
    public void soePostdateSuccess(SoePostdateBean obj) {
        // A reply without a session id can't be polled and is handled as a failed post.
        if (obj == null || TextUtils.isEmpty(obj.getSessionId())) {
            soePostdateFail();
            return;
        }
        sessionId = obj.getSessionId();
        scorePolls = 0;
        getPresenter().soeGetsource(mContext, "", "", sessionId);
    }

    @Override
    public void soePostdateFail() {
        ToastUtil.show("评分失败，请重新录音");
        finishEvaluation();
    }

    @Override
    public void soePostdateEnd() {
    }

    @Override
    public void soeGetsourceSuccess(SoeGetsourceBean obj) {
        // A reply that arrives after scoring has ended is ignored.
        if (evaluatingBean == null) {
            return;
        }
        // A not-ready reply schedules another poll until scorePolls reaches 10, then fails the
        // scoring.
        if (obj == null || !obj.getnStates()) {
            scorePolls++;
            if (scorePolls < MAX_SCORE_POLLS) {
                handler.postDelayed(pollScore, 1000);
            } else {
                soeGetsourceFail();
            }
            return;
        }
        // For example, a score of 89.6 rounds to 90 and ranks as "S".
        evaluatingScore = (int) Math.round(obj.getNSource());
        StudentHBDetailsQuestionBean bean = evaluatingBean;
        // The page keeps its recording for replay and shows its level.
        bean.setAnswerUrl(evaluatingFile.getPath());
        bean.setRank(rankOf(evaluatingScore));
        getPresenter().appSubmitDataByFile(mContext, "resDataApi", "app_submitDataByFile", bean.getPictureBookFileId(), customerId,
                evaluatingScore, bean.getAnswerUrl(), bean.getPage(), channelType, pictureLessonRecordId);
        // Runs right after the upload is started, without waiting for its result, so the page view
        // shows its new rank at once.
        finishEvaluation();
    }

    @Override
    public void soeGetsourceFail() {
        ToastUtil.show("评分失败，请重新录音");
        finishEvaluation();
    }

    @Override
    public void soeGetsourceEnd() {
    }
}
