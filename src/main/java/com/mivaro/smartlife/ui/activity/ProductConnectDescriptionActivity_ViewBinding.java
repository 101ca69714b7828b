/*
 * Connects the activity's six annotated view fields to views found by id and clears them again.
 * The constructor looks up each required view in the given root, by default the window's decor
 * view, and unbind nulls every field and drops the target reference.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public class ProductConnectDescriptionActivity_ViewBinding implements Unbinder {
  private ProductConnectDescriptionActivity target;

  @UiThread
  public ProductConnectDescriptionActivity_ViewBinding(ProductConnectDescriptionActivity target) {
    // The activity's content must be set before this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductConnectDescriptionActivity_ViewBinding(ProductConnectDescriptionActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'tvNext'", TextView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.cbConfirm = Utils.findRequiredViewAsType(source, R.id.cb_confirm, "field 'cbConfirm'", CheckBox.class);
    target.tvConnectDescription = Utils.findRequiredViewAsType(source, R.id.tv_connect_description, "field 'tvConnectDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductConnectDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.title = null;
    target.tvProductName = null;
    target.tvNext = null;
    target.ivDevice = null;
    target.cbConfirm = null;
    target.tvConnectDescription = null;
  }
}
