package com.lanladex;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {
    @Test
    public void frontpageOpensDashboardFedByTheBackend() {
        Robolectric.buildActivity(Frontpage.class).setup();
        Dashboard home = follow(Dashboard.class);
        waitFor(() -> shows(home, "Classic Crew T-Shirt"));
    }
}
