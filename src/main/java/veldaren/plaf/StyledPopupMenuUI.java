package veldaren.plaf;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicPopupMenuUI;

/** Popup menu UI of the application's menus: a thin line border in the theme's shadow colour. */
public class StyledPopupMenuUI extends BasicPopupMenuUI {

	@Override
	public void installDefaults() {
		super.installDefaults();
		Color line = UIManager.getColor("controlShadow");
		popupMenu.setBorder(BorderFactory.createLineBorder(line != null ? line : Color.GRAY));
	}
}
