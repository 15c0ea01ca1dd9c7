package com.toupin.lib.screening;

import android.os.Handler;
import android.os.Looper;

import com.toupin.lib.screening.model.DeviceInfo;

/**
 * Stand-in for the casting library (not served; no TV is reached). Its search finds the renderers
 * named, comma-separated, by the system property {@code screening.devices} (none by default) and
 * reports them later on the main thread; casting records the media on the device and succeeds.
 */
public class Screening {
    public interface SearchListener {
        void onDeviceFound(DeviceInfo device);
    }

    public interface CastListener {
        void onCastSuccess(DeviceInfo device);
    }

    public static void search(SearchListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        for (String name : System.getProperty("screening.devices", "").split(",")) {
            if (!name.trim().isEmpty()) main.post(() -> listener.onDeviceFound(new DeviceInfo(name.trim())));
        }
    }

    public static void cast(DeviceInfo device, String path, CastListener listener) {
        device.getReceived().add(path);
        new Handler(Looper.getMainLooper()).post(() -> listener.onCastSuccess(device));
    }
}
