/*
 * Builds and shows a full-screen popup alert from chained builder calls made before display: a
 * title, an ordered list of body entries that mixes message lines with named edit fields, and
 * labeled buttons with optional click listeners. show(View) inflates a fresh layout on each call.
 * It turns each body entry into a TextView or re-attaches its stored EditText, adds one inflated
 * button per label with thin divider views between them, and centers the popup over the given
 * view. A button tap first asks the optional delegate whether to close, and the label's listener
 * runs only after closing. The no-argument constructor needs the static activity to be set first,
 * and show() needs the application's current activity.
 */
package com.seldanex.android.content.customView.alertview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.helper.GeneralHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppAlertViewVertical extends PopupWindow {
    /**
     * Marker stored in mContents in place of an edit field's key, e.g. addEditText("name") queues
     * "InputText_name"; show() treats any body entry containing it as a lookup into mEditText.
     */
    private static String Flag_InputText = "InputText_";
    private Context mContext;

    private CharSequence mTitle;
    /**
     * Button labels in display order; a label's position here is the index passed to the delegate.
     */
    private ArrayList<CharSequence> mActions;
    /**
     * One listener per label; adding the same label again replaces its listener, while the
     * delegate index still comes from the first occurrence in mActions.
     */
    private Map<CharSequence, View.OnClickListener> mActionDict;
    private ArrayList<CharSequence> mContents;
    /**
     * Insertion-ordered so getEditText(int) indexes fields in the order they were added.
     */
    private Map<String, EditText> mEditText;
    private boolean mCancelable;
    private boolean mIsList;
    private boolean isHorizontal = false;


    // Interface
    public myalertviewDelegate mDelegate;

    /**
     * Context source for the no-argument constructor; if it is not set through setsActivity first,
     * mContext is null and show(View) only logs and returns.
     */
    public static AppCompatActivity sActivity;

    public static void setsActivity(AppCompatActivity activity) {
        sActivity = activity;
    }

    public AppAlertViewVertical(Context context) {
        mContext = context;

        mTitle = "";
        mActions = new ArrayList<>();
        mActionDict = new HashMap<>();
        mContents = new ArrayList<>();
        mEditText = new LinkedHashMap<>();
        mCancelable = false;
        mIsList = false;
    }

    public AppAlertViewVertical() {
        this(sActivity);
    }

    // 显示
    public void show() {
        // Always switches the buttons to a vertical stack, overriding an earlier setIsList(false),
        // then anchors the popup to the current activity's content view.
        mIsList = true;
        this.show(MyApplication.getApplication().mCurrentActivity.findViewById(android.R.id.content));
    }

    public AppAlertViewVertical setIsList(boolean aIsList) {
        mIsList = aIsList;
        return this;
    }

    public AppAlertViewVertical setCancelable(boolean enabled) {
        mCancelable = enabled;
        return this;
    }

    // 标题
    public AppAlertViewVertical setTitle(@StringRes int resId) {
        return this.setTitle(mContext.getText(resId));
    }

    public AppAlertViewVertical setTitle(CharSequence aTitle) {
        // A null title is ignored and the previous one kept; an empty title hides the whole title
        // row at show time.
        if (aTitle != null) {
            mTitle = aTitle;
        }
        return this;
    }

    // 正文
    public AppAlertViewVertical addMessage(@StringRes int resId) {
        return this.addMessage(mContext.getText(resId));
    }

    public AppAlertViewVertical addMessage(CharSequence aMessage) {
        if (aMessage != null) {
            // Turns each two-character backslash-n sequence into a real line break, so escaped
            // text still wraps.
            mContents.add(aMessage.toString().replace("\\n", "\n"));

        }
        return this;
    }


    // 文本框
    public AppAlertViewVertical addEditText(String key) {
        // Null or empty keys add nothing.
        if (key != null && key.length() > 0) {
            key = Flag_InputText + key;
            EditText et = new EditText(mContext);
            et.setTextColor(Color.BLACK);
            et.setHintTextColor(ContextCompat.getColor(mContext, R.color.alert_view_message));
            et.setTextSize(14);
            et.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.alert_view_button_bg), PorterDuff.Mode.SRC_ATOP);
            et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard action clears any error shown on the field and consumes the
                    // event.
                    et.setError(null);
                    return true;
                }
            });

            // The field is stored under the prefixed key, and the same key is queued as a body
            // entry so show() places the field at this position among the messages.
            mEditText.put(key, et);
            mContents.add(key);
        }
        return this;
    }

    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
    }

    public EditText getEditText(int index) {
        if (mEditText.size() > index) {
            // Copies the values in addition order, e.g. after addEditText("a") and
            // addEditText("b"), index 1 returns the field for "b"; an index at or past the count
            // returns null.
            return new ArrayList<>(mEditText.values()).get(index);
        }
        return null;
    }

    public EditText getEditText(String key) {
        if (key != null && key.length() > 0) {
            // Applies the same prefix as addEditText, so callers pass the unprefixed key.
            key = Flag_InputText + key;
            if (mEditText.containsKey(key)) {
                return mEditText.get(key);
            }
        }
        return null;
    }


    // 按钮
    public AppAlertViewVertical addButton(@StringRes int resId, View.OnClickListener onClickListener) {
        return this.addButton(mContext.getText(resId), onClickListener);
    }

    public AppAlertViewVertical addButton(CharSequence action, View.OnClickListener onClickListener) {
        // A null label adds nothing; a null listener still adds a button, which then only closes
        // the alert if the delegate allows it.
        if (action != null) {
            mActions.add(action);
            if (onClickListener != null) {
                mActionDict.put(action, onClickListener);
            }
        }
        return this;
    }

    public AppAlertViewVertical removeButton(@StringRes int resId) {
        return this.removeButton(mContext.getText(resId));
    }

    public AppAlertViewVertical removeButton(CharSequence action) {
        if (action != null) {
            // Removes only the first matching label from the display list, but drops the label's
            // listener entirely.
            mActions.remove(action);
            if (mActionDict.containsKey(action)) {
                mActionDict.remove(action);
            }
        }
        return this;
    }


    public void showV2(AppCompatActivity activity) {
        if (activity == null) return;
        // isDestroyed exists only from API 17, so older versions skip that check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) return;
        this.show(activity.findViewById(android.R.id.content));
    }

    public void show(View view) {


        if (mContext == null) {
            Log.e("AppAlertView", "No Context Can be use.");
            return;
        }


        // A new view tree is inflated on every call, so each show rebuilds title, body and buttons
        // from the current builder state.
        View alertView = LayoutInflater.from(mContext).inflate(R.layout.alert_view_vertical, null);

        // Reconfig title view;
        TextView tvTitle = alertView.findViewById(R.id.tvTitle);
        RelativeLayout llTitleView = alertView.findViewById(R.id.llTitleView);
        if (mTitle == null || mTitle.length() == 0) {
            tvTitle.setVisibility(View.GONE);
            llTitleView.setVisibility(View.GONE);
        } else {
            tvTitle.setText(mTitle);
        }

        // The close icon dismisses directly, without consulting the delegate or running any button
        // listener.
        alertView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //Content
        LinearLayout llTextViews = alertView.findViewById(R.id.llTextViews);
        if (isHorizontal) {
            llTextViews.setOrientation(LinearLayout.HORIZONTAL);
        }
        // With no body entries the text area and its separator line are hidden, and the buttons
        // later get an 8dp top margin instead.
        if (mContents.size() == 0) {
            //TextViews
            LinearLayout llTextViewLine = alertView.findViewById(R.id.llTextViewLine);
            llTextViewLine.setVisibility(View.GONE);
            llTextViews.setVisibility(View.GONE);
        } else {
            if (isHorizontal) {
                for (CharSequence content : mContents) {
                    if (content.toString().contains(Flag_InputText)) {
                        // EditText
                        EditText editText = mEditText.get(content);
                        // The same EditText objects are reused across shows, so one still attached
                        // to an earlier layout is detached first; addView throws for a child that
                        // already has a parent.
                        if (editText.getParent() != null) {
                            ((ViewGroup) editText.getParent()).removeView(editText);
                        }
                        // Zero width with weight 1 gives each entry an equal share of the row,
                        // e.g. three entries each take a third.
                        LinearLayout.LayoutParams textContentsParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                        textContentsParams.setMargins(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen._14sdp));
                        llTextViews.addView(editText, textContentsParams);
                    } else {
                        // TextView
                        TextView textView = new TextView(mContext);
                        textView.setText(content);
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.alert_view_message));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen._11sdp));
                        textView.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams textContentsParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                        textContentsParams.setMargins(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen._14sdp));
                        llTextViews.addView(textView, textContentsParams);
                    }
                }
            } else {
                for (CharSequence content : mContents) {
                    if (content.toString().contains(Flag_InputText)) {
                        // EditText
                        EditText editText = mEditText.get(content);
                        if (editText.getParent() != null) {
                            ((ViewGroup) editText.getParent()).removeView(editText);
                        }
                        LinearLayout.LayoutParams textContentsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textContentsParams.setMargins(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen._14sdp));
                        llTextViews.addView(editText, textContentsParams);
                    } else {
                        // TextView
                        TextView textView = new TextView(mContext);
                        textView.setText(content);
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.alert_view_message));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen._11sdp));
                        textView.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams textContentsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The bottom gap between messages is added only when there is more than
                        // one entry.
                        if (mContents.size() > 1) {
                            textContentsParams.setMargins(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen.Value_16dp));
                        }
                        llTextViews.addView(textView, textContentsParams);
                    }
                }
            }
        }


//Buttons
        int normalButtonH = mActions.size() / 2;
        boolean isButtonflat = mActions.size() >= 2;
        LinearLayout llButtons = alertView.findViewById(R.id.llButtons);
        // In list mode the buttons stack vertically; otherwise the orientation comes from the
        // layout file.
        if (mIsList)
            llButtons.setOrientation(LinearLayout.VERTICAL);
        if (mContents.size() == 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llButtons.getLayoutParams();
            params.setMargins(params.leftMargin, GeneralHelper.convertDp2Px(mContext, 8), params.rightMargin, params.bottomMargin);
            llButtons.setLayoutParams(params);
        }

        for (CharSequence action : mActions) {
            // 分割线
            if (llButtons.getChildCount() > 0) {
                if (mIsList) {
                    LinearLayout leftLine = new LinearLayout(mContext);
                    llButtons.addView(leftLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                } else {
                    LinearLayout leftLine = new LinearLayout(mContext);
                    llButtons.addView(leftLine, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                }

            }

            View childView = LayoutInflater.from(mContext).inflate(R.layout.alert_button, null);
            TextView textView = childView.findViewById(R.id.tvALertButtonText);
            textView.setText(action);

            childView.setOnClickListener(v -> {
                Boolean dismissAlert = true;
                if (mDelegate != null) {
                    // The delegate's answer decides whether the alert closes; false keeps it open
                    // and also skips the label's listener.
                    dismissAlert = mDelegate.didmyalertviewOnButtonClick(AppAlertViewVertical.this, mActions.indexOf(action));
                }
                if (dismissAlert) {
                    // Dismissal happens before the listener runs, so the listener sees the popup
                    // already closed.
                    dismiss();
                    if (mActionDict.containsKey(action)) {
                        mActionDict.get(action).onClick(v);
                    }
                }
            });

            LinearLayout.LayoutParams paramsBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsBtn.setMargins(0, 0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp));
            childView.setLayoutParams(paramsBtn);
            llButtons.addView(childView);
        }

        //config alert view
        setContentView(alertView);
        // A semi-transparent dark fill covers the whole screen behind the dialog, because width
        // and height both match the parent.
        setBackgroundDrawable(new ColorDrawable(0x66333333));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        showAtLocation(view, Gravity.CENTER, 0, 0);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopUpWindowAnimation);

        // Focusable is set after the popup is showing, so update() is needed to apply it; focus
        // lets the edit fields take keyboard input.
        setFocusable(true);
        update();
    }

    /**
     * Lets a caller intercept button taps: returning true closes the alert and then runs the
     * button's listener, while returning false leaves the alert open.
     */
    public interface myalertviewDelegate {
        Boolean didmyalertviewOnButtonClick(AppAlertViewVertical alertView, int index);
    }
}
