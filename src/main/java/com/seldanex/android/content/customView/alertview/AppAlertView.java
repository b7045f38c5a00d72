/*
 * Builds a full-screen popup alert from chained setters, then lays it out when one of the show
 * methods runs. Title, message lines, tagged input fields and button labels accumulate in
 * insertion order, in lists and maps; show(View) inflates the layout, walks mContents to place
 * text views and fields, then adds one inflated button per label. A button click goes first to
 * mDelegate, whose answer decides whether the popup closes and the label's listener runs. The
 * Context comes from the constructor, or from the static sActivity for the no-argument form, so
 * setsActivity must run before that form is used.
 */
package com.seldanex.android.content.customView.alertview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppAlertView extends PopupWindow {

    /**
     * Told about every button press with the button's position in mActions; the close control
     * reports index 10.
     */
    public AppAlertView.myalertviewDelegate mDelegate;
    /**
     * Keyed by button label, so two buttons with equal labels share the listener put last.
     */
    private Map<CharSequence, View.OnClickListener> mActionDict;
    private View.OnClickListener mCloseClickListener;
    /**
     * A LinkedHashMap keeps fields in the order added, which is what getEditText(int) counts by.
     */
    private Map<String, EditText> mEditText;
    private ArrayList<CharSequence> mActions;
    private ArrayList<CharSequence> mContents;
    /**
     * show tells a field entry in mContents from a message by whether its text contains this
     * prefix.
     */
    private static String Flag_InputText = "InputText_";

    private boolean mCancelable;

    private boolean isHorizontal = false;
    private Context mContext;
    private boolean mIsList;
    private boolean canFocusable;
    private CharSequence mTitle;

    /**
     * Static, so it outlives any one alert; the no-argument constructor reads it as the Context.
     */
    public static AppCompatActivity sActivity;

    public static void setsActivity(AppCompatActivity sActivity) {
        AppAlertView.sActivity = sActivity;
    }

    /**
     * Starts with an empty title, no content or buttons, not in list mode and focusable.
     */
    public AppAlertView(Context context) {
        mContext = context;
        mTitle = "";
        mActions = new ArrayList<>();
        mActionDict = new HashMap<>();
        mContents = new ArrayList<>();
        mEditText = new LinkedHashMap<>();
        mCancelable = false;
        mIsList = false;
        canFocusable = true;
    }
    /**
     * If setsActivity was never called, mContext is null and show(View) logs an error and returns
     * without showing.
     */
    public AppAlertView() {
        this(sActivity);
    }

    /**
     * mIsList is reset here, so buttons are always laid out in the default orientation on this
     * path even after setIsList(true).
     */
    public void show(){
        mIsList = false;
        Activity a = MyApplication.getApplication().mCurrentActivity;
        if(a == null) return;
        // Only an instance of exactly android.app.Activity is rejected; subclasses pass this
        // check.
        if(a.getClass().equals(android.app.Activity.class))
            return;

        if(a.isFinishing()) return;
        if(a.isDestroyed()) return;
        this.show(a.findViewById(android.R.id.content));
    }

    public AppAlertView setIsList(boolean value) {
        mIsList = value;
        return this;
    }

    public AppAlertView setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public AppAlertView setTitle(int resId) {
        CharSequence title = mContext.getText(resId);
        return setTitle(title);
    }

    public AppAlertView setTitle(CharSequence title) {
        // A null title is ignored; the empty default makes show hide the title bar.
        if (title != null)
            mTitle = title;
        return this;
    }

    public AppAlertView addMessage(int resId){
        CharSequence message = mContext.getText(resId);
        return addMessage(message);
    }

    public AppAlertView addMessage(CharSequence text) {
        if (text != null)
            mContents.add(text.toString().replace("\\n","\n"));
        return this;
    }

    public AppAlertView addEditText(String tag) {
        // A null or empty tag adds nothing.
        if (tag != null && tag.length()>0)
        {
            // With tag "name" the key becomes "InputText_name"; the same key goes into both
            // mEditText and mContents, so the field appears among the messages in the order it was
            // added.
            tag = Flag_InputText + tag;
            EditText et = new EditText(mContext);
            et.setTextColor(Color.BLACK);
            et.setHintTextColor(ContextCompat.getColor(mContext, R.color.alert_view_message));
            et.setTextSize(14);
            et.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.alert_view_button_bg), PorterDuff.Mode.SRC_ATOP);
            // Any editor action clears the field's error and returns true, consuming the action.
            et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    et.setError(null);
                    return true;
                }
            });
            // Adding the same tag twice replaces the map's field but lists the key twice in
            // mContents.
            mEditText.put(tag, et);
            mContents.add(tag);
        }
        return this;
    }

    public AppAlertView setCanFocusable(boolean canFocusable) {
        this.canFocusable = canFocusable;
        return this;
    }

    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
    }

    /**
     * The index counts input fields only, not messages, and follows the order they were added.
     */
    public EditText getEditText(int index)
    {
        if (mEditText.size() > index )
        {
            ArrayList<EditText> ets = new ArrayList<>(mEditText.values());
            return ets.get(index);
        }
        return null;
    }

    public EditText getEditText(String tag)
    {
        if (tag != null && tag.length()>0)
        {
            // Adds the same prefix as addEditText, so callers pass the bare tag they used there.
            tag = Flag_InputText + tag;
            if (mEditText.containsKey(tag))
                return mEditText.get(tag);
        }
        return null;
    }

    public AppAlertView addCloseButtonClickListener(View.OnClickListener action) {
        mCloseClickListener = action;
        return this;
    }

    public AppAlertView addButton(int resId, View.OnClickListener action) {
        CharSequence action1 = mContext.getText(resId);
        return addButton(action1, action);
    }

    /**
     * A null label adds nothing; a null listener still adds a button, which then only dismisses
     * the popup when allowed.
     */
    public AppAlertView addButton(CharSequence action, View.OnClickListener ack) {
        if (action != null) {
            mActions.add(action);
            if (ack != null)
                mActionDict.put(action, ack);
        }
        return this;
    }

    public AppAlertView removeButton(int resId) {
        CharSequence action = mContext.getText(resId);
        return removeButton(action);
    }

    public AppAlertView removeButton(CharSequence action) {
        if (action != null) {
            // ArrayList.remove drops only the first equal label, while the listener entry for that
            // label goes entirely.
            mActions.remove(action);
            if (mActionDict.containsKey(action))
                mActionDict.remove(action);
        }
        return this;
    }

    /**
     * Shows on the given activity only, not the application's current one; the destroyed check
     * runs on API 17 and above.
     */
    public void showV2(AppCompatActivity activity) {
        if(activity == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) return;
        this.show(activity.findViewById(android.R.id.content));
    }

    public void show(Activity avt) {
        // The alert attaches to the application's current activity, or to the given one when none is current.
        Activity current = MyApplication.getApplication().mCurrentActivity;
        this.show((current != null ? current : avt).findViewById(android.R.id.content));
    }
    /**
     * Builds the whole view tree again on each call from the state the setters collected.
     */
    public void show(View view){

        if(mContext == null){
            Log.e("AppAlertView", "No Context Can be use.");
            return;
        }

        try {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View rootview = inflater.inflate(R.layout.alert_view,null);

            TextView tvTitle = (TextView) rootview.findViewById(R.id.tvTitle);
            RelativeLayout llTitleView = (RelativeLayout) rootview.findViewById(R.id.llTitleView);

            // An empty title hides both the text and its container, so no blank bar remains.
            if (mTitle == null || mTitle.length() == 0) {
                tvTitle.setVisibility(View.GONE);
                llTitleView.setVisibility(View.GONE);
            } else {
                tvTitle.setText(mTitle);
            }

            // The close control calls its listener, then the delegate with index 10, then always
            // dismisses, whatever the delegate returns.
            View close = rootview.findViewById(R.id.llClose);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mCloseClickListener != null)
                        mCloseClickListener.onClick(v);

                    if (mDelegate != null)
                        mDelegate.didmyalertviewOnButtonClick(AppAlertView.this, 10);

                    dismiss();
                }
            });

            LinearLayout llTextViewContainer = (LinearLayout) rootview.findViewById(R.id.llTextViews);

            if (isHorizontal) {
                llTextViewContainer.setOrientation(LinearLayout.HORIZONTAL);
            }

            // With no contents the text area and its divider line are hidden; buttons get extra
            // top margin further down.
            if (mContents.size() == 0) {
                LinearLayout llTextViewLine = (LinearLayout) rootview.findViewById(R.id.llTextViewLine);
                llTextViewLine.setVisibility(View.GONE);
                llTextViewContainer.setVisibility(View.GONE);
            } else {
                // Side by side, every entry, field or text, gets a bottom margin of Value_16dp.
                if(isHorizontal){
                    for (CharSequence s : mContents) {

                        if(s.toString().contains(AppAlertView.Flag_InputText)){
                            // The key stored in mContents is the prefixed String from addEditText,
                            // so it finds the field in the map.
                            EditText editText = mEditText.get(s);
                            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);

                            int left = 0;
                            int top = 0;
                            int right = 0;
                            int bottom = (int) mContext.getResources().getDimension(R.dimen.Value_16dp);
                            layoutParam.setMargins(left,top,right,bottom);
                            // A view can have only one parent, so a field kept from an earlier
                            // show is detached before it is added again.
                            if (editText.getParent() instanceof ViewGroup) ((ViewGroup) editText.getParent()).removeView(editText);
                            llTextViewContainer.addView(editText,layoutParam);
                        }else{
                            TextView textView = new TextView(mContext);
                            textView.setText(s);
                            textView.setTextColor(ContextCompat.getColor(mContext,R.color.alert_view_message));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen._11sdp));
                            textView.setGravity(Gravity.CENTER);
                            textView.setTypeface(null, Typeface.BOLD);
                            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            int left = 0;
                            int top = 0;
                            int right = 0;
                            int bottom = (int) mContext.getResources().getDimension(R.dimen.Value_16dp);
                            layoutParam.setMargins(left,top,right,bottom);
                            llTextViewContainer.addView(textView,layoutParam);
                        }
                    }
                }else{
                    // Stacked vertically, fields get a _14sdp bottom margin; text lines get it
                    // only when there is more than one entry, so a lone message has none.
                    for (CharSequence s : mContents) {

                        if(s.toString().contains(AppAlertView.Flag_InputText)){
                            EditText editText = mEditText.get(s);
                            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);

                            int left = 0;
                            int top =0;
                            int right = 0;
                            int bottom = (int) mContext.getResources().getDimension(R.dimen._14sdp);
                            layoutParam.setMargins(left,top,right,bottom);
                            if (editText.getParent() instanceof ViewGroup) ((ViewGroup) editText.getParent()).removeView(editText);
                            llTextViewContainer.addView(editText,layoutParam);
                        }else{
                            TextView textView = new TextView(mContext);
                            textView.setText(s);
                            textView.setTextColor(ContextCompat.getColor(mContext,R.color.alert_view_message));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen._11sdp));
                            textView.setGravity(Gravity.CENTER);
                            textView.setTypeface(null, Typeface.BOLD);
                            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            int left = 0;
                            int top = 0;
                            int right = 0;
                            if(mContents.size() > 1) {
                                int bottom = (int) mContext.getResources().getDimension(R.dimen._14sdp);
                                layoutParam.setMargins(left, top, right, bottom);
                            }
                            llTextViewContainer.addView(textView,layoutParam);
                        }
                    }
                }
            }

            int halfActions = mActions.size()/2;
            boolean oddActions = mActions.size() % 2 == 1;

            LinearLayout llButtons = (LinearLayout) rootview.findViewById(R.id.llButtons);

            // Stacks buttons vertically, but show() with no arguments resets mIsList before
            // reaching here.
            if (mIsList) {
                llButtons.setOrientation(LinearLayout.VERTICAL);
            }

            // Without contents the button row takes a _13sdp top margin in place of the hidden
            // text area, keeping its other margins.
            if(mContents.size() == 0){
                LinearLayout.LayoutParams llButtonsLL =(LinearLayout.LayoutParams)llButtons.getLayoutParams();

                int left = llButtonsLL.leftMargin;
                int top = (int) mContext.getResources().getDimension(R.dimen._13sdp);
                int right = llButtonsLL.rightMargin;
                int bottom = llButtonsLL.bottomMargin;

                llButtonsLL.setMargins(left,top,right,bottom);
                llButtons.setLayoutParams(llButtonsLL);
            }

            for (CharSequence ac : mActions) {
                // The spacer goes before every button but the first, since after the first button
                // the row already has a child.
                if (llButtons.getChildCount() > 0 && mIsList) {
                    // one-pixel spacer between list buttons
                    LinearLayout dummydiv = new LinearLayout(mContext);

                    llButtons.addView(dummydiv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));
                }

                View item = LayoutInflater.from(mContext).inflate(R.layout.alert_button, null);
                ((TextView) item.findViewById(R.id.tvALertButtonText)).setText(ac);
                // indexOf gives the first position of an equal label, so with duplicate labels the
                // delegate sees the first index. A delegate returning false keeps the popup open
                // and skips the listener; with no delegate the popup always dismisses and then the
                // listener runs.
                item.setOnClickListener(v -> {
                    boolean dismissAlert = true;
                    if (mDelegate != null)
                        dismissAlert = mDelegate.didmyalertviewOnButtonClick(AppAlertView.this, mActions.indexOf(ac));
                    if (dismissAlert) {
                        this.dismiss();
                        if (mActionDict.containsKey(ac))
                            mActionDict.get(ac).onClick(v);
                    }
                });
                LinearLayout.LayoutParams buttonParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each button gets a _4sdp bottom margin, which separates stacked buttons.
                buttonParams.setMargins(0,0,0,(int)mContext.getResources().getDimension(R.dimen._4sdp));
                item.setLayoutParams (buttonParams);
                llButtons.addView(item);
            }

            setContentView(rootview);
            // A translucent backdrop is drawn behind the alert across the whole window.
            setBackgroundDrawable(new ColorDrawable(0x66333333));

            // Filling the parent in both directions lets the backdrop cover the screen and the
            // layout center the alert.
            int popupWidth =ViewGroup.LayoutParams.MATCH_PARENT;
            int popupHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            setWidth(popupWidth);
            setHeight(popupHeight);
            // Finally, show the popup window at the center location of root relative layout


            showAtLocation(view, Gravity.CENTER , 0, 0);

            // Allow dismiss when touch outside
            this.setOutsideTouchable(true);
            // Set after showAtLocation, these take effect on the showing window through the update
            // call below.
            this.setAnimationStyle(R.style.PopUpWindowAnimation);

            // Focus is needed for the input fields to take keyboard input.
            if(canFocusable) {
                this.setFocusable(true);
            }

            this.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The returned Boolean decides whether a normal button dismisses the alert and runs its
     * listener.
     */
    public interface myalertviewDelegate {
        public Boolean didmyalertviewOnButtonClick(AppAlertView alertView, int buttonIndex);
    }
}
