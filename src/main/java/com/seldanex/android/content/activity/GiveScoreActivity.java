package com.seldanex.android.content.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The give-score screen. The first commit names it only where error codes are mapped
 * (AppGlobal.getActivityErrorCode); nothing starts it and no layout belongs to it. Rating the app
 * is done by the rating popups (RatingPopupActivity, ToPlayStoreRatingPopupActivity).
 */
public class GiveScoreActivity extends AppCompatActivity {
}
