/*
 * Checks that categoryND lists each department's categories and sub-categories, that a
 * sub-category opens a product grid limited to it, and that the department tabs keep their lists
 * apart even when tapped before earlier loads answer. pick searches a loaded expandable list for a
 * group and child by their text and clicks the child, failing the test when nothing matches.
 */
package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** categoryND, the department category browser opened from the home screen's department entries. */
public class DepartmentCategoryTest extends AppTestBase {

    /** Taps a sub-category in a category group of a loaded list. */
    private void pick(ExpandableListView list, String group, String child) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Groups are compared by equals with their adapter objects; a group with the right name
        // but no matching child does not end the search, and the first match wins.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (adapter.getGroup(g).equals(group)) {
                list.expandGroup(g);
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    if (adapter.getChild(g, c).equals(child)) {
                        // A click needs the flat list position, which counts expanded children, so
                        // the group is expanded first and the packed child position converted.
                        shadowOf(list).performItemClick(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)));
                        return;
                    }
                }
            }
        }
        throw new AssertionError(group + " / " + child + " not listed");
    }

    @Test
    public void womenEntryListsItsCategoriesAndASubCategoryOpensItsProducts() {
        // The app is entered through Frontpage, which leads on to the dashboard.
        Robolectric.buildActivity(Frontpage.class).setup();
        Dashboard home = follow(Dashboard.class);
        home.findViewById(R.id.women).performClick();
        categoryND browser = follow(categoryND.class);
        waitFor(() -> shows(browser, "Bottom Wear"));
        assertTrue(shows(browser, "Top Wear"));
        assertTrue(shows(browser, "Footwear"));
        // The women entry shows only its own department, so Boys Clothing is absent.
        assertFalse(shows(browser, "Boys Clothing"));

        pick(browser.findViewById(R.id.lvExp), "Bottom Wear", "Jeans");
        allproductsuperdeal grid = follow(allproductsuperdeal.class);
        waitFor(() -> shows(grid, "High Rise Jeans"));
        // Jeans under Bottom Wear gives High Rise Jeans and leaves out Slim Fit Jeans.
        assertFalse(shows(grid, "Slim Fit Jeans"));

        browser.findViewById(R.id.backarrow).performClick();
        follow(Dashboard.class);
    }

    @Test
    public void eachEntryOpensItsDepartmentAndTheTabsSwitchDepartments() {
        // Each entry is a message value for the screen, a category it must show, and one it must
        // not.
        String[][] entries = {{"a", "Bottom Wear", "Kitchen"}, {"c", "Girls Clothing", "Top Wear"},
                {"d", "Laptops", "Footwear"}, {"g", "Decor", "Mobiles"}};
        categoryND browser = null;
        for (String[] entry : entries) {
            categoryND shown = launch(categoryND.class, "message", entry[0]);
            waitFor(() -> shows(shown, entry[1]));
            assertFalse(shows(shown, entry[2]));
            browser = shown;
        }

        // the KIDS tab shows department 3 in its own list, whose sub-categories open their products
        categoryND tabs = browser;
        tabs.findViewById(R.id.maincategory3).performClick();
        ExpandableListView kids = tabs.findViewById(R.id.lvExp3);
        // Choosing the tab hides the main list in favour of lvExp3.
        assertEquals(View.GONE, tabs.findViewById(R.id.lvExp).getVisibility());
        waitFor(() -> shows(tabs, "Girls Clothing"));
        pick(kids, "Girls Clothing", "Dresses");
        allproductsuperdeal grid = follow(allproductsuperdeal.class);
        waitFor(() -> shows(grid, "Party Frock"));
    }

    @Test
    public void tabsTappedBeforeTheirAnswersKeepEachListWholeAndToItsDepartment() {
        categoryND browser = launch(categoryND.class, "message", "a");
        waitFor(() -> shows(browser, "Bottom Wear"));
        // MEN again: its rows answer a tap while the new load is under way
        browser.findViewById(R.id.mc1).performClick();
        // The old list's rows still take a tap while the reload runs, and the started activity
        // carries Jeans as childname.
        pick(browser.findViewById(R.id.lvExp), "Bottom Wear", "Jeans");
        assertEquals("Jeans", shadowOf(app).getNextStartedActivity().getStringExtra("childname"));

        // WOMEN, then KIDS before WOMEN answered: the KIDS list holds department 3 only
        browser.findViewById(R.id.maincategory2).performClick();
        // KIDS is tapped before WOMEN answered; the KIDS list must not also receive WOMEN's Top
        // Wear.
        browser.findViewById(R.id.maincategory3).performClick();
        waitFor(() -> shows(browser, "Girls Clothing"));
        assertFalse(shows(browser, "Top Wear"));
    }
}
