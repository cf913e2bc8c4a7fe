/*
 * Draws one gold ring segment whose length in degrees is set from outside.
 */
package com.pelbelia.video.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class VideoMakeMoneyView extends View {
    private final Paint paint = new Paint();
    private float sweep;

    public VideoMakeMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width 8 with a 4 px inset on every side keeps the whole stroke inside the view
        // bounds.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(0xFFFFD700);
    }

    public void setProgress(float sweep) {
        // invalidate schedules onDraw, so the arc shows the new sweep on the next frame.
        this.sweep = sweep;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Starting at -90 degrees begins the arc at twelve o'clock and sweeps clockwise.
        canvas.drawArc(new RectF(4, 4, getWidth() - 4, getHeight() - 4), -90, sweep, false, paint);
    }
}
