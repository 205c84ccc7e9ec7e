/*
 * Callback that hands a clicked item of any type to a listener.
 */
package com.jalrorix.wangxiao.click;

public interface ItemClickListener<T> {
    void clicked(T item);
}
