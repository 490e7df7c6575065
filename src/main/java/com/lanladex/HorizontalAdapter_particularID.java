/*
 * Shows each brand as a text row built from a list of Data2 items and, on tap, opens
 * allproductsuperdeal for that brand. The tapped row's position is used as an index into a brand
 * JSON array stored as a string under "jsonStringbrand" in the "pref" shared preferences. That
 * list and the stored array must therefore be in the same order, and the array must be at least as
 * long as the list. Nothing is fetched here; the stored string is read only when a row is clicked.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.lanladex.model.Data2;
import com.lanladex.model.MyParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HorizontalAdapter_particularID extends RecyclerView.Adapter<HorizontalAdapter_particularID.MyViewHolder> {
    List<Data2> horizontalList;
    static String catfp;
    Context context;
    String brandid;
    String brandname;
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
    int count;
    ArrayList<Integer> storeposition;

    /**
     * The Application context is kept because the click handler both reads shared preferences and
     * starts an activity through it.
     */
    public HorizontalAdapter_particularID(List<Data2> horizontalList, Application context) {
        this.horizontalList = horizontalList;
        this.context = context;
    }

    @Override
    public HorizontalAdapter_particularID.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_cat_particular_id, parent, false);
        return new HorizontalAdapter_particularID.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HorizontalAdapter_particularID.MyViewHolder holder, final int position) {

        // set list data within this class
        Data2 singleItem = horizontalList.get(position);
        // sync list item with data
        holder.txtview.setText(singleItem.getTxt());
        //click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored brand array is read again on every click, so each tap sees whatever
                // string was last saved under that key.
                final SharedPreferences sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
                String jsonstring  = sharedPreferences.getString("jsonStringbrand", null);


                try
                {
                    //-----here json array response of the brands-----------------------
                    jsonArray = new JSONArray(jsonstring);
                    Log.d("ResponseHADtestArray",jsonstring);
                    // Row position maps straight to the array index: tapping the third row reads
                    // element 2, and a position past the end of the array throws JSONException.
                    JSONObject jsonObject = jsonArray.getJSONObject(position);


                    //------------brand sent to the next activity-----
                    brandid = jsonObject.getString("brand_id");
                    brandname = jsonObject.getString("brand_name");
                    Log.d("Responsesingle brandid", brandid);


                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    // Returning here means a malformed array or a missing key opens no screen.
                    return;
                }

                Intent intent = new Intent(context, allproductsuperdeal.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because context is an Application rather than
                // an Activity. CLEAR_TOP finishes an existing allproductsuperdeal and anything
                // above it, so the new one replaces it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The next screen receives the brand id, the fixed marker "bs" under
                // "brandstring", and the brand name.
                intent.putExtra("brand_id", brandid);
                intent.putExtra("brandstring", "bs");
                intent.putExtra("brandname", brandname);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtview;
        TextView tv2;
        TextView tv3;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Only the view with id price is looked up; it carries the text set in
            // onBindViewHolder.
            txtview = itemView.findViewById(R.id.price);

        }
    }
}
