/*
 * Tests of the product page as it is reached from a sub-category grid: its content, gallery dots,
 * specification sheet, sharing, similar items, the options sheet that adds to the cart, reviews,
 * the wishlist star and the logged-out case. Most tests log in as user 1 and then check results by
 * asking the test backend directly with backend(), rather than trusting the screen.
 * ItemDetailsPage.count is reset to 0 before each test. Its reaching 1 is taken as the sign that a
 * cart add has finished.
 */
package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.like.LikeButton;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProductTest extends AppTestBase {

    /** A sub-category grid as the category browser opens it. */
    private allproductsuperdeal grid(String depart, String category, String sub) {
        // The extras match what the category browser sends: mess2 "b", the department id, and the
        // category and sub-category names. Waiting for more than one cell ensures that cell 1
        // exists for the tests that tap it.
        allproductsuperdeal grid = launch(allproductsuperdeal.class, "mess2", "b", "depart", depart, "parentname", category, "childname", sub);
        RecyclerView cells = grid.findViewById(R.id.recyclerView);
        waitFor(() -> cells.getChildCount() > 1);
        return grid;
    }

    /** Taps the picture of a grid cell and opens the product page it asks for. */
    private ItemDetailsPage tap(allproductsuperdeal grid, int cell) {
        ((RecyclerView) grid.findViewById(R.id.recyclerView)).getChildAt(cell).findViewById(R.id.image).performClick();
        // peek leaves the started intent queued, so follow can still take it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return follow(ItemDetailsPage.class);
    }

    private ItemDetailsPage tshirt(int cell) {
        // In department 1 under Top Wear > T-Shirts, cell 0 is Classic Crew T-Shirt, cell 1 Slim
        // Fit Polo T-Shirt and cell 2 Graphic Print T-Shirt.
        return tap(grid("1", "Top Wear", "T-Shirts"), cell);
    }

    private static boolean selected(ImageView dot) {
        // Each getDrawable call returns a new Drawable, but drawables from one resource share a
        // ConstantState, so comparing those tells which dot shows the selected image.
        return dot.getDrawable().getConstantState() == dot.getContext().getDrawable(R.drawable.selecteditem_dot).getConstantState();
    }

    private Dialog sheet(View opener) {
        opener.performClick();
        // The sheet gets 600 ms of looper time to show and fill before the latest dialog is taken.
        settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void productPageShowsTheTappedProduct() {
        login();
        ItemDetailsPage page = tshirt(0);
        for (String text : new String[] {"Classic Crew T-Shirt", "$399.00", "$799.00", "Soft cotton crew-neck T-shirt for every day."}) {
            assertTrue(text, shows(page, text));
        }
        ViewPager gallery = page.findViewById(R.id.viewpager);
        LinearLayout dots = page.findViewById(R.id.viewPagerCountDots);
        // Three gallery pages give three dots. The first dot starts selected, and moving to page 2
        // moves the selection to dot 2.
        assertEquals(3, gallery.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertTrue(selected((ImageView) dots.getChildAt(0)));
        gallery.setCurrentItem(2);
        assertTrue(selected((ImageView) dots.getChildAt(2)));
        assertFalse(selected((ImageView) dots.getChildAt(0)));

        Dialog spec = sheet(page.findViewById(R.id.specification));
        // The specification sheet lists the brand, the name, the sale price and the sizes joined
        // by commas.
        assertTrue(texts(spec.getWindow().getDecorView()).containsAll(List.of("Urban Thread", "Classic Crew T-Shirt", "$399.00", "S,M,L,XL")));
        spec.dismiss();

        page.findViewById(R.id.shareproduct).performClick();
        // The started intent carries the share intent under EXTRA_INTENT, as a chooser does, so
        // the product text is read from the inner intent.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Classic Crew T-Shirt"));

        RecyclerView similar = page.findViewById(R.id.viewpagermensimilaritems);
        assertTrue(texts(similar).contains("Classic Crew T-Shirt"));
        // The first similar item is the same product, so its page must show the same name and
        // price.
        similar.getChildAt(0).findViewById(R.id.imageview).performClick();
        ItemDetailsPage similarPage = follow(ItemDetailsPage.class);
        assertTrue(shows(similarPage, "Classic Crew T-Shirt") && shows(similarPage, "$399.00"));
    }

    @Test
    public void pageActsOnItsOwnProductAfterAnotherPageOpened() throws Exception {
        login();
        allproductsuperdeal grid = grid("1", "Top Wear", "T-Shirts");
        ItemDetailsPage crew = tap(grid, 0);
        // A second page, for cell 1, is built after the first. The first page's sheet and star
        // must still act on Classic Crew and not on the Slim Fit Polo.
        tap(grid, 1);
        Dialog options = sheet(crew.findViewById(R.id.btnBottomSheet));
        ((RecyclerView) options.findViewById(R.id.colorbottomRecycle)).getChildAt(0).findViewById(R.id.text_action1).performClick();
        ((RecyclerView) options.findViewById(R.id.sizebottomRecycle)).getChildAt(0).findViewById(R.id.text_action1).performClick();
        // The size tap gets looper time before the sheet's add button is pressed.
        settle();
        options.findViewById(R.id.buttonpayment).performClick();
        waitFor(() -> ItemDetailsPage.count == 1);
        assertTrue(backend("app_cart.php?user_id=1").contains("\"product_name\":\"Classic Crew T-Shirt\",\"product_image\":\"http://shop.example/uploads/product1.png\",\"size\":\"S\",\"color\":\"Red\""));
        crew.findViewById(R.id.star_button).performClick();
        waitFor(() -> wishlist().contains("Classic Crew T-Shirt"));
        assertFalse(wishlist().contains("Slim Fit Polo T-Shirt"));
    }

    @Test
    public void reviewsShowWhereThereAreAnyAndHideWhereNone() {
        login();
        allproductsuperdeal grid = grid("1", "Top Wear", "T-Shirts");
        ItemDetailsPage reviewed = tap(grid, 0);
        // Cell 0 has three reviews; the first review's text must show on the page and the sheet's
        // list must include its writers.
        waitFor(() -> shows(reviewed, "All 3 reviews"));
        assertTrue(shows(reviewed, "Great fit and the colour stays after washing."));
        Dialog all = sheet(reviewed.findViewById(R.id.reviewclicked));
        waitFor(() -> texts(all.getWindow().getDecorView()).contains("Ravi"));
        all.dismiss();

        ItemDetailsPage none = tap(grid, 1);
        // Cell 1 has no reviews, so the whole rating section is GONE and no "reviews" text is
        // visible.
        waitFor(() -> none.findViewById(R.id.reviewandrating).getVisibility() == View.GONE);
        assertFalse(shows(none, "reviews"));
    }

    @Test
    public void addToCartWithColourAndSize() throws Exception {
        login();
        ItemDetailsPage page = tshirt(0);
        Dialog options = sheet(page.findViewById(R.id.btnBottomSheet));
        RecyclerView colours = options.findViewById(R.id.colorbottomRecycle);
        RecyclerView sizes = options.findViewById(R.id.sizebottomRecycle);
        // The sheet offers three colours and four sizes for this product.
        assertEquals(List.of("Red", "Blue", "Black"), texts(colours));
        assertEquals(List.of("S", "M", "L", "XL"), texts(sizes));

        // Choosing only a colour (Blue, index 1) and pressing the add button must keep the sheet
        // open and write nothing to the cart.
        colours.getChildAt(1).findViewById(R.id.text_action1).performClick();
        options.findViewById(R.id.buttonpayment).performClick();
        settle();
        assertTrue("a size is still wanted", options.isShowing());
        assertFalse(backend("app_cart.php?user_id=1").contains("Classic Crew"));

        // Size index 2 is L, so the stored line must read size L, colour Blue and quantity 1.
        sizes.getChildAt(2).findViewById(R.id.text_action1).performClick();
        settle();
        options.findViewById(R.id.buttonpayment).performClick();
        waitFor(() -> ItemDetailsPage.count == 1);
        assertFalse(options.isShowing());
        assertTrue(backend("app_cart.php?user_id=1").contains("\"productid\":\"1\",\"id\":\"1\",\"category_id\":\"1\",\"product_name\":\"Classic Crew T-Shirt\","
                + "\"product_image\":\"http://shop.example/uploads/product1.png\",\"size\":\"L\",\"color\":\"Blue\",\"quantity\":\"1\""));

        page.findViewById(R.id.btnBottomSheet2).performClick();
        Addtocart cart = follow(Addtocart.class);
        // The cart screen loads user 1's cart and must show three items after this add.
        waitFor(() -> shows(cart, "( 3 ITEMS )"));
    }

    @Test
    public void productWithoutOptionsGoesStraightIntoTheCart() throws Exception {
        login();
        // Department 5, Kitchen > Cookware, cell 0 is a product with no colour or size, so
        // btnBottomSheet adds it without opening an options sheet.
        ItemDetailsPage pan = tap(grid("5", "Kitchen", "Cookware"), 0);
        assertTrue(shows(pan, "Non-Stick Frying Pan"));
        Dialog spec = sheet(pan.findViewById(R.id.specification));
        // The specification sheet must not print the literal text "null" for the missing options.
        assertFalse(texts(spec.getWindow().getDecorView()).contains("null"));
        spec.dismiss();
        pan.findViewById(R.id.btnBottomSheet).performClick();
        waitFor(() -> ItemDetailsPage.count == 1);
        assertEquals(View.VISIBLE, pan.findViewById(R.id.btnBottomSheet2).getVisibility());
        // The missing options are stored as the string "null" for both size and colour.
        assertTrue(backend("app_cart.php?user_id=1").contains("\"product_name\":\"Non-Stick Frying Pan\","
                + "\"product_image\":\"http://shop.example/uploads/product28.png\",\"size\":\"null\",\"color\":\"null\",\"quantity\":\"2\""));

        // The toolbar cart item is a second way into Addtocart.
        shadowOf(pan).clickMenuItem(R.id.action_cart);
        follow(Addtocart.class);
    }

    @Test
    public void starTogglesTheWishlist() throws Exception {
        login();
        allproductsuperdeal grid = grid("1", "Top Wear", "T-Shirts");
        // Cell 2, Graphic Print T-Shirt, is already on user 1's wishlist, so its star starts liked
        // and a tap removes it.
        ItemDetailsPage wished = tap(grid, 2);
        LikeButton star = wished.findViewById(R.id.star_button);
        assertEquals(View.VISIBLE, star.getVisibility());
        assertTrue(star.isLiked());
        star.performClick();
        waitFor(() -> !wishlist().contains("Graphic Print T-Shirt"));
        assertFalse(star.isLiked());

        // Cell 0 starts unliked, and a tap adds it to the wishlist.
        LikeButton otherStar = tap(grid, 0).findViewById(R.id.star_button);
        assertFalse(otherStar.isLiked());
        otherStar.performClick();
        waitFor(() -> wishlist().contains("Classic Crew T-Shirt"));
        assertTrue(otherStar.isLiked());
    }

    /**
     * Checked exceptions are wrapped so that the call can be used inside waitFor lambdas.
     */
    private String wishlist() {
        try {
            return backend("get_wishlist.php?user_id=1");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void loggedOutAddToCartAsksToLogIn() throws Exception {
        // Without login(), the page shows star_button2 in place of star_button.
        ItemDetailsPage page = tshirt(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.star_button2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.star_button).getVisibility());
        page.findViewById(R.id.btnBottomSheet).performClick();
        // Adding to the cart logged out opens LoginActivity with extra login "a", and no cart add
        // happens.
        assertEquals("a", follow(LoginActivity.class).getIntent().getStringExtra("login"));
        assertEquals(0, ItemDetailsPage.count);
    }
}
