/*
 * Shows no layout of its own: it checks connectivity once, opens Dashboard when online or
 * NoInternetConnected otherwise, and finishes itself so Back does not return here.
 */
package com.lanladex;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Frontpage extends AppCompatActivity {

    // JSON key of a product's category in product_detail.php res1
    static String categoryfp = "category_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CheckNetwork.isInternetAvailable(this)) {
            Intent intent = new Intent(Frontpage.this, Dashboard.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(Frontpage.this, NoInternetConnected.class);
            startActivity(intent);
        }
        finish();
    }
}
