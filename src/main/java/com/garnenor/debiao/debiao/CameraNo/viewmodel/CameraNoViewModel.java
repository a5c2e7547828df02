/*
 * Holds one CameraListresposity for the screen's lifetime. setallseeGategories hands out its
 * LiveData of Lcee-wrapped category beans, and getallseeGategories asks it to load them.
 */
package com.garnenor.debiao.debiao.CameraNo.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.garnenor.debiao.debiao.CameraNo.bean.GetAllSeeGategories;
import com.garnenor.debiao.debiao.CameraNo.resporesity.CameraListresposity;
import com.garnenor.debiao.debiao.bean.Lcee;

import java.util.List;

public class CameraNoViewModel extends ViewModel {
    CameraListresposity listresposity;
    public CameraNoViewModel() {
        // A fresh instance's field has no initializer and is still null here, so the repository is
        // always created.
        if (listresposity==null){
            listresposity= new CameraListresposity();
        }
    }
    public LiveData<Lcee<List<GetAllSeeGategories.ResBodyBean>>> setallseeGategories(){
        return listresposity.setallseeGategories();
    }
    public void getallseeGategories(){
        listresposity.getallseeGategorie();
    }
}
