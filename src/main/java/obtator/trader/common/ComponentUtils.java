package obtator.trader.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

/**
 * Small layout helpers of the client's forms.
 */
public final class ComponentUtils {
	/** The gap between neighbours in a row. */
	public static final Dimension SPACER_SIZE = new Dimension(5, 5);

	private ComponentUtils() {
	}

	/** Gives the window's content the form margin. */
	public static void install(RootPaneContainer container) {
		((JComponent) container.getContentPane()).setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
	}

	public static JComponent createFooter() {
		return new JPanel(new BorderLayout());
	}

	public static Component createSpacer() {
		return Box.createRigidArea(SPACER_SIZE);
	}

	/** The component in a panel of its own, at the given BorderLayout place. */
	public static JPanel wrap(JComponent component, String position) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(component, position);
		return panel;
	}

	/** Keeps the component at its preferred size. */
	public static void fixSize(JComponent component) {
		Dimension size = component.getPreferredSize();
		component.setMinimumSize(size);
		component.setMaximumSize(size);
	}

	/** Gives the field the height of the button beside it, so that the rows line up. */
	public static void associate(JComponent button, JComponent field) {
		Dimension size = field.getPreferredSize();
		field.setPreferredSize(new Dimension(size.width, Math.max(size.height, button.getPreferredSize().height)));
	}

	/** Wide enough for the longest item. */
	public static void adjustComboWidth(JComboBox combo) {
		String longest = "";
		for (int i = 0; i < combo.getItemCount(); i++) {
			String item = String.valueOf(combo.getItemAt(i));
			if (item.length() > longest.length()) {
				longest = item;
			}
		}
		combo.setPrototypeDisplayValue(longest + "  ");
	}

	/** A click on the component fires the listener. */
	public static void addClickListener(final JComponent component, final ActionListener listener) {
		component.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				listener.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, null));
			}
		});
	}
}
