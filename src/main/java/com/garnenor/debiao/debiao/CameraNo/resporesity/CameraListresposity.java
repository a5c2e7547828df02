/*
 * Fetches all categories with Retrofit and reports each stage as an Lcee on one LiveData.
 * getallseeGategorie first posts Loading, then enqueues the call, and its callback posts exactly
 * one of Content, Empty or Error. setallseeGategories exposes that LiveData read-only, so
 * observers see every stage of every later fetch on the same object.
 */
package com.garnenor.debiao.debiao.CameraNo.resporesity;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.garnenor.debiao.debiao.CameraNo.bean.GetAllSeeGategories;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.Tologin;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CameraListresposity {
  /**
   * A single instance is created in the constructor and reused by every fetch, so observers
   * attached once keep receiving new results.
   */
  MutableLiveData<Lcee<List<GetAllSeeGategories.ResBodyBean>>> mutableLiveData;

    public CameraListresposity() {
        if (mutableLiveData==null){
            mutableLiveData=new MediatorLiveData<>();
        }

    }

    public LiveData<Lcee<List<GetAllSeeGategories.ResBodyBean>>> setallseeGategories(){
        return mutableLiveData;
    }

    public void getallseeGategorie(){
        // postValue is used here and in the callbacks because it may be called from any thread;
        // the value is handed to observers on the main thread.
        mutableLiveData.postValue(Lcee.loading());
        Tologin tologin = RetrofitManager.getInstance().tologin().create(Tologin.class);
        Call<GetAllSeeGategories> allSeeGategories = tologin.getAllSeeGategories();
        allSeeGategories.enqueue(new Callback<GetAllSeeGategories>() {
            @Override
            public void onResponse(Call<GetAllSeeGategories> call, Response<GetAllSeeGategories> response) {
                Log.e("ERROR",""+response.code());
                // Only an HTTP 200 with a successful response goes on to read the body; any other
                // status ends in the offline error below.
                if (response.isSuccessful()&&response.code()==200){
                    GetAllSeeGategories body = response.body();
                    if (body.getResCode().equals(HttpCode.SUCCESS)){
                        List<GetAllSeeGategories.ResBodyBean> resBody = body.getResBody();
                        // A successful reply with an empty list becomes Empty rather than Content,
                        // so the screen can show its empty view.
                        if (resBody.size()>0) {
                            mutableLiveData.postValue(Lcee.content(resBody));
                        }else {
                            mutableLiveData.postValue(Lcee.empty());
                        }
                    }else if (body.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN)){

                        mutableLiveData.postValue(Lcee.error(null,body.getResCode(),body.getResMsg()));
                    }else if (body.getResCode().equals(HttpCode.ERROR_GET_TOKEN)){
                        mutableLiveData.postValue(Lcee.error(null,body.getResCode(),body.getResMsg()));

                    }else {
                        mutableLiveData.postValue(Lcee.error(null,body.getResCode(),body.getResMsg()));

                    }
                }else {
                    // Non-200 replies post an Error with no code and a fixed offline message, the
                    // same one used when the request itself fails.
                    mutableLiveData.postValue(Lcee.error(null,null,"离线"));
                }
            }

            @Override
            public void onFailure(Call<GetAllSeeGategories> call, Throwable t) {
                Log.e("ERROR",""+t);
                mutableLiveData.postValue(Lcee.error(null,null,"离线"));
            }
        });
    }
}
