/*
 * Shows a confirmation layout whose one button starts OrderHistoryPage and then finishes this
 * activity.
 */
package com.lanladex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class successfullreviewpage extends AppCompatActivity {
    Button backtoorders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successfullreviewpage);
        backtoorders = findViewById(R.id.backtoorders);
        backtoorders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(successfullreviewpage.this, OrderHistoryPage.class));
                // Finishing removes this page from the back stack, so Back from the order history
                // does not return to it.
                finish();
            }
        });
    }
}
