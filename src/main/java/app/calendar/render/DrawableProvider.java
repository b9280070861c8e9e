/*
 * Supplies a per-date drawable; TextDateDrawableProvider reads the two ints as an alpha ratio.
 */
package app.calendar.render;

import android.graphics.drawable.Drawable;

import org.joda.time.LocalDate;

public interface DrawableProvider {
    Drawable getDrawable(LocalDate localDate, int i, int i2);
}
