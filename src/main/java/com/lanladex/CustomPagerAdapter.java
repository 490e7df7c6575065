/*
 * Adds nothing to ViewPagerAdapterdetails; it only forwards the context and slide list to its
 * constructor.
 */
package com.lanladex;

import android.content.Context;

import com.lanladex.model.MyParameters;

import java.util.List;

public class CustomPagerAdapter extends ViewPagerAdapterdetails {

    public CustomPagerAdapter(Context context, List<MyParameters> sliderImages) {
        super(context, sliderImages);
    }
}
