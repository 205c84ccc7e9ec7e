package com.jalrorix.wangxiao;

/**
 * One event of the lesson websocket. type: 0 open, 1 message, 2 closing, 3 closed, 4 reconnect,
 * 5 failure. code is the close or HTTP status code where there is one; message is the text
 * received, the close reason or a description.
 */
public class WsMessage {
    public final int type;
    public final int code;
    public final String message;

    public WsMessage(int type, int code, String message) {
        this.type = type;
        this.code = code;
        this.message = message;
    }
}
