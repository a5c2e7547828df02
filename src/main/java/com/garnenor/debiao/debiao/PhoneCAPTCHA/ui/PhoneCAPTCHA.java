/*
 * Screen where the user enters a phone number and an SMS code, in one of two modes picked by the
 * `type` extra. With `"dl"`, the commit button goes through `PhoneCAPTCHA_ViewModel` and the
 * screen reacts to its result LiveData. With `"bd"`, the button calls `bindTel` directly, using
 * the `id` extra. In both modes a success leaves a token and user id in `HttpConfig` and
 * `SharedPrefsUtil`, opens `CameraMain` and finishes. `yanzheng()` always sets up the phone input
 * filters, the request-code button with its 60-second countdown, and toasts for SMS messages. The
 * title-bar back arrow and the back key both return to `DeBiao`.
 */
package com.garnenor.debiao.debiao.PhoneCAPTCHA.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.PhoneNumber;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivityPhoneCaptchBinding;
import com.garnenor.debiao.debiao.CameraMain.ui.CameraMain;
import com.garnenor.debiao.debiao.CameraNo.ui.DeBiao;
import com.garnenor.debiao.debiao.PhoneCAPTCHA.bean.TelLogin;
import com.garnenor.debiao.debiao.PhoneCAPTCHA.viewmodel.PhoneCAPTCHA_ViewModel;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.HttpConfig;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.Tologin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneCAPTCHA extends AppCompatActivity {

    /**
     * Obtained through `ViewModelProviders`, so it is scoped to this activity and outlives
     * configuration changes.
     */
    PhoneCAPTCHA_ViewModel viewModel;
    private ActivityPhoneCaptchBinding binding;
    /**
     * Created in `yanzheng()`, started by each valid request-code click and cancelled in
     * `onDestroy`. `onDestroy` relies on `yanzheng()` having run in `onCreate`.
     */
    TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with `ActivityManager` here and removed again in `onDestroy`.
        ActivityManager.getInstance().addActivity(this);
        viewModel = ViewModelProviders.of(this).get(PhoneCAPTCHA_ViewModel.class);
        // Must come before `login()`, the bind listener and `yanzheng()`, since they all read
        // views through `binding`.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_captch);
        Bundle extras = getIntent().getExtras();
        final String type = extras.getString("type");
        // The extras and `"type"` must be present. Any value other than `"dl"` or `"bd"` leaves
        // the commit button without a listener, while back navigation and code requests still
        // work.
        if (type.equals("dl")) {
            binding.main.tvTitle.setText("登录");
            login();
        } else if (type.equals("bd")) {
            // `getInt` yields 0 when `"id"` is absent, and that 0 would be sent to `bindTel`.
            final int id = extras.getInt("id");
            binding.main.tvTitle.setText("绑定手机号");
            binding.loginCommitBangding.setText("绑定手机");
            binding.loginCommitBangding.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Checks run in this order: empty phone, empty code, code longer than 6
                    // characters. The phone format is not checked here, only when a code is
                    // requested.
                    if (binding.loginInputPhoneEt.getText().toString().equals("")) {
                        Toast.makeText(PhoneCAPTCHA.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    } else if (binding.loginInputCodeEt.getText().toString().equals("")) {
                        Toast.makeText(PhoneCAPTCHA.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else if (binding.loginInputCodeEt.getText().length() > 6) {
                        Toast.makeText(PhoneCAPTCHA.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        String phone = binding.loginInputPhoneEt.getText().toString();
                        Log.e("stringWE", id + "        " + phone);
                        Tologin tologin = RetrofitManager.getInstance().tologin().create(Tologin.class);
                        // Arguments go in the order code, user id, phone.
                        Call<TelLogin> bindCall = tologin.bindTel(binding.loginInputCodeEt.getText().toString(),
                                id, binding.loginInputPhoneEt.getText().toString());
                        bindCall.enqueue(new Callback<TelLogin>() {
                            @Override
                            public void onResponse(Call<TelLogin> call, Response<TelLogin> response) {
                                if (response.isSuccessful() && response.code() == 200) {
                                    TelLogin telLogin = response.body();
                                    if (telLogin.getResCode().equals(HttpCode.SUCCESS)) {
                                        // Keeps the token and user id in `HttpConfig` static
                                        // fields for the current process, and also saves them to
                                        // shared preferences.
                                        HttpConfig.Token = telLogin.getResBody().getToken();
                                        HttpConfig.Userid = telLogin.getResBody().getUserId();
                                        SharedPrefsUtil.setParam(PhoneCAPTCHA.this,
                                                "token", telLogin.getResBody().getToken());
                                        SharedPrefsUtil.setParam(PhoneCAPTCHA.this,
                                                "id", telLogin.getResBody().getUserId());
                                        startActivity(new Intent(PhoneCAPTCHA.this, CameraMain.class));
                                        finish();
                                    } else {
                                        Toast.makeText(PhoneCAPTCHA.this, telLogin.getResMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(PhoneCAPTCHA.this, "网络异常", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<TelLogin> call, Throwable throwable) {
                                Log.e("stringWE", throwable + "");
                                Toast.makeText(PhoneCAPTCHA.this, "网络异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }
        // The title-bar back arrow leads to `DeBiao`, as the back key does in `onKeyDown`.
        binding.main.llLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(new Intent(PhoneCAPTCHA.this, DeBiao.class));
                finish();
            }
        });
        yanzheng();
    }

    /**
     * Wires the commit button to `viewModel.jiaoyanyanzhengma(phone, code)` and reacts to
     * `getresult()`. A value equal to `HttpCode.SUCCESS` means success; any other string is shown
     * as a toast.
     */
    private void login() {
        binding.loginCommitBangding.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (binding.loginInputPhoneEt.getText().toString().equals("")) {
                    Toast.makeText(PhoneCAPTCHA.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (binding.loginInputCodeEt.getText().toString().equals("")) {
                    Toast.makeText(PhoneCAPTCHA.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (binding.loginInputCodeEt.getText().length() > 6) {
                    Toast.makeText(PhoneCAPTCHA.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                } else {
                    viewModel.jiaoyanyanzhengma(binding.loginInputPhoneEt.getText().toString()
                            , binding.loginInputCodeEt.getText().toString());
                }
            }
        });
        // Observed with this activity as lifecycle owner, so values are delivered only while it is
        // active and the observer goes away with it.
        LiveData<String> result = viewModel.getresult();
        result.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals(HttpCode.SUCCESS)) {
                    Log.e("s", s);
                    // This method reads `HttpConfig.Token` and `Userid` but never sets them. It
                    // saves whatever they hold when `SUCCESS` arrives.
                    SharedPrefsUtil.setParam(PhoneCAPTCHA.this, "token", HttpConfig.Token);
                    SharedPrefsUtil.setParam(PhoneCAPTCHA.this, "id", HttpConfig.Userid);
                    startActivity(new Intent(PhoneCAPTCHA.this, CameraMain.class));
                    finish();
                } else {
                    Toast.makeText(PhoneCAPTCHA.this, s, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void yanzheng() {

        //输入框为空时首位只能输入1，长度限制11位
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the first character is restricted. Once the field holds any text, every
                // input passes. While it is empty, the inserted text must start with a '1'.
                // Typing "2" or pasting "21" is dropped, pasting "138" is accepted.
                if (binding.loginInputPhoneEt.getText().toString().length() != 0) {
                    return source.toString();
                }
                // With `lookingAt()` the pattern only has to match at the start of the inserted
                // text, not all of it. That is why `"138"` passes while `"2"` does not.
                String speChat = "[1]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.lookingAt()) {
                    return source.toString();
                }
                return "";
            }
        };
        // The custom filter runs first, then `LengthFilter(11)` caps the field at 11 characters.
        binding.loginInputPhoneEt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(11)});
        // 60000 ms in total with a tick every 1000 ms, so the button shows a countdown of about 60
        // seconds.
        timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
        binding.loginRequestCodeBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                boolean mobileNO = PhoneNumber.isMobileNO(binding.loginInputPhoneEt.getText().toString());
                // The timer starts as soon as `getSms` is called, whatever the server later
                // replies.
                if (mobileNO) {
                    viewModel.getSms(binding.loginInputPhoneEt.getText().toString());
                    timeCount.start();
                } else {
                    Toast.makeText(PhoneCAPTCHA.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Each string posted on this LiveData is shown directly as a toast.
        LiveData<String> stringLiveData = viewModel.setSms();
        stringLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                Toast.makeText(PhoneCAPTCHA.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A non-static inner class, so its callbacks reach the activity's `binding`.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            binding.loginRequestCodeBtn.setText("获取验证码");
            binding.loginRequestCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            binding.loginRequestCodeBtn.setClickable(false);
            // Integer division truncates, so 59500 ms remaining shows as 59.
            binding.loginRequestCodeBtn.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat count of 0 keeps a held-down back key from launching `DeBiao` again and
        // again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            startActivity(new Intent(this, DeBiao.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further `onTick` and `onFinish` calls, which would otherwise touch this
        // destroyed activity's button.
        timeCount.cancel();
        // Replacing the filters with an empty array detaches the anonymous filter, which
        // references `binding`, from the phone field.
        binding.loginInputPhoneEt.setFilters(new InputFilter[]{});
        ActivityManager.getInstance().removeActivity(PhoneCAPTCHA.this);
    }
}
