/*
 * Renders one line of text as a vector path, optionally outlined, scaled to fill the view while
 * keeping the text's aspect ratio. init reads the attributes, then builds the glyph path and its
 * natural width and height. onMeasure derives a free dimension from that ratio, and onDraw scales
 * the canvas to fit and places the text by gravity. Changing the text or its size rebuilds the
 * path and requests layout; colour and stroke changes need only a redraw, because onDraw reapplies
 * them to the paint on each draw.
 */
package support.jalrorix.interact.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.jalrorix.wangxiao.R;

/**
 * 描边字体
 */
public class LabelView extends View {
    private static final boolean debug = false;
    /**
     * Serves both the outline pass and the fill pass; onDraw sets its colour, width and style
     * before each pass.
     */
    private final Paint mPaint = new Paint();
    /**
     * Used only to build and measure the glyph path, never to draw.
     */
    private final Paint mTextPaint = new Paint();
    private int mStrokeColor;
    private float mStrokeWidth;
    private int mTextColor;
    private float mTextSize;
    private String mText;
    /**
     * Natural text size in pixels, set by initTextPath; onMeasure and onDraw divide by these
     * values.
     */
    private float mTextWidth;
    private float mTextHeight;
    boolean mIsBold;
    private Path path = new Path();
    private Path path2 = new Path();
    private int gravity = Gravity.CENTER;

    public LabelView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /** 初始化
     * @param context 上下文
     * @param attrs xml属性
     * @param defStyle 样式
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray array = context.obtainStyledAttributes(
                attrs, R.styleable.LabelView, defStyle, 0);
        mStrokeColor = array.getColor(
                R.styleable.LabelView_lb_strokeColor,
                Color.BLACK);
        mStrokeWidth = array.getDimension(
                R.styleable.LabelView_lb_strokeWidth,
                0f);
        mTextSize = array.getDimension(R.styleable.LabelView_android_textSize, 16f);
        mTextColor = array.getColor(R.styleable.LabelView_android_textColor, Color.WHITE);
        // onDraw matches only Gravity.START and Gravity.END exactly; any other value centres the
        // text.
        gravity = array.getInt(R.styleable.LabelView_android_gravity, Gravity.CENTER);
        mText = array.getString(R.styleable.LabelView_android_text);
        mIsBold = array.getBoolean(R.styleable.LabelView_lb_is_bold, false);
        array.recycle();

        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        if (mIsBold) {
            // 文字路径由 mTextPaint 生成，粗体需设置在它上面
            mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }

        mPaint.setAntiAlias(true);
        mPaint.setColor(mStrokeColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        initTextPath();
    }

    private void initTextPath() {
        path.reset();
        path2.reset();
        if (!TextUtils.isEmpty(mText)) {
            // In the layout editor no path is built and the sizes stay unset, and onDraw paints a
            // red placeholder instead.
            if (!isInEditMode()) {
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                // Putting the baseline at |ascent| places the glyph tops at y=0, so the path fits
                // the box 0..mTextWidth by 0..mTextHeight.
                mTextPaint.getTextPath(mText, 0, mText.length(), 0, Math.abs(fm.ascent), path);
                path.close();

                mTextWidth = mTextPaint.measureText(mText);
                mTextHeight = Math.abs(fm.ascent) + fm.descent;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            canvas.drawColor(Color.RED);
            return;
        }
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        // The aspect ratios decide which side fills. For a 200x50 view (ratio 4) and 300x60 text
        // (ratio 5), the width fills: h=40, the centred offset is 5 and both scales are 2/3.
        float viewRatio = getWidth() * 1.0f / getHeight();
        float textRatio = mTextWidth * 1.0f / mTextHeight;
        canvas.save();
        if (textRatio > viewRatio) {
            float w = getWidth();
            float h = w * 1.0f / textRatio;
            float translateY = 0;
            if (gravity == Gravity.START) {
                translateY = 0;
            } else if (gravity == Gravity.END) {
                translateY = getHeight() - h;
            } else {
                translateY = (getHeight() - h) / 2;
            }
            canvas.translate(0, translateY);
            canvas.scale(getWidth() / mTextWidth, h / mTextHeight, 0, 0);
        } else {
            // Here the text is relatively taller than the view, so it fills the height and shifts
            // horizontally by gravity.
            float h = getHeight() * 1.0f;
            float w = h * textRatio;
            float translateX = 0;
            if (gravity == Gravity.START) {
                translateX = 0;
            } else if (gravity == Gravity.END) {
                translateX = getWidth() - w;
            } else {
                translateX = (getWidth() - w) / 2;
            }
            canvas.translate(translateX, 0);
            canvas.scale(w / mTextWidth, getHeight() / mTextHeight, 0, 0);
        }

        // The outline is drawn before the fill, so the fill covers the inner half of the stroke;
        // the canvas scale also scales the stroke width.
        if (mStrokeWidth > 0) {
            mPaint.setColor(mStrokeColor);
            mPaint.setStrokeWidth(mStrokeWidth);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, mPaint);
        }
        mPaint.setColor(mTextColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, mPaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Width is fixed and height free, so height comes from the text ratio: width 300 with
        // 150x30 text gives 60. A zero text width gives height 0.
        if (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, mTextWidth > 0 ? (int) (widthSize * mTextHeight / mTextWidth) : 0);
        } else if (heightMode == MeasureSpec.EXACTLY && widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mTextHeight > 0 ? (int) (heightSize * mTextWidth / mTextHeight) : 0, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.AT_MOST) {
            if (mTextWidth > widthSize) {
                setMeasuredDimension(widthSize, (int) (widthSize * mTextHeight / mTextWidth));
            } else if (mTextHeight > heightSize) {
                setMeasuredDimension((int) (heightSize * mTextWidth / mTextHeight), heightSize);
            } else {
                setMeasuredDimension((int) mTextWidth, (int) mTextHeight);
            }
        } else {
            // The remaining mode pairs take the spec sizes as given.
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    /**
     * The value is only stored; onDraw applies it to the paint on the next draw.
     */
    public void setStrokeColor(int color) {
        mStrokeColor = color;
        postInvalidate();
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
        postInvalidate();
    }

    /**
     * A new string changes the natural size, so the path is rebuilt and layout is requested before
     * the redraw.
     */
    public void setText(String text) {
        mText = text;
        initTextPath();
        requestLayout();
        postInvalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        postInvalidate();
    }

    /**
     * The value goes straight to Paint.setTextSize, which takes pixels.
     */
    public void setTextSize(float sp) {
        mTextSize = sp;
        mTextPaint.setTextSize(mTextSize);
        initTextPath();
        requestLayout();
    }

}
