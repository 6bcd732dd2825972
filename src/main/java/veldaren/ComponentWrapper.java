package veldaren;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A transparent panel that holds one component in its centre, with a gap of hgap pixels to the
 * left and right and vgap pixels above and below. Subclasses may work out their minimum size
 * themselves by overriding computeMinimumSize.
 */
public class ComponentWrapper extends JPanel {

	private static final long serialVersionUID = 1L;

	public ComponentWrapper(int hgap, int vgap) {
		super(new BorderLayout());
		setBorder(new EmptyBorder(vgap, hgap, vgap, hgap));
		setOpaque(false);
	}

	/** Wraps the component with no gaps, so that a group panel lays it out as one cell. */
	public static ComponentWrapper wrap(Component component) {
		ComponentWrapper wrapper = new ComponentWrapper(0, 0);
		wrapper.add(component, BorderLayout.CENTER);
		return wrapper;
	}

	/** The minimum size of the wrapper; the layout's by default. */
	public Dimension computeMinimumSize() {
		return super.getMinimumSize();
	}

	@Override
	public Dimension getMinimumSize() {
		return computeMinimumSize();
	}
}
