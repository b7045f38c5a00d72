/*
 * Shows one page of payment plans as a vertical list and hands the plan data and display settings
 * to a PaymentPlanAdapter. newInstance packs every setting into the argument Bundle. onCreateView
 * reads them back, finds the RecyclerView and calls initItem, which marks the preselected plan and
 * builds the adapter. A tap goes from the adapter's click callback to selectPlan and then to the
 * host through the public delegate field. The fragment and its adapter hold the same payments
 * list, so selection flags set by either one are seen by both.
 */
package com.seldanex.android.content.activity.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.Payment;

import java.util.ArrayList;

public class PaymentPagerFragment extends Fragment {

    private Context mContext;
    private RecyclerView recyclerView;
    /**
     * Set by the host to learn which row was tapped. When it is null, a tap still moves the
     * highlight, but nobody is told.
     */
    public Delegate delegate;
    private ArrayList<Payment> payments = new ArrayList<>();
    private PaymentPlanAdapter mAdapter;
    private boolean hasResumePurchase;
    public boolean showExclusiveFunctionTag;
    private int bestPricePlanNum = 0;
    private int popularPlanNum = 0;
    private String currency = "$";
    private String discountImage;
    private String tipsIcon = "";
    private boolean isAvgPrice = false;
    /**
     * Row index of the plan highlighted at start; setDefaultPaymentPlan uses it again.
     */
    private int selectedPlan;

    public PaymentPagerFragment() {
    }

    public interface Delegate {
        void onPlanSelected(int planId);
    }

    public static PaymentPagerFragment newInstance(int fragmentIndex, ArrayList<Payment> payments,
                                                   boolean hasResumePurchase, boolean showExclusiveFunctionTag,
                                                   int bestPricePlanNum, int popularPlanNum, String currency,
                                                   String discountImage, String tipsIcon, boolean isAvgPrice, int selectedPlan) {
        // Settings travel in the argument Bundle rather than in fields. onCreateView reads each
        // key back under the same name, so the two key lists must stay in step.
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putInt("fragmentIndex", fragmentIndex);
        fragmentArgs.putParcelableArrayList("payments", payments);
        fragmentArgs.putBoolean("hasResumePurchase", hasResumePurchase);

        fragmentArgs.putBoolean("showExclusiveFunctionTag", showExclusiveFunctionTag);
        fragmentArgs.putInt("bestPricePlanNum", bestPricePlanNum);
        fragmentArgs.putInt("popularPlanNum", popularPlanNum);
        fragmentArgs.putString("currency", currency);
        fragmentArgs.putString("discountImage", discountImage);
        fragmentArgs.putString("tipsIcon", tipsIcon);
        fragmentArgs.putBoolean("isAvgPrice", isAvgPrice);

        fragmentArgs.putInt("selectedPlan", selectedPlan);
        PaymentPagerFragment fragment = new PaymentPagerFragment();
        fragment.setArguments(fragmentArgs);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_item_payment, container, false);

        // Argument
        if (getArguments() != null) {

            // The second argument of each getter is the fallback when the key holds nothing. For
            // currency that fallback is an empty string, not the dollar sign the field starts
            // with.
            payments = getArguments().getParcelableArrayList("payments");
            hasResumePurchase = getArguments().getBoolean("hasResumePurchase", false);
            showExclusiveFunctionTag = getArguments().getBoolean("showExclusiveFunctionTag", false);
            bestPricePlanNum = getArguments().getInt("bestPricePlanNum", 0);
            popularPlanNum = getArguments().getInt("popularPlanNum", 0);
            currency = getArguments().getString("currency", "");
            discountImage = getArguments().getString("discountImage", "");
            tipsIcon = getArguments().getString("tipsIcon", "");
            isAvgPrice = getArguments().getBoolean("isAvgPrice", false);

            selectedPlan = getArguments().getInt("selectedPlan", 0);
        }

        mContext = getContext();
        findViewById(view);

        // initItem needs recyclerView from findViewById and the values read above, so it must run
        // after both.
        initItem();

        return view;
    }

    private void findViewById(View rootView) {
        recyclerView = rootView.findViewById(R.id.payment_plan_recycler_view);
    }

    public void initItem() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // The list gets an 8sdp bottom padding only when there is no resume-purchase option;
        // otherwise it has none.
        int paddingBottom = hasResumePurchase ? 0 : (int) getResources().getDimension(R.dimen._8sdp);
        recyclerView.setPadding(0, 0, 0, paddingBottom);

        // set selected
        if (selectedPlan < payments.size()) {
            // The flag is set on the shared Payment object before the adapter exists, so the first
            // bind already draws this row as selected. An index at or past the list size, such as
            // 3 in a three-plan list, leaves every row unselected.
            payments.get(selectedPlan).setSelected(true);
        }

        mAdapter = new PaymentPlanAdapter(mContext, payments);
        mAdapter.showExclusiveFunctionTag = showExclusiveFunctionTag;
        mAdapter.bestPricePlanNum = bestPricePlanNum;
        mAdapter.popularPlanNum = popularPlanNum;
        mAdapter.currency = currency;
        mAdapter.discountImage = discountImage;
        mAdapter.tipsIcon = tipsIcon;
        mAdapter.isAvgPrice = isAvgPrice;
        mAdapter.setDelegateListener(new PaymentPlanAdapter.Delegate() {
            @Override
            public void onItemClick(View view, int position, PaymentPlanAdapter.ViewHolder viewHolder) {
                // selectPlan clears every other row's flag and redraws the list. Then the host
                // receives the row index as the plan id.
                mAdapter.selectPlan(position);
                if (delegate != null) {
                    delegate.onPlanSelected(position);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Puts the highlight back on the starting plan. It does nothing until onCreateView has built
     * the adapter.
     */
    public void setDefaultPaymentPlan() {
        if (mAdapter != null) {
            mAdapter.selectPlan(selectedPlan);
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws every row, and does nothing before the adapter exists.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
