package com.toupin.lib.screening.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the casting library's renderer (not served; no TV is reached): a named device that
 * keeps the media cast to it.
 */
public class DeviceInfo {
    private final String name;
    private final List<String> received = new ArrayList<>();

    public DeviceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The paths of the media cast to this device, oldest first. */
    public List<String> getReceived() {
        return received;
    }
}
