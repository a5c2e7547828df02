package com.garnenor.debiao.http.api;

import com.garnenor.debiao.debiao.PhoneCAPTCHA.bean.TelLogin;
import com.garnenor.debiao.http.bean.Tel;
import com.garnenor.debiao.http.bean.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Description:获取及更新用户资料接口
 */
public interface GetAndUpdataUser {
    /**
     * 获取用户
     */
    @POST("getUser")
    Call<User> getUser();

    /**
     * 获取用户修改记录
     */
    @POST("getChangeList")
    Call<TelLogin> getChangeList();

    /**
     * 更新用户昵称
     */
    @FormUrlEncoded
    @POST("updateUserNmame")
    Call<Tel> updateUserNmame(@Field("name") String name);

    /**
     * 变更绑定手机
     */
    @FormUrlEncoded
    @POST("modifyTel")
    Call<Tel> modifyTel(@Field("code") int code, @Field("tel") String tel);

    /**
     * 发送原手机验证码
     */
    @POST("sendSmsCodeToDoctor")
    Call<Tel> sendSmsCodeToDoctor();

    /**
     * 上传用户头像
     */
    @POST("updateHeadImage")
    Call<Tel> updateHeadImage();

}
