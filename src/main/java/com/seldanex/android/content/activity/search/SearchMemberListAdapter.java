/*
 * Turns a list of SearchMember entries into a RecyclerView with three row kinds, chosen by each
 * entry's own type: header rows, slider rows that edit a numeric range, and text rows that show a
 * chosen value or a blank placeholder. Slider moves write straight back into the SearchMember
 * objects, so the shared list also holds the form's state. The class answers
 * HeaderItemDecoration's sticky-header queries too: it finds the nearest header above a position
 * and binds it into the decoration's own header view. Taps go to an optional OnItemClickListener.
 */
package com.seldanex.android.content.activity.search;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.SearchMember;
import com.seldanex.android.content.customView.HeaderItemDecoration;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;

/**
 * Implements StickyHeaderInterface so the decoration can ask which positions are headers and how
 * to fill the pinned one; those calls index into the same mDataset that binding uses.
 */
public class SearchMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderItemDecoration.StickyHeaderInterface {

    /**
     * Optional; while it is null taps do nothing, since both click handlers check it before
     * calling.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The constructor replaces this with the caller's list, so the adapter and the caller share
     * one list; positions are raw indexes into it, headers included.
     */
    public ArrayList<SearchMember> mDataset = new ArrayList<>();

    private Context mContext;

    /**
     * Provide a reference to the type of views that you are using (custom ViewHolder)
     */
    private static class rangeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of a slider row: tvValue shows the formatted range or the blank string, and
         * slValue is the Material slider that edits the lower end of the range.
         */
        private TextView tvTitle;
        private TextView tvValue;
        private Slider slValue;
        private LinearLayout rlBackground;
        private RelativeLayout rlBottomMargin;

        public rangeViewHolder(View v) {
            super(v);

            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            tvValue = (TextView) v.findViewById(R.id.tvValue);
            slValue = (Slider) v.findViewById(R.id.slValue);
            rlBackground = (LinearLayout) v.findViewById(R.id.rlBackground);
            rlBottomMargin = (RelativeLayout) v.findViewById(R.id.rlBottomMargin);

        }

        public void initSliderView(Context context){
            // Applied on every bind, so a recycled holder always gets the track height from the
            // dimension resource; getDimension returns pixels as a float, which is truncated here.
            slValue.setTrackHeight((int) context.getResources().getDimension(R.dimen.Value_8dp));
        }

        /**
         * Alternates two listing colours by the row's raw adapter position, headers counted: even
         * positions get the _0 colour and odd ones the _1 colour. The final row instead gets the
         * matching footer drawable and shows rlBottomMargin. For example, in a 5-item list
         * position 4 is last and even, so it takes bg_settings_footer_0.
         */
        public void setBackground(Context context, int pos, boolean isLast){

            // Set both ways because the holder may be recycled from a row that was previously
            // last.
            rlBottomMargin.setVisibility( isLast ? View.VISIBLE: View.GONE);

            if( pos % 2 == 0 ) {
                if( isLast ) rlBackground.setBackground( ContextCompat.getDrawable( context, R.drawable.bg_settings_footer_0 ) );
                else rlBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.setting_color_listing_0));
            } else {
                if( isLast ) rlBackground.setBackground( ContextCompat.getDrawable( context, R.drawable.bg_settings_footer_1 ) );
                else rlBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.setting_color_listing_1));
            }
        }
    }

    private static class textViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvValue;
        private LinearLayout rlBackground;
        private RelativeLayout rlBottomMargin;

        public textViewHolder(View v) {
            super(v);

            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            tvValue = (TextView) v.findViewById(R.id.tvValue);

            rlBackground = (LinearLayout) v.findViewById(R.id.rlBackground);
            rlBottomMargin = (RelativeLayout) v.findViewById(R.id.rlBottomMargin);
        }

        /**
         * Same parity and last-row rule as the slider row, so both row kinds stripe consistently
         * down the list.
         */
        public void setBackground(Context context, int pos, boolean isLast){

            rlBottomMargin.setVisibility( isLast ? View.VISIBLE: View.GONE);

            if( pos % 2 == 0 ) {
                if( isLast ) rlBackground.setBackground( ContextCompat.getDrawable( context, R.drawable.bg_settings_footer_0 ) );
                else rlBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.setting_color_listing_0));
            } else {
                if( isLast ) rlBackground.setBackground( ContextCompat.getDrawable( context, R.drawable.bg_settings_footer_1 ) );
                else rlBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.setting_color_listing_1));
            }
        }
    }

    /**
     * Used both for real header rows and, through bindHeaderData, to fill the decoration's pinned
     * header view.
     */
    private static class headerViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView ivVIP;

        public headerViewHolder(View v) {
            super(v);

            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            ivVIP = (ImageView) v.findViewById(R.id.ivVIP);
        }

        /**
         * Level 2 shows ivVIP and any other level hides it; hiding has to be explicit because the
         * same view is reused for different headers. Returns the bound view.
         */
        public View setHeaderView(SearchMember searchMember) {
            tvTitle.setText(searchMember.getTitle());

            if(searchMember.getLevel() == 2) ivVIP.setVisibility(View.VISIBLE);
            else ivVIP.setVisibility(View.GONE);

            return itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * Keeps the list reference, not a copy, so a caller that changes the list must notify the
     * adapter itself.
     */
    public SearchMemberListAdapter(Context context, ArrayList<SearchMember> mDataset) {
        mContext = context;
        this.mDataset = mDataset;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int type) {

        // The view type comes straight from SearchMember.getType(). Type_Header and Type_Range get
        // their own layouts, and every other value falls through to the text layout.
        if(type == SearchMember.Type_Header){

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_search_member_header, parent, false);

            return new headerViewHolder(view);
        } else if(type == SearchMember.Type_Range){

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_search_member_range, parent, false);

            return new rangeViewHolder(view);

        } else {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_search_member_text, parent, false);

            return new textViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {

        return mDataset.get(position).getType();
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {

        Log.e("MemberTest", "mDataset:" + mDataset.get( position ).getKey());
        final SearchMember searchMember = mDataset.get( position );

        // The listener reads holder.getAdapterPosition() at tap time rather than the bound
        // position, so it reports the row's current index even after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });

        if(holder instanceof headerViewHolder) {

            headerViewHolder mholder = (SearchMemberListAdapter.headerViewHolder) holder;

            mholder.setHeaderView(searchMember);

        } else if(holder instanceof rangeViewHolder){

            rangeViewHolder mholder = (SearchMemberListAdapter.rangeViewHolder) holder;
            // "Last" is judged against the list size, so when rows are appended the old last row
            // needs a rebind to drop its footer styling.
            mholder.setBackground( mContext, position, mDataset.size() - 1 == position);

            mholder.initSliderView(mContext);

            // The stored bounds are clamped into min..max before the slider sees them, because a
            // Material Slider rejects a value outside valueFrom..valueTo. For example, with min 18
            // a stored lower bound of 10 becomes 18. The clamped values are written back into the
            // SearchMember.
            mholder.slValue.setValueFrom(searchMember.getRangeMin());
            mholder.slValue.setValueTo(searchMember.getRangeMax());

            if(searchMember.getRangeValueFrom() < searchMember.getRangeMin())
                searchMember.setRangeValueFrom( searchMember.getRangeMin() );
            if(searchMember.getRangeValueTo() > searchMember.getRangeMax())
                searchMember.setRangeValueTo( searchMember.getRangeMax() );

            // Cleared before setValue so that a listener from an earlier bind of this recycled
            // holder, tied to another SearchMember, neither fires on this setValue nor keeps
            // editing that other item. The new listener is added only after the initial value is
            // set, so binding does not trigger it.
            mholder.slValue.clearOnChangeListeners();
            mholder.slValue.setValue(searchMember.getRangeValueFrom());

            mholder.slValue.addOnChangeListener(new Slider.OnChangeListener() {
                @Override
                public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                    // The thumb is the lower end of the range; the upper end never stays below it.
                    searchMember.setRangeValueFrom((int) value);
                    if (searchMember.getRangeValueTo() < searchMember.getRangeValueFrom())
                        searchMember.setRangeValueTo(searchMember.getRangeValueFrom());
                    mholder.tvValue.setText( searchMember.getFormattedSliderValue( mContext ) );

                    // A range that spans the whole of min..max is shown as the blank string
                    // instead of the formatted value. For example, with min 0 and max 100, the
                    // values from 0 and to 100 show blank.
                    if( searchMember.getRangeMin() == searchMember.getRangeValueFrom()  && searchMember.getRangeMax() == searchMember.getRangeValueTo() ) {
                        mholder.tvValue.setText(mContext.getResources().getString(R.string.search_member_blank));
                    }
                }
            });

            mholder.tvTitle.setText( searchMember.getTitle() );
            mholder.tvValue.setText( searchMember.getFormattedSliderValue( mContext ) );

            // Repeats the listener's full-range test so a freshly bound row shows blank without
            // waiting for a slider move.
            if( searchMember.getRangeMin() == searchMember.getRangeValueFrom() &&  searchMember.getRangeMax() == searchMember.getRangeValueTo() ) {
                mholder.tvValue.setText(mContext.getResources().getString(R.string.search_member_blank));
            }
            
        } else  {

            textViewHolder mholder = (SearchMemberListAdapter.textViewHolder) holder;
            mholder.setBackground( mContext, position, mDataset.size() - 1 == position);

            mholder.tvTitle.setText( searchMember.getTitle() );

            // If the value text is null or empty, or its key is empty, the placeholder is shown
            // instead of the value.
            if( searchMember.getTxtValue() == null ||  searchMember.getTxtValue().length() == 0 ||  searchMember.getTxtValueKey().length() == 0){
                mholder.tvValue.setText( mContext.getResources().getString(R.string.search_member_blank));
            } else {
                mholder.tvValue.setText( searchMember.getTxtValue() );
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks backward from itemPosition to the first header at or above it. For example, with
        // [header, range, text, header, text], position 4 returns 3 and position 2 returns 0. If
        // no header is met before index 0, the result stays 0.
        int headerPosition = 0;
        do {
            if (this.isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // The decoration supplies its own inflated header view. Wrapping it in a new
        // headerViewHolder reuses the binding that real header rows use, and each call builds a
        // new holder and replaces the view's click listener.
        final SearchMember searchMember = mDataset.get( headerPosition );

        final headerViewHolder mholder = new headerViewHolder( header );
        mholder.setHeaderView(searchMember);

        mholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v, mholder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // Drives the sticky-header search; an index outside the list throws from ArrayList.get.
        return mDataset.get( itemPosition ).getType() == SearchMember.Type_Header;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // Returns the same layout for every header, whatever its position.
        return R.layout.layout_item_search_member_header;
    }
}
