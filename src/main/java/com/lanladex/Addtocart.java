/*
 * Shows the logged-in user's shopping cart, lets the user change an item's colour, size or
 * quantity, move it to the wishlist or delete it, and shows summed order totals. onCreate reads
 * the user id from the local database and, when a session exists, calls showcart, which fetches
 * the cart, rebuilds list_cart_all_items and the row adapter, and writes the totals and the
 * comma-joined cart ids into static fields. Row buttons in HorizontalAdapterCart_All_Items copy
 * the tapped row's ids from the last fetched jsonarray into shared fields such as cardid and
 * productid. The colour, size and quantity buttons then fetch that item's options and open dailog,
 * whose OK button calls updatecart, which runs showcart again. Because showcart appends to
 * list_cart_all_items, each refresh path clears that list before the request, and onCreate starts
 * it empty.
 */
package com.lanladex;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.lanladex.model.CART_ALL_ITEM;
import com.lanladex.model.Color;
import com.lanladex.model.MyParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all state lives in fields shared by the activity, its dialogs and both inner adapters, so
 * the value a request sends is whatever the most recent click or response wrote there.
 */
public class Addtocart extends AppCompatActivity {
    TextView textView;
    /**
     * Holds the cart_id of each row in response order. showcart clears and refills it on every
     * fetch and joins it into cardidpayment.
     */
    List<String> cartid;
    LinearLayout layoutempty, linearLayout;
    private SQLiteHandler db;
    private SessionManager session;
    Button signup;
    TextView item_calculated, totalamount, bagdelivery, bagtotalprice, bagordertotal;
    LinearLayout order;
    CardView ordercard;
    ScrollView scrollView;
    TextView proceedtoshipping;
    TextView sizeText, qtyText;
    private static Context mContext;
    /**
     * Set in onCreate from the "name" entry of the stored user details. It is static and goes
     * unencoded into the cart, wishlist and product-detail URLs.
     */
    static String uid;
    /**
     * JSON keys read from each cart row. The trailing comments in showcart pair each key with the
     * CART_ALL_ITEM setter that receives its value.
     */
    String Image_productsaleprice_JSONsi = "subtotal";
    String Product_size_JSONsi = "size";
    String Product_color_JSONsi = "color";
    String Product_qty_JSONsi = "quantity";
    String Product_card_id = "cart_id";
    String Image_productprice_JSONsi = "actual_price";
    String Product_id = "productid";
    /**
     * jsonarray is the last res1 from showcart. Row handlers index it by adapter position, which
     * only lines up because the adapter list is built from this same array in the same order. The
     * other two hold the latest item-options response.
     */
    JSONArray jsonarray, jsoncardarray, jsonsizecolorarray;
    ProgressDialog progressDialog;
    /**
     * Static list of slider image URLs, rebuilt from res2 of the product-detail response when a
     * row image is tapped.
     */
    static List<MyParameters> cartdata;
    ArrayList<Color> colorlist2;
    ArrayList<Color> sizelist2;
    RecyclerView recyclerViewSize;
    Dialog dialog;
    /**
     * Shared between the row click handlers, dailog, updatecart and dailogfor_removeitems. Each
     * row click overwrites cardid and productid, and the options response overwrites the other
     * three, so the latest writer wins.
     */
    String cardid, cardcolor, cardsize, cardqty, productid;
    /**
     * Spinner position of the chosen colour, written by onItemSelected and read by getDropDownView
     * to highlight that row. It is a field, so its value carries over from one dialog to the next.
     */
    int mSelectedIndex = 0;
    String seller_id = "seller_id";
    /**
     * Set from the product-detail response in the row image handler, except cardidpayment, which
     * showcart sets to the comma-joined cart ids.
     */
    static String sellercart;
    static String testcart;
    static String pricecart;
    static String catfp;
    static String cardidpayment;
    /**
     * These two strings, along with sizecartinsert, are the colour and quantity values that
     * updatecart sends for cardid.
     */
    String colorselected;
    String quantSelected;
    /**
     * Parallel lists split from the "other" and "other_value" strings of the options response.
     * Entries pair by index.
     */
    ArrayList<String> shakir2;
    ArrayList<String> anas2;
    ArrayList<String> stringArrayList;
    ArrayList<String> stringcolorlist;

    /**
     * Subtotal and actual price of each row, kept as strings and parsed to float only when
     * showcart sums them.
     */
    ArrayList<String> numarray;
    ArrayList<String> numarray2;
    /**
     * Number of rows in the last cart response, shown in the "( n ITEMS )" label.
     */
    static int cal;
    CardView cardViewOrderSummary;
    /**
     * Static string totals written by showcart, for example "15.0", with no currency sign added.
     */
    static String ordertotal, bagtotal, bagdiscount;
    private bottomsheetsizeAdapter msizeAdapter;
    /**
     * sizecartinsert is the size sent by updatecart. It is written by dailog and by every bind in
     * bottomsheetsizeAdapter. colornull and sizenull hold the colour and size of whichever cart
     * row was bound most recently.
     */
    String sizecartinsert, colornull, sizenull;
    LinearLayout internetoffLinear;

    /**
     * Backing list for the cart rows. It is handed to the row adapter by reference, so clearing it
     * here also empties the adapter's data.
     */
    List<CART_ALL_ITEM> list_cart_all_items;
    CoordinatorLayout coordinatorLayout;
    ImageView close;

    RecyclerView RecycleAllCartItem;

    /**
     * The activity itself, used to build dialogs. A Dialog needs an Activity context so its window
     * can attach to the screen.
     */
    final Context context = this;

    /**
     * Wires the views and buttons, shows the progress overlay, and then either shows a login
     * prompt or loads the cart, depending on the session.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtocart);
        signup = findViewById(R.id.bAddNew);
        mContext = getApplicationContext();

        // The user id comes from local storage, not the session object. It is read before the
        // session check, so uid is set even for a logged-out user.
        db = new SQLiteHandler(getApplicationContext());
        HashMap<String, String> user = db.getUserDetails();
        uid = user.get("name");
        layoutempty = findViewById(R.id.layoutempty);
        linearLayout = findViewById(R.id.layoutcartItem);
        textView = findViewById(R.id.tvInfo);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        cardViewOrderSummary = findViewById(R.id.ordercard);
        session = new SessionManager(getApplicationContext());
        // The second assignment replaces the first dialog with one that is already showing. It
        // uses a transparent window and a custom layout, and it stays up until the cart response,
        // the error listener or the logged-out branch dismisses it.
        progressDialog = new ProgressDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        progressDialog = ProgressDialog.show(this, null, null);
        progressDialog.setIndeterminate(true);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.my_progress);

        internetoffLinear = findViewById(R.id.internetoffLinear);
        close = findViewById(R.id.close);
        // Opens the dashboard without finishing this activity, so the cart stays on the back
        // stack.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Addtocart.this, Dashboard.class);
                startActivity(i);
            }
        });
        proceedtoshipping = findViewById(R.id.shipping);
        proceedtoshipping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts shipping with a fixed extra. This activity is not finished.
                Intent i = new Intent(Addtocart.this, ProceedToShipping.class);
                i.putExtra("dfdfd", "ATC");
                startActivity(i);
            }
        });
        sizeText = findViewById(R.id.sizetext);
        qtyText = findViewById(R.id.qtytext);
        cartid = new ArrayList<>();

        item_calculated = findViewById(R.id.itemcalculated);
        totalamount = findViewById(R.id.totalamount);
        bagtotalprice = findViewById(R.id.bagtotalprice);
        bagdelivery = findViewById(R.id.bagdelivery);
        bagordertotal = findViewById(R.id.bagordertotal);
        RecycleAllCartItem = findViewById(R.id.cartallitem);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Addtocart.this, LinearLayoutManager.VERTICAL, false);
        RecycleAllCartItem.setLayoutManager(linearLayoutManager);
        list_cart_all_items = new ArrayList<>();

        // When logged out, no request is sent. The empty-state panel turns its button into a login
        // link that finishes this screen.
        if (!session.isLoggedIn()) {
            progressDialog.dismiss();
            layoutempty.setVisibility(View.VISIBLE);
            textView.setText("Please Login To Add Product To Cart!");
            signup.setText("Login");
            signup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Addtocart.this, LoginActivity.class);
                    startActivity(i);
                    finish();

                }
            });
        } else if (session.isLoggedIn()) {
            layoutempty.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            // Logs the cart count left by an earlier screen. showcart resets it to the fetched row
            // count.
            Log.d("listvarv", String.valueOf(ItemDetailsPage.count));
            showcart();
        }

        order = findViewById(R.id.viewOrder);
        ordercard = findViewById(R.id.ordercard);
        scrollView = findViewById(R.id.scrollbar);
        // The order link scrolls down to the order summary card.
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusOnView();
            }
        });

    }

    /**
     * Fetches the user's cart rows, appends them to list_cart_all_items, installs a fresh adapter
     * and writes the totals. It does not clear list_cart_all_items, so a caller must clear it
     * first or the rows appear twice.
     */
    public void showcart() {
        Log.d("list_cart_all_items", String.valueOf(list_cart_all_items));
        // The server answers with a JSON object whose "res1" array holds one object per cart row.
        JsonObjectRequest app_all_parameter = new JsonObjectRequest(Request.Method.GET, "http://shop-api.example/app/app_cart.php?user_id=" + uid, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Responseapp_cart", response.toString());
                try {
                    jsonarray = response.getJSONArray("res1");
                    // The overlay is dismissed only after res1 has been read. If res1 is missing,
                    // getJSONArray throws, the catch below takes over, and the overlay stays on
                    // screen.
                    progressDialog.dismiss();

                    // With zero rows, the button becomes "SHOP NOW", which opens the dashboard and
                    // finishes this screen. The loops below do not run, so the total views keep
                    // whatever text they had before.
                    if (jsonarray.length() == 0) {
                        linearLayout.setVisibility(View.GONE);
                        layoutempty.setVisibility(View.VISIBLE);
                        textView.setText("Your Cart is empty !");
                        signup.setText("SHOP NOW");
                        signup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(Addtocart.this, Dashboard.class);
                                startActivity(i);
                                finish();
                            }
                        });
                    }

                    // Fresh price lists and a cleared id list. The shared ItemDetailsPage.count is
                    // reset to zero and then counts up once per row.
                    numarray = new ArrayList<String>();
                    numarray2 = new ArrayList<String>();
                    cartid.clear();
                    ItemDetailsPage.count = 0;
                    // One pass per row. cal is set to the full length on every pass, so the label
                    // always shows the total number of rows.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        cal = jsonarray.length();
                        item_calculated.setText("( " + cal + " ITEMS )");
                        CART_ALL_ITEM cartItem = new CART_ALL_ITEM();
                        JSONObject jsonObject = jsonarray.getJSONObject(i);
                        // getString throws JSONException when a key is absent. That abandons the
                        // rest of the loop and all the total calculations.
                        cartItem.setCid(jsonObject.getString(Product_card_id)); //cart_id
                        cartid.add(cartItem.getCid());
                        cartItem.setTxt2(jsonObject.getString(Image_productsaleprice_JSONsi)); //subtotal
                        cartItem.setTxt(jsonObject.getString(ItemDetailsPage.productname_JSONsi)); //name
                        cartItem.setTxt3(jsonObject.getString(Image_productprice_JSONsi)); //actual_price
                        cartItem.setImageId(jsonObject.getString(ItemDetailsPage.Image_URL_JSONsi)); //image
                        cartItem.setSize(jsonObject.getString(Product_size_JSONsi)); //size
                        cartItem.setColor(jsonObject.getString(Product_color_JSONsi)); //color
                        cartItem.setQty(jsonObject.getString(Product_qty_JSONsi)); //quantity

                        String txt2 = cartItem.getTxt2();
                        numarray.add(txt2);
                        String txt3 = cartItem.getTxt3();
                        numarray2.add(txt3);
                        Log.d("num_app_cart", String.valueOf(txt2));
                        Log.d("num_app_cart_array", String.valueOf(numarray));
                        list_cart_all_items.add(cartItem);
                        Log.d("list_cart_all_items", String.valueOf(list_cart_all_items));
                        // The size is at least one here because a value was just added. The count
                        // therefore ends equal to the number of rows, and the summary card becomes
                        // visible.
                        if (numarray.size() > 0) {

                            ItemDetailsPage.count = ItemDetailsPage.count + 1;
                            cardViewOrderSummary.setVisibility(View.VISIBLE);
                        } else {
                            ItemDetailsPage.count = 0;
                            cardViewOrderSummary.setVisibility(View.GONE);
                        }

                        // A new adapter over the same shared list is installed on every pass.
                        // After the last pass it shows all rows.
                        HorizontalAdapterCart_All_Items cartAdapter = new HorizontalAdapterCart_All_Items(list_cart_all_items, getApplication());
                        RecycleAllCartItem.setAdapter(cartAdapter);

                        cartAdapter.notifyDataSetChanged();
                    }
                    Log.d("app_getCid",String.valueOf(cartid));
                    // List.toString gives "[12, 15]". Dropping the brackets and the ", "
                    // separators leaves "12,15", and a single id "12" gives "12".
                    String str = cartid.toString();
                    cardidpayment = str.substring(1, str.length() - 1).replace(", ", ",");
                    ////////// sum of the subtotals, then of the actual prices /////////
                    List<Float> newList = new ArrayList<>(numarray.size());
                    for (String subtotal : numarray) {
                        newList.add(Float.parseFloat(subtotal));
                    }
                    Log.d("newList_num_sum", String.valueOf(newList));
                    float num_sum = 0;

                    // Running sum, with the text refreshed on each pass so the last pass shows the
                    // total. For example, subtotals "10.5" and "4.5" give "$15.0" in both total
                    // views.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        num_sum += newList.get(i);
                        ordertotal = Float.toString(num_sum);
                        totalamount.setText("$" + ordertotal);
                        bagordertotal.setText("$" + ordertotal);
                    }
                    Log.d("num_sum", String.valueOf(num_sum));

                    List<Float> newList2 = new ArrayList<>(numarray2.size());
                    for (String actualPrice : numarray2) {
                        newList2.add(Float.parseFloat(actualPrice));
                    }
                    Log.d("newList_num_sum", String.valueOf(newList2));
                    float num_sum2 = 0;

                    // The same running sum over actual prices. For example, "12" and "6" give
                    // bagtotal "18.0".
                    for (int i = 0; i < jsonarray.length(); i++) {
                        num_sum2 += newList2.get(i);
                        bagtotal = Float.toString(num_sum2);
                        bagtotalprice.setText("$" + bagtotal);
                    }
                    // The difference between the actual-price sum and the subtotal sum is shown in
                    // the bagdelivery view. With the numbers above, 18.0 - 15.0 gives "$3.0".
                    bagdiscount = Float.toString(num_sum2 - num_sum);
                    bagdelivery.setText("$" + bagdiscount);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(getApplicationContext(), "The server could not be found. Please try again after some time!!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

                // For any error, the cart list is hidden and the offline panel is shown in its
                // place.
                linearLayout.setVisibility(View.GONE);
                progressDialog.dismiss();
                internetoffLinear.setVisibility(View.VISIBLE);

            }
        });

        // Requests go through the app-wide Volley queue, and the listeners run on the main thread.
        VolleySingleton.getInstance(this).addToRequestQueue(app_all_parameter);
    }

    /**
     * Posting the scroll puts it behind the messages already queued on the main thread, so
     * getBottom reads the card's laid-out position.
     */
    private void focusOnView() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, ordercard.getBottom());
            }
        });
    }



    /**
     * Opens the edit dialog for the cart item in cardid. It requires cardcolor, cardsize, cardqty,
     * sizelist2, colorlist2 and stringcolorlist to be filled by the options response first; the
     * row handlers call it only after that response arrives. The dialog is stored in the dialog
     * field so updatecart can dismiss it.
     */
    public void dailog() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.customdailogbox);
        dialog.show();
        TextView subs = dialog.findViewById(R.id.subs);
        TextView plus = dialog.findViewById(R.id.plus);
        final TextView count = dialog.findViewById(R.id.count);
        // The quantity counter starts at the quantity stored for this cart item.
        count.setText(cardqty);
        final Spinner spin = dialog.findViewById(R.id.simpleSpinner);
        RelativeLayout relative_bottomsh2 = dialog.findViewById(R.id.layout_action2);
        Log.d("colornull",colornull);
        // A size read back as the text "null" means the item has no size. The size row is hidden
        // and "null" is sent as the size.
        if(cardsize.equals("null")){
            relative_bottomsh2.setVisibility(View.GONE);
            sizecartinsert="null";
        }

        // The first entry of the size list, the colour list and the colour-name list is dropped
        // only when the item has both a colour and a size. stringArrayList is left as it is.
        if(cardcolor.equals("null") || cardsize.equals("null")){
        }else{
            sizelist2.remove(0);
            colorlist2.remove(0);
            stringcolorlist.remove(0);
        }


        // The size chips are a horizontal list backed by sizelist2. Binding them also sets
        // sizecartinsert (see bottomsheetsizeAdapter).
        recyclerViewSize = dialog.findViewById(R.id.sizeRecycle);
        LinearLayoutManager horizontalLayoutManagaer2
                = new LinearLayoutManager(Addtocart.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewSize.setLayoutManager(horizontalLayoutManagaer2);

        msizeAdapter
                = new bottomsheetsizeAdapter(getApplicationContext(), sizelist2);
        recyclerViewSize.setAdapter(msizeAdapter);


        ///////////// set text color in spinner items //////////////

        String seletedColorS = null;
        // Finds the stored colour among the colour names. This relies on colorlist2 and
        // stringcolorlist having the same length, which holds because both lost one entry or
        // neither did. It stays null when there is no match.
        for(int i=0;i<colorlist2.size();i++){
            if (stringcolorlist.get(i).equals(cardcolor)){
                seletedColorS = stringcolorlist.get(i);
                Log.d("sksssss",seletedColorS);
            }
        }




                // The spinner draws the closed item in a fixed colour. In the dropdown every row
                // is black except the row at mSelectedIndex.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_spinner_items, stringcolorlist) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        TextView itemSpinner = (TextView) super.getView(position, convertView, parent);
                        itemSpinner.setTextColor(android.graphics.Color.parseColor("#6e3aa2"));
                        return itemSpinner;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        TextView itemSpinner = (TextView) super.getDropDownView(position, convertView, parent);
                        itemSpinner.setTextColor(android.graphics.Color.BLACK);
                        // Selected item in dropdown
                        if (position == mSelectedIndex) {
                            itemSpinner.setTextColor(android.graphics.Color.parseColor("#6e3aa2"));
                        }
                        return itemSpinner;
                    }
                };
                adapter.setDropDownViewResource(R.layout.custom_spinner_items);

        // Spinner fires onItemSelected for its initial selection after layout as well as on user
        // picks, so colorselected is set even if the user never opens the dropdown.
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedIndex = position;
                colorselected = (spin.getSelectedItem().toString());

                Log.d("colorselected", colorselected);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spin.setAdapter(adapter);
        // Preselect the cart item's current colour
        if (seletedColorS != null) {
            int spinnerPosition = adapter.getPosition(seletedColorS);
            spin.setSelection(spinnerPosition);
        }

        // With no colour, the spinner is hidden and "null" is sent as the colour.
        if(cardcolor.equals("null")){
            spin.setVisibility(View.GONE);
            colorselected="null";
        }

        // A one-element array lets the click listeners below change the counter. Integer.parseInt
        // needs cardqty to be integer text.
        final int[] minteger = {Integer.parseInt(cardqty)};

        quantSelected = cardqty;

        subs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity cannot go below 1. For example, 3 goes to 2 and then 1, and further
                // taps leave it at 1.
                if (minteger[0] > 1) {
                    minteger[0] = minteger[0] - 1;
                    count.setText("" + minteger[0]);
                    quantSelected = count.getText().toString();
                } else {
                    //Do Nothing
                }
            }
        });

        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter stops at 10, but the text is refreshed on every tap. A starting
                // quantity above 10 cannot be raised, and plus keeps it as it is.
                if (minteger[0] < 10) {
                    minteger[0] = minteger[0] + 1;
                }
                count.setText("" + minteger[0]);
                quantSelected = count.getText().toString();
            }
        });


        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared so that the showcart run after the update rebuilds it
                // instead of appending. The edit dialog stays open until updatecart succeeds.
                list_cart_all_items.clear();
                progressDialog.show();
                // updatecart runs 500 ms after the tap, on the main thread, with the field values
                // current at that moment.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        updatecart();
                    }
                }, 500);


            }
        });
    }


    /**
     * Sends the chosen colour, size and quantity for cardid. On success it reloads the cart and
     * closes both dialogs. On failure it closes only the progress overlay, so the user can retry
     * from the edit dialog.
     */
    public void updatecart() {
        Log.d("updatecourl", "http://shop-api.example/app/update_into_cart_table.php?cart_id=" + cardid + "&color=" + colorselected + "&size=" + sizecartinsert + "&quantity=" + quantSelected);
        // Colour and size are URI-encoded because they are free text. The cart id and the quantity
        // counter are appended as they are.
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://shop-api.example/app/update_into_cart_table.php?cart_id=" + cardid + "&color=" + Uri.encode(colorselected) + "&size=" + Uri.encode(sizecartinsert) + "&quantity=" + quantSelected, new Response.Listener<String>() {


            @Override
            public void onResponse(String response) {
                Log.d("updateco", response.toString());
                try {
                    // The body is parsed only to confirm it is JSON. Any JSON object counts as
                    // success whatever it contains, and a non-JSON body takes the failure path.
                    JSONObject jsonObject = new JSONObject(response);
                    showcart();
                    dialog.dismiss();
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Updated..!!", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    // Parsing failed. The edit dialog stays open and list_cart_all_items stays
                    // empty until a later showcart.
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Not updated..!! Please try again", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Not updated..!! Please try again", Toast.LENGTH_SHORT).show();
            }
        });


        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);

    }

    /**
     * Shows a remove-confirmation dialog for the item in cardid, the id set by the last row click.
     * Tapping the title deletes that item and reloads the cart.
     */
    public void dailogfor_removeitems() {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dailog_for_remove_items);
        TextView RemoveTitle = dialog.findViewById(R.id.removeitemdailog);
        dialog.show();
        RemoveTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("updateco", cardid);
                // The cart is cleared and reloaded only when a response arrives. Failures are
                // ignored silently.
                StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://shop-api.example/app/delete_from_cart.php?cart_id=" + cardid, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("updateco", response.toString());
                        list_cart_all_items.clear();
                        Addtocart.this.showcart();
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

                VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
                // The dialog closes as soon as the request is queued, without waiting for the
                // server.
                dialog.dismiss();
            }

        });

    }

    /**
     * Single-choice list of size chips for the edit dialog. Binding a chip also records in the
     * activity which size updatecart will send.
     */
    public class bottomsheetsizeAdapter extends RecyclerView.Adapter<bottomsheetsizeAdapter.ViewHolder> {

        /**
         * Adapter position of the tapped chip. NO_POSITION until the user taps one.
         */
        private int lastbsSelectedPosition = RecyclerView.NO_POSITION;
        private int lastbsSelectedPosition2 = RecyclerView.NO_POSITION;
        private Context context;

        private List<Color> list;
        int pojo;

        public bottomsheetsizeAdapter(Context context, List<Color> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.coloritemsforwishlist, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            Color color = list.get(position);
            holder.textTitle.setText(color.getTitle());

            Log.d("sizecarsizelist2", stringArrayList+cardsize);

            // Only the chip at lastbsSelectedPosition is checked, so at most one size appears
            // selected.
            holder.textTitle.setChecked(lastbsSelectedPosition == position);

            if(cardsize.equals("null")) {
                sizecartinsert = "null";

            }else{
                if (holder.textTitle.isChecked()) {
                    sizecartinsert = (String) holder.textTitle.getText();

                } else if (lastbsSelectedPosition == RecyclerView.NO_POSITION) {
                    sizecartinsert = cardsize;

                }
            }

            // The checked chip gets the selected background. Both branches use the same text
            // colour.
            if (holder.textTitle.isChecked()) {
                holder.textTitle.setText(color.getTitle());
                holder.textTitle.setTextColor(android.graphics.Color.parseColor("#D9000000"));
                holder.textTitle.setBackgroundResource(R.drawable.circleselectsize);
            } else {
                holder.textTitle.setTextColor(android.graphics.Color.parseColor("#D9000000"));
                holder.textTitle.setBackgroundResource(R.drawable.circleinwishlist);
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the chip's radio button. The click listener is set once, when the holder is
         * created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public RadioButton textTitle;
            TextView sizeSelected;

            public ViewHolder(View itemView) {

                super(itemView);

                textTitle = itemView.findViewById(R.id.text_action1);


                textTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // getAdapterPosition is read at click time, so the position is current
                        // even for a recycled holder. notifyDataSetChanged rebinds every chip,
                        // which unchecks the previous one and updates sizecartinsert.
                        lastbsSelectedPosition = getAdapterPosition();
                        lastbsSelectedPosition2 = getAdapterPosition();
                        notifyDataSetChanged();

                    }
                });

            }

        }
    }

    /**
     * Draws each cart row and handles its buttons: wishlist, remove, the three edit buttons and
     * product details. Each handler looks up the row's ids in the activity's jsonarray by
     * position.
     */
    public class HorizontalAdapterCart_All_Items extends RecyclerView.Adapter<HorizontalAdapterCart_All_Items.MyViewHolder> {

        List<MyParameters> datadealofday;
        String testcategoryco;
        ImageLoader imageLoader;
        /**
         * The same list object as list_cart_all_items. A clear in the activity empties it too.
         */
        List<CART_ALL_ITEM> horizontalList;
        ArrayList<Integer> storeposition;
        Context context;
        String testidco;
        String product_id = "id";
        public JSONArray jsonArray;
        String category_id = "category_id";
        String jsoncartString;
        MyParameters parameters;

        /**
         * Receives the Application context, so any activity started from it needs
         * FLAG_ACTIVITY_NEW_TASK.
         */
        public HorizontalAdapterCart_All_Items(List<CART_ALL_ITEM> horizontalList, Application context) {
            this.horizontalList = horizontalList;
            this.context = context;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_cartlist_item, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final CART_ALL_ITEM horizontalcart = horizontalList.get(position);
            // The ImageLoader listener shows a placeholder while loading and the system alert icon
            // on error. setImageUrl below also binds the same URL to the NetworkImageView.
            imageLoader = ImageAdapter.getInstance(context).getImageLoader();
            imageLoader.get(horizontalcart.getImageId(),
                    ImageLoader.getImageListener(holder.imageView,
                            R.drawable.ecommerceiconback2,
                            android.R.drawable.ic_dialog_alert));
            // These are overwritten on every bind, so they end up holding the last bound row's
            // values, not the tapped row's.
            colornull = horizontalcart.getColor();
            sizenull = horizontalcart.getSize();

            // getString returns the text "null" for a JSON null, so this literal comparison is
            // what hides the size and colour for items that have none.
            if (horizontalcart.getSize().equals("null")) {
                holder.sizeall.setVisibility(View.GONE);
            } else {
                holder.sizeall.setVisibility(View.VISIBLE);
            }
            if (horizontalcart.getColor().equals("null")) {
                holder.color.setVisibility(View.GONE);
            } else {
                holder.color.setVisibility(View.VISIBLE);
            }
            holder.imageView.setImageUrl(horizontalcart.getImageId(), imageLoader);

            holder.txtview.setText(horizontalcart.getTxt());
            // The sale_price view shows the row's subtotal and the price view shows its actual
            // price.
            holder.tv3.setText("$" + horizontalcart.getTxt2());
            holder.tv2.setText("$" + horizontalcart.getTxt3());
            holder.size.setText(horizontalcart.getSize());
            holder.color.setText(horizontalcart.getColor());
            holder.qty.setText(horizontalcart.getQty());
            // Moves the row to the wishlist. Both the cart id and the product id are read from the
            // matching jsonarray object.
            holder.add_to_wish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is cleared before the request. If the request fails, the adapter's
                    // list stays empty while the rows already on screen remain.
                    list_cart_all_items.clear();
                    Log.d("app_1cart", String.valueOf(jsonarray));
                    try {
                        JSONObject jsonObject = jsonarray.getJSONObject(position);
                        Log.d("app_2cart", String.valueOf(jsonObject));
                        cardid = jsonObject.getString(Product_card_id);
                        Log.d("app_3cart", cardid);
                        productid = jsonObject.getString(Product_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If the lookup above threw, cardid and productid still hold the previous
                    // row's values and are sent as they are.
                    Log.d("updateco", cardid + " " + uid + " " + productid);
                    StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://shop-api.example/app/cart_to_wishlist.php?cart_id=" + cardid + "&user_id=" + uid + "&id=" + productid, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("updateco", response.toString());
                            // After success the cart is refetched and the activity relaunches
                            // itself with its own intent, which starts a fresh instance that loads
                            // the cart again in onCreate.
                            Addtocart.this.showcart();
                            Intent intent = getIntent();
                            finish();
                            startActivity(intent);
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });

                    VolleySingleton.getInstance(HorizontalAdapterCart_All_Items.this.context).addToRequestQueue(stringRequest);
                }
            });

            // The remove button opens a confirmation dialog. btnBottomS closes it, and the title
            // deletes the item.
            holder.removeLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built with the activity, not the adapter's Application context, because a
                    // Dialog needs an Activity window.
                    final Dialog dialog = new Dialog(Addtocart.this);
                    dialog.setContentView(R.layout.dailog_for_remove_items);
                    TextView RemoveTitle = dialog.findViewById(R.id.removeitemdailog);
                    TextView btnBottomS = dialog.findViewById(R.id.btnBottomS);
                    dialog.show();
                    btnBottomS.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    RemoveTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            list_cart_all_items.clear();
                            Log.d("app_1cart", String.valueOf(jsonarray));
                            try {
                                JSONObject jsonObject = jsonarray.getJSONObject(position);
                                Log.d("app_2cart", String.valueOf(jsonObject));
                                cardid = jsonObject.getString(Product_card_id);
                                Log.d("app_3cart", cardid);
                                productid = jsonObject.getString(Product_id);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.d("updateco", cardid);
                            // Deletes by cart id only. On success it reloads and relaunches as the
                            // wishlist handler does. Errors are ignored, and the dialog closes
                            // without waiting for the response.
                            StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://shop-api.example/app/delete_from_cart.php?cart_id=" + cardid, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d("updateco", response.toString());
                                    Addtocart.this.showcart();
                                    Intent intent = getIntent();
                                    finish();
                                    startActivity(intent);
                                }
                            }, new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            });

                            VolleySingleton.getInstance(HorizontalAdapterCart_All_Items.this.context).addToRequestQueue(stringRequest);
                            dialog.dismiss();
                        }
                    });

                }
            });

            // The colour, quantity and size buttons run the same flow. Each reads the row's ids,
            // fetches the item's current options and the product's choices, fills the shared
            // option lists, and opens dailog.
            holder.color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Log.d("app_1cart", String.valueOf(jsonarray));
                        JSONObject jsonObject = jsonarray.getJSONObject(position);
                        Log.d("app_2cart", String.valueOf(jsonObject));
                        cardid = jsonObject.getString(Product_card_id);
                        Log.d("app_3cart", cardid);
                        productid = jsonObject.getString(Product_id);

                        // Product id and cart id are appended unencoded. The reply carries the
                        // cart item under "res1" and the product's choices under "res4".
                        JsonObjectRequest app_all_parameter_res2 = new JsonObjectRequest(Request.Method.GET, "http://shop-api.example/app/update_data_cart-dailog.php?cart_id=" + cardid + "&p_id=" + productid, null, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                Log.d("Responseapp_cart", response.toString());
                                try {
                                    jsoncardarray = response.getJSONArray("res1");
                                    Log.d("res1card", jsoncardarray.toString());
                                    jsonsizecolorarray = response.getJSONArray("res4");


                                    // If res1 has several objects, the last one supplies colour,
                                    // size and quantity. If it is empty, they keep the values from
                                    // an earlier item.
                                    for (int i = 0; i < jsoncardarray.length(); i++) {
                                        JSONObject jsonObjectcolor = jsoncardarray.getJSONObject(i);
                                        cardcolor = jsonObjectcolor.getString(Product_color_JSONsi);
                                        cardsize = jsonObjectcolor.getString(Product_size_JSONsi);
                                        cardqty = jsonObjectcolor.getString(Product_qty_JSONsi);
                                        Log.d("res1cardcolor", cardcolor);
                                    }

                                    // dailog is called once for each res4 object. An empty res4
                                    // opens no dialog, and several objects open several dialogs,
                                    // with the dialog field holding the last.
                                    for (int i = 0; i < jsonsizecolorarray.length(); i++) {
                                        JSONObject jsonObject1 = (JSONObject) jsonsizecolorarray.get(i);
                                        Log.d("jsonres4", jsonObject1.getString("other"));
                                        List<String> items = Arrays.asList(jsonObject1.getString("other").split(","));
                                        shakir2 = new ArrayList<String>(items);
                                        Log.d("jsonres4ele", String.valueOf(shakir2));

                                        // Entries pair by index, and a name without a matching
                                        // value is skipped. For example, "size,size,color" with
                                        // "S,M,Red" gives sizes [S, M] and colours [Red].
                                        List<String> items2 = Arrays.asList(jsonObject1.getString("other_value").split(","));
                                        anas2 = new ArrayList<>(items2);
                                        Log.d("jsonres4elee", String.valueOf(anas2));


                                        sizelist2 = new ArrayList<>();
                                        colorlist2 = new ArrayList<>();
                                        // index is used only in the log line below.
                                        int index = shakir2.indexOf("size");

                                        for (int j = 0; j < shakir2.size(); j++) {
                                            if (j < anas2.size()) {
                                                Log.d("color", shakir2.get(j));
                                                if (shakir2.get(j).equals("size")) {
                                                    Color color = new Color();
                                                    color.setTitle(anas2.get(j));
                                                    sizelist2.add(color);

                                                } else {
                                                    Color color = new Color();
                                                    color.setTitle(anas2.get(j));
                                                    colorlist2.add(color);
                                                }
                                            }
                                        }
                                        // Plain string copies of the titles. stringcolorlist feeds
                                        // the colour spinner in dailog.
                                        stringArrayList = new ArrayList<String>();
                                        for (int d = 0; d < sizelist2.size(); d++) {
                                            stringArrayList.add(sizelist2.get(d).getTitle());
                                        }
                                        Log.d("jonescolor", String.valueOf(stringArrayList));
                                        stringcolorlist = new ArrayList<String>();
                                        for (int d = 0; d < colorlist2.size(); d++) {
                                            stringcolorlist.add(colorlist2.get(d).getTitle());

                                        }
                                        Addtocart.this.dailog();

                                        Log.d("jonescolor", String.valueOf(colorlist2));
                                        Log.d("jonessize", String.valueOf(sizelist2));
                                        Log.d("jones", String.valueOf(index));


                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            // Toasts the raw Volley message. String.valueOf shows "null" when the
                            // error has no message.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.d("ResponseError", String.valueOf(error.getMessage()));
                                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();

                            }
                        }
                        );

                        VolleySingleton.getInstance(HorizontalAdapterCart_All_Items.this.context).addToRequestQueue(app_all_parameter_res2);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // The same flow as the colour button, started from the quantity button.
            holder.buttonqty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Log.d("app_1cart", String.valueOf(jsonarray));
                        JSONObject jsonObject = jsonarray.getJSONObject(position);
                        Log.d("app_2cart", String.valueOf(jsonObject));
                        cardid = jsonObject.getString(Product_card_id);
                        Log.d("app_3cart", cardid);
                        productid = jsonObject.getString(Product_id);

                        JsonObjectRequest app_all_parameter_res2 = new JsonObjectRequest(Request.Method.GET, "http://shop-api.example/app/update_data_cart-dailog.php?cart_id=" + cardid + "&p_id=" + productid, null, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("Responseapp_cart", response.toString());
                                try {
                                    jsoncardarray = response.getJSONArray("res1");
                                    Log.d("res1card", jsoncardarray.toString());
                                    jsonsizecolorarray = response.getJSONArray("res4");


                                    for (int i = 0; i < jsoncardarray.length(); i++) {
                                        JSONObject jsonObjectcolor = jsoncardarray.getJSONObject(i);
                                        cardcolor = jsonObjectcolor.getString(Product_color_JSONsi);
                                        cardsize = jsonObjectcolor.getString(Product_size_JSONsi);
                                        cardqty = jsonObjectcolor.getString(Product_qty_JSONsi);
                                        Log.d("res1cardcolor", cardcolor);
                                    }

                                    for (int i = 0; i < jsonsizecolorarray.length(); i++) {
                                        JSONObject jsonObject1 = (JSONObject) jsonsizecolorarray.get(i);
                                        Log.d("jsonres4", jsonObject1.getString("other"));
                                        List<String> items = Arrays.asList(jsonObject1.getString("other").split(","));
                                        shakir2 = new ArrayList<String>(items);
                                        Log.d("jsonres4ele", String.valueOf(shakir2));

                                        List<String> items2 = Arrays.asList(jsonObject1.getString("other_value").split(","));
                                        anas2 = new ArrayList<>(items2);
                                        Log.d("jsonres4elee", String.valueOf(anas2));
                                        sizelist2 = new ArrayList<>();
                                        colorlist2 = new ArrayList<>();

                                        int index = shakir2.indexOf("size");

                                        for (int j = 0; j < shakir2.size(); j++) {
                                            if (j < anas2.size()) {
                                                Log.d("color", shakir2.get(j));
                                                if (shakir2.get(j).equals("size")) {
                                                    Color color = new Color();
                                                    color.setTitle(anas2.get(j));
                                                    sizelist2.add(color);

                                                } else {
                                                    Color color = new Color();
                                                    color.setTitle(anas2.get(j));
                                                    colorlist2.add(color);
                                                }
                                            }
                                        }
                                        stringArrayList = new ArrayList<String>();
                                        for (int d = 0; d < sizelist2.size(); d++) {
                                            stringArrayList.add(sizelist2.get(d).getTitle());
                                        }
                                        Log.d("jonescolor", String.valueOf(stringArrayList));
                                        stringcolorlist = new ArrayList<String>();
                                        for (int d = 0; d < colorlist2.size(); d++) {
                                            stringcolorlist.add(colorlist2.get(d).getTitle());

                                        }
                                        Addtocart.this.dailog();

                                        Log.d("jonescolor", String.valueOf(colorlist2));
                                        Log.d("jonessize", String.valueOf(sizelist2));
                                        Log.d("jones", String.valueOf(index));

                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.d("ResponseError", String.valueOf(error.getMessage()));
                                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();

                            }
                        }
                        );

                        // Here context resolves to this adapter's Application context field, the
                        // same as the explicit qualifier used elsewhere.
                        VolleySingleton.getInstance(context).addToRequestQueue(app_all_parameter_res2);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // The same flow as the colour button, started from the size button.
            holder.buttonsize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Log.d("app_1cart", String.valueOf(jsonarray));
                        JSONObject jsonObject = jsonarray.getJSONObject(position);
                        Log.d("app_2cart", String.valueOf(jsonObject));
                        cardid = jsonObject.getString(Product_card_id);
                        Log.d("app_3cart", cardid);
                        productid = jsonObject.getString(Product_id);

                        JsonObjectRequest app_all_parameter_res2 = new JsonObjectRequest(Request.Method.GET, "http://shop-api.example/app/update_data_cart-dailog.php?cart_id=" + cardid + "&p_id=" + productid, null, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                Log.d("Responseapp_cart", response.toString());
                                try {
                                    jsoncardarray = response.getJSONArray("res1");
                                    Log.d("res1card", jsoncardarray.toString());
                                    jsonsizecolorarray = response.getJSONArray("res4");


                                    for (int i = 0; i < jsoncardarray.length(); i++) {
                                        JSONObject jsonObjectcolor = jsoncardarray.getJSONObject(i);
                                        cardcolor = jsonObjectcolor.getString(Product_color_JSONsi);
                                        cardsize = jsonObjectcolor.getString(Product_size_JSONsi);
                                        cardqty = jsonObjectcolor.getString(Product_qty_JSONsi);
                                        Log.d("res1cardcolor", cardcolor);
                                    }

                                    for (int i = 0; i < jsonsizecolorarray.length(); i++) {
                                        JSONObject jsonObject1 = (JSONObject) jsonsizecolorarray.get(i);
                                        Log.d("jsonres4", jsonObject1.getString("other"));
                                        List<String> items = Arrays.asList(jsonObject1.getString("other").split(","));
                                        shakir2 = new ArrayList<String>(items);
                                        Log.d("jsonres4ele", String.valueOf(shakir2));

                                        List<String> items2 = Arrays.asList(jsonObject1.getString("other_value").split(","));
                                        anas2 = new ArrayList<>(items2);
                                        Log.d("jsonres4elee", String.valueOf(anas2));


                                        sizelist2 = new ArrayList<>();
                                        colorlist2 = new ArrayList<>();

                                        int index = shakir2.indexOf("size");

                                        for (int j = 0; j < shakir2.size(); j++) {
                                            if (j < anas2.size()) {
                                                Log.d("color", shakir2.get(j));
                                                if (shakir2.get(j).equals("size")) {
                                                    Color color = new Color();
                                                    color.setTitle(anas2.get(j));
                                                    sizelist2.add(color);

                                                } else {
                                                    Color color = new Color();
                                                    color.setTitle(anas2.get(j));
                                                    colorlist2.add(color);
                                                }
                                            }
                                        }
                                        stringArrayList = new ArrayList<String>();
                                        for (int d = 0; d < sizelist2.size(); d++) {
                                            stringArrayList.add(sizelist2.get(d).getTitle());
                                        }
                                        Log.d("jonescolor", String.valueOf(stringArrayList));
                                        stringcolorlist = new ArrayList<String>();
                                        for (int d = 0; d < colorlist2.size(); d++) {
                                            stringcolorlist.add(colorlist2.get(d).getTitle());

                                        }
                                        Addtocart.this.dailog();

                                        Log.d("jonescolor", String.valueOf(colorlist2));
                                        Log.d("jonessize", String.valueOf(sizelist2));
                                        Log.d("jones", String.valueOf(index));


                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.d("ResponseError", String.valueOf(error.getMessage()));
                                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();

                            }
                        }
                        );

                        VolleySingleton.getInstance(HorizontalAdapterCart_All_Items.this.context).addToRequestQueue(app_all_parameter_res2);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

            // Opens the product page. It fetches product details and fills the static choice lists
            // in HorizontalAdapterDeals before starting ItemDetailsPage.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("app_1cart", String.valueOf(jsonarray));
                    try {
                        JSONObject jsonObject = jsonarray.getJSONObject(position);
                        // Reads the row's "id" and "category_id" keys into static fields of
                        // HorizontalAdapterDealsforallProducts, which the detail request then
                        // reuses.
                        HorizontalAdapterDealsforallProducts.testid = jsonObject.getString(product_id);
                        HorizontalAdapterDealsforallProducts.testcategory = jsonObject.getString(category_id);
                        Log.d("ResponseHADtest", String.valueOf(jsonarray));
                        Log.d("ResponseHADcategory", HorizontalAdapterDealsforallProducts.testcategory);

                        JsonObjectRequest app_all_parameter_res2 = new JsonObjectRequest(Request.Method.GET, "http://shop-api.example/app/product_detail.php?user_id=" + uid + "&product_id=" + HorizontalAdapterDealsforallProducts.testid, null, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("ResponseHADjsonres2", response.toString());
                                try {
                                    JSONArray jsonres1 = response.getJSONArray("res1");

                                    JSONArray jsonres2 = response.getJSONArray("res2");
                                    JSONArray jsonres4 = response.getJSONArray("res4");


                                    // The same name/value pairing as in the edit flow. It also
                                    // fills the string lists sizelistforDD and colorlistforDD, and
                                    // the lists from the last res4 object are kept.
                                    for (int i = 0; i < jsonres4.length(); i++) {
                                        JSONObject jsonObject1 = (JSONObject) jsonres4.get(i);
                                        Log.d("jsonres4", jsonObject1.getString("other"));
                                        List<String> items = Arrays.asList(jsonObject1.getString("other").split(","));
                                        HorizontalAdapterDeals.shakir = new ArrayList<String>(items);
                                        Log.d("jsonres4ele", String.valueOf(HorizontalAdapterDeals.shakir));

                                        List<String> items2 = Arrays.asList(jsonObject1.getString("other_value").split(","));
                                        HorizontalAdapterDeals.anas = new ArrayList<>(items2);
                                        Log.d("jsonres4elee", String.valueOf(HorizontalAdapterDeals.anas));


                                        HorizontalAdapterDeals.sizelist = new ArrayList<>();
                                        HorizontalAdapterDeals.colorlist = new ArrayList<>();
                                        HorizontalAdapterDeals.sizelistforDD = new ArrayList<String>();
                                        HorizontalAdapterDeals.colorlistforDD = new ArrayList<String>();

                                        int index = HorizontalAdapterDeals.shakir.indexOf("size");

                                        for (int j = 0; j < HorizontalAdapterDeals.shakir.size(); j++) {
                                            if (j < HorizontalAdapterDeals.anas.size()) {
                                                Log.d("color", HorizontalAdapterDeals.shakir.get(j));
                                                if (HorizontalAdapterDeals.shakir.get(j).equals("size")) {
                                                    Color color = new Color();
                                                    String forsizelist = HorizontalAdapterDeals.anas.get(j);
                                                    color.setTitle(forsizelist);
                                                    HorizontalAdapterDeals.sizelist.add(color);
                                                    HorizontalAdapterDeals.sizelistforDD.add(forsizelist);

                                                } else {
                                                    Color color = new Color();
                                                    String forcolorlist = HorizontalAdapterDeals.anas.get(j);
                                                    color.setTitle(forcolorlist);
                                                    HorizontalAdapterDeals.colorlist.add(color);
                                                    HorizontalAdapterDeals.colorlistforDD.add(forcolorlist);
                                                }
                                            }
                                        }
                                        Log.d("jonescolor", String.valueOf(HorizontalAdapterDeals.colorlist));
                                        Log.d("jonessize", String.valueOf(HorizontalAdapterDeals.sizelist));
                                        Log.d("jones", String.valueOf(index));


                                    }
                                    Log.d("jsonres2", jsonres2.toString());
                                    // Each res2 entry is read as a string and wrapped as a slider
                                    // image URL in cartdata.
                                    cartdata = new ArrayList<>();
                                    for (int i = 0; i < jsonres2.length(); i++) {
                                        String string = jsonres2.getString(i);
                                        MyParameters parameters = new MyParameters();
                                        parameters.setSliderImageUrl(string);
                                        cartdata.add(parameters);
                                    }

                                    // This counts the top-level keys of the whole response, not
                                    // the rows of res1. An empty res1 makes getJSONObject(0)
                                    // throw, the catch logs it, and no page opens.
                                    if (response.length() > 0) {
                                        JSONObject jsonObject = jsonres1.getJSONObject(0);
                                        testcart = jsonObject.getString(product_id);
                                        sellercart = jsonObject.getString(seller_id);
                                        String name = jsonObject.getString(ItemDetailsPage.productname_JSON);
                                        pricecart = jsonObject.getString(ItemDetailsPage.Image_productsaleprice_JSON);
                                        String price = jsonObject.getString(ItemDetailsPage.Image_productprice_JSON);
                                        String decription = jsonObject.getString(ItemDetailsPage.Image_description);
                                        String image = jsonObject.getString(ItemDetailsPage.Image_URL_JSON);
                                        String whislist = jsonObject.getString("wishlist");
                                        String incart = jsonObject.getString("incart");
                                        String colorpr = jsonObject.getString("color");
                                        String sizepr = jsonObject.getString("size");
                                        String brandname = jsonObject.getString("brand_name");
                                        // catfp reads the key held in Frontpage.categoryfp. This
                                        // value and the others are passed to ItemDetailsPage as
                                        // extras, and several are also kept in static fields.
                                        catfp = jsonObject.getString(Frontpage.categoryfp);

                                        Intent i = new Intent(HorizontalAdapterCart_All_Items.this.context, ItemDetailsPage.class);
                                        i.putExtra("message", name);
                                        i.putExtra("message2", pricecart);
                                        i.putExtra("message3", price);
                                        i.putExtra("message4", decription);
                                        i.putExtra("message5", image);
                                        i.putExtra("message6", testcart);
                                        i.putExtra("message7", catfp);
                                        Log.d("twitter..........", whislist + incart + colorpr + sizepr);
                                        i.putExtra("mess8", whislist);
                                        i.putExtra("mess9", incart);
                                        i.putExtra("mess10", colorpr);
                                        i.putExtra("mess11", sizepr);
                                        i.putExtra("brandname", brandname);
                                        i.putExtra("mes6", "e");

                                        // NEW_TASK is needed because this context is the
                                        // Application, and starting an activity from a
                                        // non-Activity context without this flag throws.
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        HorizontalAdapterCart_All_Items.this.context.startActivity(i);

                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();


                                }

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        }
                        );

                        VolleySingleton.getInstance(context).addToRequestQueue(app_all_parameter_res2);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }

        /**
         * Caches the row's views. The color field is the colour button, removeLay and add_to_wish
         * are the two action layouts, and buttonqty and buttonsize open the edit dialog.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public NetworkImageView imageView;
            TextView txtview, tv2, tv3, size;
            Button color;
            LinearLayout sizeall;
            LinearLayout removeLay;
            LinearLayout add_to_wish;
            LinearLayout buttonqty;
            LinearLayout buttonsize;
            TextView qty;
            TextView remove;

            String sizefordai;


            /**
             * Looks up each view once per holder so that binds do not search the layout again.
             */
            public MyViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.image_cartlist);
                txtview = view.findViewById(R.id.productname);
                tv2 = view.findViewById(R.id.price);
                tv3 = view.findViewById(R.id.sale_price);
                size = view.findViewById(R.id.sizetext);
                color = view.findViewById(R.id.color_btn);
                qty = view.findViewById(R.id.qtytext);
                remove = view.findViewById(R.id.removeitem);
                removeLay = view.findViewById(R.id.layout_action1);
                add_to_wish = view.findViewById(R.id.layout_action2);
                buttonqty = view.findViewById(R.id.qty_btn);
                buttonsize = view.findViewById(R.id.size_btn);
                sizeall = view.findViewById(R.id.sizeall);
            }
        }
    }

}
