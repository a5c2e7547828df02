/*
 * Application subclass that sets up process-wide services once at startup and offers a hard
 * process exit.
 */
package com.garnenor.debiao.base;

import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.LeakCanary;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.garnenor.debiao.Utils.CrashHandler;
import com.garnenor.debiao.http.RetrofitManager;

public class APP extends Application {
    public static Context appOS;
    @Override
    public void onCreate() {
        super.onCreate();
        LeakCanary.install(this);
        CrashHandler.getInstance().init(this);
        appOS =getApplicationContext();
        //Retrofit RxJava 初始化
        RetrofitManager.getInstance().onCreate();

        //第三方组件初始化
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        //第三方登录
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    /**
     * Asks the system to kill this package's background processes, then kills the current process.
     * Control does not come back to the caller after killProcess.
     */
    public void exitApplication() {
        android.app.ActivityManager am = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(getPackageName());//杀死本应用的后台进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
