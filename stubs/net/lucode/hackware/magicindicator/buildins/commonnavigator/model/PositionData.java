// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): where a title sits in the navigator, in px.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    /** Left and right of the title's text (its whole width for titles without text). */
    public int contentLeft;
    public int contentRight;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
