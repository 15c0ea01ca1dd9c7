package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for RxHttp/RxLife's call (not served): {@code a(observer)} sends the form POST on a
 * worker thread, reads the JSON answer into the given class with Gson, and reports to the observer
 * on the main thread, unless the owner given to {@code g} is destroyed by then.
 */
public class f_2<T> {
    private final String url;
    private final String form;
    private final Class<T> type;
    private h_2 scope;

    public f_2(String url, String form, Class<T> type) {
        this.url = url;
        this.form = form;
        this.type = type;
    }

    public f_2<T> g(h_2 scope) {
        this.scope = scope;
        return this;
    }

    public void a(f.a.a.g.a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                T result = new Gson().fromJson(post(), type);
                if (result == null) throw new IOException("empty answer from " + url);
                main.post(() -> {
                    if (scope != null && !scope.isAlive()) return;
                    observer.f(result);
                    observer.onComplete();
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (scope == null || scope.isAlive()) observer.onError(e);
                });
            }
        }).start();
    }

    private String post() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        if (code / 100 != 2) throw new IOException("HTTP " + code + " from " + url);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
