/*
 * Adapter that turns a list of country codes into rows for a pick list, each row showing the
 * country name and its dialing code with a leading plus sign. Rows are inflated from one layout
 * and reused through a view holder stored as the row's tag, so the id lookups happen only when a
 * row is first inflated.
 */
package com.seldanex.android.content.activity.coupon;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.CountryCode;

import java.util.ArrayList;

public class CountryCodeAdapter extends ArrayAdapter<CountryCode> {
    private Context mContext;
    /**
     * The same list is handed to the superclass, but getCount and getView read this field directly
     * rather than going through the superclass.
     */
    private ArrayList<CountryCode> countryCodes;

    /**
     * Caches the two text views of one row so that recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView tvCountryName;
        TextView tvCountryCode;
    }

    @Override
    public int getCount() {
        return this.countryCodes.size();
    }

    public CountryCodeAdapter(final Context context, final ArrayList<CountryCode> data) {
        super(context, R.layout.item_country_code, data);
        this.mContext = context;
        this.countryCodes = data;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        final CountryCode countryCode = countryCodes.get(position);

        if (view == null) {
            // The context must be an Activity, because it is cast here to reach a layout inflater.
            view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_country_code, null);
            final CountryCodeAdapter.ViewHolder viewHolder = new CountryCodeAdapter.ViewHolder();
            viewHolder.tvCountryName = (TextView) view.findViewById(R.id.tvCountryName);
            viewHolder.tvCountryCode = (TextView) view.findViewById(R.id.tvCountryCode);
            view.setTag(viewHolder);
        }
        // This works for fresh and recycled rows alike, since every row built above carries a
        // holder as its tag.
        final CountryCodeAdapter.ViewHolder holder = (CountryCodeAdapter.ViewHolder) view.getTag();

        holder.tvCountryName.setText(countryCode.getCountry());
        // A description of 44 is shown as "+44".
        holder.tvCountryCode.setText("+" + countryCode.getDescription());

        return view;
    }
}
