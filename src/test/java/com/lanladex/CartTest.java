/*
 * Drives the cart screen, Addtocart, against the seeded backend for user 1 and checks what it
 * shows, what its edit dialog sends, and where its buttons lead. Most tests call login and then
 * openCart, which returns once the first rows are present. edit and update wrap the steps of
 * opening the edit dialog and pressing OK. cart() reads the stored cart back from the backend, so
 * an assert can check what was saved and not only what is drawn. Several tests also check the
 * static fields ItemDetailsPage.count and Addtocart.cardidpayment, so they rely on the screen
 * setting them on each load.
 */
package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The seed's cart of user 1: line 7 = Slim Fit Polo T-Shirt, Blue, M, 2 x 599/999; line 8 = Non-Stick Frying Pan, no options, 1 x 699/1199. */
public class CartTest extends AppTestBase {

    /**
     * Returns only after the list has at least one row, so callers can read line(cart, 0) at once;
     * the helper therefore suits only carts that have lines.
     */
    private Addtocart openCart() {
        Addtocart cart = launch(Addtocart.class);
        waitFor(() -> lines(cart).getChildCount() > 0);
        return cart;
    }

    private static RecyclerView lines(Addtocart cart) {
        return cart.findViewById(R.id.cartallitem);
    }

    /**
     * Index i is a child of the list, an on-screen row, not an adapter position; it follows the
     * line order only while every row is laid out from the top.
     */
    private static View line(Addtocart cart, int i) {
        return lines(cart).getChildAt(i);
    }

    /**
     * Raw response of the cart endpoint for user 1; tests search it for quoted JSON fragments such
     * as "quantity":"3".
     */
    private String cart() throws Exception {
        return backend("app_cart.php?user_id=1");
    }

    /** Taps a control of a line that opens the edit dialog and waits for it. */
    private Dialog edit(View opener) {
        // The dialog that is latest before the tap is kept so the wait can tell a new dialog from
        // one an earlier edit left behind, as on the second edit in changeQuantitySizeAndColour.
        Dialog before = ShadowDialog.getLatestDialog();
        opener.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        settle();
        return ShadowDialog.getLatestDialog();
    }

    private Addtocart update(Addtocart cart, Dialog dialog) {
        // Pressing OK sends the change; the wait needs both the dialog gone and rows present
        // again, since callers read the list right after.
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        waitFor(() -> !dialog.isShowing() && lines(cart).getChildCount() > 0);
        return cart;
    }

    @Test
    public void cartShowsLinesAndTotals() {
        login();
        Dashboard home = launch(Dashboard.class);
        shadowOf(home).clickMenuItem(R.id.action_cart);
        Addtocart cart = follow(Addtocart.class);
        waitFor(() -> lines(cart).getChildCount() == 2);
        assertEquals(List.of("Slim Fit Polo T-Shirt", "$1198.00", "$1998.00", "Size: ", "M", "Qty: ", "2", "Blue", "REMOVE", "MOVE TO WISHLIST"),
                texts(line(cart, 0)));
        assertEquals(List.of("Non-Stick Frying Pan", "$699.00", "$1199.00", "Qty: ", "1", "REMOVE", "MOVE TO WISHLIST"), texts(line(cart, 1)));
        for (String text : new String[] {"( 2 ITEMS )", "$3197.0", "$1300.0", "$1897.0"}) {
            assertTrue(text, shows(cart, text));
        }
        // The load is expected to leave the line count in ItemDetailsPage.count and the cart ids,
        // comma-joined in list order, in Addtocart.cardidpayment.
        assertEquals(2, ItemDetailsPage.count);
        assertEquals("7,8", Addtocart.cardidpayment);
    }

    @Test
    public void everyLineOfALongCartIsShown() throws Exception {
        login();
        // Two more lines, for products 1 and 3, make four; the last, product 3 in Black and M,
        // costs 299 against 599.
        backend("insert_into_cart.php?user_id=1&id=1&color=Red&size=S&quantity=1");
        backend("insert_into_cart.php?user_id=1&id=3&color=Black&size=M&quantity=1");
        Addtocart cart = openCart();
        waitFor(() -> shows(cart, "( 4 ITEMS )"));
        // Seeing the four-item header does not ensure the fourth row is laid out, hence the settle
        // before counting children.
        settle();
        assertEquals(4, lines(cart).getChildCount());
        assertEquals(List.of("Graphic Print T-Shirt", "$299.00", "$599.00", "Size: ", "M", "Qty: ", "1", "Black", "REMOVE", "MOVE TO WISHLIST"),
                texts(line(cart, 3)));
    }

    @Test
    public void changeQuantitySizeAndColour() throws Exception {
        login();
        Addtocart cart = openCart();
        Dialog dialog = edit(line(cart, 0).findViewById(R.id.qty_btn));
        View plus = dialog.findViewById(R.id.plus);
        int[] at = new int[2];
        // The plus button's right edge, its window x plus its width, must lie inside the dialog's
        // decor view, so the quantity row is not clipped.
        plus.getLocationInWindow(at);
        assertTrue("the quantity controls fit the dialog", at[0] + plus.getWidth() <= dialog.getWindow().getDecorView().getWidth());
        Spinner colours = dialog.findViewById(R.id.simpleSpinner);
        RecyclerView sizes = dialog.findViewById(R.id.sizeRecycle);
        assertEquals("Blue", colours.getSelectedItem());
        assertEquals(2, colours.getCount());
        assertEquals(3, sizes.getAdapter().getItemCount());
        assertEquals("2", ((TextView) dialog.findViewById(R.id.count)).getText().toString());
        // Quantity 2 becomes 3; the third size cell, which the backend later reports as L, is
        // scrolled into view before its holder is read, since an off-screen holder is null.
        dialog.findViewById(R.id.plus).performClick();
        sizes.scrollToPosition(2);
        settle();
        sizes.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.text_action1).performClick();
        settle();
        update(cart, dialog);
        // New line total 3 x 599 = 1797 and cart total 1797 + 699 = 2496, while both statics still
        // name the same two lines.
        waitFor(() -> shows(cart, "$1797.00"));
        assertTrue(cart().contains("\"size\":\"L\",\"color\":\"Blue\",\"quantity\":\"3\""));
        assertTrue(texts(line(cart, 0)).containsAll(List.of("L", "3", "Blue")));
        assertTrue(shows(cart, "$2496.0"));
        assertEquals(2, ItemDetailsPage.count);
        assertEquals("7,8", Addtocart.cardidpayment);

        // The colour button opens the same dialog; only the colour changes, and size L and
        // quantity 3 must survive the second update.
        dialog = edit(line(cart, 0).findViewById(R.id.color_btn));
        ((Spinner) dialog.findViewById(R.id.simpleSpinner)).setSelection(1); // White
        settle();
        update(cart, dialog);
        waitFor(() -> shows(cart, "White"));
        assertTrue(cart().contains("\"size\":\"L\",\"color\":\"White\",\"quantity\":\"3\""));
    }

    @Test
    public void lineWithoutOptionsChangesOnlyItsQuantity() throws Exception {
        login();
        Addtocart cart = openCart();
        Dialog dialog = edit(line(cart, 1).findViewById(R.id.qty_btn));
        // The pan has no size or colour, so the dialog hides the size row and the colour spinner.
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_action2).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.simpleSpinner).getVisibility());
        // Minus at quantity 1 still leaves 1 shown; plus then makes 2, and the line shows 2 x 699
        // = 1398.
        dialog.findViewById(R.id.subs).performClick();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("1"));
        dialog.findViewById(R.id.plus).performClick();
        update(cart, dialog);
        waitFor(() -> shows(cart, "$1398.00"));
        // A line without options is saved with the literal text null for size and colour.
        assertTrue(cart().contains("\"size\":\"null\",\"color\":\"null\",\"quantity\":\"2\""));
    }

    @Test
    public void failedUpdateClosesTheSpinnerAndSaysSo() throws Exception {
        login();
        Addtocart cart = openCart();
        Dialog dialog = edit(line(cart, 0).findViewById(R.id.qty_btn));
        // The backend goes down after the dialog is open, so only the OK request fails; the
        // progress dialog must close and some toast appear.
        backendDown();
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        waitFor(() -> !cart.progressDialog.isShowing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowReusedForALineWithOptionsShowsThem() {
        login();
        Addtocart cart = openCart();
        // The pan's row has its size and colour parts hidden; bound to the polo's position it must
        // show them again, matching a freshly bound polo row.
        RecyclerView.ViewHolder panRow = lines(cart).findViewHolderForAdapterPosition(1);
        // what the list does when it recycles the pan's row for the polo's line
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) lines(cart).getAdapter()).bindViewHolder(panRow, 0);
        assertEquals(List.of("Slim Fit Polo T-Shirt", "$1198.00", "$1998.00", "Size: ", "M", "Qty: ", "2", "Blue", "REMOVE", "MOVE TO WISHLIST"),
                texts(panRow.itemView));
    }

    @Test
    public void removeALine() throws Exception {
        login();
        Addtocart cart = openCart();
        // The first confirm is answered with btnBottomS, which must only close the dialog and
        // leave the line stored.
        line(cart, 0).findViewById(R.id.layout_action1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnBottomS).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(cart().contains("Slim Fit Polo T-Shirt"));

        line(cart, 0).findViewById(R.id.layout_action1).performClick();
        // removeitemdailog deletes the line; a fresh cart activity then starts, shows one item and
        // sets the count to 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.removeitemdailog).performClick();
        waitFor(() -> !cartHas("Slim Fit Polo T-Shirt"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Addtocart again = follow(Addtocart.class);
        waitFor(() -> shows(again, "( 1 ITEMS )"));
        assertFalse(shows(again, "Slim Fit Polo T-Shirt"));
        assertTrue(shows(again, "Non-Stick Frying Pan"));
        assertEquals(1, ItemDetailsPage.count);
    }

    @Test
    public void moveALineToTheWishlist() throws Exception {
        login();
        Addtocart cart = openCart();
        // layout_action2 takes the line out of the cart and into the wishlist, then a fresh cart
        // activity starts.
        line(cart, 0).findViewById(R.id.layout_action2).performClick();
        waitFor(() -> !cartHas("Slim Fit Polo T-Shirt"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Addtocart again = follow(Addtocart.class);
        waitFor(() -> shows(again, "( 1 ITEMS )"));
        assertFalse(shows(again, "Slim Fit Polo T-Shirt"));
        assertTrue(backend("get_wishlist.php?user_id=1").contains("Slim Fit Polo T-Shirt"));
    }

    /**
     * Wraps the checked exception of cart() so it can be called inside a waitFor lambda.
     */
    private boolean cartHas(String text) {
        try {
            return cart().contains(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void openALinesProduct() {
        login();
        Addtocart cart = openCart();
        // The line's image opens its product page, which shows the unit price 599 and MRP 999
        // rather than the line totals, with three dot children.
        line(cart, 0).findViewById(R.id.image_cartlist).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ItemDetailsPage page = follow(ItemDetailsPage.class);
        for (String text : new String[] {"Slim Fit Polo T-Shirt", "$599.00", "$999.00", "Breathable pique polo with a slim cut."}) {
            assertTrue(text, shows(page, text));
        }
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.viewPagerCountDots)).getChildCount());
    }

    @Test
    public void cartAdapterFileOpensTheProductPage() {
        login();
        Addtocart cart = openCart();
        // The preference is written before the adapter swap so it is present when the row is
        // tapped; the expected message is Classic Crew T-Shirt, not the tapped polo line's name.
        app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("jsonString", "[{\"id\":\"1\",\"category_id\":\"1\"}]").commit();
        lines(cart).setAdapter(new HorizontalAdapterCart_All_Items(cart.list_cart_all_items, app));
        settle();
        line(cart, 0).findViewById(R.id.image_cartlist).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("Classic Crew T-Shirt", shadowOf(app).getNextStartedActivity().getStringExtra("message"));
        // The first entry of the adapter's static list must carry its image URL without a
        // backslash.
        assertFalse(HorizontalAdapterCart_All_Items.datadealofday.get(0).getSliderImageUrl().contains("\\"));
    }

    @Test
    public void proceedToShipping() {
        login();
        Addtocart cart = openCart();
        cart.findViewById(R.id.shipping).performClick();
        ProceedToShipping shipping = follow(ProceedToShipping.class);
        // The cart passes ATC under the key dfdfd, and shipping repeats both lines with the price
        // total 1198 + 699 = 1897.
        assertEquals("ATC", shipping.getIntent().getStringExtra("dfdfd"));
        waitFor(() -> shows(shipping, "Non-Stick Frying Pan"));
        assertTrue(shows(shipping, "Slim Fit Polo T-Shirt"));
        assertTrue(shows(shipping, "Total: $1897.0"));
    }

    @Test
    public void cartWhenLoggedOutOfflineOrEmpty() throws Exception {
        // Three states in turn: no login, login with the backend down, and login with both seeded
        // lines deleted; bAddNew leads to login in the first and to the dashboard in the last.
        Addtocart loggedOut = launch(Addtocart.class);
        assertTrue(shows(loggedOut, "Please Login To Add Product To Cart!"));
        loggedOut.findViewById(R.id.bAddNew).performClick();
        follow(LoginActivity.class);

        login();
        backendDown();
        Addtocart offline = launch(Addtocart.class);
        waitFor(() -> offline.findViewById(R.id.internetoffLinear).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, offline.findViewById(R.id.layoutcartItem).getVisibility());

        backendUp();
        backend("delete_from_cart.php?cart_id=7");
        backend("delete_from_cart.php?cart_id=8");
        Addtocart empty = launch(Addtocart.class);
        waitFor(() -> shows(empty, "Your Cart is empty !"));
        // An empty cart sets ItemDetailsPage.count back to 0.
        assertEquals(0, ItemDetailsPage.count);
        empty.findViewById(R.id.bAddNew).performClick();
        follow(Dashboard.class);
    }
}
