/*
 * Checks an SMS code for a phone number through the Retrofit `Tologin` service and publishes the
 * outcome as one `Lcee<String>` value on a single LiveData. Callers observe `checkResult()` and
 * then call `checkSmsCode`. Each request posts exactly one value: either content, or an error that
 * may carry a server code, a message or a `Throwable`.
 */
package com.garnenor.debiao.debiao.PersonConter.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.garnenor.debiao.debiao.PhoneCAPTCHA.bean.SendSms;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.Tologin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetPhoneViewModel extends ViewModel {
    /**
     * Created in the constructor as a `MediatorLiveData` and handed out only as read-only
     * `LiveData`; all results of every request go to this one holder.
     */
    MutableLiveData<Lcee<String>> login;

    public SetPhoneViewModel() {
        if (login == null) {
            login = new MediatorLiveData<>();
        }
    }

    public LiveData<Lcee<String>> checkResult() {
        return login;
    }

    public void checkSmsCode(String code, String tel) {
        Tologin tologin = RetrofitManager.getInstance().tologin().create(Tologin.class);
        Call<SendSms> smsCall = tologin.checkSmsCode(code, tel);
        smsCall.enqueue(new Callback<SendSms>() {
            @Override
            public void onResponse(Call<SendSms> call, Response<SendSms> response) {
                // `isSuccessful()` accepts any 2xx status, so the extra check narrows it to
                // exactly 200. A 204, for example, falls through to the network-error branch.
                if (response.isSuccessful() && response.code() == 200) {
                    SendSms body = response.body();
                    if (body.getResCode().equals(HttpCode.SUCCESS)) {
                        login.postValue(Lcee.content(""));
                    } else if (body.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN) || body.getResCode().equals(HttpCode.ERROR_GET_TOKEN)) {
                        login.postValue(Lcee.error(null,body.getResCode(),body.getResMsg()));
                    } else {
                        login.postValue(Lcee.error(null, null,body.getResMsg()));
                    }
                } else {
                    // HTTP statuses other than 200 are reported with the same network-error text
                    // as a transport failure, but without a `Throwable`.
                    login.postValue(Lcee.error(null, "网络异常"));
                }
            }

            @Override
            public void onFailure(Call<SendSms> call, Throwable t) {
                // Network failures carry the Throwable and the network-error text instead of a code.
                login.postValue(Lcee.error(t, "网络异常"));
            }
        });
    }
}
