package com.lanladex;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Steps of the browsing tests: taps as a user makes them on the lists, grids and sort sheet. */
abstract class GridSteps extends AppTestBase {

    /** The first shown view whose text is exactly text, or null. */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of an expandable list that shows text, as the list hands a tap on. */
    void tapRow(ExpandableListView list, String text) {
        waitFor(() -> find(list, text) != null);
        View row = find(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Men > Top Wear > T-Shirts from the category browser: the grid it opens. */
    allproductsuperdeal tShirts() {
        categoryviewallmain browser = launch(categoryviewallmain.class);
        ExpandableListView men = browser.findViewById(R.id.lvExp);
        loaded(men);
        tapRow(men, "Top Wear");
        tapRow(men, "T-Shirts");
        return follow(allproductsuperdeal.class);
    }

    /** The results grid of a search typed on the home screen. */
    allproductsuperdeal search(Dashboard home, String text) {
        ((EditText) home.findViewById(R.id.searchtext)).setText(text);
        home.findViewById(R.id.searchbutton).performClick();
        return follow(allproductsuperdeal.class);
    }

    /** Waits until the expandable list has rows. */
    void loaded(ExpandableListView list) {
        waitFor(() -> list.getExpandableListAdapter() != null && list.getChildCount() > 0);
    }

    /** The grid, once it holds count products and shows them. */
    RecyclerView grid(Activity screen, int count) {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count
                && !grid.isLayoutRequested() && grid.getChildCount() > 0);
        return grid;
    }

    /** Name and sale price of the cells on screen, in grid order. */
    static List<String> cells(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            out.add(((TextView) cell.findViewById(R.id.price)).getText() + " " + ((TextView) cell.findViewById(R.id.name1)).getText());
        }
        return out;
    }

    /** Sale prices of the cells on screen, in grid order. */
    static List<Double> prices(RecyclerView grid) {
        List<Double> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(Double.parseDouble(((TextView) grid.getChildAt(i).findViewById(R.id.name1)).getText().toString()));
        }
        return out;
    }

    /** Taps a button of the open sort sheet, then waits for the grid to show count products again. */
    RecyclerView sort(Activity screen, boolean lowToHigh, int count) {
        ShadowDialog.getLatestDialog().findViewById(lowToHigh ? R.id.btn_lowtohigh : R.id.btn_hightolow).performClick();
        return grid(screen, count);
    }

    /** Back on top, as Android does it: top finishes and the screen under it resumes. */
    static void back(Activity top, Activity under) {
        top.onBackPressed();
        assertTrue(top.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(under);
    }

    /** The stand-in's wishlist of user 1. */
    String wishlist() {
        try {
            return backend("get_wishlist.php?user_id=1");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
