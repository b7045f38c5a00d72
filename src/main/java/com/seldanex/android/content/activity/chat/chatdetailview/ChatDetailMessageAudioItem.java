/*
 * A chat-list row for a voice message. It binds a Chat, asks the AudioHelper singleton for that
 * audio's state, and switches between download, spinning "downloading", play and pause controls,
 * plus either a seek bar or a looping downloading stripe. setupUI registers the row as both
 * download and player delegate. Each callback then checks the audio name against the bound
 * message's mMessage, case-insensitively, and redraws through setupAudioUI. Failed downloads are
 * retried on the main looper, guarded by a pending handler and a retry counter.
 */
package com.seldanex.android.content.activity.chat.chatdetailview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.helper.AudioHelper;
import com.seldanex.android.content.module.Chat;

/**
 * mChat.mMessage is the key for every AudioHelper call and for every callback match, so nothing
 * here works until setChatData has run.
 */
public class ChatDetailMessageAudioItem extends ChatDetailMessage.ChatDetailMessageViewHolder implements AudioHelper.AudioDownloadDelegate, AudioHelper.AudioPlayerDelegate {

    private Context mContext;
    private RelativeLayout rlPlayAudio;
    private RelativeLayout rlVoice;

    private ImageView btnDownload;
    private ImageView btnDownloading;
    private ImageView btnPlay;
    private ImageView btnPause;

    private TextView txtDuration, txtTime;
    private SeekBar seekBar;

    private ImageView seekBarDownloadingBg;
    private ImageView seekBarDownloadingBar1;
    private ImageView seekBarDownloadingBar2;
    private FrameLayout flSeekBarDownloading;

    private RelativeLayout rlActionClick;
    private RelativeLayout rlActionRemove;
    private Chat mChat;

    /**
     * A null animator means no downloading stripe is running. setupAudioUI builds one only while
     * it is null, so repeated Downloading redraws do not stack animations.
     */
    private ValueAnimator animator;
    private RotateAnimation rotate;
    /**
     * Counts the retries issued in the current failure streak. It returns to 0 only after the
     * limit is hit, not after a successful download.
     */
    private int tryToDownloadVoiceCount;
    private final int MAX_DOWNLOAD_COUNT = 5;
    private Handler mHandler;

    public ChatDetailMessageAudioItem(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        rlPlayAudio = itemView.findViewById(R.id.ryplayAudio);
        rlVoice = itemView.findViewById(R.id.rlVoice);

        btnDownload = itemView.findViewById(R.id.btnDownload);
        btnDownloading = itemView.findViewById(R.id.btnDownloading);
        btnPlay = itemView.findViewById(R.id.btnPlay);
        btnPause = itemView.findViewById(R.id.btnPause);

        txtDuration = itemView.findViewById(R.id.txtDuration);
        txtTime = itemView.findViewById(R.id.txtTime);
        seekBar = itemView.findViewById(R.id.seekBar_lum);

        seekBarDownloadingBg = itemView.findViewById(R.id.seekBarDownloadingBg);
        seekBarDownloadingBar1 = itemView.findViewById(R.id.seekBarDownloadingBar1);
        seekBarDownloadingBar2 = itemView.findViewById(R.id.seekBarDownloadingBar2);
        flSeekBarDownloading = itemView.findViewById(R.id.flSeekBarDownloading);

        rlActionClick = itemView.findViewById(R.id.rlActionClick);
        rlActionRemove = itemView.findViewById(R.id.rlActionRemove);
        // The listeners are set once per holder, but they read mChat when tapped, so a recycled
        // row acts on whichever message is bound at that moment.
        initWithAudioHolder(mContext);
    }

    public void setChatData(Chat chat) {
        mChat = chat;
    }

    @Override
    public void setupUI(Chat msg, Chat previous, String _photoUrl, boolean isSystemMsg, boolean canSeeReadFlag) {
        super.setupUI(msg, previous, _photoUrl, isSystemMsg, canSeeReadFlag);
        // Registration happens on every bind, and only the name checks in the callbacks keep one
        // row from reacting to another row's audio.
        AudioHelper.getInstance().addPlayerDelegate(this);
        AudioHelper.getInstance().addAudioDownloadDelegate(this);
        setChatData(msg);
        // setupAudioUI reads mChat, so setChatData must come first.
        setupAudioUI(this.mContext);
        // Own messages (mSender 1) get white icons to match the white text set in setupAudioUI.
        // All other senders get mid-grey icons.
        if (msg.mSender != 1) {
            btnDownload.setColorFilter(Color.rgb(126, 126, 126));
            btnDownloading.setColorFilter(Color.rgb(126, 126, 126));
            btnPause.setColorFilter(Color.rgb(126, 126, 126));
            btnPlay.setColorFilter(Color.rgb(126, 126, 126));
        } else {
            btnDownload.setColorFilter(Color.rgb(255, 255, 255));
            btnDownloading.setColorFilter(Color.rgb(255, 255, 255));
            btnPause.setColorFilter(Color.rgb(255, 255, 255));
            btnPlay.setColorFilter(Color.rgb(255, 255, 255));
        }
    }

    public void initWithAudioHolder(Context context) {
        if (this.rlActionRemove != null) {
            this.rlActionRemove.setOnClickListener(v -> Log.e("AudioItemTest", "rlActionRemove:"));
        }
        if (this.btnPlay != null) {
            this.btnPlay.setOnClickListener((View.OnClickListener) v -> AudioHelper.getInstance().playAudio(context, this.mChat.mMessage));
        }
        if (this.btnPause != null) {
            this.btnPause.setOnClickListener((View.OnClickListener) v -> AudioHelper.getInstance().pauseAudio(this.mChat.mMessage));
        }
        if (this.btnDownload != null) {
            this.btnDownload.setOnClickListener((View.OnClickListener) v -> AudioHelper.getInstance().downloadAudio(context, this.mChat.mMessage));
        }
        if (this.seekBar != null) {
            this.seekBar.setOnClickListener(null);
        }
        if (this.rlVoice != null) {
            // A tap on the bubble forwards to the first visible control among play, pause and
            // download, in that order. While downloading, btnDownload is visible, so the tap
            // issues downloadAudio again.
            this.rlVoice.setOnClickListener(view -> {
                if (this.btnPlay.getVisibility() == View.VISIBLE) {
                    this.btnPlay.performClick();
                } else if (this.btnPause.getVisibility() == View.VISIBLE) {
                    this.btnPause.performClick();
                } else if (this.btnDownload.getVisibility() == View.VISIBLE) {
                    this.btnDownload.performClick();
                }
            });
        }
    }

    public void setupAudioUI(Context context) {
        int audioState = AudioHelper.getInstance().getAudioState(context, this.mChat.mMessage);
        this.rlPlayAudio.setVisibility(View.VISIBLE);
        if (mChat.mSender == 1) {
            this.rlVoice.setBackground(context.getResources().getDrawable(R.drawable.bg_mcvoiceself));
            this.txtDuration.setTextColor(context.getResources().getColor(R.color.white_color));
            this.txtTime.setTextColor(context.getResources().getColor(R.color.white_color));
        } else {
            this.rlVoice.setBackground(context.getResources().getDrawable(R.drawable.bg_mcvoicesend));
            this.txtTime.setTextColor(context.getResources().getColor(R.color.black_color));
            this.txtDuration.setTextColor(context.getResources().getColor(R.color.black_color));
        }
        // While playing, or at a position of 1 or less, the text shows the stored total from
        // mAudioDuration, read as whole seconds. It must be a numeric string, or parseInt throws.
        // Otherwise the saved position in ms is shown: 65000 becomes 65, shown as "01:05".
        if (AudioHelper.getInstance().isAudioPlaying(this.mChat.mMessage) || AudioHelper.getInstance().getAudioPosition(this.mChat.mMessage) <= 1) {
            setDurationText(convertTime(Integer.parseInt(this.mChat.mAudioDuration)));
        } else {
            setDurationText(convertTime((long) (AudioHelper.getInstance().getAudioPosition(this.mChat.mMessage) / 1000)));
        }
        this.txtTime.setText(this.mChat.msgTimeText);
        // 1: not downloaded, 2: downloading, 3: playing, 4: ready to play
        if (audioState == AudioHelper.AudioState_WaitingToPlay || audioState == AudioHelper.AudioState_Playing || audioState == AudioHelper.AudioState_NeedToDownload) {
            // Max and progress come from the helper only when the file is local. For
            // NeedToDownload only the progress is reset to 0, and the old max stays.
            if (audioState != AudioHelper.AudioState_NeedToDownload) {
                this.seekBar.setMax(AudioHelper.getInstance().getAudioFileDuration(context, this.mChat.mMessage));
                this.seekBar.setProgress(AudioHelper.getInstance().getAudioPosition(this.mChat.mMessage));
            } else {
                this.seekBar.setProgress(0);
            }
            this.flSeekBarDownloading.setVisibility(View.GONE);
            this.seekBar.setVisibility(View.VISIBLE);
            this.seekBarDownloadingBg.setVisibility(View.GONE);
            this.seekBarDownloadingBar1.setVisibility(View.GONE);
            this.seekBarDownloadingBar2.setVisibility(View.GONE);
            this.btnDownloading.setVisibility(View.GONE);
            // This stops the spinner and the stripe. Nulling the animator lets the next
            // Downloading state build a fresh one. rotate is kept.
            this.btnDownloading.clearAnimation();
            if (this.animator != null) {
                this.animator.cancel();
            }
            this.animator = null;
            this.btnDownload.setVisibility(audioState == AudioHelper.AudioState_NeedToDownload ? View.VISIBLE : View.GONE);
            this.btnPlay.setVisibility(audioState == AudioHelper.AudioState_WaitingToPlay ? View.VISIBLE : View.GONE);
            this.btnPause.setVisibility(audioState == AudioHelper.AudioState_Playing ? View.VISIBLE : View.GONE);
        } else if (audioState == AudioHelper.AudioState_Downloading) {
            this.flSeekBarDownloading.setVisibility(View.VISIBLE);
            this.seekBar.setVisibility(View.INVISIBLE);
            this.seekBarDownloadingBg.setVisibility(View.VISIBLE);
            this.seekBarDownloadingBar1.setVisibility(View.VISIBLE);
            this.seekBarDownloadingBar2.setVisibility(View.VISIBLE);
            this.btnDownloading.setVisibility(View.VISIBLE);
            // While downloading, the spinner and btnDownload are both visible, and play and pause
            // are hidden.
            this.btnDownload.setVisibility(View.VISIBLE);
            this.btnPlay.setVisibility(View.GONE);
            this.btnPause.setVisibility(View.GONE);
            if (this.animator == null) {
                this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                // Type 1 is Animation.RELATIVE_TO_SELF, so the icon spins about its own centre,
                // one turn per 1500 ms. A repeat count of -1 means infinite.
                this.rotate = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                this.rotate.setDuration(1500);
                this.rotate.setInterpolator(new LinearInterpolator());
                this.rotate.setRepeatCount(-1);
                this.animator.setRepeatCount(-1);
                this.animator.setInterpolator(new LinearInterpolator());
                this.animator.setDuration(1500);
                this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = ((Float) animation.getAnimatedValue()).floatValue();
                        float width = (float) ChatDetailMessageAudioItem.this.seekBarDownloadingBg.getWidth();
                        // The two bars sit one track width apart. At a value of 0.25 on a 200 px
                        // track, bar1 sits at 50 and bar2 at -150, so they scroll as one seamless
                        // loop that wraps every 1.5 s.
                        float runlumValue = value * width;
                        ChatDetailMessageAudioItem.this.seekBarDownloadingBar1.setTranslationX(runlumValue);
                        ChatDetailMessageAudioItem.this.seekBarDownloadingBar2.setTranslationX(runlumValue - width);
                    }
                });
                this.animator.start();
                this.btnDownloading.startAnimation(this.rotate);
            }
        }
    }


    public void setDurationText(String text) {
        if (this.txtDuration != null) {
            this.txtDuration.setText(text);
        }
    }

    /**
     * Converts seconds to "MM:SS". Minutes are taken mod 60 and hours are dropped, so 3725 shows
     * as "02:05".
     */
    private static String convertTime(long time) {
        return String.format("%02d:%02d", new Object[]{Long.valueOf((time / 60) % 60), Long.valueOf(time % 60)});
    }

    /**
     * This redraws on whatever thread delivers the callback, unlike didAudioDownloadEnd, which
     * posts to the UI thread.
     */
    public void didAudioDownloadStart(String audioName) {
        if (audioName.equalsIgnoreCase(this.mChat.mMessage)) {
            setupAudioUI(this.mContext);
        }
    }

    public void didAudioDownloadEnd(String audioName) {
        if (audioName.equalsIgnoreCase(this.mChat.mMessage)) {
            ((ChatDetailActivity) this.mContext).runOnUiThread(() -> {
                try {
                    this.rotate.cancel();
                    this.rotate.reset();
                    this.animator.cancel();
                    AudioHelper.getInstance().playAudio(this.mContext, audioName);
                    setupAudioUI(this.mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * The stripe is indeterminate, so progress values are not shown.
     */
    public void didAudioDownloadInProgress(String audioName, float progress) {
    }

    public void didAudioDownloadFail(String audioName, int typeError) {
        // Error type 2 cancels at once. Other errors retry after 1 s, up to MAX_DOWNLOAD_COUNT
        // times, then cancel and reset the count. Only the holder bound to this audio reacts.
        // A non-null mHandler means a retry is pending, and further
        // failures during that second are ignored.
        if (!audioName.equalsIgnoreCase(this.mChat.mMessage)) {
            return;
        }
        if (typeError == 2) {
            AudioHelper.getInstance().cancelConnection(audioName);
        } else if (this.mHandler == null) {
            this.mHandler = new Handler(Looper.getMainLooper());
            // With the counter at 0, five spaced-out failures each issue a retry and raise it to
            // 5. The runnable from the sixth failure then cancels, redraws and resets it to 0.
            this.mHandler.postDelayed(() -> {
                if (this.tryToDownloadVoiceCount < this.MAX_DOWNLOAD_COUNT) {
                    AudioHelper.getInstance().downloadAudio(this.mContext, audioName);
                    this.tryToDownloadVoiceCount++;
                } else {
                    AudioHelper.getInstance().cancelConnection(audioName);
                    setupAudioUI(this.mContext);
                    this.tryToDownloadVoiceCount = 0;
                }
                // Clearing the handler arms the next failure to schedule a new retry.
                this.mHandler = null;
            }, 1000);
        }
    }

    public void didAudioPlayerPlay(String audioName) {
        if (audioName.equalsIgnoreCase(this.mChat.mMessage)) {
            setupAudioUI(this.mContext);
        }
    }

    /**
     * Progress is in milliseconds: 5400 sets the seek bar to 5400 and the text to "00:05". count
     * is not used. mContext must be an Activity for the cast.
     */
    public void didAudioPlayerInProgress(String audioName, final int progress, int count) {
        if (audioName.equalsIgnoreCase(this.mChat.mMessage)) {
            ((Activity) this.mContext).runOnUiThread(new Runnable() {
                public void run() {
                    ChatDetailMessageAudioItem.this.seekBar.setProgress(progress);
                    ChatDetailMessageAudioItem.this.txtDuration.setText(ChatDetailMessageAudioItem.convertTime((long) (progress / 1000)));
                }
            });
        }
    }

    public void didAudioPlayerPause(String audioName) {
        // A null name makes every registered row redraw, not only the one that matches.
        if (audioName == null || audioName.equalsIgnoreCase(this.mChat.mMessage)) {
            setupAudioUI(this.mContext);
        }
    }

    public void didAudioPlayerStop(String audioName) {
        if (audioName.equalsIgnoreCase(this.mChat.mMessage)) {
            // Resets the bar and text to zero, then setupAudioUI rewrites the text from the
            // helper's current position and state.
            this.seekBar.setProgress(0);
            this.txtDuration.setText(convertTime(0));
            setupAudioUI(this.mContext);
        }
    }

    public void didAudioPlayerError(String audioName, int e) {
        if (audioName.equalsIgnoreCase(this.mChat.mMessage)) {
            this.seekBar.setProgress(0);
            // After an error the full stored duration is shown again instead of the reached
            // position.
            this.txtDuration.setText(convertTime(Integer.parseInt(this.mChat.mAudioDuration)));
            setupAudioUI(this.mContext);
        }
    }
}
