/*
 * Supplies one PaymentPagerFragment per PaymentTab to a ViewPager2, giving each fragment that
 * tab's payments plus display settings fixed at construction. Each fragment's plan selection is
 * forwarded to the adapter's delegate. Created fragments are kept in a map by position so the host
 * can reset the default plan or refresh lists on all of them, and removeFragment lets it drop one
 * entry.
 */
package com.seldanex.android.content.activity.payment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.seldanex.android.content.module.PaymentTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaymentPagerAdapter extends FragmentStateAdapter {

    /**
     * Receives the plan position selected inside a page.
     */
    public interface Delegate {
        public void onPlanSelected(int position);
    }



    /**
     * Read when a page reports a selection, so it can be set or changed after fragments exist.
     */
    public Delegate delegate;

    private ArrayList<PaymentTab> paymentTabs = new ArrayList<>();
    /**
     * Filled by createFragment; an entry stays until removeFragment is called for its position.
     */
    private HashMap<Integer, PaymentPagerFragment> fragments = new HashMap<>();

    private boolean hasResumePurchase;
    public boolean showExclusiveFunctionTag;
    private int bestPricePlanNum;
    private int popularPlanNum;
    private String currency;
    private String discountImage;
    private String tipsIcon;

    private boolean isAvgPrice;

    private int selectedPlan;


    /**
     * Every setting after paymentTabs is copied into each fragment created later; none can be
     * changed afterwards on this adapter.
     */
    public PaymentPagerAdapter(FragmentActivity fragmentActivity
            , ArrayList<PaymentTab> paymentTabs
            , boolean hasResumePurchase
            , boolean showExclusiveFunctionTag
            , int bestPricePlanNum
            , int popularPlanNum
            , String currency
            , String discountImage
            , String tipsIcon
            , boolean isAvgPrice
            , int selectedPlan) {
        super(fragmentActivity);
        this.paymentTabs = paymentTabs;
        this.hasResumePurchase = hasResumePurchase;
        this.showExclusiveFunctionTag = showExclusiveFunctionTag;
        this.bestPricePlanNum = bestPricePlanNum;
        this.popularPlanNum = popularPlanNum;
        this.currency = currency;
        this.discountImage = discountImage;
        this.tipsIcon = tipsIcon;
        this.isAvgPrice = isAvgPrice;
        this.selectedPlan = selectedPlan;
    }

    @Override
    public int getItemCount() {
        return paymentTabs.size();
    }

    @Override
    public long getItemId(int position) {
        // Page ids come from each tab's hashCode, and containsItem below compares against the same
        // value so FragmentStateAdapter can tell which saved fragments still match a tab.
        return paymentTabs.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan over the tabs, comparing each hash code with the id.
        for (PaymentTab tab : paymentTabs) {
            if (tab.hashCode() == itemId)
                return true;
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Every page gets the same selectedPlan value; a page's position is its index in
        // paymentTabs.
        PaymentPagerFragment fragment = PaymentPagerFragment.newInstance(position, paymentTabs.get(position).payments, hasResumePurchase, showExclusiveFunctionTag, bestPricePlanNum, popularPlanNum, currency, discountImage, tipsIcon, isAvgPrice, selectedPlan);
        // The wrapper reads the outer delegate at call time and does nothing while it is null.
        fragment.delegate = new PaymentPagerFragment.Delegate() {
            @Override
            public void onPlanSelected(int position) {
                if(delegate != null)
                    delegate.onPlanSelected(position);
            }
        };
        // The latest fragment made for a position is kept, replacing any earlier one for that
        // position.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void onBindViewHolder(final FragmentViewHolder holder, final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        fragments.containsKey(position);
    }


    /**
     * Iterates every stored fragment, whatever its position.
     */
    public void setDefaulatPaymentPlan(){
        for(PaymentPagerFragment fragment : fragments.values()){
            fragment.setDefaultPaymentPlan();
        }
    }

    /**
     * Same iteration as the plan reset: every stored fragment is reached.
     */
    public void recycleViewNotifyDataSetChanged() {
        for (PaymentPagerFragment fragment : fragments.values()) {
            fragment.notifyDataSetChanged();
        }
    }

    public void removeFragment(int position) {
        // Only this map's entry is dropped; nothing else is called on the pager or the fragment.
        fragments.remove(position);
    }
}
