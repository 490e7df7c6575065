/*
 * Shows a list of Data2 texts as checkbox rows, where at most one row appears checked. Clicking a
 * row's checkbox stores that row's position in clicked and redraws every row. During each bind,
 * only the row whose position equals clicked is checked, and that row's text is copied into the
 * static ramvalueselected.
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

public class ramfilterAdapter extends RecyclerView.Adapter<ramfilterAdapter.MyViewHolder> {

    Context context;

    List<Data2> horizontalList;
    static String category_id = "category_id";
    int count;
    String product_id = "id";
    String seller_id = "seller_id";

    /**
     * Only the list and context are set here; the list is kept by reference, not copied.
     */
    public ramfilterAdapter(List<Data2> horizontalList, Application context) {
        this.horizontalList = horizontalList;
        this.context = context;

    }

    static List<MyParameters> dataallP;
    static String sellerdealofdayP;

    static String testdealofdayP;
    ImageLoader imageLoader;
    MyParameters parameters;
    public JSONArray jsonArray;

    ArrayList<Integer> storeposition;
    private int lastbsSelectedPosition = RecyclerView.NO_POSITION;
    /**
     * Starts as NO_POSITION, so no row matches and every checkbox begins unchecked.
     */
    private int clicked = RecyclerView.NO_POSITION;
    ArrayList<Integer> positionsaved = new ArrayList<Integer>();

    static String testid;
    static String testcategory;
    static String ramvalueselected;





    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        CheckBox checkBox,rowCheckBox;



        public MyViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.rowCheckBox);
            text = view.findViewById(R.id.rowTextView);
            // Uses the same view id as checkBox, so both fields point to one CheckBox.
            rowCheckBox = view.findViewById(R.id.rowCheckBox);

            // Only one row can be checked at a time
            rowCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The checkbox has already toggled itself visually, but the next bind
                    // overrides that from clicked, so clicking a checked row keeps it checked.
                    clicked = getAdapterPosition();
                    // Rebinds every row so the previously checked row is drawn unchecked again.
                    notifyDataSetChanged();


                }
            });



        }


    }

    @Override
    public ramfilterAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.brandrecycle_item, parent, false);
        return new MyViewHolder(itemView);


    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Data2 data = horizontalList.get(position);
        holder.text.setText(data.getTxt2());
        // Compares against clicked rather than storing a per-row flag, so recycled views cannot
        // carry over a stale check.
        holder.rowCheckBox.setChecked(clicked == position);
        if(holder.rowCheckBox.isChecked()){
            // Set only when a checked row is bound and never cleared, so it keeps the last
            // selected text even after scrolling.
            ramvalueselected =  (String) holder.text.getText();
        }
    }






    @Override
    public int getItemCount() {



        return horizontalList.size();
    }


}
