/*
 * Fetches the list of picture categories through the ToQuery Retrofit service and publishes the
 * result as Lcee states on one LiveData. A caller obtains the LiveData from getimagelist and
 * triggers a load with imagelist, which posts Loading at once and a final state when the call
 * completes. Unlike the patient record request, a SUCCESS code posts Content even when the list is
 * empty.
 */
package com.garnenor.debiao.debiao.Query.Query_Pic.respository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;

import com.garnenor.debiao.debiao.Query.Query_Pic.Querypicbean;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.ToQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageRespository {

    /**
     * Created once in the constructor and never replaced, so observers attached before or after
     * imagelist see the results of later loads.
     */
    MutableLiveData<Lcee<List<Querypicbean.ResBodyBean>>> mutableLiveData;

    public ImageRespository() {
        if (mutableLiveData == null) {
            mutableLiveData = new MediatorLiveData<Lcee<List<Querypicbean.ResBodyBean>>>();
        }
    }

    public LiveData<Lcee<List<Querypicbean.ResBodyBean>>> getimagelist() {
        return mutableLiveData;

    }


    /**
     * Each call starts a new request and does not cancel one still in flight, so two overlapping
     * calls post two results.
     */
    public void imagelist() {
        mutableLiveData.postValue(Lcee.<List<Querypicbean.ResBodyBean>>loading());
        ToQuery toQuery = RetrofitManager.getInstance().toquery().create(ToQuery.class);
        Call<Querypicbean> seeCategoriesList = toQuery.getSeeCategoriesList();
        seeCategoriesList.enqueue(new Callback<Querypicbean>() {
            @Override
            public void onResponse(Call<Querypicbean> call, Response<Querypicbean> response) {
                if (response.isSuccessful() && response.code() == 200) {
                    Querypicbean body = response.body();
                    if (body.getResCode().equals(HttpCode.SUCCESS)) {
                        List<Querypicbean.ResBodyBean> resBody = body.getResBody();
                        mutableLiveData.postValue(Lcee.content(resBody));
                    } else if(body.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN) || body.getResCode().equals(HttpCode.ERROR_GET_TOKEN) ){
                        // Token errors carry the server code and message; the other failures below
                        // pass only null or the Throwable, without the server code.
                        mutableLiveData.postValue(Lcee.error(null, body.getResCode(), body.getResMsg()));
                    } else if (body.getResCode().equals(HttpCode.SUCCESS_NULL)){
                        mutableLiveData.postValue(Lcee.empty());
                    } else {
                        mutableLiveData.postValue(Lcee.<List<Querypicbean.ResBodyBean>>error(null));
                    }

                } else {
                    // Other HTTP statuses post the same error.
                    mutableLiveData.postValue(Lcee.<List<Querypicbean.ResBodyBean>>error(null));
                }
            }

            @Override
            public void onFailure(Call<Querypicbean> call, Throwable t) {
                mutableLiveData.postValue(Lcee.<List<Querypicbean.ResBodyBean>>error(t));
            }
        });


    }
}
