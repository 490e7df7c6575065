/*
 * Shows one image per brandmodel, taken from the drawable resource id in its Image field and
 * placed in the bannerbelowcategories layout. No click handling or network loading happens here,
 * and the item count is simply the size of the list passed in.
 */
package com.lanladex;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.lanladex.model.MyParameters;
import com.lanladex.model.brandmodel;

import java.util.List;

import org.json.JSONArray;

public class HorizontalAdapterbrandfocus extends RecyclerView.Adapter<HorizontalAdapterbrandfocus.MyViewHolder> {
    List<brandmodel> horizontalList;
    Context context;
    ImageLoader imageLoader;
    MyParameters parameters;
    static List<MyParameters> data;
    public JSONArray jsonArray;



    public HorizontalAdapterbrandfocus(List<brandmodel> horizontalList, Application context) {
        this.horizontalList = horizontalList;
        this.context = context;
    }

    @Override
    public HorizontalAdapterbrandfocus.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bannerbelowcategories, parent, false);
        return new HorizontalAdapterbrandfocus.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HorizontalAdapterbrandfocus.MyViewHolder holder, int position) {


        brandmodel brand = horizontalList.get(position);

       // Image holds a resource id, so the picture comes from the app's packaged drawables rather
       // than from a URL.
       holder.imageView.setImageResource(brand.Image);

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public MyViewHolder(View itemView) {
            super(itemView);

            // imageView must exist in bannerbelowcategories; otherwise findViewById returns null
            // and binding fails.
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
