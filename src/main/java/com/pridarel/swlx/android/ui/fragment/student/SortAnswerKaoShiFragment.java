/*
 * Shows one exam ordering question: it parses the current exercise from stored JSON, renders the
 * article and the stem in two web views with the student's picks written into the stem's blanks,
 * and lays out each option as a tappable chip. Tapping a chip puts its text into the first empty
 * slot or takes it back out, then rebuilds the stem and the chips, joins the slots into a
 * space-separated answer and passes the updated exercise to the host activity. With state 2 the
 * fragment enters a read-only marking mode that colours each picked chip by whether its position
 * matches the right answer. initData must run before getState or setSortAnswer, since both read
 * item.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentSortAnswerBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.ExercisesSelectAnswerBean;
import com.pridarel.swlx.android.ui.activity.student.StudentAnswerKaoShiDetailsActivity;
import com.pridarel.swlx.android.util.DensityUtil;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * The host must be a StudentAnswerKaoShiDetailsActivity, because the chip handler casts mActivity
 * to it for sound effects and refreshData.
 */
public class SortAnswerKaoShiFragment extends BaseFragment<FragmentSortAnswerBinding> {

    /**
     * Null until initData parses the stored exercise. The option beans in answerSortList are the
     * same objects as in its answer list, so toggling a chip's selection also changes item.
     */
    private ExercisesInfoBean item;
    //配置集合
    private List<ExercisesAnswerBean> answerSortList=new ArrayList<>();
    //作答集合
    private List<ExercisesSelectAnswerBean> sortFetchList=new ArrayList<>();
    /**
     * Only the value 2 is acted on: initData then shows the result and sets mCheck, which locks
     * the chips. Nothing in this class sets mCheck back to false.
     */
    private int mState=0;
    //true 显示批改效果
    private boolean mCheck=false;
    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_sort_answer;
    }

    public SortAnswerKaoShiFragment(){
    }

    public SortAnswerKaoShiFragment(int mState){
        this.mState=mState;
    }

    /**
     * Re-runs initData, so item is parsed again from the stored JSON and the chips and both lists
     * are rebuilt.
     */
    public void refreshData(int mState){
        this.mState=mState;
        initData();
    }
    //获取对错状态
    public void getState(){
        // A null or empty pick becomes "", so an unanswered question compares as wrong unless the
        // right answer is also empty. Both branches still show the right answer and the
        // explanation.
        String nowANswer=TextUtils.isEmpty(item.getSelectAnswer())?"":item.getSelectAnswer();
        if( nowANswer.equals(item.getRightAnswer())){
            mViewBinding.ivSortCorrectAnswer.setVisibility(View.VISIBLE);
            mViewBinding.ivSortErrorAnswer.setVisibility(View.INVISIBLE);
            mViewBinding.textViewZqda.setVisibility(View.VISIBLE);
            mViewBinding.lineartlayoutTmjx.setVisibility(View.VISIBLE);
        }else{
            mViewBinding.ivSortCorrectAnswer.setVisibility(View.INVISIBLE);
            mViewBinding.ivSortErrorAnswer.setVisibility(View.VISIBLE);
            mViewBinding.textViewZqda.setVisibility(View.VISIBLE);
            mViewBinding.lineartlayoutTmjx.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // With nothing stored, no view is filled and item keeps its previous value.
        if(!TextUtils.isEmpty(SpUtil.getCurrentExercises())) {
            item = GsonUtil.buildGson().fromJson(SpUtil.getCurrentExercises(), ExercisesInfoBean.class);
            // Only the first explanation entry's example is shown.
            if(item.getJixiList()!=null&&item.getJixiList().size()>0){
                String jiexiStr=item.getJixiList().get(0).getExample();
                mViewBinding.tvJiexi.setText(jiexiStr);
            }
            mViewBinding.textViewZqda.setText(item.getRightAnswer());
            // Marking is decided before the chips are built, so setSortAnswer below already sees
            // mCheck.
            if(mState==2){
                getState();
                mCheck=true;
            }

            mViewBinding.tvSortSecondTitle.setText(item.getSecondTitle());
            // One drawable is used while no answer is recorded, and another once one exists.
            mViewBinding.tvSortSubmit.setBackgroundResource(TextUtils.isEmpty(item.getSelectAnswer()) ? R.drawable.shape_12a7f8_10px_round : R.drawable.shape_eeeeee_10px_round);
            WebSettings webSetting = mViewBinding.xwvSortArticle.getSettings();
            webSetting.setMixedContentMode(0);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSetting.setLoadWithOverviewMode(true);
            webSetting.setBuiltInZoomControls(false);//禁用手势缩放
            webSetting.setSupportZoom(false);//禁用缩放
            webSetting.setDisplayZoomControls(false);//hide zoom controls


            if(!TextUtils.isEmpty(item.getArticle())) {
                mViewBinding.xwvSortArticle.setVisibility(View.VISIBLE);
                // The article is wrapped in a paragraph that wraps long words, and
                // StringUtils.getWebUrl turns the result into the page that is loaded.
                String articleStr = StringUtils.getWebUrl("<p style=\"word-wrap: break-word;word-break: keep-all;\">" + item.getArticle() + "</p>");
                mViewBinding.xwvSortArticle.loadDataWithBaseURL(null, articleStr, "text/html", "UTF-8", null);
            }else{
                mViewBinding.xwvSortArticle.setVisibility(View.GONE);
            }
            WebSettings webSetting2 = mViewBinding.xwvSortContent.getSettings();
            webSetting2.setMixedContentMode(0);
            webSetting2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSetting2.setLoadWithOverviewMode(true);
            webSetting2.setUseWideViewPort(true);

            webSetting2.setBuiltInZoomControls(false);//禁用手势缩放
            webSetting2.setSupportZoom(false);//禁用缩放
            webSetting2.setDisplayZoomControls(false);//hide zoom controls

            // initData can run again through refreshData, so both lists are emptied first.
            // Otherwise the options and slots would be added twice.
            if(answerSortList.size()>0){
                answerSortList.clear();
            }

            if(sortFetchList.size()>0){
                sortFetchList.clear();
            }
            List<ExercisesSelectAnswerBean> sortFetchListT = item.getSelectAnserList();
            if(sortFetchListT!=null&&sortFetchListT.size()>0) {
                sortFetchList.addAll(sortFetchListT);
                String contentStr=item.getContent();
                // Each non-empty slot answer replaces the first "____" still left, so answers fill
                // blanks left to right and empty slots are skipped. For slots ["B","","A"], blank
                // one gets B and blank two gets A.
                for (ExercisesSelectAnswerBean anserStr:sortFetchList) {
                    if(!TextUtils.isEmpty(anserStr.getAnswer())){
                        // quoteReplacement keeps any $ or \ in an answer literal in the
                        // replacement. The stem web view is loaded only when the exercise has at
                        // least one slot.
                        contentStr=contentStr.replaceFirst("____", Matcher.quoteReplacement("<font style=\"color:#3598DC;\">"+anserStr.getAnswer()+"</font>"));

                    }
                }
                String articleStr = StringUtils.getWebUrl(contentStr);
                mViewBinding.xwvSortContent.loadDataWithBaseURL(null, articleStr, "text/html", "UTF-8", null);

            }

            // The option list is copied by reference, so the isSelect flags live on the exercise's
            // own beans.
            List<ExercisesAnswerBean> answerSortListT = item.getAnswerList();
            if(answerSortListT!=null&&answerSortListT.size()>0) {
                answerSortList.addAll(answerSortListT);
            }
            setSortAnswer();
        }
    }

    private void setSortAnswer() {
        //初始化宽高
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置标签之间的间距
        mParams.setMargins(DensityUtil.dp2px(8), DensityUtil.dp2px(10), DensityUtil.dp2px(0), DensityUtil.dp2px(0));
        // The chip container is cleared because this method runs again after every tap.
        if (mViewBinding.tflSortAnswer != null) {
            mViewBinding.tflSortAnswer.removeAllViews();
        }


        List<String> sortSelect=new ArrayList<>();
        List<String> sortRight=new ArrayList<>();
        // Picks and the right answer are split on single spaces only when a pick exists. Empty
        // slots are joined as empty strings, so "A  C" splits to ["A","","C"] and each position
        // keeps its index.
        if(!TextUtils.isEmpty(item.getSelectAnswer())){
            if(item.getSelectAnswer().contains(" ")){
                String[] arrayStrSplit=item.getSelectAnswer().split(" ");
                for (String str:arrayStrSplit) {
                    sortSelect.add(str);
                }
            }else{
                sortSelect.add(item.getSelectAnswer());
            }


            if(item.getRightAnswer().contains(" ")){
                String[] arrayStrSplit=item.getRightAnswer().split(" ");
                for (String str:arrayStrSplit) {
                    sortRight.add(str);
                }
            }else{
                sortRight.add(item.getRightAnswer());
            }

        }
        //阅卷逻辑
        for (ExercisesAnswerBean exercisesAnswerBean : answerSortList) {
            // Each chip is a fresh TextView inflated from item_text_flow. The cast relies on that
            // layout's root being a TextView.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_text_flow, null);
            TextView textView = (TextView) inflate;
            textView.setText(exercisesAnswerBean.getAnswer());
            //不显示批改效果 作答逻辑
            if(TextUtils.isEmpty(item.getSelectAnswer())){
                // With no pick yet, or outside marking mode, a chip is drawn only as selected or
                // unselected.
                textView.setTextColor(mContext.getResources().getColor(exercisesAnswerBean.isSelect() ? R.color.colorFFFFFF : R.color.color333333));
                textView.setBackgroundResource(exercisesAnswerBean.isSelect() ? R.drawable.shape_4d12a7f8_10px_round : R.drawable.shape_ffffff_radius_10px_line_eeeeee);
            }else if(!mCheck){
                textView.setTextColor(mContext.getResources().getColor(exercisesAnswerBean.isSelect() ? R.color.colorFFFFFF : R.color.color333333));
                textView.setBackgroundResource(exercisesAnswerBean.isSelect() ? R.drawable.shape_4d12a7f8_10px_round : R.drawable.shape_ffffff_radius_10px_line_eeeeee);
            }else{
                //若返回的题目正确，全部显示正确
                if(item.getSelectAnswer().equals(item.getRightAnswer())){
                    // When the whole pick string equals the right answer, every selected chip gets
                    // the correct style.
                    textView.setTextColor(mContext.getResources().getColor(exercisesAnswerBean.isSelect() ? R.color.color41D38B : R.color.color333333));
                    textView.setBackgroundResource(exercisesAnswerBean.isSelect() ? R.drawable.shape_ffffff_10px_line_41d38b_1px : R.drawable.shape_ffffff_radius_10px_line_eeeeee);
                }else{
                    //原显示逻辑停留在选项，批改逻辑停留在作答上
                    if(exercisesAnswerBean.isSelect()){
                        // sizeT is the first index of this chip's text in the student's order, or
                        // -1 if it is absent.
                        int sizeT=-1;
                        for (int i = 0; i < sortSelect.size(); i++) {
                            if(exercisesAnswerBean.getAnswer().equals(sortSelect.get(i))){
                                sizeT=i;
                                break;
                            }

                        }



                        // righttT is the first index of this chip's text in the right order.
                        // Example: right "A B C" and pick "B A C" give A the indices 1 and 0, so A
                        // is red, while C has 2 and 2 and gets the correct style.
                        int righttT=-1;
                        for (int i = 0; i < sortRight.size(); i++) {
                            if(exercisesAnswerBean.getAnswer().equals(sortRight.get(i))){
                                righttT=i;
                                break;
                            }

                        }
                        //选错
                        if(righttT==-1) {
                            //改为红色
                            textView.setTextColor(mContext.getResources().getColor(R.color.colorFF706E));
                            // Text that is not part of the right answer at all is marked red.
                            textView.setBackgroundResource(R.drawable.shape_ffffff_10px_line_ff706e_1px);
                        }else{
                            //位置正确
                            if (righttT==sizeT) {
                                textView.setTextColor(mContext.getResources().getColor(R.color.color15A7F8));
                                textView.setBackgroundResource(R.drawable.shape_ffffff_10px_line_41d38b_1px);
                            }else {
                                textView.setTextColor(mContext.getResources().getColor(R.color.colorFF706E));
                                textView.setBackgroundResource(R.drawable.shape_ffffff_10px_line_ff706e_1px);
                            }
                        }

                    }else {
                        //默认颜色
                        textView.setTextColor(mContext.getResources().getColor( R.color.color333333));
                        // Unselected chips keep the neutral style in marking mode.
                        textView.setBackgroundResource(R.drawable.shape_ffffff_radius_10px_line_eeeeee);
                    }
                }
            }
            //点击事件
            textView.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {

                    //显示批改背景不能修改
                    if(mCheck){
                        return;
                    }

                    // isOk records whether a slot actually changed. Only then is the chip's flag
                    // flipped and the stem redrawn.
                    Boolean isOk=false;
                    //删除
                    if (exercisesAnswerBean.isSelect()) {
                        // Deselecting empties the first slot holding the same text, leaving a gap
                        // that the next pick fills.
                        isOk=true;
                        //判断答案集合是有相同的位置，若相同即删除
                        for (ExercisesSelectAnswerBean anserStr:sortFetchList) {
                            if(!TextUtils.isEmpty(anserStr.getAnswer())){
                                if(anserStr.getAnswer().equals(exercisesAnswerBean.getAnswer())){
                                    anserStr.setAnswer("");
                                    break;
                                }
                            }
                        }
                        ((StudentAnswerKaoShiDetailsActivity)mActivity).deleteSoundEffect();

                    }else {

                        // Counts the chips already selected. A new pick is accepted only while
                        // that count is below the number of slots, so with 3 slots a fourth tap
                        // changes nothing but still plays the click sound.
                        int size=0;

                        //判断是否可以添加已选答案
                        for (ExercisesAnswerBean exercisesAnswerBean : answerSortList) {
                            if(exercisesAnswerBean.isSelect()){
                                size++;
                            }
                        }
                        if(size<sortFetchList.size()) {
                            //填入第一个空位
                            isOk=true;
                            for (ExercisesSelectAnswerBean anserStr:sortFetchList) {
                                if(TextUtils.isEmpty(anserStr.getAnswer())){
                                    anserStr.setAnswer(exercisesAnswerBean.getAnswer());
                                    break;
                                }
                            }
                        }


                        ((StudentAnswerKaoShiDetailsActivity)mActivity).clickSoundEffect();
                    }

                    //重新塞值
                    if(isOk){
                        //设置点击状态
                        exercisesAnswerBean.setSelect(!exercisesAnswerBean.isSelect());
                        //修改顶部包裹文案
                        String contentStr=item.getContent();
                        // The stem is rebuilt from the exercise's unfilled content each time, so
                        // the blanks get the current slot values rather than stacking on an
                        // earlier rendering.
                        for (ExercisesSelectAnswerBean anserStr:sortFetchList) {
                            if(!TextUtils.isEmpty(anserStr.getAnswer())){
                                contentStr=contentStr.replaceFirst("____", Matcher.quoteReplacement("<font style=\"color:#3598DC;\">"+anserStr.getAnswer()+"</font>"));

                            }
                        }
                        String articleStr = StringUtils.getWebUrl(contentStr);
                        mViewBinding.xwvSortContent.loadDataWithBaseURL(null, articleStr, "text/html", "UTF-8", null);
                    }


                    // Chips are rebuilt even when nothing changed. This replaces the chip that was
                    // just tapped.
                    setSortAnswer();
                    //拼接作答结果，以空格分隔
                    if(TextUtils.isEmpty(item.getRightAnswer())){
                        // With no right answer, the selection stays in the chips but is not
                        // written to item or sent to the activity.
                        return ;
                    }else{
                        String answer="";
                        if(sortFetchList!=null&&sortFetchList.size()>0){
                            for (int i = 0; i < sortFetchList.size(); i++) {
                                ExercisesSelectAnswerBean bean = sortFetchList.get(i);
                                // Slots are joined with single spaces in slot order. ["A","","C"]
                                // becomes "A  C", which setSortAnswer later splits back by
                                // position.
                                answer=answer+(i==0?bean.getAnswer():(" "+ bean.getAnswer()));
                            }
                            // If every slot is empty the joined string is only spaces, so it is
                            // stored as "" to count as unanswered.
                            if(TextUtils.isEmpty(answer.trim())){
                                answer="";
                            }
                        }
                        // The pick string is what getState and the marking colours compare against
                        // the right answer.
                        item.setSelectAnswer(answer);
                    }

                    ((StudentAnswerKaoShiDetailsActivity)mActivity).refreshData(item);
                }

            });
            // Each chip gets wrap-content size with 8dp left and 10dp top margins.
            mViewBinding.tflSortAnswer.addView(textView, mParams);
        }
    }

    @Override
    protected void initView() {
        // The views are filled as soon as the layout is ready, using whatever state the
        // constructor set.
        initData();
    }

    @Override
    protected void initListener() {
        mViewBinding.tvSortSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
            }
        });
    }
}
