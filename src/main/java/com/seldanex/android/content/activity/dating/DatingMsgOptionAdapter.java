/*
 * Backs a RecyclerView of single-choice options with alternating row colours and a check mark on
 * the chosen row. Tapping a row clears every selection, marks that row, redraws the list and
 * reports the position to the listener. The adapter keeps the caller's list rather than copying
 * it, so initOptions, the selection methods and getOptions all change or expose that same list.
 */
package com.seldanex.android.content.activity.dating;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.Option;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class DatingMsgOptionAdapter extends RecyclerView.Adapter<DatingMsgOptionAdapter.ViewHolder> {
    private ArrayList<Option> options;
    private Context mContext;
    private OnMsgItemClickListener onMsgItemClickListener;

    public DatingMsgOptionAdapter(Context context, ArrayList<Option> list, OnMsgItemClickListener listener) {
        this.mContext = context;
        this.options = list;
        this.onMsgItemClickListener = listener;
    }

    @Override
    public DatingMsgOptionAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_type_multi_select, viewGroup, false);
        ViewHolder holder = new ViewHolder(itemLayoutView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final DatingMsgOptionAdapter.ViewHolder holder, final int position) {

        // Even positions get colour 0 and odd positions colour 1, so rows alternate.
        if(position % 2==0){
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.general_color_listing_0));
        }else{
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.general_color_listing_1));
        }

        final Option option = options.get(position);
        if (option != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All rows are cleared before the tapped one is selected, which keeps at most
                    // one option selected.
                    resetAll();
                    option.setSelected(true);
                    // The whole list is redrawn so that the previously checked row also hides its
                    // mark.
                    notifyDataSetChanged();

                    onMsgItemClickListener.onClicked(position);
                }
            });
            holder.tvTypeSelect.setText(option.getTitle());

            if (option.isSelected()) {
                holder.mIVSelected.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space, so the title does not shift when the selection
                // changes.
                holder.mIVSelected.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Init all options from a JSON object string
     * @param jsonStr: jsonString
     * @param isAddNoneOption: add none option to the first
     */
    public void initOptions(String jsonStr, Boolean isAddNoneOption) {

        // The option is appended, so it is only first if the list was empty; its key is "0".
        if(isAddNoneOption) options.add(new Option(mContext.getResources().getString(R.string.fate_msg_option_none), "0", false));  //Add none field

        try {
            JSONObject jsonObjects = new JSONObject(jsonStr);

            // Each JSON name becomes the key and its trimmed value becomes the title, so {"3":"
            // Coffee "} gives title "Coffee" with key "3". On a JSONException, options added
            // before the error stay and the refresh is skipped.
            for (int i = 0; i < jsonObjects.length(); i++) {
                options.add(new Option(jsonObjects.getString(jsonObjects.names().get(i).toString()).trim(), jsonObjects.names().get(i).toString(), false));
            }
            notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * set option value selected and get pos
     *
     * @param optionKey: key of the option to select
     * @return: int, optionPos, or -1 if not found
     */
    public int setSelectedOptionAndGetPos(String optionKey) {
        // The first matching key is selected; other options keep their state, and the list is not
        // redrawn.
        for (int i = 0; i < options.size(); i++) {
            Option option = options.get(i);
            if (option.getKey().equals(optionKey)) {
                option.setSelected(true);
                return i;
            }
        }
        return -1;
    }

    public Option getSelectedOption() {
        for (Option option : options) {
            if (option.isSelected()) {
                return option;
            }
        }
        // When nothing is selected, a placeholder with an empty title and the key "null" is
        // returned instead of null.
        return new Option("", "null", false);
    }

    public void resetAll(){
        for (Option option : options) {
            option.setSelected( false);
        }
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTypeSelect;
        private final ImageView mIVSelected;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tvTypeSelect = (TextView) itemLayoutView.findViewById(R.id.tvTypeSelect);
            mIVSelected = (ImageView) itemLayoutView.findViewById(R.id.ivSelected);
        }
    }

    interface OnMsgItemClickListener {

        void onClicked(int pos);
    }
}
