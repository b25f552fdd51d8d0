/*
 * Binds the fragment_trade_record layout, a LinearLayout root with a RecyclerView and two text
 * views, to final fields. inflate creates the view tree and hands it to bind. bind resolves
 * trade_list, tv_back and tv_point in order and returns a binding only when all three exist, so
 * callers need no null checks on these fields.
 */
package com.dranodex.stonenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranodex.stonenew.R;

/** Binding for R.layout.fragment_trade_record. */
public final class FragmentTradeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView tradeList;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPoint;

  private FragmentTradeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView tradeList, @NonNull TextView tvBack, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.tradeList = tradeList;
    this.tvBack = tvBack;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params at this point. addView below attaches the
    // root when asked and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_trade_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.trade_list;
      RecyclerView tradeList = ViewBindings.findChildViewById(rootView, id);
      if (tradeList == null) {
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

      return new FragmentTradeRecordBinding((LinearLayout) rootView, tradeList, tvBack, tvPoint);
    }
    // Reached only by a break, with id holding the first failed lookup. getResourceName makes it
    // readable for the message, for example a name ending in id/trade_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
