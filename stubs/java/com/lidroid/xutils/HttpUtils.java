// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: written from the app's callers.
// Real HTTP through HttpURLConnection on a worker thread; callbacks run on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private int timeout = 15 * 1000;

    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /** Responses are not cached here: every request reaches the server. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        return start(method, url, params, null, callBack);
    }

    public HttpHandler<File> download(String url, String target, RequestParams params, RequestCallBack<File> callBack) {
        return download(HttpRequest.HttpMethod.GET, url, target, params, callBack);
    }

    public HttpHandler<File> download(HttpRequest.HttpMethod method, String url, String target, RequestParams params, RequestCallBack<File> callBack) {
        return start(method, url, params, new File(target), callBack);
    }

    private <T> HttpHandler<T> start(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                                     final File target, final RequestCallBack<T> callBack) {
        final HttpHandler<T> handler = new HttpHandler<>();
        onMain(handler, new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        // Each request gets a new thread, with no limit, while xUtils runs requests on a small
        // shared thread pool.
        new Thread(new Runnable() {
            public void run() {
                request(handler, method, url, params, target, callBack);
            }
        }, "HttpUtils").start();
        return handler;
    }

    @SuppressWarnings("unchecked")
    private <T> void request(final HttpHandler<T> handler, HttpRequest.HttpMethod method, String url, RequestParams params,
                             File target, final RequestCallBack<T> callBack) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(params == null ? url : params.withQuery(url)).openConnection();
            handler.setConnection(c);
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setRequestMethod(method.name());
            byte[] body = params == null || method == HttpRequest.HttpMethod.GET ? null : params.body();
            if (body != null) {
                c.setDoOutput(true);
                String type = params.bodyContentType();
                if (type != null) c.setRequestProperty("Content-Type", type);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            } else if (method != HttpRequest.HttpMethod.GET) {
                c.setDoOutput(true);
                c.getOutputStream().close();
            }
            final int code = c.getResponseCode();
            if (code >= 300) {
                fail(handler, callBack, code, c.getResponseMessage());
                return;
            }
            final long total = c.getContentLengthLong();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
            }
            final long current = bytes.size();
            // This is called once, after the whole body is read, while xUtils reports progress
            // many times during the transfer, uploads included.
            onMain(handler, new Runnable() {
                public void run() {
                    callBack.onLoading(total < 0 ? current : total, current, false);
                }
            });
            final Object result;
            if (target != null) {
                if (target.getParentFile() != null) target.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(target)) {
                    bytes.writeTo(out);
                }
                result = target;
            } else {
                result = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
            onMain(handler, new Runnable() {
                public void run() {
                    callBack.onSuccess(new ResponseInfo<T>((T) result, code));
                }
            });
        } catch (IOException e) {
            fail(handler, callBack, 0, e.toString());
        } finally {
            if (c != null) c.disconnect();
        }
    }

    private <T> void fail(HttpHandler<T> handler, final RequestCallBack<T> callBack, final int code, final String msg) {
        onMain(handler, new Runnable() {
            public void run() {
                callBack.onFailure(new HttpException(code, msg), msg);
            }
        });
    }

    private static void onMain(final HttpHandler<?> handler, final Runnable r) {
        Runnable guarded = new Runnable() {
            public void run() {
                // A cancelled request gets no further callback here, while xUtils calls the
                // callback's onCancelled.
                if (!handler.isCancelled()) r.run();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            guarded.run();
        } else {
            MAIN.post(guarded);
        }
    }
}
