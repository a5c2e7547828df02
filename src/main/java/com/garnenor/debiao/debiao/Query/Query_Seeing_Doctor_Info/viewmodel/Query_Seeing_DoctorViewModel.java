/*
 * Loads record details for one associated id and type over Retrofit and reports the request's
 * progress as Lcee states on a single LiveData. A screen observes the LiveData returned by setdata
 * and then calls getdata. Each getdata call first posts loading, then exactly one of content,
 * empty or error from whichever callback runs. Every state goes through postValue, which may be
 * called from any thread and delivers to observers on the main thread.
 */
package com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.bean.RecordDetails;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.ToQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Query_Seeing_DoctorViewModel extends ViewModel {

    /**
     * Created once in the constructor and shared by setdata and getdata. Values are posted to it
     * directly, so it works as a plain mutable holder.
     */
    MutableLiveData<Lcee<List<RecordDetails.ResBodyBean>>> mutableLiveData;

    public Query_Seeing_DoctorViewModel(){
        if(mutableLiveData==null){
            mutableLiveData=new MediatorLiveData<>();
        }
    }

    /**
     * Hands out the holder as read-only LiveData. An observer added here sees every state that
     * later getdata calls post.
     */
    public LiveData<Lcee<List<RecordDetails.ResBodyBean>>> setdata(){
        return mutableLiveData;
    }


    public void getdata(int associatedId,int type){
        // Loading goes out before the request is queued, so the view can show progress before any
        // result arrives.
        mutableLiveData.postValue(Lcee.<List<RecordDetails.ResBodyBean>>loading());
        ToQuery toQuery = RetrofitManager.getInstance().toquery().create(ToQuery.class);
        Call<RecordDetails> recordDetails = toQuery.getRecordDetails(associatedId, type);
        recordDetails.enqueue(new Callback<RecordDetails>() {
            @Override
            public void onResponse(Call<RecordDetails> call, Response<RecordDetails> response) {
                // Both checks must pass. A 2xx status other than 200, such as 204, falls through
                // to the generic error below.
                if(response.isSuccessful()&&response.code()==200){
                    RecordDetails body = response.body();
                    // The server's own result code picks the state. For SUCCESS, a list with zero
                    // rows is posted as empty rather than content, so the view never gets content
                    // with nothing in it.
                    if(body.getResCode().equals(HttpCode.SUCCESS)){
                        List<RecordDetails.ResBodyBean> resBody = body.getResBody();
                        if(resBody.size()>0){//响应体里面有东西返回
                            mutableLiveData.postValue(Lcee.<List<RecordDetails.ResBodyBean>>content(resBody));
                        }else {
                            mutableLiveData.postValue(Lcee.<List<RecordDetails.ResBodyBean>>empty());
                        }

                    }else if(body.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN)||body.getResCode().equals(HttpCode.ERROR_GET_TOKEN)){
                        // Token check or token fetch failures keep the server's code and message,
                        // so the observer can tell them apart from other errors.
                        mutableLiveData.postValue(Lcee.<List<RecordDetails.ResBodyBean>>error(null, body.getResCode(), body.getResMsg()));
                    }else if(body.getResCode().equals(HttpCode.SUCCESS_NULL)){
                        // SUCCESS_NULL is handled the same way as a successful response with an
                        // empty list.
                        mutableLiveData.postValue(Lcee.<List<RecordDetails.ResBodyBean>>empty());
                    }else {
                        // Any other result code, like any other HTTP status below, goes out as an
                        // error with no throwable, code or message.
                        mutableLiveData.postValue(Lcee.<List<RecordDetails.ResBodyBean>>error(null));
                    }

                }else {
                    mutableLiveData.postValue(Lcee.<List<RecordDetails.ResBodyBean>>error(null));
                }
            }

            @Override
            public void onFailure(Call<RecordDetails> call, Throwable t) {
                 // Network or conversion failures pass the throwable on, so the observer can
                 // report the cause.
                 mutableLiveData.postValue(Lcee.<List<RecordDetails.ResBodyBean>>error(t));
            }
        });
    }


}
