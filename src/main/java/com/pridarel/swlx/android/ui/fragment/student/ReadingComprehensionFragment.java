/*
 * Shows one reading-comprehension exercise and records the student's choice among its answers.
 * initData reads the current exercise as JSON from SpUtil, parses it into an ExercisesInfoBean and
 * fills the title, article and question views. It then rebuilds the answer list that backs the
 * RecyclerView adapter. A tap on an answer writes the choice into the shared item and passes that
 * item to the hosting StudentAnswerDetailsActivity. initView runs initData on first display, and
 * the activity can call refreshData to repeat it.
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
import com.pridarel.swlx.android.ui.activity.student.StudentAnswerDetailsActivity;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class ReadingComprehensionFragment extends BaseFragment<FragmentReadingComprehensionBinding> {
    /**
     * Parsed again from SpUtil on each initData call, so it holds any selection made since the
     * last parse.
     */
    private ExercisesInfoBean item;
    private ReadingComprehensionChildAdapter readingComprehensionChildAdapter;
    /**
     * The adapter is built over this list object, so it is emptied and refilled in place rather
     * than replaced.
     */
    private List<ExercisesAnswerBean> answerList = new ArrayList<>();

    /**
     * Rereads the stored exercise and redraws everything, for example after the activity moves to
     * another question.
     */
    public void refreshData() {
        initData();
    }

    public static ReadingComprehensionFragment newInstance() {
        return new ReadingComprehensionFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_reading_comprehension;
    }

    private void initData() {
        String currentExercises = SpUtil.getCurrentExercises();
        // With no stored exercise nothing is changed, and the views keep whatever they showed
        // before.
        if(!TextUtils.isEmpty(currentExercises)){
            item = GsonUtil.buildGson().fromJson(currentExercises, ExercisesInfoBean.class);
            mViewBinding.tvReadingSecondTitle.setText(item.getSecondTitle());
            mViewBinding.tvReadingComprehensionArticle.setText(item.getArticle());
            mViewBinding.tvReadingComprehensionQuestion.setText(item.getQuestion());
            // The adapter, layout manager and click listener are set up once; later calls reuse
            // them and only swap the data.
            if(readingComprehensionChildAdapter == null){
                readingComprehensionChildAdapter = new ReadingComprehensionChildAdapter(R.layout.item_reading_comprehension_child, answerList);
                mViewBinding.rvReadingComprehension.setLayoutManager(new LinearLayoutManager(getContext()));
                mViewBinding.rvReadingComprehension.setAdapter(readingComprehensionChildAdapter);
                readingComprehensionChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // Ignores positions beyond the current data, e.g. position 4 when only 4
                        // answers are loaded.
                        if(answerList.size() <= position){
                            return;
                        }
                        // Once the item has a selected answer, further taps do nothing, so each
                        // question can be answered only once.
                        if(!TextUtils.isEmpty(item.getSelectAnswer())){
                        return;}
                        ExercisesAnswerBean itemData = answerList.get(position);
                        String answer = itemData.getAnswer();
                        // The chosen answer and its correctness go onto the shared item, and the
                        // host activity then receives that item; the cast requires the host to be
                        // a StudentAnswerDetailsActivity.
                        item.setSelectAnswer(answer);
                        item.setIsRight(itemData.getIsRight());
                        if(readingComprehensionChildAdapter != null){
                            readingComprehensionChildAdapter.update(item.getSelectAnswer(),true);
                        }
                        ((StudentAnswerDetailsActivity)mActivity).refreshData(item);
                    }
                });
            }
            if(answerList.size() > 0){
                answerList.clear();
            }
            // This local list is the parsed item's answers and shadows the field, so the copy goes
            // into this.answerList.
            List<ExercisesAnswerBean> answerList = item.getAnswerList();
            if(answerList != null && answerList.size() > 0){
                this.answerList.addAll(answerList);
            }
            // Redraws the rows after the in-place clear and refill.
            readingComprehensionChildAdapter.notifyDataSetChanged();
            // Restores the highlight for an answer already stored in the exercise JSON.
            if(!TextUtils.isEmpty(item.getSelectAnswer())){
                if(readingComprehensionChildAdapter != null){
                    readingComprehensionChildAdapter.update(item.getSelectAnswer(),true);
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
