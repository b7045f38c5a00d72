/*
 * Shows the members who liked the current user, read from the shared DataLoader cache under the
 * key "YesNoListing_LikeMe". onCreateView binds the views, and initLikeMeList sets up the list,
 * the preloading scroll listener and pull-to-refresh. willBeDisplayed registers the fragment as a
 * DataLoader delegate and requests the listing, and each finished load runs showMemberData.
 * showMemberData copies the cached DataObject into mDataset and picks one of three states
 * (hidden-members panel, empty view or list), plus a VIP lock overlay. Likes from the list and
 * results returned from the profile screen remove a member from both mDataset and the cached
 * listing at the same index, so the two stay aligned.
 */
package com.seldanex.android.content.activity.likeme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.base.RecyclerViewScrollListener;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.yesno.YesNoGridAdapter;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.global.GifDrawableImageViewTarget;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.BadgeReloadHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.DataLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class LikeMeListFragment extends BaseFragment implements DataLoader.DataLoaderDelegate,
        YesNoHelper.YesNoHelperDelegate, BadgeReloadHelper.BadgeReloadHelperDelegate
{

	/**
	 * Root view returned by onCreateView; the loading indicator is shown on and hidden from this
	 * view.
	 */
	private View               view;
	private RecyclerView       recyclerView;
	private SwipeRefreshLayout swipeRefreshLayout;
	private RelativeLayout     rlEmptyView;
	private LikeMeListAdapter    mAdapter;
	/**
	 * Backing list for the adapter, refilled in place by showMemberData; a trailing null entry is
	 * treated as the load-more row.
	 */
	private ArrayList<Member>  mDataset = new ArrayList<>();
	/**
	 * Server message the adapter shows in its empty row, set only when the listing is empty and
	 * the message is non-empty.
	 */
	private String             emptyMsg = "";
	/**
	 * Becomes true only after onCreateView has finished, so willBeDisplayed can tell whether the
	 * views exist yet.
	 */
	private boolean            mIsViewLoaded = false;
	/**
	 * Key used for every DataLoader request, cache read and callback filter in this fragment.
	 */
	private String             mDataKey      = "YesNoListing_LikeMe";
	private YesNoGridAdapter   mGridAdapter;
	private RelativeLayout     rlEmptyButton;
	// VIP 鎖定畫面
	private RelativeLayout     viewLock;
	private LinearLayout       viewLockContent;
	private ImageView          ivLock;
	// 使用教學
	private RelativeLayout     rlTips;
	private ImageView          ivTip;
	// 隱藏用戶
	private ImageView          ivHiddenPicPlaceholder;
	private ImageView          ivHiddenPic;
	private TextView           tvHiddenNum;
	private RelativeLayout     rlHiddenView;
	private RelativeLayout     rlHeartView;
	private RelativeLayout     rlHiddenChatButton;
	private TextView           tvHiddenMessage1;
	private TextView           tvHiddenMessage2;
	private ImageView          ivHiddenIcon;
	private TextView           tvAction;

	private LinearLayoutManager     linearLayoutManager;
	private GridLayoutManager       layoutManager;
	private RecyclerViewScrollListener mRecyclerViewScrollListener;
	public  AppAlertView        appAlertView;
	public  AppAlertView        errorAppAlertView;
	private RelativeLayout      notifyCountLayout;
	/**
	 * Starts false and is set by the first willBeDisplayed pass that finds the view loaded;
	 * refresh, onLoadMore and later display passes only request data once it is true.
	 */
	private boolean             isFirstCall;
	/**
	 * Cached DataObject for mDataKey, reassigned on each showMemberData; like and block removals
	 * also edit its mListingData so a rebuild does not bring those members back.
	 */
	private com.seldanex.android.content.module.DataObject mDataDict;
	private Context mContext;
	private ArrayList<Member> memberArrayList = new ArrayList<>();
	/**
	 * Static, so members liked here accumulate across every instance of this fragment for the life
	 * of the process.
	 */
	public static ArrayList<Member> likedMembers = new ArrayList<>();
	private int currentBadgeCount;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Runs before super.onCreate so the fragment takes part in the options menu from the
		// start.
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	/**
	 * The index argument stored here is read back by goToTop.
	 */
	public static LikeMeListFragment newInstance(int index)
	{
		LikeMeListFragment fragment = new LikeMeListFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.fragment_likeme_list, container, false);
		// mContext is the hosting activity, used for starting activities, loading resources and
		// building alerts.
		mContext = getAppCompatActivty();

		viewLock = view.findViewById(R.id.viewLock);
		viewLockContent = view.findViewById(R.id.viewLockContent);
		ivLock = view.findViewById(R.id.ivLock);
		rlTips = view.findViewById(R.id.rlTips);
		ivTip = view.findViewById(R.id.ivTip);
		rlEmptyView = view.findViewById(R.id.rlEmptyView);
		rlEmptyButton = view.findViewById(R.id.rlEmptyButton);

		ivHiddenPic = view.findViewById(R.id.ivHiddenPic);
		ivHiddenPicPlaceholder = view.findViewById(R.id.ivHiddenPicPlaceHolder);
		tvHiddenNum = view.findViewById(R.id.tvHiddenNum);
		rlHeartView = view.findViewById(R.id.rlHeartView);
		rlHiddenChatButton = view.findViewById(R.id.rlHiddenChatButton);
		tvHiddenMessage1 = view.findViewById(R.id.tvHiddneMessage1);
		tvHiddenMessage2 = view.findViewById(R.id.tvHiddneMessage2);
		ivHiddenIcon = view.findViewById(R.id.ivHiddenIcon);
		tvAction = view.findViewById(R.id.tvAction);
		rlHiddenView = view.findViewById(R.id.rlHiddenView);

		viewLockContent.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Opens the payment plan screen as a popup with comeFrom 20, the same intent
				// showVipPromptView builds.
				Intent intent = new Intent(mContext, PaymentPlanActivity.class);
				intent.putExtra("isPopup", true);
				intent.putExtra("comeFrom", 20);
				mContext.startActivity(intent);
				AnimationHelper.intentDialogAnimation(mContext);
			}
		});

		// The empty-state button goes back to the yes/no screen through the static
		// MainContentActivity instance.
		rlEmptyButton.setOnClickListener(view -> com.seldanex.android.content.activity.bottomview.MainContentActivity.sMainContentActivity.returnToYesNoFromLikeMe());
		Glide.with(mContext).load(R.drawable.ic_vip_lock).into(new GifDrawableImageViewTarget(ivLock, 1, true));
		// A male user gets the boy tip image and any other gender value gets the girl image.
		ivTip.setImageDrawable(AppGlobal.mMember().mGender.equalsIgnoreCase("male") ? mContext.getResources().getDrawable(R.drawable.ic_likeme_tip_boy)
								: mContext.getResources().getDrawable(R.drawable.ic_likeme_tip_girl));
		// initLikeMeList runs before mIsViewLoaded is set, so its willBeDisplayed call takes the
		// 100 ms retry path.
		initLikeMeList(view);
		mIsViewLoaded = true;
		// Registered once per created view and removed in onDestroyView.
		BadgeReloadHelper.SharedHelper().addDelegate(this);
		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	private void initLikeMeList(View view)
	{
		GeneralHelper.showLoading(view);
		recyclerView = view.findViewById(R.id.fragment_recycler_view);
		recyclerView.setHasFixedSize(false);
		linearLayoutManager = new LinearLayoutManager(mContext);
		recyclerView.setLayoutManager(linearLayoutManager);
		// The listener reports two position ranges to preload and asks for more pages as the user
		// scrolls.
		mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext(),true) {
			@Override
			public void onPreloadLoadMore(int firstStartPosition, int firstEndPosition, int loadingStartPostion, int loadingEndPostion) 
			{
				// Negative positions are clamped to 0 so the loops below start at a valid index.
				if (firstStartPosition<0) 
				{
					firstStartPosition=0;
				}
				if (firstEndPosition<0) 
				{
					firstEndPosition=0;
				}
				if (loadingStartPostion<0) 
				{
					loadingStartPostion=0;
				}
				if (loadingEndPostion<0) 
				{
					loadingEndPostion=0;
				}
				// Pending preloads are cancelled first so only the ranges asked for now stay
				// queued.
				GlideHelper.cancelPreloadImage(getContext());
				if(mDataset == null)
					return;
				// Both ranges are inclusive; indices past the end of mDataset and null entries
				// (the load-more row) are skipped.
				for (int i=firstStartPosition; i<=firstEndPosition; i++) 
				{
					if(i < mDataset.size())
					{
						if(mDataset.get(i) != null)
						{
							String picUrl = AppGlobal.getPhotoUrl(mDataset.get(i).mPhoto);
							if(getContext() != null)
								GlideHelper.preloadImage(getContext(),picUrl);
						}
					}
				}
				// With the arguments passed from didDataLoadFininsh, this range is 0 to 0 and
				// preloads only the first member's photo.
				for (int i=loadingStartPostion; i<=loadingEndPostion; i++) 
				{
					if(i < mDataset.size())
					{
						if(mDataset.get(i) != null)
						{
							String picUrl = AppGlobal.getPhotoUrl(mDataset.get(i).mPhoto);
							if(getContext() != null)
								GlideHelper.preloadImage(getContext(),picUrl);
						}
					}
				}
			}
			
			@Override
			public void onLoadMore(int current_page, String firstShowTime)
			{
				// A page request already in flight is not repeated.
				if(mDataDict.mIsRequesting)
				{
					return;
				}
				if(isFirstCall)
				{
					DataLoader.SharedLoader(getContext()).requestYesNoListingWithKey(mDataKey);
				}
			}
		};
		recyclerView.addOnScrollListener(mRecyclerViewScrollListener);
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl);
		swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// When the loader refuses a refresh, the spinner must be stopped here because
				// showMemberData will not run to stop it.
				if (DataLoader.SharedLoader(getContext()).canRefresh(mDataKey) == false) 
		        {
		            swipeRefreshLayout.setRefreshing(false);
		            return;
		        }
				// The current data is kept before refresh clears the key, so the loader still has
				// something to use if the request fails.
				DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);
				refresh();
			}
		});
		// Starts the first load once the list and refresh control exist.
		willBeDisplayed();
	}

	@Override
	public void willBeDisplayed()
	{
		// Until onCreateView completes, this retries every 100 ms on a new Handler.
		if(!mIsViewLoaded)
		{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					willBeDisplayed();
				}
			}, 100);
		}
		else {
			super.willBeDisplayed();
			// Registers for load callbacks on every display; willBeHidden and onDestroyView
			// unregister.
			DataLoader.SharedLoader(getContext()).addDelegate(this);
			DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
			// The first pass that reaches here only clears the key and registers; because
			// isFirstCall is still false, no request is made until the flag has been set below.
			if(isFirstCall)
			{
				GeneralHelper.showLoading(view);
				DataLoader.SharedLoader(getContext()).requestYesNoListingWithKey(mDataKey);
			}
			isFirstCall = true;
		}
	}

	@Override
	public void willBeHidden()
	{
		super.willBeHidden();
		// While hidden, this fragment gets no DataLoader callbacks, so showMemberData is not run
		// for it.
		DataLoader.SharedLoader(getContext()).removeDelegate(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the unread flags of the cached menu-record listing before the delegates are
		// removed.
		updateLocalReadFlag();
		DataLoader.SharedLoader(getContext()).removeDelegate(this);
		// Matches the addDelegate call made in onCreateView.
		BadgeReloadHelper.SharedHelper().removeDelegate(this);
	}

	@Override
	public void refresh()
	{
		// Before the first display pass sets isFirstCall, refresh does nothing.
		if(isFirstCall)
		{
			DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
			DataLoader.SharedLoader(getContext()).requestYesNoListingWithKey(mDataKey);
		}
	}

	@Override
	public void goToTop()
	{
		// Scrolls only when the index argument from newInstance is not negative.
		if(getArguments().getInt("index", 0) >= 0)
		{
			if(recyclerView != null)
			{
				((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
			}
		}
	}

	private void dismissLoadMoreProgressBar()
	{
		if(mDataset!=null && mAdapter != null)
		{
			// Removes only a trailing null placeholder; e.g. five entries ending in null become
			// four, and removal is notified at index 4, the old last position.
			if(mDataset.size()>0 && mDataset.get(mDataset.size()-1) == null)
			{
				mDataset.remove(mDataset.size()-1);
		    	mAdapter.notifyItemRemoved(mDataset.size());
			}
		}
	}
	
	/**
	 * Sends the whole cached listing and its size to BadgeReloadHelper with false; mDataDict must
	 * already have been loaded.
	 */
	public void updateLikeMeReadFlag()
	{
		if (mDataDict.mListingData!= null) 
		{
			BadgeReloadHelper.SharedHelper().updateBrowseRecordUnreadFlag(mDataDict.mListingData, mDataDict.mListingData.size(), false);	
		}
	}
	
	/**
	 * Sets mIsUnreadRecord to false on each non-null member in the "MemberListing_MenuRecord"
	 * cache; other listings are not touched.
	 */
	private void updateLocalReadFlag()
	{
		DataObject mRecentlyViewedData = DataLoader.SharedLoader(getContext()).getDataWithKey("MemberListing_MenuRecord");
		if(mRecentlyViewedData != null && mRecentlyViewedData.mListingData != null && mRecentlyViewedData.mListingData.size()>0)
		{
			for (int i = 0; i < mRecentlyViewedData.mListingData.size(); i++)
            {
				Member member = (Member) mRecentlyViewedData.mListingData.get(i);
				if(member != null)
				{
					if (member.mIsUnreadRecord == true)
					{
						member.mIsUnreadRecord = false;
					}
				}
            }
		}
	}
	
	public void showMemberData()
	{
		// Retries every 100 ms until the fragment is attached, since the code below needs a
		// Context and resources.
		if (isAdded() == false)
		{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					showMemberData();
				}
			}, 100);
			return;
		}
		mDataDict = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
		// The scroll listener takes paging state from the cache so it knows whether more pages
		// exist.
		mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
		mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;
		
		int oldItemCount = mDataset.size();
		// Clears and refills the existing list instead of assigning a new one, so the object
		// passed to the adapter is kept.
		mDataset.clear();
		mDataset.addAll(mDataDict.mListingData);

		// A first page means new data, so the list jumps back to the top.
		if(mDataDict.mCurrentPage == 1)
		{
			((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
		}

		if ((mDataset == null || mDataset.size() == 0) && (mDataDict.mMessage !=null && mDataDict.mMessage.isEmpty() == false))
        {
        	emptyMsg = mDataDict.mMessage;
        }
		else
		{
			emptyMsg = "";
		}
		dismissLoadMoreProgressBar();
		// 預設是都關閉
		rlHiddenView.setVisibility(View.GONE);
		rlEmptyView.setVisibility(View.GONE);

		// Hidden members take priority over the list and the empty view, even when mDataset has
		// entries.
		if (mDataDict.mHiddenMember > 0) {
			// 顯示隱藏用戶
			rlHiddenView.setVisibility(View.INVISIBLE);
			// The blurred placeholder is set at once so something shows while the real hidden
			// photo loads.
			Glide.with(getContext()).load(GeneralHelper.getEmptyRectProfileResInv())
				.transform(new BlurTransformation(25, 4))
				.into(ivHiddenPicPlaceholder);
			GlideHelper.load(getContext(),
				"HiddenPhoto",
				mDataDict.mHiddenPhoto,
				ivHiddenPic,
				GeneralHelper.getEmptyRectProfileResInv(),
				GeneralHelper.getEmptyRectProfileResInv(),
				new BlurTransformation(25, 4),
				new RequestListener() {
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model,
						Target target, boolean isFirstResource)
					{
						rlHiddenView.setVisibility(View.VISIBLE);
						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model,
						Target target, DataSource dataSource, boolean isFirstResource)
					{
						// On success the placeholder is swapped for the loaded photo; returning
						// false lets Glide still set the image itself.
						ivHiddenPicPlaceholder.setVisibility(View.GONE);
						ivHiddenPic.setVisibility(View.VISIBLE);
						rlHiddenView.setVisibility(View.VISIBLE);
						return false;
					}
				});
			tvHiddenNum.setText(mDataDict.mHiddenMember + "");
			// For a male user the pronoun argument is the "she" string, otherwise "he"; the same
			// choice is repeated in the texts below.
			tvHiddenMessage1.setText(getContext().getResources().getString(R.string.likeme_hidden_message1,
				AppGlobal.mMember().mGender.equalsIgnoreCase("male") ? getContext().getResources().getString(R.string.general_she) : getContext().getResources().getString(R.string.general_he)));

			tvHiddenMessage2.setText(getContext().getResources().getString(R.string.likeme_hidden_message2,
				AppGlobal.mMember().mGender.equalsIgnoreCase("male") ? getContext().getResources().getString(R.string.general_she) : getContext().getResources().getString(R.string.general_he),
				String.valueOf(mDataDict.keepDays)));

			ivHiddenIcon.setImageDrawable(AppGlobal.mMember().mGender.equalsIgnoreCase("male") ? getContext().getResources().getDrawable(R.drawable.ic_likeme_empty_boy)
														  : getContext().getResources().getDrawable(R.drawable.ic_likeme_empty_girl));
			tvAction.setText(getContext().getResources().getString(R.string.likeme_hidden_action,
				AppGlobal.mMember().mGender.equalsIgnoreCase("male") ? getContext().getResources().getString(R.string.general_she) : getContext().getResources().getString(R.string.general_he)));

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHiddenIcon.getLayoutParams();
			// Only male users get the custom left and top margins; for others the icon keeps the
			// margins from its layout.
			if (AppGlobal.mMember().mGender.equalsIgnoreCase("male")) {
				params.setMargins((int)getContext().getResources().getDimension(R.dimen._51sdp), (int)getContext().getResources().getDimension(R.dimen._165sdp), params.rightMargin, params.bottomMargin);
			}
			ivHiddenIcon.setLayoutParams(params);

			// Both the chat button and the heart lead to the VIP payment popup.
			rlHiddenChatButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showVipPromptView();
				}
			});
			rlHeartView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showVipPromptView();
				}
			});

		} else if (mDataset.size() == 0) {
			// 顯示空白畫面
			rlEmptyView.setVisibility(View.VISIBLE);
			// The empty state drops the list's bottom padding, while the list state below adds
			// 42sdp.
			recyclerView.setPadding(0, 0, 0, 0);
			rlHiddenView.setVisibility(View.GONE);
		} else {
			// 顯示喜歡我的人
			recyclerView.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen._42sdp));
			rlEmptyView.setVisibility(View.GONE);
			rlHiddenView.setVisibility(View.GONE);
		}

		// The adapter is created once per view; later loads only notify it of the rebuilt mDataset.
		if(mAdapter==null || recyclerView.getAdapter() != mAdapter)
		{
			mAdapter = new LikeMeListAdapter(getContext(), mDataset);
			mAdapter.setDelegateListener(new LikeMeListAdapter.Delegate()
			{
				@Override
				public void setEmptyViewContent(View view)
				{
					// The adapter hands over its empty-row view, which is assumed to be a
					// TextView.
					TextView mEmptyView = (TextView)view;
					mEmptyView.setText(emptyMsg);
				}

				@Override
				public void onItemClick(View view, int position) {
					// The member is passed through MemberProfileActivity.setTempMemberData in
					// addition to the keys in the intent extras.
					MemberProfileActivity.setTempMemberData(mAdapter.mDataset.get(position));
					Intent intent = new Intent(view.getContext(), MemberProfileActivity.class);
					intent.putExtra("randomKey", mAdapter.mDataset.get(position).mRandomKey);
					intent.putExtra("userKey", mAdapter.mDataset.get(position).mPkey);
					// Request code 200 is the one onActivityResult below checks for.
					intent.putExtra("position", position);
					((Activity)view.getContext()).startActivityForResult(intent,200);
				}

				@Override
				public void onItemLongClick(View view, int position) {

				}

				@Override
				public void onLikeClick(View view, int position) {
					// Registers this fragment with YesNoHelper on each like tap, before the right
					// is checked.
					YesNoHelper.getSharedHelper(getContext()).addDelegate(LikeMeListFragment.this);
					Member member = mDataset.get(position);
					// A status of 1 for right 6 allows the like; any other value shows the
					// no-right message instead.
					int yesRight = YesNoHelper.getSharedHelper(getContext()).getRightStatus(6);
					member.mIsReplyCase = true;
					if (yesRight == 1){
						YesNoHelper.getSharedHelper(getContext()).addYesNo(member, true, true, true, false, "", "");
						// Records the member in the static likedMembers list before removing them
						// from the list.
						likedMembers.add(member);
						mDataset.remove(position);
						// Removing from the cached listing at the same index keeps it aligned with
						// mDataset and stops showMemberData from restoring the member.
						mDataDict.mListingData.remove(position);
						if (mAdapter != null) {
							mAdapter.notifyItemRemoved(position);
							// Rebinds the rows after the removed one so their positions stay
							// current.
							mAdapter.notifyItemRangeChanged(position, mDataset.size());
						}
						if (mDataset.size() == 0) {
							// The empty view is shown 500 ms after the last member is removed.
							new Handler().postDelayed(() -> {
								rlEmptyView.setVisibility(View.VISIBLE);
							}, 500);
						}
					}else{
						YesNoHelper.getSharedHelper(getContext()).showNoRightMessage(false, member, true, false);
					}
				}

				@Override
				public void onBlockChat() {
					// With a non-empty block-chat alert text, both the confirm and close buttons
					// dismiss it and then open the VIP popup; without it, the popup opens
					// directly.
					if (!TextUtils.isEmpty(mDataDict.blockChatAlert))
					{
						appAlertView = new AppAlertView(mContext);
						appAlertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
						appAlertView.addMessage(mDataDict.blockChatAlert);
						appAlertView.setCanFocusable(false);
						appAlertView.addButton(R.string.general_confirm, new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								if(appAlertView!=null)
								{
									appAlertView.dismiss();
									appAlertView = null;
								}
								showVipPromptView();
							}
						});
						appAlertView.addCloseButtonClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if(appAlertView!=null)
								{
									appAlertView.dismiss();
									appAlertView = null;
								}
								showVipPromptView();
							}
						});
						appAlertView.show();
					}else{
						showVipPromptView();
					}
				}
			});
			
			recyclerView.setAdapter(mAdapter);
		}
		else
		{
			mAdapter.notifyDataSetChanged();
		}
		
		if (mRecyclerViewScrollListener != null) 
		{
			mRecyclerViewScrollListener.setLoaded();
		}

		swipeRefreshLayout.setRefreshing(false);
		GeneralHelper.hideLoading(view);

		if (mDataDict.mRestrictedView) {
			showLockView();
		} else {
			hideLockView();
		}
	}

	/**
	 * Builds the same payment popup intent as the lock content click.
	 */
	public void showVipPromptView() {

		Intent intent = new Intent(mContext, PaymentPlanActivity.class);
		intent.putExtra("isPopup", true);
		intent.putExtra("comeFrom", 20);
		mContext.startActivity(intent);
		AnimationHelper.intentDialogAnimation(mContext);
	}

	private void showLockView() {
		// Shown when the cached data has mRestrictedView set, covering the list with the VIP lock.
		viewLock.setVisibility(View.VISIBLE);

	}

	private void hideLockView() {
		viewLock.setVisibility(View.GONE);
	}
	

	@Override
	public void didDataLoadFininsh(String type)
	{
		// Callbacks for other keys are ignored; the key comparison ignores case.
		if(type.equalsIgnoreCase(mDataKey) == false)
        {
            return;
        }
		showMemberData();
		if (mRecyclerViewScrollListener != null) 
		{
			// Preloads photos from position 13 to 13 plus preloadImageSize, and position 0.
			mRecyclerViewScrollListener.onPreloadLoadMore(13, 13+RecyclerViewScrollListener.preloadImageSize, 0, 0);
		}
	}
	
	@Override
	public void didDataLoadFail(String type)
	{
		// Unlike the success callback, this key comparison is case-sensitive.
		if(type != null && type.equals(mDataKey))
		{
	        View.OnClickListener confirmListener = new View.OnClickListener()
	        {
	            @Override
	            public void onClick(View view)
	            {
					// Both buttons return to the yes/no screen, but only when the host is
					// MainContentActivity.
					FragmentActivity activity = getActivity();
					if (activity instanceof com.seldanex.android.content.activity.bottomview.MainContentActivity){
						com.seldanex.android.content.activity.bottomview.MainContentActivity maca = (com.seldanex.android.content.activity.bottomview.MainContentActivity) activity;
						if (maca != null) {
							maca.returnToYesNoFromLikeMe();
						}
					}
	            }
	        };
	         
	        String title = getContext().getResources().getString(R.string.Connection_Fail_Message);
	        // Only one error alert at a time: the field is reset in the dismiss listener, so a
	        // later failure can show a new alert.
	        if(errorAppAlertView == null )
			{
				errorAppAlertView = new AppAlertView(getAppCompatActivty());
				errorAppAlertView.setTitle(getContext().getResources().getString(R.string.Activity_Msg_Alert_Title));
                errorAppAlertView.addMessage(title);
                errorAppAlertView.addButton(getContext().getResources().getString(R.string.general_confirm), confirmListener);
                errorAppAlertView.addCloseButtonClickListener(confirmListener);
				errorAppAlertView.setCanFocusable(false);
				errorAppAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        errorAppAlertView=null;
                    }
                });
                errorAppAlertView.show();
	        }
		}
	}

	@Override
	public void YesNoHelperAddYesNo(String pkey) {

	}

	@Override
	public void YesNoHelperAddYesNoFail(String pkey) {

	}

	@Override
	public void didBadgeReloaded(int type) {

	}

	@Override
	public void didReceiveNewMessage(int type) {

	}

	@Override
	public void didDataLoadRefresh(String type) {
		// A detached fragment ignores refresh requests.
		if (isAdded() == false)
			return;

		if (type.equalsIgnoreCase(mDataKey)) {
			// The loading indicator is shown through runOnUiThread, since this callback's thread
			// is not fixed by the code here.
			getAppCompatActivty().runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					GeneralHelper.showLoading(view);
				}
			});

			// Like refresh itself, this requests nothing until isFirstCall is set.
			refresh();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 200)
		{
			// The result needs a memberKey extra and either an isBlocked or isLiked extra;
			// otherwise only the adapter is notified.
			if(data != null && (data.hasExtra("isBlocked") || data.hasExtra("isLiked")) && data.hasExtra("memberKey"))
			{
				if (data.getBooleanExtra("isBlocked", false) || data.getBooleanExtra("isLiked", false)){
					// Removes the first member whose mPkey matches the key, ignoring case, from
					// both mDataset and the cached listing at the same index.
					for (int i=0; i < mDataset.size(); i++) {
						if (mDataset.get(i).mPkey.equalsIgnoreCase(data.getStringExtra("memberKey"))){
							mDataset.remove(i);
							mDataDict.mListingData.remove(i);
							break;
						}
					}
				}
				// When no members remain, the like-me badge count is reset to 0 and the empty view
				// is shown; this check runs even if neither flag was true.
				if (mDataset.size() == 0) {
					BadgeReloadHelper.SharedHelper(getContext()).mLikeMeCount = 0;
					rlEmptyView.setVisibility(View.VISIBLE);
				}
			}
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
	}
}
