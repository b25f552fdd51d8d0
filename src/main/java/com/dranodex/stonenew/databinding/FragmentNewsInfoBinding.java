/*
 * Binds the fragment_news_info layout, a LinearLayout root with one image and three text views, to
 * typed fields. inflate builds the tree, and bind finds each child by ID and either returns a
 * fully populated binding or throws.
 */
package com.dranodex.stonenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranodex.stonenew.R;

/** Binding for R.layout.fragment_news_info. */
public final class FragmentNewsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvContent;

  private FragmentNewsInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull TextView tvBack, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.tvBack = tvBack;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached with no parent layout params, so the caller adds getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_info, parent, false);
    // The view is inflated unattached and only added here, so bind always gets the layout's own
    // root rather than the parent it was added to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsInfoBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control jumps past the return with id still set to that view's ID.
    // For example, a layout lacking tv_back leaves id at R.id.tv_back, even if tv_content is
    // missing too.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new FragmentNewsInfoBinding((LinearLayout) rootView, imageView, textView, tvBack,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
