/*
 * Shows a list of drawer items as a single-column vertical grid and rebinds it on demand. Every
 * constructor runs the same setup, which installs the layout manager. Callers then hand over items
 * with setDrawerItems, assign onItemClickListener and call reloadData. reloadData pushes both into
 * one reused MenuAdapter and refreshes it.
 */
package com.seldanex.android.content.activity.bottomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.content.module.DrawerItem;

import java.util.ArrayList;

public class LeftMenuRecyclerView extends RecyclerView {

    /*---------------------------------------------------
                 Define variables
    ---------------------------------------------------*/
    /*layoutManager*/
    public GridLayoutManager gridLayoutManager;
    public String title;
    public ArrayList<DrawerItem> drawerItems;
    public MenuAdapter menuAdapter;
    public OnItemClickListener onItemClickListener;

    /*---------------------------------------------------
                 Constructor
    ---------------------------------------------------*/

    public LeftMenuRecyclerView(Context context) {
        super(context);
        init();
    }


    public LeftMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LeftMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /******************************************************
     *				init
     ******************************************************/
    private void init() {
        // Nested scrolling is off, so this list does not pass its scroll events on to a
        // nested-scrolling parent.
        this.setNestedScrollingEnabled(false);
        //----------------------------------
        //	layoutmanager
        //----------------------------------
        this.gridLayoutManager = new GridLayoutManager(this.getContext(), 1);
        this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        this.setLayoutManager(this.gridLayoutManager);
    }


    /**
     * Only stores the list; nothing on screen changes until reloadData runs.
     */
    public void setDrawerItems(ArrayList<DrawerItem> drawerItems) {
        this.drawerItems = drawerItems;
    }

    /**
     * The adapter is built once and then reused, so repeated calls only swap in the current
     * listener and items before notifying. A listener or list changed after this call takes effect
     * on the next reload.
     */
    public void reloadData() {

        if (this.menuAdapter == null) {
            this.menuAdapter = new MenuAdapter();
        }
        this.menuAdapter.setOnItemClickListener(this.onItemClickListener);
        menuAdapter.drawerItems = this.drawerItems;
        this.menuAdapter.notifyDataSetChanged();

        this.setAdapter(this.menuAdapter);
    }

    public interface OnItemClickListener {
        void onItemInfoClicked(View view, DrawerItem drawerItem);
    }
}
