/*
 * Shows the side menu from the caller-filled drawerItems list. Each row is a text view whose
 * colour, leading icon and icon tint come from its DrawerItem, and every field is reset on bind so
 * a recycled row carries nothing over from its previous item. A tap passes the row's DrawerItem to
 * a LeftMenuRecyclerView listener.
 */
package com.seldanex.android.content.activity.bottomview;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.DrawerItem;

import java.util.ArrayList;

/**
 * Rows of the side menu (item_setting): the item's title, with its icon in front when it has one.
 * A tap reports the row's DrawerItem.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    public ArrayList<DrawerItem> drawerItems = new ArrayList<>();
    private LeftMenuRecyclerView.OnItemClickListener mOnItemClickListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        /**
         * Captured from the inflated layout before any bind changes it, so a row whose item has no
         * colour can be returned to the layout's own colours.
         */
        private final ColorStateList defaultTitleColors;

        public ViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvItemSetting);
            defaultTitleColors = tvTitle.getTextColors();
        }
    }

    public void setOnItemClickListener(LeftMenuRecyclerView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final DrawerItem drawerItem = drawerItems.get(position);

        holder.tvTitle.setText(drawerItem.title);
        // A titleColorId above 0 counts as a colour resource. Zero or a negative value falls back
        // to the saved default, which stops a recycled row from keeping the last item's colour.
        if (drawerItem.titleColorId > 0) {
            holder.tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), drawerItem.titleColorId));
        } else {
            holder.tvTitle.setTextColor(holder.defaultTitleColors);
        }

        // A drawableId of 0 means the item has no icon. The else branch clears the drawables so a
        // recycled row drops its old icon.
        if (drawerItem.drawableId != 0) {
            android.graphics.drawable.Drawable icon = ContextCompat.getDrawable(holder.itemView.getContext(), drawerItem.drawableId);
            if (icon != null && drawerItem.drawableTintColorId != 0) {
                // mutate() gives this row its own drawable state before tinting, so the tint does
                // not spread to other rows that load the same resource.
                icon = DrawableCompat.wrap(icon.mutate());
                DrawableCompat.setTint(icon, ContextCompat.getColor(holder.itemView.getContext(), drawerItem.drawableTintColorId));
            }
            // The relative setter puts the icon on the start side, which is the right-hand side in
            // right-to-left layouts.
            holder.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        } else {
            holder.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so a listener set after binding still
                // gets the tap, with the DrawerItem captured at bind.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemInfoClicked(v, drawerItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return drawerItems == null ? 0 : drawerItems.size();
    }
}
