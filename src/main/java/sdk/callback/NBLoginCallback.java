/*
 * Login callback with an optional no-op onBefore hook and required onFail and onSuccess.
 */
package sdk.callback;

abstract public class NBLoginCallback {
    public void onBefore() {

    }

    public abstract void onFail(Throwable t);

    public abstract void onSuccess();
}
