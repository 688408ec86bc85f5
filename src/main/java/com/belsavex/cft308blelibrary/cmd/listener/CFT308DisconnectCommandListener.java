package com.belsavex.cft308blelibrary.cmd.listener;

/**
 * Result of a requested disconnect.
 */
public interface CFT308DisconnectCommandListener {

    void onStateChanged(int oldState, int newState);

    void onDisconnected();
}
