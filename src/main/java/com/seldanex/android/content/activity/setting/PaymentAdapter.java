/*
 * Lists payment records followed by cancel-recurring notices in one RecyclerView. Positions below
 * mDataset.size() are payment rows, and the rest index into paymentCancelRecurrings, offset by
 * that size. A notice whose action is not CancelRecurring_None becomes a link, marked in its
 * message by the "<a>" token. Tapping the link either opens the notice's URL, starts a
 * cancellation through PaymentRequest while showing progressView, or opens CancelRecurringActivity
 * for a result. hasRecurring and cancelRecurringDate are public state that the caller sets and
 * that is read at tap time. The context must be an Activity, since link taps cast it to start
 * activities.
 */
package com.seldanex.android.content.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.PaymentCancelRecurring;
import com.seldanex.android.content.activity.payment.CancelRecurringActivity;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Payment;
import com.seldanex.android.request.PaymentRequest;

import java.util.ArrayList;

public class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View progressView;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Action codes compared against PaymentCancelRecurring.getAction(); any code other than None,
     * API or Web behaves like ShowDetails when tapped.
     */
    private static final int CancelRecurring_None = 0;
    private static final int CancelRecurring_ShowDetails = 1;
    private static final int CancelRecurring_API = 2;
    private static final int CancelRecurring_Web = 3;

    /**
     * Marks both ends of the link text, as in "Tap <a>here<a> now"; every occurrence is removed
     * before display.
     */
    private static final String spanCharacter = "<a>";

    /**
     * View types are chosen purely by position, not by the data; see getItemViewType.
     */
    public static final int VIEW_ITEM = 1;
    public static final int VIEW_Other = 2;

    public ArrayList<Payment> mDataset = new ArrayList<>();
    public ArrayList<PaymentCancelRecurring> paymentCancelRecurrings = new ArrayList<>();
    public boolean hasRecurring = false;
    public boolean hasiTunesRecurring = false;
    /**
     * Passed to CancelRecurringActivity along with hasRecurring; both are read when the link is
     * tapped, not when the row is bound.
     */
    public String cancelRecurringDate = "";

    private Context mContext;

    private PaymentRequest mPaymentRequest;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // Provide a reference to the views for each data item
        private final Context context = itemView.getContext();

        private TextView mTVItem;
        private TextView mTVPlatformAmount;
        private TextView mTVPaymentMethod;
        private TextView mTVSettledDate;

        public ViewHolder(View v) {
            super(v);

            mTVItem = (TextView) v.findViewById(R.id.tvPaymentItem);
            mTVPlatformAmount = (TextView) v.findViewById(R.id.tvPlatformAmount);
            mTVPaymentMethod = (TextView) v.findViewById(R.id.tvPaymentMethod);
            mTVSettledDate = (TextView) v.findViewById(R.id.tvSettledDate);


        }

    }

    public static class DetailViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initialisers run after super(v), so itemView is already set when getContext() is
         * called.
         */
        private final Context context = itemView.getContext();
        public TextView mTvOther;

        public DetailViewHolder(View v) {
            super(v);

            mTvOther = (TextView) v.findViewById(R.id.tvOther);

        }


    }


    public PaymentAdapter() {
    }

    /**
     * Stores the lists, the request and the progress view by reference. This class only ever makes
     * progressView visible; it never hides it.
     */
    public PaymentAdapter(Context context, PaymentRequest mPaymentRequest, View progressView, ArrayList<Payment> mDataset, ArrayList<PaymentCancelRecurring> paymentCancelRecurrings) {
        mContext = context;
        this.mDataset = mDataset;
        this.paymentCancelRecurrings = paymentCancelRecurrings;
        this.mPaymentRequest = mPaymentRequest;
        this.progressView = progressView;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_payment_record, parent, false);

            return new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_textview, parent, false);
            return new PaymentAdapter.DetailViewHolder(v);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 payments and 2 notices, positions 0 to 2 are VIEW_ITEM and 3 to 4
        // are VIEW_Other, matching an item count of 5.
        return position < mDataset.size() ? VIEW_ITEM : VIEW_Other;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {

            ViewHolder mHolder = (ViewHolder) holder;
            // Get element from your dataset at this position and replace the
            // contents of the view with that element

            String mItem = mDataset.get(position).mItem;
            String mInternalRefNum = mDataset.get(position).mInternalRefNum;
            String mPlatform = mDataset.get(position).mPlatform;
            String mSettledDate = mDataset.get(position).mSettledDate;
            String mCurrency = mDataset.get(position).mCurrency;
            String mAmount = mDataset.get(position).mAmount;

            mHolder.mTVItem.setText(mItem);

            mHolder.mTVPaymentMethod.setText(mPlatform);

            String text = "";
            // The currency is prefixed with no separator, so "USD" and "9.99" show as "USD9.99";
            // an invalid currency shows only the amount.
            if (GeneralHelper.isValidString(mCurrency)) {
                text = mCurrency;
            }

            mHolder.mTVPlatformAmount.setText(text + mAmount);
            mHolder.mTVSettledDate.setText(mSettledDate);


            // Stripes payment rows by position: even rows get payment_history_bg and odd rows
            // white. Notice rows are not striped.
            if (position % 2 == 0) {
                mHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.payment_history_bg));

            } else {
                mHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white_color));
            }

        } else {
            DetailViewHolder mHolder = (DetailViewHolder) holder;



            // Subtracting the payment count maps the adapter position to a notice index; for
            // example, position 4 with 3 payments reads notice 1.
            PaymentCancelRecurring recurring = paymentCancelRecurrings.get(position - mDataset.size());



            String text = recurring.getMessage();

            if(recurring.getAction() == CancelRecurring_None) {
                mHolder.mTvOther.setText( recurring.getMessage() );
            } else {

                // Worked example for "Tap <a>here<a> now": the first marker is at 4 and the last
                // at 11. The last is moved back by the marker length to 8, which accounts for the
                // first marker's removal. After removal, "Tap here now" has "here" at 4 to 8,
                // which is exactly the span range.
                int startSpan = text.indexOf(spanCharacter);
                int endSpan = text.lastIndexOf(spanCharacter);

                if(endSpan > spanCharacter.length()) endSpan = endSpan - spanCharacter.length();

                text =  text.replace(spanCharacter, "");
                SpannableString spannableString = new SpannableString(text);

                // With no marker both indexes are -1, so the text is shown plain, though the
                // movement method is still set below.
                if (startSpan >= 0 && endSpan >= 0) {
                    spannableString.setSpan(new CancelClickableSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // The action is read again at tap time from the same notice object.
                            switch( recurring.getAction() ){
                                case CancelRecurring_Web:
                                    Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse( recurring.getUrl() ));
                                    ((Activity) mContext).startActivity(mIntent);
                                    break;

                                case CancelRecurring_API:
                                    // Progress is shown before the cancel request is sent.
                                    progressView.setVisibility(View.VISIBLE);
                                    mPaymentRequest.doCancelRecurring();
                                    break;

                                case CancelRecurring_ShowDetails:
                                default:
                                    // Started for result with PaymentRecordListActivity's request
                                    // code, so the hosting activity receives the outcome.
                                    Intent mCancelRecurringActivity = new Intent(mContext, CancelRecurringActivity.class);
                                    mCancelRecurringActivity.putExtra("hasRecurring", hasRecurring);
                                    mCancelRecurringActivity.putExtra("cancelRecurringDate", cancelRecurringDate);
                                    ((Activity) mContext).startActivityForResult(mCancelRecurringActivity, PaymentRecordListActivity.RequestCode_CancelRecurring);
                                    break;
                            }
                        }
                    }), startSpan, endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                mHolder.mTvOther.setText(spannableString);
                // LinkMovementMethod is what lets taps on a ClickableSpan reach its onClick inside
                // a TextView.
                mHolder.mTvOther.setMovementMethod(LinkMovementMethod.getInstance());
            }

        }


    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Counts both lists, so the two position ranges together cover every row.
        return mDataset.size() + paymentCancelRecurrings.size();
    }



    /**
     * Wraps another ClickableSpan and forwards taps to it unchanged, while drawing the link in a
     * fixed colour with no underline instead of the default link style.
     */
    public static class CancelClickableSpan extends ClickableSpan {
        ClickableSpan clickableSpan;
        CancelClickableSpan(ClickableSpan clickableSpan){
            this.clickableSpan = clickableSpan;
        }

        @Override
        public void onClick(@NonNull View widget) {
            clickableSpan.onClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super applies the default link colour and underline first; the two lines after it
            // override both.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#7E7E80"));
            ds.setUnderlineText(false);
        }
    }
}
