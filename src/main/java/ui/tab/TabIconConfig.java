/*
 * Icon settings holder whose IconAttrs has no fields; TabItemView creates both in its constructor.
 */
package ui.tab;

public final class TabIconConfig {
    public static final class IconAttrs {

    }

    public IconAttrs iconAttrs;
}
