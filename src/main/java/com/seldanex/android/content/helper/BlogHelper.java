/*
 * Runs the blog actions of the app: creating, removing and liking posts, and checking whether the
 * member may post. All of these go through one shared BlogRequest, whose replies come back to this
 * class, which then tells every registered Delegate. Creating a post goes through openCreateView,
 * then a right check while the status is still pending, then the add screen or a popup. That
 * screen later calls createBlog, which uploads a photo first when given one and sends the post
 * once the photo's filename returns. The fields blogContent, isPrivate and blogStickerPkey carry a
 * post across that two-step upload, and rightStatus with isRequestingCreateBlog decide which
 * branch openCreateView takes.
 */
package com.seldanex.android.content.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.blog.BlogAddActivity;
import com.seldanex.android.content.activity.blog.BlogListingFragment;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Blog;
import com.seldanex.android.content.module.BlogReply;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.BlogRequest;
import com.seldanex.android.request.DataLoader;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Notification.NotificationCenter;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared through getSharedHelper, so its right status, pending arguments and listeners stay in the
 * static instance across screens until resetBlogRight or a new reply changes them.
 */
public class BlogHelper implements BlogRequest.Delegate {

    // Singleton Object
    private static BlogHelper sblogHelper;

    /** Right status */
    private static final int NO_RIGHT = 0;
    private static final int HAS_RIGHT = 1;
    /**
     * Starting status and the one resetBlogRight restores with its literal 2; while it holds,
     * openCreateView asks the server before opening anything.
     */
    private static final int PENDING_CHECK = 2;

    public static final int EditProfileRequest = 1;

    // Class Properties Section.----
    private Context mContext;
    /**
     * Set true after a post is added; this class only ever sets it to true, never back.
     */
    public boolean isCreatedBlog;

    /**
     * One request object for every call; its replies arrive in the didBlogRequest_ methods below.
     */
    private BlogRequest blogRequest;

    /**
     * True while a right check is in flight, cleared by the check reply or a type 5 error; it
     * keeps checkBlogRight from sending twice and makes openCreateView retry instead of deciding.
     */
    private boolean isRequestingCreateBlog = false;
    private int rightStatus = PENDING_CHECK;
    /**
     * When true, the check reply only records the status and does not reopen the create screen;
     * set by the last checkBlogRight call that actually sent.
     */
    private boolean requestRightOnly;

    // Arguments of the openCreateView call that started the pending right check.
    private int pendingTypeIndex;
    private Context pendingContext;

    /**
     * Text of the post being created, kept across the right check and the photo upload; each
     * openCreateView with text or createBlog call overwrites it.
     */
    private String blogContent;

    /**
     * Together with blogStickerPkey, these are the options of the post waiting for its photo
     * upload; isPrivate also picks which own-listing cache is marked for reload.
     */
    private boolean isPrivate;
    private String blogStickerPkey;


    /**
     * Key of the like in flight; set by likeBlog and emptied only after a successful like.
     */
    public String likeBlogPkey;

    /**
     * Callbacks for screens that show blog results; every method has an empty default, so
     * listeners implement only the ones they need.
     */
    public interface Delegate {
        default void createdBlog(boolean isSuccess, String blogContent) {}
        default void removedBlog(boolean isSuccess, String blogPkey) {}
        default void likedBlog(boolean isSuccess, String blogPkey) {}
        default void hideLoading() {}
    }

    // Create Blog Redirect data
    private PopupOrRedirectData redirectData;

    /**
     * Listeners told of every result; addDelegate skips duplicates and the callbacks below skip
     * null entries.
     */
    private ArrayList<Delegate> mDelegates = new ArrayList<Delegate>();

    public void addDelegate(Delegate delegate) {
        if (!mDelegates.contains(delegate)) {
            mDelegates.add(delegate);
        }
    }

    public void removeDelegate(Delegate delegate) {
        if (mDelegates.contains(delegate)) {
            mDelegates.remove(delegate);
        }
    }

    /**
     * Each callback helper here fans one result out to every delegate in registration order.
     */
    private void callbackCreateBlog(boolean isSuccess, String blogContent) {
        for (Delegate delegate : mDelegates) {
            if (delegate != null) {
                delegate.createdBlog(isSuccess, blogContent);
            }
        }
    }

    private void callbackRemoveBlog(boolean isSuccess, String blogPkey) {
        for (Delegate delegate : mDelegates) {
            if (delegate != null) {
                delegate.removedBlog(isSuccess, blogPkey);
            }
        }
    }

    private void callbackLikeBlog(boolean isSuccess, String blogPkey) {
        for (Delegate delegate : mDelegates) {
            if (delegate != null) {
                delegate.likedBlog(isSuccess, blogPkey);
            }
        }
    }

    private void callbackHideLoading() {
        for (Delegate delegate : mDelegates) {
            if (delegate != null) {
                delegate.hideLoading();
            }
        }
    }

    // Class Constructor Section.----
    public BlogHelper(Context context){
        // Used for alerts, resources and starting screens; several paths cast it to Activity, so
        // it must be one when they run.
        this.mContext = context;
        // The requests sent here only read resources from it, so it keeps the application rather
        // than the first caller.
        blogRequest = new BlogRequest(context.getApplicationContext());
        // Routes every reply of the request back to this helper.
        blogRequest.mDelegate = this;
    }

    /**
     * Each call makes its context the one later alerts and screens are shown from.
     */
    public static BlogHelper getSharedHelper(Context context) {
        if (sblogHelper == null) {
            sblogHelper = new BlogHelper(context);
        }
        sblogHelper.mContext = context;
        return sblogHelper;
    }

    /**
     * Puts the status back to pending, so the next openCreateView checks the right again instead
     * of using the last answer.
     */
    public void resetBlogRight(){
        this.rightStatus = 2;
    }

    //Check User has right or not
    public void checkBlogRight() {
        this.checkBlogRight(false);
    }

    /**
     * Sends one right check unless one is already in flight; a call made while one is pending is
     * dropped, along with its requestRightOnly value.
     */
    public void checkBlogRight(boolean requestRightOnly) {
        //Already check for right
        if (isRequestingCreateBlog) {
            return;
        }
        isRequestingCreateBlog = true;
        blogRequest.checkRight();
        this.requestRightOnly = requestRightOnly;
    }

    public void openCreateView() {
        this.openCreateView(0,null,"");
    }

    public void openCreateView(String blogContent) {
        this.blogContent = blogContent;
        this.openCreateView(0,null,blogContent);
    }

    public void openCreateView(int defaultTypeIndex) {
        this.openCreateView(defaultTypeIndex,null,"");
    }


    /**
     * Decides from rightStatus and isRequestingCreateBlog. Pending and idle starts a check and
     * parks the arguments; in flight retries every 200 ms; granted opens the add screen; refused
     * shows the saved popup. Example: openCreateView(2, activity, "hi") with a pending status
     * saves 2 and the activity and sends the check. A granted reply then calls openCreateView(2,
     * activity, "hi") again, which starts BlogAddActivity for a result with type 2 and blogContent
     * "hi".
     */
    public void openCreateView(final int defaultTypeIndex, Context context,String blogContent) {
        if(this.rightStatus == PENDING_CHECK &&
                this.isRequestingCreateBlog == false){
            // Parked for didBlogRequest_CheckRight, which clears them after reading them.
            this.pendingTypeIndex = defaultTypeIndex;
            this.pendingContext = context;
            this.blogContent = blogContent;
            this.checkBlogRight();
            return;
        }
        else if(this.isRequestingCreateBlog){
            // A Handler made here uses the calling thread's Looper, so the retry runs on that
            // thread; it keeps reposting every 200 ms until the check reply clears
            // isRequestingCreateBlog.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Check Right Request has done. open create view again..
                    openCreateView(defaultTypeIndex, context, blogContent);
                }
            },200);
            return;
        }
        else if(this.rightStatus == HAS_RIGHT){
            // Open create blog view
            Intent intent = new Intent(mContext,BlogAddActivity.class);
            intent.putExtra("type",defaultTypeIndex);
            if(!TextUtils.isEmpty(blogContent)){
                intent.putExtra("blogContent",blogContent);
            }
            // With a context, the caller's Activity gets the result under request code 1; without
            // one, the screen starts from mContext and no result comes back.
            if (context != null) {
                ((Activity)context).startActivityForResult(intent, 1);
            } else {
                mContext.startActivity(intent);
            }
        }
        else{
            // Refused: the popup or redirect saved by the failed check is shown; when it shows
            // nothing, the saved message appears as a plain alert if it has text, and otherwise
            // nothing appears.
            if(!PopupOrRedirectHelper.show((Activity)mContext,this.redirectData,true,null)){
                if(this.redirectData != null && this.redirectData.message != null && !this.redirectData.message.isEmpty()){
                    AppGlobal.showAlertConfirmOnly(mContext, this.redirectData.message, null);
                }
            }
        }
    }


    /**
     * With an image, the photo is uploaded first and didBlogRequest_AddPhotoFinished sends the
     * post with the returned filename; without one, the post goes out at once with an empty
     * filename. Always returns true; failures arrive later through the delegates.
     */
    public boolean createBlog(File imgFile, String blogContent, boolean isPrivate, String blogStickerPkey){
        // Title is allowed to be empty.
        TextUtils.isEmpty(blogContent);
        // Kept for the photo reply; a second call before that reply replaces them.
        this.blogContent = blogContent;
        this.isPrivate = isPrivate;
        this.blogStickerPkey = blogStickerPkey;

        if (imgFile != null) {
            // Upload photo.
            doUploadImage(imgFile);
        } else {
            blogRequest.addBlog(blogContent, "", isPrivate, blogStickerPkey);
        }

        return true;
    }

    /**
     * Asks for confirmation first; only the confirm button flags the listing and sends the remove
     * request, while cancel does nothing.
     */
    public void removeBlog(Blog blog){
        final AppAlertView alertView = new AppAlertView(mContext);
        alertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
        alertView.addMessage(R.string.blog_remove_alert);
        alertView.addButton(mContext.getResources().getString(R.string.general_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlogListingFragment.isRemovedBlog = true;
                blogRequest.removeBlog(blog.mPkey);
            }
        });
        alertView.addButton(mContext.getResources().getString(R.string.general_cancel), null);
        alertView.setCancelable(false);
        alertView.show();
    }

    public void likeBlog(Blog blog){
        likeBlogPkey = blog.mPkey;
        blogRequest.likeBlog(blog.mPkey);
    }


    /**
     * Checks the file, then either sends the photo or shows one alert and tells delegates to hide
     * loading. Examples: "a.PNG" passes because the path is lower-cased; "a.heic" of 500 bytes
     * gets the wrong-format text; "a.heic" over 10,240,000 bytes gets the size text instead, since
     * size is checked only for files whose extension is refused.
     */
    private void doUploadImage(File file){
        // Check the photo file is exists or not.
        String errorMessage = "";
        if (file.exists())
        {
            if(file.getPath().trim().toLowerCase().endsWith(".jpg") == false &&
                    file.getPath().trim().toLowerCase().endsWith(".jpeg") == false &&
                    file.getPath().trim().toLowerCase().endsWith(".png") == false &&
                    file.getPath().trim().toLowerCase().endsWith(".gif") == false) {
                errorMessage = mContext.getResources().getString(R.string.photo_upload_failure_reason_file_wrong_format);
                if(file.length() > 10240000L){
                    errorMessage = mContext.getResources().getString(R.string.photo_upload_failure_reason_file_more_than_10mb_faild);
                }
            } else {
                // Accepted files are scaled by ImagePickerHelper with the limit 1024000 and sent
                // with the rotation read from the file.
                Bitmap bitmap = ImagePickerHelper.resizeImageWithSize(file, 1024000);
                // Get file orientation
                int rotationDegree = ImagePickerHelper.getRotationFromFile(mContext, Uri.fromFile(file));

                // A null bitmap is reported with the wrong-format text.
                if (bitmap == null) {
                    // Photo not found. Send Error message to user.
                    errorMessage = mContext.getResources().getString(R.string.photo_upload_failure_reason_file_wrong_format);
                } else {
                    // Add photo to backend server
                    blogRequest.addPhoto(bitmap, rotationDegree);
                }


            }
        } else {
            // Photo not found. Send Error message to user.
            errorMessage = mContext.getResources().getString(R.string.photo_upload_failure_reason_file_not_found);
        }

        // Error Message !
        if (!TextUtils.isEmpty(errorMessage)) {
            AppAlertView alertView = new AppAlertView(mContext);
            alertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
            alertView.addMessage(errorMessage);
            alertView.addButton(mContext.getResources().getString(R.string.general_confirm), null);
            alertView.setCancelable(false);
            alertView.show();
            // Loading is hidden here only on error; after a send it stays until the add reply or
            // an error.
            callbackHideLoading();
        }
    }


    @Override
    public void didBlogRequest_AddPhotoFinished(String filename) {
        // Second step of a photo post: sends the post with the fields createBlog stored and the
        // filename the upload returned.
        this.blogRequest.addBlog(this.blogContent,filename,this.isPrivate,this.blogStickerPkey);
    }

    @Override
    public void didBlogRequest_AddBlogFinished(String message) {
        if (isPrivate) {
            // Only the owner's listing that matches the post's privacy is marked for reload, using
            // isPrivate from createBlog.
            DataLoader.SharedLoader(mContext).getDataWithKey("BlogListing_MySelfPrivate").mReloadNow = true;
        } else {
            DataLoader.SharedLoader(mContext).getDataWithKey("BlogListing_MySelfPublic").mReloadNow = true;
        }


        if (TextUtils.isEmpty(message)) {
            message = mContext.getResources().getString(R.string.blog_add_success_alert);
        }

        AppAlertView alertView = new AppAlertView(mContext);
        alertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
        alertView.addMessage(message);
        alertView.addButton(mContext.getResources().getString(R.string.general_confirm), null);
        alertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Delegates hear of the success only when the user dismisses the alert, while
                // loading is hidden straight away.
                callbackCreateBlog(true, blogContent);
            }
        });
        alertView.show();
        callbackHideLoading();
        isCreatedBlog = true;
    }

    @Override
    public void didBlogRequest_AddBlogReply(String message) {

    }

    @Override
    public void didBlogRequest_AddBlogInnerReply(String message) {

    }

    @Override
    public void didBlogRequest_GetBlogReplyList(BlogRequest request, String message, int total,
                                                ArrayList<BlogReply> blogReplyDatas, String firstShowTime,
                                                boolean isLastPage, boolean canReply) {

    }

    @Override
    public void didBlogRequest_RemoveBlogFinished(String message, String blogPkey) {
        // Only success is reported here; failed removals come through didBlogRequest_Error.
        callbackRemoveBlog(true, blogPkey);
    }

    @Override
    public void didBlogRequest_LikeBlogFinished(String message, String blogPkey) {
        // Delegates are told first, then a BLOG_LIKE_ADDED notification carries the key to other
        // listeners, and then the pending key is emptied.
        callbackLikeBlog(true, blogPkey);
        NotificationCenter.singelton().postNotification(null,
                NotificationCenter.NotificationID.BLOG_LIKE_ADDED, blogPkey);
        likeBlogPkey = "";
    }

    @Override
    public void didBlogRequest_CheckRight(boolean hasRight) {
        // Ends the in-flight state, so the 200 ms retries in openCreateView stop reposting and
        // take the new branch.
        isRequestingCreateBlog = false;
        this.rightStatus = hasRight ? HAS_RIGHT: NO_RIGHT;
        // Unless only the status was wanted, reopens with the parked arguments, clearing them
        // first so they are not reused later; blogContent still holds the saved text.
        if (!requestRightOnly) {
            Context pending = pendingContext;
            int typeIndex = pendingTypeIndex;
            pendingContext = null;
            pendingTypeIndex = 0;
            this.openCreateView(typeIndex, pending, blogContent);
        }
    }

    @Override
    public void didBlogRequest_checkBlogReplyRight(BlogRequest request, int rightStatus, int redirectAction,
                                                   String message,
                                                   int defaultPlanNum, ArrayList<PhoneCountryCode> countryCodeArrayList,
                                                   String userCountry, String desc, String smsProvider, String icon) {

    }

    @Override
    public void didBlogRequest_getBlogReplyInnerList(BlogRequest request, String message, int total, ArrayList<BlogReply> outerReplyDatas,
                                                     ArrayList<BlogReply> innerReplyDatas, String firstShowTime, boolean isLastPage, boolean canReply) {

    }

    /**
     * Type 5 is handled alone and returns early. Each other type tells its delegates of the
     * failure, then falls through to one shared step that shows the server's popup or redirect, or
     * an error alert when that shows nothing.
     */
    @Override
    public void didBlogRequest_Error(BlogRequest request, int requestType, String message,
                                     int redirectActionType, int showPopUpType,
                                     ETConnection.ConnectionErrorType errorType,
                                     int connectionResponseCode,
                                     PopupOrRedirectData popupOrRedirectData, String blogPkey) {
        switch (requestType) {
            case 5:
                // Treats the failure as a refusal. The reopen goes through the no-argument
                // openCreateView, which now takes the refused branch and shows the redirect data
                // saved here; the parked arguments are dropped.
                isRequestingCreateBlog = false;
                this.rightStatus = NO_RIGHT;
                pendingContext = null;
                pendingTypeIndex = 0;
                if(popupOrRedirectData != null){
                    this.redirectData = popupOrRedirectData;    //Save popup / redirect action.
                    this.redirectData.paymentComeFrom = 6;
                }
                if (!requestRightOnly) {
                    this.openCreateView();
                }
                // Open VIP popup view
                return;
            // Request Add Blog fail !!
            case BlogRequest.BlogRequestType_Add:
                callbackCreateBlog(false, "");
                // Open VIP popup view
                if(popupOrRedirectData != null){
                    popupOrRedirectData.paymentComeFrom = 6;
                }
                break;
            case BlogRequest.BlogRequestType_AddPhoto:
                // A failed photo upload also reports createdBlog false, so listeners see one kind
                // of failure whichever step failed.
                callbackCreateBlog(false, "");
                break;
            case BlogRequest.BlogRequestType_Remove:
                callbackRemoveBlog(false, blogPkey);
                break;
            case BlogRequest.BlogRequestType_LikeBlog:
                callbackLikeBlog(false, blogPkey);
                if(popupOrRedirectData != null){
                    popupOrRedirectData.paymentComeFrom = 6;
                }
                break;
            default:
                if(popupOrRedirectData != null){
                    popupOrRedirectData.paymentComeFrom = 1;
                }
                break;
        }

        // Empty callback: results of any redirected screen are ignored here.
        ActivityResultHelper.Callback clearCallback = new ActivityResultHelper.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }

            @Override
            public void onActivityResult_Processing(boolean isProcessing) {

            }
        };
        // mContext is cast to Activity here, so this step needs an Activity context.
        if(!PopupOrRedirectHelper.show((Activity) mContext, popupOrRedirectData, true, clearCallback)){
            if (message != null && !message.isEmpty()) {
                AppGlobal.showAlertConfirmOnly(mContext,
                        AppGlobal.showErrorMeesageWithType(mContext, message,
                                errorType, this, request, requestType, connectionResponseCode), null);
            }
        }
    }

}
