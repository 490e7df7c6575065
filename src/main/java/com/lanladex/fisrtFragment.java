/*
 * Builds a fragment that shows a vertical list of six fixed shopping categories, each as an image
 * with a caption. onCreateView inflates the layout and opens SQLiteHandler and
 * SQLiteHandlerforAddress with the application context. It stores the user's mobile number from
 * SQLiteHandler in a static field, then sets the inner HorizontalAdapter over the list from
 * fill_with_data. The static string fields let other classes read values such as mobileno without
 * holding a reference to the fragment.
 */
package com.lanladex;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.lanladex.model.Address;
import com.lanladex.model.Data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class fisrtFragment extends Fragment {
    private static final String TAB_POSITION = "tab_position";
    /**
     * Static and shared by every instance; mobileno is overwritten each time the view is created.
     */
    static String  mobileno,addresstypeu,defaulttypeu,streetu,sqlstreet,landmarku,sqllandmark, cityu,sqlcity , stateu,sqlstate,pincodeu,sqlpincode,address_id,sqltype,Orderid;
    TextView add1,add2,add3,add4,add5,type,NAME;
    private SQLiteHandler db;
    private SQLiteHandlerforAddress db2;
    JSONArray jsonarray;
    private List<Data> data1;
    RecyclerView recyclerView;
    LinearLayout layoutempty;
    CardView cardView;
    List<Address> list_cart_all_items;

    public fisrtFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fisrt, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        layoutempty=view.findViewById(R.id.layoutempty);
        TextView payment =view.findViewById(R.id.payment);
        NAME =view.findViewById(R.id.name);
        type =view.findViewById(R.id.type);
        add1 =view.findViewById(R.id.add1);
        add2 =view.findViewById(R.id.add2);
        add3 =view.findViewById(R.id.add3);
        add4 =view.findViewById(R.id.add4);
        add5 =view.findViewById(R.id.add5);
        cardView =view.findViewById(R.id.card_view);
        // Both handlers get the application context from the Facebook SDK, so they are not tied to
        // the hosting activity's lifecycle.
        db= new SQLiteHandler(FacebookSdk.getApplicationContext());
        db2= new SQLiteHandlerforAddress(FacebookSdk.getApplicationContext());
        // Reads the "mobileno" entry from the map that getUserDetails returns.
        mobileno = db.getUserDetails().get("mobileno");
        data1 = fill_with_data();
        // The cast is needed because the adapter constructor takes an Application, which the
        // application context returned here is.
        recyclerView.setAdapter( new HorizontalAdapter(data1,(Application)FacebookSdk.getApplicationContext()));
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The list order is the display order, so MEN is at position 0 and CATEGORIES is last at
     * position 5.
     */
    public List<Data> fill_with_data() {
        List<Data> data = new ArrayList<>();
        data.add(new Data(R.drawable.menhadder,"MEN"));
        data.add(new Data(R.drawable.women,"WOMEN"));
        data.add(new Data(R.drawable.kids,"KIDS"));
        data.add(new Data(R.drawable.electronics,"ELECTRONICS"));
        data.add(new Data(R.drawable.home,"HOME & LIVING"));
        data.add(new Data(R.drawable.all,"CATEGORIES"));
        return data;
    }



    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        List<Data> horizontalList = Collections.emptyList();
        Context context;

        public HorizontalAdapter(List<Data> horizontalList, Application context) {
            this.horizontalList = horizontalList;
            this.context=context;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emainpageshopping, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // Only the image and the caption are bound; the other views found by the holder keep
            // their layout defaults.
            holder.image.setImageResource(horizontalList.get(position).imageId);

            holder.NAME.setText(horizontalList.get(position).txt);


        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder  {

            /**
             * These fields belong to the row layout and shadow the fragment's NAME and type inside
             * the holder.
             */
            TextView NAME,type;
            ImageView icon,image;


            public MyViewHolder(View itemView ) {
                super(itemView);

                NAME = itemView.findViewById(R.id.name);
                type = itemView.findViewById(R.id.category);
                icon = itemView.findViewById(R.id.icon);
                image = itemView.findViewById(R.id.image);

            }
        }

    }

}
