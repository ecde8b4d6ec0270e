/*
 * Holds typed references to the settings layout's root ConstraintLayout and four children: two
 * text views and two plain views. Both inflate overloads build the view tree from the settings
 * layout and pass the root to bind. bind looks up each required child by ID and either returns an
 * object holding all four or throws on the first one it cannot find. The fields are final, so they
 * stay fixed after bind.
 */
package com.dranotix.deadbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.deadbeat.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvChangePassword;

  @NonNull
  public final AppCompatTextView tvDeleteAccount;

  @NonNull
  public final View viewChangePassword;

  @NonNull
  public final View viewDeleteAccount;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvChangePassword, @NonNull AppCompatTextView tvDeleteAccount,
      @NonNull View viewChangePassword, @NonNull View viewDeleteAccount) {
    // Only stores the views, because bind has already checked that none is null.
    this.rootView = rootView;
    this.tvChangePassword = tvChangePassword;
    this.tvDeleteAccount = tvDeleteAccount;
    this.viewChangePassword = viewChangePassword;
    this.viewDeleteAccount = viewDeleteAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater would otherwise return the
    // parent rather than the new root, and bind needs the root. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.tvChangePassword;
      AppCompatTextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccount;
      AppCompatTextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.viewChangePassword;
      View viewChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (viewChangePassword == null) {
        break missingId;
      }

      id = R.id.viewDeleteAccount;
      View viewDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewDeleteAccount == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((ConstraintLayout) rootView, tvChangePassword,
          tvDeleteAccount, viewChangePassword, viewDeleteAccount);
    }
    // Reached only through a break, so id still holds the failed lookup's ID, which
    // getResourceName turns into package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
