/*
 * Shows color swatches as radio buttons and keeps a selection of several colors across rebinds. A
 * click stores the row's position in lastbsSelectedPosition and redraws every row. The bind that
 * finds its button checked toggles that position in positionsaved and in the static selectedColors
 * map, then clears the pending position so the toggle happens once. Every bind also restyles rows
 * listed in positionsaved as selected. selectedColors and colorvalueselected are static, so other
 * classes can read the chosen colors without the adapter.
 */
package com.lanladex;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanladex.model.Data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class colorfilterAdapter extends RecyclerView.Adapter<colorfilterAdapter.MyViewHolder>  {
    static String colorvalueselected;



    /**
     * Position of a click not yet applied, or NO_POSITION (-1) between clicks.
     */
    private int lastbsSelectedPosition = RecyclerView.NO_POSITION;


    ArrayList<Integer> positionsaved=new ArrayList<>();


    List<Data> horizontalList = Collections.emptyList();
    Context context;
    /**
     * Maps an adapter position to the color name shown in that row; positionsaved holds the same
     * keys in click order.
     */
    static HashMap<Integer,String> selectedColors = new HashMap<Integer, String>();
    ArrayList<String> positionstring=new ArrayList<>();

    public colorfilterAdapter(List<Data> horizontalList, Application context) {
        this.horizontalList = horizontalList;
        this.context=context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.colorrecycle_item, parent, false);
        return new MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        // Rows with a null txt skip the text, background and check setup, so their radio button
        // keeps whatever state the recycled view had.
        if(horizontalList.get(position).txt!=null)
        {

            viewHolder.text.setVisibility(View.VISIBLE);
            viewHolder.textTitle.setVisibility(View.VISIBLE);
            viewHolder.textTitle.setBackgroundResource(horizontalList.get(position).imageId);
            viewHolder.text.setText(horizontalList.get(position).txt);

            viewHolder.textTitle.setChecked(lastbsSelectedPosition == position);

        }



        // clicking a selected color again deselects it, otherwise it is added to the selection;
        // the click counts once, so a row bound again (scrolled back) keeps its state
        if(viewHolder.textTitle.isChecked()){
            // Example: the first click on row 3 adds 3 to positionsaved and maps 3 to that row's
            // text; a second click on row 3 finds 3 saved and removes it from both.
            if(positionsaved.contains(lastbsSelectedPosition)) {

                positionsaved.remove(Integer.valueOf(lastbsSelectedPosition));
                selectedColors.remove(Integer.valueOf(lastbsSelectedPosition));

            }
            else {
                colorvalueselected=(String)viewHolder.text.getText();

                viewHolder.textTitle.setTextColor(Color.parseColor("#D9000000"));
                viewHolder.textTitle.setBackgroundResource(R.drawable.transparentcircleseletc);
                selectedColors.put(lastbsSelectedPosition, colorvalueselected);
                positionsaved.add(lastbsSelectedPosition);
                Log.d("cartinserc", String.valueOf(lastbsSelectedPosition));

            }
            // Clearing the pending position stops later binds in the same redraw, or after
            // scrolling, from toggling the row again.
            lastbsSelectedPosition = RecyclerView.NO_POSITION;
        }




        // This runs on every bind, so selected rows keep the selected style after recycling, and
        // colorvalueselected ends up with the text of the last selected row bound.
        if(positionsaved.contains(position)) {
            Log.d("Hsizecartinserc", String.valueOf(positionsaved));
            Log.d("Hsizecartinserc", String.valueOf(selectedColors));

            colorvalueselected=(String)viewHolder.text.getText();
            viewHolder.textTitle.setTextColor(Color.parseColor("#D9000000"));
            viewHolder.textTitle.setBackgroundResource(R.drawable.transparentcircleseletc);
        }



    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public RadioButton textTitle;
        TextView text;





        public MyViewHolder(View itemView) {
            super(itemView);

            textTitle = itemView.findViewById(R.id.text_action1);
            text = itemView.findViewById(R.id.text);
            textTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current position at click time, not the
                    // position it had when it was bound.
                    lastbsSelectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }}
