/*
 * Builds the list of member search criteria from Constant.SEARCH_MEMBER_KEY and fills it from
 * values saved in the "MyApp" SharedPreferences under "YesNoSearch_" keys. Rows are edited through
 * TypeSelectionActivity or a NumberPickerDialog. Saving writes the list back and clears three
 * cached listings. Level-2 rows are gated by a search-right check that YesNoRequest runs on each
 * resume; its callbacks set isChecking, isHasRight, apiMessage and redirectActioType, which the
 * row click handler reads. onCreateView must build the list before restoring it and binding the
 * adapter.
 */
package com.seldanex.android.content.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.SearchMember;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.dialog.NumberPickerDialog;
import com.seldanex.android.content.global.Constant;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.YesNoRequest;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class SearchMemberActivityFragment extends BaseFragment implements YesNoRequest.Delegate, NumberPickerDialog.NumberPickerDelegate{

    /**
     * Tags TypeSelectionActivity launches so onActivityResult only handles their results.
     */
    private static final int RequestCode_TypeSelect  =  1;
    /**
     * Preference flag that showVipView sets after showing its alert once; later calls skip the
     * alert and go straight to the payment plan.
     */
    private static final String YesNoSearch_VIP_Alert_Key  =  "YesNoSearch_isShowVIPAlertBefore";

    private Context context;

    /**
     * Becomes true only through didYesNoRequest_CheckSearchRight; once true, checkSearchRight
     * sends no further requests.
     */
    private boolean	isHasRight  =  false;
    private YesNoRequest yesNoRequest;
    /**
     * True from the moment a right check is sent until either YesNoRequest callback arrives;
     * level-2 clicks in that window only show a waiting alert.
     */
    private boolean isChecking = false;
    /**
     * Filled only by the error callback for action type 10; the click handler shows it to users
     * who lack the right, unless redirectActioType is 1.
     */
    private String apiMessage;
    private int redirectActioType;

    private ArrayList<SearchMember> searchMemberArrayList;
    private SearchMemberListAdapter adapter;
    private View view;
    private RecyclerView recyclerView;
    private LinearLayout progressContainer;
    private TextView tvApply;

    public interface SearchMemberActivityFragmentDelegate {
        public void didSearchMemberActivityFragmentSave(SearchMemberActivityFragment fragment);
    }

    public SearchMemberActivityFragmentDelegate delegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_member, container, false);
        setHasOptionsMenu(true);

        // initVar sets context and builds the list that restoreCriteria fills and initView binds,
        // so it must run first.
        this.initVar();
        this.restoreCriteria();
        this.findViewById();
        this.initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The right is rechecked on every resume, for example after returning from the payment
        // plan screen, until it is granted.
        this.checkSearchRight();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater){
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Saves the criteria and drops the cached listings so they reload with the new
            // criteria, then finishes the host activity with RESULT_OK.
            case R.id.action_complete:
                this.saveCriteria();
                DataLoader.SharedLoader(context).clearDataWithKey("YesNoListing_Default");
                DataLoader.SharedLoader(context).clearDataWithKey("MemberListing_Hotmember");
                DataLoader.SharedLoader(context).clearDataWithKey("ContactInfoListing");
                ((Activity)context).setResult(Activity.RESULT_OK);
                ((Activity)context).finish();
                return true;
            case R.id.action_reset:
                // Reset only rebuilds the in-memory defaults; the saved preferences keep the old
                // values until the user saves.
                clearCriteria();
                return true;
            case android.R.id.home:
                ((Activity)context).finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == RequestCode_TypeSelect && resultCode == Activity.RESULT_OK) {
            // Missing extras become empty strings. typeName is the row key sent out when the
            // selection screen was opened, so it finds the row that launched it.
            String typeName = intent.hasExtra("typeName") ? intent.getStringExtra("typeName") : "";
            String typeVal = intent.hasExtra("typeVal") ? intent.getStringExtra("typeVal") : "";
            String typeKey = intent.hasExtra("typeKey") ? intent.getStringExtra("typeKey") : "";
            SearchMember itemChanged = this.getItemByKey(typeName);
            if (itemChanged != null) {
                itemChanged.setTxtValue(typeVal);
                itemChanged.setTxtValueKey(typeKey);
            }
            // The adapter is refreshed even when no row matched the returned key.
            this.adapter.notifyDataSetChanged();
        }
    }

    private void initVar(){
        // context is the host activity; the later casts to Activity and the startActivity calls
        // depend on this.
        context  =  getAppCompatActivty();
        this.apiMessage = "";
        this.redirectActioType = 0;
        this.yesNoRequest = new YesNoRequest(context);
        this.yesNoRequest.mDelegate = this;
        searchMemberArrayList  =  new ArrayList<>();
        this.initCriteriaVar();
    }

    /** Init criteria variable **/
    private void initCriteriaVar(){
        // Clearing first lets clearCriteria reuse this method to rebuild the defaults without
        // duplicating rows.
        searchMemberArrayList.clear();
        for(int i=0; i<Constant.SEARCH_MEMBER_KEY.length; i++){
            String key = Constant.SEARCH_MEMBER_KEY[i];
            // Each title is looked up by the string resource name "profile_" plus the key; a
            // missing resource gives id 0 and an empty title.
            int profileTypeId = getResources().getIdentifier("profile_" + key, "string", context.getPackageName());
            String titleTxt = profileTypeId > 0 ? getResources().getString(profileTypeId) : "";

            // Header rows are inserted before the first key (normal header, value 1) and before
            // the third key (VIP header, value 2). Keys 0 and 1 therefore sit under the normal
            // header, and every key from index 2 sits under the VIP header.
            if(i == 0){
                searchMemberArrayList.add(new SearchMember(getResources().getString(R.string.search_header_normal), 1));
            }else if(i == 2){
                searchMemberArrayList.add(new SearchMember(getResources().getString(R.string.search_header_vip), 2));
            }

            // Age and height become range rows edited with the number picker. Every other key
            // becomes a text row edited through TypeSelectionActivity. The trailing argument is 1
            // for age and location and 2 for height and the remaining keys.
            if(key.equals("age")){
                searchMemberArrayList.add(new SearchMember(
                        context, key, titleTxt, 70, 17, 17, 17, -1, 1
                ));
            } else if (key.equals("height")){
                searchMemberArrayList.add(new SearchMember(
                        context, key, titleTxt, 190, 150, 150, 150, -1, 2
                ));
            } else if(key.equals("location")){
                searchMemberArrayList.add(new SearchMember(
                        key, titleTxt, "", "", 1
                ));
            } else {
                searchMemberArrayList.add(new SearchMember(
                        key, titleTxt, "", "", 2
                ));
            }
        }
    }

    private void findViewById(){
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        progressContainer = (LinearLayout) view.findViewById(R.id.upload_progress);
        tvApply = (TextView) view.findViewById(R.id.tvApply);
    }

    /** Init view  **/
    private void initView(){

        // The adapter shares this list, so rows are changed in place and then notifyDataSetChanged
        // is called.
        adapter = new SearchMemberListAdapter(context, searchMemberArrayList);
        adapter.setOnItemClickListener(new SearchMemberListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SearchMember itemSelected = searchMemberArrayList.get(position);
                // Level 2 items are VIP-only criteria
                if(itemSelected.getLevel() == 2){
                    // While a check is pending, the check is fired again and the user is told it
                    // is in progress. The return keeps the row from opening.
                    if(isChecking){
                        checkSearchRight();
                        AppAlertView alertView = new AppAlertView(context);
                        alertView.setTitle(R.string.Activity_Msg_Alert_Title);
                        alertView.addMessage(context.getResources().getString(R.string.search_checking_right));
                        alertView.addButton(context.getResources().getString(R.string.general_confirm), null);
                        alertView.show();
                        return;
                    } else if(!isHasRight){
                        // Without the right, a redirect type of 1 sends the user to the payment
                        // plan. Otherwise the server message is shown if there is one, and nothing
                        // happens if it is empty. In both cases the row does not open.
                        if(redirectActioType == 1){
                            intentToVIP();
                        } else {
                            if(!TextUtils.isEmpty(apiMessage)){
                                AppAlertView alertView = new AppAlertView(context);
                                alertView.setTitle(R.string.Activity_Msg_Alert_Title);
                                alertView.addMessage(apiMessage);
                                alertView.addButton(context.getResources().getString(R.string.general_confirm), null);
                                alertView.show();
                            }
                        }
                        return;
                    }
                }
                // Rows of type Type_Header are not editable and ignore clicks.
                if(itemSelected.getType() != SearchMember.Type_Header){
                    // Age and height open the number picker. Other keys open the selection screen,
                    // which allows an empty choice labelled with search_member_blank.
                    if(!itemSelected.getKey().equals("age") && !itemSelected.getKey().equals("height")){
                        Intent intent = new Intent(context, TypeSelectionActivity.class);
                        intent.putExtra("isSelectEmptyOpt", true);
                        intent.putExtra("emptySelectionVal", getResources().getString(R.string.search_member_blank));

                        intent.putExtra("typeName", itemSelected.getKey());
                        intent.putExtra("typeKey", itemSelected.getTxtValueKey());
                        intent.putExtra("typeTitle", itemSelected.getTitle());
                        intent.putExtra("blurBackground", true);

                        // Smoke is the only key not forced into multi-select.
                        if(!itemSelected.getKey().equals("smoke")){
                            intent.putExtra("isForceMulti", true);
                        }
                        // Started from the fragment, so the result comes back to this fragment's
                        // onActivityResult under RequestCode_TypeSelect.
                        startActivityForResult(intent, RequestCode_TypeSelect);
                    } else {
                        // The dialog receives the row itself; confirmed values come back through
                        // onConfirmClicked, which this fragment implements as the
                        // NumberPickerDelegate.
                        NumberPickerDialog.newInstance(itemSelected)
                                .show(getChildFragmentManager(), "Dialog_Number_Picker");
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Performs the same save and cache clearing as the complete menu item, then hands
                // off to the delegate; the host activity's delegate sets RESULT_OK and finishes.
                saveCriteria();
                DataLoader.SharedLoader(context).clearDataWithKey("YesNoListing_Default");
                DataLoader.SharedLoader(context).clearDataWithKey("MemberListing_Hotmember");
                DataLoader.SharedLoader(context).clearDataWithKey("ContactInfoListing");

                if(delegate != null){
                    delegate.didSearchMemberActivityFragmentSave(SearchMemberActivityFragment.this);
                }
            }
        });
    }

    // --------------------------------------------------------------------------------------------
    // Method
    // --------------------------------------------------------------------------------------------
    private SearchMember getItemByKey(String key){
        // Returns the first row whose key equals the given key, or null if none matches. key must
        // be non-null because equals is called on it; onActivityResult always passes a non-null
        // string.
        for(int i=0; i<searchMemberArrayList.size(); i++){
            SearchMember itemSelected = searchMemberArrayList.get(i);
            if(key.equals(itemSelected.getKey())){
                return itemSelected;
            }
        }
        return null;
    }

    // --------------------------------------------------------------------------------------------
    // Call API
    // --------------------------------------------------------------------------------------------
    private void checkSearchRight(){
        // Once the right is granted, no request is sent. A call while a check is already pending
        // sends another request.
        if(!isHasRight){
            isChecking = true;
            this.yesNoRequest.requestCheckYesNoSearchRight();
        }
    }

    // --------------------------------------------------------------------------------------------
    // View
    // --------------------------------------------------------------------------------------------
    private void showVipView() {
        SharedPreferences prefs = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
        // The first call shows the alert and then sets the flag. On every later call the flag is
        // already set, so the payment plan opens directly.
        if (prefs.getBoolean(YesNoSearch_VIP_Alert_Key, false)) {
            intentToVIP();
        } else {
            AppAlertView alertView = new AppAlertView(context);
            alertView.setTitle(R.string.Activity_Msg_Alert_Title);
            alertView.addMessage(context.getResources().getString(R.string.yes_no_alert_become_vip_title));
            alertView.addButton(context.getResources().getString(R.string.general_confirm), new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    intentToVIP();
                }
            });
            alertView.show();
            prefs.edit().putBoolean(YesNoSearch_VIP_Alert_Key, true).apply();
        }
    }

    private void intentToVIP(){
        Intent intent = new Intent(context, PaymentPlanActivity.class);
        intent.putExtra("comeFrom", 9);
        startActivity(intent);
    }

    /** Reset all criteria **/
    private void clearCriteria(){
        this.initCriteriaVar();
        adapter.notifyDataSetChanged();
    }

    /** Sync and save all criteria **/
    private void saveCriteria(){
        this.progressContainer.setVisibility(View.GONE);
        SharedPreferences prefs =context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        for(int i=0; i<searchMemberArrayList.size(); i++){
            SearchMember itemSelected = searchMemberArrayList.get(i);
            if(itemSelected.getType() != SearchMember.Type_Header){
                // Each non-header row is stored under "YesNoSearch_" plus its key. restoreCriteria
                // reads the same keys back, so both methods must use the same prefix.
                editor.putString("YesNoSearch_" + itemSelected.getKey(), itemSelected.getValueForSaveToSP());
            }
        }
        // commit writes synchronously, so the values are stored before the caches are cleared and
        // the screen finishes.
        editor.commit();
    }

    /** Restore criteria from shared prefence **/
    private void restoreCriteria(){
        SharedPreferences prefs = context.getSharedPreferences("MyApp", Context.MODE_PRIVATE);

        for(int i=0; i<searchMemberArrayList.size(); i++){
            SearchMember itemSelected = searchMemberArrayList.get(i);
            if(itemSelected.getType() != SearchMember.Type_Header){
                // A key never saved yields an empty string, which is passed to setValueFromSP
                // unchanged.
                itemSelected.setValueFromSP(prefs.getString("YesNoSearch_" + itemSelected.getKey(), ""));
            }
        }
    }

    /** clear only advance search data **/
    private void clearAdvanceSearch(){
        for(int i=0; i<searchMemberArrayList.size(); i++){
            // When the right check fails, only level-2 rows are reset in memory; the preferences
            // change only if the user then saves.
            if(searchMemberArrayList.get(i).getLevel() == 2){
                searchMemberArrayList.get(i).reset();
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    // ---------------------------------------------------------------------------------------------
    // Number Picker Delegate
    // ---------------------------------------------------------------------------------------------
    @Override
    public void onConfirmClicked(String key, int valueFrom, int valueTo) {
        for(SearchMember searchMember : searchMemberArrayList){
            // Only range rows (type Type_Range) accept picker values. The first row with a matching
            // key is updated.
            if(searchMember.getType() == SearchMember.Type_Range
                    && searchMember.getKey().equals(key)){
                searchMember.setRangeValueFrom(valueFrom);
                searchMember.setRangeValueTo(valueTo);
                this.adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onCancelClicked() {

    }

    /** YesNoRequest **/
    @Override
    public void didYesNoRequest_CheckSearchRight(boolean isHasRight) {
        // A successful check ends the pending state. A true result stops future checks, and a
        // false one leaves level-2 rows blocked.
        this.isChecking = false;
        this.isHasRight  =  isHasRight;
    }

    @Override
    public void didYesNoRequest_Error(YesNoRequest connectionRequestConnectionRequest, int errorActionType, String message, int redirect_action_type, int show_popup_type, ETConnection.ConnectionErrorType connectionErrorType, int connectionResponseCode, Map<String, Object> extraData, JSONObject muserRight) {
        // 10: search right check request
        if (errorActionType  ==  10) {
            // Stores the message and redirect type for the click handler, revokes the right and
            // resets the level-2 criteria already on screen.
            this.isChecking = false;
            this.apiMessage = message;
            this.redirectActioType = redirect_action_type;
            this.isHasRight  =  false;
            this.clearAdvanceSearch();
        }
    }
}
