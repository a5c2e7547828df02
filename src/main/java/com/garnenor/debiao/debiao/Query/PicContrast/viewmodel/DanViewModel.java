/*
 * Wraps a PicRespository that it creates on construction. getdata asks that repository to load by
 * associatedId and type. setdata returns the repository's LiveData of Lcee states for callers to
 * observe.
 */
package com.garnenor.debiao.debiao.Query.PicContrast.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.garnenor.debiao.debiao.Query.PicContrast.PicRespository;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.bean.RecordDetails;
import com.garnenor.debiao.debiao.bean.Lcee;

import java.util.List;

public class DanViewModel extends ViewModel {
    PicRespository respository;
    public DanViewModel() {

        if (respository == null) {
            respository = new PicRespository();
        }
    }

    public LiveData<Lcee<List<RecordDetails.ResBodyBean>>> setdata() {
        return respository.setdata();
    }
    /**
     * Returns nothing; any outcome reaches observers only through the LiveData from setdata.
     */
    public void getdata(int associatedId,int type){
        respository.getdata(associatedId,type);
    }
}
