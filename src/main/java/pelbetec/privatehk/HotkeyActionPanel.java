/*
 * Builds the hotkey action dialog body: a filter row, the action table, a context label, a
 * parameters field, an output area and OK, Cancel and Clear buttons. Button and field listeners
 * call back into the panel through its static accessors. Running an action takes the selected
 * table row, hands it the parameter text and an output sink that appends to the output area, and
 * executes it against the current application context. refreshContext should be called when the
 * dialog is shown so the label names the current contract.
 */
package pelbetec.privatehk;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import jclient.AppContext;
import jclient.Article;

import jutils.ChartUtils;

import trader.common.ComponentFactory;

import trader.tab.TabContext;

import obtator.jutils.MessageSink;

/**
 * Main panel shown as body of the dialog. Include table, parameter area, output
 * area and button bar.
 */
class HotkeyActionPanel extends JPanel {
    /**
     * Shows the contract of the active tab, or "no ec" when there is none.
     */
    private JLabel contextLabel = new JLabel(); //shows current context label
    private JTextField paramsField = new JTextField();
    private JTextField filterField = new JTextField(10);
    private JTable table;
    private JTextArea outputArea = new JTextArea(5, 60);
    private ActionTableModel actionModel;
    /**
     * Every action run from this panel writes its results through this sink into outputArea.
     */
    private final MessageSink outputSink = new OutputWriter(this);

    final ApplicationHub owner;

    public HotkeyActionPanel(ApplicationHub owner, HotkeyActionDialog dialog) {
        this.owner = owner;
        JPanel centerPanel = ComponentFactory.boxPanel(3);
        //prepare layout
        actionModel = new ActionTableModel(owner);
        table = new JTable(actionModel);
        // Single selection keeps runSelectedAction to exactly one action.
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Row clicks are handled by RowClickListener.
        table.addMouseListener(new RowClickListener(this, owner));
        table.setPreferredScrollableViewportSize(new Dimension(500, 200));
        JPanel panel1 = ComponentFactory.boxPanel(2);
        panel1.add(new JLabel("Context:"));
        panel1.add(contextLabel);
        JPanel panel2 = ComponentFactory.boxPanel(2);
        panel2.add(new JLabel("Params:"));
        panel2.add(paramsField);
        JPanel filterBottomPanel = ComponentFactory.boxPanel(2);
        filterBottomPanel.add(new JLabel("Filter:"));
        filterBottomPanel.add(ComponentFactory.spacer());
        filterBottomPanel.add(filterField);
        filterBottomPanel.add(ComponentFactory.spacer());
        final JButton resetButton = new JButton("Reset");
        filterBottomPanel.add(resetButton);
        resetButton.addActionListener(new ResetListener(this, owner));
        filterField.addActionListener(new FilterListener(this, owner));
        // Links the filter field with the Reset button through ComponentFactory.
        ComponentFactory.linkButtons(filterField, new Component[]{resetButton});
        centerPanel.add(filterBottomPanel);
        centerPanel.add(new JScrollPane(table));
        centerPanel.add(panel1);
        centerPanel.add(panel2);
        centerPanel.add(new JLabel("Output:"));
        centerPanel.add(new JScrollPane(outputArea));
        final JButton okButton = new JButton("OK");
        okButton.addActionListener(new OkListener(this, owner));
        final JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new CancelListener(this, owner, dialog));
        final JButton ejectButton = new JButton("Clear");
        ejectButton.addActionListener(new ClearListener(this, owner));
        JPanel bottomPanel = new JPanel();
        bottomPanel.add(okButton);
        bottomPanel.add(ComponentFactory.spacer());
        bottomPanel.add(cancelButton);
        bottomPanel.add(ComponentFactory.spacer());
        bottomPanel.add(ejectButton);
        centerPanel.add(bottomPanel);
        setLayout(new BorderLayout());
        add(centerPanel);
    }

    /**
     * Shows no contract when the hub's current context is closed, otherwise the article of the
     * active tab if any; the old output is cleared so results from a previous contract are not
     * mixed in.
     */
    public void refreshContext() {
        AppContext appContext = ApplicationHub.currentContext();
        TabContext dataContext = appContext.isClosed() ? null : AppContext.instance().activeTab();
        Article ec = dataContext != null ? dataContext.currentArticle() : null;
        //update EC label
        contextLabel.setText(ec != null ? ec.symbol() + " " + ec.description(false) : "no ec");
        //clean old result
        outputArea.setText("");
    }

    /**
     * Reports a message instead of running when no row is selected.
     */
    private void runSelectedAction() {
        int selectedRow = table.getSelectedRow();
        if (selectedRow < 0) {
            outputSink.write("Please select action in the list above");
            return;
        }
        //retrieve the selected action and run it
        PrivateHotkeyAction action = (PrivateHotkeyAction) ActionTableModel.getActions(actionModel).get(selectedRow);
        // Params and output must be set before execute, since the action reads them while it runs.
        action.setParams(paramsField.getText());
        action.setOutput(outputSink);
        // Any exception from the action is logged and its message shown in the output area instead
        // of reaching the Swing event handler.
        try {
            action.execute(AppContext.instance(), ApplicationHub.contextOf(owner));
        } catch (Exception ex) {
            ChartUtils.logError(ex);
            outputSink.write(ex.getMessage());
        }
    }

    private void applyFilter() {
        // Trims the filter text, so a filter of only spaces behaves like an empty one.
        actionModel.applyFilter(filterField.getText().trim());
    }

    static JTextArea getOutputArea(HotkeyActionPanel panel) {
        return panel.outputArea;
    }

    static void runSelectedActionOf(HotkeyActionPanel panel) {
        panel.runSelectedAction();
    }

    static JTextField getFilterField(HotkeyActionPanel panel) {
        return panel.filterField;
    }

    static void applyFilterOf(HotkeyActionPanel panel) {
        panel.applyFilter();
    }
}
