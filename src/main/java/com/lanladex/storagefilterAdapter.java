/*
 * Shows storage options as rows of a checkbox and a label, with at most one row checked. A tap on
 * a row's checkbox stores that row's adapter position in clicked and rebinds every row. Binding
 * then checks only the row whose position equals clicked and copies its label into the static
 * storagevalueselected, where other code can read the chosen value. Until a tap, clicked holds
 * NO_POSITION, so no row is checked and the static value is not set here.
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

public class storagefilterAdapter extends RecyclerView.Adapter<storagefilterAdapter.MyViewHolder> {
    List<Data2> horizontalList;
    Context context;
    ImageLoader imageLoader;
    MyParameters parameters;
    public JSONArray jsonArray;
    static String testid;
    static String testcategory;
    int count;
    static String testdealofdayP;
    static String sellerdealofdayP;
    static List<MyParameters> dataallP;
    String product_id="id";
    String seller_id="seller_id";
    static String category_id="category_id";
    private int lastbsSelectedPosition = RecyclerView.NO_POSITION;
    ArrayList<Integer> positionsaved=new ArrayList<>();
    /**
     * Static, so it outlives this adapter; it is only overwritten, never cleared, and keeps the
     * last label bound as checked.
     */
    static String storagevalueselected;

    ArrayList<Integer> storeposition;
    private int clicked = RecyclerView.NO_POSITION;

    public storagefilterAdapter(List<Data2>horizontalList,Application context){
        this.horizontalList=horizontalList;
        this.context=context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.brandrecycle_item,parent,false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Data2 s=horizontalList.get(position);
        holder.text.setText(s.getTxt2());

        // as RecyclerView recycles item views
        // the below code ensure only one
        // check box remains checked
        // at any given time
        holder.rowCheckBox.setChecked(clicked == position);
        // Example: after a tap on row 2, clicked is 2, so only row 2 binds as checked and its
        // getTxt2 text becomes storagevalueselected; rows bound at other positions leave it alone.
        if(holder.rowCheckBox.isChecked()){
            storagevalueselected= (String) holder.text.getText();

        }
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView text;
        CheckBox rowCheckBox,checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            // checkBox and rowCheckBox are looked up by the same id, so both refer to one view.
            checkBox=itemView.findViewById(R.id.rowCheckBox);
            text= itemView.findViewById(R.id.rowTextView);
            rowCheckBox=itemView.findViewById(R.id.rowCheckBox);
            rowCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can return NO_POSITION while the list is being updated;
                    // then no row matches clicked and every box binds unchecked.
                    clicked = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }


    }

}
