/*
 * Builds member cards for a yes/no swipe deck from a shared list of Member records, one card per
 * list position. getView either inflates the card layout and caches its child views in a
 * ViewHolder stored as the view's tag, or reuses that tag. It then loads the photo through Glide
 * and fills the name, age, location, blog, badges and reply-case banners. Each bound holder and
 * row view is kept in public maps keyed by position. After the first freshly inflated card is laid
 * out, its text area's screen bounds are written into detailFields. Tapping a locked last-login
 * badge opens the payment plan screen as a popup.
 */
package com.seldanex.android.content.activity.yesno;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.Member;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;

import et.android.library.customview.SelectorView.SelectorContentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YesNoCardAdapter extends BaseAdapter {

    // Instance Var(s) - Start //
    public List<Member>  memberList;
    /**
     * Kept for inflating, reading resources and starting the payment activity; it is also handed
     * to each new ViewHolder.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw map that only ever receives the key "rlYesNoText" with a Rect in screen coordinates; it
     * stays empty until the first card has been laid out.
     */
    private HashMap detailFields = new HashMap();
    /**
     * Keyed by adapter position and overwritten on each bind, never cleared here; because holders
     * are recycled, several positions can point to the same holder.
     */
    public HashMap<Integer, ViewHolder> viewHolders = new HashMap<>();
    /**
     * Same keying as viewHolders, so a stale position may map to a view that now shows another
     * member.
     */
    public HashMap<Integer, View> rowViews = new HashMap<>();

    // Initialization - Start //
    public YesNoCardAdapter(List<Member> apps, Context context) {
        // The list is stored by reference, not copied, so getCount and getView always read its
        // current contents.
        this.memberList = apps;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    // Initialization - End //

    public HashMap getDetailFields() {
        return detailFields;
    }

    // Basic OverrideFun(s) - Start //
    @Override
    public int getCount() {
        // Card count follows the list size on every call; a null list would throw here.
        return memberList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the Member; callers must index memberList themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled card is available, so the layout is inflated and
        // every child is looked up once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_yes_no_card, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.context = context;
            viewHolder.DataText_Name = convertView.findViewById(R.id.tvName);
            viewHolder.DataText_Age = convertView.findViewById(R.id.tvAge);
            viewHolder.DataText_Location = convertView.findViewById(R.id.tvLocation);
            viewHolder.ivLeftIndicator = convertView.findViewById(R.id.item_swipe_left_indicator);
            viewHolder.ivRightIndicator = convertView.findViewById(R.id.item_swipe_right_indicator);
            viewHolder.rlYesNoText = convertView.findViewById(R.id.rlYesNoText);
            // bringToFront moves a view to the end of its parent's drawing order; the left
            // indicator is moved last and so ends up above the right one.
            viewHolder.ivRightIndicator.bringToFront();
            viewHolder.ivLeftIndicator.bringToFront();
            viewHolder.ivInfo = convertView.findViewById(R.id.ivInfo);

            viewHolder.rlLikedChild = convertView.findViewById(R.id.rlLikedChild);
            viewHolder.ivLikedIcon = convertView.findViewById(R.id.ivLikedIcon);
            viewHolder.tvLikedMessage = convertView.findViewById(R.id.tvLikedMessage);
            viewHolder.rlSuperLikedChild = convertView.findViewById(R.id.rlSuperLikedChild);
            viewHolder.ivSuperLikedIcon = convertView.findViewById(R.id.ivSuperLikedIcon);
            viewHolder.tvSuperLikedMessage = convertView.findViewById(R.id.tvSuperLikedMessage);
            viewHolder.rlParent = convertView.findViewById(R.id.rlParent);
            viewHolder.rlCardParent = convertView.findViewById(R.id.rlCardParent);

            viewHolder.ivPhoto = convertView.findViewById(R.id.ivPhoto);
            viewHolder.ivPhotoPlaceHolder = convertView.findViewById(R.id.ivPhotoPlaceHolder);
            viewHolder.mcv = convertView.findViewById(R.id.mcv);
            viewHolder.cvBlog = convertView.findViewById(R.id.cvBlog);
            viewHolder.tvBlog = convertView.findViewById(R.id.tvBlog);

            viewHolder.ivAccept = convertView.findViewById(R.id.ivAccept);
            viewHolder.rlHot = convertView.findViewById(R.id.rlHot);

            viewHolder.cvLastLoginTime = convertView.findViewById(R.id.cvLastLoginTime);
            viewHolder.tvLastLoginTime = convertView.findViewById(R.id.tvLastLoginTime);

            // The tag is what lets the reuse branch below get this holder back without repeating
            // the lookups.
            convertView.setTag(viewHolder);
            viewHolder.ivShadow = convertView.findViewById(R.id.ivShadow);
            // Photo loading happens on this inflate branch and again for recycled views. ivPhoto, ivPhotoPlaceHolder and
            // mcv must already be looked up above, because the Glide callbacks use them.
            viewHolder.setPhotos(context, memberList.get(position).mPhoto);

            // Only a card inflated for position 0 registers this listener. Because it is never
            // removed, it fires on every later global layout of that tree and replaces the stored
            // Rect each time.
            if (position == 0) {
                // Record the on-screen bounds of the first card's text area.
                viewHolder.rlYesNoText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // getLocationOnScreen writes x into index 0 and y into index 1. For
                        // example, (40, 900) with a 600×120 view gives Rect(40, 900, 640, 1020).
                        int[] location = new int[2];
                        viewHolder.rlYesNoText.getLocationOnScreen(location);

                        Rect rect = new Rect(location[0], location[1], location[0] + viewHolder.rlYesNoText.getWidth(), location[1] + viewHolder.rlYesNoText.getHeight());
                        detailFields.put("rlYesNoText", rect);
                    }
                });
            }
        } else {
            // A recycled card already holds a ViewHolder, so only the photo needs reloading before
            // the shared binding below.
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.setPhotos(context, memberList.get(position).mPhoto);
        }

        // Recorded on both branches, so the maps always reflect the latest bind for each position.
        viewHolders.put(position, viewHolder);
        rowViews.put(position, convertView);

        String longText = memberList.get(position).mYesNoLongText;
        viewHolder.DataText_Name.setText(memberList.get(position).mName);

        if (memberList.get(position).isHot) {
            viewHolder.rlHot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rlHot.setVisibility(View.GONE);
        }

        // The last-login text is inserted into a string resource template; the badge is hidden
        // when the text is null or empty.
        if (!TextUtils.isEmpty(memberList.get(position).lastLoginText)) {
            viewHolder.tvLastLoginTime.setText(context.getResources().getString(R.string.member_last_login_text, memberList.get(position).lastLoginText));
            viewHolder.cvLastLoginTime.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cvLastLoginTime.setVisibility(View.GONE);
        }

        // Both branches set the listener and clickability explicitly, because a recycled card may
        // still carry the other member's state.
        if (!memberList.get(position).canViewLastLogin) {
            viewHolder.cvLastLoginTime.setOnClickListener(view -> {
                showVipPromptView(29);
            });

            viewHolder.cvLastLoginTime.setClickable(true);;
        } else {
            viewHolder.cvLastLoginTime.setClickable(false);
            viewHolder.cvLastLoginTime.setOnClickListener(null);
        }

        // Three cases are checked in order. A reply case that is super-liked gets the bordered
        // super-liked banner. A plain reply case gets the liked banner. Everything else hides both
        // banners. Both banner cases also require position 0, so for example a super-liked reply
        // at position 3 falls through to the plain case.
        if (memberList.get(position).mIsReplyCase && memberList.get(position).mIsSuperLiked && position == 0) {
            viewHolder.rlCardParent.setBackground(context.getResources().getDrawable(R.drawable.bg_yn_card_superliked_border));
            viewHolder.rlSuperLikedChild.setVisibility(View.VISIBLE);
            viewHolder.rlLikedChild.setVisibility(View.GONE);

            // Only a current-member gender equal to "male", ignoring case, picks the "she" wording
            // and the girl icon; any other value picks "he" and the boy icon.
            if (AppGlobal.mMember().mGender.equalsIgnoreCase("male")) {
                viewHolder.tvSuperLikedMessage.setText(context.getResources().getString(R.string.yesno_card_superliked_message, context.getResources().getString(R.string.general_she)));
                viewHolder.ivSuperLikedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_yn_card_superliked_girl));
            } else {
                viewHolder.tvSuperLikedMessage.setText(context.getResources().getString(R.string.yesno_card_superliked_message, context.getResources().getString(R.string.general_he)));
                viewHolder.ivSuperLikedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_yn_card_superliked_boy));
            }
        } else if (memberList.get(position).mIsReplyCase && position == 0) {
            viewHolder.rlSuperLikedChild.setVisibility(View.GONE);
            viewHolder.rlCardParent.setBackground(null);
            viewHolder.rlLikedChild.setVisibility(View.VISIBLE);

            if (AppGlobal.mMember().mGender.equalsIgnoreCase("male")) {
                viewHolder.tvLikedMessage.setText(context.getResources().getString(R.string.yesno_card_liked_message, context.getResources().getString(R.string.general_she)));
                viewHolder.ivLikedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_yn_card_liked_girl));
                // Each liked icon gets its own vertical offset, _19sdp for the girl icon and
                // _10sdp for the boy icon.
                viewHolder.ivLikedIcon.setTranslationY(context.getResources().getDimension(R.dimen._19sdp));
            } else {
                viewHolder.tvLikedMessage.setText(context.getResources().getString(R.string.yesno_card_liked_message, context.getResources().getString(R.string.general_he)));
                viewHolder.ivLikedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_yn_card_liked_boy));
                viewHolder.ivLikedIcon.setTranslationY(context.getResources().getDimension(R.dimen._10sdp));
            }
        } else {
            viewHolder.rlCardParent.setBackground(null);
            viewHolder.rlSuperLikedChild.setVisibility(View.GONE);
            viewHolder.rlLikedChild.setVisibility(View.GONE);
            // Padding is zeroed only in this branch; the two banner branches leave rlParent's
            // padding as it already is.
            viewHolder.rlParent.setPadding(0, 0, 0, 0);
        }

        // The age is shown after a leading comma, as in ", 25"; a null or empty mAge hides the
        // field.
        if (TextUtils.isEmpty(memberList.get(position).mAge)) {
            viewHolder.DataText_Age.setVisibility(View.GONE);
        } else {
            viewHolder.DataText_Age.setVisibility(View.VISIBLE);
            viewHolder.DataText_Age.setText(", " + memberList.get(position).getFormattedAge(context));
        }

        // The cast requires ivInfo to sit inside a RelativeLayout; the same params object is
        // edited in place and re-applied below.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.ivInfo.getLayoutParams();

        // With a valid long text, the location line is shown and ivInfo's bottom margin becomes
        // _62sdp. Otherwise the margin becomes _48sdp, and the other three margins keep their
        // current values.
        if (GeneralHelper.isValidString(longText)) {
            viewHolder.DataText_Location.setVisibility(View.VISIBLE);
            viewHolder.DataText_Location.setText(longText);
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) context.getResources().getDimension(R.dimen._62sdp));
        } else {
            // The text is cleared as well as hidden, so a recycled card does not keep the previous
            // member's text.
            viewHolder.DataText_Location.setText("");
            viewHolder.DataText_Location.setVisibility(View.GONE);
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) context.getResources().getDimension(R.dimen._48sdp));
        }

        // Setting the params again asks the view to lay out with the new margin.
        viewHolder.ivInfo.setLayoutParams(layoutParams);

        String blog = memberList.get(position).mBlog;
        if (!TextUtils.isEmpty(blog)) {
            viewHolder.cvBlog.setVisibility(View.VISIBLE);
            viewHolder.tvBlog.setText(blog);
        } else {
            viewHolder.cvBlog.setVisibility(View.GONE);
        }

        // Only a language_name resource equal to "tc", ignoring case, picks the tc artwork; every
        // other value uses the sc artwork.
        if (context.getResources().getString(R.string.language_name).equalsIgnoreCase("tc")) {
            viewHolder.ivAccept.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_yesno_exciting_text_tc));
        } else {
            viewHolder.ivAccept.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_yesno_exciting_text_sc));
        }

        viewHolder.ivAccept.setVisibility(memberList.get(position).receiveExcitingAudio ? View.VISIBLE : View.GONE);

        return convertView;
    }
    // Basic OverrideFun(s) - End //

    // Interface - Start //
    public interface YesNoCardAdapterInterface {
        void numReadUpdate(int numRead);
    }
    // Interface - End //

    // Utility - Start //
    private void showVipPromptView(int comeFrom) {
        // Opens the payment plan screen flagged as a popup, passing the caller's comeFrom code as
        // an extra.
        Intent intent = new Intent(context, PaymentPlanActivity.class);
        intent.putExtra("isPopup", true);
        intent.putExtra("comeFrom", comeFrom);
        context.startActivity(intent);
        // Runs right after startActivity so the helper acts on the activity just launched.
        AnimationHelper.intentDialogAnimation(context);
    }
    // Utility - End //

    // ViewHolder - Start //
    public static class ViewHolder {

        private RelativeLayout rlLikedChild;
        private RelativeLayout rlSuperLikedChild;
        private ImageView ivSuperLikedIcon;
        private ImageView ivLikedIcon;
        private TextView tvLikedMessage;
        private TextView tvSuperLikedMessage;

        /**
         * Set only when the holder is created in getView; clearCache does nothing while it is
         * null.
         */
        private Context context;
        private RelativeLayout rlLeft, rlRight, rlHot;
        private RelativeLayout rlParent, rlCardParent;
        private LinearLayout viewSelected;
        private SelectorContentView selectorView;
        private ImageView ivPhoto;
        private ImageView ivPhotoPlaceHolder;
        private MaterialCardView mcv;
        private TextView tvBlog;
        private CardView cvBlog;

        private int currentPage = 0;
        private ArrayList<String> photos = new ArrayList<>();
        /**
         * clearCache walks this list and clears any Glide request held by each view in it.
         */
        private ArrayList<ImageView> imageViews = new ArrayList<>();
        private ImageView ivShadow, ivLeftIndicator, ivRightIndicator;
        private RelativeLayout rlYesNoText;

        private ImageView ivInfo;
        private TextView DataText_Name, DataText_Age, DataText_Location;
        private ImageView cardImage;

        // ivAccept - Start //
        private ImageView ivAccept;
        // ivAccept - End //

        private CardView cvLastLoginTime;
        private TextView tvLastLoginTime;

        /**
         * Clears Glide requests for the listed image views, using the holder's stored context
         * rather than a fresh one.
         */
        public void clearCache() {

            if (null == context) {
                return;
            }

            for (int i = 0; i < imageViews.size(); i++) {
                Glide.with(context).clear(imageViews.get(i));
            }
        }

        public void setPhotos(Context context, String photo) {
            // With a null or empty photo nothing is touched, so the views keep whatever state the
            // previous bind left.
            if (! TextUtils.isEmpty(photo)) {
                ArrayList<BitmapTransformation> transformations = new ArrayList<BitmapTransformation>();

				// CenterCrop runs before RoundedCorners, so the corners are cut from the already
				// cropped bitmap. The radius is the _20sdp dimension truncated to an int.
				transformations.add(new CenterCrop());
				transformations.add(new RoundedCorners((int) context.getResources().getDimension(R.dimen._20sdp)));

                MultiTransformation<Bitmap> multi = new MultiTransformation<>(transformations);
                // The placeholder stays visible while the photo loads. INVISIBLE keeps ivPhoto's
                // space in the layout until a callback decides the final state.
                ivPhotoPlaceHolder.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.INVISIBLE);

                // The two callbacks below settle which view is shown and the card's background
                // colour once the request finishes.
                GlideHelper.load(context, "photo", AppGlobal.getPhotoUrl(photo), ivPhoto, R.drawable.ic_transparent, R.drawable.ic_transparent, multi, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        // On failure the photo is removed from layout and the placeholder shows on
                        // the placeholder background colour.
                        ivPhoto.setVisibility(View.GONE);
                        ivPhotoPlaceHolder.setVisibility(View.VISIBLE);
                        mcv.setCardBackgroundColor(context.getResources().getColor(R.color.yes_no_card_placeholder_bg));
                        // Returning false leaves Glide's own failure handling for the target in
                        // place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // On success the placeholder is dropped and the card background turns
                        // transparent so the rounded photo shows through.
                        ivPhotoPlaceHolder.setVisibility(View.GONE);
                        ivPhoto.setVisibility(View.VISIBLE);
                        mcv.setCardBackgroundColor(context.getResources().getColor(R.color.colorTransparent));
                        // Returning false lets Glide go on to put the loaded image into ivPhoto.
                        return false;
                    }
                });
            }
        }

    }
    // ViewHolder - End //
}
