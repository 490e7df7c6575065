/*
 * Offers a form for adding a delivery address and sends it to the server. The save button checks
 * each field in turn, requires an address type from the radio group, and then sends a GET request
 * built from the URL-encoded values. A successful reply stores the returned address id in a static
 * field, opens the shipping screen and finishes the host activity. The toggle sets the
 * default-address flag sent with the request, and the cancel button only empties the text boxes.
 */
package com.lanladex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.FacebookSdk;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class newFragment extends Fragment {

    /**
     * Holds "1" when the toggle is checked and "0" otherwise; it is sent as default_Add in the
     * save request.
     */
    String defaultadd;
    String gender;
    /**
     * Static, so the last saved address id stays reachable through the class after this fragment
     * is gone; it is set only by a successful save reply.
     */
    static String AddressID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View view = inflater.inflate(R.layout.fragment_new,
                container, false);



         // The TextInputLayouts carry the error messages, while the EditTexts below are the boxes
         // the cancel button clears.
         TextInputLayout pincode;
     TextInputLayout Street;
    TextInputLayout landmark;
    TextInputLayout city;
    TextInputLayout state;
  ToggleButton chkBox;
  EditText pincode1, Street1, landmark1, City, State;

        pincode = view.findViewById(R.id.Textinput_pincode);
        pincode1 = view.findViewById(R.id.input_pincode);
        Street = view.findViewById(R.id.Textinput_street);
        landmark = view.findViewById(R.id.Textinput_landmark);
        city = view.findViewById(R.id.TextCity);
        state = view.findViewById(R.id.TextState);
        chkBox = view.findViewById(R.id.chkState1);

        Street1 = view.findViewById(R.id.input_street);
        landmark1 = view.findViewById(R.id.input_landmark);
        City = view.findViewById(R.id.City);
        State = view.findViewById(R.id.State);

        // Starts at "0" on every view creation, so the request says "not default" until the toggle
        // is clicked.
        defaultadd = "0";

        TextView save;
        save = view.findViewById(R.id.save);

        TextView cancel;
        cancel = view.findViewById(R.id.btnBottomSheet);

        //RadioGroup
        RadioButton rdHome, rdOffice;
        RadioGroup radioGroup;
        rdHome = view.findViewById(R.id.radiohome);
        rdOffice = view.findViewById(R.id.radiooffice);
        radioGroup = view.findViewById(R.id.radioGroup);


        chkBox.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reading the toggle's state after the click keeps the flag in step with
                        // what the user sees; a second click sets it back to "0".
                        defaultadd = chkBox.isChecked() ? "1" : "0";

                    }
                });

        cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Cancel only empties the five input boxes. It leaves the radio choice,
                        // the toggle and defaultadd unchanged, and any error set on a field stays
                        // until that field is validated again.
                        pincode1.getText().clear();
                        Street1.getText().clear();
                        landmark1.getText().clear();
                        City.getText().clear();
                        State.getText().clear();

                    }
                });

        save.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //Retrieve the value
                        String pinCode = pincode.getEditText().getText().toString();
                        String streetname = Street.getEditText().getText().toString();
                        String Landmark = landmark.getEditText().getText().toString();
                        String City = city.getEditText().getText().toString();
                        String State = state.getEditText().getText().toString();

                        //checking fields is empty or not
                        if (TextUtils.isEmpty(pinCode)) {
                            pincode.setError("Please Enter Pincode");
                            pincode.requestFocus();
                            return;
                        }
                        else if (TextUtils.isEmpty(streetname)) {
                            Street.setError("Please Enter StreetName");
                            Street.requestFocus();
                            return;
                        } else if (TextUtils.isEmpty(Landmark)) {
                            landmark.setError("Please Enter Landmark");
                            landmark.requestFocus();
                            return;
                        } else if (TextUtils.isEmpty(City)) {
                            city.setError("Please Enter City");
                            city.requestFocus();
                            return;
                        } else if (TextUtils.isEmpty(State)) {
                            state.setError("Please Enter State");
                            state.requestFocus();
                            return;
                        } else if
                        (radioGroup.getCheckedRadioButtonId() == View.NO_ID) {
                            Toast.makeText(FacebookSdk.getApplicationContext(),
                                    "Please Select AddressType", Toast.LENGTH_SHORT).show();
                        } else {
                            int radioId = radioGroup.getCheckedRadioButtonId();
                            RadioButton button = radioGroup.findViewById(radioId);
                            // The checked button's label ("Home" or "Office", as the layout sets
                            // it) is what gets sent as address_type.
                            String address_type = (String) button.getText();
                            // user-entered values are encoded so they cannot alter the query
                            final StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://shop.example/app/insert_Address.php?user_id=" + Dashboard.uid +
                                    "&txtStreet=" + Uri.encode(streetname) + "&txtPostalcode=" + Uri.encode(pinCode) + "&txtLandmark=" + Uri.encode(Landmark) + "&address_type=" + Uri.encode(address_type)
                                    + "&txtCity=" + Uri.encode(City) + "&txtState=" + Uri.encode(State) + "&default_Add=" + defaultadd,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            Log.d("apiAddress", response.toString());
                                            try {
                                                // The body must be a JSON object with an
                                                // "address_id" string; otherwise parsing throws and
                                                // the catch shows the failure toast instead of
                                                // moving on.
                                                JSONObject obj = new JSONObject(response);
                                                AddressID = obj.getString("address_id");

                                                Log.d("address_idID", AddressID);
                                                Toast.makeText(FacebookSdk.getApplicationContext(), "Address Saved Successfully",
                                                        Toast.LENGTH_SHORT).show();


                                                // The extra's key and value are fixed strings, not
                                                // address data; the new address is reachable through
                                                // the static AddressID instead.
                                                Intent intent = new Intent(FacebookSdk.getApplicationContext(), ProceedToShipping.class);
                                                intent.putExtra("dfdfd", "dfdfdd");
                                                startActivity(intent);
                                                // Finishing the host activity takes this form off
                                                // the back stack, so pressing back on the shipping
                                                // screen does not return to it.
                                                getActivity().finish();

                                            } catch (JSONException e1) {
                                                e1.printStackTrace();
                                                Toast.makeText(FacebookSdk.getApplicationContext(), "Address could not be saved", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // String.valueOf turns a null error message into the text
                                    // "null", so the log call and the toast still get a value.
                                    Log.d("ResponseError", String.valueOf(error.getMessage()));
                                    Toast.makeText(FacebookSdk.getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                                }
                            });


                            // The request runs on the shared Volley queue, so validation and the
                            // click finish before any reply is handled.
                            VolleySingleton.getInstance(getContext()).addToRequestQueue(stringRequest);

                        }
                    }
                });


        return view;
    }
}
