package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

/**
 * A section title drawn as the top line of a panel's border.
 */
public class SectionTitleBorder extends TitledBorder {
	private Insets titleInsets = new Insets(2, 2, 2, 2);

	public SectionTitleBorder(String title, Font font) {
		super(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.GRAY), title, LEADING, TOP, font);
	}

	/** Room around the title, in place of the default border gap. */
	public void setTitleInsets(Insets insets) {
		this.titleInsets = insets;
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		Insets base = super.getBorderInsets(c, insets);
		base.top += this.titleInsets.top;
		base.left += this.titleInsets.left;
		base.bottom += this.titleInsets.bottom;
		base.right += this.titleInsets.right;
		return base;
	}
}
