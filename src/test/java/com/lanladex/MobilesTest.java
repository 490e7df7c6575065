/*
 * Opens the Mobiles screen from the dashboard's mobiles button without logging in and checks it
 * shows its placeholder message.
 */
package com.lanladex;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MobilesTest extends AppTestBase {

    @Test
    public void mobilesEntryOpensTheMobilesScreen() {
        Robolectric.buildActivity(Frontpage.class).setup();
        Dashboard home = follow(Dashboard.class);
        home.findViewById(R.id.mobiles).performClick();
        Mobiles mobiles = follow(Mobiles.class);
        assertTrue(shows(mobiles, "Mobiles will be listed here soon."));
    }
}
