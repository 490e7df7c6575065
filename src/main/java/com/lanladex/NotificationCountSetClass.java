package com.lanladex;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

public class NotificationCountSetClass extends Activity {

    /**
     * Holds the icon from the most recent call, shared by all callers.
     */
    private static LayerDrawable icon;

//THIS METHOD IS FOR SETTING COUNT IN ADD TO CART CART
    public static void setAddToCart(Context context, MenuItem item, int result) {

        // The menu item's icon must be a LayerDrawable, or this cast throws ClassCastException.
        icon = (LayerDrawable) item.getIcon();

        // Update LayerDrawable's BadgeDrawable
        SetNotificationCount.setBadgeCount(context, icon, setNotifyCount(result));

    }

    public static int setNotifyCount(int count){
        return count;
    }



}
