/*
 * Runnable that, each time it runs, reads the wheel's current item and passes it to wheelView.f.a,
 * so the index used is the one current at run time, not at construction.
 */
package ui.wheel;

import com.contrarywind.view.WheelView;

public final class WheelSelectionNotifier implements Runnable {

    public final WheelView wheelView;

    public WheelSelectionNotifier(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void run() {
        this.wheelView.f.a(this.wheelView.getCurrentItem());
    }
}
