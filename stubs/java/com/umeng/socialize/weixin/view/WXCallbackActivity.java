/*
 * Stand-in for UMeng share's WXCallbackActivity (not served by any registry): the plain Activity
 * that the app's WXEntryActivity extends. WeChat never calls it here.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
