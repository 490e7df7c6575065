/*
 * Builds its rows from a list of sub-category names. Every group reports zero children, so no row
 * expands and the group view itself is the clickable row. The parent category is copied from
 * MenFashionScreen's static when the adapter is built, so each adapter keeps the category that was
 * current then. The department, by contrast, is read from MenFashionScreen.d1m only when a row is
 * tapped.
 */
package com.lanladex;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Second level of MenFashionScreen's category tree: one row per sub-category, no children.
 * A tap opens that sub-category's products.
 */
public class SecondLevelAdapter extends BaseExpandableListAdapter {
  private final List<String> mListDataHeader;
  private final String parentname;
  Context mContext;

  public SecondLevelAdapter(Context context, List<String> listDataHeader) {
    this.mContext = context;
    this.mListDataHeader = listDataHeader;
    // the category MenFashionScreen.subcategories last filled Cagname2 for
    this.parentname = MenFashionScreen.parentname;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return null;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                           View convertView, ViewGroup parent) {
    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // With no children, the list does not reach getChild or getChildView, which is why they return
    // null and the unchanged convertView.
    return 0;
  }

  @Override
  public Object getGroup(int groupPosition) {
    return this.mListDataHeader.get(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return this.mListDataHeader.size();
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    final String childname = (String) getGroup(groupPosition);
    // A recycled row is reused as is; otherwise row_second_level is inflated without attaching it,
    // because the list adds it itself.
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.row_second_level, parent, false);
    }
    TextView lblListItem = convertView.findViewById(R.id.lblListItem);
    lblListItem.setText(childname);
    // The listener is replaced on every bind, so a recycled row opens the sub-category it now
    // shows, captured in childname.
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(mContext, allproductsuperdeal.class);
        // allproductsuperdeal reads mess2, depart, parentname and childname together to choose
        // which products it lists.
        intent.putExtra("mess2", "b");
        intent.putExtra("depart", MenFashionScreen.d1m);
        intent.putExtra("parentname", parentname);
        intent.putExtra("childname", childname);
        mContext.startActivity(intent);
      }
    });
    return convertView;
  }

  @Override
  public boolean hasStableIds() {
    // Group ids are positions, which stay tied to the same names only while mListDataHeader is not
    // changed under the adapter.
    return true;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return false;
  }
}
