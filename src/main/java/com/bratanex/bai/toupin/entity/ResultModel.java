/*
 * Only the status code; it stays 0 unless a reflective parser fills it.
 */
package com.bratanex.bai.toupin.entity;

/**
 * 配置服务器的一般应答
 */
public class ResultModel {
    private int code;

    public int getCode() {
        return code;
    }
}
