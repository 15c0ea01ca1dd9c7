/*
 * Holds app-wide state behind a static instance that onCreate sets: the search flag, the
 * discovered devices, the selected device and the media output folders. startSearch registers a
 * callback with Screening. For each device found, that callback copies the list, appends the
 * device, swaps in the new list and posts the device on the default EventBus.
 */
package com.bratanex.bai.toupin;

import android.app.Application;
import android.os.Environment;

import com.toupin.lib.screening.Screening;
import com.toupin.lib.screening.model.DeviceInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    private static App instance;

    /** 是否已开始搜索设备 */
    public boolean searchStarted;
    /** 图片、视频、音频投屏是否开放 */
    public boolean featureEnabled = true;
    /** 搜索到的设备，每找到一个换成新的列表 */
    public List<DeviceInfo> deviceList = new ArrayList<>();
    public DeviceInfo selectedDevice;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 开始搜索设备，找到的设备加入deviceList并通过EventBus通知
     */
    public void startSearch() {
        searchStarted = true;
        Screening.search(device -> {
            // The old list is copied rather than changed, so a list a reader already holds is not
            // modified here; three finds produce three distinct lists.
            List<DeviceInfo> list = new ArrayList<>(deviceList);
            list.add(device);
            deviceList = list;
            EventBus.getDefault().post(device);
        });
    }

    public void setSelectedDevice(DeviceInfo device) {
        selectedDevice = device;
    }

    public String getImageDir() {
        return dir(Environment.DIRECTORY_PICTURES);
    }

    public String getVideoDir() {
        return dir(Environment.DIRECTORY_MOVIES);
    }

    /**
     * When the external folder is null, this falls back to a folder of the same name under
     * internal files. mkdirs returns false for an existing folder, and the path is returned either
     * way.
     */
    private String dir(String type) {
        File dir = getExternalFilesDir(type);
        if (dir == null) dir = new File(getFilesDir(), type);
        dir.mkdirs();
        return dir.getPath();
    }
}
