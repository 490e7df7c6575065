/*
 * Shows a retry screen when there is no connection. Each tap on the button checks
 * CheckNetwork.isInternetAvailable. If the device is online it opens Frontpage and closes this
 * screen.
 */
package com.lanladex;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class NoInternetConnected extends AppCompatActivity {

    Button viewallproducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet_connected);

        viewallproducts = findViewById(R.id.viewallproducts);

        viewallproducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isnet = CheckNetwork.isInternetAvailable(NoInternetConnected.this);
                if (isnet){

                    Intent i = new Intent(NoInternetConnected.this, Frontpage.class);
                    startActivity(i);
                    finish();
                    Log.d("pidcodepen","none");
                }else{

                    // While still offline, this screen starts a fresh copy of itself and finishes
                    // the current one, then shows a toast. Because the old instance finishes, the
                    // back stack does not grow with repeated taps.
                    Intent i = new Intent(NoInternetConnected.this, NoInternetConnected.class);
                    startActivity(i);
                    finish();
                    Toast.makeText(NoInternetConnected.this,"No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
}
