package feature.volatilitylab.ui;

import javax.swing.DefaultButtonModel;

/**
 * The model of a date field's arrow: it shows pressed while the calendar popup is open.
 */
class ArrowButtonModel extends DefaultButtonModel {

	private static final long serialVersionUID = 1L;

	final DatePickerField owner;

	ArrowButtonModel(DatePickerField owner) {
		this.owner = owner;
	}

	@Override
	public boolean isPressed() {
		return super.isPressed() || DatePickerField.isPopupShowingFor(owner);
	}
}
