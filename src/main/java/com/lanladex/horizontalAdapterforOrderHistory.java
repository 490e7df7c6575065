/*
 * Shows a list of order lines in a RecyclerView, one row per Data2, with image, name, price, size,
 * quantity, order date and a review line. onCreateViewHolder inflates the row layout and
 * MyViewHolder caches its views. onBindViewHolder fills them and wires the review button. On a
 * click, the button reads the cached order-history JSON from SharedPreferences at the same
 * position to get the cart and product ids. It then starts reviewRating with those ids and the
 * line's current review, if any.
 */
package com.lanladex;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanladex.model.Data2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Delivered order lines, each with a button to write or edit its review
public class horizontalAdapterforOrderHistory extends RecyclerView.Adapter<horizontalAdapterforOrderHistory.MyViewHolder> {
    /**
     * Rows are read by index from this list, both when binding and when counting items.
     */
    List<Data2> horizontalList;
    Context context;
    ImageLoader imageLoader;

    public horizontalAdapterforOrderHistory(List<Data2> horizontalList, Application application) {
        this.horizontalList = horizontalList;
        // The Application context is kept, so the click handler must start activities with
        // FLAG_ACTIVITY_NEW_TASK.
        this.context = application;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView imageView;
        TextView txtview;
        TextView tv2;
        TextView size;
        TextView qty;
        TextView date;
        TextView reviewstate;
        Button writereview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            txtview = itemView.findViewById(R.id.pname);
            tv2 = itemView.findViewById(R.id.pprice);
            size = itemView.findViewById(R.id.size);
            qty = itemView.findViewById(R.id.qty);
            date = itemView.findViewById(R.id.date);
            reviewstate = itemView.findViewById(R.id.reviewstate);
            writereview = itemView.findViewById(R.id.writereview);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderhistoryitems, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final Data2 data = horizontalList.get(position);
        // The loader is fetched from the ImageAdapter singleton on every bind and stored in the
        // shared field that the next lines use.
        imageLoader = ImageAdapter.getInstance(context).getImageLoader();
        // Requests the image with a placeholder shown while loading and a platform alert icon
        // shown on failure. The URL is then also handed to the NetworkImageView itself.
        imageLoader.get(data.getImageId(), ImageLoader.getImageListener(holder.imageView,
                R.drawable.ecommerceiconback2, android.R.drawable.ic_dialog_alert));
        holder.imageView.setImageUrl(data.getImageId(), imageLoader);
        holder.txtview.setText(data.getTxt());
        holder.tv2.setText("$" + data.getTxt2());
        holder.size.setText("Size :" + data.getTxt3());
        holder.qty.setText("Qty :" + data.getQty());
        holder.date.setText("Ordered on : " + data.getOrderDate());

        // review_status "1": this line has a review
        final boolean reviewed = "1".equals(data.getReviewstatus());
        if (reviewed) {
            holder.reviewstate.setText("Your review : " + data.getReviewtitle() + "  Rating : " + data.getRatingtitle());
            holder.writereview.setText("EDIT REVIEW");
        } else {
            holder.reviewstate.setText("Not reviewed yet");
            holder.writereview.setText("WRITE A REVIEW");
        }

        // A new listener is set on every bind, so a recycled row always holds the position and
        // reviewed flag of the line it currently shows.
        holder.writereview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cart_id = null;
                String productid = null;
                SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
                String restoredText = prefs.getString("jsonStringorderhistory", null);
                try {
                    JSONArray jsonArray = new JSONArray(restoredText);
                    // Relies on the stored JSON array having the same order as horizontalList,
                    // since one position indexes both. For position 2, the third array object
                    // supplies cart_id and productid.
                    JSONObject json_data = jsonArray.getJSONObject(position);
                    cart_id = json_data.getString("cart_id");
                    productid = json_data.getString("productid");
                    Log.d("ResponseOHcart_id", cart_id + " " + productid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(context, reviewRating.class);
                // Android requires this flag when an activity is started from a non-activity
                // context such as the Application.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("image", data.getImageId());
                intent.putExtra("mess4", data.getTxt());
                intent.putExtra("productid", productid);
                intent.putExtra("cart_id", cart_id);
                // Unreviewed lines send the fixed strings "noreview" and "norating" in place of an
                // existing title and rating.
                intent.putExtra("reviewtitle", reviewed ? data.getReviewtitle() : "noreview");
                intent.putExtra("ratingtitle", reviewed ? data.getRatingtitle() : "norating");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
