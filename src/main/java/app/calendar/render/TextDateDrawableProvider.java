/*
 * Hands out one shared TextDrawable whose text is set from the date and whose alpha scales with
 * the ratio of the two ints. Every call returns the same instance, so a caller must draw it before
 * calling again.
 */
package app.calendar.render;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import drawable.TextDrawable;

import org.joda.time.LocalDate;

public final class TextDateDrawableProvider implements DrawableProvider {
    public final int maxAlpha;
    public final TextDrawable textDrawable;

    public TextDateDrawableProvider(float textSize, int color, int maxAlpha) {
        this.maxAlpha = maxAlpha;
        TextDrawable textDrawable = new TextDrawable();
        Paint paint = new Paint();
        textDrawable.paint = paint;
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        this.textDrawable = textDrawable;
        // SRC_IN recolors the drawn glyphs to color while keeping their shape.
        textDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    @Override
    public final Drawable getDrawable(LocalDate localDate, int i, int i2) {
        // This is integer division: maxAlpha 255 with i 1 and i2 3 gives 85, and an i2 of zero
        // throws ArithmeticException.
        int alpha = (this.maxAlpha * i) / i2;
        TextDrawable textDrawable = this.textDrawable;
        textDrawable.setAlpha(alpha);
        textDrawable.text = String.valueOf(localDate.s());
        return textDrawable;
    }
}
