package obtator.jutils.inputmethod;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.im.InputContext;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Shows which input language the keyboard types in.
 */
public final class InputMethodComponents {
	private InputMethodComponents() {
	}

	/** A label with the input language's code, updated when it is shown; compact shows 2 letters. */
	public static JComponent createIndicator(final boolean compact) {
		final JLabel label = new JLabel();
		label.addHierarchyListener(new HierarchyListener() {
			@Override
			public void hierarchyChanged(HierarchyEvent e) {
				InputContext context = label.getInputContext();
				Locale locale = context != null && context.getLocale() != null ? context.getLocale() : Locale.getDefault();
				label.setText(compact ? locale.getLanguage().toUpperCase() : locale.getDisplayLanguage());
			}
		});
		return label;
	}
}
