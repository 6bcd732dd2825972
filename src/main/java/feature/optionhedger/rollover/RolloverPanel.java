package feature.optionhedger.rollover;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import elrelin.ContractResponse;
import elrelin.TickerEntry;
import feature.optionhedger.ExpirationDuration;
import feature.optionhedger.write.WriteTask;
import jalrotor.AccountsAdapter;
import jalrotor.AccountsEvent;
import jalrotor.def.AccountSpec;
import jalrotor.models.ResultHandler;
import jclient.AccountData;
import jclient.AppContext;
import jclient.Article;
import jclient.CancelRequest;
import jclient.CancelTag;
import jclient.HotkeyHandler;
import jclient.Order;
import jclient.ServerRequest;
import jcomb.ActivityMonitorWidget;
import jcomb.ComboLeg;
import jfix.ComboKey;
import jfix.FixOrderState;
import jfix.Handler;
import jfix.Message;
import jfix.SecType;
import jfix.Side;
import jutils.ChartUtils;
import pelbetec.CreateOrderAction;
import talrenex.RolloverFilter;
import talrenex.RolloverHelper;
import talrenex.TradeStore;
import trader.common.tag.ChainTags;

/**
 * The option hedger's rollover window: the option positions of an account (as the trade store
 * holds them, through talrenex.RolloverHelper), each with the combo that rolls it into the next
 * expiry of the same strike and right. The user picks the account and how many of the nearest
 * expiries to show, reloads, picks a row's combo (double click), rolls the chosen rows (one combo
 * order each) or cancels the working orders.
 */
public class RolloverPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private static final Services SERVICES = new Services();

	private final Host host;
	private final List<AccountSpec> accounts = new ArrayList<AccountSpec>();
	private AccountData accountData;
	private final AccountSelector accountSelector = new AccountSelector();
	private final AccountField accountField = new AccountField();
	private final JComboBox<ExpirationDuration> durationCombo = new JComboBox<ExpirationDuration>(ExpirationDuration.values());
	private final veldaren.InputField nearestField = new veldaren.InputField(3);
	private final RolloverComboTracker observer = new RolloverComboTracker();
	private final RolloverTablePanel table;
	private final Loader loader = new Loader();
	private final Updater updater;
	private final RolloverReloadTask reloadTask = new RolloverReloadTask(this);
	private final JLabel status = new JLabel(" ");
	private Selection selection = new Selection(null, Integer.valueOf(0));
	private AccountSpec pendingRequest;
	private String rollMessage;

	public RolloverPanel(Host host, AccountSpec requested) {
		super(new BorderLayout());
		this.host = host;
		this.pendingRequest = requested;
		table = new RolloverTablePanel(this, observer);
		updater = new Updater(table);
		nearestField.setText("1");
		durationCombo.addActionListener(new RolloverDurationListener(this, nearestField));
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel("Account"));
		top.add(accountSelector);
		top.add(accountField);
		top.add(new JLabel("Expiries"));
		top.add(durationCombo);
		top.add(nearestField);
		JButton reload = new JButton("Reload");
		reload.addActionListener(new RolloverRefreshListener(this));
		top.add(reload);
		JButton roll = new JButton("Roll Selected");
		roll.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				rollSelected();
			}
		});
		top.add(roll);
		JButton cancel = new JButton("Cancel All");
		cancel.addActionListener(new RolloverCancelListener(this));
		top.add(cancel);
		add(top, BorderLayout.NORTH);
		add(table, BorderLayout.CENTER);
		add(status, BorderLayout.SOUTH);
		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelOrders");
		getActionMap().put("cancelOrders", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				new RolloverHotkeyListener(RolloverPanel.this).actionPerformed(e);
			}
		});
		SERVICES.getAccountService().addListener(new RolloverLoadCallback(this));
		// executions change the positions: the rows are loaded again once a burst of them is in
		final javax.swing.Timer tradesIn = new javax.swing.Timer(300, new RolloverRefreshListener(this));
		tradesIn.setRepeats(false);
		AppContext.getInstance().getTradeRegistry().addListener(new talrenex.TradeRegistry.Listener() {
			@Override
			public void executionRegistered(talrenex.ExecDetail execution, boolean isNew) {
				if (host.frame.isDisplayable()) {
					ChartUtils.invokeLater(new Runnable() {
						@Override
						public void run() {
							tradesIn.restart();
						}
					});
				}
			}
		});
		table.getTable().setActive(true);
		showAccounts(this);
	}

	/** Opens the window for the main window's account: accounts first, then the positions. */
	public static RolloverPanel open() {
		Host host = new Host();
		String current = AppContext.getInstance().getAccountCode();
		final RolloverPanel panel = new RolloverPanel(host, current == null || current.length() == 0 ? null : new AccountSpec(current));
		host.frame.getContentPane().add(panel);
		host.frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		host.frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosed(java.awt.event.WindowEvent e) {
				panel.table.getTable().setActive(false);
			}
		});
		host.frame.setSize(760, 360);
		host.frame.setLocationRelativeTo(AppContext.getInstance().getMainFrame());
		host.frame.setVisible(true);
		new RolloverAccountLoader(panel, null, true).execute(new ArrayList<String>(AppContext.getInstance().getAccountList().getAccountIds()));
		// the day's executions, which the positions are made of, come in through the trade registry
		TradeStore.reload(AppContext.getInstance().getTradeStore());
		return panel;
	}

	/** Loads the positions of the chosen account again, keeping what the user set on known rows. */
	public void reload() {
		Selection next = readSelection();
		if (next == null) {
			return;
		}
		selection = next;
		setLoading(host, true);
		new RolloverLoadWorker(this, new HashSet<String>(table.keys())).execute();
	}

	/** The account and the nearest expiries as the controls give them; null (and a message) when the count is not a number above 0. */
	Selection readSelection() {
		AccountSpec account = accountSelector.isVisible() ? accountSelector.getSelectedAccount() : accountField.getAccount();
		if (durationCombo.getSelectedItem() != ExpirationDuration.NEAREST) {
			return new Selection(account, Integer.valueOf(0));
		}
		try {
			int n = Integer.parseInt(nearestField.getText().trim());
			if (n > 0) {
				return new Selection(account, Integer.valueOf(n));
			}
		} catch (NumberFormatException e) {
			// told below
		}
		JOptionPane.showMessageDialog(this, "Enter the number of nearest expiries (1 or more).", ChainTags.ROLLOVER_TITLE.getText(), JOptionPane.WARNING_MESSAGE);
		return null;
	}

	/** One combo order for each chosen row whose combo is built; the others are named. */
	void rollSelected() {
		List<RolloverEntry> chosen = table.selectedEntries();
		if (chosen.isEmpty()) {
			status.setText("Select the rows to roll.");
			return;
		}
		int sent = 0;
		StringBuilder skipped = new StringBuilder();
		for (RolloverEntry entry : chosen) {
			if (Article.isGenericCombo(entry.getCombo())) {
				skipped.append(' ').append(entry.getOption().getDescription());
				continue;
			}
			new RolloverHotkeyTask(new RolloverContext(RolloverTablePanel.getModel(table), "Buy", entry.getParameters().getQuantity()), entry.getCombo()).run();
			sent++;
		}
		rollMessage = sent + " roll order(s) sent" + (skipped.length() > 0 ? "; no later expiry for" + skipped : "");
		status.setText(rollMessage);
	}

	// ---- what the rollover tasks and listeners reach

	static void accountsSaved(RolloverPanel panel, boolean reload) {
		if (reload) {
			panel.reload();
		}
	}

	/** The requested account becomes the chosen one, and its positions are loaded. */
	static void applyRequest(RolloverPanel target, Host context, AccountSpec request) {
		target.pendingRequest = null;
		target.accountSelector.setSelectedAccount(request);
		target.reload();
	}

	static CreateOrderAction createOrderAction(RolloverPanel panel, String orderRequest) {
		return new CreateOrderAction(orderRequest, "Sell".equals(orderRequest) ? Side.SIDE_SELL : Side.SIDE_BUY);
	}

	static AccountField getAccountField(RolloverPanel panel) {
		return panel.accounts.size() > 1 ? null : panel.accountField;
	}

	static AccountSelector getAccountSelector(RolloverPanel panel) {
		return panel.accounts.size() > 1 ? panel.accountSelector : null;
	}

	static List<AccountSpec> getAccounts(RolloverPanel panel) {
		return panel.accounts;
	}

	static JComboBox<ExpirationDuration> getDurationCombo(RolloverPanel panel) {
		return panel.durationCombo;
	}

	static Host getHost(RolloverPanel panel) {
		return panel.host;
	}

	static Loader getLoader(RolloverPanel panel) {
		return panel.loader;
	}

	static AccountSpec getPendingRequest(RolloverPanel panel) {
		return panel.pendingRequest;
	}

	static RolloverPanel getRequestTarget(RolloverPanel panel) {
		return panel;
	}

	static Host getRequestContext(RolloverPanel panel) {
		return panel.host;
	}

	static Runnable getReloadTask(RolloverPanel panel) {
		return panel.reloadTask;
	}

	static Selection getSelection(RolloverPanel panel) {
		return panel.selection;
	}

	static Services getServices() {
		return SERVICES;
	}

	static RolloverTablePanel getTable(RolloverPanel panel) {
		return panel.table;
	}

	static RolloverTableModel getModel(RolloverPanel panel) {
		return RolloverTablePanel.getModel(panel.table);
	}

	static Updater getUpdater(RolloverPanel panel) {
		return panel.updater;
	}

	static void refreshView(RolloverPanel panel) {
		RolloverTablePanel.getModel(panel.table).fireTableDataChanged();
		panel.status.setText(RolloverTablePanel.getModel(panel.table).getRowCount() + " option position(s)" + (panel.rollMessage == null ? "" : "; " + panel.rollMessage));
	}

	static void resetAccounts(RolloverPanel panel) {
		panel.accounts.clear();
	}

	static void setAccountData(RolloverPanel panel, AccountData data) {
		panel.accountData = data;
	}

	static void setLoading(Host host, boolean loading) {
		host.frame.setTitle(ChainTags.ROLLOVER_TITLE.getText() + (loading ? " (loading...)" : ""));
	}

	/** The selector lists the accounts when there are several; else the field shows the one. */
	static void showAccounts(RolloverPanel panel) {
		List<AccountSpec> list;
		synchronized (panel.accounts) {
			list = new ArrayList<AccountSpec>(panel.accounts);
		}
		panel.accountSelector.setAccounts(list);
		panel.accountSelector.setVisible(list.size() > 1);
		panel.accountField.setAccount(list.isEmpty() ? null : list.get(0));
		panel.accountField.setVisible(list.size() <= 1);
		panel.revalidate();
	}

	/** The combo of the entry, built now (the caller waits up to five seconds for the chain). */
	static void loadRollover(RolloverPanel panel, final RolloverEntry entry) {
		final CountDownLatch done = new CountDownLatch(1);
		loadRolloverAsync(panel, entry, new AtomicInteger(1), new ResultHandler<Boolean>() {
			@Override
			public void execute(Boolean result) {
				done.countDown();
			}
		});
		try {
			done.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Asks the server for the option chain of the entry's symbol; the combo sells the option held
	 * (buys it back when short) and buys the option of the same strike and right at the next
	 * expiry. The counter counts down and the handler hears whether a combo was built.
	 */
	static void loadRolloverAsync(final RolloverPanel panel, final RolloverEntry entry, final AtomicInteger pending, final ResultHandler<Boolean> handler) {
		final RolloverOption option = entry.getOption();
		boolean sent = ServerRequest.send(212, new Object[] { Integer.valueOf(55), option.getSymbol(), Integer.valueOf(167), "OPT" }, new Handler() {
			@Override
			public void handle(Message message) {
				Article combo = rollCombo(option, ContractResponse.of(message.getBody()).getTickers(), entry.getSize() < 0);
				ComboKey key = new ComboKey(option.getKey() + " roll");
				RolloverComboCallback callback = new RolloverComboCallback(panel.observer, key);
				if (combo == null) {
					callback.rejected("no later expiry of " + option.getDescription());
				} else {
					callback.accepted(combo);
					entry.setCombo(combo);
				}
				pending.decrementAndGet();
				handler.execute(Boolean.valueOf(combo != null));
			}
		});
		if (!sent) {
			pending.decrementAndGet();
			handler.execute(Boolean.FALSE);
		}
	}

	/** The roll combo of the option among the chain's entries; null when no later expiry has its strike and right. */
	static Article rollCombo(RolloverOption option, List<TickerEntry> chain, boolean shortPosition) {
		Article held = option.getArticle();
		TickerEntry next = null;
		for (TickerEntry entry : chain) {
			if (jfix.OptionRight.resolve(entry.getRight()) != option.getRight() || Math.abs(entry.getStrike() - held.getStrike()) > 1e-9
					|| entry.getExpiry() == null || held.getExpiry() == null || entry.getExpiry().compareTo(held.getExpiry()) <= 0) {
				continue;
			}
			if (next == null || entry.getExpiry().compareTo(next.getExpiry()) < 0) {
				next = entry;
			}
		}
		if (next == null) {
			return null;
		}
		Article target = AppContext.getInstance().getArticles().fromSecDef(next);
		ActivityMonitorWidget legs = new ActivityMonitorWidget(held.getSymbol(), "SMART");
		ComboLeg close = new ComboLeg(1, shortPosition ? Side.SIDE_BUY : Side.SIDE_SELL, held.getSymbol());
		close.setContract(held);
		legs.addLeg(close);
		ComboLeg open = new ComboLeg(1, shortPosition ? Side.SIDE_SELL : Side.SIDE_BUY, target.getSymbol());
		open.setContract(target);
		legs.addLeg(open);
		return Article.combo(held.getSymbol() + " " + held.getExpiry() + "/" + next.getExpiry(), legs);
	}

	// ---- the parts of the window

	/** The window that holds the panel, the hotkeys it runs, and the cancel action. */
	public static class Host {
		final JFrame frame = new JFrame(ChainTags.ROLLOVER_TITLE.getText());
		private final App app = new App();

		public JFrame getFrame() {
			return frame;
		}

		public HotkeyHandler getHotkeyHandler() {
			return AppContext.getInstance().getHotkeyHandler();
		}

		public App getApp() {
			return app;
		}
	}

	/** The actions of the window. */
	public static class App {
		private final Actions actions = new Actions();

		public Actions getActions() {
			return actions;
		}
	}

	/**
	 * The cancel action: with an ALL request it cancels every working order; without one, the
	 * working orders on combos (the roll orders).
	 */
	public static class Actions {
		private final Action cancel = new AbstractAction("Cancel") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				boolean all = e.getSource() instanceof CancelRequest && ((CancelRequest) e.getSource()).getTag() == CancelTag.ALL;
				for (Order order : AppContext.getInstance().getOrders().getAll()) {
					if (!order.isSubmitted() || order.getState() == null || order.getState().isDone()) {
						continue;
					}
					if (all || (order.getArticle() != null && order.getArticle().isCombo())) {
						order.setState(FixOrderState.PENDING_CANCEL);
						AppContext.getInstance().getOrderSession().transmit(order, false, false, false);
					}
				}
			}
		};

		public Action getCancelAction() {
			return cancel;
		}
	}

	/** The chosen account and how many of the nearest expiries (0 for all). */
	static class Selection {
		private final AccountSpec primary;
		private final Integer secondary;

		Selection(AccountSpec primary, Integer secondary) {
			this.primary = primary;
			this.secondary = secondary;
		}

		AccountSpec getPrimary() {
			return primary;
		}

		Integer getSecondary() {
			return secondary;
		}
	}

	/** Reads the option positions of the account from the trade store. */
	static class Loader {
		List<RolloverEntry> load(RolloverLoadRequest flags) {
			List<RolloverEntry> entries = new ArrayList<RolloverEntry>();
			if (flags.account == null) {
				return entries;
			}
			RolloverFilter options = new RolloverFilter() {
				@Override
				public boolean matches(Article contract) {
					return contract.getSecType() == SecType.OPT;
				}
			};
			List<RolloverItem> items = new RolloverHelper(null).collect(AppContext.getInstance().getTradeStore(), new AccountSpec(flags.account.getAccountId()), options);
			Set<String> expiries = new java.util.TreeSet<String>();
			for (RolloverItem item : items) {
				expiries.add(String.valueOf(item.getContract().getExpiry()));
			}
			List<String> kept = new ArrayList<String>(expiries);
			if (flags.nearest > 0 && kept.size() > flags.nearest) {
				kept = kept.subList(0, flags.nearest);
			}
			for (RolloverItem item : items) {
				if (kept.contains(String.valueOf(item.getContract().getExpiry()))
						&& (flags.onlyKey == null || flags.onlyKey.equals(item.getContract().getKey()))) {
					entries.add(new RolloverEntry(item));
				}
			}
			return entries;
		}
	}

	/** Refreshes the table's cells on the event thread. */
	static class Updater {
		private final RolloverTablePanel table;

		Updater(RolloverTablePanel table) {
			this.table = table;
		}

		void update() {
			ChartUtils.invokeLater(new RolloverPanelRefreshTask(table));
		}
	}

	/** The services the window uses: the account list it writes, the account data, its settings. */
	static class Services {
		private final AccountService accountService = new AccountService();
		private final RolloverOptionsConfig settings = new RolloverOptionsConfig();

		AccountService getAccountService() {
			return accountService;
		}

		AccountData getAccountData() {
			return AppContext.getInstance().getAccountData();
		}

		RolloverOptionsConfig getSettings() {
			return settings;
		}
	}

	/** Holds the accounts the window rolls in; an update writes them and tells the listeners. */
	static class AccountService {
		private final List<AccountsAdapter> listeners = new java.util.concurrent.CopyOnWriteArrayList<AccountsAdapter>();
		private volatile List<AccountSpec> accounts = Collections.emptyList();

		void addListener(AccountsAdapter listener) {
			listeners.add(listener);
		}

		void update(List<AccountSpec> list, WriteTask task) {
			accounts = new ArrayList<AccountSpec>(list);
			task.run();
			AccountsEvent event = new AccountsEvent(accounts);
			for (AccountsAdapter listener : listeners) {
				listener.accountsChanged(event);
			}
		}
	}

	/** Chooses among several accounts. */
	static class AccountSelector extends JComboBox<AccountSpec> {
		private static final long serialVersionUID = 1L;

		void setAccounts(List<AccountSpec> list) {
			Object selected = getSelectedItem();
			removeAllItems();
			for (AccountSpec account : list) {
				addItem(account);
			}
			if (selected != null) {
				setSelectedItem(selected);
			}
		}

		void setSelectedAccount(AccountSpec account) {
			for (int i = 0; i < getItemCount(); i++) {
				if (getItemAt(i).getAccountId().equals(account.getAccountId())) {
					setSelectedIndex(i);
				}
			}
		}

		AccountSpec getSelectedAccount() {
			return (AccountSpec) getSelectedItem();
		}
	}

	/** Shows the one account. */
	static class AccountField extends JLabel {
		private static final long serialVersionUID = 1L;
		private AccountSpec account;

		void setAccount(AccountSpec account) {
			this.account = account;
			setText(account == null ? "-" : account.getAccountId());
		}

		AccountSpec getAccount() {
			return account;
		}
	}
}
