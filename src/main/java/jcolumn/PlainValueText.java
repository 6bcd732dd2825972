package jcolumn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;

/**
 * The styled text of a plain value, such as a row's value in a layout. It also keeps the styled
 * texts that it made for plain texts, so that a text that comes again is styled once.
 */
public class PlainValueText implements TextMode {

    private final Double value;
    private final Map<String, StyledText[]> texts = new ConcurrentHashMap<String, StyledText[]>();

    public PlainValueText(Double value) {
        this.value = value;
    }

    @Override
    public StyledText[] toStyledText() {
        return value == null ? new StyledText[0] : forText(String.valueOf(value));
    }

    /** The styled text of the text, made once for each text. */
    public StyledText[] forText(String text) {
        String key = text == null ? "" : text;
        StyledText[] styled = texts.get(key);
        if (styled == null) {
            styled = new StyledText[] {new StyledText(key, DecorationStyle.NORMAL)};
            texts.put(key, styled);
        }
        return styled;
    }
}
