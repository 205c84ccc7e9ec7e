package com.jalrorix.wangxiao.bean;

/**
 * Reply to save_capture; the client reads nothing from it.
 */
public class SaveCaptureResult {
}
