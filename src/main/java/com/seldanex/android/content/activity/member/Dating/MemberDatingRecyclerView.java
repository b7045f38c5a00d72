/*
 * A vertical list of dating events that sets up its own spacing and layout manager in every
 * constructor. Callers fill datingDatas, onItemClickListener and placeholderImage, then call
 * reloadData, which passes them to a lazily built DatingListAdapter, optionally with a loading
 * marker row appended.
 */
package com.seldanex.android.content.activity.member.Dating;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.DatingEvent;

import java.util.ArrayList;

public class MemberDatingRecyclerView extends RecyclerView {

    public boolean isRegistration = false;
    public DatingListAdapter datingListAdapter;
    public int placeholderImage;
    public ArrayList<DatingEvent> datingDatas;
    public OnItemClickListener onItemClickListener;
    public LinearLayoutManager linearLayoutManager;

    public MemberDatingRecyclerView(Context context) {
        super(context);
        init();
    }

    public MemberDatingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MemberDatingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //4dp, derived from the 10dp dimension
        final float dp_4 = getContext().getResources().getDimension(R.dimen.Value_10dp) / 10 * 4;

        //Views
        this.setHasFixedSize(true);
        this.setNestedScrollingEnabled(false);

        //Item Offset
        this.addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets dp_4 on all four sides, so neighbouring items sit twice that
                // apart.
                outRect.left = (int) dp_4;
                outRect.right = (int) dp_4;
                outRect.top = (int) dp_4;
                outRect.bottom = (int) dp_4;
            }
        });

        //Padding for RecyclerView
        int padding = (int) dp_4 * 3;
        // The cast binds before * 3: if Value_10dp is 26.25px, dp_4 is 10.5, item offsets are 10
        // and padding is 30, not 31.
        this.setPadding(padding, 0, padding, 0);

        //Vertical list
        linearLayoutManager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
        setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //RecyclerView Value
    public void reloadData(boolean showLoading) {
        // The adapter is built once and reused; the listener is forwarded on each call so one set
        // after the first load still applies.
        if (datingListAdapter == null)
            datingListAdapter = new DatingListAdapter();

        datingListAdapter.setOnItemClickListener(onItemClickListener);

        if (showLoading) {
            // Copies so the marker goes only into the adapter's list, after all events and just
            // above the footer; datingDatas must be non-null in both branches.
            ArrayList<DatingEvent> dataListTemp = new ArrayList<>();
            dataListTemp.addAll(datingDatas);
            DatingEvent data = new DatingEvent();
            data.eventIcon = "showLoadingImage";
            dataListTemp.add(data);
            datingListAdapter.datingDatas = dataListTemp;
        } else {
            // Shares the same list instance, so the adapter sees later edits to datingDatas once
            // notified.
            datingListAdapter.datingDatas = datingDatas;
        }

        datingListAdapter.placeholderImage = placeholderImage;
        datingListAdapter.notifyDataSetChanged();
        setAdapter(datingListAdapter);
    }

    //Click Event
    public interface OnItemClickListener {
        void onItemDatingJoinClicked(View view, DatingEvent data);
    }

}
