/*
 * Shows brand names as checkbox rows and lets the user pick one brand at a time. A click on a
 * row's checkbox stores that row's position in clicked and redraws the whole list. Each bind then
 * checks only the row at that position and copies its text into the static brandvalueselected. The
 * chosen row lives in the adapter instance, while the chosen value is shared through the static
 * field so other classes can read it.
 */
package com.lanladex;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.lanladex.model.Data2;
import com.lanladex.model.MyParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class brandfilterAdapter extends RecyclerView.Adapter<brandfilterAdapter.MyViewHolder>  {

    /**
     * Static, so it can be read without a reference to the adapter; it is only assigned during a
     * bind of the checked row, so it stays null until a row has been clicked and rebound, and it
     * keeps the last value afterwards.
     */
    static String brandvalueselected,sellerdealofdayP;

    String product_id = "id";

    static String testid,testcategory,testdealofdayP;

    static String category_id="category_id";


    int count;

    static List<MyParameters> dataallP;

    String seller_id="seller_id";
    ImageLoader imageLoader;

    MyParameters parameters;


    public JSONArray jsonArray;
    ArrayList<Integer> storeposition;

    private int lastbsSelectedPosition = RecyclerView.NO_POSITION;
    /**
     * Row of the last click, or NO_POSITION (-1) before any click, so on first display no position
     * matches and nothing is checked.
     */
    private int clicked = RecyclerView.NO_POSITION;


    ArrayList<Integer> positionsaved=new ArrayList<>();
    List<Data2> horizontalList ;
    Context context;

    public brandfilterAdapter(List<Data2> horizontalList, Application context) {
        this.horizontalList = horizontalList;
        this.context=context;



    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brandrecycle_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        // horizontalList is index-aligned with adapter positions, and getItemCount returns its
        // size, so position is always a valid index here.
        Data2 object = horizontalList.get(position);
        viewHolder.text.setText(object.getTxt2());
        // only the last clicked row stays checked
        viewHolder.rowCheckBox.setChecked(clicked == position);
        // Because the check state was just set from clicked, this branch runs only for the clicked
        // row, and the text comes back from the TextView set two lines above.
        if(viewHolder.rowCheckBox.isChecked()){
            brandfilterAdapter.brandvalueselected=(String)viewHolder.text.getText();


        }
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        CheckBox checkBox;
        CheckBox rowCheckBox;



        public MyViewHolder(View itemView) {
            super(itemView);

            checkBox=itemView.findViewById(R.id.rowCheckBox);
            text=itemView.findViewById(R.id.rowTextView);



            // Same view id as checkBox, so both fields point at one CheckBox; only this reference
            // gets the click listener.
            rowCheckBox= itemView.findViewById(R.id.rowCheckBox);


            rowCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with row 0 checked, clicking row 2 sets clicked to 2, and the full
                    // redraw unchecks row 0, checks row 2 and stores row 2's text.
                    clicked = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });



        }
    }}
