/*
 * Holds typed references to the activity_main layout, whose root is a DrawerLayout holding an
 * included drawer list, a NavigationView and an included toolbar. Both inflate overloads end in
 * bind, which finds each required child by id and wraps the two included views in their own
 * binding classes. A missing child makes bind throw instead of returning a partly filled binding.
 */
package com.dranotix.deadbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.deadbeat.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as the root view; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LayoutDrawerBinding layoutDrawer;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final LayoutToolbarBinding toolbarApp;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull LayoutDrawerBinding layoutDrawer, @NonNull NavigationView navigationView,
      @NonNull LayoutToolbarBinding toolbarApp) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.layoutDrawer = layoutDrawer;
    this.navigationView = navigationView;
    this.toolbarApp = toolbarApp;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root rather than parent; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the child that was not
    // found.
    missingId: {
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.layoutDrawer;
      View layoutDrawer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawer == null) {
        break missingId;
      }
      // LayoutDrawerBinding.bind casts this view to RecyclerView.
      LayoutDrawerBinding binding_layoutDrawer = LayoutDrawerBinding.bind(layoutDrawer);

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toolbarApp;
      View toolbarApp = ViewBindings.findChildViewById(rootView, id);
      if (toolbarApp == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbarApp = LayoutToolbarBinding.bind(toolbarApp);

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, binding_layoutDrawer,
          navigationView, binding_toolbarApp);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
