/*
 * Base class for activities that wires shared behaviour into the lifecycle. onCreate plays a
 * manufacturer-specific open animation, initializes startup display metrics, registers on the
 * default EventBus so that an ExitEvent finishes the activity, and applies theme colors. onDestroy
 * unregisters and then calls the registered destroy listeners. onStart and onStop keep the stopped
 * flag, which showToast reads to pick a context. setStatusBarDarkMode routes status-bar icon
 * darkness either to a reflective vendor window call or to system UI visibility flags, and the
 * rest wraps dialog, loading, orientation and vibration helpers.
 */
package app.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalrorix.wangxiao.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.annotation.DisableHuaweiTransition;
import support.namibox.commonlib.dialog.DialogUtil;
import support.namibox.commonlib.event.ExitEvent;
import support.jalrorix.tools.AppStartup;
import support.jalrorix.tools.Unsupported;
import support.namibox.util.DisplayUtils;

public abstract class BaseActivity2 extends AppCompatActivity {

    /**
     * Called in registration order at the end of onDestroy. A listener added twice runs twice, and
     * remove drops only its first occurrence, since this is a plain ArrayList.
     */
    private List<OnDestroyListener> destroyListeners = new ArrayList<>();
    /**
     * Holds at most one loading dialog: showLoading dismisses the current one before storing the
     * new one, and dismissLoading nulls it.
     */
    private DialogUtil.LoadingDialog loadingDialog;
    /**
     * False until the first onStart; true from onStop until the next onStart.
     */
    public boolean stopped;
    protected int toolbarColor;
    public Unsupported activityHelper;

    /**
     * On API 23+ this flips only the light-status-bar bit and keeps every other visibility bit.
     * For example, with light=true, 0x0 becomes 0x2000. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
     * so the window draws the bar background that the light flag styles. Below API 23 it does
     * nothing.
     */
    private void setLightStatusBarFlag(boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = getWindow().getDecorView();
            if (decor != null) {
                int ui = decor.getSystemUiVisibility();
                if (light) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    // AND with the complement clears just this bit, leaving fullscreen or layout
                    // flags set by subclasses untouched.
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decor.setSystemUiVisibility(ui);
            }
        }
    }

    /**
     * Same bit toggle as setLightStatusBarFlag on API 23+, but it reads and writes the decor view
     * without a null check and also runs below API 23 with its own branches.
     */
    private void setLightStatusBarCompat(boolean light) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        //兼容状态栏图标及字体颜色
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        //6.0之后直接使用android系统的方法设置状态栏图文为亮色或暗色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (light) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (light) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                } else {
                    systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
        }
        // Written back on every API level; when no branch changed the value, this rewrites the
        // same bits.
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

    /**
     * 是否 MIUI 系统的版本不低于 V5
     */
    private boolean isMiuiVersionAtLeast5() {
        // Returns true only when the property parses as an integer of at least 5. For example, "7"
        // gives true and "4" gives false; an empty or non-numeric value falls through to false.
        String miuiVersionCode = DisplayUtils.getSystemProperty("ro.miui.ui.version.code");

        if (!TextUtils.isEmpty(miuiVersionCode)) {
            try {
                int miuiVersionCodeInt = Integer.parseInt(miuiVersionCode);
                return miuiVersionCodeInt >= 5;
            } catch (Exception ignore) {
            }
        }
        return false;
    }

    /**
     * Subclasses carrying the transition-disabling annotation skip the custom animations in both
     * onCreate and finish.
     */
    private boolean shouldUseHuaweiTransition() {
        return getClass().getAnnotation(DisableHuaweiTransition.class) == null;
    }

    /**
     * Listeners are held until removed; this list does not clear them after onDestroy.
     */
    public void addDestroyListener(OnDestroyListener listener) {
        this.destroyListeners.add(listener);
    }

    public void removeDestroyListener(OnDestroyListener listener) {
        this.destroyListeners.remove(listener);
    }

    /**
     * The dark-mode bit is read by reflection and passed to setExtraFlags(value, mask) with the
     * bit as mask, so only that bit changes: true sets it and false clears it. Any reflective
     * failure, such as a missing class, field or method, is caught and yields false. True means
     * the vendor call went through.
     */
    public boolean setMiuiStatusBarDarkMode(boolean darkmode) {
        Class clazz = getWindow().getClass();
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            // On newer vendor versions with API 23+, the standard light flag is also set so both
            // mechanisms show the same icon color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isMiuiVersionAtLeast5()) {
                setLightStatusBarFlag(darkmode);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * EventBus delivers this on the main thread to every registered instance, so one posted
     * ExitEvent finishes each activity of this kind between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(ExitEvent event) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The close animation is overridden right after super.finish() so that it replaces the
        // default exit transition; the manufacturer match ignores case.
        if (shouldUseHuaweiTransition() && Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
        }
    }

    public boolean isPortrait() {
        return (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public Resources getResources() {
        // Each call resets fontScale to 1.0 so that sp-sized text ignores the system font size.
        // For example, a fontScale of 1.3 is forced to 1.0 and pushed through updateConfiguration.
        // It also reruns startup initialization whenever the application is attached; the null
        // guard covers calls made before attach.
        Resources resources = super.getResources();
        if (getApplication()!=null) {
            AppStartup.init(getApplication(), getApplication().getResources().getDisplayMetrics(), resources.getDisplayMetrics(), DisplayUtils.isMainProcess(getApplication()));
        }
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null && configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    public boolean isStopped() {
        return stopped;
    }

    protected void lockPortrait() {
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void applyThemeColors() {
        DisplayUtils.setStatusBarColor(this, R.color.theme_color);
        toolbarColor = ContextCompat.getColor(this, R.color.toolbar_color);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !DisplayUtils.isMiui()) {
            ContextCompat.getColor(this, R.color.statusbar_color);
        }
        ContextCompat.getColor(this, R.color.toolbar_content_color);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the open animation is chosen for this launch.
        if (shouldUseHuaweiTransition() && Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        }
        // Startup metrics are set before super.onCreate inflates anything; getApplication is
        // non-null here because the activity is already attached.
        AppStartup.init(getApplication(), getApplication().getResources().getDisplayMetrics(), getResources().getDisplayMetrics(), DisplayUtils.isMainProcess(this));
        super.onCreate(savedInstanceState);
        // EventBus requires at least one @Subscribe method on the registered object, and exit
        // provides it. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        applyThemeColors();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (activityHelper != null) {
            activityHelper.stub();
            throw null;
        }
        // Runs after super.onDestroy and after unregistering. Listeners must not add or remove
        // listeners from inside onDestroy, because the list is being iterated.
        for (OnDestroyListener listener : destroyListeners) {
            listener.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Startup display initialization is repeated each time the activity returns to the
        // foreground, before super.onResume.
        AppStartup.init(getApplication(), getApplication().getResources().getDisplayMetrics(), getResources().getDisplayMetrics(), DisplayUtils.isMainProcess(this));
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * darkMode=true requests dark icons, meaning the light status bar flag is set. Vendor ROMs up
     * to API 24 use the reflective path. Otherwise the two manufacturer checks may apply the
     * compat variant first, and setLightStatusBarFlag then always runs. Applying the same value
     * twice leaves the same bits.
     */
    public void setStatusBarDarkMode(boolean darkMode) {
        if (DisplayUtils.isMiui() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            setMiuiStatusBarDarkMode(darkMode);
        } else {
            String manufacturer = Build.MANUFACTURER;
            if(manufacturer.equalsIgnoreCase("OPPO")){
                setLightStatusBarCompat(darkMode);
            }
            if(manufacturer.equalsIgnoreCase("HUAWEI")){
                setLightStatusBarCompat(darkMode);
            }
            setLightStatusBarFlag(darkMode);
        }
    }

    /**
     * 停止后使用 Application Context 显示 toast
     */
    public void showToast(String text) {
        // stopped is kept by onStart and onStop, so this choice follows the visible lifecycle.
        if (stopped) {
            DisplayUtils.showToast(getApplicationContext(), text);
        } else {
            DisplayUtils.showToast(this, text);
        }
    }

    protected void setLandscape(boolean reverse) {
        setOrientation(reverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    protected void setOrientation(int orientation) {
        // This compares against the requested orientation, not the current one, and skips the
        // request when the value is already requested.
        if (getOrientation() != orientation) {
            setRequestedOrientation(orientation);
        }
    }

    public void showButtonDialog(String title, CharSequence content, String btnLeft, View.OnClickListener listener) {
        DialogUtil.showButtonDialog(this, title, content, btnLeft, listener, null);
    }

    /**
     * 震动
     *
     * @param milliseconds 震动的时长，单位是毫秒
     */
    public void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }

    public int getOrientation() {
        // This can be SCREEN_ORIENTATION_UNSPECIFIED (-1) if nothing was requested; isPortrait
        // instead reads the actual configuration.
        return getRequestedOrientation();
    }

    /**
     *显示提示对话框
     * @param msg 提示信息
     * @param listener 确定时回调监听器
     */
    public void showTipDialog(String msg, View.OnClickListener listener) {
        showButtonDialog(getString(R.string.common_tip), msg, getString(R.string.common_confirm), listener);
    }

    public void showTipThenFinish(String msg, boolean finish) {
        // The dialog is always shown; finish only decides whether confirming also closes the
        // activity.
        showTipDialog(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finish) {
                    finish();
                }
            }
        });
    }

    /**
     * 两个点击决策的提示框
     *
     * @param title         显示标题
     * @param content       提示内容
     * @param btnLeft       按钮左侧文本
     * @param listenerLeft  按钮左点击监听器
     * @param listenerRight 按钮右点击监听器
     */
    public void showTwoButtonDialog(String title, CharSequence content, String btnLeft, View.OnClickListener listenerLeft, View.OnClickListener listenerRight) {
        DialogUtil.showButtonDialog(this, title, content, btnLeft, listenerLeft, listenerRight);
    }

    public void showTwoButtonDialogWithExtraText(String title, CharSequence content, String btnLeft, View.OnClickListener listenerLeft,
            String extraText, View.OnClickListener listenerExtra) {
        DialogUtil.showButtonDialog(this, title, content, btnLeft, listenerLeft, extraText, listenerExtra, null);
    }

    /**
     * 三个点击决策的提示框
     *
     * @param title         显示标题
     * @param content       提示内容
     * @param btnLeft       按钮左侧文本
     * @param listenerLeft  按钮左点击监听器
     * @param btnRight      按钮右侧文本
     * @param listenerRight 按钮右点击监听器
     */
    public void showThreeButtonDialog(String title, CharSequence content, String btnLeft, View.OnClickListener listenerLeft,
            String btnRight, View.OnClickListener listenerMiddle, View.OnClickListener listenerRight) {
        DialogUtil.showButtonDialog(this, title, content, btnLeft, listenerLeft, btnRight, listenerMiddle, listenerRight);
    }

    /**
     * 4个点击决策的提示框
     *
     * @param title         显示标题
     * @param content       提示内容
     * @param btn1 按钮左侧文本
     * @param listener1  按钮左点击监听器
     * @param btn2      第二个 按钮文本
     * @param listener2 按钮点击监听器
     * @param btn3      按钮右侧文本
     * @param listener3 按钮右点击监听器
     * @param listener4 按钮右点击监听器
     */
    public void showFourButtonDialog(String title, CharSequence content, String btn1, View.OnClickListener listener1,
            String btn2, View.OnClickListener listener2, String btn3, View.OnClickListener listener3,
            View.OnClickListener listener4) {
        DialogUtil.showButtonDialog(this, title, content, btn1, listener1, btn2, listener2, btn3, listener3, listener4);
    }

    /**
     * 关闭加载提示
     */
    public void dismissLoading() {
        // While finishing, the reference is left as is. Nulling it after dismissal makes repeated
        // calls no-ops and lets the next showLoading start fresh.
        if (isFinishing()) return;
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    public void showAltButtonDialog(String title, CharSequence content, String btnLeft, View.OnClickListener listener) {
        // The alternate builder with the remaining button and listener slots left null.
        DialogUtil.showButtonDialog2(this, title, content, btnLeft, listener, null, null, null, null, null);
    }

    /**
     * 显示加载提示框
     *
     * @param text 加载提示信息
     */
    public void showLoading(String text) {
        if (isFinishing()) return;
        // Dismissing first means two showLoading calls replace the dialog instead of stacking a
        // second one.
        dismissLoading();
        loadingDialog = DialogUtil.showLoadingDialog(this, text, false, null);
    }

    /**
     * Registered through addDestroyListener and invoked from onDestroy each time this activity is
     * destroyed.
     */
    public interface OnDestroyListener {
        void onDestroy();
    }

}
