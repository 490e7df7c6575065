/*
 * Shows the signed-in user's delivered orders in a vertical RecyclerView, or else an empty panel
 * with one action button. onCreate reads the stored user details, puts up a transparent progress
 * dialog and checks the session. A logged-out user gets a Login button. A logged-in user triggers
 * showOrderHistoryPage, which queues a Volley GET for the user id. Its response handler either
 * switches to the empty panel or turns each array entry into a Data2 row, saves the raw array in
 * shared preferences and collects the distinct order ids in the static orderlist. The close button
 * and system Back both lead to Dashboard.
 */
package com.lanladex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class OrderHistoryPage extends AppCompatActivity {
    Button signup;
    TextView orderid;
    TextView textView;
    LinearLayout all_layout;
    /**
     * Starts null and is set to "false" once a response or the logged-out branch has been handled;
     * condition() acts only when it holds that value.
     */
    String check;
    ImageView backbutton;
    SQLiteHandler db;
    /**
     * Maps each row index to the row list built in showOrderHistoryPage; every key refers to the
     * same list object.
     */
    HashMap<Integer, List<Data2>> listDataChild;
    List<Integer> expandableListTitle;
    List<Data2> data;
    RecyclerView recyclerView;
    /**
     * Static, so these values outlive this activity instance and are overwritten on each onCreate.
     */
    static String uid, name, email, mobilenumber;
    /**
     * Distinct order ids from the latest response, in first-seen order; recreated empty in every
     * onCreate.
     */
    static ArrayList<String> orderlist;
    private SessionManager session;
    ProgressDialog progressDialog;
    LinearLayout layoutempty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history_page);

        backbutton = findViewById(R.id.close);
        // Opens Dashboard but leaves this page on the back stack, unlike onBackPressed, which also
        // finishes it.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderHistoryPage.this,
                        Dashboard.class);
                startActivity(intent);
            }
        });
        recyclerView = findViewById(R.id.cartallitem);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutempty = findViewById(R.id.layoutempty);
        session = new SessionManager(getApplicationContext());
        // SqLite database handler
        db = new SQLiteHandler(getApplicationContext());
        // The four static user fields below are read from the keys of this map.
        HashMap<String, String> user = db.getUserDetails();
        textView = findViewById(R.id.tvInfo);
        signup=findViewById(R.id.bAddNew);
        // A fresh list means ids from an earlier visit cannot mix with the ones the new response
        // adds.
        orderlist=new ArrayList<>();
        // Fetching user details from sqlite
          uid = user.get("name");
         mobilenumber = user.get("mobileno");
         email = user.get("uid");
         name= user.get("email");

        listDataChild= new HashMap<>();
        //progress dialog
        progressDialog = new ProgressDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        // show() displays a dialog at once and returns it, replacing the instance built on the
        // line above; the next lines clear its background and put the my_progress layout inside.
        progressDialog = ProgressDialog.show(this, null, null);
        progressDialog.setIndeterminate(true);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.my_progress);

        //if user is not login
       if(!session.isLoggedIn()) {
           // Dismissed right away because no request is made for a logged-out user.
           progressDialog.dismiss();
           signup=findViewById(R.id.bAddNew);
           // check is still null here, so this call changes nothing.
           condition();
           check="false";
           layoutempty.setVisibility(View.VISIBLE);
           textView.setText("Please Login To See Your OrderPage !");signup.setText("Login");
           // The Login button opens LoginActivity and finishes this page, so Back from the login
           // screen does not return here.
           signup.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Intent intent = new Intent(OrderHistoryPage.this, LoginActivity.class);
                   startActivity(intent);
                   finish();
               }
           });
       }
        else if(session.isLoggedIn()) {
            // The empty panel is hidden before the request; the response handler shows it again if
            // there are no orders.
            layoutempty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            Log.d("listvarv", String.valueOf(ItemDetailsPage.countW));
            if(check == "true"){
                progressDialog.show();
            }
                showOrderHistoryPage();
        }
    }
    //order fetching data service
    public void showOrderHistoryPage() {

        // uid is appended to the query string as is. The reply is a JSON object whose res1 holds
        // either the text nodatafound or an array of order rows.
        JsonObjectRequest req = new JsonObjectRequest(com.android.volley.Request.Method.GET, "http://shop.example/app/" + "get_users_deliverd_orders.php?user_id=" + uid, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("ResponseALLPRODUCT", response.toString());

                        try {
                            // getString gives the JSON text of a res1 array, so only the literal
                            // nodatafound matches here; a missing res1 throws and ends in the
                            // catch below.
                            if ("nodatafound".equals(response.getString("res1"))){
                                recyclerView.setVisibility(View.GONE);
                                layoutempty.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                condition();
                                textView.setText("Your OrderPage As No Products !");
                                signup.setText("SHOP NOW");
                                signup.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(OrderHistoryPage.this, Dashboard.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }
                            else
                            {
                                JSONArray jsonArray = response.getJSONArray("res1");
                                progressDialog.dismiss();
                                condition();
                                check="false";
                                // Saving the order list JSON
                                String jsonStringorder = jsonArray.toString();
                                SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putString("jsonStringorderhistory", jsonStringorder);
                                editor.apply();
                                Log.d("ResponseALLPRODUCT", String.valueOf(jsonArray));
                                data = new ArrayList<Data2>();
                                // Every field read below must exist in each row, or getString
                                // throws and the loop stops partway, leaving the rows added so far
                                // in the adapter.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json_data = jsonArray.getJSONObject(i);
                                    Log.d("ResponseALLPRODUCT", json_data.toString());
                                    Data2 data2 = new Data2();
                                    data2.setTxt2(json_data.getString("amount"));
                                    data2.setTxt(json_data.getString("product_name"));
                                    data2.setImageId(json_data.getString("product_image"));
                                    data2.setTxt3(json_data.getString("size"));
                                    data2.setQty(json_data.getString("quantity"));
                                    data2.setOrderid(json_data.getString("order_id"));
                                    data2.setOrderstatus(json_data.getString("order_status"));
                                    data2.setOrderDate(json_data.getString("order_date"));
                                    data2.setReviewstatus(json_data.getString("review_status"));
                                    data2.setReviewtitle(json_data.getString("review"));
                                    data2.setRatingtitle(json_data.getString("rating"));
                                    String order = json_data.getString("order_id");
                                    data.add(data2);
                                    // Every index maps to the same growing list, so after three
                                    // rows the keys 0, 1 and 2 all point at one three-element
                                    // list.
                                    listDataChild.put(i, data);
                                    // A new adapter over the same list is set on every pass; the
                                    // one from the last pass covers all rows.
                                    horizontalAdapterforOrderHistory adapterorderhistory = new horizontalAdapterforOrderHistory(data, getApplication());
                                    recyclerView.setAdapter(adapterorderhistory);
                                    orderlist.add(order);
                                }
                                // Remove duplicate order ids
                                for(int i = 0 ; i < orderlist.size() ; i++){
                                    for(int j = i+1; j < orderlist.size(); j++){
                                        if(orderlist.get(i).equals(orderlist.get(j))){
                                            orderlist.remove(j);
                                            // Removing index j shifts the next element into j, so
                                            // j is stepped back to test that element too; without
                                            // this, the second of two adjacent repeats would be
                                            // skipped.
                                            j--;
                                        }
                                    }
                                }
                                Log.d("orderALLPRODUCT", String.valueOf(orderlist));
                                // The keys are the row indexes 0 to n-1, in the map's iteration
                                // order.
                                expandableListTitle = new ArrayList(listDataChild.keySet());
                                Log.d("listDataChildALLPRODUCT", String.valueOf(listDataChild));
                                Log.d("listDataChildALLPRODUT2", String.valueOf(expandableListTitle));
                            }
                        } catch (JSONException e) {
                            // A malformed row or reply still clears the spinner and tells the user
                            // that orders could not be loaded.
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Orders could not be loaded", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // getMessage can be null, which String.valueOf turns into the text "null".
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();

            }
        });
        // Volley calls the listeners back on the main thread, which lets them change views
        // directly.
        VolleySingleton.getInstance(OrderHistoryPage.this).addToRequestQueue(req);
    }

    /**
     * Makes all_layout visible only while check holds "false".
     */
    private void condition() {
        if (check == "false"){
            all_layout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onBackPressed() {
        // Starts a new Dashboard and finishes this page, so Back never returns to the previous
        // screen.
        Intent intent = new Intent(OrderHistoryPage.this, Dashboard.class);
        startActivity(intent);
        finish();
    }
}
