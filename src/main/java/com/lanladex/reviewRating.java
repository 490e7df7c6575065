/*
 * Lets the user rate and review one product and submits the result to a server endpoint. onCreate
 * reads the product image, name, ids and any existing review and rating from the launching intent,
 * prefills the form, and keeps the current rating as a string in ratingvalue. The submit button
 * sends one GET request through the shared Volley queue with the user id, product id, cart id,
 * rating and URL-encoded review text. A response opens the success screen and closes this
 * activity, and an error shows a toast.
 */
package com.lanladex;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class reviewRating extends AppCompatActivity {

    ImageView productImage;
    TextView pname;
    String ratingvalue;
    RatingBar ratingBar;
    Button viewallproducts;
    EditText editText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_rating);
        productImage = findViewById(R.id.image);
        pname = findViewById(R.id.pname);
        ratingBar = findViewById(R.id.ratingBar);
        editText = findViewById(R.id.writereview);
        Intent intent2 = getIntent();
        String imageUrl = intent2.getStringExtra("image");
        String productName = intent2.getStringExtra("mess4");
        final String productid = intent2.getStringExtra("productid");
        final String cart_id = intent2.getStringExtra("cart_id");

        // The sentinel strings noreview and norating mean nothing has been saved yet, and the
        // branches below depend on them.
        final String reviewtitle = intent2.getStringExtra("reviewtitle");
        final String ratingtitle = intent2.getStringExtra("ratingtitle");
        Log.d("reviewtitle",reviewtitle+ratingtitle);

// When neither a review nor a rating exists, the form stays blank and ratingvalue stays null.
if(reviewtitle.equals("noreview") && ratingtitle.equals("norating")){



}
else  if(ratingtitle.equals("norating")){

    editText.setText(reviewtitle);
    // This toast shows the text norating itself.
    Toast.makeText(getApplicationContext(),ratingtitle,Toast.LENGTH_SHORT).show();

}

else{

    // A rating exists here but the review may still be the sentinel, which is shown as empty text.
    editText.setText(reviewtitle.equals("noreview") ? "" : reviewtitle);
    // ratingtitle must be a numeric string in this branch, such as "4", or parseFloat throws
    // NumberFormatException.
    ratingBar.setRating(Float.parseFloat(ratingtitle));
    // Set by hand because the change listener is attached only afterwards. Reading the value back
    // from the bar turns "4" into "4.0".
    ratingvalue = String.valueOf(ratingBar.getRating());
}


        // Picasso loads the image asynchronously, so the view fills in after onCreate returns.
        Picasso.get().load(imageUrl).into(productImage);

        pname.setText(productName);
        //getting rating bar value
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Fires on every change whether or not it came from the user, since fromUser is
                // ignored.
                ratingvalue = String.valueOf(ratingBar.getRating());
                Toast toast = Toast.makeText(getApplicationContext(), String.valueOf(rating), Toast.LENGTH_SHORT);
                toast.show();


            }
        });

        viewallproducts = findViewById(R.id.viewallproducts);
        viewallproducts.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String reviewText = editText.getText().toString();
                // This string is used only for the log line and contains the review text
                // unencoded.
                String url1 = "http://old.marketplace.example/app/insert_reviews_rating.php?user_id=" + OrderHistoryPage.uid + "&product_id=" + productid + "&cart_id=" + cart_id + "&rating=" + ratingvalue + "&review=" + reviewText;
                StringRequest stringRequest = null;
                Log.d("Responsewishlisturl", url1);
                try {
                    // Only the review is URL-encoded, so spaces and & in the text cannot break the
                    // query; the user id comes from the static OrderHistoryPage.uid. If no rating
                    // was loaded or chosen, the null ratingvalue is concatenated as the text null.
                    stringRequest = new StringRequest(Request.Method.GET, "http://old.marketplace.example/app/insert_reviews_rating.php?user_id=" + OrderHistoryPage.uid + "&product_id=" + productid + "&cart_id=" + cart_id + "&rating=" + ratingvalue + "&review=" + URLEncoder.encode(reviewText, "UTF-8"),
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d("Responsewishlist", response.toString());
                                    Intent in = new Intent(getApplicationContext(), successfullreviewpage.class);
                                    startActivity(in);
                                    // Finishing removes the form from the back stack, so pressing
                                    // back from the success page does not return to it.
                                    finish();

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Review could not be saved", Toast.LENGTH_SHORT).show();

                                }
                            }
                    );
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The request runs asynchronously on the app-wide queue, and the listeners above
                // are called back on the main thread.
                VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

            }
        });

    }


}
