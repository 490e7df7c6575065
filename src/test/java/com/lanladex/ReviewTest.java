/*
 * Tests of the Delivered orders list reached from the profile, the reviewRating screen that writes
 * or edits a review of a delivered line, and where a saved review then shows. Saved reviews are
 * checked on the test backend through the product detail answer, and on screen in the orders list
 * and on the product page. A failed save is simulated by pointing the app's proxy at a closed port
 * with backendDown().
 */
package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Delivered orders, writing or editing a review, the review on the product page. */
public class ReviewTest extends AppTestBase {

    /** The profile's Delivered orders entry; user 1 has two delivered lines. */
    private RecyclerView deliveredOrders() {
        ProfileActivity profile = launch(ProfileActivity.class);
        profile.findViewById(R.id.deliveredorders).performClick();
        RecyclerView list = follow(OrderHistoryPage.class).findViewById(R.id.cartallitem);
        // User 1 has exactly two delivered lines, so the list is ready once both rows exist.
        waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    private String reviewsOf(String productId) {
        try {
            String detail = backend("product_detail.php?product_id=" + productId);
            // Only the part of the answer from the "res5" key on is kept, and the review checks
            // search that part.
            return detail.substring(detail.indexOf("\"res5\""));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void submit(reviewRating page) {
        page.findViewById(R.id.viewallproducts).performClick();
        // Waits until the save has started the next screen; peek keeps that intent for the
        // caller's follow.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    @Test
    public void aReviewOfADeliveredLineShowsInTheListAndOnTheProductPage() {
        login();
        RecyclerView list = deliveredOrders();
        // Row 0, Slim Fit Jeans, has no review yet, so it shows "Not reviewed yet" and WRITE A
        // REVIEW.
        assertEquals(List.of("Slim Fit Jeans", "$1199.00", "Size :32", "Qty :1", "Ordered on : 2024-02-10 12:30:00",
                "Not reviewed yet", "WRITE A REVIEW"), texts(list.getChildAt(0)));
        list.getChildAt(0).findViewById(R.id.writereview).performClick();
        reviewRating review = follow(reviewRating.class);
        assertTrue(shows(review, "Slim Fit Jeans"));
        ((RatingBar) review.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) review.findViewById(R.id.writereview)).setText("Comfy jeans");
        submit(review);
        successfullreviewpage saved = follow(successfullreviewpage.class);
        assertTrue(shows(saved, "Your review has been saved"));
        // Slim Fit Jeans is product 7. setRating(4) is stored as "4.0", under the logged-in user's
        // name.
        waitFor(() -> reviewsOf("7").contains("\"user\":\"Demo User\",\"review\":\"Comfy jeans\",\"rating\":\"4.0\""));

        saved.findViewById(R.id.backtoorders).performClick();
        RecyclerView again = follow(OrderHistoryPage.class).findViewById(R.id.cartallitem);
        waitFor(() -> again.getChildCount() == 2);
        // Index 5 of the row, which held "Not reviewed yet", now shows the review and rating.
        assertEquals("Your review : Comfy jeans  Rating : 4.0", texts(again.getChildAt(0)).get(5));

        // the product page, found through the search box, lists it as its third review
        Dashboard home = launch(Dashboard.class);
        ((EditText) home.findViewById(R.id.searchtext)).setText("Slim Fit Jeans");
        home.findViewById(R.id.searchbutton).performClick();
        RecyclerView grid = follow(allproductsuperdeal.class).findViewById(R.id.recyclerView);
        // The search for the exact name yields one cell.
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ItemDetailsPage page = follow(ItemDetailsPage.class);
        RecyclerView reviews = page.findViewById(R.id.ratingreviewrecycle);
        waitFor(() -> shows(page, "All 3 reviews"));
        // The RecyclerView lays out only rows in view, so the third review has to be scrolled to
        // before its texts can be read.
        reviews.scrollToPosition(2);
        waitFor(() -> texts(reviews).contains("Comfy jeans"));
        assertTrue(texts(reviews).contains("Demo User"));
    }

    @Test
    public void editingAReviewStartsFromItAndReplacesIt() throws Exception {
        login();
        RecyclerView list = deliveredOrders();
        // Row 1 already has a review with rating 4. Its button reads EDIT REVIEW, and texts 5 and
        // 6 hold the review and the button.
        assertEquals(List.of("Your review : Nice fabric and fit.  Rating : 4", "EDIT REVIEW"),
                texts(list.getChildAt(1)).subList(5, 7));
        list.getChildAt(1).findViewById(R.id.writereview).performClick();
        reviewRating review = follow(reviewRating.class);
        EditText text = review.findViewById(R.id.writereview);
        // The edit screen starts from the stored text and rating.
        assertEquals("Nice fabric and fit.", text.getText().toString());
        assertEquals(4f, ((RatingBar) review.findViewById(R.id.ratingBar)).getRating(), 0f);
        text.setText("Still fits after a year");
        // a failed request toasts and stays; the old review is kept
        backendDown();
        // With the backend unreachable, the save toasts, the screen stays open and no next screen
        // is started.
        review.findViewById(R.id.viewallproducts).performClick();
        waitFor(() -> "Review could not be saved".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(review.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        backendUp();
        // The failed attempt left the old review on the backend.
        assertTrue(reviewsOf("1").contains("Nice fabric and fit."));

        // The same screen is submitted again once the backend is reachable.
        submit(review);
        follow(successfullreviewpage.class);
        // the rating left as it was is sent again; the old text is gone
        waitFor(() -> reviewsOf("1").contains("\"review\":\"Still fits after a year\",\"rating\":\"4.0\""));
        // The new text replaces the old one rather than adding a second review.
        assertFalse(reviewsOf("1").contains("Nice fabric and fit."));
    }

    @Test
    public void deliveredOrdersLoggedOutOfferLoginAndWithoutDeliveriesShopNow() {
        // Logged out, the page shows a login prompt, and bAddNew leads to LoginActivity.
        OrderHistoryPage loggedOut = launch(OrderHistoryPage.class);
        assertTrue(shows(loggedOut, "Please Login To See Your OrderPage !"));
        loggedOut.findViewById(R.id.bAddNew).performClick();
        follow(LoginActivity.class);

        // user 2 has no delivered line: the backend answers "nodatafound"
        new SQLiteHandler(app).addUser("2", "Empty User", "empty@example.com", "9000000002");
        // User 2 is logged in this way for the rest of the test.
        new SessionManager(app).setLogin(true);
        ProfileActivity profile = launch(ProfileActivity.class);
        profile.findViewById(R.id.deliveredorders).performClick();
        OrderHistoryPage empty = follow(OrderHistoryPage.class);
        waitFor(() -> shows(empty, "Your OrderPage As No Products !"));
        Button shop = empty.findViewById(R.id.bAddNew);
        // With no deliveries, the same button reads SHOP NOW and opens Dashboard.
        assertEquals("SHOP NOW", shop.getText().toString());
        shop.performClick();
        assertEquals(Dashboard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
