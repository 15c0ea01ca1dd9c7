/*
 * Base for the app's fragments: onCreateView inflates getLayoutId and binds ButterKnife views,
 * then onViewCreated calls initViews on every view creation but initData only the first time.
 * requestData gates a click action behind an optional interstitial ad, using timing fields shared
 * through AppActivity, and always ends in onDataLoaded, where subclasses open the target page.
 */
package com.bratanex.bai.toupin.base;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.bratanex.bai.toupin.common.AdManager;
import com.bratanex.bai.toupin.common.AppActivity;
import com.bratanex.bai.toupin.common.AppConfig;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    private QMUITipDialog tipDialog;
    private QMUITipDialog delayedTipDialog;

    /**
     * Kept across view re-creation, so initData runs once per fragment instance.
     */
    private boolean firstShow = true;
    private FrameLayout loadingContainer;

    protected Context context;
    protected FragmentActivity activity;
    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();

        // Inflated with no parent, so the root's XML layout params are not applied at this point.
        View v = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        //使用ButterKnife
        ButterKnife.bind(this,v);
        return v;
    }
    /**
     * 设置Fragment的布局资源文件
     * @return 布局资源id
     */
    @LayoutRes
    protected abstract int getLayoutId();
    protected void initViews(){}

    protected void initData(){}

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
         //初始化组件
        initViews();
        //只在第一次创建视图时加载数据
        if(firstShow){
            initData();
            firstShow = false;
        }
    }

    /**
     * 点击后的加载视图放在此容器中
     */
    protected void attachLoadingView(FrameLayout container){
        loadingContainer = container;
    }

    /**
     * 广告开启且到了间隔时先展示插屏广告，之后调用一次onDataLoaded；关闭广告时直接调用
     */
    protected void requestData(){
        long now = System.currentTimeMillis();
        AppActivity.lastCheckTime = now;
        // The ad is skipped when ads are off, or when this is not the first launch and less than
        // adDelayMillis has passed since lastAdTime; with adDelayMillis at 60000, a request 30000
        // ms after the last ad goes straight to onDataLoaded.
        if(AppConfig.adClosed || !(AppActivity.firstLaunch || now - AppActivity.lastAdTime >= AppActivity.adDelayMillis)){
            onDataLoaded();
            return;
        }
        View loading = null;
        // Without an attached container no spinner is shown while the ad runs.
        if(loadingContainer != null){
            loading = new QMUILoadingView(activity);
            loadingContainer.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Copied into an effectively final local so the lambda removes exactly the spinner added
        // here.
        final View shown = loading;
        AdManager.showInterstitial(activity, () -> {
            if(shown != null) loadingContainer.removeView(shown);
            // The ad clock restarts when the ad flow finishes, not when it began, and clearing
            // firstLaunch makes later requests wait the full delay.
            AppActivity.firstLaunch = false;
            AppActivity.lastAdTime = System.currentTimeMillis();
            onDataLoaded();
        });
    }

    /**
     * requestData之后调用，子类在此打开点击的页面
     */
    protected void onDataLoaded(){}

    protected void onSystemPermissionReturned(){
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x401:
                // 是否获得系统设置权限
                onSystemPermissionReturned();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Subclasses that registered with EventBus are unregistered here before the fragment is
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if(delayedTipDialog != null){
            delayedTipDialog.cancel();
            delayedTipDialog = null;
        }
        if(tipDialog != null){
            tipDialog.cancel();
            tipDialog = null;
        }

    }


}
