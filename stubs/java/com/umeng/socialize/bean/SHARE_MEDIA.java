/*
 * Stand-in for SHARE_MEDIA (com.umeng.socialize 6.x bean): the platforms the share dialog offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
