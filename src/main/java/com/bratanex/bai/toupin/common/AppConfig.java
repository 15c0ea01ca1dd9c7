/*
 * Keeps app-wide settings in static fields that any code can read or overwrite. Per-channel values
 * go into one map through a setter per channel key, and canSkipSplash reads the entry whose key
 * equals the build's channel string. The tests put the ad fields back into a known state before
 * each test.
 */
package com.bratanex.bai.toupin.common;

import android.text.TextUtils;

import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.App;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用设置（配置key、广告位id、友盟key）和从配置服务器取到的广告开关
 */
public class AppConfig {
    /** 配置服务器上本应用的配置key，"1"表示不取广告配置 */
    public static String configKey = "com.jtbnau.oguiia.pbi.ad";
    /** 开屏广告位id，为空时关闭广告 */
    public static String splashCodeId = "";
    public static String interstitialCodeId = "";
    public static String bannerCodeId = "";
    public static String umengAppKey = "";
    /** 隐私政策、用户协议网页的地址 */
    public static String policyPageUrl = "http://127.0.0.1:8080/m/";

    public static boolean adClosed;
    public static int adMode;
    public static boolean showSplashAd = true;

    private static String appName;
    /** 各渠道的配置值 */
    private static final Map<String, String> channelValues = new HashMap<>();

    public static String getConfigKey() {
        return configKey;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static void setHuawei(String value) {
        channelValues.put("huawei", value);
    }

    public static void setVivo(String value) {
        channelValues.put("vivo", value);
    }

    public static void setXiaomi(String value) {
        channelValues.put("xiaomi", value);
    }

    public static void setOppo(String value) {
        channelValues.put("oppo", value);
    }

    public static void setThree(String value) {
        channelValues.put("three", value);
    }

    /**
     * 本渠道（R.string.channel）的配置值为"1"时可跳过开屏广告
     */
    public static boolean canSkipSplash() {
        // Only a value stored under exactly the channel string counts. Example: with channel
        // three, setThree(" 1 ") gives true after trimming, while "0", blank or unset gives false.
        String value = channelValues.get(App.getInstance().getString(R.string.channel));
        return !TextUtils.isEmpty(value) && "1".equals(value.trim());
    }
}
