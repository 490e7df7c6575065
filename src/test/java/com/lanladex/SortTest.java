package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sorting a grid by price, both ways, in each mode. */
public class SortTest extends GridSteps {

    static void assertSorted(RecyclerView grid, boolean lowToHigh) {
        List<Double> shown = prices(grid);
        List<Double> sorted = new ArrayList<>(shown);
        Collections.sort(sorted);
        if (!lowToHigh) {
            Collections.reverse(sorted);
        }
        assertEquals(sorted, shown);
    }

    @Test
    public void sortBarOrdersASubCategoryGridBothWays() {
        login();
        allproductsuperdeal tShirts = tShirts();
        grid(tShirts, 4);
        tShirts.findViewById(R.id.viewOrder).performClick();
        RecyclerView grid = sort(tShirts, true, 4);
        assertEquals(List.of(299.0, 399.0, 449.0, 599.0), prices(grid));
        tShirts.findViewById(R.id.viewOrder).performClick();
        grid = sort(tShirts, false, 4);
        assertEquals(List.of(599.0, 449.0, 399.0, 299.0), prices(grid));
    }

    @Test
    public void fabAndMenuSortAllProductBrandAndDealGrids() {
        login();
        Dashboard home = launch(Dashboard.class);
        home.findViewById(R.id.viewall).performClick();
        allproductsuperdeal all = follow(allproductsuperdeal.class);
        grid(all, 31);
        all.findViewById(R.id.fab).performClick();
        assertEquals("Kids Cartoon T-Shirt 249.00", cells(sort(all, true, 31)).get(0));
        shadowOf(all).clickMenuItem(R.id.high);
        RecyclerView sorted = sort(all, false, 31);
        assertEquals("Pear Book Air 79999.00", cells(sorted).get(0));
        // Nova X1, seventh by price, is in the user's wishlist
        waitFor(() -> {
            sorted.scrollToPosition(6);
            return sorted.findViewHolderForAdapterPosition(6) != null;
        });
        View novaX1 = sorted.findViewHolderForAdapterPosition(6).itemView;
        assertEquals("Nova X1", ((TextView) novaX1.findViewById(R.id.price)).getText().toString());
        assertTrue(((LikeButton) novaX1.findViewById(R.id.star_button)).isLiked());

        MenFashionScreen men = launch(MenFashionScreen.class);
        RecyclerView brands = men.findViewById(R.id.brandrecycler);
        waitFor(() -> find(brands, "Denim Works") != null);
        ((View) find(brands, "Denim Works").getParent()).performClick();
        allproductsuperdeal denim = follow(allproductsuperdeal.class);
        grid(denim, 4);
        denim.findViewById(R.id.fab).performClick();
        assertSorted(sort(denim, true, 4), true);
        shadowOf(denim).clickMenuItem(R.id.high);
        assertSorted(sort(denim, false, 4), false);

        men.findViewById(R.id.deals).performClick();
        allproductsuperdeal deals = follow(allproductsuperdeal.class);
        grid(deals, 12);
        deals.findViewById(R.id.fab).performClick();
        assertSorted(sort(deals, true, 12), true);
        shadowOf(deals).clickMenuItem(R.id.high);
        assertEquals("Running Shoes 1499.00", cells(sort(deals, false, 12)).get(0));
    }

    @Test
    public void sortedCellsKeepTheirHeartsAndOpenTheProductsTheyShow() {
        login();
        allproductsuperdeal results = search(launch(Dashboard.class), "t-shirt");
        grid(results, 5);
        results.findViewById(R.id.viewOrder).performClick();
        RecyclerView grid = sort(results, true, 5);
        assertEquals(List.of("Kids Cartoon T-Shirt 249.00", "Graphic Print T-Shirt 299.00"), cells(grid).subList(0, 2));

        // Graphic Print T-Shirt is in the seed's wishlist
        grid.getChildAt(1).findViewById(R.id.star_button).performClick();
        waitFor(() -> "Item remove from wishlist.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !wishlist().contains("\"id\":\"3\""));

        grid.getChildAt(0).findViewById(R.id.image).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("Kids Cartoon T-Shirt", follow(ItemDetailsPage.class).getIntent().getStringExtra("message"));
    }
}
