/*
 * Shows product cards in a RecyclerView (image, price, two text lines and a wishlist heart) from a
 * list of Data2 items. Binding loads the image, fills the texts and sets the heart from the item's
 * order-date field, where "1" means wishlisted and "0" means not. Heart and image taps find the
 * product id by row position in a JSON array stored in SharedPreferences "pref" under
 * "jsonString". A heart tap calls a wishlist endpoint that toggles the item; an image tap fetches
 * product details, fills static option lists on HorizontalAdapterDeals and opens ItemDetailsPage.
 * Many fields are static, so they hold whatever the most recent tap wrote, across all instances.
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
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.facebook.FacebookSdk;
import com.lanladex.model.Color;
import com.lanladex.model.Data2;
import com.lanladex.model.MyParameters;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context is the Application passed to the constructor, so toasts and activity starts here
 * never use an Activity context.
 */
public class HorizontalAdapterDealsforallProducts extends RecyclerView.Adapter<HorizontalAdapterDealsforallProducts.MyViewHolder>{

    Context context;

    MyParameters parameters;

    /**
     * JSON key used to read the product id from both the cached array and the detail response.
     */
    String product_id = "id";
    private SessionManager session;

    int abc;


    /**
     * Written by each tap handler just before it builds its request URL; being static, it always
     * holds the id of the last tapped row in any instance.
     */
    static String testid;
    static String testcategory;

    /**
     * JSON key for the category, read alongside the id when the image is tapped.
     */
    static String category_id = "category_id";
    static String catfp;
    ArrayList<Integer> storeposition;
    /**
     * Filled from the first "res1" object of a detail response just before ItemDetailsPage is
     * started.
     */
    static String testdealofdayP;
    static String sellerdealofdayP;
    static String pricesaledealofdayP;
    String seller_id="seller_id";
    /**
     * Replaced by a new list on every successful detail response and filled with one MyParameters
     * per slider image URL from "res2".
     */
    static List<MyParameters> dataallP;
    /**
     * Re-parsed from preferences on every tap, so it reflects what is stored at tap time, not at
     * bind time.
     */
    public JSONArray jsonArray;
    ImageLoader imageLoader;
    /**
     * Overwritten on every bind, so it only keeps the flag of the last bound row.
     */
    String wishlist;
    List<Data2> horizontalList;
        int count;

    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Holds the views of one card; the adapter fills them in onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ToggleButton mImageViewWishlist;
        public NetworkImageView imageView;
        TextView txtview,wishlistsds,tv2,tv3;
        LikeButton starButton;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            txtview = view.findViewById(R.id.price);
            tv2 = view.findViewById(R.id.name1);
            tv3 = view.findViewById(R.id.name2);
            wishlistsds = view.findViewById(R.id.wishlistsds);
            starButton = view.findViewById(R.id.star_button);



            // The holder is not yet bound here, so this stores RecyclerView.NO_POSITION (-1) in
            // the adapter-wide field.
            abc = getAdapterPosition();
            // Each new holder replaces the adapter's single session object.
            session = new SessionManager(FacebookSdk.getApplicationContext());

        }
    }


    /**
     * The list is kept by reference, not copied, so getItemCount and binding see later changes the
     * caller makes to it.
     */
    public HorizontalAdapterDealsforallProducts(List<Data2> horizontalList, Application application) {
        this.horizontalList = horizontalList;
        this.context=application;

    }

    @Override
    public HorizontalAdapterDealsforallProducts.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.allproductitempage, parent, false);

        return new HorizontalAdapterDealsforallProducts.MyViewHolder(itemView);
    }

    @Override
    public  void onBindViewHolder(final HorizontalAdapterDealsforallProducts.MyViewHolder holder, final int position) {
        // This bind-time position is captured by all listeners below and used to index the stored
        // JSON array, so row i is expected to match element i there.
        final Data2 data = horizontalList.get(position);


        imageLoader = ImageAdapter.getInstance(context).getImageLoader();
        // The listener shows the placeholder drawable while loading and the alert icon on failure;
        // setImageUrl then gives the NetworkImageView the same URL and loader.
        imageLoader.get(data.getImageId(), ImageLoader.getImageListener(holder.imageView,
                R.drawable.ecommerceiconback2, android.R.drawable
                        .ic_dialog_alert));
        holder.imageView.setImageUrl(data.getImageId(), imageLoader);



        holder.txtview.setText(data.getTxt());

        holder.tv2.setText(data.getTxt2());
        holder.tv3.setText(data.getTxt3());


        // The order-date field carries the wishlist flag, shown in this view and read back just
        // below.
        holder.wishlistsds.setText(data.getOrderDate());

        // "1" means the item is already in the wishlist, "0" means it is not
        String wishlistFlag = holder.wishlistsds.getText().toString();
        this.wishlist = data.getOrderDate();
        // For any value other than "1" or "0" setLiked is not called, so a recycled view keeps the
        // heart state of the row it showed before.
        if (wishlistFlag.equals("1")) {
            Log.d("Responsewishlisty", wishlistFlag);
            holder.starButton.setLiked(true);
        } else if (wishlistFlag.equals("0")) {
            Log.d("Responsewishlisty", wishlistFlag);
            holder.starButton.setLiked(false);
        }

        // A new listener replaces the old one on every bind, so a recycled view acts for its
        // current row only.
        holder.starButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Look up the product id for this row in the cached product list
                String jsonString = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
                        .getString("jsonString", "[]");

                try {
                    jsonArray = new JSONArray(jsonString);

                    Log.d("ResponseHADtestArray", jsonString);

                    // Throws JSONException when the position is out of range or has no "id"; with
                    // the default "[]" every position fails, the heart snaps back to unliked and
                    // no request is sent.
                    testid = jsonArray.getJSONObject(position).getString(product_id);

                    Log.d("Responsesingle PASS ID", testid);


                } catch (JSONException e) {
                    e.printStackTrace();
                    likeButton.setLiked(false);
                    return;
                }


                // the endpoint toggles: the row, the heart and the toast follow its answer
                StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://old.shop.example/app/insert_into_wishlist.php?user_id=" + Dashboard.uid + "&id=" + testid,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("Responsewishlist", response.toString());
                                // Only a response containing "added" counts as added; any other
                                // text, such as a removal message, sets the flag to "0". Writing
                                // the flag into data keeps a later rebind of this row in step with
                                // the server.
                                boolean added = response.contains("added");
                                data.setOrderDate(added ? "1" : "0");
                                likeButton.setLiked(added);
                                Toast.makeText(context, added ? "Item added to wishlist." : "Item remove from wishlist.", Toast.LENGTH_SHORT).show();

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure the heart returns to unliked, while the stored flag
                        // stays as it was.
                        likeButton.setLiked(false);
                        Toast.makeText(context, "No Internet Connection !", Toast.LENGTH_SHORT).show();

                    }
                });

                // The request runs asynchronously, so its response arrives after the line below
                // has already run.
                VolleySingleton.getInstance(FacebookSdk.getApplicationContext()).addToRequestQueue(stringRequest);

                // Shows the heart as liked at once; the response listener later sets the final
                // state.
                likeButton.setLiked(true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Mirrors liked(): the same toggling endpoint is called, since the server decides
                // whether the item is added or removed.
                String jsonString = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
                        .getString("jsonString", "[]");

                try {
                    jsonArray = new JSONArray(jsonString);

                    Log.d("ResponseHADtestArray", jsonString);

                    testid = jsonArray.getJSONObject(position).getString(product_id);

                    Log.d("Responsesingle PASS ID", testid);


                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the id cannot be read, the heart is restored to liked and nothing is
                    // sent.
                    likeButton.setLiked(true);
                    return;
                }


                StringRequest stringRequest2 = new StringRequest(Request.Method.GET, "http://old.shop.example/app/insert_into_wishlist.php?user_id=" + Dashboard.uid + "&id=" + testid,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("Responsewishlist", response.toString());
                                boolean added = response.contains("added");
                                data.setOrderDate(added ? "1" : "0");
                                // The server's answer sets the final heart state even though the
                                // user just unliked it.
                                likeButton.setLiked(added);
                                Toast.makeText(context, added ? "Item added to wishlist." : "Item remove from wishlist.", Toast.LENGTH_SHORT).show();

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request restores the liked state the heart had before the tap.
                        likeButton.setLiked(true);
                        Toast.makeText(context, "No Internet Connection !", Toast.LENGTH_SHORT).show();

                    }
                });

                VolleySingleton.getInstance(FacebookSdk.getApplicationContext()).addToRequestQueue(stringRequest2);

                // Shows the heart as unliked until the response arrives.
                likeButton.setLiked(false);

            }
        });


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                JSONObject jsonObject;
                String jsonString = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
                        .getString("jsonString", "[]");

                try {
                    jsonArray = new JSONArray(jsonString);

                    Log.d("ResponseHADtestArray", jsonString);

                    // Both "id" and "category_id" must be present; a missing key or bad position
                    // ends the tap after printing the stack trace, with no message to the user.
                    jsonObject = jsonArray.getJSONObject(position);

                    testid = jsonObject.getString(product_id);

                    testcategory = jsonObject.getString(category_id);


                    Log.d("Responsesingle PASS ID", testid);
                    Log.d("Responsesingle category", testcategory);


                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }


                // Fetch the product details and open the details page
                final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "http://old.shop.example/app/product_detail.php?user_id=" + Dashboard.uid + "&product_id=" + testid, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                Log.d("ResponseHAD", response.toString());

                                try {
                                    // All three arrays "res1", "res2" and "res4" are required; if
                                    // any is missing the catch below ends the handler and no page
                                    // opens.
                                    JSONArray jsonRes1 = response.getJSONArray("res1");
                                    JSONArray res2array = response.getJSONArray("res2");
                                    JSONArray jsonResj = response.getJSONArray("res4");


                                    // Every "res4" entry rebuilds the static lists from scratch,
                                    // so only the options of the last entry survive the loop.
                                    for(int i=0;i<jsonResj.length();i++) {
                                        JSONObject jo = (JSONObject) jsonResj.get(i);
                                        String s = jo.getString("other");
                                        Log.d("jsonres4", s);
                                        // Option names and their values come as parallel comma-separated lists
                                        List<String> res4other = Arrays.asList(s.split(","));
                                        HorizontalAdapterDeals.shakir = new ArrayList<>(res4other);
                                        Log.d("jsonres4ele", String.valueOf(HorizontalAdapterDeals.shakir));
                                        String s2 = jo.getString("other_value");
                                        List<String> res4othervalue = Arrays.asList(s2.split(","));
                                        HorizontalAdapterDeals.anas = new ArrayList<>(res4othervalue);
                                        Log.d("jsonres4elee", String.valueOf(HorizontalAdapterDeals.anas));
                                        HorizontalAdapterDeals.sizelist = new ArrayList<Color>();
                                        HorizontalAdapterDeals.colorlist = new ArrayList<Color>();
                                        HorizontalAdapterDeals.sizelistforDD = new ArrayList<String>();
                                        HorizontalAdapterDeals.colorlistforDD = new ArrayList<String>();
                                        Color color;
                                        // Index of the first "size" name, or -1 if absent; it is
                                        // only logged.
                                        int jones = HorizontalAdapterDeals.shakir.indexOf("size");
                                            // "size" options go to the size lists, all others to the color lists
                                            for(int msd=0;msd<HorizontalAdapterDeals.shakir.size();msd++) {

                                                // Names without a matching value are skipped. For
                                                // example, "other" = "size,color,size" and
                                                // "other_value" = "M,Red,L" gives sizes M and L and
                                                // colors Red; with "other_value" = "M" only M is
                                                // added.
                                                if(msd < HorizontalAdapterDeals.anas.size()) {
                                                    Log.d("color", HorizontalAdapterDeals.shakir.get(msd));
                                                    if (HorizontalAdapterDeals.shakir.get(msd).equals("size")) {

                                                            color = new Color();
                                                            String title = HorizontalAdapterDeals.anas.get(msd);
                                                            color.setTitle(title);
                                                            HorizontalAdapterDeals.sizelist.add(color);
                                                        HorizontalAdapterDeals.sizelistforDD.add(title);

                                                    } else {
                                                        color = new Color();
                                                        String title = HorizontalAdapterDeals.anas.get(msd);
                                                        color.setTitle(title);
                                                        HorizontalAdapterDeals.colorlist.add(color);
                                                        HorizontalAdapterDeals.colorlistforDD.add(title);

                                                    }
                                                }
                                            }

                                        Log.d("jonescolor", String.valueOf(HorizontalAdapterDeals.colorlist));
                                        Log.d("jonessize", String.valueOf(HorizontalAdapterDeals.sizelist));

                                        Log.d("jones", String.valueOf(jones));




                                    }


                                    // A fresh list per response, so images from an earlier product
                                    // never mix in.
                                    dataallP = new ArrayList<>();


                                    // Each "res2" element is read as a plain string URL, in order.
                                    for (int i = 0; i < res2array.length(); i++) {
                                        String sliderImageUrl = res2array.getString(i);

                                        parameters = new MyParameters();

                                        parameters.setSliderImageUrl(sliderImageUrl);
                                        dataallP.add(parameters);
                                    }


                                    // Only the first "res1" object is used; an empty array means
                                    // the tap ends with no page and no message.
                                    if(jsonRes1.length() > 0) {
                                        JSONObject jsonObject = jsonRes1.getJSONObject(0);

                                        testdealofdayP = jsonObject.getString(product_id);
                                        sellerdealofdayP = jsonObject.getString(seller_id);

                                        String productName = jsonObject.getString(ItemDetailsPage.productname_JSON);
                                        pricesaledealofdayP = jsonObject.getString(ItemDetailsPage.Image_productsaleprice_JSON);
                                        String price2 = jsonObject.getString(ItemDetailsPage.Image_productprice_JSON);
                                        String Image_desc = jsonObject.getString(ItemDetailsPage.Image_description);
                                        String nameimg = jsonObject.getString(ItemDetailsPage.Image_URL_JSON);
                                        // The category is read under the key held in
                                        // Frontpage.categoryfp.
                                        catfp = jsonObject.getString(Frontpage.categoryfp);
                                        String cartid = jsonObject.getString("cart_id");
                                        String wishliststart = jsonObject.getString("wishlist");
                                        String incart = jsonObject.getString("incart");
                                        String color = jsonObject.getString("color");
                                        String size = jsonObject.getString("size");
                                        String departmentid = jsonObject.getString("department_id");
                                        String brand_name = jsonObject.getString("brand_name");
                                        // Each field read above travels to the details page as a
                                        // string extra under a fixed key.
                                        Intent intent=new Intent(context, ItemDetailsPage.class);

                                        intent.putExtra("message", productName);
                                        intent.putExtra("message2", pricesaledealofdayP);
                                        intent.putExtra("message3", price2);
                                        intent.putExtra("message4", Image_desc);
                                        intent.putExtra("message5", nameimg);
                                        intent.putExtra("message6", testdealofdayP);
                                        intent.putExtra("message7", catfp);
                                        intent.putExtra("mess8", wishliststart);
                                        intent.putExtra("mess9", incart);
                                        intent.putExtra("mess10", color);
                                        intent.putExtra("mess11", size);
                                        intent.putExtra("cartid", cartid);
                                        intent.putExtra("brandname", brand_name);
                                        intent.putExtra("department_id", departmentid);

                                        intent.putExtra("mes6", "d");
                                        // FLAG_ACTIVITY_NEW_TASK is required because startActivity
                                        // is called on an Application context; without it Android
                                        // throws when starting the activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley error, including server errors and timeouts, shows this
                        // same message.
                        Toast.makeText(context, "No Internet Connection !", Toast.LENGTH_SHORT).show();
                    }
                });


                // Queued on the shared request queue; the listener above runs when the response
                // arrives.
                VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);


            }
        });

    }

    @Override
    public int getItemCount() {
        // One card per list element; the list passed to the constructor must not be null.
        return horizontalList.size();
    }


}
