/*
 * Lists filter values as rows of text with checkboxes and lets at most one row be checked. Tapping
 * a box stores that row's position and redraws the whole list. During rebinding, only the row at
 * the stored position is checked, and its text is copied into the static osvalueselected so code
 * outside the list can read the current choice.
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

public class osfilterAdapter extends RecyclerView.Adapter<osfilterAdapter.MyViewHolder> {

    List<Data2> horizontalList;
    String product_id = "id";

    ArrayList<Integer> storeposition;
    ArrayList<Integer> positionsaved = new ArrayList<>();
    Context context;
    /**
     * clicked is the only selection state; NO_POSITION means nothing is chosen, so on first
     * display every box is unchecked.
     */
    private int lastbsSelectedPosition = RecyclerView.NO_POSITION;
    private int clicked = RecyclerView.NO_POSITION;
    int count;
    MyParameters parameters;


    static List<MyParameters> dataallP;
    ImageLoader imageLoader;
    public JSONArray jsonArray;
    static String category_id = "category_id";
    static String testid;

    static String testdealofdayP;
    static String sellerdealofdayP;
    static String testcategory;
    String seller_id = "seller_id";

    /**
     * Written only when a checked row is bound; choosing a new row replaces it, and it keeps its
     * last value even after the adapter is gone.
     */
    static String osvalueselected;

    public osfilterAdapter(List<Data2> horizontalList, Application application) {
        this.horizontalList = horizontalList;
        this.context = application;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.brandrecycle_item, parent, false);
        return new MyViewHolder(itemView);

    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Data2 horizontalModel = horizontalList.get(position);


        holder.text.setText(horizontalModel.getTxt2());

        // Setting the box from clicked on every bind keeps recycled rows from showing a stale
        // check left by an earlier position.
        holder.rowCheckBox.setChecked(clicked == position);
        if (holder.rowCheckBox.isChecked()) {
            osvalueselected = (String) holder.text.getText();
        }


    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        CheckBox checkBox,rowCheckBox;

        public MyViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.rowCheckBox);
            text = view.findViewById(R.id.rowTextView);
            rowCheckBox = view.findViewById(R.id.rowCheckBox);
            rowCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the already-checked box toggles it off for a moment, but clicked is
                    // unchanged, so the redraw checks it again; a choice can be changed but not
                    // cleared.
                    clicked = getAdapterPosition();
                    // A full redraw is needed because the previously checked row, which may be
                    // anywhere in the list, must be unchecked as well.
                    notifyDataSetChanged();
                }
            });




        }


    }
}
