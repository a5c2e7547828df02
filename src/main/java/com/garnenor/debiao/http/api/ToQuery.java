/*
 * Declares Retrofit POST endpoints for finding patients, the photo grid categories, case records
 * and their photos, each returning a Call that the caller must execute or enqueue. Most methods
 * are form-encoded, so every @Field value travels in the request body, while getPatientsRecordList
 * instead serializes a DoctorId as the body and passes page, param and sId as URL query
 * parameters. getRecordDetails and getRecordDetailsdouble post the same fields to the same path
 * and differ only in the type the response is parsed into. getPhotoCategory returns the raw
 * ResponseBody and sends a Content-Range header with the request.
 */
package com.garnenor.debiao.http.api;

import com.garnenor.debiao.debiao.Query.PicContrast.bean.GetRecordDetailsDouble;
import com.garnenor.debiao.debiao.Query.Query_Pic.Querypicbean;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.bean.RecordDetails;
import com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.SeePicBean;
import com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.PersonBean;
import com.garnenor.debiao.debiao.SubclassesPhoto.upload.bean.Assoiatedidbean;
import com.garnenor.debiao.debiao.bean.DoctorId;
import com.garnenor.debiao.debiao.bean.PatientRecordListResult;
import com.garnenor.debiao.debiao.bean.RecordListResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths are relative, so the base URL of the Retrofit instance that creates this interface decides
 * the full address, and ids such as pId, sId and associatedId go out exactly as the caller passes
 * them.
 */
public interface ToQuery {

    //获取关联过的患者
    @POST("getPatientsRecordList")
    Call<PatientRecordListResult> getPatientsRecordList(@Body DoctorId doctorId,
                                                        @Query("page") String page, @Query("param") String param,
                                                        @Query("sId") int sId);

    //搜索未关联过的
    @FormUrlEncoded
    @POST("getPatientsList")
    Call<PersonBean> getPatientsList(@Field("param") String param);

    //获取九宫格的分类
    @POST("getSeeCategoriesList")
    Call<Querypicbean> getSeeCategoriesList();

    //创建档期与病人的关联
    @FormUrlEncoded
    @POST("getFirstRecordList")
    Call<Assoiatedidbean> getFirstRecordList(@Field("name") String name, @Field("pId") int pId,
                                             @Field("sId") int sId, @Field("tel") String tel);

    //查看病例的照片
    @FormUrlEncoded
    @POST("getPhotos")
    Call<SeePicBean> getPhotos(@Field("id") int id, @Field("type") int type);



    //查询病例详情
    @FormUrlEncoded
    @POST("getRecordDetails")
    Call<GetRecordDetailsDouble> getRecordDetailsdouble(@Field("associatedId") int associatedId, @Field("type") int type);


    //查看病例的详情
    @FormUrlEncoded
    @POST("getRecordDetails")
    Call<RecordDetails> getRecordDetails(@Field("associatedId") int associatedId, @Field("type") int type);


    //查询病历列表
    @FormUrlEncoded
    @POST("getRecordList")
    Call<RecordListResult> getRecordList(@Field("pId") int pId, @Field("param") String param,
                                         @Field("sId") int sId);

    //下载相册
    @FormUrlEncoded
    @POST("getPhotoCategory")
    Call<ResponseBody> getPhotoCategory(@Header("Content-Range") String range,
                                        @Field("sId") String sId);


}
