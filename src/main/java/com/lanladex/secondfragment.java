/*
 * Collects a new shipping address from a form, checks that every field and an address type are
 * filled, and submits it to the server as query parameters. The default toggle sets defaultadd to
 * "1" or "0", which is read when save is tapped. If the JSON reply carries address_id, the id is
 * stored in the static AddressID and the user moves to ProceedToShipping. A reply without that
 * field, or a network error, only shows a toast. Dashboard.uid supplies the user id, so it must be
 * set before saving.
 */
package com.lanladex;

import static com.facebook.FacebookSdk.getApplicationContext;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class secondfragment extends Fragment {
    String defaultadd,gender;
    /**
     * Static, so the id of the last saved address is still reachable after this fragment's
     * activity finishes.
     */
    static String AddressID;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new, container, false);
        final TextInputLayout etPincode_add=view.findViewById(R.id.Textinput_pincode);
        final EditText  pincode_add=view.findViewById(R.id.input_pincode);
        final TextInputLayout etStreet_add=view.findViewById(R.id.Textinput_street);
        final TextInputLayout etLandMark_add=view.findViewById(R.id.Textinput_landmark);
        final TextInputLayout etcity_add=view.findViewById(R.id.TextCity);
        final TextInputLayout eteState_add=view.findViewById(R.id.TextState);
        final RadioButton mRadioButton_home=view.findViewById(R.id.radiohome);
        final RadioButton mRadioButton_office=view.findViewById(R.id.radiooffice);
        final RadioGroup radioGroup=view.findViewById(R.id.radioGroup);
        ToggleButton chkBox=view.findViewById(R.id.chkState1);
        // Starts as "0", so saving without touching the toggle adds a non-default address; each
        // tap re-reads the toggle state.
        defaultadd = "0";
        chkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultadd = chkBox.isChecked() ? "1" : "0";
            }
        });
        TextView save = view.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field values are read through each TextInputLayout's inner EditText at the
                // moment save is tapped.
                String pincode = etPincode_add.getEditText().getText().toString();
                String street = etStreet_add.getEditText().getText().toString();
                String landmark = etLandMark_add.getEditText().getText().toString();
                String city = etcity_add.getEditText().getText().toString();
                String state = eteState_add.getEditText().getText().toString();
                int radioId = radioGroup.getCheckedRadioButtonId();
                // Checks run in order and stop at the first empty field, setting the error on that
                // field's layout and focusing it; for example, an empty street with a filled
                // pincode flags only the street.
                if (TextUtils.isEmpty(pincode)) {
                    etPincode_add.setError("Please enter username");
                    etPincode_add.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(street)) {
                    ((TextInputLayout) etStreet_add.findViewById(R.id.Textinput_street)).setError("Please enter username");
                    etStreet_add.requestFocus();
                    return;
                }


                if (TextUtils.isEmpty(pincode)) {
                    etPincode_add.setError("Please enter username");
                    etPincode_add.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(landmark)) {
                    ((TextInputLayout) etLandMark_add.findViewById(R.id.Textinput_landmark)).setError("Please enter username");
                    etLandMark_add.requestFocus();
                    return;
                }

                if (TextUtils.isEmpty(city)) {
                    ((TextInputLayout) etcity_add.findViewById(R.id.TextCity)).setError("Please enter username");
                    etcity_add.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(state)) {
                    ((TextInputLayout) eteState_add.findViewById(R.id.TextState)).setError("Please enter username");
                    eteState_add.requestFocus();

                    return;


                }
                // An address type is required: with no radio checked, the group returns View.NO_ID
                // and saving stops with a toast.
                if (radioGroup.getCheckedRadioButtonId() == View.NO_ID) {

                    Toast.makeText(getApplicationContext(),"Please Select AddressType",Toast.LENGTH_SHORT).show();
                    return;

                }
                // The checked button's label becomes address_type, so the value sent follows the
                // button text in the layout.
                RadioButton radioButton = radioGroup.findViewById(radioId);
                final String addressType = (String) radioButton.getText();
                // user input is encoded so that characters like '&' or spaces cannot break the query
                final String url = "http://shop.example/app/insert_Address.php?user_id=" + Dashboard.uid + "&txtStreet=" + Uri.encode(street) + "&txtPostalcode=" + Uri.encode(pincode) + "&txtLandmark" +
                        "=" + Uri.encode(landmark) + "&address_type=" + Uri.encode(addressType) + "&txtCity=" + Uri.encode(city) + "&txtState=" + Uri.encode(state) + "&default_Add=" +
                        defaultadd;
                StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("apiAddress", response.toString());
                        try {
                            // The body must be a JSON object with an address_id string; otherwise
                            // the JSONException branch shows the failure toast and the user stays
                            // on the form.
                            JSONObject jsonObject = new JSONObject(response);
                            AddressID = jsonObject.getString("address_id");
                            Log.d("address_idID", AddressID);
                            Toast.makeText(getApplicationContext(),"Address Saved Successfully",Toast.LENGTH_SHORT).show();

                            // On success, opens ProceedToShipping and finishes the current
                            // activity so the form is not left on the back stack.
                            Intent intent = new Intent(getApplicationContext(), ProceedToShipping.class);
                            startActivity(intent);
                            getActivity().finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Address could not be saved", Toast.LENGTH_SHORT).show();

                        }


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley errors can have a null message; String.valueOf turns it into the
                        // text "null" for both the log and the toast.
                        Log.d("ResponseError", String.valueOf(error.getMessage()));
                        Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();

                    }
                });

                VolleySingleton.getInstance(getContext()).addToRequestQueue(sr);
            }
        });

        return view;
    }
}
