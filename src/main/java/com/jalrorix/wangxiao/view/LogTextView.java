/*
 * A text view whose three constructors each call a shared init step; that step is empty, so it
 * behaves exactly as the base text view.
 */
package com.jalrorix.wangxiao.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LogTextView extends AppCompatTextView {
    public LogTextView(Context context) {
        super(context);
        init();
    }

    public LogTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LogTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
    }
}
