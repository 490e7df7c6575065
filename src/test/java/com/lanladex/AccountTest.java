/*
 * Robolectric tests for login, password recovery, the profile screen and the wishlist. They drive
 * real activities against the backend server started in AppTestBase. Each test clicks views,
 * consumes the started intent with follow, and waits with waitFor until toasts, texts or backend
 * answers arrive.
 */
package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

    private void toast(String text) {
        // String.valueOf turns the null of "no toast yet" into "null", so the comparison keeps
        // waiting instead of throwing.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Wraps backend's checked exception so the call can sit inside a waitFor lambda, which cannot
     * throw one.
     */
    private String ask(String query) {
        try {
            return backend(query);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPasswordThenOpensHomeAndTheUsersCart() {
        Dashboard home = launch(Dashboard.class);
        home.findViewById(R.id.llAccount).performClick();
        follow(ProfileActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        EditText email = login.findViewById(R.id.email);
        EditText password = login.findViewById(R.id.password);

        login.findViewById(R.id.btnLogin).performClick();
        assertNotNull(email.getError());

        email.setText("demo@example.com");
        password.setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        toast("Incorrect email or password");
        assertFalse(login.isFinishing());
        assertFalse(new SessionManager(app).isLoggedIn());

        password.setText("secret");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        // The stored "name" entry is expected to equal "1" after this login.
        assertEquals("1", new SQLiteHandler(app).getUserDetails().get("name"));
        Dashboard again = follow(Dashboard.class);
        shadowOf(again).clickMenuItem(R.id.action_cart);
        Addtocart cart = follow(Addtocart.class);
        waitFor(() -> shows(cart, "Slim Fit Polo T-Shirt") && shows(cart, "Non-Stick Frying Pan"));
    }

    @Test
    public void forgotPasswordTellsAnUnknownFromAKnownEmailAndVerifyNumberOpens() {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.email)).setText("nobody@example.com");
        login.findViewById(R.id.forgotpassword).performClick();
        forgotPSDsCreen forgot = follow(forgotPSDsCreen.class);
        EditText email = forgot.findViewById(R.id.input_email);
        assertEquals("nobody@example.com", email.getText().toString());
        forgot.findViewById(R.id.viewallproducts).performClick();
        waitFor(() -> shows(forgot, "The Email You Entered Is Not Registered"));
        assertFalse(forgot.isFinishing());

        email.setText("demo@example.com");
        forgot.findViewById(R.id.viewallproducts).performClick();
        waitFor(() -> shows(forgot, "Successfully sent"));
        waitFor(forgot::isFinishing);
        follow(LoginActivity.class);

        login.findViewById(R.id.verifynumber).performClick();
        assertTrue(shows(follow(verficationNumber.class), "Verify your number"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void profileShowsTheUserAndEachEntryOpensItsScreen() {
        login();
        Dashboard home = launch(Dashboard.class);
        home.findViewById(R.id.llAccount).performClick();
        ProfileActivity profile = follow(ProfileActivity.class);
        assertTrue(shows(profile, "Demo User"));
        assertTrue(shows(profile, "demo@example.com"));
        assertTrue(shows(profile, "9876543210"));
        Object[][] entries = {{R.id.myorders, OrderPage.class}, {R.id.deliveredorders, OrderHistoryPage.class},
                {R.id.myaddresses, ProceedToShipping.class}, {R.id.wishlist, Wishlist.class},
                {R.id.privacypolicy, privacyActivity.class}};
        for (Object[] entry : entries) {
            profile.findViewById((Integer) entry[0]).performClick();
            follow((Class<? extends Activity>) entry[1]);
        }
    }

    @Test
    public void wishlistListsTheUsersProductsOpensOneAndTheHeartRemovesIt() throws Exception {
        login();
        Dashboard home = launch(Dashboard.class);
        home.findViewById(R.id.llWishlist).performClick();
        Wishlist wishlist = follow(Wishlist.class);
        assertEquals(View.VISIBLE, wishlist.findViewById(R.id.bottomnavigationforfrontscreen).getVisibility());
        waitFor(() -> shows(wishlist, "Graphic Print T-Shirt") && shows(wishlist, "Nova X1"));
        RecyclerView grid = wishlist.findViewById(R.id.recyclerView);

        grid.getChildAt(1).findViewById(R.id.star_button).performClick();
        toast("Item remove from wishlist.");
        // The backend is polled until the removal lands, because the heart's request completes
        // asynchronously.
        waitFor(() -> !ask("get_wishlist.php?user_id=1").contains("Nova X1"));
        assertTrue(backend("get_wishlist.php?user_id=1").contains("Graphic Print T-Shirt"));

        grid.getChildAt(0).findViewById(R.id.image).performClick();
        // peek waits without consuming the intent, leaving it for follow on the next line.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(shows(follow(ItemDetailsPage.class), "Graphic Print T-Shirt"));
        wishlist.findViewById(R.id.llAccount).performClick();
        follow(ProfileActivity.class);
    }

    @Test
    public void wishlistCardsOpenTheirOwnProductsAfterHomeRewroteItsRows() {
        login();
        Wishlist wishlist = launch(Wishlist.class, "bottom", "a");
        waitFor(() -> shows(wishlist, "Graphic Print T-Shirt"));
        wishlist.findViewById(R.id.llHome).performClick();
        Dashboard home = follow(Dashboard.class);
        waitFor(() -> shows(home, "Classic Crew T-Shirt"));
        home.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(wishlist);
        ((RecyclerView) wishlist.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.image).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("Graphic Print T-Shirt", follow(ItemDetailsPage.class).getIntent().getStringExtra("message"));
    }

    @Test
    public void aLoggedOutWishlistAsksToLogInAndAnEmptyOneShowsItsText() {
        launch(Wishlist.class, "bottom", "a");
        follow(LoginActivity.class);

        new SQLiteHandler(app).addUser("2", "Empty User", "empty@example.com", "9000000002");
        new SessionManager(app).setLogin(true);
        Dashboard.uid = "2";
        Wishlist wishlist = launch(Wishlist.class, "bottom", "a");
        waitFor(() -> shows(wishlist, "Your wishlist is empty"));
    }

    @Test
    public void loginFromTheProductPageGoesBackThereAndAFailedConnectionStays() throws Exception {
        LoginActivity login = launch(LoginActivity.class, "login", "a", "mes6", "a");
        ((EditText) login.findViewById(R.id.email)).setText("9876543210");
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        backendDown();
        login.findViewById(R.id.btnLogin).performClick();
        toast("No Internet Connection !");
        assertFalse(login.isFinishing());

        backendUp();
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("1", Dashboard.uid);
    }
}
