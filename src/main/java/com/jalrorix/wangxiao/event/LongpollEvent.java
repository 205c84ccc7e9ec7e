/*
 * Empty class with no fields or methods, usable only as a signal by its type.
 */
package com.jalrorix.wangxiao.event;

public class LongpollEvent {
}
