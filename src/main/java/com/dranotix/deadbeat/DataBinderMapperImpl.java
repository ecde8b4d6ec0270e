/*
 * Maps the item_dashboard_feed layout to its data-binding class, by resource id in getDataBinder
 * and by root-view tag in getLayoutId. getDataBinder turns the resource id into a local constant,
 * then requires the root view's tag to match before it builds the binding.
 */
package com.dranotix.deadbeat;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dranotix.deadbeat.databinding.ItemDashboardFeedBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMDASHBOARDFEED = 1;

  /**
   * SparseIntArray.get returns 0 for ids not added here, which getDataBinder reads as an unknown
   * layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.deadbeat.R.layout.item_dashboard_feed, LAYOUT_ITEMDASHBOARDFEED);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMDASHBOARDFEED: {
          // For a known layout, any other tag throws instead of returning null.
          if ("layout/item_dashboard_feed_0".equals(tag)) {
            return new ItemDashboardFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dashboard_feed is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/item_dashboard_feed_0".equals(tag) ? com.dranotix.deadbeat.R.layout.item_dashboard_feed : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 has a name.
    return localId == 0 ? "_all" : null;
  }
}
