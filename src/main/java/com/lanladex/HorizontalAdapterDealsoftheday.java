/*
 * Shows deal-of-the-day cards with an image, three text lines and a wishlist icon, and opens
 * ItemDetailsPage when the image is tapped. The tap follows the same path as the checkout-items
 * adapter. It reads the preference "jsonString" at the card's position, stores the id and category
 * in static fields of HorizontalAdapterDealsforallProducts, and builds the request URL from that
 * id. The response fills the option lists on HorizontalAdapterDeals, the static datadealofday
 * images and this class's static deal fields. The wishlist icon toggles a position in the
 * in-memory storeposition list, and binding reads that list back so recycled cards show the right
 * icon.
 */
package com.lanladex;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.lanladex.model.Color;
import com.lanladex.model.Data2;
import com.lanladex.model.MyParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance fields belong to one adapter. The static fields hold the last response's values and are
 * shared with every instance of this adapter.
 */
public class HorizontalAdapterDealsoftheday extends RecyclerView.Adapter<HorizontalAdapterDealsoftheday.MyViewHolder> {
    /**
     * Lists the adapter positions marked as wishlisted. It stays null until the first wishlist
     * tap, and null means no card is marked. The list is kept only in memory in this adapter.
     */
    ArrayList<Integer> storeposition;
    List<Data2> horizontalList;
    Context context;
    ImageLoader imageLoader;
    /**
     * Replaced on each successful detail response with one MyParameters per "res2" image URL, in
     * response order.
     */
    static List<MyParameters> datadealofday;
    public JSONArray jsonArray;
    String testcategoryco;
    String testidco;
    /**
     * JSON key names used on the cached array and on the response.
     */
    String product_id = "id";
    /**
     * These statics are filled from the first "res1" object of the last response, so later taps
     * overwrite them.
     */
    static String testdealofday;
    String seller_id = "seller_id";
    static String catfp;
    static String sellerdealofday;
    static String category_id = "category_id";
    MyParameters parameters;
    static String pricesaledealofday;


    /**
     * Takes an Application context, which is why the detail intent later needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public HorizontalAdapterDealsoftheday(List<Data2> horizontalList, Application context){
        this.horizontalList = horizontalList;
        this.context = context;


    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the item view to the parent
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dealofthedayitems, parent, false);

        return new MyViewHolder(itemView);
    }



    /**
     * Caches the card's views, including the wishlist icon whose click handler is set in
     * onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public NetworkImageView imageView;
        TextView txtview,tv2,tv3;
        public ImageView mImageViewWishlist;


        public MyViewHolder(View view) {
            super(view);

            imageView = (NetworkImageView) view
                    .findViewById(R.id.image);
            mImageViewWishlist=view.findViewById(R.id.ic_wishlist);

            txtview = view.findViewById(R.id.price);
            tv2=view.findViewById(R.id.name1);
            tv3=view.findViewById(R.id.name2);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Data2 single_item = horizontalList.get(position);

        // The placeholder is shown while the image loads and the alert icon on failure.
        // setImageUrl ties the URL to the recycled view.
        imageLoader = ImageAdapter.getInstance(context).getImageLoader();
        imageLoader.get(single_item.getImageId(), ImageLoader.getImageListener(holder.imageView,
                R.drawable.ecommerceiconback2, android.R.drawable.ic_dialog_alert));
        holder.imageView.setImageUrl(single_item.getImageId(), imageLoader);
        holder.txtview.setText(single_item.getTxt());
        holder.tv2.setText(single_item.getTxt2());
        holder.tv3.setText(single_item.getTxt3());
        // Holders are reused, so the icon is reset on every bind. Otherwise a recycled card would
        // keep the previous item's state. Example: with storeposition [1, 4], the card at position
        // 4 shows wlprpl48 and the card at position 3 shows wlgray48.
        holder.mImageViewWishlist.setImageResource(storeposition != null && storeposition.contains(position) ? R.drawable.wlprpl48 : R.drawable.wlgray48);


        // position is final because both click listeners capture it. It is the index from bind
        // time.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //********************It help me to retrieve jsonarray
                String jsonString = context.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("jsonString", null);
                // A JSONException aborts the tap with return, so no request is queued. This
                // happens with bad cached text, an out-of-range position or missing keys.
                try {
                    jsonArray = new JSONArray(jsonString);
                    Log.d("ResponseHADtestArray", jsonString);

                    JSONObject obj1 = jsonArray.getJSONObject(position);

                    // The id is kept in another class's static field, and the request URL below
                    // reads it back from there.
                    HorizontalAdapterDealsforallProducts.testid = obj1.getString(product_id);
                    HorizontalAdapterDealsforallProducts.testcategory = obj1.getString(category_id);
                    Log.d("ResponseHADtest", HorizontalAdapterDealsforallProducts.testid);
                    Log.d("ResponseHADcategory", HorizontalAdapterDealsforallProducts.testcategory);

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }


                // GET request built from Dashboard.uid and the id that was just stored.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                        (Request.Method.GET, "http://store.example/app/product_detail.php?user_id=" + Dashboard.uid + "&product_id=" + HorizontalAdapterDealsforallProducts.testid, null, new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("ResponseHADco", response.toString());
                                try {
                                    // All three arrays are needed. If one is missing, the catch
                                    // skips the option lists, the images and the navigation.
                                    JSONArray jsonRes1 = response.getJSONArray("res1");
                                    JSONArray res2array = response.getJSONArray("res2");
                                    JSONArray res4 = response.getJSONArray("res4");
                                    // Each "res4" entry replaces the shared lists, so the last
                                    // entry decides the size and colour options.
                                    for (int j = 0; j < res4.length(); j++) {
                                        JSONObject res4obj = (JSONObject) res4.get(j);
                                        Log.d("jsonres4", res4obj.getString("other"));
                                        List<String> res4other = Arrays.asList(res4obj.getString("other").split(","));
                                        HorizontalAdapterDeals.shakir = new ArrayList<>(res4other);
                                        Log.d("jsonres4ele", String.valueOf(HorizontalAdapterDeals.shakir));
                                        List<String> res4othervalue = Arrays.asList(res4obj.getString("other_value").split(","));
                                        HorizontalAdapterDeals.anas = new ArrayList<>(res4othervalue);
                                        Log.d("jsonres4elee", String.valueOf(HorizontalAdapterDeals.anas));
                                        HorizontalAdapterDeals.sizelist = new ArrayList<>();
                                        HorizontalAdapterDeals.colorlist = new ArrayList<>();
                                        HorizontalAdapterDeals.sizelistforDD = new ArrayList<>();
                                        HorizontalAdapterDeals.colorlistforDD = new ArrayList<>();
                                        int index = HorizontalAdapterDeals.shakir.indexOf("size");
                                        // Pairs "other" names with "other_value" values by index
                                        // and ignores names beyond the value count. Example:
                                        // "size,color" with "XL,Blue" gives sizelist [XL] and
                                        // colorlist [Blue].
                                        for (int i = 0; i < HorizontalAdapterDeals.shakir.size(); i++) {
                                            if(i < HorizontalAdapterDeals.anas.size()) {
                                                final Color col = new Color();
                                                Log.d("color", HorizontalAdapterDeals.shakir.get(i));
                                                // Only the exact name "size" is a size. Every other
                                                // name goes to the colour lists.
                                                if (HorizontalAdapterDeals.shakir.get(i).equals("size")) {
                                                    col.setTitle(HorizontalAdapterDeals.anas.get(i));
                                                    HorizontalAdapterDeals.sizelist.add(col);
                                                    HorizontalAdapterDeals.sizelistforDD.add(HorizontalAdapterDeals.anas.get(i));
                                                } else {
                                                    col.setTitle(HorizontalAdapterDeals.anas.get(i));
                                                    HorizontalAdapterDeals.colorlist.add(col);
                                                    HorizontalAdapterDeals.colorlistforDD.add(HorizontalAdapterDeals.anas.get(i));
                                                }
                                            }//end of if condition

                                        }//end of for loop condition
                                        Log.d("jonescolor", String.valueOf(HorizontalAdapterDeals.colorlist));
                                        Log.d("jonessize", String.valueOf(HorizontalAdapterDeals.sizelist));
                                        Log.d("jones", String.valueOf(index));
                                    }

                                    // New list per response, so only the latest product's slider
                                    // images are kept.
                                    datadealofday = new ArrayList<MyParameters>();
                                    Log.d("jsonres2", res2array.toString());
                                    for (int j = 0; j < res2array.length(); j++) {
                                        final String sliderImageUrl = res2array.getString(j);
                                        parameters = new MyParameters();
                                        parameters.setSliderImageUrl(sliderImageUrl);
                                        datadealofday.add(parameters);


                                    }//end of for loop for getting multi image at a time
                                    // Counts top-level keys of the response. "res1" still needs an
                                    // object at index 0, or the throw skips navigation.
                                    if (response.length() > 0) {
                                        JSONObject obj1 = jsonRes1.getJSONObject(0);

                                        testdealofday = obj1.getString(product_id);
                                        sellerdealofday = obj1.getString(seller_id);

                                        final String productname = obj1.getString(ItemDetailsPage.productname_JSON);

                                        // Stored statically as well as sent as "message2", so
                                        // other code can read the last sale price.
                                        pricesaledealofday = obj1.getString(ItemDetailsPage.Image_productsaleprice_JSON);

                                        final String price = obj1.getString(ItemDetailsPage.Image_productprice_JSON);
                                        final String des = obj1.getString(ItemDetailsPage.Image_description);
                                        final String imageUrl = obj1.getString(ItemDetailsPage.Image_URL_JSON);

                                        //******************Track catid from frontpage recyclerview itemname  **********************

                                        catfp = obj1.getString(Frontpage.categoryfp);
                                        //******************End of catid track**********************
                                        final String wl = obj1.getString("wishlist");
                                        final String inc2 = obj1.getString("incart");
                                        final String color = obj1.getString("color");
                                        final String size = obj1.getString("size");
                                        final String brandName = obj1.getString("brand_name");
                                        final String cartid=obj1.getString("cart_id");
                                        // Extra names are the keys under which ItemDetailsPage
                                        // receives these values.
                                        Intent intent = new Intent(context, ItemDetailsPage.class);
                                        intent.putExtra("message", productname);
                                        intent.putExtra("message2", pricesaledealofday);
                                        intent.putExtra("message3", price);
                                        intent.putExtra("message4", des);
                                        intent.putExtra("message5", imageUrl);

                                        intent.putExtra("message7", catfp);
                                        //*******************Sending the wishlist status item to the itemdetailspage************
                                        intent.putExtra("mess8", wl);
                                        //*******************Sending the incart status item to the itemdetailspage************
                                        intent.putExtra("mess9", inc2);
                                        intent.putExtra("mess10", color);

                                        intent.putExtra("mess11", size);
                                        intent.putExtra("brandname", brandName);
                                        intent.putExtra("cartid", cartid);
                                        // Source tag: "b" here, "c" in the checkout-items adapter.
                                        intent.putExtra("mes6", "b");

                                        // Started from an application context, so a new task is required
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);

                                    }// end of if of length >0

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }//end of catch of jsonexception
                            }//end of onresponse
                        }, new Response.ErrorListener() {
                    // Errors are ignored, so a failed fetch ends the tap with no message.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });


                // Access the RequestQueue through your singleton class.
                VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);


            }

        });

        // Toggles the clicked position in storeposition and updates the icon at once, without a
        // rebind. Nothing is sent to the server here.
        holder.mImageViewWishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //*******************************Image Change functionality
                if (storeposition == null) {
                    storeposition=new ArrayList<>();
                }

                // position is autoboxed to Integer, so contains compares by value.
                if(storeposition.contains(position)) {
                    holder.mImageViewWishlist.setImageResource(R.drawable.wlgray48);
                    Toast.makeText(context, "Item remove to wishlist.", Toast.LENGTH_SHORT).show();
                    // Integer.valueOf makes remove work by value. remove(position) would instead
                    // call remove(int) and remove by index. Example: with storeposition [5],
                    // tapping position 5 this way removes 5, but remove(5) would throw
                    // IndexOutOfBoundsException.
                    storeposition.remove(Integer.valueOf(position));

                }
                else {
                    holder.mImageViewWishlist.setImageResource(R.drawable.wlprpl48);
                    Toast.makeText(context, "Item added to wishlist.", Toast.LENGTH_SHORT).show();

                    // Marks stay attached to adapter indices, so if horizontalList changes order,
                    // a mark stays on the same index, not the same product.
                    storeposition.add(position);
                    Log.d("arraysp", String.valueOf(storeposition));

                }




            }
        });

    }




    @Override
    public int getItemCount() {
        // The count comes from horizontalList alone, whatever the size of the cached JSON array or
        // of storeposition.
        return horizontalList.size();
    }
}
