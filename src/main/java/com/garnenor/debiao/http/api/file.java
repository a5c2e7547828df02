/*
 * Retrofit endpoints around file upload: one posts record and patient details, one posts a file's
 * name, size and related ids, and doUpload sends one multipart part described by a Content-Range
 * header.
 */
package com.garnenor.debiao.http.api;

import com.garnenor.debiao.debiao.bean.GetFileme;
import com.garnenor.debiao.debiao.bean.addMedicalRecordsAndPatientsUsingPOST;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * doUpload mixes a header, URL query values and a multipart part, so range, fileSize and id reach
 * the server outside the multipart body.
 */
public interface file {
    /**
     * All six values are form fields; associatedId, pId, sId and state are ints while name and tel
     * are strings.
     */
    @FormUrlEncoded
    @POST("addMedicalRecordsAndPatients")
    Call<addMedicalRecordsAndPatientsUsingPOST>addMedicalRecordsAndPatientsUsingPOST(@Field("associatedId") int associatedId,
                                                                                     @Field("name") String name,
                                                                                     @Field("pId") int pId, @Field("sId") int sId,
                                                                                     @Field("state") int state, @Field("tel") String tel);


    /**
     * fileSize is an int here, so a size above Integer.MAX_VALUE bytes cannot be sent through this
     * call, whereas doUpload takes fileSize as a String.
     */
    @FormUrlEncoded
    @POST("getFileMes")//query 是在路径后面拼接,field是放在请求体里面
    Call<GetFileme> getFileMes(@Field("fileName") String fileName, @Field("fileSize") int fileSize, @Field("mId") int mId,
                               @Field("pId") int pId, @Field("type") int type);

    /**
     * 文件分包上传
     *
     * @param range 请求头
     * @param id    用来查询上传到什么位置
     * @param file  partName 服务器接收到的名字（文件名）
     * @return Call<ResponseBody>
     */
    @Multipart
    @POST("doUpload")
    Call<ResponseBody> doUpload(@Header("Content-Range") String range, @Query("fileSize") String fileSize, @Query("id") String id, @Part MultipartBody.Part file);

}
