/*
 * Adapter for a chat conversation that turns each Chat entry into one of several row layouts and
 * fills it in. getItemViewType picks the row kind from the entry: a null entry means a loading
 * spinner, then it checks the "profile" user key, the hide flag, the message type and msgFunction.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the entry, its
 * predecessor and the adapter's public user fields to that holder's setupUI. getItemCount can add
 * one row past the end of the dataset, which shows the read-flag row, and holder events reach the
 * listeners given to the two setters.
 */
package com.seldanex.android.content.activity.chat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.chat.chatdetailview.ChatDetailMessage;
import com.seldanex.android.content.activity.chat.chatdetailview.ChatDetailMessageAudioItem;
import com.seldanex.android.content.activity.chat.chatdetailview.ChatDetailMessageDatingItem;
import com.seldanex.android.content.activity.chat.chatdetailview.ChatDetailMessageDatingReplyItem;
import com.seldanex.android.content.activity.chat.chatdetailview.ChatDetailMessageEnableReadFlagItem;
import com.seldanex.android.content.activity.chat.chatdetailview.ChatDetailMessageHiItem;
import com.seldanex.android.content.activity.chat.chatdetailview.ChatDetailMessageHideItem;
import com.seldanex.android.content.activity.chat.chatdetailview.ChatDetailMessageImageItem;
import com.seldanex.android.content.activity.chat.chatdetailview.ChatDetailMessageProfileItem;
import com.seldanex.android.content.activity.chat.chatdetailview.ChatDetailMessageStickerItem;
import com.seldanex.android.content.activity.chat.chatdetailview.ChatDetailMessageTextItem;
import com.seldanex.android.content.module.Chat;

import java.util.ArrayList;

public class ChatDetailAdapter extends RecyclerView.Adapter<ChatDetailMessage.ChatDetailMessageViewHolder> {
    // 專門處理viewType
    private final int VIEW_LOAD = 0;
    /**
     * VIEW_ITEM is the fallback for entries no other rule matches; it shares the text layout with
     * VIEW_TEXT.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_TEXT = 2;
    private final int VIEW_IMAGE = 3;
    private final int VIEW_STICKER = 4;
    private final int VIEW_AUDIO = 5;
    private final int VIEW_HIDE = 6;
    /**
     * Used only for the extra position one past the dataset that getItemCount adds.
     */
    private final int VIEW_ENABLE_READ_FLAG = 7;
    private final int VIEW_DATING = 8;
    private final int VIEW_REPLY_OPTION = 9;
    private final int VIEW_HI = 10;
    private final int VIEW_PROFILE = 11;

    /**
     * The constructor replaces this list with the caller's own list object, so both sides see the
     * same entries; a null entry stands for the loading row.
     */
    public ArrayList<Chat> mDataset = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;
    private OnImageLoadListener mOnImageLoadListener;

    /**
     * Used by the profile row; mUserPhoto is also passed to every message row. All start as empty
     * strings, so rows bound before the caller sets them get empty values.
     */
    public String mUserPhoto = "", mUserName = "", mUserAge = "", mUserStar = "", mUserPkey = "", mUserRandomKey = "";
    /**
     * Passed unchanged to every message holder's setupUI.
     */
    public boolean mIsSystemMsg;

    /**
     * When false, getItemCount may add the trailing read-flag row; it is also passed to each
     * message holder.
     */
    private boolean canSeeReadFlag;
    /**
     * Used only by the dating reply row, and separate from the public mUserPkey that feeds the
     * profile row.
     */
    private String userPkey;

    public ChatDetailAdapter(ArrayList<Chat> dataset, boolean canSeeReadFlag, String userPkey) {
        mDataset = dataset;
        this.canSeeReadFlag = canSeeReadFlag;
        this.userPkey = userPkey;
    }

    public void setOnItemClickListener(final ChatDetailAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnImageLoadListener(final ChatDetailAdapter.OnImageLoadListener onImageLoadListener) {
        this.mOnImageLoadListener = onImageLoadListener;
    }


    @NonNull
    @Override
    public ChatDetailMessage.ChatDetailMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (viewType == VIEW_LOAD) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_progressbar_on_load_more, parent, false);
            return new ProgressViewHolder(v);
        } else if (viewType == VIEW_TEXT || viewType == VIEW_ITEM) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_message_text, parent, false);
            return new ChatDetailMessageTextItem(v);
        } else if (viewType == VIEW_IMAGE) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_message_image, parent, false);
            return new ChatDetailMessageImageItem(v);
        } else if (viewType == VIEW_STICKER) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_message_sticker, parent, false);
            return new ChatDetailMessageStickerItem(v);
        } else if (viewType == VIEW_HIDE) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_message_hide, parent, false);
            return new ChatDetailMessageHideItem(v);
        } else if (viewType == VIEW_ENABLE_READ_FLAG) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_message_enable_read_flag, parent, false);
            return new ChatDetailMessageEnableReadFlagItem(v);
        } else if (viewType == VIEW_AUDIO) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_message_audio, parent, false);
            return new ChatDetailMessageAudioItem(v);
        } else if (viewType == VIEW_DATING) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_message_dating, parent, false);
            return new ChatDetailMessageDatingItem(v);
        } else if (viewType == VIEW_REPLY_OPTION) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_message_dating_reply, parent, false);
            return new ChatDetailMessageDatingReplyItem(v);
        } else if (viewType == VIEW_HI) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_message_hi, parent, false);
            return new ChatDetailMessageHiItem(v);
        } else if (viewType == VIEW_PROFILE) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_message_profile, parent, false);
            return new ChatDetailMessageProfileItem(v);
        }

        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Holder for the load-more row shown for a null entry; binding only switches its bar to
     * indeterminate mode.
     */
    public static class ProgressViewHolder extends ChatDetailMessage.ChatDetailMessageViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.pbLoadMore);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The null check comes first so the branches below can dereference the entry; a
        // non-profile entry that is not hidden must have a non-null mType.
        if (position < mDataset.size() && mDataset.get(position) == null) {
            // 加載loading
            return VIEW_LOAD;
        } else if (position < mDataset.size()) {
            // Order matters: the profile and hide checks run before any type check, so a hidden
            // image entry becomes VIEW_HIDE, not VIEW_IMAGE.
            if (!TextUtils.isEmpty(mDataset.get(position).mUserPKey) && mDataset.get(position).mUserPKey.equalsIgnoreCase("profile")) {
                // 直接帶入profile
                return VIEW_PROFILE;
            } else if (mDataset.get(position).mIsHide) {
                // 加入hide msg
                return VIEW_HIDE;
            } else if (mDataset.get(position).mType.equalsIgnoreCase("text") && TextUtils.isEmpty(mDataset.get(position).msgFunction)) {
                // Plain text becomes the Hi row only when mComeFrom is "2" (any case) and mSender
                // is 1; otherwise it is an ordinary text row.
                if (mDataset.get(position).mComeFrom.equalsIgnoreCase("2") && mDataset.get(position).mSender == 1) {
                    return VIEW_HI;
                }

                return VIEW_TEXT;
            } else if (mDataset.get(position).mType.equalsIgnoreCase("image")) {
                return VIEW_IMAGE;
            } else if (mDataset.get(position).mType.equalsIgnoreCase("sticker")) {
                return VIEW_STICKER;
            } else if (mDataset.get(position).mType.equalsIgnoreCase("audio")) {
                return VIEW_AUDIO;
            } else if (mDataset.get(position).mType.equalsIgnoreCase("text") && !TextUtils.isEmpty(mDataset.get(position).msgFunction) && mDataset.get(position).msgFunction.contains("Dating")) {
                return VIEW_DATING;
            } else if (!mDataset.get(position).mType.equalsIgnoreCase("text") && mDataset.get(position).mIsNeedReply && !mDataset.get(position).mIsHide) {
                return VIEW_REPLY_OPTION;
            }
            return VIEW_ITEM;
        } else {
            // Reached only for the extra trailing position that getItemCount adds.
            return VIEW_ENABLE_READ_FLAG;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ChatDetailMessage.ChatDetailMessageViewHolder holder, final int position) {
        if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

        // For the read-flag row, position equals mDataset.size(), so the second argument is true
        // there and the last chat entry is passed as the predecessor.
        if (holder instanceof ChatDetailMessageEnableReadFlagItem) {
            ((ChatDetailMessageEnableReadFlagItem) holder).setupUI(canSeeReadFlag, position == mDataset.size(), position - 1 >= 0 ? mDataset.get(position - 1) : null);
        } else if (holder instanceof ChatDetailMessage.ChatDetailMessageViewHolder) {
            // For a load row the entry is null, but none of the holder checks below match
            // ProgressViewHolder, so it is never used.
            final Chat chat = mDataset.get(position);
            Chat prevChat = position - 1 < 0 ? null : mDataset.get(position - 1);

            // A profile card just above is dropped as the predecessor, so this message is set up
            // as if nothing came before it.
            if (prevChat != null && !TextUtils.isEmpty(prevChat.mUserPKey) && prevChat.mUserPKey.equalsIgnoreCase("profile")) {
                prevChat = null;
            }

            if (holder instanceof ChatDetailMessageTextItem) {
                ((ChatDetailMessageTextItem) holder).setupUI(chat, prevChat, mUserPhoto, mIsSystemMsg, canSeeReadFlag);
            } else if (holder instanceof ChatDetailMessageImageItem) {
                ChatDetailMessageImageItem item = ((ChatDetailMessageImageItem) holder);
                // The listener is set again on each bind because holders are recycled. It checks
                // mOnImageLoadListener when the image loads, so a listener set after binding still
                // gets the event.
                item.setOnImageLoadListener(new ChatDetailMessageImageItem.OnImageLoadListener() {
                    @Override
                    public void onImageMessageLoaded(View v, int pos) {
                        if (mOnImageLoadListener != null) {
                            mOnImageLoadListener.onImageMessageLoaded(v, pos);
                        }
                    }
                });
                item.setupUI(chat, prevChat, mUserPhoto, mIsSystemMsg, canSeeReadFlag);
            } else if (holder instanceof ChatDetailMessageStickerItem) {
                ((ChatDetailMessageStickerItem) holder).setupUI(chat, prevChat, mUserPhoto, mIsSystemMsg, canSeeReadFlag);
            } else if (holder instanceof ChatDetailMessageHideItem) {
                ((ChatDetailMessageHideItem) holder).setupUI(chat, prevChat, mUserPhoto, mIsSystemMsg, canSeeReadFlag);
            } else if (holder instanceof ChatDetailMessageAudioItem) {
                ((ChatDetailMessageAudioItem) holder).setupUI(chat, prevChat, mUserPhoto, mIsSystemMsg, canSeeReadFlag);
            } else if (holder instanceof ChatDetailMessageDatingItem) {
                ((ChatDetailMessageDatingItem) holder).setupUI(chat, prevChat, mUserPhoto, mUserName, mIsSystemMsg, canSeeReadFlag);
            } else if (holder instanceof ChatDetailMessageDatingReplyItem) {
                ((ChatDetailMessageDatingReplyItem) holder).setupUI(chat, prevChat, mUserPhoto, userPkey, mIsSystemMsg, canSeeReadFlag);
            } else if (holder instanceof ChatDetailMessageHiItem) {
                ((ChatDetailMessageHiItem) holder).setupUI(chat, prevChat, mUserPhoto, mIsSystemMsg, canSeeReadFlag);
            } else if (holder instanceof ChatDetailMessageProfileItem) {
                ((ChatDetailMessageProfileItem) holder).setupUI(mUserPhoto, mUserName, mUserAge, mUserStar, mUserPkey, mUserRandomKey);
            }
        }

        // set item click listener, multi view type
        if (holder instanceof ChatDetailMessage.ChatDetailMessageViewHolder) {
            // A new delegate is set on every holder, load and read-flag rows included. Positions
            // come from the holder. Row clicks and long clicks are not forwarded, and
            // onDatingReplyClicked maps to onDatingReplyClick.
            holder.setDelegate(new ChatDetailMessage.OnItemClickListener() {
                @Override
                public void onMemberPhotoClick(View v, int position) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onMemberPhotoClick(v, position);
                    }
                }

                @Override
                public void onPhotoClick(View v, int position) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPhotoClick(v, position);
                    }
                }

                @Override
                public void onItemClick(View v, int position) {

                }

                @Override
                public void onEnableUnreadClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onEnableUnreadClick(v);
                    }
                }

                @Override
                public void onItemLongClick(View v, int position) {
                }

                @Override
                public void onResendClick(View v, int position) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onResendClick(v, position);
                    }
                }

                @Override
                public void onDatingReplyClicked(View v, int position, String mode, Chat chat) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onDatingReplyClick(v, position, mode, chat);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 entries, the last with mSender 1 and canSeeReadFlag false gives 6, and
        // position 5 becomes the read-flag row; an empty list gives 0.
        if (!canSeeReadFlag && mDataset.size() > 0 && mDataset.get(mDataset.size() - 1).mSender == 1) {
            return mDataset.size() + 1;
        } else {
            return mDataset.size();
        }
    }

    /**
     * Callbacks from the message rows, forwarded only while a listener is set.
     */
    public interface OnItemClickListener {
        void onPhotoClick(View v, int position);

        void onEnableUnreadClick(View v);

        void onResendClick(View v, int position);

        void onMemberPhotoClick(View v, int position);

        void onDatingReplyClick(View v, int position, String mode, Chat chat);
    }

    /**
     * Receives the view and position once an image message has loaded.
     */
    public interface OnImageLoadListener {
        void onImageMessageLoaded(View v, int position);
    }
}
