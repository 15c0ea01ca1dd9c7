/*
 * Base for screens that show ads. It forwards showBanner to AdManager, and its static timing
 * fields are shared by every subclass.
 */
package com.bratanex.bai.toupin.common;

import android.view.View;
import android.widget.FrameLayout;

import com.bratanex.bai.toupin.base.BaseActivity;

/**
 * 带广告的页面：插屏广告的间隔和横幅广告
 */
public abstract class AppActivity extends BaseActivity {
    /** 两次插屏广告的最短间隔 */
    public static long adDelayMillis;
    /** 上次展示插屏广告的时间 */
    public static long lastAdTime;
    /** 上次检查是否展示广告的时间 */
    public static long lastCheckTime;
    /** 启动后还未展示过插屏广告 */
    public static boolean firstLaunch;

    /**
     * 加载横幅广告，广告关闭或没有广告时隐藏两个容器
     */
    public void showBanner(FrameLayout container, View second) {
        // The activity itself is passed to AdManager as the context for the ad.
        AdManager.showBanner(this, container, second);
    }
}
