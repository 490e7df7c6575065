/*
 * Opens the privacy policy from a logged-in profile and drives its expandable list through the
 * list's own item-click path. texts(list) reads only visible rows, so the indexes checked here
 * move as a group opens and closes.
 */
package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The privacy policy, opened from the profile; its sections expand and collapse. */
public class PrivacyTest extends AppTestBase {
    @Test
    public void privacyPolicySectionsExpandAndCollapse() {
        login();
        ProfileActivity profile = launch(ProfileActivity.class);
        profile.findViewById(R.id.privacypolicy).performClick();
        ExpandableListView list = follow(privacyActivity.class).getExpandableListView();
        // Nothing is expanded yet, so the first two visible texts are the first two group headers.
        assertEquals(11, list.getExpandableListAdapter().getGroupCount());
        assertEquals(List.of("We respect your privacy", "Collection of personal information"), texts(list).subList(0, 2));

        // Position 1 is the second header only while no group is open; the tap toggles that group.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        waitFor(() -> texts(list).get(2).startsWith("2.1. Example Company will"));
        assertTrue(list.isGroupExpanded(1));
        assertTrue(texts(list).get(3).startsWith("2.2. You may provide"));
        // a tap on a paragraph shows it in a toast
        list.getChildAt(3).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("2.2. You may provide"));

        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        // The same tap collapses the group, so index 2 falls back to the third header.
        waitFor(() -> texts(list).get(2).equals("How we collect your personal information"));
        assertFalse(list.isGroupExpanded(1));
    }
}
