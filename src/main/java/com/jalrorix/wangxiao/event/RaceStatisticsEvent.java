/*
 * Wraps a Gson JsonObject result, kept as untyped JSON in a public field.
 */
package com.jalrorix.wangxiao.event;

import com.google.gson.JsonObject;

public class RaceStatisticsEvent {

    public JsonObject result;

    public RaceStatisticsEvent(JsonObject result) {
        this.result = result;
    }
}
