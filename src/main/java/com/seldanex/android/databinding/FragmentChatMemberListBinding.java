/*
 * Holds typed references to the views of the fragment_chat_member_list layout, so callers never
 * look them up by id themselves. An instance comes from one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or from bind directly on a root inflated
 * elsewhere. bind looks up each required child id in a fixed order and builds the object through
 * the private constructor only once every lookup has found a view. The first failed lookup stops
 * the search and throws a NullPointerException naming that resource. All fields are final and set
 * once, so a binding keeps the views found at bind time.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 * ViewBinding，用于访问布局文件中的所有视图。
 */
public final class FragmentChatMemberListBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; bind casts the supplied root to
   * RelativeLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * From here down, each public field holds a child view found by bind, and none can be null
   * because bind refuses to construct the object when any lookup returns null.
   */
  @NonNull
  public final Guideline bottom;

  @NonNull
  public final RelativeLayout btnAction;

  @NonNull
  public final AppCompatButton btnSendMsg;

  @NonNull
  public final RecyclerView chatMemberEmptyRecyclerView;

  @NonNull
  public final CardView cvTipBg;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Field names follow the resource ids with underscores turned into camel case, so
   * R.id.fragment_recycler_view becomes fragmentRecyclerView and R.id.tips_layout becomes
   * tipsLayout.
   */
  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final RecyclerView fragmentRecyclerViewReceived;

  @NonNull
  public final RecyclerView fragmentRecyclerViewSent;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideBottom2;

  @NonNull
  public final Guideline guideBottom3;

  @NonNull
  public final ImageView ivBackgoundIcon;

  @NonNull
  public final ImageView ivEmptyLogo;

  @NonNull
  public final ImageView ivHiddenChatButton;

  @NonNull
  public final ImageView ivHiddenIcon;

  @NonNull
  public final ImageView ivHiddenPic;

  @NonNull
  public final ImageView ivReceivedViewMore;

  @NonNull
  public final ImageView ivTipsIcon;

  @NonNull
  public final LinearLayout llChatNonVip;

  @NonNull
  public final LinearLayout llChatVip;

  @NonNull
  public final LinearLayout llReceivedViewMore;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Only its presence is checked by bind; nothing is placed inside this container here.
   */
  @NonNull
  public final FrameLayout matchedFragment;

  @NonNull
  public final RelativeLayout rlEmptyView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlHeartView;

  @NonNull
  public final RelativeLayout rlHiddenChatButton;

  @NonNull
  public final RelativeLayout rlHiddenIconView;

  @NonNull
  public final RelativeLayout rlHiddenView;

  @NonNull
  public final RelativeLayout rlReceivedEmpty;

  @NonNull
  public final RelativeLayout rlReceivedHeader;

  @NonNull
  public final RelativeLayout rlSentEmpty;

  @NonNull
  public final RelativeLayout rlSentEmptyButton;

  @NonNull
  public final RelativeLayout rlSentHeader;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final RelativeLayout tipsLayout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvHiddenNum;

  /**
   * Spelled exactly as its resource id R.id.tvHiddneMessage1, which bind uses to find it, so the
   * field and the id are renamed together or not at all.
   */
  @NonNull
  public final TextView tvHiddneMessage1;

  @NonNull
  public final TextView tvSentEmpty;

  @NonNull
  public final TextView tvSentHeaderTitle;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvUnreadCount;

  /**
   * Only bind calls this constructor, passing the views in field order; many parameters share a
   * type, so swapping two RelativeLayout or TextView arguments would still compile but wire the
   * wrong views.
   */
  private FragmentChatMemberListBinding(@NonNull RelativeLayout rootView, @NonNull Guideline bottom,
      @NonNull RelativeLayout btnAction, @NonNull AppCompatButton btnSendMsg,
      @NonNull RecyclerView chatMemberEmptyRecyclerView, @NonNull CardView cvTipBg,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView fragmentRecyclerView,
      @NonNull RecyclerView fragmentRecyclerViewReceived,
      @NonNull RecyclerView fragmentRecyclerViewSent, @NonNull Guideline guideBottom,
      @NonNull Guideline guideBottom2, @NonNull Guideline guideBottom3,
      @NonNull ImageView ivBackgoundIcon, @NonNull ImageView ivEmptyLogo,
      @NonNull ImageView ivHiddenChatButton, @NonNull ImageView ivHiddenIcon,
      @NonNull ImageView ivHiddenPic, @NonNull ImageView ivReceivedViewMore,
      @NonNull ImageView ivTipsIcon, @NonNull LinearLayout llChatNonVip,
      @NonNull LinearLayout llChatVip, @NonNull LinearLayout llReceivedViewMore,
      @NonNull LinearLayout llTitle, @NonNull FrameLayout matchedFragment,
      @NonNull RelativeLayout rlEmptyView, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlHeartView, @NonNull RelativeLayout rlHiddenChatButton,
      @NonNull RelativeLayout rlHiddenIconView, @NonNull RelativeLayout rlHiddenView,
      @NonNull RelativeLayout rlReceivedEmpty, @NonNull RelativeLayout rlReceivedHeader,
      @NonNull RelativeLayout rlSentEmpty, @NonNull RelativeLayout rlSentEmptyButton,
      @NonNull RelativeLayout rlSentHeader, @NonNull SwipeRefreshLayout sl,
      @NonNull RelativeLayout tipsLayout, @NonNull TextView tvAction, @NonNull TextView tvEmpty,
      @NonNull TextView tvEmptyDesc, @NonNull TextView tvEmptyTitle, @NonNull TextView tvHiddenNum,
      @NonNull TextView tvHiddneMessage1, @NonNull TextView tvSentEmpty,
      @NonNull TextView tvSentHeaderTitle, @NonNull TextView tvTipsContent,
      @NonNull TextView tvUnreadCount) {
    // No lookups or checks happen here; each argument is trusted to be non-null because bind has
    // already tested it.
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnAction = btnAction;
    this.btnSendMsg = btnSendMsg;
    this.chatMemberEmptyRecyclerView = chatMemberEmptyRecyclerView;
    this.cvTipBg = cvTipBg;
    this.emptyView = emptyView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.fragmentRecyclerViewReceived = fragmentRecyclerViewReceived;
    this.fragmentRecyclerViewSent = fragmentRecyclerViewSent;
    this.guideBottom = guideBottom;
    this.guideBottom2 = guideBottom2;
    this.guideBottom3 = guideBottom3;
    this.ivBackgoundIcon = ivBackgoundIcon;
    this.ivEmptyLogo = ivEmptyLogo;
    this.ivHiddenChatButton = ivHiddenChatButton;
    this.ivHiddenIcon = ivHiddenIcon;
    this.ivHiddenPic = ivHiddenPic;
    this.ivReceivedViewMore = ivReceivedViewMore;
    this.ivTipsIcon = ivTipsIcon;
    this.llChatNonVip = llChatNonVip;
    this.llChatVip = llChatVip;
    this.llReceivedViewMore = llReceivedViewMore;
    this.llTitle = llTitle;
    this.matchedFragment = matchedFragment;
    this.rlEmptyView = rlEmptyView;
    this.rlHeader = rlHeader;
    this.rlHeartView = rlHeartView;
    this.rlHiddenChatButton = rlHiddenChatButton;
    this.rlHiddenIconView = rlHiddenIconView;
    this.rlHiddenView = rlHiddenView;
    this.rlReceivedEmpty = rlReceivedEmpty;
    this.rlReceivedHeader = rlReceivedHeader;
    this.rlSentEmpty = rlSentEmpty;
    this.rlSentEmptyButton = rlSentEmptyButton;
    this.rlSentHeader = rlSentHeader;
    this.sl = sl;
    this.tipsLayout = tipsLayout;
    this.tvAction = tvAction;
    this.tvEmpty = tvEmpty;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvHiddenNum = tvHiddenNum;
    this.tvHiddneMessage1 = tvHiddneMessage1;
    this.tvSentEmpty = tvSentEmpty;
    this.tvSentHeaderTitle = tvSentHeaderTitle;
    this.tvTipsContent = tvTipsContent;
    this.tvUnreadCount = tvUnreadCount;
  }

  /**
   * Narrows the return type of ViewBinding's getRoot to RelativeLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated detached and its XML layout
    // parameters are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false; parent is passed only so the root gets
    // LayoutParams that suit the parent's type, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_chat_member_list, parent, false);
    // With attachToParent true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional addView gives the same result either way, because every lookup
    // searches only the root's own subtree.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, whether it came from inflate or from a caller's
   * own inflation.
   */
  @NonNull
  public static FragmentChatMemberListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw at the end; the return runs only when all 47 child lookups succeed.
    missingId: {
      id = R.id.bottom;
      // findChildViewById is generic, so the declared variable type acts as the cast; if the view
      // under this id is of another class, a ClassCastException is thrown here instead of the
      // missing-view exception.
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnAction;
      RelativeLayout btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnSendMsg;
      AppCompatButton btnSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMsg == null) {
        break missingId;
      }

      // The lookups follow the same order as the fields and the constructor parameters, so a new
      // view needs a lookup here, a field and a matching constructor argument in the same
      // position.
      id = R.id.chatMemberEmptyRecyclerView;
      RecyclerView chatMemberEmptyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatMemberEmptyRecyclerView == null) {
        break missingId;
      }

      id = R.id.cvTipBg;
      CardView cvTipBg = ViewBindings.findChildViewById(rootView, id);
      if (cvTipBg == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragment_recycler_view;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      // The received and sent lists share the RecyclerView type with two other lists and are told
      // apart only by their ids.
      id = R.id.fragment_recycler_view_received;
      RecyclerView fragmentRecyclerViewReceived = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerViewReceived == null) {
        break missingId;
      }

      id = R.id.fragment_recycler_view_sent;
      RecyclerView fragmentRecyclerViewSent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerViewSent == null) {
        break missingId;
      }

      // Three Guideline lookups in a row; a layout lacking guideBottom2, for example, ends the
      // search here with id still set to R.id.guideBottom2.
      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideBottom2;
      Guideline guideBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom2 == null) {
        break missingId;
      }

      id = R.id.guideBottom3;
      Guideline guideBottom3 = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom3 == null) {
        break missingId;
      }

      id = R.id.ivBackgoundIcon;
      ImageView ivBackgoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgoundIcon == null) {
        break missingId;
      }

      id = R.id.ivEmptyLogo;
      ImageView ivEmptyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyLogo == null) {
        break missingId;
      }

      id = R.id.ivHiddenChatButton;
      ImageView ivHiddenChatButton = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenChatButton == null) {
        break missingId;
      }

      id = R.id.ivHiddenIcon;
      ImageView ivHiddenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenIcon == null) {
        break missingId;
      }

      id = R.id.ivHiddenPic;
      ImageView ivHiddenPic = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenPic == null) {
        break missingId;
      }

      id = R.id.ivReceivedViewMore;
      ImageView ivReceivedViewMore = ViewBindings.findChildViewById(rootView, id);
      if (ivReceivedViewMore == null) {
        break missingId;
      }

      id = R.id.ivTipsIcon;
      ImageView ivTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = R.id.llChatNonVip;
      LinearLayout llChatNonVip = ViewBindings.findChildViewById(rootView, id);
      if (llChatNonVip == null) {
        break missingId;
      }

      id = R.id.llChatVip;
      LinearLayout llChatVip = ViewBindings.findChildViewById(rootView, id);
      if (llChatVip == null) {
        break missingId;
      }

      id = R.id.llReceivedViewMore;
      LinearLayout llReceivedViewMore = ViewBindings.findChildViewById(rootView, id);
      if (llReceivedViewMore == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // A FrameLayout is expected under this id; a view of another class here fails with a
      // ClassCastException.
      id = R.id.matchedFragment;
      FrameLayout matchedFragment = ViewBindings.findChildViewById(rootView, id);
      if (matchedFragment == null) {
        break missingId;
      }

      id = R.id.rlEmptyView;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rlHeartView;
      RelativeLayout rlHeartView = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartView == null) {
        break missingId;
      }

      id = R.id.rlHiddenChatButton;
      RelativeLayout rlHiddenChatButton = ViewBindings.findChildViewById(rootView, id);
      if (rlHiddenChatButton == null) {
        break missingId;
      }

      id = R.id.rlHiddenIconView;
      RelativeLayout rlHiddenIconView = ViewBindings.findChildViewById(rootView, id);
      if (rlHiddenIconView == null) {
        break missingId;
      }

      id = R.id.rlHiddenView;
      RelativeLayout rlHiddenView = ViewBindings.findChildViewById(rootView, id);
      if (rlHiddenView == null) {
        break missingId;
      }

      id = R.id.rlReceivedEmpty;
      RelativeLayout rlReceivedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlReceivedEmpty == null) {
        break missingId;
      }

      id = R.id.rlReceivedHeader;
      RelativeLayout rlReceivedHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlReceivedHeader == null) {
        break missingId;
      }

      id = R.id.rlSentEmpty;
      RelativeLayout rlSentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlSentEmpty == null) {
        break missingId;
      }

      id = R.id.rlSentEmptyButton;
      RelativeLayout rlSentEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (rlSentEmptyButton == null) {
        break missingId;
      }

      id = R.id.rlSentHeader;
      RelativeLayout rlSentHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlSentHeader == null) {
        break missingId;
      }

      // The short id sl produces the equally short field name sl.
      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      RelativeLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmptyDesc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvHiddenNum;
      TextView tvHiddenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddenNum == null) {
        break missingId;
      }

      id = R.id.tvHiddneMessage1;
      TextView tvHiddneMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddneMessage1 == null) {
        break missingId;
      }

      id = R.id.tvSentEmpty;
      TextView tvSentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSentEmpty == null) {
        break missingId;
      }

      id = R.id.tvSentHeaderTitle;
      TextView tvSentHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSentHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvTipsContent;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every child id was found.
      id = R.id.tvUnreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only at this point, so a root of another type throws a
      // ClassCastException after all the child lookups have already succeeded.
      return new FragmentChatMemberListBinding((RelativeLayout) rootView, bottom, btnAction,
          btnSendMsg, chatMemberEmptyRecyclerView, cvTipBg, emptyView, fragmentRecyclerView,
          fragmentRecyclerViewReceived, fragmentRecyclerViewSent, guideBottom, guideBottom2,
          guideBottom3, ivBackgoundIcon, ivEmptyLogo, ivHiddenChatButton, ivHiddenIcon, ivHiddenPic,
          ivReceivedViewMore, ivTipsIcon, llChatNonVip, llChatVip, llReceivedViewMore, llTitle,
          matchedFragment, rlEmptyView, rlHeader, rlHeartView, rlHiddenChatButton, rlHiddenIconView,
          rlHiddenView, rlReceivedEmpty, rlReceivedHeader, rlSentEmpty, rlSentEmptyButton,
          rlSentHeader, sl, tipsLayout, tvAction, tvEmpty, tvEmptyDesc, tvEmptyTitle, tvHiddenNum,
          tvHiddneMessage1, tvSentEmpty, tvSentHeaderTitle, tvTipsContent, tvUnreadCount);
    }
    // Reached only through a break, with id holding the first id that was not found;
    // getResourceName turns it into its package:type/name form, so a missing btnSendMsg gives a
    // name ending in id/btnSendMsg.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing view is ever reported because the search stops at the first failure; a
    // layout missing several ids shows them one at a time, in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
