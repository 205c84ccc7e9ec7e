/*
 * Shows a student's course page for one class: a header filled from the launch extras, a list of
 * lesson periods reloaded on every resume, and links to the course books and exams. Tapping a task
 * starts a chain of presenter callbacks. The chain loads the task record, then the topic's
 * exercise ids, then each exercise's details one request at a time. The details are merged into
 * exercisesInfoList, and media URLs are collected in downloadPath. When the id queue runs out, the
 * collected media is downloaded if there is any, and the answer screen opens once, at the first
 * unanswered exercise. Fields such as alreadyList, exercisesIdList, currentAnswerPage and
 * answerStart are shared across these callbacks and reset as each new task load begins, so the
 * callbacks depend on running in that order.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentCourseLearningPaperAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentCourseLearningBinding;
import com.pridarel.swlx.android.interfaces.OnDownLoadListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentCourseLearningContract;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfobynUidBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfobynUidBean.TInfoBean.TAlreadyBean;
import com.pridarel.swlx.android.mvp.model.ExercisesJiXIBean;
import com.pridarel.swlx.android.mvp.model.ExercisesSelectAnswerBean;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBean;
import com.pridarel.swlx.android.mvp.presenter.StudentCourseLearningPresenter;
import com.pridarel.swlx.android.ui.activity.AnalysisReportActivity;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 学生课程学习页面
 */
public class StudentCourseLearningActivity extends MvpActivity<ActivityStudentCourseLearningBinding, StudentCourseLearningContract.Presenter> implements StudentCourseLearningContract.View {

    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place and
     * followed by notifyDataSetChanged; replacing the reference would leave the adapter showing
     * the old list.
     */
    private List<StudentCourseLearningBean.LssonPeriodList> dataList = new ArrayList<>();
    /**
     * Created once in initView; the null check there keeps a repeated initView from building and
     * attaching a second adapter.
     */
    private StudentCourseLearningPaperAdapter mAdpter;

    /**
     * Read from the "classId" extra, and -1 when the extra is absent; sent with every lesson-data
     * request and forwarded to the book and exam screens.
     */
    private int classId;
    /**
     * Read from the "login" SharedPreferences, and 0 when no value is stored; sent with the
     * lesson-data request.
     */
    private int customerId;
    /**
     * Kept as a field, not a local, because the course-book button forwards teacherName and
     * urlImage after initView has returned.
     */
    private String teacherName;
    private String urlImage;
    //可选项数组
    private final String[] optionArray = {"A", "B", "C", "D", "E", "F", "G"};

    /**
     * Starts this screen. initView reads each extra back under the same key, so a key renamed here
     * must also be renamed there.
     */
    public static void launcher(Context conyext, int classId, String classname, String teacherName, String urlImage) {
        Intent intent = new Intent(conyext, StudentCourseLearningActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("classname", classname);
        intent.putExtra("teacherName", teacherName);
        intent.putExtra("urlImage", urlImage);
        conyext.startActivity(intent);

    }

    @NonNull
    @Override
    public StudentCourseLearningContract.Presenter createPresenter() {
        return new StudentCourseLearningPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_course_learning;
    }



    @Override
    protected void initView() {
        customerId = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);
        mViewBinding.layoutTitle.tvTitle.setText("课程学习");
        classId = getIntent().getIntExtra("classId", -1);
        String classname = getIntent().getStringExtra("classname");
        teacherName = getIntent().getStringExtra("teacherName");
        urlImage = getIntent().getStringExtra("urlImage");
        mViewBinding.tvClassName.setText(classname);
        mViewBinding.tvTeacherName.setText(teacherName);
        // The default avatar serves as both the placeholder and the error image.
        BindingUtils.loadImage(mContext, mViewBinding.ivTeacherIcon, urlImage, R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);

        if (mAdpter == null) {
            mAdpter = new StudentCourseLearningPaperAdapter(mContext, R.layout.item_student_class_new_homework, dataList);
            LinearLayoutManager dataManager = new LinearLayoutManager(mContext);
            mViewBinding.rcData.setLayoutManager(dataManager);
            // The adapter shows this view while dataList is empty, such as before the first
            // response or when the class has no lesson periods.
            View dataNoView = getLayoutInflater().inflate(R.layout.item_student_class_new_homework_nodata, mViewBinding.rcData, false);
            mAdpter.setEmptyView(dataNoView);
            mViewBinding.rcData.setAdapter(mAdpter);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from the answer or report
        // screen refreshes progress and the unfinished-exam marker.
        appGetClassLessonDataInfoByClassId();
    }

    /**
     * Each task tap sets this to 1. The exercise-list builder compares it with 2 to decide whether
     * to start at the first exercise instead of the first unanswered one.
     */
    private int mState = 0;
    /**
     * 1 for an unfinished task of type 1 and 2 for any other task type; passed unchanged to the
     * answer screen.
     */
    private int mType;

    /**
     * For task type 1, status 0 loads the exercises for answering, status 1 opens the analysis
     * report, and any other status does nothing. Every other task type loads the exercises
     * whatever its status; for example, type 3 with status 1 still loads them, with mType 2.
     */
    public void OnClickListener(StudentCourseLearningBean.TaskList taskList) {
        if (taskList.getTaskType() == 1) {
            if (taskList.getTaskStatus() == 0) {
                mState = 1;
                mType = 1;
                appGetTaskListByRecordId(taskList.getTaskRecordId());
            } else if (taskList.getTaskStatus() == 1) {
                AnalysisReportActivity.launcher(mContext, taskList.getTaskRecordId());
            }

        } else {
            mState = 1;
            mType = 2;
            appGetTaskListByRecordId(taskList.getTaskRecordId());
        }
    }


    public void OnClickListener2(StudentCourseLearningBean.PictureBookList pictureBookList, int position) {
        // Opens the picture-book details with the book id, a fixed mode value of 2, and the row
        // position.
        StudentHBDetailsHomeActivity.launcher(mContext, pictureBookList.getPictureBookId(), 2, position);
    }

    /**
     * 作业相关
     */
    private void appGetTaskListByRecordId(int taskRecordId) {
        // Step one of the answer flow; appGetTaskListByRecordIdSuccess or
        // appGetTaskListByRecordIdFail closes this dialog.
        showLoadingDialog();
        getPresenter().appGetTaskListByRecordId(mContext, "examDataApi", "app_getTaskListByRecordId", taskRecordId);
    }


    /**
     * 获取对应进度相关
     */
    private void appGetClassLessonDataInfoByClassId() {
        // The result arrives in appGetClassLessonDataInfoByClassIdSuccess, and a failure only
        // closes the dialog.
        showLoadingDialog();
        getPresenter().appGetClassLessonDataInfoByClassId(mContext, "examDataApi", "app_getClassLessonDataInfoByClassId", classId, customerId);
    }

    @Override
    protected void initListener() {
        // The back button closes the screen, the course area opens the book list with the teacher
        // header data, and the exam area opens the exam list for this class.
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewBinding.rlCourse.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                StudentCourseLearningBookActivity.launcher(mContext, classId, teacherName, urlImage);
            }
        });

        mViewBinding.rlExamination.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                StudentExaminationNewActivity.launcher(mContext, classId);
            }
        });
    }

    @Override
    public void appGetClassLessonDataInfoByClassIdSuccess(StudentCourseLearningBean entity) {
        closeLoadingDialog();
        dataList.clear();
        dataList.addAll(entity.getLessonPeriodList());
        mAdpter.notifyDataSetChanged();

        if (entity.getExamUnfinishedCount() > 0) {
            mViewBinding.rlRed.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.rlRed.setVisibility(View.GONE);
        }

        mViewBinding.tvClassTime.setText("已上" + entity.getCompleteLessonPeriod() + "课时");
    }

    @Override
    public void appGetClassLessonDataInfoByClassIdFail() {
        closeLoadingDialog();
    }

    @Override
    public void appGetClassLessonDataInfoByClassIdEnd() {

    }

    /**
     * 获取作业题数据------------------------------------------------------------------
     */
    private List<ExercisesInfobynUidBean.TInfoBean.TAlreadyBean> alreadyList = new ArrayList<>();

    //当前节名称
    private String currentTitleName;
    //当前第几节
    private int currentIndex = -1;
    /**
     * Stays -1 when every exercise already has a saved answer. In that case no details are fetched
     * and the answer screen is not opened.
     */
    private int currentAnswerPage = -1;//需要答题在第几页，即需要答第（currentAnswerPage + 1）题
    /**
     * Holds the audio, font, back and answer-picture URLs gathered as the details arrive; they are
     * downloaded in one batch once the id queue is empty.
     */
    private List<String> downloadPath = new ArrayList<>();

    /**
     * Set when the answer screen is launched so that it opens only once per task load; cleared in
     * appGetTaskListByRecordIdSuccess.
     */
    private boolean answerStart = false;

    @Override
    public void appGetTaskListByRecordIdSuccess(ExercisesInfobynUidBean.TInfoBean tInfo) {
        if (tInfo == null) {
            closeLoadingDialog();
            return;
        }
        currentTitleName = tInfo.getSName();
        currentIndex = tInfo.getNIndex();
        if (alreadyList.size() > 0) {
            alreadyList.clear();
        }
        // Must be -1 before appExercisesListIDSuccess runs, because its search for the first
        // unanswered exercise only assigns the page while it is still -1.
        currentAnswerPage = -1;
        List<ExercisesInfobynUidBean.TInfoBean.TAlreadyBean> tAlreadyBeanList = tInfo.getTAlready();
        if (tAlreadyBeanList != null && tAlreadyBeanList.size() > 0) {
            alreadyList.addAll(tAlreadyBeanList);
        }
        if (downloadPath.size() > 0) {
            downloadPath.clear();
        }
        answerStart = false;

        // This dialog is closed before the exercise requests open their own data dialog, so the
        // two dialogs do not overlap.
        closeLoadingDialog();

        appExercisesListID(tInfo.getSExTopId());
    }

    private void appExercisesListID(String sExTopId) {
        // This data dialog stays up through the whole detail chain and is closed when the chain
        // ends or a step fails.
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

    //获取已答题记录
    private TAlreadyBean getTAlreadyBean(String sExId) {
        TAlreadyBean bean = null;
        if (alreadyList != null && alreadyList.size() > 0) {
            for (TAlreadyBean alreadyBean : alreadyList) {
                if (sExId.equals(alreadyBean.getSExId())) {
                    bean = alreadyBean;
                    break;
                }
            }
        }
        return bean;
    }

    /**
     * Queue of exercise ids still to fetch. appExercisesInfo requests the head, and the head is
     * removed when its response arrives, so only one detail request is in flight at a time.
     */
    private List<String> exercisesIdList = new ArrayList<>();
    /**
     * One bean per exercise, in server order. Detail responses fill the matching bean in place,
     * and the whole list is serialized to JSON for the answer screen.
     */
    private List<ExercisesInfoBean> exercisesInfoList = new ArrayList<>();

    @Override
    public void appExercisesListIDSuccess(AppExercisesListIDBean entity) {
        if (entity == null) {
            closeLoadDataDialog();
            return;
        }
        if (exercisesInfoList.size() > 0) {
            exercisesInfoList.clear();
        }

        if (exercisesIdList.size() > 0) {
            exercisesIdList.clear();
        }

        List<AppExercisesListIDBean.TInfoBean> tInfoList = entity.getTInfo();
        if (tInfoList != null && tInfoList.size() > 0) {
            for (int i = 0; i < tInfoList.size(); i++) {
                // Since currentAnswerPage was reset to -1, the first exercise with no saved record
                // becomes the start page. For example, with 4 exercises and records for positions
                // 0 and 1, the page is 2.
                TAlreadyBean bean = getTAlreadyBean(tInfoList.get(i).getExercisesId());
                if (bean == null && currentAnswerPage == -1) {
                    currentAnswerPage = i;
                    break;
                } else if (mState == 2) {//直接从第一题开始
                    currentAnswerPage = i;
                    break;
                }
            }
            for (int i = 0; i < tInfoList.size(); i++) {
                AppExercisesListIDBean.TInfoBean tInfoBean = tInfoList.get(i);
                TAlreadyBean bean = getTAlreadyBean(tInfoBean.getExercisesId());

                ExercisesInfoBean data = new ExercisesInfoBean();
                data.setnIndex(currentIndex);
                data.setSecondTitle(tInfoBean.getName());
                data.setExercisesId(tInfoBean.getExercisesId());

                if (bean != null) {
                    data.setSelectAnswer(bean.getSAnswer());
                }
                exercisesInfoList.add(data);

                // Nothing is queued when every exercise is answered, so the chain goes straight to
                // the closing branch of appExercisesInfo.
                if (currentAnswerPage == -1 || exercisesIdList.size() >= tInfoList.size()) {
                    continue;
                }

                //前后需要答题显示N道题，共N*2道
                if ((currentAnswerPage - (tInfoList.size())) <= i && i < (currentAnswerPage + tInfoList.size())) {
                    exercisesIdList.add(tInfoBean.getExercisesId());
                }
            }

            // Starts the detail chain even when the queue is empty; appExercisesInfo then skips
            // straight to closing or launching.
            appExercisesInfo();
        } else {
            closeLoadDataDialog();
        }
    }

    private void appExercisesInfo() {
        // While ids remain, this requests the head id, and each detail success calls back into
        // this method. Once the queue is empty, it downloads the collected media if there is any
        // and then opens the answer screen.
        if (exercisesIdList.size() > 0) {
            String exercisesId = exercisesIdList.get(0);
            showLoadDataDialog();
            getPresenter().appExercisesInfo(mContext, "examDataApi", "app_getAppExercisesInfo", exercisesId);
        } else {

            if (downloadPath != null && downloadPath.size() > 0) {
                // The launch waits for completed(); closing the dialog is posted to the UI thread
                // from inside the callback.
                BindingUtils.downloadFileData(mContext, downloadPath, new OnDownLoadListener() {
                    @Override
                    public void completed() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadDataDialog();
                            }
                        });

                        // Stops a second launch, and skips the launch entirely when every exercise
                        // was already answered.
                        if (!answerStart && currentAnswerPage != -1) {
                            answerStart = true;
                            String json = "";
                            if (exercisesInfoList.size() > 0) {
                                Gson gson = GsonUtil.buildGson();
                                json = gson.toJson(exercisesInfoList);
                            }

                            // A page other than -1 implies at least one exercise was listed, so
                            // the JSON holds the full bean list here.
                            StudentAnswerDetailsActivity.launcherNew(mContext, json, currentTitleName, currentIndex, currentAnswerPage, 1, 0, mType);
                        }
                    }
                });
            } else {
                // With no media to fetch, this does the same close-and-launch as the download
                // callback, without waiting.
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
                        Gson gson = GsonUtil.buildGson();
                        json = gson.toJson(exercisesInfoList);
                    }
                    StudentAnswerDetailsActivity.launcherNew(mContext, json, currentTitleName, currentIndex, currentAnswerPage, 1, 0, mType);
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
    public void appExercisesInfoSuccess(AppExercisesInfoBean entity) {
        // Every detail response goes through getAppExercisesInfoBeanList.
        getAppExercisesInfoBeanList(entity, 0);
    }

    //获取对应题目的下标
    private int getInfoIndex(String lessonId) {
        // Returns the position in exercisesInfoList of the bean whose exercisesId equals the
        // argument, or -1 when no bean matches.
        int index = -1;
        if (exercisesInfoList.size() > 0) {
            for (int i = 0; i < exercisesInfoList.size(); i++) {
                if (exercisesInfoList.get(i).getExercisesId().equals(lessonId)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Step four for one exercise: removes the head id from the queue, finds its bean, and fills
     * the bean from the detail according to nErcisesType. It then collects media URLs and moves
     * the chain on.
     */
    private void getAppExercisesInfoBeanList(AppExercisesInfoBean entity, int index) {
        //获取对应的下标
        int infoIndex = -1;
        // The head is removed before the null checks, so a null response still uses up its id.
        // Those early returns skip appExercisesInfo, so the chain stops there with the dialog
        // closed.
        if (exercisesIdList.size() > 0) {
            String exercisesId = exercisesIdList.get(0);
            infoIndex = getInfoIndex(exercisesId);
            exercisesIdList.remove(0);
        }

        if (entity == null) {
            closeLoadDataDialog();
            return;
        }
        AppExercisesInfoBean.TInfoBean tInfo = entity.getTInfo();

        if (tInfo == null) {
            closeLoadDataDialog();
            return;
        }

        ExercisesInfoBean exercisesInfoBean;
        // Filling the existing bean keeps the selectAnswer copied in step three. A new bean is
        // made only when the id is not in the list, and it is appended at the end.
        if (infoIndex != -1) {
            exercisesInfoBean = exercisesInfoList.get(infoIndex);
        } else {
            exercisesInfoBean = new ExercisesInfoBean();
        }

        List<AppExercisesInfoBean.TInfoBean.TAnswerBean> tAnswerList = tInfo.getTAnswer();
        List<AppExercisesInfoBean.TJieXiBean> tJieXiList = tInfo.getTJieXi();

        // With an empty type, the bean gets no content and contributes no media, but the chain
        // still continues.
        if (!TextUtils.isEmpty(tInfo.getNErcisesType())) {
            exercisesInfoBean.setErcisesType(tInfo.getNErcisesType());
            if (tJieXiList != null && tJieXiList.size() > 0) {
                List<ExercisesJiXIBean> jixiList = new ArrayList<>();
                for (AppExercisesInfoBean.TJieXiBean tJieXiBean : tJieXiList) {
                    ExercisesJiXIBean jiXiBean = new ExercisesJiXIBean();
                    jiXiBean.setEaType(tJieXiBean.getEaType());
                    jiXiBean.setExample(tJieXiBean.getExample());
                    jiXiBean.setPhoneticSymbol(tJieXiBean.getPhoneticSymbol());
                    jixiList.add(jiXiBean);
                }
                exercisesInfoBean.setJixiList(jixiList);
            }
            int type;
            // Maps the type codes to branch numbers. A code other than 1, 2, 5, 6, 7 or 8 gives
            // -1, which matches no branch, so only the explanation list is set.
            switch (tInfo.getNErcisesType()) {
                case "1":
                    type = 0;
                    break;
                case "2":
                    type = 1;
                    break;
                case "5":
                    type = 2;
                    break;
                case "6":
                    type = 3;
                    break;
                case "7":
                    type = 4;
                    break;
                case "8":
                    type = 5;
                    break;
                default:
                    type = -1;
                    break;
            }
            List<ExercisesAnswerBean> answerList;
            switch (type) {
                case 0://题型 "1"
                    exercisesInfoBean.setFont(tInfo.getFont());
                    exercisesInfoBean.setAudio(tInfo.getAudio());
                    exercisesInfoBean.setBack(tInfo.getBack());
                    break;
                case 1: {//题型 "2"，选项随机排序
                    String content = "";
                    exercisesInfoBean.setArticle(tInfo.getSArticle());
                    if (!TextUtils.isEmpty(tInfo.getQuestion())) {
                        exercisesInfoBean.setQuestion(tInfo.getQuestion());
                    }
                    if (!TextUtils.isEmpty(tInfo.getContent())) {
                        exercisesInfoBean.setContent(tInfo.getContent());
                    }

                    List<String> checkedList = new ArrayList<>();
                    // Appends the correct answers in ascending orderNum from 0 to size, separated
                    // by spaces, and counts them in answeCount. For example, "cat" correct with
                    // order 2, "dog" wrong, and "sun" correct with order 1 give "sun cat" and 2.
                    // Correct answers with an orderNum outside 0..size are not included.
                    if (tAnswerList != null && tAnswerList.size() > 0) {
                        int size = tAnswerList.size();
                        int answeCount = 0;
                        for (int i = 0; i <= size; i++) {
                            for (int j = 0; j < size; j++) {
                                AppExercisesInfoBean.TInfoBean.TAnswerBean bean = tAnswerList.get(j);
                                if (bean.getIsRight() == 1) {
                                    if (i == bean.getOrderNum()) {
                                        content = content + (TextUtils.isEmpty(content) ? bean.getAnswer() : (" " + bean.getAnswer()));
                                        answeCount++;
                                    }
                                }
                            }
                        }
                        exercisesInfoBean.setRightAnswer(content);

                        List<ExercisesAnswerBean> answerBeanList = new ArrayList<>();
                        List<ExercisesSelectAnswerBean> seleceList = new ArrayList<>();

                        List<String> selectList = new ArrayList<>();
                        // The saved answer is split on spaces, otherwise on commas, otherwise
                        // taken whole. checkedList keeps at most answeCount pieces, except in the
                        // whole-value case, while selectList keeps every piece; for example,
                        // "sun,cat" gives ["sun","cat"] for both lists.
                        if (!TextUtils.isEmpty(exercisesInfoBean.getSelectAnswer())) {
                            if (exercisesInfoBean.getSelectAnswer().contains(" ")) {
                                String[] strings = exercisesInfoBean.getSelectAnswer().split(" ");
                                for (String s : strings) {
                                    selectList.add(s);
                                    if (checkedList.size() < answeCount) {
                                        checkedList.add(s);
                                    }
                                }
                            } else if (exercisesInfoBean.getSelectAnswer().contains(",")) {
                                String[] strings = exercisesInfoBean.getSelectAnswer().split(",");
                                for (String s : strings) {
                                    selectList.add(s);
                                    if (checkedList.size() < answeCount) {
                                        checkedList.add(s);
                                    }
                                }
                            } else {
                                checkedList.add(exercisesInfoBean.getSelectAnswer());
                                selectList.add(exercisesInfoBean.getSelectAnswer());
                            }

                        }
                        // Each pass draws a random remaining answer and removes it from
                        // tAnswerList, so the options come out shuffled and the response's answer
                        // list ends up empty. The first answeCount passes also create the input
                        // slots, filled by position from selectList.
                        for (int i = 0; i < size; i++) {
                            if (i < answeCount) {
                                ExercisesSelectAnswerBean answerBean = new ExercisesSelectAnswerBean();
                                answerBean.setIndex(i);
                                if (selectList.size() > 0 && selectList.size() > i) {
                                    answerBean.setAnswer(selectList.get(i));
                                }
                                seleceList.add(answerBean);
                            }

                            ExercisesAnswerBean answerBean = new ExercisesAnswerBean();
                            int tIndex = new Random().nextInt(tAnswerList.size());
                            AppExercisesInfoBean.TInfoBean.TAnswerBean tAnswerBean = tAnswerList.get(tIndex);
                            answerBean.setAnswer(tAnswerBean.getAnswer());
                            answerBean.setIsRight(tAnswerBean.getIsRight());
                            answerBean.setOrderNum(tAnswerBean.getOrderNum());
                            answerBean.setPicId(tAnswerBean.getPicId());
                            answerBean.setsPic(tAnswerBean.getsPic());
                            // An option is marked selected when its text matches one of the saved
                            // pieces kept in checkedList.
                            answerBean.setSelect(checkedList.contains(tAnswerBean.getAnswer()));
                            answerBeanList.add(answerBean);

                            tAnswerList.remove(tIndex);
                        }
                        exercisesInfoBean.setSelectAnserList(seleceList);
                        exercisesInfoBean.setAnswerList(answerBeanList);
                    }
                    break;
                }
                case 2://题型 "5"
                    exercisesInfoBean.setAudio(tInfo.getAudio());
                    exercisesInfoBean.setFont(tInfo.getFont());
                    exercisesInfoBean.setBack(tInfo.getBack());
                    //把换行换成空格
                    exercisesInfoBean.setQuestion(tInfo.getQuestion().replaceAll("\n", " "));
                    break;
                case 3://题型 "6"
                    exercisesInfoBean.setArticle(tInfo.getSArticle());
                    exercisesInfoBean.setQuestion(tInfo.getQuestion());
                    // Options keep the order of the response and get no letter labels.
                    answerList = new ArrayList<>();
                    if (tAnswerList != null && tAnswerList.size() > 0) {
                        for (AppExercisesInfoBean.TInfoBean.TAnswerBean tAnswerBean : tAnswerList) {

                            ExercisesAnswerBean answerBean = new ExercisesAnswerBean();
                            answerBean.setAnswer(tAnswerBean.getAnswer());
                            answerBean.setIsRight(tAnswerBean.getIsRight());
                            answerBean.setOrderNum(tAnswerBean.getOrderNum());
                            answerBean.setPicId(tAnswerBean.getPicId());
                            answerBean.setsPic(tAnswerBean.getsPic());
                            answerList.add(answerBean);
                        }
                        exercisesInfoBean.setAnswerList(answerList);
                    }
                    break;
                case 4://题型 "7"，按 orderNum 排列选项
                    exercisesInfoBean.setAudio(tInfo.getAudio());
                    exercisesInfoBean.setFont(tInfo.getFont());
                    exercisesInfoBean.setBack(tInfo.getBack());
                    exercisesInfoBean.setContent(tInfo.getContent());
                    if (tAnswerList != null && tAnswerList.size() > 0) {
                        answerList = new ArrayList<>();
                        int size = tAnswerList.size();
                        // Picks answers in ascending orderNum from 0 to size and labels each one
                        // from optionArray by its output position. For example, orderNums 2, 0, 1
                        // come out as 0 = A, 1 = B, 2 = C. Answers that share an orderNum are all
                        // kept, and those outside the range are dropped.
                        for (int i = 0; i <= size; i++) {
                            for (AppExercisesInfoBean.TInfoBean.TAnswerBean tAnswerBean : tAnswerList) {
                                if (i == tAnswerBean.getOrderNum()) {
                                    ExercisesAnswerBean answerBean = new ExercisesAnswerBean();
                                    answerBean.setOption(optionArray[answerList.size()]);
                                    // Each added option overwrites picType, so it ends up matching
                                    // whether the last option added has a picture.
                                    if (!TextUtils.isEmpty(tAnswerBean.getsPic())) {
                                        exercisesInfoBean.setPicType(true);
                                    } else {
                                        exercisesInfoBean.setPicType(false);
                                    }
                                    answerBean.setAnswer(tAnswerBean.getAnswer());
                                    answerBean.setIsRight(tAnswerBean.getIsRight());
                                    answerBean.setOrderNum(tAnswerBean.getOrderNum());
                                    answerBean.setPicId(tAnswerBean.getPicId());
                                    answerBean.setsPic(tAnswerBean.getsPic());
                                    answerList.add(answerBean);
                                }
                            }
                        }
                        exercisesInfoBean.setAnswerList(answerList);
                    }
                    break;
                case 5: {//题型 "8"，选项随机排序
                    // Builds the same shuffled options and answer slots as type "2", except that
                    // the question and content are set even when they are empty.
                    String content = "";
                    exercisesInfoBean.setArticle(tInfo.getSArticle());
                    exercisesInfoBean.setQuestion(tInfo.getQuestion());
                    exercisesInfoBean.setContent(tInfo.getContent());

                    List<String> checkedList = new ArrayList<>();
                    if (tAnswerList != null && tAnswerList.size() > 0) {
                        int size = tAnswerList.size();
                        int answeCount = 0;
                        for (int i = 0; i <= size; i++) {
                            for (int j = 0; j < size; j++) {
                                AppExercisesInfoBean.TInfoBean.TAnswerBean bean = tAnswerList.get(j);
                                if (bean.getIsRight() == 1) {
                                    if (i == bean.getOrderNum()) {
                                        content = content + (TextUtils.isEmpty(content) ? bean.getAnswer() : (" " + bean.getAnswer()));
                                        answeCount++;
                                    }
                                }
                            }
                        }
                        exercisesInfoBean.setRightAnswer(content);

                        List<ExercisesAnswerBean> answerBeanList = new ArrayList<>();
                        List<ExercisesSelectAnswerBean> seleceList = new ArrayList<>();

                        List<String> selectList = new ArrayList<>();
                        if (!TextUtils.isEmpty(exercisesInfoBean.getSelectAnswer())) {
                            if (exercisesInfoBean.getSelectAnswer().contains(" ")) {
                                String[] strings = exercisesInfoBean.getSelectAnswer().split(" ");
                                for (String s : strings) {
                                    selectList.add(s);
                                    if (checkedList.size() < answeCount) {
                                        checkedList.add(s);
                                    }
                                }
                            } else if (exercisesInfoBean.getSelectAnswer().contains(",")) {
                                String[] strings = exercisesInfoBean.getSelectAnswer().split(",");
                                for (String s : strings) {
                                    selectList.add(s);
                                    if (checkedList.size() < answeCount) {
                                        checkedList.add(s);
                                    }
                                }
                            } else {
                                checkedList.add(exercisesInfoBean.getSelectAnswer());
                                selectList.add(exercisesInfoBean.getSelectAnswer());
                            }

                        }
                        for (int i = 0; i < size; i++) {
                            if (i < answeCount) {
                                ExercisesSelectAnswerBean answerBean = new ExercisesSelectAnswerBean();
                                answerBean.setIndex(i);
                                if (selectList.size() > 0 && selectList.size() > i) {
                                    answerBean.setAnswer(selectList.get(i));
                                }
                                seleceList.add(answerBean);
                            }

                            ExercisesAnswerBean answerBean = new ExercisesAnswerBean();
                            int tIndex = new Random().nextInt(tAnswerList.size());
                            AppExercisesInfoBean.TInfoBean.TAnswerBean tAnswerBean = tAnswerList.get(tIndex);
                            answerBean.setAnswer(tAnswerBean.getAnswer());
                            answerBean.setIsRight(tAnswerBean.getIsRight());
                            answerBean.setOrderNum(tAnswerBean.getOrderNum());
                            answerBean.setPicId(tAnswerBean.getPicId());
                            answerBean.setsPic(tAnswerBean.getsPic());
                            answerBean.setSelect(checkedList.contains(tAnswerBean.getAnswer()));
                            answerBeanList.add(answerBean);

                            tAnswerList.remove(tIndex);
                        }
                        exercisesInfoBean.setSelectAnserList(seleceList);
                        exercisesInfoBean.setAnswerList(answerBeanList);
                    }
                    break;
                }
            }

            // Only non-empty URLs are queued for download; the same URL can be added more than
            // once.
            if (!TextUtils.isEmpty(exercisesInfoBean.getAudio())) {
                downloadPath.add(exercisesInfoBean.getAudio());
            }

            if (!TextUtils.isEmpty(exercisesInfoBean.getFont())) {
                downloadPath.add(exercisesInfoBean.getFont());
            }

            if (!TextUtils.isEmpty(exercisesInfoBean.getBack())) {
                downloadPath.add(exercisesInfoBean.getBack());
            }

            // Covers the option lists built for types "2", "6", "7" and "8", including an existing
            // list already on the bean.
            answerList = exercisesInfoBean.getAnswerList();

            if (answerList != null && answerList.size() > 0) {
                for (ExercisesAnswerBean answerBean : answerList) {
                    if (!TextUtils.isEmpty(answerBean.getsPic())) {
                        downloadPath.add(answerBean.getsPic());
                    }
                }
            }
        }

        if (infoIndex == -1) {
            // A bean that was not found in step three is added here so that it still reaches the
            // answer screen.
            exercisesInfoList.add(exercisesInfoBean);
        }
        // Moves the chain on: the next id is requested, or, if the queue is empty, the download
        // and launch step runs.
        appExercisesInfo();
    }

    @Override
    public void appExercisesInfoFail() {
        // A failed detail request closes the dialog and ends the chain, so the answer screen is
        // not opened for this load.
        closeLoadDataDialog();
    }

    @Override
    public void appExercisesInfoEnd() {

    }


}
