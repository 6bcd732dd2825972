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

import jalrotor.def.AccountSpec;
import ji18n.Language;
import portfolio.model.AccountAllocation;
import portfolio.model.InvestmentModel;
import portfolio.model.ModelsInvestmentInstance.ActionType;
import trader.order.proc.OrderAction;

/**
 * The investment's orders account by account: each account's orders are submitted or cancelled
 * on their own, once the portfolio message's dialog confirms it; the account's line then tells
 * what became of them.
 */
class InvestmentOrdersDialog extends JDialog {
	/** The channel of the portfolio message that confirms a submit or a cancel. */
	private static final int CHANNEL = 1;

	private final PortfolioContext context;
	private final Map<AccountSpec, JLabel> statuses = new LinkedHashMap<AccountSpec, JLabel>();
	private final Map<AccountSpec, String> done = new LinkedHashMap<AccountSpec, String>();

	InvestmentOrdersDialog(PortfolioContext context, List<AccountAllocation> allocations) {
		super(context.getFrame(), Language.get("Investment_Orders"));
		this.context = context;
		JPanel rows = new JPanel(new GridLayout(0, 1, 2, 2));
		for (AccountAllocation allocation : allocations) {
			final AccountSpec account = allocation.getAccount();
			JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
			row.add(new JLabel(String.valueOf(account)));
			JLabel status = new JLabel(Language.get("Planning"));
			statuses.put(account, status);
			JButton submit = new JButton(Language.get("Submit"));
			submit.addActionListener(e -> run(new OrderSubmitHandler(this, account), true));
			JButton cancel = new JButton(Language.get("Cancel"));
			cancel.addActionListener(e -> run(new OrderCancelHandler(this, account), false));
			row.add(submit);
			row.add(cancel);
			row.add(status);
			rows.add(row);
		}
		JPanel content = new JPanel(new BorderLayout());
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(rows, BorderLayout.CENTER);
		setContentPane(content);
		pack();
		setLocationRelativeTo(context.getFrame());
	}

	/** Shows the accounts, with their orders now planned. */
	void showOrders() {
		new RefreshRunnable(this).run();
		pack();
		setVisible(true);
		toFront();
	}

	/** Runs the action once the portfolio message's dialog lets it, then confirms what it did. */
	private void run(OrderAction action, boolean transmit) {
		if (!PortfolioMessage.isAccepted(PortfolioMessage.dispatch(CHANNEL, transmit))) {
			return;
		}
		action.perform();
		action.handle();
	}

	/** The line of each account tells what became of its orders. */
	void confirm() {
		refreshAll(this);
		pack();
	}

	static InvestmentOrdersDialog getConfirmDialog(InvestmentOrdersDialog manager) {
		return manager;
	}

	static void submitOrder(InvestmentOrdersDialog manager, AccountSpec account) {
		act(manager, account, ActionType.Commit, "Submitted");
	}

	static void cancelOrder(InvestmentOrdersDialog manager, AccountSpec account) {
		act(manager, account, ActionType.Cancel, "Cancelled");
	}

	private static void act(InvestmentOrdersDialog manager, AccountSpec account, ActionType action, String result) {
		InvestmentModel model = PortfolioContext.getModel(manager.context);
		if (model != null && model.hasPlan(account)) {
			model.executeFor(account, action);
			manager.done.put(account, result);
		}
	}

	static void refreshAll(InvestmentOrdersDialog manager) {
		InvestmentModel model = PortfolioContext.getModel(manager.context);
		for (Map.Entry<AccountSpec, JLabel> e : manager.statuses.entrySet()) {
			String status = manager.done.get(e.getKey());
			if (status == null) {
				status = model != null && model.hasPlan(e.getKey()) ? "Planned" : "No_orders";
			}
			e.getValue().setText(Language.get(status));
		}
		manager.context.getFrame().refresh();
	}
}
