/*
 * Shows a list of Data2 rows, each with a network image, a name and a price, and reports taps and
 * long presses through an optional OnItemClickListener set by SetOnItemClickListener. The context
 * is captured from the parent view in onCreateViewHolder and then used in onBindViewHolder to
 * reach the image loader. This works because a holder is created before it is bound.
 */
package com.lanladex;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanladex.model.Data2;

import java.util.List;

public class HorizontalNestedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Data2> mList;
    Context context;
    ImageLoader imageLoader;
    private List<Integer> expandableListTitle;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * The list may be null; getItemCount then reports no rows.
     */
    public HorizontalNestedRecyclerAdapter(List<Data2> listData) {
        this.mList = listData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.orderpageallproducts, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.getItemViewType();
            // The cast holds because onCreateViewHolder only ever returns CellViewHolder.
            CellViewHolder cellViewHolder = (CellViewHolder) holder;

          Data2 singleItem = mList.get(position);
            Log.d("listDataChildALL2", String.valueOf(singleItem));
            imageLoader = ImageAdapter.getInstance(context).getImageLoader();
            // The ecommerceiconback2 drawable is shown while the image loads, and the system alert
            // icon if loading fails.
            imageLoader.get(singleItem.getImageId(), ImageLoader.getImageListener(cellViewHolder.imageView,
                    R.drawable.ecommerceiconback2, android.R.drawable
                            .ic_dialog_alert));
            cellViewHolder.imageView.setImageUrl(singleItem.getImageId(), imageLoader);
            // txt fills the pname view and txt2 fills the pprice view.
            cellViewHolder.txtview.setText(singleItem.getTxt());
            cellViewHolder.tv2.setText(singleItem.getTxt2());

    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    /**
     * Passing null removes the listener; clicks then do nothing and long presses are not consumed.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView mImageViewWishlist;
        public NetworkImageView imageView;
        TextView txtview;
        TextView tv2;
        TextView tv3;
        public CellViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            txtview = itemView.findViewById(R.id.pname);
            tv2 = itemView.findViewById(R.id.pprice);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition gives the row's position as currently laid out, which can
                // differ from the adapter position while changes are pending.
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }



        @Override
        public boolean onLongClick(View view) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemLongClick(view, getLayoutPosition());
                // Returning true consumes the long press so it does not also count as a click;
                // without a listener, returning false lets the view handle it normally.
                return true;
            }
            return false;
        }
    }


}
