package veldaren.table;

/**
 * A route combo box whose popup (see {@link PlainTreePopup}) it keeps for itself.
 */
public class PlainTreeCombo extends ComboBox {

	private PlainTreePopup popup;

	public PlainTreeCombo(RouteTreeModel routes, String defaultRoute) {
		super(routes, defaultRoute);
		setUI(new PlainTreeComboUI(this));
	}

	@Override
	public void updateUI() {
		if (getRoutes() != null) {
			setUI(new PlainTreeComboUI(this));
		}
	}

	static Object getPopupSettings() {
		return null;
	}

	static void setPopup(PlainTreeCombo combo, PlainTreePopup popup) {
		combo.popup = popup;
	}

	static PlainTreePopup getPopup(PlainTreeCombo combo) {
		return combo.popup;
	}
}
