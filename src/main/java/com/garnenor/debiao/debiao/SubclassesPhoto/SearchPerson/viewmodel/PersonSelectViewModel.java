/*
 * Runs a patient search through Retrofit and publishes the outcome to observers as one LiveData of
 * Lcee states. A caller observes the stream from setperson and starts a search with getperson.
 * Each search first posts loading, then content, empty or error, depending on the reply. The
 * result list is a field reused across searches, so each successful reply replaces what the
 * previous one held.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.PersonBean;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.ToQuery;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonSelectViewModel extends ViewModel {
    /**
     * Reused for every search: it is cleared and refilled on each successful reply, and this same
     * instance is handed to Lcee.content.
     */
    ArrayList<PersonBean.ResBodyBean.ListBean> arrayList;
    MutableLiveData<Lcee<ArrayList<PersonBean.ResBodyBean.ListBean>>> mutableLiveData;

    public PersonSelectViewModel() {
        if(arrayList==null)
        {
            arrayList=new ArrayList<>();
        }
        if(mutableLiveData==null)
        {
            // A MediatorLiveData stored as the MutableLiveData it extends. It is created once per
            // ViewModel, so observers keep receiving results across searches.
            mutableLiveData=new MediatorLiveData<>();
        }

    }

    /**
     * Hands out the stream as read-only LiveData; only this class posts to it.
     */
    public LiveData<Lcee<ArrayList<PersonBean.ResBodyBean.ListBean>>> setperson()
    {
        return mutableLiveData;
    }

    public void getperson(String search)
    {
        // Loading goes out before the request is queued, so observers can show progress while it
        // runs.
        mutableLiveData.postValue(Lcee.<ArrayList<PersonBean.ResBodyBean.ListBean>>loading());
        ToQuery toQuery = RetrofitManager.getInstance().toquery().create(ToQuery.class);
        Call<PersonBean> call = toQuery.getPatientsList(search);
        call.enqueue(new Callback<PersonBean>() {
            @Override
            public void onResponse(Call<PersonBean> call, Response<PersonBean> response) {
                if(response.isSuccessful())
                {
                    // Only an HTTP 200 is examined further; any other reply posts nothing, so
                    // observers stay on the loading state.
                    if(response.code()==200)
                    {
                        PersonBean personbean = response.body();
                        if (personbean.getResCode().equals(HttpCode.SUCCESS))
                        {
                            arrayList.clear();
                            List<PersonBean.ResBodyBean> resBody = personbean.getResBody();
                            // Flattens the list of every response body into one list, e.g. bodies
                            // holding 3 and 2 entries give 5 items.
                            for (int i =0;i<resBody.size();i++)
                            {
                                List<PersonBean.ResBodyBean.ListBean> list = resBody.get(i).getList();
                                arrayList.addAll(list);
                            }
                            if(arrayList.size()>0)
                            {
                                mutableLiveData.postValue(Lcee.content(arrayList));
                            }
                            else {
                                // A success whose bodies are all empty is reported as empty, the
                                // same as SUCCESS_NULL below.
                                mutableLiveData.postValue(Lcee.<ArrayList<PersonBean.ResBodyBean.ListBean>>empty());
                            }

                        } else if (personbean.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN)||personbean.getResCode().equals(HttpCode.ERROR_GET_TOKEN))
                        {
                            // Token errors carry the code and message so an observer can tell them
                            // apart; other codes fall to the bare error below.
                            mutableLiveData.postValue(Lcee.<ArrayList<PersonBean.ResBodyBean.ListBean>>error(null,personbean.getResCode(),personbean.getResMsg()));
                        }
                        else if (personbean.getResCode().equals(HttpCode.SUCCESS_NULL))
                        {
                            mutableLiveData.postValue(Lcee.<ArrayList<PersonBean.ResBodyBean.ListBean>>empty());
                        }
                        else {
                            mutableLiveData.postValue(Lcee.<ArrayList<PersonBean.ResBodyBean.ListBean>>error(null));
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<PersonBean> call, Throwable t) {
                // A failure from the network or from parsing the response posts an error carrying
                // the throwable.
                mutableLiveData.postValue(Lcee.<ArrayList<PersonBean.ResBodyBean.ListBean>>error(t));
            }
        });


    }
}
