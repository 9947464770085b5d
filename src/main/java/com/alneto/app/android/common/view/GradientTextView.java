/*
 * onDraw sets or clears the text paint's shader before the normal drawing, so one public flag
 * decides between plain and gradient text.
 */
package com.alneto.app.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that paints its text with a left-to-right gradient while enableGradient is set.
 */
public class GradientTextView extends TextView {

    public boolean enableGradient;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The gradient is rebuilt on every draw from the current width, so it always spans the
        // view, and a null shader restores the plain text color; enableGradient has no setter, so
        // a change shows only at the next draw.
        getPaint().setShader(enableGradient
                ? new LinearGradient(0, 0, getWidth(), 0, 0xFFF9469B, 0xFFFFC358, Shader.TileMode.CLAMP)
                : null);
        super.onDraw(canvas);
    }
}
