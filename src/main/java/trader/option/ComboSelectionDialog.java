/*
 * Shows a modal dialog with one checkbox for each choice, labelled with the choice's description
 * and, when one is present, the bid at the same index. OK copies the checked choices, in list
 * order, into the selected list and then hides the dialog. Cancel only hides it. Because the
 * dialog is modal, a caller can read getSelectedCombos once setVisible(true) returns, and then
 * call cleanup to dispose of the window.
 */
package trader.option;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Article;
import jfix.ContractFields;
import jfix.OptionRight;

/**
 * Lets the user pick combos for an underlying: each choice with its bid, checked to take it. The
 * header names the underlying, the security types and the right the combos are offered for.
 */
public class ComboSelectionDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private final List<JCheckBox> boxes = new ArrayList<JCheckBox>();
	private final List<Article> choices;
	private final List<Article> selected = new ArrayList<Article>();

	public ComboSelectionDialog(JFrame owner, ContractFields underlying, List<Double> bids, Set<?> secTypes, List<Article> choices, OptionRight right) {
		// Passing true makes the dialog modal, so setVisible(true) blocks the caller until OK or
		// Cancel hides the dialog.
		super(owner, true);
		this.choices = choices;
		JPanel list = new JPanel();
		list.setLayout(new BoxLayout(list, BoxLayout.Y_AXIS));
		// With no underlying the header starts with an empty symbol; the security types and the
		// right appear as their toString text.
		list.add(new JLabel((underlying == null ? "" : underlying.getSymbol()) + " " + secTypes + " " + right));
		for (int i = 0; i < choices.size(); i++) {
			// Bids are matched to choices by index, so a short bid list leaves the later choices
			// without one. For example, with three choices and bids [1.5], only the first box
			// reads "  bid 1.5".
			Double bid = i < bids.size() ? bids.get(i) : null;
			JCheckBox box = new JCheckBox(choices.get(i).getDescription() + (bid == null || bid.isNaN() ? "" : "  bid " + bid));
			boxes.add(box);
			list.add(box);
		}
		if (choices.isEmpty()) {
			// With no choices there are no boxes, and the first bid is still shown when it exists
			// and is not NaN.
			list.add(new JLabel("No combos to choose from" + (bids.isEmpty() || bids.get(0).isNaN() ? "" : " (bid " + bids.get(0) + ")")));
		}
		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Boxes and choices were added in the same loop, so index i of boxes belongs to
				// index i of choices.
				for (int i = 0; i < boxes.size(); i++) {
					if (boxes.get(i).isSelected()) {
						selected.add(ComboSelectionDialog.this.choices.get(i));
					}
				}
				setVisible(false);
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(list, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	public List<Article> getSelectedCombos() {
		// Returns a copy, so callers cannot change the dialog's list.
		return new ArrayList<Article>(selected);
	}

	public void cleanup() {
		dispose();
	}
}
