/*
 * WeChat callback activity; its handling is inherited from Umeng's WXCallbackActivity, adding only
 * an app-ID constant.
 */
package com.garnenor.debiao.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

	//app---appId
	public static final String APP_ID_WX = "YOUR_WX_APP_ID";

	private IWXAPI api;

}
