/*
 * Drives the product grid through search, the home screen's view-all entry and the category
 * browser, checking titles, cell order and the heart's wishlist toggle. Each test logs in, reaches
 * a grid through the GridSteps helpers and waits for the expected product count before reading any
 * cell. A heart tap is confirmed twice: by the latest toast and by polling get_wishlist.php for
 * user 1 until the product's id appears or disappears. The last test switches the backend off
 * between two taps, so the category list loads but the grid request fails.
 */
package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Product grids in every mode (the sub-category and brand ones are in BrowseTest) and the heart. */
public class GridTest extends GridSteps {

    @Test
    public void searchGridListsTheMatchesAndTheAllProductsGridOpensTheTappedProduct() {
        login();
        Dashboard home = launch(Dashboard.class);
        allproductsuperdeal results = search(home, "jeans");
        // grid() waits for exactly 4 products with layout done; cells() reads only the children on
        // screen, so the subList keeps the check to the first four.
        RecyclerView grid = grid(results, 4);
        assertEquals("JEANS", results.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Slim Fit Jeans 1199.00", "Straight Fit Jeans 999.00", "Ripped Skinny Jeans 1299.00",
                "High Rise Jeans 1099.00"), cells(grid).subList(0, 4));

        // back() finishes the results screen and resumes home by hand, so home's view-all button
        // is tapped on a resumed screen.
        back(results, home);
        home.findViewById(R.id.viewall).performClick();
        allproductsuperdeal all = follow(allproductsuperdeal.class);
        grid = grid(all, 31);
        assertEquals("SUPER VALUE DEALS", all.getSupportActionBar().getTitle());
        assertEquals("Slim Fit Polo T-Shirt 599.00", cells(grid).get(1));
        // Index 1 is the second cell; peeking rather than taking the started intent leaves it for
        // follow() to open.
        grid.getChildAt(1).findViewById(R.id.image).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ItemDetailsPage page = follow(ItemDetailsPage.class);
        assertTrue(shows(page, "Slim Fit Polo T-Shirt"));
    }

    @Test
    public void heartAddsAndRemovesTheProductOnTheStandIn() {
        login();
        RecyclerView grid = grid(tShirts(), 4);
        assertEquals("Classic Crew T-Shirt 399.00", cells(grid).get(0));
        grid.getChildAt(0).findViewById(R.id.star_button).performClick();
        waitFor(() -> "Item added to wishlist.".equals(ShadowToast.getTextOfLatestToast()));
        // The closing quote in the match keeps "id":"1" from also matching an id such as "13".
        waitFor(() -> wishlist().contains("\"id\":\"1\""));

        grid.getChildAt(0).findViewById(R.id.star_button).performClick();
        waitFor(() -> "Item remove from wishlist.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !wishlist().contains("\"id\":\"1\""));
        // The reset clears the earlier removal toast, so the wait below can only pass on a new
        // toast with the same text.
        ShadowToast.reset();
        // Graphic Print T-Shirt is in the seed's wishlist: its heart starts liked, so a tap removes it
        assertEquals("Graphic Print T-Shirt 299.00", cells(grid).get(2));
        grid.getChildAt(2).findViewById(R.id.star_button).performClick();
        waitFor(() -> "Item remove from wishlist.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !wishlist().contains("\"id\":\"3\""));
    }

    @Test
    public void aHeartScrolledAwayAndBackShowsAndTogglesWhatTheStandInHolds() {
        login();
        launch(Dashboard.class).findViewById(R.id.viewall).performClick();
        RecyclerView grid = grid(follow(allproductsuperdeal.class), 31);
        grid.getChildAt(0).findViewById(R.id.star_button).performClick();
        waitFor(() -> "Item added to wishlist.".equals(ShadowToast.getTextOfLatestToast()));

        // Scrolling to the last of the 31 positions and back pushes the first cell off screen, so
        // on return its heart is bound again from the data, not left as the tap set it.
        grid.scrollToPosition(30);
        waitFor(() -> grid.findViewHolderForAdapterPosition(30) != null);
        grid.scrollToPosition(0);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // The holder is looked up again because the child at index 0 may now be a different view.
        LikeButton heart = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.star_button);
        assertTrue(heart.isLiked());
        heart.performClick();
        waitFor(() -> !wishlist().contains("\"id\":\"1\""));
        waitFor(() -> "Item remove from wishlist.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gridLoadErrorShowsAToastAndNoSpinner() throws Exception {
        login();
        categoryviewallmain browser = launch(categoryviewallmain.class);
        ExpandableListView men = browser.findViewById(R.id.lvExp);
        loaded(men);
        tapRow(men, "Top Wear");
        // Top Wear has already expanded from a live backend; only the T-Shirts grid request meets
        // the dead one.
        backendDown();
        tapRow(men, "T-Shirts");
        allproductsuperdeal grid = follow(allproductsuperdeal.class);
        waitFor(() -> "No Internet Connection !".equals(ShadowToast.getTextOfLatestToast()));
        // The grid's progress dialog must be dismissed on the error path, not left spinning behind
        // the toast.
        assertFalse(grid.progressDialog.isShowing());
    }
}
