/*
 * Handles the submit button: it sends the dialog's answers with a success toast, then dismisses
 * the dialog.
 */
package com.jalrorix.wangxiao;

import android.view.View;
import android.widget.ImageView;

import com.othershe.nicedialog.BaseNiceDialog;

import java.util.HashMap;

class SubmitClickListener implements View.OnClickListener {
    final EvaluateHelper helper;
    final HashMap<String, String> map;
    final ImageView icon;
    final BaseNiceDialog dialog;

    SubmitClickListener(EvaluateHelper helper, HashMap<String, String> map, ImageView icon, BaseNiceDialog dialog) {
        this.helper = helper;
        this.map = map;
        this.icon = icon;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // isAnonymous is 1 when the tag is null, which is before any tap or after an even number
        // of taps on the anonymous row.
        map.put("isAnonymous", icon.getTag() == null ? "1" : "0");
        helper.submitEvaluation(map, false);
        dialog.dismissAllowingStateLoss();
    }
}
