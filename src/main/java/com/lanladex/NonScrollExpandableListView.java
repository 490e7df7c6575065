package com.lanladex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

/**
 * Expandable list that measures to the full height of its rows, so it never scrolls on its own.
 */
public class NonScrollExpandableListView extends ExpandableListView {

    public NonScrollExpandableListView(Context context) {
        super(context);
    }

    public NonScrollExpandableListView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    public NonScrollExpandableListView(Context context, AttributeSet attrs, int defstyle){
        super(context, attrs, defstyle);
    }

    /**
     * A MeasureSpec stores its mode in the top two bits. The size is shifted right by two so it
     * fits the remaining 30 bits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Measure with the largest possible height so every row is laid out
        // and the list itself never needs to scroll.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Saving the measured height in the layout params keeps the full height on later layout
        // passes.
        params.height = getMeasuredHeight();

    }
}
