/*
 * Title settings holder: TitleAttrs gives opaque ARGB selected and unselected colors and the title
 * text.
 */
package ui.tab;

public final class TabTitleConfig {
    public static final class TitleAttrs {

        public int selectedColor = 0xFFFF4081;
        public int unselectedColor = 0xFF757575;
        public String text = "";
    }

    public TitleAttrs titleAttrs;
}
