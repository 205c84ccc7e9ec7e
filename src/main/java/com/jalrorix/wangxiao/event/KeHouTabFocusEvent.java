/*
 * Event carrying a single flag, isEnable, set by its constructor.
 */
package com.jalrorix.wangxiao.event;

public class KeHouTabFocusEvent {
    public boolean isEnable;

    public KeHouTabFocusEvent(boolean isEnable) {
        this.isEnable = isEnable;
    }
}
