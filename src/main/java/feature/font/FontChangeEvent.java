package feature.font;

import java.awt.Font;
import java.util.EventObject;

/** The font of a component's holder changed: the new font. */
public class FontChangeEvent extends EventObject {
	private final transient Font font;

	public FontChangeEvent(Object source, Font font) {
		super(source);
		this.font = font;
	}

	public Font getFont() {
		return font;
	}
}
