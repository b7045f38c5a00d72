/*
 * Pager adapter that makes one ImagePageFragment per Photo and hands it the position, the photo
 * URL and the placeholder and error drawables. It keeps the caller's list reference, so getCount
 * follows that list's size.
 */
package com.seldanex.android.content.activity.imageBrowser;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seldanex.android.R;
import com.seldanex.android.content.module.Photo;

import java.util.ArrayList;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Defaults for the two-argument constructor; the four-argument one overwrites both.
     */
    private int placeholderImage = R.drawable.image_placeholder;
    private int errorImage = R.drawable.image_placeholder;
    private ArrayList<Photo> photoArrayList;

    public ImagePagerAdapter(FragmentManager fm, ArrayList photoArrayList) {
        super(fm);
        this.photoArrayList = photoArrayList;
    }

    public ImagePagerAdapter(FragmentManager fm, ArrayList photoArrayList, int placeholderImage, int errorImage) {
        this(fm, photoArrayList);
        this.placeholderImage = placeholderImage;
        this.errorImage = errorImage;
    }

    @Override
    public int getCount() {
        return photoArrayList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments are built on demand from the photo at that index.
        return ImagePageFragment.newInstance(position, photoArrayList.get(position).mPhotoURL, placeholderImage, errorImage);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
