/*
 * Screen that takes freshly captured photo paths from its launching intent, collects a patient
 * name and phone, and records the pictures as pending rows in the local picture database before
 * handing over to UpLoadPicActivity. Edits to name or phone, or a person picked in PersonSelect,
 * call SaveInfoViewModel.queryperson; its LiveData result reaches upui, which fills the visit-time
 * picker and sets nodata. personid, Interstate, firstid, nodata and photos are shared by the text
 * watchers, both pickers, upui and the save paths, and are read at the moment the rows are built.
 * Both the upload and save buttons first count the user's stored pictures; at 400 or more the
 * files are only copied as .png images and no rows are written.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.ui;

import android.app.ProgressDialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.FileUtils;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.Utils.TimeUtils;
import com.garnenor.debiao.Utils.TokenUtils;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivitySaveInfoBinding;
import com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.adapter.ImageListAdapter;
import com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.viewmodel.SaveInfoViewModel;
import com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.ui.PersonSelect;
import com.garnenor.debiao.debiao.SubclassesPhoto.upload.bean.Assoiatedidbean;
import com.garnenor.debiao.debiao.SubclassesPhoto.upload.service.UpLoadPicActivity;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.debiao.db.UserDatabase;
import com.garnenor.debiao.debiao.db.table.Pic;
import com.garnenor.debiao.http.HttpConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers with ActivityManager in onCreate and leaves it in onDestroy. The photo files named in
 * list are deleted when the user leaves by the title-bar back control or the back key. They are
 * kept when a save path hands over to UpLoadPicActivity.
 */
public class SaveInfo extends AppCompatActivity {
    ActivitySaveInfoBinding binding;
    /**
     * Paths of the captured photos, copied from the "list" extra. Index i here matches index i in
     * namelist and pidlist, and the image adapter shows this same list instance.
     */
    private ArrayList<String> list;
    /**
     * Per-photo labels from the "namelist" extra; each becomes the part after '-' in that photo's
     * display name.
     */
    private ArrayList<String> namelist;
    /**
     * Per-photo pid values stored on each Pic row. A photo whose index is past the end of this
     * list, or of namelist, throws inside the per-photo try and is left out of the save.
     */
    private ArrayList<Integer> pidlist;
    /**
     * Prefix of every display name: with fenleiname "X" and namelist entry "Y", the row gets
     * "X-Y".
     */
    private String fenleiname;
    /**
     * Value of the "id" extra, 0 when absent. It is stored as jiuzhenleixingid on every row and
     * sent to queryperson and UpLoadPicActivity.
     */
    private int sid;
    /**
     * Picker over arrayListtime. It stays null until upui receives a Content result, so
     * llSelecttime clicks do nothing before then.
     */
    OptionsPickerView optionsstatePickerView;
    OptionsPickerView optionsPickerView;
    private ArrayList<String> arrayListstate;
    private ArrayList<String> arrayListtime;
    /**
     * Records from the last Content result. arrayListtime holds one formatted timestamp per record
     * at the same index, so the time picker's index selects the record here.
     */
    ArrayList<Assoiatedidbean.ResBodyBean> bottomlist;
    private ImageListAdapter adapter;
    /**
     * Treatment state 1, 2 or 3, matching the three arrayListstate entries in order. It starts at
     * 1 and returns to 1 whenever name or phone is edited.
     */
    private int Interstate = 1;
    SaveInfoViewModel viewModel;
    /**
     * Request code for PersonSelect and also the result code that onActivityResult tests for a
     * picked person.
     */
    public static final int SELECTPERSON = 789;
    /**
     * Name and phone of the person picked in PersonSelect; null until one is picked. The watchers
     * compare the field text against them so the setText echo does not trigger a new query.
     */
    private String name;
    private String tel;
    /**
     * State of the chosen earlier record, passed to SeePic under "tv".
     */
    private int state;
    /**
     * Photos of the earlier record chosen in the time picker, serialised to JSON for SeePic; null
     * until a time is picked.
     */
    private List<Assoiatedidbean.ResBodyBean.PhotosBean> photos;
    /**
     * Rows built by the current save; every save path recreates it before filling it.
     */
    ArrayList<Pic> Piclist;
    /**
     * Id of the chosen earlier record, stored as shoucijiuzhenid. 0 means none, and both buttons
     * refuse that for a known person in state 2 or 3.
     */
    private int firstid = 0;
    /**
     * Id of the person picked in PersonSelect. 0 means no picked person, and both buttons then
     * force state 1.
     */
    private int personid;
    /**
     * All group ids used so far, loaded from the "group" preference as a JSON array and written
     * back after a new id is added.
     */
    private ArrayList<Integer> grouplist;
    /**
     * Sentinel that is "0" while no earlier records are known, which limits the state to first
     * visit. It becomes "" once a person is picked or queryperson returns content.
     */
    private String nodata="0";
    private InputFilter[] nameFilters;//姓名过滤器
    private InputFilter[] phoneFilter;//过滤号码
    private InputFilter.LengthFilter lengthFilter10;//10位
    private InputFilter.LengthFilter lengthFilter11;//11位
    private InputFilter phonefilters;//电话号码过滤器
    private InputFilter namefilter;//姓名过滤器
    private TextWatcher firstjiuzhenwatcher;
    private TextWatcher phonewatcher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved token is copied into HttpConfig.Token before any queryperson call can run.
        String token= (String) SharedPrefsUtil.getParam(SaveInfo.this,"token","");
        if (token!=null){
            HttpConfig.Token=token;
        }
        list=new ArrayList<>();
        viewModel = ViewModelProviders.of(this).get(SaveInfoViewModel.class);
        bottomlist=new ArrayList<>();
        ActivityManager.getInstance().addActivity(this);
        // Launch contract: "list" must be present because addAll on a null list throws. namelist
        // and pidlist are taken as given, and "id" defaults to 0.
        Bundle extras = getIntent().getExtras();
        assert extras != null;
        list.addAll(extras.getStringArrayList("list"));
        namelist = extras.getStringArrayList("namelist");
        pidlist = extras.getIntegerArrayList("pidlist");
        sid = extras.getInt("id", 0);
        fenleiname = extras.getString("fenleiname");
        //初始化
        InitView();
        // The state labels must exist before initoptionsPickerView hands them to the picker.
        initstatedata();
        initoptionsPickerView();
        recy();
        onclick();
        NameTelOnlisen();
    }

    /**
     * Adds the three state labels in the order that maps picker index 0, 1, 2 to Interstate 1, 2,
     * 3. It also creates the empty time-label list that upui fills.
     */
    private void initstatedata() {
        arrayListstate=new ArrayList<>();
        arrayListtime=new ArrayList<>();
        arrayListstate.add("首次就诊");
        arrayListstate.add("诊疗中");
        arrayListstate.add("诊疗后");
    }

    /**
     * Builds the treatment-state picker. The first-visit entry is always accepted and clears
     * firstid. The other two entries are refused with a toast while nodata is "0"; otherwise they
     * set Interstate to 2 or 3 and reveal the see-pictures row.
     */
    private void initoptionsPickerView() {
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Branching is on the label text, so these strings must match initstatedata
                // exactly.
                String s = arrayListstate.get(options1);
                if (s.equals("首次就诊")){
                    binding.selectState.setText("首次就诊");
                    Interstate=1;
                    // A first visit has no earlier record, so any previously chosen record id is
                    // dropped.
                    firstid=0;
                    binding.llSeepic.setVisibility(View.GONE);
                }else if (s.equals("诊疗中")){
                    if (nodata.equals("0")){
                        Toast.makeText(SaveInfo.this, "您只能选首次就诊记录", Toast.LENGTH_SHORT).show();
                    }else {
                        binding.selectState.setText("诊疗中");
                        Interstate=2;
                        binding.llSeepic.setVisibility(View.VISIBLE);
                    }

                }else if (s.equals("诊疗后")){
                    if (nodata.equals("0")){
                        Toast.makeText(SaveInfo.this, "您只能选首次就诊记录", Toast.LENGTH_SHORT).show();
                    }else {
                        binding.selectState.setText("诊疗后");
                        Interstate=3;
                        binding.llSeepic.setVisibility(View.VISIBLE);
                    }
                }
            }
        })
                .setTitleText("选择治疗状态")
                .setTitleSize(20)
                .setTitleColor(getResources().getColor(R.color.pickerview_title_text_color))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                .setSelectOptions(0)
                .build();
        optionsPickerView.setPicker(arrayListstate);
        optionsPickerView.setSelectOptions(0);
    }

    /**
     * Installs input filters and text watchers on the name and phone fields. Each watcher turns an
     * edit into a new queryperson call through onname or ontel, which also resets the per-patient
     * state.
     */
    private void NameTelOnlisen() {
        namefilter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String s;
                // Only the first input into an empty field is restricted. The chunk is kept if it
                // contains at least one Latin letter, hyphen or CJK ideograph, and dropped whole
                // otherwise. For example, typing "3" into an empty field yields nothing, pasting
                // "3a" keeps both characters, and once the field has text any input passes.
                if (binding.realname.getText().toString().length() == 0) {
                    String speChat = "[A-Za-z\\-\\u4e00-\\u9fa5]+";
                    Pattern pattern = Pattern.compile(speChat);
                    Matcher matcher = pattern.matcher(source.toString());
                    if (matcher.find()) {
                        s = source.toString();
                    } else {
                        s = "";
                    }
                } else {
                    s = source.toString();
                }
                return s;
            }
        };
        lengthFilter10=new InputFilter.LengthFilter(10);//10位
        // Filters run in array order, so the content check sees the input before the 10-character
        // cap trims it.
        nameFilters=new InputFilter[]{namefilter,lengthFilter10};
        binding.realname.setFilters(nameFilters);
        firstjiuzhenwatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With name null, every edit queries. After a pick, an edit queries only when the
                // text differs from the picked name, and an empty picked name suppresses queries.
                if (name!=null){
                    if (!name.equals("")){
                        if (!name.equals(editable.toString())){
                            onname(editable);
                        }
                    }
                }else {
                    onname(editable);
                }

            }
        };
        binding.realname.addTextChangedListener(firstjiuzhenwatcher);
        phonefilters=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String s;
                // The phone uses the same scheme. The first input into an empty field must contain
                // a '1' somewhere: "2" is dropped and "13" is kept. Later input is limited only by
                // the 11-character cap.
                if (binding.realphone.getText().toString().length() == 0) {
                    String speChat = "[1]";
                    Pattern pattern = Pattern.compile(speChat);
                    Matcher matcher = pattern.matcher(source.toString());
                    if (matcher.find()) {
                        s = source.toString();
                    } else {
                        s = "";
                    }
                } else {
                    s = source.toString();
                }
                return s;
            }
        };
        lengthFilter11=new InputFilter.LengthFilter(11);
        phoneFilter=new InputFilter[]{phonefilters,lengthFilter11};
        binding.realphone.setFilters(phoneFilter);
        phonewatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the name watcher, comparing the field text against tel instead of name.
                if (tel!=null){
                    if (!tel.equals("")){
                        if (!tel.equals(editable.toString())){
                            ontel(editable);
                        }
                    }
                }else {
                    ontel(editable);
                }

            }
        };
        binding.realphone.addTextChangedListener(phonewatcher);
    }

    /**
     * Treats an edited phone as a possibly different patient. It drops the picked person and the
     * chosen earlier record, forces first visit and hides the see-pictures row. It then queries
     * with the current name text, the edited phone and personid 0.
     */
    private void ontel(Editable editable) {
        //查状态
        binding.selectState.setText("首次就诊");
        personid=0;
        Interstate=1;
        firstid = 0;
        // Stays "0" until the query result reaches upui, so states 2 and 3 are blocked in the
        // meantime.
        nodata="0";
        if (photos!=null){
            photos.clear();
        }
        binding.firsttime.setText("");
        binding.llSeepic.setVisibility(View.GONE);
        viewModel.queryperson(binding.realname.getText().toString(),personid, String.valueOf(editable),sid);
    }

    /**
     * Performs the same reset as ontel, but queries with the edited name and the current phone
     * text.
     */
    private void onname(Editable editable) {
        // 查首次就诊
        personid=0;
        binding.selectState.setText("首次就诊");

        Interstate=1;
        firstid = 0;
        nodata="0";
        binding.firsttime.setText("");
        if (photos!=null){
            photos.clear();
        }
        binding.llSeepic.setVisibility(View.GONE);
        viewModel.queryperson(String.valueOf(editable),personid,binding.realphone.getText().toString(),sid);
    }

    /**
     * Inflates the layout through data binding and wires the title bar. The left control deletes
     * every file in list before finishing.
     */
    private void InitView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_save_info);
        binding.main.tvTitle.setText("保存信息");
        binding.main.llLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                for (int i = 0; i < list.size(); i++) {
                    FileUtils.deleteSingleFile(list.get(i));
                }
                SaveInfo.this.finish();
            }
        });
        binding.huadong.setText("<<< 滑动图片查看更多");
    }

    //保存到本地
    private void save() {
        // Runs on the io scheduler. It reserves a new group id, builds one Pic row per photo from
        // the field text and shared state, inserts the rows, then opens UpLoadPicActivity on the
        // main thread and finishes. Rows start with success 0 and type 1. Unlike SaveForLocal, it
        // makes no .png copies.
        Piclist= new ArrayList<>();
        Observable.create(emitter->{
            int min=10;
            int max=10000;
            Random random=new Random();
            // nextInt(10000) gives 0..9999. Modulo 9991 folds 9991..9999 onto 0..8, and adding 10
            // gives ids from 10 to 10000. For example, a draw of 9995 becomes 4 and then id 14.
            int num=random.nextInt(max)%(max-min+1)+min;
            String group = (String) SharedPrefsUtil.getParam(SaveInfo.this, "group", "");
            if (group.equals("")){
                grouplist = new ArrayList<>();
            }else {
                grouplist = (ArrayList<Integer>) JSON.parseArray(group, Integer.class);
            }
            // Every saved batch appends its group id to the JSON int array kept under "group" in
            // preferences, and all pictures of one batch share that id.
            // An id still waiting in the list is drawn again, so two batches never share one.
            while (grouplist.contains(num)){
                num=random.nextInt(max)%(max-min+1)+min;
            }
            grouplist.add(num);
            String s = JSON.toJSONString(grouplist);
            SharedPrefsUtil.setParam(SaveInfo.this,"group",s);
            // Index i pairs list, pidlist and namelist. A failure for one photo, such as a short
            // pidlist or an unreadable file, is printed and that photo is left out while the rest
            // are still saved.
            for (int i = 0; i < list.size(); i++) {
                File mFile = new File(list.get(i));
                try {
                    int size = getFileSize(mFile);
                    String fileName = mFile.getName();
                    Pic pic=new Pic();
                    pic.setPid(pidlist.get(i));
                    // The user id comes from the "id" preference, defaulting to 0; the upload and
                    // save buttons count stored pictures by the same value.
                    int id= (int) SharedPrefsUtil.getParam(SaveInfo.this,"id",0);
                    pic.setUserid(id);
                    pic.setName(fileName);
                    pic.setXianshiname(fenleiname+"-"+namelist.get(i));
                    pic.setPath(list.get(i));
                    pic.setSize(size);
                    pic.setSuccess(0);
                    pic.setType(1);
                    pic.setGroupid(num);
                    pic.setHuanzheoid(personid);
                    pic.setJiuzhenleixingid(sid);
                    pic.setJiuzhenzhuangtaiid(Interstate);
                    pic.setHuanzhename(binding.realname.getText().toString());
                    pic.setHuanzhetel(binding.realphone.getText().toString());
                    pic.setShoucijiuzhenid(firstid);
                    Piclist.add(pic);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The insert is retried once. If the second attempt also throws, the error reaches
            // onError and the save-failed toast appears, while the group id already written to
            // preferences stays reserved.
            try {
                UserDatabase.getInstance().getPicDao().insertPicList(Piclist);
            }catch (Exception e){
                UserDatabase.getInstance().getPicDao().insertPicList(Piclist);
            }
            // The emitted value is not used; onNext only navigates.
            emitter.onNext("3");
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Passes patient, state and record ids to the upload screen. finish() then
                        // closes this screen without deleting the photo files that the new rows
                        // point to.
                        Intent intent=new Intent(SaveInfo.this, UpLoadPicActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putInt("personid",personid);
                        bundle.putInt("sid",sid);
                        bundle.putInt("state",Interstate);
                        bundle.putString("main","type");
                        bundle.putString("name",binding.realname.getText().toString());
                        bundle.putString("tel",binding.realphone.getText().toString());
                        bundle.putInt("firstid",firstid);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(SaveInfo.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Wires every button and registers the observer on the view model's person LiveData. The state
     * label starts as first visit to match Interstate's initial value of 1.
     */
    private void onclick() {
        binding.selectState.setText("首次就诊");
        binding.selectState.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Hides the soft keyboard first. The state picker then opens only once earlier
                // records are known.
                View view = SaveInfo.this.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager)SaveInfo.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    assert inputmanger != null;
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                if (nodata.equals("0")){
                    Toast.makeText(SaveInfo.this, "您只能选首次就诊记录", Toast.LENGTH_SHORT).show();
                }else {
                    optionsPickerView.show();
                }
            }
        });
        binding.selectperson.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The picked person comes back through onActivityResult.
                startActivityForResult(new Intent(SaveInfo.this,PersonSelect.class),SELECTPERSON);
            }
        });
        binding.upload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //判断是否有400张 ，有400张保存本地
                Observable.create(new ObservableOnSubscribe<List<Pic>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Pic>> e) throws Exception {
                        // Reads the current user's stored pictures off the main thread; only the
                        // list size is used.
                        int id=(int)SharedPrefsUtil.getParam(SaveInfo.this,"id",0);
                        List<Pic> pics =UserDatabase.getInstance().getPicDao().queryallpic_la(id);
                        e.onNext(pics);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<Pic>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(List<Pic> pics) {
                                // At 400 or more stored pictures, the batch is only copied as .png
                                // images and no rows are added.
                                if (pics.size()>=400){
                                    OnlySave();
                                }else {
                                    // A new patient (personid 0) is forced to a first visit. A
                                    // known patient in state 1 needs no earlier record. In state 2
                                    // or 3, an earlier record must have been chosen, otherwise the
                                    // toast asks for one and nothing is saved. For example,
                                    // personid 57 with Interstate 2 and firstid 0 shows the toast.
                                    if (personid==0){
                                        Interstate=1;
                                        firstid=0;
                                        tiaozhuan();
                                    }else if (Interstate==1){
                                        firstid=0;
                                        tiaozhuan();
                                    }else {
                                        if (firstid==0){
                                            Toast.makeText(SaveInfo.this, "请选择首次就诊时间", Toast.LENGTH_SHORT).show();
                                        }else {
                                            tiaozhuan();
                                        }
                                    }
                                }
                            }

                            // Errors while reading the count are dropped, so the click then shows
                            // nothing.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        });
        binding.seepic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                View view = SaveInfo.this.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager)SaveInfo.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    assert inputmanger != null;
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // firsttime is set only by the time picker, so empty text means no earlier record
                // was chosen.
                if (binding.firsttime.getText().toString().equals("")){
                    Toast.makeText(SaveInfo.this, "请选择就诊时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent=new Intent(SaveInfo.this,SeePic.class);
                Bundle bundle=new Bundle();
                // photos and state come from the record chosen in the time picker.
                bundle.putString("data",JSONArray.toJSONString(photos));
                bundle.putInt("tv",state);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        binding.save.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //判断是否添加满400
                Observable.create(new ObservableOnSubscribe<List<Pic>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Pic>> e) throws Exception {
                        int id=(int)SharedPrefsUtil.getParam(SaveInfo.this,"id",0);
                        List<Pic> pics =UserDatabase.getInstance().getPicDao().queryallpic_la(id);
                        e.onNext(pics);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<Pic>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(List<Pic> pics) {
                                if (pics.size()>=400){
                                    OnlySave();
                                }else {
                                    // Same routing as the upload button, but it ends in
                                    // SaveForLocal, which also writes .png copies.
                                    Piclist= new ArrayList<>();
                                    if (personid==0){
                                        Interstate=1;
                                        firstid=0;
                                        SaveForLocal();
                                    }else if (Interstate==1){
                                        firstid=0;
                                        SaveForLocal();
                                    }else {
                                        if (firstid==0){
                                            Toast.makeText(SaveInfo.this, "请选择首次就诊时间", Toast.LENGTH_SHORT).show();
                                        }else {
                                            SaveForLocal();
                                        }
                                    }
                                }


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
        binding.llSelecttime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Null until upui has built the time picker from a Content result.
                if (optionsstatePickerView!=null){
                    optionsstatePickerView.show();
                }
            }
        });
        //注册
        LiveData<Lcee<List<Assoiatedidbean.ResBodyBean>>> getperson=viewModel.getperson();
        // Observed with this activity as lifecycle owner, so results arrive on the main thread
        // while the screen is active; each result goes through upui.
        getperson.observe(this, new android.arch.lifecycle.Observer<Lcee<List<Assoiatedidbean.ResBodyBean>>>() {
            @Override
            public void onChanged(@Nullable Lcee<List<Assoiatedidbean.ResBodyBean>> listLcee) {
                upui(listLcee);
            }
        });
    }
    //提示保存本地
    private void OnlySave() {
        // Used when the user already has 400 or more stored pictures. It copies each photo to its
        // path plus ".png" and asks the media scanner to index the copy, without inserting rows.
        // It then opens UpLoadPicActivity with the current patient state.
        ProgressDialog progressDialog=new ProgressDialog(SaveInfo.this);
        progressDialog.setTitle("正在保存");
        progressDialog.setMessage("已拍摄照片超过400张未上传，照片保存到本地");
        progressDialog.show();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                for (int i = 0; i < list.size(); i++) {
                    // For example, "photo1" is copied to "photo1.png" and the original stays in
                    // place.
                    FileUtils.copyFile(list.get(i),list.get(i)+".png");
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(list.get(i) + ".png"))));
                }
                e.onNext("3");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Navigation happens 2000 ms after the copies finish, scheduled on a
                        // java.util.Timer. The dialog is cancelled just before the upload screen
                        // starts.
                        Timer timer=new Timer();
                        TimerTask timerTask=new TimerTask() {
                            @Override
                            public void run() {
                                progressDialog.cancel();
                                Intent intent=new Intent(SaveInfo.this, UpLoadPicActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putInt("personid",personid);
                                bundle.putInt("sid",sid);
                                bundle.putInt("state",Interstate);
                                bundle.putString("main","type");
                                bundle.putString("name",binding.realname.getText().toString());
                                bundle.putString("tel",binding.realphone.getText().toString());
                                bundle.putInt("firstid",firstid);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }
                        };
                        timer.schedule(timerTask,2000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.cancel();
                        Toast.makeText(SaveInfo.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //仅保存本地
    private void SaveForLocal() {
        // Does everything save() does: a new group id, one row per photo, and an insert with a
        // single retry. It then also copies each photo to its path plus ".png" with a
        // media-scanner broadcast, all on the io scheduler. The dialog is dismissed on both
        // success and failure.
        ProgressDialog progressDialog=new ProgressDialog(SaveInfo.this);
        progressDialog.setTitle("正在保存");
        progressDialog.show();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                int min=10;
                int max=10000;
                Random random=new Random();
                // Uses the same id range as save(): 10 to 10000.
                int num=random.nextInt(max)%(max-min+1)+min;
                String group = (String) SharedPrefsUtil.getParam(SaveInfo.this, "group", "");
                if (group.equals("")){
                    grouplist = new ArrayList<>();
                }else {
                    grouplist = (ArrayList<Integer>) JSON.parseArray(group, Integer.class);
                }
                while (grouplist.contains(num)){
                    num=random.nextInt(max)%(max-min+1)+min;
                }
                grouplist.add(num);
                String s = JSON.toJSONString(grouplist);
                SharedPrefsUtil.setParam(SaveInfo.this,"group",s);
                for (int i = 0; i < list.size(); i++) {
                    File mFile = new File(list.get(i));
                    try {
                        int size = getFileSize(mFile);
                        String fileName = mFile.getName();
                        Pic pic=new Pic();
                        pic.setPid(pidlist.get(i));
                        int id= (int) SharedPrefsUtil.getParam(SaveInfo.this,"id",0);
                        pic.setUserid(id);
                        pic.setName(fileName);
                        pic.setXianshiname(fenleiname+"-"+namelist.get(i));
                        pic.setPath(list.get(i));
                        pic.setSize(size);
                        pic.setSuccess(0);
                        pic.setType(1);
                        pic.setGroupid(num);
                        pic.setHuanzheoid(personid);
                        pic.setJiuzhenleixingid(sid);
                        pic.setJiuzhenzhuangtaiid(Interstate);
                        pic.setHuanzhename(binding.realname.getText().toString());
                        pic.setHuanzhetel(binding.realphone.getText().toString());
                        pic.setShoucijiuzhenid(firstid);
                        Piclist.add(pic);
                    } catch (Exception ae) {
                        ae.printStackTrace();
                    }
                }

                try {
                    UserDatabase.getInstance().getPicDao().insertPicList(Piclist);

                }catch (Exception e1){
                    UserDatabase.getInstance().getPicDao().insertPicList(Piclist);
                }
                // Copies are made only after the insert succeeds. If insertion throws twice, no
                // copies are made and onError runs.
                for (int i = 0; i < list.size(); i++) {
                    FileUtils.copyFile(list.get(i),list.get(i)+".png");
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(list.get(i) + ".png"))));
                }
                    // The emitter object itself is emitted; onNext does not use the value.
                    e.onNext(e);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        progressDialog.dismiss();
                        Log.e("ss00","ss");
                        Intent intent=new Intent(SaveInfo.this, UpLoadPicActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putInt("personid",personid);
                        bundle.putInt("sid",sid);
                        bundle.putInt("state",Interstate);
                        bundle.putString("main","type");
                        bundle.putString("name",binding.realname.getText().toString());
                        bundle.putString("tel",binding.realphone.getText().toString());
                        bundle.putInt("firstid",firstid);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        Toast.makeText(SaveInfo.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Entry point of the upload path; it only delegates to save().
     */
    private void tiaozhuan() {
        save();
    }

    /**
     * Applies a queryperson result. Content marks earlier records as available, rebuilds
     * bottomlist and the time labels in matching order, and creates a new time picker each time.
     * Empty clears the chosen record and hides the see-pictures row. Error passes its code to
     * TokenUtils.Shixian. Empty and Error both set nodata back to "0".
     */
    private void upui(Lcee<List<Assoiatedidbean.ResBodyBean>> listLcee) {
        switch (listLcee.status){
            case Content:
                nodata="";
                List<Assoiatedidbean.ResBodyBean> ResBody= listLcee.data;
                bottomlist.clear();
                arrayListtime.clear();
                bottomlist.addAll(ResBody);
                for (Assoiatedidbean.ResBodyBean bodyBean : bottomlist) {
                    // One label per record, formatted from its datetime by TimeUtils.stampToDate.
                    arrayListtime.add(TimeUtils.stampToDate(bodyBean.getDatetime()));
                }
                optionsstatePickerView= new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes both arrayListtime and bottomlist, which is why the two
                        // lists are filled together above.
                        String s = arrayListtime.get(options1);
                        binding.firsttime.setText(s);
                        photos=bottomlist.get(options1).getPhotos();
                        state=bottomlist.get(options1).getState();
                        // The chosen record's id becomes firstid, which satisfies the state 2 and
                        // 3 check on both buttons.
                        firstid=bottomlist.get(options1).getId();
                    }
                })

                        .setTitleText("选择时间")
                        .setTitleSize(20)
                        .setTitleColor(getResources().getColor(R.color.pickerview_title_text_color))
                        .setCancelText("取消")
                        .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                        .setSubmitText("确定")
                        .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))
                        .setContentTextSize(20)
                        .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                        .setLineSpacingMultiplier(1.8f)
                        .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                        .setSelectOptions(0)
                        .build();
                optionsstatePickerView.setPicker(arrayListtime);
                break;
            // No earlier records exist, so states 2 and 3 become unavailable again.
            case Empty:
                firstid=0;
                if (photos!=null){
                    photos.clear();
                }
                binding.firsttime.setText("");
                binding.llSeepic.setVisibility(View.GONE);
                nodata="0";
                break;
            case Error:
                // Without an error code nothing is shown, but states 2 and 3 are still blocked.
                if (listLcee.errorCode!=null){
                    TokenUtils.Shixian(this,listLcee.errorCode);
                }
                nodata="0";
                break;
        }
    }

    /**
     * Shows the photos in a horizontal strip; the adapter receives the same list instance that the
     * save paths read.
     */
    private void recy() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recy.setLayoutManager(linearLayoutManager);
        adapter = new ImageListAdapter(this, list);
        binding.recy.setAdapter(adapter);

    }

    /**
     * Returns the byte count a fresh FileInputStream reports as available, which for a local file
     * is its length; a 2,345,678-byte file gives 2345678. A null or missing file gives 0. An open
     * or read failure propagates, and the save loops then leave that photo out.
     */
    public static int getFileSize(File file) throws Exception {
        int size = 0;
        if (file == null){
            size = 0;
        }else {
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                size = fis.available();
                fis.close();
            }
        }
        return size;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode equal to SELECTPERSON; data is then expected to carry
        // name, tel and id.
        if (resultCode==SELECTPERSON){
            Bundle extras = data.getExtras();
            assert extras != null;
            name= extras.getString("name");
            tel = extras.getString("tel");
            binding.realname.setText(name);
            binding.realphone.setText(tel);
            // Setting the name and phone text fires both text watchers; as the text equals the
            // chosen name and phone they leave personid and nodata alone and query nothing.
            // personid and nodata are still assigned only after both setText calls.
            personid = extras.getInt("id");
            //赋值
            nodata="";
            // Queries with the picked person's id, whereas the watchers always send 0.
            viewModel.queryperson(name,personid,  tel,sid);

        }
    }


    @Override
    protected void onDestroy()
    {
        // Drops the filters and watchers before the views go away. The activity leaves
        // ActivityManager after super.onDestroy().
        nameFilters=null;
        phoneFilter=null;
        lengthFilter10=null;
        lengthFilter11=null;
        phonefilters=null;
        namefilter=null;
        binding.realname.setFilters(new InputFilter[0]);
        binding.realphone.setFilters(new InputFilter[0]);
        binding.realname.removeTextChangedListener(firstjiuzhenwatcher);
        binding.realphone.removeTextChangedListener(phonewatcher);
        binding.selectState.clearFocus();
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key deletes every captured file, as the title-bar back control does, and then
        // passes the key to the default handling.
        if (keyCode == event.KEYCODE_BACK){
            //返回
            for (int i = 0; i < list.size(); i++) {
                FileUtils.deleteSingleFile(list.get(i));
            }
        }
        return super.onKeyDown(keyCode,event);
    }
}
