/*
 * Shows a two-column grid of products fetched as JSON from the shop backend, in one mode that
 * onCreate picks from the launch extras: a listing chosen by brandstring, a text search, or a
 * category listing. The search and category modes can be narrowed by selections held in static
 * fields of the filter classes. Every response's "res1" array is copied row by row into the shared
 * list data, wrapped in a fresh adapter, and also saved as text in strJsonshown and in the "pref"
 * preference "jsonString". The sort sheet re-sends the same request with a high_value order, plus
 * the saved filterquery for search and category grids. onResume puts strJsonshown back into
 * "jsonString", and back handling decides whether the static filter selections are cleared.
 */
package com.lanladex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanladex.model.Data2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are set once in onCreate from the launch Intent. The fetch methods, the sort sheet
 * and the back handler then read them, and all of them write into the one list data.
 */
public class allproductsuperdeal extends AppCompatActivity {
    /**
     * These are the JSON keys read from each product object in "res1". Every fetch path reads the
     * same keys with getString, which throws JSONException when a key is absent; the catch then
     * stops filling the grid at that row.
     */
    String productname_JSON = "product_name";
    String Image_productsaleprice_JSON = "product_sale_price";
    String Image_productprice_JSON = "product_price";
    String Image_URL_JSON = "product_image";
    String product_id = "id";
    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * This is the backing list for every adapter the screen builds. The first load appends to the
     * empty list made in onCreate. Each sort click clears it before its request, so after a
     * response it holds exactly that response's rows.
     */
    private List<Data2> data;
    MenuItem menuItem;
    /**
     * Opened in onCreate only to read the stored user details.
     */
    private SQLiteHandler db;
    /**
     * The spinner overlay shown in onCreate and again on each sort click. Every success and error
     * listener in this class dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Launch extras copied in onCreate. parentname and searchresult choose the mode, filteritem
     * steers search routing and back handling, and b is read only by back handling. byfilter, when
     * not null, means the static filter selections are to be turned into query parameters.
     */
    String uid, department_id, d1, filteritem, b, parentname, childname, byfilter, size, searchresult, searchresulteditfromdash;
    TextView resultresponseGet, tv2, filtertext, pullText;
    FloatingActionButton fab;
    LinearLayout onclicksort, onclickfilter, emptysearch;
    /**
     * Holds the selected colour names joined with commas, or the text "null" when none is chosen.
     * It is rebuilt at the start of every filtered fetch.
     */
    String colorstore = "null";
    // the filter of a filtered grid, for its sort; the rows shown, as the cells read them back from "jsonString"
    String filterquery = "", strJsonshown;
    RelativeLayout search_layout;
    /**
     * brandstring chooses the non-search source. "fgfg" lists all products. "bs" lists brand
     * brand_id inside department MenFashionScreen.d1m, with brandname as the title. Any other
     * value lists the whole department.
     */
    String brandname, brand_id, departoffer, brandstring;

    /**
     * Both buttons are reassigned from a newly inflated sheet on every init_modal_bottomsheet
     * call.
     */
    Button btn_lowtohigh, btn_hightolow;
    ImageView close;

    /**
     * Collects colour names from colorfilterAdapter.selectedColors to build colorstore. It is
     * cleared when the filter screen is reopened and on the back paths that reset the selections.
     */
    ArrayList<String> selectedColorNames;


    /**
     * onCreate calls View.setOnScrollChangeListener, which exists only from API 23 (M), hence the
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies the toolbar, the grid, the sort and filter rows, search_layout and
        // the emptysearch view that the fetch methods show and hide.
        setContentView(R.layout.activity_men_shirt);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        fab = findViewById(R.id.fab);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        selectedColorNames = new ArrayList<>();
        // Each fetch method later installs the toolbar with setSupportActionBar and turns the up
        // arrow on again. The title and up arrow the user finally sees come from there.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setLogo(R.mipmap.ic_launcher);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
        }

        // SqLite database handler
        db = new SQLiteHandler(getApplicationContext());

        // uid is the value stored under the "name" key of the local user details. The department
        // and category URLs send it as user_id, while the search, all-products and brand URLs send
        // Dashboard.uid.
        HashMap<String, String> user = db.getUserDetails();
        uid = user.get("name");

        filtertext = findViewById(R.id.filter);
        onclickfilter = findViewById(R.id.viewOrder2);
        resultresponseGet = findViewById(R.id.resultresponseget);


        progressDialog = new ProgressDialog(allproductsuperdeal.this, android.R.style.Theme_Translucent_NoTitleBar);
        // ProgressDialog.show creates and shows the dialog that the listeners dismiss later. The
        // transparent window background and the my_progress content reduce it to a bare spinner
        // over the screen.
        progressDialog = ProgressDialog.show(allproductsuperdeal.this, null, null);
        progressDialog.setIndeterminate(true);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.my_progress);
        progressDialog.show();

        recyclerView = findViewById(R.id.recyclerView);

        // Two cells per row. Every adapter built later renders through this layout manager.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);

        data = new ArrayList<>();

        // Every extra is optional, and a missing one reads as null. The null checks below decide
        // the mode, and the equals calls made later on filteritem, b and brandstring need those
        // extras present on their paths.
        Intent intent = getIntent();
        intent.getStringExtra("mes");
        b = intent.getStringExtra("mess2");
        d1 = intent.getStringExtra("depart");

        parentname = intent.getStringExtra("parentname");
        childname = intent.getStringExtra("childname");

        searchresult = intent.getStringExtra("mess5");
        searchresulteditfromdash = intent.getStringExtra("searchresult");
        size = intent.getStringExtra("size");
        byfilter = intent.getStringExtra("byfilter");
        filteritem = intent.getStringExtra("filteritem");
        department_id = intent.getStringExtra("department_id");

        brandname = intent.getStringExtra("brandname");
        brand_id = intent.getStringExtra("brand_id");
        departoffer = intent.getStringExtra("departoffer");
        brandstring = intent.getStringExtra("brandstring");

        search_layout = findViewById(R.id.search_layout);
        emptysearch = findViewById(R.id.emptysearch);

        // When offline, the search area is hidden before routing, and the routed method may show
        // it again. The request is still queued, and its error listener then shows the No Internet
        // toast.
        if (!CheckNetwork.isInternetAvailable(allproductsuperdeal.this)) //returns boolean value
        {
            search_layout.setVisibility(View.GONE);

        }

        // With no parent category and no search text, the grid is a brandstring listing, and the
        // floating button also opens the sort sheet. For example, mess5 set with any filteritem
        // other than "category" goes to the search path, while mess5 with filteritem "category",
        // or parentname alone, goes to the category path.
        if (parentname == null && searchresult == null) {
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    init_modal_bottomsheet();
                }
            });

            Log.d("Responseallproduct", "a");
            allproduct();
        } else {

            // filteritem is dereferenced only when searchresult is non-null, so a search launch
            // must carry it. When searchresult is null, the && stops before that read and the
            // category path runs.
            if (searchresult != null && !filteritem.equals("category")) {
                Log.d("Responseallproduct", "c");
                allproduct_search_wise();

            } else {
                Log.d("Responseallproduct", "b");

                allproduct_category_wise();
            }
        }

        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {

            }
        });

        onclicksort = findViewById(R.id.viewOrder);

        // The sort row opens the same sheet as the floating button and the overflow "high" item.
        onclicksort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                init_modal_bottomsheet();

            }
        });

    }


    /**
     * Loads the results for Dashboard.searchresultdashboard, either plain or narrowed by the
     * static filter selections when byfilter is set. It also makes the filter row reopen the
     * filter screen for this search text.
     */
    private void allproduct_search_wise() {
        search_layout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);


        // The title comes from Dashboard's static search text, not from the mess5 extra.
        toolbar.setTitle(Dashboard.searchresultdashboard.toUpperCase());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        onclickfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // reset the static filter selections before opening the filter screen
                selectedColorNames.clear();
                // The text "null" is the unselected value. A later filtered request sends it as it
                // is, for example "&size=null&minsize=null".
                sizefilterAdapter.minvalueselected = "null";
                sizefilterAdapter.maxvalueselected = "null";
                sizefilterAdapter.sizevalueselected = "null";

                filteractivity.minpriceselected = "null";
                filteractivity.maxpriceselected = "null";
                osfilterAdapter.osvalueselected = "null";
                storagefilterAdapter.storagevalueselected = "null";
                ramfilterAdapter.ramvalueselected = "null";
                colorfilterAdapter.selectedColors.clear();

                // The extras give the filter screen the marker "searchresult" and the current
                // search text.
                Intent intent = new Intent(allproductsuperdeal.this, filteractivity.class);
                intent.putExtra("mess5", "searchresult");
                intent.putExtra("mess6", Dashboard.searchresultdashboard);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        });

        // With byfilter null this is a plain search. Otherwise the filter screen's static
        // selections become query parameters appended to the same URL.
        if (byfilter == null) {

            // Uri.encode percent-escapes the search text, so "red shirt" becomes "red%20shirt".
            // The user id here is Dashboard.uid, not the local uid.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    "http://shop.example/app/search_result.php?user_id=" + Dashboard.uid + "&search=" + Uri.encode(Dashboard.searchresultdashboard), null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("ResponseAsearch_result", response.toString());

                            try {
                                progressDialog.dismiss();

                                // res1 holds either the text "nodatafound" or the array of rows.
                                // Android's getString returns an array's JSON text, so the
                                // comparison fails and the array branch runs.
                                if ("nodatafound".equals(response.getString("res1"))) {
                                    emptysearch.setVisibility(View.VISIBLE);
                                    search_layout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);

                                    //no data found code
                                } else {

                                    JSONArray jsonArray = response.getJSONArray("res1");
                                    // The array is kept as text in strJsonshown and in
                                    // "jsonString" before any row is built, so stored position i
                                    // and grid cell i describe the same product.
                                    String strJson = jsonArray.toString();
                                    strJsonshown = strJson;
                                    SharedPreferences.Editor myPrefs9 = getSharedPreferences("pref", MODE_PRIVATE).edit();
                                    myPrefs9.putString("jsonString", strJson);
                                    myPrefs9.apply();
                                    // Each pass appends one Data2 and sets a new adapter over the
                                    // whole list, so after the last of n passes the grid shows all
                                    // n rows. With an empty array the loop never runs, and the
                                    // empty view and the grid keep their earlier visibility.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        emptysearch.setVisibility(View.GONE);
                                        search_layout.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        jsonArray.length();
                                        Data2 data1 = new Data2();
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        // The mapping is Txt2 for the sale price, Txt for the
                                        // name, Txt3 for the list price, OrderDate for the
                                        // "wishlist" value and ImageId for "product_image".
                                        data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                        data1.setTxt(jsonObject.getString(productname_JSON));
                                        data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                        data1.setOrderDate(jsonObject.getString("wishlist"));
                                        // The id is read only to require it. A row without "id"
                                        // throws here, and the catch keeps the rows added so far.
                                        jsonObject.getString(product_id);

                                        Log.d("productname", data1.getTxt());
                                        data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                        data.add(data1);
                                        HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                        recyclerView.setAdapter(adapter);

                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed response is only printed. The spinner was already
                                // dismissed at the top of the try, and rows added before the
                                // failure stay in the grid.
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, such as an HTTP error status, a timeout or no network,
                    // ends the same way: the spinner goes and a No Internet toast appears, while
                    // the grid keeps what it had.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                }
            });

            // The request joins the shared Volley queue and its listeners run later on the main
            // thread, so this method returns with the spinner still showing.
            VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);


        } else {

            // Joins the chosen colours into one parameter value, visiting the map's Integer keys
            // in its iteration order.
            if (colorfilterAdapter.selectedColors.size() > 0) {

                Set<Integer> keys = colorfilterAdapter.selectedColors.keySet();
// using keySet() for iteration over keys
                System.out.println("All keys are: " + keys);


                // for loop to cycle through all the keys and values of a HashMap
                for (Integer key : keys) {
                    selectedColorNames.add(colorfilterAdapter.selectedColors.get(key));

                    Log.d("hashmaps", key + ": " + colorfilterAdapter.selectedColors.get(key));
                }
                // For example, names [Red, Navy Blue] print as "[Red, Navy Blue]". The substring
                // drops the brackets, and the replace removes the space after each comma, giving
                // "Red,Navy Blue"; spaces inside a name stay.
                String c = selectedColorNames.toString();
                c = c.substring(1, c.length() - 1);

                c = c.replace(", ", ",");
                colorstore = c;

            } else {
                // With no colour chosen, the literal "null" is sent, like every other unset
                // filter.
                colorstore = "null";
            }
            // this filter, which the sorts keep too
            filterquery = "&size=" + sizefilterAdapter.sizevalueselected + "&minsize=" + sizefilterAdapter.minvalueselected + "&maxsize=" + sizefilterAdapter.maxvalueselected + "&color=" + colorstore + "&minprice=" + filteractivity.minpriceselected + "&maxprice=" + filteractivity.maxpriceselected + "&os=" + osfilterAdapter.osvalueselected + "&storage=" + storagefilterAdapter.storagevalueselected + "&ram=" + ramfilterAdapter.ramvalueselected + "&brand=" + Uri.encode(brandfilterAdapter.brandvalueselected);


            // This is the same search URL with filterquery appended. Only the brand value is
            // percent-escaped; the other selections go in as stored.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    "http://shop.example/app/search_result.php?user_id=" + Dashboard.uid + "&search=" + Uri.encode(Dashboard.searchresultdashboard) + filterquery, null,

                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("ResponseAsearchurl", "http://shop.example/app/search_result.php?search=" + Dashboard.searchresultdashboard + "&size=" + sizefilterAdapter.sizevalueselected + "&minsize=" + sizefilterAdapter.minvalueselected + "&maxsize=" + sizefilterAdapter.maxvalueselected + "&color=" + colorstore);
                            Log.d("ResponseAsearch", Dashboard.searchresultdashboard + " " + sizefilterAdapter.sizevalueselected + " " + sizefilterAdapter.minvalueselected + " " + sizefilterAdapter.maxvalueselected + " " + brandfilterAdapter.brandvalueselected + " " + colorstore + " " + filteractivity.minpriceselected + " " + filteractivity.maxpriceselected + " " + osfilterAdapter.osvalueselected + " " + storagefilterAdapter.storagevalueselected + " " + ramfilterAdapter.ramvalueselected);
                            Log.d("ResponseAsearch_result", response.toString());

                            try {
                                progressDialog.dismiss();

                                // The filtered search handles res1 exactly like the plain one, and
                                // adds a toast when nothing matches.
                                if ("nodatafound".equals(response.getString("res1"))) {
                                    emptysearch.setVisibility(View.VISIBLE);
                                    search_layout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);

                                    Toast.makeText(getApplicationContext(), "noproductfoung", Toast.LENGTH_SHORT).show();

                                } else {

                                    JSONArray jsonArray = response.getJSONArray("res1");
                                    String strJson = jsonArray.toString();
                                    strJsonshown = strJson;
                                    SharedPreferences.Editor myPR = getSharedPreferences("pref", MODE_PRIVATE).edit();
                                    myPR.putString("jsonString", strJson);
                                    myPR.apply();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        emptysearch.setVisibility(View.GONE);
                                        search_layout.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        jsonArray.length();
                                        Data2 data1 = new Data2();
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                        data1.setTxt(jsonObject.getString(productname_JSON));
                                        data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                        data1.setOrderDate(jsonObject.getString("wishlist"));
                                        jsonObject.getString(product_id);

                                        Log.d("productname", data1.getTxt());
                                        data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                        data.add(data1);
                                        HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                        recyclerView.setAdapter(adapter);

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                }
            });

            VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);
        }


    }


    /**
     * Loads one of three unfiltered listings chosen by brandstring and sets the toolbar title to
     * match. The search area stays hidden because these listings have no filter row flow.
     */
    public void allproduct() {
        search_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);


        // brandstring must be non-null here, because calling equals on null would throw before any
        // request is queued.
        if (brandstring.equals("fgfg")) {

            toolbar.setTitle("SUPER VALUE DEALS");

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // All products for Dashboard.uid. This path has no "nodatafound" check, so a res1 that
            // is not an array makes getJSONArray throw, the catch prints it, and the grid stays
            // empty.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    "http://shop.example/app/all_product.php?user_id=" + Dashboard.uid, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("ResponseALLPRODUCT", response.toString());

                            try {
                                progressDialog.dismiss();


                                JSONArray jsonArray = response.getJSONArray("res1");
                                // showrows stores the array exactly as the inline blocks in the
                                // other two branches do.
                                showrows(jsonArray);


                                // Reports the array length, so 24 rows shows "   24 items   ".
                                Toast.makeText(allproductsuperdeal.this, "   " + jsonArray.length() + " items   ", Toast.LENGTH_SHORT).show();

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    Data2 data1 = new Data2();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                    data1.setTxt(jsonObject.getString(productname_JSON));
                                    data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                    data1.setOrderDate(jsonObject.getString("wishlist"));
                                    jsonObject.getString(product_id);

                                    Log.d("productname", data1.getTxt());
                                    data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                    data.add(data1);
                                    HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                    recyclerView.setAdapter(adapter);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                }
            });

            VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);


        } else if (brandstring.equals("bs")) {

            // Brand listings are titled with the brandname extra.
            toolbar.setTitle(brandname);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The department comes from MenFashionScreen's static d1m, not the depart extra.
            // brand_id is sent unescaped.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    "http://shop.example/app/get_products_of_department_brand.php?user_id=" + Dashboard.uid + "&department_id=" + MenFashionScreen.d1m + "&brand_id=" + brand_id, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("ResponseALLPRODUCT", response.toString());

                            try {
                                progressDialog.dismiss();


                                JSONArray jsonArray = response.getJSONArray("res1");

                                String strJson = jsonArray.toString();
                                strJsonshown = strJson;
                                SharedPreferences.Editor myPrefs9 = getSharedPreferences("pref", MODE_PRIVATE).edit();
                                myPrefs9.putString("jsonString", strJson);
                                myPrefs9.apply();


                                Toast.makeText(allproductsuperdeal.this, "   " + jsonArray.length() + " items   ", Toast.LENGTH_SHORT).show();

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    Data2 data1 = new Data2();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                    data1.setTxt(jsonObject.getString(productname_JSON));
                                    data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                    data1.setOrderDate(jsonObject.getString("wishlist"));
                                    jsonObject.getString(product_id);

                                    Log.d("productname", data1.getTxt());
                                    data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                    data.add(data1);
                                    HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                    recyclerView.setAdapter(adapter);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                }
            });

            VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);


        } else {

            // Any brandstring other than "fgfg" and "bs" gets the department listing, under the
            // same title as all products.
            toolbar.setTitle("SUPER VALUE DEALS");

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // This branch sends the local uid as user_id, while the other two send Dashboard.uid.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    "http://shop.example/app/filter_products.php?user_id=" + uid + "&department_id=" + MenFashionScreen.d1m, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("ResponseALLPRODUCT", response.toString());

                            try {
                                progressDialog.dismiss();


                                JSONArray jsonArray = response.getJSONArray("res1");

                                String strJson = jsonArray.toString();
                                strJsonshown = strJson;
                                SharedPreferences.Editor myPrefs9 = getSharedPreferences("pref", MODE_PRIVATE).edit();
                                myPrefs9.putString("jsonString", strJson);
                                myPrefs9.apply();


                                Toast.makeText(allproductsuperdeal.this, "   " + jsonArray.length() + " items   ", Toast.LENGTH_SHORT).show();

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    Data2 data1 = new Data2();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                    data1.setTxt(jsonObject.getString(productname_JSON));
                                    data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                    data1.setOrderDate(jsonObject.getString("wishlist"));
                                    jsonObject.getString(product_id);

                                    Log.d("productname", data1.getTxt());
                                    data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                    data.add(data1);
                                    HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                    recyclerView.setAdapter(adapter);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                }
            });

            VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);


        }

    }


    /**
     * Loads the sub-category childname of category parentname in department d1, either whole or
     * narrowed by the static filter selections when byfilter is set. It also makes the filter row
     * reopen the filter screen for this category.
     */
    public void allproduct_category_wise() {

        search_layout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);

        // The sub-category name becomes the title.
        toolbar.setTitle(childname);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        onclickfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // reset the static filter selections before opening the filter screen
                selectedColorNames.clear();
                sizefilterAdapter.minvalueselected = "null";
                sizefilterAdapter.maxvalueselected = "null";
                sizefilterAdapter.sizevalueselected = "null";

                filteractivity.minpriceselected = "null";
                filteractivity.maxpriceselected = "null";
                osfilterAdapter.osvalueselected = "null";
                storagefilterAdapter.storagevalueselected = "null";
                ramfilterAdapter.ramvalueselected = "null";
                colorfilterAdapter.selectedColors.clear();

                // The filter screen receives the department and both category names of this grid.
                Intent intent = new Intent(allproductsuperdeal.this, filteractivity.class);
                intent.putExtra("depart", d1);
                intent.putExtra("parentname", parentname);
                intent.putExtra("childname", childname);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        });

        // With byfilter null, the whole sub-category is listed. Otherwise the filter query below
        // is appended to the same URL.
        if (byfilter == null) {

            // The URL is built twice, once for the log and once for the request. Both need
            // parentname and childname non-null, because URLEncoder.encode throws on null.
            try {
                Log.d("devtest", "http://shop.example/app/filter_products.php?user_id=" + uid + "&department_id=" + d1 + "&category_name=" + java.net.URLEncoder.encode(parentname, "UTF-8") + "&sub_category_name=" + java.net.URLEncoder.encode(childname, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The request is assigned inside the try because URLEncoder.encode declares
            // UnsupportedEncodingException. UTF-8 is a charset every Java platform supports, and
            // if the catch ever ran, the queue would be handed null.
            JsonObjectRequest jsonObjReq = null;
            try {
                // URLEncoder uses form encoding, so "Men & Boys" becomes "Men+%26+Boys". This
                // differs from Uri.encode in the search URLs, which turns a space into %20.
                jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                        "http://shop.example/app/filter_products.php?user_id=" + uid + "&department_id=" + d1 + "&category_name=" + java.net.URLEncoder.encode(parentname, "UTF-8") + "&sub_category_name=" + java.net.URLEncoder.encode(childname, "UTF-8"), null,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("ResponseALLPRODUCT", response.toString());

                                try {
                                    progressDialog.dismiss();

                                    //code for no data
                                    if ("nodatafound".equals(response.getString("res1"))) {
                                        emptysearch.setVisibility(View.VISIBLE);
                                        search_layout.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.GONE);
                                        Toast.makeText(getApplicationContext(), "noproductfound", Toast.LENGTH_SHORT).show();
                                        //code for no data end
                                    } else {

                                        JSONArray jsonArray = response.getJSONArray("res1");

                                        String strJson = jsonArray.toString();
                                        strJsonshown = strJson;
                                        SharedPreferences.Editor myPrefs9 = getSharedPreferences("pref", MODE_PRIVATE).edit();
                                        myPrefs9.putString("jsonString", strJson);
                                        myPrefs9.apply();


                                        // The count toast is shown only when rows came back; an
                                        // empty match shows the noproductfound toast instead.
                                        Toast.makeText(allproductsuperdeal.this, "   " + jsonArray.length() + " items   ", Toast.LENGTH_SHORT).show();

                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            Data2 data1 = new Data2();
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                            data1.setTxt(jsonObject.getString(productname_JSON));
                                            data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                            data1.setOrderDate(jsonObject.getString("wishlist"));
                                            jsonObject.getString(product_id);

                                            Log.d("productname", data1.getTxt());
                                            data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                            data.add(data1);

                                            HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                            recyclerView.setAdapter(adapter);

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                    }
                });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);


        } else {
            // This is the same colour join as the search path: names in the map's key order,
            // joined by commas with no spaces.
            if (colorfilterAdapter.selectedColors.size() > 0) {

                Set<Integer> keys = colorfilterAdapter.selectedColors.keySet();
// using keySet() for iteration over keys
                System.out.println("All keys are: " + keys);


                // for loop to cycle through all the keys and values of a HashMap
                for (Integer key : keys) {
                    selectedColorNames.add(colorfilterAdapter.selectedColors.get(key));

                    Log.d("hashmaps", key + ": " + colorfilterAdapter.selectedColors.get(key));
                }
                String c = selectedColorNames.toString();
                c = c.substring(1, c.length() - 1);

                c = c.replace(", ", ",");
                colorstore = c;

            } else {
                colorstore = "null";
            }
            // this filter, which the sorts keep too
            filterquery = "&size=" + sizefilterAdapter.sizevalueselected + "&minsize=" + sizefilterAdapter.minvalueselected + "&maxsize=" + sizefilterAdapter.maxvalueselected + "&color=" + colorstore + "&minprice=" + filteractivity.minpriceselected + "&maxprice=" + filteractivity.maxpriceselected + "&os=" + osfilterAdapter.osvalueselected + "&storage=" + storagefilterAdapter.storagevalueselected + "&ram=" + ramfilterAdapter.ramvalueselected + "&brand=" + Uri.encode(brandfilterAdapter.brandvalueselected);

            JsonObjectRequest jsonObjReq = null;
            try {
                // The encoded category names come first, then the raw filter values from
                // filterquery.
                jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                        "http://shop.example/app/filter_products.php?user_id=" + uid + "&department_id=" + d1 + "&category_name=" + java.net.URLEncoder.encode(parentname, "UTF-8") + "&sub_category_name=" + java.net.URLEncoder.encode(childname, "UTF-8") + filterquery, null,

                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                // Logging rebuilds the URL with URLEncoder, so it needs its own
                                // try inside the listener.
                                try {
                                    Log.d("ResponseAsearchurl", "http://shop.example/app/filter_products.php?department_id=" + d1 + "&category_name=" + URLEncoder.encode(parentname, "UTF-8") + "&sub_category_name=" + URLEncoder.encode(childname, "UTF-8") + "&size=" + sizefilterAdapter.sizevalueselected + "&minsize=" + sizefilterAdapter.minvalueselected + "&maxsize=" + sizefilterAdapter.maxvalueselected + "&color=" + colorstore + "&minprice=" + filteractivity.minpriceselected + "&maxprice=" + filteractivity.maxpriceselected + "&os=" + osfilterAdapter.osvalueselected + "&storage=" + storagefilterAdapter.storagevalueselected + "&ram=" + ramfilterAdapter.ramvalueselected);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                                Log.d("ResponseAsearch_result", response.toString());


                                try {
                                    progressDialog.dismiss();


                                    // An empty filtered category shows the empty view and hides
                                    // both the search area and the grid.
                                    if ("nodatafound".equals(response.getString("res1"))) {
                                        emptysearch.setVisibility(View.VISIBLE);
                                        search_layout.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.GONE);

                                        Toast.makeText(getApplicationContext(), "noproductfoung", Toast.LENGTH_SHORT).show();

                                    } else {

                                        JSONArray jsonArray = response.getJSONArray("res1");
                                        String strJson = jsonArray.toString();
                                        strJsonshown = strJson;
                                        SharedPreferences.Editor myPR = getSharedPreferences("pref", MODE_PRIVATE).edit();
                                        myPR.putString("jsonString", strJson);
                                        myPR.apply();
                                        Toast.makeText(allproductsuperdeal.this, "   " + jsonArray.length() + " items   ", Toast.LENGTH_SHORT).show();

                                        // These visibilities are set only when at least one row
                                        // exists, which undoes an earlier empty result.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            emptysearch.setVisibility(View.GONE);
                                            search_layout.setVisibility(View.VISIBLE);
                                            recyclerView.setVisibility(View.VISIBLE);
                                            Data2 data1 = new Data2();
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                            data1.setTxt(jsonObject.getString(productname_JSON));
                                            data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                            data1.setOrderDate(jsonObject.getString("wishlist"));
                                            jsonObject.getString(product_id);

                                            Log.d("productname", data1.getTxt());
                                            data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                            data.add(data1);
                                            HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                            recyclerView.setAdapter(adapter);

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                    }
                });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);
        }


    }

    /**
     * Builds and shows the sort sheet, then attaches to its two buttons the request that matches
     * the grid's current mode. Each call inflates a new sheet, so the handlers always point at the
     * latest dialog.
     */
    public void init_modal_bottomsheet() {
        View view = getLayoutInflater().inflate(R.layout.modal_bottomsheet, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        // Neither an outside tap nor the back key closes the sheet. Only the close icon or a sort
        // choice dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        close = view.findViewById(R.id.close);
        btn_lowtohigh = view.findViewById(R.id.btn_lowtohigh);
        btn_hightolow = view.findViewById(R.id.btn_hightolow);
        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // This is the same routing test as onCreate, so a sort re-queries the source the grid was
        // loaded from.
        if (parentname == null && searchresult == null) {
            Log.d("sortingproduct", "a");

            // The all-products grid sorts through filterprice.php rather than its listing URL.
            if (brandstring.equals("fgfg")) {
                Log.d("sortingproductgfh", "a");

                btn_hightolow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only this handler dismisses the sheet before the request. The others
                        // dismiss it after queuing and again in the response.
                        dialog.dismiss();
                        progressDialog.show();
                        // Clearing the shared list first makes the response replace the grid's
                        // rows instead of appending to them.
                        data.clear();

                        // Every source sends high_value=2 from the high-to-low button and
                        // high_value=1 from the low-to-high one.
                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                                "http://shop.example/app/filterprice.php?user_id=" + Dashboard.uid + "&high_value=2", null,
                                new Response.Listener<JSONObject>() {

                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.d("ResponseALLPRODUCT", response.toString());

                                        try {
                                            progressDialog.dismiss();

                                            JSONArray jsonArray = response.getJSONArray("res1");
                                            // Storing the sorted array keeps "jsonString" in the
                                            // new order, so stored position i still matches cell
                                            // i.
                                            showrows(jsonArray);

                                            Toast.makeText(allproductsuperdeal.this, "   " + jsonArray.length() + " items   ", Toast.LENGTH_SHORT).show();

                                            for (int i = 0; i < jsonArray.length(); i++) {

                                                Data2 data1 = new Data2();
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                                data1.setTxt(jsonObject.getString(productname_JSON));
                                                data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                                data1.setOrderDate(jsonObject.getString("wishlist"));
                                                jsonObject.getString(product_id);

                                                Log.d("productname", data1.getTxt());
                                                data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                                data.add(data1);
                                                HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                                recyclerView.setAdapter(adapter);

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                            }
                        });

                        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);
                        // Dismissing a dialog that is already closed has no effect.
                        dialog.dismiss();


                    }
                });


                btn_lowtohigh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        progressDialog.show();
                        // The list is emptied before the response arrives, so the grid rebuilds
                        // from zero on success.
                        data.clear();

                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                                "http://shop.example/app/filterprice.php?user_id=" + Dashboard.uid + "&high_value=1", null,
                                new Response.Listener<JSONObject>() {

                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.d("ResponseALLPRODUCT", response.toString());

                                        try {
                                            progressDialog.dismiss();
                                            // The sheet was already dismissed when the request was
                                            // queued, so this second call changes nothing.
                                            dialog.dismiss();

                                            JSONArray jsonArray = response.getJSONArray("res1");
                                            showrows(jsonArray);

                                            Toast.makeText(allproductsuperdeal.this, "   " + jsonArray.length() + " items   ", Toast.LENGTH_SHORT).show();

                                            for (int i = 0; i < jsonArray.length(); i++) {

                                                Data2 data1 = new Data2();
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                                data1.setTxt(jsonObject.getString(productname_JSON));
                                                data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                                data1.setOrderDate(jsonObject.getString("wishlist"));
                                                jsonObject.getString(product_id);

                                                Log.d("productname", data1.getTxt());
                                                data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                                data.add(data1);
                                                HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                                recyclerView.setAdapter(adapter);

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                            }
                        });

                        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);
                        dialog.dismiss();
                    }
                });
            } else if (brandstring.equals("bs")) {
                // This sort matches allproduct's "bs" listing and appends high_value to the same
                // brand URL.
                Log.d("sortingproductgfh", "b");
                btn_hightolow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        progressDialog.show();
                        data.clear();

                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                                "http://shop.example/app/get_products_of_department_brand.php?user_id=" + Dashboard.uid + "&department_id=" + MenFashionScreen.d1m + "&brand_id=" + brand_id + "&high_value=2", null,
                                new Response.Listener<JSONObject>() {

                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.d("ResponseALLPRODUCT", response.toString());

                                        try {
                                            // The sheet is dismissed before the spinner here, but
                                            // both are gone before any row is built.
                                            dialog.dismiss();
                                            progressDialog.dismiss();

                                            JSONArray jsonArray = response.getJSONArray("res1");
                                            showrows(jsonArray);

                                            Toast.makeText(allproductsuperdeal.this, "   " + jsonArray.length() + " items   ", Toast.LENGTH_SHORT).show();

                                            for (int i = 0; i < jsonArray.length(); i++) {

                                                Data2 data1 = new Data2();
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                                data1.setTxt(jsonObject.getString(productname_JSON));
                                                data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                                data1.setOrderDate(jsonObject.getString("wishlist"));
                                                jsonObject.getString(product_id);

                                                Log.d("productname", data1.getTxt());
                                                data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                                data.add(data1);
                                                HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                                recyclerView.setAdapter(adapter);

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                            }
                        });

                        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);

                        dialog.dismiss();

                    }
                });

                btn_lowtohigh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        progressDialog.show();
                        data.clear();

                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                                "http://shop.example/app/get_products_of_department_brand.php?user_id=" + Dashboard.uid + "&department_id=" + MenFashionScreen.d1m + "&brand_id=" + brand_id + "&high_value=1", null,
                                new Response.Listener<JSONObject>() {

                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.d("ResponseALLPRODUCT", response.toString());

                                        try {
                                            progressDialog.dismiss();
                                            dialog.dismiss();

                                            JSONArray jsonArray = response.getJSONArray("res1");
                                            showrows(jsonArray);

                                            Toast.makeText(allproductsuperdeal.this, "   " + jsonArray.length() + " items   ", Toast.LENGTH_SHORT).show();

                                            for (int i = 0; i < jsonArray.length(); i++) {

                                                Data2 data1 = new Data2();
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                                data1.setTxt(jsonObject.getString(productname_JSON));
                                                data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                                data1.setOrderDate(jsonObject.getString("wishlist"));
                                                jsonObject.getString(product_id);

                                                Log.d("productname", data1.getTxt());
                                                data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                                data.add(data1);
                                                HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                                recyclerView.setAdapter(adapter);

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                            }
                        });

                        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);
                        dialog.dismiss();

                    }
                });

            } else if (brandstring.equals("bdtes")) {
                // Only "bdtes" wires the department sort. A brandstring other than "fgfg", "bs" or
                // "bdtes" leaves both buttons without a listener, so only the close icon works.
                Log.d("sortingproductgfh", "c");
                btn_hightolow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        progressDialog.show();
                        data.clear();

                        // The department sort sends the local uid, like allproduct's department
                        // request.
                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                                "http://shop.example/app/filter_products.php?user_id=" + uid + "&department_id=" + MenFashionScreen.d1m + "&high_value=2", null,
                                new Response.Listener<JSONObject>() {

                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.d("ResponseALLPRODUCT", MenFashionScreen.d1m + "     " + response.toString());

                                        try {
                                            progressDialog.dismiss();
                                            dialog.dismiss();

                                            JSONArray jsonArray = response.getJSONArray("res1");
                                            showrows(jsonArray);

                                            Toast.makeText(allproductsuperdeal.this, "   " + jsonArray.length() + " items   ", Toast.LENGTH_SHORT).show();

                                            for (int i = 0; i < jsonArray.length(); i++) {

                                                Data2 data1 = new Data2();
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                                data1.setTxt(jsonObject.getString(productname_JSON));
                                                data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                                data1.setOrderDate(jsonObject.getString("wishlist"));
                                                jsonObject.getString(product_id);

                                                Log.d("productname", data1.getTxt());
                                                data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                                data.add(data1);
                                                HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                                recyclerView.setAdapter(adapter);

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                            }
                        });

                        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);
                        dialog.dismiss();

                    }
                });

                btn_lowtohigh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        progressDialog.show();
                        data.clear();

                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                                "http://shop.example/app/filter_products.php?user_id=" + uid + "&department_id=" + MenFashionScreen.d1m + "&high_value=1", null,
                                new Response.Listener<JSONObject>() {

                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.d("ResponseALLPRODUCT", response.toString());

                                        try {
                                            progressDialog.dismiss();
                                            dialog.dismiss();

                                            JSONArray jsonArray = response.getJSONArray("res1");
                                            showrows(jsonArray);

                                            Toast.makeText(allproductsuperdeal.this, "   " + jsonArray.length() + " items   ", Toast.LENGTH_SHORT).show();

                                            for (int i = 0; i < jsonArray.length(); i++) {

                                                Data2 data1 = new Data2();
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                                data1.setTxt(jsonObject.getString(productname_JSON));
                                                data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                                data1.setOrderDate(jsonObject.getString("wishlist"));
                                                jsonObject.getString(product_id);

                                                Log.d("productname", data1.getTxt());
                                                data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                                data.add(data1);
                                                HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                                recyclerView.setAdapter(adapter);

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                            }
                        });

                        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);
                        dialog.dismiss();

                    }
                });

            }
        } else {
            // This repeats onCreate's search test, so filteritem must be non-null whenever
            // searchresult is.
            if (searchresult != null && !filteritem.equals("category")) {
                Log.d("sortingproduct", "c");

                // The search sort appends filterquery, which stays "" unless this grid was loaded
                // with byfilter. As a result, an unfiltered search sorts unfiltered, and a
                // filtered one keeps its filters.
                btn_hightolow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        progressDialog.show();
                        data.clear();

                        // For example, search "tv" filtered to ram 4 sends
                        // "&search=tv&high_value=2&size=null&…&ram=4&brand=…". The order parameter
                        // sits between the search text and the filter.
                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                                "http://shop.example/app/search_result.php?user_id=" + Dashboard.uid + "&search=" + Uri.encode(Dashboard.searchresultdashboard) + "&high_value=2" + filterquery, null,
                                new Response.Listener<JSONObject>() {

                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.d("ResponseALLPRODUCT", response.toString());

                                        try {
                                            progressDialog.dismiss();
                                            dialog.dismiss();

                                            JSONArray jsonArray = response.getJSONArray("res1");
                                            showrows(jsonArray);

                                            Toast.makeText(allproductsuperdeal.this, "   " + jsonArray.length() + " items   ", Toast.LENGTH_SHORT).show();

                                            for (int i = 0; i < jsonArray.length(); i++) {

                                                Data2 data1 = new Data2();
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                                data1.setTxt(jsonObject.getString(productname_JSON));
                                                data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                                data1.setOrderDate(jsonObject.getString("wishlist"));
                                                jsonObject.getString(product_id);

                                                Log.d("productname", data1.getTxt());
                                                data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                                data.add(data1);
                                                HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                                recyclerView.setAdapter(adapter);

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                            }
                        });

                        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);
                        dialog.dismiss();

                    }
                });

                // The low-to-high handler mirrors the high-to-low one with high_value=1.
                btn_lowtohigh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        progressDialog.show();
                        data.clear();

                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                                "http://shop.example/app/search_result.php?user_id=" + Dashboard.uid + "&search=" + Uri.encode(Dashboard.searchresultdashboard) + "&high_value=1" + filterquery, null,
                                new Response.Listener<JSONObject>() {

                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.d("ResponseALLPRODUCT", response.toString());

                                        try {
                                            progressDialog.dismiss();
                                            dialog.dismiss();

                                            JSONArray jsonArray = response.getJSONArray("res1");
                                            showrows(jsonArray);

                                            Toast.makeText(allproductsuperdeal.this, "   " + jsonArray.length() + " items   ", Toast.LENGTH_SHORT).show();

                                            for (int i = 0; i < jsonArray.length(); i++) {

                                                Data2 data1 = new Data2();
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                                data1.setTxt(jsonObject.getString(productname_JSON));
                                                data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                                data1.setOrderDate(jsonObject.getString("wishlist"));
                                                jsonObject.getString(product_id);

                                                Log.d("productname", data1.getTxt());
                                                data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                                data.add(data1);
                                                HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                                recyclerView.setAdapter(adapter);

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                            }
                        });

                        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);
                        dialog.dismiss();

                    }
                });

            } else {
                // Category grids, including a search launched with filteritem "category", sort by
                // the sub-category URL and need parentname and childname non-null for URLEncoder.
                Log.d("sortingproduct", "b");

                btn_hightolow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        progressDialog.show();
                        data.clear();

                        // The request is assigned inside the try for URLEncoder's checked
                        // exception, the same way as allproduct_category_wise.
                        JsonObjectRequest jsonObjReq = null;
                        try {
                            Log.d("ResponseALLPRODUCTreds", "http://shop.example/app/filter_products.php?user_id=" + uid + "&department_id=" + d1 + "&category_name=" + java.net.URLEncoder.encode(parentname, "UTF-8") + "&sub_category_name=" + java.net.URLEncoder.encode(childname, "UTF-8") + "&high_value=2");

                            // high_value comes before filterquery, following the same layout as
                            // the search sort.
                            jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                                    "http://shop.example/app/filter_products.php?user_id=" + uid + "&department_id=" + d1 + "&category_name=" + java.net.URLEncoder.encode(parentname, "UTF-8") + "&sub_category_name=" + java.net.URLEncoder.encode(childname, "UTF-8") + "&high_value=2" + filterquery, null,
                                    new Response.Listener<JSONObject>() {

                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.d("ResponseALLPRODUCTred", response.toString());

                                            try {
                                                progressDialog.dismiss();
                                                dialog.dismiss();

                                                JSONArray jsonArray = response.getJSONArray("res1");
                                                showrows(jsonArray);

                                                Toast.makeText(allproductsuperdeal.this, "   " + jsonArray.length() + " items   ", Toast.LENGTH_SHORT).show();

                                                for (int i = 0; i < jsonArray.length(); i++) {

                                                    Data2 data1 = new Data2();
                                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                    data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                                    data1.setTxt(jsonObject.getString(productname_JSON));
                                                    data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                                    data1.setOrderDate(jsonObject.getString("wishlist"));
                                                    jsonObject.getString(product_id);

                                                    Log.d("productname", data1.getTxt());
                                                    data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                                    data.add(data1);
                                                    HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                                    recyclerView.setAdapter(adapter);

                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }


                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                                }
                            });
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);
                        dialog.dismiss();
                    }
                });

                btn_lowtohigh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        progressDialog.show();
                        data.clear();

                        JsonObjectRequest jsonObjReq = null;
                        try {
                            // The low-to-high handler mirrors the high-to-low one with
                            // high_value=1 and the same filterquery.
                            jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                                    "http://shop.example/app/filter_products.php?user_id=" + uid + "&department_id=" + d1 + "&category_name=" + java.net.URLEncoder.encode(parentname, "UTF-8") + "&sub_category_name=" + java.net.URLEncoder.encode(childname, "UTF-8") + "&high_value=1" + filterquery, null,
                                    new Response.Listener<JSONObject>() {

                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.d("ResponseALLPRODUCT", response.toString());

                                            try {
                                                progressDialog.dismiss();
                                                dialog.dismiss();

                                                JSONArray jsonArray = response.getJSONArray("res1");
                                                showrows(jsonArray);

                                                Toast.makeText(allproductsuperdeal.this, "   " + jsonArray.length() + " items   ", Toast.LENGTH_SHORT).show();

                                                for (int i = 0; i < jsonArray.length(); i++) {

                                                    Data2 data1 = new Data2();
                                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                    data1.setTxt2(jsonObject.getString(Image_productsaleprice_JSON));
                                                    data1.setTxt(jsonObject.getString(productname_JSON));
                                                    data1.setTxt3(jsonObject.getString(Image_productprice_JSON));
                                                    data1.setOrderDate(jsonObject.getString("wishlist"));
                                                    jsonObject.getString(product_id);

                                                    Log.d("productname", data1.getTxt());
                                                    data1.setImageId(jsonObject.getString(Image_URL_JSON));


                                                    data.add(data1);
                                                    HorizontalAdapterDealsforallProducts adapter = new HorizontalAdapterDealsforallProducts(data, getApplication());

                                                    recyclerView.setAdapter(adapter);

                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }


                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();


                                }
                            });
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);
                        dialog.dismiss();

                    }
                });
            }
        }
    }


    /**
     * Handles the up arrow and the overflow sort item, then always defers to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it follows the same filter-aware rules
            // as the back key.
            onBackPressed();
        }

        // The overflow "high" item opens the same sort sheet as the sort row.
        if (id == R.id.high) {
            init_modal_bottomsheet();
        }


        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Decides whether leaving the grid keeps or clears the static filter selections, and where the
     * user lands.
     */
    @Override
    public void onBackPressed() {

        // An unfiltered grid leaves the static selections untouched and goes back normally.
        if (byfilter == null) {

            super.onBackPressed();
        } else {
            // filteritem must be non-null whenever byfilter is set, because equals is called on
            // it. With "dfdfd", every static selection resets to "null" or empty, and then the
            // normal back runs.
            if (filteritem.equals("dfdfd")) {
                colorfilterAdapter.selectedColors.clear();
                selectedColorNames.clear();
                sizefilterAdapter.sizevalueselected = "null";
                sizefilterAdapter.minvalueselected = "null";
                sizefilterAdapter.maxvalueselected = "null";
                filteractivity.minpriceselected = "null";
                filteractivity.maxpriceselected = "null";
                osfilterAdapter.osvalueselected = "null";
                storagefilterAdapter.storagevalueselected = "null";
                ramfilterAdapter.ramvalueselected = "null";
                super.onBackPressed();
            } else {

                // b must be non-null here as well. With "b", the normal back runs and keeps the
                // selections. Any other value clears them and returns to Dashboard.
                if (b.equals("b")) {
                    super.onBackPressed();
                } else {
                    colorfilterAdapter.selectedColors.clear();
                    selectedColorNames.clear();
                    sizefilterAdapter.sizevalueselected = "null";
                    sizefilterAdapter.minvalueselected = "null";
                    sizefilterAdapter.maxvalueselected = "null";
                    filteractivity.minpriceselected = "null";
                    filteractivity.maxpriceselected = "null";
                    osfilterAdapter.osvalueselected = "null";
                    storagefilterAdapter.storagevalueselected = "null";
                    ramfilterAdapter.ramvalueselected = "null";
                    Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                    // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing Dashboard
                    // in the task and brings that Dashboard forward. FLAG_ACTIVITY_NEW_TASK is
                    // required when an activity is started from the application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies the "high" item that onOptionsItemSelected maps to the sort sheet.
        getMenuInflater().inflate(R.menu.overflowsortmeny, menu);
        menuItem = menu.findItem(R.id.high);

        return super.onCreateOptionsMenu(menu);
    }

    // the cells read each row's id back from "jsonString" by position: keep it the rows shown
    private void showrows(JSONArray jsonArray) {
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so any read of "jsonString" right after this sees the new array.
        strJsonshown = jsonArray.toString();
        getSharedPreferences("pref", MODE_PRIVATE).edit().putString("jsonString", strJsonshown).apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a grid opened above this one (filtered, sorted, another mode) wrote its own rows there
        if (strJsonshown != null) {
            // strJsonshown stays null until the first successful response, so resuming before then
            // leaves the stored rows alone.
            getSharedPreferences("pref", MODE_PRIVATE).edit().putString("jsonString", strJsonshown).apply();
        }
    }
}
