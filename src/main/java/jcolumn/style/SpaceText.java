package jcolumn.style;

/**
 * A styled text made of white space, which is kept as it is instead of being trimmed away.
 */
public class SpaceText extends StyledText {

    public SpaceText(String text, DecorationStyle style) {
        super(text, style);
    }

    @Override
    protected String trimText(String txt) {
        return txt;
    }
}
