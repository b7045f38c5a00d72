/*
 * Binds a list of Payment plans to selectable cards in a RecyclerView. For each row,
 * onBindViewHolder passes one Payment to the ViewHolder, which fills in the price text, applies
 * the selected or unselected colours and shows a promo label when the row is at popularPlanNum or
 * bestPricePlanNum. Clicks go to the Delegate. selectPlan clears every item's selected flag, sets
 * one and redraws all rows, so the selection is kept in the Payment objects rather than in the
 * views.
 */
package com.seldanex.android.content.activity.payment.PaymentCoins;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.Payment;

import java.util.ArrayList;

public class PaymentCoinsAdapter extends RecyclerView.Adapter<PaymentCoinsAdapter.ViewHolder> {
    /**
     * The constructor stores the caller's list reference, so changes the caller makes to it show
     * up the next time the adapter is notified.
     */
    public ArrayList<Payment> mDataset;
    private Context mContext;
    public String discountImage;
    private Delegate mDelegate;

    /**
     * These are row positions, not ids, and both default to 0. Popular is checked first, so while
     * both stay at 0, position 0 shows only the popular label and the best-price label appears
     * nowhere.
     */
    public int bestPricePlanNum = 0;
    public int popularPlanNum = 0;
    public String currency = "$";

    /**
     * onBindViewHolder attaches a click listener only when a delegate is set. Rows bound before
     * this call stay unclickable until they are bound again.
     */
    public void setDelegateListener(Delegate delegateListener){
        this.mDelegate = delegateListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initialisers run after super(v), so itemView is already set when this context is
         * read.
         */
        private final Context context = this.itemView.getContext();

        private TextView tvTotalCoins, tvTotalCoinsX, tvCoinsAmount, tvCoinsSubAmount, tvPromoSentence;
        private LinearLayout paymentCoinsContainer, paymentCoinsSubContainer;

        public ViewHolder(View v){
            super(v);

            paymentCoinsContainer = v.findViewById(R.id.paymentCoinsContainer);
            paymentCoinsSubContainer = v.findViewById(R.id.paymentCoinsSubContainer);

            tvTotalCoins = v.findViewById(R.id.tvTotalCoins);
            tvTotalCoinsX = v.findViewById(R.id.tvTotalCoinsX);

            tvCoinsSubAmount = v.findViewById(R.id.tvCoinsSubAmount);
            tvCoinsAmount = v.findViewById(R.id.tvCoinsAmount);
            tvPromoSentence = v.findViewById(R.id.tvPromoSentence);
        }

        /**
         * SRC_ATOP tints the existing background drawables, keeping their shape and replacing
         * their colour. In the unselected state the text takes the sub-background colour.
         */
        public void setSelected(boolean selected){

            int bgColor, subBgColor, textColor_1, textColor_2;

            // Set select background
            if(selected){
                bgColor = ContextCompat.getColor(context, R.color.bg_payment_coins_selected);
                subBgColor = ContextCompat.getColor(context, R.color.bg_sub_payment_coins_selected);
                textColor_1 = ContextCompat.getColor(context, R.color.white_color);
                textColor_2 = ContextCompat.getColor(context, R.color.white_color);
            }
            else{
                bgColor = ContextCompat.getColor(context, R.color.bg_payment_coins);
                subBgColor = ContextCompat.getColor(context, R.color.bg_sub_payment_coins);
                textColor_1 = ContextCompat.getColor(context, R.color.bg_sub_payment_coins);
                textColor_2 = ContextCompat.getColor(context, R.color.bg_sub_payment_coins);
            }

            paymentCoinsContainer.getBackground().setColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP);
            paymentCoinsSubContainer.getBackground().setColorFilter(subBgColor, PorterDuff.Mode.SRC_ATOP);

            tvTotalCoins.setTextColor(textColor_1);
            tvTotalCoinsX.setTextColor(textColor_1);

            tvCoinsAmount.setTextColor(textColor_2);
        }

        /**
         * The main price is split on "/" and only the first two parts are used. For example,
         * "$9.99/week" shows "$9.99" at full size followed by "/week" at half size, while "a/b/c"
         * shows "a" and "/b".
         */
        void setPaymentCoins(Payment paymentCoins) {

            tvTotalCoins.setText(paymentCoins.mPoint);

            String[] prices = paymentCoins.mMainPrice.split("/");

            Spannable spanRegularDay = new SpannableString(prices[0]);
            spanRegularDay.setSpan(new RelativeSizeSpan(1f), 0, spanRegularDay.length(), 0);
            tvCoinsSubAmount.setText(spanRegularDay);

            if(prices.length > 1){
                Spannable spanWorthDay = new SpannableString("/" + prices[1]);
                spanWorthDay.setSpan(new RelativeSizeSpan(.5f), 0, spanWorthDay.length(), 0);
                tvCoinsSubAmount.append(spanWorthDay);
            }

            // The amount line is the localised label, a space, then mSubPrice.
            tvCoinsAmount.setText(context.getResources().getString(R.string.side_menu_coins_purchase_amount));
            tvCoinsAmount.append(" " + paymentCoins.mSubPrice);

        }

        /**
         * Null or empty text hides the label. Otherwise the background is applied before the label
         * is made visible. setBackground exists only from API 16, which is why older devices use
         * setBackgroundDrawable.
         */
        void setPromoSentence(String promoText, Drawable promoBg) {
            if (promoText != null && promoText.length() > 0) {
                tvPromoSentence.setText(promoText);

                if (Build.VERSION.SDK_INT >= 16) {
                    tvPromoSentence.setBackground(promoBg);
                } else {
                    tvPromoSentence.setBackgroundDrawable(promoBg);
                }

                tvPromoSentence.setVisibility(View.VISIBLE);
            }
            else{
                tvPromoSentence.setVisibility(View.GONE);
            }

        }

    }

    public PaymentCoinsAdapter(Context context, ArrayList<Payment> myDataset){
        mContext = context;
        mDataset = myDataset;
    }

    @Override
    public PaymentCoinsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_coins, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Null entries are skipped entirely, so nothing is bound for them.
        final Payment paymentCoins = mDataset.get(position);
        if(paymentCoins != null) {
            holder.setPaymentCoins(paymentCoins);

            holder.setSelected(paymentCoins.isSelected());

            if (position == popularPlanNum) {
                holder.setPromoSentence(mContext.getResources().getString(R.string.payment_popular_plan), ContextCompat.getDrawable(mContext, R.drawable.bg_popular_label));
            }
            else if(position == bestPricePlanNum){
                holder.setPromoSentence(mContext.getResources().getString(R.string.payment_best_price_msg), ContextCompat.getDrawable(mContext, R.drawable.bg_best_price_label));
            }
            else {
                // An empty string takes the hide branch, so the null drawable is never passed to a
                // background setter.
                holder.setPromoSentence("", null);
            }

            if(mDelegate != null) {
                // The lambda captures the position at bind time. This stays correct because
                // selectPlan rebinds every row through notifyDataSetChanged.
                holder.itemView.setOnClickListener( view -> {
                    mDelegate.onItemClick(view, position, holder);
                });
            }
        }
    }

    // Switch select of item
    public void selectPlan(int position){
        for(Payment item : mDataset){
            item.setSelected(false);
        }

        mDataset.get(position).setSelected(true);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() { return mDataset.size(); }

    public static int sAnimationInterval = 250;

    /**
     * Receives the tapped item view, its bound position and its holder, so the listener can call
     * selectPlan or change the holder directly.
     */
    public interface Delegate{
        public void onItemClick(View view, int position, PaymentCoinsAdapter.ViewHolder holder);
    }

}
