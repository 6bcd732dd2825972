/*
 * Widens the space a TitledBorder claims by settable extra insets, added side by side to the
 * insets the superclass computes for the component.
 */
package trader.common;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/** A titled border around a line border, with extra room around its title. */
public class TitleBorder extends TitledBorder {
	private Insets titleInsets = new Insets(0, 0, 0, 0);

	public TitleBorder(String title, Border border) {
		super(border, title);
	}

	public void setTitleInsets(Insets insets) {
		this.titleInsets = insets;
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		Insets in = super.getBorderInsets(c, insets);
		// Each side adds its matching extra inset; the default all-zero insets leave the
		// superclass result as it is.
		in.top += titleInsets.top;
		in.left += titleInsets.left;
		in.bottom += titleInsets.bottom;
		in.right += titleInsets.right;
		return in;
	}
}
