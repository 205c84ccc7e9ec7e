/*
 * Base fragment behind a classroom chat input and a flower-giving panel. The host first hands in
 * the panel views through the setters, then calls setupInput, which sets the length limit and the
 * mute banner and attaches the text, flower-toggle and button listeners. A submitted message goes
 * one of three ways: to a private chat, to the @-mention hook, or to sendPlainText. A student can
 * send a flower to the teacher, instructor or AI instructor, which plays a curved flying-icon
 * animation that ends in a confetti burst. EventBus events and the empty hook methods let
 * subclasses react to selection, private-message and screen-mode changes.
 */
package com.jalrorix.wangxiao;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.Utils;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.jalrorix.wangxiao.fab.BezierEvaluator;
import com.jalrorix.wangxiao.fab.PathBuilder;
import com.jalrorix.wangxiao.fab.PathPoint;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.event.ForceFullScreenEvent;
import com.jalrorix.wangxiao.event.ScreenChangedEvent;
import com.jalrorix.wangxiao.event.SendMsgEvent;
import com.jalrorix.wangxiao.event.TriggerPrivateMessageEvent;
import com.jalrorix.wangxiao.event.UserSelectedEvent;
import com.jalrorix.wangxiao.view.WxChatInput;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.namibox.commonlib.view.SpEditText;
import support.namibox.tools.ImageLoader;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;

public abstract class InputFragment extends BaseFragment2 implements ChatInputCallback, TextWatcher {
    /**
     * Role keys. FlowerClickListener switches on these to pick which lesson id receives the flower
     * and which button the animation starts from.
     */
    private static final String AI_INSTRUCTOR = "AI_instructor";
    private static final String INSTRUCTOR = "instructor";
    private static final String TEACHER = "teacher";
    /**
     * Time of the last accepted flower click, shared by all three role listeners, so the
     * one-second throttle applies across roles. For example, if a click is accepted at 10,000 ms,
     * a click at 10,800 is rejected (800 < 1000) without updating this field, and a click at
     * 11,000 is accepted.
     */
    private long lastGiveTime;
    private View flowerPanel;
    private TextView teacherNameView;
    private View teacherButton;
    private ImageView teacherHeadView;
    private TextView instructorNameView;
    private View instructorButton;
    private ImageView instructorHeadView;
    private TextView aiInstructorNameView;
    private View aiInstructorButton;
    private ImageView aiInstructorHeadView;
    private TextView flowerCountView;
    protected WxChatInput chatInput;
    private ViewGroup container;
    /**
     * Icon that flies along the Bezier path while a flower is sent. Its translation is driven
     * through setFab.
     */
    protected View sendFlowerView;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit, because setupInput registers this fragment on the edit text. It
     * forwards the activity's current state to the onInputModeChanged hook.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        AppLogger.infoWithTag("InputFragment", "afterTextChanged: " + activity.getState());
        onInputModeChanged(activity.getState());
    }

    /**
     * Hook for subclasses. It is empty here, so edits have no effect unless it is overridden.
     */
    protected void onInputModeChanged(int state) {

    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onCancel2() {

    }

    public void refreshInput() {
        // Does nothing until the fragment is attached to a WangXiaoActivity. Otherwise it shows
        // the answer panel and returns the input to its default mode.
        if (getWxActivity() != null) {
            getWxActivity().showAnswerPanel();
            chatInput.resetInputMode();
        }
    }

    /**
     * 刷新鲜花界面信息
     */
    public void refreshFlowerInfo() {
        // Checks run in a fixed order: a room exists, the current user is in it, the user is a
        // student, and the user has at least one flower. The first failure hides the input and
        // returns; the last two failures also show a toast. The panel is made visible only at the
        // very end, after all four checks pass.
        final Room room = activity.getRoom();
        if (room == null) {
            hideFlowerInput();
            return;
        }
        Room.User me = room.getUser(activity.welcome.id);
        if (me == null) {
            hideFlowerInput();
            return;
        }
        if (!me.isStudent()) {
            activity.showToast(getString(R.string.wx_teacher_cant_flower));
            hideFlowerInput();
            return;
        }
        int count = me.flower_count;
        if (count < 1) {
            activity.showToast(getString(R.string.wx_no_flower));
            hideFlowerInput();
            return;
        }
        String numText = String.valueOf(count);//单独着色的数字
        SpannableStringBuilder sb = new SpannableStringBuilder();//此为整行文字
        // The span covers only the count just appended. For example, with a 5-character label and
        // a count of 12, sb has length 7 and the colour runs over [5, 7).
        sb.append(getString(R.string.wx_flower_left)).append(numText).setSpan(new ForegroundColorSpan(0xFF00B9FF), sb.length() - numText.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        flowerCountView.setText(sb);
        teacherNameView.setText(buildGiveText(room.lesson.teacher_name));
        // The instructor button is hidden when the lesson has no instructor name. The AI
        // instructor button gets no such check, so buildGiveText may show it with an empty name.
        if (TextUtils.isEmpty(room.lesson.instructor_name)) {
            instructorButton.setVisibility(View.GONE);
        } else {
            instructorButton.setVisibility(View.VISIBLE);
            instructorNameView.setText(buildGiveText(room.lesson.instructor_name));
            ImageLoader.loadCropCircle(activity, instructorHeadView, room.lesson.instructor_head_img, R.drawable.wx_default_icon, R.drawable.wx_default_icon);
        }
        aiInstructorNameView.setText(buildGiveText(room.lesson.AI_instructor_name));

        ImageLoader.loadCropCircle(activity, teacherHeadView, room.lesson.teacher_head_img, R.drawable.wx_default_icon, R.drawable.wx_default_icon);
        ImageLoader.loadCropCircle(activity, aiInstructorHeadView, room.lesson.AI_instructor_head_img, R.drawable.wx_default_icon, R.drawable.wx_default_icon);

        flowerPanel.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAtMotion(UserSelectedEvent event) {
        ((WangXiaoActivity) getActivity()).hideAnswerPanel();
        Room.User user = event.user;
        if (user != null) {
            onUserSelected(user);
        }
    }

    public void onUserSelected(Room.User user) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceFullScreen(ForceFullScreenEvent event) {
        if (activity.getState() == 2)
            isFullScreenMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivateMessage(TriggerPrivateMessageEvent event) {
        Room.User user = event.user;
        if (user != null) {
            // Inserts a private-message span keyed by the user's numeric id. onSubmit later
            // detects this span to route the text to a private chat.
            chatInput.insertCustomSpanById(user.id, user.name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenModeChanged(ScreenChangedEvent event) {
        isFullScreenMode();
    }

    public boolean isFullScreenMode() {
        return false;
    }

    /**
     * ObjectAnimator in playFlowerAnimation finds this setter by reflection from the property name
     * "Fab". Keep stops code shrinking from renaming or removing it, which would break the
     * animation.
     */
    @Keep
    public void setFab(PathPoint newLoc) {
        sendFlowerView.setTranslationX(newLoc.x);
        sendFlowerView.setTranslationY(newLoc.y);
    }

    public void setFlowerPanel(View flowerPanel) {
        this.flowerPanel = flowerPanel;
    }

    public void setFabView(View fabView) {
        this.sendFlowerView = fabView;
    }

    /**
     * Closes only the current input and leaves the flower panel's visibility alone.
     * hideFlowerPanel below does both.
     */
    public void hideFlowerInput() {
        chatInput.hideCurrentInput();
    }

    public void hideFlowerPanel() {
        flowerPanel.setVisibility(View.GONE);
        chatInput.hideCurrentInput();
    }

    public void setInstructorViews(View instructorButton, TextView instructorNameView, ImageView instructorHeadView) {
        this.instructorButton = instructorButton;
        this.instructorNameView = instructorNameView;
        this.instructorHeadView = instructorHeadView;
    }

    public void setTeacherViews(View teacherButton, TextView teacherNameView, ImageView teacherHeadView) {
        this.teacherButton = teacherButton;
        this.teacherNameView = teacherNameView;
        this.teacherHeadView = teacherHeadView;
    }

    /**
     * Must run after every view setter, because it attaches listeners to teacherButton,
     * instructorButton, aiInstructorButton and the chat input directly. Instructors get an
     * 800-character limit; students and users not found in the room get 150. With no room, the
     * limit is left unchanged.
     */
    public void setupInput(int defaultState) {
        Room room = activity.getRoom();
        if (room != null) {
            Room.User me = room.getUser(activity.welcome.id);
            final int inputLength = me != null && me.isInstructor() ? 800 : 150;
            chatInput.setLimit(inputLength);
        }

        chatInput.setInputType(defaultState);
        // When muted, the hint distinguishes answer-only muting from a full mute, and the ban view
        // is shown.
        if (activity.config.isMuted()) {
            chatInput.setHint(activity.config.isAnswerMuted() ? getString(R.string.wx_answer_estoppel) : getString(R.string.wx_all_estoppel));
            chatInput.showBanView();
        }
        chatInput.setInputListener(this);
        chatInput.setFlowerInputListener(new WxChatInput.FlowerInputListener() {
            // Opening the flower input re-runs refreshFlowerInfo so the count and names are
            // current. Closing it only hides the panel.
            @Override
            public void onFlowerToggle(boolean show) {
                if (show) {
                    refreshFlowerInfo();
                } else {
                    flowerPanel.setVisibility(View.GONE);
                }
            }
        });
        teacherButton.setOnClickListener(new FlowerClickListener(TEACHER));
        instructorButton.setOnClickListener(new FlowerClickListener(INSTRUCTOR));
        aiInstructorButton.setOnClickListener(new FlowerClickListener(AI_INSTRUCTOR));
        chatInput.getEditText().addTextChangedListener(this);
    }

    /**
     * Only spaces and newlines count as blank. For example, "  \n " shrinks to "" and is rejected
     * with a toast, while a string of tabs passes. On success the input is cleared; this class
     * itself does nothing else with the text.
     */
    public void sendPlainText(String plainText) {
        if (plainText.replace(" ", "").replace("\n", "").length() == 0) {
            activity.showToast(getString(R.string.wx_dont_send_empty));
            return;
        }
        chatInput.setText("");
    }

    @Override
    public void onSubmit() {
        Editable editable = chatInput.getText();
        if (TextUtils.isEmpty(editable)) {
            DisplayUtils.showToast(getActivity(), getString(R.string.wx_dont_send_empty));
            return;
        }
        EventBus.getDefault().post(new SendMsgEvent());
        SpEditText.PrivateSpan[] privateSpans = editable.getSpans(0, editable.length(), SpEditText.PrivateSpan.class);
        if (privateSpans != null && privateSpans.length > 0) {
            // The private message body is the text after the first private span's end. For
            // example, with "[Amy]hello" and the span ending at 5, the content is "hello".
            int end = editable.getSpanEnd(privateSpans[0]);
            String content = editable.toString().substring(end, editable.length());
            AppLogger.infoWithTag("InputFragment", "sendText: " + content);
            openChatWith(privateSpans[0].getUid(), content);
            chatInput.setText("");
        } else {
            SpEditText.AtSpan[] atSpans = editable.getSpans(0, editable.toString().length(), SpEditText.AtSpan.class);
            if (atSpans != null && atSpans.length > 0) {
                // The @-spans are sorted by their position in the text before the subclass hook
                // sees them, because getSpans does not promise document order.
                SpEditText.sortAtSpans(editable, atSpans, 0, atSpans.length - 1);
                onAtSpansChecked(editable, atSpans);
            } else {
                sendPlainText(editable.toString());
            }
        }
    }

    public void onAtSpansChecked(Editable text, SpEditText.AtSpan[] atSpans) {

    }

    public void openChatWith(long uid, String content) {
        ((WangXiaoActivity) getActivity()).onLiveEvent(uid, content);
    }

    @Override
    public void onInput(WxChatInput.InputMode inputMode) {
    }

    public void atUser(Room.User user) {
        // The span id is the user id prefixed with "nmb_", unlike the private span, which uses the
        // bare id. After inserting the mention, the input state is reset and switched to text mode
        // so the user can type straight away.
        chatInput.insertCustomSpan("nmb_" + user.id, user.name, true);
        resetInputState();
        chatInput.setInputMode(WxChatInput.InputMode.TEXT);
    }

    /**
     * Click handler for one role's flower button. The role is fixed at construction, and
     * setupInput creates one handler per role.
     */
    public class FlowerClickListener implements View.OnClickListener {
        String role;

        public FlowerClickListener(String role) {
            this.role = role;
        }

        @Override
        public void onClick(final View v) {
            if (getWxActivity() == null)
                return;
            // The analytics parameter is recorded before the throttle check, so rejected fast
            // clicks are tagged as well.
            getWxActivity().getEventParams().put("button", "点击送花");
            final long now = System.currentTimeMillis();
            if (now - lastGiveTime < 1000) {
                activity.showToast(getString(R.string.wx_fast_give_flower));
                return;
            }
            lastGiveTime = now;
            // This local variable shadows the fragment's activity field within onClick.
            WangXiaoActivity activity = (WangXiaoActivity) getActivity();
            Room room = activity.getRoom();
            // Each case gives exactly one flower to that role's lesson id and animates from that
            // role's button.
            switch (role) {
                case TEACHER:
                    activity.giveFlower(1, room.lesson.teacher_id);
                    playFlowerAnimation(teacherButton);
                    break;
                case INSTRUCTOR:
                    activity.giveFlower(1, room.lesson.instructor_id);
                    playFlowerAnimation(instructorButton);
                    break;
                case AI_INSTRUCTOR:
                    activity.giveFlower(1, room.lesson.AI_instructor_id);
                    playFlowerAnimation(aiInstructorButton);
                    break;
            }
            // Runs after every accepted click, including a role value matched by no case.
            hideFlowerPanel();
        }
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setAiInstructorViews(View aiInstructorButton, TextView aiInstructorNameView, ImageView aiInstructorHeadView) {
        this.aiInstructorButton = aiInstructorButton;
        this.aiInstructorNameView = aiInstructorNameView;
        this.aiInstructorHeadView = aiInstructorHeadView;
    }

    public void setFlowerCountView(TextView flowerCountView) {
        this.flowerCountView = flowerCountView;
    }

    /**
     * Path coordinates are relative to the container: a point's screen position minus the
     * container's screen origin. The path starts at the button's centre, curves through a control
     * point at the container's horizontal centre at the button's height, and ends at (width/2,
     * height/3). For example, an 80x80 button at screen (100,900) in a container at (0,200) sized
     * 1080x1800 gives start (140,740), control (540,740) and end (540,600).
     */
    private void playFlowerAnimation(final View v) {
        try {
            sendFlowerView.setVisibility(View.VISIBLE);
            PathBuilder builder = new PathBuilder();
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int[] loc2 = new int[2];
            container.getLocationOnScreen(loc2);
            builder.addPoint(location[0] + v.getWidth() / 2 - loc2[0], location[1] + v.getHeight() / 2 - loc2[1]);
            builder.addQuadPoint(container.getWidth() / 2, location[1] + v.getHeight() / 2 - loc2[1], container.getWidth() / 2, container.getHeight() / 3);
            // BezierEvaluator interpolates between the path points over 500 ms, and each frame's
            // point is applied through setFab.
            ObjectAnimator animation = ObjectAnimator.ofObject(this, "Fab", new BezierEvaluator(), builder.getPoints().toArray());
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(500);
            animation.start();
            // The listener is added after start, but it still receives the end callback, which
            // arrives on a later animation frame.
            animation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the flight ends, the icon is hidden and confetti bursts at the path's
                    // end point, the same (width/2, height/3).
                    sendFlowerView.setVisibility(View.GONE);
                    showConfetti(container.getWidth() / 2, container.getHeight() / 3);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } catch (Exception e) {
            // Any exception, such as from a view that was never set, is only printed, so the
            // flower is still given without the animation.
            e.printStackTrace();
        }
    }

    /**
     * A null name becomes "", which gives a zero-length coloured span. The result reads as the
     * give label, then the coloured name, then the flower label.
     */
    public CharSequence buildGiveText(String name) {
        if (name == null) {
            name = "";
        }
        String numText = name;//单独着色的文字
        SpannableStringBuilder sb = new SpannableStringBuilder();//此为整行文字
        sb.append(getString(R.string.wx_give)).append(numText).setSpan(new ForegroundColorSpan(0xFF00B9FF), sb.length() - numText.length(),
                sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(getString(R.string.wx_flower));
        return sb;
    }

    private void showConfetti(int x, int y) {
        // Both petal bitmaps are decoded again on every burst. Each confetto picks one of the two
        // at random.
        final Bitmap[] petals = {
                BitmapFactory.decodeResource(getResources(), R.drawable.wx_ic_petal_1),
                BitmapFactory.decodeResource(getResources(), R.drawable.wx_ic_petal_2)
        };
        int velocity = getResources().getDimensionPixelOffset(R.dimen.default_velocity_fast);
        ConfettiSource confettiSource = new ConfettiSource(x, y);
        // Petals live 2000 ms and fade out. The burst starts with 10 petals and then emits at rate
        // 80 for 1000 ms from the given point, drawn into the container.
        new ConfettiManager(activity, new ConfettoGenerator() {
            @Override
            public Confetto generateConfetto(Random random) {
                final Bitmap bitmap = petals[random.nextInt(2)];
                return new BitmapConfetto(bitmap);
            }
        }, confettiSource, container)
                .setTTL(2000)
                .setVelocityX(0, velocity)
                .setVelocityY(0, velocity)
                .enableFadeOut(Utils.getDefaultAlphaInterpolator())
                .setInitialRotation(180, 180)
                .setRotationalAcceleration(360F, 180F)
                .setTargetRotationalVelocity(360F)
                .setNumInitialCount(10)
                .setEmissionDuration(1000L)
                .setEmissionRate(80F)
                .animate();
    }

    /**
     * Empty hooks for subclasses. atUser calls resetInputState before switching to text mode.
     */
    public void resetInputState() {}

    public void hideInputPanel() {}
}
