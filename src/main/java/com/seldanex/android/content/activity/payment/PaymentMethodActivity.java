/*
 * Presents a full-screen list of payment methods and returns the one chosen. The list is built
 * from a comma-separated string in the launching intent. onCreate fills the title and tips views,
 * hiding any whose text is empty, then turns the method string into PaymentMethod rows plus a
 * parallel list of raw keys. Tapping a row puts that row's key into the intent as "method" and
 * finishes with RESULT_OK. The close button and back press finish with the exit slide animation
 * instead, and a flag set after a delay in onStart keeps background taps from acting at first.
 */
package com.seldanex.android.content.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.PaymentMethod;
import com.seldanex.android.content.helper.AnimationHelper;
import com.bumptech.glide.Glide;

import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

public class PaymentMethodActivity extends AppCompatActivity {

    /**
     * These hold the intent extras after the defaults below are applied.
     */
    public String title;
    public String paymentMethods;
    public String paymentMethodsDiscount;
    public String creditCardExtraPeriod;
    public String googlePlayExtraPeriod;
    public String tipsTitle;
    public String tipsContent;
    public String tipsIconUrl;

    private PaymentMethodAdapter paymentMethodAdapter;
    private RelativeLayout popup_bg;
    private RecyclerView recyclerView;
    private Button btnClose;
    private TextView tvTitle,tvTipsTitle,tvTipsContent;

    private ImageView ivTipsIcon;
    /**
     * A background tap closes the screen only when both flags are true; mCanAction turns true
     * mDelayActionTime milliseconds after onStart.
     */
    private boolean mCanBackgroundBack = false;
    private boolean mCanAction = false;
    private int mDelayActionTime = 500;

    @Override
    protected void onStart() {
        super.onStart();


        // Posted on each onStart to the current thread's looper; the flag is never set back to
        // false.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mCanAction = true;
            }
        }, mDelayActionTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);

        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        //receive extra
        title = getIntent().getExtras().getString("title",null);
        tipsTitle = getIntent().getExtras().getString("tipsTitle",null);
        tipsContent = getIntent().getExtras().getString("tipsContent",null);
        tipsIconUrl = getIntent().getExtras().getString("tipsIconUrl",null);
        // A missing or empty title falls back to the default string, and missing tips values
        // become "", so the length checks below never run on null.
        if(title==null || title.length() ==0 ){
            title = getResources().getString(R.string.paymentmethod_title);
        }
        if(tipsTitle==null){
            tipsTitle = "";
        }
        if(tipsContent ==null){
            tipsContent = "";
        }
        if(tipsIconUrl ==null){
            tipsIconUrl = "";
        }

        paymentMethods = getIntent().getExtras().getString("paymentMethod","");
        // The default ",,," splits into an empty array, because String.split drops trailing empty
        // strings, so every promo sentence then becomes "".
        paymentMethodsDiscount = getIntent().getExtras().getString("paymentMethodDiscount",",,,");
        creditCardExtraPeriod = getIntent().getExtras().getString("creditCardExtraPeriod","");
        googlePlayExtraPeriod = getIntent().getExtras().getString("googlePlayExtraPeriod","");

        //find view
        popup_bg = findViewById(R.id.popup_bg);
        recyclerView = findViewById(R.id.payment_method_recycler_view);
        btnClose = findViewById(R.id.btnClose);
        tvTitle = findViewById(R.id.tvTitle);

        tvTipsTitle = findViewById(R.id.tvTipsTitle);
        tvTipsContent = findViewById(R.id.tvTipsContent);
        ivTipsIcon = findViewById(R.id.ivTipsIcon);

        //add a listener
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAct();
            }
        });

        popup_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCanAction && mCanBackgroundBack){
                    finishAct();
                }
            }
        });

        if(title.length()>0){
            tvTitle.setText(title);
        }else{
            tvTitle.setVisibility(View.GONE);
        }

        if(tipsTitle.length() >0){
            tvTipsTitle.setText(tipsTitle);
        }else{
            tvTipsTitle.setVisibility(View.GONE);
        }

        if(tipsContent.length() > 0){
            tvTipsContent.setText(tipsContent);
        }
        else{
            tvTipsContent.setVisibility(View.GONE);
        }

        if(tipsIconUrl.length() > 0){
            Glide.with(this).load(tipsIconUrl).error(R.drawable.bag).into(ivTipsIcon);
        }else{
            ivTipsIcon.setVisibility(View.GONE);
        }

        final ArrayList<PaymentMethod> paymentMethodArr = new ArrayList<>();
        // method keys in the same order as the shown list
        final ArrayList<String> paymentMethodKeys = new ArrayList<>();
        // Example: "creditcard, googleplay" with discounts "a,b" gives methods ["creditcard", "
        // googleplay"]; only index 1 matches after trimming, so one row is made with promo "b" and
        // key " googleplay".
        final String[] methods = paymentMethods.split(",");
        String[] methodsDiscount = paymentMethodsDiscount.split(",");
        for(int i=0;i<methods.length;i++){
            String method = methods[i].trim();
            PaymentMethod paymentMethod = new PaymentMethod();
            // Only "googleplay", matched ignoring case after trimming, gets a name; every other
            // entry keeps a null name and is dropped at the check below.
            if(method.equalsIgnoreCase("googleplay")){
                paymentMethod.name = getResources().getString(R.string.paymentmethod_googleplay);
                paymentMethod.nameTextColor = PaymentMethod.TextColor_NormalText;

                // Discounts are indexed by position in the full method string, not in the filtered
                // list; a shorter discount list leaves the promo empty.
                if(i<methodsDiscount.length){
                    paymentMethod.promoSentence = methodsDiscount[i];
                }else{
                    paymentMethod.promoSentence = "";
                }

                paymentMethod.promoTextColor = PaymentMethod.TextColor_NormalText;

                if(googlePlayExtraPeriod!= null && !googlePlayExtraPeriod.isEmpty()){
                    paymentMethod.extraPeriod = getResources().getString(R.string.payment_method_extra_period, googlePlayExtraPeriod);
                }
            }
            // Row and key are added together so a list position maps to its key, which is stored
            // untrimmed. Duplicate entries yield duplicate rows.
            if(paymentMethod.name!=null && paymentMethod.name.length()>0){
                paymentMethodArr.add(paymentMethod);
                paymentMethodKeys.add(methods[i]);
            }
        }



        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new activity instance starts with a null adapter, so here the adapter is created and
        // its delegate set before the RecyclerView receives it.
        if(paymentMethodAdapter ==null){
            paymentMethodAdapter = new PaymentMethodAdapter(this, paymentMethodArr);
            paymentMethodAdapter.setDelegateListener(new PaymentMethodAdapter.Delegate() {
                @Override
                public void onItemClick(View view, int position, PaymentMethodAdapter.ViewHolder holder) {
                    // The launching intent is reused, so its original extras go back along with
                    // "method".
                    Intent intent = getIntent();
                    intent.putExtra("method",paymentMethodKeys.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            recyclerView.setAdapter(paymentMethodAdapter);
        }else{
            paymentMethodAdapter.notifyDataSetChanged();
        }
        recyclerView.setVisibility(View.VISIBLE);


    }


    @Override
    public void onResume() {
        super.onResume();

        AppPixel.setScreenName(this, "PaymentMethodActivity");


        // Rows are rebound on each resume; the data itself does not change here.
        if(paymentMethodAdapter!=null){
            paymentMethodAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAct also runs after the default back handling, so the exit slide is applied.
        finishAct();
    }

    /**
     * Shared by the close button, background tap and back press so all of them leave the same way.
     */
    private void finishAct(){
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }

}
