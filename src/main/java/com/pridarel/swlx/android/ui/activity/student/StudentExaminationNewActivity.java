/*
 * Lists a class's exam papers for the logged-in customer. When an unfinished paper is picked, it
 * prepares that paper's questions and opens the answering screen. Each step is a presenter request
 * whose success callback starts the next one: the paper list, then the paper record with its
 * already-answered questions, then the question IDs, then each question's details, one request at
 * a time. The activity fields hold the shared state for this chain and are reset when a record
 * arrives, so the steps must run in that order. Once no IDs are left, the gathered media files are
 * downloaded and the answering activity is launched at most once per load.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentExamiinationNewAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentExaminationBinding;
import com.pridarel.swlx.android.interfaces.OnDownLoadListener;
import com.pridarel.swlx.android.mvp.contract.StudentExaminationNewContract;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.ExercisesJiXIBean;
import com.pridarel.swlx.android.mvp.model.ExercisesSelectAnswerBean;
import com.pridarel.swlx.android.mvp.model.StudentExaminationNewBean;
import com.pridarel.swlx.android.mvp.model.TheTestListBean;
import com.pridarel.swlx.android.mvp.presenter.StudentExaminationNewPresenter;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the View of the exam contract: each presenter request has Success, Fail and End
 * callbacks here, and only the Success callbacks continue the chain.
 */
public class StudentExaminationNewActivity extends MvpActivity<ActivityStudentExaminationBinding, StudentExaminationNewContract.Presenter> implements StudentExaminationNewContract.View {

    /**
     * Read from the launch intent, or -1 when the extra is absent; sent with customerId on every
     * paper-list request.
     */
    private int classId;
    /**
     * Read from the "login" preferences in initView, or 0 when nothing was stored there.
     */
    private int customerId;

    /**
     * Built once in initView on top of dataList, so refreshing the list means changing dataList in
     * place and notifying the adapter.
     */
    private StudentExamiinationNewAdapter mAdpter;
    private List<StudentExaminationNewBean> dataList = new ArrayList<>();

    private String currentTitleName;
    /**
     * Copied from the paper record's sGap and handed to the answering screen; it stays 0 until a
     * record loads.
     */
    private int currentTime = 0;
    /**
     * The record's nIndex, stamped onto every ExercisesInfoBean built for the record and also
     * passed on launch.
     */
    private int currentIndex = -1;
    /**
     * Position in the question-ID list of the first question with no stored answer. -1 means every
     * question already has one, and then the answering screen is not opened.
     */
    private int currentAnswerPage = -1;
    /**
     * Guards the launch so the answering activity starts at most once per record load; it is reset
     * to false when a record arrives.
     */
    private boolean answerStart = false;
    /**
     * Letters given to type "7" answers by their sorted position, so at most seven answers can be
     * labelled.
     */
    private final String[] optionArray = new String[]{"A", "B", "C", "D", "E", "F", "G"};

    /**
     * Answers already given in the current record, looked up by exercise ID to find the first
     * unanswered question and to prefill stored answers.
     */
    private List<TheTestListBean.TInfoBean.TAlreadyBean> alreadyKaoshiList = new ArrayList<>();


    //需要下载的文件地址
    private List<String> downloadPath = new ArrayList<>();
    //考试试题id
    private List<String> exercisesIdList = new ArrayList<>();
    //试题信息提交集合
    private List<ExercisesInfoBean> exercisesInfoList = new ArrayList<>();

    /**
     * Starts the screen for the class whose exams are listed; initView reads the same "classId"
     * key back.
     */
    public static void launcher(Context c, int classId) {
        Intent intent = new Intent(c, StudentExaminationNewActivity.class);
        intent.putExtra("classId", classId);
        c.startActivity(intent);
    }

    @NonNull
    @Override
    public StudentExaminationNewContract.Presenter createPresenter() {
        return new StudentExaminationNewPresenter();
    }

    @Override
    protected void initView() {
        SharedPreferences preferences = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        customerId = preferences.getInt("customerId", 0);

        mViewBinding.layoutTitle.tvTitle.setText("考试");
        classId = getIntent().getIntExtra("classId", -1);

        // The null check keeps a single adapter if initView runs again; the inflated empty view
        // shows while dataList has no items.
        if (mAdpter == null) {
            mAdpter = new StudentExamiinationNewAdapter(mContext, R.layout.item_student_examintion_new, dataList);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            mViewBinding.rcData.setLayoutManager(manager);
            View view = getLayoutInflater().inflate(R.layout.item_student_examination_new__nodata, mViewBinding.rcData, false);
            mAdpter.setEmptyView(view);
            mViewBinding.rcData.setAdapter(mAdpter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the paper list on every resume, so coming back from the answering or report
        // screen shows fresh completion flags.
        appExamTypeAndDataByClassId();
    }

    /**
     * Branches on the paper's completion flag: 0 loads its record to continue answering, 1 opens
     * the analysis report, and any other value does nothing.
     */
    public void OnClickListener(StudentExaminationNewBean.ExamPaperList data) {
        if (data.getWhetherComplete() == 0) {
            appGetExamListByExamPaperRecordId(data.getExamPaperRecordId());
        } else if (data.getWhetherComplete() == 1) {
            StudentAnalysisReportActivity.launcher(mContext, data.getExamPaperRecordId());
        }
    }

    private void appGetExamListByExamPaperRecordId(int examPaperRecordId) {
        showLoadingDialog();
        getPresenter().appGetExamListByExamPaperRecordId(mContext, "examDataApi", "app_getExamListByExamPaperRecordId", examPaperRecordId);
    }

    private void appExamTypeAndDataByClassId() {
        showLoadingDialog();
        getPresenter().appExamTypeAndDataByClassId(mContext, "examDataApi", "app_examTypeAndDataByClassId", classId, customerId);
    }

    /**
     * Linear search that returns the first already-answered entry whose sExId equals the given ID,
     * or null when nothing matches or the list is empty.
     */
    private TheTestListBean.TInfoBean.TAlreadyBean getTAlreadyBeanKaoShi(String sExId) {
        if (alreadyKaoshiList != null && alreadyKaoshiList.size() > 0) {
            for (TheTestListBean.TInfoBean.TAlreadyBean bean : alreadyKaoshiList) {
                if (sExId.equals(bean.getSExId())) {
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_examination;
    }

    /*考试列表数据*/
    @Override
    public void appExamTypeAndDataByClassIdSuccess(List<StudentExaminationNewBean> data) {
        closeLoadingDialog();
        // Replaces the contents instead of appending, so repeated resumes do not duplicate papers.
        dataList.clear();
        dataList.addAll(data);
        mAdpter.notifyDataSetChanged();
    }

    @Override
    public void appExamTypeAndDataByClassIdFail() {
        closeLoadingDialog();
    }

    @Override
    public void appExamTypeAndDataByClassIdEnd() {

    }

    @Override
    public void appGetExamListByExamPaperRecordIdSuccess(TheTestListBean.TInfoBean data) {
        // A null record ends the chain here before any state is reset.
        if (data == null) return;
        currentTitleName = data.getSName();
        currentTime = data.getsGap();
        currentIndex = data.getNIndex();
        // Clears all per-record state before asking for question IDs, because the callbacks that
        // follow append to these lists and read currentAnswerPage and answerStart.
        if (alreadyKaoshiList.size() > 0) {
            alreadyKaoshiList.clear();
        }
        currentAnswerPage = -1;
        List<TheTestListBean.TInfoBean.TAlreadyBean> tAlready = data.getTAlready();
        if (tAlready != null && tAlready.size() > 0) {
            alreadyKaoshiList.addAll(tAlready);
        }
        if (downloadPath.size() > 0) {
            downloadPath.clear();
        }
        answerStart = false;
        closeLoadingDialog();
        // The record's sExTopId is the paper ID used to fetch its question IDs; the list dialog
        // closes here and the data dialog takes over.
        String examTopId = data.getSExTopId();
        appKaoShiQuestionListID(examTopId);
    }

    /*获取考试题目ID*/
    private void appKaoShiQuestionListID(String examTopId) {
        showLoadDataDialog();
        getPresenter().appKaoShiQuestionListID(mContext, "examDataApi", "app_getQuestionListByExampaperId", examTopId);
    }

    @Override
    public void appGetExamListByExamPaperRecordIdFail() {
        closeLoadingDialog();
    }

    @Override
    public void appGetExamListByExamPaperRecordIdEnd() {

    }

    @Override
    public void appKaoShiQuestionListIDSuccess(AppExercisesListIDBean data) {
        if (data == null) {
            closeLoadDataDialog();
            return;
        }
        // Both lists are rebuilt from this response. exercisesInfoList keeps the response's
        // question order, which is the order currentAnswerPage indexes.
        if (exercisesInfoList.size() > 0) {
            exercisesInfoList.clear();
        }
        if (exercisesIdList.size() > 0) {
            exercisesIdList.clear();
        }
        List<AppExercisesListIDBean.TInfoBean> tInfo = data.getTInfo();
        if (tInfo != null && tInfo.size() > 0) {
            // First pass stops at the first question with no stored answer. Example: with IDs [a,
            // b, c] and only a answered, currentAnswerPage becomes 1; with all three answered it
            // stays -1.
            for (int i = 0; i < tInfo.size(); i++) {
                AppExercisesListIDBean.TInfoBean tInfoBean = tInfo.get(i);
                TheTestListBean.TInfoBean.TAlreadyBean tAlreadyBeanKaoShi = getTAlreadyBeanKaoShi(tInfoBean.getExercisesId());
                //需要答题页面
                if (tAlreadyBeanKaoShi == null && currentAnswerPage == -1) {
                    currentAnswerPage = i;
                    break;
                }
            }
            // Second pass builds one ExercisesInfoBean per question, in order, and prefills any
            // stored answer, so the detail step can find each bean by ID.
            for (int i = 0; i < tInfo.size(); i++) {
                AppExercisesListIDBean.TInfoBean tInfoBean = tInfo.get(i);
                TheTestListBean.TInfoBean.TAlreadyBean tAlreadyBeanKaoShi = getTAlreadyBeanKaoShi(tInfoBean.getExercisesId());

                ExercisesInfoBean exercisesInfoBean = new ExercisesInfoBean();
                exercisesInfoBean.setnIndex(currentIndex);
                exercisesInfoBean.setSecondTitle(tInfoBean.getName());
                exercisesInfoBean.setExercisesId(tInfoBean.getExercisesId());
                if (tAlreadyBeanKaoShi != null) {
                    exercisesInfoBean.setSelectAnswer(tAlreadyBeanKaoShi.getSAnswer());
                }
                exercisesInfoList.add(exercisesInfoBean);
                // IDs are queued for detail requests only when an unanswered question exists.
                // Since 0 <= currentAnswerPage < size and 0 <= i < size, the range test always
                // holds and the list can't reach size first, so every ID is queued. Example: size
                // 3 and page 1 give -2 <= i < 4.
                if (currentAnswerPage != -1) {
                    if (exercisesIdList.size() < tInfo.size() && (currentAnswerPage - tInfo.size() <= i && i < currentAnswerPage + tInfo.size())) {
                        exercisesIdList.add(tInfoBean.getExercisesId());
                    }
                }
            }
            // Starts the one-at-a-time detail loop; when nothing was queued it goes straight to
            // the finishing branch.
            appKaoShiQuestionInfo();
        } else {
            closeLoadDataDialog();
        }
    }

    //获取试题信息
    private void appKaoShiQuestionInfo() {
        // Requests only the head of the queue. getAppExercisesInfoBeanList removes that head and
        // calls back here, so the IDs are fetched one after another in queue order.
        if (exercisesIdList.size() > 0) {
            String exercisesId = exercisesIdList.get(0);
            showLoadDataDialog();
            getPresenter().appKaoShiQuestionInfo(mContext, "examDataApi", "app_getQuestionInfoById", exercisesId);
        } else {
            // The queue is empty, so all details are in. When media was gathered, it is downloaded
            // first and the launch waits for the completion callback.
            if (downloadPath != null && downloadPath.size() > 0) {
                BindingUtils.downloadFileData(mContext, downloadPath, new OnDownLoadListener() {
                    @Override
                    public void completed() {
                        // Closing the dialog is posted with runOnUiThread; the launch check below
                        // runs on whichever thread calls completed().
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadDataDialog();
                            }
                        });
                        // Launches only on the first completion of this load and only if some
                        // question is unanswered. The whole info list is sent as JSON, or as an
                        // empty string when the list is empty, with the title, index, first
                        // unanswered position and time.
                        if (!answerStart && currentAnswerPage != -1) {
                            answerStart = true;
                            String json = "";
                            if (exercisesInfoList.size() > 0) {
                                json = GsonUtil.buildGson().toJson(exercisesInfoList);
                            }
                            StudentAnswerKaoShiDetailsActivity.launcher(mContext, json, currentTitleName, currentIndex, currentAnswerPage, currentTime, 1);
                        }
                    }
                });
            } else {
                // With no files to fetch, the same close-and-launch steps run at once. When every
                // question is answered, currentAnswerPage is -1 and only the dialog closes.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadDataDialog();
                    }
                });
                if (!answerStart && currentAnswerPage != -1) {
                    answerStart = true;
                    String json = "";
                    if (exercisesInfoList.size() > 0) {
                        json = GsonUtil.buildGson().toJson(exercisesInfoList);
                    }
                    StudentAnswerKaoShiDetailsActivity.launcher(mContext, json, currentTitleName, currentIndex, currentAnswerPage, currentTime, 1);
                }
            }
        }

    }

    @Override
    public void appKaoShiQuestionListIDFail() {
        closeLoadDataDialog();
    }

    @Override
    public void appKaoShiQuestionListIDEnd() {

    }

    @Override
    public void appKaoShiQuestionInfoSuccess(AppExercisesInfoBean data) {
        // Each detail response is merged into the bean list, and the loop then moves to the next
        // ID.
        getAppExercisesInfoBeanList(data, 1);
    }

    /**
     * Returns the position of the first bean with this exercise ID, or -1 when none has it. A bean
     * is added for every queued ID in the same pass that queues it.
     */
    private int getInfoIndex(String id) {
        if (exercisesInfoList.size() > 0) {
            for (int i = 0; i < exercisesInfoList.size(); i++) {
                ExercisesInfoBean bean = exercisesInfoList.get(i);
                if (bean.getExercisesId().equals(id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    //考试逻辑
    private void getAppExercisesInfoBeanList(AppExercisesInfoBean data, int isTest) {
        // Fills one question's bean according to its type, adds its media to the download list,
        // then requests the next queued ID. The head ID is dequeued before any null check, so this
        // response is matched to the ID that appKaoShiQuestionInfo just requested.
        int infoIndex = -1;
        if (exercisesIdList.size() > 0) {
            infoIndex = getInfoIndex(exercisesIdList.get(0));
            exercisesIdList.remove(0);
        }
        // A null response or null tInfo closes the dialog and returns without calling
        // appKaoShiQuestionInfo; this ends the loop and leaves the remaining IDs queued, so no
        // launch happens.
        if (data == null) {
            closeLoadDataDialog();
            return;
        }
        AppExercisesInfoBean.TInfoBean tInfo = data.getTInfo();
        if (tInfo == null) {
            closeLoadDataDialog();
            return;
        }

        // An ID that has no bean gets a fresh one, which is appended at the end of the method.
        ExercisesInfoBean bean;
        if (infoIndex != -1) {
            bean = exercisesInfoList.get(infoIndex);
        } else {
            bean = new ExercisesInfoBean();
        }
        List<AppExercisesInfoBean.TInfoBean.TAnswerBean> tAnswer = tInfo.getTAnswer();
        List<AppExercisesInfoBean.TJieXiBean> tJieXi = tInfo.getTJieXi();

        // An empty type skips all filling and all media gathering; the bean is still appended if
        // it is new, and the loop still continues.
        if (!TextUtils.isEmpty(tInfo.getNErcisesType())) {
            bean.setErcisesType(tInfo.getNErcisesType());
            // The JieXi entries are copied into ExercisesJiXIBean objects whatever the type.
            if (tJieXi != null && tJieXi.size() > 0) {
                List<ExercisesJiXIBean> jixiList = new ArrayList<>();
                for (AppExercisesInfoBean.TJieXiBean jiXi : tJieXi) {
                    ExercisesJiXIBean jixi_bean = new ExercisesJiXIBean();
                    jixi_bean.setEaType(jiXi.getEaType());
                    jixi_bean.setExample(jiXi.getExample());
                    jixi_bean.setPhoneticSymbol(jiXi.getPhoneticSymbol());
                    jixiList.add(jixi_bean);
                }
                bean.setJixiList(jixiList);
            }
            // Types not listed in this switch keep only their type and JieXi data.
            switch (tInfo.getNErcisesType()) {
                case "1":
                    bean.setFont(tInfo.getFont());
                    bean.setAudio(tInfo.getAudio());
                    bean.setBack(tInfo.getBack());
                    break;
                case "2": {
                    bean.setArticle(tInfo.getSArticle());
                    // For type "2", question and content are set only when non-empty.
                    if (!TextUtils.isEmpty(tInfo.getQuestion())) {
                        bean.setQuestion(tInfo.getQuestion());
                    }
                    if (!TextUtils.isEmpty(tInfo.getContent())) {
                        bean.setContent(tInfo.getContent());
                    }
                    // Holds the stored-answer tokens that count as selected, capped at the number
                    // of right answers.
                    List<String> arrList = new ArrayList<>();
                    if (tAnswer != null && tAnswer.size() > 0) {
                        int size = tAnswer.size();
                        String rightAnswer = "";
                        int isRight = 0;
                        // right answers joined in orderNum order
                        for (int i = 0; i <= size; i++) {
                            for (int y = 0; y < size; y++) {
                                AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean = tAnswer.get(y);
                                if (answerBean.getIsRight() == 1) {
                                    if (i == answerBean.getOrderNum()) {
                                        isRight++;
                                        rightAnswer = rightAnswer + (TextUtils.isEmpty(rightAnswer) ? answerBean.getAnswer() : " " + answerBean.getAnswer());
                                    }
                                }
                            }
                        }
                        bean.setRightAnswer(rightAnswer);
                        List<ExercisesSelectAnswerBean> tempSelectAnswer = new ArrayList<>();
                        List<String> tempList = new ArrayList<>();
                        // The stored answer is split on spaces, else on commas, else used whole.
                        // Example: "b,a" with isRight 2 gives [b, a] in both lists; "x y z" with
                        // isRight 2 keeps all three tokens in tempList but only [x, y] in arrList.
                        if (!TextUtils.isEmpty(bean.getSelectAnswer())) {
                            if (bean.getSelectAnswer().contains(" ")) {
                                String[] split = bean.getSelectAnswer().split(" ");
                                for (String s : split) {
                                    tempList.add(s);
                                    if (arrList.size() < isRight) {
                                        arrList.add(s);
                                    }
                                }
                            } else if (bean.getSelectAnswer().contains(",")) {
                                String[] split = bean.getSelectAnswer().split(",");
                                for (String s : split) {
                                    tempList.add(s);
                                    if (arrList.size() < isRight) {
                                        arrList.add(s);
                                    }
                                }
                            } else {
                                arrList.add(bean.getSelectAnswer());
                                tempList.add(bean.getSelectAnswer());
                            }
                        }
                        List<ExercisesAnswerBean> tempAnswer = new ArrayList<>();
                        // answers are taken in random order
                        for (int i = 0; i < size; i++) {
                            if (i < isRight) {
                                ExercisesSelectAnswerBean exercisesAnswerBean = new ExercisesSelectAnswerBean();
                                exercisesAnswerBean.setIndex(i);
                                if (tempList.size() > 0 && tempList.size() > i) {
                                    exercisesAnswerBean.setAnswer(tempList.get(i));
                                }
                                tempSelectAnswer.add(exercisesAnswerBean);
                            }
                            ExercisesAnswerBean exercisesAnswerBean = new ExercisesAnswerBean();
                            int anIndex = new Random().nextInt(tAnswer.size());
                            AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean = tAnswer.get(anIndex);
                            exercisesAnswerBean.setAnswer(answerBean.getAnswer());
                            exercisesAnswerBean.setIsRight(answerBean.getIsRight());
                            exercisesAnswerBean.setOrderNum(answerBean.getOrderNum());
                            exercisesAnswerBean.setPicId(answerBean.getPicId());
                            exercisesAnswerBean.setsPic(answerBean.getsPic());
                            // An answer is marked selected when its text equals one of the capped
                            // stored tokens.
                            exercisesAnswerBean.setSelect(arrList.contains(answerBean.getAnswer()));
                            tempAnswer.add(exercisesAnswerBean);
                            tAnswer.remove(anIndex);
                        }
                        bean.setSelectAnserList(tempSelectAnswer);
                        bean.setAnswerList(tempAnswer);
                    }
                    break;
                }
                case "5":
                    bean.setAudio(tInfo.getAudio());
                    bean.setFont(tInfo.getFont());
                    bean.setBack(tInfo.getBack());
                    // For type "5", newlines in the question become spaces.
                    bean.setQuestion(tInfo.getQuestion().replaceAll("\n", " "));
                    break;
                case "6":
                    bean.setArticle(tInfo.getSArticle());
                    bean.setQuestion(tInfo.getQuestion());
                    // Type "6" copies the answers unchanged, in response order.
                    if (tAnswer != null && tAnswer.size() > 0) {
                        List<ExercisesAnswerBean> arrList = new ArrayList<>();
                        for (AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean : tAnswer) {
                            ExercisesAnswerBean exercisesAnswerBean = new ExercisesAnswerBean();
                            exercisesAnswerBean.setAnswer(answerBean.getAnswer());
                            exercisesAnswerBean.setIsRight(answerBean.getIsRight());
                            exercisesAnswerBean.setOrderNum(answerBean.getOrderNum());
                            exercisesAnswerBean.setPicId(answerBean.getPicId());
                            exercisesAnswerBean.setsPic(answerBean.getsPic());
                            arrList.add(exercisesAnswerBean);
                        }
                        bean.setAnswerList(arrList);
                    }
                    break;
                case "7":
                    bean.setAudio(tInfo.getAudio());
                    bean.setFont(tInfo.getFont());
                    bean.setBack(tInfo.getBack());
                    bean.setContent(tInfo.getContent());
                    if (tAnswer != null && tAnswer.size() > 0) {
                        List<ExercisesAnswerBean> arrList = new ArrayList<>();
                        int size = tAnswer.size();
                        // Answers are emitted by orderNum from 0 through size and labelled by
                        // output position (A, B, and so on). An answer whose orderNum is outside
                        // that range is dropped, and answers sharing an orderNum keep their
                        // response order.
                        for (int i = 0; i <= size; i++) {
                            for (AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean : tAnswer) {
                                if (i == answerBean.getOrderNum()) {
                                    ExercisesAnswerBean exercisesAnswerBean = new ExercisesAnswerBean();
                                    exercisesAnswerBean.setOption(optionArray[arrList.size()]);
                                    // Every emitted answer overwrites picType, so it ends up
                                    // reflecting only the last one emitted.
                                    if (!TextUtils.isEmpty(answerBean.getsPic())) {
                                        bean.setPicType(true);
                                    } else {
                                        bean.setPicType(false);
                                    }
                                    exercisesAnswerBean.setAnswer(answerBean.getAnswer());
                                    exercisesAnswerBean.setIsRight(answerBean.getIsRight());
                                    exercisesAnswerBean.setOrderNum(answerBean.getOrderNum());
                                    exercisesAnswerBean.setPicId(answerBean.getPicId());
                                    exercisesAnswerBean.setsPic(answerBean.getsPic());
                                    arrList.add(exercisesAnswerBean);
                                }
                            }
                        }
                        bean.setAnswerList(arrList);
                    }
                    break;
                // Type "8" repeats the right-answer, stored-token and random-order steps of type
                // "2", but sets article, question and content without checking for empty values.
                case "8":
                    bean.setArticle(tInfo.getSArticle());
                    bean.setQuestion(tInfo.getQuestion());
                    bean.setContent(tInfo.getContent());
                    List<String> arrList = new ArrayList<>();
                    if (tAnswer != null && tAnswer.size() > 0) {
                        int size = tAnswer.size();
                        String rightAnswer = "";
                        int isRight = 0;
                        for (int i = 0; i <= size; i++) {
                            for (int y = 0; y < size; y++) {
                                AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean = tAnswer.get(y);
                                if (answerBean.getIsRight() == 1) {
                                    if (i == answerBean.getOrderNum()) {
                                        isRight++;
                                        rightAnswer = rightAnswer + (TextUtils.isEmpty(rightAnswer) ? answerBean.getAnswer() : " " + answerBean.getAnswer());
                                    }
                                }
                            }
                        }
                        bean.setRightAnswer(rightAnswer);
                        List<ExercisesSelectAnswerBean> tempSelectAnswer = new ArrayList<>();
                        List<String> tempList = new ArrayList<>();
                        if (!TextUtils.isEmpty(bean.getSelectAnswer())) {
                            if (bean.getSelectAnswer().contains(" ")) {
                                String[] split = bean.getSelectAnswer().split(" ");
                                for (String s : split) {
                                    tempList.add(s);
                                    if (arrList.size() < isRight) {
                                        arrList.add(s);
                                    }
                                }
                            } else if (bean.getSelectAnswer().contains(",")) {
                                String[] split = bean.getSelectAnswer().split(",");
                                for (String s : split) {
                                    tempList.add(s);
                                    if (arrList.size() < isRight) {
                                        arrList.add(s);
                                    }
                                }
                            } else {
                                arrList.add(bean.getSelectAnswer());
                                tempList.add(bean.getSelectAnswer());
                            }
                        }
                        List<ExercisesAnswerBean> tempAnswer = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            if (i < isRight) {
                                ExercisesSelectAnswerBean exercisesAnswerBean = new ExercisesSelectAnswerBean();
                                exercisesAnswerBean.setIndex(i);
                                if (tempList.size() > 0 && tempList.size() > i) {
                                    exercisesAnswerBean.setAnswer(tempList.get(i));
                                }
                                tempSelectAnswer.add(exercisesAnswerBean);
                            }
                            ExercisesAnswerBean exercisesAnswerBean = new ExercisesAnswerBean();
                            int anIndex = new Random().nextInt(tAnswer.size());
                            AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean = tAnswer.get(anIndex);
                            exercisesAnswerBean.setAnswer(answerBean.getAnswer());
                            exercisesAnswerBean.setIsRight(answerBean.getIsRight());
                            exercisesAnswerBean.setOrderNum(answerBean.getOrderNum());
                            exercisesAnswerBean.setPicId(answerBean.getPicId());
                            exercisesAnswerBean.setsPic(answerBean.getsPic());
                            exercisesAnswerBean.setSelect(arrList.contains(answerBean.getAnswer()));
                            tempAnswer.add(exercisesAnswerBean);
                            tAnswer.remove(anIndex);
                        }
                        bean.setSelectAnserList(tempSelectAnswer);
                        bean.setAnswerList(tempAnswer);
                    }
                    break;
            }
            // Paths accumulate in downloadPath across all questions of the record and are cleared
            // only when a new record arrives; the same path from two questions is added twice.
            if (!TextUtils.isEmpty(bean.getAudio())) {
                downloadPath.add(bean.getAudio());
            }
            if (!TextUtils.isEmpty(bean.getFont())) {
                downloadPath.add(bean.getFont());
            }
            if (!TextUtils.isEmpty(bean.getBack())) {
                downloadPath.add(bean.getBack());
            }
            // Answer pictures are gathered as well, from whichever answer list the type filled.
            List<ExercisesAnswerBean> answerList = bean.getAnswerList();
            if (answerList != null && answerList.size() > 0) {
                for (ExercisesAnswerBean exercisesAnswerBean : answerList) {
                    if (!TextUtils.isEmpty(exercisesAnswerBean.getsPic())) {
                        downloadPath.add(exercisesAnswerBean.getsPic());
                    }
                }
            }
        }
        // Beans already in the list were updated in place; only the new ones are appended.
        if (infoIndex == -1) {
            exercisesInfoList.add(bean);
        }
        // Continues the loop with the next queued ID, or finishes and launches when the queue is
        // empty.
        appKaoShiQuestionInfo();
    }

    @Override
    public void appKaoShiQuestionInfoFail() {
        // A failed detail request closes the dialog and stops the loop, so the answering screen is
        // not opened for this load.
        closeLoadDataDialog();
    }

    @Override
    public void appKaoShiQuestionInfoEnd() {

    }
}
