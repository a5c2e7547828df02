/*
 * Loads the visit record list for a pid and sid through Retrofit and publishes the outcome as Lcee
 * states on one LiveData. getrycv sends the request asynchronously and can be called again to
 * refresh. setcycv returns that same LiveData for observing. Server result codes decide the state:
 * success gives content, SUCCESS_NULL gives empty, token codes give an error with a code, and
 * anything else gives an error with a message.
 */
package com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.debiao.bean.RecordListResult;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.ToQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Query_Seeing_Doctor_viewmodel extends ViewModel {
    /**
     * Every request posts to this one instance, so observers only need to subscribe once.
     */
    MutableLiveData<Lcee<List<RecordListResult.ResBodyBean>>> mutableLiveData;

    public Query_Seeing_Doctor_viewmodel() {
        if (mutableLiveData== null) {
            mutableLiveData=new MediatorLiveData<>();
        }
    }

    public void getrycv(int pid,int sid) {
        Call<RecordListResult> call = RetrofitManager.getInstance().toquery().create(ToQuery.class).getRecordList(pid, "",sid);
        call.enqueue(new Callback<RecordListResult>() {
            @Override
            public void onResponse(Call<RecordListResult> call, Response<RecordListResult> response) {
                // The body is read only when the HTTP status is 200. Other statuses take the else
                // branch below.
                if (response.isSuccessful() && (response.code() == 200)) {
                    RecordListResult recordListResult=response.body();
                    List<RecordListResult.ResBodyBean> arrayList=recordListResult.getResBody();
                    if (recordListResult.getResCode().equals(HttpCode.SUCCESS)) {
                        // A success code with an empty list posts nothing, so observers keep
                        // whatever state they showed last.
                        if(  arrayList.size()>0) {
                            mutableLiveData.postValue(Lcee.content(arrayList));
                        }
                    }else if(recordListResult.getResCode().equals(HttpCode.SUCCESS_NULL)){
                            mutableLiveData.postValue(Lcee.empty());
                    }else if (recordListResult.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN)||recordListResult.getResCode().equals(HttpCode.ERROR_GET_TOKEN)){
                        // The token failures carry the result code as errorCode, which lets the
                        // screen tell them apart from other errors.
                        mutableLiveData.postValue(Lcee.error(null, recordListResult.getResCode(), recordListResult.getResMsg()));
                    }else {
                        mutableLiveData.postValue(Lcee.error(new Exception(response.body().getResMsg())));
                    }
                }else {
                    // an unsuccessful response carries no body
                    mutableLiveData.postValue(Lcee.error(new Exception(response.message())));

                }
            }

            @Override
            public void onFailure(Call<RecordListResult> call, Throwable t) {
                // Transport failures, such as no connection or a parse error, post the throwable
                // itself. postValue is used because callbacks may run off the main thread.
                mutableLiveData.postValue(Lcee.error(t));
            }
        });

    }
    /**
     * Returns the same LiveData on every call, so it is fine to call this before or after getrycv.
     */
    public LiveData<Lcee<List<RecordListResult.ResBodyBean>>> setcycv(){
        return mutableLiveData;
    }
}
