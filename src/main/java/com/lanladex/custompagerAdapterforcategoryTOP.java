/*
 * Supplies pages for a ViewPager, each showing an image from mResources with a caption from
 * mTitles at the same index. The page count comes from mResources alone, so mTitles needs at least
 * as many entries. Each page is inflated, added to the container and returned as its own key,
 * which is why isViewFromObject compares by identity and destroyItem removes that same view.
 * Tapping the first page opens categoryviewallmain, tapping the second opens MenFashionScreen, and
 * tapping any other page only logs.
 */
package com.lanladex;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

public class custompagerAdapterforcategoryTOP extends PagerAdapter {

    private Context mContext;
    private String mTitles[];

    private int[] mResources;

    LayoutInflater mLayoutInflater;

    public custompagerAdapterforcategoryTOP(Context context,int[] mResources,String[] mTitles ) {
        mContext = context;
        // The inflater is fetched once from the given context and reused for every page.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mResources=mResources;
        this.mTitles=mTitles;
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.categorytop, container, false);

        ImageView imageView = itemView.findViewById(R.id.imageView);
        TextView textView = itemView.findViewById(R.id.textforeachbanner);

        // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(mResources[position]);
        textView.setText(mTitles[position]);
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {                        //On each image click, the position decides which screen to open
                Log.i("TAG", "This page was clicked: " + position);
                // position is the final value captured when the page was built, so each page's
                // listener keeps its own index.
                switch (position){
                    case 0:
                        Intent intentcategoryviewallmain=new Intent(mContext,categoryviewallmain.class);
                        mContext.startActivity(intentcategoryviewallmain);
                        break;
                    case 1:
                        Intent intentmainFashion=new Intent(mContext,MenFashionScreen.class);
                        mContext.startActivity(intentmainFashion);
                }





            }
        });

        // The page must be attached to the container before it is returned, because the pager uses
        // the returned view as the key it later passes to destroyItem.
        container.addView(itemView);

        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
