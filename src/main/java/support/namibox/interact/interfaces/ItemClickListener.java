/*
 * Callback that receives the value of a clicked item, of type T.
 */
package support.namibox.interact.interfaces;

public interface ItemClickListener<T> {
    void clicked(T id);
}
