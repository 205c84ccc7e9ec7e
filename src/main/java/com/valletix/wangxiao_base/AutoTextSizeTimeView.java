/*
 * Text view that resizes its text on every draw so that the font's line height just exceeds 72% of
 * the view height. It also sets a bottom padding of 5% of that target before drawing.
 */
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
 * 时间textView
 **/
public class AutoTextSizeTimeView extends androidx.appcompat.widget.AppCompatTextView {

    public AutoTextSizeTimeView(Context context) {
        super(context);
    }

    public AutoTextSizeTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重新计算字体大小
     */
    private void fitTextToHeight(){
        final float ratio = 0.72f;
        final double md = 0.05;
        // With a height of 100 px, vH is 72 and the bottom padding is (int)(72*0.05) = 3 px.
        int vH = (int)(getHeight()*ratio);
        setPadding(0,0,0,(int)(vH*md));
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
            // The height comes from the font's top and bottom metrics, so it does not depend on
            // which characters the text holds.
            int h = (int)(m.bottom - m.top);
            if(h > vH){
                setTextSize(TypedValue.COMPLEX_UNIT_PX,i);
                break;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fitting runs before super.onDraw so this draw uses the newly chosen size.
        fitTextToHeight();
        super.onDraw(canvas);
    }
}
