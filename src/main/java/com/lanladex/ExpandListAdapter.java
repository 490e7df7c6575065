/*
 * Same adapter as CustomExpandableListAdapter under another name: the constructor passes the
 * context, titles and title-to-children map straight to it.
 */
package com.lanladex;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public class ExpandListAdapter extends CustomExpandableListAdapter {

    public ExpandListAdapter(Context context, List<String> expandableListTitle,
                             HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }
}
