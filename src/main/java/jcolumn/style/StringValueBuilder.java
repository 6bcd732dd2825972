package jcolumn.style;

/**
 * Builds the HTML of a cell from its styled texts, one space between two of them. With a width
 * limit, it takes only the texts that fit the width, and at least the first one.
 */
class StringValueBuilder {

    private final StyleDecoratedRenderer renderer;
    private final StyledText[] texts;
    private final int maxWidth;
    private final boolean limited;

    StringValueBuilder(StyleDecoratedRenderer renderer, StyledText[] texts, int maxWidth) {
        this(renderer, texts, maxWidth, true);
    }

    StringValueBuilder(StyleDecoratedRenderer renderer, StyledText[] texts, int maxWidth, boolean limited) {
        this.renderer = renderer;
        this.texts = texts;
        this.maxWidth = maxWidth;
        this.limited = limited;
    }

    String build() {
        StringBuilder buf = new StringBuilder();
        if (texts == null) {
            return "";
        }
        int spaceWidth = StyledText.SPACE.textWidth(renderer);
        int width = 0;
        for (int i = 0; i < texts.length; i++) {
            StyledText text = texts[i];
            if (text == null) {
                continue;
            }
            width += text.textWidth(renderer) + (i > 0 ? spaceWidth : 0);
            if (limited && i > 0 && width > maxWidth) {
                break;
            }
            String html = text.htmlNotation(renderer);
            if (html == null) {
                continue;
            }
            if (buf.length() > 0) {
                buf.append(StyledText.SPACE.htmlNotation(renderer));
            }
            buf.append(html);
        }
        return buf.toString();
    }
}
