/*
 * Gson fills the three private fields from the capitalised keys named in @SerializedName; with no
 * setters they are read-only to the app, and a key absent from the answer leaves its getter
 * returning null.
 */
package com.zalledor.app.util.alicloud.oss.model;

import com.google.gson.annotations.SerializedName;

/**
 * The STS server's answer: temporary credentials for the OSS client.
 */
public class StsModel {
    @SerializedName("AccessKeyId")
    private String accessKeyId;
    @SerializedName("AccessKeySecret")
    private String accessKeySecret;
    @SerializedName("SecurityToken")
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
