/*
 * Binds the views of the activity_add_blog layout to typed fields by the same path: inflate
 * creates the tree, and bind looks up each required child by id. Only when every lookup succeeds
 * does bind call the private constructor. The root RelativeLayout is kept twice: as rootView
 * behind getRoot, and as the public parentLayout, which is taken from the root itself rather than
 * found by id. The first child not found ends bind with a NullPointerException that names its
 * resource.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityAddBlogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView belowLine;

  /**
   * Declared as a RelativeLayout here, a different type from the AppCompatButton bound under the
   * same id in the about-us binding.
   */
  @NonNull
  public final RelativeLayout btnSubmit;

  @NonNull
  public final EditText etBlogContent;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView myToolbarTitle;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout viewTop;

  /**
   * Called only from bind, after the ten looked-up children have passed their null checks.
   * parentLayout and rootView receive the same object.
   */
  private ActivityAddBlogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView belowLine,
      @NonNull RelativeLayout btnSubmit, @NonNull EditText etBlogContent,
      @NonNull ImageView ivActionBack, @NonNull ImageView ivProfile,
      @NonNull TextView myToolbarTitle, @NonNull RelativeLayout parentLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvAge, @NonNull TextView tvName,
      @NonNull RelativeLayout viewTop) {
    this.rootView = rootView;
    this.belowLine = belowLine;
    this.btnSubmit = btnSubmit;
    this.etBlogContent = etBlogContent;
    this.ivActionBack = ivActionBack;
    this.ivProfile = ivProfile;
    this.myToolbarTitle = myToolbarTitle;
    this.parentLayout = parentLayout;
    this.toolbar = toolbar;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; bind relies
    // on that.
    View root = inflater.inflate(R.layout.activity_add_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBlogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.below_line;
      ImageView belowLine = ViewBindings.findChildViewById(rootView, id);
      if (belowLine == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      RelativeLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etBlogContent;
      EditText etBlogContent = ViewBindings.findChildViewById(rootView, id);
      if (etBlogContent == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      // The root itself serves as parentLayout, so it needs no lookup and no null check. If the
      // root is not a RelativeLayout, this cast throws ClassCastException before the remaining
      // lookups run.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewTop;
      RelativeLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The same root is passed twice, once cast for rootView and once as parentLayout.
      return new ActivityAddBlogBinding((RelativeLayout) rootView, belowLine, btnSubmit,
          etBlogContent, ivActionBack, ivProfile, myToolbarTitle, parentLayout, toolbar, tvAge,
          tvName, viewTop);
    }
    // Reached only through a break, when id holds the first missing view's id. For example, it is
    // R.id.tvAge when the layout lacks that view but every earlier one exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
