package com.seldanex.android.content.activity.payment.PaymentFeature;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.seldanex.android.content.ViewModule.PaymentFeature;

import java.util.ArrayList;

/**
 * One PaymentFeatureFragment page per feature. The list is the caller's own, refilled in place;
 * notifyDataSetChanged then rebuilds every page.
 */
public class PaymentFeatureAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<PaymentFeature> mPaymentFeatures;

    public PaymentFeatureAdapter(FragmentManager fm, ArrayList<PaymentFeature> paymentFeatures) {
        // Only the page on screen is resumed, and the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mPaymentFeatures = paymentFeatures;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return PaymentFeatureFragment.newInstance(mPaymentFeatures.get(position));
    }

    @Override
    public int getCount() {
        return mPaymentFeatures.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
