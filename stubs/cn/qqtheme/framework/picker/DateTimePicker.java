// Stand-in for the cn.qqtheme AndroidPicker library (not served by Maven Central): only the members this project calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A bottom dialog with a month wheel and a day wheel, limited to the days from the range start to
 * the range end within the start's year. This is the month-day mode without time (modes 2 and -1)
 * that the project builds. The submit button hands the chosen month and day, two digits each, to
 * the listener; hour and minute are empty.
 */
public class DateTimePicker {
    private final Activity mActivity;
    private Dialog mDialog;
    private CharSequence mTitle = "";
    private CharSequence mSubmitText = "确定";
    private int mSubmitTextColor = Color.BLACK;
    private int mCancelTextColor = Color.BLACK;
    private int mTopBackgroundColor = Color.WHITE;
    private int mTopLineColor = Color.LTGRAY;
    private boolean mTopLineVisible = true;
    private int mTextColor = Color.BLACK;
    private int mDividerColor = Color.LTGRAY;
    private int mStartYear;
    private int mStartMonth;
    private int mStartDay;
    private int mEndYear;
    private int mEndMonth = 12;
    private int mEndDay = 31;
    private int mSelectedMonth;
    private int mSelectedDay;
    private OnMonthDayTimePickListener mListener;

    public interface OnMonthDayTimePickListener {

        void onDateTimePicked(String month, String day, String hour, String minute);
    }

    /**
     * dateMode and timeMode are ignored here: this stub always builds a month wheel and a day
     * wheel, while the library chooses its wheels from these modes.
     */
    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        mActivity = activity;
        Calendar now = Calendar.getInstance();
        mStartYear = now.get(Calendar.YEAR);
        mStartMonth = now.get(Calendar.MONTH) + 1;
        mStartDay = now.get(Calendar.DAY_OF_MONTH);
        mEndYear = mStartYear;
        mSelectedMonth = mStartMonth;
        mSelectedDay = mStartDay;
    }

    public void setTitleText(int resId) {
        mTitle = mActivity.getText(resId);
    }

    public void setSubmitText(int resId) {
        mSubmitText = mActivity.getText(resId);
    }

    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
    }

    public void setTopBackgroundColor(int color) {
        mTopBackgroundColor = color;
    }

    public void setTopLineColor(int color) {
        mTopLineColor = color;
    }

    public void setTopLineVisible(boolean visible) {
        mTopLineVisible = visible;
    }

    /**
     * The wheels draw their numbers in the selected colour; the platform wheel has no second
     * colour for the others.
     */
    public void setTextColor(int selectedColor, int normalColor) {
        mTextColor = selectedColor;
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
    }

    public void setDateRangeStart(int year, int month, int day) {
        mStartYear = year;
        mStartMonth = month;
        mStartDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        mEndYear = year;
        mEndMonth = month;
        mEndDay = day;
    }

    public void setOnDateTimePickListener(OnMonthDayTimePickListener listener) {
        mListener = listener;
    }

    public void setSelectedItem(int month, int day, int hour, int minute) {
        mSelectedMonth = month;
        mSelectedDay = day;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void show() {
        Context context = mActivity;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(mTopBackgroundColor);
        TextView cancel = topText(context, "取消", mCancelTextColor);
        TextView title = topText(context, mTitle, Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        TextView submit = topText(context, mSubmitText, mSubmitTextColor);
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submit);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        View line = new View(context);
        line.setBackgroundColor(mTopLineColor);
        line.setVisibility(mTopLineVisible ? View.VISIBLE : View.GONE);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        final Paint dividerPaint = new Paint();
        dividerPaint.setColor(mDividerColor);
        LinearLayout wheels = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                // The platform wheel shows three rows; the middle one is the choice.
                canvas.drawRect(0, getHeight() / 3f, getWidth(), getHeight() / 3f + 1, dividerPaint);
                canvas.drawRect(0, getHeight() * 2 / 3f, getWidth(), getHeight() * 2 / 3f + 1, dividerPaint);
            }
        };
        final NumberPicker monthWheel = wheel(context);
        final NumberPicker dayWheel = wheel(context);
        wheels.addView(monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(dayWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        int month = Math.max(mStartMonth, Math.min(lastMonth(), mSelectedMonth));
        setRange(monthWheel, mStartMonth, lastMonth(), month);
        setRange(dayWheel, firstDay(month), lastDay(month), mSelectedDay);
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setRange(dayWheel, firstDay(newVal), lastDay(newVal), dayWheel.getValue());
            }
        });

        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mSelectedMonth = monthWheel.getValue();
                mSelectedDay = dayWheel.getValue();
                if (mListener != null) {
                    mListener.onDateTimePicked(twoDigits(mSelectedMonth), twoDigits(mSelectedDay), "", "");
                }
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        mDialog = dialog;
        dialog.show();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int lastMonth() {
        return mEndYear > mStartYear ? 12 : mEndMonth;
    }

    private int firstDay(int month) {
        return month == mStartMonth ? mStartDay : 1;
    }

    private int lastDay(int month) {
        if (mEndYear == mStartYear && month == mEndMonth) {
            return mEndDay;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mStartYear, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static void setRange(NumberPicker wheel, int min, int max, int value) {
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = twoDigits(min + i);
        }
        // The old labels must go before a range that they may not fit.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    private NumberPicker wheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // NumberPicker has a text colour setter only from Android 10. On older versions this stub
        // draws in the platform's default colour, whereas the library's own wheel uses the set
        // colour on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(mTextColor);
        }
        return wheel;
    }

    private TextView topText(Context context, CharSequence text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }
}
