/*
 * Binds the item_setting layout: a ConstraintLayout root with a sound-toggle image button, a
 * setting icon and a setting label. The inflate overloads create the views and delegate to bind.
 * bind resolves the three children in order and returns a complete binding, or throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.d.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.quiz.R;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibToggleSound;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvSetting;

  private ItemSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibToggleSound, @NonNull ImageView ivSetting,
      @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.ibToggleSound = ibToggleSound;
    this.ivSetting = ivSetting;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ibToggleSound;
      // ImageButton is narrower than ImageView. The view with this id must be an ImageButton or a
      // subclass, or the generic cast throws ClassCastException.
      ImageButton ibToggleSound = ViewBindings.findChildViewById(rootView, id);
      if (ibToggleSound == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      return new ItemSettingBinding((ConstraintLayout) rootView, ibToggleSound, ivSetting,
          tvSetting);
    }
    // The id variable still holds the last value assigned before the break, and every break
    // directly follows such an assignment, so this is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
