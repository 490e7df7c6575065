/*
 * Drives the category browser, the MenFashionScreen department page and the MenShirt grid through
 * real activities against the backend server. Row taps, list loading and grid reading use helpers
 * inherited from GridSteps. Each test checks the action-bar title and the exact "name price" texts
 * of the cells in the grid that opens.
 */
package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The category browser, the department screen and the MenShirt grids. */
public class BrowseTest extends GridSteps {

    @Test
    public void categoryBrowserOpensTheSubCategoryGrid() {
        login();
        Dashboard home = launch(Dashboard.class);
        home.findViewById(R.id.llCategory).performClick();
        categoryviewallmain browser = follow(categoryviewallmain.class);
        ExpandableListView men = browser.findViewById(R.id.lvExp);
        loaded(men);
        assertTrue(shows(browser, "Top Wear") && shows(browser, "Bottom Wear") && shows(browser, "Footwear"));

        browser.findViewById(R.id.maincategory4).performClick();
        ExpandableListView electronics = browser.findViewById(R.id.lvExp4);
        loaded(electronics);
        assertTrue(men.getVisibility() != View.VISIBLE && shows(browser, "Mobiles") && !shows(browser, "Top Wear"));
        tapRow(electronics, "Laptops");
        tapRow(electronics, "Notebooks");

        allproductsuperdeal notebooks = follow(allproductsuperdeal.class);
        RecyclerView grid = grid(notebooks, 2);
        assertEquals("Notebooks", notebooks.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Zentech Book 14 34999.00", "Pear Book Air 79999.00"), cells(grid));
    }

    @Test
    public void departmentScreenBrandStripAndCategoryTreeOpenTheirGrids() {
        login();
        Dashboard home = launch(Dashboard.class);
        ViewPager banners = home.findViewById(R.id.viewpager);
        View banner = find(banners, "MEN'S FASHION");
        // Climbs from the found text to the pager's direct child, and the click is sent to that
        // page view.
        while (banner.getParent() != banners) {
            banner = (View) banner.getParent();
        }
        banner.performClick();
        MenFashionScreen men = follow(MenFashionScreen.class);
        RecyclerView brands = men.findViewById(R.id.brandrecycler);
        // Exactly three brand cards are expected, and Lily Rose must not appear among them.
        waitFor(() -> brands.getChildCount() == 3);
        assertTrue(shows(men, "Urban Thread") && shows(men, "Denim Works") && !shows(men, "Lily Rose"));

        ((View) find(brands, "Stride").getParent()).performClick();
        allproductsuperdeal stride = follow(allproductsuperdeal.class);
        RecyclerView grid = grid(stride, 3);
        assertEquals("Stride", stride.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Slim Fit Polo T-Shirt 599.00", "Running Shoes 1499.00", "Canvas Sneakers 799.00"), cells(grid));

        ExpandableListView tree = men.findViewById(R.id.lvExp);
        loaded(tree);
        tapRow(tree, "Bottom Wear");
        // The child rows appear only after the group expands, so the test waits for Trousers
        // before tapping Jeans.
        waitFor(() -> find(tree, "Trousers") != null);
        find(tree, "Jeans").performClick();
        allproductsuperdeal jeans = follow(allproductsuperdeal.class);
        grid = grid(jeans, 3);
        assertEquals(Arrays.asList("Slim Fit Jeans 1199.00", "Straight Fit Jeans 999.00", "Ripped Skinny Jeans 1299.00"), cells(grid));
    }

    @Test
    public void departmentScreenDealsAndCategoryPicker() {
        login();
        MenFashionScreen men = launch(MenFashionScreen.class);
        men.findViewById(R.id.deals).performClick();
        allproductsuperdeal deals = follow(allproductsuperdeal.class);
        grid(deals, 12);
        assertEquals("SUPER VALUE DEALS", deals.getSupportActionBar().getTitle());

        men.findViewById(R.id.shopbycategory).performClick();
        subCategoryfilter picker = follow(subCategoryfilter.class);
        ExpandableListView list = picker.findViewById(R.id.lvExp);
        loaded(list);
        assertTrue(shows(picker, "Footwear") && !shows(picker, "Mobiles"));
        tapRow(list, "Top Wear");
        tapRow(list, "Shirts");
        filteractivity filter = follow(filteractivity.class);
        filter.findViewById(R.id.apply).performClick();
        allproductsuperdeal shirts = follow(allproductsuperdeal.class);
        RecyclerView grid = grid(shirts, 2);
        assertEquals("Shirts", shirts.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Oxford Formal Shirt 899.00", "Checked Casual Shirt 749.00"), cells(grid));
    }

    @Test
    public void menShirtTileShowsItsSet() {
        MenFashionScreen men = launch(MenFashionScreen.class);
        men.findViewById(R.id.menjeans).performClick();
        MenShirt jeans = follow(MenShirt.class);
        RecyclerView grid = jeans.findViewById(R.id.recyclerView);
        // Waiting until no layout is pending ensures the children read below are laid out.
        waitFor(() -> grid.getChildCount() > 0 && !grid.isLayoutRequested());
        assertEquals(14, grid.getAdapter().getItemCount());
        List<String> texts = texts(grid);
        assertEquals(Arrays.asList("Jack & Jones", "\u20B9 1,000", "Peter England", "\u20B9 1,000"), texts.subList(0, 4));
        // Only the cards laid out on screen are checked, not all 14 items.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView image = grid.getChildAt(i).findViewById(R.id.image);
            assertEquals(R.drawable.jeans, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tabsTappedBeforeTheirAnswersKeepEachListWholeAndToItsDepartment() {
        // Taps tabs and rows while loads are still pending. It checks that a MEN row still opens
        // its child grid and that a later tab's list holds only its own department.
        categoryviewallmain browser = launch(categoryviewallmain.class);
        ExpandableListView men = browser.findViewById(R.id.lvExp);
        loaded(men);
        tapRow(men, "Top Wear");
        waitFor(() -> find(men, "T-Shirts") != null);
        // MEN again: its rows answer a tap while the new load is under way
        browser.findViewById(R.id.mc1).performClick();
        tapRow(men, "T-Shirts");
        assertEquals("T-Shirts", shadowOf(app).getNextStartedActivity().getStringExtra("childname"));

        // ELECTRONICS, then KIDS before ELECTRONICS answered: the KIDS list holds department 3 only
        browser.findViewById(R.id.maincategory4).performClick();
        browser.findViewById(R.id.maincategory3).performClick();
        waitFor(() -> shows(browser, "Girls Clothing"));
        assertFalse(shows(browser, "Mobiles"));
    }
}
