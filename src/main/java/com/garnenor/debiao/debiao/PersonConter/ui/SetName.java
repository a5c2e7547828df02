/*
 * Lets the user change their nickname. The field is prefilled from the "name" intent extra, or
 * from the saved "name" preference when the screen has no extras. On submit the text goes to the
 * server through Retrofit. When the body's result code is SUCCESS, the name is stored locally and
 * the screen closes. The activity registers with ActivityManager in onCreate and removes itself in
 * onDestroy, so an app-wide exit can finish it.
 */
package com.garnenor.debiao.debiao.PersonConter.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivitySetName2Binding;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.GetAndUpdataUser;
import com.garnenor.debiao.http.bean.Tel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetName extends AppCompatActivity {
    ActivitySetName2Binding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(SetName.this);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_set_name2);
        // With no extras, getExtras() returns null and the NullPointerException lands in the
        // catch, which reads the preference with "" as its default. An extras bundle without a
        // "name" key gives null without throwing, and the field is left blank.
        try {
            String name=getIntent().getExtras().getString("name");
            binding.name.setText(name);
        }catch (Exception e){
            String  name=(String) SharedPrefsUtil.getParam(SetName.this,"name","");
            binding.name.setText(name);
        }
        binding.main.llLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SetName.this.finish();
            }
        });
        binding.main.tvTitle.setText("修改昵称");
        binding.loginCommitBangding.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only a fully empty field is rejected; a name of spaces still goes to the server.
                if (binding.name.getText().toString().equals("")){
                    Toast.makeText(SetName.this,"昵称不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The API interface proxy is created anew on each tap from the shared Retrofit
                // instance.
                GetAndUpdataUser getAndUpdataUser= RetrofitManager.getInstance().GetAndUpdateUser().create(GetAndUpdataUser.class);
                Call<Tel> telCall= getAndUpdataUser.updateUserNmame(binding.name.getText().toString());
                telCall.enqueue(new Callback<Tel>() {
                    @Override
                    public void onResponse(Call<Tel> call, Response<Tel> response) {
                        // On non-200 responses the screen stays open with no message.
                        if (response.isSuccessful()&&response.code()==200){
                            Tel tel=response.body();
                            // HTTP 200 alone is not enough: the body's resCode must equal
                            // HttpCode.SUCCESS, and any other code shows the server's message and
                            // keeps the screen open.
                            if (tel.getResCode().equals(HttpCode.SUCCESS)){
                               Toast.makeText(SetName.this,tel.getResMsg(),Toast.LENGTH_SHORT).show();
                                // The field is read again when the response arrives, so edits
                                // typed while the request was in flight are the ones stored.
                                SharedPrefsUtil.setParam(SetName.this,"name",binding.name.getText().toString());
                                SetName.this.finish();
                            }else{
                                Toast.makeText(SetName.this,tel.getResMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Tel> call, Throwable t) {
                        Toast.makeText(SetName.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(SetName.this);
    }
}
