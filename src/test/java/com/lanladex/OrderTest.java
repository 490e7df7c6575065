/*
 * Tests My Orders, the order detail page and cancelling a line against the backend's order history
 * for user 1. The tall screen lays out all six rows, so getChildAt(i) is adapter position i; one
 * test overrides it with a short screen to check rows laid out from the end. bar() turns the five
 * tracker bars into the digits of the visible ones. Cancelling goes list, details, cancel page: a
 * blocked status toasts and starts nothing, a failed request toasts and stays, a success changes
 * order_status and returns to the list.
 */
package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders, order details, cancelling a line. Tall screen: every order row is laid out. */
@Config(qualifiers = "w360dp-h2000dp")
public class OrderTest extends AppTestBase {
    /**
     * bar() reports a bar by its index plus one, so this order fixes the digits:
     * state_progress_bar3 reads as "3".
     */
    private static final int[] BARS = {R.id.state_progress_bar1, R.id.state_progress_bar2, R.id.state_progress_bar3,
            R.id.state_progress_bar4, R.id.state_progress_bar5};

    private OrderPage myOrders() {
        ProfileActivity profile = launch(ProfileActivity.class);
        profile.findViewById(R.id.myorders).performClick();
        return follow(OrderPage.class);
    }

    private RecyclerView rows(Activity page, int count) {
        RecyclerView list = page.findViewById(R.id.cartallitem);
        // Waiting for an exact child count relies on the tall screen laying out every row.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == count);
        return list;
    }

    /** Which tracker bar of the row shows: "1".."5", or "" for none. */
    private static String bar(View row) {
        // Each shown bar appends its digit: only the fourth gives "4", none gives "".
        String shown = "";
        for (int i = 0; i < BARS.length; i++) {
            if (row.findViewById(BARS[i]).isShown()) {
                shown += i + 1;
            }
        }
        return shown;
    }

    /**
     * row is a child index, equal to the adapter position on the tall screen.
     */
    private myOrderClickEvent openDetails(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return follow(myOrderClickEvent.class);
    }

    @Test
    public void myOrdersShowEachOrderOnceWithTheTrackerOfItsStatus() {
        login();
        RecyclerView list = rows(myOrders(), 6);
        // newest order first; order 2 has two lines, the header only on its first
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            TextView header = list.getChildAt(i).findViewById(R.id.orderid);
            headers.add(header.isShown() ? header.getText().toString() : "");
        }
        // Five orders make six rows; the "" is the second line of order 2, whose header is hidden.
        assertEquals(List.of("ORDER ID :5", "ORDER ID :4", "ORDER ID :3", "ORDER ID :2", "", "ORDER ID :1"), headers);
        // Row 0 is order 5, Cancelled, and shows "Size :null" as the app renders it.
        assertEquals(List.of("ORDER ID :5", "Lumen", "LED Desk Lamp", "$999.00", "Size :null", "Qty :1", "Cancelled"),
                texts(list.getChildAt(0)));
        assertEquals("", bar(list.getChildAt(0)));
        // Paired by index from row 1; the bar follows the status, not the row: row 3 Delivered
        // shows bar 4, row 4 Shipped bar 3.
        String[] statuses = {"Order Placed", "Packed", "Delivered", "Shipped", "Delivered"};
        String[] bars = {"1", "2", "4", "3", "4"};
        for (int i = 1; i < 6; i++) {
            List<String> shown = texts(list.getChildAt(i));
            assertEquals(statuses[i - 1], shown.get(shown.size() - 1));
            assertEquals(bars[i - 1], bar(list.getChildAt(i)));
        }
    }

    @Test
    public void orderDetailsShowTheDefaultAddressAndCancelTheLine() throws Exception {
        login();
        // Row 1 is order 4, its line in Order Placed.
        myOrderClickEvent details = openDetails(rows(myOrders(), 6), 1);
        // The address arrives in its own request; once it shows, the rest of the page is checked
        // at once.
        waitFor(() -> shows(details, "Bengaluru : 560001"));
        for (String text : new String[] {"4", "998.00", "2024-04-01 18:45:00", "Floral Print Top", "Size :S", "Qty :2",
                "Order Placed", "Demo User", "Near City Mall 12 MG Road  Karnataka", "9876543210", "demo@example.com"}) {
            // The text is passed as the failure message, so a failure names the missing value.
            assertTrue(text, texts(details.getWindow().getDecorView()).contains(text));
        }
        assertEquals("1", bar(details.getWindow().getDecorView()));

        details.findViewById(R.id.cancelitem).performClick();
        cancelitemMyORDER cancel = follow(cancelitemMyORDER.class);
        assertFalse(shows(cancel, "CANCEL ITEM"));
        // A reason is picked before confirming.
        cancel.findViewById(R.id.mistake).performClick();
        // a failed request toasts and stays; the line is not cancelled
        backendDown();
        cancel.findViewById(R.id.cancelselect).performClick();
        waitFor(() -> "Order could not be cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cancel.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        backendUp();
        // The line's JSON up to order_status: "1" while placed, "5" once cancelled, which the list
        // then shows as Cancelled.
        String line = "\"cart_id\":\"5\",\"productid\":\"13\",\"amount\":\"998.00\","
                + "\"product_name\":\"Floral Print Top\",\"product_image\":\"http://shop.example/uploads/product13.png\","
                + "\"size\":\"S\",\"quantity\":\"2\",\"order_status\":";
        // Read without waiting: the failed request left the line unchanged.
        assertTrue(history().contains(line + "\"1\""));

        cancel.findViewById(R.id.cancelselect).performClick();
        // A successful cancel starts the next screen; history is checked once it has.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(history().contains(line + "\"5\""));
        RecyclerView list = rows(follow(OrderPage.class), 6);
        assertTrue(texts(list.getChildAt(1)).contains("Cancelled"));
        assertEquals("", bar(list.getChildAt(1)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void orderHeadersStayOnTheirOwnRowsWhenTheListJumpsToItsEnd() {
        login();
        RecyclerView list = myOrders().findViewById(R.id.cartallitem);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // the short screen lays out the first rows; the jump lays out the last ones from the end up
        list.scrollToPosition(5);
        // Both positions 5 and 3 must have holders, so all three rows from order 2 onward are laid
        // out.
        waitFor(() -> list.findViewHolderForAdapterPosition(5) != null && list.findViewHolderForAdapterPosition(3) != null);
        List<String> headers = new ArrayList<>();
        for (int i = 3; i < 6; i++) {
            TextView header = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.orderid);
            headers.add(header.isShown() ? header.getText().toString() : "");
        }
        // Laid out from the end up, order 2's second line at position 4 still shows no header.
        assertEquals(List.of("ORDER ID :2", "", "ORDER ID :1"), headers);
    }

    private String history() {
        try {
            return backend("get_users_order_history.php?user_id=1");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void onlyPlacedOrPackedLinesCanBeCancelled() {
        login();
        RecyclerView list = rows(myOrders(), 6);
        // row 2 packed: cancel opens; rows 4 shipped, 3 delivered, 0 cancelled: a toast instead
        openDetails(list, 2).findViewById(R.id.cancelitem).performClick();
        follow(cancelitemMyORDER.class);
        // Paired by index with row: Delivered row 3 toasts the same "Your Order is Shipped" as
        // Shipped row 4.
        String[] toasts = {"Your Order is Shipped", "Your Order is Shipped", "Your Order is Cancelled"};
        int[] row = {4, 3, 0};
        for (int i = 0; i < row.length; i++) {
            myOrderClickEvent details = openDetails(list, row[i]);
            details.findViewById(R.id.cancelitem).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void myOrdersLoggedOutOffersLoginAndWithoutOrdersShopNow() {
        // No login, so the page offers the login button.
        OrderPage loggedOut = launch(OrderPage.class);
        assertTrue(shows(loggedOut, "Please Login To See Your OrderPage !"));
        loggedOut.findViewById(R.id.bAddNew).performClick();
        follow(LoginActivity.class);

        // User 2 has no orders on the backend, so the list shows its empty message.
        new SQLiteHandler(app).addUser("2", "Empty User", "empty@example.com", "9000000002");
        new SessionManager(app).setLogin(true);
        OrderPage empty = myOrders();
        waitFor(() -> shows(empty, "Your OrderPage As No Products !"));
        Button shop = empty.findViewById(R.id.bAddNew);
        assertEquals("SHOP NOW", shop.getText().toString());
        shop.performClick();
        assertEquals(Dashboard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerErrorEndsTheSpinnerOnBothOrderLists() {
        // a user the backend does not know: it answers 400
        new SQLiteHandler(app).addUser("99", "Nobody", "nobody@example.com", "9000000099");
        new SessionManager(app).setLogin(true);
        for (Class<? extends Activity> type : List.of(OrderPage.class, OrderHistoryPage.class)) {
            Activity page = launch(type);
            // The latest dialog is the list's spinner: a toast shown and the spinner dismissed
            // mark the error path.
            waitFor(() -> ShadowToast.shownToastCount() > 0 && !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, ((RecyclerView) page.findViewById(R.id.cartallitem)).getChildCount());
            // The reset makes the next page's wait need a toast of its own.
            ShadowToast.reset();
        }
    }
}
