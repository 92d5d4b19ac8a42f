/*
 * Result of binding a company account: data.enterprise_name carries back the enterprise name.
 */
package com.gardadex.milv.bean;

public class BindCompanyAccoutBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String enterprise_name;

        public String getEnterprise_name() {
            return enterprise_name;
        }
    }
}
