/*
 * Holds one CameraListresposity for the view model's lifetime and forwards to it:
 * setallseeGategories returns the repository's LiveData to observe, and getallseeGategories starts
 * a fetch whose loading, content, empty or error states arrive on that same LiveData.
 */
package com.garnenor.debiao.debiao.CameraMain.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.garnenor.debiao.debiao.CameraNo.bean.GetAllSeeGategories;
import com.garnenor.debiao.debiao.CameraNo.resporesity.CameraListresposity;
import com.garnenor.debiao.debiao.bean.Lcee;

import java.util.List;

public class CameraMainViewmodel extends ViewModel {
  CameraListresposity listresposity;

    public CameraMainViewmodel() {
        if (listresposity==null){
            listresposity=new CameraListresposity();
        }
    }
    public LiveData<Lcee<List<GetAllSeeGategories.ResBodyBean>>> setallseeGategories(){
        return  listresposity.setallseeGategories();
    }

    public void getallseeGategories(){
        listresposity.getallseeGategorie();
    }
}
