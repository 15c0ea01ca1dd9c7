/*
 * Holds a status code and a nested pageUrl; with no setters, values stay 0 or null unless a
 * reflective parser fills them.
 */
package com.bratanex.bai.toupin.entity;

/**
 * 配置服务器 api/getPolicyInfo 的应答
 */
public class PolicyInfoModel {
    private int code;
    private Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    public static class Obj {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }

    @Override
    public String toString() {
        // obj may be null, so pageUrl prints as null instead of throwing.
        return "PolicyInfoModel{code=" + code + ", pageUrl=" + (obj == null ? null : obj.pageUrl) + "}";
    }
}
