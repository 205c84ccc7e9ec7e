/*
 * Builds the SDK's dialogs. Each button dialog goes through show, which maps up to three buttons
 * onto a framework AlertDialog's positive, neutral and negative slots, shows it, and then replaces
 * each button's click handling with one that dismisses and calls the caller's listener. The
 * loading and score-list dialogs are DialogFragments configured through arguments and a listener
 * field, and they are added with a transaction that tolerates state loss. The user score dialog
 * uses NiceDialog and fills its list in the convert callback.
 */
package support.namibox.commonlib.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorix.wangxiao.R;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import support.jalrorix.commonlib.model.ScoreDetail;

/**
 * The SDK's dialogs: button dialogs, the loading dialog and the score dialogs.
 */
public class DialogUtil {

    /**
     * One button, plus a cancel button when listenerRight is given.
     */
    public static void showButtonDialog(Activity activity, String title, CharSequence content, String btnLeft,
                                        View.OnClickListener listenerLeft, View.OnClickListener listenerRight) {
        // No middle button is shown. The cancel text is set, and so the third button appears, only
        // when listenerRight is non-null.
        show(activity, title, content, btnLeft, listenerLeft, null, null,
                listenerRight == null ? null : activity.getString(R.string.cancel), listenerRight, null, false);
    }

    /**
     * Two buttons, plus a cancel button when listenerRight is given.
     */
    public static void showButtonDialog(Activity activity, String title, CharSequence content, String btnLeft,
                                        View.OnClickListener listenerLeft, String btnRight, View.OnClickListener listenerMiddle,
                                        View.OnClickListener listenerRight) {
        // btnRight takes the neutral (middle) slot with listenerMiddle; listenerRight belongs to
        // the cancel button in the negative slot.
        show(activity, title, content, btnLeft, listenerLeft, btnRight, listenerMiddle,
                listenerRight == null ? null : activity.getString(R.string.cancel), listenerRight, null, false);
    }

    /**
     * Up to three buttons; cancelListener runs when the dialog is cancelled by back or outside
     * touch.
     */
    public static void showButtonDialog(Activity activity, String title, CharSequence content,
                                        String btn1, View.OnClickListener listener1, String btn2, View.OnClickListener listener2,
                                        String btn3, View.OnClickListener listener3, View.OnClickListener cancelListener) {
        show(activity, title, content, btn1, listener1, btn2, listener2, btn3, listener3, cancelListener, false);
    }

    /**
     * Behaves the same as the three-button showButtonDialog; both reach show with focusFirst
     * false.
     */
    public static void showButtonDialog2(Activity activity, String title, CharSequence content,
                                         String btn1, View.OnClickListener listener1, String btn2, View.OnClickListener listener2,
                                         String btn3, View.OnClickListener listener3, View.OnClickListener cancelListener) {
        show(activity, title, content, btn1, listener1, btn2, listener2, btn3, listener3, cancelListener, false);
    }

    /**
     * The button dialog for TV devices: the first button takes the focus for the remote.
     */
    public static void showOttDialog(Activity activity, String title, CharSequence content,
                                     String btn1, View.OnClickListener listener1, String btn2, View.OnClickListener listener2,
                                     String btn3, View.OnClickListener listener3, View.OnClickListener cancelListener) {
        show(activity, title, content, btn1, listener1, btn2, listener2, btn3, listener3, cancelListener, true);
    }

    private static void show(Activity activity, String title, CharSequence content,
                             String btn1, final View.OnClickListener listener1, String btn2, final View.OnClickListener listener2,
                             String btn3, final View.OnClickListener listener3, final View.OnClickListener cancelListener,
                             boolean focusFirst) {
        // Showing a window for a missing or finishing activity can fail, so such calls do nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(content);
        // A button with null or empty text is left out, and its listener then has no button to
        // bind to.
        if (!TextUtils.isEmpty(btn1)) {
            // Null listeners here on purpose: the real handlers are bound after show and replace
            // the default click handling.
            builder.setPositiveButton(btn1, null);
        }
        if (!TextUtils.isEmpty(btn2)) {
            builder.setNeutralButton(btn2, null);
        }
        if (!TextUtils.isEmpty(btn3)) {
            builder.setNegativeButton(btn3, null);
        }
        final AlertDialog dialog = builder.create();
        // The cancel listener gets a null view, so it must not rely on its argument.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (cancelListener != null) {
                    cancelListener.onClick(null);
                }
            }
        });
        // getButton only returns buttons once show has created the dialog's views, so the binding
        // has to follow show.
        dialog.show();
        bind(dialog, AlertDialog.BUTTON_POSITIVE, listener1);
        bind(dialog, AlertDialog.BUTTON_NEUTRAL, listener2);
        bind(dialog, AlertDialog.BUTTON_NEGATIVE, listener3);
        // With focusFirst, the positive button is made focusable and focused, so a remote's centre
        // key hits it first.
        Button first = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (focusFirst && first != null) {
            first.setFocusable(true);
            first.requestFocus();
        }
    }

    /**
     * A button closes the dialog, then runs its listener.
     */
    private static void bind(final AlertDialog dialog, int which, final View.OnClickListener listener) {
        Button button = dialog.getButton(which);
        // Null when that button was left out, so nothing is bound.
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs; dismiss does not call the cancel
                // listener.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * The message travels in the arguments, so a recreated fragment still shows it. The cancel
     * listener is a plain field and is lost when the fragment is recreated.
     */
    public static LoadingDialog showLoadingDialog(FragmentActivity activity, String message, boolean cancelable,
                                                  DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        // Controls whether back cancels; outside touches are turned off separately in
        // onCreateDialog.
        dialog.setCancelable(cancelable);
        dialog.cancelListener = cancelListener;
        // Each call adds a new fragment under the same tag.
        showFragment(activity.getSupportFragmentManager(), dialog, "support_loading");
        return dialog;
    }

    /**
     * Lists the score entries given as the JSON of a ScoreDetail list.
     */
    public static JfDialog showJfDialog(FragmentActivity activity, String title, String detailsJson,
                                        DialogInterface.OnDismissListener dismissListener) {
        JfDialog dialog = new JfDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        // The JSON is parsed only when the dialog is created, not here.
        args.putString("details", detailsJson);
        dialog.setArguments(args);
        dialog.dismissListener = dismissListener;
        showFragment(activity.getSupportFragmentManager(), dialog, "support_jf");
        return dialog;
    }

    /**
     * A user's exercise results, one row each up to the first -2 (not answered); -1 shows as 0.
     */
    public static NamiboxNiceDialog showUserScoreBottomDialog(Fragment fragment, final List<Long> results, int lessonLevel) {
        // getFragmentManager is null when the fragment is not attached; in that case nothing is
        // shown and null is returned.
        if (fragment.getFragmentManager() == null) {
            return null;
        }
        NamiboxNiceDialog dialog = NamiboxNiceDialog.init();
        dialog.setLayoutId(R.layout.support_dialog_user_score)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog d) {
                        LinearLayout list = holder.getView(R.id.support_score_list);
                        list.removeAllViews();
                        // The loop stops at the first -2 or at the end of the list. For example,
                        // [5, -1, -2, 7] gives row 1 with 5 and row 2 with 0, and the 7 is never
                        // shown.
                        for (int i = 0; results != null && i < results.size() && results.get(i) != -2; i++) {
                            long score = results.get(i) == -1 ? 0 : results.get(i);
                            TextView row = new TextView(list.getContext());
                            // Rows are numbered from 1 through i + 1.
                            row.setText(list.getContext().getString(R.string.support_question_score, i + 1, score));
                            list.addView(row);
                        }
                        // The empty view shows when no row was added, which includes a null list
                        // and a list that starts with -2.
                        holder.getView(R.id.support_score_empty).setVisibility(list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
        dialog.show(fragment.getFragmentManager());
        return dialog;
    }

    private static void showFragment(FragmentManager fm, DialogFragment dialog, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, but such a dialog is not restored with it.
        fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    /**
     * A spinner beside a message, built in code with no layout file.
     */
    public static class LoadingDialog extends DialogFragment {
        DialogInterface.OnCancelListener cancelListener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setGravity(Gravity.CENTER_VERTICAL);
            // 16 dp in pixels; for example, 32 px at density 2.0.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(getActivity()));
            TextView text = new TextView(getActivity());
            text.setPadding(padding, 0, 0, 0);
            // With no arguments the text is null, and only the spinner shows.
            text.setText(getArguments() == null ? null : getArguments().getString("message"));
            layout.addView(text);
            Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(layout);
            // Outside touches never cancel; back cancels only when the fragment was made
            // cancelable.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialog) {
            // Called only when the dialog is cancelled, not for a plain dismiss.
            super.onCancel(dialog);
            if (cancelListener != null) {
                cancelListener.onCancel(dialog);
            }
        }
    }

    /**
     * Score list built from the title and JSON placed in the arguments by showJfDialog.
     */
    public static class JfDialog extends DialogFragment {
        DialogInterface.OnDismissListener dismissListener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The empty Bundle fallback turns missing arguments into a null title and an empty
            // list.
            Bundle args = getArguments() == null ? new Bundle() : getArguments();
            // Gson returns null for a null or empty JSON string, and the null check below handles
            // that.
            List<ScoreDetail> details = new Gson().fromJson(args.getString("details"), new TypeToken<List<ScoreDetail>>() {
            }.getType());
            List<String> rows = new ArrayList<>();
            if (details != null) {
                for (ScoreDetail detail : details) {
                    // Entries without a name are skipped. A detail named Quiz with value 3 shows
                    // as "Quiz  +3".
                    if (detail != null && !TextUtils.isEmpty(detail.name)) {
                        rows.add(detail.name + "  +" + detail.value);
                    }
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(args.getString("title"));
            // With no usable entries, a fixed no-score message replaces the list.
            if (rows.isEmpty()) {
                builder.setMessage(R.string.support_no_score);
            } else {
                builder.setItems(rows.toArray(new String[0]), null);
            }
            // The confirm button only closes the dialog, which still reaches onDismiss.
            return builder.setPositiveButton(R.string.confirm, null).create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            // Runs whichever way the dialog closes, by confirm, back or outside touch, and then
            // forwards to the caller's listener.
            super.onDismiss(dialog);
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
            }
        }
    }
}
