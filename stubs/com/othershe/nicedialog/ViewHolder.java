// Stand-in for the NiceDialog library (com.othershe.nicedialog, not served by Maven Central): only the members this project calls.
package com.othershe.nicedialog;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds and remembers the views of a dialog's layout.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
