/*
 * Stand-in for UMeng share's SHARE_MEDIA (not served by any registry): only the platform the app
 * uses.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
