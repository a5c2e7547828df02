/*
 * Wraps ImageRespository for a screen: getlist asks the repository to load the image list, and
 * setlist returns the LiveData that the repository fills. Callers observe what setlist returns and
 * call getlist to start or repeat a load.
 */
package com.garnenor.debiao.debiao.Query.Query_Pic.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.garnenor.debiao.debiao.Query.Query_Pic.Querypicbean;
import com.garnenor.debiao.debiao.Query.Query_Pic.respository.ImageRespository;
import com.garnenor.debiao.debiao.bean.Lcee;

import java.util.List;

public class Query_Pic_ViewModel extends ViewModel {
    ImageRespository imageRespository;

    public Query_Pic_ViewModel(){
        // The field is still null whenever the constructor runs, so each view model instance
        // creates its own repository.
        if(imageRespository==null){
            imageRespository=new ImageRespository();
        }

    }

    public void getlist(){
        imageRespository.imagelist();

    }
    public LiveData<Lcee<List<Querypicbean.ResBodyBean>>> setlist(){
        return imageRespository.getimagelist();
    }

}
