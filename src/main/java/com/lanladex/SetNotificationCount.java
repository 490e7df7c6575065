/*
 * Draws a numeric badge over the cart icon by putting a BadgeDrawable into the ic_badge layer of
 * the given LayerDrawable. A badge already in that layer is reused, so repeated calls change its
 * count instead of building new drawables.
 */
package com.lanladex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class SetNotificationCount {

    // Puts the count on the R.id.ic_badge layer of the cart icon
    public static void setBadgeCount(Context context, LayerDrawable icon, int count) {
        BadgeDrawable badge;
        // On the first call the layer holds the icon's original drawable, so a new badge is made;
        // later calls find the badge set earlier.
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable();
        }
        badge.setCount(count);
        // mutate gives this icon its own state, so swapping the layer does not affect other icons
        // loaded from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    // Red circle in the top right corner with the white count, nothing when the count is 0
    static class BadgeDrawable extends Drawable {
        private final Paint circlePaint;
        private final Paint textPaint;
        private int count;

        BadgeDrawable() {
            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint.setColor(Color.RED);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        void setCount(int count) {
            this.count = count;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            // Only a count of exactly 0 draws nothing; every other value, negative ones included,
            // is drawn.
            if (count == 0) {
                return;
            }
            Rect bounds = getBounds();
            // With bounds (0, 0, 48, 48) the radius is 12 and the circle is centred at (36, 12),
            // tucked into the top right corner; the text size then becomes 16.8.
            float radius = Math.min(bounds.width(), bounds.height()) / 4f;
            float centerX = bounds.right - radius;
            float centerY = bounds.top + radius;
            canvas.drawCircle(centerX, centerY, radius, circlePaint);

            textPaint.setTextSize(radius * 1.4f);
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the digits sit centred on the circle.
            float textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(count), centerX, textY, textPaint);
        }

        /**
         * Alpha and colour filters are ignored, so the badge keeps its red and white paints.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
