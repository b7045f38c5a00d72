/*
 * Draws a collapsible settings section made of a header, content rows and a footer, all assigned
 * from outside through the public fields before reloadViews or setHidden is called. reloadViews
 * colors the visible rows alternately, picks the footer image that continues the pattern and
 * routes row and header taps to the optional delegate. A header tap also toggles the section
 * through setHidden, which animates this view's layout height between collapsed and expanded
 * values and turns the header image to match.
 */
package com.seldanex.android.content.activity.setting;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seldanex.android.R;

import java.util.ArrayList;

public class SettingsListingView extends LinearLayout
{
	public interface SettingsListingViewDelegate 
	{
		void onContentClicked(TextView v, int index);
		void onHeaderClicked();
	}
	
	public SettingsListingViewDelegate delegate;
	
	public RelativeLayout rlHeader; 
	public ImageView ivHeader; 
	public TextView tvHeader;
	public ArrayList<TextView> tvContents = new ArrayList<TextView>();
	public TextView tvFooter;
	
	private boolean isHide = false;
	
	public SettingsListingView(Context context) 
	{
		super(context);
	}
	public SettingsListingView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	public SettingsListingView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	public void reloadViews()
	{
		// Example: three visible rows get setting_color_listing_1, setting_color_listing_0 and
		// setting_color_listing_1, colorIndex ends at 3, and the footer takes footerImg[1]. Hidden
		// rows are skipped, so they do not break the alternation.
		final int backgroundColor[] = {R.color.setting_color_listing_1, R.color.setting_color_listing_0};
		final int footerImg[] = {R.drawable.bg_settings_footer_1, R.drawable.bg_settings_footer_0};
		int colorIndex = 0;
		
		for (final TextView content : tvContents)
		{
			if (content.getVisibility() == View.VISIBLE)
			{
				content.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor[colorIndex % 2]));
				colorIndex++;
			}
			
			// The index passed is the row's position in tvContents, hidden rows included, not its
			// visible position.
			content.setOnClickListener(v -> {
                if (delegate != null)
                {
                    delegate.onContentClicked(content, tvContents.indexOf(content));
                }
            });
		}
		
		tvFooter.setBackground (ContextCompat.getDrawable(getContext(), footerImg[(colorIndex) % 2]));
		
		rlHeader.setOnClickListener(v -> {
            if (delegate != null)
            {
                delegate.onHeaderClicked();
            }

            // The delegate is told before the section toggles, while isHide still holds the old
            // state.
            setHidden(!isHide, true);
        });
	}
	
	//--------------------------------------------------------------------------------------------------------------
	
	public void setHidden(boolean pIsHide, boolean pIsAnimate)
	{
		// The expanded height is the Value_64dp dimension plus one SettingSmallField for the
		// section and one per visible row; the collapsed height is Value_64dp alone. Example: with
		// 3 visible rows the section opens to Value_64dp plus 4 × SettingSmallField.
		int fourdp = (int)getResources().getDimension(R.dimen.SettingSmallField);
		int lowerMarginHeight = (int)getResources().getDimension(R.dimen.Value_64dp);
		
		isHide = pIsHide;
		 
		int normalHeight = lowerMarginHeight + fourdp;
		for (TextView content : tvContents)
		{
			if (content.getVisibility() == View.VISIBLE)
				normalHeight += fourdp;
		}
			
		//Open Book
		if (!isHide)
		{
			int beginHeight = lowerMarginHeight;
			int endHeight = normalHeight;
			
			// With pIsAnimate false the duration is 0, so the end height applies at once. Each
			// step writes getLayoutParams().height, so the view must already have layout params.
			ValueAnimator va = ValueAnimator.ofInt(beginHeight, endHeight).setDuration(pIsAnimate ? 250 : 0);
			va.addUpdateListener(animation -> {
                int height = (int) animation.getAnimatedValue();
                getLayoutParams().height = height;

                requestLayout();
            });

			AnimatorSet set = new AnimatorSet();
	         set.setInterpolator(new AccelerateDecelerateInterpolator()); 
	         set.play(va); 
	         set.start();
	         
	         // The header image ends at 360 degrees when open and at 180 when closed, so a toggle
	         // always lands on a fixed angle.
	         ivHeader.animate().setDuration(pIsAnimate ? 250 : 0).rotationBy(180).rotation(360);
		}
		//Close Book
		else 
		{
			int beginHeight = normalHeight;
			int endHeight = lowerMarginHeight;
			
			ValueAnimator va = ValueAnimator.ofInt(beginHeight, endHeight).setDuration(pIsAnimate ? 250 : 0);
			
			va.addUpdateListener(animation -> {
                int height = (int) animation.getAnimatedValue();
                getLayoutParams().height = height;

                requestLayout();
            });

			AnimatorSet set = new AnimatorSet(); 
	         set.setInterpolator(new AccelerateDecelerateInterpolator());  
	         set.play(va);
	         set.start();
	         
	         ivHeader.animate().setDuration(pIsAnimate ? 250 : 0).rotationBy(0).rotation(180);
		}

	}
	
	//--------------------------------------------------------------------------------------------------------------
}
