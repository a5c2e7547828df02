/*
 * Holds the current user's pic list for the upload screen and creates medical records, whose id is
 * written onto that user's pics that have none. getdata loads the list on the calling thread into
 * mutableLiveData, and the mediator relays each value to mutableLiveData2, which setdata hands to
 * observers. getjiuzhenid posts the patient fields through Retrofit and updates the Pic rows
 * through PicDao in its callback.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.upload.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import com.garnenor.debiao.debiao.bean.addMedicalRecordsAndPatientsUsingPOST;
import com.garnenor.debiao.debiao.db.UserDatabase;
import com.garnenor.debiao.debiao.db.table.Pic;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.HttpConfig;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.file;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpLoadPicViewmodel extends ViewModel
{
    /**
     * Built as a MediatorLiveData; it is the source that mutableLiveData2 relays.
     */
    MutableLiveData<List<Pic>> mutableLiveData;
    MediatorLiveData<List<Pic>> mutableLiveData2;
    /**
     * Last record id returned by the server; 0 until a call succeeds.
     */
    int medicalRecordsId ;
    public UpLoadPicViewmodel() {
        if (mutableLiveData == null)
            mutableLiveData = new MediatorLiveData<List<Pic>>();
        if (mutableLiveData2 == null)
            mutableLiveData2 = new MediatorLiveData<List<Pic>>();

        // Copies each new mutableLiveData value into mutableLiveData2 through postValue, only
        // while mutableLiveData2 has active observers.
        mutableLiveData2.addSource(mutableLiveData, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                List<Pic> pics = mutableLiveData.getValue();
                mutableLiveData2.postValue(pics);
            }
        });
    }
    /**
     * Observers receive values through postValue, so each one arrives on the main thread a loop
     * turn after getdata sets it, and of several posts made before that turn only the last is
     * delivered.
     */
    public LiveData<List<Pic>> setdata()
    {
        return mutableLiveData2;
    }

    public void getdata(){
        // setValue must run on the main thread, so getdata must be called there, and the PicDao
        // query runs on that thread too.
        mutableLiveData.setValue(UserDatabase.getInstance().getPicDao().queryallpic_la( HttpConfig.Userid));
        // Emits 0 on an io thread; every callback is empty, so no state changes.
        Observable.just(0).subscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<Integer>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(Integer value)
                    {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * Creates a medical record from the patient fields; on success its id is stamped onto every
     * pic of the current user that still has no recordid.
     */
    public void getjiuzhenid(String personname,int personid,int sid,int state,String tel,int associatedId){

            file file = RetrofitManager.getInstance().file().create(file.class);
            // associatedId is passed to the api first, in a different order from this method's
            // parameters.
            Call<addMedicalRecordsAndPatientsUsingPOST> requestBodyCall = file.addMedicalRecordsAndPatientsUsingPOST(associatedId,personname, personid, sid, state, tel);
            // enqueue returns at once; the record id and the row updates happen only when the
            // callback runs.
            requestBodyCall.enqueue(new Callback<addMedicalRecordsAndPatientsUsingPOST>()
            {
                @Override
                public void onResponse(Call<addMedicalRecordsAndPatientsUsingPOST> call, Response<addMedicalRecordsAndPatientsUsingPOST> response)
                {
                    // A non-2xx reply, a failed call or any code other than SUCCESS leaves every
                    // row unchanged.
                    if (response.isSuccessful())
                    {
                        addMedicalRecordsAndPatientsUsingPOST post = response.body();
                        if (post.getResCode().equals(HttpCode.SUCCESS))
                        {
                            addMedicalRecordsAndPatientsUsingPOST.ResBodyBean resBody = post.getResBody();
                            medicalRecordsId = resBody.getMedicalRecordsId();
                            // This query takes no user id, so only the current user's pics without a
                            // recordid receive this record id.
                            List<Pic> pics = UserDatabase.getInstance().getPicDao().queryAllPicNoRecordid();
                            for (int i=0;i<pics.size();i++){
                                if (pics.get(i).getUserid() == HttpConfig.Userid)
                                    pics.get(i).setRecordid(medicalRecordsId);
                            }
                            // All fetched rows are written back, including other users' rows with
                            // their values unchanged.
                            UserDatabase.getInstance().getPicDao().updatePic(pics);
                            UserDatabase.getInstance().getPicDao().queryallpic_lavedata( HttpConfig.Userid);
                        }
                        else if (post.getResCode().equals(HttpCode.ERROR_GET_TOKEN))
                        {
                        }
                        else if (post.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN))
                        {
                        }

                    }


                }

                @Override
                public void onFailure(Call<addMedicalRecordsAndPatientsUsingPOST> call, Throwable t)
                {

                }
            });


    }


}
