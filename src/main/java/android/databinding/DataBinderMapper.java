/*
 * Resolves Android data-binding requests for the app's layouts. Given a layout resource id and an
 * inflated root view, it picks the generated binding class for that layout. getLayoutId turns a
 * view tag string of the form "layout/<name>_0" into the same kind of layout id, so a tag read
 * from a view can be fed into getDataBinder. convertBrIdToString maps numeric bindable-property
 * ids back to their names through the nested lookup table. The class keeps no instance state, so
 * one instance can serve any number of calls.
 */
package android.databinding;

import android.view.View;

import com.garnenor.debiao.databinding.ActivityCameraMainBinding;
import com.garnenor.debiao.databinding.ActivityDanPicContrastBinding;
import com.garnenor.debiao.databinding.ActivityDeBiaoBinding;
import com.garnenor.debiao.databinding.ActivityDoublePicContrastBinding;
import com.garnenor.debiao.databinding.ActivityPersonCenterBinding;
import com.garnenor.debiao.databinding.ActivityPersonSelectBinding;
import com.garnenor.debiao.databinding.ActivityPhoneCaptchBinding;
import com.garnenor.debiao.databinding.ActivityPicContrastBinding;
import com.garnenor.debiao.databinding.ActivityQueryPatientRecordBinding;
import com.garnenor.debiao.databinding.ActivityQueryPicBinding;
import com.garnenor.debiao.databinding.ActivityQuerySeeingDoctorBinding;
import com.garnenor.debiao.databinding.ActivityQuerySeeingDoctorInfoBinding;
import com.garnenor.debiao.databinding.ActivitySaveInfoBinding;
import com.garnenor.debiao.databinding.ActivitySeePicBinding;
import com.garnenor.debiao.databinding.ActivitySetName2Binding;
import com.garnenor.debiao.databinding.ActivitySubclassesPhotoBinding;
import com.garnenor.debiao.databinding.ActivityUpLoadPicBinding;
import com.garnenor.debiao.databinding.BaseviewBinding;
import com.garnenor.debiao.databinding.GildItemBinding;
import com.garnenor.debiao.databinding.IncludetoorBinding;
import com.garnenor.debiao.databinding.MesDefaultEmptyBinding;
import com.garnenor.debiao.databinding.MesDefaultErrorBinding;
import com.garnenor.debiao.databinding.PatientRecordItemBinding;
import com.garnenor.debiao.databinding.SeeingDoctorInfoLeftItemBinding;
import com.garnenor.debiao.databinding.SeeingDoctorItemBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;
  public DataBinderMapper() {
  }

    /**
     * Switches on the layout id and delegates to the static bind(view, bindingComponent) of the
     * binding class generated for that layout, passing both arguments through unchanged. The
     * result is that class's binding instance, typed as the common ViewDataBinding parent. For
     * example, R.layout.baseview yields the result of BaseviewBinding.bind. The layouts listed
     * here are the same ones getLayoutId recognizes.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // R.layout values are compile-time int constants, which is what lets them serve as case
        // labels in this switch.
        switch(layoutId) {
                case com.garnenor.debiao.R.layout.activity_camera_main:
                    return ActivityCameraMainBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_dan_pic_contrast:
                    return ActivityDanPicContrastBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_de_biao:
                    return ActivityDeBiaoBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_double_pic_contrast:
                    return ActivityDoublePicContrastBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_person_center:
                    return ActivityPersonCenterBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_person_select:
                    return ActivityPersonSelectBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_phone_captch:
                    return ActivityPhoneCaptchBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_pic_contrast:
                    return ActivityPicContrastBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_query__pic:
                    return ActivityQueryPicBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_query__seeing__doctor:
                    return ActivityQuerySeeingDoctorBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_query__seeing__doctor__info:
                    return ActivityQuerySeeingDoctorInfoBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_query_patient_record:
                    return ActivityQueryPatientRecordBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_save_info:
                    return ActivitySaveInfoBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_see_pic:
                    return ActivitySeePicBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_set_name2:
                    return ActivitySetName2Binding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_subclasses_photo:
                    return ActivitySubclassesPhotoBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.activity_up_load_pic:
                    return ActivityUpLoadPicBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.baseview:
                    return BaseviewBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.gild_item:
                    return GildItemBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.includetoor:
                    return IncludetoorBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.mes_default_empty:
                    return MesDefaultEmptyBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.mes_default_error:
                    return MesDefaultErrorBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.patient_record_item:
                    return PatientRecordItemBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.seeing_doctor_info_left_item:
                    return SeeingDoctorInfoLeftItemBinding.bind(view, bindingComponent);
                case com.garnenor.debiao.R.layout.seeing_doctor_item:
                    return SeeingDoctorItemBinding.bind(view, bindingComponent);
        }
        // Any layout id not listed above, including 0 from a failed getLayoutId lookup, ends here
        // and produces null, so callers must check the result before using it.
        return null;
  }

    /**
     * Overload for a binding spread across several root views. It ignores its arguments and
     * returns null for every layout id, including those the single-view overload handles.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

  /**
   * Inverse lookup from a tag string to a layout resource id. The tag must match exactly,
   * including the "layout/" prefix and the "_0" suffix. Every failure path returns 0, which
   * callers can treat as "no layout".
   */
  int getLayoutId(String tag) {
        // A null tag returns 0 here because calling hashCode on null would throw a
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        // Each case label below is compared against this hash, so the switch narrows the tag to
        // one candidate string without trying every comparison in turn.
        final int code = tag.hashCode();
        switch(code) {
            case -2030285703: {
                // Two different strings can share a hash, so the exact equals check is what
                // actually confirms the tag. For example, "layout/includetoor_0" matches only if
                // it is spelled exactly that way. Any other string that happens to land on this
                // case fails the check and breaks out of the switch.
                if(tag.equals("layout/activity_de_biao_0")) {
                    return com.garnenor.debiao.R.layout.activity_de_biao;
                }
                // Leaving the switch through break skips to the shared return 0 at the end, the
                // same result as a hash that matches no case.
                break;
            }
            case -1930682121: {
                if(tag.equals("layout/mes_default_empty_0")) {
                    return com.garnenor.debiao.R.layout.mes_default_empty;
                }
                break;
            }
            case -1857098388: {
                if(tag.equals("layout/activity_person_select_0")) {
                    return com.garnenor.debiao.R.layout.activity_person_select;
                }
                break;
            }
            case -1785845006: {
                if(tag.equals("layout/mes_default_error_0")) {
                    return com.garnenor.debiao.R.layout.mes_default_error;
                }
                break;
            }
            case -1768025750: {
                if(tag.equals("layout/activity_query__seeing__doctor__info_0")) {
                    return com.garnenor.debiao.R.layout.activity_query__seeing__doctor__info;
                }
                break;
            }
            case -1760368046: {
                if(tag.equals("layout/includetoor_0")) {
                    return com.garnenor.debiao.R.layout.includetoor;
                }
                break;
            }
            case -1659758453: {
                if(tag.equals("layout/activity_double_pic_contrast_0")) {
                    return com.garnenor.debiao.R.layout.activity_double_pic_contrast;
                }
                break;
            }
            case -1273751396: {
                if(tag.equals("layout/activity_query__seeing__doctor_0")) {
                    return com.garnenor.debiao.R.layout.activity_query__seeing__doctor;
                }
                break;
            }
            case -964219092: {
                if(tag.equals("layout/baseview_0")) {
                    return com.garnenor.debiao.R.layout.baseview;
                }
                break;
            }
            case -868186725: {
                if(tag.equals("layout/activity_up_load_pic_0")) {
                    return com.garnenor.debiao.R.layout.activity_up_load_pic;
                }
                break;
            }
            case -853741922: {
                if(tag.equals("layout/activity_query_patient_record_0")) {
                    return com.garnenor.debiao.R.layout.activity_query_patient_record;
                }
                break;
            }
            case -765071436: {
                if(tag.equals("layout/activity_phone_captch_0")) {
                    return com.garnenor.debiao.R.layout.activity_phone_captch;
                }
                break;
            }
            case -713042727: {
                if(tag.equals("layout/activity_camera_main_0")) {
                    return com.garnenor.debiao.R.layout.activity_camera_main;
                }
                break;
            }
            case 37668928: {
                if(tag.equals("layout/seeing_doctor_info_left_item_0")) {
                    return com.garnenor.debiao.R.layout.seeing_doctor_info_left_item;
                }
                break;
            }
            case 341247187: {
                if(tag.equals("layout/patient_record_item_0")) {
                    return com.garnenor.debiao.R.layout.patient_record_item;
                }
                break;
            }
            case 345711390: {
                if(tag.equals("layout/activity_query__pic_0")) {
                    return com.garnenor.debiao.R.layout.activity_query__pic;
                }
                break;
            }
            case 393876101: {
                if(tag.equals("layout/activity_person_center_0")) {
                    return com.garnenor.debiao.R.layout.activity_person_center;
                }
                break;
            }
            case 667142774: {
                if(tag.equals("layout/activity_save_info_0")) {
                    return com.garnenor.debiao.R.layout.activity_save_info;
                }
                break;
            }
            case 920480089: {
                if(tag.equals("layout/seeing_doctor_item_0")) {
                    return com.garnenor.debiao.R.layout.seeing_doctor_item;
                }
                break;
            }
            case 1550720065: {
                if(tag.equals("layout/activity_dan_pic_contrast_0")) {
                    return com.garnenor.debiao.R.layout.activity_dan_pic_contrast;
                }
                break;
            }
            case 1602068644: {
                if(tag.equals("layout/gild_item_0")) {
                    return com.garnenor.debiao.R.layout.gild_item;
                }
                break;
            }
            case 1674522069: {
                if(tag.equals("layout/activity_subclasses_photo_0")) {
                    return com.garnenor.debiao.R.layout.activity_subclasses_photo;
                }
                break;
            }
            case 1826678448: {
                if(tag.equals("layout/activity_set_name2_0")) {
                    return com.garnenor.debiao.R.layout.activity_set_name2;
                }
                break;
            }
            case 1829471059: {
                if(tag.equals("layout/activity_pic_contrast_0")) {
                    return com.garnenor.debiao.R.layout.activity_pic_contrast;
                }
                break;
            }
            case 1873527204: {
                if(tag.equals("layout/activity_see_pic_0")) {
                    return com.garnenor.debiao.R.layout.activity_see_pic;
                }
                break;
            }
        }
        // This is reached when the hash matches no case, or when it matches one but the string
        // differs.
        return 0;
  }

  /**
   * Looks up the name of a bindable-property id by using the id as an index into
   * InnerBrLookup.sKeys.
   */
  String convertBrIdToString(int id) {
        // Bounds check so that negative or too-large ids return null rather than throwing
        // ArrayIndexOutOfBoundsException. With the single-entry table, only id 0 passes and
        // returns "_all".
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
  }

    /**
     * The name table sits in a static nested class, so it is created only when convertBrIdToString
     * first touches it.
     */
    private static class InnerBrLookup {
    /**
     * The array index is the property id, so entry 0 lines up with BR._all = 0.
     */
    static String[] sKeys = new String[]{
            "_all"};
  }
}
