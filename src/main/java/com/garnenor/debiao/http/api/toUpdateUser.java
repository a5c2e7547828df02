/*
 * Retrofit calls for renaming a user and replacing the head image, both addressed by id and both
 * returning the raw ResponseBody.
 */
package com.garnenor.debiao.http.api;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * updateUserName sends id and name as form fields, while updateHeadImage sends id as its own
 * multipart part next to the file part; both carry a Content-Range header.
 */
public interface toUpdateUser {
    //更新用户姓名
    @FormUrlEncoded
    @POST("updateUserName")
    Call<ResponseBody>updateUserName(@Header("Content-Range") String range,@Field("id") String id,
                                                @Field("name") String name);

    //更新用户头像
    @Multipart
    @POST("updateHeadImage")
    Call<ResponseBody>updateHeadImage(@Header("Content-Range") String range, @Part("id") String id,
                                         @Part MultipartBody.Part file);

}
