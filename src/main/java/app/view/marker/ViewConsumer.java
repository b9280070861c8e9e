package app.view.marker;

import android.view.View;

// Marker interface parameterized by a view type
public interface ViewConsumer<V extends View> {}
