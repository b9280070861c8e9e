/*
 * Abstract switch whose requested value can wait in pendingValue until enabled turns true again;
 * subclasses react in onEnabledChanged.
 */
package com.bytedance.awemeopen;

public abstract class DeferredToggle {
    public static final String TAG = "j0";
    public Boolean pendingValue;
    public boolean active;
    public boolean enabled = true;

    public DeferredToggle() {
    }

    public abstract void onEnabledChanged(boolean value);

    /**
     * Only a real change of enabled does anything. On a switch to true, a pending value that
     * differs from active becomes active and is reported, and the pending value is then cleared
     * even when it matched.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                if (pendingValue != null) {
                    boolean pending = pendingValue;
                    if (active != pending) {
                        if (!this.enabled) {
                            this.pendingValue = pending;
                        } else {
                            active = pending;
                            onEnabledChanged(pending);
                        }
                    }

                    this.pendingValue = null;
                }
            }

        }
    }
}
