/*
 * Binds a list of Payment plans to card rows, drawing each card's promo label, selected styling,
 * price lines, daily quota and feature list. The caller constructs it with the list and then sets
 * the public display fields before attaching it, because every bind reads them. Selection is
 * stored in the Payment objects themselves. selectPlan clears every flag, sets one and redraws all
 * rows, and each bind reads the flag back to choose colours. Row taps go out through the Delegate
 * together with the row position.
 */
package com.seldanex.android.content.activity.payment;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.Payment;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class PaymentPlanAdapter extends RecyclerView.Adapter<PaymentPlanAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so the flags that selectPlan changes also show up in the
     * caller's list.
     */
    public ArrayList<Payment> mDataset;

    private Delegate mDelegate;
    public boolean showExclusiveFunctionTag;
    /**
     * Row positions that get the best-price and popular labels. If both stay at 0, row 0 shows the
     * popular label, because that check is made first.
     */
    public int bestPricePlanNum = 0;
    public int popularPlanNum = 0;
    public String currency = "$";
    public String discountImage;
    public String tipsIcon = "";
    /**
     * When true, the large price line shows the prefixed monthly average and the total sits below
     * it. When false, the total takes the large line and nothing sits below.
     */
    public boolean isAvgPrice = false;

    public interface Delegate {
        void onItemClick(View view, int position, ViewHolder cell);
    }

    public void setDelegateListener(Delegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * An inner class, so setPaymentPlan can read the adapter's mContext, isAvgPrice and
     * showExclusiveFunctionTag.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // promo normal = 0;
        // promo poppular = 1;
        // promo best price = 2;
        final static int Plan_Promo_Normal = 0;
        final static int Plan_Promo_Poppular = 1;
        final static int Plan_Promo_BestPrice = 2;
        private CardView cvPromoSentence;
        private TextView tvPromoSentence;
        private TextView tvTitle;
        private LinearLayout exclusiveFunctionView;
        private TextView tvFunctionTitle;
        private TextView tvFunctionDesc;
        private TextView tvPricePerMonth;
        private TextView tvPriceTotal;
        private RelativeLayout paymentPlanCardView;
        private RelativeLayout cellContainer;
        private LinearLayout rightView;
        private MaterialCardView mcvBg;
        private View viewSelectedBg;
        private TextView tvFunctionQuota;
        private LinearLayout llDailyQuota;

        public ViewHolder(View view) {
            super(view);
            cvPromoSentence = view.findViewById(R.id.cvPromoSentence);
            tvPromoSentence = view.findViewById(R.id.tvPromoSentence);
            tvTitle = view.findViewById(R.id.tvTitle);
            exclusiveFunctionView = view.findViewById(R.id.exclusiveFunctionView);
            tvFunctionTitle = view.findViewById(R.id.tvFunctionTitle);
            tvFunctionDesc = view.findViewById(R.id.tvFunctionDesc);
            tvPricePerMonth = view.findViewById(R.id.tvPricePerMonth);
            tvPriceTotal = itemView.findViewById(R.id.tvPriceTotal);
            paymentPlanCardView = view.findViewById(R.id.paymentPlanCardView);
            cellContainer = view.findViewById(R.id.cellContainer);
            rightView = view.findViewById(R.id.rightView);
            mcvBg = view.findViewById(R.id.mcvBg);
            viewSelectedBg = view.findViewById(R.id.viewSelectedBg);
            tvFunctionQuota = view.findViewById(R.id.tvFunctionQuota);
            llDailyQuota = view.findViewById(R.id.llDailyQuota);
        }

        /**
         * promo is one of the three Plan_Promo constants; any other value counts as normal and
         * shows no label.
         */
        void setPaymentPlan(Context context, Payment payment, int promo) {
            if (promo == Plan_Promo_Poppular) {
                tvPromoSentence.setText(context.getResources().getString(R.string.payment_popular_plan));
            } else if (promo == Plan_Promo_BestPrice) {
                tvPromoSentence.setText(context.getResources().getString(R.string.payment_best_price_msg));

            } else {
                tvPromoSentence.setText("");
            }

            // Daily quota
            if (!TextUtils.isEmpty(payment.mDailyChatQuotaTitle)) {
                tvFunctionQuota.setText(payment.mDailyChatQuotaTitle);
                llDailyQuota.setVisibility(View.VISIBLE);
            } else {
                llDailyQuota.setVisibility(View.GONE);
            }

            // INVISIBLE instead of GONE keeps the label's space, so the card layout does not shift
            // between labelled and plain cards.
            cvPromoSentence.setVisibility(tvPromoSentence.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);

            // Cell background
            if (payment.isSelected()) {
                mcvBg.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                mcvBg.setStrokeWidth((int) mContext.getResources().getDimension(R.dimen._2sdp));
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.vip_plan_selected_color));
                tvFunctionDesc.setTextColor(ContextCompat.getColor(context, R.color.vip_plan_selected_color));
                tvPriceTotal.setTextColor(ContextCompat.getColor(context, R.color.vip_plan_selected_color));
                viewSelectedBg.setVisibility(View.VISIBLE);
            } else {
                mcvBg.setCardBackgroundColor(mContext.getResources().getColor(R.color.bg_payment_vip_unselected));
                mcvBg.setStrokeWidth(0);
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.vip_plan_unselected_color));
                tvFunctionDesc.setTextColor(ContextCompat.getColor(context, R.color.vip_plan_unselected_color));
                tvPriceTotal.setTextColor(ContextCompat.getColor(context, R.color.vip_plan_unselected_color));
                viewSelectedBg.setVisibility(View.GONE);
            }

            // mPeriod must be non-null, because it is formatted here and compared just below.
            tvTitle.setText(context.getResources().getString(R.string.payment_plan_month, payment.mPeriod));

            String pricePerMonthPrefix = context.getResources().getString(R.string.payment_avg_text);
            String pricePerMonth = pricePerMonthPrefix + payment.mMainPriceFinal;
            String priceTotal = payment.mSubPriceFinal;

            // Trace with prefix P, main price $4.99 and sub price $59.88. A 12-month plan with
            // isAvgPrice shows P$4.99 large and $59.88 below it; without isAvgPrice it shows
            // $59.88 large and nothing below. A 1-month plan never shows the lower line, and it
            // shows P$4.99 only when isAvgPrice is set.
            if (payment.mPeriod.equalsIgnoreCase("1")) {
                // 1 month
                if (!isAvgPrice) {
                    pricePerMonth = priceTotal;
                }
                priceTotal = "";
            } else {
                // more than 1 month
                if (!isAvgPrice) {
                    pricePerMonth = priceTotal;
                    priceTotal = "";
                }
            }

            if (TextUtils.isEmpty(pricePerMonth)) {
                tvPricePerMonth.setVisibility(View.GONE);
            } else {
                tvPricePerMonth.setVisibility(View.VISIBLE);
                SpannableString span = new SpannableString(pricePerMonth);
                // A two-line price shrinks its first line to 70%. A text whose only newline is at
                // the end splits into one part and is left unscaled.
                if (pricePerMonth.contains("\n")) {
                    String[] spanString = pricePerMonth.split("\n");
                    if (spanString.length > 1) {
                        span.setSpan(new RelativeSizeSpan(0.7f), 0, spanString[0].length(), 0);
                    }
                } else {
                    // Otherwise the first characters, as many as the prefix has, are drawn at half
                    // size for average prices; at 1f the span changes nothing. Math.min keeps the
                    // span's end inside the text when the text is shorter than the prefix.
                    span.setSpan(new RelativeSizeSpan(isAvgPrice ? 0.5f : 1f), 0, Math.min(pricePerMonthPrefix.length(), pricePerMonth.length()), 0);
                }
                tvPricePerMonth.setText(span);

            }

            tvPriceTotal.setText(priceTotal);

            // The feature list is shown only when the tag is enabled and the plan has entries.
            // Blank entries are dropped, and if none remain the whole block is hidden.
            if (payment.mExclusiveFunction != null && payment.mExclusiveFunction.length() > 0 && showExclusiveFunctionTag) {
                ArrayList<String> functions = new ArrayList<>();
                // Collect the non-empty exclusive function entries.
                for (int i = 0; i < payment.mExclusiveFunction.length(); ++i) {
                    String content = payment.mExclusiveFunction.optString(i, "");
                    if (content != null && !content.isEmpty()) {
                        functions.add(content);
                    }
                }

                if (functions.size() > 0) {
                    tvFunctionDesc.setText(TextUtils.join("\n", functions.toArray()));
                    exclusiveFunctionView.setVisibility(View.VISIBLE);
                    tvFunctionDesc.setVisibility(View.VISIBLE);
                    tvFunctionTitle.setVisibility(View.VISIBLE);
                } else {
                    exclusiveFunctionView.setVisibility(View.GONE);
                    tvFunctionDesc.setVisibility(View.GONE);
                }
            } else {
                // With no feature list, the block stays visible only to hold the daily quota row,
                // and its title is hidden.
                tvFunctionDesc.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(payment.mDailyChatQuotaTitle)) {
                    exclusiveFunctionView.setVisibility(View.VISIBLE);
                    tvFunctionTitle.setVisibility(View.GONE);
                } else {
                    exclusiveFunctionView.setVisibility(View.GONE);
                }
            }
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            paymentPlanCardView.setOnClickListener(onClickListener);
        }
    }

    public PaymentPlanAdapter(Context context, ArrayList<Payment> items) {
        mContext = context;
        mDataset = items;
    }

    @Override
    public PaymentPlanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View cellView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_plan_2, parent, false);
        return new PaymentPlanAdapter.ViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(final PaymentPlanAdapter.ViewHolder holder, final int position) {
        final Payment payment = mDataset.get(position);
        if (payment != null) {
            // popularPlanNum is checked first, so a row that matches both numbers shows the
            // popular label.
            int paymentPlanPromo = ViewHolder.Plan_Promo_Normal;
            if (position == popularPlanNum) {
                paymentPlanPromo = ViewHolder.Plan_Promo_Poppular;
            } else if (position == bestPricePlanNum) {
                paymentPlanPromo = ViewHolder.Plan_Promo_BestPrice;
            }
            holder.setPaymentPlan(mContext, payment, paymentPlanPromo);
            // The listener captures the position of this bind. Each bind sets a fresh listener, so
            // a recycled card reports the row it now shows.
            holder.setOnClickListener(view -> {
                if (mDelegate != null) {
                    mDelegate.onItemClick(view, position, holder);
                }
            });
        }
    }

    /**
     * position must be a valid row. An out-of-range value throws, and by then every flag has
     * already been cleared.
     */
    public void selectPlan(int position) {
        for (Payment payment : mDataset) {
            payment.setSelected(false);
        }
        mDataset.get(position).setSelected(true);
        // Redraws all rows, because both the newly selected card and the previously selected one
        // change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    private int getDimension(int id) {
        return (int) mContext.getResources().getDimension(id);
    }

}
