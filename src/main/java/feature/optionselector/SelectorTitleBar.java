package feature.optionselector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import jutils.UiColors;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

/**
 * Title bar with text, tag and an optional component on the right
 */
class SelectorTitleBar extends JPanel {

	/** Owning view */
	final OptionSelectorView	view;

	/**
	 * Create title bar
	 * 
	 * @param selectorView
	 *            View
	 * @param text
	 *            Text to show
	 * @param c
	 *            Optional component on the right
	 */
	public SelectorTitleBar(OptionSelectorView selectorView, String text, Component c) {
		super();
		view = selectorView;

		/* Create instance variables */
		JLabel titleLabel = new JLabel(text);

		/* Set the font on the title and tag labels */
		Font f = ComponentFactory.getFont(view.getTitleFont().font(), 3).deriveFont(Font.BOLD);
		// Title and tag labels share one bold font derived from the view's font type.
		titleLabel.setFont(f);
		titleLabel.putClientProperty("noDistinctFg", Boolean.TRUE);
		// If the UI key is missing, the foreground is null and Swing takes it from the parent.
		titleLabel.setForeground(UIManager.getColor("Sidecar.titleForeground"));

		/* Show tag */
		JLabel tagLabel = new JLabel(ChainTags.TITLE_TAG.getText());
		tagLabel.setFont(f);
		tagLabel.setForeground(UiColors.TAG_FOREGROUND);
		tagLabel.setBorder(ComponentFactory.tagBorder());

		/* Wrap text */
		JPanel textHolder = new JPanel();
		textHolder.setLayout(new BoxLayout(textHolder, BoxLayout.X_AXIS));
		textHolder.add(titleLabel);
		textHolder.add(tagLabel);
		textHolder.setOpaque(false);
		setLayout(new BorderLayout());
		// Not opaque, so the parent's background shows through.
		setOpaque(false);

		/* Text on the left, component on the right */
		add(textHolder, BorderLayout.WEST);
		if (!OptionSelector.debugMode) {
			// A null component leaves the east slot empty.
			if (c != null) {
				add(c, BorderLayout.EAST);
			}
			// Insets are top 4, left 4, bottom 0, right 15.
			setBorder(new EmptyBorder(4, 4, 0, 15));
		}
	}
}
