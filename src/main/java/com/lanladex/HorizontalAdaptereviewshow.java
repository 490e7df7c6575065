/*
 * Lists customer reviews, filling five text views and a rating colour bar for each Data2 row,
 * using the reviewratingitems layout. The rating is read from the item's order-id getter and the
 * date from its order-date getter, so whatever builds the list stores those values there.
 * getItemViewType gives each position its own type, which stops RecyclerView from handing one
 * row's holder to another row.
 */
package com.lanladex;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.lanladex.model.Data2;
import com.lanladex.model.MyParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HorizontalAdaptereviewshow extends RecyclerView.Adapter<HorizontalAdaptereviewshow.MyViewHolder> {
    List<Data2> horizontalList;
    Context context;
    static String catfp;
    MyParameters parameters;
    ImageLoader imageLoader;
    String product_id = "id";
    static String category_id = "category_id";
    String seller_id = "seller_id";

    static String testid;
    static String testcategory;
    static List<MyParameters> dataallP;
    public JSONArray jsonArray;


    static String sellerdealofdayP;
    static String pricesaledealofdayP;
    static String testdealofdayP;
    private List<Integer> expandableListTitle;

    int count;
    String cart_id;
    String orderid;
    ArrayList<Integer> storeposition;
    String productid;
    ArrayList<String> orderexit;
    ArrayList<String> orderexit2 = new ArrayList<String>();


    public HorizontalAdaptereviewshow(List<Data2> horizontalList, Application context) {
        this.horizontalList = horizontalList;
        this.context = context;
    }

    @Override
    public HorizontalAdaptereviewshow.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reviewratingitems, parent, false);
        return new HorizontalAdaptereviewshow.MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final HorizontalAdaptereviewshow.MyViewHolder holder, int position) {

        // set list data within this class
        Data2 singleItem = horizontalList.get(position);
        // sync list item with data
        holder.ratingvalue.setText(singleItem.getOrderid());
        holder.keyword.setText(singleItem.getTxt3());

        holder.reviewname.setText(singleItem.getTxt());
        holder.nameofcustomer.setText(singleItem.getTxt2());
        holder.dateofcustomer.setText(singleItem.getOrderDate());
        // a rating of 1 is highlighted in red
        if (singleItem.getOrderid().equals("1"))
        {
            // No branch resets this colour, so a holder that has shown a 1 stays red; this stays
            // confined to that row because each position has its own view type.
            holder.colorofrating.setBackgroundColor(Color.parseColor("#e2000b"));
        }

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }




    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView ratingvalue;
        TextView keyword;
        TextView reviewname;
        TextView nameofcustomer;
        TextView dateofcustomer;
        LinearLayout colorofrating;


        public MyViewHolder(View itemView) {
            super(itemView);

            ratingvalue = itemView.findViewById(R.id.ratingvalue);
            keyword = itemView.findViewById(R.id.keyword);
            reviewname = itemView.findViewById(R.id.reviewname);
            nameofcustomer = itemView.findViewById(R.id.nameofcustomer);
            dateofcustomer = itemView.findViewById(R.id.dateofcustomer);
            colorofrating = itemView.findViewById(R.id.colorofrating);

        }
    }

    /**
     * Returning the position makes every row a distinct view type, so RecyclerView reuses a holder
     * only for the same position and creates a new holder for each new position; every call is
     * logged.
     */
    @Override
    public int getItemViewType(int position) {
        Log.d("ResponsesingleID", String.valueOf(position));
        return position;
    }
}
