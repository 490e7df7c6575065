package com.lanladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {
    @Test
    public void frontpageOpensDashboardFedByTheBackend() {
        Robolectric.buildActivity(Frontpage.class).setup();
        Dashboard home = follow(Dashboard.class);
        waitFor(() -> shows(home, "Classic Crew T-Shirt"));
    }

    @Test
    public void offlineStartShowsRetryWhichRechecksTheNetwork() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Frontpage.class).setup();
        NoInternetConnected offline = follow(NoInternetConnected.class);
        assertTrue(shows(offline, "No Internet Connection"));

        offline.findViewById(R.id.viewallproducts).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isFinishing());
        NoInternetConnected again = follow(NoInternetConnected.class);

        shadowOf(cm).setActiveNetworkInfo(online);
        again.findViewById(R.id.viewallproducts).performClick();
        follow(Frontpage.class);
        Dashboard home = follow(Dashboard.class);
        waitFor(() -> shows(home, "Classic Crew T-Shirt"));
    }
}
