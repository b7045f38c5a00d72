/*
 * Full-screen screen that lists every sticker of one category in a four-column grid and offers
 * export to WhatsApp or Signal. The category arrives as the ExportSticker Parcelable extra. Its
 * contents are copied into mDataset before initStickerListing hands that list to the grid adapter.
 * Both export buttons shrink while pressed and call the shared ExportStickerHelper. A WhatsApp
 * export keeps the loading overlay up until this screen resumes.
 */
package com.seldanex.android.content.activity.exportSticker;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.helper.ExportStickerHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.ExportSticker;
import com.seldanex.android.content.module.Sticker;

import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

public class ExportStickerDialogActivity extends AppCompatActivity {

    // Views =======================================================================================
    private ImageView ivClose;
    private RecyclerView recyclerView;
    private TextView tvExportToWhatsApp;
    private TextView tvExportToSignal;
    private ExportStickerDialogAdapter mAdapter;

    // Models ======================================================================================
    private ArrayList<Sticker> mDataset = new ArrayList<>();
    /**
     * Null when the intent carries no category; the grid then stays empty and both export buttons
     * do nothing.
     */
    private ExportSticker exportSitcker;

    // Value =======================================================================================
    private GridLayoutManager gridLayoutManager;
    /**
     * Set only when the helper went ahead with a WhatsApp export; onResume clears it and hides the
     * loading that export showed.
     */
    private boolean isExportClicked;

    // Cycle life ==================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_sticker_dialog);
        // Makes the window fill the screen in both directions.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findView();

        if (getIntent() != null) {
            this.exportSitcker = getIntent().getParcelableExtra("ExportSticker");
            if(exportSitcker != null){
                // The stickers are copied in before the adapter is created, so the grid shows them
                // on its first layout.
                mDataset.addAll(exportSitcker.contents);
            }
        }

        // Listener
        ivClose.setOnClickListener(view -> finish());
        tvExportToWhatsApp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press feedback: the button scales to 90% on touch down and back to full size on
                // up or cancel, so dragging off the button also restores it.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    tvExportToWhatsApp.setScaleX(0.9f);
                    tvExportToWhatsApp.setScaleY(0.9f);
                }
                if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP){
                    tvExportToWhatsApp.setScaleX(1.0f);
                    tvExportToWhatsApp.setScaleY(1.0f);
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires.
                return false;
            }
        });
        tvExportToWhatsApp.setOnClickListener(view -> {
            // Stops early when no category was passed; otherwise the helper's result decides
            // whether loading is shown.
            isExportClicked = exportSitcker != null && ExportStickerHelper.getSharedHelper(this).exportStickerToWhatsApp(exportSitcker);
            if(isExportClicked == true){
                GeneralHelper.showLoading(this);
            }
        });
        tvExportToSignal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    tvExportToSignal.setScaleX(0.9f);
                    tvExportToSignal.setScaleY(0.9f);
                }
                if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP){
                    tvExportToSignal.setScaleX(1.0f);
                    tvExportToSignal.setScaleY(1.0f);
                }
                return false;
            }
        });
        tvExportToSignal.setOnClickListener(view -> {
            if(exportSitcker != null){
                ExportStickerHelper.getSharedHelper(this).exportStickerToSignal(exportSitcker.signalURL);
            }
        });
        this.initStickerListing();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "ExportStickerDialogActivity");

        if(isExportClicked){
            isExportClicked = false;
            GeneralHelper.hideLoading(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes any alert the shared helper is showing before it is allowed to leave the
        // screen.
        if(ExportStickerHelper.getSharedHelper(this).appAlertView != null){
            ExportStickerHelper.getSharedHelper(this).appAlertView.dismiss();
            ExportStickerHelper.getSharedHelper(this).appAlertView = null;
        }else{
            super.onBackPressed();
        }
    }

    // Usual =======================================================================================
    private void findView(){
        ivClose = (ImageView) findViewById(R.id.ivClose);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvExportToWhatsApp = (TextView) findViewById(R.id.tvExportToWhatsApp);
        tvExportToSignal = (TextView) findViewById(R.id.tvExportToSignal);
    }

    private void initStickerListing(){
        recyclerView.setHasFixedSize(false);
        // Four stickers per grid row.
        gridLayoutManager = new GridLayoutManager(this,4);
        recyclerView.setLayoutManager(gridLayoutManager);
        if(mAdapter == null){
            mAdapter = new ExportStickerDialogAdapter(this, mDataset);
            recyclerView.setAdapter(mAdapter);
        }
    }

    // Override ====================================================================================
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Pins the font scale at 1.0, as the list screen does, so the system font size does not
        // change this layout.
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
