/*
 * Exam-mode variant of the reading-comprehension screen. initData parses the current exercise from
 * SpUtil, fills the title, article and question views, and refills the answer list shown by the
 * RecyclerView. A tap writes the chosen answer onto the shared item and sends it to the hosting
 * StudentAnswerKaoShiDetailsActivity. Unlike the practice screen, the answer can be changed any
 * number of times. mState, set through the constructor or refreshData, decides whether taps are
 * accepted.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.ReadingComprehensionChildAdapter;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentReadingComprehensionBinding;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;
import com.pridarel.swlx.android.ui.activity.student.StudentAnswerKaoShiDetailsActivity;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class ReadingComprehensionKaoShiFragment extends BaseFragment<FragmentReadingComprehensionBinding> {
    private ExercisesInfoBean item;
    private ReadingComprehensionChildAdapter readingComprehensionChildAdapter;
    private List<ExercisesAnswerBean> answerList = new ArrayList<>();
    /**
     * Passed to the adapter's update calls; nothing in this class changes it from false.
     */
    private boolean mcheck = false;
    /**
     * Exam state from the host; the tap handler blocks selection when it equals 2.
     */
    private int mState = 0;

    /**
     * Stores the state before the view exists; initView later builds the screen with it.
     */
    public ReadingComprehensionKaoShiFragment(int kaishiState) {
        mState = kaishiState;
    }

    /**
     * The no-argument constructor lets the platform recreate the fragment; in that case mState
     * stays 0 and answers can be selected.
     */
    public ReadingComprehensionKaoShiFragment() {
    }


    /**
     * Updates the state before redrawing, so the new value governs both the display and later
     * taps.
     */
    public void refreshData(int kaishiState) {
        mState = kaishiState;
        initData();
    }


    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_reading_comprehension;
    }

    private void initData() {
        String currentExercises = SpUtil.getCurrentExercises();
        if(!TextUtils.isEmpty(currentExercises)){
            item = GsonUtil.buildGson().fromJson(currentExercises, ExercisesInfoBean.class);
            mViewBinding.tvReadingSecondTitle.setText(item.getSecondTitle());
            mViewBinding.tvReadingComprehensionArticle.setText(item.getArticle());
            mViewBinding.tvReadingComprehensionQuestion.setText(item.getQuestion());
            if(readingComprehensionChildAdapter == null){
                readingComprehensionChildAdapter = new ReadingComprehensionChildAdapter(R.layout.item_reading_comprehension_child, answerList);
                mViewBinding.rvReadingComprehension.setLayoutManager(new LinearLayoutManager(getContext()));
                mViewBinding.rvReadingComprehension.setAdapter(readingComprehensionChildAdapter);
                readingComprehensionChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        //状态为2时不允许选择答案
                        if(mState == 2){
                            return;
                        }
                        // Guards against positions past the loaded answers, e.g. position 3 with
                        // only 3 items.
                        if(answerList.size() <= position){
                            return;
                        }

                        // There is no already-answered check here, so a later tap overwrites the
                        // earlier choice on the item.
                        ExercisesAnswerBean itemData = answerList.get(position);
                        String answer = itemData.getAnswer();
                        item.setSelectAnswer(answer);
                        item.setIsRight(itemData.getIsRight());
                        if(readingComprehensionChildAdapter != null){
                            // The host cast requires a StudentAnswerKaoShiDetailsActivity, which
                            // receives the updated item.
                            readingComprehensionChildAdapter.update(item.getSelectAnswer(),mcheck);
                        }
                        ((StudentAnswerKaoShiDetailsActivity)mActivity).refreshData(item);
                    }
                });
            }
            // The adapter holds this same list, so it is cleared and refilled rather than
            // reassigned.
            if(answerList.size() > 0){
                answerList.clear();
            }
            // The local variable shadows the field; its answers are copied into this.answerList.
            List<ExercisesAnswerBean> answerList = item.getAnswerList();
            if(answerList != null && answerList.size() > 0){
                this.answerList.addAll(answerList);
            }
            // Redraws the rows after the in-place refill.
            readingComprehensionChildAdapter.notifyDataSetChanged();
            // Reapplies any answer already saved in the stored exercise.
            if(!TextUtils.isEmpty(item.getSelectAnswer())){
                if(readingComprehensionChildAdapter != null){
                    readingComprehensionChildAdapter.update(item.getSelectAnswer(),mcheck);
                }
            }

        }
    }

    @Override
    protected void initView() {
        initData();
    }

    @Override
    protected void initListener() {

    }
}
