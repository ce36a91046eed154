/*
 * Maps this module's layout resource ids to their generated binding classes for the data-binding
 * library, and maps view tags and variable ids back to layout ids and names. getDataBinder first
 * turns an R.layout id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, then checks
 * the root view's tag against the expected "layout/<name>_0" string before building the matching
 * binding class. getLayoutId goes the other way, from such a tag string to the R.layout id, and
 * convertBrIdToString names the variable ids 0 to 11. collectDependencies lists the mappers of the
 * libraries this module builds on. Every lookup table is static and filled once, when its class is
 * initialized.
 */
package com.garrilix.tool.scan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.databinding.DialogPermssionHint2BindingImpl;
import com.garrilix.tool.scan.databinding.DialogPermssionHint3BindingImpl;
import com.garrilix.tool.scan.databinding.DialogPermssionHintBindingImpl;
import com.garrilix.tool.scan.databinding.ToolActivityScanBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentAllScanResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentAnimalResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentCameraBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentCarInfoResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentCarScanResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentFoodResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentLocationResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentMoneyScanResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentQrCodeResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentTextResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentThermometryBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentWeatherResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolItemAnimalBindingImpl;
import com.garrilix.tool.scan.databinding.ToolItemHwNormalBindingImpl;
import com.garrilix.tool.scan.databinding.ToolScanningLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; all tables are static, so every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1 because 0 is what the lookup yields for a layout it does not
   * hold.
   */
  private static final int LAYOUT_DIALOGPERMSSIONHINT = 1;

  private static final int LAYOUT_TOOLACTIVITYSCAN = 2;

  private static final int LAYOUT_TOOLFRAGMENTALLSCANRESULT = 3;

  private static final int LAYOUT_TOOLFRAGMENTANIMALRESULT = 4;

  private static final int LAYOUT_TOOLFRAGMENTCAMERA = 5;

  private static final int LAYOUT_TOOLFRAGMENTCARINFORESULT = 6;

  private static final int LAYOUT_TOOLFRAGMENTCARSCANRESULT = 7;

  private static final int LAYOUT_TOOLFRAGMENTFOODRESULT = 8;

  private static final int LAYOUT_TOOLFRAGMENTHWSCAN = 9;

  private static final int LAYOUT_TOOLFRAGMENTLOCATIONRESULT = 10;

  private static final int LAYOUT_TOOLFRAGMENTMONEYSCANRESULT = 11;

  private static final int LAYOUT_TOOLFRAGMENTQRCODERESULT = 12;

  private static final int LAYOUT_TOOLFRAGMENTTEXTRESULT = 13;

  private static final int LAYOUT_TOOLITEMANIMAL = 14;

  private static final int LAYOUT_TOOLITEMHWNORMAL = 15;

  private static final int LAYOUT_TOOLRESULTHWLAYOUT = 16;

  private static final int LAYOUT_TOOLSCANNINGLOADING = 17;

  private static final int LAYOUT_TOOLFRAGMENTTHERMOMETRY = 18;

  private static final int LAYOUT_TOOLFRAGMENTWEATHERRESULT = 19;

  private static final int LAYOUT_DIALOGPERMSSIONHINT2 = 20;

  private static final int LAYOUT_DIALOGPERMSSIONHINT3 = 21;

  /**
   * Keys are R.layout ids and values are the local numbers above. The initial capacity of 19
   * matches the 19 entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Filled once when the class is initialized, so the table is complete before getDataBinder can
    // read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permssion_hint, LAYOUT_DIALOGPERMSSIONHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_activity_scan, LAYOUT_TOOLACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_all_scan_result, LAYOUT_TOOLFRAGMENTALLSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_animal_result, LAYOUT_TOOLFRAGMENTANIMALRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_camera, LAYOUT_TOOLFRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_car_info_result, LAYOUT_TOOLFRAGMENTCARINFORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_car_scan_result, LAYOUT_TOOLFRAGMENTCARSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_food_result, LAYOUT_TOOLFRAGMENTFOODRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_location_result, LAYOUT_TOOLFRAGMENTLOCATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_money_scan_result, LAYOUT_TOOLFRAGMENTMONEYSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_qr_code_result, LAYOUT_TOOLFRAGMENTQRCODERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_text_result, LAYOUT_TOOLFRAGMENTTEXTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_item_animal, LAYOUT_TOOLITEMANIMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_item_hw_normal, LAYOUT_TOOLITEMHWNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_scanning_loading, LAYOUT_TOOLSCANNINGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_thermometry, LAYOUT_TOOLFRAGMENTTHERMOMETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_weather_result, LAYOUT_TOOLFRAGMENTWEATHERRESULT);
    // The HW capture page (tool_fragment_hw_scan, tool_result_hw_layout) is another version, not in this build.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permssion_hint2, LAYOUT_DIALOGPERMSSIONHINT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permssion_hint3, LAYOUT_DIALOGPERMSSIONHINT3);
  }

  /**
   * Builds the binding for a single-root layout. Trace for R.layout.tool_fragment_camera: the
   * lookup gives 5, the tag must equal "layout/tool_fragment_camera_0", and a
   * ToolFragmentCameraBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it lacks, so any layout this mapper does not hold
    // skips the whole block and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts held here, so views from other modules never reach the
      // missing-tag error.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException. A tag that is present but wrong raises
        // IllegalArgumentException instead.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Any other value, even the tag of another layout
      // in this module, throws instead of building a different binding.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGPERMSSIONHINT: {
          // equals is called on the constant string, so a tag that is not a String simply fails
          // the match instead of throwing a ClassCastException.
          if ("layout/dialog_permssion_hint_0".equals(tag)) {
            return new DialogPermssionHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permssion_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLACTIVITYSCAN: {
          if ("layout/tool_activity_scan_0".equals(tag)) {
            return new ToolActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTALLSCANRESULT: {
          if ("layout/tool_fragment_all_scan_result_0".equals(tag)) {
            return new ToolFragmentAllScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_all_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTANIMALRESULT: {
          if ("layout/tool_fragment_animal_result_0".equals(tag)) {
            return new ToolFragmentAnimalResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_animal_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTCAMERA: {
          if ("layout/tool_fragment_camera_0".equals(tag)) {
            return new ToolFragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTCARINFORESULT: {
          if ("layout/tool_fragment_car_info_result_0".equals(tag)) {
            return new ToolFragmentCarInfoResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_car_info_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTCARSCANRESULT: {
          if ("layout/tool_fragment_car_scan_result_0".equals(tag)) {
            return new ToolFragmentCarScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_car_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTFOODRESULT: {
          if ("layout/tool_fragment_food_result_0".equals(tag)) {
            return new ToolFragmentFoodResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_food_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTLOCATIONRESULT: {
          if ("layout/tool_fragment_location_result_0".equals(tag)) {
            return new ToolFragmentLocationResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_location_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMONEYSCANRESULT: {
          if ("layout/tool_fragment_money_scan_result_0".equals(tag)) {
            return new ToolFragmentMoneyScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_money_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTQRCODERESULT: {
          if ("layout/tool_fragment_qr_code_result_0".equals(tag)) {
            return new ToolFragmentQrCodeResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_qr_code_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTTEXTRESULT: {
          if ("layout/tool_fragment_text_result_0".equals(tag)) {
            return new ToolFragmentTextResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_text_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLITEMANIMAL: {
          if ("layout/tool_item_animal_0".equals(tag)) {
            return new ToolItemAnimalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_item_animal is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLITEMHWNORMAL: {
          if ("layout/tool_item_hw_normal_0".equals(tag)) {
            return new ToolItemHwNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_item_hw_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLSCANNINGLOADING: {
          if ("layout/tool_scanning_loading_0".equals(tag)) {
            return new ToolScanningLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_scanning_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMSSIONHINT2: {
          if ("layout/dialog_permssion_hint2_0".equals(tag)) {
            return new DialogPermssionHint2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permssion_hint2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMSSIONHINT3: {
          if ("layout/dialog_permssion_hint3_0".equals(tag)) {
            return new DialogPermssionHint3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permssion_hint3 is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTTHERMOMETRY: {
          if ("layout/tool_fragment_thermometry_0".equals(tag)) {
            return new ToolFragmentThermometryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_thermometry is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTWEATHERRESULT: {
          if ("layout/tool_fragment_weather_result_0".equals(tag)) {
            return new ToolFragmentWeatherResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_weather_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup, because every value the lookup holds
    // has a case that either returns or throws.
    return null;
  }

  /**
   * Variant for layouts inflated with several root views. Only views[0] carries the tag that is
   * checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a layout held here whose first view has a tag still ends in null. An
      // untagged first view throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: "layout/tool_item_animal_0" gives
   * R.layout.tool_item_animal. A null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The InnerLayoutIdLookup table is first built here, on the first call with a non-null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Testing for null before unboxing keeps an unknown tag from causing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding id: 4 gives "data" and 11 gives "vm". Ids outside 0 to
   * 11 give null, because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localizedId) {
    String tmpVal = InnerBrLookup.sKeys.get(localizedId);
    return tmpVal;
  }

  /**
   * Builds a new list of five mappers on every call, in the order they are added. The capacity of
   * 5 matches that count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initializes a class on first use, so this table is built only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 12 equals the count of ids 0 through 11 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Ids 0, 2 and 4 carry the names that match BindingIds.ALL, CLICK and DATA, so renumbering
      // one side means updating the other.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "data");
      sKeys.put(5, "errorDes");
      sKeys.put(6, "errorDescription");
      sKeys.put(7, "isTransparent");
      sKeys.put(8, "mIsTransparent");
      sKeys.put(9, "resource");
      sKeys.put(10, "type");
      sKeys.put(11, "vm");
    }
  }

  /**
   * Built lazily in the same way as InnerBrLookup, and read only by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 19 matches the 19 tags added, which cover the same layouts that
     * INTERNAL_LAYOUT_ID_LOOKUP holds.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each key must be spelled exactly like the tag string that its layout's case in
      // getDataBinder accepts. Otherwise getLayoutId returns 0 for a tag that getDataBinder
      // accepts.
      sKeys.put("layout/dialog_permssion_hint_0", R.layout.dialog_permssion_hint);
      sKeys.put("layout/tool_activity_scan_0", R.layout.tool_activity_scan);
      sKeys.put("layout/tool_fragment_all_scan_result_0", R.layout.tool_fragment_all_scan_result);
      sKeys.put("layout/tool_fragment_animal_result_0", R.layout.tool_fragment_animal_result);
      sKeys.put("layout/tool_fragment_camera_0", R.layout.tool_fragment_camera);
      sKeys.put("layout/tool_fragment_car_info_result_0", R.layout.tool_fragment_car_info_result);
      sKeys.put("layout/tool_fragment_car_scan_result_0", R.layout.tool_fragment_car_scan_result);
      sKeys.put("layout/tool_fragment_food_result_0", R.layout.tool_fragment_food_result);
      sKeys.put("layout/tool_fragment_location_result_0", R.layout.tool_fragment_location_result);
      sKeys.put("layout/tool_fragment_money_scan_result_0", R.layout.tool_fragment_money_scan_result);
      sKeys.put("layout/tool_fragment_qr_code_result_0", R.layout.tool_fragment_qr_code_result);
      sKeys.put("layout/tool_fragment_text_result_0", R.layout.tool_fragment_text_result);
      sKeys.put("layout/tool_item_animal_0", R.layout.tool_item_animal);
      sKeys.put("layout/tool_item_hw_normal_0", R.layout.tool_item_hw_normal);
      sKeys.put("layout/tool_scanning_loading_0", R.layout.tool_scanning_loading);
      sKeys.put("layout/tool_fragment_thermometry_0", R.layout.tool_fragment_thermometry);
      sKeys.put("layout/tool_fragment_weather_result_0", R.layout.tool_fragment_weather_result);
      sKeys.put("layout/dialog_permssion_hint2_0", R.layout.dialog_permssion_hint2);
      sKeys.put("layout/dialog_permssion_hint3_0", R.layout.dialog_permssion_hint3);
    }
  }
}
