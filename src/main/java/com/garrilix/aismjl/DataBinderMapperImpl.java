/*
 * Maps this module's six layouts to their binding classes, and converts between variable ids,
 * names and layout tags. getDataBinder first turns a resource layout id into a local index 1-6
 * through layoutIds. It then checks the root view's tag string before building the matching
 * binding; layouts it does not know yield null. getLayoutId and convertBrIdToString read the two
 * nested tables, which are filled in static initializers the first time each holder class is used.
 * collectDependencies supplies the mappers of the other libraries the app binds with.
 */
package com.garrilix.aismjl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.aismjl.databinding.ItemToolAiUserBindingImpl;
import com.garrilix.aismjl.databinding.ItemToolScanRecordBindingImpl;
import com.garrilix.aismjl.databinding.ToolFragmentAiCalculateBindingImpl;
import com.garrilix.aismjl.databinding.ToolFragmentAiMainBindingImpl;
import com.garrilix.aismjl.databinding.ToolFragmentAiSettingBindingImpl;
import com.garrilix.aismjl.databinding.ToolFragmentAiUserBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a resource layout id to a local index 1-6. SparseIntArray.get returns 0 for an absent
   * key, which is why callers test for a value above 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(R.layout.item_tool_ai_user, 1);
    layoutIds.put(R.layout.item_tool_scan_record, 2);
    layoutIds.put(R.layout.tool_fragment_ai_calculate, 3);
    layoutIds.put(R.layout.tool_fragment_ai_main, 4);
    layoutIds.put(R.layout.tool_fragment_ai_setting, 5);
    layoutIds.put(R.layout.tool_fragment_ai_user, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the eight library mappers added below, and the list keeps them in the
    // order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.answer.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.tool.scan.DataBinderMapperImpl());
    result.add(new com.garrilix.walk.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.tool_fragment_ai_main gives 4, and a layout from another module gives
    // 0 and falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root's tag identifies the inflated layout. Without one no binding can be chosen, so
      // the method throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts only the exact tag string for its layout. Any other tag throws, so a
          // view inflated from a different file is not bound with the wrong class.
          if ("layout/item_tool_ai_user_0".equals(tag)) {
            return new ItemToolAiUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tool_ai_user is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/item_tool_scan_record_0".equals(tag)) {
            return new ItemToolScanRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tool_scan_record is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/tool_fragment_ai_calculate_0".equals(tag)) {
            return new ToolFragmentAiCalculateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_ai_calculate is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/tool_fragment_ai_main_0".equals(tag)) {
            return new ToolFragmentAiMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_ai_main is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/tool_fragment_ai_setting_0".equals(tag)) {
            return new ToolFragmentAiSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_ai_setting is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/tool_fragment_ai_user_0".equals(tag)) {
            return new ToolFragmentAiUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_ai_user is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts outside layoutIds; null signals that this mapper has no binding for the
    // layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No case here builds a binding from several views, so
      // a known layout with a tag still ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so 0 means no layout here.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_tool_scan_record_0" gives R.layout.item_tool_scan_record. The null
    // test guards unboxing because HashMap.get returns null for absent keys.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0-24 give a name, e.g. BrIds.item (12) gives "item"; any other id gives null from
    // SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Twenty-five entries with keys 0 to 24; the BrIds constants share these numbers, e.g. vm is
     * 23.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "data");
      sKeys.put(5, "dateBean");
      sKeys.put(6, "errorDes");
      sKeys.put(7, "errorDescription");
      sKeys.put(8, "headUrl");
      sKeys.put(9, "index");
      sKeys.put(10, "isOpen");
      sKeys.put(11, "isTransparent");
      sKeys.put(12, "item");
      sKeys.put(13, "mBtnType");
      sKeys.put(14, "mIsTransparent");
      sKeys.put(15, "mResource");
      sKeys.put(16, "mSeeVideo");
      sKeys.put(17, "mWatchVideo");
      sKeys.put(18, "mWithdrawWay");
      sKeys.put(19, "resource");
      sKeys.put(20, "seeVideo");
      sKeys.put(21, "type");
      sKeys.put(22, "userRankBean");
      sKeys.put(23, "vm");
      sKeys.put(24, "withdrawWay");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the exact tag strings checked in getDataBinder, so the two must be changed
     * together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/item_tool_ai_user_0", R.layout.item_tool_ai_user);
      sKeys.put("layout/item_tool_scan_record_0", R.layout.item_tool_scan_record);
      sKeys.put("layout/tool_fragment_ai_calculate_0", R.layout.tool_fragment_ai_calculate);
      sKeys.put("layout/tool_fragment_ai_main_0", R.layout.tool_fragment_ai_main);
      sKeys.put("layout/tool_fragment_ai_setting_0", R.layout.tool_fragment_ai_setting);
      sKeys.put("layout/tool_fragment_ai_user_0", R.layout.tool_fragment_ai_user);
    }
  }
}
