/*
 * Builds the body of a message popup. The top row holds a themed close button. Below it sit an
 * optional icon, the message title and a check box whose label is a fixed tag text and whose
 * visibility follows the message. Toggling the check box goes to an ItemToggleListener built with
 * this panel, and the static accessors at the end expose the model, message and check box to other
 * package classes. Painting blends the whole panel with the popup's opacity when that popup
 * reports itself focusable, and getContent returns only the icon-and-text row.
 */
package veldaren;

import feature.font.FontType;
import feature.messages.Message;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import veldaren.plaf.ThemedButton;
import trader.common.ColorScheme;
import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

public class CheckableItemPanel extends JPanel implements PopupContent {

	/** Left inset of the icon label. */
	private static final int gap = 5;
	/** Gap between the icon and the text. */
	private static final int rightInset = 15;
	/** The top border of the component. */
	private static final Border topBorder = new EmptyBorder(6, 0, 0, 0);
	/** Border for the right edge. */
	private static final Border rightBorder = new EmptyBorder(0, 0, 0, 15);
	/** Border for a panel. */
	private static final Border panelBorder = new EmptyBorder(0, 6, 6, 2);
	/** The internal CheckBox. */
	private final JCheckBox checkBox;
	/** The message being rendered by this component. */
	private final Message message;
	/** The associated alert model. */
	private final WindowMessagePopup model;
	/** The button shown in the top row. */
	private JButton button;
	/** The optional icon of the message. */
	private JLabel iconLabel;
	/** The label displaying the message title. */
	private final JLabel titleLabel;
	/** The panel holding the icon and the texts. */
	private final Component content;

	public JCheckBox getCheckBox() {
		return this.checkBox;
	}

	public JButton getButton() {
		return this.button;
	}

	public WindowMessagePopup getModel() {
		return this.model;
	}

	CheckableItemPanel(
			final WindowMessagePopup alert,
			final Message message) {
		super();
		this.checkBox = new JCheckBox(ChainTags.POPUP_CHECKBOX.text());

		JPanel root = new JPanel(new BorderLayout());
		this.model = alert;
		this.message = message;

		// A hidden check box is still added to the layout and still keeps its listener.
		this.checkBox.setVisible(message.hidesCheckBox() ? false : true);

		this.titleLabel = new JLabel();
		this.titleLabel.setForeground(Color.WHITE);
		this.titleLabel.setText(message.getTitle());
		// The same noDistinctFg flag goes on the check box below, so both white texts carry it for
		// any code that reads that property.
		this.titleLabel.putClientProperty("noDistinctFg", Boolean.TRUE);
		this.titleLabel.setFont(FontType.MOSAIC.font());

		this.checkBox.setOpaque(false);
		this.checkBox.setBorder(topBorder);
		this.checkBox.setFont(FontType.MOSAIC.font());
		this.checkBox.setForeground(Color.WHITE);
		this.checkBox.putClientProperty("noDistinctFg", Boolean.TRUE);
		root.setBorder(panelBorder);

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

		this.iconLabel = new JLabel();
		// Without an icon the label is invisible and takes no room in the BoxLayout row. With an
		// icon, the label gets 5 pixels on its left and 15 before the text column.
		if (message.getIcon() == null) {
			this.iconLabel.setVisible(false);
		}
		else {
			this.iconLabel.setVisible(true);
			this.iconLabel.setIcon(message.getIcon());
			this.iconLabel.setIconTextGap(20);
			this.iconLabel.setBorder(new EmptyBorder(0, gap, 0, rightInset));
		}

		// The close action is built around this panel and uses the same POPUP_BUTTON scheme as the
		// button that shows it.
		ClosePopupAction action = new ClosePopupAction(
				this,
				ColorScheme.POPUP_BUTTON);
		this.button = new ThemedButton(action, ColorScheme.POPUP_BUTTON);
		this.button.setToolTipText(null);
		// The button is sized to its preferred width and height at the origin before
		// ComponentFactory.wrapInPanel wraps it for the top row.
		this.button.setBounds(
				0,
				0, button.getPreferredSize().width,
				button.getPreferredSize().height);

		panel.add(this.iconLabel);

		JPanel content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		content.add(titleLabel);
		content.add(checkBox);
		content.setOpaque(false);

		panel.add(content);
		panel.setBorder(rightBorder);
		panel.setOpaque(false);

		JPanel wrapper = ComponentFactory.wrapInPanel(this.button, 0, 0, 2);
		wrapper.setOpaque(false);

		root.add(wrapper, BorderLayout.NORTH);
		root.add(panel, BorderLayout.CENTER);
		// Only the icon-and-text row is kept as content; the close-button row and the root panel
		// are not returned by getContent.
		this.content = panel;
		root.setOpaque(false);
		// The look comes from CheckableItemUI; root, row, text column, wrapper and check box are
		// all non-opaque so it shows through.
		setUI(new CheckableItemUI());

		// The listener is attached only after every field is assigned, so it never sees a
		// half-built panel.
		this.checkBox.addActionListener(new ItemToggleListener(this));

		add(root);
		setFocusable(false);
	}

	/**
	 * Only a focusable popup gets the alpha composite. For example, an opacity of 0.5 draws the
	 * panel and all children at half strength. The saved composite is restored after super.paint
	 * so later drawing on the same Graphics is not faded.
	 */
	@Override
	public void paint(Graphics g) {
		Graphics2D wrapper = (Graphics2D) g;
		final Composite composite = wrapper.getComposite();

		// Set composite to handle transparency
		if (this.model.getPopup().isFocusable()) {
			wrapper.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER,
					(float) this.model.getPopup().getOpacity()));
		}

		super.paint(g);
		wrapper.setComposite(composite);
	}

	@Override
	public Component getContent() {
		return this.content;
	}

	@Override
	public JComponent asComponent() {
		return this;
	}

	/**
	 * These static accessors give other classes in the package read access to the private model,
	 * message and check box.
	 */
	static WindowMessagePopup modelOf(CheckableItemPanel panel) {
		return panel.model;
	}

	static Message messageOf(CheckableItemPanel panel) {
		return panel.message;
	}

	static JCheckBox checkBoxOf(CheckableItemPanel panel) {
		return panel.checkBox;
	}
}
