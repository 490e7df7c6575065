/*
 * Lets the user edit a saved delivery address and send it to the server. On start it fills five
 * text fields, the Home/Office radio choice and a default-address flag from static values held by
 * savedFragment, and keeps the cart id from the intent. A clear button empties the text fields,
 * the toggle flips the flag, and save checks the fields in order before sending one GET request
 * carrying every value. On success it opens ProceedToShipping with the cart id and finishes; on
 * failure it only shows a message.
 */
package com.lanladex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;

public class updateaddress extends AppCompatActivity {
    /**
     * Holds "1" or "0" as text and is sent as default_Add; it is set only when
     * savedFragment.defaulttypeu is one of those two values and stays null otherwise.
     */
    String defaulttype;
    String cart_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateaddress);
        final ToggleButton toggleButton=findViewById(R.id.chkState1);
        final EditText pincode=findViewById(R.id.input_pincode);
        final EditText street=findViewById(R.id.input_street);
        final EditText landmark=findViewById(R.id.input_landmark);
        final EditText city=findViewById(R.id.City);
        final EditText state=findViewById(R.id.State);
        final TextInputLayout pincodet=findViewById(R.id.Textinput_pincode);
        final TextInputLayout streett=findViewById(R.id.Textinput_street);
        final TextInputLayout landmarkt=findViewById(R.id.Textinput_landmark);
        final TextInputLayout cityt=findViewById(R.id.TextCity);
        final TextInputLayout statet=findViewById(R.id.TextState);

        final TextView saveButton=findViewById(R.id.save);
        final TextView btnBottomSheet=findViewById(R.id.btnBottomSheet);
        // Read now so it can be passed on to ProceedToShipping after a successful save.
        cart_id=getIntent().getStringExtra("cart_id");
        final RadioButton radiohome=findViewById(R.id.radiohome);
        final RadioButton radiooffice=findViewById(R.id.radiooffice);
        final RadioGroup radioGroup=findViewById(R.id.radioGroup);
         Log.d("streetu_idIDs",savedFragment.streetu);
        pincode.setText(savedFragment.pincodeu);
        street.setText(savedFragment.streetu);
        landmark.setText(savedFragment.landmarku);
        city.setText(savedFragment.cityu);
        state.setText(savedFragment.stateu);

        // An address type other than Home or Office leaves both radio buttons as the layout
        // defines them.
        if(savedFragment.addresstypeu.equals("Home"))
        {
            radiohome.setChecked(true);

        }
        else if(savedFragment.addresstypeu.equals("Office")){
            radiooffice.setChecked(true);
        }
        if(savedFragment.defaulttypeu.equals("1")){

            defaulttype="1";
            toggleButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.toggle_selector_true));
        }
        else if(savedFragment.defaulttypeu.equals("0"))
            {
                   defaulttype="0";
                toggleButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.toggle_selector));
            }

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag between "0" and "1"; the background drawable chosen
                // above is not changed here.
                if(defaulttype.equals("0")){

                    defaulttype="1";
                }
                else if(defaulttype.equals("1")){

                    defaulttype="0";
                }
            }
        });


        btnBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the five text fields are cleared; the radio choice and the default flag
                // stay as they are.
                pincode.getText().clear();
                street.getText().clear();
                landmark.getText().clear();
                city.getText().clear();
                state.getText().clear();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is read through each TextInputLayout's EditText, while the errors below are
                // set on the EditText fields found directly.
                String pincode1=pincodet.getEditText().getText().toString();
                String street1=streett.getEditText().getText().toString();
                String landmark1=landmarkt.getEditText().getText().toString();
                String city1=cityt.getEditText().getText().toString();
                String state1=statet.getEditText().getText().toString();
                // Precondition: a radio button must be checked, since its text is read before any
                // field is validated.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                RadioButton radioButton = radioGroup.findViewById(selectedId);
                final String addressType=(String) radioButton.getText();


                // Checks run in the order pincode, street, landmark, city, state; only the first
                // empty field gets an error and focus, and the request is sent only when all five
                // have text. Text made only of spaces counts as filled here.
                if(TextUtils.isEmpty(pincode1))
                {
                    pincode.setError("Please Enter Pincode");
                    pincode.requestFocus();
                }

                else if(TextUtils.isEmpty(street1))
                {
                    street.setError("Please Enter StreetName");
                    street.requestFocus();
                }

                else if(TextUtils.isEmpty(landmark1))
                {
                    landmark.setError("Please Enter Landmark");
                    landmark.requestFocus();
                }

                else if(TextUtils.isEmpty(city1))
                {
                    city.setError("Please Enter City");
                    city.requestFocus();
                }

                else if(TextUtils.isEmpty(state1))
                {
                    state.setError("Please Enter State");
                    state.requestFocus();

                }
                else {

                    // Typed values go through Uri.encode, so "12 Main St" is sent as
                    // 12%20Main%20St; the user id, address id, address type and default flag are
                    // appended as they are.
                    String URL="http://shop.example/app/update_user_address.php?user_id="+ Dashboard.uid+"&address_id="+savedFragment.address_id+"&txtStreet="+Uri.encode(street1)+"&txtPostalcode="+Uri.encode(pincode1)+"&txtLandmark="+Uri.encode(landmark1)+"&address_type="+addressType+"&txtCity="+Uri.encode(city1)+"&txtState="+Uri.encode(state1)+"&default_Add="+defaulttype;
                    StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Any successful response is treated as saved, whatever its
                                    // body says.
                                    Log.d("updateco", response.toString());

                                    Toast.makeText(getApplicationContext(), "Successfully updated", Toast.LENGTH_SHORT).show();
                                    Intent intent=new Intent(getApplicationContext(), ProceedToShipping.class);
                                    intent.putExtra("dfdfd",cart_id);
                                    startActivity(intent);
                                    // finish removes this screen, so going back from
                                    // ProceedToShipping does not return to this edit form.
                                    finish();

                                }

                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // On failure the form stays open with its values, so the user can try
                            // to save again.
                            Toast.makeText(getApplicationContext(), "Address could not be updated", Toast.LENGTH_SHORT).show();
                        }
                    });
                    VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);


                }
            }
        });

    }

    @Override
    public void onBackPressed() {

            // Only the default back behaviour runs; nothing is saved.
            super.onBackPressed();


    }
}
