/*
 * Runs a step-by-step photo capture screen for one category. It reads a category item from the
 * launching intent and collects the id and name of each sub-photo. It then walks the user through
 * the sub-photos one at a time with a 1-based counter, showing each step's sample image in a crop
 * frame over the camera preview. Each shot is decoded on an IO thread into a shared bitmap field.
 * On confirmation the bitmap is written to a file and its path is appended to a list. After the
 * last step is saved, the paths, ids, names, category id and category name go to SaveInfo in one
 * bundle, and this screen finishes. Setup runs only once storage and camera permissions are
 * granted, either right away or from the permission callback.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.BitmapUtils;
import com.garnenor.debiao.Utils.FileUtils;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.PermissionUtils;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.Utils.TimeUtils;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivitySubclassesPhotoBinding;
import com.garnenor.debiao.debiao.CameraNo.bean.GetAllSeeGategories;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubclassesPhoto extends AppCompatActivity {

    //示例图片地址前缀
    private static final String DEFAULT_URL = "https://images.example:58443/files/";
    //保存照片的文件名前缀
    private static final String DEFAULT_FILE_NAME = "debiao";

    /**
     * Generated binding for the layout; every view access below goes through it, so it must be
     * assigned in onCreate before init runs.
     */
    ActivitySubclassesPhotoBinding databing;
    /**
     * Category id, set only when the category has photos, and passed on to SaveInfo.
     */
    private int id;
    private String fenleiname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title feature and fullscreen flags are applied before the content view is set,
        // because requestWindowFeature has to come before any content is added.
        super.onCreate(savedInstanceState);
        databing = DataBindingUtil.setContentView(this, R.layout.activity_subclasses_photo);
        //activity统一管理
        ActivityManager.getInstance().addActivity(this);
        // The launching intent must carry the category item as a Serializable under the key
        // "list".
        item = (GetAllSeeGategories.ResBodyBean) getIntent().getExtras().getSerializable("list");
        fenleiname = item.getName();
        photoCategories = item.getPhotoCategories();
        //  获取所有选择的片的id
        pidlist = new ArrayList<>();
        //获取所有的名字
        namelist = new ArrayList<>();
        // An empty category shows a message and closes at once; the early return stops the later
        // setup, which indexes photoCategories, from running.
        if (photoCategories.size() > 0) {
            id=item.getId();
            numbermxa = photoCategories.size();
            // number starts at 1, so a category with a single sub-photo gives numbermxa 1 and the
            // button reads as finish from the start.
            if (number == numbermxa) {
                databing.next.setText("完成");
            }
            // Builds parallel lists in category order, so index i of pidlist and namelist matches
            // step i+1, and the i-th path saved into arrayList, since a step only advances after a
            // successful save.
            for (int i = 0; i < photoCategories.size(); i++) {
                pidlist.add(photoCategories.get(i).getId());
                namelist.add(photoCategories.get(i).getName());
            }
        } else {
            Toast.makeText(this, "该分类下没有照片", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


        arrayList = new ArrayList<>();
        arrayListbitmap = new ArrayList<>();
        //Android6.0以后,动态权限
        boolean permissionFirst = PermissionUtils.checkPermissionFirst(this
                , PERMISSION_CODE_FIRST, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA});
        // When checkPermissionFirst returns false, init is left to onRequestPermissionsResult,
        // which calls it only if no permission was denied.
        if (permissionFirst) {
            init();
        }

    }
    /**
     * Request code sent with the permission request; the result handler does not compare it.
     */
    public static final int PERMISSION_CODE_FIRST = 19;
    /**
     * Limits the manual-permission message to one toast per result callback; it is set back to
     * true at the end of each callback.
     */
    private boolean isToast = true;
    /**
     * Locks landscape, sizes the preview and crop frame and loads step one, writes the counter
     * label, then wires the buttons.
     */
    private void init() {
        //设置为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        restart();
        setnumber();
        onclick();
    }

    /**
     * Paths of successfully saved photos, one per completed step, in step order.
     */
    ArrayList<String> arrayList;//保存图片路径
    ArrayList<Bitmap> arrayListbitmap;

    //恢复
    private void restart() {
        // The preview is sized from the shorter screen side at 16:9; for example, a 1920x1080
        // screen gives a height of 1080 and a width of 1080/9*16 = 1920.
        int screenWidth = getResources().getDisplayMetrics().widthPixels; // 屏幕宽度
        int screenHeight = getResources().getDisplayMetrics().heightPixels; // 屏幕高度
        int screenMinSize = Math.min(screenWidth, screenHeight);
        //设定相机比例为16:9
        float previewHeight = screenMinSize;
        float previewWidth = previewHeight / 9f * 16f;
        RelativeLayout.LayoutParams cameraPreviewLayoutParams = new RelativeLayout.LayoutParams((int) previewWidth, (int) previewHeight);
        cameraPreviewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        //设置相机比例
        databing.cameraPreview.setLayoutParams(cameraPreviewLayoutParams);

        //设定照片框比例
        float layoutCropHeight = (int) (previewHeight * 0.75);
        // The crop frame is 75% of the preview height with a 75:47 width ratio; for a 1080 preview
        // that is 810 high and 810*75/47, truncated to 1292, wide. The container fills the height,
        // while the image gets the fixed height, and both have 30px top and bottom margins.
        float layoutCropWidth = (int) (layoutCropHeight * 75f / 47f);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams((int) layoutCropWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutparams.setMargins(0, 30, 0, 30);
        LinearLayout.LayoutParams cropLayoutParams = new LinearLayout.LayoutParams((int) layoutCropWidth, (int) layoutCropHeight);
        cropLayoutParams.setMargins(0, 30, 0, 30);
        databing.llCameraCropContainer.setLayoutParams(layoutparams);
        databing.ivCameraCrop.setLayoutParams(cropLayoutParams);
        //加载第一张图片

        Glide.with(this).load(DEFAULT_URL + photoCategories.get(number - 1).getPicture()).into(new SimpleTarget<GlideDrawable>() {
            // Shows the downloaded sample for the current step inside the crop frame.
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                databing.ivCameraCrop.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // On a failed download, falls back to a JSON map stored in shared preferences
                // under "map", keyed by the full sample URL with a local path as the value. With
                // no map or no entry, Glide's error drawable is shown. The key is rebuilt from
                // number when the callback fires.
                String map = (String) SharedPrefsUtil.getParam(SubclassesPhoto.this, "map", "");
                Map<String, Object> getmap = JSONObject.parseObject(map);
                if (getmap == null || getmap.get(DEFAULT_URL + photoCategories.get(number - 1).getPicture()) == null) {
                    databing.ivCameraCrop.setImageDrawable(errorDrawable);
                } else {
                    String localPath = (String) getmap.get(DEFAULT_URL + photoCategories.get(number - 1).getPicture());
                    Glide.with(SubclassesPhoto.this)
                            .load(localPath)
                            .into(databing.ivCameraCrop);
                }
            }

        });


        //设置下方名字
        databing.bottomright.setText(photoCategories.get(number - 1).getName());
        // The preview is made visible only after its layout params are set.
        databing.cameraPreview.setVisibility(View.VISIBLE);
    }

    private void setnumber() {
        // The counter shows the total and then the current step, for example "共3张/当前第2张" for step
        // 2 of 3.
        databing.bottomleft.setText("共" + numbermxa + "张/当前第" + number + "张");
    }

    /**
     * Holds the last decoded shot from takePhoto until confirm saves it. It is written on an IO
     * thread and read on the main thread; null means no shot is pending.
     */
    private Bitmap bitmap = null;
    /**
     * 1-based index into photoCategories; every lookup uses number - 1.
     */
    private int number = 1;//计算照片
    /**
     * Overwritten with the category size in onCreate before it is used.
     */
    private int numbermxa = 3;//照片数量
    ArrayList<String> namelist;
    /**
     * Sub-photo list for the category; each entry supplies the sample picture name and the caption
     * for its step.
     */
    private List<GetAllSeeGategories.ResBodyBean.PhotoCategoriesBean> photoCategories;
    private GetAllSeeGategories.ResBodyBean item;
    //设置点击事件
    private void onclick() {
        //相机点击对焦
        databing.cameraPreview.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Tapping the preview asks the camera view to focus.
                databing.cameraPreview.focus();
            }
        });
        //关闭
        databing.guanbi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        //拍照
        databing.ivCameraTake.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                takePhoto();
            }
        });

        //闪光灯
        databing.shanguangdeng.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // switchFlashLight returns the new flash state, which picks the icon.
                boolean isFlashOn = databing.cameraPreview.switchFlashLight();
                databing.shanguangdeng.setImageResource(isFlashOn ? R.mipmap.shandianlight : R.mipmap.shandianclose);
            }

        });
        //完成 或者下一步
        databing.next.setVisibility(View.GONE);
        // The next button stays hidden until a decoded shot arrives in takePhoto's onNext, and is
        // hidden again as soon as it is pressed with a pending shot.
        databing.next.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // confirm needs a pending bitmap, so pressing next without one only shows a
                // prompt.
                if (bitmap == null) {
                    Toast.makeText(SubclassesPhoto.this, "请拍摄照片", Toast.LENGTH_SHORT).show();
                } else {
                    databing.next.setVisibility(View.GONE);
                    // On the last step, a successful save stops the camera view and hands every
                    // collected list to SaveInfo. This activity then finishes, so back navigation
                    // does not return to it.
                    if (number == numbermxa) {
                        //保存
                        boolean confirm = confirm();
                        if (confirm) {
                            if (databing.cameraPreview != null) {
                                databing.cameraPreview.onStop();
                            }
                            Intent intent = new Intent(SubclassesPhoto.this, SaveInfo.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("list", arrayList);
                            bundle.putIntegerArrayList("pidlist", pidlist);
                            bundle.putStringArrayList("namelist", namelist);
                            bundle.putInt("id", id);
                            bundle.putString("fenleiname",fenleiname);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else {
                            // A failed save does not advance the step: the preview is re-enabled
                            // and restarted, the flash icon is reset to off and the capture UI is
                            // shown again, so the same step can be retaken.
                            Toast.makeText(SubclassesPhoto.this, "保存失败请重新拍照", Toast.LENGTH_SHORT).show();

                            databing.cameraPreview.setEnabled(true);
                            databing.cameraPreview.startPreview();
                            databing.shanguangdeng.setImageResource( R.mipmap.shandianclose);
                            setTakePhotoLayout();
                        }

                    } else if (number < numbermxa) {
                        //保存
                        boolean confirm = confirm();
                        if (confirm) {
                            // Checked before the increment: moving from step numbermxa-1 to the
                            // last step relabels the button, so with 3 steps it changes on leaving
                            // step 2.
                            if (number == numbermxa-1){
                                databing.next.setText("完成");
                            }
                            // Advance first, because the counter, the sample image and the caption
                            // all read number.
                            number++;
                            setnumber();
                            //加载下一张照片
                            setpic();
                            //设置下方名字
                            setbottomname();
                            // Re-enables the preview, which takePhoto disabled, and restarts it
                            // for the next shot.
                            databing.cameraPreview.setEnabled(true);
                            databing.cameraPreview.startPreview();
                            setTakePhotoLayout();
                        } else {
                            Toast.makeText(SubclassesPhoto.this, "保存失败请重新拍照", Toast.LENGTH_SHORT).show();

                            databing.cameraPreview.setEnabled(true);
                            databing.cameraPreview.startPreview();
                            databing.shanguangdeng.setImageResource( R.mipmap.shandianclose);
                            setTakePhotoLayout();
                        }

                    }

                }
            }

        });

        //重拍
        databing.chongpai.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Retake hides next, re-enables and restarts the preview and resets the flash
                // icon. bitmap keeps the previous shot until the next capture replaces it.
                databing.next.setVisibility(View.GONE);
                databing.cameraPreview.setEnabled(true);
                databing.cameraPreview.startPreview();
                databing.shanguangdeng.setImageResource(R.mipmap.shandianclose);
                setTakePhotoLayout();

            }

        });

    }

    private void setbottomname() {
        // Caption for the step now in number.
        databing.bottomright.setText(photoCategories.get(number - 1).getName());
    }

    /**
     * Same load with local-map fallback as in restart, for the step now in number.
     */
    private void setpic() {
        Glide.with(this).load(DEFAULT_URL + photoCategories.get(number - 1).getPicture()).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                databing.ivCameraCrop.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                String map = (String) SharedPrefsUtil.getParam(SubclassesPhoto.this, "map", "");
                Map<String, Object> getmap = JSONObject.parseObject(map);
                if (getmap == null || getmap.get(DEFAULT_URL + photoCategories.get(number - 1).getPicture()) == null) {
                    databing.ivCameraCrop.setImageDrawable(errorDrawable);
                } else {
                    String localPath = (String) getmap.get(DEFAULT_URL + photoCategories.get(number - 1).getPicture());
                    Glide.with(SubclassesPhoto.this)
                            .load(localPath)
                            .into(databing.ivCameraCrop);
                }
            }

        });
    }

    /**
     * 开始拍照模式,UI状态恢复
     */
    private void setTakePhotoLayout() {
        // Shows the crop frame, preview and option bar again, then asks for focus.
        databing.ivCameraCrop.setVisibility(View.VISIBLE);
        databing.cameraPreview.setVisibility(View.VISIBLE);
        databing.llCameraOption.setVisibility(View.VISIBLE);
        databing.cameraPreview.focus();
    }

    /**
     * 拍摄照片
     */
    private void takePhoto() {

        // A disabled view gets no clicks, so tap-to-focus is blocked until next, retake or a
        // failed save re-enables the preview.
        databing.cameraPreview.setEnabled(false);
        databing.cameraPreview.takePhoto(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera camera) {

                // Stops the preview after capture; next, retake or a failed save starts it again.
                camera.stopPreview();

                // Decoding runs on an IO thread and the result is delivered on the main thread,
                // where the next button is shown.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        /**处理data*/
                        BitmapFactory.Options op = new BitmapFactory.Options();
                        //设置内存不够的时候可以使用
                        op.inPurgeable = true;
                        //采样缩小为一半
                        op.inSampleSize = 2;
                        op.inInputShareable = true;
                        // With a sample size of 2, a 4000x3000 frame decodes to 2000x1500, a
                        // quarter of the pixels. decodeByteArray returns null if the data cannot
                        // be decoded; onNext still shows next, and the null check there then asks
                        // for a photo.
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, op);
                        e.onNext("3");
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())//生产事件在io
                        .observeOn(AndroidSchedulers.mainThread())//消费在UI线程
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object o) {
                                // Next appears only after the decoded bitmap has been stored.
                                databing.next.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }

        });
    }

    /**
     * Category photo ids, in step order, sent to SaveInfo.
     */
    ArrayList<Integer> pidlist;

    /**
     * Saves the pending shot under FileUtils.DIR_ROOT with a name built from the prefix, the step
     * number and the current time. The path is recorded only on success. The bitmap is then
     * recycled and cleared either way, so a failed save needs a new shot. Returns false when no
     * shot is pending.
     */
    private boolean confirm() {
        boolean bool = false;

        /** 保存照片 */
        if (bitmap != null) {
            String imagePath = FileUtils.DIR_ROOT + DEFAULT_FILE_NAME + "_" + (number + TimeUtils.getCurrentTimenet());
            bool = BitmapUtils.saveFile(imagePath, bitmap);
            if (bool) {
                arrayList.add(imagePath);
            }
            if (bitmap !=null && !bitmap.isRecycled())
            bitmap.recycle();
            bitmap = null;
        }

        return bool;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isPermissions = true;

        // permissions and grantResults are parallel arrays. If they are empty, isPermissions stays
        // true and init runs.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isPermissions = false;
                //勾选了对话框中”Don’t ask again.”的选项, 返回false
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                if (!showRequestPermission) {
                    if (isToast) {
                        String prompt = "请手动打开该应用需要的权限";
                        Toast.makeText(this, prompt, Toast.LENGTH_SHORT).show();
                        isToast = false;
                    }

                }

            }
        }
        // Reset so the next permission callback can show its toast again.
        isToast = true;
        // Setup runs only when no permission was denied; otherwise the screen closes.
        if (isPermissions) {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 允许所有权限");
            init();
        } else {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 有权限不允许");
            finish();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the camera view every time the activity becomes visible, including the first
        // start after onCreate.
        if (databing.cameraPreview != null) {
            databing.cameraPreview.onStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //activity统一管理
        ActivityManager.getInstance().removeActivity(this);
        if (databing.cameraPreview != null) {
            databing.cameraPreview.onStop();
        }
    }
}
