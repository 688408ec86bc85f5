package com.belsavex.cft308blelibrary.cmd.listener;

/**
 * Common part of the bind and connect listeners. States are the CFT308Invoker BLUETOOTH_* values.
 */
public interface CFT308CommandListener {

    void onError(String message);

    void onStateChanged(int oldState, int newState);
}
