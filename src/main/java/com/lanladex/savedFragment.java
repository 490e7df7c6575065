/*
 * Shows the signed-in user's saved shipping addresses and lets the user set a default, delete,
 * edit, or place the order from this screen. Each time the fragment becomes visible,
 * setUserVisibleHint reads the user id and mobile number from the local user database, fetches the
 * address list from the server, keeps the raw JSON array in jsonarray and builds Address objects
 * for AddressAdapter. The adapter's row actions look up the same position in jsonarray to get the
 * address_id and copy the row's fields into static strings. The set-default and delete actions
 * then restart the host activity to reload the list. The payment button sends a place-order
 * request using the uid captured during that visibility fetch, so the fetch has to run first.
 */
package com.lanladex;

import static com.facebook.FacebookSdk.getApplicationContext;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.lanladex.model.Address;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class savedFragment extends Fragment {

    RecyclerView recyclerView;
    List<Address> addressList;
    CardView cardView;
    TextView buttonpayment,NAME,add1,add2,add3,add4,add5,type;
    /**
     * Static, so these values outlive any one fragment instance; mobileno is copied into
     * mobilenumber, which every row shows as the contact phone.
     */
    static String Orderid,mobileno,apitransaction;
    HashMap<String, String> user;
    /**
     * uid is filled from the "name" entry of the local user record in setUserVisibleHint and is
     * sent as user_id in the order, address-list and set-default requests.
     */
    String mobilenumber,uid;
    private SQLiteHandler db;
    private SQLiteHandlerforAddress db2;
    LinearLayout layoutempty,paymentLi;
    /**
     * Raw server array kept alongside addressList; adapter positions index into it directly, so
     * both must stay in the same order for row actions to hit the right address.
     */
    JSONArray jsonarray;
    /**
     * Static copies of the fields of the row most recently acted on, written by the row click
     * handlers before each request or screen change.
     */
    static String streetu,pincodeu,landmarku,cityu,stateu,addresstypeu,address_id,defaulttypeu,
            sqlstreet,sqllandmark,sqlcity,sqlpincode,sqltype,sqlstate;
    private static final String TAB_POSITION = "tab_position";
    ArrayList<String> defaultAddress;
    String check2,check1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        layoutempty = view.findViewById(R.id.layoutempty);
        paymentLi=view.findViewById(R.id.paymentLi);
        buttonpayment=view.findViewById(R.id.payment);
        NAME=view.findViewById(R.id.name);
        type=view.findViewById(R.id.type);
        add1=view.findViewById(R.id.add1);
        add2=view.findViewById(R.id.add2);
        add3=view.findViewById(R.id.add3);
        add4=view.findViewById(R.id.add4);
        add5=view.findViewById(R.id.add5);
        cardView = view.findViewById(R.id.card_view);
        // When the shipping flow was entered with cart_id "profile", the payment strip is hidden
        // and the screen only manages addresses.
        if ((ProceedToShipping.cart_id.equals("profile"))) {
            paymentLi.setVisibility(View.GONE);
        }
        buttonpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order request combines the uid set in setUserVisibleHint with the cart id
                // held statically by Addtocart; the response body is only logged, so any
                // successful HTTP reply is treated as a placed order.
                StringRequest sr = new StringRequest(Request.Method.GET, "http://shop.example/app/place_order.php?user_id=" + uid + "&cart_id=" + Addtocart.cardidpayment, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("place_order", response);
                        // Opens the order page and finishes the host activity, so Back does not
                        // return to address selection.
                        startActivity(new Intent(getApplicationContext(), OrderPage.class));
                        getActivity().finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Order could not be placed", Toast.LENGTH_SHORT).show();
                    }
                });
                VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(sr);
            }
        });
        return view;
    }

    /**
     * Addresses load here rather than in onCreateView, so the list is fetched again from the
     * server each time the pager reports this fragment as visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Fresh database handlers are built on each visibility change; the user details come
            // back as a map whose "mobileno" and "name" entries give the phone shown on rows and
            // the id sent to the server.
            db = new SQLiteHandler(getApplicationContext());
            db2 = new SQLiteHandlerforAddress(getApplicationContext());
            user = db.getUserDetails();
            mobileno = user.get("mobileno");
            mobilenumber = mobileno;
            uid = user.get("name");
            JsonObjectRequest addresses = new JsonObjectRequest(Request.Method.GET, "http://shop.example/app/get_user_address.php?user_id=" + uid, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // The "res1" array is kept in jsonarray so row clicks can read fields such
                        // as address_id that Address does not carry; a missing key throws
                        // JSONException, which is only printed, and the adapter set by the
                        // previous load stays on screen.
                        jsonarray = response.getJSONArray("res1");
                        addressList = new ArrayList<>();
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonObject = jsonarray.getJSONObject(i);
                            Address address = new Address();
                            address.setStreetname(jsonObject.getString("street_name"));
                            address.setPostalcode(jsonObject.getString("postal_code"));
                            address.setLandmark(jsonObject.getString("landmark"));
                            address.setCity(jsonObject.getString("city"));
                            address.setState(jsonObject.getString("state"));
                            address.setAddress_type(jsonObject.getString("address_type"));
                            address.setDefaulTADD(jsonObject.getString("default_Add"));
                            addressList.add(address);
                        }
                        // The empty-state layout shows only for zero addresses; for example
                        // "res1": [] gives VISIBLE plus an adapter with no rows.
                        layoutempty.setVisibility(addressList.isEmpty() ? View.VISIBLE : View.GONE);
                        // A new adapter is attached on every load instead of updating the old one,
                        // so it always holds the freshly built list.
                        recyclerView.setAdapter(new AddressAdapter(addressList, getApplicationContext()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every Volley error reaches this branch and shows the same connectivity
                    // message, including server errors.
                    Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();
                }
            });
            VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(addresses);
        }
    }
    /**
     * Binds each Address to a card and wires the row's default, delete and edit actions; it reads
     * the enclosing fragment's jsonarray, addressList, uid and mobilenumber directly, so item
     * positions must line up with jsonarray.
     */
    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
        private List<Address> mItems;
        private Context mCtx;
        private int lastSelectedPosition = -1;
        AddressAdapter(List<Address> items, Context mCtx) {
            this.mItems = items;
            this.mCtx = mCtx;
        }
        @NonNull
        @Override
        public AddressAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_all, parent, false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Address address = mItems.get(position);
            holder.add1.setText(address.getLandmark());
            holder.add2.setText(address.getStreetname());
            holder.add3.setText(address.getCity() + " : " + address.getPostalcode());
            holder.add4.setText(address.getState());
            holder.type.setText(address.getAddress_type());
            // The name comes from Dashboard's static field and the phone from the fragment, so
            // every row shows the same contact details.
            holder.NAME.setText(Dashboard.name);
            holder.add5.setText(mobilenumber);
            // The delier text view is blanked on every bind, including recycled rows.
            holder.defaultc.setText("");
            String defaulTADD = address.getDefaulTADD();
            holder.NAME.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            Log.d("lastidddd", String.valueOf(lastSelectedPosition == position));
            // A default_Add of "1" marks the default address; any other value, such as "0",
            // renders the "Set as Default" state.
            if (defaulTADD.equals("1")) {
                holder.selectimage.setBackgroundResource(R.drawable.selectaddress);
                holder.removeitem.setText("Selected Address");
                holder.removeitem.setTextColor(Color.parseColor("#ff5800"));
            } else {
                // Resource 0 clears the selection background so a recycled view that last showed
                // the default row does not keep it.
                holder.selectimage.setBackgroundResource(0);
                holder.removeitem.setText("Set as Default");
                holder.removeitem.setTextColor(Color.parseColor("#6E3AA2"));
            }
            holder.removeitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same list object the adapter holds, so the shown data is
                    // emptied; the activity restart on success rebuilds it from the server.
                    addressList.clear();
                    Log.d("app_1cart",String.valueOf(jsonarray));
                    try {
                        // position is the value captured at bind time and indexes jsonarray in
                        // server order; the row's fields are copied into the fragment's static
                        // strings.
                        JSONObject jsonObject = jsonarray.getJSONObject(position);
                        Log.d("app_2cart",String.valueOf(jsonObject));
                        address_id = jsonObject.getString("address_id");
                        address_id = jsonObject.getString("address_id");
                        streetu = jsonObject.getString("street_name");
                        pincodeu = jsonObject.getString("postal_code");
                        landmarku = jsonObject.getString("landmark");
                        cityu = jsonObject.getString("city");
                        stateu = jsonObject.getString("state");
                        addresstypeu = jsonObject.getString("address_type");
                        defaulttypeu = jsonObject.getString("default_Add");
                        Log.d("app_3cart",address_id);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // Asks the server to make this address the user's default; the reply is only
                    // logged.
                    String URL = "http://shop.example/app/set_default_address.php?user_id=" + uid + "&address_id=" + address_id;
                    Log.d("updatecourl", URL);
                    StringRequest sr = new StringRequest(com.android.volley.Request.Method.GET, URL, new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("updateco", response.toString());
                            Toast.makeText(getApplicationContext(), "Default Address Updated", Toast.LENGTH_SHORT).show();
                            // Restarting the host activity with its own intent rebuilds the screen
                            // so the new default shows; the error branch is empty, so a failed
                            // request gives no feedback.
                            Intent intent = getActivity().getIntent();
                            getActivity().finish();
                            startActivity(intent);

                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                    VolleySingleton.getInstance(getContext()).addToRequestQueue(sr);


                }
            });

            holder.removeLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // Deletion goes through a confirmation dialog: tapping viewOrder only
                    // dismisses it, while tapping the removeitemdailog text sends the delete.
                    final Dialog dialog = new Dialog(v.getContext());
                    dialog.setContentView(R.layout.dailog_for_remove_address);
                    TextView textanim = dialog.findViewById(R.id.removeitemdailog);
                        LinearLayout viewOrder = dialog.findViewById(R.id.viewOrder);
                    dialog.show();
                    viewOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    textanim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Same lookup as the set-default action: the shared list is emptied
                            // and the row at the bound position supplies address_id and the static
                            // field copies.
                            addressList.clear();
                            Log.d("app_1cart",String.valueOf(jsonarray));
                            try {
                                JSONObject jsonObject = jsonarray.getJSONObject(position);
                                Log.d("app_2cart",String.valueOf(jsonObject));
                                address_id = jsonObject.getString("address_id");
                                address_id = jsonObject.getString("address_id");
                                streetu = jsonObject.getString("street_name");
                                pincodeu = jsonObject.getString("postal_code");
                                landmarku = jsonObject.getString("landmark");
                                cityu = jsonObject.getString("city");
                                stateu = jsonObject.getString("state");
                                addresstypeu = jsonObject.getString("address_type");
                                defaulttypeu = jsonObject.getString("default_Add");
                                Log.d("app_3cart",address_id);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            // The delete is keyed by address_id alone; no user id is sent.
                            String URL = "http://shop.example/app/delete_user_address.php?address_id=" + address_id;
                            StringRequest sr = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d("updateco", response.toString());
                                    Toast.makeText(getApplicationContext(), "Successfully Deleted", Toast.LENGTH_SHORT).show();
                                    Intent intent = getActivity().getIntent();
                                    getActivity().finish();
                                    startActivity(intent);

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            });
                            VolleySingleton.getInstance(getContext()).addToRequestQueue(sr);

                            // The dialog closes right after the request is queued, before the
                            // server replies.
                            dialog.dismiss();
                        }
                    });
                }
            });

            holder.updateadrress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Copies the row's fields into the static strings before switching to the
                        // edit screen.
                        JSONObject jsonObject = jsonarray.getJSONObject(position);
                        Log.d("app_2cart",String.valueOf(jsonObject));
                        address_id = jsonObject.getString("address_id");
                        streetu = jsonObject.getString("street_name");
                        pincodeu = jsonObject.getString("postal_code");
                        landmarku = jsonObject.getString("landmark");
                        cityu = jsonObject.getString("city");
                        stateu = jsonObject.getString("state");
                        addresstypeu = jsonObject.getString("address_type");
                        defaulttypeu = jsonObject.getString("default_Add");
                        Log.d("app_3cart",address_id);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The edit screen receives the shipping flow's cart_id as an extra, and the
                    // host activity is finished after starting it.
                    Intent intent= new Intent(getApplicationContext(), updateaddress.class);
                    intent.putExtra("cart_id",ProceedToShipping.cart_id);
                    startActivity(intent);
                    getActivity().finish();

                }
            });

        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        /**
         * Looks up the row views once per card; removeLay is the delete action area and
         * updateadrress the edit icon.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout removeLay,layout_select;
            TextView NAME,defaultc,add1,add2,add3,add4,add5,removeitem,type;
            ImageView  updateadrress,selectimage;
            ViewHolder(View itemView) {
                super(itemView);
                NAME=itemView.findViewById(R.id.name);
                defaultc=itemView.findViewById(R.id.delier);
                type=itemView.findViewById(R.id.type);
                add1=itemView.findViewById(R.id.add1);
                add2=itemView.findViewById(R.id.add2);
                add3=itemView.findViewById(R.id.add3);
                add4=itemView.findViewById(R.id.add4);
                add5=itemView.findViewById(R.id.add5);
                removeitem=itemView.findViewById(R.id.removeitem);
                removeLay=itemView.findViewById(R.id.layout_action1);

                updateadrress=itemView.findViewById(R.id.layout_action2);
                layout_select=itemView.findViewById(R.id.layout_select);
                selectimage=itemView.findViewById(R.id.selectimage);
            }
        }
    }
}
