/*
 * Lets the data binding library find the binding class for one of this module's layouts.
 * getDataBinder turns a layout resource id into a local id from 1 to 3, checks the root view's tag
 * and builds the matching Impl. getLayoutId and convertBrIdToString do the reverse lookups, from
 * tag and from variable id. The three static tables are filled once in the class initialiser and
 * only read after that.
 */
package com.dranerio.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranerio.home.databinding.ActivitySplashBindingImpl;
import com.dranerio.home.databinding.FragmentZkAppHomeBindingImpl;
import com.dranerio.home.databinding.FragmentZkSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the home module's bound layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYSPLASH = 1;

  private static final int LAYOUT_FRAGMENTZKAPPHOME = 2;

  private static final int LAYOUT_FRAGMENTZKSEARCH = 3;

  /**
   * Maps a resource id to a local id. SparseIntArray.get yields 0 for an absent key, so local ids
   * start at 1 and 0 means "not this module's layout".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<>(3);

  private static final SparseArray<String> BR_NAMES = new SparseArray<>(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zk_app_home, LAYOUT_FRAGMENTZKAPPHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zk_search, LAYOUT_FRAGMENTZKSEARCH);
    LAYOUT_IDS_BY_TAG.put("layout/activity_splash_0", R.layout.activity_splash);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_zk_app_home_0", R.layout.fragment_zk_app_home);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_zk_search_0", R.layout.fragment_zk_search);
    BR_NAMES.put(BR._all, "_all");
    BR_NAMES.put(BR.m, "m");
    BR_NAMES.put(BR.viewModel, "viewModel");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_zk_search gives 3, and a root tag of
    // "layout/fragment_zk_search_0" then builds a FragmentZkSearchBindingImpl. A layout id this
    // table lacks gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout cannot be confirmed, so this throws instead of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYSPLASH:
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTZKAPPHOME:
          if ("layout/fragment_zk_app_home_0".equals(tag)) {
            return new FragmentZkAppHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zk_app_home is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTZKSEARCH:
          if ("layout/fragment_zk_search_0".equals(tag)) {
            return new FragmentZkSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zk_search is invalid. Received: " + tag);
      }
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
    // Null and unknown tags both give 0, the same value the id lookup uses for "not found".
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
    // Lists the base adapters mapper so the library also consults it, alongside this module's
    // mapper.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
