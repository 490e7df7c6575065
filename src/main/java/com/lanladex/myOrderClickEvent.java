/*
 * Shows the details of one order that was tapped in the order list. onCreate reads the order
 * fields from the launching Intent's extras, reads the contact details from the local user store,
 * and shows or hides the tracking views according to the numeric status string. It then asks the
 * server for the user's default address and fills the address rows when the reply arrives. The
 * cancel row's click action is chosen from the same status value, so the status branches and the
 * listener branches must stay in step.
 */
package com.lanladex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All setup happens in onCreate; the only other member, onBackPressed, defers to the default
 * behaviour.
 */
public class myOrderClickEvent extends AppCompatActivity {
TextView order, amount, date, phoneNo, emailid, Uname, address, citypincode,
pname, pprice, size, qty,  Oplaced,
Opacked, Oshipped, Odeliver, cancelitem;
LinearLayout cancelitemLay;
SQLiteHandler db;
String uid, name, email, mobilenumber;
ImageView productImage;
RelativeLayout ordertracking;
View thinlineend;
    /**
     * These are static, so they belong to the class rather than to one screen; each onCreate
     * overwrites them with the extras of the Intent that launched it.
     */
    static String orderid, totalamount, orderdate, psize, pqty, proname,
        porderstatus, pamount,image,cart_id;
    StateProgressBar orderstatus1,orderstatus2,orderstatus3,orderstatus4,orderstatus5;


ImageView backbutton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_click_event);
        Intent intent = getIntent();
// The keys "mess1" to "mess8", "image" and "cart_id" must match the keys the launching screen puts
// into the Intent; any missing key yields null here.
orderid = intent.getStringExtra("mess1");
        totalamount = intent.getStringExtra("mess2");
        orderdate = intent.getStringExtra("mess3");
        image= intent.getStringExtra("image");
        proname = intent.getStringExtra("mess4");
        psize = intent.getStringExtra("mess5");
        pqty = intent.getStringExtra("mess6");
        pamount = intent.getStringExtra("mess7");
        porderstatus = intent.getStringExtra("mess8");
        cart_id = intent.getStringExtra("cart_id");
        order = findViewById(R.id.orderNo);

        amount = findViewById(R.id.tamount);
        date = findViewById(R.id.date);
        phoneNo = findViewById(R.id.phoneNo);
        emailid = findViewById(R.id.emailid);
        Uname = findViewById(R.id.name);
        address = findViewById(R.id.address);
        citypincode = findViewById(R.id.citypincode);
        pname = findViewById(R.id.pname);
        pprice = findViewById(R.id.pprice);
        size = findViewById(R.id.size);
        qty = findViewById(R.id.qty);
        Oplaced = findViewById(R.id.orderplaced);
        Opacked = findViewById(R.id.packed);
        Oshipped = findViewById(R.id.shipped);
        Odeliver = findViewById(R.id.orderdeliver);
        cancelitem = findViewById(R.id.cancelitem);
        cancelitemLay= findViewById(R.id.layout_select);
        orderstatus1 = findViewById(R.id.state_progress_bar1);
        orderstatus2 = findViewById(R.id.state_progress_bar2);
        orderstatus3 = findViewById(R.id.state_progress_bar3);
        orderstatus4 = findViewById(R.id.state_progress_bar4);
        orderstatus5 = findViewById(R.id.state_progress_bar5);

        // The user store is read once per screen creation; the map's entries fill uid,
        // mobilenumber, email and name, and uid later becomes the user_id query value of the
        // address request.
        db = new SQLiteHandler(getApplicationContext());
        HashMap<String, String> user = db.getUserDetails();
        uid = user.get("name");
        mobilenumber = user.get("mobileno");
        email = user.get("uid");
        name = user.get("email");
        ordertracking = findViewById(R.id.ordertracking);
        thinlineend = findViewById(R.id.thinlineend);

        productImage = findViewById(R.id.image);


        order.setText(orderid);
        amount.setText(totalamount);
        date.setText(orderdate);
        phoneNo.setText(mobilenumber);
        emailid.setText(email);

        Uname.setText( name);

        pname.setText(proname);
        // Price, size and quantity get fixed prefixes, so a pamount of "250" shows as "$250" and a
        // psize of "M" shows as "Size :M".
        pprice.setText("$" + pamount);
        size.setText("Size :" + psize);
        qty.setText("Qty :" + pqty);


        backbutton= findViewById(R.id.close);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOrderClickEvent.this.onBackPressed();
            }
        });

        // Status codes map to views: "1" placed, "2" packed, "3" shipped, "4" delivered, "5"
        // cancelled. For codes 1 to 4, only that stage's label and progress bar are made visible;
        // any other string leaves every tracking view as the layout declares it.
        if (porderstatus.equals("1")) {

            Oplaced.setVisibility(View.VISIBLE);
            orderstatus1.setVisibility(View.VISIBLE);

        } else if (porderstatus.equals("2")) {


            Opacked.setVisibility(View.VISIBLE);
            orderstatus2.setVisibility(View.VISIBLE);

        } else if (porderstatus.equals("3")) {
            // For shipped and delivered orders the cancel text turns grey, matching the listener
            // below that only shows a toast instead of opening the cancel screen.
            cancelitem.setTextColor(Color.parseColor("#a6a7a7"));
            Oshipped.setVisibility(View.VISIBLE);
            orderstatus3.setVisibility(View.VISIBLE);
        } else if (porderstatus.equals("4")) {
            cancelitem.setTextColor(Color.parseColor("#a6a7a7"));

            Odeliver.setVisibility(View.VISIBLE);
            orderstatus4.setVisibility(View.VISIBLE);
        } else if (porderstatus.equals("5")) {
            // For a cancelled order the cancel row becomes a red notice, and both the whole
            // tracking block and its closing divider are hidden.
            cancelitem.setText("This Order Is Cancelled");
            cancelitem.setTextColor(Color.parseColor("#b4080b"));
            ordertracking.setVisibility(View.GONE);
            thinlineend.setVisibility(View.GONE);
        }

        // Picasso loads the image URL in the background and sets it on productImage once it is
        // fetched.
        Picasso.get().load(image).into(productImage);

//******** for user address ************//

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "http://shop.example/app/defaultaddress.php?user_id=" + uid, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Responseapp_cart", response.toString());

                        // Parsing json
                        try {

                            // The reply must contain a "res1" array of address objects. Each loop
                            // pass overwrites the same two TextViews, so with several entries the
                            // last one stays on screen, and an empty array leaves both rows as
                            // they were.
                            JSONArray jsonarray = response.getJSONArray("res1");

                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonObject = jsonarray.getJSONObject(i);
                                // The address line is landmark, street name and state joined by
                                // spaces; the second row is "city : postal_code", for example
                                // "Pune : 411001".
                                address.setText(jsonObject.getString("landmark")+" "+ jsonObject.getString("street_name")+"  "
                                        + jsonObject.getString("state"));
                                citypincode.setText(jsonObject.getString("city") + " : " + jsonObject.getString("postal_code"));


                            }
                        } catch (JSONException e) {
                            // A missing array or missing key aborts parsing at that point; earlier
                            // passes keep whatever text they already set.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Address could not be loaded", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // String.valueOf turns a null error message into the text "null", so the log call
                // and the toast still get a value.
                Log.d("ResponseError", String.valueOf(error.getMessage()));
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });

        // The request goes onto the app's shared Volley queue, so the reply arrives after onCreate
        // returns, while the text and status views above are already filled.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);



        // Statuses 3 and 4 only explain with a toast that the order has shipped, and status 5 says
        // it is cancelled. Every other value, including 1, 2 and unknown codes, opens the cancel
        // screen.
        if (porderstatus.equals("3") || porderstatus.equals("4")) {
            cancelitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getApplicationContext(), "Your Order is Shipped", Toast.LENGTH_SHORT).show();

                }
            });
        }else if (porderstatus.equals("5")){
            cancelitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getApplicationContext(), "Your Order is Cancelled", Toast.LENGTH_SHORT).show();
                }
            });
        }

        else{
            cancelitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No order data is put on this Intent, so the cancel screen gets nothing from
                    // this page through the Intent.
                    Intent intent = new Intent(getApplicationContext(), cancelitemMyORDER.class);
                    startActivity(intent);
                }
            });
        }


    }

    @Override
    public void onBackPressed() {
        // Calls straight to the default back handling, which closes this screen; the close icon's
        // listener routes through here.
        super.onBackPressed();
    }
}
