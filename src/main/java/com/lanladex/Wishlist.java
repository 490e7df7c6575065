/*
 * Shows the logged-in user's wishlist as a two-column product grid, or an empty-wishlist message
 * when the server answers "nodatafound". A logged-out user is sent to LoginActivity before any
 * layout is set. The raw rows are kept in strJson and saved to the "pref" preferences, and
 * onResume saves them again whenever the screen comes back to the front.
 */
package com.lanladex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanladex.model.Data2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Wishlist extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView emptywishlist;
    /**
     * Filled only inside onResponse and handed to the adapter once the loop finishes.
     */
    List<Data2> data;
    /**
     * Stays null until a non-empty response arrives, so until then onResume saves nothing.
     */
    String strJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!new SessionManager(getApplicationContext()).isLoggedIn()) {
            startActivity(new Intent(Wishlist.this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_wishlist);
        // Any non-null "bottom" extra shows the bottom navigation bar; its value is not read.
        if (getIntent().getStringExtra("bottom") != null) {
            findViewById(R.id.bottomnavigationforfrontscreen).setVisibility(View.VISIBLE);
        }
        BottomBar.setUp(this, BottomBar.WISHLIST);
        recyclerView = findViewById(R.id.recyclerView);
        emptywishlist = findViewById(R.id.emptywishlist);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        data = new ArrayList<>();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                "http://shop.example/app/get_wishlist.php?user_id=" + Dashboard.uid, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Responsewishlist", response.toString());
                        try {
                            // res1 is a plain string marker when the list is empty and an array
                            // otherwise. getString on an array returns its JSON text, so the
                            // comparison fails and the array branch runs.
                            if ("nodatafound".equals(response.getString("res1"))) {
                                emptywishlist.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                JSONArray jsonArray = response.getJSONArray("res1");
                                // the adapter reads each row's id and category_id back from "jsonString"
                                strJson = jsonArray.toString();
                                // The stored array and the grid are built from the same jsonArray
                                // in the same order, so grid position i matches element i of the
                                // saved text.
                                SharedPreferences.Editor myPrefs = getSharedPreferences("pref", MODE_PRIVATE).edit();
                                myPrefs.putString("jsonString", strJson);
                                myPrefs.apply();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Data2 data1 = new Data2();
                                    // Field names come from ItemDetailsPage constants. A missing
                                    // key throws JSONException partway through the loop, and then
                                    // no adapter is set, even though the preferences were already
                                    // written.
                                    data1.setTxt2(jsonObject.getString(ItemDetailsPage.Image_productsaleprice_JSON));
                                    data1.setTxt(jsonObject.getString(ItemDetailsPage.productname_JSON));
                                    data1.setTxt3(jsonObject.getString(ItemDetailsPage.Image_productprice_JSON));
                                    // The row's "wishlist" value is carried in Data2's orderDate
                                    // field.
                                    data1.setOrderDate(jsonObject.getString("wishlist"));
                                    data1.setImageId(jsonObject.getString(ItemDetailsPage.Image_URL_JSON));
                                    data.add(data1);
                                }
                                recyclerView.setAdapter(new HorizontalAdapterDealsforallProducts(data, getApplication()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, whatever its cause, shows the same toast and leaves the
                // grid without an adapter.
                Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });
        // Volley delivers the callbacks on the main thread, so they can touch the views directly.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);
    }

    @Override
    protected void onResume() {
        // onResume also runs straight after onCreate, when the request has not answered yet and
        // strJson is still null.
        super.onResume();
        // other grids overwrite "jsonString" while this one is behind them
        if (strJson != null) {
            getSharedPreferences("pref", MODE_PRIVATE).edit().putString("jsonString", strJson).apply();
        }
    }
}
