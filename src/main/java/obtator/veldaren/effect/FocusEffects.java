package obtator.veldaren.effect;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * The focus effect of the client's components: a component repaints as it gains or loses the
 * focus, so its look can show the focus. Components that draw their own state remove it.
 */
public final class FocusEffects {

	private static final FocusListener FOCUS_LISTENER = new FocusListener() {
		@Override
		public void focusGained(FocusEvent e) {
			e.getComponent().repaint();
		}

		@Override
		public void focusLost(FocusEvent e) {
			e.getComponent().repaint();
		}
	};

	private FocusEffects() {
	}

	public static FocusListener getFocusListener() {
		return FOCUS_LISTENER;
	}
}
