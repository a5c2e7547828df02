package com.garnenor.debiao.http.api;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Description:上传和下载apk
 */

public interface UppAndDownApk {
    //上传apk
    @Multipart
    @POST("uploadApk")
    Call<ResponseBody> uploadApk(@Header("Content-Range") String range,
                                 @Part MultipartBody.Part file);

    //下载apk
    @POST("downloadApk")
    Call<ResponseBody> downloadApk(@Header("Content-Range") String range);
}
