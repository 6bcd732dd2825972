package belvalio;

import java.awt.Color;
import java.util.List;

import javax.swing.JComponent;

/**
 * Gives the extra components and background that a window adds to a panel it hosts.
 */
public interface IExtraContentProvider {

	List<JComponent> getExtraComponents();

	/** The background of the extra content; null keeps the panel's own. */
	default Color getExtraContentColor() {
		return null;
	}
}
