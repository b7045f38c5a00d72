/*
 * Full-screen popup where the user picks a sticker from category grids and sends it with a super
 * like to the Member from the intent extras. initStickerView builds the category strip from
 * StickerHelper, keeping only categories that have stickers, and selects the first one;
 * selectCategory then rebuilds the three-column sticker grid for that category and picks its first
 * sticker when none is picked yet. The send button passes the picked sticker's image to
 * YesNoHelper.addSuperLike with type "sticker", and the delegate callbacks close the popup on a
 * matching result or hide the loading indicator on failure. Selection lives both in the isSelected
 * flags of the model objects and in the selectedSticker and selectedStickerCategory fields, which
 * the select methods keep in step.
 */
package com.seldanex.android.content.activity.superstar;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.chat.StickerCategoryAdapter;
import com.seldanex.android.content.activity.chat.StickerContentAdapter;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.StickerHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.Sticker;
import com.seldanex.android.content.module.StickerCategory;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;

public class SuperStarMsgStickerPopupActivity extends AppCompatActivity implements YesNoHelper.YesNoHelperDelegate {
    //Get Bundle
    Member member;
    //View
    MaterialCardView btnsend;
    RelativeLayout layout_sticker;
    RecyclerView scrollviewStickerCategory, scrollviewStickerContent;
    //scrollviewStickerContent
    GridLayoutManager mGridLayoutManager;
    /**
     * Vertical scroll offset of the sticker grid per category, keyed by category seq, so coming
     * back to a category restores how far it was scrolled.
     */
    private HashMap<Integer, Integer> mStickerContentPosition = new HashMap<>();
    /**
     * seq of the category whose grid is currently shown; the grid's offset is stored under this
     * key before the grid is replaced.
     */
    private Integer     previousSeq;

    /**
     * pkey of the selected category; taps on stickers of any other category are ignored.
     */
    String selectedCatergoryPkey;
    private Sticker selectedSticker;
    StickerCategory selectedStickerCategory;
    StickerCategoryAdapter stickerCategoryAdapter;
    StickerContentAdapter stickerContentAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YesNoHelper.getSharedHelper(this).removeDelegate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_super_sticker);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //GetBundle
        Bundle bundle = null;
        bundle = getIntent().getExtras();
        if(bundle != null){
            // member stays null when the intent has no extras.
            member = (Member)bundle.get("Member");
        }
        //View
        layout_sticker = findViewById(R.id.layout_sticker);
        btnsend = findViewById(R.id.btnsend);
        btnsend.setOnClickListener(v -> {//msgType, msg
            // Sends only when the picked sticker has a non-empty image value; that string is the
            // message passed to the helper.
            if(selectedSticker.image.length() > 0){
                GeneralHelper.showLoading(this);
                YesNoHelper.getSharedHelper(this).setCurrentActivity(this);
                YesNoHelper.getSharedHelper(this).addDelegate(this);
                YesNoHelper.getSharedHelper(this).addSuperLike(member, "sticker", selectedSticker.image);
            }
        });
        scrollviewStickerCategory = findViewById(R.id.scrollview_sticker_category);
        scrollviewStickerContent = findViewById(R.id.scrollview_sticker_content);
        //Event
        findViewById(R.id.btnClose).setOnClickListener(v -> finishOnly());
        // Stops here when no category has stickers, leaving the grid empty; otherwise
        // initStickerView has already selected a category and a sticker.
        if (!initStickerView()) return;
        //Load Sticker
        ArrayList<Sticker> stickers = new ArrayList<>();
        // Each sticker gets its position in the category sequence as index, and only the one at
        // index 0 is flagged as selected.
        ArrayList<String> seq = StickerHelper.sharedHelper(this).getStickerSeq(selectedStickerCategory.pkey);
        if (seq != null && seq.size() != 0) {
            int index = 0;
            for (String s : seq) {
                Sticker item = StickerHelper.sharedHelper(this).getStickerWithKey(s);
                item.index = index;
                if (index == 0) {
                    item.isSelected = true;
                }else{
                    item.isSelected = false;
                }
                stickers.add(item);
                index++;
            }
        }
    }

    private void finishOnly(){
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }

    public boolean initStickerView() {
        // The category adapter is built only once; later calls just return true.
        if(stickerCategoryAdapter == null){
            ArrayList<StickerCategory> items = new ArrayList<>();
            //Category
            ArrayList<String> categorySeq = StickerHelper.sharedHelper(this).getCategorySeq();
            if(categorySeq != null && categorySeq.size() != 0){
                int i = 0;
                for(String categoryKey : categorySeq) {
                    ArrayList<String> stickerSeq = StickerHelper.sharedHelper(this).getStickerSeq(categoryKey);
                    // Categories with no stickers are skipped, and so are keys the helper cannot
                    // turn into a category.
                    if (stickerSeq != null && stickerSeq.size() > 0) {
                        StickerCategory category = StickerHelper.sharedHelper(this).getCategoryWithKey(categoryKey);
                        if(category != null){
                            // Each kept category after the first has its flag cleared; the first
                            // keeps its stored flag until selectCategory sets it below.
                            if (i > 0) {
                                category.isSelected = false;
                            }
                            items.add(category);
                            i++;
                        }
                    }
                }
            }
            // false tells onCreate that there is nothing to show.
            if(items.size() == 0) return false;
            stickerCategoryAdapter = new StickerCategoryAdapter(items);
            stickerCategoryAdapter.setOnItemClickListener((categoryView, category1) -> {
                selectCategory(category1);
            });
            scrollviewStickerCategory.setAdapter(stickerCategoryAdapter);
            // On the first build the first category is selected, which also loads its sticker
            // grid.
            if (selectedStickerCategory == null) {
                StickerCategory firstCategory = items.get(0);
                selectCategory(firstCategory);
            }
        }
        return true;
    }

    private void selectSticker(Sticker item) {
        // Tapping the sticker that is already picked does nothing.
        if (selectedSticker != null && item == selectedSticker) return;
        if (selectedSticker != null) {
            selectedSticker.isSelected = false;
            // The old sticker's cell is refreshed only when it belongs to the category on screen,
            // because its index is a position in that category's adapter list; otherwise only its
            // model flag is cleared.
            if (selectedCatergoryPkey.equals(selectedSticker.category)) {
                stickerContentAdapter.mDataset.get(selectedSticker.index).isSelected = false;
                stickerContentAdapter.notifyItemChanged(selectedSticker.index);
            }
        }
        selectedSticker = item;
        selectedSticker.isSelected = true;
        // Sets the flag on the adapter's own list entry at the same index as well, then redraws
        // only that cell.
        stickerContentAdapter.mDataset.get(item.index).isSelected = true;
        stickerContentAdapter.notifyItemChanged(item.index);
    }

    public void selectCategory(StickerCategory item) {
        // Clears the old category's flag before flagging the new one, then redraws the whole strip
        // so both cells change.
        if (selectedStickerCategory != null) selectedStickerCategory.isSelected = false;
        selectedCatergoryPkey = item.pkey;
        selectedStickerCategory = item;
        selectedStickerCategory.isSelected = true;
        stickerCategoryAdapter.notifyDataSetChanged();
        //Load Sticker
        if (selectedStickerCategory == null)  return;
        ArrayList<Sticker> stickers = new ArrayList<>();
        ArrayList<String> seq = StickerHelper.sharedHelper(this).getStickerSeq(selectedStickerCategory.pkey);
        if (seq != null && seq.size() != 0) {
            int index = 0;
            for (String s : seq) {
                Sticker item2 = StickerHelper.sharedHelper(this).getStickerWithKey(s);
                // index is the sticker's position in this adapter's list; selectSticker uses it to
                // find and refresh the cell.
                item2.index = index;
                stickers.add(item2);
                index++;
            }
            //Recycler
            mStickerContentPosition.put(previousSeq, scrollviewStickerContent.computeVerticalScrollOffset());
            stickerContentAdapter = new StickerContentAdapter(stickers, StickerContentAdapter.SUPER_STICKER);
            stickerContentAdapter.setOnItemClickListener((v, s1) -> {
                StickerHelper.sharedHelper(this).canUseCategory(selectedStickerCategory.pkey);
                // Only stickers of the selected category can be picked.
                if(selectedCatergoryPkey.equals(s1.category)){
                    selectSticker(s1);
                }
            });
            //Select first item if nothing is selected yet
            if(selectedSticker == null){
                // Only on the first load, with no sticker picked yet, is this category's first
                // sticker picked; switching categories keeps the earlier pick. The list is
                // non-empty here because seq was checked above.
                Sticker firstSticker = stickers.get(0);
                selectSticker(firstSticker);
            }
            // A new three-column layout manager is set with each new adapter.
            mGridLayoutManager = new GridLayoutManager(this, 3);
            scrollviewStickerContent.setLayoutManager(mGridLayoutManager);
            scrollviewStickerContent.setAdapter(stickerContentAdapter);
            // Restores a stored offset by scrolling to item 0 with the negated offset, e.g. a
            // category left 300 px down opens 300 px down again; a category not shown before
            // starts at the top.
            mGridLayoutManager.scrollToPositionWithOffset(0, mStickerContentPosition.containsKey(selectedStickerCategory.seq) ? -mStickerContentPosition.get(selectedStickerCategory.seq) : 0);
            // Set last, so the next category switch stores this grid's offset under this
            // category's seq.
            previousSeq = selectedStickerCategory.seq;
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Pins font scale at 1.0 so the system font size setting does not change this popup's
        // text.
        if(config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    //YesNoHelperDelegate
    @Override
    public void YesNoHelperAddYesNoFinished(Boolean alreadyReceiveChatBefore, String pkey, Boolean isSuperLike, String chatpkey) {
        // Only a result for this member's key, ignoring case, closes the popup.
        if(member.mPkey.equalsIgnoreCase(pkey)) finishOnly();
    }

    @Override
    public void YesNoHelperAddYesNo(String pkey) {

    }

    @Override
    public void YesNoHelperAddYesNoFail(String pkey) {
        // On failure the popup stays open with the sticker still picked; only the loading
        // indicator is removed.
        GeneralHelper.hideLoading(this);
    }
}
