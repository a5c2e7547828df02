/*
 * Two Retrofit POST calls: one checks whether the token is still valid, the other records a photo
 * share.
 */
package com.garnenor.debiao.http.api;

import com.garnenor.debiao.debiao.CameraMain.Token;
import com.garnenor.debiao.debiao.Query.PicContrast.Sharebean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * pIds is one String field, so any list of ids reaches the server as a single form value.
 */
public interface count {
    /**
     * 查看token是否有效
     */
    @POST("checkTokenTime")
    Call<Token> checkTokenTime();

    /**
     * 将分享照片记录
     */
    @FormUrlEncoded
    @POST("countPhotoSharing")
    Call<Sharebean> countPhotoSharing(@Field("pIds") String pIds,@Field("type")int type);

}
