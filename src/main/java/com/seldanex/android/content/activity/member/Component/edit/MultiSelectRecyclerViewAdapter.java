/*
 * Shows key/value options as rows with a radio button and keeps the checked rows in a
 * SparseBooleanArray keyed by adapter position. The constructor pre-checks rows whose key matches
 * one of the given keys. The host gets row and radio taps through ViewHolder.ClickListener and
 * changes the selection with toggleSelection or clearSelection. Each of those notifies only the
 * rows it touched, and onBindViewHolder then redraws their radio state from the array.
 */
package com.seldanex.android.content.activity.member.Component.edit;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;

import et.android.library.connection.ETKeyValuePair;
import et.android.library.connection.ETKeyValuePairList;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists key/value options (item_type_select) whose selection the host toggles. The keys in
 * typeKey, joined by "|", start selected. Taps go to the host's ClickListener.
 */
public class MultiSelectRecyclerViewAdapter extends RecyclerView.Adapter<MultiSelectRecyclerViewAdapter.ViewHolder> {

    /**
     * Selection is stored by position, not by key, so replacing or reordering mDataset without
     * clearSelection leaves the checks on the old positions.
     */
    public ETKeyValuePairList mDataset = new ETKeyValuePairList();
    public boolean isSingleSelection = true;

    private Context mContext;
    private ViewHolder.ClickListener clickListener;
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    public MultiSelectRecyclerViewAdapter(Context context, ETKeyValuePairList myDataset, String typeName, String typeKey, ViewHolder.ClickListener clickListener) {
        mContext = context;
        mDataset = myDataset;
        this.clickListener = clickListener;

        // A null or empty typeKey leaves nothing checked. For example, typeKey "a|B" with dataset
        // keys ["b", "c", "a"] checks positions 2 and 0. The inner loop does not stop at the first
        // match, so duplicate keys in the dataset are all checked.
        if (typeKey != null && !typeKey.isEmpty()) {
            // split takes a regular expression, so the pipe must be escaped; unescaped it would
            // split between every character.
            for (String key : typeKey.split("\\|")) {
                for (int i = 0; i < mDataset.size(); i++) {
                    if (mDataset.get(i).key.equalsIgnoreCase(key)) {
                        selectedItems.put(i, true);
                    }
                }
            }
        }
    }

    public boolean isSelected(int position) {
        return selectedItems.get(position, false);
    }

    /**
     * Unselected positions are deleted rather than stored as false, so selectedItems.size() stays
     * equal to the number of checked rows, which getSelectedItems relies on.
     */
    public void toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        // Only this row is rebound, and its radio button is set from isSelected.
        notifyItemChanged(position);
    }

    public void clearSelection() {
        // The positions are copied before clearing so the rows that were checked can still be
        // notified afterwards.
        List<Integer> selection = getSelectedItems();
        selectedItems.clear();
        for (Integer i : selection) {
            notifyItemChanged(i);
        }
    }

    /**
     * The selected positions in list order.
     */
    public List<Integer> getSelectedItems() {
        // SparseBooleanArray keeps its keys sorted ascending, so walking keyAt from 0 yields
        // positions in row order.
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); ++i) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView mTVTypeSelect;
        private RadioButton mRBSelect;
        private ClickListener listener;

        public ViewHolder(View v, ClickListener listener) {
            super(v);
            this.listener = listener;
            mTVTypeSelect = (TextView) v.findViewById(R.id.tvTypeSelect);
            mRBSelect = (RadioButton) v.findViewById(R.id.rbSelect);

            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            // The radio button gets the same handler as the row, so tapping it also reports the
            // position to the host. Its checked state is set again from selectedItems on the next
            // bind.
            mRBSelect.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getLayoutPosition is the row's position in the last layout pass, which the host
                // passes back to toggleSelection.
                listener.onItemClicked(getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // With no listener the long press is not consumed.
            return listener != null && listener.onItemLongClicked(getLayoutPosition());
        }

        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_type_select, parent, false);
        return new ViewHolder(v, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ETKeyValuePair pair = mDataset.get(position);
        // String.valueOf turns a null value into the text "null" instead of throwing.
        String label = String.valueOf(pair.value);

        holder.mTVTypeSelect.setText(label);
        // The row whose label equals the fate_msg_custom string, ignoring case, is drawn red. Both
        // branches set a colour because recycled rows keep the last one.
        if (label.equalsIgnoreCase(mContext.getResources().getString(R.string.fate_msg_custom))) {
            holder.mTVTypeSelect.setTextColor(Color.RED);
        } else {
            holder.mTVTypeSelect.setTextColor(mContext.getResources().getColor(R.color.white_color));
        }
        holder.mRBSelect.setChecked(isSelected(position));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
