/*
 * Shows a student's wrong-question book for one practice and lets the student redo the questions
 * of one volume. On resume the presenter loads totals and a per-volume list into datalist, which
 * backs the adapter. Tapping a volume requests that volume's question ids and builds one
 * ExercisesInfoBean per id, restoring the earlier answer when the volume was already redone. Each
 * question's detail is then fetched one at a time through the exercisesIdList queue, filled in by
 * question type, and its media paths are added to downloadPath. When the queue is empty, those
 * files are downloaded and the answer screen is launched once with the beans serialized to JSON.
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
import com.pridarel.swlx.android.adapter.StudentWrongPagerAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentWrongPagerListBinding;
import com.pridarel.swlx.android.interfaces.OnDownLoadListener;
import com.pridarel.swlx.android.mvp.contract.StudentWrongPagerContract;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.ExercisesJiXIBean;
import com.pridarel.swlx.android.mvp.model.ExercisesSelectAnswerBean;
import com.pridarel.swlx.android.mvp.model.StudentWrongPagerBean;
import com.pridarel.swlx.android.mvp.presenter.StudentWrongPagerPresenter;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The presenter sends the requests and reports back through the Success, Fail and End methods
 * below. The list request uses the loading dialog, while the redo request and the per-question
 * requests share the load-data dialog.
 */
public class StudentWrongPagerListActivity extends MvpActivity<ActivityStudentWrongPagerListBinding,
        StudentWrongPagerContract.Presenter> implements StudentWrongPagerContract.View {
    
    /**
     * Read in initView from the "login" preferences, with 0 when absent, and sent with every list
     * and redo request.
     */
    private int customerId;
    /**
     * Taken from the launch intent, with -1 when the extra is missing, then sent with the requests
     * and passed on to the answer screen.
     */
    private int practiceId;
    /**
     * Created once in initView and bound to datalist itself, so datalist must be changed in place
     * for notifyDataSetChanged to show new rows.
     */
    private StudentWrongPagerAdapter mAdapter;
    //数据集合
    private ArrayList<StudentWrongPagerBean.StudentWrongPagerListBean> datalist =new ArrayList<>();
    private String currentTitleName;//标题
    /**
     * Collects media paths across all questions of the tapped volume. It is cleared only on a new
     * volume tap and downloaded as one batch once the question queue is empty.
     */
    private List<String> downloadPath = new ArrayList<>();//资源加载
    /**
     * Queue of question ids still to fetch: appExercisesInfo requests the head, and
     * getAppExercisesInfoBeanList removes it when the response arrives.
     */
    private List<String> exercisesIdList = new ArrayList<>();//试题ID

    /**
     * Reset to false on each volume tap and set to true just before the answer screen is launched,
     * so one tap launches it at most once.
     */
    private boolean answerStart=false;//第一次进入做题
    /**
     * Stays 0 in this class: it bounds which ids are queued and is passed as the starting page. A
     * value of -1 would skip both the queueing and the launch.
     */
    private int currentAnswerPage = 0;//第一次进入答题页的序号

    /**
     * Copied from the adapter callback. A value of 1 restores earlier answers and selects
     * answerFlag 2 (otherwise 3), and the redo request receives the inverted value.
     */
    private int mStateFlag = 0;//答错题做题标志： 0：未做   1：已做

    /**
     * Earlier answers of the tapped volume, searched by question id in getTAlreadyBean.
     */
    private List<StudentWrongPagerBean.StudentWrongPagerListBean.tAlreadyBean> alreadyList=new ArrayList<>();//用于保存查询到的解析数据


    /**
     * One bean per question in server order. Placeholders made on redo success are later filled in
     * place by the detail responses.
     */
    private List<ExercisesInfoBean> exercisesInfoList = new ArrayList<>();//试题集合
    /**
     * Letters for type-7 options, assigned by position after sorting, so at most seven options get
     * a letter.
     */
    private final String[] optionArray ={"A","B","C","D","E","F","G"};//下标索引

    /**
     * Starts this screen with the practice id as its only extra, which initView reads back with -1
     * as the default.
     */
    public static void launcher(Context mContext,int practiceId) {
        Intent intent = new Intent(mContext, StudentWrongPagerListActivity.class);
        intent.putExtra("practiceId",practiceId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in initView refreshes the counts and the list every time the
        // screen comes back to the foreground.
        appQuestionErrorBookInfo();//错误集合
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("错题本");
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("login",MODE_PRIVATE);
        customerId = sharedPreferences.getInt("customerId", 0);

        practiceId = getIntent().getIntExtra("practiceId",-1);

        // The null check keeps a repeated initView call from replacing the adapter and its click
        // listener.
        if(mAdapter==null){
            mAdapter =new StudentWrongPagerAdapter(R.layout.item_wrong_pager_list,datalist);
            mViewBinding.recyclerViewWrong.setLayoutManager(
                    new LinearLayoutManager(mContext));
            mViewBinding.recyclerViewWrong.setAdapter(mAdapter);
            //模块点击监听
            mAdapter.setOnStudentWrongPageristener(new StudentWrongPagerAdapter.OnStudentWrongPageristener() {
                @Override
                public void OnStudentWrongPageristener(int position, int mStateFlag) {
                    //0：未做  1 ：已做
                    StudentWrongPagerListActivity.this.mStateFlag = mStateFlag;
                    // The flag is stored before this bound check, so a position outside datalist
                    // still updates mStateFlag but starts no request.
                    if(datalist.size() <= position){
                        return;
                    }
                    StudentWrongPagerBean.StudentWrongPagerListBean studentWrongPagerListBean = datalist.get(position);
                    currentTitleName = studentWrongPagerListBean.getVolumeName();//获取标题名称

                    // The previous volume's earlier answers are dropped first. A null or empty
                    // tAlready list leaves alreadyList empty, so no answer is restored.
                    if(alreadyList.size() > 0){
                        alreadyList.clear();
                    }
                    List<StudentWrongPagerBean.StudentWrongPagerListBean.tAlreadyBean> list = studentWrongPagerListBean.gettAlready();
                    if(list != null){
                        if(list.size() > 0){
                            alreadyList.addAll(list);
                        }

                    }

                    // Old media paths are cleared and answerStart is reset before the request, so
                    // the previous volume's files are not downloaded again and the answer screen
                    // may launch once for this volume.
                    if(downloadPath.size() > 0){
                        downloadPath.clear();
                    }
                    answerStart = false;

                    appRedoQuestionError(studentWrongPagerListBean.getVolumeId());//章节id
                }
            });

        }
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

    //错题集合
    private void appQuestionErrorBookInfo() {
        showLoadingDialog();
        getPresenter().appQuestionErrorBookInfo(mContext,"examDataApi","app_questionErrorBookInfo",
                customerId,practiceId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_wrong_pager_list;
    }

    @NonNull
    @Override
    public StudentWrongPagerContract.Presenter createPresenter() {
        return new StudentWrongPagerPresenter();
    }

    @Override
    public void appQuestionErrorBookInfoSuccess(StudentWrongPagerBean studentWrongPagerBean) {
        closeLoadingDialog();
        // The totals are shown even when the course list is empty.
        mViewBinding.tvAllWrong.setText(studentWrongPagerBean.getTotalCount()+"");
        mViewBinding.tvTodayWrong.setText(studentWrongPagerBean.getTodayCount()+"");
        // datalist is cleared and refilled rather than replaced, because the adapter holds this
        // same list object.
        if(datalist.size() > 0){
            datalist.clear();
        }
        datalist.addAll(studentWrongPagerBean.getCourseList());

        // An empty course list hides the recycler and shows the no-data layout, and a non-empty
        // list does the reverse.
        if(datalist.size() > 0){
            mViewBinding.llNodata.setVisibility(View.GONE);
            mViewBinding.recyclerViewWrong.setVisibility(View.VISIBLE);
        }else{
            mViewBinding.llNodata.setVisibility(View.VISIBLE);
            mViewBinding.recyclerViewWrong.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appQuestionErrorBookInfoFail(String msg) {
        // Failure only closes the dialog, so whatever list was shown before stays on screen.
        closeLoadingDialog();
    }

    @Override
    public void appQuestionErrorBookInfoEnd() {
        closeLoadingDialog();
    }

    //错题重做
    private void appRedoQuestionError(String volumeId) {
        showLoadDataDialog();

        //0：已做   1：未做
        int stateFlag = mStateFlag == 1 ? 0 : 1;
        getPresenter().appRedoQuestionError(mContext,"examDataApi","app_redoQuestionError",
                customerId,practiceId,volumeId,stateFlag);
    }

    @Override
    public void appRedoQuestionErrorSuccess(AppExercisesListIDBean bean) {
        // A null response closes the dialog and stops, so no question is fetched and no screen is
        // launched.
        if(bean == null){
            closeLoadDataDialog();
            return;
        }
        // Both lists are cleared here because they hold only the current volume's questions and
        // pending ids.
        if(exercisesInfoList.size() > 0){
            exercisesInfoList.clear();
        }
        if(exercisesIdList.size() > 0){
            exercisesIdList.clear();
        }

        List<AppExercisesListIDBean.TInfoBean> tInfo = bean.getTInfo();
        if(tInfo != null){
            if(tInfo.size() > 0){
                for(int i = 0 ;i < tInfo.size();i++){
                    AppExercisesListIDBean.TInfoBean tInfoBean = tInfo.get(i);

                    StudentWrongPagerBean.StudentWrongPagerListBean.tAlreadyBean alreadyBean
                            = getTAlreadyBean(tInfoBean.getExercisesId());//获取解析数据

                    ExercisesInfoBean exercisesInfoBean = new ExercisesInfoBean();
                    exercisesInfoBean.setSecondTitle(tInfoBean.getName());//标题
                    exercisesInfoBean.setExercisesId(tInfoBean.getExercisesId());//试题id

                    // The earlier answer, index and status are restored only for a volume that was
                    // already redone. Otherwise the bean starts blank.
                    if(null != alreadyBean && mStateFlag == 1){
                        exercisesInfoBean.setSelectAnswer(alreadyBean.getsAnswer());
                        exercisesInfoBean.setnIndex(alreadyBean.getnIndex());
                        exercisesInfoBean.setDeleteState(alreadyBean.getnStatus());
                    }

                    exercisesInfoList.add(exercisesInfoBean);

                    // With page -1 the beans are still built, but no ids are queued, and
                    // appExercisesInfo later skips the launch.
                    if(currentAnswerPage == -1){
                        continue;
                    }
                    // The window is [page - n, page + n), capped at n ids. For example, with n = 3
                    // and page 0, indices 0, 1 and 2 all fall inside [-3, 3), so every id is
                    // queued.
                    if(exercisesIdList.size() < tInfo.size() &&
                            currentAnswerPage - tInfo.size() <= i && i < currentAnswerPage + tInfo.size()){
                        exercisesIdList.add(tInfoBean.getExercisesId());
                    }
                }
                // Starts the one-at-a-time request chain. An empty or null tInfo closes the
                // dialog, and nothing further runs.
                appExercisesInfo();
            }else{
                closeLoadDataDialog();
            }
        } else {
            closeLoadDataDialog();
        }
    }
    //单个试题数据加载
    private void appExercisesInfo() {
        //还有未加载的数据
        if (exercisesIdList.size() > 0) {
            // The head is only read here. It is removed when its response arrives, so each
            // response pairs with the id requested for it.
            String exercisesId = exercisesIdList.get(0);
            showLoadDataDialog();
            getPresenter().appExercisesInfo(mContext, "examDataApi", "app_getAppExercisesInfo", exercisesId);
        } else {
            //加载资源
            if (downloadPath == null || downloadPath.size() <= 0) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadDataDialog();
                    }
                });
                //数据解析完成
                if (!answerStart && currentAnswerPage != -1) {
                    answerStart = true;//不再允许进入
                    String answerJson = "";
                    // With no beans, the JSON argument stays at its initial value.
                    if (exercisesInfoList.size() > 0) {
                        answerJson = GsonUtil.buildGson().toJson(exercisesInfoList);
                    }
                    // Done volumes open the answer screen with flag 2, and all others with flag 3.
                    int answerFlag = mStateFlag == 1 ? 2 : 3;
                    StudentAnswerDetailsActivity.launcher(mContext, answerJson, currentTitleName, -1, currentAnswerPage,answerFlag,practiceId);
                }
            } else {
                // Downloads every collected path as one batch. completed then runs the same
                // close-and-launch steps as the branch above.
                BindingUtils.downloadFileData(mContext, downloadPath, new OnDownLoadListener() {
                    @Override
                    public void completed() {
                        // The dialog close is posted to the UI thread through runOnUiThread, while
                        // the launch runs directly in the callback.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadDataDialog();
                            }
                        });
                        //数据解析完成
                        if (!answerStart && currentAnswerPage != -1) {
                            answerStart = true;//不再允许进入
                            String answerJson = "";
                            if (exercisesInfoList.size() > 0) {
                                answerJson = GsonUtil.buildGson().toJson(exercisesInfoList);
                            }

                            int answerFlag = mStateFlag == 1 ? 2 : 3;

                            StudentAnswerDetailsActivity.launcher(mContext, answerJson, currentTitleName, -1, currentAnswerPage,answerFlag,practiceId);
                        }
                    }
                });
            }
        }
    }




    //获取解析数据
    private StudentWrongPagerBean.StudentWrongPagerListBean.tAlreadyBean getTAlreadyBean(String exercisesId) {
        // Returns the first earlier answer whose sExId equals the question id, or null when
        // alreadyList is empty or nothing matches.
        if(alreadyList != null && alreadyList.size() > 0){
            for (StudentWrongPagerBean.StudentWrongPagerListBean.tAlreadyBean alreadyBean : alreadyList) {
                if(exercisesId.equals(alreadyBean.getsExId())){
                    return  alreadyBean;
                }
            }
        }

        return null;
    }

    @Override
    public void appRedoQuestionErrorFail(String msg) {
        // Closes the dialog, and no question chain starts.
        closeLoadDataDialog();
    }

    @Override
    public void appRedoQuestionErrorEnd() {

    }
    @Override
    //根据试题ID获取试题信息
    public void appExercisesInfoSuccess(AppExercisesInfoBean bean) {
        // Each detail response goes straight into the parsing step, which also advances the queue.
        getAppExercisesInfoBeanList(bean);//试题解析
    }


    //获取试题在集合中的下标
    private int getInfoIndex(String exercisesId) {
        // Returns the first position whose exercise id matches, or -1 when the list is empty or no
        // bean matches.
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
     * Fills the bean for the question at the head of the queue from one detail response, records
     * its media paths, then calls appExercisesInfo to fetch the next id or finish.
     */
    private void getAppExercisesInfoBeanList(AppExercisesInfoBean bean) {
        int infoIndex = -1;
        // The head is removed before the response is checked, and its position in
        // exercisesInfoList is found first so the placeholder can be filled.
        if (exercisesIdList.size() > 0) {
            String exercisesId = exercisesIdList.get(0);
            infoIndex = getInfoIndex(exercisesId);
            exercisesIdList.remove(0);//第一个加完了删除掉继续请求
        }
        // A null bean or a null tInfo closes the dialog and returns without calling
        // appExercisesInfo. The chain stops there, and the screen is not launched.
        if (bean == null) {
            //没数据
            closeLoadDataDialog();
            return;
        }
        //获取返回数据
        AppExercisesInfoBean.TInfoBean tInfoBean = bean.getTInfo();
        if (tInfoBean == null) {
            closeLoadDataDialog();
            return;
        }

        ExercisesInfoBean exercisesInfoBean = null;
        // Reusing the placeholder keeps the title, the id and any restored earlier answer, which
        // the type 2 and type 8 branches read.
        if (infoIndex != -1) {
            exercisesInfoBean = exercisesInfoList.get(infoIndex);
        } else {
            exercisesInfoBean = new ExercisesInfoBean();
        }

        String ercisesType = tInfoBean.getNErcisesType();
        //试题类型
        if (!TextUtils.isEmpty(ercisesType)) {
            List<AppExercisesInfoBean.TInfoBean.TAnswerBean> tAnswer = tInfoBean.getTAnswer();
            List<AppExercisesInfoBean.TJieXiBean> tJieXi = tInfoBean.getTJieXi();
            exercisesInfoBean.setErcisesType(tInfoBean.getNErcisesType());
            // Each analysis entry is copied into an ExercisesJiXIBean. The list is set only when
            // at least one entry exists.
            if (tJieXi != null && tJieXi.size() > 0) {
                List<ExercisesJiXIBean> exercisesJixiList = new ArrayList<>();
                for (AppExercisesInfoBean.TJieXiBean jieXiBean : tJieXi) {
                    ExercisesJiXIBean exercisesJiXIBean = new ExercisesJiXIBean();
                    exercisesJiXIBean.setEaType(jieXiBean.getEaType());
                    exercisesJiXIBean.setExample(jieXiBean.getExample());
                    exercisesJiXIBean.setPhoneticSymbol(jieXiBean.getPhoneticSymbol());
                    exercisesJixiList.add(exercisesJiXIBean);
                }
                exercisesInfoBean.setJixiList(exercisesJixiList);
            }
            switch (ercisesType) {
                case "1":
                    exercisesInfoBean.setFont(tInfoBean.getFont());
                    exercisesInfoBean.setAudio(tInfoBean.getAudio());
                    exercisesInfoBean.setBack(tInfoBean.getBack());
                    break;
                case "2":
                    // Question and content are set only when non-empty, so placeholder values are
                    // not blanked.
                    exercisesInfoBean.setArticle(tInfoBean.getSArticle());
                    if (!TextUtils.isEmpty(tInfoBean.getQuestion())) {
                        exercisesInfoBean.setQuestion(tInfoBean.getQuestion());
                    }

                    if (!TextUtils.isEmpty(tInfoBean.getContent())) {
                        exercisesInfoBean.setContent(tInfoBean.getContent());
                    }

                    // Correct answers are gathered in orderNum order from 0 to n, joined by single
                    // spaces, and srcLength counts them. For options (orderNum 2, right, "b"), (1,
                    // right, "a") and (3, wrong, "c"), n is 3: j = 1 adds "a", j = 2 adds "b", so
                    // the result is "a b" and srcLength is 2.
                    if (tAnswer != null && tAnswer.size() > 0) {
                        String rightAnswer = "";
                        int answerLength = tAnswer.size();//选项长度
                        int srcLength = 0;//答案长度
                        for (int j = 0; j <= answerLength; j++) {
                            for (int i = 0; i < answerLength; i++) {
                                AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean = tAnswer.get(i);
                                if (answerBean.getIsRight() == 1 && j == answerBean.getOrderNum()) {
                                    srcLength = srcLength + 1;
                                    rightAnswer = rightAnswer + (TextUtils.isEmpty(rightAnswer) ? answerBean.getAnswer() : " " + answerBean.getAnswer());
                                }
                            }
                        }
                        //正确答案
                        exercisesInfoBean.setRightAnswer(rightAnswer);

                        List<String> tempList = new ArrayList<>();//用来保存选择的答案数组
                        List<String> rightList = new ArrayList<>();//用来保存选择正确的答案数组
                        // The saved answer is split on spaces, then on commas, and otherwise kept
                        // whole. Only the first srcLength pieces count as selected. For "x y z"
                        // with srcLength 2, tempList is [x, y, z] and rightList is [x, y].
                        if (!TextUtils.isEmpty(exercisesInfoBean.getSelectAnswer())) {
                            //空格判断
                            if (exercisesInfoBean.getSelectAnswer().contains(" ")) {
                                String[] split = exercisesInfoBean.getSelectAnswer().split(" ");
                                for (String s : split) {
                                    tempList.add(s);
                                    if (rightList.size() < srcLength) {
                                        rightList.add(s);//保存正确答案
                                    }
                                }
                            } else if (exercisesInfoBean.getSelectAnswer().contains(",")) {
                                //逗号判断
                                String[] split = exercisesInfoBean.getSelectAnswer().split(",");
                                for (String s : split) {
                                    tempList.add(s);
                                    if (rightList.size() < srcLength) {
                                        rightList.add(s);//保存正确答案
                                    }
                                }
                            } else {
                                //单个判断
                                rightList.add(exercisesInfoBean.getSelectAnswer());
                                tempList.add(exercisesInfoBean.getSelectAnswer());
                            }
                        }
                        List<ExercisesAnswerBean> exercisesAnswerBeans = new ArrayList<>();
                        List<ExercisesSelectAnswerBean> selectAnswerBeans = new ArrayList<>();
                        // Creates one answer slot per correct answer, each holding the matching
                        // saved piece when there is one. It also draws the n options in random
                        // order.
                        for (int i = 0; i < answerLength; i++) {
                            //正确答案数量和下标正确，分配正确答案
                            if (i < srcLength) {
                                ExercisesSelectAnswerBean selectAnswerBean = new ExercisesSelectAnswerBean();
                                selectAnswerBean.setIndex(i);
                                if (0 < tempList.size() && tempList.size() > i) {
                                    selectAnswerBean.setAnswer(tempList.get(i));
                                }
                                selectAnswerBeans.add(selectAnswerBean);
                            }
                            ExercisesAnswerBean answerBean = new ExercisesAnswerBean();
                            Random random = new Random();
                            // Drawing from the shrinking list and removing the pick gives each
                            // option exactly once in shuffled order. The list obtained from
                            // getTAnswer ends up empty.
                            int index = random.nextInt(tAnswer.size());
                            AppExercisesInfoBean.TInfoBean.TAnswerBean tAnswerBean = tAnswer.get(index);
                            answerBean.setAnswer(tAnswerBean.getAnswer());
                            answerBean.setIsRight(tAnswerBean.getIsRight());
                            answerBean.setOrderNum(tAnswerBean.getOrderNum());
                            answerBean.setPicId(tAnswerBean.getPicId());
                            answerBean.setsPic(tAnswerBean.getsPic());
                            // An option is marked selected when its text equals one of the counted
                            // saved pieces.
                            answerBean.setSelect(rightList.contains(tAnswerBean.getAnswer()));
                            exercisesAnswerBeans.add(answerBean);
                            tAnswer.remove(index);//去掉集合中的数据，这样才能达到随机目的
                        }
                        exercisesInfoBean.setSelectAnserList(selectAnswerBeans);
                        exercisesInfoBean.setAnswerList(exercisesAnswerBeans);
                    }
                    break;
                case "5":
                    exercisesInfoBean.setAudio(tInfoBean.getAudio());
                    exercisesInfoBean.setFont(tInfoBean.getFont());
                    exercisesInfoBean.setBack(tInfoBean.getBack());
                    // Line breaks in the question become spaces.
                    exercisesInfoBean.setQuestion(tInfoBean.getQuestion().replaceAll("\n", " "));
                    break;
                case "6":
                    exercisesInfoBean.setArticle(tInfoBean.getSArticle());
                    exercisesInfoBean.setQuestion(tInfoBean.getQuestion());
                    // Type 6 options are copied in server order, with no sorting, shuffling or
                    // letters.
                    if (tAnswer != null && tAnswer.size() > 0) {
                        List<ExercisesAnswerBean> exercisesAnswerList = new ArrayList<>();
                        for (AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean : tAnswer) {
                            ExercisesAnswerBean answerItem = new ExercisesAnswerBean();
                            answerItem.setAnswer(answerBean.getAnswer());
                            answerItem.setIsRight(answerBean.getIsRight());
                            answerItem.setOrderNum(answerBean.getOrderNum());
                            answerItem.setPicId(answerBean.getPicId());
                            answerItem.setsPic(answerBean.getsPic());
                            exercisesAnswerList.add(answerItem);
                        }
                        exercisesInfoBean.setAnswerList(exercisesAnswerList);
                    }
                    break;
                case "7":
                    exercisesInfoBean.setAudio(tInfoBean.getAudio());
                    exercisesInfoBean.setFont(tInfoBean.getFont());
                    exercisesInfoBean.setBack(tInfoBean.getBack());
                    exercisesInfoBean.setContent(tInfoBean.getContent());
                    if (tAnswer != null && tAnswer.size() > 0) {
                        List<ExercisesAnswerBean> gleaningsAnswerBeans = new ArrayList<>();
                        int answerLength = tAnswer.size();
                        //按序号排列选项
                        for (int j = 0; j <= answerLength; j++) {
                            for (AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean : tAnswer) {
                                if (j == answerBean.getOrderNum()) {
                                    ExercisesAnswerBean gleaningsBean = new ExercisesAnswerBean();
                                    // The letter comes from how many options were added so far, so
                                    // the first kept option is A whatever its orderNum.
                                    gleaningsBean.setOption(optionArray[gleaningsAnswerBeans.size()]);
                                    //判断有无图片
                                    if (!TextUtils.isEmpty(answerBean.getsPic())) {
                                        exercisesInfoBean.setPicType(true);
                                    } else {
                                        exercisesInfoBean.setPicType(false);
                                    }

                                    gleaningsBean.setAnswer(answerBean.getAnswer());
                                    gleaningsBean.setIsRight(answerBean.getIsRight());
                                    gleaningsBean.setOrderNum(answerBean.getOrderNum());
                                    gleaningsBean.setPicId(answerBean.getPicId());
                                    gleaningsBean.setsPic(answerBean.getsPic());

                                    gleaningsAnswerBeans.add(gleaningsBean);
                                }
                            }
                        }
                        exercisesInfoBean.setAnswerList(gleaningsAnswerBeans);
                    }
                    break;
                case "8":
                    // Type 8 matches type 2, except that question and content are set even when
                    // empty.
                    exercisesInfoBean.setArticle(tInfoBean.getSArticle());
                    exercisesInfoBean.setQuestion(tInfoBean.getQuestion());
                    exercisesInfoBean.setContent(tInfoBean.getContent());
                    if (tAnswer != null && tAnswer.size() > 0) {
                        String rightAnswer = "";
                        int answerLength = tAnswer.size();//选项长度
                        int srcLength = 0;//答案长度
                        for (int j = 0; j <= answerLength; j++) {
                            for (int i = 0; i < answerLength; i++) {
                                AppExercisesInfoBean.TInfoBean.TAnswerBean answerBean = tAnswer.get(i);
                                if (answerBean.getIsRight() == 1 && j == answerBean.getOrderNum()) {
                                    srcLength = srcLength + 1;
                                    rightAnswer = rightAnswer + (TextUtils.isEmpty(rightAnswer) ? answerBean.getAnswer() : " " + answerBean.getAnswer());
                                }
                            }
                        }
                        //正确答案
                        exercisesInfoBean.setRightAnswer(rightAnswer);

                        List<String> tempList = new ArrayList<>();//用来保存选择的答案数组
                        List<String> rightList = new ArrayList<>();//用来保存选择正确的答案数组
                        if (!TextUtils.isEmpty(exercisesInfoBean.getSelectAnswer())) {
                            //空格判断
                            if (exercisesInfoBean.getSelectAnswer().contains(" ")) {
                                String[] split = exercisesInfoBean.getSelectAnswer().split(" ");
                                for (String s : split) {
                                    tempList.add(s);
                                    if (rightList.size() < srcLength) {
                                        rightList.add(s);//保存正确答案
                                    }
                                }
                            } else if (exercisesInfoBean.getSelectAnswer().contains(",")) {
                                //逗号判断
                                String[] split = exercisesInfoBean.getSelectAnswer().split(",");
                                for (String s : split) {
                                    tempList.add(s);
                                    if (rightList.size() < srcLength) {
                                        rightList.add(s);//保存正确答案
                                    }
                                }
                            } else {
                                //单个判断
                                rightList.add(exercisesInfoBean.getSelectAnswer());
                                tempList.add(exercisesInfoBean.getSelectAnswer());
                            }
                        }
                        List<ExercisesAnswerBean> exercisesAnswerBeans = new ArrayList<>();
                        List<ExercisesSelectAnswerBean> selectAnswerBeans = new ArrayList<>();
                        for (int i = 0; i < answerLength; i++) {
                            //正确答案数量和下标正确，分配正确答案
                            if (i < srcLength) {
                                ExercisesSelectAnswerBean selectAnswerBean = new ExercisesSelectAnswerBean();
                                selectAnswerBean.setIndex(i);
                                if (0 < tempList.size() && tempList.size() > i) {
                                    selectAnswerBean.setAnswer(tempList.get(i));
                                }
                                selectAnswerBeans.add(selectAnswerBean);
                            }
                            ExercisesAnswerBean answerBean = new ExercisesAnswerBean();
                            Random random = new Random();
                            int index = random.nextInt(tAnswer.size());
                            AppExercisesInfoBean.TInfoBean.TAnswerBean tAnswerBean = tAnswer.get(index);
                            answerBean.setAnswer(tAnswerBean.getAnswer());
                            answerBean.setIsRight(tAnswerBean.getIsRight());
                            answerBean.setOrderNum(tAnswerBean.getOrderNum());
                            answerBean.setPicId(tAnswerBean.getPicId());
                            answerBean.setsPic(tAnswerBean.getsPic());
                            answerBean.setSelect(rightList.contains(tAnswerBean.getAnswer()));
                            exercisesAnswerBeans.add(answerBean);//保存答案
                            tAnswer.remove(index);//去掉集合中的数据，这样才能达到随机目的
                        }
                        exercisesInfoBean.setSelectAnserList(selectAnswerBeans);
                        exercisesInfoBean.setAnswerList(exercisesAnswerBeans);
                    }
                    break;
                default:
                    break;
            }

            //资源类型保存
            if (!TextUtils.isEmpty(exercisesInfoBean.getAudio())) {
                downloadPath.add(exercisesInfoBean.getAudio());
            }
            if (!TextUtils.isEmpty(exercisesInfoBean.getFont())) {
                downloadPath.add(exercisesInfoBean.getFont());
            }
            if (!TextUtils.isEmpty(exercisesInfoBean.getBack())) {
                downloadPath.add(exercisesInfoBean.getBack());
            }

            //图片选项
            List<ExercisesAnswerBean> answerBeans = exercisesInfoBean.getAnswerList();
            if (answerBeans != null && answerBeans.size() > 0) {
                for (ExercisesAnswerBean answerBean : answerBeans) {
                    if (!TextUtils.isEmpty(answerBean.getsPic())) {
                        downloadPath.add(answerBean.getsPic());
                    }
                }
            }
        }
        // Only a bean without a placeholder is appended. Placeholder beans were filled in place.
        if (infoIndex == -1) {
            //原始解析，保存
            exercisesInfoList.add(exercisesInfoBean);
        }
        // Moves on to the next queued id, or to the download and launch when the queue is empty.
        appExercisesInfo();
    }

    @Override
    public void appExercisesInfoFail() {
        // Closes the dialog. The chain stops without a launch, and any remaining ids stay queued.
        closeLoadDataDialog();
    }

    @Override
    public void appExercisesInfoEnd() {

    }
}
