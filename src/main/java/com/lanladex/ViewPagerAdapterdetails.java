/*
 * Pages through a list of slider images, inflating one pager_item per page and loading its
 * NetworkImageView through the loader from ImageAdapter. The inflated view doubles as the page's
 * key object, so isViewFromObject compares identity and destroyItem removes that same view.
 */
package com.lanladex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanladex.model.MyParameters;

import java.util.List;

// The product's slider images, one page each
public class ViewPagerAdapterdetails extends PagerAdapter {

    private Context mContext;
    private List<MyParameters> sliderImages;
    LayoutInflater mLayoutInflater;
    ImageLoader imageLoader;

    public ViewPagerAdapterdetails(Context context, List<MyParameters> sliderImages) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.sliderImages = sliderImages;
    }

    @Override
    public int getCount() {
        return sliderImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated unattached and then added to the container by hand, since
        // PagerAdapter expects instantiateItem to add the page itself.
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
        NetworkImageView imageView = itemView.findViewById(R.id.imageView);

        String url = sliderImages.get(position).getSliderImageUrl();
        // The field is reassigned on every page, so it ends up holding the loader from the most
        // recently created page.
        imageLoader = ImageAdapter.getInstance(mContext).getImageLoader();
        // The listener shows the placeholder while the image loads and the alert icon if loading
        // fails; setImageUrl then binds the view to the same URL.
        imageLoader.get(url, ImageLoader.getImageListener(imageView,
                R.drawable.ecommerceiconback2, android.R.drawable.ic_dialog_alert));
        imageView.setImageUrl(url, imageLoader);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
