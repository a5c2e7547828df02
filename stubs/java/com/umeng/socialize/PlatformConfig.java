/*
 * Stand-in for UMeng share's PlatformConfig (not served by any registry): only the member the app
 * calls.
 */
package com.umeng.socialize;

/**
 * Platform keys. The stand-in sign-in needs no keys, so they are accepted and not used.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
