package portfolio;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.ComboPopup;

import veldaren.plaf.JtsComboBoxUI;

/** Combo UI of the asset (security type) boxes: the application's combo UI with an optional item renderer. */
public class AssetComboBoxUI extends JtsComboBoxUI {
	private final ListCellRenderer renderer;

	public AssetComboBoxUI(JComboBox combo, ListCellRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	protected void installDefaults() {
		super.installDefaults();
		if (renderer != null) {
			comboBox.setRenderer(renderer);
		}
	}

	static ComboPopup getPopup(AssetComboBoxUI ui) {
		return ui.popup;
	}
}
