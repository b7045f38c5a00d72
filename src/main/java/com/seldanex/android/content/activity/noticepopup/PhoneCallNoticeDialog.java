/*
 * Shows a call-style banner for a member at the top of the screen. It plays the default ringtone
 * in a loop and vibrates every second until the user taps accept or reject, or it closes itself
 * after ten seconds. newInstance packs the member, redirect type and VIP source into arguments.
 * onCreateView reads them and starts the vibration, ringtone and close timer, onStart sizes the
 * window and slides it in, and finishAct slides it out before dismissing. onPause stops sound,
 * vibration and the countdown, and onResume restarts them with only the time left.
 */
package com.seldanex.android.content.activity.noticepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.Member;

import et.android.library.helper.Notification.NotificationCenter;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PhoneCallNoticeDialog extends DialogFragment {


    private Context mContext;
    private Member memberData;
    /**
     * A value of 1 makes accept open the payment plans; any other value makes accept only close
     * the banner.
     */
    private int redirectActionType;
    /**
     * Passed to the payment screen as comeFrom when accept redirects.
     */
    private int vipSource;

    private ImageView ivPhoto;
    private LinearLayout llLocationInfo;
    private TextView tvInfo;
    private TextView tvName;
    private ImageView ivPhoneAccept;
    private ImageView ivPhoneReject;
    private View view;
    private MediaPlayer ringTonePlayer;
    private Timer vibrateTimer;
    private Timer closeDialogTimer;
    /**
     * leaveDate is stamped in onPause and fireDate when a countdown starts; onResume subtracts
     * them to find how much of the interval was used.
     */
    private Date leaveDate;
    private Date fireDate;
    /**
     * False until the slide-in ends and false again once finishAct begins, so taps during either
     * animation do nothing.
     */
    private boolean canClick;
    /**
     * Auto-close delay in seconds.
     */
    private final int CLOSE_DIALOG_INTERVAL = 10;

    /**
     * Arguments are kept across fragment recreation, and onCreateView reads these three values
     * back from them.
     */
    public static PhoneCallNoticeDialog newInstance(Member memberData, int redirectActionType, int vipSource) {

        PhoneCallNoticeDialog dialog = new PhoneCallNoticeDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("memberData", memberData);
        bundle.putInt("redirectActionType", redirectActionType);
        bundle.putInt("vipSource", vipSource);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before content is set; this drops the dialog's title
        // bar.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            // The banner height is _60sdp, and both slide animations reuse it so the banner starts
            // and ends just above its resting place.
            int height = (int) getResources().getDimension(R.dimen._60sdp);
            int topMargin = (int) getContext().getResources().getDimension(R.dimen._10sdp);
            int margin = (int) getContext().getResources().getDimension(R.dimen._7sdp);

            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, height);
            dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            WindowManager.LayoutParams wlmp = getDialog().getWindow().getAttributes();
            wlmp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            // The screen width is read through the host, so the host must be an AppCompatActivity;
            // the banner is that width less a margin on each side, e.g. 1080 px minus 2 × 20 px
            // gives 1040 px.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((AppCompatActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            wlmp.y = topMargin;
            wlmp.width = displayMetrics.widthPixels - margin * 2;

            // Assigning replaces the window's other flags; FLAG_NOT_TOUCH_MODAL lets touches
            // outside the banner reach the screen behind it.
            wlmp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            getDialog().getWindow().setAttributes(wlmp);

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


            // The banner starts its height plus the top margin above its place and fully
            // transparent, then slides down and fades in over 300 ms; taps unlock only when the
            // animation ends.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(dialog.getWindow().getDecorView(),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -height - topMargin, 0),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
            );
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    canClick = true;
                }
            });
            animator.start();

        }

        AppPixel.setScreenName(mContext, "PhoneCallNoticePopupActivity");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.dialog_phone_call, container, false);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            memberData = bundle.getParcelable("memberData");
            redirectActionType = bundle.getInt("redirectActionType", 0);
            vipSource = bundle.getInt("vipSource", 0);
        }
        // Back and outside touches cannot cancel it, so it closes only through the buttons or the
        // timer.
        setCancelable(false);
        mContext = getContext();

        ivPhoto = view.findViewById(R.id.ivPhoto);
        llLocationInfo = view.findViewById(R.id.llLocationInfo);
        tvInfo = view.findViewById(R.id.tvInfo);
        tvName = view.findViewById(R.id.tvName);
        ivPhoneReject = view.findViewById(R.id.ivPhoneReject);
        ivPhoneAccept = view.findViewById(R.id.ivPhoneAccept);


        // Vibrates at once and then every second, each time for 500 ms, on the timer's background
        // thread.
        vibrateTimer = new Timer();
        vibrateTimer.scheduleAtFixedRate(vibrateTask(), 0, 1000);

        ringTone();


        // Start a timer to finish this page
        startCloseTimerWithInterval(CLOSE_DIALOG_INTERVAL);

        initView();
        return view;
    }

    private void initView() {

        // Blur settings are built only when the member's photo is flagged as blurred; otherwise
        // null is passed.
        GlideHelper.BlurConfig blurConfig = null;
        if (memberData.mBlurPhoto) {
            blurConfig = new GlideHelper.BlurConfig(20, 3);
        }
        GlideHelper.load(mContext, this, memberData.mPhoto, ivPhoto, GeneralHelper.getEmptyProfileResInv(), GeneralHelper.getEmptyProfileResInv(), null, null, blurConfig);
        // Location comes first, then industry, with empty ones skipped and the rest joined with ",
        // ". For example, "North" and "Tech" give "North, Tech", a single one is shown alone, and
        // none hides the row.
        List<String> stringList = new ArrayList<>();

        if (!TextUtils.isEmpty(memberData.mDisplayLocation)) {
            stringList.add(memberData.mDisplayLocation);
        }

        if (!TextUtils.isEmpty(memberData.mIndustry)) {
            stringList.add(memberData.mIndustry);
        }

        if (stringList.size() > 0) {
            llLocationInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(TextUtils.join(", ", stringList));
        } else {
            llLocationInfo.setVisibility(View.GONE);
        }

        tvName.setText(memberData.mName);


        ivPhoneReject.setOnClickListener(view -> {
            if (canClick == false) return;
            finishAct();
        });

        // Accept starts the slide-out first; it then opens the payment plans only when the
        // redirect type is 1.
        ivPhoneAccept.setOnClickListener(view -> {
            if (canClick == false) return;
            finishAct();

            // 1: redirect to the purchase page
            if (redirectActionType == 1) {

                Intent intent = new Intent(mContext, PaymentPlanActivity.class);
                intent.putExtra("comeFrom", vipSource);
                startActivity(intent);
                AnimationHelper.intentDialogAnimation(mContext);
            }

        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted whenever the view goes, by a button, the timer or the host; the stops repeated
        // from onPause have no further effect.
        NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.CLOSE_MESSAGE_POPUP, null);
        if (vibrateTimer != null) {
            vibrateTimer.cancel();
        }
        stopRingTone();
    }

    private void startCloseTimerWithInterval(final int second) {

        closeDialogTimer = new Timer();
        // The delay is in milliseconds, so 10 seconds becomes 10000 ms, and fireDate records when
        // this countdown began.
        closeDialogTimer.schedule(closeDialogTask(), second * 1000);

        fireDate = new Date();
    }

    private TimerTask vibrateTask() {
        return new TimerTask() {
            @Override
            public void run() {
                Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                // Android O and later take a VibrationEffect, and older versions use the plain
                // duration call; both vibrate for 500 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    //deprecated in API 26
                    v.vibrate(500);
                }

            }
        };

    }

    private TimerTask closeDialogTask() {
        return new TimerTask() {
            @Override
            public void run() {

                // Timer tasks run on a background thread, so the close is posted to the main
                // looper, where view animation and dismiss have to run.
                new Handler(Looper.getMainLooper()).post(() -> {
                    finishAct();
                });

            }
        };
    }

    private void ringTone() {
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // MediaPlayer.create returns null when the ringtone cannot be prepared, and then no sound
        // plays.
        ringTonePlayer = MediaPlayer.create(mContext, ringtoneUri);
        if (ringTonePlayer != null) {
            ringTonePlayer.setLooping(true);
            ringTonePlayer.start();
        }
    }

    private void stopRingTone() {
        if (ringTonePlayer != null) {
            ringTonePlayer.stop();
            ringTonePlayer.release();
            // Nulling the player makes later calls from onPause and onDestroyView skip it.
            ringTonePlayer = null;
        }
    }

    private void finishAct() {

        if (getDialog() != null) {
            // Clearing canClick blocks further taps while the banner slides up by its height and
            // fades out; dismiss runs when the 300 ms animation ends, or at once when there is no
            // dialog.
            canClick = false;
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(getDialog().getWindow().getDecorView(),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, -(int) mContext.getResources().getDimension(R.dimen._60sdp)),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1F, 0f)
            );
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dismiss();
                }
            });
            animator.start();
        } else {
            dismiss();
        }


    }

    private void stopTimer() {
        if (closeDialogTimer != null) {
            closeDialogTimer.cancel();
            closeDialogTimer = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // Cancels the pending auto-close so the banner cannot close while paused; onResume
        // schedules a new one.
        stopTimer();
        leaveDate = new Date();
        if (vibrateTimer != null) {
            vibrateTimer.cancel();
            vibrateTimer = null;
        }
        stopRingTone();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both dates are null on the first resume, so the timers started in onCreateView are left
        // running untouched.
        if (leaveDate != null && fireDate != null) {

            long alertInterval = 1000 * CLOSE_DIALOG_INTERVAL;

            // For example, a countdown started at 0 s and paused at 4 s leaves 10000 − 4000 = 6000
            // ms.
            long remainInterval = alertInterval - (leaveDate.getTime() - fireDate.getTime());

            // If the time ran out while paused, the banner closes at once.
            if (remainInterval > 0) {
                // The cast applies before the division, so only whole seconds are kept: 6500 ms
                // becomes 6 s, and less than 1000 ms schedules with no delay. With 6000 ms left,
                // fireDate is moved 4000 ms before the resume, so a pause 3 s later counts 7 s
                // used.
                startCloseTimerWithInterval((int) remainInterval / 1000);
                // Backdates the start so a later pause still measures against the full interval.
                fireDate = new Date(fireDate.getTime() - (alertInterval - remainInterval));
            } else {
                finishAct();
                return;
            }
            // Vibration and ringtone restart after a pause while time is left.
            vibrateTimer = new Timer();
            vibrateTimer.scheduleAtFixedRate(vibrateTask(), 0, 1000);


            ringTone();
        }
    }
}
