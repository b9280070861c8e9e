/*
 * Decides whether a listener passes this filter: it fails without a config or when blocked for the
 * rule's block flag, and otherwise passes unless inverted.
 */
package app.monitor;

import applog.api.AppConfig2;

/**
 * 事件过滤器
 */
public final class ActionFilter {
    public final boolean inverted;
    public final FilterRule rule;

    public ActionFilter(FilterRule rule, boolean inverted) {
        this.rule = rule;
        this.inverted = inverted;
    }

    public final boolean matches(ShowListener showListener) {
        AppConfig2 config = showListener.getConfig();
        if (config == null) {
            return false;
        }
        if (showListener.isBlocked(this.rule.blockFlag)) {
            return false;
        }
        // When inverted, the result comes from a second getConfig() call being null, not from the
        // value checked above.
        if (this.inverted) {
            return showListener.getConfig() == null;
        }
        return true;
    }
}
