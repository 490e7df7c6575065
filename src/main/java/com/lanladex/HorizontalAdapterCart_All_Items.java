/*
 * Lists the cart's items in a RecyclerView, showing image, name, both prices, size, color and
 * quantity for each CART_ALL_ITEM. Tapping an item's image takes the product id and category from
 * the JSON array saved under "jsonString" in the "pref" SharedPreferences, at the same position as
 * the row. It stores those in static fields of HorizontalAdapterDealsforallProducts and then
 * requests the product's details. The response fills static option lists in HorizontalAdapterDeals
 * and the static slider image list datadealofday, then opens ItemDetailsPage with the product's
 * text fields. Those static fields are shared state that other screens can read after the tap.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.lanladex.model.CART_ALL_ITEM;
import com.lanladex.model.Color;
import com.lanladex.model.MyParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class HorizontalAdapterCart_All_Items extends RecyclerView.Adapter<HorizontalAdapterCart_All_Items.MyViewHolder> {
    List<CART_ALL_ITEM> horizontalList;
    Context context;
    String product_id = "id";
    ImageLoader imageLoader;
    /**
     * Reparsed from SharedPreferences on every tap; it only supplies the id and category of the
     * tapped row.
     */
    public JSONArray jsonArray;
    MyParameters parameters;
    /**
     * Static, so the slider images of the most recent product request replace those of any earlier
     * one, for every instance of this adapter.
     */
    static List<MyParameters> datadealofday;
    String testidco;
    String testcategoryco;
    static String category_id = "category_id";
    ArrayList<Integer> storeposition;

    /**
     * The Application context is used for image loading, SharedPreferences, toasts and starting
     * activities. Because it is not an Activity, the details screen is started with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public HorizontalAdapterCart_All_Items(@NonNull List<CART_ALL_ITEM> horizontalList, Application application) {
        this.horizontalList = horizontalList;
        this.context=application;

    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        public NetworkImageView imageView;
        TextView txtview;
        TextView tv2;
        TextView tv3;
        TextView size;
        TextView qty;
        Button color;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_cartlist);
            txtview = itemView.findViewById(R.id.productname);
            tv2 = itemView.findViewById(R.id.price);
            tv3 = itemView.findViewById(R.id.sale_price);
            size = itemView.findViewById(R.id.sizetext);
            color = itemView.findViewById(R.id.color_btn);
            qty = itemView.findViewById(R.id.qtytext);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cartlist_item,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull  MyViewHolder holder, final  int position) {


        CART_ALL_ITEM data =  horizontalList.get(position);
        // The image comes through the ImageLoader of the ImageAdapter singleton. It shows
        // ecommerceiconback2 while loading and the system alert icon if the load fails.
        imageLoader = ImageAdapter.getInstance(context).getImageLoader();
        imageLoader.get(data.getImageId(), ImageLoader.getImageListener(holder.imageView,
                R.drawable.ecommerceiconback2, android.R.drawable.ic_dialog_alert));
        holder.imageView.setImageUrl(data.getImageId(), imageLoader);
        holder.txtview.setText(data.getTxt());
        // tv3 (the sale_price view) shows getTxt2 and tv2 (the price view) shows getTxt3, both
        // with a "$" prefix. setText on qty needs getQty to be text, not a number.
        holder.tv3.setText("$"+data.getTxt2());
        holder.tv2.setText("$"+data.getTxt3());
        holder.size.setText(data.getSize());
        holder.color.setText(data.getColor());
        holder.qty.setText(data.getQty());

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences prefs = context.getSharedPreferences(
                        "pref", Context.MODE_PRIVATE);
                // The default "[]" means a missing key parses cleanly. getJSONObject(position) on
                // that empty array then throws JSONException, and the tap ends without a request.
                String restoredText = prefs.getString("jsonString", "[]");
                try {
                    jsonArray = new JSONArray(restoredText);
                    Log.d("ResponseHADtestArray",restoredText);
                    JSONObject json_data = jsonArray.getJSONObject(position);
                    // The id and category are written to static fields of another adapter, so they
                    // stay set after this tap for any code that reads them. The request URL below
                    // also uses testid from there.
                    HorizontalAdapterDealsforallProducts.testid = json_data.getString(product_id);
                    HorizontalAdapterDealsforallProducts.testcategory = json_data.getString(category_id);
                    Log.d("ResponseHADtest",HorizontalAdapterDealsforallProducts.testid);
                    Log.d("ResponseHADcategory",HorizontalAdapterDealsforallProducts.testcategory);


                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "http://old.shop.example/app/product_detail.php?product_id=" + HorizontalAdapterDealsforallProducts.testid, null, new Response.Listener<JSONObject>() {


                    public void onResponse(JSONObject response) {

                        Log.d("ResponseHADco",response.toString());

                        try {
                            // res1, res2 and res4 must all be present. If any is missing,
                            // getJSONArray throws, the catch below swallows it, and nothing is
                            // opened.
                            JSONArray jsonRes1 = response.getJSONArray("res1"); // getting res json array
                            JSONArray res2 = response.getJSONArray("res2");
                            JSONArray res4 = response.getJSONArray("res4");


                            // Each res4 entry holds two comma-separated strings in the same order:
                            // option names in "other" and their values in "other_value". The size
                            // and color lists are recreated for every entry, so only the last res4
                            // entry's options remain afterwards.
                            for (int i = 0; i<res4.length(); i++){
                                JSONObject jsonObject = (JSONObject) res4.get(i);

                                Log.d("jsonres4",jsonObject.getString("other"));

                                String other = jsonObject.getString("other");
                                String[] otherlist = other.split(",");
                                List<String> res4other = Arrays.asList(otherlist);

                                HorizontalAdapterDeals.shakir = new ArrayList<>(res4other);

                                Log.d("jsonres4ele", String.valueOf(HorizontalAdapterDeals.shakir));

                                String other_value = jsonObject.getString("other_value");
                                String[] otherlist2 = other_value.split(",");

                                List<String> res4othervalue = Arrays.asList(otherlist2);

                                HorizontalAdapterDeals.anas = new ArrayList<>(res4othervalue);

                                Log.d("jsonres4elee", String.valueOf(HorizontalAdapterDeals.anas));
                                HorizontalAdapterDeals.sizelist = new ArrayList<>();
                                HorizontalAdapterDeals.colorlist = new ArrayList<>();
                                // Only logged below; it is the first place "size" appears among
                                // the option names, or -1 if absent.
                                int index = HorizontalAdapterDeals.shakir.indexOf("size");

                                // Names and values are paired by index, and only up to the shorter
                                // list's length. For example, other "size,color,size" with
                                // other_value "M,Red,L" gives sizelist [M, L] and colorlist [Red].
                                // Any name other than exactly "size" sends its value to colorlist.
                                for (int j = 0 ; j<HorizontalAdapterDeals.shakir.size(); j++){

                                    if (j < HorizontalAdapterDeals.anas.size()){

                                        Log.d("color",HorizontalAdapterDeals.shakir.get(j));
                                        if (HorizontalAdapterDeals.shakir.get(j).equals("size")){


                                            Color color = new Color();

                                            color.setTitle(HorizontalAdapterDeals.anas.get(j));



                                            HorizontalAdapterDeals.sizelist.add(color);
                                        }
                                        else {
                                            Color color =new Color();

                                            color.setTitle(HorizontalAdapterDeals.anas.get(j));

                                            HorizontalAdapterDeals.colorlist.add(color);



                                        }

                                    }
                                }
                                Log.d("jonescolor", String.valueOf(HorizontalAdapterDeals.colorlist));
                                Log.d("jonessize", String.valueOf(HorizontalAdapterDeals.sizelist));
                                Log.d("jones", String.valueOf(index));
                            }



                            datadealofday = new ArrayList<MyParameters>();
                            Log.d("jsonres2", res2.toString());
                            // Each entry of res2 is a file name that is appended to the uploads
                            // base URL to build one slider image. An empty res2 leaves
                            // datadealofday empty.
                            for (int i3 = 0; i3 < res2.length();i3++) {
                                String image = "https://shop.example/admin/dragndrop/uploads/" + res2.getString(i3);
                                Log.i("..........", "" + image);

                                parameters = new MyParameters();
                                parameters.setSliderImageUrl(image);

                                datadealofday.add(parameters);

                            }

                            // This counts the keys of the response object, not the elements of
                            // res1. An empty res1 makes getJSONObject(0) throw JSONException,
                            // which is caught, so no screen opens.
                            if (response.length() > 0) {

                                JSONObject jsonObject = jsonRes1.getJSONObject(0);


                                // Field names come from ItemDetailsPage's key constants, so the
                                // server's JSON keys have to match them.
                                String id = jsonObject.getString(product_id);
                                String pname = jsonObject.getString(ItemDetailsPage.productname_JSON);
                                String psaleprice = jsonObject.getString(ItemDetailsPage.Image_productsaleprice_JSON);
                                String pprice = jsonObject.getString(ItemDetailsPage.Image_productprice_JSON);
                                String pdecr = jsonObject.getString(ItemDetailsPage.Image_description);
                                String pimage = jsonObject.getString(ItemDetailsPage.Image_URL_JSON);
                                Intent intent = new Intent(context, ItemDetailsPage.class);
                                intent.putExtra("message", pname);
                                intent.putExtra("message2", psaleprice);
                                intent.putExtra("message3", pprice);
                                intent.putExtra("message4", pdecr);
                                intent.putExtra("message5", pimage);
                                // "mes6" is set to "b", separate from the product fields sent as
                                // "message" to "message5".
                                intent.putExtra("mes6","b");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                context.startActivity(intent);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

                    public void onErrorResponse(VolleyError error) {
                        // Every Volley failure shows the same message, whatever its cause.
                        Toast.makeText(context, "No Internet Connection !", Toast.LENGTH_SHORT).show();

                    }
                });
                VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);


            }
        });

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
