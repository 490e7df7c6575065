package com.lanladex;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * Expandable list shown as a child row of another list: it measures to the full height of its
 * rows, so all of them show inside that row.
 */
public class CustomExpListView extends ExpandableListView {

  public CustomExpListView(Context context) {
    super(context);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // the parent list measures its rows with an unspecified height; ask for all rows instead
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
