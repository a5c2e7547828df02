/*
 * Loads the photos attached to one record id and reports progress through a single LiveData of
 * Lcee states. Callers observe setdata() and then call getdata(); loading is posted first, then
 * the callback posts content, empty or error depending on the server's result code.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.SeePicBean;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.ToQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeePicViewMdol extends ViewModel {
    MutableLiveData<Lcee<List<SeePicBean.ResBodyBean.PhotosBean>>> mutableLiveData;
    {
        if (mutableLiveData==null){
            mutableLiveData=new MediatorLiveData<>();
        }
    }
    public LiveData<Lcee<List<SeePicBean.ResBodyBean.PhotosBean>>> setdata(){

        return mutableLiveData;
    }
    public void getdata(int firstid) {
        mutableLiveData.postValue(Lcee.loading());
        // The second argument to getPhotos is always 1 here.
        Call<SeePicBean> photos = RetrofitManager.getInstance().toquery().create(ToQuery.class)
                .getPhotos(firstid, 1);
        photos.enqueue(new Callback<SeePicBean>() {
            @Override
            public void onResponse(Call<SeePicBean> call, Response<SeePicBean> response) {
                // There is no branch for an HTTP error status, so such a response leaves observers
                // on loading.
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        SeePicBean body = response.body();
                        // Only three result codes are handled; any other code posts nothing and
                        // the loading state remains.
                        if (body.getResCode().equals(HttpCode.SUCCESS)) {
                            SeePicBean.ResBodyBean resBody = body.getResBody();
                            List<SeePicBean.ResBodyBean.PhotosBean> photos = resBody.getPhotos();
                            mutableLiveData.postValue(Lcee.content(photos));
                        } else if (body.getResCode().equals(HttpCode.SUCCESS_NULL)) {
                            // SUCCESS_NULL is the server's "no photos" answer and becomes an empty
                            // state.
                            mutableLiveData.postValue(Lcee.empty());
                        } else if (body.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN)) {
                            // Only ERROR_CHECK_TOKEN is turned into an error that carries the
                            // server code and message.
                            mutableLiveData.postValue(Lcee.error(null, body.getResCode(), body.getResMsg()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SeePicBean> call, Throwable t) {
                mutableLiveData.postValue(Lcee.error(t));
            }
        });
    }
}
