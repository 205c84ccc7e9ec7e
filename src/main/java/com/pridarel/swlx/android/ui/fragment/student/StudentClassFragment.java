/*
 * Shows a logged-in student's classes and, for the selected class, three horizontal lists:
 * exercise sets, exam papers and cloud-classroom packages. Each list is loaded through the
 * presenter, and the result comes back through the contract's Success, Fail and End callbacks. The
 * class-list response picks a class and then fires the three list requests, and the dropdown and
 * onResume repeat this for the class saved in SpUtil. Tapping an exercise set or exam paper starts
 * a chain: fetch its question ids, fetch each question's detail one at a time from a queue, gather
 * media URLs, download them, then open the answer screen with the questions as JSON. Both chains
 * share the same question lists, download list and paging fields, and each tap resets them.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.CloudClassroomAdapter;
import com.pridarel.swlx.android.adapter.ExaminationPaperAdapter;
import com.pridarel.swlx.android.adapter.ExercisesAdapter;
import com.pridarel.swlx.android.adapter.HomeworkAdapter;
import com.pridarel.swlx.android.adapter.StudentClassAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentStudentClassBinding;
import com.pridarel.swlx.android.interfaces.OnDownLoadListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentExercisesContract;
import com.pridarel.swlx.android.mvp.model.AppClassBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.CloudClassroomBean;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfobynUidBean;
import com.pridarel.swlx.android.mvp.model.ExercisesJiXIBean;
import com.pridarel.swlx.android.mvp.model.ExercisesSelectAnswerBean;
import com.pridarel.swlx.android.mvp.model.TheTestListBean;
import com.pridarel.swlx.android.mvp.presenter.StudentExercisesPresenter;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.ui.activity.AnalysisReportActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentAnalysisReportActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentAnswerDetailsActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentAnswerKaoShiDetailsActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentExaminationPaperActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentJoinClassActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentMyMessageActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentSigninActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentWorkRecordActivity;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the presenter's view: every request sent here through getPresenter() reports back
 * through one of the overridden callbacks below.
 */
public class StudentClassFragment extends MvpFragment<FragmentStudentClassBinding, StudentExercisesContract.Presenter> implements
        StudentExercisesContract.View {

    private CloudClassroomAdapter cloudClassroomAdapter;
    private ExercisesAdapter exercisesAdapter;
    private HomeworkAdapter homeworkAdapter;
    private ExaminationPaperAdapter examinationPaperAdapter;
    /**
     * Id of the selected class. It is set from the first class on the first class-list load, from
     * SpUtil on later loads, or from a dropdown pick. It is sent with the exam and cloud-classroom
     * requests, and as a string with the exercise request.
     */
    private int classId;
    private final int IN_PROGRESS = 1;
    private int currentSelected = IN_PROGRESS;
    private final String apiGroup = "examDataApi";
    private final String api = "app_exercisesInfobynUid";
    /**
     * Organisation code sent with the exercise-set request; it is chosen once in initView.
     */
    private String sOrg;
    private String externalClassId = "100675";
    private String mobile = "10000000000";
    /**
     * Kept across reloads: a response with an empty name leaves the previous value in place, and
     * the value is passed to the homework adapter on each refresh.
     */
    private String teacherName;
    /**
     * Read from the "login" preferences, 0 when absent, and sent with every list request.
     */
    private int customerId;

    /**
     * Replaced by each class-list response rather than refilled. This works because the dropdown
     * builds a new adapter from the current object each time it opens.
     */
    private List<AppClassBean> dataList = new ArrayList<>();
    private List<ExercisesInfobynUidBean.TInfoBean> exercisesList = new ArrayList<>();
    private List<ExercisesInfobynUidBean.TInfoBean> inProgressList = new ArrayList<>();
    /**
     * Backing list of homeworkAdapter. Responses clear and refill this same object so that the
     * adapter sees the new items.
     */
    private List<ExercisesInfobynUidBean.TInfoBean> completedList = new ArrayList<>();
    /**
     * Saved answers of the exercise set tapped last, matched by exercise id in getTAlreadyBean.
     */
    private List<ExercisesInfobynUidBean.TInfoBean.TAlreadyBean> alreadyList = new ArrayList<>();
    /**
     * Title of the tapped set or paper, passed to the answer screen.
     */
    private String currentTitleName;
    /**
     * nIndex of the tapped set or paper. It is copied into every question bean and passed to the
     * answer screen.
     */
    private int currentIndex = -1;
    /**
     * Backing list of cloudClassroomAdapter, refilled in place like completedList.
     */
    private List<CloudClassroomBean> dataAddList = new ArrayList<>();
    /**
     * Option letters for type "7" questions, handed out by display position, so the first seven
     * options placed get A to G.
     */
    private final String[] optionArray = new String[]{"A", "B", "C", "D", "E", "F", "G"};
    /**
     * True until the first class-list response. It decides whether the first class or the saved
     * class is selected, and it lets onResume reload only after that first load.
     */
    private boolean isFirst = true;
    /**
     * Zero-based question the answer screen opens at. The value -1 means no question was chosen,
     * and with -1 the screen is not launched.
     */
    private int currentAnswerPage = -1;
    /**
     * Set once the answer screen has been launched for the current tap, so a later completion of
     * the same chain does not launch it again; each tap clears it.
     */
    private boolean answerStart;
    /**
     * Media URLs gathered from every question of the current tap, downloaded in one batch just
     * before launch.
     */
    private List<String> downloadPath = new ArrayList<>();
    /**
     * Queue of question ids still to fetch. The head is requested, and it is removed when its
     * detail response arrives.
     */
    private List<String> exercisesIdList = new ArrayList<>();
    /**
     * One bean per question in list order, first filled from the id list and then completed with
     * the fetched details; it is serialised to JSON for the answer screen.
     */
    private List<ExercisesInfoBean> exercisesInfoList = new ArrayList<>();
    private final int requestCount = 2;
    /**
     * Backing list of examinationPaperAdapter, refilled in place.
     */
    private List<TheTestListBean.TInfoBean> dataListsj = new ArrayList<>();
    /**
     * Saved answers of the exam paper tapped last, matched in getTAlreadyBeanKaoShi.
     */
    private List<TheTestListBean.TInfoBean.TAlreadyBean> alreadyKaoshiList = new ArrayList<>();
    /**
     * Tap type (1 or 2) of the last exercise or exam tap. Type 2 makes the chain start at question
     * 0, and the value is passed on to the exam answer screen.
     */
    private int mState=-1;
    /**
     * sGap of the tapped exam paper, passed to the exam answer screen.
     */
    private int currentTime;

    public static Fragment newInstance() {
        return new StudentClassFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_student_class;
    }

    /**
     * Sends the class-list request first, then sets up the three horizontal lists. Each adapter,
     * its empty view and its click listener are built only while the field is still null, so one
     * fragment instance keeps the same adapters.
     */
    @Override
    protected void initView() {

        // A public build takes the organisation saved in SpUtil; otherwise the fixed value from
        // UrlConfig is used.
        if (UrlConfig.versionPublic) {
            sOrg = SpUtil.getSelectStudentOrg();
        } else {
            sOrg = UrlConfig.sOrg;
        }
        SharedPreferences sp = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        customerId = sp.getInt("customerId", 0);
        // Starts the chain in appClassSuccess that selects a class and loads its three lists.
        classData(customerId); //自己班级列表
        if (homeworkAdapter == null) {
            LinearLayoutManager layout = new LinearLayoutManager(mContext);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            mViewBinding.recyclerViewHomework.setLayoutManager(layout);
            homeworkAdapter = new HomeworkAdapter(R.layout.item_public_class, completedList);
            View inflate = getLayoutInflater().inflate(R.layout.item_public_class_nodata, mViewBinding.recyclerViewHomework, false);
            // The adapter shows this view while completedList is empty.
            homeworkAdapter.setEmptyView(inflate);
            mViewBinding.recyclerViewHomework.setAdapter(homeworkAdapter);
            homeworkAdapter.setOnHomeworkClickListener(new HomeworkAdapter.OnHomeworkClickListener() {
                @Override
                public void onHomeworkClickListener(int position, int type) {

                    // Types 1 and 2 open the questions of this set. The tap type is kept in
                    // mState, where it later decides the starting question.
                    if (type == 1 || type == 2) {
                        // Ignores a position outside the current list.
                        if (completedList.size() <= position) {
                            return;
                        }
                        mState=type;
                        //获取练习id集合:exercisesId
                        ExercisesInfobynUidBean.TInfoBean tInfoBean = completedList.get(position);
                        currentTitleName = tInfoBean.getSName();
                        currentIndex = tInfoBean.getNIndex();
                        // Resets the per-tap state: this set's saved answers replace the previous
                        // set's, the start page goes back to -1, gathered downloads are dropped
                        // and launching is re-armed.
                        if (alreadyList.size() > 0) {
                            alreadyList.clear();
                        }
                        currentAnswerPage = -1;
                        List<ExercisesInfobynUidBean.TInfoBean.TAlreadyBean> tAlready = tInfoBean.getTAlready();
                        if (tAlready != null && tAlready.size() > 0) {
                            alreadyList.addAll(tAlready);
                        }

                        if (downloadPath.size() > 0) {
                            downloadPath.clear();
                        }
                        answerStart = false;
                        String sExTopId = tInfoBean.getSExTopId();
                        // Asks for the set's question ids; appExercisesListIDSuccess continues the
                        // chain.
                        appExercisesListID(sExTopId);
                    } else if (type == 3) {
                        //点击进入学生分析报告
                        ExercisesInfobynUidBean.TInfoBean tInfoBean = completedList.get(position);
                        // Type 3 opens the analysis report for this set's nIndex, and type 4 opens
                        // the answer record.
                        AnalysisReportActivity.launcher(mContext, tInfoBean.getNIndex());
                    } else if (type == 4) {
                        //点击进入答题记录
                        StudentWorkRecordActivity.launcher(mContext);
                    }
                }
            });
        }

        if (examinationPaperAdapter == null) {
            LinearLayoutManager layout = new LinearLayoutManager(mContext);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            mViewBinding.recyclerViewExaminationpaper.setLayoutManager(layout);
            examinationPaperAdapter = new ExaminationPaperAdapter(R.layout.item_class_sjuan, dataListsj);
            View inflate = getLayoutInflater().inflate(R.layout.item_class_sjuan_nodata, mViewBinding.recyclerViewExaminationpaper, false);
            examinationPaperAdapter.setEmptyView(inflate);
            mViewBinding.recyclerViewExaminationpaper.setAdapter(examinationPaperAdapter);
            examinationPaperAdapter.setOnExaminationPaperClickListener(new ExaminationPaperAdapter.OnExaminationPaperClickListener() {
                @Override
                public void OnExaminationPaperClickListener(int position, int type) {

                    // Same per-tap reset as the homework list, but it uses the exam's saved
                    // answers and also keeps the paper's sGap as the time for the exam answer
                    // screen.
                    if (type == 1 || type == 2) {
                        if (dataListsj.size() <= position) {
                            return;
                        }
                        mState=type;
                        //获取试卷id集合:exercisesId
                        TheTestListBean.TInfoBean tInfoBean = dataListsj.get(position);
                        currentTitleName = tInfoBean.getSName();
                        currentTime = tInfoBean.getsGap();
                        currentIndex = tInfoBean.getNIndex();
                        if (alreadyKaoshiList.size() > 0) {
                            alreadyKaoshiList.clear();
                        }
                        currentAnswerPage = -1;
                        List<TheTestListBean.TInfoBean.TAlreadyBean> tAlready = tInfoBean.getTAlready();
                        if (tAlready != null && tAlready.size() > 0) {
                            alreadyKaoshiList.addAll(tAlready);
                        }

                        if (downloadPath.size() > 0) {
                            downloadPath.clear();
                        }
                        answerStart = false;
                        String sExTopId = tInfoBean.getSExTopId();
                        // The chain continues in appKaoShiQuestionListIDSuccess.
                        appKaoShiQuestionListID(sExTopId);
                    } else if (type == 3) {
                        //点击进入学生分析报告
                        TheTestListBean.TInfoBean tInfoBean = dataListsj.get(position);
                        StudentAnalysisReportActivity.launcher(mContext, tInfoBean.getNIndex());

                    }
                }
            });
        }

        if (cloudClassroomAdapter == null) {
            LinearLayoutManager layout = new LinearLayoutManager(mContext);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            mViewBinding.recyclerViewYunketang.setLayoutManager(layout);
            cloudClassroomAdapter = new CloudClassroomAdapter(R.layout.item_class_ykt, dataAddList);
            View inflate = getLayoutInflater().inflate(R.layout.item_class_ykt_nodata, mViewBinding.recyclerViewYunketang, false);
            cloudClassroomAdapter.setEmptyView(inflate);
            mViewBinding.recyclerViewYunketang.setAdapter(cloudClassroomAdapter);
            //点击进入云课堂
            cloudClassroomAdapter.setOnClickListenerYkt(new CloudClassroomAdapter.OnClickListenerYkt() {
                @Override
                public void callback(int viewId, CloudClassroomBean dataBean) {
                    // viewId 1 opens the package's papers by id and name; viewId 2 opens the
                    // answer record.
                    if (viewId == 1) {
                        Intent intent = new Intent(getActivity(), StudentExaminationPaperActivity.class);
                        intent.putExtra("courseId", dataBean.getId());
                        intent.putExtra("titleName", dataBean.getName());
                        StudentExaminationPaperActivity.launcher(mContext, dataBean.getId(), dataBean.getName());
                    }
                    if (viewId == 2) {//跳转到答题记录
                        StudentWorkRecordActivity.launcher(mContext);
                    }
                }
            });
        }
    }

    /**
     * The top-bar actions open other screens, and the class header opens the dropdown class
     * picker.
     */
    @Override
    protected void initListener() {
        mViewBinding.textViewJrclass.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                StudentJoinClassActivity.launcher(mContext);
            }
        });
        mViewBinding.tvQiandao.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                StudentSigninActivity.launcher(mContext);
            }
        });
        mViewBinding.tvMessage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 我的消息点击
                StudentMyMessageActivity.launcher(mContext);
            }
        });
        mViewBinding.relayoutClass.setOnClickListener(new View.OnClickListener() { //下拉点击
            @Override
            public void onClick(View v) {
                dropDownPop();
            }
        });
    }

    @NonNull
    @Override
    public StudentExercisesContract.Presenter createPresenter() {
        return new StudentExercisesPresenter();
    }

    /**
     * Requests the exercise sets of the selected class for this customer; the result arrives in
     * exercisesInfobynUidSuccess.
     */
    private void exercisesInfobynUid() {
        showLoadingDialog();
        Log.i("class", "nclass" + SpUtil.getSelectStudentClassIndex() + "nuid" + SpUtil.getStudentUid());
        getPresenter().exercisesInfobynUid(mContext, apiGroup, api, sOrg, classId + "", customerId + "");
    }

    /**
     * Rebuilds completedList in place from the response, in server order. inProgressList and
     * exercisesList are cleared and refilled along the way, so all three lists end up with the
     * same items.
     */
    @Override
    public void exercisesInfobynUidSuccess(ExercisesInfobynUidBean result) {
        closeLoadingDialog();
        // A null response leaves all three lists as they were, apart from the closed dialog.
        if (result == null) {
            return;
        }
        if (!TextUtils.isEmpty(result.getsName())) {
            teacherName = result.getsName();
        }
        if (inProgressList.size() > 0) {
            inProgressList.clear();
        }

        if (exercisesList.size() > 0) {
            exercisesList.clear();
        }

        if (completedList.size() > 0) {
            completedList.clear();
        }


        List<ExercisesInfobynUidBean.TInfoBean> tInfo = result.getTInfo();
        if (tInfo != null && tInfo.size() > 0) {
            for (ExercisesInfobynUidBean.TInfoBean info : tInfo) {
                inProgressList.add(info);
            }

            exercisesList.addAll(inProgressList);
        }

        for (int i = 0; i < exercisesList.size(); i++) {
            ExercisesInfobynUidBean.TInfoBean info = exercisesList.get(i);
            completedList.add(info);
        }

        // The adapter already holds completedList, so refreshing it with the teacher name is
        // enough to show the new items.
        if (homeworkAdapter != null) {

            homeworkAdapter.refreshData(teacherName);
        }
    }

    /**
     * On failure only inProgressList is cleared. completedList, which the adapter shows, keeps its
     * previous items.
     */
    @Override
    public void exercisesInfobynUidFail() {
        closeLoadingDialog();
        if (inProgressList.size() > 0) {
            inProgressList.clear();
        }
    }

    @Override
    public void exercisesInfobynUidEnd() {
        closeLoadingDialog();

    }


    /**
     * First step of the exercise chain: fetch the question id list of the tapped set. The data
     * dialog opened here is closed by the last step or by any failure callback.
     */
    private void appExercisesListID(String sExTopId) {
        showLoadDataDialog();
        Log.i("niddddd", "" + sExTopId);
        getPresenter().appExercisesListID(mContext, apiGroup, "app_getAppExercisesInfoList", sExTopId);
    }

    private void appKaoShiQuestionListID(String sExTopId) {
        showLoadDataDialog();
        getPresenter().appKaoShiQuestionListID(mContext, apiGroup, "app_getQuestionListByExampaperId", sExTopId);
    }

    /**
     * Builds exercisesInfoList and the fetch queue from the set's question ids, picks the start
     * page, then starts the detail requests. A missing or empty id list only closes the dialog.
     */
    @Override
    public void appExercisesListIDSuccess(AppExercisesListIDBean result) {
        if (result == null) {
            closeLoadDataDialog();
            return;
        }
        // Clearing both lists keeps questions from an earlier tap out of this one.
        if (exercisesInfoList.size() > 0) {
            exercisesInfoList.clear();
        }
        if (exercisesIdList.size() > 0) {
            exercisesIdList.clear();
        }
        List<AppExercisesListIDBean.TInfoBean> tInfo = result.getTInfo();
        if (tInfo != null && tInfo.size() > 0) {

            // Chooses the start page. With mState 1 it is the first question without a saved
            // answer: for example, saved answers for questions 0 and 1 out of four give page 2.
            // With mState 2 the loop stops at index 0 whether or not that question was answered.
            // If mState is 1 and every question has a saved answer, the page stays -1.
            for (int i = 0; i < tInfo.size(); i++) {
                String exercisesId = tInfo.get(i).getExercisesId();
                ExercisesInfobynUidBean.TInfoBean.TAlreadyBean tAlreadyBean = getTAlreadyBean(exercisesId);
                if (tAlreadyBean == null && currentAnswerPage == -1) {
                    currentAnswerPage = i;
                    break;

                }else if(mState == 2){
                    currentAnswerPage = i;
                    break;
                }
            }

            // Adds one bean per question, carrying its title, its id, the set's nIndex and any
            // saved answer as the preselected answer.
            for (int i=0;i<tInfo.size();i++) {
                AppExercisesListIDBean.TInfoBean tInfoBean = tInfo.get(i);
                String exercisesId = tInfoBean.getExercisesId();
                ExercisesInfobynUidBean.TInfoBean.TAlreadyBean tAlreadyBean = getTAlreadyBean(exercisesId);
                ExercisesInfoBean infoBean = new ExercisesInfoBean();
                infoBean.setnIndex(currentIndex);
                infoBean.setSecondTitle(tInfoBean.getName());
                infoBean.setExercisesId(tInfoBean.getExercisesId());
                if (tAlreadyBean != null) {
                    String sAnswer = tAlreadyBean.getSAnswer();
                    infoBean.setSelectAnswer(sAnswer);
                }
                exercisesInfoList.add(infoBean);
                // When a start page was found, every id is queued, because the three checks below
                // hold for each index of this loop. The queue starts empty, currentAnswerPage
                // minus i never exceeds the list size, and i is always below currentAnswerPage
                // plus the size. With page -1 nothing is queued, so appExercisesInfo goes straight
                // to its finishing branch and does not launch.
                if (currentAnswerPage != -1) {
                    if (exercisesIdList.size() < tInfo.size()) {

                        int mCurrentAnswerPage = currentAnswerPage - i;
                        if (mCurrentAnswerPage <= tInfo.size()) {
                            if(i<(currentAnswerPage+tInfo.size()))
                                exercisesIdList.add(tInfoBean.getExercisesId());
                        }
                    }
                }
            }

            // Starts the per-question detail requests.
            appExercisesInfo();
        } else {
            closeLoadDataDialog();
        }
    }

    /**
     * Exam counterpart of appExercisesInfo. While the queue has ids, it fetches the head's detail.
     * Once the queue is empty, it downloads any gathered media and then opens the exam answer
     * screen at currentAnswerPage, passing the paper's time and mState.
     */
    private void appKaoShiQuestionInfo() {
        if (exercisesIdList.size() > 0) {
            String exercisesId = exercisesIdList.get(0);
            showLoadDataDialog();
            Log.i("exercisesId", "" + exercisesId);
            getPresenter().appKaoShiQuestionInfo(mContext, apiGroup, "app_getQuestionInfoById", exercisesId);
        } else {
            //获取到答案数据
            if (downloadPath != null && downloadPath.size() > 0) {
                // The screen is launched only from completed(), after the download listener
                // reports that the batch has finished.
                BindingUtils.downloadFileData(mContext, downloadPath, new OnDownLoadListener() {
                    @Override
                    public void completed() {
                        // The dialog close is posted with runOnUiThread, so it runs on the main
                        // thread whichever thread calls completed().
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadDataDialog();
                            }
                        });
                        // answerStart keeps this to one launch per tap, and a page of -1 launches
                        // nothing.
                        if (!answerStart) {

                            if (currentAnswerPage != -1) {
                                answerStart = true;
                                // An empty question list is sent as an empty string rather than as
                                // JSON.
                                String data = "";
                                if (exercisesInfoList.size() > 0) {
                                    Gson gson = GsonUtil.buildGson();
                                    data = gson.toJson(exercisesInfoList);
                                }
                                StudentAnswerKaoShiDetailsActivity.launcher(mContext, data, currentTitleName, currentIndex, currentAnswerPage,currentTime,mState);
                            }

                        }

                    }
                });
            } else {
                // There is no media to fetch, so the dialog closes and the screen opens right
                // away.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadDataDialog();
                    }
                });
                if (!answerStart) {
                    if (currentAnswerPage != -1) {
                        answerStart = true;
                        String data = "";
                        if (exercisesInfoList.size() > 0) {
                            Gson gson = GsonUtil.buildGson();
                            data = gson.toJson(exercisesInfoList);
                        }

                        StudentAnswerKaoShiDetailsActivity.launcher(mContext, data, currentTitleName, currentIndex, currentAnswerPage,currentTime,mState);
                    }

                }

            }
        }
    }

    @Override
    public void appExercisesListIDFail() {
        // A failed id-list request only closes the dialog; no question is fetched for this tap.
        closeLoadDataDialog();
    }

    @Override
    public void appExercisesListIDEnd() {
        closeLoadDataDialog();
    }

    /**
     * Returns the first saved answer whose sExId equals the id, or null when none matches or no
     * answers are saved.
     */
    private ExercisesInfobynUidBean.TInfoBean.TAlreadyBean getTAlreadyBean(String exercisesId) {
        if (alreadyList != null && alreadyList.size() > 0) {
            for (ExercisesInfobynUidBean.TInfoBean.TAlreadyBean bean : alreadyList) {
                if (exercisesId.equals(bean.getSExId())) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup over the exam paper's saved answers.
     */
    private TheTestListBean.TInfoBean.TAlreadyBean getTAlreadyBeanKaoShi(String exercisesId) {
        if (alreadyKaoshiList != null && alreadyKaoshiList.size() > 0) {
            for (TheTestListBean.TInfoBean.TAlreadyBean bean : alreadyKaoshiList) {
                if (exercisesId.equals(bean.getSExId())) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Works through the queue one id per request: each detail response pops the head in
     * getAppExercisesInfoBeanList and calls back here, so a chain has one detail request out at a
     * time. When the queue is empty, it downloads the gathered media and opens the exercise answer
     * screen, passing 1 and 0 where the exam flow passes its time and mState.
     */
    private void appExercisesInfo() {
        if (exercisesIdList.size() > 0) {
            String exercisesId = exercisesIdList.get(0);
            showLoadDataDialog();
            Log.i("exercisesId", "" + exercisesId);
            getPresenter().appExercisesInfo(mContext, apiGroup, "app_getAppExercisesInfo", exercisesId);
        } else {
            //获取到答案数据
            if (downloadPath != null && downloadPath.size() > 0) {
                BindingUtils.downloadFileData(mContext, downloadPath, new OnDownLoadListener() {
                    @Override
                    public void completed() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadDataDialog();
                            }
                        });
                        if (!answerStart) {

                            if (currentAnswerPage != -1) {
                                answerStart = true;
                                String data = "";
                                if (exercisesInfoList.size() > 0) {
                                    Gson gson = GsonUtil.buildGson();
                                    data = gson.toJson(exercisesInfoList);
                                }
                                StudentAnswerDetailsActivity.launcher(mContext, data, currentTitleName, currentIndex, currentAnswerPage,1,0);
                            }

                        }

                    }
                });
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadDataDialog();
                    }
                });
                if (!answerStart) {
                    if (currentAnswerPage != -1) {
                        answerStart = true;
                        String data = "";
                        if (exercisesInfoList.size() > 0) {
                            Gson gson = GsonUtil.buildGson();
                            data = gson.toJson(exercisesInfoList);
                        }

                        StudentAnswerDetailsActivity.launcher(mContext, data, currentTitleName, currentIndex, currentAnswerPage,1,0);
                    }

                }

            }
        }
    }

    @Override
    public void appExercisesInfoSuccess(AppExercisesInfoBean result) {
        // requestType 0 makes the shared builder continue with the exercise chain.
        getAppExercisesInfoBeanList(result, 0);
    }

    /**
     * Position in exercisesInfoList of the question with this id, or -1. Ids are compared with
     * equals, and the first match wins.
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

    @Override
    public void appExercisesInfoFail() {
        // A failed detail request closes the dialog, and nothing asks for the next id, so the
        // answer screen is not opened for this tap.
        closeLoadDataDialog();
    }

    @Override
    public void appExercisesInfoEnd() {
    }

    /**
     * Loads the student's classes for this customer id with the loading dialog shown;
     * appClassSuccess continues from there.
     */
    private void classData(int customerId) {
        String mCustomerId = "" + customerId;
        showLoadingDialog(true);
        getPresenter().appClassContract(mContext, "userDataApi", "app_getClassListForStudent", mCustomerId);
    }

    /**
     * Picks the class, then shows either the class content or the linearlayoutWjrbj layout.
     */
    @Override
    public void appClassSuccess(List<AppClassBean> list) {
        // Clears the previous response's list object before the field takes the new one.
        if (dataList.size() > 0) {
            dataList.clear();
        }
        dataList = list;
        // On the first response the first class is selected and saved in SpUtil. On later
        // responses the saved class is restored from SpUtil, so a dropdown choice survives an
        // onResume reload. For example, picking the second class stores its id, and the next
        // reload keeps that class instead of returning to the first.
        if (isFirst) {
            if (dataList.size() > 0) {
                classId = dataList.get(0).getId();
                mViewBinding.textViewBjtext.setText(dataList.get(0).getName());
                SpUtil.setSelectStudentClassIndex(classId);
                SpUtil.setSelectStudentClassName(dataList.get(0).getName());
            }
        } else {
            if (dataList.size() > 0) {
                classId = SpUtil.getSelectStudentClassIndex();
                mViewBinding.textViewBjtext.setText(SpUtil.getSelectStudentClassName());
            }
        }

        isFirst = false;
        // With at least one class, all three lists are requested for classId. With no class, the
        // loading dialog is closed here because no list request follows.
        if (dataList.size() > 0) {
            mViewBinding.llAll.setVisibility(View.VISIBLE);
            mViewBinding.linearlayoutWjrbj.setVisibility(View.GONE);
            exercisesInfobynUid();
            theTestList();//试卷考试
            appCloudClassroom(); //云课堂
        }else {
            mViewBinding.linearlayoutWjrbj.setVisibility(View.VISIBLE);
            mViewBinding.llAll.setVisibility(View.GONE);
            closeLoadingDialog();
        }
    }

    @Override
    public void appClassEnd() {

    }

    @Override
    public void appClassFail(String err) {
        closeLoadingDialog();
    }

    /**
     * Opens a full-width popup under the class header that lists dataList. Picking a class saves
     * it, reloads the three lists and dismisses the popup.
     */
    @SuppressLint("WrongConstant")
    private void dropDownPop() { //弹出班级下拉选择
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_class, null);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#fff5f6fb")));
        // 使其聚焦
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0DFFFFFF));
        // 刷新状态
        popupWindow.update();

        // The popup is shown 5 pixels below the header view.
        popupWindow.showAsDropDown(mViewBinding.relayoutClass, 0, 5);
        RecyclerView recyclerView = inflate.findViewById(R.id.lsvMore);
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);


        // A new adapter is built for each popup, so it lists the dataList object current at that
        // moment.
        StudentClassAdapter mAdapter = new StudentClassAdapter(R.layout.item_class_pop, dataList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saving the choice to SpUtil is what lets later reloads in appClassSuccess keep
                // it.
                mViewBinding.textViewBjtext.setText(dataList.get(position).getName());
                classId = dataList.get(position).getId();
                SpUtil.setSelectStudentClassIndex(classId);
                SpUtil.setSelectStudentClassName(dataList.get(position).getName());
                showLoadingDialog();
                exercisesInfobynUid();
                theTestList();//考试试卷
                appCloudClassroom();//云课堂
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Requests the exam papers for classId and customerId; appTheTestListSuccess fills dataListsj.
     */
    private void theTestList() {
        showLoadingDialog();

        getPresenter().appTheTestList(mContext, apiGroup, "app_getExamListbyClassId", classId, customerId);
    }

    /**
     * Refills dataListsj in place from the response, in server order, and refreshes the adapter
     * bound to it.
     */
    @Override
    public void appTheTestListSuccess(TheTestListBean result) {
        closeLoadingDialog();

        // Items are copied into a temporary list first and then into dataListsj.
        List<TheTestListBean.TInfoBean> infoBeanList = new ArrayList<>();
        if (dataListsj.size() > 0) {
            dataListsj.clear();
        }
        List<TheTestListBean.TInfoBean> tInfo = result.getTInfo();


        if (tInfo != null && tInfo.size() > 0) {
            for (TheTestListBean.TInfoBean info : tInfo) {
                infoBeanList.add(info);
            }
        }


        for (int i = 0; i < infoBeanList.size(); i++) {
            TheTestListBean.TInfoBean info = infoBeanList.get(i);
            dataListsj.add(info);
        }


        if (examinationPaperAdapter != null) {
            examinationPaperAdapter.refreshData();
        }
    }

    @Override
    public void appTheTestListFail(String err) {
    }

    @Override
    public void appTheTestListEnd() {

    }

    //是考试列表调用的
    @Override
    public void appKaoShiQuestionListIDSuccess(AppExercisesListIDBean result) {
        // Exam counterpart of appExercisesListIDSuccess. It uses the same start-page choice, bean
        // list and queue, but saved answers come from alreadyKaoshiList and the chain continues
        // with appKaoShiQuestionInfo.
        if (result == null) {
            closeLoadDataDialog();
            return;
        }
        if (exercisesInfoList.size() > 0) {
            exercisesInfoList.clear();
        }
        if (exercisesIdList.size() > 0) {
            exercisesIdList.clear();
        }
        List<AppExercisesListIDBean.TInfoBean> tInfo = result.getTInfo();
        if (tInfo != null && tInfo.size() > 0) {

            // The start page is chosen as in the exercise flow: the first unanswered question for
            // mState 1, and index 0 for mState 2.
            for (int i = 0; i < tInfo.size(); i++) {
                String exercisesId = tInfo.get(i).getExercisesId();
                TheTestListBean.TInfoBean.TAlreadyBean tAlreadyBean = getTAlreadyBeanKaoShi(exercisesId);
                if (tAlreadyBean == null && currentAnswerPage == -1) {
                    currentAnswerPage = i;
                    break;

                }else if(mState == 2){
                    currentAnswerPage = i;
                    break;
                }
            }

            for (int i=0;i<tInfo.size();i++) {
                AppExercisesListIDBean.TInfoBean tInfoBean = tInfo.get(i);
                String exercisesId = tInfoBean.getExercisesId();
                TheTestListBean.TInfoBean.TAlreadyBean tAlreadyBean = getTAlreadyBeanKaoShi(exercisesId);
                ExercisesInfoBean infoBean = new ExercisesInfoBean();
                infoBean.setnIndex(currentIndex);
                infoBean.setSecondTitle(tInfoBean.getName());
                infoBean.setExercisesId(tInfoBean.getExercisesId());
                if (tAlreadyBean != null) {
                    String sAnswer = tAlreadyBean.getSAnswer();
                    infoBean.setSelectAnswer(sAnswer);
                }
                exercisesInfoList.add(infoBean);
                if (currentAnswerPage != -1) {
                    if (exercisesIdList.size() < tInfo.size()) {

                        int mCurrentAnswerPage = currentAnswerPage - i;
                        if (mCurrentAnswerPage <= tInfo.size()) {
                            if(i<(currentAnswerPage+tInfo.size()))
                                exercisesIdList.add(tInfoBean.getExercisesId());
                        }
                    }
                }
            }

            // Starts the per-question detail requests of the exam chain.
            appKaoShiQuestionInfo();
        } else {
            closeLoadDataDialog();
        }
    }

    @Override
    public void appKaoShiQuestionListIDFail() {
        closeLoadDataDialog();
    }

    @Override
    public void appKaoShiQuestionListIDEnd() {
        closeLoadDataDialog();
    }

    @Override
    public void appKaoShiQuestionInfoSuccess(AppExercisesInfoBean result) {
        getAppExercisesInfoBeanList(result, 1);
    }

    /**
     * Merges one question's detail into its bean, gathers its media, then asks for the next
     * question through the flow chosen by requestType (0 for exercises, 1 for exams). The queue
     * head is removed before the response is checked, so a null response or a null detail still
     * uses up that id. In that case the method closes the dialog and returns without a next
     * request, which ends the chain.
     */
    private void getAppExercisesInfoBeanList(AppExercisesInfoBean result, int requestType) {
        String exercisesId = "";
        int infoIndex = -1;
        if (exercisesIdList.size() > 0) {
            exercisesId = exercisesIdList.get(0);
            // The bean built in the id-list step is updated in place. An index of -1 means a new
            // bean is created and appended at the end.
            infoIndex = getInfoIndex(exercisesId);
            exercisesIdList.remove(0);
        }
        if (result == null) {
            closeLoadDataDialog();
            return;
        }
        AppExercisesInfoBean.TInfoBean tInfo = result.getTInfo();
        if (tInfo == null) {
            closeLoadDataDialog();
            return;
        }
        ExercisesInfoBean bean = null;
        if (infoIndex != -1) {
            bean = exercisesInfoList.get(infoIndex);
        } else {
            bean = new ExercisesInfoBean();
        }
        List<AppExercisesInfoBean.TInfoBean.TAnswerBean> tAnswer = tInfo.getTAnswer();
        List<AppExercisesInfoBean.TJieXiBean> tJieXi = tInfo.getTJieXi();
        List<ExercisesJiXIBean> exercisesJiXIBeans;
        // Without a question type the bean is left unfilled and no media is gathered, but it is
        // still kept and the chain continues.
        if (!TextUtils.isEmpty(tInfo.getNErcisesType())) {

            bean.setErcisesType(tInfo.getNErcisesType());
            // Explanation entries are copied field by field into the bean's own list.
            if (tJieXi != null && tJieXi.size() > 0) {
                exercisesJiXIBeans = new ArrayList<>();
                for (AppExercisesInfoBean.TJieXiBean beans : tJieXi) {
                    ExercisesJiXIBean jiXIBean = new ExercisesJiXIBean();
                    jiXIBean.setEaType(beans.getEaType());
                    jiXIBean.setExample(beans.getExample());
                    jiXIBean.setPhoneticSymbol(beans.getPhoneticSymbol());
                    exercisesJiXIBeans.add(jiXIBean);
                }
                bean.setJixiList(exercisesJiXIBeans);
            }

            List<ExercisesAnswerBean> answerList;
            ExercisesAnswerBean answerBean;
            // Each type copies its own fields. Any other type gets only the type and explanations
            // set above.
            switch (tInfo.getNErcisesType()) {
                case "1":
                    bean.setFont(tInfo.getFont());
                    bean.setAudio(tInfo.getAudio());
                    bean.setBack(tInfo.getBack());
                    break;
                case "2":
                    bean.setArticle(tInfo.getSArticle());
                    if (!TextUtils.isEmpty(tInfo.getQuestion())) {
                        bean.setQuestion(tInfo.getQuestion());
                    }
                    if (!TextUtils.isEmpty(tInfo.getContent())) {
                        bean.setContent(tInfo.getContent());
                    }
                    break;
                case "5":
                    bean.setAudio(tInfo.getAudio());
                    bean.setFont(tInfo.getFont());
                    bean.setBack(tInfo.getBack());
                    // Line breaks in a type 5 question become spaces.
                    bean.setQuestion(tInfo.getQuestion().replaceAll("\n", " "));
                    break;
                case "6":
                    bean.setArticle(tInfo.getSArticle());
                    bean.setQuestion(tInfo.getQuestion());
                    // Type 6 keeps the options in server order, without letters.
                    if (tAnswer != null && tAnswer.size() > 0) {
                        answerList = new ArrayList<>();
                        for (AppExercisesInfoBean.TInfoBean.TAnswerBean tAnswerBean : tAnswer) {
                            answerBean = new ExercisesAnswerBean();
                            answerBean.setAnswer(tAnswerBean.getAnswer());
                            answerBean.setIsRight(tAnswerBean.getIsRight());
                            answerBean.setOrderNum(tAnswerBean.getOrderNum());
                            answerBean.setPicId(tAnswerBean.getPicId());
                            answerBean.setsPic(tAnswerBean.getsPic());
                            answerList.add(answerBean);
                        }
                        bean.setAnswerList(answerList);
                    }
                    break;
                case "7":
                    bean.setAudio(tInfo.getAudio());
                    bean.setFont(tInfo.getFont());
                    bean.setBack(tInfo.getBack());
                    bean.setContent(tInfo.getContent());
                    if (tAnswer != null && tAnswer.size() > 0) {
                        answerList = new ArrayList<>();
                        int size = tAnswer.size();
                        //按序号排列选项
                        for (int i = 0; i <= size; i++) {
                            for (AppExercisesInfoBean.TInfoBean.TAnswerBean tAnswerBean : tAnswer) {
                                if (i == tAnswerBean.getOrderNum()) {
                                    answerBean = new ExercisesAnswerBean();
                                    answerBean.setOption(optionArray[answerList.size()]);
                                    if (!TextUtils.isEmpty(tAnswerBean.getsPic())) {
                                        bean.setPicType(true);
                                    } else {
                                        bean.setPicType(false);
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
                        bean.setAnswerList(answerList);
                    }
                    break;
                case "8":
                    bean.setArticle(tInfo.getSArticle());
                    bean.setQuestion(tInfo.getQuestion());
                    bean.setContent(tInfo.getContent());
                    break;
            }

            //选择题
            if ("2".equals(tInfo.getNErcisesType()) || "8".equals(tInfo.getNErcisesType())) {
                String rightAnswer = "";
                if (tAnswer != null && tAnswer.size() > 0) {
                    answerList = new ArrayList<>();
                    int size = tAnswer.size();
                    int index = 0;
                    // Right options are joined with spaces in orderNum order and counted in index.
                    // For example, options cat (1, right), dog (2) and sun (3, right) give
                    // rightAnswer "cat sun" and index 2.
                    for (int i = 0; i <= size; i++) {
                        for (int j = 0; j < size; j++) {
                            AppExercisesInfoBean.TInfoBean.TAnswerBean answerData = tAnswer.get(j);
                            if (answerData.getIsRight() == 1 && i == answerData.getOrderNum()) {
                                index++;
                                rightAnswer += (TextUtils.isEmpty(rightAnswer) ? answerData.getAnswer() : " " + answerData.getAnswer());
                            }
                        }
                    }
                    bean.setRightAnswer(rightAnswer);
                    String[] split;
                    List<String> contentList = new ArrayList<>();
                    List<String> iqList = new ArrayList<>();
                    String selectAnswer = "";
                    // The saved answer is split on spaces, or on commas when it has no space.
                    // Every part goes into contentList, and only the first index parts go into
                    // iqList, which marks options as selected; a single part goes into both lists.
                    if (!TextUtils.isEmpty(bean.getSelectAnswer())) {
                        selectAnswer = bean.getSelectAnswer();
                        if (selectAnswer.contains(" ")) {
                            split = selectAnswer.split(" ");
                            for (int k = 0; k < split.length; k++) {
                                String s = split[k];
                                contentList.add(s);
                                if (iqList.size() < index) {
                                    iqList.add(s);
                                }
                            }
                        } else if (selectAnswer.contains(",")) {
                            split = selectAnswer.split(",");
                            for (int k = 0; k < split.length; k++) {
                                String s = split[k];
                                contentList.add(s);
                                if (iqList.size() < index) {
                                    iqList.add(s);
                                }
                            }
                        } else {
                            iqList.add(selectAnswer);
                            contentList.add(selectAnswer);
                        }
                    }

                    List<ExercisesSelectAnswerBean> exercisesSelectAnswerBeans = new ArrayList<>();
                    // Each pass adds a slot for the first index positions, holding the saved part
                    // at that position if there is one. It then takes a random remaining option,
                    // marks it selected when its text is in iqList, and removes it from tAnswer.
                    // After size passes every option has been moved once in random order, and the
                    // response's own option list is left empty.
                    for (int m = 0; m < size; m++) {
                        if (m < index) {
                            ExercisesSelectAnswerBean selectBean = new ExercisesSelectAnswerBean();
                            selectBean.setIndex(m);
                            if (contentList.size() > 0 && contentList.size() > m) {
                                selectBean.setAnswer(contentList.get(m));
                            }
                            exercisesSelectAnswerBeans.add(selectBean);
                        }
                        answerBean = new ExercisesAnswerBean();
                        int size1 = tAnswer.size();
                        Random random = new Random();
                        int i = random.nextInt(size1);
                        AppExercisesInfoBean.TInfoBean.TAnswerBean tAnswerBean = tAnswer.get(i);
                        answerBean.setAnswer(tAnswerBean.getAnswer());
                        answerBean.setIsRight(tAnswerBean.getIsRight());
                        answerBean.setOrderNum(tAnswerBean.getOrderNum());
                        answerBean.setPicId(tAnswerBean.getPicId());
                        answerBean.setsPic(tAnswerBean.getsPic());
                        answerBean.setSelect(iqList.contains(tAnswerBean.getAnswer()));
                        answerList.add(answerBean);

                        tAnswer.remove(i);
                    }

                    bean.setSelectAnserList(exercisesSelectAnswerBeans);
                    bean.setAnswerList(answerList);
                }
            }

            //下载数据
            if (!TextUtils.isEmpty(bean.getAudio())) {
                // Audio, font and back URLs, plus every option picture, are appended to
                // downloadPath, which gathers them for the whole tap.
                downloadPath.add(bean.getAudio());
            }

            if (!TextUtils.isEmpty(bean.getFont())) {
                downloadPath.add(bean.getFont());
            }

            if (!TextUtils.isEmpty(bean.getBack())) {
                downloadPath.add(bean.getBack());
            }

            if (bean.getAnswerList() != null && bean.getAnswerList().size() > 0) {
                for (ExercisesAnswerBean answerBean1 : bean.getAnswerList()) {
                    if (!TextUtils.isEmpty(answerBean1.getsPic())) {
                        downloadPath.add(answerBean1.getsPic());
                    }
                }
            }
        }

        // Only beans that were not found in exercisesInfoList are appended, so found beans keep
        // their position.
        if (infoIndex == -1) {

            exercisesInfoList.add(bean);
        }

        // Either way, the next call fetches the next queued id or, when the queue is empty,
        // finishes the chain.
        if (requestType == 0) {
            appExercisesInfo();
        } else if (requestType == 1) {
            appKaoShiQuestionInfo();
        }
    }

    @Override
    public void appKaoShiQuestionInfoFail() {
        // A failed exam detail request closes the dialog and ends the chain for this tap.
        closeLoadDataDialog();
    }

    @Override
    public void appKaoShiQuestionInfoEnd() {
        closeLoadDataDialog();
    }

    /**
     * Requests the cloud-classroom packages for customerId and classId, with no loading dialog.
     */
    private void appCloudClassroom() {
        getPresenter().appCloudClassroom(mContext, "resDataApi", "app_getResDataPackageListbyClassId", customerId, classId);
    }

    /**
     * Refills dataAddList in place from the response and refreshes the adapter bound to it.
     */
    @Override
    public void appCloudClassroomSuccess(List<CloudClassroomBean> result) {

        if (dataAddList.size() > 0) {
            dataAddList.clear();
        }

        if (result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                CloudClassroomBean info = result.get(i);
                dataAddList.add(info);
            }
        }

        if (cloudClassroomAdapter != null) {
            cloudClassroomAdapter.refreshData();
        }
    }

    @Override
    public void appCloudClassroomFail() {

    }

    @Override
    public void appCloudClassroomEnd() {

    }

    /**
     * After the first class load, returning to the fragment reloads the classes and, through
     * appClassSuccess, the three lists for the saved class.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            classData(customerId);
        }
    }
}
