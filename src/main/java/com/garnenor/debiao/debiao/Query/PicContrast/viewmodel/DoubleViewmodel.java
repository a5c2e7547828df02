/*
 * Loads the paired record details for an associatedId and type over Retrofit and exposes the
 * outcome as Lcee states on one LiveData. Callers observe setdata, then call getdata. Each call
 * posts loading first, then exactly one of content, empty or error when the asynchronous call
 * completes or fails.
 */
package com.garnenor.debiao.debiao.Query.PicContrast.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.garnenor.debiao.debiao.Query.PicContrast.bean.GetRecordDetailsDouble;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.ToQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoubleViewmodel extends ViewModel {
    /**
     * Only postValue is used on it; postValue may be called from any thread.
     */
    MutableLiveData<Lcee<List<GetRecordDetailsDouble.ResBodyBean>>> mutableLiveData;

    public DoubleViewmodel() {

        if (mutableLiveData==null) {
            mutableLiveData = new MediatorLiveData<>();
        }
    }

    public LiveData<Lcee<List<GetRecordDetailsDouble.ResBodyBean>>> setdata() {
        return mutableLiveData;
    }
    public void getdata(int associatedId,int type) {
        // Loading goes out before the request starts so observers can show progress. postValue
        // coalesces, so an observer may see only the later result if both are posted before the
        // main thread runs.
        mutableLiveData.postValue(Lcee.loading());
        ToQuery toquery = RetrofitManager.getInstance().toquery().create(ToQuery.class);
        Call<GetRecordDetailsDouble> call = toquery.getRecordDetailsdouble(associatedId, type);
        call.enqueue(new Callback<GetRecordDetailsDouble>() {
            @Override
            public void onResponse(Call<GetRecordDetailsDouble> call, Response<GetRecordDetailsDouble> response) {
                // Other HTTP statuses post an error with no throwable, as other result codes do.
                if (response.isSuccessful() && response.code() == 200) {
                    // The resCode in the body picks the state. SUCCESS posts the list as content.
                    // Either token error posts an error with the code and message so observers can
                    // act on the code. SUCCESS_NULL posts empty, and anything else posts a plain
                    // error.
                    if (response.body().getResCode().equals(HttpCode.SUCCESS)) {
                        List<GetRecordDetailsDouble.ResBodyBean> resBody = response.body().getResBody();
                        mutableLiveData.postValue(Lcee.content((resBody)));
                    } else if (response.body().getResCode().equals(HttpCode.ERROR_CHECK_TOKEN) || response.body().getResCode().equals(HttpCode.ERROR_GET_TOKEN)) {
                        mutableLiveData.postValue(Lcee.error(null,response.body().getResCode(),response.body().getResMsg()));
                    } else if (response.body().getResCode().equals(HttpCode.SUCCESS_NULL)) {
                        mutableLiveData.postValue(Lcee.empty());
                    } else {
                        mutableLiveData.postValue(Lcee.error(null));
                    }
                } else {
                    mutableLiveData.postValue(Lcee.error(null));
                }
            }
            @Override
            public void onFailure(Call<GetRecordDetailsDouble> call, Throwable t) {
                // Network or conversion failures pass the throwable on, with no code or message.
                mutableLiveData.postValue(Lcee.error(t));
            }
        });
    }

}
