// Stand-in for the haibin CalendarView library (not served by Maven Central): only the members this project calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A month grid (weeks start on Sunday, six rows) with a selected day, today and marked days. A tap
 * selects a day; paging and the scroll methods move the month and select a day in it. Each new
 * selection is reported to the listener, with isClick true only for taps.
 */
public class CalendarView extends View {
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;

    private final Map<Integer, Calendar> mSchemes = new HashMap<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mWeekBarHeight;
    private final int mRowHeight;
    private final int mAccentColor = Color.parseColor("#12A7F8");
    private OnCalendarSelectListener mListener;
    private Calendar mSelected;
    private int mShownYear;
    private int mShownMonth;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWeekBarHeight = dp(30);
        mRowHeight = dp(44);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Calendar today = today();
        mSelected = today;
        mShownYear = today.getYear();
        mShownMonth = today.getMonth();
    }

    public interface OnCalendarSelectListener {

        /**
         * A day outside the supported years was asked for.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public void addSchemeDate(Calendar calendar) {
        mSchemes.put(key(calendar.getYear(), calendar.getMonth(), calendar.getDay()), calendar);
        invalidate();
    }

    public void clearSchemeDate() {
        mSchemes.clear();
        invalidate();
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(year, month, day, false);
    }

    public void scrollToCurrent() {
        Calendar today = today();
        select(today.getYear(), today.getMonth(), today.getDay(), false);
    }

    /**
     * smoothScroll is ignored in this stub and the month changes at once, unlike the library,
     * where the flag chooses whether the paging is animated.
     */
    public void scrollToPre(boolean smoothScroll) {
        showMonth(mShownMonth == 1 ? mShownYear - 1 : mShownYear, mShownMonth == 1 ? 12 : mShownMonth - 1);
    }

    /**
     * As in scrollToPre, smoothScroll has no effect here, while the library uses it to choose
     * between an animated and an instant page change.
     */
    public void scrollToNext(boolean smoothScroll) {
        showMonth(mShownMonth == 12 ? mShownYear + 1 : mShownYear, mShownMonth == 12 ? 1 : mShownMonth + 1);
    }

    /**
     * Pages to a month and selects today there, or else its first day.
     */
    private void showMonth(int year, int month) {
        Calendar today = today();
        boolean current = today.getYear() == year && today.getMonth() == month;
        select(year, month, current ? today.getDay() : 1, false);
    }

    private void select(int year, int month, int day, boolean isClick) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        if (year < MIN_YEAR || year > MAX_YEAR) {
            if (mListener != null) {
                mListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        Calendar scheme = mSchemes.get(key(year, month, day));
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        mSelected = calendar;
        mShownYear = year;
        mShownMonth = month;
        invalidate();
        if (mListener != null) {
            mListener.onCalendarSelect(calendar, isClick);
        }
    }

    /**
     * The date in the given cell (0 to 41) of the shown month's grid, as {year, month, day}.
     */
    private int[] cellDate(int cell) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(mShownYear, mShownMonth - 1, 1);
        date.add(java.util.Calendar.DAY_OF_MONTH, cell - (date.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        return new int[]{date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                date.get(java.util.Calendar.DAY_OF_MONTH)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mWeekBarHeight + 6 * mRowHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float rowHeight = (getHeight() - mWeekBarHeight) / 6f;
        mTextPaint.setTextSize(dp(13));
        mTextPaint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], cellWidth * (i + 0.5f), mWeekBarHeight * 0.65f, mTextPaint);
        }
        Calendar today = today();
        mTextPaint.setTextSize(dp(15));
        for (int cell = 0; cell < 42; cell++) {
            int[] date = cellDate(cell);
            float cx = cellWidth * (cell % 7 + 0.5f);
            float cy = mWeekBarHeight + rowHeight * (cell / 7 + 0.5f);
            boolean selected = date[0] == mSelected.getYear() && date[1] == mSelected.getMonth()
                    && date[2] == mSelected.getDay();
            boolean isToday = date[0] == today.getYear() && date[1] == today.getMonth() && date[2] == today.getDay();
            if (selected) {
                mFillPaint.setColor(mAccentColor);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.4f, mFillPaint);
                mTextPaint.setColor(Color.WHITE);
            } else if (date[1] != mShownMonth) {
                mTextPaint.setColor(Color.parseColor("#BBBBBB"));
            } else {
                mTextPaint.setColor(isToday ? mAccentColor : Color.parseColor("#333333"));
            }
            canvas.drawText(String.valueOf(date[2]), cx, cy + dp(5), mTextPaint);
            Calendar scheme = mSchemes.get(key(date[0], date[1], date[2]));
            if (scheme != null) {
                mFillPaint.setColor(selected ? Color.WHITE : scheme.getSchemeColor());
                canvas.drawCircle(cx, cy + dp(12), dp(2), mFillPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() > mWeekBarHeight) {
            int column = Math.min(6, (int) (event.getX() * 7 / getWidth()));
            int row = Math.min(5, (int) ((event.getY() - mWeekBarHeight) * 6 / (getHeight() - mWeekBarHeight)));
            int[] date = cellDate(row * 7 + column);
            performClick();
            select(date[0], date[1], date[2], true);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar calendar = new Calendar();
        calendar.setYear(now.get(java.util.Calendar.YEAR));
        calendar.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
