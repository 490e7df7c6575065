/*
 * Covers the shipping screen, ProceedToShipping, both in checkout from the cart and in its
 * address-book use opened with dfdfd set to profile, plus the address edit screen and the second
 * address form fragment. Tests act through the UI and then query the backend with ask or backend
 * to check what was stored. ask turns the checked exception into an unchecked one so it can sit in
 * waitFor conditions, and row scrolls a list until the holder at a position exists. The two type
 * overloads fill the same five address fields, in an activity or in any view such as a fragment's.
 */
package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CheckoutTest extends AppTestBase {

    private String ask(String query) {
        try {
            return backend(query);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row at position i of a list, scrolled into view as a user would. */
    private View row(Activity a, int listId, int i) {
        RecyclerView list = a.findViewById(listId);
        // The scroll is repeated inside the condition because the holder stays null until the list
        // has laid out the scrolled-to position.
        waitFor(() -> {
            list.scrollToPosition(i);
            return list.findViewHolderForAdapterPosition(i) != null;
        });
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private ProceedToShipping checkoutFromTheCart() {
        login();
        Addtocart cart = launch(Addtocart.class);
        // Waits for the cart's lines to load before shipping is tapped.
        waitFor(() -> shows(cart, "Non-Stick Frying Pan"));
        cart.findViewById(R.id.shipping).performClick();
        return follow(ProceedToShipping.class);
    }

    private void type(Activity a, String pincode, String street, String landmark, String city, String state) {
        // The activity version fills the fields found under the window's decor view.
        type(a.getWindow().getDecorView(), pincode, street, landmark, city, state);
    }

    private void type(View a, String pincode, String street, String landmark, String city, String state) {
        ((EditText) a.findViewById(R.id.input_pincode)).setText(pincode);
        ((EditText) a.findViewById(R.id.input_street)).setText(street);
        ((EditText) a.findViewById(R.id.input_landmark)).setText(landmark);
        ((EditText) a.findViewById(R.id.City)).setText(city);
        ((EditText) a.findViewById(R.id.State)).setText(state);
    }

    @Test
    public void checkoutShowsTheCartLinesAndTotalAndPlacesTheOrderIntoMyOrders() throws Exception {
        ProceedToShipping checkout = checkoutFromTheCart();
        waitFor(() -> shows(checkout, "Slim Fit Polo T-Shirt") && shows(checkout, "Non-Stick Frying Pan"));
        // 1897 is the seed's price total, 2 x 599 + 699; the first address row carries the
        // Selected Address label.
        assertTrue(shows(checkout, "Total: $1897.0"));
        assertTrue(texts(row(checkout, R.id.recyclerview, 0)).contains("Selected Address"));

        checkout.findViewById(R.id.payment).performClick();
        // Paying finishes checkout and opens the orders screen, whose first row is the new order,
        // and the backend cart is left empty.
        waitFor(checkout::isFinishing);
        OrderPage orders = follow(OrderPage.class);
        View first = row(orders, R.id.cartallitem, 0);
        assertTrue(texts(first).contains("Slim Fit Polo T-Shirt"));
        assertTrue(texts(first).contains("Order Placed"));
        assertEquals("{\"res1\":[]}", backend("app_cart.php?user_id=1"));
    }

    @Test
    public void addressesAreAddedSetDefaultEditedAndDeleted() throws Exception {
        login();
        ProfileActivity profile = launch(ProfileActivity.class);
        profile.findViewById(R.id.myaddresses).performClick();
        ProceedToShipping book = follow(ProceedToShipping.class);
        // Opened from the profile, the payment and cart sections are hidden.
        assertEquals(View.GONE, book.findViewById(R.id.paymentLi).getVisibility());
        assertEquals(View.GONE, book.findViewById(R.id.cartLayout).getVisibility());
        assertTrue(texts(row(book, R.id.recyclerview, 1)).contains("45 Park Street"));

        // Saving with an empty pincode sets an error on its input layout and keeps the form; two
        // taps on chkState1 leave the default switch off, so the address is stored as address 3
        // with type Office and default_Add 0.
        type(book, "", "7 Lake Road", "Near Lake", "Chennai", "Tamil Nadu");
        book.findViewById(R.id.radiooffice).performClick();
        book.findViewById(R.id.save).performClick();
        assertNotNull(((TextInputLayout) book.findViewById(R.id.Textinput_pincode)).getError());
        ((EditText) book.findViewById(R.id.input_pincode)).setText("600001");
        book.findViewById(R.id.chkState1).performClick();
        book.findViewById(R.id.chkState1).performClick();
        book.findViewById(R.id.save).performClick();
        waitFor(book::isFinishing);
        assertTrue(ask("get_user_address.php?user_id=1").contains("\"address_id\":\"3\",\"street_name\":\"7 Lake Road\","
                + "\"postal_code\":\"600001\",\"landmark\":\"Near Lake\",\"city\":\"Chennai\",\"state\":\"Tamil Nadu\","
                + "\"address_type\":\"Office\",\"default_Add\":\"0\""));

        ProceedToShipping again = follow(ProceedToShipping.class);
        assertEquals(View.GONE, again.findViewById(R.id.cartLayout).getVisibility());
        // removeitem on the new address in row 2 is expected to make it the default, after which
        // the screen restarts itself.
        row(again, R.id.recyclerview, 2).findViewById(R.id.removeitem).performClick();
        waitFor(() -> ask("defaultaddress.php?user_id=1").contains("7 Lake Road"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        ProceedToShipping third = follow(ProceedToShipping.class);
        // layout_action2 opens updateaddress filled with that address, and the changed street is
        // saved to the same record.
        row(third, R.id.recyclerview, 2).findViewById(R.id.layout_action2).performClick();
        updateaddress edit = follow(updateaddress.class);
        EditText street = edit.findViewById(R.id.input_street);
        assertEquals("7 Lake Road", street.getText().toString());
        street.setText("9 Lake Road");
        edit.findViewById(R.id.save).performClick();
        waitFor(edit::isFinishing);
        assertTrue(ask("get_user_address.php?user_id=1").contains("\"street_name\":\"9 Lake Road\""));

        ProceedToShipping fourth = follow(ProceedToShipping.class);
        assertTrue(texts(row(fourth, R.id.recyclerview, 2)).contains("9 Lake Road"));
        // layout_action1 and then the confirm button delete the first row's address, 12 MG Road.
        row(fourth, R.id.recyclerview, 0).findViewById(R.id.layout_action1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.removeitemdailog).performClick();
        waitFor(() -> !ask("get_user_address.php?user_id=1").contains("12 MG Road"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        follow(ProceedToShipping.class);
    }

    @Test
    public void theNewAddressFormWantsATypeAndClears() throws Exception {
        ProceedToShipping checkout = checkoutFromTheCart();
        // No address type is chosen, so saving only toasts and stores nothing.
        type(checkout, "600001", "7 Lake Road", "Near Lake", "Chennai", "Tamil Nadu");
        checkout.findViewById(R.id.save).performClick();
        waitFor(() -> "Please Select AddressType".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        settle();
        assertFalse(checkout.isFinishing());
        assertFalse(backend("get_user_address.php?user_id=1").contains("7 Lake Road"));

        // btnBottomSheet empties the form's fields.
        checkout.findViewById(R.id.btnBottomSheet).performClick();
        assertEquals("", ((EditText) checkout.findViewById(R.id.input_street)).getText().toString());
        assertEquals("", ((EditText) checkout.findViewById(R.id.State)).getText().toString());
    }

    @Test
    public void theSecondAddressFormWantsATypeAndSavesTheSwitchedOffDefaultAsNotDefault() throws Exception {
        login();
        ProceedToShipping book = launch(ProceedToShipping.class, "dfdfd", "profile");
        // The fragment is added onto the content view and committed now, so its view exists before
        // typing.
        secondfragment second = new secondfragment();
        book.getSupportFragmentManager().beginTransaction().add(android.R.id.content, second).commitNow();
        View form = second.getView();
        type(form, "600001", "7 Lake Road", "Near Lake", "Chennai", "Tamil Nadu");
        form.findViewById(R.id.save).performClick();
        // The toast is read right after the tap with no wait, so this form's check must run
        // synchronously on the click.
        assertEquals("Please Select AddressType", String.valueOf(ShadowToast.getTextOfLatestToast()));
        settle();
        assertFalse(book.isFinishing());

        // radiohome sets the type, and the switch toggled twice ends off, so default_Add is 0.
        form.findViewById(R.id.radiohome).performClick();
        form.findViewById(R.id.chkState1).performClick();
        form.findViewById(R.id.chkState1).performClick();
        form.findViewById(R.id.save).performClick();
        waitFor(book::isFinishing);
        assertTrue(ask("get_user_address.php?user_id=1").contains("\"street_name\":\"7 Lake Road\",\"postal_code\":\"600001\","
                + "\"landmark\":\"Near Lake\",\"city\":\"Chennai\",\"state\":\"Tamil Nadu\",\"address_type\":\"Home\",\"default_Add\":\"0\""));
    }

    @Test
    public void aFailedAddressUpdateStaysOnTheFormWithAMessage() throws Exception {
        login();
        ProceedToShipping book = launch(ProceedToShipping.class, "dfdfd", "profile");
        row(book, R.id.recyclerview, 1).findViewById(R.id.layout_action2).performClick();
        updateaddress edit = follow(updateaddress.class);
        // Address 2 is deleted after the form opened, so the save fails on the backend and the
        // form must stay open with a toast.
        backend("delete_user_address.php?address_id=2");
        edit.findViewById(R.id.save).performClick();
        waitFor(() -> "Address could not be updated".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aUserWithoutAddressesSeesTheEmptyText() {
        // User 2 has no addresses; the local user, the session flag and the static Dashboard.uid
        // are all set so the screen asks for user 2.
        new SQLiteHandler(app).addUser("2", "Empty User", "empty@example.com", "9000000002");
        new SessionManager(app).setLogin(true);
        Dashboard.uid = "2";
        ProceedToShipping book = launch(ProceedToShipping.class, "dfdfd", "profile");
        waitFor(() -> shows(book, "No saved addresses"));
    }

    @Test
    public void aRefusedOrderStaysOnCheckoutWithAMessage() throws Exception {
        ProceedToShipping checkout = checkoutFromTheCart();
        waitFor(() -> shows(checkout, "Non-Stick Frying Pan"));
        // Both lines are deleted after the screen loaded them, so the order request meets an empty
        // cart and is refused.
        backend("delete_from_cart.php?cart_id=7");
        backend("delete_from_cart.php?cart_id=8");
        checkout.findViewById(R.id.payment).performClick();
        waitFor(() -> "Order could not be placed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(checkout.isFinishing());
    }
}
