/*
 * Extends the library's NiceDialog with an optional cancel callback: init creates the dialog,
 * setCancelListener returns the same instance for chaining, and onCancel forwards a cancel to the
 * listener.
 */
package support.namibox.commonlib.dialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.othershe.nicedialog.NiceDialog;

/**
 * NiceDialog that also reports when the user cancels it.
 */
public class NamiboxNiceDialog extends NiceDialog {
    private CancelListener cancelListener;

    public interface CancelListener {
        void onCancel();
    }

    public static NamiboxNiceDialog init() {
        return new NamiboxNiceDialog();
    }

    public NamiboxNiceDialog setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The base handling runs first; the listener is told only afterwards, and nothing is told
        // when none was set.
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
