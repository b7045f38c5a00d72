/*
 * Supplies rows of phone country codes to a spinner from the list given to the constructor.
 * getCount and getItem read that list directly rather than the base adapter's own storage. The
 * closed view and the dropdown share one row builder, which recycles views through a holder kept
 * in each row's tag.
 */
package com.seldanex.android.content.activity.sms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.PhoneCountryCode;

import java.util.ArrayList;

public class CountryCodeListAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private ArrayList<PhoneCountryCode> countryCodeArrayList;

    public CountryCodeListAdapter(Context context, int cid, ArrayList<PhoneCountryCode> list) {
        super(context, cid);
        // The list is stored as given, not copied, and is the only source for the count and the
        // items.
        this.countryCodeArrayList = list;
    }

    @Override
    public PhoneCountryCode getItem(int i) {
        return countryCodeArrayList.get(i);
    }

    @Override
    public int getCount() {
        return countryCodeArrayList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position);
    }

    /**
     * Inflates a row only when no view is offered for reuse, and otherwise takes the holder from
     * its tag; the code line is the description with a plus sign, so "44" shows as "+44".
     */
    private View rowview(View convertView, int position) {

        PhoneCountryCode phoneCountryCode = getItem(position);
        viewHolder holder;
        View rowView;
        if (convertView == null) {
            holder = new viewHolder();
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.item_country_code_spinner, null, false);
            holder.tvCountryName = rowView.findViewById(R.id.tvCountryName);
            holder.tvCountryCode = rowView.findViewById(R.id.tvCountryCode);
            rowView.setTag(holder);
        }
        else {
            holder = (viewHolder) convertView.getTag();
            rowView = convertView;
        }

        holder.tvCountryName.setText(phoneCountryCode.getCountry());
        holder.tvCountryCode.setText("+" + phoneCountryCode.getDescription());
        return rowView;
    }

    /**
     * Caches the two text views so recycled rows skip the view lookups.
     */
    private class viewHolder {
        TextView tvCountryName;
        TextView tvCountryCode;
    }
}
