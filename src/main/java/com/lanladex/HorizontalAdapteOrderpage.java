/*
 * Shows the user's ordered items in a RecyclerView, one row per Data2, with a progress bar for the
 * order status and an order ID header that groups rows of the same order. onBindViewHolder fills
 * each row from horizontalList and sets a click listener on it. When a row is tapped, the listener
 * reads the order JSON array saved under "jsonStringorder" in the "pref" SharedPreferences and
 * takes the entry at the row's position. It then requests that cart entry's details from the
 * server through the shared Volley queue, and the response starts myOrderClickEvent with the
 * returned fields. A tap only works if the saved array is in the same order as horizontalList and
 * OrderPage.uid is already set.
 */
package com.lanladex;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.facebook.FacebookSdk;
import com.lanladex.model.Data2;
import com.lanladex.model.MyParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class HorizontalAdapteOrderpage extends RecyclerView.Adapter<HorizontalAdapteOrderpage.MyViewHolder> {
    List<Data2> horizontalList;
    Context context;
    String product_id = "id";
    String seller_id = "seller_id";
    ImageLoader imageLoader;
    /**
     * Replaced by a fresh parse of the saved order JSON on every tap; it is not read anywhere else
     * in this adapter.
     */
    public JSONArray jsonArray;
    MyParameters parameters;
    static List<MyParameters> dataallP;
    static String sellerdealofdayP,testcategory,testid;
    static String testdealofdayP,pricesaledealofdayP;
    static String category_id = "category_id";
    static String catfp;
    private List<Integer> expandableListTitle;
    ArrayList<Integer> storeposition;
    /**
     * orderid, cart_id and productid are set by the click listener before the request is built.
     * cart_id is read again later by the response listener, so a tap on another row before the
     * response arrives changes the cart_id passed to the detail screen.
     */
    String orderid;
    String cart_id;
    String productid;
    /**
     * Gets every order id that is bound, across all rows and rebinds, and is never cleared.
     * Binding the same row twice adds its id twice.
     */
    ArrayList<String> orderexit2 = new ArrayList() ;
    /**
     * Recreated at the start of each onBindViewHolder call, so it only ever holds the id of the
     * row being bound.
     */
    ArrayList<String>orderexit;
    int count;
    public HorizontalAdapteOrderpage(@NonNull List<Data2> horizontalList, Application application) {
        this.horizontalList = horizontalList;
        this.context=application;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        public NetworkImageView imageView;
        public ImageView mImageViewWishlist;

        TextView brand;
        TextView txtview;
        TextView tv2;
        TextView tv3;
        TextView size;
        TextView qty;
        TextView cancelproduct;
        TextView orderid;
        TextView Oplaced;
        TextView Opacked;
        TextView Oshipped;
        TextView Odeliver;

        /**
         * One bar per status value from 1 to 4. Whichever one becomes visible in onBindViewHolder
         * shows that stage.
         */
        StateProgressBar orderstatus1;
        StateProgressBar orderstatus2;
        StateProgressBar orderstatus3;
        StateProgressBar orderstatus4;
        StateProgressBar orderstatus5;
        RelativeLayout ordertracking;
        int clickposition;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView =  itemView.findViewById(R.id.image);
            txtview = itemView.findViewById(R.id.pname);
            tv2 = itemView.findViewById(R.id.pprice);
            size = itemView.findViewById(R.id.size);
            qty = itemView.findViewById(R.id.qty);
            orderid = itemView.findViewById(R.id.orderid);
            cancelproduct = itemView.findViewById(R.id.cancelproduct);
            brand = itemView.findViewById(R.id.brand);
            orderstatus1 = itemView.findViewById(R.id.state_progress_bar1);
            orderstatus2 = itemView.findViewById(R.id.state_progress_bar2);
            orderstatus3 = itemView.findViewById(R.id.state_progress_bar3);
            orderstatus4 = itemView.findViewById(R.id.state_progress_bar4);
            orderstatus5 = itemView.findViewById(R.id.state_progress_bar5);
            Oplaced = itemView.findViewById(R.id.orderplaced);
            Opacked = itemView.findViewById(R.id.packed);
            Oshipped = itemView.findViewById(R.id.shipped);
            Odeliver =  itemView.findViewById(R.id.orderdeliver);
            ordertracking = itemView.findViewById(R.id.ordertracking);
            // The holder is not bound yet at this point, so getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1). The adapter never updates this field afterwards.
            clickposition = getAdapterPosition();

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderpageitems,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull  MyViewHolder holder, final  int position) {
        // A fresh list each time, so the duplicate-removal loop below only ever sees this row's
        // id.
        orderexit = new ArrayList();
        Data2 data =  horizontalList.get(position);
        // The image is loaded through the ImageLoader from the ImageAdapter singleton. The
        // listener shows ecommerceiconback2 while the image loads and the system alert icon if the
        // load fails. setImageUrl then ties the URL to the NetworkImageView.
        imageLoader = ImageAdapter.getInstance(context).getImageLoader();
        imageLoader.get(data.getImageId(), ImageLoader.getImageListener(holder.imageView,
                R.drawable.ecommerceiconback2, android.R.drawable.ic_dialog_alert));
        holder.imageView.setImageUrl(data.getImageId(), imageLoader);
        holder.txtview.setText(data.getTxt());
        // Fields go straight into the labels with fixed prefixes; for example, a getTxt2 of "25"
        // shows as "$25".
        holder.tv2.setText("$"+data.getTxt2());
        holder.size.setText("Size :"+data.getTxt3());
        holder.qty.setText("Qty :"+data.getQty());
        holder.brand.setText(data.getBrandname());

        String orderstatus = data.getOrderstatus();

        // The status string picks which label and progress bar to reveal: "1" placed, "2" packed,
        // "3" shipped, "4" delivered. "5" shows the cancel label and hides the whole tracking
        // area. Any other value leaves the visibility set in the layout.
        if (orderstatus.equals("1")){
            holder.Oplaced.setVisibility(View.VISIBLE);
            holder.orderstatus1.setVisibility(View.VISIBLE);
        }else if (orderstatus.equals("2")){
            holder.Opacked.setVisibility(View.VISIBLE);
            holder.orderstatus2.setVisibility(View.VISIBLE);
        }else if(orderstatus.equals("3")){
            holder.Oshipped.setVisibility(View.VISIBLE);
            holder.orderstatus3.setVisibility(View.VISIBLE);
        }else if (orderstatus.equals("4")){
            holder.Odeliver.setVisibility(View.VISIBLE);
            holder.orderstatus4.setVisibility(View.VISIBLE);
        }else if (orderstatus.equals("5")){
            holder.cancelproduct.setVisibility(View.VISIBLE);
            holder.ordertracking.setVisibility(View.GONE);

        }
        String orderidcheck = data.getOrderid();
        orderexit.add(orderidcheck);
        orderexit2.add(orderidcheck);
        int yourIndex2;
        // For each entry, later entries equal to it are removed. Because orderexit was just
        // recreated, it holds a single id here and the inner loop does not run.
        for (yourIndex2 = 0; yourIndex2 < orderexit.size(); yourIndex2++) {
            int start = yourIndex2+1;
            for (int x=start; x< orderexit.size(); x++){

                if (orderexit.get(yourIndex2).equals(orderexit.get(x))){
                    orderexit.remove(x);
                }
            }

        }

        Log.d("Orderid",orderidcheck);
        // The header appears only once OrderPage.orderlist has entries.
        if (OrderPage.orderlist.size()>0){
            // An order ID header is shown on the first row and on any row whose order id differs
            // from the row above. For example, ids A, A, B put headers on rows 0 and 2 only, which
            // groups the items of one order. This depends on horizontalList keeping items of the
            // same order next to each other.
            if (position == 0 || !horizontalList.get(position - 1).getOrderid().equals(orderidcheck)){
                holder.orderid.setVisibility(View.VISIBLE);
                holder.orderid.setText("ORDER ID :"+orderidcheck);
                Log.d("..........d"," "+OrderPage.orderlist);
            }
            else {
                holder.orderid.setVisibility(View.GONE);
                Log.d("..........d"," "+OrderPage.orderlist);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences prefs = context.getSharedPreferences(
                        "pref", Context.MODE_PRIVATE);
                // If the key was never saved, restoredText is null and the parse below fails
                // instead of running with an empty array.
                String restoredText = prefs.getString("jsonStringorder", null);
                try {
                    jsonArray = new JSONArray(restoredText);
                    Log.d("ResponseHADtestArray",restoredText);
                    // The stored array is indexed by the same position as horizontalList. An array
                    // shorter than position + 1 throws JSONException, which ends the tap without a
                    // request.
                    JSONObject json_data = jsonArray.getJSONObject(position);
                    orderid = json_data.getString("order_id");
                    cart_id = json_data.getString("cart_id");
                    productid = json_data.getString("productid");
                    Log.d("ResponseHADorderid",OrderPage.uid+orderid);
                    Log.d("ResponseHADcart_id",cart_id+" "+productid);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Returning here stops a request from going out with a cart_id left over from
                    // an earlier tap, or with no cart_id at all.
                    return;
                }

                // The request identifies the entry by user id and cart id only. orderid and
                // productid are only logged.
                String url = "http://old.shop.example/app/get_users_single_product_detail.php?user_id=" + OrderPage.uid  + "&cart_id=" + cart_id;

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("ResponseALLPRODUCT",response.toString());
                        try {
                            JSONArray res1 = response.getJSONArray("res1"); // getting res json array

                            // A detail screen is started for every entry in res1, so the server is
                            // expected to return a single entry for one cart id.
                            for (int i = 0; i < res1.length(); i++) {
                                JSONObject post = res1.getJSONObject(i);
                                Log.d("ResponseALLPRODUCT",res1.toString());
                                String orderid = post.getString("order_id");
                                String price = post.getString("amount");
                                String date = post.getString("order_date");
                                String image = post.getString("product_image");
                                String pname = post.getString("product_name");
                                String size = post.getString("size");
                                String qty = post.getString("quantity");
                                String pprice = post.getString("amount");
                                String orderstatus = post.getString("order_status");

                                // order_date must contain at least two parts separated by
                                // whitespace, such as a day and a time. The two parts are only
                                // logged, and the full date string is what goes to the next
                                // screen.
                                String[] split = date.split("\\s+");
                                String split1 = split[0];
                                String split2 = split[1];

                                Log.d("userdataNamesplit", split1 + split2);

                                // The application context from FacebookSdk is not an Activity, so
                                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from it.
                                Intent i2 = new Intent(FacebookSdk.getApplicationContext(),myOrderClickEvent.class);
                                i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // mess2 and mess7 both carry the "amount" field. cart_id comes
                                // from the adapter field that was set when the row was tapped.
                                i2.putExtra("mess1",orderid);
                                i2.putExtra("mess2",price);
                                i2.putExtra("mess3",date);
                                i2.putExtra("image",image);
                                i2.putExtra("mess4",pname);
                                i2.putExtra("mess5",size);
                                i2.putExtra("mess6",qty);
                                i2.putExtra("mess7",pprice);
                                i2.putExtra("mess8",orderstatus);
                                i2.putExtra("cart_id",cart_id);
                                FacebookSdk.getApplicationContext().startActivity(i2);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // String.valueOf turns a null error message into the text "null" instead
                        // of failing.
                        Toast.makeText(FacebookSdk.getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();

                    }
                });
                // Requests share the app-wide queue of VolleySingleton, so they outlive this
                // adapter and its rows.
                VolleySingleton.getInstance(FacebookSdk.getApplicationContext()).addToRequestQueue(jsonObjectRequest);


            }
        });

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
    @Override
    public int getItemViewType(int position) {
        Log.d("ResponsesingleID",String.valueOf(position));

        return position;
    }
}
