/*
 * Walks the offers tab: logged in, it opens from the dashboard's bottom bar, shows its empty text
 * and keeps the bar visible with its own tab tinted in the primary color. Category and Home are
 * checked as started intents, and Account is followed to the profile showing the user's email.
 */
package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OfferTest extends AppTestBase {

    @Test
    public void offerTabShowsOffersAndItsBarLeadsOn() {
        login();
        Robolectric.buildActivity(Frontpage.class).setup();
        Dashboard home = follow(Dashboard.class);
        home.findViewById(R.id.llOffer).performClick();
        offerpage offers = follow(offerpage.class);
        assertTrue(shows(offers, "No offers right now"));
        assertEquals(View.VISIBLE, offers.findViewById(R.id.bottomnavigationforfrontscreen).getVisibility());
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), ((TextView) offers.findViewById(R.id.tvOffer)).getCurrentTextColor());

        offers.findViewById(R.id.llCategory).performClick();
        // getNextStartedActivity takes the intent off the queue, so each click is checked before
        // the next.
        assertEquals(categoryviewallmain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        offers.findViewById(R.id.llHome).performClick();
        assertEquals(Dashboard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        offers.findViewById(R.id.llAccount).performClick();
        ProfileActivity account = follow(ProfileActivity.class);
        assertTrue(shows(account, "demo@example.com"));

        // The profile intent was taken by follow(), so the next intent is the one back starts:
        // Dashboard, with the offers page finishing.
        offers.onBackPressed();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), back.getComponent().getClassName());
        assertTrue(offers.isFinishing());
    }
}
