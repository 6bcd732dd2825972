/*
 * Builds a probe window that asks the derivative service for the option parameters of one
 * underlying stock, then lets the user filter, search and load its derivatives. The constructor
 * lays out three rows of controls, each button backed by an action class that receives this panel,
 * and disables them all until the answer arrives. The panel itself is passed as the
 * DerivativeListener; onDerivatives and onError move to the Swing event thread before touching the
 * repository or the widgets. The static accessors give those action and filter classes the panel's
 * combos, repository, controller, filters, result view and output area, and ResultView fills the
 * two tables.
 */
package pelbetec.privatehk;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import elrelin.ColumnIdEnum;
import elrelin.TickerEntry;
import elrelin.TickerList;
import feature.derivatives.DerivativeContract;
import feature.derivatives.DerivativeFilter;
import feature.derivatives.DerivativeListener;
import feature.derivatives.DerivativeRepository;
import feature.derivatives.DerivativeRequestManager;
import feature.derivatives.OptionKey;
import jclient.AppContext;
import jfix.ExpiryPair.ExpiryType;
import jfix.SecType;

/**
 * The derivative probe: loads the derivatives of one underlying through the derivative service
 * and lets the support user filter, search and load them through the repository, by column value,
 * expiry type, expiry range and strike range. Contracts show in the contracts table, loaded ticker
 * lists in the tickers table, value lists in the output area.
 */
class PrivateHotkeyPanel extends JPanel implements DerivativeListener {
    /**
     * Passed with the option parameter request and exposed through getController.
     */
    private final DerivativeRequestManager controller = new DerivativeRequestManager();
    /**
     * Null until onDerivatives has run; written on the event thread and read through
     * derivativeSource and getModelFactory, hence volatile.
     */
    private volatile DerivativeRepository repository;
    /**
     * Offers every ColumnIdEnum value as a column choice.
     */
    private final JComboBox columnCombo = new JComboBox(columns());
    private final JComboBox valueCombo = new JComboBox();
    final JComboBox expiryCombo = new JComboBox(ExpiryType.values());
    private final JTextArea outputArea = new JTextArea(8, 60);
    /**
     * The table model is given the panel it belongs to.
     */
    final HotkeyTableModel contracts = new HotkeyTableModel(this);
    /**
     * Eight columns in the order setTickers fills each row; starts with zero rows.
     */
    private final DefaultTableModel tickers = new DefaultTableModel(
            new Object[] { "Conid", "Symbol", "Type", "Expiry", "Strike", "Right", "Exchange", "Class" }, 0);
    private final ResultView resultView = new ResultView();
    private final JLabel status = new JLabel();

    PrivateHotkeyPanel(String underlying) {
        super(new BorderLayout());
        // Clears the default first-item selection, so no column is chosen until the user picks
        // one.
        columnCombo.setSelectedIndex(-1);
        // Editable, so a value not in the loaded list can be typed in.
        valueCombo.setEditable(true);
        JTextField fromExpiry = new JTextField(8);
        JTextField toExpiry = new JTextField(8);
        JComboBox modelBox = new JComboBox(new SecType[] { SecType.OPT, SecType.FOP, SecType.FUT, SecType.WAR });
        JTextField firstExpiry = new JTextField(8);
        JTextField secondExpiry = new JTextField(8);
        JTextField firstValue = new JTextField(6);
        JTextField secondValue = new JTextField(6);

        final ColumnRefreshAction refreshValues = new ColumnRefreshAction(this, "Values");
        // A pick fires a DESELECTED and a SELECTED event; only SELECTED reloads the values, so
        // each pick refreshes once. The action is called directly with a null event.
        columnCombo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    refreshValues.actionPerformed(null);
                }
            }
        });
        // Rows: column, value and expiry-type filtering and search; an expiry range; and a
        // security type with expiry and strike ranges.
        JPanel rows = new JPanel(new GridLayout(3, 1));
        rows.add(row(new JLabel("Column"), columnCombo, new JLabel("Value"), valueCombo, new JLabel("Expiry type"), expiryCombo,
                new JButton(new ApplyFilterAction(this, "Filter")), new JButton(new RefreshDataAction(this, "Load")),
                new JButton(new SearchResultsAction(this, "Search", columnCombo, valueCombo)),
                new JButton(new ColumnValuesAction(this, "Column values", columnCombo))));
        rows.add(row(new JLabel("Expiries from"), fromExpiry, new JLabel("to"), toExpiry,
                new JButton(new ExpiryRangeAction(this, "Filter by expiry", fromExpiry, toExpiry)),
                new JButton(new ExpiryRangeSearchAction(this, "Load by expiry", fromExpiry, toExpiry))));
        rows.add(row(modelBox, new JLabel("Expiries"), firstExpiry, secondExpiry, new JLabel("Strikes"), firstValue, secondValue,
                new JButton(new ModelCreateAction(this, "Find", modelBox, firstExpiry, secondExpiry, firstValue, secondValue)),
                new JButton(new ModelRunAction(this, "Load range", modelBox, firstExpiry, secondExpiry, firstValue, secondValue))));
        add(rows, BorderLayout.NORTH);
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Contracts", new JScrollPane(new JTable(contracts)));
        tabs.addTab("Tickers", new JScrollPane(new JTable(tickers)));
        tabs.addTab("Output", new JScrollPane(outputArea));
        add(tabs, BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);
        // Disables every control in the rows, recursively, so no action can run before the
        // repository is set.
        setEnabled(rows, false);
        status.setText("Loading the derivatives of " + underlying + "...");
        // The request goes out last, once the panel is fully built, because the answer arrives on
        // onDerivatives or onError.
        OptionKey key = OptionKey.intern(0, underlying, SecType.STK, "");
        AppContext.instance().getDerivativeService().requestOptionParams(key, this, controller);
    }

    /**
     * Adds the components left to right in argument order.
     */
    private static JPanel row(java.awt.Component... components) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (java.awt.Component c : components) {
            row.add(c);
        }
        return row;
    }

    /**
     * Recurses because the controls sit in nested panels, and combos are containers too.
     */
    private static void setEnabled(java.awt.Container container, boolean enabled) {
        for (java.awt.Component c : container.getComponents()) {
            c.setEnabled(enabled);
            if (c instanceof java.awt.Container) {
                setEnabled((java.awt.Container) c, enabled);
            }
        }
    }

    /**
     * Stores the repository, re-enables the control rows and shows the count. getComponent(0) is
     * the rows panel only because it is the first child the constructor adds; adding something
     * before it would re-enable the wrong component.
     */
    public void onDerivatives(final DerivativeRepository loaded) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                repository = loaded;
                setEnabled((java.awt.Container) getComponent(0), true);
                status.setText(loaded.getAllDerivatives().size() + " derivatives of " + loaded.getUnderlyings());
            }
        });
    }

    /**
     * The controls stay disabled; only the status tells of the failure.
     */
    public void onError(final String message) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                status.setText("No derivatives: " + message);
            }
        });
    }

    /** Opens the probe for the underlying symbol in its own window; closing it drops the load. */
    static void open(String underlying) {
        // The symbol must not be null; both panel and title trim and upper-case it, so " aapl "
        // becomes "AAPL". The panel uses Locale.ROOT, the title the default locale.
        PrivateHotkeyPanel panel = new PrivateHotkeyPanel(underlying.trim().toUpperCase(java.util.Locale.ROOT));
        JFrame frame = new JFrame("Derivative probe: " + underlying.trim().toUpperCase());
        // The frame is disposed on close, and WindowCloseDisposer is given the panel so it can act
        // on it.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowCloseDisposer(panel));
        frame.getContentPane().add(panel);
        frame.pack();
        // A null argument centres the frame on the screen.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /** The columns of the contracts table, and of the column choices. */
    static ColumnIdEnum[] columns() {
        return ColumnIdEnum.values();
    }

    static JComboBox columnCombo(PrivateHotkeyPanel panel) {
        return panel.columnCombo;
    }

    static JComboBox valueCombo(PrivateHotkeyPanel panel) {
        return panel.valueCombo;
    }

    static DerivativeRepository derivativeSource(PrivateHotkeyPanel panel) {
        return panel.repository;
    }

    static DerivativeRepository getModelFactory(PrivateHotkeyPanel panel) {
        return panel.repository;
    }

    static DerivativeRequestManager getController(PrivateHotkeyPanel panel) {
        return panel.controller;
    }

    /** The filters of the panel's choices: the column's value and the expiry type. */
    static DerivativeFilter[] queryOptions(PrivateHotkeyPanel panel) {
        // A new pair on each call, built over the panel; getSettings returns the same pair.
        return new DerivativeFilter[] { new ColumnMatchFilter(panel), new RegularExpiryFilter(panel) };
    }

    static DerivativeFilter[] getSettings(PrivateHotkeyPanel panel) {
        return queryOptions(panel);
    }

    static ResultView resultView(PrivateHotkeyPanel panel) {
        return panel.resultView;
    }

    static ResultView getModelView(PrivateHotkeyPanel panel) {
        return panel.resultView;
    }

    /**
     * This accessor and the two above all return the one ResultView.
     */
    static ResultView getTickerTable(PrivateHotkeyPanel panel) {
        return panel.resultView;
    }

    static JTextArea getOutputArea(PrivateHotkeyPanel panel) {
        return panel.outputArea;
    }

    static JTextArea outputArea(PrivateHotkeyPanel panel) {
        return panel.outputArea;
    }

    /** Shows found contracts in the contracts table and loaded ticker lists in the tickers table. */
    class ResultView {
        /**
         * Replaces the contracts table rows and reports how many were found.
         */
        void show(Collection<DerivativeContract> found) {
            contracts.setRows(found);
            status.setText(found.size() + " contracts");
        }

        void showModel(Collection<DerivativeContract> found) {
            show(found);
        }

        void show(TickerList list) {
            setTickers(list);
        }

        void setTickers(TickerList list) {
            // Clearing first makes a new list replace the old rows rather than add to them.
            tickers.setRowCount(0);
            for (TickerEntry e : list) {
                tickers.addRow(new Object[] { e.getConid(), e.getSymbol(), e.getSecType(), e.getExpiry(), e.getStrike(),
                        e.getRight(), e.getExchange(), e.getTradingClass() });
            }
            // The status counts the list, so it matches the rows just added.
            status.setText(list.size() + " tickers loaded");
        }
    }
}
