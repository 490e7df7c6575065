/*
 * Shows the activity_verfication_number layout when created and does nothing else.
 */
package com.lanladex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class verficationNumber extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verfication_number);
    }
}
