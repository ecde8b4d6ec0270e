/*
 * Declares typed fields for the dashboard feed item layout on top of the data-binding runtime's
 * ViewDataBinding, and a concrete subclass fills them. The class is abstract, so it never builds
 * instances itself. inflate hands the layout ID to ViewDataBinding.inflateInternal, and bind hands
 * the view to ViewDataBinding's static bind. Both return the runtime's object cast to this type.
 * The overloads without a component argument use DataBindingUtil's default component.
 */
package com.dranotix.deadbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.deadbeat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemDashboardFeedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgFacebook;

  @NonNull
  public final AppCompatImageView imgInstagram;

  @NonNull
  public final AppCompatImageView imgLinkedin;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final AppCompatImageView imgTwitter;

  @NonNull
  public final CircleImageView ivDeadbeatProfile;

  @NonNull
  public final CircleImageView ivUserProfile;

  @NonNull
  public final LinearLayout llSocialDetails;

  @NonNull
  public final AppCompatTextView tvDeadbeatDetails;

  @NonNull
  public final AppCompatTextView tvDeadbeatName;

  @NonNull
  public final AppCompatTextView tvMesasge;

  /**
   * Protected, so only subclasses construct it. _localFieldCount goes straight to ViewDataBinding
   * as the number of observable fields the subclass tracks.
   */
  protected ItemDashboardFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgFacebook, AppCompatImageView imgInstagram,
      AppCompatImageView imgLinkedin, AppCompatImageView imgShare, AppCompatImageView imgTwitter,
      CircleImageView ivDeadbeatProfile, CircleImageView ivUserProfile,
      LinearLayout llSocialDetails, AppCompatTextView tvDeadbeatDetails,
      AppCompatTextView tvDeadbeatName, AppCompatTextView tvMesasge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFacebook = imgFacebook;
    this.imgInstagram = imgInstagram;
    this.imgLinkedin = imgLinkedin;
    this.imgShare = imgShare;
    this.imgTwitter = imgTwitter;
    this.ivDeadbeatProfile = ivDeadbeatProfile;
    this.ivUserProfile = ivUserProfile;
    this.llSocialDetails = llSocialDetails;
    this.tvDeadbeatDetails = tvDeadbeatDetails;
    this.tvDeadbeatName = tvDeadbeatName;
    this.tvMesasge = tvMesasge;
  }

  @NonNull
  public static ItemDashboardFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, and attachToParent decides whether
    // the root is added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDashboardFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Same as the three-argument form, except that the caller supplies the component instead of
    // the default one.
    return ViewDataBinding.<ItemDashboardFeedBinding>inflateInternal(inflater, R.layout.item_dashboard_feed, parent, attachToParent, component);
  }

  @NonNull
  public static ItemDashboardFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDashboardFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the root is created with no container and left unattached.
    return ViewDataBinding.<ItemDashboardFeedBinding>inflateInternal(inflater, R.layout.item_dashboard_feed, null, false, component);
  }

  @NonNull
  public static ItemDashboardFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDashboardFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component, the view and this layout's ID to ViewDataBinding's static bind. The
    // runtime chooses and creates the binding object, and the result is cast to this type.
    return (ItemDashboardFeedBinding)bind(component, view, R.layout.item_dashboard_feed);
  }
}
