/*
 * Empty class with no fields or methods; only its type can carry meaning.
 */
package com.jalrorix.wangxiao.event;

public class RoomEvent {
}
