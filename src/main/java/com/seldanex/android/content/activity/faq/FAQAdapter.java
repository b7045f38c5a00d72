/*
 * Turns the flat FAQ list into three kinds of rows. getItemViewType picks the kind from the
 * position and from whether mCategoryID is null, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills the row according to its holder class. A tapped question starts
 * FAQAnsActivity with the question's key and text, and the report row starts UserCommentActivity.
 * The list is the caller's own and is refilled by FAQActivity.
 */
package com.seldanex.android.content.activity.faq;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.FAQ;

import java.util.ArrayList;

/**
 * Shows the flat FAQ list: a category entry (mCategoryID set) as a header, a question entry as a
 * tappable row. One report row follows the list and opens the user comment screen.
 */
public class FAQAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. Any code other than category or question falls through to the report layout
     * in onCreateViewHolder.
     */
    public static final int VIEW_CATEGORY = 1;
    public static final int VIEW_QUESTION = 2;
    public static final int VIEW_REPORT = 3;

    private Context mContext;
    /**
     * Public and shared with FAQActivity, which clears and refills this same list.
     */
    public ArrayList<FAQ> mDataset;

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView mTVCategory;

        public CategoryViewHolder(View v) {
            super(v);
            mTVCategory = v.findViewById(R.id.tvCategory);
        }
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        private View mQuestionLayout;
        private TextView mTVQuestion;

        public QuestionViewHolder(View v) {
            super(v);
            mQuestionLayout = v.findViewById(R.id.question_layout);
            mTVQuestion = v.findViewById(R.id.tvQuestion);
        }
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        private View mBtnUserComment;

        public ReportViewHolder(View v) {
            super(v);
            mBtnUserComment = v.findViewById(R.id.btnUserComment);
        }
    }

    public FAQAdapter(Context context, ArrayList<FAQ> dataset) {
        mContext = context;
        mDataset = dataset;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of the list belong to the extra row that getItemCount adds; with
        // 5 entries, position 5 is the report row.
        if (position >= mDataset.size()) {
            return VIEW_REPORT;
        }
        // Any entry with a non-null category ID is drawn as a header, even if it also carries
        // question text.
        return mDataset.get(position).mCategoryID != null ? VIEW_CATEGORY : VIEW_QUESTION;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_CATEGORY) {
            return new CategoryViewHolder(inflater.inflate(R.layout.item_faq_category, parent, false));
        } else if (viewType == VIEW_QUESTION) {
            return new QuestionViewHolder(inflater.inflate(R.layout.item_faq_question, parent, false));
        } else {
            return new ReportViewHolder(inflater.inflate(R.layout.item_faq_report, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's class, which matches the type chosen by getItemViewType for the
        // same position.
        if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).mTVCategory.setText(mDataset.get(position).mCategory);
        } else if (holder instanceof QuestionViewHolder) {
            final FAQ faq = mDataset.get(position);
            QuestionViewHolder questionHolder = (QuestionViewHolder) holder;
            questionHolder.mTVQuestion.setText(faq.mQuestion);
            // The listener is set again on every bind, replacing the one a recycled holder had.
            // The captured final faq makes a tap open this row's question.
            questionHolder.mQuestionLayout.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, FAQAnsActivity.class);
                // These extra keys must match the ones FAQAnsActivity reads: "questionKey" and
                // "question".
                intent.putExtra("questionKey", faq.mPkey);
                intent.putExtra("question", faq.mQuestion);
                mContext.startActivity(intent);
            });
        } else {
            ((ReportViewHolder) holder).mBtnUserComment.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, UserCommentActivity.class);
                intent.putExtra("comeFrom", "faq");
                mContext.startActivity(intent);
            });
        }
    }

    /**
     * The report row is counted only once the list has entries, so it does not show alone while
     * the questions load.
     */
    @Override
    public int getItemCount() {
        // Example: 4 entries give 5 rows, the last being the report row, while 0 entries give 0
        // rows.
        return mDataset.size() > 0 ? mDataset.size() + 1 : 0;
    }
}
