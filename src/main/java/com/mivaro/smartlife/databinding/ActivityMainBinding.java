package com.mivaro.smartlife.databinding;

import android.dreame.module.view.TabContainer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mivaro.smartlife.R;

/**
 * A view binding for the activity_main.xml layout, which displays the main interface of the app.
 * This class implements the ViewBinding interface and provides a way to access the views in the layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabContainer tabContainer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Constructs a new ActivityMainBinding instance with the given root view and views.
   *
   * @param rootView The root view of the layout.
   * @param tabContainer The tab container.
   * @param viewPager The view pager.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull TabContainer tabContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ActivityMainBinding from the given LayoutInflater without a parent.
   *
   * @param inflater The LayoutInflater.
   * @return A new instance of ActivityMainBinding.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ActivityMainBinding from the given LayoutInflater and parent ViewGroup.
   * If attachToParent is true, the layout is attached to the parent.
   *
   * @param inflater The LayoutInflater.
   * @param parent The parent ViewGroup.
   * @param attachToParent Whether to attach the layout to the parent.
   * @return A new instance of ActivityMainBinding.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given view to an ActivityMainBinding instance.
   *
   * @param rootView The view to bind.
   * @return An ActivityMainBinding instance.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found ends the block with id still set to its ID.
    missingId: {
      id = R.id.tab_container;
      TabContainer tabContainer = rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      // This layout uses the ID viewpager, unlike the viewpager2 ID used by the other main layout.
      id = R.id.viewpager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, tabContainer, viewPager);
    }
    // Only reached on a missing view; the message carries the full resource name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
