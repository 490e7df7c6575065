/*
 * Feeds a RecyclerView with two-column rows built from a list of Data2. Each row inflates the
 * specificationitems layout, and binding puts the item's first text into the key view and its
 * second text into the value view. Row count and binding both read the same list, so each position
 * indexes into it.
 */
package com.lanladex;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.lanladex.model.Color;
import com.lanladex.model.Data2;
import com.lanladex.model.MyParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class specificationAdapter extends RecyclerView.Adapter<specificationAdapter.MyViewHolder> {
    List<Data2> horizontalList;
    Context context;
    String demo;
    static List<Color> sizelist;
    static List<Color> colorlist;
    ImageLoader imageLoader;
    static  String test;
    public JSONArray jsonArray;
    static List<MyParameters> data;
    static ArrayList<String> anas;
    static  ArrayList<String>shakir;

    /**
     * Keeps the caller's list reference without copying it, so later edits to that list appear
     * only once the adapter is notified of them.
     */
    public specificationAdapter(List<Data2>horizontalList, Application context){
        this.horizontalList=horizontalList;
        this.context=context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.specificationitems,parent,false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // position comes from RecyclerView and stays below getItemCount, which is the list size,
        // so get stays in range.
        Data2 s=horizontalList.get(position);
        holder.txtview.setText(s.getTxt());
        holder.tv2.setText(s.getTxt2());

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView txtview,tv2;
        public MyViewHolder(View itemView) {
            super(itemView);
            txtview=itemView.findViewById(R.id.key);
            tv2=itemView.findViewById(R.id.value);
        }


    }

}
