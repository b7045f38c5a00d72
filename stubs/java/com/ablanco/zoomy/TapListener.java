// Stand-in for com.ablanco.zoomy.TapListener (zoomy is not served by the registry here). Written
// from BlogListingAdapter's call: told of a single tap on a view registered with Zoomy.
package com.ablanco.zoomy;

import android.view.View;

public interface TapListener {
    void onTap(View v);
}
