/*
 * Serves as the account screen. A logged-out user is sent to LoginActivity; a logged-in one sees
 * the details cached by SQLiteHandler, plus links to orders, delivered orders, addresses, the
 * wishlist and the privacy policy. The login check runs before setContentView, so a logged-out
 * visit never inflates the layout.
 */
package com.lanladex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class ProfileActivity extends AppCompatActivity {
    TextView name, email, mobileno, myorders, deliveredorders, myaddresses, wishlist, privacypolicy;
    private SessionManager session;
    private SQLiteHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(getApplicationContext());
        // finish() followed by return ends onCreate before any view lookup; without the return,
        // the rest of the method would run with no layout set.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_profile);
        // Any non-null "bottom" extra shows the bottom navigation bar; its value is not read.
        if (getIntent().getStringExtra("bottom") != null) {
            findViewById(R.id.bottomnavigationforfrontscreen).setVisibility(View.VISIBLE);
        }
        BottomBar.setUp(this, BottomBar.ACCOUNT);
        db = new SQLiteHandler(getApplicationContext());
        // getUserDetails returns an empty map when no user row is stored, so each get below yields
        // null and the labels show no text.
        HashMap<String, String> user = db.getUserDetails();
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        mobileno = findViewById(R.id.mobileno);
        myorders = findViewById(R.id.myorders);
        deliveredorders = findViewById(R.id.deliveredorders);
        myaddresses = findViewById(R.id.myaddresses);
        wishlist = findViewById(R.id.wishlist);
        privacypolicy = findViewById(R.id.privacypolicy);
        // Keys follow SQLiteHandler's column use, where "email" holds the display name and "uid"
        // the e-mail. So the name label reads "email" and the e-mail label reads "uid".
        name.setText(user.get("email"));
        email.setText(user.get("uid"));
        mobileno.setText(user.get("mobileno"));

        myorders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProfileActivity.this, OrderPage.class));
            }
        });
        deliveredorders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProfileActivity.this, OrderHistoryPage.class));
            }
        });
        myaddresses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing "profile" makes ProceedToShipping hide its cart strip and total and show
                // only the address tabs.
                Intent intent = new Intent(ProfileActivity.this, ProceedToShipping.class);
                intent.putExtra("dfdfd", "profile");
                startActivity(intent);
            }
        });
        wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProfileActivity.this, Wishlist.class));
            }
        });
        privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProfileActivity.this, privacyActivity.class));
            }
        });
    }
}
