/*
 * Binds Payment plans to grid cells. Each cell shows a tick for the selected plan, a month count,
 * a main price with its amount enlarged, a sub price and a promo label. Selection is stored in
 * each Payment's flag. selectPlan clears every flag, marks one and redraws every cell, and each
 * bind picks the tick icon from that flag. The caller sets bestPricePlanNum, popularPlanNum and
 * currency, and every bind reads them. Cell taps reach the Delegate only if it was set before the
 * cell was bound.
 */
package com.seldanex.android.content.activity.payment;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.Payment;

import java.util.ArrayList;

public class PaymentPlanGridAdapter extends RecyclerView.Adapter<PaymentPlanGridAdapter.ViewHolder> {

    private Context mContext;
    public ArrayList<Payment> mDataset = new ArrayList<>();

    public static int sAnimationInterval = 250;

    private Delegate mDelegate;

    public int bestPricePlanNum = 0;
    public int popularPlanNum = 0;
    public String currency = "$";
    public String discountImage;

    public interface Delegate {
        void onItemClick(View view, int position, ViewHolder cell);
    }

    public void setDelegateListener(Delegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * A static class, so it cannot read the adapter's fields; it keeps the context of the view it
     * was built from.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private LinearLayout paymentPlanContainer;
        private TextView tvMainPrice;
        private TextView tvPromoSentence;
        private TextView tvNumMonth;
        private TextView tvSubAmount;
        private TextView tvExtraPeriod;
        private ImageView ivTick;

        public ViewHolder(View view) {
            super(view);

            context = view.getContext();

            paymentPlanContainer = view.findViewById(R.id.paymentPlanContainer);
            tvMainPrice = view.findViewById(R.id.tvMainPrice);
            tvPromoSentence = view.findViewById(R.id.tvPromoSentence);
            tvNumMonth = view.findViewById(R.id.tvNumMonth);
            tvSubAmount = view.findViewById(R.id.tvSubAmount);
            tvExtraPeriod = view.findViewById(R.id.tvExtraPeriod);
            ivTick = view.findViewById(R.id.ivTick);

        }
    }

    public PaymentPlanGridAdapter(Context context, ArrayList<Payment> items) {
        mContext = context;
        mDataset = items;
    }

    @Override
    public PaymentPlanGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View cellView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_plan_grid, parent, false);
        return new PaymentPlanGridAdapter.ViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(final PaymentPlanGridAdapter.ViewHolder holder, final int position) {
        Payment uc = mDataset.get(position);
        if (uc != null){

            if (uc.isSelected()) {
                holder.ivTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_pink));
            } else {
                holder.ivTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_grey));
            }

            if (!TextUtils.isEmpty(uc.mPeriod)) {
                holder.tvNumMonth.setVisibility(View.VISIBLE);
                holder.tvNumMonth.setText(uc.mPeriod + mContext.getResources().getString(R.string.payment_plan_month));
            } else {
                // INVISIBLE keeps the month line's space when the plan has no period.
                holder.tvNumMonth.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(uc.mMainPrice)) {
                holder.tvMainPrice.setVisibility(View.VISIBLE);
                // Trace with currency $ and price $9.99/mo: the split gives $9.99 and mo, so the
                // cell shows $ at normal size, 9.99 at 1.3x and then /mo. A price that ends in a
                // slash splits into one part and shows no period. A first part without the
                // currency shows no unit.
                if (uc.mMainPrice.contains("/")) {
                    String plurals = "/";
                    String[] mainPrices = uc.mMainPrice.split(plurals);

                    Spannable spanMainPriceUnit = new SpannableString(mainPrices[0].contains(currency) ? currency : "");
                    // replace removes every occurrence of the currency from the amount, not only
                    // the leading one.
                    Spannable spanMainPriceAmount = new SpannableString(mainPrices[0].replace(currency, ""));
                    Spannable spanMainPricePeriod = new SpannableString((mainPrices.length > 1 ? plurals + mainPrices[1] : ""));
                    spanMainPriceUnit.setSpan(new RelativeSizeSpan(1f), 0, spanMainPriceUnit.length(), 0);
                    spanMainPriceAmount.setSpan(new RelativeSizeSpan(1.3f), 0, spanMainPriceAmount.length(), 0);
                    spanMainPricePeriod.setSpan(new RelativeSizeSpan(1f), 0, spanMainPricePeriod.length(), 0);
                    holder.tvMainPrice.setText(spanMainPriceUnit);
                    holder.tvMainPrice.append(spanMainPriceAmount);
                    holder.tvMainPrice.append(spanMainPricePeriod);
                } else {
                    holder.tvMainPrice.setText(uc.mMainPrice);
                }
            } else {
                holder.tvMainPrice.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(uc.mSubPrice)) {
                holder.tvSubAmount.setVisibility(View.VISIBLE);
                if (uc.mSubPrice.contains("/")) {
                    holder.tvSubAmount.setText(uc.mSubPrice);
                } else {
                    // A sub price without a slash gets the prefix string and a space in front of
                    // it; a sub price with a slash is shown as it is.
                    holder.tvSubAmount.setText(mContext.getResources().getString(R.string.payment_plan_sub_price_prefix) + " " + uc.mSubPrice);
                }
            } else {
                holder.tvSubAmount.setVisibility(View.GONE);
            }

            // The extra-period line is hidden on every bind.
            holder.tvExtraPeriod.setVisibility(View.GONE);

            // Popular is tested first, so a row that matches both numbers gets the popular label.
            // Both numbers start at 0, which gives row 0 that label.
            if (position == popularPlanNum) {
                holder.tvPromoSentence.setVisibility(View.VISIBLE);
                holder.tvPromoSentence.setText(mContext.getResources().getString(R.string.payment_popular_plan));
                // setBackground exists from API 16 on. Older devices use setBackgroundDrawable
                // with the same drawable.
                if(Build.VERSION.SDK_INT >= 16) {
                    holder.tvPromoSentence.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_popular_label));
                } else {
                    holder.tvPromoSentence.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_popular_label));
                }
            } else if (position == bestPricePlanNum){
                holder.tvPromoSentence.setVisibility(View.VISIBLE);
                holder.tvPromoSentence.setText(mContext.getResources().getString(R.string.payment_best_price_msg));
                if(Build.VERSION.SDK_INT >= 16) {
                    holder.tvPromoSentence.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_best_price_label));
                } else {
                    holder.tvPromoSentence.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_best_price_label));
                }
            } else {
                holder.tvPromoSentence.setVisibility(View.GONE);
            }

            // The listener is attached only when a delegate exists at bind time. A delegate set
            // later works only for cells bound after it was set.
            if (mDelegate != null) {
                holder.paymentPlanContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured when this listener was made.
                        mDelegate.onItemClick(v, position, holder);
                    }
                });
            }
        }
    }

    /**
     * position must be in range; an out-of-range value throws after every flag has already been
     * cleared. All cells redraw because both the old tick and the new tick change.
     */
    public void selectPlan(int position) {
        for (Payment payment : mDataset) {
            payment.setSelected(false);
        }
        mDataset.get(position).setSelected(true);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
