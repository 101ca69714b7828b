/*
 * Binds the help-center layout, activity_help_center: a text view, a product list and a title view
 * inside a LinearLayout root. Inflation and binding run in one direction. inflate builds the view
 * tree, and bind finds each required id and builds the holder. A missing id stops binding with a
 * NullPointerException that names that id. The fields are final and are set once in the private
 * constructor.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public final class ActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productHelpText;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityHelpCenterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productHelpText, @NonNull RecyclerView productRecyclerView,
      @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.productHelpText = productHelpText;
    this.productRecyclerView = productRecyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that parent only supplies layout params; attaching is
    // done by the explicit addView, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // The ids are searched in the order product_help, rv_product, titleView. The id variable is
    // set before each search, so it names whichever view was missing when the block was left
    // early.
    missingId: {
      id = R.id.product_help;
      TextView productHelpText = rootView.findViewById(id);
      if (productHelpText == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView productRecyclerView = rootView.findViewById(id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new ActivityHelpCenterBinding((LinearLayout) rootView, productHelpText,
          productRecyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
