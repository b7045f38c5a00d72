/*
 * Reads the title and preset date from the intent once, in onCreate, and keeps the selection in
 * mSelected. The CalendarView listener updates mSelected on each change, and Save formats it back
 * with mDateFormat. Back closes without setting a result. getResources pins the font scale to 1,
 * so text keeps its layout size whatever the system font setting.
 */
package com.seldanex.android.content.activity.member.Component.edit;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldanex.android.R;

import et.android.library.helper.Pixel.AppPixel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks one date on a calendar. The "typeKey" extra, as yyyy-MM-dd, preselects a date and
 * "typeTitle" names the field. Save returns the chosen date in the same format as both "typeVal"
 * and "typeKey".
 */
public class CalendarActivity extends AppCompatActivity {
    /**
     * Locale.US keeps the digits and pattern fixed whatever the device locale, so the same form is
     * parsed from the extra and written back.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Starts at the current moment, which stays selected if no readable date is given.
     */
    private final Calendar mSelected = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        if (intent.hasExtra("typeTitle")) {
            ((TextView) findViewById(R.id.my_toolbar_title)).setText(intent.getStringExtra("typeTitle"));
        }

        // An unreadable or missing date leaves today selected.
        if (intent.hasExtra("typeKey") && intent.getStringExtra("typeKey") != null) {
            try {
                Date date = mDateFormat.parse(intent.getStringExtra("typeKey"));
                if (date != null) mSelected.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        CalendarView calendarView = findViewById(R.id.calendarView);
        calendarView.setDate(mSelected.getTimeInMillis());
        // CalendarView months are zero-based like Calendar's, so they are passed straight through.
        // The time of day in mSelected is left as it was.
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> mSelected.set(year, month, dayOfMonth));

        findViewById(R.id.ivActionBack).setOnClickListener(view -> finish());
        // Without any calendar change, Save returns the preset date, or today's date if none was
        // readable.
        findViewById(R.id.btnSave).setOnClickListener(view -> {
            String date = mDateFormat.format(mSelected.getTime());
            Intent result = new Intent();
            result.putExtra("typeVal", date);
            result.putExtra("typeKey", date);
            setResult(RESULT_OK, result);
            finish();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "CalendarActivity");
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration conf = res.getConfiguration();
        // Any font scale other than 1 is written back as 1 into the configuration of the Resources
        // being returned, so later calls find it already at 1.
        if (conf.fontScale != 1) {
            conf.fontScale = (float) 1;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
        return res;
    }
}
