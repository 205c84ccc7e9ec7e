/*
 * Builds, grades and tears down the on-screen UI for one exercise at a time inside a fragment.
 * parseCurrentExercise picks a v1 or v2 container and dispatches on exercise.type and sub_type to
 * inflate methods that queue views in viewsToAdd, then swaps those views into exerciseLayout, with
 * slide transitions when the config enables them. Click handlers grade choice, sort, text and
 * number answers, play a feedback sound, animate a result icon and then call empty hooks
 * (submitExercise, exerciseCompleted, showCorrectChoice and others) that subclasses override.
 * Per-exercise state such as selectChoices, currentSortIndex, the sort view arrays, the GIF
 * drawables, audioList, choiceViews and userClicked is filled by the inflate methods and must be
 * cleared with resetExercise before the next parse. setExerciseLayout must run before
 * parseCurrentExercise, which otherwise returns without doing anything.
 */
package com.valletix.wangxiao_plugin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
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
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.BaseFragment2;
import com.jalrorix.wangxiao.NumberAudioPaths;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.anim.AnimHelper;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.guide.popup.GuidePopup;
import com.jalrorix.wangxiao.guide.popup.GuideType;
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

/**
 * Abstract base for exercise screens: it owns inflation, grading and audio state, and leaves
 * submission, completion and v2 layout to subclasses through empty protected hooks near the end of
 * the class.
 */
public abstract class BaseExerciseFragmentNew extends BaseFragment2 {

    /**
     * Key labels in keyboard order: index i is the character typed by key view i in
     * inflateKeyboard, so the 29 entries must line up one to one with the 29 key views, ending
     * with apostrophe, dash and space.
     */
    private static final char[] CHARS = new char[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '\'', '-', ' '};
    /**
     * Upper-case twin of CHARS with the same indexes; the last three symbols are repeated
     * unchanged so caps does not alter them.
     */
    private static final char[] CHARS_UPPER = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '\'', '-', ' '};
    /**
     * Indexed by key position 0 to 9 in inflateMathInput, so key i types DIGITS[i].
     */
    private static final char[] DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    /**
     * Number of slot views each sort layout provides; the slot, item and label arrays are all
     * allocated at this size, and destination items beyond it are skipped.
     */
    private static final int MAX_CHOICE = 6;
    private GifDrawable attachGifDrawable;
    private View audioScoreBtn;
    /**
     * Play-back animation for the recorded answer; unlike the other GIFs it rests on its last
     * frame when idle (see resetCurrentGif and playStateChange).
     */
    protected GifDrawable audioScoreGif;
    private TextView audioScoreInfoView;
    private View audioScorePlayView;
    private LabelView audioScoreResultTxtView;
    private View audioScoreResultView;
    private TextView audioScoreSubmitView;
    private TextView audioScoreTipsView;
    private VoiceLineView audioScoreVoiceLine;
    /**
     * Ordered playlist for sort exercises, built during inflation and replayed as one sequence by
     * playSortAudio; resetExercise clears it, otherwise the next exercise would append to it.
     */
    private List<String> audioList = new ArrayList<>();
    /**
     * Recording animation shown on audioScoreBtn while a recording runs.
     */
    private Drawable centerDrawable;
    /**
     * Result icon beside the correct option; when several options are marked correct the last one
     * wins. showAnswer and clickedChoice reveal it.
     */
    private ImageView correctChoiceView;
    private Exercise currentExercise;
    /**
     * The GIF that playStateChange starts and stops; each play method points it at the button
     * whose audio is about to play.
     */
    private GifDrawable currentGif;
    /**
     * Slot in selectChoices that the next picked item fills and that is drawn highlighted; starts
     * at 0 and moves to the first empty slot after each pick.
     */
    private int currentSortIndex;
    /**
     * Index of the recording file the play button replays, passed to getAudioScoreFileByIndex.
     */
    protected int evaluationIndex;
    /**
     * Container that receives the inflated views; handleV1Layout or handleV2Layout points it at
     * the matching frame.
     */
    protected ViewGroup exerciseLayout;
    private ScrollView exercise_frame_bg;
    private GifDrawable gifDrawable;
    /**
     * Gates the record button; set from the permission check in inflateAudioScore.
     */
    private boolean hasPermission;
    /**
     * True while a recording runs; playAudio and playAudioList do nothing while it is set so
     * playback does not overlap the microphone.
     */
    private boolean isAudioScore;
    /**
     * Kept across exercises so the keyboard is inflated only once and re-queued afterwards.
     */
    private ViewGroup keyboardView;
    private MathView mathView;
    private ImageView resultView;
    private View rootView;
    private int sHeight;
    private int sWidth;
    protected boolean scrollBottom;
    /**
     * Answer slots for sort exercises: slot i holds the item the user placed at position i, or
     * null. The answer is correct when every slot i holds an item whose index equals i.
     */
    protected Exercise.ContentBean[] selectChoices;
    protected CheckedImageView[] sortImageItems;
    private ImageView[] sortImageViews;
    protected CheckedTextView[] sortTextItems;
    private CheckedTextView[] sortTextViews;
    private TextInputView textInputView;
    private TransitionSet transitionSet;
    /**
     * One-shot guard: the first graded submit sets it and later submits are ignored until
     * resetExercise clears it.
     */
    protected boolean userClicked;
    /**
     * Views built for the exercise being parsed; parseCurrentExercise attaches them in insertion
     * order, so the inflate order is the on-screen order.
     */
    private List<ViewGroup> viewsToAdd = new ArrayList<>();
    protected HashMap<Integer, Integer> scoreMap = new HashMap<>();
    /**
     * Views in the order selectIndex addresses them; each inflate method appends its interactive
     * views here.
     */
    private List<View> choiceViews = new ArrayList<>();
    protected boolean shouldRequestFocus = true;  //是否需要requestfocus
    /**
     * Set to false when the user stops a recording by tapping; stays true otherwise.
     */
    public boolean isAutoStop = true;

    /**
     * Picks a size from the screen mode (0, 1 or anything else) and the current line count.
     * getLineCount is 0 before the view is laid out, which falls into the last branch and gives
     * the three-or-more-lines sizes.
     */
    private void adjustTextSize(TextView textView) {
        if (activity == null) {
            return;
        }
        // Screen mode, not a size: 0 and 1 select the larger sizes, any other value the smallest.
        int defaultTextSize = activity.config.getScreenMode();
        if (textView.getLineCount() == 1) {
            if (defaultTextSize == 0) {
                textView.setTextSize(25f);
            } else if (defaultTextSize == 1) {
                textView.setTextSize(24f);
            } else {
                textView.setTextSize(18f);
            }
        } else if (textView.getLineCount() == 2) {
            if (defaultTextSize == 0) {
                textView.setTextSize(23f);
            } else if (defaultTextSize == 1) {
                textView.setTextSize(24f);
            } else {
                textView.setTextSize(16f);
            }
        } else {
            if (defaultTextSize == 0) {
                textView.setTextSize(21f);
            } else if (defaultTextSize == 1) {
                textView.setTextSize(20f);
            } else {
                textView.setTextSize(14f);
            }
        }
    }

    /**
     * Same line-count and screen-mode table as adjustTextSize, with smaller sizes for the third
     * mode and 24sp for mode 1 at three or more lines.
     */
    private void adjustTitleTextSize(TextView textView) {
        if (activity == null) {
            return;
        }
        int defaultTextSize = activity.config.getScreenMode();
        if (textView.getLineCount() == 1) {
            if (defaultTextSize == 0) {
                textView.setTextSize(25f);
            } else if (defaultTextSize == 1) {
                textView.setTextSize(24f);
            } else {
                textView.setTextSize(14f);
            }
        } else if (textView.getLineCount() == 2) {
            if (defaultTextSize == 0) {
                textView.setTextSize(23f);
            } else if (defaultTextSize == 1) {
                textView.setTextSize(24f);
            } else {
                textView.setTextSize(12f);
            }
        } else {
            if (defaultTextSize == 0) {
                textView.setTextSize(21f);
            } else if (defaultTextSize == 1) {
                textView.setTextSize(24f);
            } else {
                textView.setTextSize(12f);
            }
        }
    }

    /**
     * Returns true as soon as any content string has at least maxLength characters, so a length
     * equal to the limit already counts; an empty list returns false.
     */
    private boolean beyondMaxLength(List<Exercise.ContentBean> list, int maxLength) {
        for (int i = 0; i < list.size(); i++) {
            LogUtil.logError("tmw content.length =  " + list.get(i).content.length());
            if (list.get(i).content.length() >= maxLength) {
                return true;
            }
        }
        return false;
    }

    /**
     * Relabels the letter keys for caps. keyView must have at least CHARS.length (29) entries.
     */
    private void changeKeyboard(boolean isUpperCase, TextView[] keyView) {
        // Only the first CHARS.length keys are relabelled, so any extra key views keep their
        // labels.
        for (int i = 0; i < CHARS.length; i++) {
            if (isUpperCase) {
                keyView[i].setText(String.valueOf(CHARS_UPPER[i]));
            } else {
                keyView[i].setText(String.valueOf(CHARS[i]));
            }
        }
        // The loop writes a literal space onto the final key, which would show nothing; this
        // replaces it with a visible resource label.
        keyView[keyView.length - 1].setText(R.string.wx_blank);//空格
    }

    /**
     * Moves the highlight to the lowest empty slot. If every slot is filled, currentSortIndex
     * keeps its previous value; for example [A, null, B] moves it to 1, while [A, C, B] leaves it
     * where it was.
     */
    private void focusNextEmptyIndex() {
        if (selectChoices == null) return;
        for (int i = 0; i < selectChoices.length; i++) {//找到下一个
            if (selectChoices[i] == null) {
                currentSortIndex = i;
                break;
            }
        }
    }

    /**
     * Switches to the v1 container and shows the timer and title chrome. The getId checks
     * re-resolve a view only when the field is null or points at another frame, and the old frame
     * is hidden first so two containers are never visible together.
     */
    private void handleV1Layout() {
        //恢复v1的exercise_frame_bg
        if (exerciseLayout == null || exerciseLayout.getId() != R.id.exercise_frame) {
            if (exerciseLayout != null) {
                exerciseLayout.setVisibility(View.GONE);
            }
            exerciseLayout = rootView.findViewById(R.id.exercise_frame);
            exerciseLayout.setVisibility(View.VISIBLE);
        }

        if (exercise_frame_bg == null || exercise_frame_bg.getId() != R.id.exercise_frame_bg) {
            if (exercise_frame_bg != null) {
                exercise_frame_bg.setVisibility(View.GONE);
            }
            exercise_frame_bg = rootView.findViewById(R.id.exercise_frame_bg);
        }

        // Shown unconditionally because handleV2Layout leaves this background invisible.
        exercise_frame_bg.setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.interupt_timer_bg).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.interupt_title).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.interupt_left_space).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.interupt_timer).setVisibility(View.VISIBLE);

        // The v2 title is hidden here and shown only by handleV2Layout.
        rootView.findViewById(R.id.iv_v2_time_title).setVisibility(View.GONE);
    }

    /**
     * Switches to the v2 container. The v1 chrome is made INVISIBLE rather than GONE, so it keeps
     * its space and the v2 frame lines up the same way. The subclass then fills the v2 title
     * through showV2Title.
     */
    private void handleV2Layout() {
        //去除v1的exercise_frame_bg
        if (exerciseLayout == null || exerciseLayout.getId() != R.id.exercise_frame_v2) {
            if (exerciseLayout != null) {
                exerciseLayout.setVisibility(View.GONE);
            }
            exerciseLayout = rootView.findViewById(R.id.exercise_frame_v2);
            exerciseLayout.setVisibility(View.VISIBLE);
        }

        if (exercise_frame_bg == null || exercise_frame_bg.getId() != R.id.exercise_frame_bg) {
            if (exercise_frame_bg != null) {
                exercise_frame_bg.setVisibility(View.GONE);
            }
            exercise_frame_bg = rootView.findViewById(R.id.exercise_frame_bg);
        }

        exercise_frame_bg.setVisibility(View.INVISIBLE);

        rootView.findViewById(R.id.interupt_timer_bg).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.interupt_title).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.interupt_left_space).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.interupt_timer).setVisibility(View.INVISIBLE);

        TextView tvTitle = rootView.findViewById(R.id.iv_v2_time_title);
        tvTitle.setVisibility(View.VISIBLE);
        showV2Title(tvTitle);
    }

    /**
     * Sort layout used when the device type is 1. It shows numbered source labels, six slot images
     * and six pickable images, and either queues audio for voice sources or prints the source text
     * in the labels.
     */
    private ViewGroup inflateImgSortOtt(Exercise exercise) {
        // Font size shrinks by one for each destination item: 4 items give 18sp and 6 items give
        // 16sp.
        int size = 22 - exercise.destination_sequence.size();//根据答案数量适配字号
        ViewGroup exerciseView = addExerciseView(R.layout.layout_wx_img_sort_ott);
        View layout1 = exerciseView.findViewById(R.id.layout1);
        TextView title = exerciseView.findViewById(R.id.question_title);
        ImageView reference = exerciseView.findViewById(R.id.question_reference);
        View space = exerciseView.findViewById(R.id.question_reference_space);
        TextView next = exerciseView.findViewById(R.id.sort_next);
        ImageView sortResult = exerciseView.findViewById(R.id.sort_result);
        next.setOnClickListener(v -> clickedSortNext(exercise, sortResult));
        // Label views in slot order; the source loop below indexes them directly, so more than six
        // sources has no label to use.
        TextView[] sortText = new TextView[]{exerciseView.findViewById(R.id.sort_text1), exerciseView.findViewById(R.id.sort_text2), exerciseView.findViewById(R.id.sort_text3),
                exerciseView.findViewById(R.id.sort_text4), exerciseView.findViewById(R.id.sort_text5), exerciseView.findViewById(R.id.sort_text6)};
        sortImageViews = new ImageView[MAX_CHOICE];
        sortImageViews[0] = exerciseView.findViewById(R.id.sort_content1);
        sortImageViews[1] = exerciseView.findViewById(R.id.sort_content2);
        sortImageViews[2] = exerciseView.findViewById(R.id.sort_content3);
        sortImageViews[3] = exerciseView.findViewById(R.id.sort_content4);
        sortImageViews[4] = exerciseView.findViewById(R.id.sort_content5);
        sortImageViews[5] = exerciseView.findViewById(R.id.sort_content6);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout1.getLayoutParams();
        // Wider ratio when there are many items: 6 or more use 9:1, fewer use 7:1.
        layoutParams.dimensionRatio = LessonHelper.format("%d:1", exercise.destination_sequence.size() >= 6 ? 9 : 7);
        layout1.setLayoutParams(layoutParams);
        // Only the first source's content type decides the mode; all sources are treated the same
        // way.
        if (exercise.source_sequence.get(0).content_type.equals("语音")) {
            for (int i = 0; i < exercise.source_sequence.size(); i++) {
                // When there is more than one clip, each clip is preceded by a numbered prompt.
                // With three clips the list becomes prompt0, clip0, prompt1, clip1, prompt2,
                // clip2; a single clip is queued alone. Sources with empty content get a prompt
                // but no clip.
                if (exercise.source_sequence.size() > 1 && i < MAX_CHOICE) {
                    audioList.add(NumberAudioPaths.numberAudioUrls[i]);
                }
                if (!TextUtils.isEmpty(exercise.source_sequence.get(i).content)) {
                    audioList.add(exercise.source_sequence.get(i).content);
                    sortText[i].setVisibility(View.VISIBLE);
                }
            }
            //添加引导动画
            reference.setBackgroundResource(R.drawable.wx_circle_focus_bg);

            int radio = DisplayUtils.dp2px(activity, 4);
            reference.setPadding(radio, radio, radio, radio);
            reference.setFocusable(true);
            if (shouldRequestFocus) {
                reference.requestFocus();
            }
            reference.setVisibility(View.VISIBLE);
            // If the GIF cannot be decoded, a static image of the same resource is shown instead.
            try {
                gifDrawable = new GifDrawable(getResources(), R.drawable.wx_interupt_audio_play);
                reference.setImageDrawable(gifDrawable);
            } catch (Exception e) {
                e.printStackTrace();
                reference.setImageResource(R.drawable.wx_interupt_audio_play);
            }

            // Closes any guide left from the previous screen before the delayed one below is
            // scheduled.
            GuidePopup.dismiss();

            // After 2000 ms a guide points at the replay button; exceptions from showing it are
            // printed and ignored so a failed popup does not interrupt the exercise.
            delayHandle(2000, new CountDownHelper.TickListener() {
                @Override
                public void onTick(Long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    try {
                        GuidePopup.show(getActivity(), reference, GuideType.PLAY_AUDIO_AGAIN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            // Rewound and stopped so the icon stays still until playStateChange starts it when
            // playback begins.
            gifDrawable.seekToFrame(0);
            gifDrawable.stop();
            reference.setOnClickListener(v -> playSortAudio());
            // Plays the queued sequence once immediately; the listener above lets the user replay
            // it.
            playSortAudio();
        } else {
            for (int i = 0; i < exercise.source_sequence.size(); i++) {
                Exercise.ContentBean sourceContent = exercise.source_sequence.get(i);
                sortText[i].setText(sourceContent.content);
                sortText[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                sortText[i].setVisibility(View.VISIBLE);
            }
        }
        sortImageItems = new CheckedImageView[MAX_CHOICE];
        sortImageItems[0] = exerciseView.findViewById(R.id.sort_choice1);
        sortImageItems[1] = exerciseView.findViewById(R.id.sort_choice2);
        sortImageItems[2] = exerciseView.findViewById(R.id.sort_choice3);
        sortImageItems[3] = exerciseView.findViewById(R.id.sort_choice4);
        sortImageItems[4] = exerciseView.findViewById(R.id.sort_choice5);
        sortImageItems[5] = exerciseView.findViewById(R.id.sort_choice6);
        title.setText(exercise.question.text);
        // One slot per destination item, all empty at the start.
        selectChoices = new Exercise.ContentBean[exercise.destination_sequence.size()];
        for (int i = 0; i < exercise.destination_sequence.size(); i++) {
            // Caps the loop at MAX_CHOICE; destination items beyond six get no view and cannot be
            // placed.
            if (i >= sortImageItems.length) {
                break;
            }
            // Item i is registered in choiceViews in destination order, so selectIndex(i) taps
            // item i.
            choiceViews.add(sortImageItems[i]);
            final Exercise.ContentBean contentBean = exercise.destination_sequence.get(i);
            sortImageItems[i].setVisibility(View.VISIBLE);
            Drawable defaultImage = getContext().getResources().getDrawable(R.drawable.wx_default_icon);
            ImageLoader.loadInto(activity, contentBean.content, defaultImage, defaultImage, true, 1, sortImageItems[i]);
            // Each item captures its own ContentBean; clicking toggles it into or out of the
            // current slot.
            sortImageItems[i].setOnClickListener(v -> clickSortChoice((CheckedImageView) v, contentBean));
            sortImageViews[i].setVisibility(View.VISIBLE);
            sortImageViews[i].setOnClickListener(view -> clickImageSortView(view, exercise));
        }
        // In focus mode the first item takes focus, unless a subclass turned shouldRequestFocus
        // off.
        if (activity.config.isFocusMode() && shouldRequestFocus) {
            sortImageItems[0].requestFocus();
        }
        // Draws the empty slots and highlights slot 0, the initial currentSortIndex.
        updateImageSortViews();
        return exerciseView;
    }

    /**
     * Fill-in answer area chosen by sub_type: letters get the text keyboard with caps enabled,
     * numbers the numeric pad, plain text the keyboard without caps. Any other sub_type adds no
     * input area.
     */
    private void inflateInput(Exercise exercise) {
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
        }
    }

    private void inflateMidLine() {
        addMidDiliverView(R.layout.layout_wx_mid_line);
    }

    /**
     * The first option's content type decides the layout for all options. Two text options that
     * are each shorter than two characters use the two-button judge layout; other text options use
     * the list layout, and other content types add nothing.
     */
    private void inflateOptions(Exercise exercise) {
        switch (exercise.options.get(0).content_type) {
            case "图片":
                inflateImgAnswer(exercise);
                break;
            case "文字":
                if (exercise.options.size() == 2 && exercise.options.get(0).content.length() < 2 && exercise.options.get(1).content.length() < 2) {
                    // 判断题
                    inflateJudgeAnswer(exercise);
                } else {
                    inflateTextAnswer(exercise);
                }
                break;
        }
    }

    /**
     * Sort variants: "回填" and text both use the text sort layout, the first with the
     * keyboard-style stub; images use the image sort layout.
     */
    private void inflateQuestion2(Exercise exercise) {
        switch (exercise.sub_type) {
            case "回填":
                inflateTextSort(exercise, true);
                break;
            case "文字":
                inflateTextSort(exercise, false);
                break;
            case "图片":
                inflateImgSort(exercise);
                break;
        }
    }

    /**
     * Stops whatever GIF was playing, then starts the recording animation on the record button.
     */
    private void initRecordingGif() {
        resetCurrentGif();
        try {
            centerDrawable = new GifDrawable(getResources(), R.drawable.ic_wx_recoding);
        } catch (Exception e) {
            e.printStackTrace();
            centerDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_wx_recoding);
        }
        ((ImageView) audioScoreBtn).setImageDrawable(centerDrawable);
        ((GifDrawable) centerDrawable).start();
    }


    /**
     * Points currentGif at the attachment button so that button animates while its audio plays.
     */
    private void playAttach(Exercise.QuestionBean question) {
        resetCurrentGif();
        currentGif = attachGifDrawable;
        playAudio(question.attach);
    }

    /**
     * Builds one Uri per entry, preferring a cached local file and otherwise parsing the string as
     * a remote URL, and passes the array to the player as one sequence. Nothing plays while
     * recording, while the activity is paused, or when the list is empty.
     */
    private void playAudioList(List<String> urls) {
        if (activity != null && !isAudioScore && !activity.paused && !urls.isEmpty()) {
            int size = urls.size();
            Uri[] uris = new Uri[size];
            for (int i = 0; i < size; i++) {
                String url = urls.get(i);
                LogUtil.logInfo("playAudioList: " + url);
                File file = FileUtils.getCacheFile(activity, url);
                uris[i] = file.exists() ? Uri.fromFile(file) : Uri.parse(url);
            }
            activity.getAudioPlayer().play(uris);
        }
    }

    /**
     * Same pattern as playAttach, but for the reference button and its audio.
     */
    private void playReference(Exercise.QuestionBean question) {
        resetCurrentGif();
        currentGif = gifDrawable;
        playAudio(question.reference);
    }

    /**
     * Unlike the other play methods, this does not reset the previous GIF before switching
     * currentGif.
     */
    private void playSortAudio() {
        currentGif = gifDrawable;
        playAudioList(audioList);
    }

    /**
     * Returns the current GIF to its resting frame: the last frame for the recording play-back
     * animation, the first frame for all others.
     */
    private void resetCurrentGif() {
        if (currentGif != null) {
            currentGif.stop();
            if (currentGif == audioScoreGif) {
                currentGif.seekToFrame(currentGif.getNumberOfFrames() - 1);
            } else {
                currentGif.seekToFrame(0);
            }
        }
    }

    /**
     * Selecting writes content into the current slot and clears any other slot holding the same
     * object (compared by reference), so one item occupies at most one slot. Example: slots [A,
     * null, B] with current slot 1; selecting B gives [A, B, null]. Deselecting clears every slot
     * that holds the item.
     */
    private void selectFocusItem(Exercise.ContentBean content, boolean selected) {
        if (selectChoices == null) return;
        if (selected) {
            for (int i = 0; i < selectChoices.length; i++) {
                if (i == currentSortIndex) {
                    selectChoices[i] = content;
                } else if (selectChoices[i] == content) {
                    selectChoices[i] = null;
                }
            }
        } else {
            for (int i = 0; i < selectChoices.length; i++) {
                if (selectChoices[i] == content) {
                    selectChoices[i] = null;
                }
            }
        }
    }

    /**
     * Reveals the answer by placing each destination item in slot content.index, the position
     * clickedSortNext expects, and marking every item as used (checked and half transparent).
     */
    private void showCorrectImgChoice(Exercise exercise) {
        for (int i = 0; i < exercise.destination_sequence.size(); i++) {
            if (i >= sortImageItems.length) {
                break;
            }
            Exercise.ContentBean content = exercise.destination_sequence.get(i);
            sortImageItems[i].setChecked(true);
            sortImageItems[i].setAlpha(0.5f);
            // Relies on content.index being within 0 to n-1 for n destination items.
            selectChoices[content.index] = content;
        }
        updateImageSortViews();
    }

    private void showCorrectTextChoice(Exercise exercise) {
        for (int i = 0; i < exercise.destination_sequence.size(); i++) {
            if (i >= sortTextItems.length) {
                break;
            }
            Exercise.ContentBean content = exercise.destination_sequence.get(i);
            sortTextItems[i].setChecked(true);
            sortTextItems[i].setAlpha(0.5f);
            selectChoices[content.index] = content;
        }
        updateTextSortViews();
    }

    /**
     * Inflates against exerciseLayout so the layout params match the container, but does not
     * attach; parseCurrentExercise attaches the queued views later. sWidth must already be set,
     * which parseCurrentExercise does before inflating.
     */
    protected ViewGroup addExerciseView(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(exerciseLayout.getContext());
        ViewGroup exerciseView = (ViewGroup) inflater.inflate(layoutId, exerciseLayout, false);
        ViewGroup.LayoutParams layoutParams = exerciseView.getLayoutParams();
        // Each answer panel takes 49% of the screen width; on a 1920-pixel-wide screen that is 940
        // pixels.
        layoutParams.width = (int) (sWidth * 0.49f);
        exerciseView.setLayoutParams(layoutParams);
        viewsToAdd.add(exerciseView);
        return exerciseView;
    }

    /**
     * Like addExerciseView but keeps the width from the layout file.
     */
    protected ViewGroup addExerciseViewV2(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(exerciseLayout.getContext());
        ViewGroup exerciseView = (ViewGroup) inflater.inflate(layoutId, exerciseLayout, false);
        viewsToAdd.add(exerciseView);
        return exerciseView;
    }

    /**
     * Queues a divider view at its layout width.
     */
    protected ViewGroup addMidDiliverView(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(exerciseLayout.getContext());
        ViewGroup exerciseView = (ViewGroup) inflater.inflate(layoutId, exerciseLayout, false);
        viewsToAdd.add(exerciseView);
        return exerciseView;
    }

    /**
     * Queues a view at its layout width; the sort layouts use this so they fill the container
     * instead of half of it.
     */
    protected ViewGroup addResultView(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(exerciseLayout.getContext());
        ViewGroup v = (ViewGroup) inflater.inflate(layoutId, exerciseLayout, false);
        viewsToAdd.add(v);
        return v;
    }

    /**
     * Tapping a slot makes it current and empties it. The removed item is then found among the
     * destination items by its index and marked as available again. Tapping an empty slot only
     * moves the highlight.
     */
    protected void clickImageSortView(View view, Exercise exercise) {
        Exercise.ContentBean content = null;
        for (int i = 0; i < sortImageViews.length; i++) {
            if (sortImageViews[i] == view) {
                currentSortIndex = i;
                content = selectChoices[i];
                selectChoices[i] = null;
            }
        }

        for (int j = 0; j < exercise.destination_sequence.size(); j++) {
            if (content != null && exercise.destination_sequence.get(j).index == content.index) {
                sortImageItems[j].setChecked(false);
                sortImageItems[j].setAlpha(1.0f);
            }
        }
        updateImageSortViews();
    }

    /**
     * Toggles a text item: picking dims it and places it in the current slot, picking again
     * removes it from every slot. The highlight then jumps to the first empty slot.
     */
    protected void clickSortChoice(CheckedTextView view, Exercise.ContentBean content) {
        if (view.isChecked()) {
            view.setChecked(false);
            view.setAlpha(1.0f);
            selectFocusItem(content, false);
        } else {
            view.setChecked(true);
            view.setAlpha(0.5f);
            selectFocusItem(content, true);
        }
        focusNextEmptyIndex();
        updateTextSortViews();
    }

    /**
     * Text version of clickImageSortView. If the tapped view is not one of the slots, the previous
     * current slot is emptied instead.
     */
    protected void clickTextSortView(View view, Exercise exercise) {
        for (int i = 0; i < sortTextViews.length; i++) {
            if (sortTextViews[i] == view) {
                currentSortIndex = i;
            }
        }
        Exercise.ContentBean content = selectChoices[currentSortIndex];
        selectChoices[currentSortIndex] = null;
        for (int j = 0; j < exercise.destination_sequence.size(); j++) {
            if (content != null && exercise.destination_sequence.get(j).index == content.index) {
                sortTextItems[j].setChecked(false);
                sortTextItems[j].setAlpha(1.0f);
            }
        }
        updateTextSortViews();
    }

    /**
     * Grades a single-choice answer once. layoutType selects the feedback backgrounds: 0 for list
     * options, 1 for judge buttons, 2 for image options (which do not get the white text
     * treatment). The correct answer is revealed only after the 300 ms result animation ends and
     * exerciseCompleted has run.
     */
    protected void clickedChoice(Exercise.OptionsBean option, View choiceLayout, ImageView resultView, int layoutType) {
        if (userClicked) {
            return;
        }
        // Set before submitting so a second tap during the animation cannot grade again.
        userClicked = true;
        submitExercise(option.is_correct, option.content);
        if (currentExercise != null) {
            currentExercise.isVerityCorrect = option.is_correct;
        }
        if (option.is_correct) {
            activity.playSound("03热身PK-正确.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_right);
            resultView.setVisibility(View.VISIBLE);
            if (layoutType == 0) {
                //改变背景
                choiceLayout.setBackgroundResource(R.drawable.wx_choice_right_bg_new);
                showSelect(choiceLayout);
            } else if (layoutType == 1) {
                choiceLayout.setBackgroundResource(R.drawable.wx_choice_right_bg2);
                showSelect(choiceLayout);
            } else {
                choiceLayout.setBackgroundResource(R.drawable.wx_choice_right_bg_new);
            }
        } else {
            activity.playSound("03热身PK-错误.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_wrong);
            resultView.setVisibility(View.VISIBLE);
            if (layoutType == 0) {
                //改变背景
                choiceLayout.setBackgroundResource(R.drawable.wx_choice_wrong_bg_new);
                showSelect(choiceLayout);
            } else if (layoutType == 1) {
                //改变背景
                choiceLayout.setBackgroundResource(R.drawable.wx_choice_wrong_bg2);
                showSelect(choiceLayout);
            } else {
                choiceLayout.setBackgroundResource(R.drawable.wx_choice_wrong_bg_new);
            }
        }
        AnimHelper.animateResult(resultView, 300L, new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                exerciseCompleted();
                if (correctChoiceView != null) {
                    showCorrectChoice(correctChoiceView);
                }
            }
        });
    }

    /**
     * Empty input returns before userClicked is set, so the user can keep typing and press next
     * again.
     */
    protected void clickedMathInputNext(ImageView resultView) {
        if (userClicked || mathView == null || TextUtils.isEmpty(mathView.getInputText())) {
            return;
        }
        userClicked = true;
        final String answer = mathView.getInputText();
        // The MathView decides whether the typed answer is correct; the raw input text is what
        // gets submitted.
        boolean correct = mathView.checkCorrect();
        submitExercise(correct, answer);
        if (currentExercise != null) {
            currentExercise.isVerityCorrect = correct;
        }
        if (correct) {
            activity.playSound("03热身PK-正确.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_right);
        } else {
            activity.playSound("03热身PK-错误.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_wrong);
        }
        resultView.setVisibility(View.VISIBLE);

        AnimHelper.animateResult(resultView, 300L, new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                exerciseCompleted();
            }
        });
    }

    /**
     * Sort answer is correct only if every slot i holds the item whose index is i. The submitted
     * answer is a JSON int array with -1 for empty slots; for example slots holding items 0, 2 and
     * 1 submit [0,2,1] and count as wrong.
     */
    protected void clickedSortNext(Exercise exercise, ImageView resultView) {
        if (userClicked) {
            return;
        }
        userClicked = true;
        boolean correct = true;
        int[] indexArray = new int[selectChoices.length];
        for (int i = 0; i < selectChoices.length; i++) {
            indexArray[i] = selectChoices[i] == null ? -1 : selectChoices[i].index;
            if (selectChoices[i] == null || selectChoices[i].index != i) {
                correct = false;
            }
        }
        submitExercise(correct, new Gson().toJson(indexArray));
        if (currentExercise != null) {
            currentExercise.isVerityCorrect = correct;
        }
        if (correct) {
            activity.playSound("03热身PK-正确.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_right);
            resultView.setVisibility(View.VISIBLE);
        } else {
            activity.playSound("03热身PK-错误.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_wrong);
            resultView.setVisibility(View.VISIBLE);
        }
        AnimHelper.animateResult(resultView, 300L, new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                exerciseCompleted();
            }
        });
    }

    /**
     * Same feedback flow as the number input, but the answer is submitted after the result icon is
     * shown, and empty input is graded rather than ignored.
     */
    protected void clickedTextInputNext(ImageView resultView) {
        if (userClicked) {
            return;
        }
        userClicked = true;
        // Requires textInputView from inflateQuestion1; resetExercise sets it to null.
        boolean correct = textInputView.checkCorrect();
        if (currentExercise != null) {
            currentExercise.isVerityCorrect = correct;
        }
        if (correct) {  //正确
            activity.playSound("03热身PK-正确.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_right);
        } else {
            activity.playSound("03热身PK-错误.mp3");
            resultView.setImageResource(R.drawable.wx_exercise_wrong);
        }
        resultView.setVisibility(View.VISIBLE);
        submitExercise(correct, textInputView.getInputText());

        //动画效果
        AnimHelper.animateResult(resultView, 300L, new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                exerciseCompleted();
            }
        });
    }

    /**
     * The audio-score getters below return null for the QR-code variant of inflateAudioScore,
     * which never looks these views up.
     */
    public View getAudioScoreBtn() {
        return audioScoreBtn;
    }

    /**
     * Recording path in the record directory named after the exercise id, for example
     * audio_score_42.wav for id 42.
     */
    public File getAudioScoreFile(Exercise exercise) {
        return new File(FileUtils.getRecordDir(activity), "audio_score_" + exercise.id + ".wav");
    }

    /**
     * Per-attempt recording path; exercise id 42 with index 1 gives audio_score_42_1.wav.
     */
    public File getAudioScoreFileByIndex(Exercise exercise, int index) {
        return new File(FileUtils.getRecordDir(activity), "audio_score_" + exercise.id + "_" + index + ".wav");
    }

    public TextView getAudioScoreInfoView() {
        return audioScoreInfoView;
    }

    public View getAudioScorePlayView() {
        return audioScorePlayView;
    }

    public LabelView getAudioScoreResultTxtView() {
        return audioScoreResultTxtView;
    }

    public View getAudioScoreResultView() {
        return audioScoreResultView;
    }

    public TextView getAudioScoreSubmitView() {
        return audioScoreSubmitView;
    }

    public TextView getAudioScoreTipsView() {
        return audioScoreTipsView;
    }

    public VoiceLineView getAudioScoreVoiceLine() {
        return audioScoreVoiceLine;
    }

    protected ViewGroup getExerciseLayout() {
        return exerciseLayout;
    }

    /**
     * Builds the read-aloud panel: record button, tips, voice line, play-back and submit views.
     * When the config asks for a QR code and a scan URL exists, only the QR image is shown and
     * scrollBottom is set instead.
     */
    protected void inflateAudioScore(final Exercise exercise) {
        if (activity.config.isShowQrCode() && !TextUtils.isEmpty(activity.scanUrl)) {
            ViewGroup exerciseView = addExerciseView(R.layout.layout_ott_qr_code_new);
            ImageView qrImg = exerciseView.findViewById(R.id.iv_qr_code);
            ImageLoader.displayImage(activity, activity.scanUrl, qrImg);
            scrollBottom = true;
            return;
        }
        ViewGroup exerciseView = addExerciseView(R.layout.layout_wx_audio_score_new);
        audioScoreTipsView = exerciseView.findViewById(R.id.audio_score_tips);
        audioScoreInfoView = exerciseView.findViewById(R.id.audio_score_info);
        audioScoreBtn = exerciseView.findViewById(R.id.audio_socre_btn);
        audioScoreVoiceLine = exerciseView.findViewById(R.id.audio_score_voice_line);
        audioScorePlayView = exerciseView.findViewById(R.id.audio_socre_play_bg);
        audioScoreResultView = exerciseView.findViewById(R.id.audio_socre_result_bg);
        audioScoreResultTxtView = exerciseView.findViewById(R.id.audio_socre_result_text);
        audioScoreSubmitView = exerciseView.findViewById(R.id.audio_score_submit);
        ImageView audioPlayView = exerciseView.findViewById(R.id.audio_socre_play_img);
        try {
            audioScoreGif = new GifDrawable(getResources(), R.drawable.wx_audio_score_play);
            audioPlayView.setImageDrawable(audioScoreGif);
        } catch (Exception e) {
            e.printStackTrace();
            audioPlayView.setImageResource(R.drawable.wx_audio_score_play);
        }
        // Parked on the last frame, the resting frame for this GIF in resetCurrentGif and
        // playStateChange.
        audioScoreGif.seekToFrame(audioScoreGif.getNumberOfFrames() - 1);
        audioScoreGif.stop();
        // The lambda reads evaluationIndex at click time, so the latest attempt is replayed.
        audioScorePlayView.setOnClickListener(view -> playAudioScore(exercise, evaluationIndex));
        audioScoreSubmitView.setOnClickListener(view -> submitAudioScore(false));

        // Starts false and becomes true only through the permission callback or the granted branch
        // below.
        hasPermission = false;
        if (!PermissionHelper.isGranted(activity, "android.permission.RECORD_AUDIO")) {
            PermissionHelper.request(activity, new PermissionHelper.PermissionAction() {
                @Override
                public void action() {
                    hasPermission = true;
                }
            }, "android.permission.RECORD_AUDIO");
        } else {
            // When the permission is already granted, the flag follows
            // activity.orientationEnabled.
            hasPermission = activity.orientationEnabled;
        }
        // The button is enabled only when the engine is ready; the failed and initialising states
        // show a tip and keep it disabled.
        if (activity.isEvalFailed()) {
            audioScoreTipsView.setText(R.string.wx_memory_tips);
            audioScoreBtn.setEnabled(false);
        } else if (activity.isEngineReady()) {
            audioScoreTipsView.setText(R.string.wx_start_record);
            audioScoreBtn.setEnabled(true);
        } else {
            audioScoreTipsView.setText(activity.config.isShowEngineTips() ? getString(R.string.wx_initing_engine) : "");
            audioScoreBtn.setEnabled(false);
        }
        // While recording, a tap stops the recording (if permission is held) and marks it as a
        // manual stop; when idle, a tap without permission shows an alert, otherwise recording
        // starts.
        audioScoreBtn.setOnClickListener(view -> {
            if (isAudioScore) {
                if (!hasPermission) {
                    return;
                }
                isAutoStop = false;
                stopAudioScore();
            } else if (!hasPermission) {
                activity.showAlert(getString(R.string.wx_warning), getString(R.string.wx_radio_permission_tips), getString(R.string.wx_confirm), null);
            } else {
                startAudioScore(exercise);
            }
        });
    }


    /**
     * v1 layout: question panel, divider, then answer panel, in that order because viewsToAdd is
     * attached in insertion order. The sort type builds one self-contained layout. The int passed
     * to inflateQuestion1 is 0 for choice, 1 for read-aloud and 2 for fill-in, which controls its
     * sizing and text handling. Unknown types inflate nothing.
     */
    protected void inflateExercise(Exercise exercise) {
        switch (exercise.type) {
            case "填空题":
                inflateQuestion1(exercise, 2);
                inflateMidLine();
                inflateInput(exercise);
                break;
            case "排序题":
                inflateQuestion2(exercise);
                break;
            case "朗读题":
                inflateQuestion1(exercise, 1);
                inflateMidLine();
                inflateAudioScore(exercise);
                break;
            case "选择题":
                inflateQuestion1(exercise, 0);
                inflateMidLine();
                inflateOptions(exercise);
                break;
        }
    }

    /**
     * With a question image, only read-aloud and choice types get views, all built by the subclass
     * hook inflateQuestionV2.
     */
    protected void inflateExerciseV2(Exercise exercise) {
        switch (exercise.type) {
            case "朗读题":
            case "选择题":
                inflateQuestionV2(exercise);
                break;
        }
    }

    /**
     * Image options in up to four slots; more than four options would index past the slot arrays.
     * Each option's image loads asynchronously with a placeholder, and a tap grades it with
     * layoutType 2.
     */
    protected ViewGroup inflateImgAnswer(Exercise exercise) {
        List<Exercise.OptionsBean> options = exercise.options;
        ViewGroup exerciseView1 = addExerciseView(R.layout.layout_wx_img_answer_new);
        View[] choices = new View[]{exerciseView1.findViewById(R.id.choice1), exerciseView1.findViewById(R.id.choice2), exerciseView1.findViewById(R.id.choice3), exerciseView1.findViewById(R.id.choice4)};
        ImageView[] choiceImgs = new ImageView[]{exerciseView1.findViewById(R.id.choice_img1), exerciseView1.findViewById(R.id.choice_img2), exerciseView1.findViewById(R.id.choice_img3), exerciseView1.findViewById(R.id.choice_img4)};
        ImageView[] choiceResults = new ImageView[]{exerciseView1.findViewById(R.id.choice1_result), exerciseView1.findViewById(R.id.choice2_result), exerciseView1.findViewById(R.id.choice3_result), exerciseView1.findViewById(R.id.choice4_result)};
        for (int i = 0; i < options.size(); i++) {
            choiceViews.add(choices[i]);
            final Exercise.OptionsBean option = options.get(i);
            final View choice = choices[i];
            final ImageView resultView = choiceResults[i];
            // Remembers the correct option's result icon so it can be revealed after a wrong pick
            // or by showAnswer.
            if (option.is_correct) {
                correctChoiceView = resultView;
            }
            choices[i].setVisibility(View.VISIBLE);
            Drawable defaultImage = getContext().getResources().getDrawable(R.drawable.wx_default_icon);
            ImageLoader.loadInto(activity, option.content, defaultImage, defaultImage, true, 1, choiceImgs[i]);
            choices[i].setOnClickListener(v -> {
                exercise.isVerityCorrect = option.is_correct;
                clickedChoice(option, choice, resultView, 2);
            });
        }
        if (activity.config.isFocusMode() && shouldRequestFocus) {
            choices[0].requestFocus();
        }
        return exerciseView1;
    }

    /**
     * Non-device-type-1 image sort. It uses addResultView, so the layout keeps its own width, and
     * hides unused slots.
     */
    protected ViewGroup inflateImgSort(Exercise exercise) {
        if (activity.config.getDeviceType() == 1) {//ott模式
            return inflateImgSortOtt(exercise);
        }
        ViewGroup exerciseView1 = addResultView(R.layout.layout_wx_img_sort_new);
        TextView title = exerciseView1.findViewById(R.id.question_title);
        ImageView reference = exerciseView1.findViewById(R.id.question_reference);
        TextView next = exerciseView1.findViewById(R.id.sort_next);
        ImageView sortResult = exerciseView1.findViewById(R.id.sort_result);
        next.setOnClickListener(v -> clickedSortNext(exercise, sortResult));
        TextView[] sortText = new TextView[]{exerciseView1.findViewById(R.id.sort_text1), exerciseView1.findViewById(R.id.sort_text2), exerciseView1.findViewById(R.id.sort_text3),
                exerciseView1.findViewById(R.id.sort_text4), exerciseView1.findViewById(R.id.sort_text5), exerciseView1.findViewById(R.id.sort_text6)};
        sortImageViews = new ImageView[MAX_CHOICE];
        sortImageViews[0] = exerciseView1.findViewById(R.id.sort_content1);
        sortImageViews[1] = exerciseView1.findViewById(R.id.sort_content2);
        sortImageViews[2] = exerciseView1.findViewById(R.id.sort_content3);
        sortImageViews[3] = exerciseView1.findViewById(R.id.sort_content4);
        sortImageViews[4] = exerciseView1.findViewById(R.id.sort_content5);
        sortImageViews[5] = exerciseView1.findViewById(R.id.sort_content6);
        sortImageItems = new CheckedImageView[MAX_CHOICE];
        sortImageItems[0] = exerciseView1.findViewById(R.id.sort_choice1);
        sortImageItems[1] = exerciseView1.findViewById(R.id.sort_choice2);
        sortImageItems[2] = exerciseView1.findViewById(R.id.sort_choice3);
        sortImageItems[3] = exerciseView1.findViewById(R.id.sort_choice4);
        sortImageItems[4] = exerciseView1.findViewById(R.id.sort_choice5);
        sortImageItems[5] = exerciseView1.findViewById(R.id.sort_choice6);
        // The four-item remap puts logical slots 2 and 3 on the views with ids 4 and 5, and
        // relabels those labels "3" and "4" so the visible numbering stays 1 to 4 in order.
        if (exercise.destination_sequence.size() == 4) {
            //四个选项时目标项二、三交换位置
            sortText[2] = exerciseView1.findViewById(R.id.sort_text4);
            sortText[3] = exerciseView1.findViewById(R.id.sort_text5);
            sortText[4] = exerciseView1.findViewById(R.id.sort_text3);
            sortText[5] = exerciseView1.findViewById(R.id.sort_text6);
            sortImageViews[2] = exerciseView1.findViewById(R.id.sort_content4);
            sortImageViews[3] = exerciseView1.findViewById(R.id.sort_content5);
            sortImageViews[4] = exerciseView1.findViewById(R.id.sort_content3);
            sortImageViews[5] = exerciseView1.findViewById(R.id.sort_content6);
            sortText[2].setText("3");
            sortText[3].setText("4");
        }
        // Slots beyond the item count are GONE, but their labels only INVISIBLE, so the labels
        // keep their space in the layout.
        for (int i = 0; i < MAX_CHOICE; i++) {
            sortImageItems[i].setVisibility(i < exercise.destination_sequence.size() ? View.VISIBLE : View.GONE);
            sortImageViews[i].setVisibility(i < exercise.destination_sequence.size() ? View.VISIBLE : View.GONE);
            sortText[i].setVisibility(i < exercise.destination_sequence.size() ? View.VISIBLE : View.INVISIBLE);
        }
        // Spacers under the first and third rows are removed when those rows would be empty: under
        // 3 and under 5 items.
        if (exercise.destination_sequence.size() < 3) {
            exerciseView1.findViewById(R.id.space_choice1_bottom).setVisibility(View.GONE);
        }
        if (exercise.destination_sequence.size() < 5) {
            exerciseView1.findViewById(R.id.space_choice3_bottom).setVisibility(View.GONE);
        }
        // Same numbered-prompt playlist as the type 1 layout, plus a visible spacer next to the
        // reference button.
        if (exercise.source_sequence.get(0).content_type.equals("语音")) {
            for (int i = 0; i < exercise.source_sequence.size(); i++) {
                if (exercise.source_sequence.size() > 1 && i < MAX_CHOICE) {
                    audioList.add(NumberAudioPaths.numberAudioUrls[i]);
                }
                if (!TextUtils.isEmpty(exercise.source_sequence.get(i).content)) {
                    audioList.add(exercise.source_sequence.get(i).content);
                    sortText[i].setVisibility(View.VISIBLE);
                }
            }
            reference.setVisibility(View.VISIBLE);
            exerciseView1.findViewById(R.id.space_voice).setVisibility(View.VISIBLE);
            try {
                gifDrawable = new GifDrawable(getResources(), R.drawable.wx_interupt_audio_play);
                reference.setImageDrawable(gifDrawable);
            } catch (Exception e) {
                e.printStackTrace();
                reference.setImageResource(R.drawable.wx_interupt_audio_play);
            }

            GuidePopup.dismiss();

            delayHandle(2000, new CountDownHelper.TickListener() {
                @Override
                public void onTick(Long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    try {
                        GuidePopup.show(getActivity(), reference, GuideType.PLAY_AUDIO_AGAIN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            gifDrawable.seekToFrame(0);
            gifDrawable.stop();
            reference.setOnClickListener(v -> playSortAudio());
            playSortAudio();
        } else {
            // Text sources fill the labels without the size adjustment used in the type 1 layout.
            for (int i = 0; i < exercise.source_sequence.size(); i++) {
                Exercise.ContentBean sourceContent = exercise.source_sequence.get(i);
                sortText[i].setText(sourceContent.content);
            }
        }
        title.setText(exercise.question.text);
        selectChoices = new Exercise.ContentBean[exercise.destination_sequence.size()];
        for (int i = 0; i < exercise.destination_sequence.size(); i++) {
            if (i >= sortImageItems.length) {
                break;
            }
            choiceViews.add(sortImageItems[i]);
            final Exercise.ContentBean contentBean = exercise.destination_sequence.get(i);
            sortImageItems[i].setVisibility(View.VISIBLE);
            Drawable defaultImage = getContext().getResources().getDrawable(R.drawable.wx_default_icon);
            ImageLoader.loadInto(activity, contentBean.content, defaultImage, defaultImage, true, 1, sortImageItems[i]);
            sortImageItems[i].setOnClickListener(v -> clickSortChoice((CheckedImageView) v, contentBean));
            sortImageViews[i].setVisibility(View.VISIBLE);
            sortImageViews[i].setOnClickListener(view -> clickImageSortView(view, exercise));
        }
        updateImageSortViews();

        return exerciseView1;
    }

    /**
     * Two-button judge layout; inflateOptions calls it only with exactly two options. Screen mode
     * 2 enlarges the button text to 32sp.
     */
    protected ViewGroup inflateJudgeAnswer(Exercise exercise) {
        List<Exercise.OptionsBean> options = exercise.options;
        ViewGroup exerciseView1 = addExerciseView(R.layout.layout_wx_judge_answer_new);
        TextView[] choices = new TextView[]{exerciseView1.findViewById(R.id.choice1), exerciseView1.findViewById(R.id.choice2)};
        if (activity.config.getScreenMode() == 2) {//ott模式判断题选项字号加大
            choices[0].setTextSize(32);
            choices[1].setTextSize(32);
        }
        choiceViews.add(choices[0]);
        choiceViews.add(choices[1]);
        // Only the first two entries are filled, matching the two buttons.
        ImageView[] choiceResults = new ImageView[4];
        choiceResults[0] = exerciseView1.findViewById(R.id.choice1_result);
        choiceResults[1] = exerciseView1.findViewById(R.id.choice2_result);
        for (int i = 0; i < options.size(); i++) {
            final Exercise.OptionsBean option = options.get(i);
            final View choice = choices[i];
            final ImageView resultView = choiceResults[i];
            if (option.is_correct) {
                correctChoiceView = resultView;
            }
            choices[i].setText(option.content);
            choices[i].setOnClickListener(v -> {
                exercise.isVerityCorrect = option.is_correct;
                clickedChoice(option, choice, resultView, 1);
            });
        }
        if (activity.config.isFocusMode() && shouldRequestFocus) {
            choices[0].requestFocus();
        }
        return exerciseView1;
    }

    /**
     * Reuses the keyboard inflated for an earlier exercise; it is queued again because
     * resetExercise clears viewsToAdd. Caps is turned off and the labels reset each time, so state
     * from the previous exercise does not carry over.
     */
    protected void inflateKeyboard(ImageView resultView) {
        if (keyboardView == null) {
            keyboardView = addExerciseView(R.layout.layout_wx_input2_keyboard_new);
        } else {
            viewsToAdd.add(keyboardView);
        }
        TextView nextView = keyboardView.findViewById(R.id.input_next);
        final TextView[] keyView = {keyboardView.findViewById(R.id.key_a), keyboardView.findViewById(R.id.key_b),
                keyboardView.findViewById(R.id.key_c), keyboardView.findViewById(R.id.key_d),
                keyboardView.findViewById(R.id.key_e), keyboardView.findViewById(R.id.key_f),
                keyboardView.findViewById(R.id.key_g), keyboardView.findViewById(R.id.key_h),
                keyboardView.findViewById(R.id.key_i), keyboardView.findViewById(R.id.key_j),
                keyboardView.findViewById(R.id.key_k), keyboardView.findViewById(R.id.key_l),
                keyboardView.findViewById(R.id.key_m), keyboardView.findViewById(R.id.key_n),
                keyboardView.findViewById(R.id.key_o), keyboardView.findViewById(R.id.key_p),
                keyboardView.findViewById(R.id.key_q), keyboardView.findViewById(R.id.key_r),
                keyboardView.findViewById(R.id.key_s), keyboardView.findViewById(R.id.key_t),
                keyboardView.findViewById(R.id.key_u), keyboardView.findViewById(R.id.key_v),
                keyboardView.findViewById(R.id.key_w), keyboardView.findViewById(R.id.key_x),
                keyboardView.findViewById(R.id.key_y), keyboardView.findViewById(R.id.key_z),
                keyboardView.findViewById(R.id.key_quot), keyboardView.findViewById(R.id.key_dash),
                keyboardView.findViewById(R.id.key_space)};
        final CheckedImageView capsView = keyboardView.findViewById(R.id.key_caps);
        TextView delView = keyboardView.findViewById(R.id.key_del);
        capsView.setSelected(false);
        capsView.setChecked(false);
        changeKeyboard(false, keyView);
        nextView.setOnClickListener(v -> clickedTextInputNext(resultView));
        // Only the 29 character keys type; caps and delete have their own listeners below.
        final int size = CHARS.length;
        for (int i = 0; i < size; i++) {
            final int index = i;
            keyView[i].setOnClickListener(v -> {
                activity.playSound("键盘按键.ogg");
                // Caps state is read at tap time, so the same listener types either case.
                textInputView.input(capsView.isChecked() ? CHARS_UPPER[index] : CHARS[index]);
            });
        }
        if (activity.config.isFocusMode() && shouldRequestFocus) {
            // Index 14 is the 'o' key in CHARS order.
            keyView[14].requestFocus();
        }
        capsView.setOnClickListener(v -> {
            activity.playSound("键盘按键.ogg");
            // setSelected uses the negated old checked state before setChecked flips it, so both
            // end up with the same new value.
            capsView.setSelected(!capsView.isChecked());
            capsView.setChecked(!capsView.isChecked());
            changeKeyboard(capsView.isChecked(), keyView);
        });
        delView.setOnClickListener(v -> {
            activity.playSound("键盘按键.ogg");
            textInputView.delete();
        });
    }

    /**
     * Numeric pad for number answers. It reuses the mathView and resultView fields set by
     * inflateQuestion1, so that method must run first, as inflateExercise does.
     */
    protected ViewGroup inflateMathInput(Exercise exercise) {
        ViewGroup exerciseView1 = addExerciseView(R.layout.layout_wx_input1_new);
        mathView.setWxNewVersion(true);

        TextView[] keyView = {exerciseView1.findViewById(R.id.key_0), exerciseView1.findViewById(R.id.key_1),
                exerciseView1.findViewById(R.id.key_2), exerciseView1.findViewById(R.id.key_3),
                exerciseView1.findViewById(R.id.key_4), exerciseView1.findViewById(R.id.key_5),
                exerciseView1.findViewById(R.id.key_6), exerciseView1.findViewById(R.id.key_7),
                exerciseView1.findViewById(R.id.key_8), exerciseView1.findViewById(R.id.key_9),
                exerciseView1.findViewById(R.id.key_dot), exerciseView1.findViewById(R.id.key_del)};
        exerciseView1.findViewById(R.id.input_next).setOnClickListener(v -> {
            activity.playSound("键盘按键.ogg");
            clickedMathInputNext(resultView);
        });
        // Pre-fills the MathView from question.input, or from a text attachment when input is
        // empty; inflateQuestion1 does not show a text attachment in that case, so it appears only
        // here.
        if (!TextUtils.isEmpty(exercise.question.input)) {
            LogUtil.logInfo("mathView input: " + exercise.question.input);
            mathView.setText(exercise.question.input);
            mathView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(exercise.question.attach) && exercise.question.attach_type.equals("文字")) {
            LogUtil.logInfo("mathView attach: " + exercise.question.attach);
            mathView.setText(exercise.question.attach);
            mathView.setVisibility(View.VISIBLE);
        }

        // Keys 0 to 9 are digits, 10 is the decimal point and 11 is delete. Only keys 1 to 9 are
        // registered in this loop; key 0 is appended after it.
        for (int i = 0; i < 12; i++) {
            if (i > 0 && i < 10) {
                choiceViews.add(keyView[i]);
            }
            if (i == 10) {
                keyView[i].setOnClickListener(v -> {
                    activity.playSound("键盘按键.ogg");
                    mathView.input('.');
                });
            } else if (i == 11) {
                keyView[i].setOnClickListener(v -> {
                    activity.playSound("键盘按键.ogg");
                    mathView.delete();
                });
            } else {
                final int index = i;
                keyView[i].setOnClickListener(v -> {
                    activity.playSound("键盘按键.ogg");
                    mathView.input(DIGITS[index]);
                });
            }
        }
        if (activity.config.isFocusMode() && shouldRequestFocus) {
            // Initial focus goes to the 6 key.
            keyView[6].requestFocus();
        }
        // Added last so selectIndex positions 0 to 8 tap keys 1 to 9 and position 9 taps key 0,
        // like a number row.
        choiceViews.add(keyView[0]);
        return exerciseView1;
    }

    /**
     * Question panel shared by the v1 types. exerciseType is 0 for choice, 1 for read-aloud and 2
     * for fill-in. It shows the title, optional input text, a reference audio button and an image,
     * text or voice attachment. It also sets the mathView, textInputView and resultView fields
     * that the input methods depend on.
     */
    protected ViewGroup inflateQuestion1(Exercise exercise, final int exerciseType) {
        final Exercise.QuestionBean question = exercise.question;
        ViewGroup exerciseView1 = addExerciseView(R.layout.layout_wx_question1_new);
        // Choice and read-aloud panels get a minimum height of 240dp on tablets and 180dp
        // elsewhere.
        if (exerciseType == 0 || exerciseType == 1) {//选择题和朗读题要设置一下最小高度
            exerciseView1.setMinimumHeight(DisplayUtils.dp2px(activity, LessonHelper.isTablet(activity) ? 240 : 180));
        }
        mathView = exerciseView1.findViewById(R.id.question_math_input);
        resultView = exerciseView1.findViewById(R.id.input_result);
        mathView.setWxNewVersion(true);
        textInputView = exerciseView1.findViewById(R.id.question_text_input);
        mathView.setTextColor(0xFF842900);
        textInputView.setTextColor(0xFF842900);
        final View titleLayout = exerciseView1.findViewById(R.id.title_layout);
        final TextView questionTv = exerciseView1.findViewById(R.id.question_title);
        final ImageView reference = exerciseView1.findViewById(R.id.question_reference);
        View space = exerciseView1.findViewById(R.id.question_reference_space);
        final ImageView attachImageView = exerciseView1.findViewById(R.id.question_attach_image);
        final TextView attachTextView = exerciseView1.findViewById(R.id.question_attach_text);
        final View attachTextBg = exerciseView1.findViewById(R.id.question_attach_text_bg);
        attachTextBg.setFocusable(false);
        final TextView textView = exerciseView1.findViewById(R.id.question_text);

        //设置标题
        questionTv.setText(Html.fromHtml(question.text));
        // Posted so it runs after layout, when getLineCount is valid. A title of 1 to 10 lines
        // sets the ratio to 11 minus the line count, for example 3 lines give "8:1"; 0 or 11 or
        // more lines use 10:1.
        questionTv.post(new Runnable() {

            @Override
            public void run() {
                // Skips the work if the fragment lost its activity before the post ran.
                if (activity == null) {
                    return;
                }
                int lineCount = questionTv.getLineCount();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
                layoutParams.dimensionRatio = LessonHelper.format("%d:1", (lineCount > 0 && lineCount < 11) ? 11 - lineCount : 10);
                titleLayout.setLayoutParams(layoutParams);
                questionTv.setTextColor(0xFFE94900);
            }

        });
        // Records whether text already fills the question area; the read-aloud case at the end
        // uses it to decide whether to show the answer text.
        boolean hasAttach = false;
        //显示图片或者题干
        if (exerciseType != 2 && !TextUtils.isEmpty(question.input)) {
            textView.setText(Html.fromHtml(question.input.replaceAll("\n", "<br>")));
            textView.setVisibility(View.VISIBLE);
            hasAttach = true;
        }

        // Reference audio: a focusable ring in focus mode, a delayed guide popup, and autoplay
        // unless the exercise sets nonautomaticPlay.
        if (!TextUtils.isEmpty(question.reference)) {
            reference.setVisibility(View.VISIBLE);
            space.setVisibility(View.GONE);
            if (activity.config.isFocusMode()) {
                int radio = DisplayUtils.dp2px(activity, 4);
                reference.setBackgroundResource(R.drawable.wx_circle_focus_bg);
                reference.setPadding(radio, radio, radio, radio);
                reference.setFocusable(true);
                if (shouldRequestFocus) {
                    reference.requestFocus();
                }
            }
            try {
                gifDrawable = new GifDrawable(getResources(), R.drawable.wx_interupt_audio_play);
                reference.setImageDrawable(gifDrawable);
            } catch (Exception e) {
                e.printStackTrace();
                reference.setImageResource(R.drawable.wx_interupt_audio_play);
            }

            GuidePopup.dismiss();

            delayHandle(2000, new CountDownHelper.TickListener() {
                @Override
                public void onTick(Long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    try {
                        GuidePopup.show(getActivity(), reference, GuideType.PLAY_AUDIO_AGAIN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            gifDrawable.seekToFrame(0);
            gifDrawable.stop();
            reference.setOnClickListener(v -> playReference(question));
            if (!exercise.nonautomaticPlay) {
                playReference(question);
            }
        }
        // attach_type selects image, text or voice; any other value shows no attachment.
        if (!TextUtils.isEmpty(question.attach)) {
            if (question.attach_type.equals("图片")) {
                attachImageView.setVisibility(View.VISIBLE);
                attachTextBg.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.topToBottom = R.id.question_attach_image;
                textView.setLayoutParams(layoutParams);
                Drawable defaultImage = getContext().getResources().getDrawable(R.drawable.wx_default_icon);
                // Loads asynchronously and sizes the view from the drawable's intrinsic size,
                // converted from dp, before setting the image.
                ImageLoader.loadDrawable(activity, question.attach, defaultImage, defaultImage, true, 1,
                        new ImageLoader.DrawableCallback() {

                            @Override
                            public void onResourceReady(Drawable drawable) {
                                // Guards against the load finishing after the fragment detached.
                                if (activity == null) {
                                    return;
                                }
                                ViewGroup.LayoutParams params = attachImageView.getLayoutParams();
                                params.height = DisplayUtils.dp2px(attachImageView.getContext(), drawable.getIntrinsicHeight());
                                int width = DisplayUtils.dp2px(attachImageView.getContext(), drawable.getIntrinsicWidth());
                                if (exerciseType == 1) {
                                    // Read-aloud images are cut to 60% of their height.
                                    params.height = (int) (params.height * 0.6);//这里超大图片需要处理一下
                                } else if (exerciseType == 2) {
                                    // Fill-in landscape images are scaled by height/width, plus
                                    // 0.1 when small or very wide. For example 400 by 800 gives
                                    // 0.5 + 0.1 = 0.6, so the height becomes 240. Portrait and
                                    // square images keep their height.
                                    int height = params.height;
                                    float percent;
                                    if (height < width) {
                                        percent = (float) height / (float) width;
                                        if (height < 600 || width > 1700) {
                                            percent = percent + 0.1f;
                                        }
                                    } else {
                                        percent = 1.0f;
                                    }
                                    params.height = (int) (height * percent);
                                }
                                attachImageView.setLayoutParams(params);
                                attachImageView.setImageDrawable(drawable);
                            }

                        });
            } else if (question.attach_type.equals("文字")) {
                // For fill-in without input, the text attachment is placed in the input view by
                // inflateMathInput or inflateTextInput, so it is not shown here.
                if (exerciseType == 2 && TextUtils.isEmpty(question.input)) {
                    //no-op
                } else {
                    attachImageView.setVisibility(View.GONE);
                    attachTextBg.setVisibility(View.VISIBLE);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
                    layoutParams.topToBottom = R.id.question_attach_text_bg;
                    textView.setLayoutParams(layoutParams);
                    attachTextView.setText(Html.fromHtml(question.attach.replaceAll("\n", "<br>")));
                    hasAttach = true;
                }
            } else if (question.attach_type.equals("语音")) {
                attachImageView.setVisibility(View.VISIBLE);
                if (this.activity.config.isFocusMode()) {
                    attachImageView.setBackgroundResource(R.drawable.wx_circle_focus_bg);
                    int radio = DisplayUtils.dp2px(this.activity, 4);
                    attachImageView.setPadding(radio, radio, radio, radio);
                    attachImageView.setFocusable(true);
                    if (shouldRequestFocus) {
                        attachImageView.requestFocus();
                    }
                }
                attachTextBg.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.topToBottom = R.id.question_attach_image;
                textView.setLayoutParams(layoutParams);
                try {
                    attachGifDrawable = new GifDrawable(getResources(), R.drawable.wx_interupt_audio_play);
                    attachImageView.setImageDrawable(attachGifDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                    attachImageView.setImageResource(R.drawable.wx_interupt_audio_play);
                }
                // Rewound and stopped until playStateChange animates it during playback.
                attachGifDrawable.seekToFrame(0);
                attachGifDrawable.stop();
                attachImageView.setOnClickListener((View v) -> playAttach(question));
                if (!exercise.nonautomaticPlay) {
                    playAttach(question);
                }

                GuidePopup.dismiss();

                delayHandle(2000, new CountDownHelper.TickListener() {
                    @Override
                    public void onTick(Long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        try {
                            GuidePopup.show(getActivity(), attachImageView, GuideType.PLAY_AUDIO_AGAIN);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        }
        //显示答案
        if ((exerciseType == 1) && !hasAttach) {//朗读题
            if (!TextUtils.isEmpty(question.attach)) {
                textView.setText(Html.fromHtml(exercise.correct_answer));
                textView.setVisibility(View.VISIBLE);
            } else {
                attachImageView.setVisibility(View.GONE);
                attachTextBg.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.topToBottom = R.id.question_attach_text_bg;
                textView.setLayoutParams(layoutParams);
                attachTextView.setText(Html.fromHtml(exercise.correct_answer));
            }
        }
        return exerciseView1;
    }

    /**
     * Text options in up to four list slots, graded with layoutType 0; option content is rendered
     * as HTML.
     */
    protected ViewGroup inflateTextAnswer(Exercise exercise) {
        List<Exercise.OptionsBean> options = exercise.options;
        // 20 characters on tablets and 16 elsewhere.
        int maxlength = LessonHelper.isTablet(activity) ? 20 : 16;
        boolean beyondMaxLength = false;
        for (Exercise.OptionsBean b : options) {
            if (b.content.length() > maxlength) {
                beyondMaxLength = true;
                break;
            }
        }
        ViewGroup exerciseView1 = addExerciseView(R.layout.layout_wx_text_answer2_new);
        View[] choices = new View[]{exerciseView1.findViewById(R.id.choice1), exerciseView1.findViewById(R.id.choice2), exerciseView1.findViewById(R.id.choice3), exerciseView1.findViewById(R.id.choice4)};
        TextView[] choiceTexts = new TextView[]{exerciseView1.findViewById(R.id.choice_text1), exerciseView1.findViewById(R.id.choice_text2), exerciseView1.findViewById(R.id.choice_text3), exerciseView1.findViewById(R.id.choice_text4)};
        ImageView[] choiceResults = new ImageView[]{exerciseView1.findViewById(R.id.choice1_result), exerciseView1.findViewById(R.id.choice2_result), exerciseView1.findViewById(R.id.choice3_result), exerciseView1.findViewById(R.id.choice4_result)};
        for (int i = 0; i < options.size(); i++) {
            choiceViews.add(choices[i]);
            final Exercise.OptionsBean option = options.get(i);
            final View choice = choices[i];
            final ImageView resultView = choiceResults[i];
            // Last correct option wins, as in inflateImgAnswer.
            if (option.is_correct) {
                correctChoiceView = resultView;
            }
            choices[i].setVisibility(View.VISIBLE);
            choiceTexts[i].setText(Html.fromHtml(option.content));
            choices[i].setOnClickListener(v -> {
                exercise.isVerityCorrect = option.is_correct;
                clickedChoice(option, choice, resultView, 0);
            });
        }
        if (activity.config.isFocusMode() && shouldRequestFocus) {
            choices[0].requestFocus();
        }
        return exerciseView1;
    }

    /**
     * Configures the text input view that inflateQuestion1 created, fills it from input or a text
     * attachment (caps passed through), and adds the keyboard, whose next key grades with
     * resultView.
     */
    protected void inflateTextInput(Exercise exercise, boolean caps) {
        textInputView.setOtt(activity.config.getScreenMode() == 2);
        textInputView.setWxNewVersion(true);
        if (!TextUtils.isEmpty(exercise.question.input)) {
            LogUtil.logInfo("textInputView input: " + exercise.question.input);
            textInputView.setText(exercise.question.input, caps);
        } else if (!TextUtils.isEmpty(exercise.question.attach) && exercise.question.attach_type.equals("文字")) {
            LogUtil.logInfo("textInputView attach: " + exercise.question.attach);
            textInputView.setText(exercise.question.attach, caps);
        }
        inflateKeyboard(resultView);
    }

    /**
     * Text sort layout. useKeyboard selects which ViewStub is inflated; both stubs must supply the
     * ids looked up below. Slots show source text as hints, and items are the destination strings
     * to place.
     */
    protected ViewGroup inflateTextSort(Exercise exercise, boolean useKeyboard) {
        ViewGroup exerciseView1 = addResultView(R.layout.layout_wx_text_sort_new);

        if (useKeyboard) {
            ((ViewStub) exerciseView1.findViewById(R.id.part_stub)).inflate();
        } else {
            ((ViewStub) exerciseView1.findViewById(R.id.full_stub)).inflate();
        }

        TextView title = exerciseView1.findViewById(R.id.question_title);
        //标题
        int defaultTextSize = activity.config.getScreenMode();
        if (defaultTextSize == 0) {
            title.setTextSize(25f);
        } else if (defaultTextSize == 1) {
            title.setTextSize(24f);
        } else {
            title.setTextSize(14f);
        }
        ImageView reference = exerciseView1.findViewById(R.id.question_reference);
        TextView next = exerciseView1.findViewById(R.id.sort_next);
        ImageView sortResult = exerciseView1.findViewById(R.id.sort_result);
        next.setOnClickListener(v -> clickedSortNext(exercise, sortResult));
        TextView[] sortText = new TextView[]{exerciseView1.findViewById(R.id.sort_index1), exerciseView1.findViewById(R.id.sort_index2), exerciseView1.findViewById(R.id.sort_index3),
                exerciseView1.findViewById(R.id.sort_index4), exerciseView1.findViewById(R.id.sort_index5), exerciseView1.findViewById(R.id.sort_index6)};
        sortTextViews = new CheckedTextView[MAX_CHOICE];
        sortTextViews[0] = exerciseView1.findViewById(R.id.sort_content1);
        sortTextViews[1] = exerciseView1.findViewById(R.id.sort_content2);
        sortTextViews[2] = exerciseView1.findViewById(R.id.sort_content3);
        sortTextViews[3] = exerciseView1.findViewById(R.id.sort_content4);
        sortTextViews[4] = exerciseView1.findViewById(R.id.sort_content5);
        sortTextViews[5] = exerciseView1.findViewById(R.id.sort_content6);
        sortTextItems = new CheckedTextView[MAX_CHOICE];
        sortTextItems[0] = exerciseView1.findViewById(R.id.sort_choice1);
        sortTextItems[1] = exerciseView1.findViewById(R.id.sort_choice2);
        sortTextItems[2] = exerciseView1.findViewById(R.id.sort_choice3);
        sortTextItems[3] = exerciseView1.findViewById(R.id.sort_choice4);
        sortTextItems[4] = exerciseView1.findViewById(R.id.sort_choice5);
        sortTextItems[5] = exerciseView1.findViewById(R.id.sort_choice6);
        // Same spacer rule as the image sort: remove under the first row below 3 items and under
        // the third row below 5.
        if (exercise.destination_sequence.size() < 3) {
            exerciseView1.findViewById(R.id.space_choice1_bottom).setVisibility(View.GONE);
        }
        if (exercise.destination_sequence.size() < 5) {
            exerciseView1.findViewById(R.id.space_choice3_bottom).setVisibility(View.GONE);
        }
        for (int i = 0; i < MAX_CHOICE; i++) {
            sortText[i].setVisibility(i < exercise.destination_sequence.size() ? View.VISIBLE : View.GONE);
            sortTextViews[i].setVisibility(i < exercise.destination_sequence.size() ? View.VISIBLE : View.GONE);
            sortTextItems[i].setVisibility(i < exercise.destination_sequence.size() ? View.VISIBLE : View.GONE);
        }
        // Only the first source's type decides the mode.
        final boolean isVoice = exercise.source_sequence.get(0).content_type.equals("语音");
        final boolean hasRef = !TextUtils.isEmpty(exercise.question.reference);
        // The reference audio plays first, before any numbered clips.
        if (hasRef) {
            audioList.add(exercise.question.reference);
        }
        if (isVoice) {//如果是语音
            // Numbered-prompt interleaving as in the image sorts, but with no label visibility
            // changes here.
            for (int i = 0; i < exercise.source_sequence.size(); i++) {
                if (exercise.source_sequence.size() > 1 && i < MAX_CHOICE) {
                    audioList.add(NumberAudioPaths.numberAudioUrls[i]);
                }
                if (!TextUtils.isEmpty(exercise.source_sequence.get(i).content)) {
                    audioList.add(exercise.source_sequence.get(i).content);
                }
            }
        } else {
            for (int i = 0; i < exercise.source_sequence.size(); i++) {
                Exercise.ContentBean sourceContent = exercise.source_sequence.get(i);
                if (activity.config.getScreenMode() == 2) {
                    sortText[i].setTextSize(22);
                    sortTextViews[i].setTextSize(22);
                }
                // Non-voice sources appear as hint text inside the matching slot.
                sortTextViews[i].setHintText(sourceContent.content);
            }
        }
        // The replay button appears when there is either a reference or voice sources, and both
        // kinds share the one playlist.
        if (hasRef || isVoice) {
            if (activity.config.isFocusMode()) {
                int radio = DisplayUtils.dp2px(activity, 4);
                reference.setBackgroundResource(R.drawable.wx_circle_focus_bg);
                reference.setPadding(radio, radio, radio, radio);
                reference.setFocusable(true);
                if (shouldRequestFocus) {
                    reference.requestFocus();
                }
            }
            reference.setVisibility(View.VISIBLE);
            exerciseView1.findViewById(R.id.space_voice).setVisibility(View.VISIBLE);
            try {
                gifDrawable = new GifDrawable(getResources(), R.drawable.wx_interupt_audio_play);
                reference.setImageDrawable(gifDrawable);
            } catch (Exception e) {
                e.printStackTrace();
                reference.setImageResource(R.drawable.wx_interupt_audio_play);
            }

            GuidePopup.dismiss();

            delayHandle(2000, new CountDownHelper.TickListener() {
                @Override
                public void onTick(Long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    try {
                        GuidePopup.show(getActivity(), reference, GuideType.PLAY_AUDIO_AGAIN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            gifDrawable.seekToFrame(0);
            gifDrawable.stop();
            reference.setOnClickListener(v -> playSortAudio());
            playSortAudio();
        }
        title.setText(exercise.question.text);
        selectChoices = new Exercise.ContentBean[exercise.destination_sequence.size()];
        for (int i = 0; i < exercise.destination_sequence.size(); i++) {
            if (i >= sortTextItems.length) {
                break;
            }
            final Exercise.ContentBean contentBean = exercise.destination_sequence.get(i);
            choiceViews.add(sortTextItems[i]);
            sortTextItems[i].setVisibility(View.VISIBLE);
            sortTextItems[i].setText(contentBean.content);
            sortTextItems[i].setOnClickListener(v -> clickSortChoice((CheckedTextView) v, contentBean));
            // Slot rendering settings from the custom CheckedTextView, including the config's
            // old-device flag.
            sortTextViews[i].setDraw(true, true);
            sortTextViews[i].setOldDevice(activity.config.isOldDevice());
            sortText[i].setVisibility(View.VISIBLE);
            sortTextViews[i].setVisibility(View.VISIBLE);
            sortTextViews[i].setOnClickListener(view -> clickTextSortView(view, exercise));
            if (activity.config.getScreenMode() == 2) {
                sortTextItems[i].setTextSize(22);
            }
        }
        if (activity.config.isFocusMode() && shouldRequestFocus) {
            sortTextItems[0].requestFocus();
        }
        // Draws empty slots with slot 0 highlighted.
        updateTextSortViews();
        return exerciseView1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Stops audio when the fragment leaves the foreground so playback does not continue behind
     * another screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        activity.getAudioPlayer().stop();
    }

    /**
     * Full render of one exercise. It picks the container, records the screen size that
     * addExerciseView needs, resets the scoring fields, inflates into viewsToAdd and swaps the
     * container's children. resetExercise should run first or views and playlists from the
     * previous exercise remain queued.
     */
    protected void parseCurrentExercise(Exercise exercise) {
        if (rootView == null || activity == null) {
            return;
        }

        if (TextUtils.isEmpty(exercise.question_image)) {
            handleV1Layout();
        } else {
            handleV2Layout();
        }

        // Must come before inflation: addExerciseView sizes panels from sWidth.
        int[] sizeArray = DisplayUtils.getScreenSize(activity);
        sWidth = sizeArray[0];
        sHeight = sizeArray[1];
        // Current children slide out to the left; views added below slide in from the right.
        if (activity.config.isTransitionEnabled()) {
            transitionSet = new TransitionSet();
            for (int i = 0; i < getExerciseLayout().getChildCount(); i++) {
                transitionSet.addTransition(new Slide(Gravity.LEFT).addTarget(getExerciseLayout().getChildAt(i)));
            }
        }
        currentExercise = exercise;
        // Score and correctness are cleared before a new attempt.
        exercise.verityScore = 0;
        exercise.isVerityCorrect = false;
        //解析题目
        if (TextUtils.isEmpty(exercise.question_image)) {
            inflateExercise(exercise);
        } else {
            inflateExerciseV2(exercise);
        }
        if (activity.config.isTransitionEnabled()) {
            for (ViewGroup mViewsToAdd : viewsToAdd) {
                transitionSet.addTransition(new Slide(Gravity.RIGHT).addTarget(mViewsToAdd));
            }
            // finishInflate runs when the 300 ms transition ends.
            transitionSet.setDuration(300).addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    finishInflate();
                }
            });
            // Called before the children are removed and added so those changes are the ones
            // animated.
            TransitionManager.beginDelayedTransition(getExerciseLayout(), transitionSet);
        } else {
            // Without transitions, finishInflate runs before the new views are attached below.
            finishInflate();
        }
        getExerciseLayout().removeAllViews();
        for (ViewGroup viewGroup : viewsToAdd) {
            getExerciseLayout().addView(viewGroup);
        }
    }

    /**
     * Plays one URL, preferring a cached local copy; does nothing while recording or paused.
     */
    public void playAudio(String url) {
        if (activity != null && !isAudioScore && !activity.paused) {
            LogUtil.logInfo("playAudio: " + url);
            File file = FileUtils.getCacheFile(activity, url);
            activity.getAudioPlayer().play(file.exists() ? Uri.fromFile(file) : Uri.parse(url));
        }
    }

    /**
     * Replays recording number index through playAudio, animating the play-back GIF; a missing
     * file only resets the previous GIF.
     */
    protected void playAudioScore(Exercise exercise, int index) {
        resetCurrentGif();
        currentGif = audioScoreGif;
        File audioScoreFile = getAudioScoreFileByIndex(exercise, index);
        if (audioScoreFile.exists()) {
            playAudio(audioScoreFile.getAbsolutePath());
        }
    }

    /**
     * Only state 3 with show set starts the current GIF; any other call stops it and returns it to
     * its resting frame, the last frame for the recording play-back animation and the first for
     * the others.
     */
    @Override
    public void playStateChange(boolean show, int state) {
        super.playStateChange(show, state);
        if (state == 3 && show) {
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
     * Clears per-exercise state so parseCurrentExercise starts fresh. An active recording stops
     * the engine. keyboardView and exerciseLayout are kept for reuse.
     */
    protected void resetExercise() {
        correctChoiceView = null;
        textInputView = null;
        mathView = null;
        if (isAudioScore) {
            LogUtil.logInfoTagged("Shelter", "resetExercise stopEngine");
            activity.stopEngine();
            isAudioScore = false;
        }
        // Re-arms the one-shot grading guard.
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
        currentExercise = null;
    }

    /**
     * Focuses and clicks the view at index in choiceViews; out-of-range or null entries are
     * ignored. The mapping follows each inflate method's registration order.
     */
    @Override
    public void selectIndex(int index) {
        if (choiceViews.size() > 0 && index < choiceViews.size() && index >= 0 && choiceViews.get(index) != null) {
            choiceViews.get(index).requestFocus();
            choiceViews.get(index).performClick();
        }
    }

    /**
     * Stores the root; parseCurrentExercise returns early until this is set.
     */
    protected void setExerciseLayout(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Shows the correct answer without grading: input views show their result, sorts fill every
     * slot with the correct item, and choices show the tick on the correct option. Read-aloud and
     * unknown types do nothing.
     */
    @SuppressWarnings("ConstantConditions")
    protected void showAnswer(Exercise exercise) {
        switch (exercise.type) {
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
                    case "回填":
                    case "文字":
                        showCorrectTextChoice(exercise);
                        break;
                    case "图片":
                        showCorrectImgChoice(exercise);
                        break;
                }
                break;
            case "选择题":
                if (correctChoiceView != null) {
                    correctChoiceView.setImageResource(R.drawable.wx_exercise_right);
                    correctChoiceView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Highlights a chosen option: a TextView gets white text; for a container, text children get
     * white text, other non-image children a white background, and images are left unchanged.
     */
    protected void showSelect(View choiceLayout) {
        //文字
        if (choiceLayout instanceof TextView) {
            TextView childView = (TextView) choiceLayout;
            childView.setTextColor(0xFFFFFFFF);
            return;
        }

        //容器
        if (choiceLayout instanceof ViewGroup) {
            ViewGroup choiceLayouts = (ViewGroup) choiceLayout;
            for (int i = 0; i < choiceLayouts.getChildCount(); i++) {
                View childView = choiceLayouts.getChildAt(i);
                //文字
                if (childView instanceof TextView) {
                    TextView childView1 = (TextView) childView;
                    childView1.setTextColor(0xFFFFFFFF);
                } else if (!(childView instanceof ImageView)) {
                    //背景
                    childView.setBackgroundColor(0xFFFFFFFF);
                }
            }
        }
    }

    /**
     * Starts the recording animation, flags recording so playback is blocked, and starts the
     * activity's recorder.
     */
    protected void startAudioScore(Exercise exercise) {
        initRecordingGif();
        isAudioScore = true;
        audioScoreTipsView.setText(R.string.wx_stop_record);
        activity.startRecord(50L);
    }

    /**
     * Clears the recording flag and disables the button, which stays disabled until other code
     * re-enables it, then rewinds the recording animation.
     */
    protected void stopAudioScore() {
        isAudioScore = false;
        audioScoreTipsView.setText(R.string.wx_evaluation);
        audioScoreBtn.setEnabled(false);
        if (centerDrawable != null) {
            ((GifDrawable) centerDrawable).seekTo(0);
            ((GifDrawable) centerDrawable).stop();
        }
    }

    /**
     * Redraws each slot: a visible slot with an item shows that item's image, other slots are
     * cleared, and the current slot gets the selected background. Null slot views are skipped.
     */
    protected void updateImageSortViews() {
        if (sortImageViews == null) {
            return;
        }

        LogUtil.logError("sortImageViews 长度 :" + sortImageViews.length);

        for (int i = 0; i < sortImageViews.length; i++) {

            if (sortImageViews[i] == null) {
                continue;
            }
            if (sortImageViews[i].getVisibility() == View.VISIBLE && selectChoices != null && selectChoices[i] != null) {
                ImageLoader.loadRoundedDefault(activity, selectChoices[i].content, 0, 0, false, 1, sortImageViews[i]);
            } else {
                sortImageViews[i].setImageDrawable(null);
            }
            if (i == currentSortIndex) {
                sortImageViews[i].setBackgroundResource(R.drawable.wx_sort_img_select_bg);
            } else {
                sortImageViews[i].setBackgroundResource(R.drawable.wx_sort_img_normal_bg);
            }
        }
    }

    /**
     * Slot text views number six while selectChoices has one entry per item, so the length check
     * keeps the hidden extra slots from indexing past the array; only visible slots are redrawn.
     */
    protected void updateTextSortViews() {
        if (sortTextViews == null) {
            return;
        }
        for (int i = 0; i < sortTextViews.length; i++) {
            if (sortTextViews[i].getVisibility() == View.VISIBLE) {
                if (selectChoices == null || selectChoices.length <= i || selectChoices[i] == null) {
                    sortTextViews[i].setDisplayText(null);
                } else {
                    sortTextViews[i].setDisplayText(selectChoices[i].content);
                }
                sortTextViews[i].setChecked(i == currentSortIndex);
            }
        }
    }

    /**
     * Image version of the text clickSortChoice: toggles the item into or out of the current slot,
     * then moves the highlight to the first empty slot.
     */
    protected void clickSortChoice(CheckedImageView view, Exercise.ContentBean content) {
        if (view.isChecked()) {
            view.setChecked(false);
            view.setAlpha(1.0f);
            selectFocusItem(content, false);
        } else {
            view.setChecked(true);
            view.setAlpha(0.5f);
            selectFocusItem(content, true);
        }
        focusNextEmptyIndex();
        updateImageSortViews();
    }

    /**
     * Hook run after a graded answer's result animation ends.
     */
    protected void exerciseCompleted() {

    }

    /**
     * Hook run once the new exercise views are in place, or at the end of the slide transition.
     */
    protected void finishInflate() {

    }

    /**
     * Hook that builds the v2 views for read-aloud and choice types.
     */
    protected void inflateQuestionV2(Exercise exercise) {

    }

    /**
     * Hook given the correct option's result icon after the user picks an option.
     */
    protected void showCorrectChoice(ImageView correctChoice) {

    }

    /**
     * Hook that fills the v2 title view shown by handleV2Layout.
     */
    protected void showV2Title(TextView titleView) {

    }

    /**
     * Hook for the read-aloud submit button, which passes false.
     */
    protected void submitAudioScore(boolean success) {

    }

    /**
     * Hook receiving the grading result and the answer as text: option content, typed input or the
     * sort index JSON.
     */
    protected void submitExercise(boolean right, String answer) {

    }
}
