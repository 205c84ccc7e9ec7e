/*
 * Lays out `size` square cells in rows of `columns`, either left to right or, when `revert` is
 * set, starting at the right edge. Each cell can show a background image, an optional cover image
 * with text, and an optional StripeAnimator border highlight. All per-cell arrays are indexed by
 * cell position and sized by initCells, so every setter ignores positions at or beyond size.
 * onMeasure derives cellSize, the gaps and the border from the measured width. onDraw and the tap
 * handler then rebuild each cell's rectangle from those values with the same formulas, and onDraw
 * keeps invalidating while any highlight is still running.
 */
package com.valletix.wangxiao_base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalrorix.wangxiao.R;

/**
 * 按行列排列的格子视图，每个格子可显示背景图、覆盖图、文字和高亮描边动画
 */
public class HeadGridView extends View {
    /**
     * Receives the index of the tapped cell, counted in the same order the cells are drawn.
     */
    public interface OnCellClickListener {
        void onCellClick(int index);
    }

    private float                             cellSize;            //每个格子的大小，是个正方形
    private float                             hSpacePercent;       //水平方向的间隔，占格子宽度的百分比
    private float                             vSpacePercent;       //垂直方向的间隔，占格子宽度的百分比
    private float                             coverBorderPercent;  //背景图四周留出的边框宽度，占格子宽度的百分比
    private Drawable[]                        defaultDrawables;    //格子的背景图
    private boolean[]                         cellRevert;          //格子背景图是否绘制遮罩色
    private Drawable[]                        coverDrawables;      //格子的遮罩图
    private String[]                          cellTexts;           //格子上的文字
    private StripeAnimator[]                  stripes;             //格子上的高亮效果
    private Paint                             textPaint;           //文字画笔
    /**
     * onDraw recomputes this from cellSize before each text is drawn, so this start value is only
     * held until the first cell with text is drawn.
     */
    private float                             textSize = 50.0f;    //文字大小
    private String                            currentText = "";    //当前正在绘制的文字
    /**
     * One value shared by all cells: the mode from the latest setText call applies to every cell's
     * text. Modes 2 and 3 change the offsets and shrinking used in onDraw.
     */
    private int                               textMode = 1;        //文字显示模式，影响文字的位置和大小
    private int                               textColor = 0xff00b9ff;
    private int                               selectedTextColor = 0xFFFFFFFF;
    private boolean                           revert;
    private int                               columns;
    private int                               size;
    /**
     * Fallback background for any cell whose own entry in defaultDrawables is null.
     */
    private Drawable                          defaultDrawable;
    /**
     * Fallback cover for cells with no entry in coverDrawables. A cell that has a cover gets an
     * inset background and text.
     */
    private Drawable                          coverDrawable;       //覆盖图
    /**
     * Semi-transparent white that drawCell paints over a background when the cell's cellRevert
     * flag is set.
     */
    private int                               overlayColor = 0x80ffffff;
    /**
     * The same config object is handed to every StripeAnimator this view creates.
     */
    private StripeAnimator.StripeConfig       stripeConfig = new StripeAnimator.StripeConfig();
    /**
     * Computed in initCells as size divided by columns, rounded up; onMeasure uses it to derive
     * the height.
     */
    private int                               rowCount;
    /**
     * vSpace, hSpace and coverBorder are pixel values derived from cellSize in onMeasure. They
     * stay 0 until the first measure with a positive width.
     */
    private float                             vSpace;
    private float                             hSpace;
    private float                             coverBorder;
    /**
     * True for large and extra-large screen layouts; it only changes text offsets and shrinking in
     * mode 2.
     */
    private final boolean                     largeScreen;

    private OnCellClickListener               clickCallback;

    private GestureDetector                   gestureDetector;

    /**
     * Turns touch events into taps and maps the tap position back to a cell index.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture at the down event, so the detector keeps receiving
            // the stream and can report the tap on up.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (clickCallback != null) {
                for (int i = 0; i < size; i++) {
                    float cellLeft;
                    float cellRight;
                    // Mirrors onDraw's layout. With width 560, no padding, cellSize 100 and hSpace
                    // 10 in revert mode, cell 1 spans x 350 to 450.
                    if (revert) {
                        cellRight = getWidth() - getPaddingRight() - i % columns * (cellSize + hSpace);
                        cellLeft = cellRight - cellSize;
                    } else {
                        cellLeft = i % columns * (cellSize + hSpace) + getPaddingLeft();
                        cellRight = cellLeft + cellSize;
                    }
                    // Integer division gives the row. With columns 5, cell 7 is in row 1, so its
                    // top is cellSize + vSpace + paddingTop.
                    float cellTop = i / columns * (cellSize + vSpace) + getPaddingTop();
                    float cellBottom = cellTop + cellSize;
                    // The comparisons are strict, so a tap on a cell's exact edge or in a gap
                    // matches no cell. The first matching cell ends the loop.
                    if (cellLeft < e.getX() && cellRight > e.getX() && cellTop < e.getY() && cellBottom > e.getY()) {
                        //点在了第i个格子
                        clickCallback.onCellClick(i);
                        break;
                    }
                }
            }
            return true;
        }
    };

    public HeadGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadGridView);
        hSpacePercent = a.getFloat(R.styleable.HeadGridView_hv_h_space_percent, 0.1f);
        //垂直方向的间隔，默认跟水平间隔一样
        vSpacePercent = a.getFloat(R.styleable.HeadGridView_hv_v_space_percent, hSpacePercent);
        coverBorderPercent = a.getFloat(R.styleable.HeadGridView_hv_cover_border_percent, 0.05f);
        columns = a.getInteger(R.styleable.HeadGridView_hv_colums, 5);
        // size defaults to columns, giving one full row when only the column count is set.
        size =  a.getInteger(R.styleable.HeadGridView_hv_size, columns);
        revert = a.getBoolean(R.styleable.HeadGridView_hv_revert, false);
        int defaultRes = a.getResourceId(R.styleable.HeadGridView_hv_default_res, 0);
        int coverRes = a.getResourceId(R.styleable.HeadGridView_hv_cover_res, 0);
        a.recycle();

        // A resource id of 0 means the attribute was not set, so the shared fallback stays null.
        if (defaultRes != 0) {
            defaultDrawable = context.getResources().getDrawable(defaultRes);
        }
        if (coverRes != 0) {
            coverDrawable = context.getResources().getDrawable(coverRes);
        }
        // Keeps only the screen size bits; large and extra-large are the values at or above
        // SCREENLAYOUT_SIZE_LARGE.
        int sizeLevel = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        largeScreen = sizeLevel >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // Must run after columns and size are read, because rowCount and the array lengths depend
        // on both.
        initCells();
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    public int getSize() {
        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set when any highlight is still running, to request one more frame after the loop.
        boolean needInvalidate = false;
        for (int i = 0; i < size; i++) {
            float cellLeft;
            float cellRight;
            if (revert) {
                // Reverse layout counts columns from the right padding, so cell 0's right side
                // touches it.
                cellLeft = getWidth() - getPaddingRight() - (i % columns) * (cellSize + hSpace) - cellSize;
                cellRight = cellLeft + cellSize;
            } else {
                cellLeft = i % columns * (cellSize + hSpace) + getPaddingLeft();
                cellRight = cellLeft + cellSize;
            }
            float cellTop = i / columns * (cellSize + vSpace) + getPaddingTop();
            float cellBottom = cellTop + cellSize;

            // A cell's own drawable wins; the view-wide one is used only when the cell's entry is
            // null.
            Drawable defaultD = defaultDrawables[i] != null ? defaultDrawables[i] : defaultDrawable;
            Drawable coverD = coverDrawables[i] != null ? coverDrawables[i] : coverDrawable;
            // A cell with a cover is drawn as an inset background, then the cover over the whole
            // cell, then the text. A cell with only a background fills the cell and gets no text.
            if (coverD != null) {
                if (defaultD != null) {
                    drawCell(canvas, defaultD, cellRevert[i], cellLeft, cellTop, cellRight, cellBottom, true);
                }
                coverD.setBounds((int) cellLeft, (int) cellTop, (int) cellRight, (int) cellBottom);
                coverD.draw(canvas);
                // A cell holding a highlight object, whether running or finished, gets
                // selectedTextColor.
                if (stripes[i] != null) {
                    textPaint.setColor(selectedTextColor);
                } else {
                    textPaint.setColor(textColor);
                }
                currentText = cellTexts[i];
                if (!TextUtils.isEmpty(currentText)) {
                    // Text scales with the cell. A cell of 100 gives a size of about 29.4, centred
                    // 23 pixels in from the cell's right edge.
                    textSize = cellSize / 3.4f;
                    textPaint.setTextSize(textSize);
                    float textX = cellRight - cellSize * 0.23f;
                    // Mode 2 lifts the baseline by 10% of the cell instead of 8%.
                    float textY = cellBottom - (textMode == 2 ? cellSize * 0.1f : cellSize * 0.08f);
                    // One-character text moves slightly further left.
                    if (currentText.length() == 1) {
                        textX = cellRight - cellSize * 0.245f;
                    } else if (currentText.length() == 3) {
                        textY = cellBottom - (textMode == 2 && largeScreen ? cellSize * 0.11f : cellSize * 0.1f);
                        if (textMode == 3) {
                            textX = cellRight - cellSize * 0.23f;
                            textPaint.setTextSize(textSize - 3.5f);
                        } else {
                            textX = cellRight - cellSize * 0.225f;
                            textPaint.setTextSize(textSize - (textMode == 2 ? (largeScreen ? 5 : 3) : 9));
                        }
                    } else if (TextUtils.equals("挂机", currentText)) {
                        //不做特殊处理
                    }
                    canvas.drawText(currentText, textX, textY, textPaint);
                }
            } else if (defaultD != null) {
                // Without a cover, the background fills the cell edge to edge with no inset.
                drawCell(canvas, defaultD, cellRevert[i], cellLeft, cellTop, cellRight, cellBottom, false);
            }

            //绘制每个格子的高亮
            StripeAnimator stripe = stripes[i];
            if (stripe != null) {
                // The line width follows the cover border and the strip length equals one cell
                // side. These setters reset the animation only when the value changes, for example
                // after a remeasure.
                stripe.setWidth(coverBorder);
                stripe.setLength(cellSize);
                stripe.draw(canvas, cellLeft, cellTop, cellSize, cellSize);
                if (stripe.isRunning()) {
                    needInvalidate = true;
                }
            }

        }
        // Repeats each frame until every highlight has finished its fade.
        if (needInvalidate) {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is used, whatever its mode, and the height is derived
        // from it.
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewWidth = desiredWidth - getPaddingLeft() - getPaddingRight();
        if (viewWidth > 0) {
            // The width holds columns cells plus columns-1 gaps of hSpacePercent cells each. For
            // example, 540 / (5 + 4 × 0.1) = 100 per cell, with gaps of 10.
            cellSize = viewWidth / (columns + (columns - 1) * hSpacePercent);
            // A percentage of 0 or below leaves the gap at its previous value, initially 0.
            if (hSpacePercent > 0) {
                hSpace = cellSize * hSpacePercent;
            }
            if (vSpacePercent > 0) {
                vSpace = cellSize * vSpacePercent;
            }
            // With rowCount 2 this gives 2 × 100 + 10 = 210, plus the vertical padding.
            int desiredHeight = (int) (rowCount * cellSize + (rowCount - 1) * vSpace + getPaddingTop() + getPaddingBottom());
            // With the default 0.05, a 100-pixel cell has a 5-pixel border, which is used for the
            // background inset and the highlight width.
            coverBorder = cellSize * coverBorderPercent;
            setMeasuredDimension(desiredWidth, desiredHeight);

        } else {
            // A width of zero or less after padding falls back to the default measurement and
            // leaves cellSize unchanged.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector consumes, including every down event because onDown returns true,
        // skip the default View handling.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setClickCallback(OnCellClickListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setColumns(int columns) {
        this.columns = columns;
        postInvalidate();
    }

    public void setRevert(boolean revert) {
        this.revert = revert;
        postInvalidate();
    }

    /**
     * Rebuilds every per-cell array, dropping all images, texts and highlights. It requests layout
     * because rowCount, and so the height, can change.
     */
    public void setSize(int size) {
        this.size = size;
        initCells();
        requestLayout();
    }

    private void initCells() {
        // Ceiling division: size 7 with columns 5 gives 6/5 + 1 = 2 rows, and size 5 gives 1.
        rowCount = (size - 1) / columns + 1;
        defaultDrawables = new Drawable[size];
        cellRevert = new boolean[size];
        coverDrawables = new Drawable[size];
        cellTexts = new String[size];
        stripes = new StripeAnimator[size];
        textPaint = new Paint();
        textPaint.setTextSize(10);
        textPaint.setAntiAlias(true);
        // Centre alignment makes the x passed to drawText the middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDefaultResource(int position, int res) {
        // A resource id of 0 clears the cell's own background, so the view-wide fallback shows
        // again.
        setDefaultDrawable(position, res == 0 ? null : getContext().getResources().getDrawable(res));
    }

    public void setDefaultDrawable(int position, Drawable drawable) {
        // Passes false for the overlay flag, so no overlay colour is painted.
        setDefaultDrawable(position, drawable, false);
    }

    public void startStripe(int position) {
        if (position >= size) {
            return;
        }
        // Creates the animator on first use. Later calls reset it, so the flow restarts from
        // offset 0 at full opacity.
        if (stripes[position] == null) {
            stripes[position] = new StripeAnimator(stripeConfig);
        } else {
            stripes[position].reset();
        }

        // postInvalidate can be called from any thread; after this, the redraw keeps itself going
        // while the highlight runs.
        postInvalidate();
    }

    public void setText(int position, int mode, String text) {
        if (position >= size) {
            return;
        }
        this.textMode = mode;
        cellTexts[position] = text;
        postInvalidate();
    }

    public void clearAll() {
        // Clears images, overlay flags and highlights of every cell; cellTexts keeps its entries.
        for (int i = 0; i < size; i++) {
            defaultDrawables[i] = null;
            coverDrawables[i] = null;
            cellRevert[i] = false;
            stripes[i] = null;
        }
        postInvalidate();
    }

    /**
     * 绘制到cellLeft, cellTop, cellRight, cellBottom 区域内，图片按比例铺满并裁剪。
     * 如果设置了isCover，将为图片绘制遮罩色；如果设置了isTransparent，四周留出遮罩边框的宽度
     */
    private void drawCell(Canvas canvas, Drawable d, boolean isCover, float cellLeft, float cellTop, float cellRight, float cellBottom,
            boolean isTransparent) {
        // Scales the image so its shorter side spans the cell and the longer side spills over
        // evenly, then clips to the cell. For a 100x200 image in a 100-pixel cell, the ratio is 2
        // and valueChange is 50, so the bounds run 50 above and 50 below the cell.
        float ratio;
        int width = d.getIntrinsicWidth();
        int height = d.getIntrinsicHeight();
        float border = 0;
        int left;
        int right;
        int top;
        int bottom;
        int clipLeft;
        int clipRight;
        int clipTop;
        int clipBottom;
        // With isTransparent, both the clip and the base bounds shrink by coverBorder on every
        // side, leaving a frame where the cover shows through.
        if (isTransparent) {
            border = coverBorder;
            left = (int) (cellLeft + border);
            top = (int) (cellTop + border);
            right = (int) (cellRight - border);
            bottom = (int) (cellBottom - border);
            clipLeft = left;
            clipRight = right;
            clipTop = top;
            clipBottom = bottom;
        } else {
            left = (int) cellLeft;
            top = (int) cellTop;
            right = (int) cellRight;
            bottom = (int) cellBottom;
            clipLeft = left;
            clipRight = right;
            clipTop = top;
            clipBottom = bottom;
        }
        // Equal intrinsic sizes, including -1 from drawables with no intrinsic size, give ratio 1
        // and bounds equal to the cell.
        if (width <= height) {
            ratio = height * 1.0f / width;
            float valueChange = (ratio - 1) * cellSize / 2f;
            top = (int) (cellTop - valueChange + border);
            bottom = (int) (cellBottom + valueChange - border);

        } else {
            ratio = width * 1.0f / height;
            float valueChange = (ratio - 1) * cellSize / 2f;
            left = (int) (cellLeft - valueChange + border);
            right = (int) (cellRight + valueChange - border);
        }
        d.setBounds(left, top, right, bottom);
        // save and restore keep the clip and the overlay colour confined to this cell.
        canvas.save();
        canvas.clipRect(clipLeft, clipTop, clipRight, clipBottom);

        if (d instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) d).getBitmap();
            // A recycled bitmap is skipped, leaving that area empty.
            if (bmp != null && !bmp.isRecycled()) {
                d.draw(canvas);
            }
        } else {
            d.draw(canvas);
        }
        if (isCover) {
            // drawColor fills only the current clip, which is the cell's image area.
            canvas.drawColor(overlayColor);
        }
        canvas.restore();
    }

    public void setDefaultDrawable(int position, Drawable drawable, boolean isTransparent) {
        if (position >= size) {
            return;
        }
        // Skips the redraw when the same drawable, or a BitmapDrawable wrapping the same Bitmap,
        // is set again with the same flag.
        if (defaultDrawables[position] == drawable && cellRevert[position] == isTransparent) {
            return;
        }
        if (drawable instanceof BitmapDrawable && defaultDrawables[position] instanceof BitmapDrawable) {
            Bitmap newBitmap = ((BitmapDrawable) drawable).getBitmap();
            Bitmap oldBitmap = ((BitmapDrawable) defaultDrawables[position]).getBitmap();
            if (newBitmap == oldBitmap && cellRevert[position] == isTransparent) {
                return;
            }
        }
        defaultDrawables[position] = drawable;
        // This flag is later passed to drawCell as isCover and decides whether overlayColor is
        // painted.
        cellRevert[position] = isTransparent;
        postInvalidate();
    }

    public void setCoverDrawable(int position, Drawable drawable) {
        if (position >= size) {
            return;
        }

        // Same shortcut as setDefaultDrawable: an identical drawable, or one wrapping the same
        // Bitmap, causes no redraw.
        if (coverDrawables[position] == drawable) {
            return;
        }

        if (drawable instanceof BitmapDrawable && coverDrawables[position] instanceof BitmapDrawable) {
            Bitmap newBitmap = ((BitmapDrawable) drawable).getBitmap();
            Bitmap oldBitmap = ((BitmapDrawable) coverDrawables[position]).getBitmap();
            if (newBitmap == oldBitmap) {
                return;
            }
        }

        coverDrawables[position] = drawable;
        postInvalidate();
    }

    public void setCoverResource(int position, int res) {
        // A resource id of 0 clears the cell's own cover, so the shared coverDrawable is used if
        // there is one.
        setCoverDrawable(position, res == 0 ? null : getContext().getResources().getDrawable(res));
    }

    public void clearStripe(int pos) {
        if (pos >= size) {
            return;
        }
        // Dropping the animator removes the highlight at once and returns the text to textColor.
        stripes[pos] = null;
        postInvalidate();
    }
}
