package feature.configure.data_holders;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jtoolbar.ToolbarButton;

/**
 * The preview of a tool bar on its settings page: a button for each of its actions. Using one of
 * the buttons or pressing the mouse on the preview makes it the selected preview, which shows a
 * border.
 */
class ToolbarPanel extends JPanel {
	ToolbarPanel(Action... actions) {
		super(new FlowLayout(FlowLayout.LEFT, 2, 2));
		for (Action action : actions) {
			ToolbarButton button = new ToolbarButton(action);
			button.addMouseListener(new ToolbarHoverAdapter(button));
			button.addActionListener(new ActionForwardListener(this));
			add(button);
		}
		addMouseListener(new MousePressAdapter(this));
		setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
	}

	static void handleAction(ToolbarPanel panel) {
		panel.select();
	}

	static void handleMousePressed(ToolbarPanel panel) {
		panel.select();
		panel.requestFocusInWindow();
	}

	private void select() {
		setBorder(BorderFactory.createLineBorder(Color.GRAY));
	}
}
