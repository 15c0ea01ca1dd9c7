package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/** Stand-in for the ad SDK's splash ad (see TTAdSdk); the stand-in never fills one. */
public interface CSJSplashAd {
    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);
}
