/*
 * Holds a status code, two integer flags and a string map under obj; there are no setters, so
 * values stay 0 or null unless a reflective parser fills them.
 */
package com.bratanex.bai.toupin.entity;

import java.util.Map;

/**
 * 配置服务器 api/queryConfigByKey 的应答
 */
public class AdConfigModel {
    private int code;
    private int closeAd;
    private int vacation;
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public Map<String, String> getObj() {
        return obj;
    }
}
