package feature.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.font.FontType;

import trader.common.tag.Tag;

/**
 * A component under a header, with its prompt on its left; the labels take the font of the
 * panel's font type each time they are laid out.
 */
public abstract class LabeledComponent extends JPanel {
	private final JLabel header;
	private final JLabel prompt;

	protected LabeledComponent(Tag headerTag, String prompt, Component comp) {
		super(new BorderLayout(4, 2));
		this.header = new JLabel(headerTag == null ? "" : headerTag.text());
		this.prompt = new JLabel(prompt == null ? "" : prompt);
		add(header, BorderLayout.NORTH);
		add(this.prompt, BorderLayout.WEST);
		add(comp, BorderLayout.CENTER);
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
	}

	/** The font type whose font the labels show. */
	protected abstract FontType getFontType();

	@Override
	public void doLayout() {
		FontType type = getFontType();
		if (type != null) {
			header.setFont(type.font().deriveFont(java.awt.Font.BOLD));
			prompt.setFont(type.font());
		}
		super.doLayout();
	}
}
