/*
 * Shows key/value pairs as a single-choice list of radio rows, and tapping a row ends the hosting
 * Activity with the chosen entry. A row's radio is checked when its key matches typeKey, ignoring
 * case. Tapping the row first notifies the optional listener and then clicks the radio. The
 * radio's handler returns "typeName", "typeVal" and "typeKey" with RESULT_OK. Entries whose text
 * equals the fate_msg_custom string are shown in red.
 */
package com.seldanex.android.content.activity.member.Component.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Set from the tapped radio's tag; the checked state shown comes from typeKey, not from this
     * field.
     */
    private int selectedPosition = 0;
    private Context mContext;
    public ETKeyValuePairList mDataset = new ETKeyValuePairList();
    /**
     * typeName is passed back unchanged in the result; typeKey is the key shown as already
     * selected.
     */
    private String typeName, typeKey;

    public TypeAdapter() {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public TypeAdapter(Context context, ETKeyValuePairList myDataset, String typeName, String typeKey) {
        mContext = context;
        mDataset = myDataset;
        this.typeName = typeName;
        this.typeKey = typeKey;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTVTypeSelect;
        private RadioButton mRBSelect;
        /**
         * Initialised after super(v), so itemView is already set. The radio handler casts this
         * context to Activity, so the list must be inflated from an Activity context.
         */
        private final Context context = itemView.getContext();

        public ViewHolder(View v) {
            super(v);
            mTVTypeSelect = (TextView) v.findViewById(R.id.tvTypeSelect);
            mRBSelect = (RadioButton) v.findViewById(R.id.rbSelect);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_type_select, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // This local shadows the typeName field, which is why the result code reaches the field
        // through TypeAdapter.this.
        final String typeName = mDataset.get(position).value.toString();
        // Row listeners are attached only if a listener was set before binding.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than using the bound position, which
                    // may be out of date.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                    // Hands on to the radio's handler, so tapping anywhere on the row selects the
                    // entry and finishes the Activity.
                    holder.mRBSelect.performClick();
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

        holder.mTVTypeSelect.setText(typeName);
        if (typeName.equalsIgnoreCase(mContext.getResources().getString(R.string.fate_msg_custom))) {
            holder.mTVTypeSelect.setTextColor(Color.RED);
        } else {
            holder.mTVTypeSelect.setTextColor(mContext.getResources().getColor(R.color.white_color));
        }
        // Comparing lowercased strings makes a key such as "Other" match a typeKey of "other".
        holder.mRBSelect.setChecked(mDataset.get(position).key.toString().toLowerCase().equals(typeKey.toLowerCase()));
        holder.mRBSelect.setTag(position);
        holder.mRBSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = (Integer) view.getTag();
                notifyDataSetChanged();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("typeName", TypeAdapter.this.typeName);
                // An entry with an empty key returns an empty typeVal even though it has display
                // text.
                resultIntent.putExtra("typeVal", (mDataset.get(position).key.toString().isEmpty() ? "" : mDataset.get(position).value.toString()));
                resultIntent.putExtra("typeKey", mDataset.get(position).key.toString());
                ((Activity) holder.context).setResult(Activity.RESULT_OK, resultIntent);
                ((Activity) holder.context).finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

}
