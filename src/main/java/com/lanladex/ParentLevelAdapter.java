/*
 * Feeds a two-level expandable category menu. Each header string from the constructor is a group,
 * and each group has exactly one child: a nested CustomExpListView driven by a SecondLevelAdapter
 * over MenFashionScreen.Cagname2. Looking up a child id also calls subcategories on a new
 * MenFashionScreen with the first storestring entry and the Cagname3 entry for that group. Those
 * static lists must therefore be filled before children are requested. positionparent records the
 * group of the latest child call.
 */
package com.lanladex;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentLevelAdapter extends BaseExpandableListAdapter {
  private final List<String> mListDataHeader; // header titles
  String category;

  // Child data in format of header title, child title
  private final Map<String, List<String>> mListData_SecondLevel_Map;

  CustomExpListView secondLevelExpListView;
  Context mContext;
  int positionparent;
  public ParentLevelAdapter(Context context, List<String> listDataHeader) {

    this.mContext = context;
    mListDataHeader = new ArrayList<>();
    // The headers are copied, so later changes to the caller's list do not change the group count.
    mListDataHeader.addAll(listDataHeader);
    mListData_SecondLevel_Map = new HashMap<>();
    Log.d("newCagname2", String.valueOf(  MenFashionScreen.Cagname2));
  }

  @Override
  public Object getChild(int groupPosition, int childrenPosition) {
    positionparent=groupPosition;
    Log.d("positionodchild1", String.valueOf(positionparent));
    // Returns the child index itself as the child object, not any data.
    return childrenPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childrenPosition) {
    positionparent=groupPosition;
    Log.d("positionodchild2", String.valueOf(positionparent));
    // Needs a non-empty storestring and a Cagname3 entry at this group index; otherwise get throws
    // IndexOutOfBoundsException.
    String Cagname1 = MenFashionScreen.storestring.get(0);

    new MenFashionScreen().subcategories(Cagname1,MenFashionScreen.Cagname3.get(positionparent));

    return childrenPosition;

  }

  @Override
  public View getChildView(int groupPosition, final int childPosition,
                           boolean isLastChild, View convertView, ViewGroup parent) {
    String Cagname1 = MenFashionScreen.storestring.get(0);

    positionparent=groupPosition;
    // A new nested list and adapter are built on every call, and convertView is not reused, so
    // expand state lives only in this instance.
    secondLevelExpListView = new CustomExpListView(mContext);
    secondLevelExpListView.setAdapter(new SecondLevelAdapter(mContext, MenFashionScreen.Cagname2));
    // Keep only one second-level group expanded at a time
    secondLevelExpListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
      // -1 means no second-level group has been expanded yet; each nested list has its own
      // counter.
      int previousGroup = -1;
      @Override
      public void onGroupExpand(int groupPosition) {
        Log.d("jsongroupPosition", String.valueOf(groupPosition));
        if(groupPosition != previousGroup)
        {
          Log.d("jsongroupPosition", String.valueOf(groupPosition));

        }
        // Collapses the previously opened group and then remembers the new one, so expanding group
        // 2 after group 0 closes group 0.
        secondLevelExpListView.collapseGroup(previousGroup);
        previousGroup = groupPosition;
        Log.d("positionodchild", String.valueOf(previousGroup));
      }
    });


    Log.d("ResponseCagname2", String.valueOf(1));
    SecondExp();
    Log.d("ResponseCagname1", String.valueOf( MenFashionScreen.Cagname2));

    return secondLevelExpListView;
  }

  public void SecondExp() {
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // One child per group, which is the whole nested list.
    return 1;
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
  public View getGroupView(int groupPosition, boolean isExpanded,
                           View convertView, ViewGroup parent) {
    String headerTitle = (String) getGroup(groupPosition);
    // A new row is inflated only when no recycled view is passed in.
    if (convertView == null) {
      LayoutInflater infalInflater = (LayoutInflater) mContext
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = infalInflater.inflate(R.layout.drawer_list_groupforcategories,
          parent, false);
    }


    TextView lblListHeader = (TextView) convertView
        .findViewById(R.id.lblListHeader);
    lblListHeader.setText(headerTitle);

    return convertView;
  }

  @Override
  public boolean hasStableIds() {
    // Ids are the positions themselves, and the group list is fixed after construction.
    return true;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  public void subcategories(String Cagname1, String s) {

  }


}
