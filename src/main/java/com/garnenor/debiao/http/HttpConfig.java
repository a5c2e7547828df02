/*
 * Builds the server endpoint addresses: each public method joins the shared base URL with one
 * module path through appendApi, and the result is used as a Retrofit base URL. For example,
 * tologin() returns URL followed by "app/toLogin/". Every module path ends in "/", which Retrofit
 * requires of a base URL. Userid and Token are mutable process-wide state; the request
 * interceptors in RetrofitManager read Token, which starts as "0".
 */
package com.garnenor.debiao.http;

/**
 *http地址管理类
 */

public class HttpConfig {

    public static final String URL = "https://debiao.example:58443/debiao/";  // 项目地址
    public static final String UpAPK = "https://debiao.example:58443/debiao/app/apk/downloadApk";
    private static final String URL_CONFIG = "https://debiao.example:58443/debiao/swagger-ui.html#/";  // 接口地址
    private static final String tologin  = "app/toLogin/"; // 登录，修改密码模块
    private static final String count  = "app/count/"; // 统计模块
    private static final String upAndDownApk  = "app/upAndDownApk/"; // APK模块

    private static final String file  = "app/file/"; // 文件模块
    private static final String toQuery  = "app/toQuery/"; // 被查询模块
    private static final String toUpdateUser  = "app/toUpdateUser/"; // 上传模块
    private static final String GetAndUpdateUser  = "app/getAndUpdateUser/"; // 上传个人信息
    public static int Userid =0;
    public static String Token ="0";

    public static String tologin() {
        return appendApi(URL, tologin);
    }

    public static String count() {
        return appendApi(URL, count);
    }

    public static String upAndDownApk() {
        return appendApi(URL, upAndDownApk);
    }

    public static String file() {
        return appendApi(URL, file);
    }

    public static String toQuery() {
        return appendApi(URL, toQuery);
    }

    public static String toUpdateUser() {
        return appendApi(URL, toUpdateUser);
    }

    public static String GetAndUpdateUser() {
        return appendApi(URL, GetAndUpdateUser);
    }

    /**
     * Plain concatenation with no separator added, so ip must end with "/" and api must not start
     * with one.
     */
    public static String appendApi(String ip,String api){
        return ip + api;
    }
}
