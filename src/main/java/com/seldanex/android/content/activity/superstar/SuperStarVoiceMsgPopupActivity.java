/*
 * Shows a full-window popup where the user holds a button to record a voice message, slides up to
 * discard it, and taps send to upload it as a "super like" for the Member passed in the launching
 * intent. Recording state lives in newAudioFileName and isRecording, which the touch listener,
 * touchUp, the recorder progress callback and onPause all read and reset. The activity registers
 * itself with the shared AudioHelper and YesNoHelper singletons and removes itself in onDestroy. A
 * finished upload chains into YesNoHelper.addSuperLike, and that helper's finished callback closes
 * the popup when its key matches the member.
 */
package com.seldanex.android.content.activity.superstar;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.AudioHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Member;
import com.google.android.material.card.MaterialCardView;

import java.util.Locale;

public class SuperStarVoiceMsgPopupActivity extends AppCompatActivity implements AudioHelper.AudioRecordDelegate, YesNoHelper.YesNoHelperDelegate {
    MaterialCardView btnSend;
    ImageView imgRecord;
    TextView tvCountDown;
    TextView tvVoiceReminder;
    CardView btnRecord;
    LinearLayout tvCancelVoice;

    AppAlertView alertView;

    /**
     * Target of the super like, read from the "Member" extra; stays null when the launching intent
     * has no extras.
     */
    private Member member;
    int count = 0;
    /**
     * Y of the ACTION_DOWN event in the record button's own coordinates, compared with later moves
     * to detect a slide-up cancel.
     */
    float touchDownY;
    /**
     * True from ACTION_DOWN until ACTION_UP, or until a slide cancel or the maximum duration
     * clears it early; gates the ACTION_MOVE cancel check.
     */
    private boolean isRecording;
    /**
     * Name returned by startRecoding; non-null means there is a take that send may upload, and it
     * is set back to null when the take is cancelled or too short.
     */
    private String newAudioFileName;
    /**
     * Both request codes are handled the same way in onRequestPermissionsResult; code 2 is also
     * passed to the denied-permission alert.
     */
    public static final int REQUEST_AUDIO_PERMISSION_CODE = 1;
    public static final int REQUEST_SETTING_PERMISSION_CODE = 2;

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen mid-recording ends the take as if the finger had lifted, so the
        // recorder does not keep running while paused.
        if (newAudioFileName != null && AudioHelper.getInstance().isRecording()) {
            touchUp(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared singletons so they stop calling back into this destroyed
        // activity.
        AudioHelper.getInstance().removeAudioRecorderDelegate(this);
        YesNoHelper.getSharedHelper(this).removeDelegate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_super_voice);

        // Makes the popup window fill the screen instead of wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            member = (Member) extras.get("Member");
        }

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AudioHelper.getInstance().addAudioRecorderDelegate(this);
        // When permission is missing, the system dialog's answer arrives in
        // onRequestPermissionsResult with REQUEST_AUDIO_PERMISSION_CODE.
        if (AudioHelper.getInstance().hasRecorderPermission(this)) {
            permissionGranted();
        } else {
            AudioHelper.getInstance().requestRecorderPermission(this, REQUEST_AUDIO_PERMISSION_CODE);
        }

        btnSend = findViewById(R.id.btnSend);
        imgRecord = findViewById(R.id.imgRecord);
        tvCancelVoice = findViewById(R.id.tvCancelVoice);
        tvCountDown = findViewById(R.id.tvCountDown);

        count = 0;

        btnSend.setOnClickListener(view -> {
            // Uploads only a take that survived (not cancelled, not under the minimum length) and
            // whose file exists; the outcome comes back through didAudioUploadFinished or
            // didAudioUploadFail. Otherwise a reminder alert is shown, dismissing any earlier one
            // first so only one is open.
            if (newAudioFileName != null && AudioHelper.getInstance().isAudioExist(this, newAudioFileName)) {
                AudioHelper.getInstance().uploadAudio(this, newAudioFileName);
            } else {
                if (alertView != null) {
                    alertView.dismiss();
                    alertView = null;
                }
                alertView = new AppAlertView(this);
                alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                alertView.addMessage(getResources().getString(R.string.voiceMsgReminder));
                alertView.addButton(getResources().getString(R.string.general_confirm), null);
                alertView.show();
            }
        });

        tvVoiceReminder = findViewById(R.id.tvVoiceReminder);
        btnRecord = findViewById(R.id.btnRecord);

        // Recording is driven by the touch listener below
        btnRecord.setOnClickListener(view -> {
        });

        // Returns true for every event so the listener consumes the gesture and keeps receiving
        // MOVE and UP.
        btnRecord.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Y is relative to the button, so the take is discarded once the finger moves
                    // more than _40sdp above the press point; e.g. with _40sdp = 80px, pressing at
                    // y=100 and moving to y=10 gives -90 < -80 and cancels. Clearing isRecording
                    // makes later moves do nothing, and the null name sends ACTION_UP's touchUp
                    // down its no-file branch.
                    if (isRecording && motionEvent.getY() - touchDownY < -(getResources().getDimension(R.dimen._40sdp))) {
                        if (newAudioFileName != null) {
                            imgRecord.setImageDrawable(ContextCompat.getDrawable(SuperStarVoiceMsgPopupActivity.this, R.drawable.ic_record));
                            if (newAudioFileName != null) {
                                newAudioFileName = null;
                                AudioHelper.getInstance().stopRecording();
                                isRecording = false;
                            }
                            tvCountDown.setVisibility(View.GONE);
                            tvCancelVoice.setVisibility(View.GONE);
                            tvVoiceReminder.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // Each press starts a new take, replacing any earlier unsent file name, and
                    // resets the clock to 00:00.
                    count = 0;
                    updateRecordingText(0);
                    newAudioFileName = AudioHelper.getInstance().startRecoding(SuperStarVoiceMsgPopupActivity.this);
                    imgRecord.setImageDrawable(ContextCompat.getDrawable(SuperStarVoiceMsgPopupActivity.this, R.drawable.ic_recording));
                    tvCountDown.setVisibility(View.VISIBLE);
                    tvCancelVoice.setVisibility(View.VISIBLE);
                    tvVoiceReminder.setVisibility(View.GONE);
                    touchDownY = motionEvent.getY();
                    isRecording = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // touchUp decides whether to keep the take by its recorded duration.
                    touchUp(motionEvent.getY() - touchDownY);
                    isRecording = false;
                    break;
            }
            return true;
        });

        findViewById(R.id.btnClose).setOnClickListener(view -> {
            finishOnly();
        });

    }

    @Override
    public Resources getResources() {
        // Pins fontScale to 1.0 so text sized from resources ignores the system font-size setting;
        // the shared Configuration is changed in place and updated only when the scale differs.
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Stops the recorder and keeps the take only if getAudioFileDuration reports at least 1000. A
     * kept take leaves the countdown showing its final length, otherwise the reminder returns; the
     * cancel hint is hidden in every case.
     */
    public void touchUp(float touchUpY) {
        imgRecord.setImageDrawable(ContextCompat.getDrawable(SuperStarVoiceMsgPopupActivity.this, R.drawable.ic_record));
        if (newAudioFileName != null) {
            AudioHelper.getInstance().stopRecording();
            if (AudioHelper.getInstance().getAudioFileDuration(SuperStarVoiceMsgPopupActivity.this, newAudioFileName) < 1000) {
                newAudioFileName = null;
                tvCountDown.setVisibility(View.GONE);
                tvVoiceReminder.setVisibility(View.VISIBLE);
            } else {
                tvCountDown.setVisibility(View.VISIBLE);
                tvVoiceReminder.setVisibility(View.GONE);
            }
        } else {
            tvCountDown.setVisibility(View.GONE);
            tvVoiceReminder.setVisibility(View.VISIBLE);
        }
        tvCancelVoice.setVisibility(View.GONE);

    }

    /**
     * Formats seconds as zero-padded mm:ss, e.g. 75 gives min 1 and sec 15, so "01:15"; Locale.US
     * keeps ASCII digits, and minutes are not capped, so 6000 gives "100:00".
     */
    private void updateRecordingText(int duration) {
        long min = duration / 60;
        long sec = duration % 60;
        String clock = String.format(Locale.US, "%02d", min) + ":" + String.format(Locale.US, "%02d", sec);
        tvCountDown.setText(clock);
    }

    @Override
    public void didAudioRecorderInProgress(int currentDuration, int maxDuration) {
        // The recorder callback may arrive off the main thread, so view updates are posted to it.
        runOnUiThread(() -> {
            updateRecordingText(currentDuration);
            // At the maximum length the recording is stopped here but the file name is kept so
            // send can upload it; clearing isRecording stops a later slide-up from cancelling. The
            // following ACTION_UP still runs touchUp, which calls stopRecording again and applies
            // the length check.
            if (currentDuration == maxDuration) {
                imgRecord.setImageDrawable(ContextCompat.getDrawable(SuperStarVoiceMsgPopupActivity.this, R.drawable.ic_record));
                AudioHelper.getInstance().stopRecording();
                tvCountDown.setVisibility(View.VISIBLE);
                tvCancelVoice.setVisibility(View.GONE);
                tvVoiceReminder.setVisibility(View.GONE);
                isRecording = false;
            }
        });
    }

    @Override
    public void didAudioRecorderReachMax(String audioFileName) {

    }

    @Override
    public void didAudioRecorderFinished(String audioFileName) {

    }

    @Override
    public void didAudioRecorderFail(int reason) {
        // Only reason code 3 closes the popup; other failure codes are ignored here.
        if (reason == 3) {
            finishOnly();
        }
    }

    @Override
    public void didAudioUploadFinished(String fileName, String newLocalFileName, String backendFileName) {
        // After the file is uploaded, the backend file name is sent as an "audio" super like for
        // member. The loading indicator stays up until YesNoHelperAddYesNoFail hides it or the
        // popup closes.
        GeneralHelper.showLoading(this);
        YesNoHelper.getSharedHelper(this).setCurrentActivity(this);
        YesNoHelper.getSharedHelper(this).addDelegate(SuperStarVoiceMsgPopupActivity.this);
        YesNoHelper.getSharedHelper(this).addSuperLike(member, "audio", backendFileName);
    }

    @Override
    public void didAudioUploadFail(String fileName, int reason) {
        GeneralHelper.hideLoading(this);
    }

    private void permissionGranted() {

    }

    @Override
    public void YesNoHelperAddYesNo(String pkey) {
    }

    @Override
    public void YesNoHelperAddYesNoFinished(Boolean alreadyReceiveChatBefore, String pkey, Boolean isSuperLike, String receiveYesMsgPkey) {
        // The helper is shared, so only a result whose pkey matches this member (ignoring case)
        // closes the popup.
        if (member.mPkey.equalsIgnoreCase(pkey)) {
            finishOnly();
        }
    }

    @Override
    public void YesNoHelperAddYesNoFail(String pkey) {
        GeneralHelper.hideLoading(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_AUDIO_PERMISSION_CODE:
            case REQUEST_SETTING_PERMISSION_CODE:
                // Both codes re-check the real permission state rather than grantResults, so a
                // later request made with REQUEST_SETTING_PERMISSION_CODE is handled here too. A
                // further denial replaces any open alert with the denied-permission alert.
                if (AudioHelper.getInstance().hasRecorderPermission(this)) {
                    permissionGranted();
                } else {
                    if (alertView != null) {
                        alertView.dismiss();
                        alertView = null;
                    }
                    alertView = AudioHelper.getInstance().showPermissionDeniedAlert(this, REQUEST_SETTING_PERMISSION_CODE);
                }
                break;
        }
    }

    /**
     * Closes without setting a result; the slide-down exit animation is applied after finish.
     */
    private void finishOnly() {
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }

    /**
     * Returns the audio path to the caller under "audioPath" with RESULT_OK.
     */
    public void finishAct(String mAudioPath) {
        Intent intent = new Intent();
        intent.putExtra("audioPath", mAudioPath);
        setResult(RESULT_OK, intent);
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }

}
