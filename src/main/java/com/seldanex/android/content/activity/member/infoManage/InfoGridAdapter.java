/*
 * Feeds a RecyclerView grid of member profile fields, one row per key in memberKeys, with labels
 * from string resources and values read from displayData. The owner sets the public fields
 * (listingType, memberKeys, displayData, isLoaded) before the list binds. Until isLoaded is true,
 * a non-Register list shows a single progress row. The listing type is copied into a static field
 * of ViewHolder when a content holder is created, and every holder reads that shared mode to
 * decide alignment, title width, card radius, margins and edit icons. Taps on a row or on its
 * value text go to the registered listener with that row's key.
 */
package com.seldanex.android.content.activity.member.infoManage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Member;

import java.util.ArrayList;

class InfoGridAdapter extends RecyclerView.Adapter {


    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * getItemViewType produces only ITEM_CONTENT, ITEM_PROFILE_INFO_CONTENT and
     * ITEM_PROFILE_INFO_LOADING.
     */
    private static final int ITEM_HEADER = 0;
    private static final int ITEM_CONTENT = 1;
    private static final int ITEM_FOOTER = 2;
    private static final int ITEM_PROFILE_INFO_CONTENT = 3;
    private static final int ITEM_PROFILE_INFO_LOADING = 4;
    private boolean showChangeOption;
    private Context context;
    public String title;
    /**
     * Ordered field keys; each position binds the key at that index, and the list size sets both
     * the item count once loaded and which row counts as last for margins.
     */
    public ArrayList<String> memberKeys;
    public Member displayData;
    public Member editData;
    /**
     * Switches non-Register lists between one loading row and one row per key; nothing in this
     * class notifies the adapter when it changes, so the owner must.
     */
    public boolean isLoaded;
    /**
     * Starts at -1; the constructor argument is not stored here, so the owner assigns this field
     * before views are created and bound.
     */
    public int listingType = -1;
    private MemberInfoRecyclerView.OnItemClickListener onItemClickListener;

    public InfoGridAdapter(int listingType) {
        // The argument only decides showChangeOption, which is true for EditProfile or Register
        // modes.
        showChangeOption = (listingType == MemberInfoRecyclerView.kProfileListingType_EditProfile || listingType == MemberInfoRecyclerView.kProfileListingType_Register);
    }

    public void setOnItemClickListener(MemberInfoRecyclerView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is cached from the parent and reused by onBindViewHolder for resources, which
        // works because RecyclerView creates a holder before binding it.
        context = parent.getContext();
        if (viewType == ITEM_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.grid_item_title_info, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == ITEM_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.grid_item_footer, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == ITEM_CONTENT) {
            // Written to the static ViewHolder field before the constructor runs, because the
            // constructor reads it to set text alignment; later holder creation, from any adapter,
            // overwrites this shared value.
            ViewHolder.listingType = listingType;
            View view = LayoutInflater.from(context).inflate(R.layout.grid_item_info, parent, false);
            return new ViewHolder(view);
        } else if (viewType == ITEM_PROFILE_INFO_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_progressbar_on_load_more, parent, false);
            return new ProgressViewHolder(view);
        } else {
            // ITEM_PROFILE_INFO_CONTENT lands here and uses the item_info layout with the same
            // holder class as Register rows.
            ViewHolder.listingType = listingType;
            View view = LayoutInflater.from(context).inflate(R.layout.item_info, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Register mode always uses the grid content type, even before isLoaded, so memberKeys
        // must then hold at least one key: getItemCount reports one row and binding reads
        // memberKeys.get(0).
        if (listingType == MemberInfoRecyclerView.kProfileListingType_Register) {
            return ITEM_CONTENT;
        } else {
            if (isLoaded) {
                return ITEM_PROFILE_INFO_CONTENT;
            } else {
                return ITEM_PROFILE_INFO_LOADING;
            }
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.pbLoadMore);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Dispatch is by holder class; any holder not matched by these checks is cast to
        // ViewHolder in the final branch.
        if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).setText(title);
        } else if (viewHolder instanceof FooterViewHolder) {
            // Footer backgrounds alternate by position parity: even positions get the light
            // rounded drawable, odd positions the dark one.
            if (position % 2 == 0) {
                ((FooterViewHolder) viewHolder).rlView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_listing_rounded_footer_light));
            } else {
                ((FooterViewHolder) viewHolder).rlView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_listing_rounded_footer_dark));
            }
        } else if (viewHolder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
        } else {
            // Placeholder text stays if the key matches none of the branches below; keys are
            // compared case-insensitively.
            String title = "Title";
            String content = "Value";
            String key = memberKeys.get(position);
            if (key.equalsIgnoreCase("name")) {
                title = context.getResources().getString(R.string.profile_name);
                content = displayData.mName;
            } else if (key.equalsIgnoreCase("birthday")) {
                title = context.getResources().getString(R.string.profile_birthday);
                content = displayData.mBirthday;
            } else if (key.equalsIgnoreCase("gender")) {
                title = context.getResources().getString(R.string.profile_gender);
                content = displayData.mGender;
            } else if (key.equalsIgnoreCase("email")) {
                title = context.getResources().getString(R.string.profile_email);
                content = displayData.mEmail;
            } else if (key.equalsIgnoreCase("vipExpireDate")) {
                title = context.getResources().getString(R.string.profile_vip_expire_date);
                content = displayData.mVipExpireDate;
            } else if (key.equalsIgnoreCase("location")) {
                title = context.getResources().getString(R.string.register_location);
                content = displayData.mLocation;
            } else if (key.equalsIgnoreCase("displayLocation")) {
                // Shares the location label and value with the plain location key.
                title = context.getResources().getString(R.string.register_location);
                content = displayData.mLocation;
            } else if (key.equalsIgnoreCase("occupation")) {
                title = context.getResources().getString(R.string.profile_occupation);
                content = displayData.mIndustry;
            } else if (key.equalsIgnoreCase("educationLevel")) {
                title = context.getResources().getString(R.string.profile_educationlevel);
                content = displayData.mEducationLevel;
            } else if (key.equalsIgnoreCase("height")) {
                title = context.getResources().getString(R.string.profile_height);
                content = displayData.mHeight;
            } else if (key.equalsIgnoreCase("interest")) {
                title = context.getResources().getString(R.string.profile_interest);
                content = displayData.mInterest;
            } else if (key.equalsIgnoreCase("smoke")) {
                title = context.getResources().getString(R.string.profile_smoke);
                content = displayData.mSmoke;
            } else if (key.equalsIgnoreCase("religion")) {
                title = context.getResources().getString(R.string.profile_religion);
                content = displayData.mReligion;
            } else if (key.equalsIgnoreCase("race")) {
                title = context.getResources().getString(R.string.profile_race);
                content = displayData.mRace;
            } else if (key.equalsIgnoreCase("profile")) {
                title = context.getResources().getString(R.string.profile_intro);
                content = displayData.mInfo;
            } else if (key.equalsIgnoreCase("horoscope")) {
                title = context.getResources().getString(R.string.profile_horoscope);
                content = displayData.mStar;
            } else if (key.equalsIgnoreCase("bodyType")) {
                title = context.getResources().getString(R.string.profile_bodytype);
                content = displayData.mBodyType;
            } else if (key.equalsIgnoreCase("personality")) {
                title = context.getResources().getString(R.string.profile_personality);
                content = displayData.mPersonality;
            } else if (key.equalsIgnoreCase("bloodType")) {
                title = context.getResources().getString(R.string.profile_bloodtype);
                content = displayData.mBloodType;
            } else if (key.equalsIgnoreCase("relationship")) {
                title = context.getResources().getString(R.string.profile_relationship);
                content = displayData.mRelationship;
            }
            // Empty values or the "choose" placeholder are shown as a hint instead of text
            boolean defaultContent = (content == null || content.isEmpty() || (content != null && content.equals(context.getResources().getString(R.string.profile_choose))));
            // Worked case: a null email in Register mode becomes the choose string and is shown as
            // a hint with empty text; in other modes it becomes an empty hint. A value already
            // equal to the choose string also counts as default content.
            if (content == null || content.isEmpty()) {
                if (listingType == MemberInfoRecyclerView.kProfileListingType_Register) {
                    content = context.getResources().getString(R.string.profile_choose);
                } else {
                    content = "";
                }
            }
            // The cast requires a GridLayoutManager. Every row gets the same _8sdp top margin and
            // only the last key gets a _13sdp bottom margin; in EditProfile and ViewProfile modes
            // setTitleContent later overwrites the bottom margin on these same params.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            if (position == 0) {
                layoutParams.setMargins(layoutParams.leftMargin, (int) context.getResources().getDimension(R.dimen._8sdp), layoutParams.rightMargin, layoutParams.bottomMargin);
            } else if (position == memberKeys.size() - 1) {
                layoutParams.setMargins(layoutParams.leftMargin, (int) context.getResources().getDimension(R.dimen._8sdp), layoutParams.rightMargin, (int) context.getResources().getDimension(R.dimen._13sdp));
            } else {
                layoutParams.setMargins(layoutParams.leftMargin, (int) context.getResources().getDimension(R.dimen._8sdp), layoutParams.rightMargin, layoutParams.bottomMargin);
            }

            ViewHolder holder = (ViewHolder) viewHolder;
            holder.setTitleContent(title, content, defaultContent, key, memberKeys.size());
            // Listeners are replaced on every bind and capture the bound position, so a tap
            // reports the key at the position from the most recent bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemInfoClicked(v, memberKeys.get(position));
                    }
                }
            });

            // The value text gets its own listener so taps on it also reach the callback with the
            // same key.
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemInfoClicked(v, memberKeys.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        int itemCount;
        // Before loading completes one row is reported, which the progress holder fills in
        // non-Register modes.
        if (isLoaded) {
            itemCount = memberKeys.size();
        } else {
            itemCount = 1;
        }
        return itemCount;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }


    /**
     * Extends the content holder, so its constructor also runs the content view lookups before
     * finding tvHeader.
     */
    public static class HeaderViewHolder extends ViewHolder {

        private TextView tvHeader;

        private HeaderViewHolder(View view) {
            super(view);

            this.tvHeader = view.findViewById(R.id.tvHeader);
        }

        public void setText(String title) {
            tvHeader.setText(title);
        }
    }

    private static class FooterViewHolder extends ViewHolder {
        private RelativeLayout rlView;

        private FooterViewHolder(View view) {
            super(view);

            rlView = view.findViewById(R.id.rlView);
        }
    }

    /**
     * Mode-dependent layout is applied here from the static listingType, read both at construction
     * and at bind time, so it follows the value most recently written by onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private TextView tvTitle, tvContent;
        private RelativeLayout rlView;
        /**
         * Static, shared by all instances of this holder and its subclasses; written in
         * onCreateViewHolder.
         */
        private static int listingType = -1;
        private ImageView ivEditable;
        private RelativeLayout rlEdit;
        private CardView cardView;
        private ImageView ivNameStatus;
        private LinearLayout viewLoading;
        private ImageView ivChangeOption;

        private ViewHolder(View view) {
            super(view);


            context = view.getContext();
            tvTitle = view.findViewById(R.id.tvTitle);
            tvContent = view.findViewById(R.id.tvContent);
            rlView = view.findViewById(R.id.rlView);
            cardView = itemView.findViewById(R.id.rowName);
            ivNameStatus = view.findViewById(R.id.ivNameStatus);
            ivEditable = view.findViewById(R.id.ivEditable);
            // Alignment is set once at construction; a holder is not revisited if the mode changes
            // afterward.
            if (listingType == MemberInfoRecyclerView.kProfileListingType_ViewProfile) {
                tvContent.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }

        }

        /**
         * Applies the text, then resets each mode-dependent layout property on every call, because
         * recycled holders keep rules, margins and visibility from the previous row.
         */
        private void setTitleContent(String title, String content, boolean defaultContent, String key, int memberKeysCount) {
            tvTitle.setText(title);
            // Default content shows as a hint with the text cleared, so a previous row's text does
            // not remain on a recycled holder.
            if (defaultContent) {
                tvContent.setText("");
                tvContent.setHint(content);
            } else {
                tvContent.setText(content);

            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
            switch (listingType) {
                case MemberInfoRecyclerView.kProfileListingType_Register:
                    // In Register mode titles of four or more characters get the fixed _75sdp
                    // width; shorter titles keep whatever width the params already have.
                    if (title.length() >= 4) {
                        layoutParams.width = (int) context.getResources().getDimension(R.dimen._75sdp);

                    }
                    break;
                case MemberInfoRecyclerView.kProfileListingType_ViewProfile:
                    layoutParams.width = (int) context.getResources().getDimension(R.dimen._71sdp);
                    layoutParams1.setMarginStart((int) context.getResources().getDimension(R.dimen._minus5sdp));
                    break;
            }

            tvTitle.setLayoutParams(layoutParams);
            tvContent.setLayoutParams(layoutParams1);
            if (listingType == MemberInfoRecyclerView.kProfileListingType_Register) {
                if (title.equals(context.getResources().getString(R.string.profile_interest)) || title.equals(context.getResources().getString(R.string.profile_personality)) || title.equals(context.getResources().getString(R.string.profile_email))) {
                    if (title.equals(context.getResources().getString(R.string.profile_personality)) || title.equals(context.getResources().getString(R.string.profile_interest))) {
                        // Interest and personality cards cap the radius at half the height
                        // (integer division) once laid out, keeping the existing radius when it is
                        // smaller: height 120 with radius 40 keeps 40. Email cards are left
                        // unchanged.
                        cardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                float radius = Math.min(cardView.getHeight() / 2, cardView.getRadius());
                                cardView.setRadius(radius);
                                cardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }
                } else {
                    // Other Register rows become pill-shaped: after layout the radius is half the
                    // height, with integer division, so a height of 45 gives 22. Each listener
                    // removes itself after one call, but every bind adds a new one.
                    cardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            cardView.setRadius(cardView.getHeight() / 2);
                            cardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });

                }

            }

            // The name row in EditProfile moves the edit icon left of the status icon. The status
            // comes from the global member: an empty approval shows the tinted waiting icon and
            // the temporary name, "true" hides the icon, and any other value shows the error icon
            // and the temporary name. Both cases override the text set above.
            if (listingType == MemberInfoRecyclerView.kProfileListingType_EditProfile && key.equals("name")) {
                String approvedName = AppGlobal.mMember().mNameApproved;
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivEditable.getLayoutParams();
                layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams2.addRule(RelativeLayout.LEFT_OF, R.id.ivNameStatus);
                ivEditable.setLayoutParams(layoutParams2);
                if (TextUtils.isEmpty(approvedName)) {
                    ivNameStatus.setVisibility(View.VISIBLE);
                    tvContent.setText(AppGlobal.mMember().mTempName);
                    ivNameStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_waiting));
                    ivNameStatus.setColorFilter(context.getResources().getColor(R.color.alert_view_header_bg));
                } else {
                    // Clears the tint left by the waiting state, so the error icon is shown
                    // untinted.
                    ivNameStatus.clearColorFilter();
                    if (approvedName.equalsIgnoreCase("true")) {
                        ivNameStatus.setVisibility(View.INVISIBLE);
                    } else {
                        ivNameStatus.setVisibility(View.VISIBLE);
                        tvContent.setText(AppGlobal.mMember().mTempName);
                        ivNameStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_error));
                    }
                }
            } else if (listingType == MemberInfoRecyclerView.kProfileListingType_EditProfile) {
                // Other EditProfile rows undo the name-row rule, so a recycled name holder puts
                // the edit icon back at the right edge.
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivEditable.getLayoutParams();
                layoutParams2.removeRule(RelativeLayout.LEFT_OF);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ivEditable.setLayoutParams(layoutParams2);
                ivNameStatus.setVisibility(View.INVISIBLE);
            }
            if (listingType == MemberInfoRecyclerView.kProfileListingType_EditProfile || listingType == MemberInfoRecyclerView.kProfileListingType_ViewProfile) {

                // getAdapterPosition equals the bound position during binding. The last row in
                // ViewProfile gets a _13sdp bottom margin and every other row in these two modes
                // gets _4sdp, replacing the margin the adapter set.
                RecyclerView.LayoutParams layoutParams3 = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (getAdapterPosition() == memberKeysCount - 1 && listingType == MemberInfoRecyclerView.kProfileListingType_ViewProfile) {
                    layoutParams3.setMargins(layoutParams3.leftMargin, layoutParams3.topMargin, layoutParams3.rightMargin, (int) context.getResources().getDimension(R.dimen._13sdp));
                } else {
                    layoutParams3.setMargins(layoutParams3.leftMargin, layoutParams3.topMargin, layoutParams3.rightMargin, (int) context.getResources().getDimension(R.dimen._4sdp));

                }
                itemView.setLayoutParams(layoutParams3);

            }
            if (listingType == MemberInfoRecyclerView.kProfileListingType_EditProfile) {
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivEditable.getLayoutParams();
                // The VIP expiry row hides the edit icon with INVISIBLE, so the icon still takes
                // space and gets the _11sdp end margin; the name row leaves its end margin
                // unchanged.
                if (key.equals("vipExpireDate")) {
                    ivEditable.setVisibility(View.INVISIBLE);
                    layoutParams2.setMarginEnd((int) context.getResources().getDimension(R.dimen._11sdp));
                } else {
                    ivEditable.setVisibility(View.VISIBLE);
                    if (!key.equalsIgnoreCase("name")) {

                        layoutParams2.setMarginEnd((int) context.getResources().getDimension(R.dimen._11sdp));

                    }
                }
                ivEditable.setLayoutParams(layoutParams2);

            } else {
                // The null check allows layouts without ivEditable; outside EditProfile the icon
                // is removed from layout with GONE.
                if (ivEditable != null) {
                    ivEditable.setVisibility(View.GONE);
                }
            }
        }

        private void setBackgroundColor(int backgroundColor) {

        }


    }


}
