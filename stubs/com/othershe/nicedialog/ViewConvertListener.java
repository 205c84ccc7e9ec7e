// Stand-in for the NiceDialog library (com.othershe.nicedialog, not served by Maven Central): only the members this project calls.
package com.othershe.nicedialog;

/**
 * Binds a NiceDialog's views once its layout is inflated.
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
