/*
 * Shows the long, short and total position counts and a positions table, either for one fixed
 * account or for whichever account is currently selected. The constructor builds the form,
 * registers the window with the group manager and adds an account listener to the trading session;
 * dispose undoes both. refreshPositions builds a TradeSummary from the positions of a set of
 * account ids, and showValues writes that summary into the fields and the table. Group accounts
 * are instead handed to the account model's loadGroup with a callback. The sharedAccounts list is
 * read and changed only while holding the list's own lock.
 */
package jclient;

import jalrotor.AccountListener;
import jalrotor.AccountSelector;
import jalrotor.def.AccountSpec;
import jalrotor.def.WMAccountSpec;
import jalrotor.models.AccountModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.configure.AccountEntry;
import feature.group.GroupAware;
import feature.group.GroupEvent;
import feature.group.GroupFrame;
import feature.group.GroupManager;
import app.SessionContext;
import talrenex.PositionProvider;
import talrenex.PositionRequest;
import talrenex.SummaryRequest;
import talrenex.TradeSummary;
import jfix.SecType;
import ji18n.Language;
import jtable.basic.InteractiveTable;
import jutils.ChartUtils;
import trader.cm.TradingSession;
import trader.common.ColorScheme;
import trader.common.tag.ChainTag;
import trader.common.tag.TagButton;
import trader.common.tag.Tags;
import trader.common.ui.FormPanel;
import trader.order.confirm.ValueField;

public class AccountSharesWindow extends GroupFrame implements GroupAware {
    public static final String WINDOW_TITLE = "Account Shares Window";
    /**
     * Counter shared by all windows; each constructor passes its current value as the id string
     * and then increments it, so the first window gets "0" and the next "1".
     */
    private static volatile int windowCount = 0;
    /**
     * Replaced by onGroupChanged and read by every position request, so it is volatile.
     */
    private volatile int groupId;
    private volatile SessionContext sessionContext;
    private volatile String groupTitle;

    /**
     * Holds an AccountSelector when no account was given, otherwise a FormPanel with a fixed label
     * naming the account.
     */
    private final JComponent accountSelector;
    private final ValueField longValue = new ValueField(10);
    private final ValueField shortValue = new ValueField(10);
    private final ValueField totalValue = new ValueField(10);
    private final TagButton closeButton =
        new TagButton(Tags.CLOSE);
    private final TagButton refreshButton =
        new TagButton(Tags.REFRESH);

    private final PositionsTableModel positionsModel = new PositionsTableModel(null);
    /**
     * Null means the window follows the context's selected account at each refresh.
     */
    private final AccountSpec account;
    /**
     * Non-null only for a WMAccountSpec; refreshPositions uses it to carry the type onto the spec
     * it looks up linked accounts for.
     */
    private final String accountType;
    /**
     * Filled through shareAccounts, and released to the share registry and cleared at each refresh
     * and on dispose.
     */
    private final List<AccountSpec> sharedAccounts = new ArrayList<>();
    /**
     * Added in the constructor and removed in dispose; the same instance must be used for both.
     */
    private final AccountListener accountListener = new AccountUpdateListener(this);

    private final static AppContext getContext() {
        return AppContext.getInstance();
    }

    private final static TradingSession getTradingSession() {
        return getContext().getTradingSession();
    }

    private static final AccountModel getAccountModel(){
        return getTradingSession().getAccountModel();
    }

    /** @param account can be null; in this case, the "currently selected"
     *                account will be tracked */
    public AccountSharesWindow(JFrame relativeTo, int groupId,
                               SessionContext sessionContext, AccountSpec account,
                               String groupTitle) {
        super(getContext(), WINDOW_TITLE, String.valueOf(windowCount++),
              ColorScheme.DEFAULT);
        this.groupId = groupId;
        this.account = account;
        this.sessionContext = sessionContext;
        this.groupTitle = groupTitle;
        this.accountType =
            account instanceof WMAccountSpec ?
            ((WMAccountSpec)account).getAccountType() : null;
        if (account == null) {
            accountSelector = new AccountSelector(
                getContext().getSelectedAccount(),
                true);
        } else {
            FormPanel selectorPanel = new FormPanel();
            selectorPanel.addRow(
                Language.get("Select_Display"),
                new JLabel(
                    AccountEntry.lookup(account.getAccountId()).getDisplayName()));
            accountSelector = selectorPanel;
        }
        // Runs before pack so that pack sizes the finished layout and the first summary.
        initComponents();
        GroupManager.getInstance().register((GroupAware) this);
        pack();
        setLocationRelativeTo(relativeTo);
        // Added last, after the window is fully built.
        getContext().getTradingSession().addAccountListener(accountListener);
    }

    private void initComponents() {
        // Listeners and layout come first because refreshPositions writes into the value fields
        // and table and then calls pack.
        addListeners();
        layoutComponents();
        refreshPositions();
    }

    private void addListeners() {
        closeButton.addActionListener(
            new CloseAction(this));
        refreshButton.addActionListener(
            new RefreshAction(this));
    }

    @Override
    public void dispose() {
        // Undoes the constructor's registrations and releases any shared accounts before the frame
        // itself is disposed.
        GroupManager.getInstance().unregister(this);
        getContext().getTradingSession().removeAccountListener(accountListener);
        releaseSharedAccounts();
        super.dispose();
    }

    private void layoutComponents() {
        JPanel contentPane = (JPanel)getContentPane();
        contentPane.setLayout(
            new BoxLayout(contentPane, BoxLayout.PAGE_AXIS));
        FormPanel summaryPanel = new FormPanel();
        summaryPanel.setBorder(
            SwingHelper.titledBorder("Summary"));
        summaryPanel.addRow(
            Language.get("Long"), longValue);
        summaryPanel.addRow(
            Language.get("Short"), shortValue);
        summaryPanel.addRow(
            Tags.TOTAL, totalValue);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(SwingHelper.titledBorder("Positions"));
        final InteractiveTable positionsTable =
            new InteractiveTable(positionsModel, null);
        panel.add(new JScrollPane(positionsTable), BorderLayout.CENTER);
        positionsTable.setMinRows(5);
        positionsTable.setMaxRows(20);
        // Column 2 of the positions table gets a PositionRenderer.
        positionsTable.getColumnModel().getColumn(2).
            setCellRenderer(new PositionRenderer(null));
        JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel panel2 =
            new JPanel(new GridLayout(1, 0, 5, 5));
        panel1.add(panel2);
        panel2.add(refreshButton);
        panel2.add(closeButton);
        contentPane.add(SwingHelper.spacer());
        contentPane.add(accountSelector);
        contentPane.add(SwingHelper.spacer());
        contentPane.add(summaryPanel);
        contentPane.add(SwingHelper.spacer());
        contentPane.add(wrapWithPanel(panel));
        contentPane.add(SwingHelper.spacer());
        contentPane.add(panel1);
        contentPane.add(SwingHelper.spacer());
        // onGroupChanged rebuilds the title in the same form when the group changes.
        setTitle(groupTitle + " " + Language.get("Account_Positions"));
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        // Width is fixed at 300 and only the height follows the layout, so pack keeps the window
        // 300 wide.
        preferredSize.width = 300;
        return preferredSize;
    }

    /**
     * Puts the panel in the center with an empty panel on the east side.
     */
    private JPanel wrapWithPanel(JPanel panel) {
        JPanel panel1 = new JPanel(new BorderLayout(5, 5));
        panel1.add(panel, BorderLayout.CENTER);
        JPanel panel2 = new JPanel();
        panel1.add(panel2, BorderLayout.EAST);
        return panel1;
    }

    private void refreshPositions() {
        // Releasing first keeps shares from an earlier refresh from piling up.
        releaseSharedAccounts();
        AccountSpec spec = (account != null ?
                         account : getContext().getSelectedAccount());
        // With no account selected the method returns early, leaving the previous values on
        // screen.
        if(spec == null) {
            return;
        }
        // Group accounts are loaded through loadAccount, and no summary is built here.
        if(spec.isGroup()) {
            loadAccount(spec);
            return;
        } else if(spec.isVirtual()) {
            // Use the session's default account id in place of this one, if any.
            String tempAccount = getTradingSession().getDefaultAccountId();
            if(tempAccount != null) {
                spec = new AccountSpec(tempAccount);
            }
        }
        final TradeSummary summary =
            new TradeSummary(spec);
        // The request's result is not used here; the summary is filled by the per-account requests
        // below.
        getContext().getPositionService().getProvider(spec).request(groupId, sessionContext);
        // A TreeSet sorts and de-duplicates ids, so an id coming from both the members and the
        // linked list appears once: members B, A plus linked A, C give A, B, C.
        Set<String> accounts = new TreeSet<String>();
        // A virtual or all-accounts spec takes every id in the account list; a group id takes its
        // members; any other spec takes only its own id.
        if(spec.isVirtual() || spec.isAll()) {
            accounts.addAll(
                getContext().getAccountList().getAccountIds());
        } else if(getContext().getAccountGroups().hasMembers(spec.getAccountId())){
            accounts.addAll(
                getContext().getAccountGroups().getMembers(spec.getAccountId()));
        } else {
            accounts.add(spec.getAccountId());
        }
        // Only the spec used for the linked-account lookup is rewrapped; ids already in the set
        // are unchanged.
        if(ChartUtils.isNotEmpty(accountType)) {
            spec = new WMAccountSpec(spec.getAccountId(), accountType);
        }
        accounts.addAll(getContext().getLinkedAccountIds(spec, true));
        // Each id's positions come from that account's own provider and are added to the summary
        // under the same id.
        for(String sharedAccount : accounts) {
            summary.addPositions(
                sharedAccount,
                getContext().getPositionService().getProvider(new AccountSpec(sharedAccount)).request(
                    groupId, sessionContext).getPositions());
        }
        showValues(summary);
    }

    private void showValues(TradeSummary summary) {
        // The int cast drops any fraction before display, so a count of 12.7 shows as "12".
        longValue.setText((int) summary.getLongCount() + "");
        shortValue.setText((int) summary.getShortCount() + "");
        totalValue.setText((int) summary.getTotalCount() + "");
        positionsModel.setSummary(summary);
        positionsModel.update();
        // The number of rows may have changed; resize to fit.
        pack();
    }

    private void loadAccount(AccountSpec account) {
        final String group =
            account.getGroupName();
        // The callback gets this window, the group name and the original spec.
        getAccountModel().loadGroup(
            group,
            new GroupLoadCallback(this, group, account));
    }

    private void loadSharedAccounts(final AccountSpec account) {
        ChartUtils.runAsync(
            new SharedAccountsLoader(this, account));
    }

    private void updateSummary(AccountSpec account) {
        // The lock is held across the whole provider exchange, so the list handed to the provider
        // cannot change while it is read.
        synchronized(sharedAccounts) {
            PositionProvider summary =
                getContext().getPositionService().getProvider(account);
            summary.setSharedAccounts(
                Collections.unmodifiableList(sharedAccounts));
            PositionRequest requestId =
                summary.request(groupId, sessionContext);
            summary.refresh();
            // The request is expected to be a SummaryRequest; any other type throws a
            // ClassCastException here.
            showValues(((SummaryRequest) requestId).getSummary());
        }
    }

    private void releaseSharedAccounts() {
        synchronized(sharedAccounts) {
            // The registry is given a read-only view of the live list, and the list is cleared
            // only after release returns.
            getContext().getShareRegistry().release(
                Collections.unmodifiableList(sharedAccounts));
            sharedAccounts.clear();
        }
    }

    /** Let the helper classes reach the private steps. */
    static void refreshPositions(AccountSharesWindow window) {
        window.refreshPositions();
    }

    static void loadSharedAccounts(AccountSharesWindow window, AccountSpec account) {
        window.loadSharedAccounts(account);
    }

    static void updateSummary(AccountSharesWindow window, AccountSpec account) {
        window.updateSummary(account);
    }

    static void shareAccounts(AccountSharesWindow window, List<AccountSpec> accounts) {
        synchronized (window.sharedAccounts) {
            window.sharedAccounts.addAll(accounts);
        }
    }

    static List<AccountSpec> sharedAccounts(AccountSharesWindow window) {
        synchronized (window.sharedAccounts) {
            // Returns a copy taken under the lock, so callers can iterate it without holding the
            // lock.
            return new ArrayList<AccountSpec>(window.sharedAccounts);
        }
    }

    @Override
    public Window destinationWindow() {
        return(this);
    }

    @Override
    public boolean accept(Article w) {
        // Rejects unset articles and those whose security type is EXCLUDED.
        return !Article.isUnset(w) &&  w.getSecType() != SecType.EXCLUDED;
    }

    @Override
    public ChainTag groupButtonTooltip() {
        return Tags.GROUP_BUTTON_TOOLTIP;
    }

    @Override
    public void onGroupChanged(GroupEvent info) {
        // An event for the group already shown is ignored, so it causes no retitle and no refresh.
        if(groupId != info.getGroup().getId()) {
            groupId = info.getGroup().getId();
            groupTitle = info.getGroup().getName();
            setTitle(groupTitle + " " + Language.get("Account_Positions"));
            refreshPositions();
        }
    }
}
