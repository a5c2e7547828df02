/*
 * Changes the account's phone number in two steps, tracked by state. In step "1" the current
 * number is shown masked and read-only; a code is requested without passing a number and then
 * checked through SetPhoneViewModel. A Content result calls flushui, which moves state to "2" and
 * unlocks the phone field. In step "2" the user requests a code for a new number and submits both
 * through modifyTel; success clears the saved session, starts DeBiao and closes every tracked
 * activity. One 60-second TimeCount locks the code button after each send in both steps.
 */
package com.garnenor.debiao.debiao.PersonConter.ui;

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
import android.view.View;
import android.widget.Toast;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.PhoneNumber;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.Utils.TokenUtils;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivityPhoneCaptchBinding;
import com.garnenor.debiao.debiao.CameraNo.ui.DeBiao;
import com.garnenor.debiao.debiao.PersonConter.viewmodel.SetPhoneViewModel;
import com.garnenor.debiao.debiao.PhoneCAPTCHA.bean.SendSms;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.GetAndUpdataUser;
import com.garnenor.debiao.http.api.Tologin;
import com.garnenor.debiao.http.bean.Tel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetPhone extends AppCompatActivity {
    private ActivityPhoneCaptchBinding binding;
    /**
     * "1" means verifying the current number and "2" means entering the new one; flushui is the
     * only place it changes.
     */
    private String state = "1";
    SetPhoneViewModel viewModel;
    /**
     * The unmasked current number, sent with the code in step 1, since the field only holds the
     * masked form.
     */
    String tel = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_captch);
        try {
            tel = getIntent().getExtras().getString("tel");
            // Masks characters 3 to 6, so "13812345678" shows as "138****5678". A missing extra
            // makes tel null and the call throws, which sends control to the preference fallback.
            String phone = tel.substring(0, 3) + "****" + tel.substring(7, tel.length());
            binding.loginInputPhoneEt.setText(phone);
        } catch (Exception e) {
            tel = (String) SharedPrefsUtil.getParam(SetPhone.this, "tel", "");
            String phone = tel.substring(0, 3) + "****" + tel.substring(7, tel.length());
            binding.loginInputPhoneEt.setText(phone);
        }
        // Locked in step 1 because the field holds only the masked text; flushui makes it editable
        // again.
        binding.loginInputPhoneEt.setFocusable(false);
        binding.loginInputPhoneEt.setFocusableInTouchMode(false);
        // ViewModelProviders keeps the same ViewModel across configuration changes, so the
        // observed LiveData survives rotation.
        viewModel = ViewModelProviders.of(this).get(SetPhoneViewModel.class);
        ActivityManager.getInstance().addActivity(SetPhone.this);
        binding.main.tvTitle.setText("修改手机号");
        binding.main.llLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SetPhone.this.finish();
            }
        });
        // Must run before anything touches timeCount, because it creates the timer that onDestroy
        // cancels.
        yanzheng();
        binding.loginCommitBangding.setText("下一步");
        binding.loginCommitBangding.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                // In step 1 the field always holds the masked number, so this check only bites in
                // step 2 after flushui cleared it.
                if (binding.loginInputPhoneEt.getText().toString().equals("")) {
                    Toast.makeText(SetPhone.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (binding.loginInputCodeEt.getText().toString().equals("")) {
                    Toast.makeText(SetPhone.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (binding.loginInputCodeEt.getText().length() > 6) {
                    Toast.makeText(SetPhone.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (state.equals("1")) {
                    // The outcome is not returned here; it arrives through the checkResult
                    // LiveData observed below.
                    viewModel.checkSmsCode(binding.loginInputCodeEt.getText().toString(), tel);
                } else {
                    GetAndUpdataUser getAndUpdataUser = RetrofitManager.getInstance().GetAndUpdateUser().create(GetAndUpdataUser.class);
                    // The code is sent as an int, so "012345" goes out as 12345, and input that is
                    // not digits throws NumberFormatException.
                    Call<Tel> telCall = getAndUpdataUser.modifyTel(Integer.parseInt(binding.loginInputCodeEt.getText().toString()), binding.loginInputPhoneEt.getText().toString());
                    telCall.enqueue(new Callback<Tel>() {
                        @Override
                        public void onResponse(Call<Tel> call, Response<Tel> response) {
                            if (response.isSuccessful() && response.code() == 200) {
                                Tel tel = response.body();
                                if (tel.getResCode().equals(HttpCode.SUCCESS)) {
                                    Toast.makeText(SetPhone.this, tel.getResMsg(), Toast.LENGTH_SHORT).show();
                                    // Wipes the stored profile and token and sets id to 0 before
                                    // DeBiao starts. exit() then finishes the tracked activities,
                                    // including this one, so nothing from the old session stays on
                                    // the back stack.
                                    SharedPrefsUtil.setParam(SetPhone.this, "name", "");
                                    SharedPrefsUtil.setParam(SetPhone.this, "tel", "");
                                    SharedPrefsUtil.setParam(SetPhone.this, "imageurl", "");
                                    SharedPrefsUtil.setParam(SetPhone.this, "id", 0);
                                    SharedPrefsUtil.setParam(SetPhone.this, "token", "");
                                    SharedPrefsUtil.setParam(SetPhone.this, "wechatcode", "");
                                    Intent intent = new Intent(SetPhone.this, DeBiao.class);
                                    startActivity(intent);
                                    ActivityManager.getInstance().exit();
                                } else if (tel.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN) || tel.getResCode().equals(HttpCode.ERROR_GET_TOKEN)) {
                                    TokenUtils.Shixian(SetPhone.this, tel.getResCode());
                                } else
                                    Toast.makeText(SetPhone.this, tel.getResMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Tel> call, Throwable t) {
                            Toast.makeText(SetPhone.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        // Observed with the activity as owner, so updates arrive only while it is started and stop
        // after it is destroyed. Statuses other than Content and Error are ignored by the switch.
        LiveData<Lcee<String>> lceeLiveData = viewModel.checkResult();
        lceeLiveData.observe(this, new Observer<Lcee<String>>() {
            @Override
            public void onChanged(@Nullable Lcee<String> stringLcee) {
                switch (stringLcee.status) {
                    case Content:
                        Toast.makeText(SetPhone.this, "验证成功", Toast.LENGTH_SHORT).show();
                        flushui();
                        break;
                    case Error:
                        // Any non-null errorCode is handed to TokenUtils.Shixian; errorMsg is
                        // shown only when the code is null.
                        if (stringLcee.errorCode != null) {
                            TokenUtils.Shixian(SetPhone.this, stringLcee.errorCode);
                        } else {
                            Toast.makeText(SetPhone.this, stringLcee.errorMsg, Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });

    }
    /**
     * Switches the screen to step 2. The code and phone fields are cleared for fresh input. With
     * the phone field empty again, the input filter's leading-'1' rule applies to the new number.
     */
    private void flushui() {
        state = "2";
        // CountDownTimer.cancel does not call onFinish, so the button text and clickability are
        // restored by hand below, leaving it usable at once for the new number.
        timeCount.cancel();
        binding.loginCommitBangding.setText("提交");
        binding.loginInputCodeEt.setText("");
        binding.loginInputPhoneEt.setText("");
        binding.loginRequestCodeBtn.setText("获取验证码");
        binding.loginInputPhoneEt.setFocusable(true);
        binding.loginInputPhoneEt.setFocusableInTouchMode(true);
        binding.loginRequestCodeBtn.setClickable(true);
    }
    private void yanzheng() {

        // When the field is empty, an insertion is kept only if it starts with a '1'. Otherwise an
        // empty string is returned, which drops it. Once the field has text, every insertion
        // passes. Pasting "138" into an empty field is kept; typing "2" or pasting "21" is dropped.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[1]";
                String s = "";
                if (binding.loginInputPhoneEt.getText().toString().length() == 0) {
                    Pattern pattern = Pattern.compile(speChat);
                    Matcher matcher = pattern.matcher(source.toString());
                    if (matcher.lookingAt()) {
                        s = source.toString();
                    }
                } else {
                    s = source.toString();
                }
                return s;
            }
        };

        // Installed after the masked text was set in onCreate, so that text never passed through
        // these filters. LengthFilter caps input at 11 characters.
        binding.loginInputPhoneEt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(11)});
        // Runs for 60 s and ticks each second. A tick with 45300 ms left shows "45s后重发" through
        // integer division.
        timeCount = new TimeCount(60 * 1000, 1000);
        binding.loginRequestCodeBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The same button sends to the current number in step 1 and to the typed number in
                // step 2.
                if (state.equals("1")) {
                    ShouCiYanZhengMa();
                } else if (state.equals("2")) {
                    SecondYanZheng();
                }
            }
        });

    }
    private void SecondYanZheng() {
        // Validation comes before the timer starts, so an invalid number neither sends a request
        // nor locks the button.
        boolean mobileNO = PhoneNumber.isMobileNO(binding.loginInputPhoneEt.getText().toString());
        if (mobileNO) {
            // Started before the response comes back, so the button stays locked for 60 s even if
            // the send fails.
            timeCount.start();
            Tologin tologin = RetrofitManager.getInstance().tologin().create(Tologin.class);
            Call<SendSms> sendSmsCall = tologin.sendSmsCode(binding.loginInputPhoneEt.getText().toString());
            sendSmsCall.enqueue(new Callback<SendSms>() {
                @Override
                public void onResponse(Call<SendSms> call, Response<SendSms> response) {
                    if (response.isSuccessful() && response.code() == 200) {
                        SendSms sendSms = response.body();
                        if (sendSms.getResCode().equals(HttpCode.SUCCESS)) {


                        } else if (sendSms.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN) || sendSms.getResCode().equals(HttpCode.ERROR_GET_TOKEN)) {
                            TokenUtils.Shixian(SetPhone.this, sendSms.getResCode());
                        } else {
                            Toast.makeText(SetPhone.this, sendSms.getResMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SendSms> call, Throwable t) {
                    Toast.makeText(SetPhone.this, "网络异常", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(SetPhone.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }
    private void ShouCiYanZhengMa() {
        // No input is checked here because no number is passed; the request relies on the current
        // session alone.
        timeCount.start();
        GetAndUpdataUser getAndUpdataUser = RetrofitManager.getInstance().GetAndUpdateUser().create(GetAndUpdataUser.class);
        Call<Tel> telCall = getAndUpdataUser.sendSmsCodeToDoctor();
        telCall.enqueue(new Callback<Tel>() {
            @Override
            public void onResponse(Call<Tel> call, Response<Tel> response) {
                if (response.isSuccessful() && response.code() == 200) {
                    Tel tel = response.body();
                    if (tel.getResCode().equals(HttpCode.SUCCESS)) {
                        Toast.makeText(SetPhone.this, tel.getResMsg(), Toast.LENGTH_SHORT).show();
                    } else if (tel.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN) || tel.getResCode().equals(HttpCode.ERROR_GET_TOKEN)) {
                        TokenUtils.Shixian(SetPhone.this, tel.getResCode());
                    } else {
                        Toast.makeText(SetPhone.this, tel.getResMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Tel> call, Throwable t) {
                Toast.makeText(SetPhone.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    TimeCount timeCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from writing to the binding after the activity is gone; yanzheng in
        // onCreate guarantees the timer exists.
        timeCount.cancel();
        ActivityManager.getInstance().removeActivity(SetPhone.this);
    }

    /**
     * Drives the code button's countdown label and lock. Each tick disables the button, and
     * onFinish re-enables it with its original label.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.loginRequestCodeBtn.setClickable(false);
            binding.loginRequestCodeBtn.setText(millisUntilFinished / 1000 + "s后重发");
        }

        @Override
        public void onFinish() {
            binding.loginRequestCodeBtn.setText("获取验证码");
            binding.loginRequestCodeBtn.setClickable(true);
        }
    }
}
