package feature.volatilitylab.ui;

import java.awt.Dimension;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

/**
 * The month count spinner of the expiry selection: as wide as its text needs, never stretched.
 */
class SizedSpinner extends JSpinner {

	private static final long serialVersionUID = 1L;

	final ExpirySelectionPanel owner;

	SizedSpinner(ExpirySelectionPanel owner, SpinnerModel model) {
		super(model);
		this.owner = owner;
	}

	@Override
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}
}
