package feature.optionselector;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Horizontal panel that aligns its components at the bottom
 */
class AlignedRowPanel extends JPanel {

	/** Sidecar manager */
	final OptionSelectorSidecarDialog	owner;

	/**
	 * Create aligned panel
	 * 
	 * @param sidecar
	 *            Sidecars
	 */
	public AlignedRowPanel(OptionSelectorSidecarDialog sidecar) {
		super();
		owner = sidecar;

		/* Lay out horizontally */
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	}

	/**
	 * Add with bottom alignment
	 * 
	 * @param c
	 *            Component to add
	 * @return Parent method reference
	 */
	@Override
	public Component add(Component c) {

		/* Modify component to align with bottom and others */
		JComponent jc = (JComponent) c;
		// In an X_AXIS BoxLayout, alignment 1 lines components up on their bottom edges. A
		// component that is not a JComponent fails the cast.
		jc.setAlignmentY(1f);
		// Only this add overload sets the alignment. Other add overloads keep the component's own
		// alignment.
		return super.add(c);
	}
}
