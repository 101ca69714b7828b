package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * A view binding for the activity_map_test.xml layout, which displays the map test interface.
 * This class implements the ViewBinding interface and provides a way to access the views in the layout.
 */
public final class ActivityMapTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDecrement;

  @NonNull
  public final AppCompatButton btnFetch;

  @NonNull
  public final AppCompatButton btnIncrement;

  @NonNull
  public final AppCompatEditText etIndex;

  @NonNull
  public final PhotoView mapView;

  /**
   * Constructs a new ActivityMapTestBinding instance with the given root view and views.
   *
   * @param rootView The root view of the layout.
   * @param btnDecrement The decrement button.
   * @param btnFetch The fetch button.
   * @param btnIncrement The increment button.
   * @param etIndex The index edit text.
   * @param mapView The photo view for displaying the map.
   */
  private ActivityMapTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDecrement, @NonNull AppCompatButton btnFetch,
      @NonNull AppCompatButton btnIncrement, @NonNull AppCompatEditText etIndex,
      @NonNull PhotoView mapView) {
    this.rootView = rootView;
    this.btnDecrement = btnDecrement;
    this.btnFetch = btnFetch;
    this.btnIncrement = btnIncrement;
    this.etIndex = etIndex;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ActivityMapTestBinding from the given LayoutInflater without a parent.
   *
   * @param inflater The LayoutInflater.
   * @return A new instance of ActivityMapTestBinding.
   */
  @NonNull
  public static ActivityMapTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ActivityMapTestBinding from the given LayoutInflater and parent ViewGroup.
   * If attachToParent is true, the layout is attached to the parent.
   *
   * @param inflater The LayoutInflater.
   * @param parent The parent ViewGroup.
   * @param attachToParent Whether to attach the layout to the parent.
   * @return A new instance of ActivityMapTestBinding.
   */
  @NonNull
  public static ActivityMapTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned root equal to this layout's own root, which bind
    // casts.
    View root = inflater.inflate(R.layout.activity_map_test, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given view to an ActivityMapTestBinding instance.
   *
   * @param rootView The view to bind.
   * @return An ActivityMapTestBinding instance.
   */
  @NonNull
  public static ActivityMapTestBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so whichever lookup fails decides the ID named in the error.
    missingId: {
      id = R.id.btn_decrement;
      AppCompatButton btnDecrement = rootView.findViewById(id);
      if (btnDecrement == null) {
        break missingId;
      }

      id = R.id.btn_fetch;
      AppCompatButton btnFetch = rootView.findViewById(id);
      if (btnFetch == null) {
        break missingId;
      }

      id = R.id.btn_increment;
      AppCompatButton btnIncrement = rootView.findViewById(id);
      if (btnIncrement == null) {
        break missingId;
      }

      // The index field is an AppCompatEditText; a plain EditText in the layout would fail the
      // assignment with ClassCastException.
      id = R.id.et_index;
      AppCompatEditText etIndex = rootView.findViewById(id);
      if (etIndex == null) {
        break missingId;
      }

      // The map is shown in a PhotoView; this lookup fails if the layout uses another view type
      // with this ID.
      id = R.id.map_view;
      PhotoView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException.
      return new ActivityMapTestBinding((ConstraintLayout) rootView, btnDecrement, btnFetch,
          btnIncrement, etIndex, mapView);
    }
    // Reached only through a break, with id set to the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
