/*
 * Department screen for department id d1m: it requests that department's brands and the full
 * category list, keeps only categories of this department, and shows them in an expandable list.
 * Category data lives in static fields shared with the list adapters: Cagname3 gives the group
 * order, subcategorylist maps each name to its sub-categories, and Cagname2 holds the open group's
 * children. Expanding a group refills Cagname2 and collapses the group open before, so one group
 * is open at a time. Tiles, deals and shop-by-category buttons open other screens with fixed
 * extras.
 */
package com.lanladex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanladex.model.Data2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Department screen of department "1": brand strip, MenShirt tiles, department deals, the
 * sub-category picker and the category tree (ParentLevelAdapter).
 */
public class MenFashionScreen extends AppCompatActivity {
    /**
     * Department id sent to brand_list.php and subCategoryfilter and matched against department_id
     * in all_category.php.
     */
    static String d1m = "1";
    static List<String> storestring = new ArrayList<>();
    // sub-categories of the category named in parentname; handed to SecondLevelAdapter
    static List<String> Cagname2 = new ArrayList<>();
    // category names by group position
    static List<String> Cagname3 = new ArrayList<>();
    static String parentname;
    // sub-category names per category name, filled when all_category.php answers
    static HashMap<String, List<String>> subcategorylist = new HashMap<>();

    ExpandableListView expandableListView;
    RecyclerView brandrecycler;
    /**
     * Group currently open, -1 when none; reset when a new adapter replaces the groups.
     */
    int lastExpandedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_men_fashion_screen);
        // A new list on each creation, so it holds exactly one entry, d1m.
        storestring = new ArrayList<>();
        storestring.add(d1m);

        brandrecycler = findViewById(R.id.brandrecycler);
        brandrecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        expandableListView = findViewById(R.id.lvExp);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // fill Cagname2 before ParentLevelAdapter builds this group's child list;
                // one group open at a time, as all groups share Cagname2
                subcategories(d1m, Cagname3.get(groupPosition));
                // Example: expanding group 2 while group 0 is open collapses 0 and records 2;
                // expanding the group already recorded collapses nothing.
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                    expandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });

        findViewById(R.id.deals).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenFashionScreen.this, allproductsuperdeal.class);
                intent.putExtra("brandstring", "bdtes");
                startActivity(intent);
            }
        });

        findViewById(R.id.shopbycategory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenFashionScreen.this, subCategoryfilter.class);
                intent.putExtra("mes1", d1m);
                startActivity(intent);
            }
        });

        // Tiles and letter codes are paired by index: the first tile sends a, the sixth f.
        int[] tiles = {R.id.menshirt, R.id.mentshirt, R.id.menjeans, R.id.menshoes, R.id.menwatches, R.id.mensunglasses};
        String[] messages = {"a", "b", "c", "d", "e", "f"};
        for (int i = 0; i < tiles.length; i++) {
            // Copied into a final local on each pass, as the anonymous listener cannot capture the
            // changing loop index.
            final String message = messages[i];
            findViewById(tiles[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MenFashionScreen.this, MenShirt.class);
                    intent.putExtra("message", message);
                    startActivity(intent);
                }
            });
        }

        // The two requests are independent; their answers can arrive in either order.
        brands();
        all_categories();
    }

    public void brands() {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                "http://shop.example/app/brand_list.php?department_id=" + d1m, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Responsebrand_list", response.toString());
                        try {
                            // A missing res1 throws and no brand adapter is set, leaving the strip
                            // empty.
                            JSONArray jsonArray = response.getJSONArray("res1");
                            // HorizontalAdapter_particularID reads brand_id/brand_name from here by row position
                            SharedPreferences.Editor myPrefs = getSharedPreferences("pref", MODE_PRIVATE).edit();
                            myPrefs.putString("jsonStringbrand", jsonArray.toString());
                            myPrefs.apply();

                            List<Data2> brandlist = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Data2 data1 = new Data2();
                                data1.setTxt(jsonArray.getJSONObject(i).getString("brand_name"));
                                brandlist.add(data1);
                            }
                            // A fresh adapter per answer; its rows hold only brand_name, in the
                            // same order as the stored array.
                            brandrecycler.setAdapter(new HorizontalAdapter_particularID(brandlist, getApplication()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);
    }

    public void all_categories() {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                "http://catalog.example/app/all_category.php", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Responseallcategories", response.toString());
                        try {
                            JSONArray res2 = response.getJSONArray("res2");
                            JSONArray res3 = response.getJSONArray("res3");
                            List<String> categories = new ArrayList<>();
                            HashMap<String, List<String>> subcategories = new HashMap<>();
                            // Nested scan: every category of this department checks every res3
                            // row, so the cost is categories times sub-categories.
                            for (int i = 0; i < res2.length(); i++) {
                                JSONObject category = res2.getJSONObject(i);
                                // department_id is compared as a string, so "01" would not match
                                // "1".
                                if (category.getString("department_id").equals(d1m)) {
                                    String catname = category.getString("category_name");
                                    String catid = category.getString("category_id");
                                    List<String> subnames = new ArrayList<>();
                                    for (int j = 0; j < res3.length(); j++) {
                                        JSONObject sub = res3.getJSONObject(j);
                                        // A category with no matching rows still appears, with an
                                        // empty list.
                                        if (sub.getString("category_id").equals(catid)) {
                                            subnames.add(sub.getString("sub_category_name"));
                                        }
                                    }
                                    categories.add(catname);
                                    // Two categories with the same name share one map entry, the
                                    // later list replacing the earlier, while both remain as
                                    // groups.
                                    subcategories.put(catname, subnames);
                                }
                            }
                            // Whole lists are swapped in only after a full parse, so a
                            // JSONException leaves the previous data in place.
                            Cagname3 = categories;
                            subcategorylist = subcategories;
                            // The new adapter starts with every group collapsed, so no old
                            // position should be collapsed on the next expand.
                            lastExpandedPosition = -1;
                            expandableListView.setAdapter(new ParentLevelAdapter(MenFashionScreen.this, Cagname3));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);
    }

    // Called by ParentLevelAdapter on an unattached instance: statics only, no Context.
    // A new list each time, so a SecondLevelAdapter already built keeps its own rows.
    public void subcategories(String department, String categoryname) {
        parentname = categoryname;
        // Unknown names, including any asked for before all_category.php answers, give an empty
        // list rather than null.
        List<String> subnames = subcategorylist.get(categoryname);
        Cagname2 = subnames != null ? new ArrayList<>(subnames) : new ArrayList<String>();
    }
}
