/*
 * Binds three parallel lists (names, image resource ids and prices) to rows of the menshirt_item
 * layout. The row at position i takes element i of each list. The row count comes from names
 * alone, so images and prices must hold at least as many entries as names.
 */
package com.lanladex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MenshirtAdapter extends RecyclerView.Adapter<MenshirtAdapter.MyViewHolder> {

    /**
     * The MenShirt screen serves as the Context from which each row layout is inflated.
     */
    MenShirt context;
    ArrayList<String> names;
    ArrayList<Integer> images;
    ArrayList<String> prices;

    public MenshirtAdapter(MenShirt context, ArrayList<String> names, ArrayList<Integer> images, ArrayList<String> prices) {
        this.context = context;
        this.names = names;
        this.images = images;
        this.prices = prices;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView price;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The three views are looked up once per inflated row, so each later bind of a
            // recycled row reuses them without searching again.
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself once the holder is
        // returned.
        View itemView = LayoutInflater.from(context).inflate(R.layout.menshirt_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.image.setImageResource(images.get(position));
        holder.name.setText(names.get(position));
        holder.price.setText(prices.get(position));
    }

    @Override
    public int getItemCount() {
        // Only names.size() decides which positions get bound, so a shorter images or prices list
        // throws IndexOutOfBoundsException in onBindViewHolder.
        return names.size();
    }
}
