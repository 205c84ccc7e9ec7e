/*
 * Shows a read-only review of answered exercises, one at a time. A horizontal strip of numbered
 * cells selects an exercise: each selection calls setIndex, which stores the position and runs
 * nextExercise to stop audio and parse that item's content through the base class. The inflate
 * overrides reuse the base layouts but hide submit, next and keyboard controls and turn off focus.
 * They mark answers as right or wrong using the review bean's correct flag and its my_answer
 * string. The list, start index and isAnswerRecord must be set before onViewCreated, which reads
 * them. playStateChange resets the play icons and the shared playing flags that the click handlers
 * toggle.
 */
package com.valletix.wangxiao_plugin;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valletix.wangxiao_plugin.adapter.WordAdapter;
import com.valletix.wangxiao_plugin.model.AudioEvaluateData;
import com.jalrorix.wangxiao.view.CheckedTextView;
import com.valletix.wangxiao_plugin.view.MathView;
import com.valletix.wangxiao_plugin.view.SquareTextView;
import com.valletix.wangxiao_plugin.view.TextInputView;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.ExerciseReview;
import com.jalrorix.wangxiao.view.AudioScoreView;
import com.jalrorix.wangxiao.view.CheckedImageView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

import support.jalrorix.interact.view.LabelView;
import support.namibox.tools.ImageLoader;
import support.namibox.tools.LogUtil;
import support.jalrorix.tools.UrlOpener;
import support.namibox.util.AnswerCache;
import support.namibox.util.DisplayUtils;

public class ExerciseReviewFragment extends BaseExerciseFragment {

    /**
     * Horizontal strip of numbered index cells, one per entry in exerciseList, driven by
     * IndexAdapter.
     */
    private RecyclerView recyclerView;
    /**
     * True when getWxActivity() returns null. The audio and select layouts read it to hide the
     * answer block when the exercise has a question image.
     */
    boolean isVerifyExercise;
    /**
     * Caption beside the analysis audio button. playStateChange switches its text between play and
     * stop prompts.
     */
    private TextView audioNoticeTv;
    /**
     * True only while the current analysis shows an audio URL. nextExercise clears it, and
     * playStateChange updates the analysis audio controls only when it is set.
     */
    private boolean isAudio;
    /**
     * Analysis audio button. playStateChange swaps its background between the play and pause
     * selectors.
     */
    private ImageView audioPlayImg;
    /**
     * Button for the question's reference or attached audio in the audio-question layout. It shows
     * an animated GIF while playing and the default icon after playback ends.
     */
    private ImageView ivOriginalAudioPlay;
    /**
     * Button that plays the user's own recording in the audio-question layout. It is reset to the
     * default icon when playback ends.
     */
    private ImageView ivSelfAudioPlay;
    /**
     * Set by the first tap on the analysis audio button, which starts playback; later taps only
     * toggle playPause. It is cleared when playback ends and in nextExercise.
     */
    private boolean isPlaying;
    /**
     * Toggled by taps on the own-recording button so that a second tap pauses. playStateChange
     * clears it at the end of playback.
     */
    private boolean isPlayMyAudio;
    /**
     * Toggled by taps on the reference-audio button in the same way as isPlayMyAudio, and cleared
     * when playback ends.
     */
    private boolean isPlayQuestionAudio;
    private IndexAdapter adapter;
    private int exerciseIndex;
    /**
     * Review entry at index. The inflate overrides read its correct flag and my_answer string to
     * mark results.
     */
    private ExerciseReview.ExerciseReviewBean currentExercise;
    /**
     * Exercises being reviewed. Its size sets the cell count, and a null list makes nextExercise
     * do nothing.
     */
    private List<ExerciseReview.ExerciseReviewBean> exerciseList;
    /**
     * Position of the exercise being shown. nextExercise clears the layout when it is past the
     * last entry.
     */
    private int index;
    /**
     * Together with TV mode, hides the index strip and arrows and makes the scroll view the focus
     * target.
     */
    boolean isAnswerRecord;
    /**
     * Time of the last accepted arrow click. Both arrows share it, so any arrow click within 1000
     * ms of the previous accepted one is ignored.
     */
    private long clickTime;

    /**
     * Assigned only in TV answer-record mode, so getScrollView returns null in every other case.
     */
    private ScrollView exercise_scroll_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exercise_review, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after super.onViewCreated so the host activity can be queried.
        isVerifyExercise = getWxActivity() == null;
        //不自动获取焦点
        shouldRequestFocus = false;
        ViewGroup exerciseFrame = view.findViewById(R.id.exercise_frame);
        recyclerView = view.findViewById(R.id.index_scroll_view);
        // Horizontal list, not reversed, so cell 1 is at the left.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        adapter = new IndexAdapter();
        recyclerView.setAdapter(adapter);
        // When D-pad focus lands on an index cell, the listener clicks it, so moving focus alone
        // selects that exercise.
        recyclerView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus instanceof SquareTextView) {
                    newFocus.performClick();
                }
            }
        });
        ImageView ivLeft = view.findViewById(R.id.index_left);
        ImageView ivRight = view.findViewById(R.id.index_right);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounce: for example, a click at 1400 ms after an accepted click at 1000 ms is
                // dropped because 400 < 1000.
                if (System.currentTimeMillis() - clickTime < 1000) {
                    return;
                }
                clickTime = System.currentTimeMillis();
                adapter.adjustSelectIndex(false);
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - clickTime < 1000) {
                    return;
                }
                clickTime = System.currentTimeMillis();
                adapter.adjustSelectIndex(true);
            }
        });
        // In TV answer-record mode only the exercise body is navigable. The strip, arrows and top
        // background are hidden, and the scroll view takes focus.
        if (getBaseActivity() != null && getBaseActivity().config.isTvMode() && isAnswerRecord) {
            recyclerView.setVisibility(View.GONE);
            ivLeft.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            view.findViewById(R.id.top_bg).setVisibility(View.GONE);
            exercise_scroll_view = view.findViewById(R.id.exercise_scroll_view);
            exercise_scroll_view.setFocusable(true);
            exercise_scroll_view.setFocusableInTouchMode(true);
            // Pointing the down and left focus targets at the scroll view itself keeps focus
            // there. Up uses -1 (View.NO_ID), so the default focus search decides.
            exercise_scroll_view.setNextFocusDownId(exercise_scroll_view.getId());
            exercise_scroll_view.setNextFocusLeftId(exercise_scroll_view.getId());
            exercise_scroll_view.setNextFocusUpId(-1);
        }
        // The exercise container must be registered before nextExercise adds views into it.
        setExerciseLayout(exerciseFrame);
        // Loads the exercise at the index supplied by the three-argument setExerciseList.
        nextExercise();
        // The adapter's selection starts at 0, so a later start index must be synced to the
        // highlight. updateSelectIndex also calls setIndex with the same value, which returns
        // early in TV mode and reloads the exercise otherwise.
        if (adapter != null && index > 0) {
            adapter.updateSelectIndex(index);
        }
    }

    /**
     * Stops any current audio before the list checks, so sound from the previous exercise never
     * continues. For example, with 5 entries and index 5 the layout is emptied and nothing is
     * parsed.
     */
    private void nextExercise() {
        if (activity != null){
            activity.getAudioPlayer().stop();
        }
        if (exerciseList == null) return;
        if (index > exerciseList.size() - 1) {
            getExerciseLayout().removeAllViews();
            return;
        }
        resetExercise();
        // Clearing these flags makes the next analysis audio start from a not-playing state.
        isPlaying = false;
        isAudio = false;
        currentExercise = exerciseList.get(index);
        // Hands the stored content to the base parser, which calls the inflate overrides below.
        parseCurrentExercise(currentExercise.content);
    }

    /**
     * These interaction hooks stay empty, so taps inside the review layouts never change an answer
     * or move to another exercise.
     */
    @Override
    protected void clickedChoice(Exercise.OptionsBean choiceContent, View view, ImageView imageView, int type) {

    }

    @Override
    protected void clickTextSortView(View view, Exercise exercise) {

    }

    @Override
    protected void clickImageSortView(View view, Exercise exercise) {

    }

    @Override
    protected void clickSortChoice(CheckedTextView choice, Exercise.ContentBean item) {

    }

    @Override
    protected void clickSortChoice(CheckedImageView choice, Exercise.ContentBean item) {

    }

    @Override
    protected void clickedSortNext(Exercise exercise, ImageView resultView) {

    }

    @Override
    protected void clickedMathInputNext(ImageView resultView) {

    }

    @Override
    protected void clickedTextInputNext(ImageView resultView) {

    }

    @Override
    protected void inflateExercise(Exercise exercise) {
        // The analysis block is added after the base class has built the question, so it appears
        // below it.
        super.inflateExercise(exercise);
        parseCurrentAnalyse(exercise.analyse);
    }

    /**
     * Shows exactly one analysis form in this priority: rich-text URL, audio URL, video URL,
     * simple text, then a no-content string. For example, with both audio_url and video_url set,
     * only the audio button appears.
     */
    private void parseCurrentAnalyse(final Exercise.Analyse analyse) {
        ViewGroup group = addExerciseView(R.layout.layout_exercise_review_analyse);
        TextView tvAnalyse = group.findViewById(R.id.exercise_analyse);
        ConstraintLayout richTextAudioLayout = group.findViewById(R.id.rich_text_audio_layout);
        ImageView richTextImg = group.findViewById(R.id.rich_text_img);
        LinearLayout audioLayout = group.findViewById(R.id.audio_layout);
        audioPlayImg = group.findViewById(R.id.audio_play_img);
        audioNoticeTv = group.findViewById(R.id.audio_notice);
        ImageView videoPlayImg = group.findViewById(R.id.video_play_img);
        if (analyse != null) {
            // Starts hidden so that only the text branches below show it.
            tvAnalyse.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(analyse.rich_text_url)) {
                richTextAudioLayout.setVisibility(View.VISIBLE);
                richTextImg.setVisibility(View.VISIBLE);
                richTextImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UrlOpener.open(analyse.rich_text_url);
                    }
                });
            } else if (!TextUtils.isEmpty(analyse.audio_url)) {
                isAudio = true;
                ViewGroup.LayoutParams audioLayoutParams = audioPlayImg.getLayoutParams();
                // On tablets the play button is enlarged to 60 dp square.
                if (DisplayUtils.isTablet(activity)) {
                    audioLayoutParams.width = audioLayoutParams.height = DisplayUtils.dp2px(activity, 60.0f);
                }
                richTextAudioLayout.setVisibility(View.VISIBLE);
                audioLayout.setVisibility(View.VISIBLE);
                audioPlayImg.setVisibility(View.VISIBLE);
                audioNoticeTv.setVisibility(View.VISIBLE);
                audioPlayImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the first tap calls playAudio. After that the player's playPause
                        // toggles between pause and resume until playback ends and playStateChange
                        // clears isPlaying.
                        if (isPlaying) {
                            activity.getAudioPlayer().playPause();
                        } else {
                            isPlaying = true;
                            playAudio(analyse.audio_url);
                        }
                    }
                });
            } else if (!TextUtils.isEmpty(analyse.video_url)) {
                // Video uses its own button, so the rich-text/audio container is hidden.
                richTextAudioLayout.setVisibility(View.GONE);
                videoPlayImg.setVisibility(View.VISIBLE);
                videoPlayImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.playVideo(analyse.video_url, "");
                    }
                });
            } else if (!TextUtils.isEmpty(analyse.simple_text)) {
                tvAnalyse.setVisibility(View.VISIBLE);
                tvAnalyse.setText(analyse.simple_text);
            } else {
                tvAnalyse.setVisibility(View.VISIBLE);
                tvAnalyse.setText(R.string.wx_no_result_content);
            }
        } else {
            tvAnalyse.setVisibility(View.VISIBLE);
            tvAnalyse.setText(R.string.wx_no_result_content);
        }
    }

    @Override
    protected ViewGroup inflateQuestion1(Exercise exercise, int resId) {
        // Hides the top spacer that the base question layout adds above the question.
        ViewGroup questionLayout = super.inflateQuestion1(exercise, resId);
        View itemTopPaddingSpace2 = questionLayout.findViewById(R.id.top_padding_space);
        itemTopPaddingSpace2.setVisibility(View.GONE);
        return questionLayout;
    }

    /**
     * Marks the sort result from the review flag, then rebuilds the user's order. my_answer is
     * read as a JSON int array of content indexes; for example, "[2,0]" puts the item whose index
     * is 2 into slot 0 and the item whose index is 0 into slot 1.
     */
    @Override
    protected ViewGroup inflateTextSort(Exercise exercise, boolean isImg) {
        ViewGroup sortLayout = super.inflateTextSort(exercise, isImg);
        ImageView nextImg = sortLayout.findViewById(R.id.sort_result);
        // Hides the next button and makes the children unfocusable so the answer cannot be edited.
        sortLayout.findViewById(R.id.sort_next).setVisibility(View.GONE);
        for (int i = 0; i < sortLayout.getChildCount(); ++i) {
            sortLayout.getChildAt(i).setFocusable(false);
        }
        if (currentExercise.correct) {
            nextImg.setImageResource(R.drawable.wx_exercise_right);
            nextImg.setVisibility(View.VISIBLE);
        } else {
            nextImg.setImageResource(R.drawable.wx_exercise_wrong);
            nextImg.setVisibility(View.VISIBLE);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<int[]>() {
        }.getType();
        // Gson returns null for null or empty input, in which case the loop is skipped and the
        // slots keep their inflated state.
        int[] myAnswers = gson.fromJson(currentExercise.my_answer, type);
        if (myAnswers != null) {
            for (int i = 0; i < myAnswers.length; i++) {
                Exercise.ContentBean contentBean = getContentFromAnswer(exercise, myAnswers[i]);
                // Answers beyond the number of slots are dropped. An index that has no matching
                // content item leaves a null slot.
                if (i < selectChoices.length) {
                    selectChoices[i] = contentBean;
                }
            }
        }
        // Redraws the sort slots from the selectChoices just filled.
        updateTextSortViews();
        return sortLayout;
    }

    @Override
    protected ViewGroup inflateTextAnswer(Exercise exercise) {
        // Option i maps to the i-th of four fixed views. The correct option is always shown with a
        // right icon and the right background. A wrong option is marked only if its content
        // exactly equals my_answer; all other options get the plain background.
        ViewGroup choiceLayout = super.inflateTextAnswer(exercise);
        View[] choices = new View[]{
                choiceLayout.findViewById(R.id.choice1),
                choiceLayout.findViewById(R.id.choice2),
                choiceLayout.findViewById(R.id.choice3),
                choiceLayout.findViewById(R.id.choice4)};
        ImageView[] choiceResults = new ImageView[]{
                choiceLayout.findViewById(R.id.choice1_result),
                choiceLayout.findViewById(R.id.choice2_result),
                choiceLayout.findViewById(R.id.choice3_result),
                choiceLayout.findViewById(R.id.choice4_result)};
        List<Exercise.OptionsBean> options = exercise.options;
        for (int i = 0; i < options.size(); i++) {
            Exercise.OptionsBean item = options.get(i);
            if (item.is_correct) {
                choiceResults[i].setImageResource(R.drawable.wx_exercise_right);
                choiceResults[i].setVisibility(View.VISIBLE);
                choices[i].setBackgroundResource(R.drawable.wx_choice_right_bg);
                // The correct option is highlighted even if the user picked a different one, so a
                // wrong answer shows two selections: one green and one red.
                showSelect(choices[i]);
            } else {
                if (item.content == null || !item.content.equals(currentExercise.my_answer)) {
                    choices[i].setBackgroundResource(R.drawable.wx_text_choice_bg);
                } else {
                    choiceResults[i].setImageResource(R.drawable.wx_exercise_wrong);
                    choiceResults[i].setVisibility(View.VISIBLE);
                    choices[i].setBackgroundResource(R.drawable.wx_choice_wrong_bg);
                    showSelect(choices[i]);
                }
            }
            choices[i].setFocusable(false);
        }
        return choiceLayout;
    }

    @Override
    protected ViewGroup inflateImgAnswer(Exercise exercise) {
        // Same marking as for text answers, but without showSelect, so only icons and backgrounds
        // change.
        ViewGroup choiceLayout = super.inflateImgAnswer(exercise);
        List<Exercise.OptionsBean> options = exercise.options;
        View[] choices = new View[]{
                choiceLayout.findViewById(R.id.choice1),
                choiceLayout.findViewById(R.id.choice2),
                choiceLayout.findViewById(R.id.choice3),
                choiceLayout.findViewById(R.id.choice4)};
        ImageView[] choiceResults = new ImageView[]{
                choiceLayout.findViewById(R.id.choice1_result),
                choiceLayout.findViewById(R.id.choice2_result),
                choiceLayout.findViewById(R.id.choice3_result),
                choiceLayout.findViewById(R.id.choice4_result)};
        for (int i = 0; i < options.size(); i++) {
            Exercise.OptionsBean item = options.get(i);
            if (item.is_correct) {
                choiceResults[i].setImageResource(R.drawable.wx_exercise_right);
                choiceResults[i].setVisibility(View.VISIBLE);
                choices[i].setBackgroundResource(R.drawable.wx_choice_right_bg);
            } else {
                if (item.content == null || !item.content.equals(currentExercise.my_answer)) {
                    choices[i].setBackgroundResource(R.drawable.wx_text_choice_bg);
                } else {
                    choiceResults[i].setImageResource(R.drawable.wx_exercise_wrong);
                    choiceResults[i].setVisibility(View.VISIBLE);
                    choices[i].setBackgroundResource(R.drawable.wx_choice_wrong_bg);
                }
            }
            choices[i].setFocusable(false);
        }
        return choiceLayout;
    }

    @Override
    protected ViewGroup inflateImgSort(Exercise exercise) {
        ViewGroup sortLayout = super.inflateImgSort(exercise);
        ImageView nextImg = sortLayout.findViewById(R.id.sort_result);
        sortLayout.findViewById(R.id.sort_next).setVisibility(View.GONE);
        for (int i = 0; i < sortLayout.getChildCount(); ++i) {
            sortLayout.getChildAt(i).setFocusable(false);
        }
        if (currentExercise.correct) {
            nextImg.setImageResource(R.drawable.wx_exercise_right);
            nextImg.setVisibility(View.VISIBLE);
        } else {
            nextImg.setImageResource(R.drawable.wx_exercise_wrong);
            nextImg.setVisibility(View.VISIBLE);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<int[]>() {
        }.getType();
        int[] myAnswers = gson.fromJson(currentExercise.my_answer, type);
        if (myAnswers != null) {
            for (int i = 0; i < myAnswers.length; i++) {
                Exercise.ContentBean contentBean = getContentFromAnswer(exercise, myAnswers[i]);
                if (i < selectChoices.length) {
                    selectChoices[i] = contentBean;
                }
            }
        }
        updateImageSortViews();
        return sortLayout;
    }

    @Override
    protected ViewGroup inflateJudgeAnswer(Exercise exercise) {
        // Judge questions have two option views and use the judge variants of the right, wrong and
        // plain backgrounds. Otherwise the marking matches inflateTextAnswer.
        ViewGroup choiceLayout = super.inflateJudgeAnswer(exercise);
        List<Exercise.OptionsBean> options = exercise.options;
        TextView[] choices = new TextView[]{
                choiceLayout.findViewById(R.id.choice1),
                choiceLayout.findViewById(R.id.choice2)
        };
        ImageView[] choiceResults = new ImageView[4];
        choiceResults[0] = choiceLayout.findViewById(R.id.choice1_result);
        choiceResults[1] = choiceLayout.findViewById(R.id.choice2_result);
        for (int i = 0; i < options.size(); i++) {
            Exercise.OptionsBean item = options.get(i);
            if (item.is_correct) {
                choiceResults[i].setImageResource(R.drawable.wx_exercise_right);
                choiceResults[i].setVisibility(View.VISIBLE);
                choices[i].setBackgroundResource(R.drawable.wx_choice_right_bg2);
                showSelect(choices[i]);
            } else {
                if (item.content == null || !item.content.equals(currentExercise.my_answer)) {
                    choices[i].setBackgroundResource(R.drawable.wx_text_choice_judge_bg);
                } else {
                    choiceResults[i].setImageResource(R.drawable.wx_exercise_wrong);
                    choiceResults[i].setVisibility(View.VISIBLE);
                    choices[i].setBackgroundResource(R.drawable.wx_choice_wrong_bg2);
                    showSelect(choices[i]);
                }
            }
            choices[i].setFocusable(false);
        }
        return choiceLayout;
    }

    /**
     * Matches on each item's own index field, not on its position in destination_sequence, and
     * returns null when nothing matches.
     */
    private Exercise.ContentBean getContentFromAnswer(Exercise exercise, int index) {
        for (int i = 0; i < exercise.destination_sequence.size(); i++) {
            Exercise.ContentBean contentBean = exercise.destination_sequence.get(i);
            if (contentBean.index == index) {
                return contentBean;
            }
        }
        return null;
    }

    /**
     * Returns the description of the first config whose min_score is at or below the score, so
     * list order decides. For example, with configs (90,A),(60,B) a score of 75 gives B. With no
     * configs the result is the number itself, such as "75".
     */
    private String getScoreLevel(Exercise exercise, int score) {
        if (exercise != null && exercise.class_score_configs != null) {
            for (int i = 0; i < exercise.class_score_configs.size(); i++) {
                Exercise.ClassScoreConfig scoreConfig = exercise.class_score_configs.get(i);
                if (score >= scoreConfig.min_score) {
                    return scoreConfig.description;
                }
            }
        }
        return "" + score;
    }

    @Override
    protected void inflateTextInput(Exercise exercise, boolean enableInput) {
        // Builds its own input layout instead of calling super, and passes enableInput through to
        // the view.
        ViewGroup inputLayout = addExerciseView(R.layout.layout_wx_input2);
        TextInputView inputView = inputLayout.findViewById(R.id.question_text_input);
        ImageView inputImg = inputLayout.findViewById(R.id.input_result);
        if (currentExercise.correct) {
            inputImg.setImageResource(R.drawable.wx_exercise_right);
            inputImg.setVisibility(View.VISIBLE);
        } else {
            inputImg.setImageResource(R.drawable.wx_exercise_wrong);
            inputImg.setVisibility(View.VISIBLE);
        }
        // The user's answer takes priority. Only when it is empty does the field fall back to the
        // question's input text, then to its attachment when the attach type is the text type.
        if (!TextUtils.isEmpty(currentExercise.my_answer)) {
            inputView.showUserResult(currentExercise.my_answer, enableInput);
        } else {
            if (!TextUtils.isEmpty(exercise.question.input)) {
                inputView.setText(exercise.question.input, enableInput);
            } else if (!TextUtils.isEmpty(exercise.question.attach) && exercise.question.attach_type.equals("文字")) {
                inputView.setText(exercise.question.attach, enableInput);
            }
        }
    }

    @Override
    protected ViewGroup inflateMathInput(Exercise exercise) {
        // Reuses the base math layout but hides the on-screen keyboard, so the review is
        // read-only.
        ViewGroup inputLayout = super.inflateMathInput(exercise);
        View keyboardLayout = inputLayout.findViewById(R.id.keyboard_layout);
        keyboardLayout.setVisibility(View.GONE);
        MathView inputView = inputLayout.findViewById(R.id.question_math_input);
        ImageView inputImg = inputLayout.findViewById(R.id.input_result);
        if (currentExercise.correct) {
            inputImg.setImageResource(R.drawable.wx_exercise_right);
            inputImg.setVisibility(View.VISIBLE);
        } else {
            inputImg.setImageResource(R.drawable.wx_exercise_wrong);
            inputImg.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(currentExercise.my_answer)) {
            // showResult is called only after the stored answer text has been set.
            inputView.setText(currentExercise.my_answer);
            inputView.showResult();
        }
        return inputLayout;
    }

    @Override
    protected void inflateAudioQuestion(Exercise exercise) {
        // Shows the evaluation of a spoken answer: the word list and score level, a button for the
        // user's recording and a button for the question audio. The answer label and title image
        // change with the question kind.
        ViewGroup group = addExerciseView(R.layout.layout_wx_audio_question);
        ImageView questionImage = group.findViewById(R.id.iv_question_image);
        ImageLoader.into2(activity, exercise.question_image, questionImage);
        ivSelfAudioPlay = group.findViewById(R.id.iv_audio_play);
        HashMap<String, String> answerMap = AnswerCache.getAudioIndexMap(activity);
        ConstraintLayout clAnswer = group.findViewById(R.id.cl_answer);
        LinearLayout llNoAnswer = group.findViewById(R.id.ll_no_answer);
        AudioEvaluateData audioEvaluateData = null;
        // Only a my_answer containing a brace is parsed as AudioEvaluateData JSON. Any other value
        // is treated as no answer.
        if (!TextUtils.isEmpty(currentExercise.my_answer) && currentExercise.my_answer.contains("{")) {
            Gson gson = new Gson();
            audioEvaluateData = gson.fromJson(currentExercise.my_answer, AudioEvaluateData.class);
            RecyclerView rvAudio = group.findViewById(R.id.rv_audio);
            rvAudio.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            // Per-word results appear in a horizontal list built from the evaluation's details.
            WordAdapter wordAdapter = new WordAdapter(audioEvaluateData.details);
            rvAudio.setAdapter(wordAdapter);
            TextView tvAudioLevel = group.findViewById(R.id.tv_audio_level);
            int scoreInt = audioEvaluateData.score;
            // A score of 0 or less counts as unanswered, and the no-answer panel replaces the
            // result.
            if (scoreInt > 0) {
                tvAudioLevel.setText(getScoreLevel(exercise, scoreInt));
            } else {
                clAnswer.setVisibility(View.GONE);
                llNoAnswer.setVisibility(View.VISIBLE);
            }
        } else {
            clAnswer.setVisibility(View.GONE);
            llNoAnswer.setVisibility(View.VISIBLE);
        }
        // When a question image is present in this mode, the no-answer panel is hidden even if it
        // was shown above.
        if (!TextUtils.isEmpty(exercise.question_image) && isVerifyExercise) {
            llNoAnswer.setVisibility(View.GONE);
        }
        // AnswerCache maps the exercise id, as a string, to an item index. A recording file that
        // exists locally is preferred over the evaluation's audio_url. If neither is available,
        // the no-audio icon is shown and the button has no click handler.
        if (null != answerMap && null != answerMap.get(String.valueOf(exercise.id)) && getAudioScoreFileByIndex(exercise, Integer.parseInt(answerMap.get(String.valueOf(exercise.id)))).exists()) {
            ivSelfAudioPlay.setImageResource(R.drawable.wx_evaluation_ai_default);
            ivSelfAudioPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPlayMyAudio) {
                        isPlayMyAudio = false;
                        ivSelfAudioPlay.setImageResource(R.drawable.wx_evaluation_ai_default);
                        activity.getAudioPlayer().setPlayWhenReady(false);
                    } else {
                        isPlayMyAudio = true;
                        Glide.with(activity)
                                .asGif()
                                .load(R.drawable.wx_evaluation_ai_read)
                                .into(ivSelfAudioPlay);
                        // The index is parsed again and the file checked again at click time. If
                        // the file has gone, the GIF is shown but nothing plays.
                        int itemIndex = Integer.parseInt(answerMap.get(String.valueOf(exercise.id)));
                        File audioScoreFile = getAudioScoreFileByIndex(exercise, itemIndex);
                        if (audioScoreFile.exists()) {
                            playAudio(audioScoreFile.getAbsolutePath());
                        }
                    }
                }
            });
        } else if (audioEvaluateData != null && !TextUtils.isEmpty(audioEvaluateData.audio_url)) {
            ivSelfAudioPlay.setImageResource(R.drawable.wx_evaluation_ai_default);
            // The captured copy is needed because audioEvaluateData is reassigned above, so it is
            // not effectively final and cannot be used inside the anonymous class.
            AudioEvaluateData finalAudioEvaluateData = audioEvaluateData;
            ivSelfAudioPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPlayMyAudio) {
                        isPlayMyAudio = false;
                        ivSelfAudioPlay.setImageResource(R.drawable.wx_evaluation_ai_default);
                        activity.getAudioPlayer().setPlayWhenReady(false);
                    } else {
                        isPlayMyAudio = true;
                        Glide.with(activity)
                                .asGif()
                                .load(R.drawable.wx_evaluation_ai_read)
                                .into(ivSelfAudioPlay);
                        playAudio(finalAudioEvaluateData.audio_url);
                    }
                }
            });
        } else {
            ivSelfAudioPlay.setImageResource(R.drawable.wx_evaluation_ai_no_audio);
        }
        TextView tvAnalysis = group.findViewById(R.id.tv_analysis);
        // Shows the analysis text, or the placeholder when the analysis or its simple_text is
        // missing.
        showTextWithTextLength("本题暂无解析内容", exercise.analyse != null && !TextUtils.isEmpty(exercise.analyse.simple_text) ?
                exercise.analyse.simple_text : "", tvAnalysis);
        AppCompatTextView tvAnswerLabel = group.findViewById(R.id.tv_answer_label);
        ImageView ivQuestion = group.findViewById(R.id.iv_question);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivQuestion.getLayoutParams();
        // Default title image width is 70% of its constraint. The read-aloud branch below widens
        // it to 74% with the v2 image.
        params.matchConstraintPercentWidth = 0.70f;
        ivQuestion.setLayoutParams(params);
        TextView tvAnswer = group.findViewById(R.id.tv_correct_answer);
        // Both strings are empty, so the answer text becomes empty once layout finishes. Only the
        // read-aloud branch fills it.
        showTextWithTextLength("", "", tvAnswer);
        ivQuestion.setImageResource(R.drawable.wx_bg_analysis_title);
        tvAnswerLabel.setText("答 案");
        ivOriginalAudioPlay = group.findViewById(R.id.iv_audio_original);
        ivOriginalAudioPlay.setVisibility(View.VISIBLE);
        // A reference takes priority over a voice attachment. Each button plays through
        // playReference or playAttach and shows the animated icon until playback ends.
        if (!TextUtils.isEmpty(exercise.question.reference)) {
            ivOriginalAudioPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPlayQuestionAudio) {
                        isPlayQuestionAudio = false;
                        ivOriginalAudioPlay.setImageResource(R.drawable.wx_evaluation_ai_default);
                        activity.getAudioPlayer().setPlayWhenReady(false);
                    } else {
                        isPlayQuestionAudio = true;
                        Glide.with(activity)
                                .asGif()
                                .load(R.drawable.wx_evaluation_ai_read)
                                .into(ivOriginalAudioPlay);
                        playReference(exercise.question);
                    }
                }
            });
        } else if (TextUtils.equals(exercise.question.attach_type, "语音")) {
            ivOriginalAudioPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPlayQuestionAudio) {
                        isPlayQuestionAudio = false;
                        ivOriginalAudioPlay.setImageResource(R.drawable.wx_evaluation_ai_default);
                        activity.getAudioPlayer().setPlayWhenReady(false);
                    } else {
                        isPlayQuestionAudio = true;
                        Glide.with(activity)
                                .asGif()
                                .load(R.drawable.wx_evaluation_ai_read)
                                .into(ivOriginalAudioPlay);
                        playAttach(exercise.question);
                    }
                }
            });
        } else if ((!TextUtils.isEmpty(exercise.question_image)) && TextUtils.equals(exercise.type, "朗读题")) {
            ivOriginalAudioPlay.setVisibility(View.GONE);
            showTextWithTextLength("", exercise.correct_answer, tvAnswer);
            tvAnswerLabel.setText("评测内容");
            ivQuestion.setImageResource(R.drawable.wx_bg_analysis_title_v2);
            params.matchConstraintPercentWidth = 0.74f;
            ivQuestion.setLayoutParams(params);
        } else {
            // With no reference, voice attachment or read-aloud image, the whole correct-answer
            // group is hidden.
            group.findViewById(R.id.group_correct_answer).setVisibility(View.GONE);
            ivOriginalAudioPlay.setVisibility(View.GONE);
        }
    }


    @Override
    protected void inflateSelectQuestion(Exercise exercise) {
        // Shows the user's answer, the first correct option's text and the analysis. Empty and
        // wrong answers are drawn in red (ARGB 0xFFFD555B).
        ViewGroup group = addExerciseView(R.layout.layout_wx_select_question);
        ImageView questionImage = group.findViewById(R.id.iv_question_image);
        ImageLoader.into2(activity, exercise.question_image, questionImage);
        TextView tvMyAnswer = group.findViewById(R.id.tv_my_answer);
        TextView myAnswerLabel = group.findViewById(R.id.tv_my_answer_label);
        LinearLayout llUserAnswer = group.findViewById(R.id.ll_user_answer);
        // An empty answer hides the label and shows the unanswered text instead.
        if (TextUtils.isEmpty(currentExercise.my_answer)) {
            myAnswerLabel.setVisibility(View.GONE);
            tvMyAnswer.setText("未作答");
            tvMyAnswer.setTextColor(0xFFFD555B);
        } else {
            // A correct answer keeps the layout's default text colour.
            if (!currentExercise.correct) {
                tvMyAnswer.setTextColor(0xFFFD555B);
            }
            tvMyAnswer.setText(currentExercise.my_answer);
            myAnswerLabel.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(exercise.question_image) && isVerifyExercise) {
            llUserAnswer.setVisibility(View.GONE);
        }
        TextView tvCorrectAnswer = group.findViewById(R.id.tv_correct_answer);
        // Only the first option that is correct and has content is shown. If none matches, the
        // view keeps its layout text.
        for (Exercise.OptionsBean option : exercise.options) {
            if (option.is_correct && !TextUtils.isEmpty(option.content)) {
                tvCorrectAnswer.setText(option.content);
                break;
            }
        }
        TextView tvAnalysis = group.findViewById(R.id.tv_analysis);
        showTextWithTextLength("本题暂无解析内容", exercise.analyse != null && !TextUtils.isEmpty(exercise.analyse.simple_text) ?
                exercise.analyse.simple_text : "", tvAnalysis);
    }

    /**
     * textView显示文字，并让其根据文字的多少设置gravity属性值
     *
     * @param showText 需要显示在textView上的文字
     * @param textView 需要显示字的textView
     */
    private void showTextWithTextLength(String placeString, String showText, TextView textView) {
        //给textView设置一个ViewTreeObserver监听器，布局完成后再改变gravity
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it one-shot, so the setText calls below cannot
                // run it again on later layouts.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //根据textView的画笔测量文字的宽度
                TextPaint textPaint = textView.getPaint();
                textPaint.setTextSize(textView.getTextSize());
                String useShowText = placeString;
                //如果有showText，那么就显示showText，没有就显示placeString
                if (!TextUtils.isEmpty(showText)) {
                    useShowText = showText;
                }
                textView.setText(useShowText);
                //测量出textView上文字的总长度
                int viewTextTotalLength = (int) textPaint.measureText(useShowText);
                //根据文字总长度与textView宽度，给textView设置gravity属性值
                textView.setText(useShowText);
                int textViewWidth = textView.getWidth();
                // For example, a 300 px text in a 500 px view is centred, while a 600 px text has
                // its gravity cleared.
                if (viewTextTotalLength > textViewWidth) {
                    textView.setGravity(Gravity.NO_GRAVITY);
                } else {
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            }
        });

    }

    @Override
    protected void inflateAudioScore(Exercise exercise) {
        // Displays a recorded-score result without allowing a new recording. The voice line,
        // bottom bar, submit button and tips are hidden, and the score button is disabled.
        ViewGroup group = addExerciseView(R.layout.layout_wx_audio_score);
        AudioScoreView btnAudioScore = group.findViewById(R.id.audio_socre_btn);
        View scorePlayLayout = group.findViewById(R.id.audio_socre_play_bg);
        View scoreResultLayout = group.findViewById(R.id.audio_socre_result_bg);
        ImageView scorePlayImg = group.findViewById(R.id.audio_socre_play_img);
        group.findViewById(R.id.audio_score_voice_line).setVisibility(View.GONE);
        scorePlayLayout.setVisibility(View.VISIBLE);
        scoreResultLayout.setVisibility(View.VISIBLE);

        group.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        group.findViewById(R.id.audio_score_submit).setVisibility(View.GONE);
        group.findViewById(R.id.audio_score_tips).setVisibility(View.GONE);
        HashMap<String, String> answerMap = AnswerCache.getAudioIndexMap(activity);
        // Playback is enabled only when a recording file for this exercise exists locally.
        // Otherwise the circle is grey and has no click handler.
        if (null != answerMap && null != answerMap.get(String.valueOf(exercise.id)) && getAudioScoreFileByIndex(exercise, Integer.parseInt(answerMap.get(String.valueOf(exercise.id)))).exists()) {
            scorePlayLayout.setBackgroundResource(R.drawable.wx_audio_score_circle_bg);
            scorePlayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudioScore(exercise, Integer.parseInt(answerMap.get(String.valueOf(exercise.id))));
                }
            });
        } else {
            scorePlayLayout.setBackgroundResource(R.drawable.wx_audio_score_circle_gray_bg);
        }
        try {
            audioScoreGif = new GifDrawable(getResources(), R.drawable.wx_audio_score_play);
            scorePlayImg.setImageDrawable(audioScoreGif);
        } catch (Exception e) {
            e.printStackTrace();
            scorePlayImg.setImageResource(R.drawable.wx_audio_score_play);
        }
        // Jumps to the last GIF frame and stops, so a still image is shown until playback starts.
        audioScoreGif.seekToFrame(audioScoreGif.getNumberOfFrames() - 1);
        audioScoreGif.stop();
        btnAudioScore.setEnabled(false);
        LabelView resultLabelView = group.findViewById(R.id.audio_socre_result_text);
        // my_answer is shown as the score text, with "0" when it is empty. The circle turns green
        // or red from the review flag.
        resultLabelView.setText(TextUtils.isEmpty(currentExercise.my_answer) ? "0":currentExercise.my_answer);
        scoreResultLayout.setBackgroundResource(currentExercise.correct ? R.drawable.wx_audio_score_circle_green_bg : R.drawable.wx_audio_score_circle_red_bg);
    }

    @Override
    public void playStateChange(boolean playWhenReady, int playbackState) {
        // The base class handles its own playback state first.
        super.playStateChange(playWhenReady, playbackState);
        LogUtil.logWarn("zkx playbackState = " + playbackState + " playWhenReady = " + playWhenReady);
        if (playbackState == 3) { // 播放就绪
            // Analysis controls are updated only when the current exercise has analysis audio.
            // playWhenReady chooses between the pause and play looks.
            if (audioPlayImg != null && audioNoticeTv != null && isAudio) {
                if (playWhenReady) {
                    audioNoticeTv.setText(R.string.wx_stop_play_audio);
                    audioPlayImg.setBackgroundResource(R.drawable.wx_review_analyse_audio_pause_selector);
                } else {
                    audioNoticeTv.setText(R.string.wx_click_play_audio);
                    audioPlayImg.setBackgroundResource(R.drawable.wx_review_analyse_audio_play_selector);
                }
            }
        } else if (playbackState == 4) { // 播放结束
            if (audioPlayImg != null && audioNoticeTv != null && isAudio) {
                // At the end of playback everything resets: isPlaying, so the next tap calls
                // playAudio again; both evaluation buttons; and both toggle flags.
                isPlaying = false;
                audioNoticeTv.setText(R.string.wx_click_play_audio);
                audioPlayImg.setBackgroundResource(R.drawable.wx_review_analyse_audio_play_selector);
            }
            if (ivOriginalAudioPlay != null) {
                ivOriginalAudioPlay.setImageResource(R.drawable.wx_evaluation_ai_default);
            }
            if (ivSelfAudioPlay != null) {
                ivSelfAudioPlay.setImageResource(R.drawable.wx_evaluation_ai_default);
            }
            isPlayMyAudio = false;
            isPlayQuestionAudio = false;
        }
    }

    /**
     * Static holder that keeps a reference to its adapter and forwards taps on its cell to
     * clickItem.
     */
    private static class IndexHolder extends RecyclerView.ViewHolder {
        SquareTextView checkedTextView;
        IndexAdapter adapter;

        IndexHolder(View itemView, final IndexAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            checkedTextView = itemView.findViewById(R.id.text);
            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.clickItem(IndexHolder.this);
                }
            });
        }
    }

    /**
     * One cell per review entry. selectExerciseIndex starts at 0 and marks the highlighted cell.
     */
    private class IndexAdapter extends RecyclerView.Adapter<IndexHolder> {

        int selectExerciseIndex;

        @Override
        public IndexHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wx_tab_index_item, parent, false);
            return new IndexHolder(itemView, this);
        }

        @Override
        public int getItemCount() {
            return exerciseList == null ? 0 : exerciseList.size();
        }

        @Override
        public void onBindViewHolder(IndexHolder holder, int position) {
            // Cells show 1-based numbers, so position 0 reads "1".
            holder.checkedTextView.setText(String.valueOf(position + 1));
            // Green or red comes from the entry's correct flag, and the checked state marks the
            // current selection.
            setIndexBackground(holder.checkedTextView, position == selectExerciseIndex, exerciseList.get(position).correct);
        }

        private void setIndexBackground(SquareTextView view, boolean checked, boolean correct) {
            if (correct) {
                view.setChecked(checked);
                view.setBackgroundResource(R.drawable.wx_image_index_green);
            } else {
                view.setChecked(checked);
                view.setBackgroundResource(R.drawable.wx_image_index_red);
            }
        }

        /**
         * Clamps to the list bounds. For example, with 5 entries and cell 4 selected, next gives
         * min(5, 4) = 4, and updateSelectIndex returns without reloading.
         */
        private void adjustSelectIndex(boolean isNext) {
            if (exerciseList == null || exerciseList.isEmpty()) return;
            if (isNext) {
                updateSelectIndex(Math.min(selectExerciseIndex + 1, exerciseList.size() - 1));
            } else {
                updateSelectIndex(Math.max(selectExerciseIndex - 1, 0));
            }
            // Scrolls so that the new selection is visible.
            recyclerView.scrollToPosition(selectExerciseIndex);
        }

        private void clickItem(IndexHolder holder) {
            // Plays the selection sound before the exercise changes.
            activity.playSoundOnce("08公布结果-答案解析点题.mp3");
            updateSelectIndex(holder.getAdapterPosition());
        }

        /**
         * Does nothing when the cell is already selected. Otherwise it redraws the old and new
         * cells, then loads the exercise through setIndex.
         */
        private void updateSelectIndex(int index) {
            if (selectExerciseIndex == index) return;
            int oldIndex = selectExerciseIndex;
            selectExerciseIndex = index;
            notifyItemChanged(oldIndex);
            notifyItemChanged(selectExerciseIndex);
            setIndex(index);
        }
    }

    /**
     * Sets only the list. Unlike the three-argument overload, it leaves index and isAnswerRecord
     * unchanged.
     */
    public void setExerciseList(List<ExerciseReview.ExerciseReviewBean> exerciseList) {
        this.exerciseList = exerciseList;
    }

    @Keep
    public void setIndex(int index) {
        if (getBaseActivity() != null && getBaseActivity().config.isTvMode()) {
            if (this.index == index) {
                return;
            }
        }
        this.index = index;
        nextExercise();
    }

    /**
     * This must run before the view is created, because onViewCreated reads index and
     * isAnswerRecord.
     */
    @Keep
    public void setExerciseList(List<ExerciseReview.ExerciseReviewBean> exerciseList, int index, boolean isAnswerRecord) {
        this.exerciseList = exerciseList;
        this.index = index;
        this.isAnswerRecord = isAnswerRecord;
    }

    @Keep
    public ScrollView getScrollView() {
        return exercise_scroll_view;
    }
}
