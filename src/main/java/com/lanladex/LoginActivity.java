/*
 * Login screen: it checks that both fields are filled, sends the email and password to login.php,
 * and on a reply whose error flag is false stores the user in SQLiteHandler, marks the session
 * logged in and copies the id and name into Dashboard's static fields. Forgot-password and
 * verify-number links open their own screens, the first carrying the typed email. Network failures
 * show a toast; a reply that is not valid JSON is only logged.
 */
package com.lanladex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    EditText inputEmail, inputPassword;
    Button btnLogin;
    TextView forgotpassword, verifynumber;
    private SessionManager session;
    private SQLiteHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        inputEmail = findViewById(R.id.email);
        inputPassword = findViewById(R.id.password);
        btnLogin = findViewById(R.id.btnLogin);
        forgotpassword = findViewById(R.id.forgotpassword);
        verifynumber = findViewById(R.id.verifynumber);
        session = new SessionManager(getApplicationContext());
        db = new SQLiteHandler(getApplicationContext());

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = inputEmail.getText().toString().trim();
                // The password is not trimmed, unlike the email, so spaces around it are sent as
                // typed.
                String password = inputPassword.getText().toString();
                // Email is checked first; if both are empty, only the email field shows an error.
                if (TextUtils.isEmpty(email)) {
                    inputEmail.setError("Please enter your email or mobile number");
                    inputEmail.requestFocus();
                } else if (TextUtils.isEmpty(password)) {
                    inputPassword.setError("Please enter your password");
                    inputPassword.requestFocus();
                } else {
                    checkLogin(email, password);
                }
            }
        });

        forgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, forgotPSDsCreen.class);
                // Passes the trimmed email as typed, possibly an empty string.
                intent.putExtra("Email", inputEmail.getText().toString().trim());
                intent.putExtra("resetpwd", "forgot");
                startActivity(intent);
            }
        });

        verifynumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, verficationNumber.class));
            }
        });
    }

    private void checkLogin(String email, String password) {
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "http://shop.example/app/login.php?email=" + Uri.encode(email) + "&password=" + Uri.encode(password),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Responselogin", response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // getBoolean throws JSONException when "error" is absent, so such a
                            // reply falls to the catch and nothing changes on screen.
                            if (!jObj.getBoolean("error")) {
                                String user_id = jObj.getString("user_id");
                                String name = jObj.getString("name");
                                db.addUser(user_id, name, jObj.getString("email"), jObj.getString("mobileno"));
                                session.setLogin(true);
                                // Updates the static fields other screens read; Dashboard.onCreate
                                // sets them again from the local database.
                                Dashboard.uid = user_id;
                                Dashboard.name = name;
                                // ItemDetailsPage sends "login": go back to it, else go home
                                if (getIntent().getStringExtra("login") == null) {
                                    startActivity(new Intent(LoginActivity.this, Dashboard.class));
                                }
                                // finish runs in both cases, so Back from the next screen does not
                                // reopen login.
                                finish();
                            } else {
                                // The server's message is shown as given; a missing error_msg
                                // throws and is caught below, showing nothing.
                                Toast.makeText(getApplicationContext(), jObj.getString("error_msg"), Toast.LENGTH_LONG).show();
                            }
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
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(strReq);
    }
}
