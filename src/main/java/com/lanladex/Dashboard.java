/*
 * Home screen: it loads the signed-in user from SQLiteHandler into shared statics, wires search,
 * banners, department and mobiles links, category tiles and the bottom bar, and fills three
 * horizontal strips from one all_product.php request. The two product strips are given the same
 * data list, and the image strip gets slides built from the same rows, so one response refreshes
 * all three. The raw response array is also saved in the "pref" SharedPreferences, where the strip
 * adapters look up rows by position.
 */
package com.lanladex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanladex.model.Data2;
import com.lanladex.model.MyParameters;
import com.lanladex.model.brandmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard extends AppCompatActivity {

    /**
     * Static so other screens can read them without an instance; uid goes into the all_product.php
     * query and searchresultdashboard holds the typed text when search is pressed.
     */
    static String uid, name, searchresultdashboard;

    EditText searchtext;
    List<Data2> data = new ArrayList<>();
    List<MyParameters> slides = new ArrayList<>();
    HorizontalAdapterDealsoftheday adapterdealoftheday;
    HorizontalAdapterDealsforallProductscheckoutitems adaptercheckout;
    HorizontalAdaptersubimage adaptersubimage;
    /**
     * Last res1 array as text; null until the first successful response, which onResume checks.
     */
    String strJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        SQLiteHandler db = new SQLiteHandler(getApplicationContext());
        HashMap<String, String> user = db.getUserDetails();
        uid = user.get("name");
        name = user.get("email");

        // search box -> allproductsuperdeal in search mode
        searchtext = findViewById(R.id.searchtext);
        Button searchbutton = findViewById(R.id.searchbutton);
        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so an empty box still opens the search screen with an empty
                // string.
                searchresultdashboard = searchtext.getText().toString();
                Intent intent = new Intent(Dashboard.this, allproductsuperdeal.class);
                intent.putExtra("mess5", "searchresult");
                intent.putExtra("filteritem", "search");
                startActivity(intent);
            }
        });

        // category banners: page 0 -> categoryviewallmain, page 1 -> MenFashionScreen
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new custompagerAdapterforcategoryTOP(this,
                new int[]{R.drawable.all, R.drawable.menhadder},
                new String[]{"ALL CATEGORIES", "MEN'S FASHION"}));

        // product strips, filled from all_product.php
        RecyclerView recyclerdealoftheday = findViewById(R.id.recyclerviewdealoftheday);
        recyclerdealoftheday.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Both product strips are given the data list that allproduct later fills; they are
        // refreshed together at the end of the response.
        adapterdealoftheday = new HorizontalAdapterDealsoftheday(data, getApplication());
        recyclerdealoftheday.setAdapter(adapterdealoftheday);

        RecyclerView recyclercheckout = findViewById(R.id.recyclerviewcheckout);
        recyclercheckout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adaptercheckout = new HorizontalAdapterDealsforallProductscheckoutitems(data, getApplication());
        recyclercheckout.setAdapter(adaptercheckout);

        RecyclerView recyclersubimage = findViewById(R.id.recyclerviewsubimage);
        recyclersubimage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adaptersubimage = new HorizontalAdaptersubimage(slides, getApplication());
        recyclersubimage.setAdapter(adaptersubimage);

        // Sent after the adapters exist, since the response handler calls notifyDataSetChanged on
        // them; Volley delivers the reply on the main thread after onCreate returns.
        allproduct();

        findViewById(R.id.viewall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, allproductsuperdeal.class);
                intent.putExtra("brandstring", "fgfg");
                startActivity(intent);
            }
        });

        // brand banners
        List<brandmodel> brands = new ArrayList<>();
        int[] brandimages = {R.drawable.shirt, R.drawable.shoes, R.drawable.watches, R.drawable.sunglases};
        // One brandmodel per drawable, with only Image set.
        for (int image : brandimages) {
            brandmodel brand = new brandmodel();
            brand.Image = image;
            brands.add(brand);
        }
        RecyclerView recyclerbrand = findViewById(R.id.recyclerviewbrand);
        recyclerbrand.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerbrand.setAdapter(new HorizontalAdapterbrandfocus(brands, getApplication()));

        // category tiles
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentcontainer, new fisrtFragment()).commit();
        }

        // departments: categoryND message a=1 men, b=2 women, c=3 kids, d=4 electronics, g=5 home
        department(R.id.men, "a");
        department(R.id.women, "b");
        department(R.id.kids, "c");
        department(R.id.electronics, "d");
        department(R.id.homeliving, "g");
        findViewById(R.id.mobiles).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Dashboard.this, Mobiles.class));
            }
        });

        // HOME leaves the home item highlighted and without a click listener.
        BottomBar.setUp(this, BottomBar.HOME);
    }

    private void allproduct() {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                "http://shop.example/app/all_product.php?user_id=" + uid, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("ResponseDashboard", response.toString());
                        try {
                            // A missing res1 throws and skips the loop; the adapters are still
                            // notified below with whatever was already added.
                            JSONArray jsonArray = response.getJSONArray("res1");
                            // the strip adapters read the product id back from here by row position
                            strJson = jsonArray.toString();
                            SharedPreferences.Editor myPrefs = getSharedPreferences("pref", MODE_PRIVATE).edit();
                            // Stored under two keys, one per strip; only jsonString is written
                            // again in onResume.
                            myPrefs.putString("jsonString", strJson);
                            myPrefs.putString("jsonStringcheckout", strJson);
                            myPrefs.apply();

                            // A JSONException on any row stops the loop at that row and keeps the
                            // rows before it; e.g. if row 3 lacks wishlist, rows 0 to 2 show.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Data2 data1 = new Data2();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                data1.setTxt2(jsonObject.getString(ItemDetailsPage.Image_productsaleprice_JSON));
                                data1.setTxt(jsonObject.getString(ItemDetailsPage.productname_JSON));
                                data1.setTxt3(jsonObject.getString(ItemDetailsPage.Image_productprice_JSON));
                                // The wishlist flag is carried in the order-date slot of Data2.
                                data1.setOrderDate(jsonObject.getString("wishlist"));
                                jsonObject.getString("id");
                                data1.setImageId(jsonObject.getString(ItemDetailsPage.Image_URL_JSON));
                                data.add(data1);

                                MyParameters parameters = new MyParameters();
                                // Each product image URL also becomes one slide, so slides and
                                // data have the same length after a full parse.
                                parameters.setSliderImageUrl(jsonObject.getString(ItemDetailsPage.Image_URL_JSON));
                                slides.add(parameters);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the catch too, so a partial parse is still shown.
                        adapterdealoftheday.notifyDataSetChanged();
                        adaptercheckout.notifyDataSetChanged();
                        adaptersubimage.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, including server errors and timeouts, is reported as no
                // internet.
                Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });

        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);
    }

    /**
     * Binds one department tile to categoryND with its letter code as the message extra.
     */
    private void department(int id, final String message) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, categoryND.class);
                intent.putExtra("message", message);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // other grids overwrite "jsonString"; the deal-of-the-day strip reads it by position
        if (strJson != null) {
            getSharedPreferences("pref", MODE_PRIVATE).edit().putString("jsonString", strJson).apply();
        }
        // Rebuilds the menu so onCreateOptionsMenu redraws the cart badge with the current
        // ItemDetailsPage.count.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        // The badge count comes from a static in ItemDetailsPage, read each time the menu is
        // built.
        NotificationCountSetClass.setAddToCart(this, menu.findItem(R.id.action_cart), ItemDetailsPage.count);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cart) {
            startActivity(new Intent(Dashboard.this, Addtocart.class));
            return true;
        }
        // Items other than the cart go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
