package jalrotor.portfolio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import app.AccountPosition;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.AppContext;

/**
 * The portfolio window's tabs: one portfolio panel per account of the user. The selected tab's
 * account becomes the current account, whose option exercise suggestions the panels show.
 */
public class PortfolioTab extends JTabbedPane {
	private static final long serialVersionUID = 1L;

	private final SettingsChangeListener settingsListener = new SettingsChangeListener(this);

	public PortfolioTab() {
		for (String accountId : accountIds()) {
			PortfolioPanel panel = new PortfolioPanel(new AccountSpec(accountId), PortfolioColumnSet.PORTFOLIO);
			panel.setSettingsListener(settingsListener);
			addTab(accountId, panel);
		}
		// The tabs tell the listener added last first: the selected account becomes the current one
		// before the panel asks for its exercise suggestions.
		addChangeListener(e -> getSelectedPanel().refreshExercise());
		addChangeListener(new PortfolioSelectionListener(this));
		if (getTabCount() > 0) {
			fireStateChanged();
		}
	}

	/** Opens the portfolio window (Account > Option Exercise). */
	public static void open() {
		final PortfolioTab tab = new PortfolioTab();
		JFrame frame = new JFrame("Option Exercise");
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				tab.destroy();
			}
		});
		frame.getContentPane().add(tab);
		frame.setSize(720, 360);
		frame.setLocationRelativeTo(AppContext.getMainFrame());
		frame.setVisible(true);
	}

	/** The user's accounts, and the accounts that hold positions. */
	private static Set<String> accountIds() {
		Set<String> ids = new LinkedHashSet<String>(getAppContext().getAccountStore().getAllAccounts());
		for (AccountPosition position : PortfolioType.IB.portfolio().getPositions()) {
			if (position.getAccountCode() != null) {
				ids.add(position.getAccountCode());
			}
		}
		return ids;
	}

	PortfolioPanel getSelectedPanel() {
		return (PortfolioPanel) getSelectedComponent();
	}

	PortfolioPanel.PositionTable getTable() {
		return getSelectedPanel().getTable();
	}

	void destroy() {
		for (int i = 0; i < getTabCount(); i++) {
			((PortfolioPanel) getComponentAt(i)).destroy();
		}
	}

	static AppContext getAppContext() {
		return AppContext.getInstance();
	}

	static AccountSpec getSelection(PortfolioTab tab) {
		return tab.getSelectedPanel().getAccount();
	}
}
