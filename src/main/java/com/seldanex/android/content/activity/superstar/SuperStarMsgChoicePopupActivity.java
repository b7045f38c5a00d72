/*
 * Full-screen popup that offers four ways to send a super-like message (sticker, typed message,
 * preset message, voice), plus a no-action button, for the Member passed in the intent. One shared
 * click listener waits for YesNoHelper's user rights, polling once a second up to ten times. It
 * then picks the feature right for the tapped card and routes to SMS verification, a payment plan,
 * or the matching message popup. checkSuperLikeRight gates that routing on the super-like status
 * and the daily yes quota. The activity registers as a YesNoHelper delegate in onCreate,
 * unregisters in onDestroy, and closes when a yes-no for its member finishes.
 */
package com.seldanex.android.content.activity.superstar;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.sms.SmsBasicActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.content.module.UserRight;
import com.google.android.material.card.MaterialCardView;

import et.android.library.connection.Connectivity;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

public class SuperStarMsgChoicePopupActivity extends AppCompatActivity implements YesNoHelper.YesNoHelperDelegate {
    /**
     * Set from the tapped card in the click listener and compared ignoring case to pick the next
     * popup.
     */
    public static final String MsgType_Sticker = "sticker";
    public static final String MsgType_CustomMsg = "custommsg";
    public static final String MsgType_FateMsg = "fatemsg";
    public static final String MsgType_Audio = "audio";

    /**
     * Returned in the result so the caller knows which item the popup served; 0 when the extra is
     * missing.
     */
    int position;
    Member member;

    MaterialCardView bibiSelfMsg, bibiChoiceMsg, bibiSticker, bibiVoice;
    TextView btnNoAction;

    private View.OnClickListener onClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_super_msg_choice);

        // -1 is MATCH_PARENT for both width and height, so the popup window fills the screen.
        getWindow().setLayout(-1, -1);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.position = extras.getInt("position", 0);
            this.member = (Member)extras.get("Member");
        }
        // Marks the shared helper's current view; onDestroy resets it to an empty string.
        YesNoHelper.getSharedHelper(this).currentView = "superlikechoice";

        YesNoHelper.getSharedHelper(this).addDelegate(this);

        bibiVoice = findViewById(R.id.bibi_voice);
        bibiSticker = findViewById(R.id.bibi_sticker);
        bibiSelfMsg = findViewById(R.id.bibi_self_msg);
        bibiChoiceMsg = findViewById(R.id.bibi_choice_msg);
        btnNoAction = findViewById(R.id.bibi_no_action);

        TextView tvReminder = findViewById(R.id.tvReminder);

        if(AppGlobal.mMember().isMale()) {
            tvReminder.setText(getResources().getString(R.string.super_star_pop_she));
        } else {
            tvReminder.setText(getResources().getString(R.string.super_star_pop_he));
        }

        // All five buttons share this one instance, so the debounce flag and the retry count are
        // common to every button.
        onClickListener = new View.OnClickListener() {

            private int reloadCount = 0;
            private boolean onClick = false;
            @Override
            public void onClick(View v) {

                // Debounce: a tap is ignored while an earlier one is still in progress; the flag
                // is released one second later at the end of each call.
                if(onClick) {
                    return;
                }
                onClick = true;
                // The no-action button passes only through the debounce and does nothing else
                // here.
                if (v != btnNoAction) {
                    SuperStarMsgChoicePopupActivity activity = SuperStarMsgChoicePopupActivity.this;
                    UserRight mUserRight = YesNoHelper.getSharedHelper(v.getContext()).mUserRight;
                    // Rights not loaded yet: the first try shows loading and asks the helper to
                    // fetch them, and each try then schedules itself again after one second.
                    // Trace: reloadCount runs 0 to 9 with a retry each time; at 10 it resets to 0
                    // and hides loading, so waiting ends after about ten seconds.
                    if(mUserRight == null) {

                        if(reloadCount == 0) {
                            GeneralHelper.showLoading(SuperStarMsgChoicePopupActivity.this);
                            YesNoHelper.getSharedHelper(activity).checkYesNoRight();
                        }
                        if(reloadCount < 10) {
                            new Handler().postDelayed(() -> {
                                if(onClickListener != null) {
                                    reloadCount++;
                                    // The flag is cleared before calling again, otherwise the
                                    // debounce check would reject the retry.
                                    onClick = false;
                                    onClickListener.onClick(v);
                                }
                            }, 1000);
                        } else {
                            reloadCount = 0;
                            GeneralHelper.hideLoading(SuperStarMsgChoicePopupActivity.this);
                        }
                    } else {
                        GeneralHelper.hideLoading(SuperStarMsgChoicePopupActivity.this);
                        Intent goToNextActivity = null;
                        UserRight.FeatureRight selectRight = null;
                        String type = null;
                        // Defaults to 23 and becomes 25 only for voice when SuperYesNoRight's
                        // result is "1"; it is passed only to the payment screen.
                        int cameFrom = 23;

                        if(v == bibiSticker) {
                            selectRight = mUserRight.stickerRight;
                            type = MsgType_Sticker;
                        } else if(v == bibiSelfMsg) {
                            selectRight = mUserRight.sendMsgRight;
                            type = MsgType_CustomMsg;
                        } else if(v == bibiChoiceMsg) {
                            selectRight = mUserRight.sendMsgRight;
                            type = MsgType_FateMsg;
                        } else if(v == bibiVoice) {
                            selectRight = mUserRight.uploadAudioRight;
                            // Requires checkYesNoRight, its SuperYesNoRight and the result to be
                            // non-null.
                            if(((UserRight.FeatureRight)mUserRight.checkYesNoRight.SuperYesNoRight).result.equalsIgnoreCase("1")) {
                                cameFrom = 25;
                            }
                            // Set only while the voice choice is routed; reset to false after
                            // routing, whatever branch ran.
                            YesNoHelper.getSharedHelper(SuperStarMsgChoicePopupActivity.this).isVoice = true;

                            type = MsgType_Audio;
                        }

                        // A tap on no card leaves selectRight null and skips routing.
                        // redirectActionType 3 opens SMS verification, 1 opens the payment plan,
                        // and any other value opens the popup for the chosen type.
                        if(checkSuperLikeRight() &&
                                selectRight != null) {
                            // CheckRight
                            if(selectRight.redirectActionType == 3) {
                            // SMS Intent
                                intentToSMS(selectRight.countryCodeList, selectRight.userCountry, selectRight.content, selectRight.smsProvider, selectRight.icon, selectRight.showHaveCodeBtn);
                            } else if(selectRight.redirectActionType == 1) {
                            // Payment Intent
                                goToNextActivity = new Intent(activity, PaymentPlanActivity.class);
                                goToNextActivity.putExtra("isPopup", true);
                                goToNextActivity.putExtra("comeFrom", cameFrom);
                                goToNextActivity.putExtra("customDefaultPlan", selectRight.defaultPlanNum);
                            } else {
                            // intent
                                if(type.equalsIgnoreCase(MsgType_Sticker)) {
                                    goToNextActivity = new Intent(activity, SuperStarMsgStickerPopupActivity.class);
                                } else if(type.equalsIgnoreCase(MsgType_CustomMsg)) {
                                    goToNextActivity = new Intent(activity, SuperStarMsgPopupActivity.class);
                                } else if(type.equalsIgnoreCase(MsgType_FateMsg)) {
                                    goToNextActivity = new Intent(activity, SuperStarUserMsgPopupActivity.class);
                                } else {
                                    goToNextActivity = new Intent(activity, SuperStarVoiceMsgPopupActivity.class);
                                }
                            }

                            // Stays null after the SMS branch, since intentToSMS starts its own
                            // activity.
                            if(goToNextActivity != null) {
                                goToNextActivity.putExtra("Member", member);
                                // CLEAR_TOP with SINGLE_TOP reuses an instance of the target
                                // already on the back stack instead of stacking another one.
                                goToNextActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                SuperStarMsgChoicePopupActivity.this.startActivity(goToNextActivity);
                                AnimationHelper.intentDialogAnimation(activity);
                            }
                        }
                        YesNoHelper.getSharedHelper(SuperStarMsgChoicePopupActivity.this).isVoice = false;
                    }
                }
                // Runs on every path, including a scheduled retry, so the next tap is accepted one
                // second after this one.
                new Handler().postDelayed(() -> {
                    onClick = false;
                }, 1000);
            }
        };

        bibiVoice.setOnClickListener(onClickListener);
        bibiSticker.setOnClickListener(onClickListener);
        bibiSelfMsg.setOnClickListener(onClickListener);
        bibiChoiceMsg.setOnClickListener(onClickListener);
        btnNoAction.setOnClickListener(onClickListener);

        this.findViewById(R.id.btnClose).setOnClickListener((View view) -> {
            Intent intent = new Intent();
            intent.putExtra("btnClose", true);
            // position is added only when it is not negative; the back button always adds it.
            if (this.position > -1) {
                intent.putExtra("position", this.position);
            }
            // -1 is RESULT_OK; close and back both report success with btnClose set.
            this.setResult(-1, intent);
            this.finish();
            AnimationHelper.finishExitSlideDown(this);
        });
    }
    /**
     * Returns false and shows feedback when a super-like is blocked. Status 2 shows the no-right
     * message, or a network alert when offline. Status 0 asks for the rights again. Any other
     * status goes on to the quota check.
     */
    public boolean checkSuperLikeRight() {
        int canSendSuperLike = YesNoHelper.getSharedHelper(this).getSuperLikeStatus(member);
        if(canSendSuperLike == 2) {
            if(Connectivity.isNetworkConnected(this)) {
                YesNoHelper.getSharedHelper(this).showNoRightMessage(true, true, member);
            } else {
                AppGlobal.showAlertConfirmOnly(this, this.getResources().getString(R.string.NoNetwork_Error), null);
            }
            return false;
        } else if(canSendSuperLike == 0) {
            // Get no Right
            YesNoHelper.getSharedHelper(this).checkYesNoRight();
            return false;
        }

        // Reached from the click listener only after mUserRight was non-null, so it is
        // dereferenced without a check.
        UserRight userRight = YesNoHelper.getSharedHelper(this).mUserRight;
        // Quota applies only to a member not already liked. Example: non-VIP limit 20 and a count
        // of 20 shows the alert and returns false, while a count of 19 passes.
        if(member != null && !member.mIsLiked) {
            int limitCount = AppGlobal.mMember().isVip() ? userRight.checkYesNoRight.yesNoRight.maxDailyLimitClickForVIP :
                    userRight.checkYesNoRight.yesNoRight.maxDailyLimitClickForNonVIP;

            int count = YesNoHelper.getSharedHelper(this).getClickedYesCount(4);

            if(count >= limitCount) {
                // Prefers the quota text and falls back to the become-VIP text when it is empty.
                String alertMsg = userRight.checkYesNoRight.yesNoRight.vipExceedYesNoQuota;
                if(TextUtils.isEmpty(alertMsg)) {
                    alertMsg = userRight.checkYesNoRight.yesNoRight.becomeVIPToUseUnlimitedYesNo;
                }
                AppAlertView alertView = new AppAlertView(this);
                alertView.setTitle(R.string.yes_no_check_right_alert_title);
                alertView.addMessage(alertMsg);
                alertView.addButton(R.string.yes_no_check_right_alert_confirm, null);
                alertView.show();
                return false;

            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("position", this.position);
        intent.putExtra("btnClose", true);
        this.setResult(-1, intent);
        this.finish();
        AnimationHelper.finishExitSlideDown(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "SuperStarMsgChoicePopupActivity");
        // Points the shared helper at this activity while it is in front.
        YesNoHelper.getSharedHelper(this).setCurrentActivity(this);
        // Rights are requested again on each resume, not only when the activity is created.
        YesNoHelper.getSharedHelper(this).checkYesNoRight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the delegate and drops any alert the helper holds, so the helper no longer
        // refers to this destroyed activity.
        YesNoHelper.getSharedHelper(this).removeDelegate(this);
        YesNoHelper.getSharedHelper(this).currentView = "";
        if(YesNoHelper.getSharedHelper(this).myalertview != null) {
            YesNoHelper.getSharedHelper(this).myalertview.dismiss();
            YesNoHelper.getSharedHelper(this).myalertview = null;
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Forces fontScale to 1 so the popup layout ignores the system font size; the update runs
        // only when the scale differs.
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Hands the feature right's SMS data to SmsBasicActivity as extras, with function
     * "VerifyPhone".
     */
    private void intentToSMS(ArrayList<PhoneCountryCode> countryCodeArrayList, String userCoutry, String desc, String provider, String iconURLL, boolean showHaveCodeBtn) {

        Intent intent = new Intent(this, SmsBasicActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArrayList", countryCodeArrayList);
        intent.putExtra("userCountry", userCoutry);
        intent.putExtra("desc", desc);
        intent.putExtra("iconURLL", iconURLL);
        intent.putExtra("function", "VerifyPhone");
        intent.putExtra("provider", provider);
        intent.putExtra("showHaveCodeBtn", showHaveCodeBtn);

        startActivity(intent);
    }
    @Override
    public void YesNoHelperAddYesNo(String pkey) {

    }

    @Override
    public void YesNoHelperAddYesNoFinished(Boolean alreadyReceiveChatBefore, String pkey, Boolean isSuperLike, String chatPkey) {
        // Closes only for a yes-no on this popup's member, with keys compared ignoring case;
        // member must be non-null.
        if(member.mPkey.equalsIgnoreCase(pkey)) {
            this.finish();
            AnimationHelper.finishExitSlideDown(this);
        }
    }

    @Override
    public void YesNoHelperAddYesNoFail(String pkey) {
        // Hides the loading spinner that was shown while waiting for rights; the popup stays open.
        GeneralHelper.hideLoading(this);
    }
}
