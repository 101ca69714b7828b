/*
 * Data holder for the outcome of binding a device: a device id, a category key and a page route
 * URL. It is built empty and then filled through setters, and @Keep keeps its names through code
 * shrinking.
 */
package com.mivaro.sdk.alify.callback;

import androidx.annotation.Keep;

@Keep
public class BindResult {
    private String categoryKey;
    private String iotId;
    private String pageRouterUrl;

    public BindResult() {
    }

    public String getCategoryKey() {
        return this.categoryKey;
    }

    public String getIotId() {
        return this.iotId;
    }

    public String getPageRouterUrl() {
        return this.pageRouterUrl;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setPageRouterUrl(String pageRouterUrl) {
        this.pageRouterUrl = pageRouterUrl;
    }

    @Override
    public String toString() {
        // Any field that was never set prints as null.
        return "BindResult{iotId='" + this.iotId + '\'' + ", categoryKey='" + this.categoryKey + '\'' + ", pageRouterUrl='" + this.pageRouterUrl + '\'' + '}';
    }
}
