package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK (not served, and no ad service is reached): it initialises at once and
 * its ads are never filled.
 */
public class TTAdSdk {
    private static boolean initSuccess;
    private static boolean personalized = true;
    private static final TTAdManager adManager = context -> new TTAdNative();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * The context is ignored and fail() never comes here; the real SDK reports init errors through
     * it.
     */
    public static void init(Context context, InitCallback callback) {
        initSuccess = true;
        callback.success();
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static void updatePersonalized(boolean on) {
        personalized = on;
    }

    public static boolean isPersonalized() {
        return personalized;
    }
}
