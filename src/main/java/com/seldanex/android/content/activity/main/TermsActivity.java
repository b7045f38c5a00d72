/*
 * Builds a terms-of-service and privacy screen by filling two RelativeLayouts with TextViews
 * created in code, each placed below the previous one through the id that the add methods return.
 * A detect view, sized to half the scroll view's height, is compared on screen against the privacy
 * block on a Handler loop, so the toolbar title switches between the terms title and the privacy
 * header as the user scrolls. The loop reposts itself until onDestroy clears the Handler. When
 * launched with position 1, the screen scrolls down by the terms block's height after the first
 * layout. getResources is overridden so the system font scale is held at 1 for every dimension
 * lookup here.
 */
package com.seldanex.android.content.activity.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.seldanex.android.R;

import et.android.library.customview.id.ViewIDGenerater;
import et.android.library.helper.Pixel.AppPixel;

public class TermsActivity extends AppCompatActivity {

    /**
     * Back arrow in the custom toolbar; it is set in onCreate and only closes the screen, with no
     * landing redirect.
     */
    private ImageView ivActionBack = null;
    private ScrollView scrollView;
    /**
     * Probe view whose on-screen rectangle decides which title is shown; its height is set at
     * runtime to half of scrollView.
     */
    private View detectView;
    /**
     * Created lazily by checkIntersect and shared by every queued check so that onDestroy can
     * cancel them all at once.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String appName = getString(R.string.app_name);

        ivActionBack = findViewById(R.id.ivActionBack);
        // The scroll view is needed both for sizing the detect area and for the programmatic
        // scroll when position is 1.
        scrollView=findViewById(R.id.termsScrollView);

        detectView=findViewById(R.id.detect_area);

        ivActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Posting defers the sizing until the scroll view has been laid out, so getHeight returns
        // its real height rather than 0. The cast needs the detect view's parent to be a
        // CoordinatorLayout, otherwise it throws ClassCastException. For example, a 1200 px scroll
        // view gives a 600 px detect area.
        scrollView.post(() -> {

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) detectView.getLayoutParams();
            layoutParams.height = scrollView.getHeight()/2;
            detectView.setLayoutParams(layoutParams);
        });

        // The built-in title is hidden because checkIntersect writes the visible title into the
        // my_toolbar_title TextView instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Content must be added before the layout listener below runs, since the scroll offset it
        // uses is the terms block's full height.
        initTerms();
        // Starts the polling chain; its first check runs 2000 ms from now and each later one
        // follows 2000 ms after the last.
        checkIntersect(false);

        final RelativeLayout terms_layout = (RelativeLayout) findViewById(R.id.terms_layout);
        // Position defaults to 0 when the extra is absent, which leaves the screen at the top of
        // the terms.
        int position = getIntent().getIntExtra("position", 0);

        if (position == 1) {
            // A global layout listener is used because terms_layout only has its final height
            // after the views added in initTerms are measured.
            ViewTreeObserver vto = terms_layout.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Scrolling by the terms block's height moves past the terms content. The
                    // listener then removes itself so later layout passes do not pull the user
                    // back, and checkIntersect(true) starts a zero-delay chain so the title
                    // updates at once rather than waiting for the 2000 ms chain.
                    scrollView.scrollTo(0, terms_layout.getHeight());
                    ViewTreeObserver obs = terms_layout.getViewTreeObserver();
                    obs.removeOnGlobalLayoutListener(this);
                    checkIntersect(true);
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending callback stops the self-reposting check, which would otherwise
        // keep touching this activity's views after destruction. If the Handler was never created
        // there is nothing to cancel.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Each run compares the detect view's and the privacy block's screen rectangles, sets the
     * title, then schedules itself again with the same isForce. So a chain started with false
     * repeats every 2000 ms and one started with true reposts with no delay, each until onDestroy
     * clears the Handler.
     */
    private void checkIntersect(boolean isForce){

        if (mHandler == null) {
            // The no-argument Handler binds to the calling thread's Looper, which is the main
            // thread here, so the posted runnables may touch views.
            mHandler = new Handler();
        }
        mHandler.postDelayed(() -> {
            RelativeLayout privacy_layout = (RelativeLayout) findViewById(R.id.privacy_layout);

            // getLocationOnScreen fills the array with the view's left and top in screen pixels;
            // width and height are added to form the right and bottom edges.
            int[] detectAreaPosition = new int[2] ;
            detectView.getLocationOnScreen(detectAreaPosition) ;
            Rect detectAreaLocation = new Rect(detectAreaPosition[0],detectAreaPosition[1], detectAreaPosition[0] + detectView.getWidth(),detectAreaPosition[1] + detectView.getHeight());

            int[] privacyLayoutPosition = new int[2] ;
            privacy_layout.getLocationOnScreen(privacyLayoutPosition) ;
            Rect privacyLayoutLocation = new Rect(privacyLayoutPosition[0],privacyLayoutPosition[1], privacyLayoutPosition[0] + privacy_layout.getWidth(),privacyLayoutPosition[1] + privacy_layout.getHeight());

            // Rect.intersect returns true when the two rectangles overlap (and shrinks
            // detectAreaLocation to the overlap, which is harmless because it is local). Example:
            // a detect area spanning y 200 to 800 and a privacy block starting at y 700 overlap,
            // so the privacy header is shown; with the privacy block starting at y 900 the terms
            // title is shown.
            if(detectAreaLocation.intersect(privacyLayoutLocation)){

                TextView my_toolbar_title = (TextView) findViewById(R.id.my_toolbar_title);
                my_toolbar_title.setText(getResources().getString(R.string.privacy_header));

            }else {
                TextView my_toolbar_title = (TextView) findViewById(R.id.my_toolbar_title);
                my_toolbar_title.setText(getResources().getString(R.string.terms_top_title));
            }

            // Reposting from inside the runnable is what keeps the title in sync while scrolling;
            // there is no scroll listener.
            checkIntersect(isForce);
        }, isForce ? 0 : 2000);
    }

    /**
     * Builds both documents from string resources and adds them as stacked TextViews. Section
     * titles are colored black_color and use addTextViewB, while body lines use addTextView. The
     * calling order is the display order.
     */
    private void initTerms() {

        // getDimension returns pixels as a float and the cast truncates. Example: if _8sdp
        // resolves to 16.5 px, outerMargin is 16 and topMargin1 is 32.
        int outerMargin = (int)(getResources().getDimension(R.dimen._8sdp));
        int topMargin1 = outerMargin*2;
        int topMargin2 = outerMargin/2;
        String appName = getString(R.string.app_name);
        RelativeLayout terms_layout = (RelativeLayout) findViewById(R.id.terms_layout);
        SpannableString termsContent_header =
                new SpannableString(getResources().getString(R.string.terms_header));
        // Resources whose text takes a format argument receive appName through getString(id,
        // formatArgs); the others are read as plain strings.
        SpannableString termsContent_0_0 =
                new SpannableString(getResources().getString(R.string.terms_0_0, appName));

        Spannable termsContent_1_0 =
                new SpannableString(getResources().getString(R.string.terms_1_0, appName));
        SpannableString termsContent_1_1 =
                new SpannableString(getResources().getString(R.string.terms_1_1, appName));
        SpannableString termsContent_1_2 =
                new SpannableString(getResources().getString(R.string.terms_1_2));

        Spannable termsContent_2_0 =
                new SpannableString(getResources().getString(R.string.terms_2_0));
        SpannableString termsContent_2_1 =
                new SpannableString(getResources().getString(R.string.terms_2_1, appName));
        SpannableString termsContent_2_2 =
                new SpannableString(getResources().getString(R.string.terms_2_2, appName));

        Spannable termsContent_3_0 =
                new SpannableString(getResources().getString(R.string.terms_3_0));
        SpannableString termsContent_3_1 =
                new SpannableString(getResources().getString(R.string.terms_3_1, appName));
        SpannableString termsContent_3_2 =
                new SpannableString(getResources().getString(R.string.terms_3_2));
        SpannableString termsContent_3_3 =
                new SpannableString(getResources().getString(R.string.terms_3_3, appName));
        SpannableString termsContent_3_4 =
                new SpannableString(getResources().getString(R.string.terms_3_4, appName));
        SpannableString termsContent_3_5 =
                new SpannableString(getResources().getString(R.string.terms_3_5, appName));
        SpannableString termsContent_3_6 =
                new SpannableString(getResources().getString(R.string.terms_3_6, appName));
        SpannableString termsContent_3_7 =
                new SpannableString(getResources().getString(R.string.terms_3_7, appName));
        SpannableString termsContent_3_8 =
                new SpannableString(getResources().getString(R.string.terms_3_8, appName));

        Spannable termsContent_4_0 =
                new SpannableString(getResources().getString(R.string.terms_4_0));
        SpannableString termsContent_4_1 =
                new SpannableString(getResources().getString(R.string.terms_4_1, appName));
        SpannableString termsContent_4_2 =
                new SpannableString(getResources().getString(R.string.terms_4_2, appName));

        Spannable termsContent_5_0 =
                new SpannableString(getResources().getString(R.string.terms_5_0));
        SpannableString termsContent_5_1 =
                new SpannableString(getResources().getString(R.string.terms_5_1, appName));
        SpannableString termsContent_5_2 =
                new SpannableString(getResources().getString(R.string.terms_5_2, appName));
        SpannableString termsContent_5_3 =
                new SpannableString(getResources().getString(R.string.terms_5_3, appName));
        SpannableString termsContent_5_4 =
                new SpannableString(getResources().getString(R.string.terms_5_4));
        SpannableString termsContent_5_5 =
                new SpannableString(getResources().getString(R.string.terms_5_5));
        SpannableString termsContent_5_6 =
                new SpannableString(getResources().getString(R.string.terms_5_6, appName));
        SpannableString termsContent_5_7 =
                new SpannableString(getResources().getString(R.string.terms_5_7));

        Spannable termsContent_6_0 =
                new SpannableString(getResources().getString(R.string.terms_6_0));
        SpannableString termsContent_6_1 =
                new SpannableString(getResources().getString(R.string.terms_6_1, appName));
        SpannableString termsContent_6_2 =
                new SpannableString(getResources().getString(R.string.terms_6_2));
        SpannableString termsContent_6_3 =
                new SpannableString(getResources().getString(R.string.terms_6_3, appName));

        Spannable termsContent_7_0 =
                new SpannableString(getResources().getString(R.string.terms_7_0, appName));

        // Each section title gets a ForegroundColorSpan over its whole length, from index 0 to
        // length(). That color overrides the TextView's text color for those characters.
        int day_color = ContextCompat.getColor(this, R.color.black_color);
        termsContent_1_0.setSpan(new ForegroundColorSpan(day_color), 0, termsContent_1_0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsContent_2_0.setSpan(new ForegroundColorSpan(day_color), 0, termsContent_2_0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsContent_3_0.setSpan(new ForegroundColorSpan(day_color), 0, termsContent_3_0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsContent_4_0.setSpan(new ForegroundColorSpan(day_color), 0, termsContent_4_0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsContent_5_0.setSpan(new ForegroundColorSpan(day_color), 0, termsContent_5_0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsContent_6_0.setSpan(new ForegroundColorSpan(day_color), 0, termsContent_6_0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsContent_7_0.setSpan(new ForegroundColorSpan(day_color), 0, termsContent_7_0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The header has no BELOW rule, so it sits at the top of terms_layout. Each later call
        // receives the previous view's id as belowId and returns its own, which chains the views
        // vertically; reordering or dropping a call changes what the next view is anchored to.
        int lastViewID = addHeaderTextView(termsContent_header, (ViewGroup) terms_layout);
        lastViewID = addTextView(termsContent_0_0, terms_layout, lastViewID, (int) (getResources().getDimension(R.dimen._8sdp)));
        lastViewID = addTextView(termsContent_1_0, terms_layout, lastViewID, outerMargin);

        lastViewID = addTextView(termsContent_1_1, terms_layout, lastViewID, outerMargin);
        lastViewID = addTextView(termsContent_1_2, terms_layout, lastViewID, outerMargin);

        // A section title starts with the larger topMargin1 gap, and so does the first body line
        // under it; later lines in the section use outerMargin.
        lastViewID = addTextViewB(termsContent_2_0, terms_layout, lastViewID, topMargin1);
        lastViewID = addTextView(termsContent_2_1, terms_layout, lastViewID, topMargin1);
        lastViewID = addTextView(termsContent_2_2, terms_layout, lastViewID, outerMargin);

        lastViewID = addTextViewB(termsContent_3_0, terms_layout, lastViewID, topMargin1);
        lastViewID = addTextView(termsContent_3_1, terms_layout, lastViewID, topMargin1);
        lastViewID = addTextView(termsContent_3_2, terms_layout, lastViewID, outerMargin);
        lastViewID = addTextView(termsContent_3_3, terms_layout, lastViewID, outerMargin);
        lastViewID = addTextView(termsContent_3_4, terms_layout, lastViewID, outerMargin);
        lastViewID = addTextView(termsContent_3_5, terms_layout, lastViewID, outerMargin);
        lastViewID = addTextView(termsContent_3_6, terms_layout, lastViewID, outerMargin);
        lastViewID = addTextView(termsContent_3_7, terms_layout, lastViewID, outerMargin);
        lastViewID = addTextView(termsContent_3_8, terms_layout, lastViewID, outerMargin);

        lastViewID = addTextViewB(termsContent_4_0, terms_layout, lastViewID, topMargin1);
        lastViewID = addTextView(termsContent_4_1, terms_layout, lastViewID, topMargin1);
        lastViewID = addTextView(termsContent_4_2, terms_layout, lastViewID, outerMargin);

        lastViewID = addTextViewB(termsContent_5_0, terms_layout, lastViewID, topMargin1);
        lastViewID = addTextView(termsContent_5_1, terms_layout, lastViewID, topMargin1);
        lastViewID = addTextView(termsContent_5_2, terms_layout, lastViewID, outerMargin);
        lastViewID = addTextView(termsContent_5_3, terms_layout, lastViewID, outerMargin);
        lastViewID = addTextView(termsContent_5_4, terms_layout, lastViewID, outerMargin);
        lastViewID = addTextView(termsContent_5_5, terms_layout, lastViewID, outerMargin);
        lastViewID = addTextView(termsContent_5_6, terms_layout, lastViewID, outerMargin);
        lastViewID = addTextView(termsContent_5_7, terms_layout, lastViewID, outerMargin);

        lastViewID = addTextViewB(termsContent_6_0, terms_layout, lastViewID, topMargin1);
        lastViewID = addTextView(termsContent_6_1, terms_layout, lastViewID, topMargin1);
        lastViewID = addTextView(termsContent_6_2, terms_layout, lastViewID, outerMargin);
        lastViewID = addTextView(termsContent_6_3, terms_layout, lastViewID, outerMargin);

        // The closing line passes _13sdp as its left margin, half the default 2×_13sdp indent used
        // by the four-argument overload, so it is less indented than the body text. Its returned
        // id is not needed because nothing follows it.
        addTextView(termsContent_7_0, terms_layout, lastViewID, topMargin1, (int) getResources().getDimension(R.dimen._13sdp));


        // The privacy document is built the same way in its own layout; its id chain starts fresh
        // from its own header, so it is independent of the terms chain.
        RelativeLayout privacy_layout = (RelativeLayout) findViewById(R.id.privacy_layout);
        SpannableString privacyContent_header =
                new SpannableString(getResources().getString(R.string.privacy_header));
        SpannableString privacyContent_0_0 =
                new SpannableString(getResources().getString(R.string.privacy_0_0, appName));

        Spannable privacyContent_1_0 =
                new SpannableString(getResources().getString(R.string.privacy_1_0));
        SpannableString privacyContent_1_1 =
                new SpannableString(getResources().getString(R.string.privacy_1_1));
        SpannableString privacyContent_1_2 =
                new SpannableString(getResources().getString(R.string.privacy_1_2));
        SpannableString privacyContent_1_3 =
                new SpannableString(getResources().getString(R.string.privacy_1_3));

        Spannable privacyContent_2_0 =
                new SpannableString(getResources().getString(R.string.privacy_2_0));
        SpannableString privacyContent_2_1 =
                new SpannableString(getResources().getString(R.string.privacy_2_1));
        SpannableString privacyContent_2_2 =
                new SpannableString(getResources().getString(R.string.privacy_2_2));
        SpannableString privacyContent_2_3 =
                new SpannableString(getResources().getString(R.string.privacy_2_3));
        SpannableString privacyContent_2_4 =
                new SpannableString(getResources().getString(R.string.privacy_2_4));
        SpannableString privacyContent_2_5 =
                new SpannableString(getResources().getString(R.string.privacy_2_5));
        SpannableString privacyContent_2_6 =
                new SpannableString(getResources().getString(R.string.privacy_2_6));
        SpannableString privacyContent_2_7 =
                new SpannableString(getResources().getString(R.string.privacy_2_7));

        Spannable privacyContent_3_0 =
                new SpannableString(getResources().getString(R.string.privacy_3_0));
        SpannableString privacyContent_3_1 =
                new SpannableString(getResources().getString(R.string.privacy_3_1));
        SpannableString privacyContent_3_2 =
                new SpannableString(getResources().getString(R.string.privacy_3_2));
        SpannableString privacyContent_3_3 =
                new SpannableString(getResources().getString(R.string.privacy_3_3));

        Spannable privacyContent_4_0 =
                new SpannableString(getResources().getString(R.string.privacy_4_0));
        SpannableString privacyContent_4_1 =
                new SpannableString(getResources().getString(R.string.privacy_4_1));

        Spannable privacyContent_5_0 =
                new SpannableString(getResources().getString(R.string.privacy_5_0));

        privacyContent_1_0.setSpan(new ForegroundColorSpan(day_color), 0, privacyContent_1_0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyContent_2_0.setSpan(new ForegroundColorSpan(day_color), 0, privacyContent_2_0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyContent_3_0.setSpan(new ForegroundColorSpan(day_color), 0, privacyContent_3_0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyContent_4_0.setSpan(new ForegroundColorSpan(day_color), 0, privacyContent_4_0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyContent_5_0.setSpan(new ForegroundColorSpan(day_color), 0, privacyContent_5_0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Both blocks share the same day_color, margins and helpers, so spacing matches between
        // the two documents.
        int lastPrivacyViewID = addHeaderTextView(privacyContent_header, (ViewGroup) privacy_layout);
        lastPrivacyViewID = addTextView(privacyContent_0_0, privacy_layout, lastPrivacyViewID, (int) (getResources().getDimension(R.dimen._8sdp)));
        lastPrivacyViewID = addTextViewB(privacyContent_1_0, privacy_layout, lastPrivacyViewID, topMargin1);
        lastPrivacyViewID = addTextView(privacyContent_1_1, privacy_layout, lastPrivacyViewID, outerMargin);
        lastPrivacyViewID = addTextView(privacyContent_1_2, privacy_layout, lastPrivacyViewID, outerMargin);
        lastPrivacyViewID = addTextView(privacyContent_1_3, privacy_layout, lastPrivacyViewID, outerMargin);

        lastPrivacyViewID = addTextViewB(privacyContent_2_0, privacy_layout, lastPrivacyViewID, topMargin1);
        lastPrivacyViewID = addTextView(privacyContent_2_1, privacy_layout, lastPrivacyViewID, topMargin1);
        lastPrivacyViewID = addTextView(privacyContent_2_2, privacy_layout, lastPrivacyViewID, outerMargin);
        lastPrivacyViewID = addTextView(privacyContent_2_3, privacy_layout, lastPrivacyViewID, outerMargin);
        lastPrivacyViewID = addTextView(privacyContent_2_4, privacy_layout, lastPrivacyViewID, outerMargin);
        lastPrivacyViewID = addTextView(privacyContent_2_5, privacy_layout, lastPrivacyViewID, outerMargin);
        lastPrivacyViewID = addTextView(privacyContent_2_6, privacy_layout, lastPrivacyViewID, outerMargin);
        lastPrivacyViewID = addTextView(privacyContent_2_7, privacy_layout, lastPrivacyViewID, outerMargin);

        lastPrivacyViewID = addTextViewB(privacyContent_3_0, privacy_layout, lastPrivacyViewID, topMargin1);
        lastPrivacyViewID = addTextView(privacyContent_3_1, privacy_layout, lastPrivacyViewID, topMargin1);
        lastPrivacyViewID = addTextView(privacyContent_3_2, privacy_layout, lastPrivacyViewID, outerMargin);
        lastPrivacyViewID = addTextView(privacyContent_3_3, privacy_layout, lastPrivacyViewID, outerMargin);

        lastPrivacyViewID = addTextViewB(privacyContent_4_0, privacy_layout, lastPrivacyViewID, topMargin1);
        lastPrivacyViewID = addTextView(privacyContent_4_1, privacy_layout, lastPrivacyViewID, topMargin1);

        // The last privacy line gets the same reduced _13sdp left margin as the last terms line.
        addTextView(privacyContent_5_0, privacy_layout, lastPrivacyViewID, topMargin1, (int) getResources().getDimension(R.dimen._13sdp));
    }

    /**
     * Adds a 15sdp header with 16dp side margins, no top margin and a bottom margin of twice
     * Value_10dp, and returns the new view's id for the next view to anchor below. It never sets a
     * BELOW rule, so it belongs at the top of its layout.
     */
    public int addHeaderTextView(Spannable text, ViewGroup parentLayout) {
        TextView textView = new TextView(this);
        // The id set here is the anchor that the next view's BELOW rule refers to, so it must be
        // set before the id is returned.
        textView.setId(ViewIDGenerater.generateViewId());

        // COMPLEX_UNIT_PX is used because getDimension already returns pixels; passing the value
        // as sp would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(getResources().getDimension(R.dimen._15sdp)));
        textView.setTextColor(Color.BLACK);
        textView.setText(text);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins((int) getResources().getDimension(R.dimen.Value_16dp), 0, (int) getResources().getDimension(R.dimen.Value_16dp), (int) getResources().getDimension(R.dimen.Value_10dp) * 2);
        // Aligning to both parent edges stretches the view across the parent width minus its
        // margins, so long text wraps inside it despite WRAP_CONTENT.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        parentLayout.addView(textView, layoutParams);
        return textView.getId();
    }


    /**
     * Default body line whose left indent is twice _13sdp, matching the right margin set in the
     * five-argument overload. Example: with _13sdp at 26 px both side margins are 52 px.
     */
    public int addTextView(Spannable text, ViewGroup parentLayout, int belowId, int topMargin) {
        return addTextView(text,parentLayout,belowId,topMargin,(int) getResources().getDimension(R.dimen._13sdp) * 2);
    }

    /**
     * Adds a 12sdp body line with the given left and top margins and returns its id. The right
     * margin is always twice _13sdp, whatever leftMargin is.
     */
    public int addTextView(Spannable text, ViewGroup parentLayout, int belowId, int topMargin, int leftMargin) {
        TextView textView = new TextView(this);
        textView.setId(ViewIDGenerater.generateViewId());

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(getResources().getDimension(R.dimen._12sdp)));
        textView.setTextColor(Color.BLACK);
        textView.setText(text);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(leftMargin, topMargin, (int) (getResources().getDimension(R.dimen._13sdp)) * 2, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Only a positive belowId adds the BELOW rule; zero or a negative id leaves the view
        // aligned to the top of the parent.
        if (belowId > 0) {
            layoutParams.addRule(RelativeLayout.BELOW, belowId);
        }

        parentLayout.addView(textView, layoutParams);
        return textView.getId();
    }

    /**
     * Section-title variant: 13sdp text with symmetric Value_16dp side margins instead of the
     * deeper body indent, otherwise positioned like addTextView.
     */
    public int addTextViewB(Spannable text, ViewGroup parentLayout, int belowId, int topMargin) {
        TextView textView = new TextView(this);
        textView.setId(ViewIDGenerater.generateViewId());

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(getResources().getDimension(R.dimen._13sdp)));
        textView.setTextColor(Color.BLACK);
        textView.setText(text);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins((int) getResources().getDimension(R.dimen.Value_16dp), topMargin, (int) getResources().getDimension(R.dimen.Value_16dp), 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (belowId > 0) {
            layoutParams.addRule(RelativeLayout.BELOW, belowId);
        }

        parentLayout.addView(textView, layoutParams);
        return textView.getId();
    }

    /**
     * Smaller 10sdp line with Value_16dp side margins. The index parameter plays no part in the
     * view it builds.
     */
    public int addTextView(int index, Spannable text, ViewGroup parentLayout, int belowId, int topMargin) {
        TextView textView = new TextView(this);
        textView.setId(ViewIDGenerater.generateViewId());

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(getResources().getDimension(R.dimen._10sdp)));
        textView.setTextColor(Color.BLACK);
        textView.setText(text);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins((int) getResources().getDimension(R.dimen.Value_16dp), topMargin, (int) getResources().getDimension(R.dimen.Value_16dp), 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (belowId > 0) {
            layoutParams.addRule(RelativeLayout.BELOW, belowId);
        }

        parentLayout.addView(textView, layoutParams);
        return textView.getId();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reports this screen's name through AppPixel on every resume, not just on creation.
        AppPixel.setScreenName(this, "TermsActivity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // hasExtra and the null check both run before equals, so a missing or null comFrom
                // extra just finishes instead of throwing. Only the exact value "landing" reopens
                // LandingActivity before this screen closes.
                if (getIntent().hasExtra("comFrom") && getIntent().getStringExtra("comFrom") != null && getIntent().getStringExtra("comFrom").equals("landing")) {
                    startActivity(new Intent(this, LandingActivity.class));
                }
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key closes the screen directly and does not reopen LandingActivity,
        // even when comFrom is landing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Resources getResources() {
        // Every dimension and string lookup in this class goes through this override. When the
        // configuration's fontScale is anything other than 1, it is set to 1.0 and applied back
        // with updateConfiguration, so the text sizes read in the add methods do not follow the
        // system font size setting. Once the scale is 1 the update is skipped.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Font size do not depend on system setting
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1.0f;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, metrics);
        }
        return resources;
    }
}
