/*
 * Retrofit endpoints for token login, SMS code sending and checking, phone binding, phone login
 * and fetching all photo categories.
 */
package com.garnenor.debiao.http.api;

import com.garnenor.debiao.debiao.CameraNo.bean.GetAllSeeGategories;
import com.garnenor.debiao.debiao.PhoneCAPTCHA.bean.SendSms;
import com.garnenor.debiao.debiao.PhoneCAPTCHA.bean.TelLogin;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Tologin {
    /**
     * Returns the raw ResponseBody, so the caller parses the login result itself.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ResponseBody> login(@Field("accessToken") String accessToken,
                             @Field("openId") String openId);

    /**
     * Only the phone number is sent, and the reply is parsed as SendSms.
     */
    @FormUrlEncoded
    @POST("sendSmsCode")
    Call<SendSms> sendSmsCode(@Field("tel") String tel);

    @FormUrlEncoded
    @POST("checkSmsCode")
    Call<SendSms> checkSmsCode(@Field("code") String code, @Field("tel") String tel);

    /**
     * Unlike telLogin, this also sends an account id with the code and tel.
     */
    @FormUrlEncoded
    @POST("bindTel")
    Call<TelLogin> bindTel(@Field("code") String code, @Field("id") int id, @Field("tel") String tel);

    @FormUrlEncoded
    @POST("telLogin")
    Call<TelLogin> telLogin(@Field("code") String code, @Field("tel") String tel);

    //获取所有照相的分类
    @POST("getAllSeeGategories")
    Call<GetAllSeeGategories> getAllSeeGategories();

}
