/*
 * A chat input bar that combines a text field, an emoji menu, a flower toggle and a horizontal
 * strip of hot words. One inputMode field records which input is active, and every switch goes
 * through updateInputMode. That method tells the callback, hides the previous input through
 * hideCurrentInput, then shows the new one and adjusts padding and vertical bias. Text changes
 * enforce a length limit and show or hide the send button. Sending only calls
 * ChatInputCallback.onSubmit, so the host reads the text through getText. The emoji menu is
 * supplied from outside, and its listeners are attached on its first use in EMOTICON mode.
 */
package com.jalrorix.wangxiao.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jalrorix.wangxiao.ChatInputCallback;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.event.ClickInputEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import support.namibox.commonlib.view.SpEditText;
import support.namibox.commonlib.view.emojicon.EaseSmileUtils;
import support.namibox.commonlib.view.emojicon.TimEmojiconMenu;
import support.namibox.commonlib.view.emojicon.TimEmojiconMenuBase;
import support.namibox.commonlib.view.emojicon.model.Emojicon;
import support.jalrorix.tools.EventLogger;
import support.namibox.util.DisplayUtils;

/*
 * 聊天输入框：键盘、表情、送花、热词
 *
 */

public class WxChatInput extends RelativeLayout implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Kept so that emoji text can be turned into smiley spans.
     */
    private Context context;
    private TimEmojiconMenu emojiconMenu;
    /**
     * sendMessage and the focus listener call this without a null check, so it must be set before
     * either can run.
     */
    private ChatInputCallback inputListener;
    private FlowerInputListener flowerInputListener;
    /**
     * Tracks whether the field is non-empty; together with showSendButton it decides the send
     * button's state.
     */
    private  boolean hasText;

    private View emoticonButton, hotWordButton;
    private View emoticonLeftButton;

    private ImageView sendButton;
    private View flowerView;
    private SpEditText inputEditText;
    private RecyclerView hotWordsView;
    private HotWordAdapter hotWordAdapter;
    private List<String> hotWords;
    /**
     * The bar starts with no input open; switching to NONE later also hides the hot-word strip.
     */
    private InputMode inputMode = InputMode.NONE;

    /**
     * Written only when an emoji is inserted.
     */
    private int cursorPosition;
    // 表情菜单监听已设置时为 true
    private boolean emojiconMenuNeedsInit;

    /**
     * Read only by updateSendButton, so a change through setShowSendBtn takes effect on the next
     * text change.
     */
    private boolean showSendButton = true;

    /**
     * Maximum character count, enforced in onTextChanged.
     */
    private int limit = 150;

    private Button banView;
    private View rootLayout;
    private View toolsLayout;

    /**
     * Set to true only by toggleFlower. When TEXT is reached that way, the soft keyboard is not
     * raised.
     */
    private boolean isFlowerMode;

    public WxChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated into this view first, because initViews looks up its children.
        LayoutInflater.from(context).inflate(R.layout.wx_chat_input, this);
        initViews();
    }

    /**
     * 初始化表情菜单
     */
    private void initEmojiconMenu() {
        emojiconMenu.setEmojiconMenuListener(new TimEmojiconMenuBase.EmojiconMenuListener() {

            @Override
            public void onEmojiconClicked(Emojicon truemeEmoji) {
                // Large expressions are ignored here; only inline emoji text is inserted.
                if (truemeEmoji.getType() == Emojicon.Type.BIG_EXPRESSION) {
                    return;
                }
                if (truemeEmoji.getEmojiText() == null)
                    return;

                // The emoji goes in at the selection start, which is the cursor when nothing is
                // selected.
                cursorPosition = inputEditText.getSelectionStart();

                inputEditText.getText().insert(cursorPosition, EaseSmileUtils.getSmiledText(context, truemeEmoji.getEmojiText()));
            }

            @Override
            public void onDeleteClicked() {
                if (!TextUtils.isEmpty(inputEditText.getText())) {
                    // A synthetic soft-keyboard delete key lets the field remove the character or
                    // span before the cursor just as a key press would.
                    KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    inputEditText.dispatchKeyEvent(event);
                }
            }
        });
        // updateInputMode checks this flag so the listener is attached once per menu.
        emojiconMenuNeedsInit = true;
    }

    private void updateSendButton() {
        // The button appears only when there is text and showing it is allowed.
        if (hasText && showSendButton) {
            sendButton.setVisibility(VISIBLE);
            sendButton.setSelected(true);
        } else {
            sendButton.setVisibility(GONE);
            sendButton.setSelected(false);
        }
    }

    public void resetInputMode() {
        updateInputMode(InputMode.NONE);
    }

    public List<SpEditText.SpanRange> getCustomSpanRanges() {
        return inputEditText.getCustomSpanRanges();
    }

    public EditText getEditText() {
        return inputEditText;
    }

    public InputMode getInputMode() {
        return inputMode;
    }

    public Editable getText() {
        return inputEditText.getText();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Locks the bar: the emoji button and the field are disabled, and the ban view is shown but
     * cannot be clicked.
     */
    public void showBanView() {
        banView.setVisibility(VISIBLE);
        emoticonButton.setEnabled(false);
        inputEditText.setEnabled(false);
        banView.setEnabled(false);
    }

    /**
     * 绑定发送按钮监听器
     */
    public void bindSendListener() {
        // Does nothing until setEmojiconMenu has supplied a menu, so it must be called after that.
        if (emojiconMenu != null) {
            emojiconMenu.setSendBtnListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMessage();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Every click clears the flower flag, so a later switch to TEXT raises the keyboard.
        isFlowerMode = false;

        // The ids are checked in separate ifs rather than an else chain; each view has only one
        // id, so at most one branch runs.
        if (i == R.id.btn_send) {// 点击发送按钮(发文字和表情)
            sendMessage();
        }

        if (i == R.id.btnEmoticon || i == R.id.btnEmoticon_left) {// 点击表情按钮
            toggleEmoticon();
        }

        if (i == R.id.btn_hot_word) {
            EventLogger.logClick("网校直播", "热词");
            // The button image switches together with the strip's visibility so that the two stay
            // in step.
            if (hotWordsView.getVisibility() == View.VISIBLE) {
                hotWordButton.setBackgroundResource(R.drawable.wx_ic_hot_input_n);
                hotWordsView.setVisibility(View.GONE);
            } else {
                hotWordButton.setBackgroundResource(R.drawable.wx_ic_hot_input_s);
                hotWordsView.setVisibility(View.VISIBLE);
            }
            // Rebinds the strip from the hotWords list last passed to setHotWords.
            hotWordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        CharSequence s = v.getText();
        // Sends only when there is text. Returning false on empty input leaves the editor action
        // to its default handling.
        if (s.toString().length() > 0) {
            sendMessage();
            return true;
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String msg = s.toString();
        // Trims input past the limit. With a limit of 150, a paste that makes 160 characters keeps
        // the first 150 and moves the cursor to the end. The setText call re-enters this method
        // with text that now passes the check.
        if (s.length() > limit) {
            msg = msg.substring(0, limit);
            inputEditText.setText(msg);
            inputEditText.setSelection(msg.length());
        }

        // Recomputed after any trimming, so the button reflects the final text.
        hasText = !TextUtils.isEmpty(s);
        updateSendButton();
    }

    public void setEmojiconMenu(TimEmojiconMenu menu) {
        // Clearing the flag makes the listeners attach to the new menu the next time EMOTICON
        // opens.
        emojiconMenuNeedsInit = false;
        this.emojiconMenu = menu;
    }

    public void setEmotionVisibility(int visibility) {
        emoticonButton.setVisibility(visibility);
    }

    public void setFlowerInputListener(FlowerInputListener listener) {
        this.flowerInputListener = listener;
    }
    public void setFlowerVisibility(int visibility) {
        flowerView.setVisibility(visibility);
    }


    public void setHint(CharSequence hint) {
        inputEditText.setHint(hint);
    }

    public void setHotWords(List<String> hotWords) {
        this.hotWords = hotWords;
        // The button is shown once words exist; the strip picks them up the next time the button
        // is tapped.
        hotWordButton.setVisibility(View.VISIBLE);
    }

    public void setInputEnable(boolean enable) {
        inputEditText.setEnabled(enable);
        emoticonButton.setEnabled(enable);
        sendButton.setEnabled(enable);
        if (enable) {
            // Focusing the field can trigger the focus listener, which may switch to TEXT mode.
            inputEditText.requestFocus();
        }
    }

    public void setInputListener(ChatInputCallback listener) {
        this.inputListener = listener;
    }

    public void setInputMode(InputMode mode) {
        updateInputMode(mode);
    }

    public void setInputType(int type) {
        // Type 1 gives a white bar with the emoji button on the right and no flower. Any other
        // value gives a transparent bar with the emoji button on the left and the flower shown.
        if (type == 1) {
            emoticonButton.setVisibility(VISIBLE);
            emoticonLeftButton.setVisibility(GONE);
            flowerView.setVisibility(GONE);
            inputEditText.setBackgroundResource(R.drawable.wx_bg_inputbox_new);
            inputEditText.setHint(R.string.wx_send_tips);
            rootLayout.setBackgroundColor(Color.WHITE);
        } else {
            emoticonButton.setVisibility(GONE);
            emoticonLeftButton.setVisibility(VISIBLE);
            flowerView.setVisibility(VISIBLE);
            inputEditText.setBackgroundResource(R.drawable.wx_bg_inputbox);
            inputEditText.setHint(R.string.wx_send_message);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setShowSendBtn(boolean show) {
        showSendButton = show;
    }

    public void setText(CharSequence text) {
        inputEditText.setText(text);
    }

    public void hideCurrentInput() {
        // Closes whatever the current mode shows; NONE does nothing.
        switch (inputMode) {
            case FLOWER:
                if (flowerInputListener != null) {
                    flowerInputListener.onFlowerToggle(false);
                }
                break;
            case EMOTICON:
                if (emojiconMenu != null) {
                    emojiconMenu.setVisibility(GONE);
                }
                break;
            case TEXT:
                // The view's context is cast to Activity, so this path needs an Activity context.
                android.view.View currentFocus = ((Activity) getContext()).getCurrentFocus();
                // With nothing focused there is no window token to hide the keyboard from, so it
                // returns early.
                if (currentFocus == null) {
                    return;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                if (inputEditText.hasFocus()) {
                    inputEditText.clearFocus();
                }
                break;
        }
    }

    /**
     * 处理表情菜单
     */
    public void toggleEmoticon() {
        isFlowerMode = false;
        // Flips between EMOTICON and TEXT; from any other mode it opens EMOTICON.
        updateInputMode(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
    }

    public void toggleFlower() {
        isFlowerMode = true;
        // Flips between FLOWER and TEXT. The flag stops the keyboard from appearing when leaving
        // flower mode.
        updateInputMode(inputMode == InputMode.FLOWER ? InputMode.TEXT : InputMode.FLOWER);
    }

    /**
     * 发送文字、表情消息
     */
    public void sendMessage() {
        isFlowerMode = false;
        // Only notifies the callback; reading and clearing the text is left to the host.
        inputListener.onSubmit();
    }

    public void setHint(int hintId) {
        inputEditText.setHint(hintId);
    }

    // 初始化相关view
    private void initViews() {

        toolsLayout = findViewById(R.id.ll_tools);
        rootLayout=findViewById(R.id.root_layout);
        banView = findViewById(R.id.ban_view);
        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);

        emoticonButton = findViewById(R.id.btnEmoticon);// 表情
        // On tablets, adds a 32 dp right margin; the cast assumes a LinearLayout parent.
        if (DisplayUtils.isTablet(getContext())){
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) emoticonButton.getLayoutParams();
            params.rightMargin=DisplayUtils.dp2px(getContext(),32);
            emoticonButton.setLayoutParams(params);
        }
        emoticonLeftButton = findViewById(R.id.btnEmoticon_left);// 表情
        emoticonButton.setOnClickListener(this);
        emoticonLeftButton.setOnClickListener(this);

        hotWordButton = findViewById(R.id.btn_hot_word);
        hotWordButton.setOnClickListener(this);

        updateSendButton();
        flowerView = findViewById(R.id.btn_flower);
        // throttleFirst passes the first tap and drops further taps within one second, so double
        // taps don't toggle twice.
        RxView.clicks(flowerView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toggleFlower();
                    }
                });

        inputEditText = findViewById(R.id.input);
        inputEditText.addTextChangedListener(this);
        inputEditText.setOnEditorActionListener(this);
        inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus, or gaining it while the callback reports input as disabled, hides
                // the keyboard and drops focus. A normal focus gain posts ClickInputEvent and
                // opens TEXT mode.
                if (!inputListener.isEnabled() || !hasFocus) {
                    Log.i("WxChatInput", "onFocusChange: 2");
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                    if (inputEditText.hasFocus()) {
                        inputEditText.clearFocus();
                    }
                } else {
                    EventBus.getDefault().post(new ClickInputEvent());
                    updateInputMode(InputMode.TEXT);
                }
            }
        });
        inputEditText.setmOnMentionInputListener(new SpEditText.OnMentionInputListener() {
            @Override
            public void onMentionInput() {
                // A mention typed in the field is reported to the callback as onCancel2.
                if (inputListener != null) inputListener.onCancel2();
            }

        });
        // Sets the starting send-button state for text the field may already hold. It runs after
        // the updateSendButton call at 549, so the button is only refreshed on the next text
        // change.
        hasText = !(inputEditText.getText().length() == 0);
        setFocusableInTouchMode(true);
        hotWordsView = findViewById(R.id.rv_hot_words);
        hotWordsView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        hotWordAdapter = new HotWordAdapter();
        hotWordsView.setAdapter(hotWordAdapter);
    }

    private void updateInputMode(InputMode inputMode) {
        //先恢复表情按钮的状态
        emoticonButton.setBackgroundResource(R.drawable.wx_emoj_icon_n);

        // Repeating the current mode does nothing more, so the callback is not notified twice.
        if (inputMode == this.inputMode) return;

        if (inputListener != null) {
            // The callback receives the new mode before the old input is hidden.
            inputListener.onInput(inputMode);
        }
        // hideCurrentInput reads the old mode, so it must run before the assignment below.
        hideCurrentInput();
        this.inputMode = inputMode;

        switch (inputMode) {
            case FLOWER:
                if (flowerInputListener != null) {
                    flowerInputListener.onFlowerToggle(true);
                }
                updateLayoutForMode(false);
                break;
            case TEXT:
                Log.i("WxChatInput", "updateView: ");
                // The keyboard is shown only if the field actually took focus.
                if (!isFlowerMode) {
                    if (inputEditText.requestFocus()) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                updateLayoutForMode(true);
                break;
            case EMOTICON:
                emoticonButton.setBackgroundResource(R.drawable.wx_emoj_icon_s);
                if (emojiconMenu != null) {
                    // Attaches the listeners the first time after each setEmojiconMenu.
                    if (!emojiconMenuNeedsInit) {
                        initEmojiconMenu();
                    }
                    emojiconMenu.setVisibility(VISIBLE);
                }
                updateLayoutForMode(false);
                break;
            case NONE:
                // Leaving all input closes the hot-word strip and resets its button image.
                hotWordsView.setVisibility(View.GONE);
                hotWordButton.setBackgroundResource(R.drawable.wx_ic_hot_input_n);
                updateLayoutForMode(false);
                break;
        }

    }

    /**
     * Text mode gives the field 15 dp of bottom padding and places the side controls at a vertical
     * bias of 0.35. Other modes use 5 dp and 0.5. The layout params are changed in place, and
     * requestLayout applies them.
     */
    private void updateLayoutForMode(boolean isTextModel) {
        if (isTextModel) {
            inputEditText.setPadding(inputEditText.getPaddingLeft(), inputEditText.getPaddingTop(), inputEditText.getPaddingRight(), DisplayUtils.dp2px(getContext(),15));
            ((ConstraintLayout.LayoutParams) emoticonLeftButton.getLayoutParams()).verticalBias = 0.35f;
            ((ConstraintLayout.LayoutParams) toolsLayout.getLayoutParams()).verticalBias = 0.35f;

        } else {
            inputEditText.setPadding(inputEditText.getPaddingLeft(), inputEditText.getPaddingTop(), inputEditText.getPaddingRight(), DisplayUtils.dp2px(getContext(),5));
            ((ConstraintLayout.LayoutParams) emoticonLeftButton.getLayoutParams()).verticalBias = 0.5f;
            ((ConstraintLayout.LayoutParams) toolsLayout.getLayoutParams()).verticalBias = 0.5f;
        }
        requestLayout();
    }

    public void insertCustomSpan(String text, String spannableText, boolean isSpantrainer) {
        inputEditText.insertCustomSpan(text, spannableText, isSpantrainer);
    }

    public void insertCustomSpanById(long id, String name) {
        inputEditText.insertSpanById(id, name);
    }

    public interface FlowerInputListener {
        void onFlowerToggle(boolean show);
    }

    public enum InputMode {
        TEXT, EMOTICON, FLOWER, NONE
    }

    /**
     * Shows the outer hotWords list as tappable words.
     */
    private class HotWordAdapter extends RecyclerView.Adapter<HotWordViewHolder> {

        @NonNull
        @Override
        public HotWordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intput_rv_item_hot_word, viewGroup, false);
            return new HotWordViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // With no words set, the strip is empty rather than throwing.
            return hotWords == null ? 0 : hotWords.size();
        }

        @Override
        public void onBindViewHolder(@NonNull HotWordViewHolder holder, int i) {
            final String word = hotWords.get(i);
            holder.textView.setText(word);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new HashMap<>();
                    params.put("content", word);
                    params.put("button", "热词内容");
                    params.put("page", "网校直播");
                    EventLogger.logEvent("nb_app_click", params);
                    // Appends the word at the end of the text, not at the cursor; the length limit
                    // still applies through onTextChanged.
                    getText().append(word);
                }
            });
        }
    }

    private class HotWordViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public HotWordViewHolder(View itemView) {
            super(itemView);
            // Each item layout must contain a text view with id tv.
            this.textView = itemView.findViewById(R.id.tv);
        }
    }
}
