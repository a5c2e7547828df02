/*
 * Holds the server's result codes as four-digit strings, plus two fixed token failure messages, so
 * responses are matched by comparing text. Because they are text, "0001" and "1" are different
 * codes. The fields are public static and not final, so comparisons should use equals and not
 * reference identity.
 */
package com.garnenor.debiao.http;

/**
 * 接口状态码
 */

public class HttpCode {
    public static String StrSX = "token验证失效";
    public static String  StrSB = "token获取失败";
    public static String SUCCESS = "0000";// 成功
    public static String ERROR = "9999";// 系统错误
    public static String SUCCESS_NULL = "8888";// 返回数据为空
    public static String ERROR_LOGIN_CODE = "0001";// 用户名或密码错误
    public static String ERROR_LOGIN_TEL = "0002";// 该手机号已注册
    public static String ERROR_LOGIN_TEL_COUNT = "0003";// 该设备绑定的手机号数量已达上限
    public static String ERROR_LOGIN_SMS_TEL = "0004";// 无效的手机号
    public static String ERROR_LOGIN_SMS_CODE = "0005";// 验证码错误
    public static String ERROR_LOGIN_SMS_INTERVAL = "0006";// 短信请求间隔过短
    public static String ERROR_LOGIN_SMS_VALID = "0007";// 短信验证码失效
    public static String ERROR_LOGIN_SMS_ERROR = "0008";// 短信验证码错误
    public static String ERROR_PARAM_NULL = "0009";// 参数缺少
    public static String ERROR_FILE_ID = "0010";// 视频/图片ID不存在
    public static String ERROR_FILE_LENTH = "0015";
    public static String WENJIANSHANGCHUANWANBI = "0011";// 文件上传完毕
    public static String ERROR_CHECK_TOKEN = "0012";// token校验失败
    public static String ERROR_GET_TOKEN = "0013";// token获取失败
}
