package veldaren.table;

/**
 * A route combo box drawn in the look of the client's combo boxes (see {@link PopupTreeComboPopup}).
 */
public class PopupTreeCombo extends ComboBox {

	public PopupTreeCombo(RouteTreeModel routes, String defaultRoute) {
		super(routes, defaultRoute);
		setUI(new PopupTreeComboUI(this));
	}

	@Override
	public void updateUI() {
		if (getRoutes() != null) {
			setUI(new PopupTreeComboUI(this));
		}
	}
}
