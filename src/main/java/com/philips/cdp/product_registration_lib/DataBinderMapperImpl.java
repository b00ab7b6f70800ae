/*
 * Maps the three product registration layouts to their binding classes for the data binding
 * framework. A static table turns each layout resource id into a local index from 1 to 3.
 * getDataBinder switches on that index, checks the root view's tag and builds the matching
 * binding, while getLayoutId does the reverse lookup from tag to resource id. Layouts missing from
 * the table give null or 0.
 */
package com.philips.cdp.product_registration_lib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import com.philips.cl.di.ohc.kids.LayoutIds;

import databinding.CtnListBinding;
import databinding.GroupItemBinding;
import databinding.ProductItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so index 0 means "not this module's layout"
   * and the real indices start at 1.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(LayoutIds.prodreg_ctn_group, 1);
    layoutIds.put(LayoutIds.prodreg_ctn_group_item, 2);
    layoutIds.put(LayoutIds.prodreg_ctn_item, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {
    int localizedLayoutId1 = layoutIds.get(localizedLayoutId);
    // A layout id outside the table gives 0 and falls through to the null return.
    if(localizedLayoutId1 > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId1) {
        case  1:{
          // The tag must equal the layout path with the _0 suffix exactly, such as
          // layout/prodreg_ctn_group_0. A wrong non-null tag throws IllegalArgumentException
          // naming what was received, and a null tag has already thrown RuntimeException above.
          if("layout/prodreg_ctn_group_0".equals(tag)) {
            return new CtnListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for prodreg_ctn_group is invalid. Received: " + tag);
        }
        case  2:{
          if("layout/prodreg_ctn_group_item_0".equals(tag)) {
            return new GroupItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for prodreg_ctn_group_item is invalid. Received: " + tag);
        }
        case  3:{
          if("layout/prodreg_ctn_item_0".equals(tag)) {
            return new ProductItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for prodreg_ctn_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int localizedLayoutId) {
    // The array form only checks the first view's tag and then returns null in every case, so no
    // binding is built from a view array here.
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
    // Inverse of the tag check in getDataBinder; any other tag, including null, gives 0.
    if ("layout/prodreg_ctn_group_0".equals(tag)) return LayoutIds.prodreg_ctn_group;
    if ("layout/prodreg_ctn_group_item_0".equals(tag)) return LayoutIds.prodreg_ctn_group_item;
    if ("layout/prodreg_ctn_item_0".equals(tag)) return LayoutIds.prodreg_ctn_item;
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Names each binding variable id known to this mapper; unknown ids give null.
    switch (localId) {
      case BR._all: return "_all";
      case BR.item: return "item";
      case BR.itemClickListener: return "itemClickListener";
      default: return null;
    }
  }

  @Override
  public List collectDependencies() {
    // Lists the base adapters mapper as a dependency so its mappings are used alongside this one.
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
