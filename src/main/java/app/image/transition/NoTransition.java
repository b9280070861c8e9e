/*
 * A do-nothing transition: transition always returns false and leaves the target untouched. The
 * factory returns the single shared instance whatever the data source.
 */
package app.image.transition;

import com.bumptech.glide.load.DataSource;

public final class NoTransition<R> implements Transition<R> {
    public static final NoTransition<?> NO_TRANSITION = new NoTransition<>();
    public static final Factory FACTORY = new Factory<>();

    @Override
    public final boolean transition(Object resource, Transition.Target target) {
        return false;
    }

    public static final class Factory<R> implements TransitionFactory<R> {
        @Override
        public final Transition create(DataSource dataSource) {
            return NoTransition.NO_TRANSITION;
        }
    }
}
