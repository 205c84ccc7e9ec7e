package com.valletix.wangxiao_base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import support.namibox.util.DisplayUtils;

/**
 * 根据textview的高设置textSize的大小
 **/
public class AutoTextSizeView extends androidx.appcompat.widget.AppCompatTextView {

    public AutoTextSizeView(Context context) {
        super(context);
    }

    public AutoTextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重新计算字体大小
     */
    private void fitTextToHeight(){
        // The full view height is used with no padding, unlike the time view.
        int vH = getHeight();
        Paint paint = new Paint();
        //设置文本的画笔
        paint.setTypeface(getPaint().getTypeface());
        //当前框最大的字体值,并不代表当前textview文本大小
        int maxSize = DisplayUtils.dpToPx(getContext(),100);
        //文本当前宽度
        Rect rect = new Rect();
        //文本内容
        String text = getText().toString();
        //循环设置字体大小
        for (int i = 9; i < maxSize; i++) {
            paint.setTextSize(i);
            paint.getTextBounds(text,0,text.length(),rect);
            //获取FontMetrics
            Paint.FontMetrics m = paint.getFontMetrics();
            int h = (int)(m.bottom - m.top);
            // Sizes start at 9 px, and the size just below the first one whose line height exceeds
            // the view height is set. A zero height therefore gives 9 px.
            if(h > vH){
                setTextSize(TypedValue.COMPLEX_UNIT_PX,Math.max(9, i - 1));
                break;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This runs before super.onDraw so the frame uses the recomputed size.
        fitTextToHeight();
        super.onDraw(canvas);
    }
}
