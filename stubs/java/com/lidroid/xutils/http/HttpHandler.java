// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: written from the app's callers.
package com.lidroid.xutils.http;

import java.net.HttpURLConnection;

/** The running request: cancel() stops its callbacks and drops the connection. */
public class HttpHandler<T> {
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    /** Called by HttpUtils when the connection opens; a cancelled request drops it at once. */
    public void setConnection(HttpURLConnection connection) {
        this.connection = connection;
        if (cancelled) connection.disconnect();
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
