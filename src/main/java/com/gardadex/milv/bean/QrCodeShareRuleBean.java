/*
 * Wraps one content string under data; with no setters, both stay null until filled from outside.
 */
package com.gardadex.milv.bean;

/**
 * Text of the invitation rules.
 */
public class QrCodeShareRuleBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
