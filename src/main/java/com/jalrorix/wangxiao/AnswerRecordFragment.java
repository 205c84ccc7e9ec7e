/*
 * Shows a list of answered exercises with their class correct rates and lets a remote or keyboard
 * user sort it by answer order or by correct rate, using focus on two header buttons. A stage
 * change event starts loadReviewsFromStages. On an IO thread it builds one review per schedule
 * stage that has exercises. Back on the main thread, refreshDisplayedReviews cuts that list at the
 * current exercise, fills in rates from the latest rate event, sorts it by sortMode and redraws.
 * Clicking a row opens ExerciseReviewFragment in the activity's analysis container. The close
 * button or a back-key event removes that fragment and returns focus to the row that was clicked.
 */
package com.jalrorix.wangxiao;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valletix.wangxiao_plugin.ExerciseReviewFragment;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.ExerciseCorrectRate;
import com.jalrorix.wangxiao.bean.ExerciseReview;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.event.ClassmatesVPEvent;
import com.jalrorix.wangxiao.event.ExerciseCorrectRateEvent;
import com.jalrorix.wangxiao.event.KeHouTabFocusEvent;
import com.jalrorix.wangxiao.event.OnKeyDownBackEvent;
import com.jalrorix.wangxiao.event.StageChangeEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joor.Reflect;

import support.namibox.tools.LogUtil;

/**
 * 答题纪录
 */
public class AnswerRecordFragment extends BaseFragment2 {

    private RecyclerView recyclerView;
    private AnswerRecordAdapter adapter;
    private LinearLayout orderAnswerLayout;
    private LinearLayout orderRateLayout;
    private ImageView iconAnswerOrder;
    private ImageView iconCollectRate;
    private TextView tvOrderAnswer;
    private TextView tvOrderCollectRate;
    private LinearLayoutManager layoutManager;
    /**
     * Every review built from the schedule, in stage order; replaced wholesale each time a load
     * delivers a list.
     */
    private List<ExerciseReview.ExerciseReviewBean> allReviews;
    /**
     * The same list object the adapter holds, so it is cleared and refilled in place, never
     * reassigned, or the adapter would stop seeing updates.
     */
    private List<ExerciseReview.ExerciseReviewBean> displayedReviews;
    /**
     * Current sort, SORT_BY_INDEX or SORT_BY_CORRECT_RATE; it persists while the headers lose
     * focus and decides both re-sorting and which header a row highlights.
     */
    private int sortMode = SORT_BY_INDEX;
    private static int SORT_BY_INDEX = 1;
    private static int SORT_BY_CORRECT_RATE = 2;
    /**
     * Latest rates from ExerciseCorrectRateEvent, matched to reviews by exercise id when the list
     * is next refreshed; null until the first event.
     */
    private List<ExerciseCorrectRate> correctRates;
    /**
     * First exercise of the current or latest past exercise stage; the displayed list ends at it,
     * and nothing is shown while it is null.
     */
    private Exercise currentExercise;
    /**
     * Handle of the running stage load, disposed in onDestroy.
     */
    private Disposable subscription;
    /**
     * Created on the first row click and reused after that; it is removed but not cleared when
     * closed.
     */
    private BaseFragment2 exerciseFragment;
    /**
     * Banner holding the close button; hidden except while an exercise review is open.
     */
    private ViewGroup closeContainer;
    private ScrollView scrollView;
    private ImageView closeButton;

    public AnswerRecordFragment() {
    }

    /**
     * Binds the views and wires D-pad focus between the headers, the list and the close banner;
     * must run before initData, which uses recyclerView.
     */
    private void findView(View view) {
        recyclerView = view.findViewById(R.id.rv_answer_record);
        orderAnswerLayout = view.findViewById(R.id.ll_order_answer_order);
        orderRateLayout = view.findViewById(R.id.ll_order_collect_rate);
        iconAnswerOrder = view.findViewById(R.id.iv_icon_answer_order);
        iconCollectRate = view.findViewById(R.id.iv_icon_collect_rate);
        tvOrderAnswer= view.findViewById(R.id.tv_order_answer);
        tvOrderCollectRate = view.findViewById(R.id.tv_order_collect_rate);

        orderRateLayout.setNextFocusRightId(orderRateLayout.getId());
        orderAnswerLayout.setNextFocusDownId(R.id.answer_item);
        // The close banner exists only when hosted by the Wx activity; otherwise closeContainer
        // and closeButton stay null and the code that uses them skips them.
        if (getWxActivity()!=null){
            closeContainer = (ViewGroup) getWxActivity().bannerStub.inflate();
            closeContainer.setVisibility(View.GONE);
            closeButton = closeContainer.findViewById(R.id.btn_close_exercise);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeExercise();
                }
            });
        }

        // The list itself never takes focus, so D-pad moves land on the row layouts, whose focus
        // listeners do the highlighting.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        orderAnswerLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                updateAnswerOrderFocus(hasFocus);
            }
        });
        orderRateLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                updateCollectRateFocus(hasFocus);
            }
        });
    }

    /**
     * Undoes showExerciseAt: detaches the review fragment, hides the banner and moves focus back
     * into the list, for both the close button and the back-key event.
     */
    private void closeExercise() {
        if (exerciseFragment != null &&  activity!= null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .remove(exerciseFragment).commitAllowingStateLoss();
        }

        // Tells listeners the tab strip may take focus again; showExerciseAt posts false when a
        // review opens.
        EventBus.getDefault().post(new KeHouTabFocusEvent(true));
        if (closeContainer != null) {
            closeContainer.setVisibility(View.GONE);
        }
        // focusedPosition is set when a row is clicked. A full rebind plus pendingFocus makes
        // onBindViewHolder request focus on that row once it is bound again, and the scroll brings
        // the row on screen so it does get bound.
        if (adapter!=null && adapter.getFocusedPosition()!=-1){
            adapter.setPendingFocus(true);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(adapter.getFocusedPosition());
        }

    }

    /**
     * Creates displayedReviews and hands that exact list to the adapter; later updates rely on
     * this shared reference.
     */
    private void initData() {
        displayedReviews = new ArrayList<>();
        adapter = new AnswerRecordAdapter(displayedReviews);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    public static AnswerRecordFragment newInstance() {
        return new AnswerRecordFragment();
    }

    /**
     * 按顺序排序
     */
    private void sortByIndex() {
        // Does nothing while the list is null; sorts ascending by review index, as set 1, 2, 3… by
        // loadReviewsFromStages.
        if (displayedReviews != null) {
            Collections.sort(displayedReviews, new IndexComparator());            // sort
        }
    }

    /**
     * 按对错率排序
     */
    private void sortByCorrectRate() {
        // Ascending, so the lowest correct rate comes first, e.g. rates 0.9, 0.4, 0.6 sort to 0.4,
        // 0.6, 0.9.
        if (displayedReviews != null) {
            Collections.sort(displayedReviews, new CorrectRateComparator());            // sort
        }
    }

    /**
     * Returns to the top of the list whenever the event arrives and the adapter has rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassmatesVpChanged(ClassmatesVPEvent event) {
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0)
            recyclerView.scrollToPosition(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wx_tab_answer_record, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a stage load still in flight so it cannot deliver into the destroyed fragment.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Only stores the rates; they reach the rows at the next refreshDisplayedReviews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetExerciseCorrectRate(ExerciseCorrectRateEvent event) {
        if (event != null) {
            correctRates = event.rateList;
        }
    }

    /**
     * The back key is treated like the close button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyDownBack(OnKeyDownBackEvent event) {
        closeExercise();
    }

    /**
     * Skips the event without a current stage or Wx activity. If reviews are already loaded, it
     * acts by stage name. If none are loaded yet, it refreshes the activity's exercise state and
     * starts a load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStageChanged(StageChangeEvent event) {
        if (activity.stage != null && getWxActivity() != null) {
            if (allReviews != null && allReviews.size() != 0) {
                // The stage named "中断答题结果公示" only refreshes the activity's exercise state; the
                // list is left as it is.
                if (activity.isStageNamed("中断答题结果公示")){
                    getWxActivity().refreshExerciseState();

                }else  if (activity.isStageNamed("视频授课")){
                    refreshDisplayedReviews();
                }else if (activity.isStageNamed("中断答题中")){
                    loadCurrentExercise(true);
                }
            } else {
                getWxActivity().refreshExerciseState();
                loadReviewsFromStages();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView(view);
        initData();
    }

    /**
     * Rebuilds the visible rows from allReviews. Nothing changes on screen until currentExercise
     * is set.
     */
    private void refreshDisplayedReviews() {
        if (displayedReviews == null) {
            displayedReviews = new ArrayList<>();
        } else {
            displayedReviews.clear();
        }
        if (currentExercise != null) {
            if (allReviews != null) {
                // Copies reviews in stage order up to and including the one whose exercise id
                // matches currentExercise. With ids 11, 12, 13 and a current id of 12 it shows 11
                // and 12. With no match it shows all three.
                for (int i = 0; i < allReviews.size(); i++) {
                    ExerciseReview.ExerciseReviewBean review = allReviews.get(i);
                    displayedReviews.add(review);
                    if (review.content.id == currentExercise.id) {
                        break;
                    }
                }
            }
            // update correct rate
            if (displayedReviews != null && correctRates != null) {
                // Ids are compared as text, so a review with content id 12 takes the rate whose
                // exerciseId is "12"; if several rates match, the last one wins.
                for (ExerciseReview.ExerciseReviewBean bean : displayedReviews) {
                    for (ExerciseCorrectRate rate : correctRates) {
                        if (rate.exerciseId.equals("" + bean.content.id)) {
                            bean.correct_rate_total = rate.correct_rate;
                        }
                    }
                }
            }
            // Re-applies whichever sort is active, so fresh data keeps the user's chosen order.
            if (sortMode == SORT_BY_INDEX) {
                sortByIndex();
            } else if (sortMode == SORT_BY_CORRECT_RATE) {
                sortByCorrectRate();
            }
            adapter.notifyDataSetChanged();
            // Scrolls to the last row: under index order this is the newest exercise shown.
            recyclerView.scrollToPosition(displayedReviews.size() - 1);
        }
    }

    /**
     * Builds the review list off the main thread from the activity's schedule; the results arrive
     * in onNext on the main thread.
     */
    private void loadReviewsFromStages() {
        if (activity == null) {
            return;
        }

        Observable.create(new ObservableOnSubscribe<List<ExerciseReview.ExerciseReviewBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ExerciseReview.ExerciseReviewBean>> emitter) {
                List<ExerciseReview.ExerciseReviewBean> reviews = new ArrayList<>();
                // A TypeToken keeps the generic List<Exercise> type so Gson can parse the JSON
                // array into Exercise objects.
                Type exerciseListType = new TypeToken<List<Exercise>>() {
                }.getType();
                if (getWxActivity() == null) {
                    emitter.onError(new Throwable("WxActivity is null"));
                    return;
                }
                int index = 0;
                // Walks the stages in order and skips those whose content is missing or not a JSON
                // object. An exception thrown while parsing is sent to onError by
                // Observable.create.
                for (Schedule.Stage s : getWxActivity().getSchedule().stages) {
                    if (s.content == null || !s.content.isJsonObject()) {
                        continue;
                    }
                    if (s.content.getAsJsonObject().has("exercises")) {
                        JsonArray exerciseArray = s.content.getAsJsonObject().get("exercises").getAsJsonArray();
                        if (exerciseArray != null) {
                            List<Exercise> exerciseList = new Gson().fromJson(exerciseArray, exerciseListType);
                            // index counts only stages that produced a review, so it is 1-based
                            // and has no gaps. For stages [video, quiz A, quiz B] the reviews get
                            // 1 for A's first exercise and 2 for B's.
                            if (exerciseList != null && exerciseList.size() > 0) {
                                index++;
                                //只是取第一个
                                Exercise exercise = exerciseList.get(0);
                                ExerciseReview.ExerciseReviewBean review = new ExerciseReview.ExerciseReviewBean();
                                review.content = exercise;
                                review.index = index;
                                reviews.add(review);
                            }
                        }
                    }
                }
                // Emits the whole list once; onComplete is never signalled.
                emitter.onNext(reviews);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ExerciseReview.ExerciseReviewBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs synchronously on the thread that subscribes, before the
                        // IO work delivers anything. So allReviews is reset and currentExercise is
                        // chosen before onNext calls refreshDisplayedReviews.
                        subscription = d;
                        if (allReviews == null) {
                            allReviews = new ArrayList<>();
                        } else {
                            allReviews.clear();
                        }
                        // Picks the current exercise from the latest past stage, not the live one.
                        loadCurrentExercise(false);
                    }

                    @Override
                    public void onNext(List<ExerciseReview.ExerciseReviewBean> listList) {
                        if (listList != null) {
                            // The emitted list replaces the one cleared in onSubscribe.
                            allReviews = listList;
                            refreshDisplayedReviews();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures, including a missing Wx activity, are only logged; the list
                        // keeps its previous contents.
                        LogUtil.error(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Null until the first row click.
     */
    public BaseFragment2 getExerciseFragment(){
        return exerciseFragment;
    }

    /**
     * Gaining focus marks this header blue and the other gray. The list is re-sorted only when the
     * mode actually changes. Losing focus grays only this header; sortMode keeps its value.
     */
    private void updateAnswerOrderFocus(boolean hasFocus) {
        if (hasFocus) {
            tvOrderAnswer.setTextColor(ContextCompat.getColor(activity, R.color.dialog_success_text_color));
            iconAnswerOrder.setImageResource(R.drawable.icon_answer_positive_order_blue);
            tvOrderCollectRate.setTextColor(ContextCompat.getColor(activity, R.color.actionbar_subtitle_color));
            iconCollectRate.setImageResource(R.drawable.icon_rate_positive_order_gray);
            if (sortMode != SORT_BY_INDEX) {
                sortByIndex();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            sortMode = SORT_BY_INDEX;
        } else {
            tvOrderAnswer.setTextColor(ContextCompat.getColor(activity, R.color.actionbar_subtitle_color));
            iconAnswerOrder.setImageResource(R.drawable.icon_answer_positive_order_gray);
        }
    }

    /**
     * Mirror of updateAnswerOrderFocus for the correct-rate header; focus alone switches the sort,
     * with no click needed.
     */
    private void updateCollectRateFocus(boolean hasFocus) {
        if (hasFocus) {
            tvOrderCollectRate.setTextColor(ContextCompat.getColor(activity, R.color.dialog_success_text_color));
            iconCollectRate.setImageResource(R.drawable.icon_rate_positive_order_blue);
            tvOrderAnswer.setTextColor(ContextCompat.getColor(activity, R.color.actionbar_subtitle_color));
            iconAnswerOrder.setImageResource(R.drawable.icon_answer_positive_order_gray);
            if (sortMode != SORT_BY_CORRECT_RATE) {
                sortByCorrectRate();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            sortMode = SORT_BY_CORRECT_RATE;
        } else {
            tvOrderCollectRate.setTextColor(ContextCompat.getColor(activity, R.color.actionbar_subtitle_color));
            iconCollectRate.setImageResource(R.drawable.icon_rate_positive_order_gray);
        }
    }

    /**
     * Orders reviews by ascending index; equal indexes compare as 0.
     */
    private class IndexComparator implements Comparator<ExerciseReview.ExerciseReviewBean> {

        @Override
        public int compare(ExerciseReview.ExerciseReviewBean arg0, ExerciseReview.ExerciseReviewBean arg1) {
            if (arg0.index > arg1.index) {
                return 1;
            } else if (arg0.index == arg1.index) {
                return 0;
            } else {
                return -1;
            }
        }

    }

    /**
     * Orders reviews by ascending correct_rate_total; equal rates compare as 0, which keeps their
     * earlier order because Collections.sort is stable.
     */
    private class CorrectRateComparator implements Comparator<ExerciseReview.ExerciseReviewBean> {

        @Override
        public int compare(ExerciseReview.ExerciseReviewBean arg0, ExerciseReview.ExerciseReviewBean arg1) {
            if (arg0.correct_rate_total > arg1.correct_rate_total) {
                return 1;
            } else if (arg0.correct_rate_total == arg1.correct_rate_total) {
                return 0;
            } else {
                return -1;
            }
        }

    }

    /**
     * Caches the row's views: index badge, title, rate text and focus marker.
     */
    class ReviewViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout itemLayout;
        TextView indexView;
        TextView rateView;
        TextView titleView;
        ImageView focusIcon;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.answer_item);
            indexView = itemView.findViewById(R.id.tv_answer_index);
            titleView = itemView.findViewById(R.id.tv_answer_title);
            rateView = itemView.findViewById(R.id.tv_collect_rate);
            focusIcon = itemView.findViewById(R.id.iv_focus_icon);
        }
    }

    /**
     * Draws displayedReviews and handles row clicks and focus. It also tracks which row opened the
     * review so focus can return to it.
     */
    class AnswerRecordAdapter extends RecyclerView.Adapter<ReviewViewHolder> {

        private List<ExerciseReview.ExerciseReviewBean> reviews;
        /**
         * Adapter position of the last clicked row, or -1 when none is waiting to regain focus.
         */
        private int focusedPosition = -1;
        /**
         * Set by closeExercise; the next bind of the clicked row requests focus, then both fields
         * reset.
         */
        private boolean pendingFocus ;

        public AnswerRecordAdapter(List<ExerciseReview.ExerciseReviewBean> reviews) {
            this.reviews = reviews;
        }

        @Override
        public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.layout_wx_answer_record_item, parent, false);
            return new ReviewViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ReviewViewHolder holder, final int position) {
            // Restores focus after a review closes. It fires only for the holder now at
            // focusedPosition, then clears the request so later binds don't steal focus.
            if (pendingFocus) {
                if(focusedPosition != -1 && focusedPosition == holder.getAdapterPosition()){
                    holder.itemLayout.requestFocus();
                    pendingFocus = false;
                    focusedPosition = -1;
                }
            }

            ExerciseReview.ExerciseReviewBean review = reviews.get(position);
            holder.indexView.setText(review.index + "");
            holder.itemLayout.setNextFocusRightId(holder.itemLayout.getId());
            if (review.content != null && review.content.question != null) {
                String title = review.content.question.text;
                if (title != null)
                    holder.titleView.setText(title);
            }
            // Stored rates are fractions, so 0.75 is passed to the wx_correct string as 75.0.
            holder.rateView.setText(getString(R.string.wx_correct, (review.correct_rate_total * 100)));

            // Records the clicked position before opening the review; closeExercise later uses it
            // to return focus to this row.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    focusedPosition = holder.getAdapterPosition();
                        showExerciseAt(holder.getAdapterPosition());
                }
            });
            holder.itemLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        holder.focusIcon.setVisibility(View.VISIBLE);
                        holder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.dialog_success_text_color));
                        holder.indexView.setTextColor(ContextCompat.getColor(activity, R.color.dialog_success_text_color));
                        holder.indexView.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_bg_blue));
                        // On the first row, up-focus goes to the header of the active sort; other
                        // rows use the default search. The header turned gray when it lost focus,
                        // so it is turned blue again to show the sort in use.
                        if (sortMode == SORT_BY_INDEX && activity != null) {

                            if (position == 0) {
                                holder.itemLayout.setNextFocusUpId(R.id.ll_order_answer_order);
                            } else {
                                holder.itemLayout.setNextFocusUpId(View.NO_ID);
                            }
                            if (!ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.dialog_success_text_color))
                                    .equals(tvOrderAnswer.getTextColors())) {
                                tvOrderAnswer.setTextColor(ContextCompat.getColor(activity, R.color.dialog_success_text_color));
                                iconAnswerOrder.setImageResource(R.drawable.icon_answer_positive_order_blue);
                            }
                        } else if (sortMode == SORT_BY_CORRECT_RATE && activity != null) {
                            if (position == 0) {
                                holder.itemLayout.setNextFocusUpId(R.id.ll_order_collect_rate);
                            } else {
                                holder.itemLayout.setNextFocusUpId(View.NO_ID);
                            }
                            if (!ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.dialog_success_text_color))
                                    .equals(tvOrderCollectRate.getTextColors())) {
                                tvOrderCollectRate.setTextColor(ContextCompat.getColor(activity, R.color.dialog_success_text_color));
                                iconCollectRate.setImageResource(R.drawable.icon_rate_positive_order_blue);
                            }
                        }
                    } else {
                        holder.focusIcon.setVisibility(View.INVISIBLE);
                        holder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.actionbar_subtitle_color));
                        holder.indexView.setTextColor(ContextCompat.getColor(activity, R.color.actionbar_subtitle_color));
                        holder.indexView.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_bg));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return reviews == null ? 0 : reviews.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public int getFocusedPosition() {
            return focusedPosition;
        }

        public void setPendingFocus(boolean pendingFocus) {
            this.pendingFocus = pendingFocus;
        }
    }

    /**
     * Opens the review of the exercise at a position in displayedReviews. It does nothing without
     * the close banner. ExerciseReviewFragment's methods are called through jOOR reflection by
     * name, so renaming them there breaks this only at runtime.
     */
    private void showExerciseAt(int position) {
        if (closeContainer != null) {
            closeContainer.setVisibility(View.VISIBLE);
            closeContainer.findViewById(R.id.back).setVisibility(View.GONE);
            // On the first open the fragment is created and given the list, the start position and
            // true before anything else is called on it.
            if (exerciseFragment == null) {
                exerciseFragment = new ExerciseReviewFragment();
                Reflect.on(exerciseFragment).call("setExerciseList", displayedReviews, position, true);
            }
            // Links up and down focus between the close button and the review's scroll view, so
            // the D-pad can reach the button.
            ScrollView s = (ScrollView) Reflect.on(exerciseFragment).call("getScrollView").get();
            scrollView = s;
            if (s != null && closeButton != null) {
                closeButton.setNextFocusDownId(scrollView.getId());
                scrollView.setNextFocusUpId(closeButton.getId());
            }
            // Keeps the tab strip from taking focus while a review is open; closeExercise posts
            // true to undo this.
            EventBus.getDefault().post(new KeHouTabFocusEvent(false));
            // An already shown review only jumps to the new index. Otherwise the current list is
            // passed in again and the fragment is put in the exercise_analyse container.
            // commitAllowingStateLoss lets this commit even after the activity has saved its
            // state.
            if (exerciseFragment.isVisible()) {
                Reflect.on(exerciseFragment).call("setIndex", position);
            } else {
                Reflect.on(exerciseFragment).call("setExerciseList", displayedReviews, position, true);
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.exercise_analyse, exerciseFragment, "ExerciseReviewFragmentTag")
                        .commitAllowingStateLoss();
            }


        }
    }

    /**
     * Sets currentExercise to the first exercise of the chosen stage: the live stage when called
     * for a stage change, otherwise the latest stage marked "已过去" that has exercises. If nothing
     * is found, the previous value stays.
     */
    private void loadCurrentExercise(boolean isOnStageChanged) {
        Type exerciseListType = new TypeToken<List<Exercise>>() {
        }.getType();
        JsonArray exerciseArray = null;
        if(isOnStageChanged){
            // Expects the live stage's content to be a JSON object, as the cast requires.
            JsonObject json = (JsonObject) activity.stage.content;
            if (json != null && json.has("exercises")) {
                exerciseArray = json.get("exercises").getAsJsonArray();
            }
        }else {
            if (getWxActivity() == null)
                return;
            List<Schedule.Stage> stages = getWxActivity().getSchedule().stages;
            // Scans from the last stage backwards, so the most recent past exercise stage is
            // chosen.
            for (int i= stages.size()-1; i>=0 ;i--){
                Schedule.Stage s = stages.get(i);
                if (s.content == null || !s.content.isJsonObject()) {
                    continue;
                }
                if (s.content.getAsJsonObject().has("exercises") && s.state.equals("已过去")) {
                    exerciseArray = s.content.getAsJsonObject().get("exercises").getAsJsonArray();
                    break;
                }
            }
        }

        // An empty or missing exercise array leaves currentExercise unchanged.
        if (exerciseArray != null) {
            List<Exercise> exerciseList = new Gson().fromJson(exerciseArray, exerciseListType);
            if (exerciseList != null && exerciseList.size() > 0) {
                //只是取第一个
                currentExercise = exerciseList.get(0);
            }
        }
    }

}
