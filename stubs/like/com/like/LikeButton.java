// Stand-in for the com.like library (LikeButton), which no registry here serves.
// A heart drawn in code: pink when liked, grey when not. A tap toggles it and tells the listener.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {

    private static final int LIKED_COLOR = Color.parseColor("#E91E63");
    private static final int UNLIKED_COLOR = Color.parseColor("#BDBDBD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener likeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                liked = !liked;
                invalidate();
                if (likeListener != null) {
                    if (liked) {
                        likeListener.liked(LikeButton.this);
                    } else {
                        likeListener.unLiked(LikeButton.this);
                    }
                }
            }
        });
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float s = Math.min(getWidth(), getHeight()) * 0.8f;
        float left = (getWidth() - s) / 2;
        float top = (getHeight() - s) / 2;
        float right = left + s;
        float cx = left + s / 2;

        heart.reset();
        heart.moveTo(cx, top + s * 0.3f);
        heart.cubicTo(cx, top, left, top, left, top + s * 0.3f);
        heart.cubicTo(left, top + s * 0.6f, cx, top + s * 0.75f, cx, top + s);
        heart.cubicTo(cx, top + s * 0.75f, right, top + s * 0.6f, right, top + s * 0.3f);
        heart.cubicTo(right, top, cx, top, cx, top + s * 0.3f);
        heart.close();

        paint.setColor(liked ? LIKED_COLOR : UNLIKED_COLOR);
        canvas.drawPath(heart, paint);
    }
}
