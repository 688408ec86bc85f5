// Stand-in for WsManager (com.rabtman.wsmanager), which no registry here serves: only the members this app calls, on OkHttp's WebSocket.
package com.rabtman.wsmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rabtman.wsmanager.listener.WsStatusListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Keeps one WebSocket to wsUrl. Events go to the status listener on the main thread. With
 * needReconnect, a failed connection is retried after 10 s, 20 s, ... (at most 120 s), calling
 * onReconnect before each try, until stopConnect.
 */
public class WsManager {

    private static final int NORMAL_CLOSE = 1000;
    private static final long RECONNECT_STEP_MILLIS = 10_000;
    private static final long RECONNECT_MAX_MILLIS = 120_000;

    private final OkHttpClient client;
    private final String wsUrl;
    private final boolean needReconnect;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WsStatusListener wsStatusListener;
    private WebSocket webSocket;
    private boolean connected;
    private boolean manualClose;
    private int reconnectCount;

    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (wsStatusListener != null) {
                wsStatusListener.onReconnect();
            }
            connect();
        }
    };

    private WsManager(Builder builder) {
        this.client = builder.client != null ? builder.client : new OkHttpClient();
        this.wsUrl = builder.wsUrl;
        this.needReconnect = builder.needReconnect;
    }

    public void setWsStatusListener(WsStatusListener wsStatusListener) {
        this.wsStatusListener = wsStatusListener;
    }

    public void startConnect() {
        manualClose = false;
        connect();
    }

    public void stopConnect() {
        manualClose = true;
        mainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
        synchronized (this) {
            if (webSocket != null) {
                boolean closing = webSocket.close(NORMAL_CLOSE, "normal close");
                if (!closing && wsStatusListener != null) {
                    final WsStatusListener listener = wsStatusListener;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onClosed(NORMAL_CLOSE, "normal close");
                        }
                    });
                }
                webSocket = null;
            }
            connected = false;
        }
    }

    /** Sends the text if connected; false when not connected or the socket refuses it. */
    public boolean sendMessage(String msg) {
        synchronized (this) {
            return connected && webSocket != null && webSocket.send(msg);
        }
    }

    private synchronized void connect() {
        if (connected) {
            return;
        }
        Request request = new Request.Builder().url(wsUrl).build();
        webSocket = client.newWebSocket(request, new SocketListener());
    }

    private void tryReconnect() {
        if (!needReconnect || manualClose) {
            return;
        }
        long delay = Math.min(RECONNECT_STEP_MILLIS * (reconnectCount + 1), RECONNECT_MAX_MILLIS);
        reconnectCount++;
        mainHandler.removeCallbacks(reconnectRunnable);
        mainHandler.postDelayed(reconnectRunnable, delay);
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private final class SocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, final Response response) {
            synchronized (WsManager.this) {
                if (socket != webSocket) {
                    return;
                }
                connected = true;
                reconnectCount = 0;
            }
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onOpen(response);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, final String text) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onMessage(text);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, final ByteString bytes) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onMessage(bytes);
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket socket, final int code, final String reason) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onClosing(code, reason);
                    }
                }
            });
        }

        @Override
        public void onClosed(WebSocket socket, final int code, final String reason) {
            synchronized (WsManager.this) {
                if (socket == webSocket) {
                    connected = false;
                }
            }
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onClosed(code, reason);
                    }
                }
            });
        }

        @Override
        public void onFailure(WebSocket socket, final Throwable t, final Response response) {
            synchronized (WsManager.this) {
                if (socket == webSocket) {
                    connected = false;
                }
            }
            onMain(new Runnable() {
                @Override
                public void run() {
                    tryReconnect();
                    if (wsStatusListener != null) {
                        wsStatusListener.onFailure(t, response);
                    }
                }
            });
        }
    }

    public static final class Builder {

        private OkHttpClient client;
        private String wsUrl;
        private boolean needReconnect = true;

        /**
         * This stub ignores the context, unlike WsManager, which keeps it to check network
         * connectivity before connecting.
         */
        public Builder(Context context) {
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
