/*
 * Shows a MoveListModel in a scrolling list with Up and Down buttons beside it, keeping the list's
 * selection and the model's selected index in step. Choosing a row sets the model's index, and a
 * button moves the item through the model and then selects the row at its new index.
 */
package talrenex;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A list with Up and Down buttons that move the selected item; a button is enabled only while the
 * item can move that way.
 */
class MoveListPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final MoveListModel model;
	private final JButton upButton = new JButton("Up");
	private final JButton downButton = new JButton("Down");

	MoveListPanel(MoveListModel model) {
		super(new BorderLayout());
		this.model = model;
		final JList<Object> list = new JList<Object>(model);
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Skips adjusting events and any index the model already holds, so the reselection
				// after a move does not call setSelected a second time.
				if (!e.getValueIsAdjusting() && list.getSelectedIndex() != MoveListPanel.this.model.getSelected()) {
					MoveListPanel.this.model.setSelected(list.getSelectedIndex());
				}
			}
		});
		upButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				MoveListPanel.this.model.move(true);
				// Following the model's new index keeps the highlight on the moved item; if it
				// could not move, the index stays the same.
				list.setSelectedIndex(MoveListPanel.this.model.getSelected());
			}
		});
		downButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				MoveListPanel.this.model.move(false);
				list.setSelectedIndex(MoveListPanel.this.model.getSelected());
			}
		});
		model.addListDataListener(new ButtonStateUpdater(this));
		upButton.setEnabled(false);
		downButton.setEnabled(false);
		JPanel buttons = new JPanel(new GridLayout(2, 1));
		buttons.add(upButton);
		buttons.add(downButton);
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(buttons, BorderLayout.EAST);
	}

	static JButton getUpButton(MoveListPanel panel) {
		return panel.upButton;
	}

	static JButton getDownButton(MoveListPanel panel) {
		return panel.downButton;
	}

	static MoveListModel getModel(MoveListPanel panel) {
		return panel.model;
	}
}
