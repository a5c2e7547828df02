/*
 * Loads one page of a patient record list through the ToQuery Retrofit service and publishes each
 * stage as an Lcee value on a single LiveData. A caller observes setrecydata, then calls
 * getrecydata; each call first posts Loading, and the asynchronous callback later posts Content,
 * Empty or Error. The result code inside the body, not only the HTTP status, decides which state
 * is posted.
 */
package com.garnenor.debiao.debiao.Query.Query_PatientRecordList.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.garnenor.debiao.debiao.bean.DoctorId;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.debiao.bean.PatientRecordListResult;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.ToQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Query_patient_recordViewmodel extends ViewModel {

    /**
     * Written by getrecydata and exposed by setrecydata; each request replaces the previous value.
     */
    MutableLiveData<Lcee<List<PatientRecordListResult.ResBodyBean>>> mutableLiveData;

    public Query_patient_recordViewmodel() {
        if (mutableLiveData == null) {
            mutableLiveData = new MediatorLiveData<>();
        }
    }

    /**
     * page, param and sid go straight into the request together with a new DoctorId; postValue is
     * used throughout because it may be called off the main thread.
     */
    public void getrecydata(String page, String param, int sid) {
        mutableLiveData.postValue(Lcee.loading());
        ToQuery toQuery = RetrofitManager.getInstance().toquery().create(ToQuery.class);
        DoctorId doctorId = new DoctorId();
        Call<PatientRecordListResult> patientsRecordList = toQuery.getPatientsRecordList(doctorId, page, param, sid);
        patientsRecordList.enqueue(new Callback<PatientRecordListResult>() {
            @Override
            public void onResponse(Call<PatientRecordListResult> call, Response<PatientRecordListResult> response) {
                if (response.isSuccessful() && response.code() == 200) {
                    PatientRecordListResult body = response.body();
                    // A SUCCESS code with zero rows posts Empty, the same as SUCCESS_NULL, so
                    // observers never receive Content holding an empty list.
                    if (body.getResCode().equals(HttpCode.SUCCESS)) {
                        List<PatientRecordListResult.ResBodyBean> resBody = body.getResBody();
                        if (resBody.size() > 0) {
                            mutableLiveData.postValue(Lcee.content(resBody));
                        } else {
                            mutableLiveData.postValue(Lcee.empty());
                        }
                    } else if(body.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN) ||body.getResCode().equals(HttpCode.ERROR_GET_TOKEN) ){
                        // Token failures keep the server code and message so the observer can
                        // react to the code rather than to an exception.
                        mutableLiveData.postValue(Lcee.error(null, body.getResCode(), body.getResMsg()));
                    }else if(body.getResCode().equals(HttpCode.SUCCESS_NULL))
                    {
                        mutableLiveData.postValue(Lcee.empty());
                    }else{
                        mutableLiveData.postValue(Lcee.error(new Exception(response.body().getResMsg())));
                    }

                } else {
                    // an unsuccessful response carries no parsed body
                    mutableLiveData.postValue(Lcee.error(new Exception(response.message())));
                }
            }

            @Override
            public void onFailure(Call<PatientRecordListResult> call, Throwable t) {
                mutableLiveData.postValue(Lcee.error(t));
            }
        });
    }


    public LiveData<Lcee<List<PatientRecordListResult.ResBodyBean>>> setrecydata() {
        return mutableLiveData;

    }
}
