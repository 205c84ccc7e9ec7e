/*
 * Event carrying a single int index, set by its constructor.
 */
package com.jalrorix.wangxiao.event;

public class TabFocusEvent {
    public int index;

    public TabFocusEvent(int index) {
        this.index = index;
    }
}
