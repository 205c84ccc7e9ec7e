/*
 * Shows one exercise at a time from a list passed in as JSON, picks one of six reusable fragments
 * by the server's type code, and lets the student step back and forward through the list. Exercise
 * details are fetched lazily: ids of unfetched items near the current page go into a queue, and
 * appExercisesInfo drains it one request at a time, each success filling the matching bean,
 * downloading its media and then asking for the next id. The current page index, the queue, the
 * needSwitch flag and mGetExercisesInfoBean are shared by the navigation methods, the fragment
 * callbacks and the presenter callbacks. When refreshData receives an updated bean, uploadData
 * grades it, plays a sound and, depending on the launch mode, logs it to the server, keeps it
 * locally or saves it as an error record. A built-in letter keyboard feeds text to the
 * fill-in-the-blank fragment, and a Handler auto-advances flash cards three seconds after their
 * answer is recorded.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentAnswerDetailsBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnDownLoadListener;
import com.pridarel.swlx.android.interfaces.OnSecindSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentAnswerDetailsContract;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.ExercisesSelectAnswerBean;
import com.pridarel.swlx.android.mvp.presenter.StudentAnswerDetailsPresenter;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.ui.activity.AnalysisReportActivity;
import com.pridarel.swlx.android.ui.alert.AlertCommon;
import com.pridarel.swlx.android.ui.fragment.student.FillBlanksFragment;
import com.pridarel.swlx.android.ui.fragment.student.FlashCardFragment;
import com.pridarel.swlx.android.ui.fragment.student.ReadingComprehensionFragment;
import com.pridarel.swlx.android.ui.fragment.student.SingleChoiceFragment;
import com.pridarel.swlx.android.ui.fragment.student.SortAnswerFragment;
import com.pridarel.swlx.android.ui.fragment.student.VoiceAnswerFragment;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.DensityUtil;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.NetWorkUtil;
import com.pridarel.swlx.android.util.SoundPlayer;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;
import com.pridarel.swlx.android.util.VoicePlayerHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Presenter results arrive through the StudentAnswerDetailsContract.View callbacks below. Each one
 * either closes the loading dialog or keeps a request chain going, so a request that shows the
 * dialog relies on one of its callbacks to close it.
 */
public class StudentAnswerDetailsActivity extends MvpActivity<ActivityStudentAnswerDetailsBinding, StudentAnswerDetailsContract.Presenter> implements StudentAnswerDetailsContract.View {

    /**
     * Plays key clicks and the correct, error and completion effects; created in initView and
     * released in onDestroy.
     */
    private SoundPlayer soundPlayer;
    /**
     * Voice player obtained through getInstance; navigation stops it when it is playing and
     * onDestroy releases it.
     */
    private VoicePlayerHelper voicePlayerHelper;
    /**
     * All exercises passed in through the intent, indexed by currentPage. An entry whose
     * ercisesType is empty has not had its details fetched yet.
     */
    private List<ExercisesInfoBean> exercisesInfoList = new ArrayList<>();
    /**
     * The fragment now in fl_answer_detail. It is compared by identity with the fragments entries
     * to choose between refresh and replace, and to guard the casts made on it.
     */
    private Fragment currentFragment;
    /**
     * Local indexes into fragments and topNames. They are separate from the server's type strings
     * "1", "2", "5", "6", "7" and "8", which switchExercises maps onto them.
     */
    private final int FLASH_CARD = 0;
    private final int FILL_BLANKS = 1;
    private final int VOICE_ANSWER = 2;
    private final int READING_COMPREHENSION = 3;
    private final int SINGLE_CHOICE = 4;
    private final int SORT_ANSWER = 5;
    private final int requestCount = 2;
    //0 Flash card ; 1填空题 ; 2 语音 ; 3 阅读; 4单选 ; 5 排序
    private int currentPage = 0;
    /**
     * Comes from the "nTop" extra and is -1 when absent. A value other than -1 makes the last page
     * show the end dialog and is passed to AnalysisReportActivity.
     */
    private int currentIndex = -1;
    /**
     * Letters handed out by position to single-choice options.
     */
    private final String[] optionArray = new String[]{"A", "B", "C", "D"};
    /**
     * Current keyboard case. showOrHideInput resets it to true and the shift key flips it.
     */
    private boolean isLowercase = true;
    /**
     * FIFO queue of exercise ids still to be fetched. appExercisesInfo requests the head; failure
     * removes it, and so does success with a non-null response.
     */
    private List<String> exercisesIdList = new ArrayList<>();
    /**
     * Set when a page change is waiting for the fetch queue to drain; appExercisesInfo then calls
     * switchExercises.
     */
    private boolean needSwitch = false;
    private String dataApiName = "examDataApi";//api名
    private String api = "app_logExercisesAdd";//api名

    /**
     * One instance per question kind, created once with the activity and reused for every exercise
     * of that kind.
     */
    private final Fragment[] fragments = new Fragment[]{FlashCardFragment.newInstance(),
            FillBlanksFragment.newInstance(),
            VoiceAnswerFragment.newInstance(),
            ReadingComprehensionFragment.newInstance(),
            SingleChoiceFragment.newInstance(),
            SortAnswerFragment.newInstance()};

    /**
     * Screen titles, one per local index.
     */
    private final String[] topNames = new String[]{"闪卡题", "填空题", "语音评测题", "阅读题", "选择题", "排序题"};
    /**
     * Launch mode from the showViewState extra: 1 records answers (through the server when mType
     * is 1), 2 shows the delete/join button, and 3 saves answers as error records. It is -1 if the
     * extra is absent.
     */
    private int mShowViewState = 0;

    /**
     * Practice id sent with error records; read from the intent only in modes 2 and 3.
     */
    private int mPracticeId = 0;
    /**
     * From the "type" extra, default 1. Value 1 selects server logging and the report dialog; any
     * other value selects local handling and a plain end dialog.
     */
    private int mType = 1;
    /**
     * State string set by getFragmentState and handed to the single-choice fragment when Check is
     * pressed.
     */
    private String mStrState="";
    /**
     * Packs all launch values into extras; initView reads them back under the same keys, with
     * "nTop" becoming currentIndex.
     */
    public static void launcherNew(Context context, String exercisesInfoListJson, String titleName, int nTop, int currentAnswerPage, int showViewState, int practiceId, int type) {
        context.startActivity(new Intent(context, StudentAnswerDetailsActivity.class)
                .putExtra("exercisesInfoListJson", exercisesInfoListJson)
                .putExtra("titleName", titleName)
                .putExtra("nTop", nTop)
                .putExtra("showViewState", showViewState)
                .putExtra("practiceId", practiceId)
                .putExtra("type", type)
                .putExtra("currentAnswerPage", currentAnswerPage));
    }


    /**
     * Fills the fetch queue and starts draining it, but only when the queue is empty, so a batch
     * in flight is never extended. Only entries whose ercisesType is still empty are queued, and
     * nothing is queued while currentPage is -1.
     */
    private void getExercisesData(boolean needSwitch) {
        if (exercisesIdList.size() > 0)
            return;
        for (int i = 0; i < exercisesInfoList.size(); i++) {
            // The window runs from currentPage - 2 to currentPage + 1. For currentPage 5 it covers
            // indexes 3, 4, 5 and 6; for currentPage 0 it covers only 0 and 1.
            if (currentPage != -1 && (currentPage - 2 <= i && i < (currentPage + 2))) {
                ExercisesInfoBean exercisesInfoBean = exercisesInfoList.get(i);
                if (exercisesInfoBean != null && TextUtils.isEmpty(exercisesInfoBean.getErcisesType())) {
                    exercisesIdList.add(exercisesInfoBean.getExercisesId());
                }
            }
        }
        // needSwitch is overwritten only when the call gets past the early return, so an active
        // batch keeps the flag it already has.
        this.needSwitch = needSwitch;
        if (exercisesIdList.size() > 0) {
            // appExercisesInfo issues the first request. When the queue has emptied, it also
            // performs the pending switch if needSwitch is set.
            appExercisesInfo();
        }
    }

    /**
     * 切换题型
     */
    private void switchExercises() {
        // An empty list leaves the screen without a fragment; otherwise currentPage must index
        // into the list.
        if (exercisesInfoList == null || exercisesInfoList.size() <= 0)
            return;
        // Prefetches around the page being shown. Passing false means a finished batch will not
        // call back into this method.
        getExercisesData(false);
        // Cancels any pending flash-card auto-advance, so a timer started on an earlier page
        // cannot skip the page now shown.
        handler.removeMessages(1);
        mViewBinding.tvCurrentIndex.setText(String.valueOf(currentPage + 1));

        ExercisesInfoBean mGetExercisesInfoBean = exercisesInfoList.get(currentPage);
        // The next-page arrow is enabled only once this exercise has a stored answer.
        mViewBinding.ivNext.setEnabled(!TextUtils.isEmpty(mGetExercisesInfoBean.getSelectAnswer()));
        // In mode 2 the delete/join icon mirrors deleteState: 1 shows the delete icon and any
        // other value shows the join icon.
        if (mShowViewState == 2) {
            if (mGetExercisesInfoBean.getDeleteState() == 1) {
                mViewBinding.ivDeleteorjoin.setImageResource(R.mipmap.icon_answer_delete);
            } else {
                mViewBinding.ivDeleteorjoin.setImageResource(R.mipmap.icon_answer_join);
            }
        }
        String questionId = mGetExercisesInfoBean.getErcisesType();
        // An item whose details are not fetched yet has an empty type. Only the counter and the
        // arrow are updated, and the previous fragment stays on screen.
        if (!TextUtils.isEmpty(questionId)) {
            int questionType = -1;
            // Maps the server type string to a local index. An unknown string leaves -1, which
            // matches no case below, so nothing new is shown.
            switch (questionId) {
                case "1":
                    questionType = FLASH_CARD;
                    break;
                case "2":
                    questionType = FILL_BLANKS;
                    break;
                case "5":
                    questionType = VOICE_ANSWER;
                    break;
                case "6":
                    questionType = READING_COMPREHENSION;
                    break;
                case "7":
                    questionType = SINGLE_CHOICE;
                    break;
                case "8":
                    questionType = SORT_ANSWER;
                    break;
                default:
                    break;
            }
            switch (questionType) {
                case FILL_BLANKS: {
                    // Rebuilds the blank slots from the saved answer, so returning to a page shows
                    // what the student entered before.
                    List<ExercisesSelectAnswerBean> selectAnserList = mGetExercisesInfoBean.getSelectAnserList();
                    if (selectAnserList != null && selectAnserList.size() > 0) {
                        if (!TextUtils.isEmpty(mGetExercisesInfoBean.getSelectAnswer())) {
                            List<String> answerList2 = new ArrayList<>();
                            if (!TextUtils.isEmpty(mGetExercisesInfoBean.getSelectAnswer())) {
                                // A space separator is tried before a comma, and a string with
                                // neither becomes one answer. For example, "go went" gives ["go",
                                // "went"].
                                if (mGetExercisesInfoBean.getSelectAnswer().contains(" ")) {
                                    String[] split = mGetExercisesInfoBean.getSelectAnswer().split(" ");
                                    for (String str : split) {
                                        answerList2.add(str);
                                    }
                                } else if (mGetExercisesInfoBean.getSelectAnswer().contains(",")) {
                                    String[] split = mGetExercisesInfoBean.getSelectAnswer().split(",");
                                    for (String str : split) {
                                        answerList2.add(str);
                                    }
                                } else {
                                    answerList2.add(mGetExercisesInfoBean.getSelectAnswer());
                                }
                            }
                            // Answers fill the slots by position. Answers beyond the slot count
                            // are dropped, and slots beyond the answer count keep the text they
                            // had.
                            for (int i = 0; i < answerList2.size(); i++) {
                                if (selectAnserList.size() > i) {
                                    selectAnserList.get(i).setAnswer(answerList2.get(i));
                                }
                            }
                        } else {
                            // With no saved answer every slot is cleared, so no text from an
                            // earlier visit remains.
                            for (ExercisesSelectAnswerBean bean : selectAnserList) {
                                bean.setAnswer("");
                            }
                        }
                    }
                    // The bean is serialized into SpUtil before showFrame runs, so the stored
                    // current exercise matches this page by the time the fragment is refreshed or
                    // attached.
                    SpUtil.setCurrentExercises(GsonUtil.buildGson().toJson(mGetExercisesInfoBean));
                    showFrame(FILL_BLANKS);
                    break;
                }
                case VOICE_ANSWER: {
                    SpUtil.setCurrentExercises(GsonUtil.buildGson().toJson(mGetExercisesInfoBean));
                    showFrame(VOICE_ANSWER);
                    break;
                }
                case READING_COMPREHENSION: {
                    SpUtil.setCurrentExercises(GsonUtil.buildGson().toJson(mGetExercisesInfoBean));
                    showFrame(READING_COMPREHENSION);
                    break;
                }
                case FLASH_CARD: {
                    SpUtil.setCurrentExercises(GsonUtil.buildGson().toJson(mGetExercisesInfoBean));
                    showFrame(FLASH_CARD);
                    break;
                }
                case SINGLE_CHOICE: {
                    UrlConfig.isWebRefresh = true;
                    SpUtil.setCurrentExercises(GsonUtil.buildGson().toJson(mGetExercisesInfoBean));
                    showFrame(SINGLE_CHOICE);
                    break;
                }
                case SORT_ANSWER: {
                    // Sort questions need both the slot list and the tile list; if either is
                    // missing or empty, the bean is shown as it stands.
                    List<ExercisesSelectAnswerBean> selectAnserList = mGetExercisesInfoBean.getSelectAnserList();
                    List<ExercisesAnswerBean> answerList = mGetExercisesInfoBean.getAnswerList();
                    if (selectAnserList != null && selectAnserList.size() > 0 && answerList != null && answerList.size() > 0) {
                        if (!TextUtils.isEmpty(mGetExercisesInfoBean.getSelectAnswer())) {
                            List<String> answerList2 = new ArrayList<>();
                            if (!TextUtils.isEmpty(mGetExercisesInfoBean.getSelectAnswer())) {
                                if (mGetExercisesInfoBean.getSelectAnswer().contains(" ")) {
                                    String[] split = mGetExercisesInfoBean.getSelectAnswer().split(" ");
                                    for (String str : split) {
                                        answerList2.add(str);
                                    }
                                } else if (mGetExercisesInfoBean.getSelectAnswer().contains(",")) {
                                    String[] split = mGetExercisesInfoBean.getSelectAnswer().split(",");
                                    for (String str : split) {
                                        answerList2.add(str);
                                    }
                                } else {
                                    answerList2.add(mGetExercisesInfoBean.getSelectAnswer());
                                }
                            }
                            for (int i = 0; i < answerList2.size(); i++) {
                                if (selectAnserList.size() > i) {
                                    String str = answerList2.get(i);
                                    selectAnserList.get(i).setAnswer(str);
                                }
                            }

                            for (ExercisesAnswerBean bean : answerList) {
                                bean.setSelect(false);
                            }
                            for (String str : answerList2) {
                                for (ExercisesAnswerBean bean : answerList) {
                                    if (str.equals(bean.getAnswer())) {
                                        bean.setSelect(true);
                                    }
                                }
                            }
                        } else {
                            // With no saved answer, both the slots and the tile selection are
                            // reset.
                            for (ExercisesSelectAnswerBean bean : selectAnserList) {
                                bean.setAnswer("");
                            }
                            for (ExercisesAnswerBean bean : answerList) {
                                bean.setSelect(false);
                            }
                        }
                    }
                    SpUtil.setCurrentExercises(GsonUtil.buildGson().toJson(mGetExercisesInfoBean));
                    showFrame(SORT_ANSWER);
                    break;
                }
            }
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mViewBinding.ivPrevious.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                previous();
            }
        });
        // The same button acts as Next or Check, depending on the showNext field that
        // setNextButtonText keeps. Check first reveals the result through showJieXi and only then
        // grades and records the answer through uploadData.
        mViewBinding.tvNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (showNext) {
                    nextExercises();
                } else {
                    ExercisesInfoBean mGetExercisesInfoBean = exercisesInfoList.get(currentPage);
                    showJieXi(mGetExercisesInfoBean.getErcisesType());
                    uploadData();
                }
            }
        });
        // Toggles the item's review state on the server: deleteState 1 sends way 0 and any other
        // value sends way 1. The icon and deleteState change only in
        // appDeleteQuestionErrorRecordSuccess, after the call succeeds.
        mViewBinding.ivDeleteorjoin.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ExercisesInfoBean mGetExercisesInfoBean = exercisesInfoList.get(currentPage);
                showLoadingDialog();
                int way = 0;
                if (mGetExercisesInfoBean.getDeleteState() == 1) {
                    way = 0;
                } else {
                    //提交加入复习
                    way = 1;
                }

                getPresenter().appDeleteQuestionErrorRecord(mContext, "examDataApi", "app_deleteQuestionErrorRecord",
                        mGetExercisesInfoBean.getnIndex(), way);
            }
        });

        mViewBinding.ivNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                nextExercises();
            }
        });
        //输入面板根布局消费点击事件
        mViewBinding.llInputRoot.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

            }
        });
        //切换大小写
        mViewBinding.ivShift.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                isLowercase = !isLowercase;
                switchLowercase();

            }
        });
        mViewBinding.ivBackspace.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Backspace sends an empty string to the fill-blank fragment. Keys do nothing
                // while another fragment is shown.
                if (currentFragment == fragments[FILL_BLANKS]) {
                    deleteSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick("");
                }
            }
        });
        mViewBinding.tvLetterQ.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Each letter key forwards its current label, so the case that is sent follows
                // switchLowercase. The identity check against fragments[FILL_BLANKS] guards the
                // cast.
                String letter = mViewBinding.tvLetterQ.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterW.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterW.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterE.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterE.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterR.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterR.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterT.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterT.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterY.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterY.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterU.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterU.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterI.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterI.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterO.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterO.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterP.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterP.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterA.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterA.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterS.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterS.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterD.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterD.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterF.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterF.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterG.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterG.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterH.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterH.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterJ.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterJ.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterK.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterK.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterL.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterL.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterZ.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterZ.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterX.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterX.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterC.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterC.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterV.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterV.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterB.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterB.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterN.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterN.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterM.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterM.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        // The symbol keys forward their label text unchanged; switchLowercase does not relabel
        // them.
        mViewBinding.tvLetterUpper.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterUpper.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterTransverse.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterTransverse.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterSlash.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterSlash.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
        mViewBinding.tvLetterPoint.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String letter = mViewBinding.tvLetterPoint.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksFragment) currentFragment).inputClick(letter);
                }
            }
        });
    }

    /**
     * Read by the tvNext click: true means the button advances and false means it checks the
     * answer. It is written only inside setNextButtonText.
     */
    private boolean showNext = true;

    /**
     * Chooses the button mode by question kind. Flash card, voice and reading always get Next;
     * fill-blank, single choice and sort get Check until an answer is stored.
     */
    private void showNextButtonText(int page) {
        // Points mGetExercisesInfoBean at the list entry for currentPage, not for the page
        // argument, so setNextButtonText reads the saved answer of the exercise being shown.
        mGetExercisesInfoBean = exercisesInfoList.get(currentPage);

        switch (page) {
            case FLASH_CARD:
            case VOICE_ANSWER: {
                setNextButtonText(true, true);
                break;
            }
            case FILL_BLANKS: {
                setNextButtonText(false, true);
                break;
            }
            case READING_COMPREHENSION: {
                setNextButtonText(true, true);
                break;
            }
            case SINGLE_CHOICE: {
                setNextButtonText(false, true);
                break;
            }
            case SORT_ANSWER: {
                setNextButtonText(false, true);
                break;
            }
        }
    }

    /**
     * Background and enabled state depend only on whether the bean has an answer; an unanswered
     * button is grey and cannot be pressed. With showNext true, a stored answer forces Next and
     * otherwise isNext picks Next or Check. With showNext false, isNext alone decides. The
     * parameter shadows the field, which is written through this.
     */
    private void setNextButtonText(boolean isNext, boolean showNext) {
        ExercisesInfoBean getBean = mGetExercisesInfoBean;
        mViewBinding.tvNext.setBackgroundResource(!TextUtils.isEmpty(getBean.getSelectAnswer()) ? R.drawable.shape_49d28d_10px_round : R.drawable.shape_eeeeee_10px_round);
        mViewBinding.tvNext.setEnabled(!TextUtils.isEmpty(getBean.getSelectAnswer()));
        if (showNext) {
            // mStrState is cleared only on this path, which is the one taken when a page is first
            // shown.
            mStrState="";
            if (!TextUtils.isEmpty(getBean.getSelectAnswer())) {
                mViewBinding.tvNext.setText("Next");
                this.showNext = true;
            } else {
                if (!isNext) {
                    this.showNext = false;
                    mViewBinding.tvNext.setText("Check");
                } else {
                    this.showNext = true;
                    mViewBinding.tvNext.setText("Next");
                }
            }
        } else {
            if (!isNext) {
                this.showNext = false;
                mViewBinding.tvNext.setText("Check");
            } else {
                this.showNext = true;
                mViewBinding.tvNext.setText("Next");
            }
        }
    }
    /**
     * Stores a state string that showJieXi later hands to SingleChoiceFragment.getState; it is
     * cleared whenever a page is shown.
     */
    public void getFragmentState(String state){
        mStrState=state;
    }
    /**
     * 展示解析内容
     *
     * @param questionId
     */
    protected void showJieXi(String questionId) {
        // Asks the active fragment to reveal its result. Each cast relies on currentFragment being
        // the fragment for questionId; both come from the page that switchExercises last showed.
        // Voice, reading and flash-card questions have no reveal step here.
        if (!TextUtils.isEmpty(questionId)) {
            int questionType = -1;
            switch (questionId) {
                case "1":
                    questionType = FLASH_CARD;
                    break;
                case "2":
                    questionType = FILL_BLANKS;
                    break;
                case "5":
                    questionType = VOICE_ANSWER;
                    break;
                case "6":
                    questionType = READING_COMPREHENSION;
                    break;
                case "7":
                    questionType = SINGLE_CHOICE;
                    break;
                case "8":
                    questionType = SORT_ANSWER;
                    break;
                default:
                    break;
            }
            switch (questionType) {
                case VOICE_ANSWER:
                case READING_COMPREHENSION: {
                    break;
                }
                case FILL_BLANKS: {
                    // The letter keyboard is closed before the fill-blank fragment shows its
                    // result.
                    hideInput();
                    ((FillBlanksFragment) currentFragment).getState();
                    break;
                }
                case SINGLE_CHOICE: {
                    ((SingleChoiceFragment) currentFragment).getState(mStrState,true);
                    break;
                }
                case SORT_ANSWER: {
                    ((SortAnswerFragment) currentFragment).getState(true);
                    break;
                }
            }
        }
    }

    /**
     * Updates the button and the title first. It then either refreshes the fragment already on
     * screen or swaps in the one for index.
     */
    protected void showFrame(int index) {
        showNextButtonText(index);
        mViewBinding.textViewTopicname.setText(topNames[index]);
        // Because each fragment instance is reused, moving between two items of the same kind only
        // calls refreshData and runs no transaction.
        if (currentFragment == fragments[index]) {
            switch (index) {
                case FILL_BLANKS: {
                    ((FillBlanksFragment) currentFragment).refreshData();
                    break;
                }
                case VOICE_ANSWER: {
                    ((VoiceAnswerFragment) currentFragment).refreshData();
                    break;
                }
                case READING_COMPREHENSION: {
                    ((ReadingComprehensionFragment) currentFragment).refreshData();
                    break;
                }
                case FLASH_CARD: {
                    ((FlashCardFragment) currentFragment).refreshData();
                    break;
                }
                case SINGLE_CHOICE: {
                    ((SingleChoiceFragment) currentFragment).refreshData();
                    break;
                }
                case SORT_ANSWER: {
                    ((SortAnswerFragment) currentFragment).refreshData();
                    break;
                }
            }
            return;
        }
        // The old fragment is removed in its own transaction before the replace. The replace uses
        // commitAllowingStateLoss, which lets it run even after the activity state has been saved.
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_answer_detail, fragments[index]).commitAllowingStateLoss();
        currentFragment = fragments[index];
    }

    /**
     * Same as launcherNew but without the "type" extra, so initView falls back to type 1.
     */
    public static void launcher(Context context, String exercisesInfoListJson, String titleName, int nTop, int currentAnswerPage, int showViewState, int practiceId) {
        context.startActivity(new Intent(context, StudentAnswerDetailsActivity.class)
                .putExtra("exercisesInfoListJson", exercisesInfoListJson)
                .putExtra("titleName", titleName)
                .putExtra("nTop", nTop)
                .putExtra("showViewState", showViewState)
                .putExtra("practiceId", practiceId)
                .putExtra("currentAnswerPage", currentAnswerPage));
    }

    @Override
    protected void initView() {
        // Sets a shared logType on UrlConfig for as long as this screen lives; onDestroy puts it
        // back to 0.
        UrlConfig.logType = 4;
        // currentAnswerPage is used directly as an index into the parsed list, so it must be below
        // the list size.
        currentPage = getIntent().getIntExtra("currentAnswerPage", 0);
        String exercisesInfoListJson = getIntent().getStringExtra("exercisesInfoListJson");
        String titleName = getIntent().getStringExtra("titleName");
        currentIndex = getIntent().getIntExtra("nTop", -1);
        mShowViewState = getIntent().getIntExtra("showViewState", -1);
        mType = getIntent().getIntExtra("type", 1);
        // Mode 2 shows the delete/join button. Modes 2 and 3 read practiceId, which becomes -1 if
        // the extra is missing; mode 3 later sends it with error records.
        if (mShowViewState == 2) {
            mPracticeId = getIntent().getIntExtra("practiceId", -1);
            mViewBinding.ivDeleteorjoin.setVisibility(View.VISIBLE);
        } else if (mShowViewState == 3) {
            mPracticeId = getIntent().getIntExtra("practiceId", -1);
        }
        if (!TextUtils.isEmpty(titleName)) {
            mViewBinding.layoutTitle.tvTitle.setTextSize(DensityUtil.px2dp(45f));
            mViewBinding.layoutTitle.tvTitle.setText(titleName);
        }
        if (exercisesInfoList.size() > 0) {
            exercisesInfoList.clear();
        }
        // Gson parses the JSON array into ExercisesInfoBean objects. A null or empty result leaves
        // the list empty, and switchExercises then returns at once.
        if (!TextUtils.isEmpty(exercisesInfoListJson)) {
            Type type = new TypeToken<List<ExercisesInfoBean>>() {
            }.getType();
            List<ExercisesInfoBean> tempList = GsonUtil.buildGson().fromJson(exercisesInfoListJson, type);
            if (tempList != null && tempList.size() > 0) {
                exercisesInfoList.addAll(tempList);
            }
        }

        mViewBinding.tvTotalIndex.setText(String.valueOf(exercisesInfoList.size()));
        // Both players are created once here and released in onDestroy.
        if (soundPlayer == null)
            soundPlayer = new SoundPlayer(mContext);
        if (voicePlayerHelper == null)
            voicePlayerHelper = VoicePlayerHelper.getInstance(mContext);
        // First render. It also queues the details fetch for the items around the start page.
        switchExercises();
    }

    /**
     * Toggles the keyboard panel with a slide animation. Each time the panel opens, the case is
     * reset to lower.
     */
    public void showOrHideInput() {
        // 键盘和单词面板的显示隐藏动画
        if (mViewBinding.llInputRoot.getVisibility() == View.GONE) {
            isLowercase = true;//显示键盘的时候默认是小写状态
            switchLowercase();
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_in);
            mViewBinding.llInputRoot.startAnimation(animation);
            mViewBinding.llInputRoot.setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_out);
            mViewBinding.llInputRoot.startAnimation(animation);
            mViewBinding.llInputRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the keyboard away only when it is visible, so a call while it is hidden does nothing.
     * Navigation, Check and onPause all call it.
     */
    public void hideInput() {
        // 键盘和单词面板的显示隐藏动画
        if (mViewBinding.llInputRoot.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_out);
            mViewBinding.llInputRoot.startAnimation(animation);
            mViewBinding.llInputRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Relabels the 26 letter keys and the shift icon for the current case; the key listeners send
     * these labels as input.
     */
    private void switchLowercase() {
        mViewBinding.ivShift.setImageResource(isLowercase ? R.mipmap.icon_shift_normal : R.mipmap.icon_shift_press);
        mViewBinding.tvLetterA.setText(isLowercase ? "a" : "A");
        mViewBinding.tvLetterB.setText(isLowercase ? "b" : "B");
        mViewBinding.tvLetterC.setText(isLowercase ? "c" : "C");
        mViewBinding.tvLetterD.setText(isLowercase ? "d" : "D");
        mViewBinding.tvLetterE.setText(isLowercase ? "e" : "E");
        mViewBinding.tvLetterF.setText(isLowercase ? "f" : "F");
        mViewBinding.tvLetterG.setText(isLowercase ? "g" : "G");
        mViewBinding.tvLetterH.setText(isLowercase ? "h" : "H");
        mViewBinding.tvLetterI.setText(isLowercase ? "i" : "I");
        mViewBinding.tvLetterJ.setText(isLowercase ? "j" : "J");
        mViewBinding.tvLetterK.setText(isLowercase ? "k" : "K");
        mViewBinding.tvLetterL.setText(isLowercase ? "l" : "L");
        mViewBinding.tvLetterM.setText(isLowercase ? "m" : "M");
        mViewBinding.tvLetterN.setText(isLowercase ? "n" : "N");
        mViewBinding.tvLetterO.setText(isLowercase ? "o" : "O");
        mViewBinding.tvLetterP.setText(isLowercase ? "p" : "P");
        mViewBinding.tvLetterQ.setText(isLowercase ? "q" : "Q");
        mViewBinding.tvLetterR.setText(isLowercase ? "r" : "R");
        mViewBinding.tvLetterS.setText(isLowercase ? "s" : "S");
        mViewBinding.tvLetterT.setText(isLowercase ? "t" : "T");
        mViewBinding.tvLetterU.setText(isLowercase ? "u" : "U");
        mViewBinding.tvLetterV.setText(isLowercase ? "v" : "V");
        mViewBinding.tvLetterW.setText(isLowercase ? "w" : "W");
        mViewBinding.tvLetterX.setText(isLowercase ? "x" : "X");
        mViewBinding.tvLetterY.setText(isLowercase ? "y" : "Y");
        mViewBinding.tvLetterZ.setText(isLowercase ? "z" : "Z");
    }

    /**
     * The sound helpers do nothing if the player has not been created.
     */
    public void clickSoundEffect() {
        if (soundPlayer != null) {
            soundPlayer.playClickSoundEffect();
        }
    }

    public void deleteSoundEffect() {
        if (soundPlayer != null) {
            soundPlayer.playDeleteSoundEffect();
        }
    }

    /**
     * Working copy of the exercise being answered. refreshData sets it from a passed bean and
     * showNextButtonText sets it to the list entry; uploadData copies its answer back into
     * exercisesInfoList.
     */
    private ExercisesInfoBean mGetExercisesInfoBean = new ExercisesInfoBean();

    /**
     * Receives the updated bean for the current page and decides whether the answer is recorded
     * now or after Check. A null bean is ignored. The type is read from the list entry, while the
     * answer comes from the passed bean.
     */
    public void refreshData(ExercisesInfoBean mGetExercisesInfoBean) {
        if (mGetExercisesInfoBean == null)
            return;
        ExercisesInfoBean getBean = exercisesInfoList.get(currentPage);
        this.mGetExercisesInfoBean = mGetExercisesInfoBean;
        //type 解析下
        String questionId = getBean.getErcisesType();
        int questionType = -1;
        // Uses its own local codes: 0 for fill-blank, 1 for sort, 2 for single choice, and -1 for
        // any other type.
        switch (questionId) {
            case "2": {
                questionType = 0;
                break;
            }
            case "8": {
                questionType = 1;
                break;
            }
            case "7": {
                questionType = 2;
                break;
            }
        }
        // Fill-blank and sort wait for Check: an empty answer keeps Next, and any answer switches
        // the button to Check. Single choice always goes to Check.
        if (questionType == 0 || questionType == 1) {
            if (TextUtils.isEmpty(mGetExercisesInfoBean.getSelectAnswer())) {
                setNextButtonText(true, false);
            } else {
                setNextButtonText(false, false);
            }
        } else if (questionType == 2) {
            setNextButtonText(false, false);
        } else {
            // Flash card, voice, reading and unknown types are graded and recorded straight away.
            uploadData();
        }

    }

    /**
     * Writes the answer and grade from mGetExercisesInfoBean into the list entry and plays the
     * result sound. It then records the answer in the way mShowViewState selects.
     */
    private void uploadData() {
        ExercisesInfoBean getBean = exercisesInfoList.get(currentPage);
        // The answer is copied first, so every path below, including the network calls, sees the
        // new answer on the list entry.
        getBean.setSelectAnswer(mGetExercisesInfoBean.getSelectAnswer());
        int questionType = -1;
        // A separate local code table, read from the working copy's type: 0 voice, 1 single
        // choice, 2 flash card, 3 reading, 4 fill-blank and 5 sort.
        switch (mGetExercisesInfoBean.getErcisesType()) {
            case "5": {
                questionType = 0;
                break;
            }
            case "7": {
                questionType = 1;
                break;
            }
            case "1": {
                questionType = 2;
                break;
            }
            case "6": {
                questionType = 3;
                break;
            }
            case "2": {
                questionType = 4;
                break;
            }
            case "8": {
                questionType = 5;
                break;
            }
            default:
                break;
        }
        switch (questionType) {
            case 0: {
                // Voice answers also carry the recording.
                getBean.setRecord(mGetExercisesInfoBean.getRecord());
                getBean.setIsRight(mGetExercisesInfoBean.getIsRight());
                break;
            }
            case 1: {
                getBean.setIsRight(mGetExercisesInfoBean.getIsRight());
                break;
            }
            case 2: {
                getBean.setIsRight(1);
                getBean.setIsRight(mGetExercisesInfoBean.getIsRight());
                break;
            }
            case 3: {

                getBean.setIsRight(mGetExercisesInfoBean.getIsRight());
                break;
            }
            case 4:
            case 5: {

                getBean.setIsRight(mGetExercisesInfoBean.getSelectAnswer().equals(mGetExercisesInfoBean.getRightAnswer()) ? 1 : 0);
                break;
            }
        }
        // Only single choice, sort, reading and fill-blank get the correct or error sound; flash
        // card and voice play neither here.
        switch (getBean.getErcisesType()) {
            case "7":
            case "8":
            case "6":
            case "2": {
                if (soundPlayer != null) {
                    if (getBean.getIsRight() == 1) {
                        soundPlayer.playCorrectSoundEffect();
                    } else {
                        soundPlayer.playErrorSoundEffect();
                    }
                }
                break;
            }
            default:
                break;
        }

        // Mode 1 with mType 1 logs the answer to the server and waits for logExercisesaddSuccess.
        // With any other mType, the same button and auto-advance steps run locally at once. Mode 3
        // saves the answer as an error record, and other modes only keep it in the list.
        if (mShowViewState == 1) {
            if (mType == 1) {
                // The last argument is 1 only for the last exercise. With 10 items, currentPage 9
                // sends 1 and every earlier page sends 0.
                logExercisesadd(getBean.getnIndex(), getBean.getExercisesId(), getBean.getSelectAnswer(), getBean.getIsRight(), (currentPage == exercisesInfoList.size() - 1) ? 1 : 0);
            } else {
                setNextButtonText(true, false);
                mViewBinding.ivNext.setEnabled(!TextUtils.isEmpty(getBean.getSelectAnswer()));
                if (currentPage < exercisesInfoList.size() - 1) {
                    // Only flash cards auto-advance: a what = 1 message sent after 3000 ms reaches
                    // nextExercises through the handler.
                    if ("1".equals(getBean.getErcisesType())) {
                        Message nextMsg = new Message();
                        nextMsg.what = 1;
                        handler.sendMessageDelayed(nextMsg, 3000);
                    } else {
                        handler.removeMessages(1);
                    }
                } else {
                    ToastUtil.show("答题结束");
                    if (voicePlayerHelper != null && voicePlayerHelper.isPlaying()) {
                        voicePlayerHelper.stopAudio();
                    }
                }
            }
        } else if (mShowViewState == 3) {
            //上传错题
            appSaveQuestionErrorRecord(mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0),
                    getBean.getExercisesId(), getBean.getSelectAnswer(), getBean.getIsRight());
        }
    }

    /**
     * @param customerId
     * @param questionId 每道题唯一id
     * @param answerData
     * @param isRight
     */
    private void appSaveQuestionErrorRecord(int customerId, String questionId, String answerData, int isRight) {
        // showLoadingDialog is posted with runOnUiThread, so this method can be called from any
        // thread; on the main thread the dialog is shown at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
            }
        });
        //api appSaveQuestionErrorRecord
        getPresenter().appSaveQuestionErrorRecord(mContext, "examDataApi", "app_saveQuestionErrorRecord",
                customerId,
                mPracticeId, questionId, answerData,
                isRight);
    }

    /**
     * 上传答题记录
     *
     * @param bRight 是否正确
     * @param bEnd   是否最后一题
     */
    private void logExercisesadd(int nTop, String sExId, String sAnswer, int bRight, int bEnd) {
        // Same UI-thread pattern as appSaveQuestionErrorRecord. The dialog is closed later in
        // logExercisesaddEnd or logExercisesaddFail.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StudentAnswerDetailsActivity.this.showLoadingDialog();
            }
        });
        Log.i("fffff", "nTop" + nTop + "    sExId" + sExId + "   sAnswer" + sAnswer + "    bRight" + bRight + "     bEnd" + bEnd);
        getPresenter().logExercisesadd(mContext, dataApiName, api, nTop, sExId, sAnswer, bRight, bEnd);
    }


    @NonNull
    @Override
    public StudentAnswerDetailsContract.Presenter createPresenter() {
        return new StudentAnswerDetailsPresenter();
    }


    /**
     * Handles one fetched exercise. It pops the head id, fills the matching list bean with the
     * details for its type, downloads the bean's media and then calls appExercisesInfo for the
     * next id, which is how the queue drains one request at a time.
     */
    @Override
    public void appExercisesInfoSuccess(AppExercisesInfoBean bean) {
        String exId = "";
        // A null response closes the dialog and ends the chain, and the head id stays in the
        // queue.
        if (bean == null) {
            closeLoadingDialog();
            return;
        } else {
            // The id is removed before processing, so the next appExercisesInfo call requests the
            // following id.
            if (exercisesIdList.size() > 0) {
                exId = exercisesIdList.get(0);
                exercisesIdList.remove(0);
            }
        }
        AppExercisesInfoBean.TInfoBean tInfo = bean.getTInfo();
        // Without details, the popped item stays unfetched and the chain moves on.
        if (tInfo == null) {
            closeLoadDataDialog();
            appExercisesInfo();
            return;
        }
        ExercisesInfoBean mInfoBean = null;
        // Finds the list entry by exercise id; the first match receives the details.
        for (ExercisesInfoBean infoBean : exercisesInfoList) {
            if (exId.equals(infoBean.getExercisesId())) {
                mInfoBean = infoBean;
                break;
            }
        }
        List<AppExercisesInfoBean.TInfoBean.TAnswerBean> tAnswerList;
        List<String> imList = new ArrayList<>();
        tAnswerList = tInfo.getTAnswer();
        // Setting ercisesType marks the entry as fetched, because getExercisesData and the
        // navigation methods test for an empty type.
        if (!TextUtils.isEmpty(tInfo.getNErcisesType())) {
            mInfoBean.setErcisesType(tInfo.getNErcisesType());
            switch (tInfo.getNErcisesType()) {
                // Flash card: only the front, the audio and the back are copied.
                case "1": {
                    mInfoBean.setFont(tInfo.getFont());
                    mInfoBean.setAudio(tInfo.getAudio());
                    mInfoBean.setBack(tInfo.getBack());
                    break;
                }
                // Fill-blank: builds the right answer, the blank slots and a shuffled tile bank.
                case "2": {
                    mInfoBean.setArticle(tInfo.getSArticle());
                    if (!TextUtils.isEmpty(tInfo.getQuestion())) {
                        mInfoBean.setQuestion(tInfo.getQuestion());
                    }
                    if (!TextUtils.isEmpty(tInfo.getContent())) {
                        mInfoBean.setContent(tInfo.getContent());
                    }
                    List<String> selectAnswerList = new ArrayList<>();
                    if (tAnswerList != null && tAnswerList.size() > 0) {
                        int answerCount = tAnswerList.size();
                        String strAnswer = "";
                        int realAnswerCount = 0;
                        for (int i = 0; i <= answerCount; i++) {
                            for (int j = 0; j < answerCount; j++) {
                                AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean = tAnswerList.get(j);
                                if (answerBean.getIsRight() == 1) {
                                    String answer = answerBean.getAnswer();
                                    if (i == answerBean.getOrderNum()) {
                                        realAnswerCount++;
                                        strAnswer = strAnswer + (TextUtils.isEmpty(strAnswer) ? answer : " " + answer);
                                    }
                                }
                            }

                        }
                        mInfoBean.setRightAnswer(strAnswer);
                        List<String> selectList = new ArrayList<>();
                        // Splits the saved answer as switchExercises does, spaces first and then
                        // commas. selectList keeps every part for the slots, while
                        // selectAnswerList keeps at most realAnswerCount parts for marking tiles.
                        // A saved answer with no separator goes into both as one part.
                        if (!TextUtils.isEmpty(mInfoBean.getSelectAnswer())) {
                            if (mInfoBean.getSelectAnswer().contains(" ")) {
                                String[] split = mInfoBean.getSelectAnswer().split(" ");
                                for (String str : split) {
                                    selectList.add(str);
                                    if (selectAnswerList.size() < realAnswerCount) {
                                        selectAnswerList.add(str);
                                    }
                                }
                            } else if (mInfoBean.getSelectAnswer().contains(",")) {
                                String[] split = mInfoBean.getSelectAnswer().split(",");
                                for (String str : split) {
                                    selectList.add(str);
                                    if (selectAnswerList.size() < realAnswerCount) {
                                        selectAnswerList.add(str);
                                    }
                                }
                            } else {
                                selectAnswerList.add(mInfoBean.getSelectAnswer());
                                selectList.add(mInfoBean.getSelectAnswer());
                            }
                        }
                        List<ExercisesAnswerBean> bottomAnswerList = new ArrayList<>();
                        List<ExercisesSelectAnswerBean> mExercisesInfo = new ArrayList<>();
                        // Creates realAnswerCount slots, filled by position from selectList, and
                        // answerCount tiles.
                        for (int i = 0; i < answerCount; i++) {
                            if (i < realAnswerCount) {
                                ExercisesSelectAnswerBean selectBean = new ExercisesSelectAnswerBean();
                                selectBean.setIndex(i);
                                if (selectList.size() > 0 && selectList.size() > i) {
                                    selectBean.setAnswer(selectList.get(i));
                                }
                                mExercisesInfo.add(selectBean);
                            }
                            ExercisesAnswerBean answerBean = new ExercisesAnswerBean();
                            // Picks a random remaining answer and then removes it, so each answer
                            // becomes a tile exactly once and the bank ends in random order. The
                            // response's answer list is empty afterward.
                            Random rand = new Random();
                            int index = rand.nextInt(tAnswerList.size());
                            AppExercisesInfoBean.TInfoBean.TAnswerBean tAnswerBean = tAnswerList.get(index);
                            answerBean.setAnswer(tAnswerBean.getAnswer());
                            answerBean.setIsRight(tAnswerBean.getIsRight());
                            answerBean.setOrderNum(tAnswerBean.getOrderNum());
                            answerBean.setPicId(tAnswerBean.getPicId());
                            answerBean.setsPic(tAnswerBean.getsPic());
                            // A tile starts selected when its text is among the kept saved parts,
                            // matching what the slots show.
                            answerBean.setSelect(selectAnswerList.contains(tAnswerBean.getAnswer()));
                            bottomAnswerList.add(answerBean);
                            tAnswerList.remove(index);
                        }
                        mInfoBean.setSelectAnserList(mExercisesInfo);
                        mInfoBean.setAnswerList(bottomAnswerList);
                    }
                    break;
                }
                case "5": {
                    mInfoBean.setAudio(tInfo.getAudio());
                    mInfoBean.setFont(tInfo.getFont());
                    mInfoBean.setBack(tInfo.getBack());
                    // Voice: newlines in the question become spaces.
                    mInfoBean.setQuestion(tInfo.getQuestion().replaceAll("\n", " "));
                    break;
                }
                // Reading: answer tiles are copied in the order the server sent them.
                case "6": {
                    mInfoBean.setArticle(tInfo.getSArticle());
                    mInfoBean.setQuestion(tInfo.getQuestion());
                    if (tAnswerList != null && tAnswerList.size() > 0) {
                        List<ExercisesAnswerBean> bottomAnswerList = new ArrayList<>();
                        for (AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean : tAnswerList) {
                            ExercisesAnswerBean tileBean = new ExercisesAnswerBean();
                            tileBean.setAnswer(answerBean.getAnswer());

                            tileBean.setIsRight(answerBean.getIsRight());
                            tileBean.setOrderNum(answerBean.getOrderNum());
                            tileBean.setPicId(answerBean.getPicId());
                            tileBean.setsPic(answerBean.getsPic());
                            bottomAnswerList.add(tileBean);
                        }
                        mInfoBean.setAnswerList(bottomAnswerList);
                    }
                    break;
                }
                // Single choice: options are ordered by orderNum, using the same scan as
                // fill-blank.
                case "7": {
                    mInfoBean.setAudio(tInfo.getAudio());
                    mInfoBean.setFont(tInfo.getFont());
                    mInfoBean.setBack(tInfo.getBack());
                    mInfoBean.setContent(tInfo.getContent());
                    if (tAnswerList != null && tAnswerList.size() > 0) {
                        List<ExercisesAnswerBean> bottomAnswerList = new ArrayList<>();
                        int answerCount = tAnswerList.size();
                        for (int i = 0; i <= answerCount; i++) {
                            for (AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean : tAnswerList) {
                                if (i == answerBean.getOrderNum()) {
                                    ExercisesAnswerBean tileBean = new ExercisesAnswerBean();
                                    // Option letters are handed out by position from optionArray,
                                    // so this expects at most four ordered options; the first one
                                    // gets A.
                                    tileBean.setOption(optionArray[bottomAnswerList.size()]);
                                    // picType is overwritten for each option, so the last option
                                    // added decides whether the question uses pictures.
                                    if (!TextUtils.isEmpty(answerBean.getsPic())) {
                                        mInfoBean.setPicType(true);
                                    } else {
                                        mInfoBean.setPicType(false);
                                    }
                                    tileBean.setAnswer(answerBean.getAnswer());
                                    tileBean.setIsRight(answerBean.getIsRight());
                                    tileBean.setOrderNum(answerBean.getOrderNum());
                                    tileBean.setPicId(answerBean.getPicId());
                                    tileBean.setsPic(answerBean.getsPic());
                                    bottomAnswerList.add(tileBean);
                                }
                            }

                        }
                        mInfoBean.setAnswerList(bottomAnswerList);
                    }
                    break;
                }
                // Sort: same right-answer, slot and shuffled-tile construction as fill-blank, with
                // the content copied as well.
                case "8": {
                    mInfoBean.setArticle(tInfo.getSArticle());
                    mInfoBean.setQuestion(tInfo.getQuestion());
                    mInfoBean.setContent(tInfo.getContent());
                    List<String> selectAnswerList = new ArrayList<>();
                    if (tAnswerList != null && tAnswerList.size() > 0) {
                        int answerCount = tAnswerList.size();
                        String strAnswer = "";
                        int realAnswerCount = 0;
                        for (int i = 0; i <= answerCount; i++) {
                            for (int j = 0; j < answerCount; j++) {
                                AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean = tAnswerList.get(j);
                                if (answerBean.getIsRight() == 1) {
                                    String answer = answerBean.getAnswer();
                                    if (i == answerBean.getOrderNum()) {
                                        realAnswerCount++;
                                        strAnswer = strAnswer + (TextUtils.isEmpty(strAnswer) ? answer : " " + answer);
                                    }
                                }
                            }
                        }
                        mInfoBean.setRightAnswer(strAnswer);
                        List<String> selectList = new ArrayList<>();
                        if (!TextUtils.isEmpty(mInfoBean.getSelectAnswer())) {
                            if (mInfoBean.getSelectAnswer().contains(" ")) {
                                String[] split = mInfoBean.getSelectAnswer().split(" ");
                                for (String str : split) {
                                    selectList.add(str);
                                    if (selectAnswerList.size() < realAnswerCount) {
                                        selectAnswerList.add(str);
                                    }
                                }
                            } else if (mInfoBean.getSelectAnswer().contains(",")) {
                                String[] split = mInfoBean.getSelectAnswer().split(",");
                                for (String str : split) {
                                    selectList.add(str);
                                    if (selectAnswerList.size() < realAnswerCount) {
                                        selectAnswerList.add(str);
                                    }
                                }
                            } else {
                                selectAnswerList.add(mInfoBean.getSelectAnswer());
                                selectList.add(mInfoBean.getSelectAnswer());
                            }
                        }
                        List<ExercisesAnswerBean> bottomAnswerList = new ArrayList<>();
                        List<ExercisesSelectAnswerBean> mExercisesInfo = new ArrayList<>();
                        for (int i = 0; i < answerCount; i++) {
                            if (i < realAnswerCount) {
                                ExercisesSelectAnswerBean selectBean = new ExercisesSelectAnswerBean();
                                selectBean.setIndex(i);
                                if (selectList.size() > 0 && selectList.size() > i) {
                                    selectBean.setAnswer(selectList.get(i));
                                }
                                mExercisesInfo.add(selectBean);
                            }
                            ExercisesAnswerBean answerBean = new ExercisesAnswerBean();
                            Random rand = new Random();
                            int index = rand.nextInt(tAnswerList.size());
                            AppExercisesInfoBean.TInfoBean.TAnswerBean tAnswerBean = tAnswerList.get(index);
                            answerBean.setAnswer(tAnswerBean.getAnswer());

                            answerBean.setIsRight(tAnswerBean.getIsRight());
                            answerBean.setOrderNum(tAnswerBean.getOrderNum());
                            answerBean.setPicId(tAnswerBean.getPicId());
                            answerBean.setsPic(tAnswerBean.getsPic());
                            answerBean.setSelect(selectAnswerList.contains(tAnswerBean.getAnswer()));
                            bottomAnswerList.add(answerBean);
                            tAnswerList.remove(index);
                        }
                        mInfoBean.setSelectAnserList(mExercisesInfo);
                        mInfoBean.setAnswerList(bottomAnswerList);
                    }
                    break;
                }
                default:
                    break;
            }
            // Gathers every media path the entry refers to: audio, front, back and each tile
            // picture.
            if (mInfoBean != null) {
                if (!TextUtils.isEmpty(mInfoBean.getAudio())) {
                    imList.add(mInfoBean.getAudio());
                }
                if (!TextUtils.isEmpty(mInfoBean.getFont())) {
                    imList.add(mInfoBean.getFont());
                }
                if (!TextUtils.isEmpty(mInfoBean.getBack())) {
                    imList.add(mInfoBean.getBack());
                }
                List<ExercisesAnswerBean> answerList = mInfoBean.getAnswerList();
                if (answerList != null && answerList.size() > 0) {
                    for (ExercisesAnswerBean answerBean : answerList) {
                        if (!TextUtils.isEmpty(answerBean.getsPic())) {
                            imList.add(answerBean.getsPic());
                        }
                    }
                }
            }
            // The next id is requested only after the downloads complete, so one item's media is
            // fetched before the next details request begins.
            if (imList.size() > 0) {
                BindingUtils.downloadFileData(mContext, imList, new OnDownLoadListener() {
                    @Override
                    public void completed() {
                        appExercisesInfo();
                    }
                });
            } else {
                appExercisesInfo();
            }
        }
    }

    @Override
    public void appExercisesInfoFail() {
        // Drops the failed id and moves on to the next one. The dialog closes here only if the
        // queue was already empty.
        if (exercisesIdList.size() > 0) {
            exercisesIdList.remove(0);
            appExercisesInfo();
        } else {
            closeLoadingDialog();
        }
    }

    @Override
    public void appExercisesInfoEnd() {

    }

    /**
     * Steps back one page and does nothing while offline. On the first page it only stops any
     * playing audio.
     */
    private void previous() {
        if (!NetWorkUtil.isNetConnected(mContext)) {
            ToastUtil.show(R.string.network_error);
            return;
        }
        hideInput();
        if (currentPage == 0) {
            if (voicePlayerHelper != null && voicePlayerHelper.isPlaying()) {
                voicePlayerHelper.stopAudio();
            }
            return;
        }
        if (voicePlayerHelper != null && voicePlayerHelper.isPlaying()) {
            voicePlayerHelper.stopAudio();
        }
        currentPage--;
        // An unloaded target waits. If a batch is in flight the view switches once it drains.
        // Otherwise a batch is fetched, and the view switches once it is done.
        if (TextUtils.isEmpty(exercisesInfoList.get(currentPage).getErcisesType())) {
            if (exercisesIdList.size() > 0) {
                needSwitch = true;
                return;
            }
            getExercisesData(true);
        } else {
            switchExercises();
        }
    }

    /**
     * Steps forward one page, or ends the session on the last page. It does nothing while offline.
     * The handler's auto-advance also comes through here.
     */
    private void nextExercises() {
        if (!NetWorkUtil.isNetConnected(mContext)) {
            ToastUtil.show(R.string.network_error);
            return;
        }
        hideInput();
        if (currentPage == exercisesInfoList.size() - 1) {
            if (voicePlayerHelper != null && voicePlayerHelper.isPlaying()) {
                voicePlayerHelper.stopAudio();
            }
            if (soundPlayer != null)
                soundPlayer.playCompleteSoundEffect();
            // With an nTop index the end dialog is shown, and setting currentPage to -1 stops
            // getExercisesData from queueing anything more. Without it the screen simply closes.
            if (currentIndex != -1) {
                currentPage = -1;
                if (mType == 1) {
                    // For type 1 the positive button opens the analysis report for currentIndex.
                    // Every button in either dialog finishes the screen.
                    new AlertCommon().setContentStr(getString(R.string.answer_end_tip)).setOnClick(new IOnClick() {
                        @Override
                        public void onNegative(String msg) {
                            finish();
                        }

                        @Override
                        public void onPositive(String msg) {
                            AnalysisReportActivity.launcher(mContext, currentIndex);
                            finish();
                        }
                    }).show(getSupportFragmentManager(), "answerEnd");
                } else {
                    new AlertCommon().setContentStr(getString(R.string.answer_end_tip2)).setOnClick(new IOnClick() {
                        @Override
                        public void onNegative(String msg) {
                            finish();
                        }

                        @Override
                        public void onPositive(String msg) {
                            finish();
                        }
                    }).show(getSupportFragmentManager(), "answerEnd");
                }
            } else {
                finish();
            }
        } else {
            if (voicePlayerHelper != null && voicePlayerHelper.isPlaying()) {
                voicePlayerHelper.stopAudio();
            }
            // An unanswered exercise blocks moving forward without any message.
            if (TextUtils.isEmpty(exercisesInfoList.get(currentPage).getSelectAnswer())) {
                return;
            }
            currentPage++;
            // Same waiting rule as previous: an unfetched target is shown once the current batch
            // or a new one finishes.
            if (TextUtils.isEmpty(exercisesInfoList.get(currentPage).getErcisesType())) {
                if (exercisesIdList.size() > 0) {
                    needSwitch = true;
                    return;
                }
                getExercisesData(true);
            } else {
                switchExercises();
            }
        }
    }

    /**
     * Drives the fetch chain. It requests the head id; when the queue is empty, it closes the
     * dialog and performs any switch that a navigation call left pending.
     */
    private void appExercisesInfo() {
        if (exercisesIdList.size() > 0) {
            if (needSwitch) {
                // The loading dialog is shown only while a page change waits on the result;
                // background prefetch runs without it.
                showLoadingDialog();
            }
            getPresenter().appExercisesInfo(mContext, "app_Exercises_info", exercisesIdList.get(0));
        } else {
            closeLoadingDialog();
            if (needSwitch) {
                switchExercises();
            }
        }
    }

    /**
     * The server accepted the log entry. The button turns to Next, the next arrow unlocks, and
     * flash cards schedule their auto-advance; on the last page a toast is shown and audio is
     * stopped.
     */
    @Override
    public void logExercisesaddSuccess() {
        ExercisesInfoBean getBean = exercisesInfoList.get(currentPage);
        setNextButtonText(true, false);
        mViewBinding.ivNext.setEnabled(!TextUtils.isEmpty(getBean.getSelectAnswer()));
        if (currentPage < exercisesInfoList.size() - 1) {

            if ("1".equals(getBean.getErcisesType())) {
                Message nextMsg = new Message();
                nextMsg.what = 1;
                handler.sendMessageDelayed(nextMsg, 3000);
            } else {
                handler.removeMessages(1);
            }


        } else {
            ToastUtil.show("答题结束");
            if (voicePlayerHelper != null && voicePlayerHelper.isPlaying()) {
                voicePlayerHelper.stopAudio();
            }
        }
    }

    /**
     * Closes the dialog opened in logExercisesadd. The fail handler closes it too.
     */
    @Override
    public void logExercisesaddEnd() {
        closeLoadingDialog();
    }

    @Override
    public void logExercisesaddFail(String msg) {
        closeLoadingDialog();
        if (!TextUtils.isEmpty(msg)) {
            // A failure message containing 重复 takes the same steps as logExercisesaddSuccess. Any
            // other non-empty message is shown as a toast, and an empty one does nothing beyond
            // closing the dialog.
            if (msg.contains("重复")) {
                ExercisesInfoBean getBean = exercisesInfoList.get(currentPage);
                setNextButtonText(true, false);
                mViewBinding.ivNext.setEnabled(!TextUtils.isEmpty(getBean.getSelectAnswer()));
                if (currentPage < exercisesInfoList.size() - 1) {
                    if ("1".equals(getBean.getErcisesType())) {
                        Message nextMsg = new Message();
                        nextMsg.what = 1;
                        handler.sendMessageDelayed(nextMsg, 3000);
                    } else {
                        handler.removeMessages(1);
                    }
                } else {
                    ToastUtil.show("答题结束");
                    if (voicePlayerHelper != null && voicePlayerHelper.isPlaying()) {
                        voicePlayerHelper.stopAudio();
                    }
                }
            } else {
                ToastUtil.show(msg);
            }
        }
    }

    /**
     * Runs after the server confirms the toggle. It flips deleteState between 1 and 0 and swaps
     * the icon to match, so the next click sends the opposite way.
     */
    @Override
    public void appDeleteQuestionErrorRecordSuccess() {
        closeLoadingDialog();
        if (exercisesInfoList.get(currentPage).getDeleteState() == 1) {
            mViewBinding.ivDeleteorjoin.setImageResource(R.mipmap.icon_answer_join);
            exercisesInfoList.get(currentPage).setDeleteState(0);
        } else {
            mViewBinding.ivDeleteorjoin.setImageResource(R.mipmap.icon_answer_delete);
            exercisesInfoList.get(currentPage).setDeleteState(1);
        }
    }


    /**
     * Closes the dialog opened by the delete/join click; on failure the icon and deleteState stay
     * as they were.
     */
    @Override
    public void appDeleteQuestionErrorRecordFail() {
        closeLoadingDialog();
    }

    @Override
    public void appDeleteQuestionErrorRecordEnd() {
        closeLoadingDialog();
    }


    /**
     * Drops any pending auto-advance so no page change happens while the screen is paused, and
     * closes the keyboard.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(1);
        hideInput();
    }

    /**
     * Undoes the logType set in initView and releases both players.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UrlConfig.logType = 0;
        if (soundPlayer != null) {
            soundPlayer.release();
        }
        if (voicePlayerHelper != null) {
            voicePlayerHelper.release();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_answer_details;
    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that builds the
     * activity, which is the main thread. A what = 1 message means go to the next exercise; these
     * messages are sent by the flash-card auto-advance steps and removed in switchExercises and
     * onPause.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                nextExercises();
            }
            return false;
        }
    });

}
