/*
 * Binds the fragment_store_list layout, a FrameLayout root holding a RecyclerView and two text
 * views, to typed fields. Callers go through inflate, which creates the tree, or straight to bind
 * with an existing tree. Either way, bind resolves store_list, tv_back and tv_sort in turn and
 * throws if any is absent.
 */
package com.dranodex.stonenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranodex.stonenew.R;

/** Binding for R.layout.fragment_store_list. */
public final class FragmentStoreListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView storeList;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSort;

  private FragmentStoreListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView storeList,
      @NonNull TextView tvBack, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.storeList = storeList;
    this.tvBack = tvBack;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store_list, parent, false);
    // addView runs only on request and needs a non-null parent; otherwise the caller attaches
    // getRoot() later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreListBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out before the constructor runs, so no binding with null fields is
    // made. id then still holds that child's ID, for example R.id.tv_sort when only it is absent.
    missingId: {
      id = R.id.store_list;
      RecyclerView storeList = ViewBindings.findChildViewById(rootView, id);
      if (storeList == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      return new FragmentStoreListBinding((FrameLayout) rootView, storeList, tvBack, tvSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
