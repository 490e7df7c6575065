/*
 * Colors and wires the shared bottom navigation bar of a screen: the item at the selected index
 * gets the primary color, the others get gray and a click handler that opens their screen with a
 * shared-element transition. The four arrays are parallel, so one position means the same row,
 * label, icon and target in each of them.
 */
package com.lanladex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

/** Wires the bottom bar (layout bottom_bar) of Dashboard, Wishlist and ProfileActivity as offerpage wires its own. */
class BottomBar {
    /**
     * Positions into the parallel arrays below; a selected value outside 0 to 4 leaves every item
     * gray and clickable.
     */
    static final int HOME = 0, WISHLIST = 3, ACCOUNT = 4;
    private static final int[] ITEMS = {R.id.llHome, R.id.llCategory, R.id.llOffer, R.id.llWishlist, R.id.llAccount};
    private static final int[] TEXTS = {R.id.tvHome, R.id.tvCategory, R.id.tvOffer, R.id.tvWishlist, R.id.tvAccount};
    private static final int[] ICONS = {R.id.ivHome, R.id.ivCategory, R.id.ivOffer, R.id.ivWishList, R.id.ivAccount};
    private static final Class<?>[] TARGETS = {Dashboard.class, categoryviewallmain.class, offerpage.class, Wishlist.class, ProfileActivity.class};

    static void setUp(final Activity activity, int selected) {
        for (int i = 0; i < ITEMS.length; i++) {
            int color = ContextCompat.getColor(activity, i == selected ? R.color.colorPrimary : R.color.gray3);
            ((TextView) activity.findViewById(TEXTS[i])).setTextColor(color);
            ((ImageView) activity.findViewById(ICONS[i])).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            // The current screen's item gets no listener here, so tapping it does nothing unless
            // the layout set one.
            if (i == selected) {
                continue;
            }
            final Class<?> target = TARGETS[i];
            activity.findViewById(ITEMS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity.getApplicationContext(), target);
                    intent.putExtra("bottom", "a");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String transitionName = activity.getString(R.string.transition);
                    // The tapped item view is the shared element, matched in the target screen by
                    // the transition name string.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, v, transitionName);
                    ActivityCompat.startActivity(activity, intent, options.toBundle());
                }
            });
        }
    }
}
