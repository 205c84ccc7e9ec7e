/*
 * Holds no state; an instance carries nothing beyond its type.
 */
package com.jalrorix.wangxiao.event;

public class CheckClassFinishEvent {
}
