/*
 * Binds PaymentMethod items to item_payment_method rows in a RecyclerView and reports row taps
 * through a Delegate. The list given to the constructor is kept by reference, so the caller's
 * changes show after notifyDataSetChanged. Each row shows the name in white plus the promo
 * sentence and extra period, hiding the latter two when empty, and every row gets the same
 * selected background.
 */
package com.seldanex.android.content.activity.payment;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.PaymentMethod;

import java.util.ArrayList;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder>  {
    private Context mContext;
    public ArrayList<PaymentMethod> mDataset = new ArrayList<PaymentMethod>();
    private Delegate mDelegate;

    public PaymentMethodAdapter(Context context, ArrayList<PaymentMethod> mPaymentMethodArr){
        mContext = context;
        mDataset = mPaymentMethodArr;
    }

    /**
     * Must be set before rows are bound; a row bound while the delegate is null gets no click
     * listener.
     */
    public void setDelegateListener(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * The container and three text views are looked up once at creation, so binding does not
     * search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private final Context context;
        private LinearLayout paymentMethodContainer;
        private TextView tvName,tvPromoSentence,tvPaymentExtraPeriod;

        public ViewHolder(View v) {
            super(v);
            context = itemView.getContext();

            paymentMethodContainer = v.findViewById(R.id.paymentMethodContainer);

            tvName = v.findViewById(R.id.tvPaymentMethod);
            tvPromoSentence = v.findViewById(R.id.tvPromoSentence);

            tvPaymentExtraPeriod = v.findViewById(R.id.tvPaymentExtraPeriod);
        }
    }

    @Override
    public PaymentMethodAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_method, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final PaymentMethodAdapter.ViewHolder holder, final int position) {
        PaymentMethod paymentMethod = mDataset.get(position);

        // setBackground exists from API 16; older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.paymentMethodContainer.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_payment_plan_selected));
        }
        else {
            holder.paymentMethodContainer.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.bg_payment_plan_selected));
        }


        holder.tvName.setTextColor(ContextCompat.getColor(mContext,R.color.white_color));
        holder.tvName.setText(paymentMethod.name);

        // promoTextColor is passed straight to setTextColor as a color int.
        holder.tvPromoSentence.setTextColor(paymentMethod.promoTextColor);
        holder.tvPromoSentence.setText(paymentMethod.promoSentence);
        // Visibility is set in both branches because a recycled row keeps the state from its
        // previous item.
        if(paymentMethod.promoSentence == null || paymentMethod.promoSentence.length() == 0){
            holder.tvPromoSentence.setVisibility(View.GONE);
        }else{
            holder.tvPromoSentence.setVisibility(View.VISIBLE);
        }

        if(paymentMethod.extraPeriod != null && !paymentMethod.extraPeriod.isEmpty()){
            holder.tvPaymentExtraPeriod.setText(paymentMethod.extraPeriod);
            holder.tvPaymentExtraPeriod.setVisibility(View.VISIBLE);
        }else{
            holder.tvPaymentExtraPeriod.setVisibility(View.GONE);
        }

        if(mDelegate !=null){
            holder.paymentMethodContainer.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reports the position captured when the row was bound, along with the holder.
                    mDelegate.onItemClick(v,position,holder);
                }
            });
        }

    }

    @Override
    public int getItemCount()
    {
        return mDataset.size();
    }

    /**
     * Callback for row taps, giving the tapped view, bound position and holder.
     */
    public interface Delegate {
        void onItemClick(View view, int position, PaymentMethodAdapter.ViewHolder holder);
    }

}
