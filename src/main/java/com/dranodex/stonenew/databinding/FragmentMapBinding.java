/*
 * Wraps fragment_map: bind finds a Google Maps MapView, a ProgressBar and a TextView under a
 * FrameLayout root and exposes them as final fields, or throws a NullPointerException naming the
 * first missing id.
 */
package com.dranodex.stonenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranodex.stonenew.R;
import com.google.android.gms.maps.MapView;

/** Binding for R.layout.fragment_map. */
public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A MapView shows no map unless its owner forwards lifecycle calls such as onCreate, onResume
   * and onDestroy to it.
   */
  @NonNull
  public final MapView mapview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvStoreList;

  /**
   * Private: bind is the only path here, and it checks all three views first.
   */
  private FragmentMapBinding(@NonNull FrameLayout rootView, @NonNull MapView mapview,
      @NonNull ProgressBar progressBar, @NonNull TextView tvStoreList) {
    this.rootView = rootView;
    this.mapview = mapview;
    this.progressBar = progressBar;
    this.tvStoreList = tvStoreList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added to parent below only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run mapview, progress_bar, tv_store_list in that order; a break leaves id at the one
    // not found.
    missingId: {
      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_store_list;
      TextView tvStoreList = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreList == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs only after the three lookups succeed.
      return new FragmentMapBinding((FrameLayout) rootView, mapview, progressBar, tvStoreList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
