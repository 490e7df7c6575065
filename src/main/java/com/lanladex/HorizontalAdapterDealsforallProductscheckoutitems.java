/*
 * Shows a horizontal list of Data2 items as cards with an image and three text lines. Tapping a
 * card's image fetches that product's details and opens ItemDetailsPage. On a tap, the card's
 * position selects an object from a JSON array cached in shared preferences under
 * "jsonStringcheckout", which gives the product id and category. The id is sent in a GET request
 * on the VolleySingleton queue. The response fills the static option lists on
 * HorizontalAdapterDeals, the static datacheckoutitems image list and the static deal fields here.
 * The first "res1" object then supplies the extras for the detail screen. Positions line up only
 * if the cached array has the same order as horizontalList.
 */
package com.lanladex;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Each card's click handler works alone, but every tap overwrites the same static fields, so these
 * hold the data of whichever response arrived last.
 */
public class HorizontalAdapterDealsforallProductscheckoutitems extends RecyclerView.Adapter<HorizontalAdapterDealsforallProductscheckoutitems.MyViewHolder> {

    /**
     * Holds one entry per card. Its size is the item count, and its positions also index the
     * cached JSON array when a card is tapped.
     */
    List<Data2> horizontalList;
    /**
     * The constructor accepts an Application, so this is an application context. That is why the
     * detail intent gets FLAG_ACTIVITY_NEW_TASK before startActivity.
     */
    Context context;
    ImageLoader imageLoader;
    /**
     * Rebuilt on each successful detail response with one MyParameters per "res2" image URL. It is
     * replaced rather than appended, so it holds only the images of the last product fetched.
     */
    static List<MyParameters> datacheckoutitems;
    public JSONArray jsonArray;
    /**
     * testidco and testcategoryco are read from the cached array on a tap. testidco becomes the
     * product_id query parameter of the request.
     */
    String testidco,testcategoryco,testid;
    /**
     * Holds the JSON key "id". It is used both on the cached array object and on the first "res1"
     * object of the response.
     */
    String product_id = "id";
    /**
     * Set from the first "res1" object of the last response. They are static, so every instance of
     * this adapter shares them.
     */
    static String testdealofdayCI,sellerdealofdayCI;
    String seller_id = "seller_id";
    /**
     * category_id holds a key name, not a value. The other two are filled from the response: the
     * sale price, and the category read with the Frontpage.categoryfp key.
     */
    static String category_id = "category_id",pricesaledealofdayCI,catfp;
    /**
     * A fresh instance is made for each image URL, so reusing this field does not overwrite
     * entries already in the list.
     */
    MyParameters parameters;


    /**
     * Keeps the caller's list and context. The image loader is fetched on each bind, not here.
     */
    public HorizontalAdapterDealsforallProductscheckoutitems(List<Data2> horizontalList, Application context) {
        this.horizontalList = horizontalList;
        this.context = context;


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // still passed so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vertical_menuforallclothingfrontscreen, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Looks up the card's views once per holder so binding does not repeat findViewById. The ids
     * price, name1 and name2 map to txtview, tv2 and tv3.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public NetworkImageView imageView;

        TextView txtview,tv2,tv3;



        public MyViewHolder(View view) {
            super(view);

            imageView = (NetworkImageView) view
                    .findViewById(R.id.imageview);

            txtview = view.findViewById(R.id.price);
            tv2=view.findViewById(R.id.name1);
            tv3=view.findViewById(R.id.name2);


        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Data2 single_item = horizontalList.get(position);

        // The loader comes from the ImageAdapter singleton for this context. The listener shows
        // ecommerceiconback2 while the image loads and the system alert icon if loading fails.
        imageLoader = ImageAdapter.getInstance(context).getImageLoader();
        imageLoader.get(single_item.getImageId(), ImageLoader.getImageListener(holder.imageView,
                R.drawable.ecommerceiconback2, android.R.drawable.ic_dialog_alert));
        // setImageUrl also binds the URL to the NetworkImageView, so the view tracks which image
        // belongs to it when it is recycled.
        holder.imageView.setImageUrl(single_item.getImageId(), imageLoader);
        holder.txtview.setText(single_item.getTxt());
        holder.tv2.setText(single_item.getTxt2());
        holder.tv3.setText(single_item.getTxt3());


        // The listener captures the position given at bind time. The same index is then used on
        // the cached JSON array.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //********************It help me to retrieve jsonarray
                String jsonString = context.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("jsonStringcheckout", null);
                // A JSONException ends the tap through the return below, so no request is sent.
                // This covers malformed cached text, a position beyond the array, or a missing
                // "id" or "category_id" key.
                try {
                    jsonArray = new JSONArray(jsonString);
                    Log.d("ResponseHADtestArrayco", jsonString);

                    // For example, tapping the third card (position 2) reads the third object of
                    // the cached array.
                    JSONObject obj1 = jsonArray.getJSONObject(position);

                    testidco = obj1.getString(product_id);
                    // The id is also copied into HorizontalAdapterDealsforallProducts.testid, a
                    // static field shared with that class.
                    HorizontalAdapterDealsforallProducts.testid = testidco;
                    testcategoryco = obj1.getString(category_id);
                    Log.d(" all prod id ", testidco);
                    Log.d(" all prod category", testcategoryco);


                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }


                // A GET request with no body. The user id comes from Dashboard.uid and the product
                // id from the cached array.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                        (Request.Method.GET, "http://store.example/app/product_detail.php?user_id="+Dashboard.uid+"&product_id=" + testidco, null, new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("ResponseHADco", response.toString());
                                try {
                                    // All three arrays must be present. If one is missing, the
                                    // catch below skips everything after it, including the
                                    // navigation.
                                    JSONArray jsonRes1 = response.getJSONArray("res1");
                                    JSONArray res2array = response.getJSONArray("res2");
                                    JSONArray res4 = response.getJSONArray("res4");
                                    // For each "res4" entry, the "other" and "other_value" strings
                                    // are split on commas into parallel lists. Every pass replaces
                                    // the shared lists, so only the last entry's options survive.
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
                                        // The index of "size" is only logged and plays no part in
                                        // sorting.
                                        int index = HorizontalAdapterDeals.shakir.indexOf("size");
                                        // Names and values are paired by position, and names with
                                        // no matching value are skipped. Example: other
                                        // "size,color,size" with other_value "M,Red" gives
                                        // sizelist [M] and colorlist [Red], and the third name is
                                        // dropped.
                                        for (int i = 0; i < HorizontalAdapterDeals.shakir.size(); i++) {
                                            if(i < HorizontalAdapterDeals.anas.size()) {
                                                final Color col = new Color();
                                                Log.d("color", HorizontalAdapterDeals.shakir.get(i));
                                                // Only the exact name "size" goes to the size lists.
                                                // Every other name, whatever it is, counts as a
                                                // colour.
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

                                    // A new list is built for each response before the "res2" URLs
                                    // are added, in their order.
                                    datacheckoutitems = new ArrayList<MyParameters>();

                                    for (int j = 0; j < res2array.length(); j++) {
                                        final String sliderImageUrl = res2array.getString(j);
                                        parameters = new MyParameters();
                                        parameters.setSliderImageUrl(sliderImageUrl);
                                        datacheckoutitems.add(parameters);


                                    }//end of for loop for getting multi image at a time
                                    // Shows the product id that was requested.
                                    Toast.makeText(context, testidco+" product_id", Toast.LENGTH_LONG).show();
                                    // Counts the top-level keys of the response. "res1" must hold
                                    // at least one object, or getJSONObject(0) throws and no
                                    // screen opens.
                                    if (response.length() > 0) {
                                        JSONObject obj1 = jsonRes1.getJSONObject(0);

                                        testdealofdayCI = obj1.getString(product_id);
                                        sellerdealofdayCI = obj1.getString(seller_id);

                                        // These key names are constants read from ItemDetailsPage.
                                        // A key missing from the response throws and stops the
                                        // navigation.
                                        final String productname = obj1.getString(ItemDetailsPage.productname_JSON);

                                        pricesaledealofdayCI = obj1.getString(ItemDetailsPage.Image_productsaleprice_JSON);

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
                                        // The extra names below are the keys under which
                                        // ItemDetailsPage receives the values.
                                        Intent intent = new Intent(context, ItemDetailsPage.class);
                                        intent.putExtra("message", productname);
                                        intent.putExtra("message2", pricesaledealofdayCI);
                                        intent.putExtra("message3", price);
                                        intent.putExtra("message4", des);
                                        intent.putExtra("message5", imageUrl);

                                        //*******************Sending the wishlist status item to the itemdetailspage************
                                        intent.putExtra("mess8", wl);
                                        //*******************End************************
                                        intent.putExtra("message7", catfp);
                                        //*******************Sending the incart status item to the itemdetailspage************
                                        intent.putExtra("mess9", inc2);
                                        intent.putExtra("mess10", color);

                                        intent.putExtra("mess11", size);
                                        intent.putExtra("brandname", brandName);
                                        intent.putExtra("cartid", cartid);


                                // "mes6" marks where the detail screen was opened from: "c" here,
                                // "b" in the deal-of-the-day adapter.
                                intent.putExtra("mes6", "c");

                                // Required because the context is an application context rather
                                // than an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    // Network errors are not handled here: a failed request shows nothing and
                    // opens no screen.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });


                // Access the RequestQueue through your singleton class.
                VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);


            }

        });
    }


    @Override
    public int getItemCount() {
        // The count comes from horizontalList alone, not from the cached JSON array.
        return horizontalList.size();
    }
}
