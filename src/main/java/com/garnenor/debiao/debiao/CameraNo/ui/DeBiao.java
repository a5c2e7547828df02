/*
 * Login screen that also shows a three-column grid of category images, fetched through
 * CameraNoViewModel with pull-to-refresh and with loading, empty and error views driven by the
 * Lcee status it observes. Signing in is offered through WeChat authorization via UMShareAPI,
 * whose openid and access token go to the server's login call, or through a button that opens
 * PhoneCAPTCHA. A successful login stores the token and user id and opens CameraMain. On creation
 * it also requests location, storage and camera permissions, sending the user to the settings page
 * while any is refused.
 */
package com.garnenor.debiao.debiao.CameraNo.ui;

import android.Manifest;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivityDeBiaoBinding;
import com.garnenor.debiao.debiao.CameraMain.ui.CameraMain;
import com.garnenor.debiao.debiao.CameraNo.adpater.GlidAdapter;
import com.garnenor.debiao.debiao.CameraNo.bean.GetAllSeeGategories;
import com.garnenor.debiao.debiao.CameraNo.viewmodel.CameraNoViewModel;
import com.garnenor.debiao.debiao.PhoneCAPTCHA.ui.PhoneCAPTCHA;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.HttpConfig;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.Tologin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class DeBiao extends AppCompatActivity {
    private static final String TAG = "";
    private ActivityDeBiaoBinding biaoBinding;
    private boolean isToast = true;
    private CameraNoViewModel viewModel;
    GlidAdapter adapter;
    private ArrayList<GetAllSeeGategories.ResBodyBean> arrayList;
    private IWXAPI api;

    /**
     * Receives the result of the WeChat authorization started by the weixinlogin button; only
     * onComplete goes on to the server.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * 授权开始的回调
         * @param media 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        /**
         * 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         **/
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(DeBiao.this, "成功了", Toast.LENGTH_LONG).show();
            // The openid and accessToken entries of the returned profile map are the two values
            // the server login call takes.
            String openid = data.get("openid");
            String access_token = data.get("accessToken");
            Tologin tologin = RetrofitManager.getInstance().tologin().create(Tologin.class);
            Call<ResponseBody> login = tologin.login(access_token, openid);
            login.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Anything other than an HTTP 200 with a successful response is ignored,
                    // leaving the user on this screen.
                    if (response.isSuccessful() && response.code() == 200) {
                        ResponseBody body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            String resCode = jsonObject.getString("resCode");
                            // On success the token and user id are written both to shared
                            // preferences, so onCreate can restore the token next launch, and to
                            // HttpConfig, so requests made now carry them; this screen is then
                            // finished so back does not return to login.
                            if (resCode.equals(HttpCode.SUCCESS)) {
                                JSONObject resBody = jsonObject.getJSONObject("resBody");
                                String token = resBody.getString("token");
                                int userId = resBody.getInt("userId");
                                SharedPrefsUtil.setParam(DeBiao.this, "token", token);
                                SharedPrefsUtil.setParam(DeBiao.this, "id", userId);
                                HttpConfig.Token = token;
                                HttpConfig.Userid = userId;
                                startActivity(new Intent(DeBiao.this, CameraMain.class));
                                finish();
                            } else if (resCode.equals(HttpCode.ERROR_LOGIN_TEL)) {
                                int resBodyid = jsonObject.getInt("resBody");
                                SharedPrefsUtil.setParam(DeBiao.this, "id", resBodyid);
                                Intent intent = new Intent(DeBiao.this, PhoneCAPTCHA.class);
                                intent.putExtra("type", "bd");
                                intent.putExtra("id", resBodyid);
                                startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(DeBiao.this, jsonObject.getString("resMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });

        }

        /**
         * 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(DeBiao.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(DeBiao.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with ActivityManager here and removed in onDestroy, so the two calls stay
        // paired.
        ActivityManager.getInstance().addActivity(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // Restores the token saved by an earlier login into HttpConfig before the category fetch
        // below runs; the default when nothing is stored is an empty string.
        String token = (String) SharedPrefsUtil.getParam(this, "token", "");
        if (token != null) {
            HttpConfig.Token = token;
        }
        // Permissions are requested before the layout is set, so the system dialog appears over
        // the first screen.
        initData();
        // ViewModelProviders keeps the same view model across configuration changes, so a rotation
        // reuses its repository and LiveData.
        viewModel = ViewModelProviders.of(this).get(CameraNoViewModel.class);
        biaoBinding = DataBindingUtil.setContentView(this, R.layout.activity_de_biao);
        // The content view is shown at once so the grid is visible while the first fetch is
        // loading.
        biaoBinding.recy.showContent();
        biaoBinding.recy.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        biaoBinding.recy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.getallseeGategories();
            }
        });
        // This list is shared with the adapter; upUi clears and refills it in place and never
        // replaces it, which is what keeps the adapter's reference valid.
        arrayList = new ArrayList<>();

        adapter = new GlidAdapter(arrayList);
        biaoBinding.recy.getRecyclerView().setAdapter(adapter);
        // The fetch may post before the observer is added; LiveData keeps its latest value and
        // hands it to the observer once the activity is active, so the result is not lost.
        viewModel.getallseeGategories();
        LiveData<Lcee<List<GetAllSeeGategories.ResBodyBean>>> lceeLiveData = viewModel.setallseeGategories();
        lceeLiveData.observe(this, new Observer<Lcee<List<GetAllSeeGategories.ResBodyBean>>>() {
            @Override
            public void onChanged(@Nullable Lcee<List<GetAllSeeGategories.ResBodyBean>> listLcee) {
                upUi(listLcee);
            }
        });
        // NoDoubleClickListener guards against a quick second tap starting two authorizations.
        biaoBinding.weixinlogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                UMShareAPI.get(DeBiao.this).getPlatformInfo(DeBiao.this, SHARE_MEDIA.WEIXIN, authListener);


            }
        });
        biaoBinding.tellogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Phone login opens PhoneCAPTCHA in "dl" mode and finishes this screen.
                Intent intent = new Intent(DeBiao.this, PhoneCAPTCHA.class);
                intent.putExtra("type", "dl");
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Maps each Lcee status to the refresh layout: Loading only turns the spinner on, and the
     * three other states turn it off and switch to content, empty or error view.
     */
    private void upUi(Lcee<List<GetAllSeeGategories.ResBodyBean>> listLcee) {
        switch (listLcee.status) {
            case Loading:
                biaoBinding.recy.setRefreshing(true);
                break;
            case Content:
                biaoBinding.recy.setRefreshing(false);
                biaoBinding.recy.showContent();
                List<GetAllSeeGategories.ResBodyBean> data = listLcee.data;
                // The list is cleared before addAll so a refresh replaces rather than appends; for
                // example, 6 old items and 4 new ones leave 4.
                arrayList.clear();
                arrayList.addAll(data);
                adapter.notifyDataSetChanged();
                break;
            case Empty:
                // Empty and Error also clear the list, so stale images from an earlier fetch are
                // not left behind the empty or error view.
                arrayList.clear();
                adapter.notifyDataSetChanged();
                biaoBinding.recy.showEmpty();
                biaoBinding.recy.setRefreshing(false);
                break;
            case Error:
                arrayList.clear();
                adapter.notifyDataSetChanged();
                biaoBinding.recy.showError(listLcee.errorMsg);
                biaoBinding.recy.setRefreshing(false);
                break;
        }
    }

    //===============================获取权限的代码=====================================
    private static final int OPEN_SET_REQUEST_CODE = 15;
    public static final int PERMISSION_CODE_FIRST = 19;
    /**
     * All four must be granted; a refusal of any one sends the user to settings.
     */
    private String[] PERMISSION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    /**
     * Only requests when at least one permission is missing; the answer arrives in
     * onRequestPermissionsResult.
     */
    private void initData() {
        if (lacksPermissions(PERMISSION)) {
            Log.i(TAG, "缺少权限去申请");
            ActivityCompat.requestPermissions(this, PERMISSION, OPEN_SET_REQUEST_CODE);
        } else {
            Log.i(TAG, "已经全部打开权限");

        }
    }

    /**
     * Back from the settings page, the permissions are checked again and, if any is still missing,
     * requested again. Denial then reopens settings, so the loop repeats until all are granted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPEN_SET_REQUEST_CODE) {
            if (lacksPermissions(PERMISSION)) {
                Log.i(TAG, "缺少权限去申请");
                ActivityCompat.requestPermissions(this, PERMISSION, OPEN_SET_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == OPEN_SET_REQUEST_CODE) {
            // A single denied entry counts as refusal; for example, results of granted, denied,
            // granted, granted lead to the settings page.
            if (hasAllPermissionsGranted(grantResults)) {
                Log.i(TAG, "用户允许打开权限");
            } else {
                Log.i(TAG, "用户拒绝打开权限");
                showPermissionDialog("请去设置页面打开***权限", OPEN_SET_REQUEST_CODE);
            }
        }
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty results array passes this loop and counts as all granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @description 判断是否缺少权限
     */
    public boolean lacksPermissions(String... permissions) {
        // Returns true as soon as any one permission is denied, and false for an empty argument
        // list.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    public boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED;
    }

    private void showPermissionDialog(String text, int requestCode) {
        // Only the fixed toast text is shown; the text argument is not used, and the settings page
        // opens right after.
        Toast.makeText(this, "请给予权限否则该app无法使用", Toast.LENGTH_SHORT).show();
        toSetActivity(requestCode);

    }

    /**
     * 跳转到权限设置界面
     */
    private void toSetActivity(int requestCode) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens the details page of this app rather than the general settings
        // list.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Started for a result with the caller's request code so onActivityResult can recheck
        // permissions when the user returns.
        startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }
}
