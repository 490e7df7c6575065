package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchTest extends AppTestBase {

    private allproductsuperdeal search(String words) {
        Robolectric.buildActivity(Frontpage.class).setup();
        Dashboard home = follow(Dashboard.class);
        ((EditText) home.findViewById(R.id.searchtext)).setText(words);
        home.findViewById(R.id.searchbutton).performClick();
        return follow(allproductsuperdeal.class);
    }

    @Test
    public void searchShowsTheMatchingProducts() {
        login();
        allproductsuperdeal results = search("jeans");
        waitFor(() -> shows(results, "High Rise Jeans"));
        assertTrue(shows(results, "JEANS"));
        assertTrue(shows(results, "Slim Fit Jeans"));
        assertFalse(shows(results, "Classic Crew T-Shirt"));
        assertEquals(4, ((RecyclerView) results.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aWordNoProductHoldsShowsTheEmptyView() {
        allproductsuperdeal results = search("xyzzy");
        waitFor(() -> results.findViewById(R.id.emptysearch).getVisibility() == View.VISIBLE);
        assertTrue(shows(results, "No products found"));
        assertEquals(View.GONE, results.findViewById(R.id.recyclerView).getVisibility());
    }
}
