package scanner.sidecar.vehicle;

import java.awt.Color;

import jutils.ChartUtils;

/**
 * Badge model with a text, a count and a color. The badge is visible when its text is set.
 */
public class CountBadge
{
    /**
     * @return Text in badge
     */
    String getText()
    {
        return text;
    }

    /**
     * @return Count shown by badge
     */
    int getCount()
    {
        return count;
    }

    /**
     * @return Color of badge
     */
    Color getColor()
    {
        return color;
    }

    /**
     * Number shown by badge
     */
    private int count = 0;

    /**
     * Color of badge
     */
    private Color color = Color.GRAY;

    /**
     * Text shown in badge
     */
    private String text;

    /**
     * Style of the badge's font, as java.awt.Font styles
     */
    private int fontStyle;

    /**
     * Creates new badge
     *
     * @param text Text in badge
     */
    public CountBadge(String text)
    {
        this.text = text;
    }

    /**
     * Sets count shown by badge
     *
     * @param count Count to show
     * @return This badge model
     */
    public CountBadge setCount(int count)
    {
        this.count = count;

        return this;
    }

    /**
     * Sets badge color
     *
     * @param color Color instance
     * @return This badge model
     */
    public CountBadge setColor(Color color)
    {
        this.color = color;

        return this;
    }

    /**
     * Sets the style of the badge's font
     *
     * @param fontStyle java.awt.Font style, such as Font.BOLD
     * @return This badge model
     */
    public CountBadge setFontStyle(int fontStyle)
    {
        this.fontStyle = fontStyle;

        return this;
    }

    int getFontStyle()
    {
        return fontStyle;
    }

    /**
     * @return Flag indicating whether text is set to badge and it can be shown in UI
     */
    public boolean isVisible()
    {
        // Visibility depends only on the text, so a badge with count 0 is still shown once it has
        // text.
        return ChartUtils.hasText(text);
    }
}
