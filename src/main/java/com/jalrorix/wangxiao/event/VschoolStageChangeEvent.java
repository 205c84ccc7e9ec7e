/*
 * Holds the new stage name as a single public string.
 */
package com.jalrorix.wangxiao.event;

public class VschoolStageChangeEvent {
    public String newStageName;

    public VschoolStageChangeEvent(String newStageName) {
        this.newStageName = newStageName;
    }
}
