/*
 * Shows a list of options for one named type and returns the chosen entries to the caller as an
 * activity result. onCreate reads the type name, preselected key and flags from intent extras. It
 * then builds an ETKeyValuePairList from a source picked by the type name: the static
 * countryCodeList or templates set before launch, fixed resource strings, or the build type's map.
 * That list goes to MultiSelectRecyclerViewAdapter. Every tap goes through toggleSelection, which
 * applies the empty-option and single-selection rules. The submit button and the confirm menu item
 * join the selected values with ", " and the keys with "|" into the typeVal and typeKey extras.
 */
package com.seldanex.android.content.activity.member.Component.edit;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.content.module.UserBCChat;

import et.android.library.connection.ETKeyValuePair;
import et.android.library.connection.ETKeyValuePairList;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.Map;

/**
 * Receives item taps from the adapter's view holders through ClickListener and forwards them to
 * toggleSelection.
 */
public class TypeSelectionActivity extends AppCompatActivity implements MultiSelectRecyclerViewAdapter.ViewHolder.ClickListener {

    private RelativeLayout btnSubmit;
    private ETKeyValuePairList valPairList;
    /**
     * Must be assigned before launch when typeName is countryCode. Each entry's key is its
     * position in this list.
     */
    public static ArrayList<PhoneCountryCode> countryCodeList;
    /**
     * Read when typeName is userbcchat. Option order follows templates.keys, and labels come from
     * templates.datas.
     */
    public static UserBCChat.Templates templates;

    /**
     * Label of an extra option placed first in the list. It is added only when it is not blank.
     */
    private String emptySelectionVal = "";
    private String emptySelectionKey = "";

    private String typeName = "";
    /**
     * Preselected key passed to the adapter. An empty value means nothing is preselected, which
     * lets the no-display rule and isSelectEmptyOpt apply.
     */
    private String typeKey = "";
    private String typeTitle = "";
    private String message = "";
    private String approvalStatus = "";
    private String selectionVals = "";
    private MultiSelectRecyclerViewAdapter mAdapter;

    private boolean mUsedByYesNo = false;
    private boolean mUsedByUserBCChat = false;
    private boolean mNotShowSelectMessage = false;

    private ImageView ivClose;
    private TextView tvTitle;

    private String comeFrom = "";

    /**
     * Makes any type multi-select and shows the confirm menu, whatever the type name.
     */
    private boolean isForceMulti = false;
    /**
     * When set, the first entry is preselected if no typeKey is given. Taps then follow the
     * empty-option rules in toggleSelection.
     */
    private boolean isSelectEmptyOpt = false;
    private boolean autoFinished = true;  // true: auto return and close activity on type selected


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_selection);

        Intent mIntent = getIntent();

        // Each string extra is read only when present and non-null, so the fields keep "" and
        // later equals and isEmpty calls have a value to work on.
        if(mIntent.hasExtra("typeName") && mIntent.getStringExtra("typeName") != null)
            typeName = mIntent.getStringExtra("typeName");

        if(mIntent.hasExtra("typeKey") && mIntent.getStringExtra("typeKey") != null)
            typeKey = mIntent.getStringExtra("typeKey");

        if(mIntent.hasExtra("typeTitle") && mIntent.getStringExtra("typeTitle") != null)
            typeTitle = mIntent.getStringExtra("typeTitle");

        if(mIntent.hasExtra("emptySelectionVal") && mIntent.getStringExtra("emptySelectionVal") != null)
            emptySelectionVal = mIntent.getStringExtra("emptySelectionVal");

        // With no key supplied, the empty option uses "0".
        if(mIntent.hasExtra("emptySelectionKey") && mIntent.getStringExtra("emptySelectionKey") != null)
            emptySelectionKey = mIntent.getStringExtra("emptySelectionKey");
        else
            emptySelectionKey = "0";

        // An absent extra keeps the field's initial true. Single-selection taps then close the
        // screen unless the caller passes false.
        autoFinished = mIntent.getBooleanExtra("autoFinished", true);

        isForceMulti = mIntent.getBooleanExtra("isForceMulti", false);
        isSelectEmptyOpt = mIntent.getBooleanExtra("isSelectEmptyOpt", false);

        RecyclerView recyclerView = findViewById(R.id.type_recycler_view);
        RelativeLayout rl = findViewById(R.id.mainContent);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            rl.setClipToOutline(true);

        // Set the Layout Manager.
        GridLayoutManager gm = new GridLayoutManager(this, 2);

        // Every item spans both columns of the 2-span grid, so the grid shows one item per row
        // like a plain list.
        gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });

        recyclerView.setLayoutManager(gm);
        recyclerView.setHasFixedSize(false);

        tvTitle = findViewById(R.id.tvTitle);
        ivClose = findViewById(R.id.ivClose);
        btnSubmit = findViewById(R.id.btnSubmit);

        tvTitle.setText(typeTitle);

        // Selected indices are joined in the order getSelectedItems returns them. For example,
        // selected ("a","Apple") and ("b","Banana") give typeVal "Apple, Banana" and typeKey
        // "a|b". With nothing selected, both extras are "" and the result is still RESULT_OK.
        btnSubmit.setOnClickListener(view -> {

            String chooseItems = "";
            String chooseItemsKey = "";

            for (Integer index : mAdapter.getSelectedItems()) {
                chooseItems += (chooseItems.isEmpty() ? "" : ", ") + mAdapter.mDataset.get(index).value.toString();
                chooseItemsKey += (chooseItemsKey.isEmpty() ? "" : "|") + mAdapter.mDataset.get(index).key;
            }

            Intent returnIntent = new Intent();
            returnIntent.putExtra("typeName", typeName);
            returnIntent.putExtra("typeVal", chooseItems);
            returnIntent.putExtra("typeKey", chooseItemsKey);

            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        });

        // The option list, the adapter and the close button's listener are set up only when a
        // shared build type exists.
        if (AppBuildInType.SharedBuildType() != null) {

            valPairList = new ETKeyValuePairList();

            // countryCode is matched ignoring case, while every other type name must match
            // exactly.
            if (typeName.equalsIgnoreCase("countryCode")) {

                // Without a list, no country entries are added and the list stays empty.
                if(countryCodeList != null)

                for (PhoneCountryCode code : countryCodeList) {

                    String country = code.getCountry() + " +" + code.getDescription();
                    // indexOf returns the position of the first equal entry, and that position
                    // becomes the key the caller receives.
                    String key = String.valueOf(countryCodeList.indexOf(code));

                    valPairList.add(key, country);
                }
            }
            else if (typeName.equals("userbcchat")) {

                if(templates != null) {
                    for (String key : templates.keys) {

                        String value = templates.datas.get(key);

                        valPairList.add(key, value);
                    }
                }
            }
            else if(typeName.equals("gender"))
            {
                // Fixed two-option types build their list from localized strings. The next two
                // types use the keys "true" and "false".
                valPairList.add("male", getResources().getString(R.string.general_male));
                valPairList.add("female", getResources().getString(R.string.general_female));
            }
            else if (typeName.equals("receiveemail")) {
                valPairList.add("true", getResources().getString(R.string.type_select_receive));
                valPairList.add("false", getResources().getString(R.string.type_select_not_receive));
            }
            else if (typeName.equals("ReceiveExcitingAudio")) {
                valPairList.add("true", getResources().getString(R.string.type_select_accept));
                valPairList.add("false", getResources().getString(R.string.type_select_not_accept));
            }
            else {

                // For any other type, the build type's map supplies the options. Map values
                // "female" and "male" are swapped for localized text, and the male entry is added
                // with the same position argument 0 that the empty option uses.
                Map<String, String> map = AppBuildInType.SharedBuildType().getMapValue(typeName, null);
                if (map != null) {

                    for (String key : map.keySet()) {
                        String value = map.get(key);
                        if (value.equals("female")) {
                            String transStr = getResources().getString(R.string.general_female);
                            valPairList.add(key, transStr);
                        }
                        else if (value.equals("male")) {
                            String transStr = getResources().getString(R.string.general_male);
                            valPairList.add(key, transStr, 0);
                        }
                        else {
                            valPairList.add(key, value);
                        }
                    }
                }
                else if (!AccountHelper.SharedHelper(MyApplication.getApplication()).mIsReloadData) {
                    AccountHelper.SharedHelper(MyApplication.getApplication()).mIsReloadData = true;
                    AccountHelper.SharedHelper(MyApplication.getApplication()).doReopen();
                }
            }

            // The empty option is added after the other options but with position 0, which the
            // inline comment marks as the first index.
            if(!emptySelectionVal.trim().isEmpty())
                valPairList.add(emptySelectionKey, emptySelectionVal, 0);  // index 0

            // With no preselected key, a first entry whose label equals the no-display string
            // becomes the preselection.
            if(valPairList != null && valPairList.size() > 0 && typeKey.isEmpty() && valPairList.get(0).value.equals(getResources().getString(R.string.self_profile_no_display)))
                typeKey = valPairList.get(0).key;

            mAdapter = new MultiSelectRecyclerViewAdapter(this, valPairList, typeName, typeKey, this);

            // The same five-part condition decides multi-select here, the menu in
            // onCreateOptionsMenu and the result in onOptionsItemSelected. All three must change
            // together.
            if (typeName.equals("interest") || typeName.equals("relationship") || typeName.equals("personality") || typeName.equals("lovercriteria") || isForceMulti) {
                mAdapter.isSingleSelection = false;
            }
            else {
                mAdapter.isSingleSelection = true;
            }
            ivClose.setOnClickListener(view -> finish());

            // Set CustomAdapter as the adapter for RecyclerView.
            recyclerView.setAdapter(mAdapter);

            // This calls the adapter directly, so the empty-option and single-selection handling
            // in the activity's toggleSelection is not applied.
            if(isSelectEmptyOpt && typeKey.length() == 0)
                mAdapter.toggleSelection(0);
        }

        // The check is posted so that it runs after the first layout, when visible item positions
        // are known. If every item fits, the list's padding and bottom margin are removed.
        recyclerView.post(() -> {
            if (!TypeSelectionActivity.this.isRecyclerScrollable()) {

                recyclerView.setPadding(0,0,0,0);

                // 以下為將底部距離拉到與設計圖一樣距離。
                ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams)recyclerView.getLayoutParams();
                clp.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(clp);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        AppPixel.setScreenName(this,"TypeSelectionActivity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The confirm action is inflated only for multi-select cases. Returning true lets the menu
        // show.
        if (typeName.equals("interest") || typeName.equals("relationship") || typeName.equals("personality") || typeName.equals("lovercriteria") || isForceMulti) {
            getMenuInflater().inflate(R.menu.menu_type_select, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                finish();
                return true;

            case R.id.action_confirm:

                // For single-selection types, confirm only finishes, so the caller gets the
                // default canceled result.
                if (typeName.equals("interest") || typeName.equals("relationship") || typeName.equals("personality") || typeName.equals("lovercriteria") || isForceMulti) {

                    String chooseItems = "";
                    String chooseItemsKey = "";

                    for (Integer index : mAdapter.getSelectedItems()) {
                        chooseItems += (chooseItems.isEmpty() ? "" : ", ") + mAdapter.mDataset.get(index).value.toString();
                        chooseItemsKey += (chooseItemsKey.isEmpty() ? "" : "|") + mAdapter.mDataset.get(index).key;
                    }

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("typeName", typeName);
                    returnIntent.putExtra("typeVal", chooseItems);
                    returnIntent.putExtra("typeKey", chooseItemsKey);

                    setResult(Activity.RESULT_OK, returnIntent);
                }

                finish();
                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }


    public boolean isRecyclerScrollable() {

        RecyclerView recyclerView = findViewById(R.id.type_recycler_view);
        GridLayoutManager llm = ((GridLayoutManager) recyclerView.getLayoutManager());
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        // For example, with 5 items and position 3 the last fully visible, 3 < 4 means the list
        // scrolls. An empty adapter gives -1 < -1, so it is not scrollable.
        return llm != null && adapter != null && llm.findLastCompletelyVisibleItemPosition() < adapter.getItemCount() - 1;
    }


    @Override
    public void onItemClicked(int position) {

        toggleSelection(position);
    }

    @Override
    public boolean onItemLongClicked(int position) {
      
        // A long press acts like a tap, and returning true consumes the event.
        toggleSelection(position);
        return true;
    }

    private void toggleSelection(int position) {

        // Tapping position 0 clears every selection only when the first entry's key is the empty
        // option's key. Any other tap removes the selection at position 0.
        if(isSelectEmptyOpt) {
            if(position == 0 && valPairList.get(0).key.equals(emptySelectionKey))
                mAdapter.clearSelection();
            else if(mAdapter.isSelected(0))        
                mAdapter.toggleSelection(0);
        }

        // Single mode clears all selections before toggling, which leaves at most one selected.
        // With autoFinished, the submit click then returns the result and closes the screen.
        if(mAdapter.isSingleSelection) {
            mAdapter.clearSelection();
            mAdapter.toggleSelection(position);

            if(autoFinished)
                btnSubmit.callOnClick();
        }
        else {
            mAdapter.toggleSelection(position);
        }
    }

    /**
     * 禁止檢視的文字縮放功能。
     */

    @Override
    public Resources getResources() {

        // Font scale is forced to 1 on the returned Resources before any lookup, so strings and
        // layouts read in onCreate see the same scale.
        final Resources resources = super.getResources();
        final Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return resources;
    }
}
