package feature.volatilitylab.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

/**
 * The border of a section of a lab dialog: its title in white over the dark background.
 */
class WhiteTitleBorder extends TitledBorder {

	private static final long serialVersionUID = 1L;

	WhiteTitleBorder(Component owner, String title, Font font) {
		super(BorderFactory.createEmptyBorder(2, 0, 2, 0), title, LEADING, TOP, font, Color.WHITE);
	}
}
