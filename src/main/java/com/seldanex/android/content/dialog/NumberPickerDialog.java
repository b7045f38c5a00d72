/*
 * DialogFragment with two NumberPickers that choose a from/to range. It is built from a
 * SearchMember's key, title, bounds, current from/to ids, empty id, labels and id list, all stored
 * as arguments. Row i of either picker shows displayValues[i] and stands for idList[i]; the
 * starting rows are found by looking up the stored from/to ids. The change listeners keep the
 * pickers consistent: an empty id pulls the other picker to the same row, and otherwise "from" is
 * kept at or below "to", with extra handling for "height" labels that contain ">" or "<". Confirm
 * sends the key and the ids of the selected rows to the parent fragment when it implements
 * NumberPickerDelegate, and cancel reports cancel. Both then dismiss.
 */
package com.seldanex.android.content.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.SearchMember;

import java.util.ArrayList;

public class NumberPickerDialog extends DialogFragment {
    private static final String EXTRA_RANGE_MIN = "rangeMin";
    private static final String EXTRA_RANGE_MAX = "rangeMax";
    private static final String EXTRA_RANGE_FROM = "rangeFrom";
    private static final String EXTRA_RANGE_TO = "rangeTo";
    private static final String EXTRA_EMPTY_VALUE = "emptyValue";
    private static final String EXTRA_DISPLAY_VALUES = "displayValues";
    private static final String EXTRA_ID_LIST = "idList";

    private String key;
    private String title;
    private int rangeMin;
    private int rangeMax;
    private int rangeFrom;
    private int rangeTo;
    private int emptyValue;
    private ArrayList<String> displayValues;
    private ArrayList<Integer> idList;

    /**
     * With a value of 0 every offset below adds nothing. For example, pickerId + rangeDistance <=
     * rangeMax is simply pickerId <= rangeMax.
     */
    private static final int rangeDistance = 0;

    private Button btnConfirm;
    private Button btnClose;
    private View view;
    private NumberPicker minNumPicker;
    private NumberPicker maxNumPicker;

    private TextView tvTitle;

    /**
     * Taken from the parent fragment in initVar. It is null when there is no parent fragment or
     * the parent does not implement the interface.
     */
    NumberPickerDelegate delegate;

    /**
     * The values go into the arguments Bundle, so a recreated fragment rebuilds the same state in
     * initVar. "key" and "title" use literal names, not the EXTRA_ constants.
     */
    public static NumberPickerDialog newInstance(SearchMember searchMember){
        NumberPickerDialog dialog = new NumberPickerDialog();

        Bundle args = new Bundle();
        args.putString("key", searchMember.getKey());
        args.putString("title", searchMember.getTitle());
        args.putInt(EXTRA_RANGE_MIN, searchMember.getRangeMin());
        args.putInt(EXTRA_RANGE_MAX, searchMember.getRangeMax());
        args.putInt(EXTRA_RANGE_FROM, searchMember.getRangeValueFrom());
        args.putInt(EXTRA_RANGE_TO, searchMember.getRangeValueTo());
        args.putInt(EXTRA_EMPTY_VALUE, searchMember.getEmptyValue());
        args.putStringArrayList(EXTRA_DISPLAY_VALUES, searchMember.getDisplayValues());
        args.putIntegerArrayList(EXTRA_ID_LIST, searchMember.getIdList());
        dialog.setArguments(args);

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title is removed here, before the fragment's view is set as the dialog content,
        // because requestFeature must come before content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart, when the dialog window exists. A full-size window with a
            // transparent background leaves only the inflated layout's own drawing visible.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_number_picker, container, false);
        // initVar must run before initView, which reads displayValues, idList, rangeFrom and
        // rangeTo. The views are found before the listeners are attached to them.
        initVar();
        findViewById();
        setListener();
        initView();
        return view;
    }

    private void initVar() {
        Bundle args = getArguments();
        if(args != null){
            // Missing entries fall back to "" for strings, 0 for the bounds and ids, and -1 for
            // emptyValue.
            key = args.getString("key", "");
            title = args.getString("title", "");
            rangeMin = args.getInt(EXTRA_RANGE_MIN, 0);
            rangeMax = args.getInt(EXTRA_RANGE_MAX, 0);
            rangeFrom = args.getInt(EXTRA_RANGE_FROM, 0);
            rangeTo = args.getInt(EXTRA_RANGE_TO, 0);
            emptyValue = args.getInt(EXTRA_EMPTY_VALUE, -1);
            displayValues = args.getStringArrayList(EXTRA_DISPLAY_VALUES);
            idList = args.getIntegerArrayList(EXTRA_ID_LIST);
        }

        try {
            // A null parent casts to a null delegate. A parent that does not implement the
            // interface throws, the exception is caught here, and delegate stays null, so the
            // buttons only dismiss.
            delegate = (NumberPickerDelegate) getParentFragment();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    private void findViewById() {
        btnConfirm = (Button) view.findViewById(R.id.btnAlertConfirm);
        btnClose = (Button) view.findViewById(R.id.btnAlertCancel);

        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        minNumPicker = (NumberPicker) view.findViewById(R.id.minNumPicker);
        maxNumPicker = (NumberPicker) view.findViewById(R.id.maxNumPicker);
    }

    private void setListener() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(delegate != null){
                    delegate.onCancelClicked();
                }
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(delegate != null){
                    // getValue returns the row index, and idList turns it into the id sent. For
                    // example, rows 3 and 5 send idList.get(3) and idList.get(5).
                    delegate.onConfirmClicked(key, idList.get(minNumPicker.getValue()), idList.get(maxNumPicker.getValue()));
                }
                dismiss();
            }
        });

        minNumPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(final NumberPicker picker, int oldVal, int newVal) {
                // The row is mapped to its id. The setValue calls below do not fire these
                // listeners, so one picker adjusting the other does not loop.
                int pickerId = idList.get(newVal);

                if(pickerId == emptyValue){
                    // set (to = from) when nothing selected
                    maxNumPicker.setValue(newVal);
                }
                else if(pickerId + rangeDistance <= rangeMax){

                    // set (from = to - range)
                    if(key.equals("height") && displayValues.get(newVal).contains(">")){
                        // This flag is always true here because the enclosing if already checked
                        // the same thing. For a "height" row labelled ">" with 10 rows: from goes
                        // to 10-1-0-1 = row 8 and to goes to row 9.
                        boolean isEndWithGreaterThan = key.equals("height") && displayValues.get(newVal).contains(">");
                        picker.setValue(idList.size()-1-rangeDistance-(isEndWithGreaterThan?1:0));
                        maxNumPicker.setValue(idList.size()-1);
                    }
                    // set (to = from + range) after first item change
                    else{
                        int compareHeightRange = pickerId + rangeDistance;

                        // gap is 1 for a "height" label containing "<". If from's id is above the
                        // id at to's row, to moves to from's row plus gap. Example: from row 2
                        // with id 150 and to's id 140 puts to on row 2, or row 3 with "<".
                        int gap = key.equals("height") && displayValues.get(newVal).contains("<")?1:0;

                        if(compareHeightRange > idList.get(maxNumPicker.getValue())){
                            maxNumPicker.setValue(newVal+rangeDistance+gap);
                        }

                    }

                }
                else if(pickerId + rangeDistance > rangeMax){
                    // set (from = to - range)
                    boolean isEndWithGreaterThan = key.equals("height") && displayValues.get(newVal).contains(">");
                    // from's id is above rangeMax. from drops to the last row, or the one before
                    // it for a "height" label with ">", and to goes to the last row. With 10 rows
                    // and a non-height key, both end on row 9.
                    picker.setValue(idList.size()-1-rangeDistance-(isEndWithGreaterThan?1:0));
                    maxNumPicker.setValue(idList.size()-1);
                }
            }
        });

        maxNumPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(final NumberPicker picker, int oldVal, int newVal) {
                // Mirrors the "from" listener: the row is mapped to its id, and an empty id pulls
                // "from" to the same row.
                int pickerId = idList.get(newVal);

                if(pickerId == emptyValue){
                    // set (from = to) when nothing selected
                    minNumPicker.setValue(newVal);
                }
                else if(pickerId - rangeDistance >= rangeMin){
                    // move both pickers back to the third row
                    if(key.equals("height") && displayValues.get(newVal).contains("<")){
                        // Always true here as well. For a "height" row labelled "<", from is set
                        // to row 2-1 = 1 and to is set to row 2, whatever the list length.
                        boolean isEndWithLessThan = key.equals("height") && displayValues.get(newVal).contains("<");
                        minNumPicker.setValue(2-(isEndWithLessThan?1:0));
                        picker.setValue(2);
                    }
                    // set (from = to - range) after first item change
                    else{
                        // If from is on the empty id, it follows to's row. Otherwise, if to's id
                        // is below from's id, from moves to to's row, since rangeDistance
                        // subtracts 0.
                        int compareHeightRange = pickerId - rangeDistance;
                        if(idList.get(minNumPicker.getValue()) == emptyValue){
                            minNumPicker.setValue(newVal);
                        }
                        else if(compareHeightRange < idList.get(minNumPicker.getValue())){
                            minNumPicker.setValue(newVal-rangeDistance);
                        }
                    }
                }
                else if(pickerId - rangeDistance < rangeMin){
                    // move both pickers back to the third row
                    boolean isEndWithLessThan = key.equals("height") && displayValues.get(newVal).contains("<");
                    // to's id is below rangeMin. to moves to row 2, and from moves to row 2, or to
                    // row 1 for a "height" label with "<".
                    minNumPicker.setValue(2-(isEndWithLessThan? 1:0));
                    picker.setValue(2);
                }
            }
        });
    }

    private void initView(){
        minNumPicker.setMinValue(0);
        // The range 0..size-1 makes picker values equal list indexes. Turning off wrapping stops
        // scrolling at the first and last rows.
        minNumPicker.setMaxValue(displayValues.size()-1);
        minNumPicker.setWrapSelectorWheel(false);
        // The starting row comes from getRowById. An id not in idList puts the picker on row 0.
        minNumPicker.setValue(getRowById(rangeFrom));
        minNumPicker.setDisplayedValues(displayValues.toArray(new String[0]));
        // Blocking descendant focus keeps the picker's text field from taking focus, so values are
        // chosen by scrolling rather than typing.
        minNumPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        maxNumPicker.setMinValue(0);
        maxNumPicker.setMaxValue(displayValues.size()-1);
        maxNumPicker.setWrapSelectorWheel(false);
        maxNumPicker.setValue(getRowById(rangeTo));
        maxNumPicker.setDisplayedValues(displayValues.toArray(new String[0]));
        maxNumPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        tvTitle.setText(title);
    }


    /**
     * Linear scan over idList that returns the first row with a matching id. Duplicate ids resolve
     * to the earliest row, and no match gives 0.
     */
    private int getRowById(int Id){
        for(int i = 0; i < idList.size(); i++){
            int id = idList.get(i);
            if(id == Id) {
                return i;
            }
        }
        return 0;
    }

    public interface NumberPickerDelegate{
        /**
         * from and to are ids taken from idList, not row indexes.
         */
        void onConfirmClicked(String key, int from, int to);
        void onCancelClicked();
    }

}
