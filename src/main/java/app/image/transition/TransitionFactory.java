/*
 * Builds a Transition for a given Glide DataSource.
 */
package app.image.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {
    Transition create(DataSource dataSource);
}
