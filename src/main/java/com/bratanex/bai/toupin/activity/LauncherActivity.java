/*
 * Full-screen start screen that fetches a remote configuration, writes the result into static
 * fields of AppConfig and AppActivity, may show a splash ad, and always ends by opening
 * MainActivity. init picks one of two config requests. Success, or the final failed retry, calls
 * scheduleSplash, which waits 500 ms and then runs checkAdInit. checkAdInit opens the main screen
 * at once when ads are closed, SDK init fails or the splash is disabled. Otherwise it initialises
 * the ad SDK and loads the splash ad. A load failure, a render failure or the ad closing all lead
 * to openMain. Other screens read the static flags set here.
 */
package com.bratanex.bai.toupin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.MainActivity;
import com.bratanex.bai.toupin.common.AdManager;
import com.bratanex.bai.toupin.common.AppActivity;
import com.bratanex.bai.toupin.common.AppConfig;
import com.bratanex.bai.toupin.common.ScreenUtils;
import com.bratanex.bai.toupin.base.BaseActivity;
import com.bratanex.bai.toupin.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {
    /**
     * Container for the splash ad view. LauncherActivity_ViewBinding fills it, and it is made
     * visible only once an ad has rendered.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Shared by both config requests. It starts at 1 and each failure raises it. Failures at 1 and
     * 2 retry, and a failure at 3 gives up, so a request is sent at most three times.
     */
    private int retryCount = 1;

    /**
     * The end point of every path through this screen. Removing the container's children detaches
     * the ad view before the activity finishes.
     */
    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        // Finishing takes the launcher off the back stack, so Back from MainActivity does not
        // return here. The overridden finish also suppresses the transition animation.
        finish();
    }

    /**
     * Posts the key from AppConfig.getConfigKey(). The reply sets adClosed, adMode, adDelayMillis
     * and showSplashAd. RxLife.toMain delivers the callbacks on the main thread and ties the
     * subscription to this activity's lifecycle.
     */
    private void loadAdConfig() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AppConfig.getConfigKey());
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {

            @Override
            public void onNext(final AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> obj = adConfigModel.getObj();
                    // With no obj map only the closeAd flag is applied. adMode, the delay and
                    // showSplashAd keep whatever values they already had.
                    if (obj == null) {
                        AppConfig.adClosed = adConfigModel.getCloseAd() == 1;
                    } else {
                        // Ads are closed only when "status" is "0" and the entry keyed by this
                        // build's channel string equals "1.1", ignoring case. This branch only
                        // ever sets adClosed to true and never clears it.
                        if ("0".equals(obj.get("status")) && "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                            AppConfig.adClosed = true;
                        }
                        if (adConfigModel.getCloseAd() == 1) {
                            AppConfig.adClosed = true;
                        }
                        // adMode starts from the vacation value, and an "adMode" entry of "1" to
                        // "5" replaces it. Any other or missing entry keeps the vacation value:
                        // vacation 2 with "4" gives 4, and with "7" gives 2.
                        AppConfig.adMode = adConfigModel.getVacation();
                        String adMode = obj.get("adMode");
                        if ("1".equals(adMode)) {
                            AppConfig.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AppConfig.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AppConfig.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AppConfig.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AppConfig.adMode = 5;
                        }

                        String adDelay = obj.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                // Minutes become milliseconds, so "5" gives 300000. A non-numeric
                                // value is caught and leaves the previous delay unchanged.
                                AppActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // The splash is skipped only when AppConfig.canSkipSplash() is true and
                        // either "zol" is non-empty or adMode is 3. Every other case turns it on.
                        if ((!TextUtils.isEmpty(obj.get("zol")) || AppConfig.adMode == 3) && AppConfig.canSkipSplash()) {
                            AppConfig.showSplashAd = false;
                        } else {
                            AppConfig.showSplashAd = true;
                        }
                    }
                } else {
                    AppConfig.adClosed = adConfigModel.getCloseAd() == 1;
                }
                // Runs for every successful response, whatever its code, so the flow always moves
                // on.
                scheduleSplash();
            }

            @Override
            public void onError(Throwable th) {
                // Retries go through the same observer code and share retryCount. After the last
                // failure the flags keep their prior values and the screen proceeds.
                if (retryCount > 2) {
                    scheduleSplash();
                } else { //重试
                    retryCount++;
                    loadAdConfig();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Initialises Umeng analytics with the app key and the build's channel string, and turns on
     * automatic page collection. It is reached only when ads are not closed.
     */
    private void initUmeng() {
        UMConfigure.init(this, AppConfig.umengAppKey, getString(R.string.channel), 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Decides what follows the config request. Closed ads skip both analytics and the ad SDK.
     */
    private void checkAdInit() {
        //关闭广告时直接进入主页
        if (AppConfig.adClosed) {
            openMain();
            return;
        }
        initUmeng();
        Log.i("广告TAG", "开始初始化");
        //判断sdk是否初始化
        if (!TTAdSdk.isInitSuccess()) {
            // openMain is posted to the UI thread in both callbacks because this callback is not
            // taken to run on it.
            AdManager.initSdk(new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    if (AppConfig.showSplashAd) {
                        loadSplashAd();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openMain();
                            }
                        });
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // A failed init marks ads closed globally, so later screens that read adClosed
                    // also treat ads as off.
                    AppConfig.adClosed = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openMain();
                        }
                    });
                }
            });
        } else {
            // The SDK is already initialised, so the same choice is made directly on the current
            // thread.
            Log.i("广告TAG", "初始化成功1");
            if (AppConfig.showSplashAd) {
                loadSplashAd();
            } else {
                openMain();
            }
        }
    }

    /**
     * Requests a splash ad sized to the full screen: pixels for the image size and dp for the
     * express view size. Every failure path calls openMain. A successful render waits for the ad
     * to close.
     */
    private void loadSplashAd() {
        int widthPixels = ScreenUtils.getScreenWidth(this);
        int heightPixels = ScreenUtils.getScreenHeight(this);

        float widthDpi = ScreenUtils.getScreenWidthDp(this);
        // Height is converted with px2dp while width comes from getScreenWidthDp. Both end up in
        // dp, as setExpressViewAcceptedSize expects.
        float heightDpi = ScreenUtils.px2dp(this, heightPixels);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(widthDpi, heightDpi)
                .setImageAcceptedSize(widthPixels, heightPixels)
                .build();

        TTAdNative adNative = AdManager.getAdManager().createAdNative(this);

        // The final argument, 3500, is the load timeout in milliseconds passed to the SDK.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                openMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (ad == null) {
                    return;
                }
                // The container is made visible before showSplashView attaches the ad view to it.
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    // Any closeType, including a skip or the countdown ending, proceeds to the
                    // main screen.
                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        openMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                openMain();
            }
        }, 3500);
    }

    /**
     * Same flow as loadAdConfig, but it uses a fixed key and also stores the app name and the
     * per-vendor entries through the AppConfig setters. It does not apply the status and channel
     * rule. It shares retryCount with loadAdConfig.
     */
    private void loadPrivacyConfig() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "com.jtbnau.oguiia.pbi");
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {

            @Override
            public void onNext(final AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> obj = adConfigModel.getObj();
                    if (obj == null) {
                        AppConfig.adClosed = adConfigModel.getCloseAd() == 1;
                    } else {
                        // Missing entries are passed to the setters as null.
                        AppConfig.setAppName(obj.get("appName"));
                        AppConfig.setHuawei(obj.get("huawei"));
                        AppConfig.setVivo(obj.get("vivo"));
                        AppConfig.setXiaomi(obj.get("xiaomi"));
                        AppConfig.setOppo(obj.get("oppo"));
                        AppConfig.setThree(obj.get("three"));
                        if (adConfigModel.getCloseAd() == 1) {
                            AppConfig.adClosed = true;
                        }
                        AppConfig.adMode = adConfigModel.getVacation();
                        String adMode = obj.get("adMode");
                        if ("1".equals(adMode)) {
                            AppConfig.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AppConfig.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AppConfig.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AppConfig.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AppConfig.adMode = 5;
                        }
                        String adDelay = obj.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AppActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        if ((!TextUtils.isEmpty(obj.get("zol")) || AppConfig.adMode == 3) && AppConfig.canSkipSplash()) {
                            AppConfig.showSplashAd = false;
                        } else {
                            AppConfig.showSplashAd = true;
                        }
                    }
                } else {
                    AppConfig.adClosed = adConfigModel.getCloseAd() == 1;
                }
                scheduleSplash();
            }

            @Override
            public void onError(Throwable th) {
                if (retryCount > 2) {
                    scheduleSplash();
                } else { //重试
                    retryCount++;
                    loadPrivacyConfig();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * An empty splash code id forces ads closed before the delayed check. new Handler() binds to
     * the calling thread's looper, which is the main thread here because RxLife.toMain delivers
     * the callers there. The posted task is not cancelled if the activity finishes first.
     */
    private void scheduleSplash() {
        if (TextUtils.isEmpty(AppConfig.getSplashCodeId())) {
            AppConfig.adClosed = true;
        }
        new Handler().postDelayed(() -> checkAdInit(), 500L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    /**
     * Zero enter and exit animations apply to every exit, including the early finish in init.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void init() {
        // When the launcher is started on top of an existing task with
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT, it closes at once and the existing screen is left in
        // place.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets the shared ad timers and marks a fresh launch for AppActivity-based screens.
        AppActivity.lastAdTime = AppActivity.lastCheckTime = 0;
        AppActivity.firstLaunch = true;
        // loadAdConfig is used only when the config key is not "1" and a splash code id exists.
        // Every other case uses loadPrivacyConfig.
        if (!"1".equals(AppConfig.getConfigKey()) && !TextUtils.isEmpty(AppConfig.getSplashCodeId())) {
            loadAdConfig();
        } else {
            loadPrivacyConfig();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are set before super.onCreate because requestWindowFeature must come
        // before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 去掉信息栏
        super.onCreate(savedInstanceState);

    }

}
