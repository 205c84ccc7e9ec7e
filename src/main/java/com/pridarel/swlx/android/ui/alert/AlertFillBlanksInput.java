/*
 * Shows a bottom-docked letter keyboard in a dialog, with 26 letter keys, a shift key and a
 * backspace key, and reports each key tap to the IOnClick set through setOnClick. Letter taps call
 * onPositive with the text the key shows at that moment, and backspace calls onNegative with an
 * empty string. The one piece of shared state is isLowercase: the shift listener flips it, and
 * switchLowercase rewrites every key label and the shift icon to match. Because letter handlers
 * read the label at tap time, the case of the sent letter follows the shift state. onResume pins
 * the window to the bottom edge at full width without dimming the screen behind it.
 */
package com.pridarel.swlx.android.ui.alert;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.BaseDialogFragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.databinding.AlertFillBlanksInputBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSecindSingleClickListener;

/**
 * @description 弹出下方的输入
 */
public class AlertFillBlanksInput extends BaseDialogFragment<AlertFillBlanksInputBinding> {

    /**
     * 是否是小写
     */
    private boolean isLowercase = true;



    /**
     * Left empty: dismissal needs no cleanup here, and iOnClick is not cleared, so the same
     * instance keeps its callback if shown again.
     */
    @Override
    protected void dismissEvent() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alert_fill_blanks_input;
    }

    @Override
    protected void initView() {
        // Resets to lowercase on every initView run, so the keyboard opens lowercase whatever the
        // shift state was before; switchLowercase must follow so the labels and icon agree with
        // the flag.
        isLowercase = true;
        switchLowercase();
    }

    /**
     * Receiver of key output; while it is null every tap, including backspace, is silently
     * ignored.
     */
    private IOnClick iOnClick;

    /**
     * Returns this so the callback can be set in the same expression that creates the dialog, e.g.
     * new AlertFillBlanksInput().setOnClick(cb).
     */
    public AlertFillBlanksInput setOnClick(IOnClick iOnClick) {
        this.iOnClick = iOnClick;
        return this;
    }

    @Override
    protected boolean isBottomDialog() {
        // True asks BaseDialogFragment for its bottom-dialog handling; onResume separately sets
        // bottom gravity on the window.
        return true;
    }

    @Override
    protected void initListener() {

        /**
         * 切换大小写
         */
        mViewDataBinding.ivShift.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Flip first, then redraw: from true, one tap gives false and labels "A" to "Z"; a
                // second tap returns to "a" to "z".
                isLowercase = !isLowercase;
                switchLowercase();
            }
        });

        /**
         * 退格
         */
        mViewDataBinding.ivBackspace.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Backspace sends no character, only an empty string through onNegative, so
                // deciding what to delete is left entirely to the receiver.
                if (iOnClick != null) {
                    iOnClick.onNegative("");
                }
            }
        });

        /**
         * q
         */
        mViewDataBinding.tvLetterQ.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Reads the label instead of a fixed "q" so the sent letter follows the shift
                // state: "q" while lowercase, "Q" after one shift tap.
                String letter = mViewDataBinding.tvLetterQ.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * w
         */
        mViewDataBinding.tvLetterW.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Same label-driven pattern as the Q key; every letter key below repeats it with
                // its own TextView, so a new key needs both a listener here and a setText line in
                // switchLowercase.
                String letter = mViewDataBinding.tvLetterW.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * e
         */
        mViewDataBinding.tvLetterE.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterE.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * r
         */
        mViewDataBinding.tvLetterR.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterR.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * t
         */
        mViewDataBinding.tvLetterT.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterT.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * y
         */
        mViewDataBinding.tvLetterY.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterY.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * u
         */
        mViewDataBinding.tvLetterU.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterU.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * i
         */
        mViewDataBinding.tvLetterI.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterI.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * o
         */
        mViewDataBinding.tvLetterO.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterO.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * p
         */
        mViewDataBinding.tvLetterP.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Last key of the top row (q to p, 10 keys); the home row a to l (9 keys) follows.
                String letter = mViewDataBinding.tvLetterP.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * a
         */
        mViewDataBinding.tvLetterA.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The label is fetched again on every tap, so a shift change between two taps is
                // picked up without re-registering the listener.
                String letter = mViewDataBinding.tvLetterA.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * s
         */
        mViewDataBinding.tvLetterS.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterS.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * d
         */
        mViewDataBinding.tvLetterD.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterD.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * f
         */
        mViewDataBinding.tvLetterF.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterF.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * g
         */
        mViewDataBinding.tvLetterG.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterG.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * h
         */
        mViewDataBinding.tvLetterH.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterH.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * j
         */
        mViewDataBinding.tvLetterJ.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterJ.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * k
         */
        mViewDataBinding.tvLetterK.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterK.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * l
         */
        mViewDataBinding.tvLetterL.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterL.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * z
         */
        mViewDataBinding.tvLetterZ.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // First key of the bottom row z to m (7 keys), giving 10 + 9 + 7 = 26 letter keys
                // in total.
                String letter = mViewDataBinding.tvLetterZ.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * x
         */
        mViewDataBinding.tvLetterX.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterX.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * c
         */
        mViewDataBinding.tvLetterC.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterC.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * v
         */
        mViewDataBinding.tvLetterV.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterV.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * b
         */
        mViewDataBinding.tvLetterB.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterB.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * n
         */
        mViewDataBinding.tvLetterN.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewDataBinding.tvLetterN.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

        /**
         * m
         */
        mViewDataBinding.tvLetterM.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Last letter listener; with no listener set, a tap on this key, like any other,
                // sends nothing.
                String letter = mViewDataBinding.tvLetterM.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onPositive(letter);
                }
            }
        });

    }

    /**
     * Derives the shift icon and all 26 labels from isLowercase; since the labels are the only
     * source of the text sent on tap, a key left out here would keep its old case and send it.
     */
    private void switchLowercase(){
        // Normal icon while lowercase, pressed icon while uppercase, so the shift key shows the
        // caps state.
        mViewDataBinding.ivShift.setImageResource(isLowercase ? R.mipmap.icon_shift_normal : R.mipmap.icon_shift_press);
        mViewDataBinding.tvLetterA.setText(isLowercase ? "a" : "A");
        mViewDataBinding.tvLetterB.setText(isLowercase ? "b" : "B");
        mViewDataBinding.tvLetterC.setText(isLowercase ? "c" : "C");
        mViewDataBinding.tvLetterD.setText(isLowercase ? "d" : "D");
        mViewDataBinding.tvLetterE.setText(isLowercase ? "e" : "E");
        mViewDataBinding.tvLetterF.setText(isLowercase ? "f" : "F");
        mViewDataBinding.tvLetterG.setText(isLowercase ? "g" : "G");
        mViewDataBinding.tvLetterH.setText(isLowercase ? "h" : "H");
        mViewDataBinding.tvLetterI.setText(isLowercase ? "i" : "I");
        mViewDataBinding.tvLetterJ.setText(isLowercase ? "j" : "J");
        mViewDataBinding.tvLetterK.setText(isLowercase ? "k" : "K");
        mViewDataBinding.tvLetterL.setText(isLowercase ? "l" : "L");
        mViewDataBinding.tvLetterM.setText(isLowercase ? "m" : "M");
        mViewDataBinding.tvLetterN.setText(isLowercase ? "n" : "N");
        mViewDataBinding.tvLetterO.setText(isLowercase ? "o" : "O");
        mViewDataBinding.tvLetterP.setText(isLowercase ? "p" : "P");
        mViewDataBinding.tvLetterQ.setText(isLowercase ? "q" : "Q");
        mViewDataBinding.tvLetterR.setText(isLowercase ? "r" : "R");
        mViewDataBinding.tvLetterS.setText(isLowercase ? "s" : "S");
        mViewDataBinding.tvLetterT.setText(isLowercase ? "t" : "T");
        mViewDataBinding.tvLetterU.setText(isLowercase ? "u" : "U");
        mViewDataBinding.tvLetterV.setText(isLowercase ? "v" : "V");
        mViewDataBinding.tvLetterW.setText(isLowercase ? "w" : "W");
        mViewDataBinding.tvLetterX.setText(isLowercase ? "x" : "X");
        mViewDataBinding.tvLetterY.setText(isLowercase ? "y" : "Y");
        mViewDataBinding.tvLetterZ.setText(isLowercase ? "z" : "Z");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is configured in onResume, so these settings are applied again each time the
        // dialog resumes.
        Dialog dialog = getDialog();
        dialog.setCancelable(true); //是否可取消
        dialog.setCanceledOnTouchOutside(true);  //点击空白是否消失
        /**
         * dialog的显示位置和大小
         */
        Window window = dialog.getWindow();
        // Edits the window's current attributes so that fields not changed below keep their
        // values.
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;//对齐方式 底部
        // 0.0 means the screen behind the keyboard is not darkened at all and stays fully visible
        // while typing.
        windowParams.dimAmount = 0.0f;  //背景灰色度
        // Full width lets the key rows span the screen; height wraps to the height of the keyboard
        // layout.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Writing the params back makes the gravity, dim and size changes take effect on the
        // window.
        window.setAttributes(windowParams);
    }



}
