/*
 * Draws four evenly spaced circles across the view, joined by bars. Circles and bars are green for
 * the steps done and grey for the rest. The number of steps done is worked out in stepsDone from
 * the last character of the view's resource id name.
 */
package com.lanladex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

// Order tracker: four steps (placed, packed, shipped, delivered) joined by a line.
// The steps done are taken from the view's id: state_progress_bar1 .. state_progress_bar4.
public class StateProgressBar extends View {

    private static final int STEPS = 4;
    private final Paint donePaint;
    private final Paint todoPaint;

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        donePaint.setColor(Color.parseColor("#26A541"));
        todoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        todoPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int done = stepsDone();
        float width = getWidth();
        float centerY = getHeight() / 2f;
        // The radius is capped both by half the height and by the width divided by 16. For width
        // 320 and height 40, the radius is 20 and the gap is (320 - 40) / 3 ≈ 93.3, which puts the
        // circles at x = 20, 113.3, 206.7 and 300.
        float radius = Math.min(getHeight() / 2f, width / (STEPS * 4f));
        float gap = (width - 2 * radius) / (STEPS - 1);
        // connectors first, so that no connector covers a step's circle
        for (int i = 1; i < STEPS; i++) {
            float centerX = radius + i * gap;
            // Bar i runs from circle i-1 to circle i and is green when i < done; with done = 2,
            // only the first bar is green, joining the two green circles.
            canvas.drawRect(centerX - gap, centerY - radius / 3, centerX, centerY + radius / 3, i < done ? donePaint : todoPaint);
        }
        for (int i = 0; i < STEPS; i++) {
            canvas.drawCircle(radius + i * gap, centerY, radius, i < done ? donePaint : todoPaint);
        }
    }

    private int stepsDone() {
        if (getId() == NO_ID) {
            return STEPS;
        }
        // For example, "state_progress_bar2" ends in '2' and gives 2 steps done, while a '0' gives
        // none. A '9' is capped at 4, and a name that does not end in a digit counts all four
        // steps as done.
        String name = getResources().getResourceEntryName(getId());
        char last = name.charAt(name.length() - 1);
        if (Character.isDigit(last)) {
            return Math.min(last - '0', STEPS);
        }
        return STEPS;
    }
}
