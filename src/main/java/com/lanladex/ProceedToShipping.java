/*
 * Serves as the shipping step, with a tab for saved addresses and a tab for a new address. Unless
 * it is opened in "profile" mode, it also shows a horizontal strip of the cart lines being
 * ordered, together with the order total. The static cart_id records how the screen was entered
 * and outlives each instance of the activity. That is why a restart carrying "dfdfdd" can keep the
 * earlier mode. The strip is filled asynchronously from a fetch of the user's whole cart, keeping
 * only the rows listed in Addtocart.cardidpayment.
 */
package com.lanladex;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;
import com.lanladex.model.Data2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProceedToShipping extends AppCompatActivity {
    /**
     * Static, so the mode chosen by an earlier instance is still there when the activity is
     * started again without a new one.
     */
    static String cart_id;
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout cartLayout;
    RecyclerView orderitems;
    TextView total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proceed_to_shipping);
        // "ATC" from the cart, "profile" from the account screen, or the value updateaddress hands back;
        // secondfragment sends nothing (from the cart); newFragment sends "dfdfdd" after a save: the mode stays
        String mode = getIntent().getStringExtra("dfdfd");
        if (mode == null) {
            cart_id = "ATC";
        } else if (!mode.equals("dfdfdd")) {
            cart_id = mode;
        }
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        cartLayout = findViewById(R.id.cartLayout);
        orderitems = findViewById(R.id.orderitems);
        total = findViewById(R.id.total);

        // savedFragment loads its addresses in setUserVisibleHint, so the pager keeps the legacy behaviour
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it holds no fragment for that
                // position yet, so each tab's fragment is created once and then reused.
                return position == 0 ? new savedFragment() : new newFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "SAVED ADDRESSES" : "NEW ADDRESS";
            }
        });
        // Tab titles are taken from getPageTitle, so the pager must have its adapter before this
        // call.
        tabLayout.setupWithViewPager(viewPager);

        // Only "profile" hides the cart strip and total; "ATC" and any value handed back from
        // updateaddress show them.
        if (cart_id.equals("profile")) {
            cartLayout.setVisibility(View.GONE);
        } else {
            // The total is read once, as Addtocart.ordertotal stands when the screen is created,
            // and is not refreshed afterwards.
            total.setText("Total: $" + Addtocart.ordertotal);
            // The layout manager is set before showOrderItems so that the adapter arriving later
            // has a horizontal layout to use.
            orderitems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            showOrderItems();
        }
    }

    // Addtocart keeps only the ids of the lines being ordered (cardidpayment), so the lines are read back from the cart
    private void showOrderItems() {
        // For example, cardidpayment "12,15" gives the list ["12", "15"]. A cart row matches only
        // when its cart_id string equals one of these exactly, so an entry such as " 15" with a
        // leading space would not match.
        final List<String> ordered = Arrays.asList(String.valueOf(Addtocart.cardidpayment).split(","));
        // The request asks for every cart line of Dashboard.uid; the ordered subset is picked out
        // on the client below.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "http://shop-api.example/app/app_cart.php?user_id=" + Dashboard.uid, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Responseapp_cart", response.toString());
                try {
                    JSONArray jsonarray = response.getJSONArray("res1");
                    List<Data2> items = new ArrayList<>();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonObject = jsonarray.getJSONObject(i);
                        // Matching rows keep the order in which the server lists them, not the
                        // order of the ids in cardidpayment.
                        if (ordered.contains(jsonObject.getString("cart_id"))) {
                            Data2 data1 = new Data2();
                            data1.setTxt(jsonObject.getString("product_name"));
                            // The subtotal text is shown as the server sends it, prefixed with
                            // "$".
                            data1.setTxt2("$" + jsonObject.getString("subtotal"));
                            data1.setImageId(jsonObject.getString("product_image"));
                            items.add(data1);
                        }
                    }
                    // The adapter is set only after the whole array has been read. A JSONException
                    // on any row leaves the strip without an adapter, so it stays empty.
                    orderitems.setAdapter(new HorizontalNestedRecyclerAdapter(items));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Volley delivers the response on the main thread, which is why onResponse can set the
        // adapter directly.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }
}
