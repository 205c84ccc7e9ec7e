// Stand-in for the NiceDialog library (com.othershe.nicedialog, not served by Maven Central): only the members this project calls.
package com.othershe.nicedialog;

/**
 * A dialog built from a layout id and a listener that binds its views.
 */
public class NiceDialog extends BaseNiceDialog {

    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    /**
     * A dialog recreated by the system has lost its listener, so its views would stay unbound; it
     * is closed instead.
     */
    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        } else {
            dismissAllowingStateLoss();
        }
    }
}
