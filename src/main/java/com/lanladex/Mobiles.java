/*
 * Shows the activity_mobiles layout; onCreate only inflates it and adds no behaviour.
 */
package com.lanladex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Mobiles extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobiles);
    }
}
