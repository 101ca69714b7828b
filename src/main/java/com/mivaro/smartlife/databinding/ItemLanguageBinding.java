/*
 * Inflates a language list row and binds its root ConstraintLayout, a divider, a Guideline, an
 * arrow image and a language label into non-null fields. inflate builds the tree and calls bind.
 * bind takes the root as contentLayout without a lookup, then resolves the four child ids in order
 * and throws a NullPointerException naming the first missing one.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * This is the same object as rootLayout, because bind assigns both from rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvLanguage;

  /**
   * The constructor is private, so every instance has passed the lookups in bind.
   */
  private ItemLanguageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider, @NonNull Guideline glLeft,
      @NonNull ImageView ivArrow, @NonNull TextView tvLanguage) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.glLeft = glLeft;
    this.ivArrow = ivArrow;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView call below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before the missing-view checks run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gl_left;
      // The Guideline is found through findViewById like any other child, so it must carry the
      // gl_left id in the layout, or bind fails here.
      Guideline glLeft = rootView.findViewById(id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      return new ItemLanguageBinding((ConstraintLayout) rootView, contentLayout, divider, glLeft,
          ivArrow, tvLanguage);
    }
    // id holds whichever of divider, gl_left, iv_arrow or tv_language failed first, and that
    // resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
