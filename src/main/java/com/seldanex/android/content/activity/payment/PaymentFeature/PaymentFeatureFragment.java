/*
 * Shows one PaymentFeature as a fragment, with an image, a title and a description. newInstance
 * puts the feature into the arguments bundle as a Parcelable and onCreate reads it back, so the
 * data is restored when the system recreates the fragment. onCreateView then inflates the layout
 * and fills the three views from it.
 */
package com.seldanex.android.content.activity.payment.PaymentFeature;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.PaymentFeature;
import com.bumptech.glide.Glide;

/**
 * A simple {@link Fragment} subclass.
 */
public class PaymentFeatureFragment extends Fragment {

    //region - Variables
    private Context mContext;
    /**
     * The same key must be used when writing the argument in newInstance and when reading it in
     * onCreate.
     */
    private static final String KEY_INPUT = "input";
    private PaymentFeature paymentFeature;
    private ImageView ivFeature;
    private TextView tvTitle, tvDesc;
    private View view;
    //endregion

    //region - Constructor
    public PaymentFeatureFragment() {
        // Required empty public constructor
    }

    public static PaymentFeatureFragment newInstance(PaymentFeature input) {
        PaymentFeatureFragment fragment = new PaymentFeatureFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_INPUT, input);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    //region - Override Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paymentFeature = getArguments().getParcelable(KEY_INPUT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_payment_plan_feature, container, false);
        // The host activity is used as the Glide context, which ties the image load to it.
        mContext = getActivity();

        ivFeature = view.findViewById(R.id.ivFeature);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvDesc = view.findViewById(R.id.tvDesc);

        // A null or empty URL clears the image. If a load fails, Glide shows empty_photo in its
        // place.
        if(!TextUtils.isEmpty(paymentFeature.getImageURL())){
            Glide.with(mContext)
                    .load(paymentFeature.getImageURL())
                    .error(R.drawable.empty_photo)
                    .into(ivFeature);
        }
        else{
            ivFeature.setImageDrawable(null);
        }

        tvTitle.setText(paymentFeature.getTitle());
        tvDesc.setText(paymentFeature.getDesc());

        return view;
    }
    //endregion
}
