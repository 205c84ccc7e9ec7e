package com.jalrorix.wangxiao.event;

/**
 * 发送消息事件
 */
public class SendMsgEvent {
}
