/*
 * Ties the activity_settings layout to typed fields. inflate reads the layout and passes its root
 * to bind. bind finds the back button and the settings list by id, builds the binding, or throws
 * with the resource name of the first missing id. Callers show getRoot() and work with ibBack and
 * lvSettings.
 */
package com.d.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.quiz.R;

/**
 * Binding for activity_settings: the back button and the settings list under a LinearLayout root.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ListView lvSettings;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull ListView lvSettings) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.lvSettings = lvSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root takes no layout params from a parent and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so bind receives the layout root and not the
    // parent. With attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.lvSettings;
      ListView lvSettings = ViewBindings.findChildViewById(rootView, id);
      if (lvSettings == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound root is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, ibBack, lvSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
