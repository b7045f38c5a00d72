/*
 * Shows one member's story: a background image, the story text, the member's round photo and a
 * wrapped row of scene chips that StoryItemAdapter builds from the member passed in the launching
 * intent. Tapping the photo opens that member's profile. Tapping the chat area opens a chat, the
 * payment plan screen or an account alert, depending on the current user's account state and the
 * member's canSendAudio flag. The add-scene menu action asks SceneRequest for the scene type
 * lists, and its delegate callback opens SceneCreateActivity either with the user's existing
 * selection rebuilt or with no extras.
 */
package com.seldanex.android.content.activity.story;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.scene.create.SceneCreateActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.Scene;
import com.seldanex.android.request.SceneRequest;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.card.MaterialCardView;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.HashMap;

public class StoryDetailActivity extends AppCompatActivity implements SceneRequest.Delegate {

    /**
     * Scene items the user already picked; refilled in the type-list callback and then matched
     * against each category by updateDatasetData.
     */
    private ArrayList<Scene.SceneInfo> itemDataset = new ArrayList<>();
    //api request
    private SceneRequest mSceneRequest;
    /**
     * Set when the add-scene request starts and cleared in both delegate callbacks; while it is
     * set, further taps on the action do nothing.
     */
    private boolean isRequesting;
    /**
     * Read from the "memberData" extra; the rest of onCreate dereferences it with no null check,
     * so the launching intent must carry it.
     */
    private Member memberData;
    private String mMessage;
    //ui
    private AppAlertView appAlertView;
    private ImageView ivBg, ivPhoto, ivStoryChatButtonBg, ivStoryChatPhone;
    private RecyclerView recyclerView;
    private StoryItemAdapter adapter;
    private TextView tvStoryContent, tvStoryChat;
    private MaterialCardView mcvPhoto;
    private RelativeLayout rlChatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_detail);

        if (getIntent() != null) {
            if (getIntent().hasExtra("memberData"))
                memberData = getIntent().getParcelableExtra("memberData");

            if (getIntent().hasExtra("message"))
                mMessage = getIntent().getStringExtra("message");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Title and up arrow are hidden; the layout's ivActionBack view finishes the activity
        // instead.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        mSceneRequest = new SceneRequest(this);
        // Routes the type-list result and any errors back to the two delegate callbacks below.
        mSceneRequest.mDelegate = this;

        findViewById(R.id.ivActionBack).setOnClickListener(v -> finish());

        ivBg = findViewById(R.id.ivBg);
        recyclerView = findViewById(R.id.recycler_view);
        tvStoryContent = findViewById(R.id.tvStoryContent);
        mcvPhoto = findViewById(R.id.mcvPhoto);
        ivPhoto = findViewById(R.id.ivPhoto);

        rlChatView = findViewById(R.id.rlChatView);
        ivStoryChatButtonBg = findViewById(R.id.ivStoryChatButtonBg);
        ivStoryChatPhone = findViewById(R.id.ivStoryChatPhone);
        tvStoryChat = findViewById(R.id.tvStoryChat);

        Glide.with(this).load(memberData.storyBackground)
                .placeholder(R.drawable.ic_transparent).error(R.drawable.ic_transparent).into(ivBg);

        recyclerView.setHasFixedSize(false);
        // ROW direction with CENTER justification lays the chips out left to right, wrapping onto
        // new lines, with each line centered.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        recyclerView.setLayoutManager(flexboxLayoutManager);

        adapter = new StoryItemAdapter(this, memberData);
        recyclerView.setAdapter(adapter);

        tvStoryContent.setText(memberData.storyContent);

        Glide.with(this).load(memberData.mPhoto).circleCrop()
                .placeholder(R.drawable.ic_transparent).error(R.drawable.ic_transparent).into(ivPhoto);

        // Chooses the chat button style: a white phone and white text with a drop shadow on a
        // purple background, otherwise a purple phone on a white background with the shadow turned
        // off (zero radius, transparent color).
        if (memberData.receiveExcitingAudio) {
            ivStoryChatPhone.setImageDrawable(getResources().getDrawable(R.drawable.ic_scene_content_item_phone_white));
            ivStoryChatButtonBg.setImageDrawable(getResources().getDrawable(R.drawable.ic_story_detail_chat_bg_purple));
            tvStoryChat.setTextColor(getResources().getColor(R.color.white_color));
            tvStoryChat.setShadowLayer(2.0f, 0.0f, 2.0f, getResources().getColor(R.color.black_color_50));
        } else {
            ivStoryChatPhone.setImageDrawable(getResources().getDrawable(R.drawable.ic_scene_content_item_phone_purple));
            ivStoryChatButtonBg.setImageDrawable(getResources().getDrawable(R.drawable.ic_story_detail_chat_bg_white));
            tvStoryChat.setTextColor(getResources().getColor(R.color.story_chat_text_color));
            tvStoryChat.setShadowLayer(0.0f, 0.0f, 0.0f, getResources().getColor(R.color.colorTransparent));
        }

        // The label uses the female string when the current user is male and the male string
        // otherwise.
        if (AppGlobal.mMember().isMale())
            tvStoryChat.setText(getResources().getString(R.string.story_detail_chat_female));
        else
            tvStoryChat.setText(getResources().getString(R.string.story_detail_chat_male));

        mcvPhoto.setOnClickListener(v -> {
            // The member object goes to the profile screen through this static setter, while its
            // keys go as intent extras.
            MemberProfileActivity.setTempMemberData(memberData);
            Intent mIntent = new Intent(this, MemberProfileActivity.class);
            mIntent.putExtra("randomKey", memberData.mRandomKey);
            mIntent.putExtra("userKey", memberData.mPkey);
            mIntent.putExtra("comeFrom", "story");
            this.startActivity(mIntent);
        });

        rlChatView.setOnClickListener(v -> {
            // Three outcomes: an inactive account gets the account-block alert; an active account
            // opens the chat when canSendAudio is set, and the payment plan screen when it is not.
            if (AppGlobal.mMember().mAccActive) {
                if (memberData.canSendAudio) {
                    Intent intent = new Intent(this, ChatDetailActivity.class);
                    intent.putExtra("randomKey", memberData.mRandomKey);
                    intent.putExtra("memberKey", memberData.mPkey);
                    intent.putExtra("memberPhoto", memberData.mPhoto);
                    intent.putExtra("memberName", memberData.mName);
                    intent.putExtra("memberAge", memberData.mAge);
                    intent.putExtra("memberHot", memberData.isHot);
                    intent.putExtra("memberLocation", memberData.mLocation);
                    intent.putExtra("memberIndustry", memberData.mIndustry);
                    intent.putExtra("isBlocked", memberData.mIsBlocked);
                    intent.putExtra("receiveExcitingAudio", memberData.receiveExcitingAudio);
                    intent.putExtra("comefrom", "Scene");
                    startActivity(intent);
                } else {
                    showVipView();
                }
            } else {
                // The guard stops a second alert from opening while one is already showing.
                if (appAlertView == null) {
                    appAlertView = new AppAlertView(this);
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
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "StoryDetailActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A menu item with a custom action view does not send its clicks to onOptionsItemSelected
        // by itself, so each action view's click is forwarded there by hand.
        getMenuInflater().inflate(R.menu.menu_add_scene, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            if (menuItem.getActionView() != null) {
                menuItem.getActionView().setOnClickListener(v -> onOptionsItemSelected(menuItem));
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add_scene) {
            // The guard drops repeat taps until the request finishes, so only one type-list
            // request runs at a time.
            if (!isRequesting) {
                isRequesting = true;
                // The result arrives in didSceneRequest_GetSceneTypeListFinished, or in
                // didSceneRequest_Error on failure.
                mSceneRequest.getSceneTypeList("create");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Walks itemDataset in order and, for each item, adds the entry with the same id (ignoring
     * case) from the category list stored under itemKey in SceneCreateActivity.sceneDatas; items
     * outside that category are skipped. Example: dataset ids [a, b, c] against a category holding
     * c and b gives [b, c]. It returns the category's own entries and needs sceneDatas to hold a
     * list under itemKey.
     */
    @SuppressWarnings("unchecked")
    private ArrayList<Scene.SceneInfo> updateDatasetData(String itemKey) {
        ArrayList<Scene.SceneInfo> newSceneItems = new ArrayList<>();
        for (int i = 0; i < itemDataset.size(); i++) {
            for (int j = 0; j < ((ArrayList<Scene.SceneInfo>) SceneCreateActivity.sceneDatas.get(itemKey)).size(); j++) {
                Scene.SceneInfo createSceneInfo = ((ArrayList<Scene.SceneInfo>) SceneCreateActivity.sceneDatas.get(itemKey)).get(j);
                if (createSceneInfo.id.equalsIgnoreCase(itemDataset.get(i).id)) {
                    newSceneItems.add(createSceneInfo);
                    // Stops at the first match, so each dataset item adds at most one entry.
                    break;
                }
            }
        }
        return newSceneItems;
    }

    /**
     * Returns the entries whose id matches id, ignoring case, and sets isSelected on those same
     * objects. A comma-separated id keeps every match in list order: "3,7" against ids 1 to 9
     * gives [3, 7]. A single id returns at most the first match. Split parts are not trimmed, so
     * "3, 7" matches only 3.
     */
    private ArrayList<Scene.SceneInfo> getSceneInfoById(ArrayList<Scene.SceneInfo> arrayList, String id) {
        ArrayList<Scene.SceneInfo> tempArr = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            Scene.SceneInfo info = arrayList.get(i);
            if (id.contains(",")) {
                String[] ids = id.split(",");
                for (int j = 0; j < ids.length; j++) {
                    if (ids[j].equalsIgnoreCase(info.id)) {
                        info.isSelected = true;
                        tempArr.add(info);
                        break;
                    }
                }
            } else {
                if (info.id.equalsIgnoreCase(id)) {
                    info.isSelected = true;
                    tempArr.add(info);
                    return tempArr;
                }
            }
        }
        return tempArr;
    }

    //<editor-fold desc="SceneRequest.Delegate">
    @Override
    @SuppressWarnings("unchecked")
    public void didSceneRequest_GetSceneTypeListFinished(SceneRequest request, HashMap<String, Object> sceneInfos) {
        // The map must hold a Boolean under "alreadyHaveScene". When it is true, the existing
        // scene's time, location and items are rebuilt as selected lists and passed to
        // SceneCreateActivity.
        if ((boolean) sceneInfos.get("alreadyHaveScene")) {
            // Stored statically so that SceneCreateActivity and updateDatasetData read the same
            // map; the isSelected flags set below land on its lists.
            SceneCreateActivity.sceneDatas = sceneInfos;
            ArrayList<Scene.SceneInfo> timesArrayList = (ArrayList<Scene.SceneInfo>) SceneCreateActivity.sceneDatas.get("sceneTimeList");
            ArrayList<Scene.SceneInfo> locationsArrayList = (ArrayList<Scene.SceneInfo>) SceneCreateActivity.sceneDatas.get("sceneLocationList");
            final ArrayList<Scene.SceneInfo> sceneTimeList = getSceneInfoById(timesArrayList, (String) sceneInfos.get("time"));
            final ArrayList<Scene.SceneInfo> sceneLocationList = getSceneInfoById(locationsArrayList, (String) sceneInfos.get("location"));
            // Merges all five item categories so that one pass over the "items" ids finds each
            // selected item, whatever its category.
            ArrayList<Scene.SceneInfo> allItemsArrayList = new ArrayList<>();
            allItemsArrayList.addAll((ArrayList<Scene.SceneInfo>) SceneCreateActivity.sceneDatas.get("sceneItemClothing"));
            allItemsArrayList.addAll((ArrayList<Scene.SceneInfo>) SceneCreateActivity.sceneDatas.get("sceneItemVegetable"));
            allItemsArrayList.addAll((ArrayList<Scene.SceneInfo>) SceneCreateActivity.sceneDatas.get("sceneItemSexToy"));
            allItemsArrayList.addAll((ArrayList<Scene.SceneInfo>) SceneCreateActivity.sceneDatas.get("sceneItemBall"));
            allItemsArrayList.addAll((ArrayList<Scene.SceneInfo>) SceneCreateActivity.sceneDatas.get("sceneItemOthers"));
            // Drop items left over from an earlier request before collecting the current ones
            itemDataset.clear();
            itemDataset.addAll(getSceneInfoById(allItemsArrayList, (String) sceneInfos.get("items")));
            // Splits the selected items back out by category, under keys that differ from the
            // sceneDatas keys. Example: items "c1,v2", with c1 a clothing item and v2 a vegetable,
            // gives clothing [c1], vegetable [v2] and empty lists for the other three.
            HashMap<String, ArrayList<Scene.SceneInfo>> newSceneInfos = new HashMap<>();
            newSceneInfos.put("time", sceneTimeList);
            newSceneInfos.put("location", sceneLocationList);
            newSceneInfos.put("clothing", updateDatasetData("sceneItemClothing"));
            newSceneInfos.put("vegetable", updateDatasetData("sceneItemVegetable"));
            newSceneInfos.put("sexToy", updateDatasetData("sceneItemSexToy"));
            newSceneInfos.put("ball", updateDatasetData("sceneItemBall"));
            newSceneInfos.put("other", updateDatasetData("sceneItemOthers"));
            Intent intent = new Intent(this, SceneCreateActivity.class);
            intent.putExtra("scenePkey", (String) sceneInfos.get("scenePkey"));
            intent.putExtra("sceneInfos", newSceneInfos);
            intent.putExtra("content", (String) sceneInfos.get("content"));
            intent.putExtra("contentApproved", (String) sceneInfos.get("contentApproved"));
            startActivity(intent);
        } else {
            // With no existing scene, only the shared map is set and the screen opens without
            // extras.
            SceneCreateActivity.sceneDatas = sceneInfos;
            Intent intent = new Intent(this, SceneCreateActivity.class);
            startActivity(intent);
        }
        // Cleared after either branch has started SceneCreateActivity, which re-enables the
        // add-scene action.
        isRequesting = false;
    }

    @Override
    public void didSceneRequest_Error(SceneRequest request, int requestTypeCode, String result, int goToOptionAfterError, int selector, ETConnection.ConnectionErrorType errorType, int responseCode) {
        // Cleared first so that the action can be tried again after an error.
        isRequesting = false;
        // An option value of 1 sends the user to the payment plan; any other value shows the
        // server's text, but only when it is non-empty.
        if (goToOptionAfterError == 1) {
            showVipView();
        } else {
            if (!TextUtils.isEmpty(result))
                showAlertMessage(result);
        }
    }

    /**
     * Opens PaymentPlanActivity with comeFrom 25 and a dialog-style transition; used by both the
     * chat tap and the error callback.
     */
    private void showVipView() {
        Intent intent = new Intent(this, PaymentPlanActivity.class);
        intent.putExtra("comeFrom", 25);
        startActivity(intent);
        AnimationHelper.intentDialogAnimation(this);
    }

    private void showAlertMessage(String message) {
        // If an alert is already showing, this message is dropped rather than queued.
        if (appAlertView == null) {
            appAlertView = new AppAlertView(this);
            appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            appAlertView.addMessage(message);
            appAlertView.addButton(R.string.general_confirm, null);
            appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    appAlertView = null;
                }
            });
            appAlertView.show();
        }
    }
    //</editor-fold>

    @Override
    public Resources getResources() {
        // Every resource lookup in this activity passes through here, which pins fontScale to 1 so
        // that text ignores the system font size. The configuration is updated only when the scale
        // differs, so later calls return it unchanged.
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }
}
