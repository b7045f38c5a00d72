/*
 * Shows a swipeable stack of member cards from a shared listing and turns each swipe or button tap
 * into a say-hi decision. Listing data comes from the shared DataLoader under mDataKey.
 * willBeDisplayed and showMemberData copy it into mDataDict and rebuild memberArrayList, which
 * YesNoCardAdapter renders with index 0 as the top card. Right swipes and like taps go through
 * right(), left ones through left(), and both call addSayHi, which checks SayHiHelper's right
 * status and removes the top member from memberArrayList and mDataDict together. Callbacks from
 * SayHiHelper, DataLoader, NotificationCenter and returning activities remove or update members by
 * pkey, then redraw the stack.
 */
package com.seldanex.android.content.activity.sayhi;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.yesno.YesNoCardAdapter;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.DatingEventHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.SayHiHelper;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.DataLoader;

import et.android.library.customview.tindercard.FlingCardListener;
import et.android.library.customview.tindercard.SwipeFlingAdapterView;
import et.android.library.helper.Notification.NotificationCenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SayHiFragment extends BaseFragment implements FlingCardListener.ActionDownInterface, DataLoader.DataLoaderDelegate, SayHiHelper.SayHiHelperDelegate, NotificationCenter.Notifiable{

    /**
     * Request code for the chat screen opened from ivChat; onActivityResult does not check request
     * codes, so this result and the profile result (1001) take the same path.
     */
    private static final int RequestCode_ChatDetail = 100;
    private SwipeFlingAdapterView flingContainer;
    private ImageView ivLeft, ivRight, ivChat, ivDating;
    private RelativeLayout sayhi_parent, emptyViewContainer;
    private RelativeLayout rlSayHiBubble;
    /**
     * Built in setupCardView over memberArrayList itself, so changes to that list show up after
     * notifyDataSetChanged.
     */
    public YesNoCardAdapter mCardAdapter;
    private ValueAnimator mShadowAnimator;

    /**
     * Compared with mDataKey in showMemberData; a mismatch forces a fresh clone of the shared
     * DataObject.
     */
    public String previousDataKey = "";
    /**
     * Key of this fragment's listing in DataLoader; incoming load callbacks and REFRESH_LISTING
     * notifications match against it case-insensitively.
     */
    public String mDataKey = "SayHiListing";

    /**
     * Cards in display order, with index 0 as the top card; every button handler reads index 0 and
     * returns early when the list is empty.
     */
    private ArrayList<Member> memberArrayList = new ArrayList<>();
    /**
     * Local copy of the shared listing. Removals are made here and in memberArrayList together so
     * the two stay in step. refresh and the remove paths expect it to be set before they run.
     */
    private DataObject mDataDict;

    /**
     * Created lazily and reused for addSayHi's one-second retries.
     */
    private Handler mHandle;
    /**
     * Set at the end of onCreateView; willBeDisplayed keeps re-posting itself every 100 ms until
     * this is true and the fragment is added.
     */
    private boolean mIsViewLoaded = false;
    /**
     * Lets didDataLoadFininsh accept a load result even when mDataDict is already loaded; it is
     * cleared once that result is shown.
     */
    private boolean isManualRefresh = false;
    /**
     * Time of the last accepted load; willBeDisplayed compares its calendar day with today to
     * decide whether an empty listing should be fetched again.
     */
    private Date mLastGetListDate;

    public AppAlertView appAlertView;
    /**
     * isClickYesButton marks a right swipe started by the like button, so onRightCardExit skips
     * the bubble animation already played. isClickedNoButton is true between a dislike tap and
     * onLeftCardExit, and while it is true the touch listeners block every card button.
     */
    private boolean isClickYesButton, isClickedNoButton;

    /**
     * Day-only pattern, so format-then-parse drops the time of day and leaves just the calendar
     * date for comparison.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private View view;
    /**
     * Passed to getOtherData; false on the first non-reload display and true afterwards.
     */
    private boolean isPreloaded = false;

    private ImageView ivEmptyLogo;
    private TextView tvEmpty, tvSayHiBubble, tvFiveChat;
    private Button btnSearchAgain;

    /**
     * Stores index in the arguments bundle; nothing in this class reads it back.
     */
    public static SayHiFragment newInstance(int index){
        SayHiFragment sayHiFragment = new SayHiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        sayHiFragment.setArguments(bundle);
        return sayHiFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        // Set before super.onCreate so the flag is in place before the fragment finishes creating.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shadow animator repeats forever and its listener holds rlChatChance, so it has to be
        // cancelled with the view it animates.
        if (mShadowAnimator != null) {
            mShadowAnimator.cancel();
            mShadowAnimator = null;
        }
        // Delegates are detached here, but NotificationCenter observers stay until onDestroy.
        SayHiHelper.getSharedHelper(getContext()).removeDelegate(this);
        DataLoader.SharedLoader(getContext()).removeDelegate(this);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_sayhi, container, false);
        findViewById();

        // Loading stays up and the button bar stays hidden until showMemberData, or the loaded
        // branch of willBeDisplayed, reveals them.
        GeneralHelper.showLoading(view);
        (view.findViewById(R.id.llButtonSayHi)).setVisibility(View.GONE);

        // Three observers route into onNotification; all are removed in one call in onDestroy.
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.REFRESH_LISTING, this);
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.SAY_HI_ADDED_NEW_MSG, this);
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.JOINED_DATING, this);
        SayHiHelper.getSharedHelper(getContext()).addDelegate(this);

        setupCardView();

        // Picks the bubble text string named for the opposite gender of the signed-in member.
        if (AppGlobal.mMember().isMale())
            tvSayHiBubble.setText(getResources().getString(R.string.sayhi_bubble_text_female));
        else
            tvSayHiBubble.setText(getResources().getString(R.string.sayhi_bubble_text_male));

        btnSearchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainContentActivity) getAppCompatActivty()).intentToSearchView();
            }
        });

        // Pulse the shadow colour of the chat chance container
        final RelativeLayout rlChatChance = (RelativeLayout) view.findViewById(R.id.rlChatChance);
        // The animator interpolates ARGB between the two colours: 700 ms one way, then reversed,
        // for a 1.4 s pulse that never stops.
        int shadowColorWithAlpha = getResources().getColor(R.color.member_profile_chat_shadow_with_alpha);
        int shadowColor = getResources().getColor(R.color.member_profile_chat_shadow);
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), shadowColorWithAlpha, shadowColor);
        mShadowAnimator = animator;
        animator.setDuration(700);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // setOutlineAmbientShadowColor exists only from API 28, so on older devices the
                // animator runs but changes nothing.
                if (Build.VERSION.SDK_INT >= 28)
                    rlChatChance.setOutlineAmbientShadowColor((Integer) valueAnimator.getAnimatedValue());
            }
        });
        animator.start();

        // The chat-chance container shows only when a global button title exists, and that title
        // becomes its text.
        if (TextUtils.isEmpty(AppGlobal.chatButtonTitle)){
            rlChatChance.setVisibility(View.GONE);
        }
        else {
            rlChatChance.setVisibility(View.VISIBLE);
            tvFiveChat.setText(AppGlobal.chatButtonTitle);
        }

        // Sets the starting shadow colour; on API 28+ the running animator overwrites it on its
        // next frame.
        if (Build.VERSION.SDK_INT >= 28)
            rlChatChance.setOutlineAmbientShadowColor(ContextCompat.getColor(getContext(), R.color.member_profile_chat_shadow));

        // Marks the view fields as bound so willBeDisplayed can stop retrying.
        mIsViewLoaded = true;
        return view;
    }

    /**
     * Caches view references from the inflated layout; it must run after view is assigned and
     * before setupCardView, which uses flingContainer and the buttons.
     */
    private void findViewById(){
        flingContainer = view.findViewById(R.id.frame);
        ivRight = view.findViewById(R.id.right);
        ivLeft = view.findViewById(R.id.left);
        ivChat = view.findViewById(R.id.ivChat);
        ivDating = view.findViewById(R.id.ivDating);
        sayhi_parent = view.findViewById(R.id.sayhi_parent);


        emptyViewContainer = view.findViewById(R.id.emptyViewContainer);
        ivEmptyLogo = view.findViewById(R.id.ivEmptyLogo);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        btnSearchAgain = view.findViewById(R.id.btnSearchAgain);

        rlSayHiBubble = view.findViewById(R.id.rlSayHiBuuble);
        tvSayHiBubble = view.findViewById(R.id.tvSayHiBubble);
        tvFiveChat = view.findViewById(R.id.tvFiveChat);
    }

    //Set up card adapter
    private void setupCardView() {
        // The adapter is handed the same list object that later code clears and refills in place;
        // replacing the field with a new list would detach it from the adapter.
        mCardAdapter = new YesNoCardAdapter(memberArrayList, getAppCompatActivty());
        flingContainer.setAdapter(mCardAdapter);

        // Card swipe handling for like and dislike
        flingContainer.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override //removal of the top most card
            public void removeFirstObjectInAdapter() {

            }
            @Override //swiped card left
            public void onLeftCardExit(Object dataObject) {
                isClickedNoButton = false;
                left();
            }
            @Override // Swiped card right
            public void onRightCardExit(Object dataObject) {

                // A manual swipe with right status 1 plays the bubble without triggering another
                // selectRight. After a like-button tap the bubble has already played, so this is
                // skipped.
                if(!isClickYesButton){
                    if (SayHiHelper.getSharedHelper(getContext()).getRightStatus() == 1)
                        scaleAnimation(rlSayHiBubble, false);
                }

                // -1 means the top card; right() then works on index 0 and addSayHi removes it.
                right(-1, true);
            }
            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
            }
            @Override
            public void onScroll(float scrollProgressPercent) {
                // The selected view is the top card being dragged; it may be null, for example
                // when the stack is empty.
                View view = flingContainer.getSelectedView();
                if (view != null) {
                    view.findViewById(R.id.item_swipe_right_indicator).setAlpha(scrollProgressPercent < 0 ? -scrollProgressPercent : 0);
                    view.findViewById(R.id.item_swipe_left_indicator).setAlpha(scrollProgressPercent > 0 ? scrollProgressPercent : 0);

                    view.findViewById(R.id.item_swipe_right_indicator).setAlpha(0);
                    view.findViewById(R.id.item_swipe_left_indicator).setAlpha(0);
                }
            }
        });

        // Click handling on the card
        flingContainer.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            // Clicking on person info opens the member profile
            @Override
            public void onMemberInfoClick(int itemPosition, Object dataObject) {
                // Opens the profile for the tapped card, passing the member through a static
                // holder as well as the key extras.
                mCardAdapter.notifyDataSetChanged();
                MemberProfileActivity.setTempMemberData(memberArrayList.get(itemPosition));

                Intent intent = new Intent(getContext(), MemberProfileActivity.class);
                intent.putExtra("randomKey",memberArrayList.get(itemPosition).mRandomKey);
                intent.putExtra("userKey", memberArrayList.get(itemPosition).mPkey);

                ArrayList<String> imgUrls = new ArrayList<>();
                // The preload URL is the member photo with `_s1.` swapped for `_s2.`, e.g.
                // `x_s1.jpg` becomes `x_s2.jpg`.
                imgUrls.add(memberArrayList.get(itemPosition).mPhoto.replace("_s1.", "_s2."));

                intent.putExtra("preloadPhotoUrlList", imgUrls);
                intent.putExtra("comeFrom", "sayhi");

                // Sets the shared listing's reload flag while the profile is open; willBeDisplayed
                // sets it back to false on the next display.
                DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mDisableReload = true;

                startActivityForResult(intent, 1001);
            }

            @Override //when user clicks left in the card, the action is the same as member info
            public void onLeftClick(int itemPosition, Object dataObject) {
                onMemberInfoClick(itemPosition, dataObject);
            }
            @Override //when user clicks right in the card, the action is the same as member info
            public void onRightClick(int itemPosition, Object dataObject) {
                onMemberInfoClick(itemPosition, dataObject);
            }
        });

        // Button click and touch handling
        ivRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With right status 1, the like tap marks the top member as handled, which makes
                // every button's touch listener swallow taps. It then plays the bubble, whose end
                // fires selectRight and so onRightCardExit. Any other status only shows the
                // no-right message.
                if(memberArrayList.size() == 0) return;
                int rightStatus = SayHiHelper.getSharedHelper(getContext()).getRightStatus();
                if(rightStatus == 1) {
                    memberArrayList.get(0).sayHiBefore = true;
                    scaleAnimation(rlSayHiBubble);
                    isClickYesButton = true;
                } else{
                    SayHiHelper.getSharedHelper(getContext()).showNoRightMessage();
                }
            }
        });
        ivRight.setOnTouchListener(new View.OnTouchListener() { //handling touch event in the like button
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Returning true consumes the event, so the button gets neither the pressed tint
                // nor its click while the top member is already handled or a dislike is in
                // progress. Returning false otherwise lets the click listener run after the tint
                // is applied.
                if((memberArrayList.size() != 0 && memberArrayList.get(0).sayHiBefore) || isClickedNoButton)
                    return true;

                switch(motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // SRC_ATOP tints only the drawable's opaque pixels; ACTION_UP and
                        // ACTION_CANCEL both clear it so a drag off the button does not leave it
                        // tinted.
                        ivRight.getDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.button_clicked_effect), PorterDuff.Mode.SRC_ATOP);
                        ivRight.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ivRight.getDrawable().clearColorFilter();
                        ivRight.invalidate();
                        break;
                    }
                }
                return false;
            }
        });


        ivLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(memberArrayList.size() == 0) return;
                // Blocks the buttons until onLeftCardExit clears the flag, so a second tap cannot
                // fire a second selectLeft for the same card.
                isClickedNoButton = true;
                flingContainer.getTopCardListener().selectLeft();

            }
        });
        ivLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if((memberArrayList.size() != 0 && memberArrayList.get(0).sayHiBefore) || isClickedNoButton)
                    return true;

                switch(motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ivLeft.getDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.button_clicked_effect), PorterDuff.Mode.SRC_ATOP);
                        ivLeft.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ivLeft.getDrawable().clearColorFilter();
                        ivLeft.invalidate();
                        break;
                    }
                }
                return false;
            }
        });


        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(memberArrayList.size() == 0) return;

                // Three outcomes: an active account that can chat opens the chat for a result; an
                // active account that cannot chat goes to the payment popup with comeFrom 4,
                // whether or not the member is hot; an inactive account gets an alert.
                if (AppGlobal.mMember().mAccActive)
                {//Check the account is block or not
                    if(memberArrayList.get(0).canViewChat) {//Can chat
                        //Open chat room
                        Intent intent = new Intent(getContext(), ChatDetailActivity.class);
                        intent.putExtra("randomKey",memberArrayList.get(0).mRandomKey);
                        intent.putExtra("memberKey", memberArrayList.get(0).mPkey);
                        // Same `_s1.` to `_s2.` photo swap as on the profile path.
                        intent.putExtra("memberPhoto", memberArrayList.get(0).mPhoto.replace("_s1.", "_s2."));
                        intent.putExtra("memberName", memberArrayList.get(0).mName);
                        intent.putExtra("memberAge", memberArrayList.get(0).mAge);
                        intent.putExtra("memberHot", memberArrayList.get(0).isHot);
                        intent.putExtra("memberLocation", memberArrayList.get(0).mLocation);
                        intent.putExtra("memberIndustry", memberArrayList.get(0).mIndustry);
                        intent.putExtra("isBlocked", memberArrayList.get(0).mIsBlocked);
                        intent.putExtra("receiveExcitingAudio", memberArrayList.get(0).receiveExcitingAudio);
                        intent.putExtra("comefrom", "SayHi");


                        startActivityForResult(intent,RequestCode_ChatDetail);

                    }else{//No chat right
                        if (memberArrayList.get(0).isHot)
                        {
                            //Show VIP payment popup
                            showVipPromptView(4);
                        }
                        else{
                            //Show VIP payment popup
                            showVipPromptView(4);
                        }
                    }
                } else
                {//Account is block
                    // The null check keeps repeated taps from stacking alerts; the dismiss
                    // listener clears the field so the next tap can show a new one.
                    if(appAlertView == null) {
                        appAlertView = new AppAlertView(getContext());
                        appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                        appAlertView.addMessage(getResources().getString(R.string.account_block_msg));
                        appAlertView.addButton(getResources().getString(R.string.general_confirm), null);
                        appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                appAlertView = null;
                            }
                        });
                        appAlertView.show();
                    }
                }
            }
        });

        ivChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if((memberArrayList.size() != 0 && memberArrayList.get(0).sayHiBefore) || isClickedNoButton)
                    return true;

                switch(motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ivChat.getDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.button_clicked_effect), PorterDuff.Mode.SRC_ATOP);
                        ivChat.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ivChat.getDrawable().clearColorFilter();
                        ivChat.invalidate();
                        break;
                    }
                }
                return false;
            }
        });


        ivDating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(memberArrayList.size() == 0) return;
                // Dating data present and not yet joined: copy the card's name, age, photo and
                // last-login text into it and show it through the main activity. No dating data:
                // request an invite for this member. Already joined: nothing happens, and the
                // touch listener below also swallows the tap.
                if(memberArrayList.get(0).datingData != null && !memberArrayList.get(0).datingData.isJoinedRecord){
                    memberArrayList.get(0).datingData.photo = memberArrayList.get(0).mPhoto;
                    memberArrayList.get(0).datingData.age = memberArrayList.get(0).mAge;
                    memberArrayList.get(0).datingData.name = memberArrayList.get(0).mName;
                    memberArrayList.get(0).datingData.lastLoginText = memberArrayList.get(0).lastLoginText;
                    MainContentActivity.sMainContentActivity.showDatingItem(memberArrayList.get(0).datingData);
                }
                else if(memberArrayList.get(0).datingData == null){
                    DatingEventHelper.SharedHelper(getContext()).reqeuestDatingInvite(memberArrayList.get(0).mPhoto, memberArrayList.get(0).mPkey);
                }

            }
        });

        ivDating.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if((memberArrayList.size() != 0 && memberArrayList.get(0).sayHiBefore) || isClickedNoButton)
                    return true;

                // The extra check blocks the dating button when the top member's dating record is
                // already joined, matching the disabled icon.
                if(memberArrayList.size() != 0 && memberArrayList.get(0).datingData != null && memberArrayList.get(0).datingData.isJoinedRecord)
                    return true;

                switch(motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ivDating.getDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.button_clicked_effect), PorterDuff.Mode.SRC_ATOP);
                        ivDating.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ivDating.getDrawable().clearColorFilter();
                        ivDating.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Starts the payment plan screen as a popup with a plain startActivity, so no result comes
     * back to this fragment; the dialog animation is applied after the start.
     */
    public void showVipPromptView(int comeFrom) {
        Intent intent = new Intent(getContext(), PaymentPlanActivity.class);
        intent.putExtra("isPopup", true);
        intent.putExtra("comeFrom", comeFrom);
        getContext().startActivity(intent);
        AnimationHelper.intentDialogAnimation(getContext());
    }

    /**
     * Plays the bubble and then swipes the top card right.
     */
    private void scaleAnimation(View view){ //image animation
        scaleAnimation(view, true);
    }

    private void scaleAnimation(View view, boolean doRightAction){ //image animation
        // Grows from zero to full size about the view's horizontal centre and bottom edge, so the
        // bubble rises from its base over 500 ms.
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(500);
        animation.setRepeatCount(0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Keeps the bubble on screen 500 ms after it reaches full size, so a like takes
                // about one second from tap to card exit. With doRightAction false it is only
                // hidden.
                new Handler().postDelayed(() -> {
                    if(doRightAction)
                        flingContainer.getTopCardListener().selectRight();
                    view.setVisibility(View.INVISIBLE);
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Applies a yes or no for member, acting on SayHiHelper's right status. Status 1 records it
     * and, for pos -1, drops the top card. Status 2 or 3 redraws and shows the no-right message.
     * Any other value asks the helper to check the right again and retries the whole call after
     * one second, with no limit on retries.
     */
    public void addSayHi(final Member member, final Boolean isYes, final int pos, final Boolean scheduleToSend){

        int rightStatus = SayHiHelper.getSharedHelper(getContext()).getRightStatus();

        if(rightStatus == 1) {

            // Only the first cached card holder is cleared, before the stack changes.
            if(mCardAdapter.viewHolders.size() > 0)
                mCardAdapter.viewHolders.get(0).clearCache();

            if (rightStatus == 1)
                SayHiHelper.getSharedHelper(getContext()).addSayHi(member, isYes, true, scheduleToSend);

            // Only the top-card case removes here; a member at another position stays until
            // SayHiHelperAddSayHiFinished removes it by pkey.
            if(pos == -1) {
                Member mem = memberArrayList.remove(0);
                if(mDataDict.mListingData.contains(mem))
                    mDataDict.mListingData.remove(mem);
            }


            // Removing the last card clears the reload flag and calls refresh, which clears the
            // shared listing and asks for a new one.
            if(memberArrayList.size() == 0) {
                DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mDisableReload = false;
                refresh();
            }

            // Dropping the laid-out card views before notifyDataSetChanged makes the container
            // rebuild the stack from the new list head.
            flingContainer.removeAllViewsInLayout();
            mCardAdapter.notifyDataSetChanged();
            initCurrentLayout();

        } else if(rightStatus == 3 || rightStatus == 2){
            mCardAdapter.notifyDataSetChanged();
            initCurrentLayout();
            SayHiHelper.getSharedHelper(getContext()).showNoRightMessage();
        }
        else{
            //Right status not known yet: check it and retry shortly
            SayHiHelper.getSharedHelper(getContext()).checkChatRight();

            if(mHandle == null)
                mHandle = new Handler();

            mHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addSayHi(member, isYes, pos, scheduleToSend) ;
                }
            }, 1000);
        }
    }

    /**
     * Sends a like for the top card (pos -1) or the card at pos, then posts CLICK_LIKE and updates
     * the chat and dating icons. By then addSayHi may already have removed the card, so for pos -1
     * the icons follow the new top card.
     */
    public void right(final int pos, final Boolean scheduleToSend) {//if they like the response
        // Cleared first, so the next manual right swipe plays its own bubble again.
        isClickYesButton = false;

        if(memberArrayList.size() == 0) return;

        // The member is taken before addSayHi, because for pos -1 that call removes it from the
        // list.
        Member member = memberArrayList.get(pos == -1 ? 0 : pos);
        addSayHi(member, true, pos, scheduleToSend);

        if (pos == -1) {
            // For the top card, CLICK_LIKE goes out only if cards remain after the removal, and it
            // carries the liked member's key rather than the new top card's key.
            if(memberArrayList.size() > 0)
                NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.CLICK_LIKE, member.mPkey);
        } else
            NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.CLICK_LIKE, memberArrayList.get(pos).mPkey);

        // Icon rules, repeated on each path that changes the top card: a free-chat flag picks the
        // free chat icon, and a joined dating record picks the disabled dating icon.
        if(pos==-1) {
            if(memberArrayList.size()>0) {
                if(memberArrayList.get(0).showFreeChatIcon)
                    ivChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_chat_free));
                else
                    ivChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_chat));

                if(memberArrayList.get(0).datingData  != null && memberArrayList.get(0).datingData.isJoinedRecord){
                    ivDating.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_dating_disable));
                }
                else{
                    ivDating.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_dating));
                }
            }

        }
        else{
            // With pos other than -1 addSayHi removed nothing, so pos still points at the same
            // member.
            if(memberArrayList.get(pos).showFreeChatIcon)
                ivChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_chat_free));
            else
                ivChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_chat));

            if(memberArrayList.get(pos).datingData  != null && memberArrayList.get(pos).datingData.isJoinedRecord){
                ivDating.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_dating_disable));
            }
            else{
                ivDating.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_dating));
            }
        }

    }

    /**
     * Sends a no for the top card; onLeftCardExit is its only caller in this class. After addSayHi
     * removes the card, the icons are set for the new top card, if there is one.
     */
    public void left() {

        if(memberArrayList.size() == 0) return;

        Member member = memberArrayList.get(0);
        addSayHi(member, false, -1, true);

        if(memberArrayList.size()>0) {
            if(memberArrayList.get(0).showFreeChatIcon)
                ivChat.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_card_chat_free));
            else
                ivChat.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_card_chat));


            if(memberArrayList.get(0).datingData  != null && memberArrayList.get(0).datingData.isJoinedRecord){
                ivDating.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_dating_disable));
            }
            else{
                ivDating.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_dating));
            }
        }

    }

    @Override
    public void onActionDownPerform() {
    }

    @Override
    public void didDataLoadFininsh(String type) {
        // Only loads for this fragment's key count. They are shown on a manual refresh, on first
        // load (no local copy), or while the local copy is still unloaded, and the time is stamped
        // for the next-day check.
        if (type.equalsIgnoreCase(mDataKey))
        {
            if (isManualRefresh || mDataDict == null || !mDataDict.mIsLoaded)
            {
                isManualRefresh = false;
                mLastGetListDate = new Date();
                showMemberData();
            }
        }
    }
    @Override
    public void didDataLoadFail(String type) {

    }
    @Override
    public void didDataLoadRefresh(String type) {
        if(!isAdded())return;

        if (type.equalsIgnoreCase(mDataKey))
        {
        }
    }

    /**
     * Runs each time the tab comes into view. It registers as DataLoader delegate, picks or
     * refreshes the local listing copy, then shows loading, requests data, or renders cards
     * depending on the copy's state. If the view is not yet built or the fragment is not yet
     * added, it re-posts itself every 100 ms.
     */
    @Override
    public void willBeDisplayed() {
        if(isDetached()) return;

        if(mIsViewLoaded && isAdded()) {
            super.willBeDisplayed();

            emptyViewContainer.setVisibility(View.GONE);

            DataLoader.SharedLoader(getContext()).addDelegate(this);
            boolean disableReloadTemp = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mDisableReload;
            DataObject dataDictTemp = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
            // A pending reload is consumed here: the flag is reset, a reload is requested, and the
            // shared object itself is kept, not a clone.
            if (dataDictTemp.mReloadNow) {
                dataDictTemp.mReloadNow = false;
                isManualRefresh = true;
                DataLoader.SharedLoader(getContext()).reloadDataWithKey(getContext(), mDataKey);
                mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
            } else {
                // Otherwise the local copy is replaced with a fresh clone only when there is none
                // or the shared copy has finished loading, so an in-progress load does not
                // overwrite what is shown.
                DataLoader.SharedLoader(getContext()).getOtherData(mDataKey,isPreloaded);
                isPreloaded = true;
                if (mDataDict == null || dataDictTemp.mIsLoaded)
                    mDataDict = (DataObject) dataDictTemp.clone();
            }

            mDataDict.mIsUsing = true;

            // Clears the flag the profile path set before leaving, so later reloads can proceed.
            DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mDisableReload = false;

            // A request already in flight only needs the loading state; the result arrives through
            // didDataLoadFininsh.
            if (mDataDict.mIsRequesting) {
                GeneralHelper.showLoading(view);
                (view.findViewById(R.id.llButtonSayHi)).setVisibility(View.GONE);
                sayhi_parent.setVisibility(View.GONE);
            } else {
                // Not loaded and more pages available means the data was never fetched, so a
                // listing request is sent.
                if (!mDataDict.mIsLoaded && !mDataDict.mIsLastPage) {
                    GeneralHelper.showLoading(view);
                    view.findViewById(R.id.llButtonSayHi).setVisibility(View.GONE);
                    sayhi_parent.setVisibility(View.GONE);
                    DataLoader.SharedLoader(getContext()).requestSayHiListingWithKey(mDataKey);
                } else {
                    try {
                        // An empty listing fetched on an earlier calendar day is fetched again.
                        // Example: last load at 23:50, shown again at 00:10 the next day; the two
                        // dates differ after format-then-parse, so refresh runs. Reopened the same
                        // day, the cards, or the empty view, are shown as they are.
                        if(mDataDict.mListingData.size() == 0 && mLastGetListDate != null && !dateFormat.parse(dateFormat.format(new Date())).equals(dateFormat.parse(dateFormat.format(mLastGetListDate)))){
                            refresh();
                        }
                        else{
                            GeneralHelper.hideLoading(view);
                            view.findViewById(R.id.llButtonSayHi).setVisibility(View.VISIBLE);
                            showMemberData();
                        }

                    } catch (ParseException e) {
                        GeneralHelper.hideLoading(view);
                        view.findViewById(R.id.llButtonSayHi).setVisibility(View.VISIBLE);
                        showMemberData();
                        e.printStackTrace();
                    }

                }

            }
        }
        else{
            // Retries until the view is built and the fragment is attached; there is no limit on
            // retries.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    willBeDisplayed();
                }
            },100);
        }
    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();
        // Stops load callbacks while hidden; willBeDisplayed registers again.
        DataLoader.SharedLoader(getContext()).removeDelegate(this);

    }

    /**
     * Clears the shared cached listing. Unless the local copy's reload flag is set, it then shows
     * loading and requests a new listing, marked manual so didDataLoadFininsh renders the result.
     */
    @Override
    public void refresh() {

        DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
        if (mDataDict.mDisableReload) return;
        isManualRefresh = true;
        GeneralHelper.showLoading(view);
        (view.findViewById(R.id.llButtonSayHi)).setVisibility(View.GONE);
        DataLoader.SharedLoader(getContext()).requestSayHiListingWithKey(mDataKey);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points the helper at the current hosting activity each time the fragment resumes.
        SayHiHelper.getSharedHelper(getContext()).setCurrentActivity(getAppCompatActivty());
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.singelton().removeObserver(this);
    }

    /**
     * Called by SayHiHelper when a say-hi for pkey completes. If that member is still listed, it
     * is removed from both lists, the icons follow the new top card, the like button's tint is
     * cleared and the stack is redrawn. If the local listing is then empty, the next listing is
     * reloaded.
     */
    @Override
    public void SayHiHelperAddSayHiFinished(String pkey) {
        int pos = getPositionWithPkey(pkey);

        if(pos > -1  && mCardAdapter != null) {

            if(pos > -1) {
                Member mem = memberArrayList.remove(pos);
                if(mDataDict.mListingData.contains(mem))
                    mDataDict.mListingData.remove(mem);
            }

            if(memberArrayList.size() > 0 && memberArrayList.get(0).showFreeChatIcon)
                ivChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_chat_free));
            else
                ivChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_chat));

            if(memberArrayList.size() > 0 && memberArrayList.get(0).datingData  != null && memberArrayList.get(0).datingData.isJoinedRecord){
                ivDating.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_dating_disable));
            }
            else{
                ivDating.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_dating));
            }

            ivRight.getDrawable().clearColorFilter();
            ivRight.invalidate();

            flingContainer.removeAllViewsInLayout();
            mCardAdapter.notifyDataSetChanged();
            initCurrentLayout();

            if(mDataDict.mListingData.size() == 0){ //if the cards are finished, load the next list
                isManualRefresh = true;
                GeneralHelper.showLoading(view);
                (view.findViewById(R.id.llButtonSayHi)).setVisibility(View.GONE);
                DataLoader.SharedLoader(getContext()).reloadDataWithKey(getContext(), mDataKey);
            }
        }
    }

    @Override
    public void SayHiHelperAddSayHiFail(String pkey) {

    }

    @Override
    public void SayHiHelperAddSayHiInQuene(boolean isSayHi, Member member) {

    }

    /**
     * Case-insensitive linear search by pkey; returns -1 when no card matches.
     */
    public int getPositionWithPkey(String pkey){
        if(memberArrayList != null)
            for(Member m : memberArrayList){
                if(m.mPkey.equalsIgnoreCase(pkey))
                    return memberArrayList.indexOf(m);
            }

        return -1;
    }

    /**
     * Renders the listing. It refreshes the local copy when the key changed, when there is no
     * copy, or when the shared copy is loaded and idle. It drops members already recorded as
     * said-hi, rebuilds memberArrayList from the remaining Member entries, then shows either the
     * cards or the empty view.
     */
    public void showMemberData(){
        DataObject dataDictTemp = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
        if (!previousDataKey.equals(mDataKey) || mDataDict == null || (dataDictTemp.mIsLoaded && !dataDictTemp.mIsRequesting))
        {
            mDataDict = (DataObject) dataDictTemp.clone();
            previousDataKey = mDataKey;
        }



        // Skip members already said hi to; if none are left, request the listing again
        if(mDataDict.mListingData.size() > 0) {
            // The listing can hold non-Member entries; only Members are copied.
            ArrayList<Member> tempMemberArrayList = new ArrayList<>(); //convert member obj to arraylist
            for (int i = 0; i < mDataDict.mListingData.size(); i++) {
                if(mDataDict.mListingData.get(i) instanceof Member)
                    tempMemberArrayList.add((Member)mDataDict.mListingData.get(i));
            }

            // In the reply case the said-hi filtering below is skipped, and the list is rebuilt
            // from the full listing further down.
            if (tempMemberArrayList.get(0).mIsReplyCase) { //Reply case: clear the cards
                memberArrayList.clear();
                flingContainer.removeAllViewsInLayout();
            } else
            {
                for (int i = 0; i < tempMemberArrayList.size(); i++) {
                    Member member = tempMemberArrayList.get(i);
                    // Members already in the helper's added set are removed from both the
                    // temporary list and the listing. i-- keeps the next element from being
                    // skipped: for [A, B, C] with A added, A is removed at i = 0, i becomes -1,
                    // and the next pass checks B at index 0.
                    if (SayHiHelper.getSharedHelper(getContext()).mAddedMembers.contains(member.mPkey)) {
                        tempMemberArrayList.remove(member);
                        mDataDict.mListingData.remove(member);
                        i--;
                    }
                }


                // If every member was filtered out and there is no server message, loading stays
                // on and a new listing is requested after 500 ms instead of showing the empty
                // view.
                if (tempMemberArrayList.size() == 0 && mDataDict.mMessage.length() == 0) {
                    GeneralHelper.showLoading(view);
                    (view.findViewById(R.id.llButtonSayHi)).setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DataLoader.SharedLoader(getContext()).requestSayHiListingWithKey(mDataKey);
                        }
                    }, 500);

                    return;
                }
            }

        }

        // Cleared in place, because the adapter holds this same list.
        memberArrayList.clear();

        if (memberArrayList.size() > 0 && mDataDict.mListingData.get(0) != memberArrayList.get(0))
            flingContainer.removeAllViewsInLayout();


        for(int i=0; i<mDataDict.mListingData.size(); i++) {
            if(mDataDict.mListingData.get(i) instanceof Member) {
                memberArrayList.add((Member) mDataDict.mListingData.get(i));
            }
        }

        if (memberArrayList.size() == 0)
        {
            emptyViewContainer.setVisibility(View.VISIBLE);

            // The server's empty message has literal backslash-n sequences turned into line
            // breaks; without one, the default empty text is used.
            if(!TextUtils.isEmpty(mDataDict.mEmptyMessage))
                tvEmpty.setText(mDataDict.mEmptyMessage.replace("\\n", "\n"));
            else
                tvEmpty.setText(getResources().getString(R.string.yes_no_empty_msg));

            //Show either the search button or the empty logo
            if (mDataDict.mShowSearchButton) {
                btnSearchAgain.setVisibility(View.VISIBLE);
                ivEmptyLogo.setVisibility(View.GONE);
            } else {
                btnSearchAgain.setVisibility(View.GONE);
                ivEmptyLogo.setVisibility(View.VISIBLE);
            }

        } else
        {
            emptyViewContainer.setVisibility(View.GONE);

            if(memberArrayList.get(0).showFreeChatIcon)
                ivChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_chat_free));
            else
                ivChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_chat));


            if(memberArrayList.get(0).datingData  != null && memberArrayList.get(0).datingData.isJoinedRecord){
                ivDating.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_dating_disable));
            }
            else{
                ivDating.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_dating));
            }
        }

        // Removing the card views on every render makes the container lay out the stack again from
        // the new list head.
        flingContainer.removeAllViewsInLayout();

        if(mCardAdapter != null)
            mCardAdapter.notifyDataSetChanged();

        initCurrentLayout();

        GeneralHelper.hideLoading(view);

        (view.findViewById(R.id.llButtonSayHi)).setVisibility(View.VISIBLE);
        // The card area is hidden when there are no cards, leaving the empty view visible.
        sayhi_parent.setVisibility(memberArrayList.size() != 0?View.VISIBLE:View.GONE);

    }

    private void initCurrentLayout(){ //retries until the fragment is attached
        if(!isAdded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initCurrentLayout();
                }
            }, 100);
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 2 or RESULT_OK is accepted, with a member key and either an isLiked or an
        // isBlocked extra. An isLiked extra removes the card whatever its value; isBlocked removes
        // it only when true. Example: isBlocked=false with no isLiked leaves the stack as it is.
        if(resultCode == 2 || resultCode == getAppCompatActivty().RESULT_OK) {
            if(data != null && data.hasExtra("memberKey") && (data.hasExtra("isLiked") || data.hasExtra("isBlocked"))){
                int pos = -1;

                if(data.hasExtra("isLiked") || (data.hasExtra("isBlocked") && data.getBooleanExtra("isBlocked", false))) {
                    // The loop breaks after the first match, so removing inside it never shifts an
                    // index still to be visited.
                    for (int i = 0; i < memberArrayList.size(); i++) {
                        if (memberArrayList.get(i).mPkey.equals(data.getStringExtra("memberKey"))) {
                            pos = i;

                            Member mem = memberArrayList.remove(i);
                            if(mDataDict.mListingData.contains(mem))
                                mDataDict.mListingData.remove(mem);


                            if(memberArrayList.size() > 0 && memberArrayList.get(0).showFreeChatIcon)
                                ivChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_chat_free));
                            else
                                ivChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_chat));

                            if(memberArrayList.size() > 0 && memberArrayList.get(0).datingData  != null && memberArrayList.get(0).datingData.isJoinedRecord){
                                ivDating.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_dating_disable));
                            }
                            else{
                                ivDating.setImageDrawable(getResources().getDrawable(R.drawable.ic_card_dating));
                            }
                            break;
                        }
                    }
                }

                // The stack is redrawn only when a card was actually removed.
                if(pos > -1 && mCardAdapter != null){
                    initCurrentLayout();
                    flingContainer.removeAllViewsInLayout();
                    mCardAdapter.notifyDataSetChanged();
                }

            }
        }

    }

    @Override
    public void onNotification(NotificationCenter.Notification notify) {
        // A REFRESH_LISTING for this key reloads as a manual refresh, so didDataLoadFininsh
        // renders the result even though data is already loaded.
        if(notify.getId() == NotificationCenter.NotificationID.REFRESH_LISTING){
            String key = (String) notify.getInfo();
            if (key.equalsIgnoreCase(mDataKey)) {
                isManualRefresh =  true;
                GeneralHelper.showLoading(view);
                DataLoader.SharedLoader(getContext()).reloadDataWithKey(getContext(), mDataKey);
            }
        } else if(notify.getId() == NotificationCenter.NotificationID.SAY_HI_ADDED_NEW_MSG){
            // Removes the first card whose key matches. The immediate return matters: continuing a
            // for-each over an ArrayList after removing from it would throw
            // ConcurrentModificationException.
            String pkey = (String) notify.getInfo();
            for(Member mem: memberArrayList){
                if(pkey.equalsIgnoreCase(mem.mPkey)){
                    memberArrayList.remove(mem);
                    if(mDataDict.mListingData.contains(mem))
                        mDataDict.mListingData.remove(mem);

                    if(mCardAdapter != null){
                        initCurrentLayout();
                        flingContainer.removeAllViewsInLayout();
                        mCardAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        } else if(notify.getId() == NotificationCenter.NotificationID.JOINED_DATING){
            String pkey = (String) notify.getInfo();
            for(int i = 0; i < memberArrayList.size(); i++){
                // Matches on the dating record's own key, not the member key. The first match is
                // marked joined and the adapter redraws the cards; the action button icons are
                // left as they are.
                if(memberArrayList.get(i).datingData != null && memberArrayList.get(i).datingData.datingPkey.equalsIgnoreCase(pkey)){
                    memberArrayList.get(i).datingData.isJoinedRecord = true;
                    mCardAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
