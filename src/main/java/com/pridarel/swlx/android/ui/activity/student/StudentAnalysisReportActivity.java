/*
 * Shows an exam analysis report for the record id passed in as nTop, and on a tap of the record
 * button opens a review of that exam's questions. initView asks the presenter for the report, and
 * appStudentAnalysisReportSuccess fills the text views from it. The button starts a chain of
 * calls: the record list gives the answered items and a paper id, the paper id gives the ordered
 * question ids, and one detail request per queued id fills a matching placeholder bean. The chain
 * then downloads any collected media and launches StudentAnswerKaoShiDetailsActivity with the
 * beans as JSON. The lists and counters declared mid-class are shared across these callbacks and
 * are reset at each new run, and answerStart lets each run launch the detail screen at most once.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentAnalysisReportBinding;
import com.pridarel.swlx.android.interfaces.OnDownLoadListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentAnalysisReportContract;
import com.pridarel.swlx.android.mvp.model.AppAnalysisReportBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.ExercisesJiXIBean;
import com.pridarel.swlx.android.mvp.model.ExercisesSelectAnswerBean;
import com.pridarel.swlx.android.mvp.model.TheTestListBean;
import com.pridarel.swlx.android.mvp.presenter.StudentAnalysisReportPresenter;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.GsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

//分析报告
public class StudentAnalysisReportActivity extends MvpActivity<ActivityStudentAnalysisReportBinding, StudentAnalysisReportContract.Presenter> implements StudentAnalysisReportContract.View {

    /**
     * bn is the module name sent with the report request and with each question-detail request;
     * api names only the report request.
     */
    private String bn = "examDataApi";
    private String api = "app_getExamRecordForReport";
    private int nTop;

    /**
     * Starts this screen with the record id in the "nTop" extra; FLAG_ACTIVITY_REORDER_TO_FRONT
     * brings an instance already in the task to the front instead of stacking a new one.
     */
    public static void launcher(Context context, int nTop){
        context.startActivity(new Intent(context, StudentAnalysisReportActivity.class)
                .putExtra("nTop", nTop)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_analysis_report;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("分析报告");
        // Falls back to -1 when the extra is absent; that value is still sent in both requests
        // below.
        nTop = getIntent().getIntExtra("nTop",-1);
        showLoadingDialog();
        // The loading dialog opened above is closed by whichever of the success, fail or end
        // callbacks runs.
        getPresenter().appStudentAnalysisReport(mContext,bn,api,nTop);
    }

    @Override
    protected void initListener() {
        // The back button in the shared title layout only closes this screen.
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击做题记录
        mViewBinding.btnJilu.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The same nTop that selected the report is used here as the paper record id for
                // the record list.
                appGetExamListByExamPaperRecordId(nTop);
            }
        });
    }

    //请求获取做题记录列表
    private void appGetExamListByExamPaperRecordId(int paperRecordId){
        // Uses literal module and endpoint names rather than the bn and api fields; the result
        // arrives in appGetExamListByExamPaperRecordIdSuccess.
        showLoadingDialog();
        getPresenter().appGetExamListByExamPaperRecordId(mContext, "examDataApi", "app_getExamListByExamPaperRecordId",paperRecordId);
    }

    @Override
    public void appStudentAnalysisReportSuccess(AppAnalysisReportBean data) {
        // Copies the report fields straight into the views with no formatting or null handling
        // here.
        closeLoadingDialog();
        mViewBinding.tvTitlename.setText(data.getExamName());
        mViewBinding.tvAllcount.setText(data.getCount());
        mViewBinding.tvRightcount.setText(data.getRightRatio());
        mViewBinding.tvClasscount.setText(data.getAvgScore());
        mViewBinding.tvSource.setText(data.getCustomerScore());
    }

    @Override
    public void appStudentAnalysisReportFail() {
        closeLoadingDialog();
    }

    @Override
    public void appStudentAnalysisReportEnd() {
        closeLoadingDialog();
    }

    /**
     * Title, time gap and index from the record list, kept only to be passed on to the detail
     * screen when it is launched.
     */
    private String currentTitleName;

    private int currentTime =0;
    private int currentIndex = -1;
    /**
     * Position in the question list where the detail screen should open; -1 means not yet chosen,
     * and no launch happens while it stays -1.
     */
    private int currentAnswerPage = -1;//做到哪道题

    /**
     * Set once the detail screen has been launched, so a later call to appKaoShiQuestionInfo in
     * the same run cannot launch it again.
     */
    private boolean answerStart = false;
    /**
     * Items the student already answered, looked up by exercise id to carry their saved answers
     * into the beans.
     */
    private List<TheTestListBean.TInfoBean.TAlreadyBean> alreadyKaoshiList = new ArrayList<>();

    private List<String> downloadPath = new ArrayList<>();//需要下载的文件路径

    private List<String> exercisesIdList = new ArrayList<>();//需要请求详情的题目id
    private List<ExercisesInfoBean> exercisesInfoList = new ArrayList<>();//获取到的所有题目信息

    /**
     * Mode value passed to the detail screen; while it is 2 the start-page loop below stops at the
     * first question.
     */
    private int mState = 2;

    //获取到做题记录列表
    @Override
    public void appGetExamListByExamPaperRecordIdSuccess(TheTestListBean.TInfoBean data) {
        // A null result only closes the dialog. Otherwise the record's name, gap and index are
        // stored, the answered list is replaced, and the start page, download paths and launch
        // guard are reset before the question id list is requested.
        if (data != null){
            currentTitleName = data.getSName();
            currentTime = data.getsGap();
            currentIndex = data.getNIndex();

            if (alreadyKaoshiList.size() > 0){
                alreadyKaoshiList.clear();
            }
            // Must be reset here, because the next stage picks the start page only while it is -1.
            currentAnswerPage = -1;//做到哪道题

            List<TheTestListBean.TInfoBean.TAlreadyBean> tAlreadyBeans = data.getTAlready();
            if (tAlreadyBeans != null && tAlreadyBeans.size() > 0){
                alreadyKaoshiList.addAll(tAlreadyBeans);
            }

            if (downloadPath.size() > 0){
                downloadPath.clear();
            }
            answerStart = false;
            // Closes the record-list dialog before appKaoShiQuestionListID opens the data dialog
            // for the next stage.
            closeLoadingDialog();
            appKaoShiQuestionListID(data.getSExTopId());
        }else {
            closeLoadingDialog();
        }
    }

    //请求获取考试答题列表
    private void appKaoShiQuestionListID(String sExTopId){
        // Opens the data dialog, which the question-list callbacks and the detail chain later
        // close.
        showLoadDataDialog();
        getPresenter().appKaoShiQuestionListID(mContext, "examDataApi", "app_getQuestionListByExampaperId",sExTopId);
    }

    /**
     * Left empty; the dialogs for this stage are closed in the success and fail callbacks.
     */
    @Override
    public void appGetExamListByExamPaperRecordIdEnd() {

    }

    @Override
    public void appGetExamListByExamPaperRecordIdFail() {
        closeLoadingDialog();
    }

    //获取已做的题目信息
    private TheTestListBean.TInfoBean.TAlreadyBean getTAlreadyBeanKaoShi(String exId){
        // Linear search that returns the first answered item whose exercise id equals exId, or
        // null; exId must not be null because equals is called on it.
        if (alreadyKaoshiList != null && alreadyKaoshiList.size() > 0){
            for (TheTestListBean.TInfoBean.TAlreadyBean bean : alreadyKaoshiList){
                if (exId.equals(bean.getSExId())){
                    return bean;
                }
            }
        }
        return null;
    }

    //获取到考试答题列表
    @Override
    public void appKaoShiQuestionListIDSuccess(AppExercisesListIDBean data) {
        //查询练习题目信息
        if (data == null){
            // With no response, nothing is queued and no detail request is made.
            closeLoadDataDialog();
            return;
        }
        // Both lists are emptied so beans and queued ids from an earlier run do not mix with this
        // one.
        if (exercisesInfoList.size() > 0){
            exercisesInfoList.clear();
        }
        if (exercisesIdList.size() > 0){
            exercisesIdList.clear();
        }
        List<AppExercisesListIDBean.TInfoBean> tInfo = data.getTInfo();
        if (tInfo != null && tInfo.size() > 0){

            // Picks the start page. At i = 0 the loop breaks either way: through the first branch
            // if that question is unanswered, or through the mState == 2 branch. So with mState at
            // 2, a non-empty list always starts at page 0.
            for (int i = 0;i < tInfo.size();i++){
                AppExercisesListIDBean.TInfoBean infoBean = tInfo.get(i);
                TheTestListBean.TInfoBean.TAlreadyBean alreadyBean = getTAlreadyBeanKaoShi(infoBean.getExercisesId());
                if (alreadyBean == null){
                    if (currentAnswerPage == -1){
                        currentAnswerPage = i;
                        break;
                    }
                }
                if (mState == 2) {
                    currentAnswerPage = i;
                    break;
                }
            }

            // Builds one placeholder bean per question, in list order, holding the record index,
            // name, id and any saved answer; the detail chain later fills these same beans in
            // place.
            for (int i = 0;i < tInfo.size();i++){
                AppExercisesListIDBean.TInfoBean infoBean = tInfo.get(i);
                TheTestListBean.TInfoBean.TAlreadyBean alreadyBean = getTAlreadyBeanKaoShi(infoBean.getExercisesId());

                ExercisesInfoBean infoBean1 = new ExercisesInfoBean();

                infoBean1.setnIndex(currentIndex);
                infoBean1.setSecondTitle(infoBean.getName());
                infoBean1.setExercisesId(infoBean.getExercisesId());

                // Unanswered questions keep no select answer, which the choice branches below
                // treat as no user selection.
                if (alreadyBean != null){
                    infoBean1.setSelectAnswer(alreadyBean.getSAnswer());
                }

                exercisesInfoList.add(infoBean1);

                //筛选需要请求的数据
                if (currentAnswerPage != -1){
                    // Queues ids inside a window of list length around the start page, capped at
                    // the list length. For example, with 5 questions and start page 0 the window
                    // is -5 <= i < 5, so all five ids are queued in order.
                    if (exercisesIdList.size() < tInfo.size() ) {//列表没有装满
                        //当前位置减去列表长度 <= i < 当前位置加上列表长度
                        if ((currentAnswerPage - tInfo.size()) <= i && i < (currentAnswerPage + tInfo.size()) ) {
                            exercisesIdList.add(infoBean.getExercisesId());
                        }
                    }
                }
            }
            // Starts the detail chain; an empty question list skips it and only closes the dialog.
            appKaoShiQuestionInfo();
        }else {
            closeLoadDataDialog();
        }

    }

    //请求获取题目详情
    private void appKaoShiQuestionInfo() {
        // Requests details for the head of the queue only; getAppExercisesInfoBeanList removes
        // that head and calls back here, so the requests run one at a time in queue order until
        // the queue is empty.
        if (exercisesIdList.size() > 0){
            String exerciseId = exercisesIdList.get(0);
            showLoadDataDialog();
            getPresenter().appKaoShiQuestionInfo(mContext, bn, "app_getQuestionInfoById",exerciseId);
        }else {
            // Once the queue is empty, the media paths collected from every detail are downloaded
            // in one batch before the detail screen opens; with no paths the screen opens at once
            // in the else branch.
            if (downloadPath != null && downloadPath.size() > 0){
                BindingUtils.downloadFileData(mContext, downloadPath, new OnDownLoadListener() {
                    @Override
                    public void completed() {
                        // The dialog close is posted to the UI thread because it runs inside the
                        // download listener.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadDataDialog();
                            }
                        });
                        // Launches only if this run has not launched yet and a start page was
                        // chosen, passing the beans as JSON with the stored title, index, start
                        // page, gap and mode.
                        if (!answerStart){
                            if (currentAnswerPage != -1){
                                answerStart = true;
                                String json = "";
                                if (exercisesInfoList.size() > 0){
                                    // An empty bean list is sent as an empty string rather than as
                                    // JSON.
                                    json = GsonUtil.buildGson().toJson(exercisesInfoList);
                                }
                                StudentAnswerKaoShiDetailsActivity.launcher(mContext, json,currentTitleName,currentIndex,currentAnswerPage,currentTime,mState);
                            }
                        }
                    }
                });
            }else {
                // Same launch path as the download branch, taken directly because there is nothing
                // to fetch.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadDataDialog();
                    }
                });
                if (!answerStart){
                    if (currentAnswerPage != -1){
                        answerStart = true;
                        String json = "";
                        if (exercisesInfoList.size() > 0){
                            json = GsonUtil.buildGson().toJson(exercisesInfoList);
                        }
                        StudentAnswerKaoShiDetailsActivity.launcher(mContext, json,currentTitleName,currentIndex,currentAnswerPage,currentTime,mState);
                    }
                }
            }
        }

    }

    @Override
    public void appKaoShiQuestionListIDEnd() {

    }

    @Override
    public void appKaoShiQuestionListIDFail() {
        closeLoadDataDialog();
    }

    /**
     * Passes 1 so that handling this detail continues the chain with the next queued id.
     */
    @Override
    public void appKaoShiQuestionInfoSuccess(AppExercisesInfoBean data) {
        getAppExercisesInfoBeanList(data,1);
    }

    /**
     * Returns the position of the first bean whose exercise id equals exId, or -1; each bean must
     * have a non-null id because equals is called on it.
     */
    private int getInfoIndex(String exId){
        if (exercisesInfoList != null && exercisesInfoList.size() > 0){
            for (int i = 0;i < exercisesInfoList.size();i++){
                ExercisesInfoBean infoBean = exercisesInfoList.get(i);
                if (infoBean.getExercisesId().equals(exId)){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Letter labels given to options by their position after ordering, used only by the type "7"
     * branch.
     */
    private final String[] optionArray = new String[]{"A","B","C","D","E","F","G"};

    /**
     * Fills the bean for the question at the head of the queue from one detail response, adds its
     * media paths to downloadPath, and continues the chain when next is 1.
     */
    private void getAppExercisesInfoBeanList(AppExercisesInfoBean data, int next) {
        int infoIndex = -1;
        // The head id is taken and removed before the null checks, so a null response still uses
        // up its id, but the chain ends at those returns because appKaoShiQuestionInfo is not
        // called again.
        if (exercisesIdList.size() > 0){
            String exId = exercisesIdList.get(0);
            infoIndex = getInfoIndex(exId);
            exercisesIdList.remove(0);
        }
        if (data == null){
            closeLoadDataDialog();
            return;
        }
        AppExercisesInfoBean.TInfoBean tInfoBean = data.getTInfo();
        if (tInfoBean == null){
            closeLoadDataDialog();
            return;
        }
        ExercisesInfoBean infoBean;
        // Updates the placeholder in place so list order is kept; a bean not found by id is built
        // fresh and appended at the end.
        if (infoIndex != -1){
            infoBean = exercisesInfoList.get(infoIndex);
        }else {
            infoBean = new ExercisesInfoBean();
        }

        //答案
        List<AppExercisesInfoBean.TInfoBean.TAnswerBean> tAnswer = tInfoBean.getTAnswer();
        //解析
        List<AppExercisesInfoBean.TJieXiBean> tJieXi = tInfoBean.getTJieXi();

        // With an empty type, none of the details are applied, but the bean is still kept and the
        // chain still continues below.
        if (!TextUtils.isEmpty(tInfoBean.getNErcisesType())){
            infoBean.setErcisesType(tInfoBean.getNErcisesType());
            //解析
            if (tJieXi != null && tJieXi.size() > 0){
                // Copies every explanation entry into a new list on the bean, keeping the response
                // order.
                List<ExercisesJiXIBean> jiXiList = new ArrayList<>();
                ExercisesJiXIBean jiXiBean;
                for (AppExercisesInfoBean.TJieXiBean bean : tJieXi){
                    jiXiBean = new ExercisesJiXIBean();
                    jiXiBean.setEaType(bean.getEaType());
                    jiXiBean.setExample(bean.getExample());
                    jiXiBean.setPhoneticSymbol(bean.getPhoneticSymbol());
                    jiXiList.add(jiXiBean);
                }
                infoBean.setJixiList(jiXiList);
            }

            //题目类型对应的处理分支
            String type = tInfoBean.getNErcisesType();
            // Maps the type string to a branch number: "1" to 0, "2" to 1, "5" to 2, "6" to 3, "7"
            // to 4, "8" to 5. Any other type leaves -1, so no branch runs and only the
            // explanations and media paths apply.
            int i = -1;
            switch (type){
                case "1":
                    i = 0;
                    break;
                case "2":
                    i = 1;
                    break;
                case "5":
                    i = 2;
                    break;
                case "6":
                    i = 3;
                    break;
                case "7":
                    i = 4;
                    break;
                case "8":
                    i = 5;
                    break;
            }
            switch (i){
                // Type "1" carries only the three media fields, which are queued for download
                // further down.
                case 0:
                    infoBean.setFont(tInfoBean.getFont());
                    infoBean.setAudio(tInfoBean.getAudio());
                    infoBean.setBack(tInfoBean.getBack());
                    break;
                // Types "2" and "8" run the same steps: build the correct-answer text, split the
                // saved selection, then shuffle the options into the answer list.
                case 1:
                    infoBean.setArticle(tInfoBean.getSArticle());
                    if (!TextUtils.isEmpty(tInfoBean.getQuestion())){
                        infoBean.setQuestion(tInfoBean.getQuestion());
                    }
                    if (!TextUtils.isEmpty(tInfoBean.getContent())){
                        infoBean.setContent(tInfoBean.getContent());
                    }

                    // Holds at most right_count of the user's selected tokens, and is used to mark
                    // which shuffled options the user picked.
                    List<String> userList1 = new ArrayList<>();
                    if (tAnswer != null && tAnswer.size() > 0){
                        String answer_text = "";
                        int right_count = 0;
                        int size = tAnswer.size();
                        int select_count = tAnswer.size();
                        // Collects the correct options in ascending orderNum from 0 to size. For
                        // example, right "dog" with order 1, right "cat" with order 2 and wrong
                        // "x" with order 3 give "dog cat" and right_count 2; options whose
                        // orderNum lies outside that range are not counted.
                        for (int j = 0;j <= select_count;j++){
                            for (int size1 = 0;size1 < size;size1++){
                                AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean = tAnswer.get(size1);
                                // An isRight value of 1 marks a correct option; every other value
                                // counts as wrong.
                                if (answerBean.getIsRight() == 1 && j == answerBean.getOrderNum()){
                                    right_count ++;
                                    answer_text =answer_text+(TextUtils.isEmpty(answer_text)? answerBean.getAnswer() : (" " + answerBean.getAnswer()));
                                }
                            }
                        }

                        // Stored as the space-separated correct options in orderNum order.
                        infoBean.setRightAnswer(answer_text);
                        List<String> lists = new ArrayList<>();
                        if (!TextUtils.isEmpty(infoBean.getSelectAnswer())){
                            // The saved selection is split on spaces if it contains any, otherwise
                            // on commas, otherwise taken as a single token.
                            if (infoBean.getSelectAnswer().contains(" ")){
                                String[] split = infoBean.getSelectAnswer().split(" ");
                                for (String str : split){
                                    lists.add(str);
                                    // Keeps only as many tokens for marking as there are correct
                                    // options; lists still keeps every token.
                                    if (userList1.size() < right_count){
                                        userList1.add(str);
                                    }
                                }
                            }else if (infoBean.getSelectAnswer().contains(",")){
                                String[] split = infoBean.getSelectAnswer().split(",");
                                for (String str : split){
                                    lists.add(str);
                                    if (userList1.size() < right_count){
                                        userList1.add(str);
                                    }
                                }
                            }else {
                                // A single token is added without the right_count cap.
                                userList1.add(infoBean.getSelectAnswer());
                                lists.add(infoBean.getSelectAnswer());
                            }
                        }

                        List<ExercisesAnswerBean> answerBeanList = new ArrayList<>();
                        List<ExercisesSelectAnswerBean> selectAnswerBeanList = new ArrayList<>();
                        // Runs once per option. The first right_count passes also add a slot
                        // holding the user's token at that position.
                        for (int size1 = 0;size1 < size;size1++){
                            //拿到正确答案
                            if (size1 < right_count){
                                ExercisesSelectAnswerBean selectAnswerBean = new ExercisesSelectAnswerBean();
                                selectAnswerBean.setIndex(size1);
                                // A slot stays without an answer when the user gave fewer tokens
                                // than there are correct options.
                                if (lists.size() > 0 && lists.size() > size1){
                                    selectAnswerBean.setAnswer(lists.get(size1));
                                }
                                selectAnswerBeanList.add(selectAnswerBean);
                            }

                            ExercisesAnswerBean answerBean1 = new ExercisesAnswerBean();
                            // Picks a random option from those still left and removes it
                            // afterwards, so after size passes every option appears exactly once
                            // in random order.
                            Random random1 = new Random();
                            int nextInt = random1.nextInt(tAnswer.size());

                            AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean = tAnswer.get(nextInt);
                            answerBean1.setAnswer(answerBean.getAnswer());
                            answerBean1.setIsRight(answerBean.getIsRight());
                            answerBean1.setOrderNum(answerBean.getOrderNum());
                            answerBean1.setPicId(answerBean.getPicId());
                            answerBean1.setsPic(answerBean.getsPic());
                            // Marked selected when the option text equals one of the user's kept
                            // tokens.
                            answerBean1.setSelect(userList1.contains(answerBean.getAnswer()));
                            answerBeanList.add(answerBean1);
                            tAnswer.remove(nextInt);//去除元素
                        }
                        infoBean.setSelectAnserList(selectAnswerBeanList);
                        infoBean.setAnswerList(answerBeanList);
                    }
                    break;
                // Type "5" keeps the media fields and the question with line breaks turned into
                // spaces; getQuestion must not be null here, unlike in the "2" branch.
                case 2:
                    infoBean.setAudio(tInfoBean.getAudio());
                    infoBean.setFont(tInfoBean.getFont());
                    infoBean.setBack(tInfoBean.getBack());
                    infoBean.setQuestion(tInfoBean.getQuestion().replaceAll("\n", " "));
                    break;
                // Type "6" copies the options in the order the response gives them, with no
                // sorting or shuffling.
                case 3:
                    infoBean.setArticle(tInfoBean.getSArticle());
                    infoBean.setQuestion(tInfoBean.getQuestion());

                    if (tAnswer != null && tAnswer.size() > 0){
                        List<ExercisesAnswerBean> answerBeanList = new ArrayList<>();
                        ExercisesAnswerBean answerBean1;
                        AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean;
                        for (int j = 0;j < tAnswer.size();j++){
                            answerBean1 = new ExercisesAnswerBean();
                            answerBean = tAnswer.get(j);
                            answerBean1.setAnswer(answerBean.getAnswer());
                            answerBean1.setIsRight(answerBean.getIsRight());
                            answerBean1.setOrderNum(answerBean.getOrderNum());
                            answerBean1.setPicId(answerBean.getPicId());
                            answerBean1.setsPic(answerBean.getsPic());
                            answerBeanList.add(answerBean1);
                        }
                        infoBean.setAnswerList(answerBeanList);
                    }
                    break;
                // Type "7" keeps media and content and orders the options by orderNum from 0 to
                // size, labelling them A, B, C and so on by their position in the result.
                case 4:
                    infoBean.setAudio(tInfoBean.getAudio());
                    infoBean.setFont(tInfoBean.getFont());
                    infoBean.setBack(tInfoBean.getBack());
                    infoBean.setContent(tInfoBean.getContent());

                    if (tAnswer != null && tAnswer.size() > 0){
                        List<ExercisesAnswerBean> answerBeanList = new ArrayList<>();
                        int size = tAnswer.size();
                        //按序号排列选项
                        for (int j = 0;j <= size;j++){
                            // The whole option list is scanned for each j, so options that share
                            // an orderNum keep their response order, and options with an orderNum
                            // outside 0..size are dropped.
                            for (AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean1 : tAnswer){
                                if (j == answerBean1.getOrderNum()){
                                    ExercisesAnswerBean answerBean = new ExercisesAnswerBean();
                                    // The label comes from how many options were placed so far, so
                                    // the first placed option is "A" whatever its orderNum.
                                    answerBean.setOption(optionArray[answerBeanList.size()]);
                                    // Overwritten for each placed option, so the bean's pic type
                                    // follows the last option placed.
                                    if (!TextUtils.isEmpty(answerBean1.getsPic())){
                                        //选项是否为图片
                                        infoBean.setPicType(true);
                                    }else {
                                        infoBean.setPicType(false);
                                    }
                                    answerBean.setAnswer(answerBean1.getAnswer());
                                    answerBean.setIsRight(answerBean1.getIsRight());
                                    answerBean.setOrderNum(answerBean1.getOrderNum());
                                    answerBean.setPicId(answerBean1.getPicId());
                                    answerBean.setsPic(answerBean1.getsPic());
                                    answerBeanList.add(answerBean);
                                }
                            }
                        }
                        infoBean.setAnswerList(answerBeanList);
                    }
                    break;
                // Type "8" also sets article, question and content, then runs the same answer
                // handling as type "2".
                case 5:
                    infoBean.setArticle(tInfoBean.getSArticle());

                    infoBean.setQuestion(tInfoBean.getQuestion());
                    infoBean.setContent(tInfoBean.getContent());

                    // Tokens from the saved selection used to mark the user's picks, at most
                    // right_count of them.
                    List<String> userList = new ArrayList<>();
                    if (tAnswer != null && tAnswer.size() > 0){
                        String answer_text = "";
                        int right_count = 0;
                        int size = tAnswer.size();
                        int select_count = tAnswer.size();
                        // Same ordered scan as in the "2" branch: the correct options are joined
                        // with spaces in orderNum order, and right_count counts them.
                        for (int j = 0;j <= select_count;j++){
                            for (int size1 = 0;size1 < size;size1++){
                                AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean = tAnswer.get(size1);
                                if (answerBean.getIsRight() == 1 && j == answerBean.getOrderNum()){
                                    right_count ++;
                                    answer_text =answer_text+(TextUtils.isEmpty(answer_text)? answerBean.getAnswer() : (" " + answerBean.getAnswer()));
                                }
                            }
                        }
                        infoBean.setRightAnswer(answer_text);
                        List<String> lists = new ArrayList<>();
                        // The selection is split on spaces, else on commas, else kept whole, with
                        // the same right_count cap as in the "2" branch.
                        if (!TextUtils.isEmpty(infoBean.getSelectAnswer())){
                            if (infoBean.getSelectAnswer().contains(" ")){
                                String[] split = infoBean.getSelectAnswer().split(" ");
                                for (String str : split){
                                    lists.add(str);
                                    if (userList.size() < right_count){
                                        userList.add(str);
                                    }
                                }
                            }else if (infoBean.getSelectAnswer().contains(",")){
                                String[] split = infoBean.getSelectAnswer().split(",");
                                for (String str : split){
                                    lists.add(str);
                                    if (userList.size() < right_count){
                                        userList.add(str);
                                    }
                                }
                            }else {
                                userList.add(infoBean.getSelectAnswer());
                                lists.add(infoBean.getSelectAnswer());
                            }
                        }
                        List<ExercisesAnswerBean> answerBeanList = new ArrayList<>();
                        List<ExercisesSelectAnswerBean> selectAnswerBeanList = new ArrayList<>();
                        // Builds the user's answer slots and a random, non-repeating order of the
                        // options, in the same way as the "2" branch.
                        for (int size1 = 0;size1 < size;size1++){
                            //拿到正确答案
                            if (size1 < right_count){
                                ExercisesSelectAnswerBean selectAnswerBean = new ExercisesSelectAnswerBean();
                                selectAnswerBean.setIndex(size1);
                                if (lists.size() > 0 && lists.size() > size1){
                                    selectAnswerBean.setAnswer(lists.get(size1));
                                }
                                selectAnswerBeanList.add(selectAnswerBean);
                            }

                            ExercisesAnswerBean answerBean1 = new ExercisesAnswerBean();
                            Random random1 = new Random();
                            int nextInt = random1.nextInt(tAnswer.size());

                            AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean = tAnswer.get(nextInt);
                            answerBean1.setAnswer(answerBean.getAnswer());
                            answerBean1.setIsRight(answerBean.getIsRight());
                            answerBean1.setOrderNum(answerBean.getOrderNum());
                            answerBean1.setPicId(answerBean.getPicId());
                            answerBean1.setsPic(answerBean.getsPic());
                            answerBean1.setSelect(userList.contains(answerBean.getAnswer()));
                            answerBeanList.add(answerBean1);
                            // Removing the chosen option shrinks the range for the next nextInt
                            // call, which keeps every pick distinct.
                            tAnswer.remove(nextInt);//去除元素
                        }
                        infoBean.setSelectAnserList(selectAnswerBeanList);
                        infoBean.setAnswerList(answerBeanList);
                    }
                    break;
            }
            // The audio, font and background paths and every option picture are appended for the
            // batch download at the end of the chain; paths from earlier questions stay in the
            // list.
            if (!TextUtils.isEmpty(infoBean.getAudio())){
                downloadPath.add(infoBean.getAudio());
            }
            if (!TextUtils.isEmpty(infoBean.getFont())){
                downloadPath.add(infoBean.getFont());
            }
            if (!TextUtils.isEmpty(infoBean.getBack())){
                downloadPath.add(infoBean.getBack());
            }
            // Option pictures are gathered from whatever answer list the bean now holds, including
            // one built by an earlier response.
            List<ExercisesAnswerBean> answerList = infoBean.getAnswerList();
            if (answerList != null && answerList.size() > 0){
                for (ExercisesAnswerBean exercisesAnswerBean : answerList){
                    if (!TextUtils.isEmpty(exercisesAnswerBean.getsPic())){
                        downloadPath.add(exercisesAnswerBean.getsPic());
                    }
                }
            }
        }
        // Only a bean with no matching placeholder is appended; matched beans are already in the
        // list.
        if (infoIndex == -1){
            exercisesInfoList.add(infoBean);
        }

        // Continues the chain with the next queued id; with any other value the chain stops after
        // this question.
        if (next == 1){
            appKaoShiQuestionInfo();
        }
    }

    @Override
    public void appKaoShiQuestionInfoFail() {
        // A failed detail request closes the dialog and does not request the remaining queued ids.
        closeLoadDataDialog();
    }

    /**
     * Left empty; the dialog is closed in the success chain and in the fail callback.
     */
    @Override
    public void appKaoShiQuestionInfoEnd() {

    }

    /**
     * Supplies the presenter that getPresenter returns for every request made in this class.
     */
    @NonNull
    @Override
    public StudentAnalysisReportContract.Presenter createPresenter() {
        return new StudentAnalysisReportPresenter();
    }

}
