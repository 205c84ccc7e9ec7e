/*
 * Builds and runs one exercise screen at a time: fill-in, choice, sort and read-aloud questions
 * are turned into views, answers are checked, and results go to overridable hooks. Callers set the
 * exercise container, call resetExercise, then parseCurrentExercise, which picks inflate helpers
 * by exercise.type and sub_type. Those helpers queue view groups in viewsToAdd and register
 * tappable views in choiceViews, which parseCurrentExercise then swaps into the container,
 * optionally with slide transitions. Answer handlers share the userClicked guard so only the first
 * submission counts, then call submitExercise and exerciseCompleted. Audio prompts share one
 * player, and currentGif tracks which play-button animation playStateChange should start or stop.
 */
package com.valletix.wangxiao_plugin;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.google.gson.Gson;
import com.jalrorix.wangxiao.view.CheckedTextView;
import com.valletix.wangxiao_plugin.view.MathView;
import com.valletix.wangxiao_plugin.view.TextInputView;
import com.jalrorix.wangxiao.BaseFragment2;
import com.jalrorix.wangxiao.NumberAudioPaths;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.anim.AnimHelper;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.guide.popup.GuidePopup;
import com.jalrorix.wangxiao.guide.popup.GuideType;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.view.AudioScoreView;
import com.jalrorix.wangxiao.view.CheckedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

import support.jalrorix.interact.view.LabelView;
import support.namibox.tools.ImageLoader;
import support.namibox.tools.LogUtil;
import support.namibox.tools.PermissionHelper;
import support.namibox.util.DisplayUtils;
import support.namibox.util.FileUtils;

public abstract class BaseExerciseFragment extends BaseFragment2 {

    /**
     * Container whose children are replaced on every parseCurrentExercise; addExerciseView
     * inflates against its context, so it must be set through setExerciseLayout before any
     * exercise is parsed, or parsing returns without doing anything.
     */
    private ViewGroup exerciseLayout;
    private TextInputView textInputView;
    private MathView mathView;
    /**
     * Result icon of the option flagged is_correct, captured while options are inflated; if
     * several options are flagged, the last one wins. showAnswer reveals it and clickedChoice
     * passes it to showCorrectChoice.
     */
    private ImageView correctChoiceView;
    private View correctChoiceLayout;
    /**
     * Set by the first call to clickedChoice, clickedTextInputNext, clickedMathInputNext or
     * clickedSortNext; while true those handlers return at once, so one exercise is submitted only
     * once until resetExercise clears it.
     */
    protected boolean userClicked;
    /**
     * Set only by the scan-mode branch of inflateAudioScore, where a code image replaces the
     * recording controls; cleared by resetExercise.
     */
    protected boolean scrollBottom;
    /**
     * View groups inflated for the exercise being built, in on-screen order; parseCurrentExercise
     * attaches them to the container after removing the old children.
     */
    private List<ViewGroup> viewsToAdd = new ArrayList<>();
    /**
     * True between startAudioScore and stopAudioScore; while set, playAudio and playAudioList
     * return without playing, so prompts never play over a recording.
     */
    private boolean isAudioScore;
    /**
     * Built only when animations are enabled: slides the old children out to the left and the new
     * view groups in from the right over 400 ms.
     */
    private TransitionSet transitionSet;
    /**
     * Play-button animation of the question reference or sort audio; attachGifDrawable belongs to
     * a voice attachment and audioScoreGif to the recording playback button.
     */
    private GifDrawable gifDrawable;
    protected GifDrawable audioScoreGif;
    /**
     * Whichever animation belongs to the audio started last; the play helpers set it just before
     * starting playback so playStateChange animates the matching button.
     */
    private GifDrawable currentGif;
    /**
     * Slot that the next tapped sort choice goes into; focusNextEmptyIndex moves it to the first
     * empty slot and tapping a slot view moves it there.
     */
    private int currentSortIndex;
    /**
     * Keyboard view group kept across exercises, since resetExercise does not clear it;
     * inflateKeyboard reuses it instead of inflating a new one.
     */
    private ViewGroup keyboardView;
    /**
     * Answer slots of a text sort question; sortTextItems and sortImageItems hold the tappable
     * choices, where entry i shows destination_sequence item i.
     */
    private CheckedTextView[] sortTextViews;
    protected CheckedTextView[] sortTextItems;
    protected CheckedImageView[] sortImageItems;
    private ImageView[] sortImageViews;
    /**
     * One entry per answer slot, sized to destination_sequence; a null entry is an empty slot.
     * clickedSortNext counts the answer correct only when slot i holds the item whose index is i.
     */
    protected Exercise.ContentBean[] selectChoices;
    /**
     * Playlist for playSortAudio, filled during inflation: the question reference first (text sort
     * only), then, for voice sources, a number clip before each source clip when there is more
     * than one source.
     */
    private List<String> audioList = new ArrayList<>();
    /**
     * Tappable views in the order selectIndex addresses them, e.g. option containers for choice
     * questions or the sort choices in slot order.
     */
    private List<View> choiceViews = new ArrayList<>();
    /**
     * Number of sort slots and choices every sort layout provides; lists longer than this are cut
     * off at six choices.
     */
    private static final int MAX_CHOICE = 6;
    private AudioScoreView audioScoreBtn;
    private View audioScoreResultView;
    private LabelView audioScoreResultTxtView;
    /**
     * Gates the long-press recording callbacks; set true by the permission request callback,
     * otherwise taken from activity.orientationEnabled when the permission is already granted.
     */
    private boolean hasPermission;
    private VoiceLineView audioScoreVoiceLine;
    private View audioScorePlayView;
    private TextView audioScoreSubmitView;
    private TextView audioScoreTipsView;

    /**
     * Key labels in the same order as the keyView array built in inflateKeyboard: 26 letters in
     * keyboard row order, then apostrophe, dash and space, 29 in all. CHARS_UPPER keeps the same
     * positions so one index serves both cases.
     */
    private static final char[] CHARS = new char[]{'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p', 'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l', 'z', 'x', 'c', 'v', 'b', 'n', 'm', '\'', '-', ' '};
    private static final char[] CHARS_UPPER = new char[]{'Q', 'W', 'E', 'R', 'T', 'Y', 'U', 'I', 'O', 'P', 'A', 'S', 'D', 'F', 'G', 'H', 'J', 'K', 'L', 'Z', 'X', 'C', 'V', 'B', 'N', 'M', '\'', '-', ' '};
    /**
     * Entry i is the character for digit i, matching the key_0 to key_9 order used in
     * inflateMathInput.
     */
    private static final char[] DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    protected HashMap<Integer, Integer> scoreMap = new HashMap<>();
    private GifDrawable attachGifDrawable;
    private TextView audioScoreInfoView;
    /**
     * Index of the recording that the playback button plays, through getAudioScoreFileByIndex.
     */
    protected int evaluationIndex;
    /**
     * Gates every initial requestFocus in the inflate helpers except the first sort image of the
     * layout built by inflateImgSortOtt, which always takes focus.
     */
    protected boolean shouldRequestFocus = true;

    /**
     * Stops the shared audio player so prompt audio does not keep playing while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        activity.getAudioPlayer().stop();
    }

    protected void setExerciseLayout(ViewGroup exerciseLayout) {
        this.exerciseLayout = exerciseLayout;
    }

    protected ViewGroup getExerciseLayout() {
        return exerciseLayout;
    }

    /**
     * Clears everything tied to one exercise before the next is built; it must run before
     * parseCurrentExercise, otherwise viewsToAdd, choiceViews and audioList still hold the
     * previous exercise's views and clips. keyboardView, evaluationIndex, scoreMap and
     * shouldRequestFocus keep their values.
     */
    protected void resetExercise() {
        correctChoiceView = null;
        textInputView = null;
        mathView = null;
        isAudioScore = false;
        userClicked = false;
        transitionSet = null;
        viewsToAdd.clear();
        gifDrawable = null;
        attachGifDrawable = null;
        audioScoreGif = null;
        currentGif = null;
        currentSortIndex = 0;
        selectChoices = null;
        sortImageViews = null;
        sortTextViews = null;
        sortTextItems = null;
        sortImageItems = null;
        audioList.clear();
        choiceViews.clear();
        scrollBottom = false;
    }

    /**
     * Inflates the exercise into viewsToAdd, then replaces the container's children with them.
     * With animations on, finishInflate runs when the transition ends; with them off it runs
     * before the new views are attached.
     */
    protected void parseCurrentExercise(final Exercise exercise) {
        if (getExerciseLayout() == null) {
            return;
        }

        // The Slide targets are the children still on screen, so this part must run before
        // inflation and before removeAllViews.
        if (activity.config.isAnimEnabled()) {
            transitionSet = new TransitionSet();
            for (int index = 0; index < getExerciseLayout().getChildCount(); index++) {
                transitionSet.addTransition(new Slide(Gravity.LEFT).addTarget(getExerciseLayout().getChildAt(index)));
            }
        }

        //有题图时使用新版题目结构
        if(TextUtils.isEmpty(exercise.question_image)) {
            inflateExercise(exercise);
        }else {
            inflateExerciseV2(exercise);
        }

        // New view groups enter from the right while the old ones leave to the left.
        if (activity.config.isAnimEnabled()) {
            for (ViewGroup viewGroup : viewsToAdd) {
                transitionSet.addTransition(new Slide(Gravity.RIGHT).addTarget(viewGroup));
            }
            transitionSet.setDuration(400);
            transitionSet.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    finishInflate();
                }
            });
            // Started before removeAllViews and addView so the transition captures the old layout
            // and animates the swap that follows.
            TransitionManager.beginDelayedTransition(getExerciseLayout(), transitionSet);
        } else {
            finishInflate();
        }

        // Removing every child also detaches a reused keyboardView, so adding it again below does
        // not fail on a view that already has a parent.
        getExerciseLayout().removeAllViews();
        for (ViewGroup viewGroup : viewsToAdd) {
            getExerciseLayout().addView(viewGroup);
        }
    }

    /**
     * Hook run after the result animation of any answer; does nothing here.
     */
    protected void exerciseCompleted() {
        //答题完成
    }

    /**
     * Hook run once the exercise views are in place; does nothing here.
     */
    protected void finishInflate() {
        //题目解析完成
    }

    /**
     * Reveals the right answer for the exercise type: the correct option's icon, the input views'
     * own result display, or the sort slots filled in correct order. Types and sub-types not
     * listed leave the screen unchanged.
     */
    protected void showAnswer(final Exercise exercise) {
        switch (exercise.type) {
            case "选择题":
                if (correctChoiceView != null) {
                    correctChoiceView.setImageResource(R.drawable.wx_exercise_right);
                    correctChoiceView.setVisibility(View.VISIBLE);
                }
                break;
            case "填空题":
                switch (exercise.sub_type) {
                    case "字母":
                    case "文字":
                        if (textInputView != null) {
                            textInputView.showResult();
                        }
                        break;
                    case "数字":
                        if (mathView != null) {
                            mathView.showResult();
                        }
                        break;
                }
                break;
            case "排序题":
                switch (exercise.sub_type) {
                    case "图片":
                        showCorrectImgChoice(exercise);
                        break;
                    case "回填":
                    case "文字":
                        showCorrectTextChoice(exercise);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks each shown image choice as used and puts each destination item into the slot given by
     * its own index, e.g. an item with index 2 lands in slot 2, which is the order clickedSortNext
     * accepts.
     */
    private void showCorrectImgChoice(Exercise exercise) {
        for (int index = 0; index < exercise.destination_sequence.size(); index++) {
            if (index >= sortImageItems.length) {
                break;
            }
            Exercise.ContentBean contentBean = exercise.destination_sequence.get(index);
            sortImageItems[index].setChecked(true);
            sortImageItems[index].setAlpha(0.5f);
            selectChoices[contentBean.index] = contentBean;
        }
        updateImageSortViews();
    }

    /**
     * Text counterpart of showCorrectImgChoice: same slot placement by each item's index, then the
     * text slots are redrawn.
     */
    private void showCorrectTextChoice(Exercise exercise) {
        for (int index = 0; index < exercise.destination_sequence.size(); index++) {
            if (index >= sortTextItems.length) {
                break;
            }
            Exercise.ContentBean contentBean = exercise.destination_sequence.get(index);
            sortTextItems[index].setChecked(true);
            sortTextItems[index].setAlpha(0.5f);
            selectChoices[contentBean.index] = contentBean;
        }
        updateTextSortViews();
    }

    /**
     * Hook called after a choice is answered when a correct option exists; question is 0 for text
     * options, 1 for the two-option judge layout and 2 for image options. Does nothing here.
     */
    protected void showCorrectChoice(View correctChoiceLayout, ImageView correctChoiceView, int question) {
        //选中正确答案
    }

    /**
     * Inflates with the container as parent but without attaching, so layout params come from the
     * container while attachment waits for parseCurrentExercise; the call order decides the
     * on-screen order.
     */
    protected ViewGroup addExerciseView(int resId) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(exerciseLayout.getContext()).inflate(resId, exerciseLayout, false);
        viewsToAdd.add(viewGroup);
        return viewGroup;
    }

    /**
     * The second argument of inflateQuestion1 selects its layout rules: 0 for choice, 2 for
     * fill-in and 1 for read-aloud questions. Sort questions skip the shared header and build
     * their own title area.
     */
    protected void inflateExercise(final Exercise exercise) {
        switch (exercise.type) {
            case "选择题":
                inflateQuestion1(exercise, 0);
                inflateOptions(exercise);
                break;
            case "填空题":
                inflateQuestion1(exercise, 2);
                inflateInput(exercise);
                break;
            case "排序题":
                inflateQuestion2(exercise);
                break;
            case "朗读题":
                inflateQuestion1(exercise, 1);
                inflateAudioScore(exercise);
                break;
            default:
                break;
        }
    }

    /**
     * Used when the exercise has a question image; only two types are handled here, and any other
     * type queues no views, so the container is left empty.
     */
    protected void inflateExerciseV2(Exercise exercise) {
        switch (exercise.type) {
            case "选择题":
                inflateSelectQuestion(exercise);
                break;
            case "朗读题":
                inflateAudioQuestion(exercise);
                break;
        }
    }

    /**
     * Hook for choice questions with a question image; builds nothing here.
     */
    protected void inflateSelectQuestion(Exercise exercise) {

    }

    /**
     * Hook for read-aloud questions with a question image; builds nothing here.
     */
    protected void inflateAudioQuestion(Exercise exercise) {

    }

    /**
     * The layout is chosen from the first option's content_type only. Text options go to the judge
     * layout when there are exactly two and each is shorter than two characters, e.g. options "A"
     * and "B"; otherwise the regular text layout is used.
     */
    private void inflateOptions(Exercise exercise) {
        switch (exercise.options.get(0).content_type) {
            case "图片":
                inflateImgAnswer(exercise);
                break;
            case "文字":
                if (exercise.options.size() == 2 && exercise.options.get(0).content.length() < 2 && exercise.options.get(1).content.length() < 2) {
                    inflateJudgeAnswer(exercise);
                } else {
                    inflateTextAnswer(exercise);
                }
                break;
            default:
                break;
        }
    }

    /**
     * "回填" and "文字" share the text sort layout and differ only in which stub is inflated; "图片"
     * uses the image sort layout.
     */
    private void inflateQuestion2(Exercise exercise) {
        switch (exercise.sub_type) {
            case "回填":
                inflateTextSort(exercise, true);
                break;
            case "图片":
                inflateImgSort(exercise);
                break;
            case "文字":
                inflateTextSort(exercise, false);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the shared question header: title, optional reference audio button, and an attachment
     * shown as image, text or audio. Returns the queued view group so callers can adjust it
     * further.
     */
    protected ViewGroup inflateQuestion1(final Exercise exercise, int type) {
        final Exercise.QuestionBean questionBean = exercise.question;
        final ViewGroup viewGroup = addExerciseView(R.layout.layout_wx_question1);
        // Choice and read-aloud headers get a minimum height of 240 dp on tablets and 180 dp
        // otherwise; fill-in headers size to their content.
        if (type == 0 || type == 1) {
            viewGroup.setMinimumHeight(DisplayUtils.dp2px(activity, LessonHelper.isTablet(activity) ? 240 : 180));
        }
        final View titleLayout = viewGroup.findViewById(R.id.title_layout);
        final TextView titleTxt = viewGroup.findViewById(R.id.question_title);
        final ImageView referenceView = viewGroup.findViewById(R.id.question_reference);
        final View rereferenceSpace = viewGroup.findViewById(R.id.question_reference_space);
        final ImageView attachImage = viewGroup.findViewById(R.id.question_attach_image);
        final TextView attachTxt = viewGroup.findViewById(R.id.question_attach_text);
        final View attachTxtBg = viewGroup.findViewById(R.id.question_attach_text_bg);
        attachTxtBg.setFocusable(false);
        final TextView questionTxt = viewGroup.findViewById(R.id.question_text);

        titleTxt.setText(Html.fromHtml(questionBean.text));
        // Posted so the title has been laid out and getLineCount is valid. The header ratio
        // shrinks as lines grow, e.g. 3 lines give "8:1"; 0 lines or 11 or more fall back to
        // "10:1".
        titleTxt.post(new Runnable() {
            @Override
            public void run() {
                // The post may run after the fragment has lost its activity, and adjustTextSize
                // needs it.
                if (activity == null) {
                    return;
                }
                int lineCount = titleTxt.getLineCount();
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
                params.dimensionRatio = LessonHelper.format("%d:1", lineCount > 0 && lineCount < 11 ? 11 - lineCount : 10);
                titleLayout.setLayoutParams(params);
                adjustTextSize(titleTxt);
            }
        });

        boolean hasInput = false;
        // Fill-in questions skip this because their input text is shown by the input view built in
        // inflateTextInput or inflateMathInput.
        if (type != 2 && !TextUtils.isEmpty(questionBean.input)) {
            hasInput = true;
            // Newlines become <br> because Html.fromHtml treats a plain newline as whitespace.
            questionTxt.setText(Html.fromHtml(questionBean.input.replaceAll("\n", "<br>")));
            questionTxt.setVisibility(View.VISIBLE);
            questionTxt.post(new Runnable() {
                @Override
                public void run() {
                    adjustTextSize(questionTxt);
                }
            });
        }
        if (!TextUtils.isEmpty(questionBean.reference)) {
            referenceView.setVisibility(View.VISIBLE);
            rereferenceSpace.setVisibility(View.VISIBLE);

            // In focus mode the audio button gets a circular focus background and padding so it
            // can be highlighted and reached by key navigation.
            if (activity.config.isFocusMode()){
                int padding = DisplayUtils.dp2px(activity, 4);
                referenceView.setBackgroundResource(R.drawable.wx_circle_focus_bg);
                referenceView.setPadding(padding, padding, padding, padding);
                referenceView.setFocusable(true);
                if (shouldRequestFocus) {
                    referenceView.requestFocus();
                }
            }

            // Falls back to the static image when the GIF cannot be built.
            try {
                referenceView.setImageDrawable(gifDrawable = new GifDrawable(getResources(), R.drawable.wx_interupt_audio_play));
            } catch (Exception e) {
                e.printStackTrace();
                referenceView.setImageResource(R.drawable.wx_interupt_audio_play);
            }
            // Closes any guide popup left from the last exercise and asks delayHandle for a
            // callback after 2000, which shows the play-again guide on this button; failures there
            // are only logged.
            GuidePopup.dismiss();
            delayHandle(2000, new CountDownHelper.TickListener() {
                @Override
                public void onTick(Long leftTime) {

                }

                @Override
                public void onFinish() {
                    try {
                        GuidePopup.show(getActivity(), referenceView, GuideType.PLAY_AUDIO_AGAIN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The animation rests on its first frame and runs only while playback is active,
            // driven by playStateChange.
            gifDrawable.seekToFrame(0);
            gifDrawable.stop();
            referenceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playReference(questionBean);
                }
            });
            // Audio starts at once unless the exercise sets nonautomaticPlay; tapping the button
            // replays it.
            if (!exercise.nonautomaticPlay) {
                playReference(questionBean);
            }
        }
        if (!TextUtils.isEmpty(questionBean.attach)) {
            if (questionBean.attach_type.equals("图片")) {
                attachImage.setVisibility(View.VISIBLE);
                attachTxtBg.setVisibility(View.GONE);

                // The question text is anchored under the attached image instead of under the text
                // box.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) questionTxt.getLayoutParams();
                layoutParams.topToBottom = R.id.question_attach_image;
                questionTxt.setLayoutParams(layoutParams);

                Drawable defaultDrawable = getContext().getResources().getDrawable(R.drawable.wx_default_icon);
                ImageLoader.loadImage(activity, questionBean.attach, defaultDrawable, defaultDrawable, true, 1, new ImageLoader.DrawableCallback() {
                    @Override
                    public void onResourceReady(Drawable drawable) {
                        // The image may arrive after the fragment has lost its activity. The
                        // intrinsic height is treated as dp, e.g. 100 becomes dp2px(100) pixels.
                        if (activity == null) {
                            return;
                        }
                        ViewGroup.LayoutParams layoutParams = attachImage.getLayoutParams();
                        layoutParams.height = DisplayUtils.dp2px(attachImage.getContext(), (float) drawable.getIntrinsicHeight());
                        attachImage.setLayoutParams(layoutParams);
                        attachImage.setImageDrawable(drawable);
                    }
                });
            } else if (questionBean.attach_type.equals("文字")) {
                //填空题没有input时，attach文字由输入框显示
                if (type != 2 || !TextUtils.isEmpty(questionBean.input)) {
                    // A text attachment counts as shown text, so the read-aloud fallback below
                    // does not also fill the text box.
                    hasInput = true;
                    attachImage.setVisibility(View.GONE);
                    attachTxtBg.setVisibility(View.VISIBLE);

                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) questionTxt.getLayoutParams();
                    layoutParams.topToBottom = R.id.question_attach_text_bg;
                    questionTxt.setLayoutParams(layoutParams);

                    attachTxt.setText(Html.fromHtml(questionBean.attach.replaceAll("\n", "<br>")));
                }
            } else if (questionBean.attach_type.equals("语音")) {
                // A voice attachment reuses the image view as a play button with its own GIF, so
                // playAttach can animate it separately from the reference button.
                attachImage.setVisibility(View.VISIBLE);
                if (activity.config.isFocusMode()){
                    attachImage.setBackgroundResource(R.drawable.wx_circle_focus_bg);
                    int padding = DisplayUtils.dp2px(activity, 4);
                    attachImage.setPadding(padding, padding, padding, padding);
                    attachImage.setFocusable(true);
                    if (shouldRequestFocus) {
                        attachImage.requestFocus();
                    }
                }
                attachTxtBg.setVisibility(View.GONE);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) questionTxt.getLayoutParams();
                layoutParams.topToBottom = R.id.question_attach_image;
                questionTxt.setLayoutParams(layoutParams);
                try {
                    attachImage.setImageDrawable(attachGifDrawable = new GifDrawable(getResources(), R.drawable.wx_interupt_audio_play));
                } catch (Exception e) {
                    e.printStackTrace();
                    attachImage.setImageResource(R.drawable.wx_interupt_audio_play);
                }
                attachGifDrawable.seekToFrame(0);
                attachGifDrawable.stop();
                attachImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playAttach(questionBean);
                    }
                });
                // Like the reference audio, the attachment plays at once unless nonautomaticPlay
                // is set; if both exist, both play calls are made in turn.
                if (!exercise.nonautomaticPlay) {
                    playAttach(questionBean);
                }

                GuidePopup.dismiss();
                delayHandle(2000, new CountDownHelper.TickListener() {
                    @Override
                    public void onTick(Long leftTime) {

                    }

                    @Override
                    public void onFinish() {
                        try {
                            GuidePopup.show(getActivity(), attachImage, GuideType.PLAY_AUDIO_AGAIN);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        // A read-aloud question with no input or text attachment shown displays correct_answer:
        // under an image or voice attachment, or in the text box when there is no attachment at
        // all.
        if (type == 1 && !hasInput) {
            if (!TextUtils.isEmpty(questionBean.attach)) {
                questionTxt.setText(Html.fromHtml(exercise.correct_answer));
                questionTxt.setVisibility(View.VISIBLE);
                questionTxt.post(new Runnable() {
                    @Override
                    public void run() {
                        adjustTextSize(questionTxt);
                    }
                });
            } else {
                attachImage.setVisibility(View.GONE);
                attachTxtBg.setVisibility(View.VISIBLE);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) questionTxt.getLayoutParams();
                layoutParams.topToBottom = R.id.question_attach_text_bg;
                questionTxt.setLayoutParams(layoutParams);

                attachTxt.setText(Html.fromHtml(exercise.correct_answer));
            }
        }
        // Two nested posts: the first resizes the text once its lines are known, the second reads
        // the line count after that resize to pick the box ratio.
        if (attachTxt.getVisibility() == View.VISIBLE) {
            attachTxt.post(new Runnable() {
                @Override
                public void run() {
                    adjustTextSize(attachTxt);
                    attachTxt.post(new Runnable() {
                        @Override
                        public void run() {
                            if (activity == null) {
                                return;
                            }
                            int textLineCount = attachTxt.getLineCount();
                            // One or two lines give a 9:1 ratio on tablets and 8:1 elsewhere;
                            // three or more lines give 6:1 or 5:1, making the box taller.
                            int h = textLineCount == 1 || textLineCount == 2 ? (LessonHelper.isTablet(activity) ? 9 : 8) : (LessonHelper.isTablet(activity) ? 6 : 5);
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) attachTxtBg.getLayoutParams();
                            params.dimensionRatio = LessonHelper.format("%d:1", h);
                            attachTxtBg.setLayoutParams(params);
                        }
                    });
                }
            });
        }
        return viewGroup;
    }

    /**
     * Picks a text size in sp from the line count and device type, e.g. device type 1 with two
     * lines gives 19 sp, and any type other than 1 or 2 with three or more lines gives 14 sp.
     */
    private void adjustTextSize(TextView textView) {
        if (activity == null) {
            return;
        }
        int type = activity.config.getDeviceType();
        if (textView.getLineCount() == 1) {
            if (type == 2) {
                textView.setTextSize(25);
            } else if (type == 1) {
                textView.setTextSize(21);
            } else {
                textView.setTextSize(18);
            }
        } else if (textView.getLineCount() == 2) {
            if (type == 2) {
                textView.setTextSize(23);
            } else if (type == 1) {
                textView.setTextSize(19);
            } else {
                textView.setTextSize(16);
            }
        } else {
            if (type == 2) {
                textView.setTextSize(21);
            } else if (type == 1) {
                textView.setTextSize(17);
            } else {
                textView.setTextSize(14);
            }
        }
    }

    /**
     * Builds an image sort question: ordered answer slots, a row of image choices below, and
     * source labels or audio. Layout mode 1 uses inflateImgSortOtt instead.
     */
    protected ViewGroup inflateImgSort(final Exercise exercise) {
        //ott 使用单独的排序题布局
        ViewGroup viewGroup;
        if (activity.config.getLayoutMode() == 1){
            viewGroup = inflateImgSortOtt(exercise);
            return viewGroup;
        }

        int padding = 0;
        // Layout and side padding depend on the item count: 2 items use 75 dp (50 on small
        // screens), 3 use 40 (30), 4 or fewer otherwise use layout 3 at 75 (50) when any source
        // text reaches 15 characters, else 20 (15); more than 4 use layout 2 at 40 (30).
        if (exercise.destination_sequence.size() <= 4) {
            if (exercise.destination_sequence.size() == 3){
                viewGroup = addExerciseView(R.layout.layout_wx_img_sort);
                padding = DisplayUtils.isLargeScreen(activity) ? DisplayUtils.dp2px(activity, 40) : DisplayUtils.dp2px(activity, 30);
            }else if (exercise.destination_sequence.size() == 2) {
                padding = DisplayUtils.isLargeScreen(activity) ? DisplayUtils.dp2px(activity, 75) : DisplayUtils.dp2px(activity, 50);
                viewGroup = addExerciseView(R.layout.layout_wx_img_sort);
            }else {
                if (beyondMaxLength(exercise.source_sequence, 15)) {
                    viewGroup = addExerciseView(R.layout.layout_wx_img_sort3);
                    padding = DisplayUtils.isLargeScreen(activity) ? DisplayUtils.dp2px(activity, 75) : DisplayUtils.dp2px(activity, 50);
                } else {
                    padding = DisplayUtils.isLargeScreen(activity) ? DisplayUtils.dp2px(activity, 20) : DisplayUtils.dp2px(activity, 15);
                    viewGroup = addExerciseView(R.layout.layout_wx_img_sort);
                }
            }
        } else {
            viewGroup = addExerciseView(R.layout.layout_wx_img_sort2);
            padding = DisplayUtils.isLargeScreen(activity) ? DisplayUtils.dp2px(activity, 40) : DisplayUtils.dp2px(activity, 30);
        }
        final TextView titleTxt = viewGroup.findViewById(R.id.question_title);
        final ImageView referenceView = viewGroup.findViewById(R.id.question_reference);
        final View rereferenceSpace = viewGroup.findViewById(R.id.question_reference_space);
        final TextView sortNext = viewGroup.findViewById(R.id.sort_next);
        final ImageView sortResult = viewGroup.findViewById(R.id.sort_result);
        sortNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedSortNext(exercise, sortResult);
            }
        });
        // Labels under the slots, showing the source text or marking slots that have a source
        // clip.
        final TextView[] sortIndexes = new TextView[MAX_CHOICE];
        sortIndexes[0] = viewGroup.findViewById(R.id.sort_text1);
        sortIndexes[1] = viewGroup.findViewById(R.id.sort_text2);
        sortIndexes[2] = viewGroup.findViewById(R.id.sort_text3);
        sortIndexes[3] = viewGroup.findViewById(R.id.sort_text4);
        sortIndexes[4] = viewGroup.findViewById(R.id.sort_text5);
        sortIndexes[5] = viewGroup.findViewById(R.id.sort_text6);
        sortImageViews = new ImageView[MAX_CHOICE];
        sortImageViews[0] = viewGroup.findViewById(R.id.sort_content1);
        sortImageViews[1] = viewGroup.findViewById(R.id.sort_content2);
        sortImageViews[2] = viewGroup.findViewById(R.id.sort_content3);
        sortImageViews[3] = viewGroup.findViewById(R.id.sort_content4);
        sortImageViews[4] = viewGroup.findViewById(R.id.sort_content5);
        sortImageViews[5] = viewGroup.findViewById(R.id.sort_content6);

        LinearLayout firstLineLayout = viewGroup.findViewById(R.id.first_text_line_layout);
        LinearLayout secondLineLayout = viewGroup.findViewById(R.id.second_text_line_layout);
        firstLineLayout.setPadding(padding, 0, padding, 0);
        // Some sort layouts have a single row of slots, so the second row may not exist.
        if (secondLineLayout != null) {
            secondLineLayout.setPadding(padding, 0, padding, 0);
        }

        // Voice sources build the playlist as number clip then source clip, e.g. three sources
        // give number 0, clip 0, number 1, clip 1, number 2, clip 2; a single source gives only
        // its clip.
        if (exercise.source_sequence.get(0).content_type.equals("语音")) {
            //语音
            for (int i = 0; i < exercise.source_sequence.size(); i++) {
                if (exercise.source_sequence.size() > 1 && i < MAX_CHOICE) {
                    audioList.add(NumberAudioPaths.numberAudioUrls[i]);
                }
                if (!TextUtils.isEmpty(exercise.source_sequence.get(i).content)) {
                    audioList.add(exercise.source_sequence.get(i).content);
                    sortIndexes[i].setVisibility(View.VISIBLE);
                }
            }
            referenceView.setVisibility(View.VISIBLE);
            rereferenceSpace.setVisibility(View.VISIBLE);
            try {
                referenceView.setImageDrawable(gifDrawable = new GifDrawable(getResources(), R.drawable.wx_interupt_audio_play));
            } catch (Exception e) {
                e.printStackTrace();
                referenceView.setImageResource(R.drawable.wx_interupt_audio_play);
            }
            GuidePopup.dismiss();
            delayHandle(2000, new CountDownHelper.TickListener() {
                @Override
                public void onTick(Long leftTime) {

                }

                @Override
                public void onFinish() {
                    try {
                        GuidePopup.show(getActivity(), referenceView, GuideType.PLAY_AUDIO_AGAIN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            gifDrawable.seekToFrame(0);
            gifDrawable.stop();
            referenceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSortAudio();
                }
            });
            // Sort audio starts at once with no nonautomaticPlay check, unlike the header audio.
            playSortAudio();
        } else {
            //文字
            for (int i = 0; i < exercise.source_sequence.size(); i++) {
                Exercise.ContentBean contentBean = exercise.source_sequence.get(i);
                sortIndexes[i].setText(contentBean.content);
                sortIndexes[i].setVisibility(View.VISIBLE);
            }
        }

        sortImageItems = new CheckedImageView[MAX_CHOICE];
        sortImageItems[0] = viewGroup.findViewById(R.id.sort_choice1);
        sortImageItems[1] = viewGroup.findViewById(R.id.sort_choice2);
        sortImageItems[2] = viewGroup.findViewById(R.id.sort_choice3);
        sortImageItems[3] = viewGroup.findViewById(R.id.sort_choice4);
        sortImageItems[4] = viewGroup.findViewById(R.id.sort_choice5);
        sortImageItems[5] = viewGroup.findViewById(R.id.sort_choice6);
        titleTxt.setText(exercise.question.text);

        // The slot array follows destination_sequence, so a resetExercise between exercises does
        // not matter for its length.
        selectChoices = new Exercise.ContentBean[exercise.destination_sequence.size()];
        // With two items or fewer the third choice is removed from the layout; with more than
        // four, choices five and six start hidden but keep their space, and the loop below shows
        // those that have an item.
        if (exercise.destination_sequence.size() <= 2){
            sortImageItems[2].setVisibility(View.GONE);
        }else if (exercise.destination_sequence.size() > 4){
            sortImageItems[4].setVisibility(View.INVISIBLE);
            sortImageItems[5].setVisibility(View.INVISIBLE);
        }

        // Each choice shows destination_sequence item i and each visible slot gets a tap handler
        // that empties it.
        for (int index = 0; index < exercise.destination_sequence.size(); index++) {
            if (index >= sortImageItems.length) {
                break;
            }
            choiceViews.add(sortImageItems[index]);
            final Exercise.ContentBean contentBean = exercise.destination_sequence.get(index);
            sortImageItems[index].setVisibility(View.VISIBLE);
            Drawable defaultDrawable = getContext().getResources().getDrawable(R.drawable.wx_default_icon);
            ImageLoader.loadImage(activity, contentBean.content, defaultDrawable, defaultDrawable, true, 1, sortImageItems[index]);
            sortImageItems[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickSortChoice((CheckedImageView) v, contentBean);
                }
            });
            sortImageViews[index].setVisibility(View.VISIBLE);
            sortImageViews[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickImageSortView(v, exercise);
                }
            });
        }
        // Draws the slots empty with the first slot highlighted, since currentSortIndex is 0 after
        // resetExercise.
        updateImageSortViews();
        return viewGroup;
    }

    /**
     * Same flow as inflateImgSort with a single layout whose ratio depends on the item count, and
     * the reference button always set up for focus.
     */
    private ViewGroup inflateImgSortOtt(final Exercise exercise) {
        final ViewGroup viewGroup = addExerciseView(R.layout.layout_wx_img_sort_ott);
        final View layout = viewGroup.findViewById(R.id.layout1);
        final TextView titleTxt = viewGroup.findViewById(R.id.question_title);
        final ImageView referenceView = viewGroup.findViewById(R.id.question_reference);
        final View rereferenceSpace = viewGroup.findViewById(R.id.question_reference_space);
        final TextView sortNext = viewGroup.findViewById(R.id.sort_next);
        final ImageView sortResult = viewGroup.findViewById(R.id.sort_result);
        sortNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedSortNext(exercise, sortResult);
            }
        });
        final TextView[] sortIndexes = new TextView[MAX_CHOICE];
        sortIndexes[0] = viewGroup.findViewById(R.id.sort_text1);
        sortIndexes[1] = viewGroup.findViewById(R.id.sort_text2);
        sortIndexes[2] = viewGroup.findViewById(R.id.sort_text3);
        sortIndexes[3] = viewGroup.findViewById(R.id.sort_text4);
        sortIndexes[4] = viewGroup.findViewById(R.id.sort_text5);
        sortIndexes[5] = viewGroup.findViewById(R.id.sort_text6);
        sortImageViews = new ImageView[MAX_CHOICE];
        sortImageViews[0] = viewGroup.findViewById(R.id.sort_content1);
        sortImageViews[1] = viewGroup.findViewById(R.id.sort_content2);
        sortImageViews[2] = viewGroup.findViewById(R.id.sort_content3);
        sortImageViews[3] = viewGroup.findViewById(R.id.sort_content4);
        sortImageViews[4] = viewGroup.findViewById(R.id.sort_content5);
        sortImageViews[5] = viewGroup.findViewById(R.id.sort_content6);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
        // Six or more items use a 9:1 ratio, fewer use 7:1.
        params.dimensionRatio = LessonHelper.format("%d:1", exercise.destination_sequence.size() >= 6 ? 9 : 7);
        layout.setLayoutParams(params);

        if (exercise.source_sequence.get(0).content_type.equals("语音")) {
            //语音
            for (int i = 0; i < exercise.source_sequence.size(); i++) {
                if (exercise.source_sequence.size() > 1 && i < MAX_CHOICE) {
                    audioList.add(NumberAudioPaths.numberAudioUrls[i]);
                }
                if (!TextUtils.isEmpty(exercise.source_sequence.get(i).content)) {
                    audioList.add(exercise.source_sequence.get(i).content);
                    sortIndexes[i].setVisibility(View.VISIBLE);
                }
            }
            referenceView.setBackgroundResource(R.drawable.wx_circle_focus_bg);
            int padding = DisplayUtils.dp2px(activity,4);
            referenceView.setPadding(padding,padding,padding,padding);
            referenceView.setFocusable(true);
            if (shouldRequestFocus){
                referenceView.requestFocus();
            }
            referenceView.setVisibility(View.VISIBLE);
            rereferenceSpace.setVisibility(View.VISIBLE);
            try {
                referenceView.setImageDrawable(gifDrawable = new GifDrawable(getResources(), R.drawable.wx_interupt_audio_play));
            } catch (Exception e) {
                e.printStackTrace();
                referenceView.setImageResource(R.drawable.wx_interupt_audio_play);
            }
            GuidePopup.dismiss();
            delayHandle(2000, new CountDownHelper.TickListener() {
                @Override
                public void onTick(Long leftTime) {

                }

                @Override
                public void onFinish() {
                    try {
                        GuidePopup.show(getActivity(), referenceView, GuideType.PLAY_AUDIO_AGAIN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            gifDrawable.seekToFrame(0);
            gifDrawable.stop();
            referenceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSortAudio();
                }
            });
            playSortAudio();
        } else {
            //文字
            for (int i = 0; i < exercise.source_sequence.size(); i++) {
                Exercise.ContentBean contentBean = exercise.source_sequence.get(i);
                sortIndexes[i].setText(contentBean.content);
                // Source labels shrink as items grow, e.g. 4 items give 18 sp and 6 give 16 sp.
                sortIndexes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 22 - exercise.destination_sequence.size());
                sortIndexes[i].setVisibility(View.VISIBLE);
            }
        }

        sortImageItems = new CheckedImageView[MAX_CHOICE];
        sortImageItems[0] = viewGroup.findViewById(R.id.sort_choice1);
        sortImageItems[1] = viewGroup.findViewById(R.id.sort_choice2);
        sortImageItems[2] = viewGroup.findViewById(R.id.sort_choice3);
        sortImageItems[3] = viewGroup.findViewById(R.id.sort_choice4);
        sortImageItems[4] = viewGroup.findViewById(R.id.sort_choice5);
        sortImageItems[5] = viewGroup.findViewById(R.id.sort_choice6);
        titleTxt.setText(exercise.question.text);

        selectChoices = new Exercise.ContentBean[exercise.destination_sequence.size()];
        for (int index = 0; index < exercise.destination_sequence.size(); index++) {
            if (index >= sortImageItems.length) {
                break;
            }
            choiceViews.add(sortImageItems[index]);
            final Exercise.ContentBean contentBean = exercise.destination_sequence.get(index);
            sortImageItems[index].setVisibility(View.VISIBLE);
            Drawable defaultDrawable = getContext().getResources().getDrawable(R.drawable.wx_default_icon);
            ImageLoader.loadImage(activity, contentBean.content, defaultDrawable, defaultDrawable, true, 1, sortImageItems[index]);
            sortImageItems[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickSortChoice((CheckedImageView) v, contentBean);
                }
            });
            sortImageViews[index].setVisibility(View.VISIBLE);
            sortImageViews[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickImageSortView(v, exercise);
                }
            });
        }

        // The first choice takes focus here whatever shouldRequestFocus says.
        sortImageItems[0].requestFocus();

        updateImageSortViews();

        return viewGroup;
    }

    /**
     * Builds a text sort question; hasTop inflates the partial stub whose section sits above the
     * middle space, otherwise the full stub. Audio comes from the question reference, voice
     * sources, or both.
     */
    protected ViewGroup inflateTextSort(final Exercise exercise, boolean hasTop) {
        final ViewGroup viewGroup = addExerciseView(R.layout.layout_wx_text_sort);
        if (hasTop) {
            ((ViewStub) viewGroup.findViewById(R.id.part_stub)).inflate();
            final View space = viewGroup.findViewById(R.id.space_middle);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) space.getLayoutParams();
            params.topToBottom = R.id.text_sort_part;
            space.setLayoutParams(params);
        } else {
            ((ViewStub) viewGroup.findViewById(R.id.full_stub)).inflate();
            final View space = viewGroup.findViewById(R.id.space_middle);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) space.getLayoutParams();
            params.topToBottom = R.id.text_sort_full;
            space.setLayoutParams(params);
        }
        final TextView titleTxt = viewGroup.findViewById(R.id.question_title);
        // Title size by device type: 16 sp for type 0, 20 for type 1, 25 for any other.
        int type = activity.config.getDeviceType();
        if (type == 0) {
            titleTxt.setTextSize(16);
        } else if (type == 1) {
            titleTxt.setTextSize(20);
        } else {
            titleTxt.setTextSize(25);
        }
        final ImageView referenceView = viewGroup.findViewById(R.id.question_reference);
        final View rereferenceSpace = viewGroup.findViewById(R.id.question_reference_space);
        final TextView sortNext = viewGroup.findViewById(R.id.sort_next);
        final ImageView sortResult = viewGroup.findViewById(R.id.sort_result);
        sortNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedSortNext(exercise, sortResult);
            }
        });
        final TextView[] sortIndexes = new TextView[MAX_CHOICE];
        sortIndexes[0] = viewGroup.findViewById(R.id.sort_index1);
        sortIndexes[1] = viewGroup.findViewById(R.id.sort_index2);
        sortIndexes[2] = viewGroup.findViewById(R.id.sort_index3);
        sortIndexes[3] = viewGroup.findViewById(R.id.sort_index4);
        sortIndexes[4] = viewGroup.findViewById(R.id.sort_index5);
        sortIndexes[5] = viewGroup.findViewById(R.id.sort_index6);
        sortTextViews = new CheckedTextView[MAX_CHOICE];
        sortTextViews[0] = viewGroup.findViewById(R.id.sort_content1);
        sortTextViews[1] = viewGroup.findViewById(R.id.sort_content2);
        sortTextViews[2] = viewGroup.findViewById(R.id.sort_content3);
        sortTextViews[3] = viewGroup.findViewById(R.id.sort_content4);
        sortTextViews[4] = viewGroup.findViewById(R.id.sort_content5);
        sortTextViews[5] = viewGroup.findViewById(R.id.sort_content6);

        boolean hasAudioSource = false;
        boolean hasQuestionReference = false;
        if (exercise.source_sequence.get(0).content_type.equals("语音")) {
            //语音
            hasAudioSource = true;
        }
        if (!TextUtils.isEmpty(exercise.question.reference)) {
            //有听力音频
            hasQuestionReference = true;
            // The reference clip goes first, so it plays before any numbered source clips.
            audioList.add(exercise.question.reference);
        }

        if (hasAudioSource) {
            //语音
            for (int i = 0; i < exercise.source_sequence.size(); i++) {
                // Source audio follows the same numbering as in inflateImgSort: a number clip
                // before each source clip when there is more than one source.
                if (exercise.source_sequence.size() > 1 && i < MAX_CHOICE) {
                    audioList.add(NumberAudioPaths.numberAudioUrls[i]);
                }
                if (!TextUtils.isEmpty(exercise.source_sequence.get(i).content)) {
                    audioList.add(exercise.source_sequence.get(i).content);
                }
            }
        } else {
            //文字
            for (int i = 0; i < exercise.source_sequence.size(); i++) {
                Exercise.ContentBean contentBean = exercise.source_sequence.get(i);
                if (type == 2) {
                    sortIndexes[i].setTextSize(22);
                    sortTextViews[i].setTextSize(22);
                }
                // Text sources appear as the slot's hint until a choice fills it.
                sortTextViews[i].setHintText(contentBean.content);
            }
        }

        // The audio button is shown when there is a reference clip or voice sources, and playback
        // starts right away.
        if (hasQuestionReference || hasAudioSource) {
            if (activity.config.isFocusMode()){
                int padding = DisplayUtils.dp2px(activity,4);
                referenceView.setBackgroundResource(R.drawable.wx_circle_focus_bg);
                referenceView.setPadding(padding,padding,padding,padding);
                referenceView.setFocusable(true);
                if (shouldRequestFocus){
                    referenceView.requestFocus();
                }
            }

            referenceView.setVisibility(View.VISIBLE);
            rereferenceSpace.setVisibility(View.VISIBLE);
            try {
                referenceView.setImageDrawable(gifDrawable = new GifDrawable(getResources(), R.drawable.wx_interupt_audio_play));
            } catch (Exception e) {
                e.printStackTrace();
                referenceView.setImageResource(R.drawable.wx_interupt_audio_play);
            }
            GuidePopup.dismiss();
            delayHandle(2000, new CountDownHelper.TickListener() {
                @Override
                public void onTick(Long leftTime) {

                }

                @Override
                public void onFinish() {
                    try {
                        GuidePopup.show(getActivity(), referenceView, GuideType.PLAY_AUDIO_AGAIN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            gifDrawable.seekToFrame(0);
            gifDrawable.stop();
            referenceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSortAudio();
                }
            });
            playSortAudio();
        }

        sortTextItems = new CheckedTextView[MAX_CHOICE];
        sortTextItems[0] = viewGroup.findViewById(R.id.sort_choice1);
        sortTextItems[1] = viewGroup.findViewById(R.id.sort_choice2);
        sortTextItems[2] = viewGroup.findViewById(R.id.sort_choice3);
        sortTextItems[3] = viewGroup.findViewById(R.id.sort_choice4);
        sortTextItems[4] = viewGroup.findViewById(R.id.sort_choice5);
        sortTextItems[5] = viewGroup.findViewById(R.id.sort_choice6);
        titleTxt.setText(exercise.question.text);

        // Each choice is registered in choiceViews in slot order, so selectIndex(i) taps choice i.
        selectChoices = new Exercise.ContentBean[exercise.destination_sequence.size()];
        for (int index = 0; index < exercise.destination_sequence.size(); index++) {
            if (index >= sortTextItems.length) {
                break;
            }
            final Exercise.ContentBean contentBean = exercise.destination_sequence.get(index);
            choiceViews.add(sortTextItems[index]);
            sortTextItems[index].setVisibility(View.VISIBLE);
            sortTextItems[index].setText(contentBean.content);
            sortTextItems[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickSortChoice((CheckedTextView) v, contentBean);
                }
            });
            sortTextViews[index].setDraw(true, true);
            sortTextViews[index].setOldDevice(activity.config.isOldDevice());
            sortIndexes[index].setVisibility(View.VISIBLE);
            sortTextViews[index].setVisibility(View.VISIBLE);
            sortTextViews[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickTextSortView(v, exercise);
                }
            });
            if (type == 2) {
                sortTextItems[index].setTextSize(22);
            }
        }

        if (activity.config.isFocusMode() && shouldRequestFocus){
            sortTextItems[0].requestFocus();
        }

        updateTextSortViews();
        return viewGroup;
    }

    /**
     * Toggles a text choice: checking puts it in the current slot and dims it; unchecking removes
     * it from any slot. Then the cursor moves to the first empty slot and the slots are redrawn.
     */
    protected void clickSortChoice(CheckedTextView checkedTextView, Exercise.ContentBean contentBean) {
        if (checkedTextView.isChecked()) {
            checkedTextView.setChecked(false);
            checkedTextView.setAlpha(1.0f);
            selectFocusItem(contentBean, false);
        } else {
            checkedTextView.setChecked(true);
            checkedTextView.setAlpha(0.5f);
            selectFocusItem(contentBean, true);
        }
        focusNextEmptyIndex();
        updateTextSortViews();
    }

    /**
     * Image counterpart of the text version with the same toggle and cursor rules.
     */
    protected void clickSortChoice(CheckedImageView checkedImageView, Exercise.ContentBean contentBean) {
        if (checkedImageView.isChecked()) {
            checkedImageView.setChecked(false);
            checkedImageView.setAlpha(1.0f);
            selectFocusItem(contentBean, false);
        } else {
            checkedImageView.setChecked(true);
            checkedImageView.setAlpha(0.5f);
            selectFocusItem(contentBean, true);
        }
        focusNextEmptyIndex();
        updateImageSortViews();
    }

    /**
     * Empties the tapped slot, makes it the current slot, and re-enables the choice whose index
     * matches the removed item, so it can be picked again.
     */
    protected void clickImageSortView(View v, Exercise exercise) {
        Exercise.ContentBean checkedItem = null;
        for (int index = 0; index < sortImageViews.length; index++) {
            if (sortImageViews[index] == v) {
                currentSortIndex = index;
                checkedItem = selectChoices[index];
                selectChoices[index] = null;
            }
        }
        for (int i = 0; i < exercise.destination_sequence.size(); i++) {
            if (checkedItem != null && exercise.destination_sequence.get(i).index == checkedItem.index) {
                sortImageItems[i].setChecked(false);
                sortImageItems[i].setAlpha(1.0f);
            }
        }
        updateImageSortViews();
    }

    /**
     * Text counterpart of clickImageSortView; the slot is cleared through currentSortIndex, which
     * the loop sets to the tapped slot.
     */
    protected void clickTextSortView(View v, Exercise exercise) {
        for(int index = 0; index < sortTextViews.length; index++) {
            if (sortTextViews[index] == v) {
                currentSortIndex = index;
            }
        }
        Exercise.ContentBean checkedItem = selectChoices[currentSortIndex];
        selectChoices[currentSortIndex] = null;
        for (int i = 0; i < exercise.destination_sequence.size(); i++) {
            if (checkedItem != null && exercise.destination_sequence.get(i).index == checkedItem.index) {
                sortTextItems[i].setChecked(false);
                sortTextItems[i].setAlpha(1.0f);
            }
        }
        updateTextSortViews();
    }

    /**
     * Redraws every image slot: visible slots with a choice load its image, others are cleared,
     * and only the current slot gets the selected background.
     */
    protected void updateImageSortViews() {
        if (sortImageViews == null) {
            return;
        }
        LogUtil.debug("sortImageViews 长度 :" + sortImageViews.length);
        for (int index = 0; index < sortImageViews.length; index++) {
            if (sortImageViews[index] == null) {
                continue;
            }
            if (sortImageViews[index].getVisibility() == View.VISIBLE && selectChoices != null && selectChoices[index] != null) {
                // Loaded without placeholder images, so a slot stays blank until its image
                // arrives.
                ImageLoader.loadImage(activity, selectChoices[index].content,0, 0, false, 1, sortImageViews[index]);
            } else {
                sortImageViews[index].setImageDrawable(null);
            }
            if (index == currentSortIndex) {
                sortImageViews[index].setBackgroundResource(R.drawable.wx_sort_img_select_bg);
            } else {
                sortImageViews[index].setBackgroundResource(R.drawable.wx_sort_img_normal_bg);
            }
        }
    }

    /**
     * Redraws every visible text slot with its chosen text or none, and marks only the current
     * slot as checked.
     */
    protected void updateTextSortViews() {
        if (sortTextViews == null) {
            return;
        }
        for (int index = 0; index < sortTextViews.length; index++) {
            if (sortTextViews[index].getVisibility() == View.VISIBLE) {
                if (selectChoices != null && selectChoices.length > index && selectChoices[index] != null) {
                    sortTextViews[index].setDisplayText(selectChoices[index].content);
                } else {
                    sortTextViews[index].setDisplayText(null);
                }
                sortTextViews[index].setChecked(index == currentSortIndex);
            }
        }
    }

    /**
     * Checking writes the item into the current slot and clears it from any other slot, so it
     * appears once; e.g. with item B in slot 2 and the cursor on slot 1, B moves to slot 1.
     * Unchecking clears it from every slot.
     */
    private void selectFocusItem(Exercise.ContentBean contentBean, boolean isCheck) {
        if (selectChoices == null) {
            return;
        }
        if (isCheck) {
            for (int index = 0; index < selectChoices.length; index++) {
                if (index == currentSortIndex) {
                    selectChoices[index] = contentBean;
                } else if (selectChoices[index] == contentBean) {
                    selectChoices[index] = null;
                }
            }
        } else {
            for (int index = 0; index < selectChoices.length; index++) {
                if (selectChoices[index] == contentBean) {
                    selectChoices[index] = null;
                }
            }
        }
    }

    /**
     * Moves the cursor to the lowest empty slot, e.g. slots [A, empty, B] put it on slot 1.
     */
    private void focusNextEmptyIndex() {
        if (selectChoices == null) {
            return;
        }
        // 全部填满时保持当前位置
        for (int index = 0; index < selectChoices.length; index++) {
            if (selectChoices[index] == null) {
                currentSortIndex = index;
                return;
            }
        }
    }

    /**
     * "字母" and "文字" share the text input view and letter keyboard, passing true and false as its
     * keyboard flag; "数字" uses the number pad.
     */
    private void inflateInput(final Exercise exercise) {
        switch (exercise.sub_type) {
            case "字母":
                inflateTextInput(exercise, true);
                break;
            case "数字":
                inflateMathInput(exercise);
                break;
            case "文字":
                inflateTextInput(exercise, false);
                break;
            default:
                break;
        }
    }

    /**
     * Image choice layout with four fixed containers; containers past the option count stay as the
     * layout defines them.
     */
    protected ViewGroup inflateImgAnswer(final Exercise exercise) {
        final List<Exercise.OptionsBean> choices = exercise.options;
        final ViewGroup viewGroup = addExerciseView(R.layout.layout_wx_img_answer);
        final View[] containers = new View[4];
        containers[0] = viewGroup.findViewById(R.id.choice1);
        containers[1] = viewGroup.findViewById(R.id.choice2);
        containers[2] = viewGroup.findViewById(R.id.choice3);
        containers[3] = viewGroup.findViewById(R.id.choice4);
        final ImageView[] choiceImgs = new ImageView[4];
        choiceImgs[0] = viewGroup.findViewById(R.id.choice_img1);
        choiceImgs[1] = viewGroup.findViewById(R.id.choice_img2);
        choiceImgs[2] = viewGroup.findViewById(R.id.choice_img3);
        choiceImgs[3] = viewGroup.findViewById(R.id.choice_img4);
        final ImageView[] choiceResults = new ImageView[4];
        choiceResults[0] = viewGroup.findViewById(R.id.choice1_result);
        choiceResults[1] = viewGroup.findViewById(R.id.choice2_result);
        choiceResults[2] = viewGroup.findViewById(R.id.choice3_result);
        choiceResults[3] = viewGroup.findViewById(R.id.choice4_result);

        // Containers are registered in option order, so selectIndex(i) answers with option i.
        for (int index = 0; index < choices.size(); index++) {
            choiceViews.add(containers[index]);
            final Exercise.OptionsBean optionsBean = choices.get(index);
            final View container = containers[index];
            final ImageView resultView = choiceResults[index];
            if (optionsBean.is_correct) {
                correctChoiceView = resultView;
                correctChoiceLayout = container;
            }
            containers[index].setVisibility(View.VISIBLE);

            Drawable defaultDrawable = getContext().getResources().getDrawable(R.drawable.wx_default_icon);
            ImageLoader.loadImage(activity, optionsBean.content, defaultDrawable, defaultDrawable, true, 1, choiceImgs[index]);
            containers[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickedChoice(optionsBean, container, resultView, 2);
                }
            });
        }
        if (activity.config.isFocusMode() && shouldRequestFocus){
            containers[0].requestFocus();
        }
        return viewGroup;
    }

    /**
     * Long options switch to the second text layout: more than 20 characters on tablets or 16
     * elsewhere, e.g. one 18-character option on a phone.
     */
    protected ViewGroup inflateTextAnswer(final Exercise exercise) {
        final List<Exercise.OptionsBean> choices = exercise.options;
        int maxLength = LessonHelper.isTablet(activity) ? 20 : 16;
        boolean isLongText = false;
        for (Exercise.OptionsBean optionsBean : choices) {
            if (optionsBean.content.length() > maxLength) {
                isLongText = true;
                break;
            }
        }
        final ViewGroup viewGroup = addExerciseView(isLongText ? R.layout.layout_wx_text_answer2 : R.layout.layout_wx_text_answer);
        final View[] containers = new View[4];
        containers[0] = viewGroup.findViewById(R.id.choice1);
        containers[1] = viewGroup.findViewById(R.id.choice2);
        containers[2] = viewGroup.findViewById(R.id.choice3);
        containers[3] = viewGroup.findViewById(R.id.choice4);
        final TextView[] choiceTxts = new TextView[4];
        choiceTxts[0] = viewGroup.findViewById(R.id.choice_text1);
        choiceTxts[1] = viewGroup.findViewById(R.id.choice_text2);
        choiceTxts[2] = viewGroup.findViewById(R.id.choice_text3);
        choiceTxts[3] = viewGroup.findViewById(R.id.choice_text4);
        final ImageView[] choiceResults = new ImageView[4];
        choiceResults[0] = viewGroup.findViewById(R.id.choice1_result);
        choiceResults[1] = viewGroup.findViewById(R.id.choice2_result);
        choiceResults[2] = viewGroup.findViewById(R.id.choice3_result);
        choiceResults[3] = viewGroup.findViewById(R.id.choice4_result);

        for (int index = 0; index < choices.size(); index++) {
            choiceViews.add(containers[index]);
            final Exercise.OptionsBean optionsBean = choices.get(index);
            final View container = containers[index];
            final ImageView resultView = choiceResults[index];
            if (optionsBean.is_correct) {
                correctChoiceView = resultView;
                correctChoiceLayout = container;
            }
            containers[index].setVisibility(View.VISIBLE);
            choiceTxts[index].setText(Html.fromHtml(optionsBean.content));
            containers[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickedChoice(optionsBean, container, resultView, 0);
                }
            });
        }

        if (activity.config.isFocusMode() && shouldRequestFocus){
            containers[0].requestFocus();
        }
        return viewGroup;
    }

    /**
     * Two-option layout whose containers are the text views themselves; device type 2 uses 32 sp
     * text.
     */
    protected ViewGroup inflateJudgeAnswer(final Exercise exercise) {
        final List<Exercise.OptionsBean> choices = exercise.options;
        final ViewGroup viewGroup = addExerciseView(R.layout.layout_wx_judge_answer);
        final TextView[] containers = new TextView[2];
        containers[0] = viewGroup.findViewById(R.id.choice1);
        containers[1] = viewGroup.findViewById(R.id.choice2);
        if (activity.config.getDeviceType() == 2 ) {
            containers[0].setTextSize(32);
            containers[1].setTextSize(32);
        }

        // Both containers are registered before the options are read, so selectIndex(0) and (1)
        // map to the first and second option.
        choiceViews.add(containers[0]);
        choiceViews.add(containers[1]);
        final ImageView[] choiceResults = new ImageView[4];
        choiceResults[0] = viewGroup.findViewById(R.id.choice1_result);
        choiceResults[1] = viewGroup.findViewById(R.id.choice2_result);

        for (int index = 0; index < choices.size(); index++) {
            final Exercise.OptionsBean optionsBean = choices.get(index);
            final View container = containers[index];
            final ImageView resultView = choiceResults[index];
            if (optionsBean.is_correct) {
                correctChoiceView = resultView;
                correctChoiceLayout = container;
            }
            containers[index].setText(optionsBean.content);
            containers[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickedChoice(optionsBean, container, resultView, 1);
                }
            });
        }
        if (activity.config.isFocusMode() && shouldRequestFocus){
            containers[0].requestFocus();
        }
        return viewGroup;
    }

    /**
     * Accepts only the first tap, submits the chosen option, then shows right or wrong feedback;
     * questionType picks the background and whether text is whitened (0 text, 1 judge, 2 image).
     */
    protected void clickedChoice(final Exercise.OptionsBean optionsBean, View view, final ImageView resultView, final int questionType) {
        if (userClicked) {
            return;
        }
        userClicked = true;
        submitExercise(optionsBean.is_correct, optionsBean.content);
        if (optionsBean.is_correct) {
            activity.playSoundOnce("03热身PK-正确.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_right);
            resultView.setVisibility(View.VISIBLE);
            if (questionType == 0){
                view.setBackgroundResource(R.drawable.wx_choice_right_bg);
                showSelect(view);
            }else if (questionType == 1){
                view.setBackgroundResource(R.drawable.wx_choice_right_bg2);
                showSelect(view);
            }else {
                view.setBackgroundResource(R.drawable.wx_choice_right_bg);
            }

        } else {
            activity.playSoundOnce("03热身PK-错误.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_wrong);
            resultView.setVisibility(View.VISIBLE);
            if (questionType == 0) {
                view.setBackgroundResource(R.drawable.wx_choice_wrong_bg);
                showSelect(view);
            }else if (questionType == 1){
                view.setBackgroundResource(R.drawable.wx_choice_wrong_bg2);
                showSelect(view);
            }else {
                view.setBackgroundResource(R.drawable.wx_choice_wrong_bg);
            }
        }
        // After the 300 ms scale-in of the result icon, exerciseCompleted runs and, when a correct
        // option exists, showCorrectChoice gets its layout and icon.
        AnimHelper.scaleShow(resultView,300, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                exerciseCompleted();
                if (correctChoiceView != null) {
                    showCorrectChoice(correctChoiceLayout, correctChoiceView, questionType);
                }
            }
        });
    }

    /**
     * Turns a chosen option's text white; inside a container, non-image children that are not text
     * get a white background instead.
     */
    protected void showSelect(View view){
        if (view instanceof TextView){
            ((TextView) view).setTextColor(Color.WHITE);
        }else if (view instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++){
                View childView = viewGroup.getChildAt(i);
                if (childView instanceof TextView){
                    ((TextView) childView).setTextColor(Color.WHITE);
                } else if (!(childView instanceof ImageView)) {
                    childView.setBackgroundColor(Color.WHITE);
                }
            }
        }
    }

    /**
     * Builds the number pad for numeric fill-in; submission goes through clickedMathInputNext with
     * this layout's result icon.
     */
    protected ViewGroup inflateMathInput(final Exercise exercise) {
        ViewGroup viewGroup = addExerciseView(R.layout.layout_wx_input1);
        mathView = viewGroup.findViewById(R.id.question_math_input);
        final ImageView resultView = viewGroup.findViewById(R.id.input_result);
        final TextView[] digitViews = new TextView[]{
                viewGroup.findViewById(R.id.key_0),
                viewGroup.findViewById(R.id.key_1),
                viewGroup.findViewById(R.id.key_2),
                viewGroup.findViewById(R.id.key_3),
                viewGroup.findViewById(R.id.key_4),
                viewGroup.findViewById(R.id.key_5),
                viewGroup.findViewById(R.id.key_6),
                viewGroup.findViewById(R.id.key_7),
                viewGroup.findViewById(R.id.key_8),
                viewGroup.findViewById(R.id.key_9),
                viewGroup.findViewById(R.id.key_dot),
                viewGroup.findViewById(R.id.key_del)};
        TextView inputNext = viewGroup.findViewById(R.id.input_next);
        inputNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSoundOnce("键盘按键.ogg");
                clickedMathInputNext(resultView);
            }
        });

        // The input view shows question.input, or a text attachment when there is no input,
        // matching inflateQuestion1, which leaves those to the input view for fill-in questions.
        if (!TextUtils.isEmpty(exercise.question.input)) {
            LogUtil.info("mathView input: " + exercise.question.input);
            mathView.setText(exercise.question.input);
            mathView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(exercise.question.attach) && exercise.question.attach_type.equals("文字")) {
            LogUtil.info("mathView attach: " + exercise.question.attach);
            mathView.setText(exercise.question.attach);
            mathView.setVisibility(View.VISIBLE);
        }

        // Keys 0 to 9 type their digit, key 10 types a dot and key 11 deletes. choiceViews
        // receives keys 1 to 9 here and key 0 after the loop, so selectIndex(0) presses 1 and
        // selectIndex(9) presses 0.
        for (int index = 0; index < 12; index++) {
            if (index > 0 && index < 10) {
                choiceViews.add(digitViews[index]);
            }
            if (index == 10) {
                digitViews[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.playSoundOnce("键盘按键.ogg");
                        mathView.input('.');
                    }
                });
            } else if (index == 11) {
                digitViews[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.playSoundOnce("键盘按键.ogg");
                        mathView.delete();
                    }
                });
            } else {
                final int currentIndex = index;
                digitViews[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.playSoundOnce("键盘按键.ogg");
                        mathView.input(DIGITS[currentIndex]);
                    }
                });
            }
        }
        if (activity.config.isFocusMode() && shouldRequestFocus){
            digitViews[6].requestFocus();
        }
        choiceViews.add(digitViews[0]);
        return viewGroup;
    }

    /**
     * Builds the text input for letter or word fill-in and appends the shared keyboard; the
     * keyboard's next key checks this input.
     */
    protected void inflateTextInput(final Exercise exercise, final boolean isKeyboard) {
        ViewGroup viewGroup = addExerciseView(R.layout.layout_wx_input2);
        textInputView = viewGroup.findViewById(R.id.question_text_input);
        // Device type 2 turns on the input view's ott setting.
        textInputView.setOtt(activity.config.getDeviceType() == 2 );
        ImageView resultView = viewGroup.findViewById(R.id.input_result);
        if (!TextUtils.isEmpty(exercise.question.input)) {
            LogUtil.info("textInputView input: " + exercise.question.input);
            textInputView.setText(exercise.question.input, isKeyboard);
        } else if (!TextUtils.isEmpty(exercise.question.attach) && exercise.question.attach_type.equals("文字")) {
            LogUtil.info("textInputView attach: " + exercise.question.attach);
            textInputView.setText(exercise.question.attach, isKeyboard);
        }

        inflateKeyboard(resultView);
    }

    /**
     * The keyboard is inflated once and reused; on reuse it is queued again and its listeners are
     * rebound so the next key reports to the new result icon and text input.
     */
    protected void inflateKeyboard(final ImageView resultView) {
        if (keyboardView == null) {
            keyboardView = addExerciseView(R.layout.layout_wx_input2_keyboard);
        } else {
            viewsToAdd.add(keyboardView);
        }

        TextView inputNext = keyboardView.findViewById(R.id.input_next);

        final TextView[] keyView = new TextView[CHARS.length];
        keyView[0] = keyboardView.findViewById(R.id.key_q);
        keyView[1] = keyboardView.findViewById(R.id.key_w);
        keyView[2] = keyboardView.findViewById(R.id.key_e);
        keyView[3] = keyboardView.findViewById(R.id.key_r);
        keyView[4] = keyboardView.findViewById(R.id.key_t);
        keyView[5] = keyboardView.findViewById(R.id.key_y);
        keyView[6] = keyboardView.findViewById(R.id.key_u);
        keyView[7] = keyboardView.findViewById(R.id.key_i);
        keyView[8] = keyboardView.findViewById(R.id.key_o);
        keyView[9] = keyboardView.findViewById(R.id.key_p);

        keyView[10] = keyboardView.findViewById(R.id.key_a);
        keyView[11] = keyboardView.findViewById(R.id.key_s);
        keyView[12] = keyboardView.findViewById(R.id.key_d);
        keyView[13] = keyboardView.findViewById(R.id.key_f);
        keyView[14] = keyboardView.findViewById(R.id.key_g);
        keyView[15] = keyboardView.findViewById(R.id.key_h);
        keyView[16] = keyboardView.findViewById(R.id.key_j);
        keyView[17] = keyboardView.findViewById(R.id.key_k);
        keyView[18] = keyboardView.findViewById(R.id.key_l);

        keyView[19] = keyboardView.findViewById(R.id.key_z);
        keyView[20] = keyboardView.findViewById(R.id.key_x);
        keyView[21] = keyboardView.findViewById(R.id.key_c);
        keyView[22] = keyboardView.findViewById(R.id.key_v);
        keyView[23] = keyboardView.findViewById(R.id.key_b);
        keyView[24] = keyboardView.findViewById(R.id.key_n);
        keyView[25] = keyboardView.findViewById(R.id.key_m);
        keyView[26] = keyboardView.findViewById(R.id.key_quot);
        keyView[27] = keyboardView.findViewById(R.id.key_dash);
        keyView[28] = keyboardView.findViewById(R.id.key_space);
        final CheckedImageView capsView = keyboardView.findViewById(R.id.key_caps);
        TextView delView = keyboardView.findViewById(R.id.key_del);
        inputNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedTextInputNext(resultView);
            }
        });
        // Each key types the upper- or lower-case character at its index, depending on the caps
        // toggle at the moment of the tap.
        for (int index = 0; index < keyView.length; index++) {
            final int currentIndex = index;
            keyView[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.playSoundOnce("键盘按键.ogg");
                    textInputView.input(capsView.isChecked() ? CHARS_UPPER[currentIndex] : CHARS[currentIndex]);
                }
            });
        }
        if (activity.config.isFocusMode() && shouldRequestFocus){
            keyView[14].requestFocus();
        }
        // Caps flips its checked state and relabels every letter key to match.
        capsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSoundOnce("键盘按键.ogg");
                capsView.setChecked(!capsView.isChecked());
                changeKeyboard(capsView.isChecked(), keyView);
            }
        });
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSoundOnce("键盘按键.ogg");
                textInputView.delete();
            }
        });
    }

    /**
     * Relabels all 29 keys from the matching character array; apostrophe, dash and space are the
     * same in both.
     */
    private void changeKeyboard(boolean isUpperCase, TextView[] keyView) {
        for (int index = 0; index < CHARS.length; index++) {
            keyView[index].setText(String.valueOf(isUpperCase ? CHARS_UPPER[index] : CHARS[index]));
        }
    }

    /**
     * Checks the typed text once, shows the result icon, submits, and calls exerciseCompleted
     * after the 300 ms scale-in.
     */
    protected void clickedTextInputNext(ImageView resultView) {
        if (userClicked) {
            return;
        }
        userClicked = true;
        boolean success = textInputView.checkCorrect();
        if (success) {
            activity.playSoundOnce("03热身PK-正确.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_right);
        } else {
            activity.playSoundOnce("03热身PK-错误.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_wrong);
        }
        resultView.setVisibility(View.VISIBLE);
        submitExercise(success, textInputView.getInputText());
        AnimHelper.scaleShow(resultView,300, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                exerciseCompleted();
            }
        });
    }

    /**
     * Reads the typed value before checking and submits before the sound plays; otherwise the same
     * as clickedTextInputNext.
     */
    protected void clickedMathInputNext(ImageView resultView) {
        if (userClicked) {
            return;
        }
        userClicked = true;
        String result = mathView.getInputText();
        boolean success = mathView.checkCorrect();
        submitExercise(success, result);
        if (success) {
            activity.playSoundOnce("03热身PK-正确.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_right);
        } else {
            activity.playSoundOnce("03热身PK-错误.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_wrong);
        }
        resultView.setVisibility(View.VISIBLE);
        AnimHelper.scaleShow(resultView,300, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                exerciseCompleted();
            }
        });
    }

    /**
     * Submits the slots as a JSON array of item indexes, with -1 for empty slots; e.g. slots
     * holding 0, 2, 1 submit "[0,2,1]" and are wrong because slot 1 holds index 2. All slots
     * filled in index order are correct.
     */
    protected void clickedSortNext(Exercise exercise, ImageView resultView) {
        if (userClicked) {
            return;
        }
        userClicked = true;
        boolean success = true;
        int[] result = new int[selectChoices.length];
        for (int i = 0; i < selectChoices.length; i++) {
            result[i] = selectChoices[i] == null ? -1 : selectChoices[i].index;
            if (selectChoices[i] == null || selectChoices[i].index != i) {
                success = false;
            }
        }
        submitExercise(success, new Gson().toJson(result));
        if (success) {
            activity.playSoundOnce("03热身PK-正确.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_right);
            resultView.setVisibility(View.VISIBLE);
        } else {
            activity.playSoundOnce("03热身PK-错误.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_wrong);
            resultView.setVisibility(View.VISIBLE);
        }
        AnimHelper.scaleShow(resultView, 300,new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                exerciseCompleted();
            }
        });
    }

    /**
     * Hook receiving each submitted answer and whether it is correct; does nothing here.
     */
    protected void submitExercise(boolean isCorrect, String result) {
        //提交答案
    }

    /**
     * Points currentGif at the reference button before playback so its animation follows the
     * player state.
     */
    protected void playReference(Exercise.QuestionBean questionBean) {
        currentGif = gifDrawable;
        playAudio(questionBean.reference);
    }

    protected void playAttach(Exercise.QuestionBean questionBean) {
        currentGif = attachGifDrawable;
        playAudio(questionBean.attach);
    }

    /**
     * Plays the queued list with the shared button animation; an empty list plays nothing.
     */
    private void playSortAudio() {
        currentGif = gifDrawable;
        playAudioList(audioList);
    }

    /**
     * Plays recording number index only when that file exists on disk; otherwise nothing happens.
     */
    protected void playAudioScore(Exercise exercise, int index) {
        currentGif = audioScoreGif;
        File audioFile = getAudioScoreFileByIndex(exercise, index);
        if (audioFile.exists()) {
            playAudio(audioFile.getAbsolutePath());
        }
    }

    /**
     * Skipped while recording, when the activity is gone or paused, or when the list is empty.
     * Each entry uses its cached file when present and the URL otherwise, and all are handed to
     * the player as one sequence.
     */
    private void playAudioList(List<String> audioList) {
        if (activity == null || isAudioScore || activity.paused) {
            return;
        }
        if (audioList.isEmpty()) {
            return;
        }
        int size = audioList.size();
        Uri[] uris = new Uri[size];
        for (int index = 0; index < size; index++) {
            String url = audioList.get(index);
            LogUtil.info("playAudioList: " + url);
            File file = FileUtils.getCacheFile(activity, url);
            uris[index] = file.exists() ? Uri.fromFile(file) : Uri.parse(url);
        }
        activity.getAudioPlayer().play(uris);
    }

    /**
     * Single-clip version of playAudioList with the same skip and cache rules.
     */
    public void playAudio(String url) {
        if (activity == null || isAudioScore || activity.paused) {
            return;
        }
        LogUtil.info("playAudio: " + url);
        File file = FileUtils.getCacheFile(activity, url);
        activity.getAudioPlayer().play(file.exists() ? Uri.fromFile(file) : Uri.parse(url));
    }

    /**
     * Only state 3 while playing starts the current animation; any other change stops it and rests
     * it on the last frame for the recording button, or the first frame for the others.
     */
    @Override
    public void playStateChange(boolean isPlaying, int state) {
        super.playStateChange(isPlaying, state);
        if (state == 3 && isPlaying) {
            if (currentGif != null) {
                currentGif.start();
            }
        } else {
            if (currentGif != null) {
                currentGif.stop();
                if (currentGif == audioScoreGif) {
                    currentGif.seekToFrame(currentGif.getNumberOfFrames() - 1);
                } else {
                    currentGif.seekToFrame(0);
                }
            }
        }
    }

    /**
     * Builds the read-aloud recording controls. In scan mode with a scan URL, a code image is
     * shown instead and nothing else is set up.
     */
    protected void inflateAudioScore(final Exercise exercise) {
        if (activity.config.isScanMode() && !TextUtils.isEmpty(activity.scanUrl)) {
            ViewGroup viewGroup = addExerciseView(R.layout.layout_ott_qr_code);
            ImageView ivCode = viewGroup.findViewById(R.id.iv_qr_code);
            ImageLoader.displayImage(activity, activity.scanUrl, ivCode);
            scrollBottom = true;
            return;
        }
        ViewGroup viewGroup = addExerciseView(R.layout.layout_wx_audio_score);
        audioScoreTipsView = viewGroup.findViewById(R.id.audio_score_tips);
        audioScoreInfoView = viewGroup.findViewById(R.id.audio_score_info);
        audioScoreBtn = viewGroup.findViewById(R.id.audio_socre_btn);
        audioScoreVoiceLine = viewGroup.findViewById(R.id.audio_score_voice_line);
        audioScorePlayView = viewGroup.findViewById(R.id.audio_socre_play_bg);
        ImageView audioScorePlayImg = viewGroup.findViewById(R.id.audio_socre_play_img);
        try {
            audioScorePlayImg.setImageDrawable(audioScoreGif = new GifDrawable(getResources(), R.drawable.wx_audio_score_play));
        } catch (Exception e) {
            e.printStackTrace();
            audioScorePlayImg.setImageResource(R.drawable.wx_audio_score_play);
        }
        // The playback animation rests on its last frame, matching where playStateChange leaves it
        // after playback.
        audioScoreGif.seekToFrame(audioScoreGif.getNumberOfFrames() - 1);
        audioScoreGif.stop();
        audioScoreResultView = viewGroup.findViewById(R.id.audio_socre_result_bg);
        audioScoreResultTxtView = viewGroup.findViewById(R.id.audio_socre_result_text);
        audioScoreSubmitView = viewGroup.findViewById(R.id.audio_score_submit);

        audioScorePlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudioScore(exercise, evaluationIndex);
            }
        });
        audioScoreSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAudioScore();
            }
        });
        // The flag is cleared before the check so a previous exercise's value does not carry over;
        // if permission is requested, the grant callback sets it later.
        hasPermission = false;
        if (!PermissionHelper.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
            PermissionHelper.requestPermission(activity, new PermissionHelper.PermissionAction() {
                @Override
                public void action() {
                    hasPermission = true;
                }
            }, Manifest.permission.RECORD_AUDIO);
        } else {
            hasPermission = activity.orientationEnabled;
        }

        // Failed evaluation shows the memory tip and disables the button; a ready engine enables
        // it; otherwise it stays disabled and shows the init text, or nothing when the engine is
        // turned off.
        if (activity.isEvalFailed()) {
            audioScoreTipsView.setText(R.string.wx_memory_tips);
            audioScoreBtn.setEnabled(false);
        } else if (activity.isEngineReady()) {
            audioScoreTipsView.setText(R.string.wx_start_record);
            audioScoreBtn.setEnabled(true);
        } else {
            String tips = !activity.config.isEngineEnabled() ? "" : getString(R.string.wx_initing_engine);
            audioScoreTipsView.setText(tips);
            audioScoreBtn.setEnabled(false);
        }
        // Holding the button records and releasing stops; without permission, pressing shows a
        // warning dialog and releasing does nothing.
        audioScoreBtn.setLongPressCallback(new AudioScoreView.LongPressListener() {
            @Override
            public void onLongPressStart() {
                if (!hasPermission) {
                    activity.showAlertDialog(activity.getString(R.string.wx_warning), getString(R.string.wx_radio_permission_tips),
                            activity.getString(R.string.wx_confirm), null);
                    return;
                }
                startAudioScore(exercise);
            }

            @Override
            public void onLongPressStop() {
                if (!hasPermission) {
                    return;
                }
                stopAudioScore();
            }
        });
    }

    /**
     * Sets isAudioScore first so no prompt audio starts during recording, then updates the tip and
     * vibrates for 50 ms.
     */
    protected void startAudioScore(final Exercise exercise) {
        isAudioScore = true;
        audioScoreTipsView.setText(R.string.wx_check_guide_tips3);
        activity.vibrate(50);
    }

    /**
     * One recording per exercise id in the audio score directory, e.g. id 42 gives
     * "audio_score_42.wav".
     */
    public File getAudioScoreFile(Exercise exercise) {
        return new File(FileUtils.getAudioScoreDir(activity), "audio_score_" + exercise.id + ".wav");
    }

    public AudioScoreView getAudioScoreBtn() {
        return audioScoreBtn;
    }

    public View getAudioScoreResultView() {
        return audioScoreResultView;
    }

    public LabelView getAudioScoreResultTxtView() {
        return audioScoreResultTxtView;
    }

    public VoiceLineView getAudioScoreVoiceLine() {
        return audioScoreVoiceLine;
    }

    public View getAudioScorePlayView() {
        return audioScorePlayView;
    }

    public TextView getAudioScoreSubmitView() {
        return audioScoreSubmitView;
    }

    public TextView getAudioScoreTipsView() {
        return audioScoreTipsView;
    }

    public TextView getAudioScoreInfoView() {
        return audioScoreInfoView;
    }

    /**
     * Clears isAudioScore so prompts can play again and disables the button while the evaluation
     * tip shows.
     */
    protected void stopAudioScore() {
        isAudioScore = false;
        audioScoreTipsView.setText(R.string.wx_evaluation);
        audioScoreBtn.setEnabled(false);
    }

    /**
     * Hook for the submit button of the recording controls; does nothing here.
     */
    protected void submitAudioScore() {

    }

    /**
     * Indexed recording file, e.g. id 42 and index 1 give "audio_score_42_1.wav"; playAudioScore
     * reads from it.
     */
    public File getAudioScoreFileByIndex(Exercise exercise, int index) {
        return new File(FileUtils.getAudioScoreDir(activity), "audio_score_" + exercise.id + "_" + index + ".wav");
    }

    /**
     * Focuses and taps the choiceViews entry at index; indexes out of range or null entries are
     * ignored.
     */
    @Override
    public void selectIndex(int index) {
        if (choiceViews.size() > 0 && index < choiceViews.size() && index >= 0) {
            if (choiceViews.get(index) != null) {
                choiceViews.get(index).requestFocus();
                choiceViews.get(index).performClick();
            }
        }
    }

    /**
     * True when any source text has at least maxLength characters, e.g. a 15-character text with
     * maxLength 15; an empty list gives false.
     */
    private boolean beyondMaxLength(List<Exercise.ContentBean> source_sequence, int maxLength) {
        for (int i = 0; i < source_sequence.size(); i++) {
            LogUtil.debug("zkx content.length =  " + source_sequence.get(i).content.length());
            if (source_sequence.get(i).content.length() >= maxLength) {
                return true;
            }
        }
        return false;
    }
}
