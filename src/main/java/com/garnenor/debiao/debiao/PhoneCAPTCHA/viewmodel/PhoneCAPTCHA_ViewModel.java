/*
 * Drives phone-number login with an SMS code through a Tologin Retrofit service that the
 * constructor builds once and both requests share. getSms asks the server to send a code and posts
 * the server's message, or the network-error text, to the LiveData returned by setSms.
 * jiaoyanyanzhengma submits the phone and code, and on success stores the token and user id in
 * HttpConfig's static fields before posting to the LiveData returned by getresult. Both calls are
 * enqueued asynchronously, so results arrive later through postValue.
 */
package com.garnenor.debiao.debiao.PhoneCAPTCHA.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.garnenor.debiao.debiao.PhoneCAPTCHA.bean.SendSms;
import com.garnenor.debiao.debiao.PhoneCAPTCHA.bean.TelLogin;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.HttpConfig;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.Tologin;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneCAPTCHA_ViewModel extends ViewModel {
    MutableLiveData mutableLiveData;
    /**
     * Holds the text shown after an SMS request: either the server's resMsg or the fixed
     * network-error string.
     */
    MutableLiveData<String> Smsmesg;
    /**
     * Receives HttpCode.SUCCESS on a successful login, otherwise a server message or the
     * network-error text, so observers compare against HttpCode.SUCCESS to tell success from
     * failure.
     */
    MutableLiveData<String> login;
    Tologin tologin;

    public PhoneCAPTCHA_ViewModel() {
        // Fields are still null when the constructor runs, so each check creates its holder; the
        // MediatorLiveData instances are used here only as plain mutable holders.
        if (mutableLiveData == null) {
            mutableLiveData = new MediatorLiveData();
        }

        if (Smsmesg == null) {
            Smsmesg = new MediatorLiveData<>();
        }

        if (login == null) {
            login = new MediatorLiveData<>();
        }

        tologin = RetrofitManager.getInstance().tologin().create(Tologin.class);
    }

    public void bangding() {
        Observable.just(0)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public LiveData<String> setSms() {
        return Smsmesg;
    }

    /**
     * Only the SUCCESS and ERROR_LOGIN_SMS_INTERVAL result codes post the server's message; any
     * other code posts nothing, so the observer gets no update. A non-200 status or a transport
     * failure posts the network-error text.
     */
    public void getSms(String tel) {
        Call<SendSms> sendSmsCall = tologin.sendSmsCode(tel);
        sendSmsCall.enqueue(new Callback<SendSms>() {
            @Override
            public void onResponse(Call<SendSms> call, Response<SendSms> response) {
                if (response.isSuccessful() && response.code() == 200) {
                    SendSms smsBean = response.body();
                    if (smsBean.getResCode().equals(HttpCode.SUCCESS)) {
                        Smsmesg.postValue(smsBean.getResMsg());
                    } else if (smsBean.getResCode().equals(HttpCode.ERROR_LOGIN_SMS_INTERVAL)) {
                        Smsmesg.postValue(smsBean.getResMsg());
                    }
                } else {
                    Smsmesg.postValue("网络异常");
                }
            }

            @Override
            public void onFailure(Call<SendSms> call, Throwable t) {
                Smsmesg.postValue("网络异常");
            }
        });
    }

    /**
     * Takes the phone number first and the code second, and passes them to Phonelogin in the
     * reverse order that it and telLogin take.
     */
    public void jiaoyanyanzhengma(String Phone, String code) {
        Phonelogin(code, Phone);
    }

    public LiveData<String> getresult() {
        return login;
    }

    private void Phonelogin(String code, String Phone) {
        Call<TelLogin> telLoginCall = tologin.telLogin(code, Phone);
        telLoginCall.enqueue(new Callback<TelLogin>() {
            @Override
            public void onResponse(Call<TelLogin> call, Response<TelLogin> response) {
                if (response.isSuccessful() && response.code() == 200) {
                    TelLogin telLogin = response.body();
                    if (telLogin.getResCode().equals(HttpCode.SUCCESS)) {
                        TelLogin.ResBodyBean resBody = telLogin.getResBody();
                        // The token and user id are written to HttpConfig before SUCCESS is
                        // posted, so an observer reacting to SUCCESS already finds them set.
                        HttpConfig.Token = resBody.getToken();
                        HttpConfig.Userid = resBody.getUserId();
                        login.postValue(HttpCode.SUCCESS);
                    } else {
                        // Any result code other than SUCCESS posts the server's own message as the
                        // result.
                        login.postValue(telLogin.getResMsg());
                    }
                } else {
                    login.postValue("网络异常");
                }
            }

            @Override
            public void onFailure(Call<TelLogin> call, Throwable t) {
                login.postValue("网络异常");
            }
        });
    }

}
