package feature.font;

import java.util.EnumSet;
import java.util.Set;

/**
 * Hints that tell the listeners of a font adjustment how to apply it.
 */
public class FontAdjustmentParameters {

	public enum Hint {
		SKIP_SCALED_LAYOUT
	}

	private final Set<Hint> m_hints = EnumSet.noneOf(Hint.class);

	public void addHint(Hint hint) {
		m_hints.add(hint);
	}
}
