/*
 * Feeds an ExpandableListView from two parallel lists: group titles, and at the same index an
 * ArrayList<String> of child lines held as Object. Group rows inflate rowprivacypolicy, show the
 * title, and are checked while the group is expanded. Child rows inflate groupprivacypolicy, show
 * one string and show it again in a toast when tapped. setInflater has to be called before the
 * list draws, because both view methods use the inflater and the toast uses the activity.
 */
package com.lanladex;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MyExpandableAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;

    private ArrayList<String> parentItems;

    /**
     * Each element has to be an ArrayList<String>. getChildView and getChildrenCount cast it
     * unchecked, so any other type throws ClassCastException.
     */
    private ArrayList<Object> childtems;

    private ArrayList<String> child;
    private Activity activity;

    /**
     * Both lists are kept by reference. parents and childern need the same length, since group
     * index i reads childern.get(i).
     */
    public MyExpandableAdapter(ArrayList<String> parents, ArrayList<Object> childern) {
        this.parentItems = parents;
        this.childtems = childern;

    }

    public void setInflater(LayoutInflater inflater, Activity activity) {
        this.inflater = inflater;
        this.activity = activity;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // Overwrites the shared field on every child bind, so the field only reflects the group
        // bound most recently.
        child = (ArrayList<String>) childtems.get(groupPosition);
        // keep this row's list; the shared field changes as other rows are bound
        final ArrayList<String> rowChildren = child;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.groupprivacypolicy, null);
        }

        TextView textView = convertView.findViewById(R.id.textView1);
        textView.setText(child.get(childPosition));

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(activity, rowChildren.get(childPosition),
                        Toast.LENGTH_SHORT).show();
            }
        });


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A group whose list is empty reports zero children and expands to nothing.
        return ((ArrayList<String>) childtems.get(groupPosition)).size();

    }

    @Override
    public Object getGroup(int groupPosition) {

        return null;
    }

    @Override
    public int getGroupCount() {
       return parentItems.size();
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {

        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rowprivacypolicy, null);
        }

        // The root view of rowprivacypolicy must itself be a CheckedTextView, or this cast throws.
        CheckedTextView text = ((CheckedTextView) convertView);
        text.setText(parentItems.get(groupPosition));
        // Reusing convertView means the check state has to be set on every bind, or a recycled row
        // would keep another group's state.
        text.setChecked(isExpanded);


        return convertView;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Child taps reach the click listener attached to each row view in getChildView rather
        // than going through list selection.
        return false;
    }

}
