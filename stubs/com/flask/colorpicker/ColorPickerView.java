// Stand-in for com.flask.colorpicker.ColorPickerView, which is published where this machine can't
// reach: a field of hues from left to right, bright at the top and dark at the bottom; a touch
// picks the colour under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private final Paint paint = new Paint();
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int colorAt(float x, float y) {
        float hue = 359f * Math.max(0f, Math.min(1f, x / Math.max(1, getWidth())));
        float value = 1f - Math.max(0f, Math.min(1f, y / Math.max(1, getHeight())));
        return Color.HSVToColor(new float[]{hue, 1f, value});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int x = 0; x < getWidth(); x += 4) {
            for (int y = 0; y < getHeight(); y += 4) {
                paint.setColor(colorAt(x, y));
                canvas.drawRect(x, y, x + 4, y + 4, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        selectedColor = colorAt(event.getX(), event.getY());
        return true;
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
