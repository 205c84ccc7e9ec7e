/*
 * Pairs an untyped key with an untyped value, so callers must cast both when they read them.
 */
package com.jalrorix.wangxiao.bean;

public class KeyValueEntity {
    public Object key;
    public Object value;

    public KeyValueEntity(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
