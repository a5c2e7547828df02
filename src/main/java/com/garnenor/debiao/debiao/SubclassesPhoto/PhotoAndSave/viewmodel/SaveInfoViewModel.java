/*
 * Sends one query for associated records, built from a name, two ids and a phone number, and
 * reports its progress through a single LiveData of Lcee states. Screens observe getperson() and
 * then call queryperson(); each call first posts loading, then the Retrofit callback posts
 * content, error or empty. Values go out through postValue, which may be called from any thread.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.garnenor.debiao.debiao.SubclassesPhoto.upload.bean.Assoiatedidbean;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.ToQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveInfoViewModel extends ViewModel {
    MutableLiveData<Lcee<List<Assoiatedidbean.ResBodyBean>>> mutableLiveData;

    {
        // The field has no initializer, so this check always passes when the object is built; the
        // MediatorLiveData is used only as a plain mutable holder.
        if (mutableLiveData == null) {
            mutableLiveData = new MediatorLiveData<>();
        }
    }

    public LiveData<Lcee<List<Assoiatedidbean.ResBodyBean>>> getperson() {

        return mutableLiveData;
    }

    public void queryperson(String name, int personid, String tel, int sId) {
        mutableLiveData.postValue(Lcee.loading());
        ToQuery toQuery = RetrofitManager.getInstance().toquery().create(ToQuery.class);
        // The call takes the values in the order name, personid, sId, tel, which differs from this
        // method's own parameter order.
        Call<Assoiatedidbean> firstRecordList = toQuery.getFirstRecordList(name, personid, sId, tel);
        firstRecordList.enqueue(new Callback<Assoiatedidbean>() {
            @Override
            public void onResponse(Call<Assoiatedidbean> call, Response<Assoiatedidbean> response) {
                if (response.isSuccessful()) {
                    // isSuccessful() covers every 2xx code, but only 200 is handled; any other 2xx
                    // code posts nothing more, so observers keep the loading state.
                    if (response.code() == 200) {
                        Assoiatedidbean body = response.body();
                        if (body.getResCode().equals(HttpCode.SUCCESS)) {
                            List<Assoiatedidbean.ResBodyBean> resBody = body.getResBody();
                            mutableLiveData.postValue(Lcee.content(resBody));
                        } else if (body.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN) || body.getResCode().equals(HttpCode.ERROR_GET_TOKEN)) {
                            // Token errors carry the server code and message so the screen can
                            // react to that code.
                            mutableLiveData.postValue(Lcee.error(null,body.getResCode(),body.getResMsg()));
                        } else {
                            // Any other result code is reported as empty rather than as an error.
                            mutableLiveData.postValue(Lcee.empty());
                        }
                    }
                } else {
                    // An HTTP error status ends the loading as an error with no result code.
                    mutableLiveData.postValue(Lcee.error(null));
                }
            }

            @Override
            public void onFailure(Call<Assoiatedidbean> call, Throwable t) {
                // Network or parsing failures carry the Throwable and no result code.
                mutableLiveData.postValue(Lcee.error(t));
            }
        });
    }
}
