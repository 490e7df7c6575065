/*
 * Drives the filter screen from a product grid and checks the grid it returns: colour, size, price
 * and brand choices narrow the results, sorting keeps the filter, back restores the unfiltered
 * grid, and no match shows the empty view. Grid helpers such as tShirts, search, grid, cells, sort
 * and back come from GridSteps. pick and colour tap an option and then wait for the option list to
 * lay out again, so the next step sees the choice.
 */
package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Filtering a search or sub-category grid (filteractivity) and coming back. */
public class FilterTest extends GridSteps {

    /** Taps an option of a filter list; the list takes the choice when it draws its rows again. */
    void pick(RecyclerView list, View option) {
        option.performClick();
        waitFor(() -> !list.isLayoutRequested());
    }

    /** Taps the colour swatch named name. */
    void colour(filteractivity filter, String name) {
        RecyclerView colours = filter.findViewById(R.id.colorrecycler);
        waitFor(() -> find(colours, name) != null);
        // The swatch text is found by name, and the tap goes to text_action1 under the same
        // parent.
        pick(colours, ((ViewGroup) find(colours, name).getParent()).findViewById(R.id.text_action1));
    }

    @Test
    public void colourAndPriceNarrowTheGridAndBackRestoresIt() {
        login();
        allproductsuperdeal tShirts = tShirts();
        grid(tShirts, 4);
        tShirts.findViewById(R.id.viewOrder2).performClick();
        filteractivity filter = follow(filteractivity.class);
        // Red and Green together with a maximum of 500 keep the shirts at 399, 299 and 449; the
        // polo at 599 drops out.
        colour(filter, "Red");
        colour(filter, "Green");
        // the swatches bound again, as a scroll back to them binds them, keep both choices
        RecyclerView colours = filter.findViewById(R.id.colorrecycler);
        colours.getAdapter().notifyDataSetChanged();
        waitFor(() -> !colours.isLayoutRequested());
        ((EditText) filter.findViewById(R.id.maxprice)).setText("500");
        filter.findViewById(R.id.apply).performClick();
        // Apply finishes the filter screen at once and opens a new grid.
        assertTrue(filter.isFinishing());

        allproductsuperdeal filtered = follow(allproductsuperdeal.class);
        RecyclerView grid = grid(filtered, 3);
        assertEquals(List.of("Classic Crew T-Shirt 399.00", "Graphic Print T-Shirt 299.00", "V-Neck Cotton T-Shirt 449.00"), cells(grid));

        // Back returns to the original grid with all four cells, the polo second.
        back(filtered, tShirts);
        grid = grid(tShirts, 4);
        assertEquals("Slim Fit Polo T-Shirt 599.00", cells(grid).get(1));
        // the restored grid's cells act on their own products again
        grid.getChildAt(1).findViewById(R.id.star_button).performClick();
        waitFor(() -> wishlist().contains("\"id\":\"2\""));
    }

    @Test
    public void filteredSearchKeepsItsFilterWhenSorted() {
        login();
        allproductsuperdeal results = search(launch(Dashboard.class), "t-shirt");
        grid(results, 5);
        results.findViewById(R.id.viewOrder2).performClick();
        filteractivity filter = follow(filteractivity.class);
        RecyclerView sizes = filter.findViewById(R.id.sizerecycler);
        waitFor(() -> find(sizes, "S") != null);
        // Size S cuts the five search results to four.
        pick(sizes, find(sizes, "S"));
        filter.findViewById(R.id.apply).performClick();

        allproductsuperdeal filtered = follow(allproductsuperdeal.class);
        // The filtered grid keeps the search term, upper-cased, as its title.
        assertEquals("T-SHIRT", filtered.getSupportActionBar().getTitle());
        grid(filtered, 4);
        filtered.findViewById(R.id.viewOrder).performClick();
        // Sorting with false orders by price from high to low, and the four filtered shirts stay
        // the only cells.
        RecyclerView grid = sort(filtered, false, 4);
        assertEquals(List.of("Slim Fit Polo T-Shirt 599.00", "V-Neck Cotton T-Shirt 449.00", "Classic Crew T-Shirt 399.00",
                "Kids Cartoon T-Shirt 249.00"), cells(grid));
    }

    @Test
    public void aTickedBrandNarrowsTheGridAndItsSort() {
        allproductsuperdeal results = search(launch(Dashboard.class), "jeans");
        grid(results, 4);
        results.findViewById(R.id.viewOrder2).performClick();
        filteractivity filter = follow(filteractivity.class);
        RecyclerView brands = filter.findViewById(R.id.brandrecycler);
        waitFor(() -> find(brands, "Urban Thread") != null);
        // The brand's checkbox sits under the same parent as its name.
        pick(brands, ((View) find(brands, "Urban Thread").getParent()).findViewById(R.id.rowCheckBox));
        filter.findViewById(R.id.apply).performClick();

        allproductsuperdeal filtered = follow(allproductsuperdeal.class);
        RecyclerView grid = grid(filtered, 1);
        assertEquals(List.of("Ripped Skinny Jeans 1299.00"), cells(grid));
        // The sort swaps in a new adapter, so the wait compares against the old one before cells
        // are read.
        RecyclerView.Adapter<?> unsorted = grid.getAdapter();
        filtered.findViewById(R.id.viewOrder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_lowtohigh).performClick();
        waitFor(() -> grid.getAdapter() != unsorted && !grid.isLayoutRequested());
        assertEquals(List.of("Ripped Skinny Jeans 1299.00"), cells(grid));
    }

    /** The filter screen of the T-Shirts grid. */
    filteractivity tShirtsFilter() {
        allproductsuperdeal tShirts = tShirts();
        grid(tShirts, 4);
        tShirts.findViewById(R.id.viewOrder2).performClick();
        return follow(filteractivity.class);
    }

    @Test
    public void aSizeChipAndARangeBoxEachShowOnlyTheirOwnCell() {
        filteractivity filter = tShirtsFilter();
        RecyclerView sizes = filter.findViewById(R.id.sizerecycler);
        waitFor(() -> find(sizes, "M") != null);
        // After the taps M, L, M, positions 0 to 3 are chips and later positions range boxes, and
        // only the chip at position 1 may show white text.
        pick(sizes, find(sizes, "M"));
        pick(sizes, find(sizes, "L"));
        pick(sizes, find(sizes, "M"));
        for (int i = 0; i < sizes.getChildCount(); i++) {
            View cell = sizes.getChildAt(i);
            int position = sizes.getChildAdapterPosition(cell);
            boolean range = position > 3;
            assertEquals(range ? View.VISIBLE : View.GONE, cell.findViewById(R.id.sizeforsearch).getVisibility());
            assertEquals(range ? View.GONE : View.VISIBLE, cell.findViewById(R.id.text_action1).getVisibility());
            if (!range) {
                // white text on the chosen chip only
                assertEquals(position == 1 ? Color.WHITE : 0xFF212121, ((TextView) cell.findViewById(R.id.text_action1)).getCurrentTextColor());
            }
        }
        // The range boxes start at position 4 and may be off screen, so the list is scrolled there
        // inside the wait.
        waitFor(() -> {
            sizes.scrollToPosition(4);
            return find(sizes, "5") != null;
        });
        pick(sizes, ((View) find(sizes, "5").getParent()).findViewById(R.id.rowCheckBox));
        // Ticking the box labelled 5 sets the shared minimum to 5 and the maximum to 10.
        assertEquals("5", sizefilterAdapter.minvalueselected);
        assertEquals("10", sizefilterAdapter.maxvalueselected);
    }

    @Test
    public void filterWithoutMatchesShowsTheEmptyView() {
        filteractivity filter = tShirtsFilter();
        ((EditText) filter.findViewById(R.id.minprice)).setText("5000");
        filter.findViewById(R.id.apply).performClick();

        allproductsuperdeal filtered = follow(allproductsuperdeal.class);
        waitFor(() -> shows(filtered, "No products found"));
        assertEquals(View.GONE, filtered.findViewById(R.id.recyclerView).getVisibility());
        // The empty grid also toasts noproductfoung.
        assertEquals("noproductfoung", ShadowToast.getTextOfLatestToast());
    }
}
