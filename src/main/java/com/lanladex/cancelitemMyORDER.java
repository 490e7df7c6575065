/*
 * Shows one ordered item so the user can cancel it, then sends the cancellation. onCreate fills
 * the order and product fields from static values on myOrderClickEvent and the phone number from
 * OrderPage, so those must be set before this activity starts. The five reason checkboxes and both
 * buttons share one onClick. Any reason click swaps the cancel view for cancelselect, and only
 * cancelselect sends a GET request through the shared Volley queue. On success the user is sent to
 * OrderPage and this screen closes; on error a toast appears and the screen stays open.
 */
package com.lanladex;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

public class cancelitemMyORDER extends AppCompatActivity implements View.OnClickListener {
    TextView order, amount, date, phoneNo, address, citypincode, pname, pprice, size, qty, cancel , cancelselect;
    /**
     * The request carries only the order and cart ids, so which reason is ticked does not reach
     * the server; the boxes only unlock cancelselect.
     */
    CheckBox incorrectsize,notrequired,cashissue,mistake,change;
    ImageView productImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancelitem_my_order);
        incorrectsize = findViewById(R.id.incorrectsize);
        notrequired= findViewById(R.id.notrequired);
        cashissue= findViewById(R.id.cashissue);
        mistake= findViewById(R.id.mistake);
        change= findViewById(R.id.change);
        order = findViewById(R.id.orderNo);
        amount = findViewById(R.id.tamount);
        date = findViewById(R.id.date);
        phoneNo = findViewById(R.id.phoneNo);
        address = findViewById(R.id.address);
        citypincode = findViewById(R.id.citypincode);
        pname = findViewById(R.id.pname);
        pprice = findViewById(R.id.pprice);
        size = findViewById(R.id.size);
        qty = findViewById(R.id.qty);
        productImage = findViewById(R.id.image);
        cancelselect = findViewById(R.id.cancelselect);
        cancel = findViewById(R.id.cancel);
        order.setText(myOrderClickEvent.orderid);
        amount.setText(myOrderClickEvent.totalamount);
        date.setText(myOrderClickEvent.orderdate);
        phoneNo.setText(OrderPage.mobilenumber);
        pname.setText(myOrderClickEvent.proname);
        // String concatenation turns a null value into the text "null", so for example a pamount
        // of "499" shows "$499" and an unset one shows "$null".
        pprice.setText("$"+myOrderClickEvent.pamount);
        size.setText("Size :"+myOrderClickEvent.psize);
        qty.setText("Qty :"+myOrderClickEvent.pqty);
        // Picasso fetches the image asynchronously and fills productImage when it arrives, so the
        // rest of onCreate does not wait for it.
        Picasso.get().load(myOrderClickEvent.image)
                .into(productImage);
        cancelselect.setOnClickListener(this);
        cancel.setOnClickListener(this);
        incorrectsize.setOnClickListener(this);
        notrequired.setOnClickListener(this);
        cashissue.setOnClickListener(this);
        mistake.setOnClickListener(this);
        change.setOnClickListener(this);

    }
    /**
     * Dispatches on the clicked view's id; R.id.cancel has no case, so tapping the cancel view
     * does nothing.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.incorrectsize:
                // The branch does not read isChecked, so unticking a reason leaves cancelselect
                // visible; every reason behaves the same way.
                cancelselect.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.GONE);

                break;
            case R.id.notrequired:
                cancelselect.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.GONE);
                break;
            case R.id.cashissue:
                cancelselect.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.GONE);
                break;
            case R.id.mistake:
                cancelselect.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.GONE);
                break;
            case R.id.change:
                cancelselect.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.GONE);
                break;
            case R.id.cancelselect:
                Log.d("Responsewishlisturl","http://old.shop.example/app/cancel_order.php?order_id="+ myOrderClickEvent.orderid+"&cart_id="+myOrderClickEvent.cart_id);

                // The URL is built from the same two static values as the log line above, so the
                // logged URL matches the one sent.
                StringRequest cancelRequest = new StringRequest(Request.Method.GET, "http://old.shop.example/app/cancel_order.php?order_id="+ myOrderClickEvent.orderid+"&cart_id="+myOrderClickEvent.cart_id,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The response body is only logged and never parsed, so any
                                // successful HTTP reply is treated as a completed cancellation.
                                Log.d("Responsewishlist", response.toString());
                                Intent intent=new Intent(getApplicationContext(),OrderPage.class);
                                // The extra's value is the literal text "cart_id", not the cart's
                                // id.
                                intent.putExtra("cart_id", "cart_id");
                                startActivity(intent);
                                // finish removes this screen, so pressing back from OrderPage does
                                // not return to the cancelled item.
                                finish();

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(getApplicationContext(), "Order could not be cancelled", Toast.LENGTH_SHORT).show();

                            }
                        });
                // The request goes on the application-wide Volley queue, and its callbacks run on
                // the main thread, which the UI calls in them rely on.
                VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(cancelRequest);
                break;
        }
    }
}
