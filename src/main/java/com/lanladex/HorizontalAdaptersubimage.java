/*
 * Shows a row of product images loaded from URLs and, on tap, fetches that product's details and
 * opens ItemDetailsPage. The tap reads the product id and category at the tapped position of a
 * JSON array stored under "jsonStringcheckout" in the "pref" shared preferences. It then queues a
 * GET to product_detail.php with that id. The response's res4 attributes are split into size and
 * colour lists held in static fields of HorizontalAdapterDeals, and its first res1 entry becomes
 * the extras for the detail screen.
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

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.lanladex.model.Color;
import com.lanladex.model.MyParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HorizontalAdaptersubimage extends RecyclerView.Adapter<HorizontalAdaptersubimage.MyViewHolder> {
    List<MyParameters> horizontalList;
    Context context;
    /**
     * catfp is class-wide and is not set in this adapter; whatever value it currently holds is
     * passed to the detail screen as "message7".
     */
    static String catfp;
    ImageLoader imageLoader;
    /**
     * product_id and category_id hold JSON key names, not values; product_id is read from both the
     * stored array and the res1 object.
     */
    String product_id = "id";
    static String category_id = "category_id";
    public JSONArray jsonArray;
    String testidco;
    String testcategoryco;

    public HorizontalAdaptersubimage(List<MyParameters> horizontalList, Application context) {
        this.horizontalList = horizontalList;
        this.context = context;
    }

    @Override
    public HorizontalAdaptersubimage.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pager_item, parent, false);
        return new HorizontalAdaptersubimage.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HorizontalAdaptersubimage.MyViewHolder holder, final int position) {

        final MyParameters myList = horizontalList.get(position);

        // The Volley image listener shows the ecommerceiconback2 drawable while loading and the
        // system alert icon if loading fails; setImageUrl then ties the NetworkImageView itself to
        // the same URL and loader.
        imageLoader = ImageAdapter.getInstance(context).getImageLoader();
        imageLoader.get(myList.getSliderImageUrl(), ImageLoader.getImageListener(holder.imageView,
                R.drawable.ecommerceiconback2, android.R.drawable
                        .ic_dialog_alert));
        holder.imageView.setImageUrl(myList.getSliderImageUrl(), imageLoader);


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final SharedPreferences sharedPreferences1 = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
                // When nothing is stored, the default "[]" parses to an empty array, so
                // getJSONObject below throws and the click ends without a request.
                String jsonstring  = sharedPreferences1.getString("jsonStringcheckout", "[]");


                try
                {
                    //-----here json array response of the listed products-----------------------
                    jsonArray = new JSONArray(jsonstring);
                    Log.d("ResponseHADtestArrayco",jsonstring);
                    // The tapped image's position is used as the array index, so the image list
                    // and the stored array must be in the same order.
                    JSONObject jsonObject = jsonArray.getJSONObject(position);


                    testidco = jsonObject.getString(product_id);
                    // The id is also written into a static field of
                    // HorizontalAdapterDealsforallProducts, which makes the last chosen product id
                    // visible outside this adapter.
                    HorizontalAdapterDealsforallProducts.testid = testidco;
                    testcategoryco = jsonObject.getString(category_id);


                    Log.d(" all prod id ", testidco);
                    Log.d(" all prod category", testcategoryco);

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    // On a parse failure nothing is requested and no screen opens.
                    return;
                }


                JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.GET, "http://shop.example/app/product_detail.php?product_id=" + testidco, null, new Response.Listener<JSONObject>() {


                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("ResponseHADco", response.toString());

                        try {
                            final JSONArray jsonRes1 = response.getJSONArray("res1");
                            final JSONArray jsonres4 = response.getJSONArray("res4");
                            // Each res4 entry holds two comma-separated strings, "other" with
                            // attribute names and "other_value" with their values, matched by
                            // index.
                            for (int i = 0; i < jsonres4.length(); i++) {

                                JSONObject jsonresp4 = (JSONObject) jsonres4.get(i);
                                Log.d("jsonres4", jsonresp4.getString("other"));


                                List<String> res4other = Arrays.asList(jsonresp4.getString("other").split(","));
                                // shakir and anas are replaced, not appended to, for every res4
                                // entry, so after the loop they describe only the last entry.
                                HorizontalAdapterDeals.shakir = new ArrayList<>(res4other);
                                Log.d("jsonres4ele", String.valueOf(HorizontalAdapterDeals.shakir));


                                List<String> res4othervalue = Arrays.asList(jsonresp4.getString("other_value").split(","));
                                HorizontalAdapterDeals.anas = new ArrayList<>(res4othervalue);
                                Log.d("jsonres4elee", String.valueOf(HorizontalAdapterDeals.anas));


                                // The four lists are also recreated for each res4 entry, so
                                // likewise only the last entry's sizes and colours remain.
                                HorizontalAdapterDeals.sizelist = new ArrayList<>();
                                HorizontalAdapterDeals.colorlist =  new ArrayList<>();
                                HorizontalAdapterDeals.sizelistforDD = new ArrayList<>();
                                HorizontalAdapterDeals.colorlistforDD = new ArrayList<>();



                                // index is the position of the first "size" name, or -1 when there
                                // is none; it is logged below.
                                int index = HorizontalAdapterDeals.shakir.indexOf("size");

                                // "size" entries go to the size list, every other attribute to the color list
                                for (int k = 0; k < HorizontalAdapterDeals.shakir.size(); k++)
                                {

                                    // Names without a matching value are skipped: with other
                                    // "color,size,color" and other_value "red,M", k=0 puts red in
                                    // the colour lists, k=1 puts M in the size lists and k=2 is
                                    // ignored.
                                    if (k < HorizontalAdapterDeals.anas.size())
                                    {

                                        Log.d("color", HorizontalAdapterDeals.shakir.get(k));
                                        if (HorizontalAdapterDeals.shakir.get(k).equals("size"))
                                        {


                                            // Each value is stored twice: as a titled Color object
                                            // and as a plain string in the matching DD list.
                                            Color color = new Color();
                                            color.setTitle(HorizontalAdapterDeals.anas.get(k));
                                            HorizontalAdapterDeals.sizelist.add(color);
                                            HorizontalAdapterDeals.sizelistforDD.add(HorizontalAdapterDeals.anas.get(k));

                                        } else {

                                            Color color = new Color();
                                            color.setTitle(HorizontalAdapterDeals.anas.get(k));
                                            HorizontalAdapterDeals.colorlist.add(color);
                                            HorizontalAdapterDeals.colorlistforDD.add(HorizontalAdapterDeals.anas.get(k));


                                        }
                                    }


                                }

                                Log.d("jonescolor", String.valueOf(HorizontalAdapterDeals.colorlist));
                                Log.d("jonessize", String.valueOf(HorizontalAdapterDeals.sizelist));
                                Log.d("jones", String.valueOf(index));

                            }



                            // l counts the keys of the whole response object; when it is positive
                            // the first res1 element is read, and a missing element or key throws
                            // into the catch below.
                            int l = response.length();
                            if (l > 0) {
                                JSONObject jsonobject = jsonRes1.getJSONObject(0);
                                String productId = jsonobject.getString(product_id);
                                String title = jsonobject.getString(ItemDetailsPage.productname_JSON);
                                String salePrice = jsonobject.getString(ItemDetailsPage.Image_productsaleprice_JSON);
                                String price = jsonobject.getString(ItemDetailsPage.Image_productprice_JSON);
                                String description = jsonobject.getString(ItemDetailsPage.Image_description);
                                String imageUrl = jsonobject.getString(ItemDetailsPage.Image_URL_JSON);
                                Intent nextSceen = new Intent(context, ItemDetailsPage.class);
                                // FLAG_ACTIVITY_NEW_TASK is set because context is an Application
                                // rather than an Activity.
                                nextSceen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                // Sending data to another Activity
                                nextSceen.putExtra("message", title);
                                nextSceen.putExtra("message2", salePrice);
                                nextSceen.putExtra("message3", price);
                                nextSceen.putExtra("message4", description);
                                nextSceen.putExtra("message5", imageUrl);
                                nextSceen.putExtra("message6", productId);
                                nextSceen.putExtra("message7", catfp);
                              context.startActivity(nextSceen);

                            }

                        } catch (JSONException e) {
                            // A JSON error here leaves the option lists as far as they had been
                            // filled and opens no screen.
                            e.printStackTrace();
                        }



                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });


                // The request is handed to the queue from VolleySingleton and onClick returns at
                // once; the listeners above run when the request completes.
                VolleySingleton.getInstance(context).addToRequestQueue(request_json);

            }
        });

        }





    @Override
    public int getItemCount() {
        return horizontalList.size();
    }




    public class MyViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView imageView;


        public MyViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);

        }
    }

}
