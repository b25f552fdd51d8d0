/*
 * Gives typed access to the fragment_point_shop layout: a RecyclerView named exchangeList and two
 * text views under a FrameLayout root. inflate builds the tree and delegates to bind. bind
 * resolves exchange_list, tv_back and tv_point in that order and throws on the first one absent,
 * so a returned binding never holds a null view.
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

/** Binding for R.layout.fragment_point_shop. */
public final class FragmentPointShopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView exchangeList;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPoint;

  private FragmentPointShopBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView exchangeList, @NonNull TextView tvBack, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.exchangeList = exchangeList;
    this.tvBack = tvBack;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root itself; attachment, when
    // asked for, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_point_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exchange_list;
      RecyclerView exchangeList = ViewBindings.findChildViewById(rootView, id);
      if (exchangeList == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      return new FragmentPointShopBinding((FrameLayout) rootView, exchangeList, tvBack, tvPoint);
    }
    // Reached only after a break. The NullPointerException message carries the full resource name
    // of the missing view, such as one ending in id/tv_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
