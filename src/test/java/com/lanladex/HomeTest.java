/*
 * Checks the home dashboard: its product strips and slides, the banners, department and bottom-bar
 * buttons, the cart badge and the offline case. home() starts at Frontpage, follows to Dashboard
 * and waits for a known product name, so the strips are filled before a test reads them. tap()
 * scrolls a strip until the wanted row has a holder, taps its picture and follows the started
 * intent to the product page. Navigation is checked on Robolectric's queue of started intents,
 * which assertStarted empties one intent per call, so each click is checked before the next.
 */
package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    private Dashboard home() {
        Robolectric.buildActivity(Frontpage.class).setup();
        Dashboard home = follow(Dashboard.class);
        // Classic Crew T-Shirt is in the deal strip, so seeing it means the strip data has
        // arrived.
        waitFor(() -> shows(home, "Classic Crew T-Shirt"));
        return home;
    }

    /** Scrolls a strip to a row and taps its picture; the product page opens once product_detail.php answers. */
    private ItemDetailsPage tap(Activity a, int strip, int position, int picture) {
        RecyclerView list = a.findViewById(strip);
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout; the holder stays null until that layout has
        // run.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(picture).performClick();
        // Peek leaves the intent queued so follow() can take it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return follow(ItemDetailsPage.class);
    }

    @Test
    public void stripsShowTheProductsAndATapOpensThatProduct() {
        login();
        Dashboard home = home();
        assertTrue(texts(home.findViewById(R.id.recyclerviewdealoftheday)).contains("399.00"));
        assertTrue(texts(home.findViewById(R.id.recyclerviewcheckout)).contains("Slim Fit Polo T-Shirt"));
        // The slide strip holds 31 products, the same count as the view-all grid in GridTest.
        assertEquals(31, ((RecyclerView) home.findViewById(R.id.recyclerviewsubimage)).getAdapter().getItemCount());
        assertTrue(shows(home, "HOME & LIVING"));

        ItemDetailsPage deal = tap(home, R.id.recyclerviewdealoftheday, 1, R.id.image);
        assertTrue(shows(deal, "Slim Fit Polo T-Shirt"));
        assertTrue(shows(deal, "$599.00"));

        // the checkout strip hands its product to the page's reviews too
        ItemDetailsPage checkout = tap(home, R.id.recyclerviewcheckout, 6, R.id.imageview);
        assertTrue(shows(checkout, "Slim Fit Jeans"));
        // The product page's own fields are checked at once, while its reviews arrive in a later
        // request and need a wait.
        waitFor(() -> shows(checkout, "Best jeans I have bought."));
    }

    @Test
    public void aSlideOpensItsProductWhichGoesIntoTheCart() throws Exception {
        login();
        Dashboard home = home();
        // Each strip names its picture differently (image, imageview, imageView), so tap() takes
        // the id per call.
        ItemDetailsPage page = tap(home, R.id.recyclerviewsubimage, 28, R.id.imageView);
        assertTrue(shows(page, "Pressure Cooker 3L"));

        page.findViewById(R.id.btnBottomSheet).performClick();
        // The test reads btnBottomSheet2 turning visible as the add having gone through, then
        // polls app_cart.php for user 1.
        waitFor(() -> page.findViewById(R.id.btnBottomSheet2).getVisibility() == View.VISIBLE);
        waitFor(() -> {
            try {
                // Backend failures are rethrown unchecked because the condition lambda cannot
                // throw checked exceptions.
                return backend("app_cart.php?user_id=1").contains("Pressure Cooker 3L");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void aSlideTappedBeforeTheProductsAreStoredOpensNothing() {
        login();
        Dashboard home = home();
        // commit() writes synchronously, so the stored product list under jsonStringcheckout is
        // gone before the slide is tapped.
        app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().remove("jsonStringcheckout").commit();
        RecyclerView slides = home.findViewById(R.id.recyclerviewsubimage);
        waitFor(() -> slides.findViewHolderForAdapterPosition(0) != null);
        slides.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        // settle() lets pending work run before checking that no activity was started.
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bannersDepartmentsAndBottomBarOpenTheirScreens() {
        // No login: banners, departments and the bottom bar open their screens logged out too.
        Dashboard home = home();
        ViewPager banners = home.findViewById(R.id.viewpager);
        banners.getChildAt(0).performClick();
        assertStarted(categoryviewallmain.class, null, null);
        banners.getChildAt(1).performClick();
        assertStarted(MenFashionScreen.class, null, null);
        home.findViewById(R.id.viewall).performClick();
        // The view-all intent must carry brandstring with the literal value "fgfg".
        assertStarted(allproductsuperdeal.class, "brandstring", "fgfg");

        int[] departments = {R.id.men, R.id.women, R.id.kids, R.id.electronics, R.id.homeliving};
        // Paired by index with departments: R.id.men expects "a", R.id.homeliving expects "g".
        String[] messages = {"a", "b", "c", "d", "g"};
        for (int i = 0; i < departments.length; i++) {
            home.findViewById(departments[i]).performClick();
            assertStarted(categoryND.class, "message", messages[i]);
        }
        home.findViewById(R.id.mobiles).performClick();
        assertStarted(Mobiles.class, null, null);

        int[] bar = {R.id.llCategory, R.id.llOffer, R.id.llWishlist, R.id.llAccount};
        // Every bottom-bar button must also put "bottom" = "a" on its intent.
        Class<?>[] targets = {categoryviewallmain.class, offerpage.class, Wishlist.class, ProfileActivity.class};
        for (int i = 0; i < bar.length; i++) {
            home.findViewById(bar[i]).performClick();
            assertStarted(targets[i], "bottom", "a");
        }
    }

    private void assertStarted(Class<?> target, String key, String value) {
        // Taking the intent removes it from the queue; with none started, next is null and the
        // following line throws.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        // A null key skips the extra check and only the target class is compared.
        if (key != null) {
            assertEquals(value, next.getStringExtra(key));
        }
    }

    @Test
    public void cartIconOpensTheCartAndThenShowsItsLineCount() {
        login();
        Dashboard home = home();
        // The cart icon belongs to the options menu, which exists only once the menu has been
        // built.
        waitFor(() -> home.findViewById(R.id.action_cart) != null);
        home.findViewById(R.id.action_cart).performClick();
        Addtocart cart = follow(Addtocart.class);
        waitFor(() -> shows(cart, "Non-Stick Frying Pan"));

        cart.findViewById(R.id.close).performClick();
        Dashboard back = follow(Dashboard.class);
        waitFor(() -> back.findViewById(R.id.action_cart) != null);
        // Drawing the left compound drawable on a 96 by 96 bitmap lets Robolectric's canvas shadow
        // record the badge text, "2" for the two cart lines.
        Canvas canvas = new Canvas(Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888));
        ((TextView) back.findViewById(R.id.action_cart)).getCompoundDrawables()[0].draw(canvas);
        assertEquals("2", shadowOf(canvas).getDrawnTextEvent(0).text);
    }

    @Test
    public void unreachableBackendLeavesTheStripsEmptyWithAMessage() throws Exception {
        // The backend is down before Frontpage starts, so every strip request fails and the deal
        // strip stays at 0 items.
        backendDown();
        Robolectric.buildActivity(Frontpage.class).setup();
        Dashboard home = follow(Dashboard.class);
        waitFor(() -> "No Internet Connection !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recyclerviewdealoftheday)).getAdapter().getItemCount());
        assertFalse(shows(home, "Classic Crew T-Shirt"));
    }
}
