/*
 * Shows the summary of one answer report and, when asked, rebuilds every exercise of its task so
 * the saved answers can be reviewed in StudentAnswerDetailsActivity. The summary is loaded from
 * nTop when the screen opens or gets a new intent. The record button starts a chain of presenter
 * calls: the task record for nTop, then the exercise id list for its sExTopId, then one detail
 * request per exercise, with each success callback starting the next step. alreadyList,
 * exercisesIdList, exercisesInfoList and downloadPath are shared by that chain and are reset at
 * its start. When the id queue is empty, the gathered media files are downloaded and the detail
 * screen is launched once with the exercise list as JSON.
 */
package com.pridarel.swlx.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityAnalysisReportBinding;
import com.pridarel.swlx.android.interfaces.OnDownLoadListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.AnalysisReportContract;
import com.pridarel.swlx.android.mvp.model.AppAnalysisReportBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfobynUidBean;
import com.pridarel.swlx.android.mvp.model.ExercisesJiXIBean;
import com.pridarel.swlx.android.mvp.model.ExercisesSelectAnswerBean;
import com.pridarel.swlx.android.mvp.presenter.AnalysisReportPresenter;
import com.pridarel.swlx.android.ui.activity.student.StudentAnswerDetailsActivity;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 答案解析报告
 */
public class AnalysisReportActivity extends MvpActivity<ActivityAnalysisReportBinding, AnalysisReportContract.Presenter> implements AnalysisReportContract.View {

    /**
     * Data API name and method name that initView passes to the presenter for the report summary;
     * the other requests pass their names as literals.
     */
    private String dataApiName = "examDataApi";
    private String api = "app_getTaskRecordForReport";
    /**
     * Option letters given by position to the ordered answers of type 7 exercises: the first
     * answer kept gets A, the second B, and so on.
     */
    private final String[] optionArray = {"A", "B", "C", "D", "E", "F", "G"};
    /**
     * The nIndex of the last loaded task record, set on every rebuilt exercise and passed to the
     * detail screen.
     */
    private int currentIndex = -1;
    /**
     * Index in the exercise list where the detail screen opens. A value of -1 means no start page
     * was chosen; then no ids are queued and the detail screen is not launched.
     */
    private int currentAnswerPage = -1;

    /**
     * Set to 2 by the record button. In appExercisesListIDSuccess a value of 2 stops the start
     * page search at the first exercise, whether or not it was answered.
     */
    private int mState = 0;

    /**
     * Guards the launch so that one chain of requests opens the detail screen at most once;
     * cleared when a new task record arrives.
     */
    private boolean answerStart = false;

    private String currentTitleName;
    /**
     * Saved answers of the current task record, searched by exercise id to prefill each exercise's
     * selected answer.
     */
    private List<ExercisesInfobynUidBean.TInfoBean.TAlreadyBean> alreadyList = new ArrayList<>();
    /**
     * URLs of audio, font, background and answer pictures collected while the exercises are
     * rebuilt, downloaded in one batch before the detail screen opens.
     */
    private List<String> downloadPath = new ArrayList<>();
    // 当前练习id集合
    private List<String> exercisesIdList = new ArrayList<>();

    // 当前练习集合
    private List<ExercisesInfoBean> exercisesInfoList = new ArrayList<>();
    /**
     * Record key read from the launching intent, or -1 when the extra is missing; it selects both
     * the report summary and the task record.
     */
    private int nTop;

    /**
     * Opens this screen for the report given by nTop, or brings an open one forward.
     */
    public static void launcher(Context context, int nTop) {
        Intent intent = new Intent(context, AnalysisReportActivity.class);
        intent.putExtra("nTop", nTop);
        // An already running instance is brought to the front instead of a new one being created;
        // onNewIntent then loads the report of the new nTop.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public AnalysisReportContract.Presenter createPresenter() {
        return new AnalysisReportPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_report;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.analysis_report);
        // getIntent returns the newest intent here because onNewIntent calls setIntent before it
        // runs this method again.
        nTop = getIntent().getIntExtra("nTop", -1);

        showLoadingDialog();
        getPresenter().appAnalysisReport(mContext, dataApiName, api, nTop);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, initView would keep reading nTop from the intent that first created
        // the activity.
        setIntent(intent);
        // Runs the whole setup again: the title is reset and a new summary is requested for the
        // new nTop. The state of the exercise chain is left as it is until the record button is
        // pressed.
        initView();
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });

        mViewBinding.btnJilu.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The mode must be set before the chain starts, because appExercisesListIDSuccess
                // reads it when it picks the start page.
                mState = 2;
                appGetTaskListByRecordId(nTop);
            }
        });
    }

    /**
     * First step of the review chain; its result arrives in appGetTaskListByRecordIdSuccess or
     * appGetTaskListByRecordIdFail.
     */
    private void appGetTaskListByRecordId(int nTop) {
        showLoadingDialog();
        getPresenter().appGetTaskListByRecordId(mContext, "examDataApi", "app_getTaskListByRecordId", nTop);
    }

    @Override
    public void appAnalysisReportSuccess(AppAnalysisReportBean appAnalysisReportBean) {
        // Each outcome callback of the summary request closes the loading dialog shown in
        // initView.
        closeLoadingDialog();
        mViewBinding.tvTitleName.setText(appAnalysisReportBean.getTaskName());
        mViewBinding.tvCount.setText(appAnalysisReportBean.getCount());
        mViewBinding.tvRightCount.setText(appAnalysisReportBean.getRightRatio());
    }

    @Override
    public void appAnalysisReportFail() {
        closeLoadingDialog();
    }

    @Override
    public void appAnalysisReportEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appGetTaskListByRecordIdSuccess(ExercisesInfobynUidBean.TInfoBean infoBean) {
        // A missing record closes the dialog and ends the chain before any state is touched.
        if (infoBean == null) {
            closeLoadingDialog();
            return;
        }

        // The record name becomes the title handed to the detail screen.
        currentTitleName = infoBean.getSName();
        currentIndex = infoBean.getNIndex();

        if (alreadyList.size() > 0) {
            alreadyList.clear();
        }

        // Must be -1 before the exercise list arrives, because the search in
        // appExercisesListIDSuccess takes an unanswered exercise only while the page is still
        // unset.
        currentAnswerPage = -1;

        List<ExercisesInfobynUidBean.TInfoBean.TAlreadyBean> tAlreadyBeans = infoBean.getTAlready();
        if (tAlreadyBeans != null && tAlreadyBeans.size() > 0) {
            alreadyList.addAll(tAlreadyBeans);
        }

        // Pending downloads and the launch guard are cleared so that pressing the button again
        // does not mix files or launches from two records.
        if (downloadPath.size() > 0) {
            downloadPath.clear();
        }

        answerStart = false;

        // The loading dialog is closed here before the load data dialog of the next step is shown.
        closeLoadingDialog();

        appExercisesListID(infoBean.getSExTopId());
    }

    /**
     * Second step: requests the exercise ids for the topic; the answer arrives in
     * appExercisesListIDSuccess.
     */
    private void appExercisesListID(String sExTopId) {
        showLoadDataDialog();
        getPresenter().appExercisesListID(mContext, "examDataApi", "app_getAppExercisesInfoList", sExTopId);
    }

    @Override
    public void appGetTaskListByRecordIdFail() {
        closeLoadingDialog();
    }

    @Override
    public void appGetTaskListByRecordIdEnd() {

    }

    /**
     * Linear search for the saved answer of one exercise by sExId. It returns the first match, or
     * null when the exercise has no saved answer or the list is empty.
     */
    private ExercisesInfobynUidBean.TInfoBean.TAlreadyBean getTAlreadyBean(String id) {
        if (alreadyList != null && alreadyList.size() > 0) {
            for (ExercisesInfobynUidBean.TInfoBean.TAlreadyBean alreadyBean : alreadyList) {
                if (id.equals(alreadyBean.getSExId())) {
                    return alreadyBean;
                }
            }
        }
        return null;
    }

    @Override
    public void appExercisesListIDSuccess(AppExercisesListIDBean appExercisesListIDBean) {
        if (appExercisesListIDBean == null) {
            closeLoadDataDialog();
            return;
        }

        // Both lists are emptied so a new chain starts with no old placeholders and no old queue.
        if (exercisesInfoList.size() > 0) {
            exercisesInfoList.clear();
        }

        if (exercisesIdList.size() > 0) {
            exercisesIdList.clear();
        }
        List<AppExercisesListIDBean.TInfoBean> tInfoBeans = appExercisesListIDBean.getTInfo();
        if (tInfoBeans != null && tInfoBeans.size() > 0) {
            // Start page search: the loop stops at the first exercise with no saved answer, or at
            // index 0 when mState is 2. Example with mState 0 and saved answers for a and b in [a,
            // b, c]: a and b are passed over and the page becomes 2. If all three were answered,
            // it stays -1.
            for (int i = 0; i < tInfoBeans.size(); i++) {
                AppExercisesListIDBean.TInfoBean infoBean1 = tInfoBeans.get(i);
                ExercisesInfobynUidBean.TInfoBean.TAlreadyBean alreadyBean = getTAlreadyBean(infoBean1.getExercisesId());
                if ((alreadyBean == null) && (currentAnswerPage == -1)) {
                    currentAnswerPage = i;
                    break;
                } else if (mState == 2) {
                    currentAnswerPage = i;
                    break;
                }
            }

            // Second pass: creates a placeholder for every exercise holding the task index, the
            // name as second title, the id and any saved answer. The details are filled in later
            // by getAppExercisesInfoBeanList.
            for (int i = 0; i < tInfoBeans.size(); i++) {
                AppExercisesListIDBean.TInfoBean infoBean = tInfoBeans.get(i);

                ExercisesInfobynUidBean.TInfoBean.TAlreadyBean alreadyBean = getTAlreadyBean(infoBean.getExercisesId());

                ExercisesInfoBean exercisesInfoBean = new ExercisesInfoBean();
                exercisesInfoBean.setnIndex(currentIndex);
                exercisesInfoBean.setSecondTitle(infoBean.getName());
                exercisesInfoBean.setExercisesId(infoBean.getExercisesId());

                if (alreadyBean != null) {
                    exercisesInfoBean.setSelectAnswer(alreadyBean.getSAnswer());
                }

                exercisesInfoList.add(exercisesInfoBean);

                // With no start page the placeholders are still built but no id is queued, so
                // appExercisesInfo finds an empty queue and only closes the dialog.
                if (currentAnswerPage == -1) {
                    continue;
                } else if (exercisesIdList.size() >= tInfoBeans.size()) {
                    break;
                }

                // For any start page inside the list this range covers every index from 0 to
                // size-1. Example: with 4 exercises and start page 2 the bounds are -2 and 6, so
                // all four ids are queued in list order.
                if (((currentAnswerPage - tInfoBeans.size()) <= i) && (i < (currentAnswerPage + tInfoBeans.size()))) {
                    exercisesIdList.add(infoBean.getExercisesId());
                }

            }

            // Starts the detail requests, which run one at a time.
            appExercisesInfo();
        } else {

            // An empty or missing list ends the chain here without launching anything.
            closeLoadDataDialog();
        }
    }

    /**
     * Drives the detail loop. While ids remain, it requests the head id, and the success handler
     * removes that id and calls back here. When the queue is empty, it downloads the gathered
     * files if there are any, then opens the detail screen.
     */
    private void appExercisesInfo() {
        if (exercisesIdList.size() > 0) {
            // Only the head is read here; getAppExercisesInfoBeanList removes it, so the response
            // can be matched to its placeholder.
            String ExercisesId = exercisesIdList.get(0);
            showLoadDataDialog();
            getPresenter().appExercisesInfo(mContext, "examDataApi", "app_getAppExercisesInfo", ExercisesId);
        } else {
            if (downloadPath != null && downloadPath.size() > 0) {
                // The launch waits for the completed callback, so the detail screen starts after
                // the download run ends.
                BindingUtils.downloadFileData(mContext, downloadPath, new OnDownLoadListener() {
                    @Override
                    public void completed() {
                        // The dismissal is posted with runOnUiThread, so the dialog is closed on
                        // the main thread whichever thread calls completed.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadDataDialog();
                            }
                        });

                        // answerStart allows one launch per chain, and a start page of -1 means
                        // there is nothing to show.
                        if (!answerStart && currentAnswerPage != -1) {
                            answerStart = true;

                            String listInfoStr = "";
                            if (exercisesInfoList.size() > 0) {
                                listInfoStr = GsonUtil.buildGson()
                                        .toJson(exercisesInfoList);
                            }

                            // Opens the detail screen at currentAnswerPage with the record title,
                            // the task index and the serialized list.
                            StudentAnswerDetailsActivity.launcher(mContext, listInfoStr, currentTitleName, currentIndex, currentAnswerPage, 1, 0);
                        }
                    }
                });
            } else {
                // Same final step without a download: close the dialog, then launch once.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadDataDialog();
                    }
                });

                if (!answerStart && currentAnswerPage != -1) {
                    answerStart = true;

                    String listInfoStr = "";
                    if (exercisesInfoList.size() > 0) {
                        listInfoStr = GsonUtil.buildGson()
                                .toJson(exercisesInfoList);
                    }

                    StudentAnswerDetailsActivity.launcher(mContext, listInfoStr, currentTitleName, currentIndex, currentAnswerPage, 1, 0);
                }
            }
        }
    }


    @Override
    public void appExercisesListIDFail() {
        closeLoadDataDialog();
    }

    @Override
    public void appExercisesListIDEnd() {

    }

    @Override
    public void appExercisesInfoSuccess(AppExercisesInfoBean appExercisesInfoBean) {
        getAppExercisesInfoBeanList(appExercisesInfoBean, 0);
    }

    /**
     * Position of the first placeholder with the given exercise id, or -1 when none matches.
     */
    private int getInfoIndex(String exercisesId) {
        if (exercisesInfoList.size() > 0) {
            for (int i = 0; i < exercisesInfoList.size(); i++) {
                if (exercisesInfoList.get(i).getExercisesId().equals(exercisesId)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Copies one exercise detail into its placeholder, converting the answers for each exercise
     * type. It then records the media URLs for download and requests the next queued id.
     */
    private void getAppExercisesInfoBeanList(AppExercisesInfoBean appExercisesInfoBean, int flag) {
        int index = -1;
        // The head id is matched and removed before the null checks, so it is used up even when
        // the response is empty.
        if (exercisesIdList.size() > 0) {
            String exercisesId = exercisesIdList.get(0);
            index = getInfoIndex(exercisesId);
            exercisesIdList.remove(0);
        }

        // A missing response or detail closes the dialog and returns without calling
        // appExercisesInfo. The remaining ids are then never fetched and the detail screen is not
        // opened.
        if (appExercisesInfoBean == null) {
            closeLoadDataDialog();
            return;
        }

        AppExercisesInfoBean.TInfoBean infoBean = appExercisesInfoBean.getTInfo();
        if (infoBean == null) {
            closeLoadDataDialog();
            return;
        }

        ExercisesInfoBean exercisesInfoBean;
        // A detail whose id has no placeholder gets a new bean, which is appended at the end.
        if (index != -1) {
            exercisesInfoBean = exercisesInfoList.get(index);
        } else {
            exercisesInfoBean = new ExercisesInfoBean();
        }

        List<AppExercisesInfoBean.TInfoBean.TAnswerBean> tAnswerBeans = infoBean.getTAnswer();
        List<AppExercisesInfoBean.TJieXiBean> tJieXiBeans = infoBean.getTJieXi();

        // Type-specific fields and media are filled only when the detail has an exercise type;
        // otherwise the placeholder keeps just its list data.
        if (!TextUtils.isEmpty(infoBean.getNErcisesType())) {
            exercisesInfoBean.setErcisesType(infoBean.getNErcisesType());

            // For every type, the analysis entries are copied with their type, example and
            // phonetic symbol.
            if (tJieXiBeans != null && tJieXiBeans.size() > 0) {
                List<ExercisesJiXIBean> exercisesJiXIBeanList = new ArrayList<>();

                for (AppExercisesInfoBean.TJieXiBean xiBean : tJieXiBeans) {
                    ExercisesJiXIBean exercisesJiXIBean = new ExercisesJiXIBean();
                    exercisesJiXIBean.setEaType(xiBean.getEaType());
                    exercisesJiXIBean.setExample(xiBean.getExample());
                    exercisesJiXIBean.setPhoneticSymbol(xiBean.getPhoneticSymbol());
                    exercisesJiXIBeanList.add(exercisesJiXIBean);
                }

                exercisesInfoBean.setJixiList(exercisesJiXIBeanList);
            }

            // Types 1 and 5 carry audio, font and background. Types 2 and 8 are fill-in questions
            // with shuffled answers, 6 keeps answers in server order, and 7 sorts answers and
            // labels them with option letters. Any other type gets only the analysis list and the
            // download step.
            switch (infoBean.getNErcisesType()) {
                case "1":
                    exercisesInfoBean.setFont(infoBean.getFont());
                    exercisesInfoBean.setAudio(infoBean.getAudio());
                    exercisesInfoBean.setBack(infoBean.getBack());
                    break;
                case "2":
                    exercisesInfoBean.setArticle(infoBean.getSArticle());

                    if (!TextUtils.isEmpty(infoBean.getQuestion())) {
                        exercisesInfoBean.setQuestion(infoBean.getQuestion());
                    }

                    if (!TextUtils.isEmpty(infoBean.getContent())) {
                        exercisesInfoBean.setContent(infoBean.getContent());
                    }

                    int rightCount = 0; // 答案中选择正确的数量
                    String rightAnswer = "";
                    List<String> rightAnswerList = new ArrayList<>();
                    // Collects the correct answers sorted by orderNum. The outer index runs from 0
                    // to size inclusive, and the inner loop scans every answer for isRight 1 with
                    // that orderNum. Example: cat (right, order 2), dog (wrong, order 0) and sun
                    // (right, order 1) give rightAnswer "sun cat" and rightCount 2. An orderNum
                    // outside 0..size is never matched.
                    if (tAnswerBeans != null && tAnswerBeans.size() > 0) {
                        int size = tAnswerBeans.size();
                        // 遍历 第一层是 题目循环的总次数，第二层是 单个题目的答案循环的总次数
                        for (int i = 0; i <= size; i++) {
                            for (int j = 0; j < size; j++) {
                                AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean = tAnswerBeans.get(j);

                                if ((answerBean.getIsRight() == 1) && (i == answerBean.getOrderNum())) {
                                    rightCount++;
                                    rightAnswer += TextUtils.isEmpty(rightAnswer) ? answerBean.getAnswer() : (" " + answerBean.getAnswer());
                                }
                            }
                        }

                        exercisesInfoBean.setRightAnswer(rightAnswer);

                        // The saved answer is split on spaces, otherwise on commas, otherwise
                        // taken whole. selectAnswerList keeps every part, and rightAnswerList
                        // keeps only the first rightCount parts; a single whole answer is always
                        // added. Example: "sun,cat,dog" with rightCount 2 gives [sun, cat, dog]
                        // and [sun, cat].
                        List<String> selectAnswerList = new ArrayList<>();
                        if (!TextUtils.isEmpty(exercisesInfoBean.getSelectAnswer())) {
                            if (exercisesInfoBean.getSelectAnswer().contains(" ")) { // 答案用空格分割
                                for (String s : exercisesInfoBean.getSelectAnswer().split(" ")) {
                                    selectAnswerList.add(s);
                                    if (rightAnswerList.size() < rightCount) {
                                        rightAnswerList.add(s);
                                    }
                                }
                            } else if (exercisesInfoBean.getSelectAnswer().contains(",")) { // 答案用逗号分割
                                for (String s : exercisesInfoBean.getSelectAnswer().split(",")) {
                                    selectAnswerList.add(s);
                                    if (rightAnswerList.size() < rightCount) {
                                        rightAnswerList.add(s);
                                    }
                                }
                            } else { // 只有一个答案
                                rightAnswerList.add(exercisesInfoBean.getSelectAnswer());
                                selectAnswerList.add(exercisesInfoBean.getSelectAnswer());
                            }
                        }

                        List<ExercisesAnswerBean> exercisesAnswerBeans = new ArrayList<>();
                        List<ExercisesSelectAnswerBean> selectAnserList = new ArrayList<>();

                        // Builds rightCount blanks holding the saved parts by position, and
                        // shuffles the options. Each pass draws a random remaining answer, copies
                        // it, marks it selected when its text is among those first saved parts,
                        // and removes it. The bound shrinks from size to 1, so nextInt never gets
                        // zero, and tAnswerBeans is empty afterwards.
                        for (int i = 0; i < size; i++) {
                            // 1.0：选择正确答案填空，2.0：随机填充填空
                            if (i < rightCount) {
                                ExercisesSelectAnswerBean selectAnserBean = new ExercisesSelectAnswerBean();
                                selectAnserBean.setIndex(i);
                                // A blank past the end of the saved parts is left without an
                                // answer.
                                if (selectAnswerList.size() > 0 && (selectAnswerList.size() > i)) {
                                    selectAnserBean.setAnswer(selectAnswerList.get(i));
                                }
                                selectAnserList.add(selectAnserBean);
                            }

                            ExercisesAnswerBean answerBean = new ExercisesAnswerBean();


                            int randomIndex = new Random().nextInt(tAnswerBeans.size());
                            AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean1 = tAnswerBeans.get(randomIndex);

                            answerBean.setAnswer(answerBean1.getAnswer());
                            answerBean.setIsRight(answerBean1.getIsRight());
                            answerBean.setOrderNum(answerBean1.getOrderNum());
                            answerBean.setPicId(answerBean1.getPicId());
                            answerBean.setsPic(answerBean1.getsPic());
                            answerBean.setSelect(rightAnswerList.contains(answerBean1.getAnswer()));

                            exercisesAnswerBeans.add(answerBean);

                            // Removing the drawn answer keeps it from being drawn twice.
                            tAnswerBeans.remove(randomIndex);
                        }

                        exercisesInfoBean.setSelectAnserList(selectAnserList);
                        exercisesInfoBean.setAnswerList(exercisesAnswerBeans);
                    }
                    break;
                case "5":
                    exercisesInfoBean.setAudio(infoBean.getAudio());
                    exercisesInfoBean.setFont(infoBean.getFont());
                    exercisesInfoBean.setBack(infoBean.getBack());
                    exercisesInfoBean.setQuestion(infoBean.getQuestion().replaceAll("\n", " "));
                    break;
                case "6":
                    exercisesInfoBean.setArticle(infoBean.getSArticle());
                    exercisesInfoBean.setQuestion(infoBean.getQuestion());

                    if (tAnswerBeans != null && tAnswerBeans.size() > 0) {

                        List<ExercisesAnswerBean> exercisesAnswerBeans = new ArrayList<>();
                        // Answers are copied in the order the server sent them, with no option
                        // letters and no shuffling.
                        for (AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean : tAnswerBeans) {
                            ExercisesAnswerBean exercisesAnswerBean = new ExercisesAnswerBean();

                            exercisesAnswerBean.setAnswer(answerBean.getAnswer());
                            exercisesAnswerBean.setIsRight(answerBean.getIsRight());
                            exercisesAnswerBean.setOrderNum(answerBean.getOrderNum());
                            exercisesAnswerBean.setPicId(answerBean.getPicId());
                            exercisesAnswerBean.setsPic(answerBean.getsPic());

                            exercisesAnswerBeans.add(exercisesAnswerBean);
                        }

                        exercisesInfoBean.setAnswerList(exercisesAnswerBeans);
                    }

                    break;
                case "7":
                    exercisesInfoBean.setAudio(infoBean.getAudio());
                    exercisesInfoBean.setFont(infoBean.getFont());
                    exercisesInfoBean.setBack(infoBean.getBack());

                    exercisesInfoBean.setContent(infoBean.getContent());

                    if (tAnswerBeans != null && tAnswerBeans.size() > 0) {

                        List<ExercisesAnswerBean> exercisesAnswerBeans = new ArrayList<>();

                        // 通过OrderNum来指定排序
                        int size = tAnswerBeans.size();
                        // Keeps only answers whose orderNum lies in 0..size and emits them in
                        // ascending orderNum; answers with the same orderNum keep their server
                        // order. Example: orderNums 3, 1, 2 come out as 1, 2, 3 with options A, B,
                        // C.
                        for (int i = 0; i <= size; i++) {
                            for (AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean : tAnswerBeans) {
                                if (i == answerBean.getOrderNum()) {

                                    ExercisesAnswerBean exercisesAnswerBean = new ExercisesAnswerBean();

                                    exercisesAnswerBean.setOption(optionArray[exercisesAnswerBeans.size()]);
                                    // picType is overwritten for each kept answer, so the last one
                                    // kept decides whether the exercise shows pictures.
                                    if (!TextUtils.isEmpty(answerBean.getsPic())) {
                                        exercisesInfoBean.setPicType(true);
                                    } else {
                                        exercisesInfoBean.setPicType(false);
                                    }
                                    exercisesAnswerBean.setAnswer(answerBean.getAnswer());
                                    exercisesAnswerBean.setIsRight(answerBean.getIsRight());
                                    exercisesAnswerBean.setOrderNum(answerBean.getOrderNum());
                                    exercisesAnswerBean.setPicId(answerBean.getPicId());
                                    exercisesAnswerBean.setsPic(answerBean.getsPic());

                                    exercisesAnswerBeans.add(exercisesAnswerBean);
                                }
                            }
                        }

                        exercisesInfoBean.setAnswerList(exercisesAnswerBeans);
                    }
                    break;
                case "8":
                    exercisesInfoBean.setArticle(infoBean.getSArticle());
                    exercisesInfoBean.setQuestion(infoBean.getQuestion());
                    exercisesInfoBean.setContent(infoBean.getContent());

                    // Type 8 repeats the type 2 fill-in handling with its own counters, but sets
                    // the article, question and content without checking for empty values.
                    List<String> rightAnswerList2 = new ArrayList<>();

                    if (tAnswerBeans != null && tAnswerBeans.size() > 0) {
                        // Correct answers are collected in orderNum order, as for type 2, into
                        // rightAnswer2.
                        int size = tAnswerBeans.size();
                        String rightAnswer2 = "";
                        int rightCount2 = 0;
                        // 遍历 第一层是 题目循环的总次数，第二层是 单个题目的答案循环的总次数
                        for (int i = 0; i <= size; i++) {
                            for (int j = 0; j < size; j++) {
                                AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean = tAnswerBeans.get(j);

                                if ((answerBean.getIsRight() == 1) && (i == answerBean.getOrderNum())) {
                                    rightCount2++;
                                    rightAnswer2 += TextUtils.isEmpty(rightAnswer2) ? answerBean.getAnswer() : (" " + answerBean.getAnswer());
                                }
                            }
                        }

                        exercisesInfoBean.setRightAnswer(rightAnswer2);

                        List<String> selectAnswerList = new ArrayList<>();
                        if (!TextUtils.isEmpty(exercisesInfoBean.getSelectAnswer())) {
                            if (exercisesInfoBean.getSelectAnswer().contains(" ")) { // 答案用空格分割
                                for (String s : exercisesInfoBean.getSelectAnswer().split(" ")) {
                                    selectAnswerList.add(s);
                                    if (rightAnswerList2.size() < rightCount2) {
                                        rightAnswerList2.add(s);
                                    }
                                }
                            } else if (exercisesInfoBean.getSelectAnswer().contains(",")) { // 答案用逗号分割
                                for (String s : exercisesInfoBean.getSelectAnswer().split(",")) {
                                    selectAnswerList.add(s);
                                    if (rightAnswerList2.size() < rightCount2) {
                                        rightAnswerList2.add(s);
                                    }
                                }
                            } else { // 只有一个答案
                                rightAnswerList2.add(exercisesInfoBean.getSelectAnswer());
                                selectAnswerList.add(exercisesInfoBean.getSelectAnswer());
                            }
                        }

                        List<ExercisesAnswerBean> exercisesAnswerBeans = new ArrayList<>();
                        List<ExercisesSelectAnswerBean> selectAnserList = new ArrayList<>();

                        for (int i = 0; i < size; i++) {
                            // 1.0：选择正确答案填空，2.0：随机填充填空
                            if (i < rightCount2) {
                                ExercisesSelectAnswerBean selectAnserBean = new ExercisesSelectAnswerBean();
                                selectAnserBean.setIndex(i);
                                if (selectAnswerList.size() > 0 && (selectAnswerList.size() > i)) {
                                    selectAnserBean.setAnswer(selectAnswerList.get(i));
                                }
                                selectAnserList.add(selectAnserBean);
                            }

                            ExercisesAnswerBean answerBean = new ExercisesAnswerBean();

                            // Same shuffle as type 2: each drawn answer is removed, so every
                            // answer appears once in random order.
                            int randomIndex = new Random().nextInt(tAnswerBeans.size());
                            AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean1 = tAnswerBeans.get(randomIndex);

                            answerBean.setAnswer(answerBean1.getAnswer());
                            answerBean.setIsRight(answerBean1.getIsRight());
                            answerBean.setOrderNum(answerBean1.getOrderNum());
                            answerBean.setPicId(answerBean1.getPicId());
                            answerBean.setsPic(answerBean1.getsPic());
                            answerBean.setSelect(rightAnswerList2.contains(answerBean1.getAnswer()));

                            exercisesAnswerBeans.add(answerBean);

                            tAnswerBeans.remove(randomIndex);
                        }

                        exercisesInfoBean.setSelectAnserList(selectAnserList);
                        exercisesInfoBean.setAnswerList(exercisesAnswerBeans);
                    }
                    break;

            }

            // The exercise media and answer pictures are queued for the single download run after
            // the last detail; downloadPath is cleared only when a new task record arrives.
            if (!TextUtils.isEmpty(exercisesInfoBean.getAudio())) {
                downloadPath.add(exercisesInfoBean.getAudio());
            }
            if (!TextUtils.isEmpty(exercisesInfoBean.getFont())) {
                downloadPath.add(exercisesInfoBean.getFont());
            }
            if (!TextUtils.isEmpty(exercisesInfoBean.getBack())) {
                downloadPath.add(exercisesInfoBean.getBack());
            }

            List<ExercisesAnswerBean> exercisesAnswerBeanList = exercisesInfoBean.getAnswerList();

            if (exercisesAnswerBeanList != null && exercisesAnswerBeanList.size() > 0) {
                for (ExercisesAnswerBean answerBean : exercisesAnswerBeanList) {
                    if (!TextUtils.isEmpty(answerBean.getsPic())) {
                        downloadPath.add(answerBean.getsPic());
                    }
                }
            }
        }

        // Only beans made for unmatched ids are appended; matched placeholders were updated in
        // place.
        if (index == -1) {
            exercisesInfoList.add(exercisesInfoBean);
        }

        // Moves on to the next queued id, or finishes with the download and launch when the queue
        // is empty.
        appExercisesInfo();
    }

    @Override
    public void appExercisesInfoFail() {
        closeLoadDataDialog();
    }

    @Override
    public void appExercisesInfoEnd() {

    }
}
