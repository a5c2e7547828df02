/*
 * Wraps one Retrofit call for record details and turns every outcome into an Lcee value on a
 * single LiveData, which callers observe through setdata. getdata builds a ToQuery service for
 * each call, then maps the server's result code to a state inside the asynchronous callback.
 * Repeated calls share the same LiveData, so whichever response arrives last wins.
 */
package com.garnenor.debiao.debiao.Query.PicContrast;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;

import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.bean.RecordDetails;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.ToQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads record details for an associated id and type and reports them through one Lcee LiveData:
 * loading first, then content, empty or error.
 */
public class PicRespository {
    /**
     * Created once per repository; the states of every getdata call pass through this one holder.
     */
    MutableLiveData<Lcee<List<RecordDetails.ResBodyBean>>> mutableLiveData;

    public PicRespository() {
        if (mutableLiveData == null) {
            mutableLiveData = new MediatorLiveData<>();
        }
    }

    public LiveData<Lcee<List<RecordDetails.ResBodyBean>>> setdata() {
        return mutableLiveData;
    }

    public void getdata(int associatedId, int type) {
        //设置当前状态为加载
        mutableLiveData.postValue(Lcee.<List<RecordDetails.ResBodyBean>>loading());
        // A new ToQuery service is created for each request rather than kept in a field.
        ToQuery toQuery = RetrofitManager.getInstance().toquery().create(ToQuery.class);
        Call<RecordDetails> recordDetails = toQuery.getRecordDetails(associatedId, type);

        recordDetails.enqueue(new Callback<RecordDetails>() {
            @Override
            public void onResponse(Call<RecordDetails> call, Response<RecordDetails> response) {
                // Only a 200 response reaches the result-code checks. Other HTTP statuses post
                // an error with no throwable, code or message.
                if (response.isSuccessful() && response.code() == 200) {
                    RecordDetails recordDetails = response.body();
                    if (recordDetails.getResCode().equals(HttpCode.SUCCESS)) {
                        List<RecordDetails.ResBodyBean> resBody = recordDetails.getResBody();
                        mutableLiveData.postValue(Lcee.content(resBody));
                    } else if (recordDetails.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN) || recordDetails.getResCode().equals(HttpCode.ERROR_GET_TOKEN)) {
                        mutableLiveData.postValue(Lcee.<List<RecordDetails.ResBodyBean>>error(null, recordDetails.getResCode(), recordDetails.getResMsg()));
                    } else if (recordDetails.getResCode().equals(HttpCode.SUCCESS_NULL)){
                        mutableLiveData.postValue(Lcee.<List<RecordDetails.ResBodyBean>>empty());
                    }else {
                        mutableLiveData.postValue(Lcee.<List<RecordDetails.ResBodyBean>>error(null));
                    }

                } else {
                    mutableLiveData.postValue(Lcee.<List<RecordDetails.ResBodyBean>>error(null));
                }

            }

            @Override
            public void onFailure(Call<RecordDetails> call, Throwable t) {
                // Transport failures keep the throwable, unlike the server-side error cases above.
                mutableLiveData.postValue(Lcee.<List<RecordDetails.ResBodyBean>>error(t));
            }
        });
    }
}
