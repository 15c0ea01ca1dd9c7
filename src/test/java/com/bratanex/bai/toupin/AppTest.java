/*
 * Base for the Robolectric tests: before each test it puts static ad and launch settings into a
 * known state and points RxHttp at an unused port, and after each test it drains the main looper
 * and stops any server. serve() swaps in a live local server that records requests, and the static
 * helpers launch activities from intents, wait on the looper and collect visible text.
 */
package com.bratanex.bai.toupin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bratanex.bai.toupin.common.AppActivity;
import com.bratanex.bai.toupin.common.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import rxhttp.wrapper.param.RxHttp;

/** Shared set-up: fresh settings, a local config server on demand, and waiting on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected HttpServer server;
    /** The forms the local server received, as "path?form". */
    protected final List<String> received = new ArrayList<>();

    @Before
    public void resetSettings() {
        // Static fields outlive a single test, so ads start closed with no splash id and the
        // launch flags are reset, keeping one test's state out of the next.
        AppConfig.adClosed = true;
        AppConfig.splashCodeId = "";
        AppConfig.showSplashAd = true;
        AppActivity.lastAdTime = 0;
        AppActivity.firstLaunch = false;
        // Port 9 is the well-known discard port, so unless http.baseUrl names a server, requests
        // reach no config server.
        RxHttp.baseUrl = System.getProperty("http.baseUrl", "http://127.0.0.1:9/");
    }

    @After
    public void stopServer() {
        // ButterKnife re-enables clicks from a posted task, which must run before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop(0);
    }

    /** Starts a config server on 127.0.0.1 that answers each path from the map. */
    protected void serve(Map<String, String> answers) throws Exception {
        // Port 0 lets the system choose a free port, read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            // Records what a single read returns, up to 4096 bytes; read gives -1 on an empty
            // body, which Math.max turns into 0, recording "path?".
            byte[] form = new byte[4096];
            int n = Math.max(0, exchange.getRequestBody().read(form));
            // The handler runs on the server's thread, so readers of received must hold the same
            // lock.
            synchronized (received) {
                received.add(path + "?" + URLDecoder.decode(new String(form, 0, n, StandardCharsets.UTF_8), "UTF-8"));
            }
            // Unknown paths still get HTTP 200 with a body whose code is 404, so the app sees a
            // parsed error answer rather than a network failure.
            byte[] body = answers.getOrDefault(path, "{\"code\":404}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        RxHttp.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Runs the main looper (its clock too) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Each pass advances the looper clock by 100 ms, running due tasks, then sleeps 10 ms so
        // worker threads can post results; the 30-second limit is wall-clock time.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Idles the looper first so starts posted by click handlers are recorded; each call
        // consumes one intent, so the next call returns the following one or null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name a component; setup() takes the new activity through create,
            // start and resume with that intent.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree; empty texts are skipped and order is
        // depth-first by child index.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
