/*
 * Wraps the ad SDK. The personalised-ads switch is stored in SharedPreferences and passed to the
 * SDK both before init and whenever it changes. showInterstitial loads a full-screen ad and calls
 * onDone after showing it or on error. showBanner puts the first loaded banner into a container,
 * and hides the container and an optional second view on error or when AppConfig marks ads closed.
 */
package com.bratanex.bai.toupin.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import com.bratanex.bai.toupin.App;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.List;

/**
 * 广告SDK的初始化、个性化推荐开关、插屏和横幅广告
 */
public class AdManager {
    private static final String PREFS = "ad_settings";
    private static final String KEY_PERSONALIZED = "personalized";

    public static void initSdk(TTAdSdk.InitCallback callback) {
        // Updating before init means the SDK starts with the stored choice.
        TTAdSdk.updatePersonalized(isPersonalizedEnabled());
        TTAdSdk.init(App.getInstance(), callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isPersonalizedEnabled() {
        // Personalised ads stay on until the switch is first turned off.
        return prefs().getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalizedEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_PERSONALIZED, enabled).apply();
        TTAdSdk.updatePersonalized(enabled);
    }

    /**
     * 展示插屏广告，没有广告或展示后调用onDone
     */
    public static void showInterstitial(Activity activity, Runnable onDone) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AppConfig.interstitialCodeId).build();
        getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                onDone.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(Runnable show) {
                show.run();
                // onDone runs directly after show.run returns.
                onDone.run();
            }
        });
    }

    /**
     * 横幅广告放进container，广告关闭或没有广告时隐藏container和second
     */
    public static void showBanner(Activity activity, FrameLayout container, View second) {
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.setVisibility(View.GONE);
                if (second != null) second.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<View> ads) {
                container.removeAllViews();
                // Only the first view is used, and old content is removed first, so repeated loads
                // do not stack.
                container.addView(ads.get(0));
            }
        };
        // When ads are closed, the same error path runs, so the containers hide exactly as they do
        // after a failed load.
        if (AppConfig.adClosed) {
            listener.onError(0, "ad closed");
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AppConfig.bannerCodeId).build();
        getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, listener);
    }
}
