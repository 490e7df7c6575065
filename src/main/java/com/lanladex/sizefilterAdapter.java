/*
 * Renders filter options in one list where each item is either a single size label or a min/max
 * range, depending on whether getTxt2() is null. Tapping a size label or a range checkbox records
 * that adapter position and redraws the whole list. Binding then checks only the matching row and
 * copies its text into the static sizevalueselected, or minvalueselected and maxvalueselected,
 * which hold the current filter choice. Size and range selections are tracked separately, so one
 * of each can be selected at once.
 */
package com.lanladex;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanladex.model.Data2;
import com.lanladex.model.MyParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class sizefilterAdapter extends RecyclerView.Adapter<sizefilterAdapter.MyViewHolder> {

    List<Data2> horizontalList;
    MyParameters parameters;
    Context context;
    int count;
    public JSONArray jsonArray;
    static List<MyParameters> dataallP;
    ImageLoader imageLoader;
    /**
     * Static, so the chosen size and range outlive the adapter; they are written only while the
     * selected row is bound, so they reflect the last selection drawn on screen.
     */
    static String category_id = "category_id", testcategory, testdealofdayP, testid, sellerdealofdayP, pricesaledealofdayP, sizevalueselected,minvalueselected,maxvalueselected;
    String product_id = "id", seller_id = "seller_id";
    /**
     * NO_POSITION (-1) means nothing is selected, so on first display no size or range row is
     * checked.
     */
    private int lastbsSelectedPosition = RecyclerView.NO_POSITION, clicked = RecyclerView.NO_POSITION;
    ArrayList<Integer> positionsaved = new ArrayList<>(), storeposition;

    public sizefilterAdapter(List<Data2> horizontalList, Application context) {
        this.horizontalList = horizontalList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.colorrecycle_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Data2 horizontalListItem = horizontalList.get(position);
        Log.d("size1",String.valueOf(horizontalListItem.getTxt2()));
        Log.d("size2",String.valueOf(horizontalListItem.getTxt()));
        // A null txt2 marks a plain size item; otherwise txt2 and txt3 are the range's lower and
        // upper bounds.
        if(horizontalListItem.getTxt2()==null) {
            holder.sizeforsearch.setVisibility(View.GONE);
            holder.textTitle.setVisibility(View.VISIBLE);
            holder.textTitle.setText(horizontalListItem.getTxt());
            // The unselected look is applied first so a recycled view from a selected row loses
            // its selected styling.
            holder.textTitle.setBackgroundResource(R.drawable.transparentcircleseletc);
            holder.textTitle.setTextColor(Color.parseColor("#212121"));


            // Only the row at lastbsSelectedPosition is checked; for example, after tapping
            // position 2, every row is rebound, row 2 becomes checked with white text and stores
            // its label, and the others stay unchecked.
            holder.textTitle.setChecked(lastbsSelectedPosition == position);
            if (holder.textTitle.isChecked()) {

                sizevalueselected = (String) holder.textTitle.getText();
                holder.textTitle.setTextColor(Color.parseColor("#ffffff"));
                holder.textTitle.setBackgroundResource(R.drawable.selectcoloronfilter);


            }
        }

        else{

            holder.textTitle.setVisibility(View.GONE);
            holder.sizeforsearch.setVisibility(View.VISIBLE);
            holder.minvalue.setText(horizontalListItem.getTxt2());
            holder.maxvalue.setText(horizontalListItem.getTxt3());
            // Same single-choice rule for ranges, keyed on clicked; the checked row copies its min
            // and max text into the static fields.
            holder.rowCheckBox.setChecked(clicked == position);
            if (holder.rowCheckBox.isChecked()) {
                minvalueselected = (String) holder.minvalue.getText();
                maxvalueselected = (String) holder.maxvalue.getText();

            }
        }
        }




    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public RadioButton textTitle;
        public NetworkImageView imageView;
        CheckBox rowCheckBox;
        public ImageView mImageViewWishlist;
        TextView txtview,minvalue,maxvalue,tv2,tv3;
        LinearLayout sizeforsearch;

        public MyViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.text_action1);
            sizeforsearch = itemView.findViewById(R.id.sizeforsearch);
            minvalue = itemView.findViewById(R.id.minvalue);
            maxvalue = itemView.findViewById(R.id.maxvalue);
            rowCheckBox=itemView.findViewById(R.id.rowCheckBox);

            rowCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped position is recorded and the whole list is rebound, because the
                    // previously checked row also has to be unchecked.
                    clicked=getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
            textTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    lastbsSelectedPosition = getAdapterPosition();
                    notifyDataSetChanged();

                }
            });

        }


    }
}
