package portfolio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jalrotor.def.AccountSpec;
import ji18n.Language;

/**
 * Invests an amount in a model for each account: the amounts typed are taken when a field is
 * left or Enter is pressed, and a field that holds no amount above zero is named; Apply invests
 * the amounts taken, Reset empties the fields.
 */
class PortfolioDialog extends JDialog {
	private final PortfolioContext context;
	private final Map<AccountSpec, JTextField> fields = new LinkedHashMap<AccountSpec, JTextField>();
	private final Map<AccountSpec, Double> pending = new LinkedHashMap<AccountSpec, Double>();
	private final JButton apply = new JButton(Language.get("Apply"));
	private final JLabel message = new JLabel(" ");

	PortfolioDialog(PortfolioContext context, String modelName, List<String> accounts) {
		super(context.getFrame(), Language.get("Invest_in_Model") + " " + modelName);
		this.context = context;
		JPanel rows = new JPanel(new GridLayout(0, 2, 4, 4));
		for (String account : accounts) {
			JTextField field = new JTextField(10);
			field.addFocusListener(new FocusLostListener(this));
			field.addActionListener(e -> commitInput(this));
			fields.put(new AccountSpec(account, modelName), field);
			rows.add(new JLabel(AccountSpec.displayName(account)));
			rows.add(field);
		}
		apply.addActionListener(new ApplyActionListener(this));
		JButton reset = new JButton(Language.get("Reset"));
		reset.addActionListener(new ResetActionListener(this));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(reset);
		buttons.add(apply);
		JPanel south = new JPanel(new BorderLayout());
		south.add(message, BorderLayout.NORTH);
		south.add(buttons, BorderLayout.SOUTH);
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(rows, BorderLayout.CENTER);
		content.add(south, BorderLayout.SOUTH);
		setContentPane(content);
		refreshButtons(this);
		pack();
		setLocationRelativeTo(context.getFrame());
	}

	/** Takes the amounts typed: a field that holds no number above zero is left out and named. */
	static void commitInput(PortfolioDialog dialog) {
		dialog.pending.clear();
		String wrong = null;
		for (Map.Entry<AccountSpec, JTextField> e : dialog.fields.entrySet()) {
			String text = e.getValue().getText().trim();
			if (text.length() == 0) {
				continue;
			}
			try {
				double amount = Double.parseDouble(text.replace(",", ""));
				if (amount > 0) {
					dialog.pending.put(e.getKey(), amount);
					continue;
				}
			} catch (NumberFormatException ex) {
				// named below
			}
			wrong = e.getKey().getAccountId();
		}
		dialog.message.setText(wrong == null ? " " : Language.get("Invalid_amount") + ": " + wrong);
		refreshButtons(dialog);
		dialog.pack();
	}

	static void refreshButtons(PortfolioDialog dialog) {
		dialog.apply.setEnabled(!dialog.pending.isEmpty());
	}

	static void resetFields(PortfolioDialog dialog) {
		for (JTextField field : dialog.fields.values()) {
			field.setText("");
		}
		dialog.pending.clear();
		dialog.message.setText(" ");
		refreshButtons(dialog);
	}

	/** Invests the amounts taken in the model, one investment for them all. */
	static void applyPending(PortfolioDialog dialog) {
		commitInput(dialog);
		if (dialog.pending.isEmpty()) {
			return;
		}
		dialog.context.setInvestmentType(PortfolioPageModelsSupport.InvestmentType.SingleInvest);
		dialog.context.invest(new LinkedHashMap<AccountSpec, Double>(dialog.pending));
		dialog.dispose();
	}
}
