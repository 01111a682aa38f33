/*
 * Resolves this module's 22 bound layouts to their binding classes, using two parallel tables
 * instead of one constant per layout. The static block derives each layout's local id (index + 1)
 * and its expected root tag. getDataBinder goes from resource id to local id to name, checks the
 * tag and then picks the binding class by name. getLayoutId and convertBrIdToString do the reverse
 * lookups, and collectDependencies adds the base adapters mapper.
 */
package com.velvelix.driver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvelix.driver.databinding.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the driver module's bound layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // LAYOUT_NAMES[i] is the name of LAYOUT_IDS[i]; its local id is i + 1.
  private static final String[] LAYOUT_NAMES = {
      "activity_after_sale",
      "activity_assessment_statistics_ui",
      "activity_exception",
      "activity_exception_list",
      "activity_forget",
      "activity_history",
      "activity_login",
      "activity_main_2",
      "activity_order_assessment_statistics_ui",
      "activity_setting",
      "activity_substitute_shifts",
      "activity_task",
      "activity_task_details",
      "fragment_after_sale",
      "fragment_exception_details",
      "fragment_exception_list",
      "fragment_exception_ultimate_solution_details",
      "fragment_history",
      "fragment_main",
      "fragment_substitute_shifts",
      "fragment_task",
      "fragment_user"
  };

  /**
   * Must list the same layouts in the same order as LAYOUT_NAMES. A shorter LAYOUT_NAMES makes the
   * static block throw, and a reordering pairs ids with the wrong names and tags.
   */
  private static final int[] LAYOUT_IDS = {
      R.layout.activity_after_sale,
      R.layout.activity_assessment_statistics_ui,
      R.layout.activity_exception,
      R.layout.activity_exception_list,
      R.layout.activity_forget,
      R.layout.activity_history,
      R.layout.activity_login,
      R.layout.activity_main_2,
      R.layout.activity_order_assessment_statistics_ui,
      R.layout.activity_setting,
      R.layout.activity_substitute_shifts,
      R.layout.activity_task,
      R.layout.activity_task_details,
      R.layout.fragment_after_sale,
      R.layout.fragment_exception_details,
      R.layout.fragment_exception_list,
      R.layout.fragment_exception_ultimate_solution_details,
      R.layout.fragment_history,
      R.layout.fragment_main,
      R.layout.fragment_substitute_shifts,
      R.layout.fragment_task,
      R.layout.fragment_user
  };

  /**
   * Sized to the table. An absent key reads as 0, so local ids start at 1 and 0 keeps meaning
   * "unknown".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(LAYOUT_IDS.length);

  private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<>(LAYOUT_IDS.length);

  private static final SparseArray<String> BR_NAMES = new SparseArray<>(3);

  static {
    for (int i = 0; i < LAYOUT_IDS.length; i++) {
      // For example, index 6 (R.layout.activity_login) gets local id 7 and the tag
      // "layout/activity_login_0".
      INTERNAL_LAYOUT_ID_LOOKUP.put(LAYOUT_IDS[i], i + 1);
      LAYOUT_IDS_BY_TAG.put("layout/" + LAYOUT_NAMES[i] + "_0", LAYOUT_IDS[i]);
    }
    BR_NAMES.put(BR._all, "_all");
    BR_NAMES.put(BR.m, "m");
    BR_NAMES.put(BR.viewModel, "viewModel");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource ids that are not in LAYOUT_IDS read as 0 here and return null at once.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId == 0) {
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Local id 7 gives LAYOUT_NAMES[6], which is "activity_login".
    String name = LAYOUT_NAMES[localizedLayoutId - 1];
    // The tag is checked before the class is picked, so a wrong tag throws even for a layout the
    // switch handles.
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    // Every name in LAYOUT_NAMES needs a case here; a name without one passes the tag check and
    // falls through to null.
    switch (name) {
      case "activity_after_sale":
        return new ActivityAfterSaleBindingImpl(component, view);
      case "activity_assessment_statistics_ui":
        return new ActivityAssessmentStatisticsUiBindingImpl(component, view);
      case "activity_exception":
        return new ActivityExceptionBindingImpl(component, view);
      case "activity_exception_list":
        return new ActivityExceptionListBindingImpl(component, view);
      case "activity_forget":
        return new ActivityForgetBindingImpl(component, view);
      case "activity_history":
        return new ActivityHistoryBindingImpl(component, view);
      case "activity_login":
        return new ActivityLoginBindingImpl(component, view);
      case "activity_main_2":
        return new ActivityMain2BindingImpl(component, view);
      case "activity_order_assessment_statistics_ui":
        return new ActivityOrderAssessmentStatisticsUiBindingImpl(component, view);
      case "activity_setting":
        return new ActivitySettingBindingImpl(component, view);
      case "activity_substitute_shifts":
        return new ActivitySubstituteShiftsBindingImpl(component, view);
      case "activity_task":
        return new ActivityTaskBindingImpl(component, view);
      case "activity_task_details":
        return new ActivityTaskDetailsBindingImpl(component, view);
      case "fragment_after_sale":
        return new FragmentAfterSaleBindingImpl(component, view);
      case "fragment_exception_details":
        return new FragmentExceptionDetailsBindingImpl(component, view);
      case "fragment_exception_list":
        return new FragmentExceptionListBindingImpl(component, view);
      case "fragment_exception_ultimate_solution_details":
        return new FragmentExceptionUltimateSolutionDetailsBindingImpl(component, view);
      case "fragment_history":
        return new FragmentHistoryBindingImpl(component, view);
      case "fragment_main":
        return new FragmentMainBindingImpl(component, view);
      case "fragment_substitute_shifts":
        return new FragmentSubstituteShiftsBindingImpl(component, view);
      case "fragment_task":
        return new FragmentTaskBindingImpl(component, view);
      case "fragment_user":
        return new FragmentUserBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a merge root, so there is never a multi-root binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, matching the lookup's "not found" value.
    if (tag == null) {
      return 0;
    }
    Integer id = LAYOUT_IDS_BY_TAG.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 and 2.
    return BR_NAMES.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lists the base adapters mapper so the library also consults it, alongside this module's
    // mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
