/*
 * Shows the privacy policy for type 0 and the user agreement for any other type in a WebView. Each
 * loader posts to getPolicyInfo with its own fixed umengid and the channel id. A 200 reply loads
 * AppConfig.policyPageUrl followed by the returned page path; any other reply or an error loads a
 * bundled asset page. After every page finishes, the page's setCompany and textModify functions
 * are called with the company name and the app name. A loading tip is shown until the request
 * completes or fails.
 */
package com.bratanex.bai.toupin.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.base.BaseActivity;
import com.bratanex.bai.toupin.common.AppConfig;
import com.bratanex.bai.toupin.entity.ChannelIdConfig;
import com.bratanex.bai.toupin.entity.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private void loadPrivacyPolicy() {
        showTip("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "com.jtbnau.oguiia.pbi");
        request.add("channelId", ChannelIdConfig.getValue());
        // After onNext, onComplete dismisses the tip on both the 200 path and the fallback path.
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<PolicyInfoModel>() {

            @Override
            public void onNext(final PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                if (policyInfoModel.getCode() == 200) {
                    // The URL is a plain concatenation of the base URL and the returned path.
                    webView.loadUrl(AppConfig.policyPageUrl + policyInfoModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                // Rx ends a stream with either onError or onComplete, never both, so each of them
                // dismisses the tip.
                dismissTip();
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissTip();
            }
        });
    }

    private void loadUserAgreement() {
        showTip("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        // Differs from the policy request only by its umengid and its fallback asset.
        request.add("umengid", "com.jtbnau.oguiia.pbi.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<PolicyInfoModel>() {

            @Override
            public void onNext(final PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                if (policyInfoModel.getCode() == 200) {
                    webView.loadUrl(AppConfig.policyPageUrl + policyInfoModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                dismissTip();
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissTip();
            }
        });
    }
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * type 0 opens the privacy policy and any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void init() {
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to run the
        // page's functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, including the asset fallbacks. The names are
                // inserted between single quotes and the return values are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // 可以处理返回值
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // 可以处理返回值
                    }
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
    }
}
