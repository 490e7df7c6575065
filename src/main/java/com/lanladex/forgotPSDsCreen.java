/*
 * Lets a user request a password-reset email. onCreate prefills the email field from the "Email"
 * intent extra and reads "resetpwd"; when that extra equals "resetpwd" it only logs, and otherwise
 * it wires up the send button. A tap sends a GET request with the URL-encoded email through the
 * shared Volley queue, parses the reply as JSON and checks its res1 field. Any value other than
 * "not valid" shows a confirmation and returns to LoginActivity after a short delay, while "not
 * valid" reports an unregistered email. Parse failures and network errors show a toast instead.
 */
package com.lanladex;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

public class forgotPSDsCreen extends AppCompatActivity {
    String Email,resetpwd;
    EditText input_email;
    Button sendlink;
    private CoordinatorLayout coordinatorLayout;
    Toolbar toolbar ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_psds_creen);
        input_email = findViewById( R.id.input_email );
        // The send button is looked up by the id viewallproducts.
        sendlink = findViewById( R.id.viewallproducts );
        toolbar = findViewById(R.id.toolbar);
        coordinatorLayout = findViewById(R.id.coordinatorLayoutlogin);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));

        toolbar.setTitle("Reset Password".toUpperCase());


        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
Intent intent=getIntent();
        Email = intent.getStringExtra("Email");
        resetpwd = intent.getStringExtra("resetpwd");
        input_email.setText(Email);
        // The "resetpwd" extra must be present, since calling equals on a missing extra's null
        // value throws; when it equals "resetpwd" the button gets no listener and tapping it does
        // nothing.
        if(resetpwd.equals("resetpwd")){
            Log.d("userdataNamesplitco", "sucess");
        }else {
            sendlink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so edits made after the prefill are what gets
                    // sent.
                    String  email = input_email.getText().toString();

                    StringRequest strReq = new StringRequest(Request.Method.GET,
                           "http://old.shop.example/app/reset_password.php?email=" + Uri.encode(email), new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response.toString());
                            JSONObject jObj = null;
                            try {
                                jObj = new JSONObject(response);

                            // getString throws JSONException when res1 is absent, which lands in
                            // the catch below and shows the failure toast.
                            if (!jObj.getString("res1").equals("not valid")

                                    ) {
                                Snackbar.make(coordinatorLayout, "Successfully sent.Please check your email.", Snackbar.LENGTH_LONG).show();
                                // back to login shortly after the confirmation
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent   intent = new Intent( getApplicationContext(), LoginActivity.class);
                                        startActivity(intent);
                                        finish();

                                    }
                                }, 800);

                            } else {
                                Snackbar.make(coordinatorLayout, "The Email You Entered Is Not Registered", Snackbar.LENGTH_LONG).show();
                            }
                        } catch (
                        JSONException e)

                        {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Reset link could not be sent", Toast.LENGTH_SHORT).show();
                        }
                    }
                    }, new Response.ErrorListener()

                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // String.valueOf turns a null error message into the text "null"
                            // rather than passing null to the toast.
                            Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    );
                    VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(strReq);}
            });
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home, so it behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }}
