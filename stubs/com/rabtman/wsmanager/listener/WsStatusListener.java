// Stand-in for the WsManager library (com.rabtman.wsmanager, not served by Maven Central): only the members this project calls.
package com.rabtman.wsmanager.listener;

import okhttp3.Response;

/**
 * Connection events of a WsManager, delivered on the main thread.
 */
public abstract class WsStatusListener {

    public void onOpen(Response response) {
    }

    public void onMessage(String text) {
    }

    public void onReconnect() {
    }

    public void onClosing(int code, String reason) {
    }

    public void onClosed(int code, String reason) {
    }

    public void onFailure(Throwable t, Response response) {
    }
}
