/*
 * Handles the close button of the survey dialog: it submits every answer as 0, not anonymous and
 * with no success toast, then dismisses the dialog.
 */
package com.jalrorix.wangxiao;

import android.view.View;

import com.othershe.nicedialog.BaseNiceDialog;

import java.util.HashMap;

class CloseClickListener implements View.OnClickListener {
    final EvaluateHelper helper;
    final HashMap<String, String> map;
    final BaseNiceDialog dialog;

    CloseClickListener(EvaluateHelper helper, HashMap<String, String> map, BaseNiceDialog dialog) {
        this.helper = helper;
        this.map = map;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        map.put("isAnonymous", "0");
        // Every key ends as 0, including isAnonymous added just above. Only values change, so
        // iterating keySet while putting stays valid.
        for (String key : map.keySet()) {
            map.put(key, "0");
        }
        helper.submitEvaluation(map, true);
        dialog.dismissAllowingStateLoss();
    }
}
