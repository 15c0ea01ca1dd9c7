/*
 * Base for the app's screens: onCreate sets the status bar mode, plays an enter transition, calls
 * beforeSetContentView, inflates getLayoutId, binds ButterKnife views and then calls init, so
 * subclasses can use bound views inside init. It shows a loading tip that stays until dismissTip,
 * and fail or info tips that close themselves after one second. showDeviceList registers with
 * EventBus, starts the app's device search if needed and opens DeviceListDialog, which
 * onDeviceFound refreshes; onDestroy unregisters and cancels open tips.
 */
package com.bratanex.bai.toupin.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.App;
import com.bratanex.bai.toupin.view.DeviceListDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.toupin.lib.screening.model.DeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.XPopup;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public abstract class BaseActivity extends QMUIActivity {

    /**
     * Loading tip from showTip; at most one is held, since showTip dismisses the previous one
     * first.
     */
    private QMUITipDialog tipDialog;
    /**
     * Latest self-closing tip; a newer one replaces this reference, but each posted task still
     * dismisses the dialog it was made for.
     */
    private QMUITipDialog delayedTipDialog;
    protected Context context;
    protected BaseActivity activity;
    /**
     * 设备列表对话框
     */
    public DeviceListDialog deviceListDialog;

    /**
     * Acts on the delayed tip that the posted task was made for, and only if it is still showing.
     */
    private void dismissDelayedTip(QMUITipDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * 设置Activity的布局资源文件
     * @return 布局资源id
     */
    @LayoutRes
    protected abstract int getLayoutId();
    

    /**
     * activity准备好后的一些初始化
     */
    protected abstract void init();

    public void onReady(){

    }

    protected void dismissTip(){
        if(tipDialog!=null)tipDialog.dismiss();

    }

    /**
     * 若页面显示的时候需要状态栏文字为黑色，则重载返回true
     */
    protected boolean isLightStatusBar(){
        return false;
    }

    /**
     * 如果在setContentView之前有些操作要做，则重载此方法
     */
    protected void beforeSetContentView(){}

    /**
     * 显示设备列表对话框
     */
    public void showDeviceList(){
        // Registering here rather than in onCreate means only activities that opened the device
        // list receive onDeviceFound; the check avoids a second registration, which EventBus
        // rejects.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // searchStarted is app-wide state, so a search already running is not started again.
        if(!App.getInstance().searchStarted){
            App.getInstance().startSearch();
        }
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.dismissOnTouchOutside(true);
        DeviceListDialog dialog = new DeviceListDialog(activity);
        builder.asCustom(dialog);
        // Holds the latest dialog so onDeviceFound refreshes the one on screen.
        deviceListDialog = dialog;
        deviceListDialog.show();
    }

    /**
     * 搜索到新设备时刷新正在显示的设备列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceFound(DeviceInfo device){
        // Runs on the main thread because the dialog touches views; before any list is opened the
        // field is null and the event is ignored.
        if(deviceListDialog != null) deviceListDialog.setNewInstance();
    }

    protected void showDelayedTip(View view, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(tip);
        // The local copy fixes which dialog the delayed task closes, so a second tip within the
        // second is not closed early by the first task.
        QMUITipDialog dialog = delayedTipDialog = builder.create();
        delayedTipDialog.show();
        view.postDelayed(() -> dismissDelayedTip(dialog), 1000);
    }

    protected void showTip(String tip){
        dismissTip();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        tipDialog = builder.create();
        tipDialog.show();
    }

    /**
     * Same flow as showDelayedTip, with the info icon instead of the fail icon.
     */
    protected void showDelayedError(View view, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        QMUITipDialog dialog = delayedTipDialog = builder.create();
        delayedTipDialog.show();
        view.postDelayed(() -> dismissDelayedTip(dialog), 1000);
    }
    

	/**
     * 轻量级的通知
     * @param msg
     */
    public void showToast(String msg){
        Toast.makeText(activity,msg,Toast.LENGTH_LONG).show();
    }

    /**
     * 当从系统权限设置界面返回后，会回调此方法，
     * 若想继续后续操作，可重载此方法
     */
    protected void onSystemPermissionReturned(){
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {

        super.finish();

        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 0x401 is the only request code this class handles, as a return from system settings;
            // other codes only reach the superclass.
            case 0x401:
                // 是否获得系统设置权限
                onSystemPermissionReturned();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isLightStatusBar()){
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        // Set before beforeSetContentView and init so subclasses can use both fields there.
        context = this;
        activity = this;

        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        beforeSetContentView();
        setContentView(getLayoutId());
        // Must follow setContentView, since ButterKnife looks up views in the inflated layout, and
        // precede init, which relies on them.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops onDeviceFound from touching a dialog after the activity is
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Open tips are cancelled and cleared so they do not outlive the activity window.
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
