/*
 * Result callback with a default no-op onBefore, plus abstract onFail and onSuccess to implement.
 */
package sdk.callback;

abstract public class NBResultCallback {
    public void onBefore() {

    }

    public abstract void onFail(Throwable t);

    public abstract void onSuccess();
}
