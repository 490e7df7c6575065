/*
 * Shows a horizontal list of products from four parallel collections (images, names, prices and
 * sale prices), where row n uses element n of each. Tapping a product's image opens
 * ItemDetailsPage with its name and both prices if the network is available, or shows a toast
 * otherwise. The static fields here are filled in by other code, such as the cart adapter's
 * product request. The option name and value lists, and the size and color lists built from them,
 * are read from here as app-wide state.
 */
package com.lanladex;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.android.volley.toolbox.NetworkImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.lanladex.model.Color;
import com.lanladex.model.Data2;
import com.lanladex.model.MyParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@SuppressWarnings("ALL")
public class HorizontalAdapterDeals extends RecyclerView.Adapter<HorizontalAdapterDeals.MyViewHolder> {

    private int[] productimages;
    ArrayList productname;
    ArrayList productprice;
    ArrayList productsaleprice;
    String demo;
    List<Data2> horizontalList;
    Context context;
    static List<MyParameters> data;
    static String pricesale,test;
    static String seller_id = "seller_id";
    static String seller;
    /**
     * shakir holds option names and anas holds their values, index for index. sizelist and
     * colorlist are rebuilt from these two lists.
     */
    static ArrayList<String> shakir;
    static ArrayList<String> anas;
    static List<Color> sizelist;
    static List<Color> colorlist;
    ImageLoader imageLoader;
    public JSONArray jsonArray;
    static ArrayList<String>sizelistforDD;
    static ArrayList<String>colorlistforDD;
    static String catfp;

    /**
     * Nothing here checks the lengths. getItemCount uses productname, so the images and both price
     * lists must be at least that long. The lists must hold Strings, because the click handler
     * casts each element to String.
     */
    public HorizontalAdapterDeals(int[] productimages, ArrayList productname, ArrayList productprice,ArrayList productsaleprice, Application context) {
        this.productname = productname;
        this.productprice = productprice;
        this.productimages = productimages;
        this.productsaleprice = productsaleprice;
        this.context = context;

    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        TextView txtview;
        TextView tv2;
        TextView tv3;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);



            txtview = itemView.findViewById(R.id.price);
            tv2 = itemView.findViewById(R.id.name1);
            tv3 = itemView.findViewById(R.id.name2);
        }
    }

    @NonNull
    @Override
    public HorizontalAdapterDeals.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_menuforallclothingfrontscreen,parent,false);
        return new HorizontalAdapterDeals.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull  MyViewHolder holder, final  int position) {
        // The cast below requires R.id.imageview in vertical_menuforallclothingfrontscreen to be a
        // NetworkImageView. The same local image is set both as the current image and as its
        // default.
        holder.imageView.setImageResource(productimages[position]);
        ((NetworkImageView) holder.imageView).setDefaultImageResId(productimages[position]);

        // txtview (R.id.price) shows the product name, tv2 (R.id.name1) the sale price and tv3
        // (R.id.name2) the regular price.
        holder.txtview.setText((CharSequence) productname.get(position));
        holder.tv2.setText("$"+productsaleprice.get(position));
        holder.tv3.setText("$"+productprice.get(position));



        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Network state is checked before opening the details screen. With no connection,
                // only a toast is shown.
                if (CheckNetwork.isInternetAvailable(context)) //returns true if internet available
                {
                    Intent i = new Intent(context,ItemDetailsPage.class);
                    // The stored context is an Application, not an Activity, so
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from it.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("message", (String) productname.get(position));
                    i.putExtra("message2", (String) productsaleprice.get(position));
                    i.putExtra("message3", (String) productprice.get(position));

                    context.startActivity(i);
                }
                else
                {
                    Toast.makeText(context, "No Internet Connection",Toast.LENGTH_SHORT).show();
                }

            }
        });



    }

    @Override
    public int getItemCount() {
        return productname.size();
    }

}
