/*
 * RecyclerView adapter for other members' dating events, with four row types. A spinner row stands
 * for each null entry, a single empty row appears when the list is empty, half-size rows fill the
 * last two positions in restricted view, and a full card covers the rest. getItemViewType picks
 * the type and onCreateViewHolder inflates the matching layout. onBindViewHolder fills cards: it
 * alternates the photo aspect ratio by position, blurs text and photo for blurred events, and
 * styles the join button by joined state. Taps on join and photo, and filling the empty row, go to
 * the optional Delegate.
 */
package com.seldanex.android.content.activity.dating;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.DatingEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

class DatingListingOtherAdapter extends RecyclerView.Adapter<DatingListingOtherAdapter.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int VIEW_LOAD= 0;
    private final int VIEW_ITEM = 1;
    private final int VIEW_EMPTY = 2;
    private final int VIEW_ITEM_HALF= 3;

    /**
     * The constructor replaces this with the caller's list; a null entry marks the load-more
     * spinner row.
     */
    public ArrayList<DatingEvent> mDataset = new ArrayList<>();
    /**
     * One ConstraintSet reused for every bind; clone resets it from the holder's layout before
     * each change.
     */
    private ConstraintSet set = new ConstraintSet();

    private Context mContext;
    /**
     * When true, the last two positions use the half-size layout.
     */
    private boolean isRestrictedView;
    private Delegate mDelegate;

    /**
     * Supplied by the hosting screen; every call site checks for null, so the adapter works
     * without one.
     */
    public interface Delegate{
        void setEmptyViewContent(ImageView ivIcon, TextView tvContent,Button btnAction);
        void onJoinDatingEventPressed(DatingEvent dating);
        void onMemberPhotoPressed(DatingEvent dating);
    }

    public DatingListingOtherAdapter(Context mContext, ArrayList<DatingEvent> mDataset, boolean isRestricted) {
        this.mContext = mContext;
        this.mDataset = mDataset;
        this.isRestrictedView = isRestricted;
    }

    public void setDelegateListener(Delegate listener){
        mDelegate = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public DatingListingOtherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {

        // Any type not matched below, which includes VIEW_EMPTY, gets the empty layout. The
        // progress and empty holders extend ViewHolder, so its constructor also looks up card
        // views that those layouts may not contain.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dating_other_content, parent, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        if (viewType == VIEW_ITEM_HALF) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dating_other_content_half, parent, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        if (viewType == VIEW_LOAD) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_progressbar_on_load_more, parent, false);
            ProgressViewHolder holder = new ProgressViewHolder(v);
            return holder;
        }

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_empty_dating, parent, false);
        EmptyViewHolder holder = new EmptyViewHolder(v);
        return holder;

    }

    @Override
    public int getItemViewType(int position) {

        // An empty list still reports one item (see getItemCount), and position 0 becomes the
        // empty row.
        if (mDataset.size() == 0){
            return VIEW_EMPTY;
        }

        DatingEvent obj = mDataset.get(position);
        // A null entry is checked before the restricted rule, so it always shows the spinner.
        if (obj == null) {

            return VIEW_LOAD;
        }

        if (isRestrictedView){
            // With 10 entries, positions 8 and 9 are half-size; if entry 9 is null, it is a
            // spinner and only position 8 is half-size.
            if (position >= (mDataset.size() - 2)){
                return VIEW_ITEM_HALF;
            }
        }
        return VIEW_ITEM;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Spinner and empty rows carry no event data, so binding stops before the card code below.
        if (holder instanceof ProgressViewHolder){
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            return;
        }else if (holder instanceof EmptyViewHolder){
            // Without a delegate, the empty row keeps its layout's default content.
            if (mDelegate != null){
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                mDelegate.setEmptyViewContent(emptyViewHolder.mIvBackgroundIcon, emptyViewHolder.mTvContent, emptyViewHolder.mBtnAction);
            }
            return;
        }

        // The listeners capture this bind's position and read whatever entry sits at that index
        // when tapped.
        holder.mBtnJoinEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onJoinDatingEventPressed(mDataset.get(position));
                }
            }
        });

        holder.mIvMemberPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onMemberPhotoPressed(mDataset.get(position));
                }
            }
        });

        // On tablets, the event icon and join button are spread across their row.
        boolean isTablet = mContext.getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {

            ConstraintSet setEventIconAndNotButton = new ConstraintSet();
            setEventIconAndNotButton.clone(holder.mClEventIconAndJoin);
            setEventIconAndNotButton.setHorizontalChainStyle(holder.mFlEventIcon.getId(), ConstraintSet.CHAIN_SPREAD);
            setEventIconAndNotButton.applyTo(holder.mClEventIconAndJoin);

        }

        // Shown as "location, time, eventName".
        holder.mTvEventInfo.setText(mDataset.get(position).location +  ", " + mDataset.get(position).time + ", " + mDataset.get(position).eventName);
        holder.mTvMemberName.setText(mDataset.get(position).getFormattedNameAndAge(mContext));

        // alternate the photo aspect ratio by position
        String aspectRatio;
        // Positions whose remainder by 4 is 0 or 3 get 52:43, and 1 or 2 get 130:141; positions 0,
        // 3, 4 and 7 are wide, while 1, 2, 5 and 6 are taller.
        if ((position % 4) == 0 || (position % 4) == 3 ){
            aspectRatio = "52:43";
            set.clone(holder.mContainer);
            set.setDimensionRatio(holder.mIvMemberPhoto.getId(), aspectRatio);
            set.applyTo(holder.mContainer);
        }else{
            aspectRatio = "130:141";
            set.clone(holder.mContainer);
            set.setDimensionRatio(holder.mIvMemberPhoto.getId(), aspectRatio);
            set.applyTo(holder.mContainer);
        }
        //Clear layout first
        holder.mIvMemberPhoto.layout(0, 0, 0, 0);

        // BlurMaskFilter takes effect only on a software layer, so the text views and button are
        // switched to one first; the photo is blurred by Glide with radius 20 and sampling 3.
        if (mDataset.get(position).isBlur){
            BlurMaskFilter blur = new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL);

            holder.mTvMemberName.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            holder.mTvEventInfo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            holder.mTvMemberName.getPaint().setMaskFilter(blur);
            holder.mTvEventInfo.getPaint().setMaskFilter(blur);

            holder.mBtnJoinEvent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            holder.mBtnJoinEvent.getPaint().setMaskFilter(blur);

            Glide.with(mContext)
                    .load(mDataset.get(position).photo)
                    .centerCrop()
                    .error(R.drawable.image_placeholder)
                    .transform(new BlurTransformation(20, 3))
                    .into(holder.mIvMemberPhoto);

        }else{
            // Holders are recycled, so filters from an earlier blurred event are cleared; the
            // software layer type stays.
            holder.mTvMemberName.getPaint().setMaskFilter(null);
            holder.mTvEventInfo.getPaint().setMaskFilter(null);

            holder.mBtnJoinEvent.getPaint().setMaskFilter(null);

            Glide.with(mContext)
                    .load(mDataset.get(position).photo)
                    .centerCrop()
                    .error(R.drawable.image_placeholder)
                    .into(holder.mIvMemberPhoto);

        }

        // The event icon has no error placeholder, unlike the member photo.
        Glide.with(mContext)
                .load(mDataset.get(position).eventIcon)
                .into(holder.mIvEventIcon);

        int backgroundRes;
        int buttonTextRes;

        // Joined events get the joined background and the joined label; others get the white
        // rounded background and the join label.
        if (mDataset.get(position).isJoinedRecord){
            backgroundRes = R.drawable.bg_dating_button_view_joined;

        }else{
            backgroundRes = R.drawable.bg_white_rounded;
        }

        if (mDataset.get(position).isJoinedRecord){
            buttonTextRes = R.string.DatingEventList_CellJoined;
        }else{
            buttonTextRes = R.string.dating_event_join;
        }

        // setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            holder.mBtnJoinEvent.setBackground(ContextCompat.getDrawable(mContext, backgroundRes));
        } else {
            holder.mBtnJoinEvent.setBackgroundDrawable(ContextCompat.getDrawable(mContext, backgroundRes));
        }
        holder.mBtnJoinEvent.setText(buttonTextRes);

    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the empty row can be shown.
        return (mDataset.size() == 0) ? 1 : mDataset.size();
    }

    /**
     * Already-bound rows keep their layout until the adapter is notified and recomputes their
     * types.
     */
    public void setRestrictedView(boolean restrictedView) {
        this.isRestrictedView = restrictedView;
    }

    /**
     * Holds the card views; the same lookups run for every subclass.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout mContainer;
        private TextView mTvMemberName;
        private ConstraintLayout mClEventIconAndJoin;
        private FrameLayout mFlEventIcon;
        private Button mBtnJoinEvent;
        private ImageView mIvMemberPhoto;
        private ImageView mIvEventIcon;
        private TextView mTvEventInfo;

        public ViewHolder(View v) {
            super(v);
            mContainer = (ConstraintLayout) v.findViewById(R.id.container);
            mTvMemberName = (TextView) v.findViewById(R.id.tvMemberName);
            mClEventIconAndJoin = (ConstraintLayout) v.findViewById(R.id.clEventIconAndJoin);
            mFlEventIcon = (FrameLayout) v.findViewById(R.id.flEventIcon);
            mBtnJoinEvent= (Button) v.findViewById(R.id.btnJoinEvent);
            mIvMemberPhoto = (ImageView) v.findViewById(R.id.ivMemberPhoto);
            mIvEventIcon = (ImageView) v.findViewById(R.id.ivEventIcon);
            mTvEventInfo = (TextView) v.findViewById(R.id.tvEventInfo);
        }
    }

    /**
     * Row shown for a null entry while more items load.
     */
    public static class ProgressViewHolder extends ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.pbLoadMore);
        }
    }

    /**
     * Row whose icon, text and button are filled by Delegate.setEmptyViewContent.
     */
    public static class EmptyViewHolder extends ViewHolder {
        private final Context context;
        public TextView mTvContent;
        public Button mBtnAction;
        public ImageView mIvBackgroundIcon;

        public EmptyViewHolder(View v) {
            super(v);
            context = itemView.getContext();
            mTvContent = (TextView) v.findViewById(R.id.tvEmpty);
            mBtnAction = (Button) v.findViewById(R.id.btnAction);
            mIvBackgroundIcon = (ImageView) v.findViewById(R.id.ivBackgoundIcon);
        }
    }

}
