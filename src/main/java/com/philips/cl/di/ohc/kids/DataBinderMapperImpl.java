/*
 * Maps the single kids_dashboard_list_item layout to DashboardListItemBindingImpl and names the
 * binding variables it uses, for the data binding framework. It works like the product
 * registration mapper: the layout id becomes index 1, the root view's tag must read
 * layout/kids_dashboard_list_item_0, and unknown layouts give null. Its dependency list adds both
 * the base adapters mapper and the product registration mapper, so the app's bindings also cover
 * that module's layouts.
 */
package com.philips.cl.di.ohc.kids;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.DashboardListItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Index 0 is what SparseIntArray returns for an absent key, so the one known layout uses 1.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(LayoutIds.kids_dashboard_list_item, 1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {
    int localizedLayoutId1 = layoutIds.get(localizedLayoutId);
    if(localizedLayoutId1 > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId1) {
        case  1:{
          // A null tag throws RuntimeException before this point. A non-null tag that doesn't
          // match throws IllegalArgumentException with the received value.
          if("layout/kids_dashboard_list_item_0".equals(tag)) {
            return new DashboardListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kids_dashboard_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int localizedLayoutId) {
    // Checks only the first view's tag and otherwise always returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId1 = layoutIds.get(localizedLayoutId);
    if(localizedLayoutId1 > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0.
    return "layout/kids_dashboard_list_item_0".equals(tag) ? LayoutIds.kids_dashboard_list_item : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    switch (localId) {
      case BR._all: return "_all";
      case BR.backgroundDrawable: return "backgroundDrawable";
      case BR.expanded: return "expanded";
      case BR.highlighted: return "highlighted";
      case BR.imageDrawable: return "imageDrawable";
      case BR.label: return "label";
      case BR.primaryText: return "primaryText";
      case BR.secondaryText: return "secondaryText";
      default: return null;
    }
  }

  @Override
  public List collectDependencies() {
    // Adding the product registration mapper here is what makes its three layouts resolvable from
    // this app.
    ArrayList result = new ArrayList(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.philips.cdp.product_registration_lib.DataBinderMapperImpl());
    return result;
  }
}
