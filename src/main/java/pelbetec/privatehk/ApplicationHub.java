/*
 * Builds the support actions of the hotkey action console, records the component they should work
 * on, and opens the console dialog. The constructor passes each action to an ActionVisitor built
 * as an ActionForwarder over this hub, and handle appends actions to the list in call order. show
 * fixes the context component before it builds and shows HotkeyActionDialog; actionsOf and
 * contextOf expose the list and that component to the package. filterReports and scheduleRefresh
 * are static helpers that narrow a list of execution reports and reload it later.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.Timer;

import jclient.AppContext;
import jclient.SettingsHolder;

import obtator.jutils.StatusLog;

import talrenex.ExecDetail;
import talrenex.ExecReportModel;
import talrenex.ExecReportTableModel;

/**
 * The hotkey action console's hub: the support actions it lists, the component that had the focus
 * when the console was opened (the actions work on its selection), and the console dialog.
 */
public class ApplicationHub {
    /**
     * Appended to by handle; the order of handle calls is the order the console lists them in.
     */
    private final List<PrivateHotkeyAction> actions = new ArrayList<PrivateHotkeyAction>();
    /**
     * Set on each call of show; until the first call it is null, and contextOf returns null.
     */
    private Component focused;

    /** Lists the support actions, in the order the console shows them. */
    public ApplicationHub() {
        // Every action below goes through this visitor rather than straight into the list.
        ActionVisitor visitor = new ActionForwarder(this);
        visitor.visit(new ShowOrderIdAction(this, "Show selected order id"));
        visitor.visit(new PatternDayTraderRejectAction(this, "Reject inactive STK order as pattern day trader"));
        visitor.visit(new SwitchToTestModeAction(this, "Switch session to test mode"));
        visitor.visit(new SetMarketCapAction(this, "Set market cap of selected order"));
        visitor.visit(new SendUnsolicitedLogonsAction(this, "Send unsolicited logons (count;delay)"));
        visitor.visit(new FirePermissionsChangedAction(this, "Fire permissions changed"));
        visitor.visit(new DisconnectCcpAction("Disconnect CCP"));
        // Anonymous actions use the context and console that PrivateHotkeyAction provides; the
        // context and focused arguments they are given are ignored.
        visitor.visit(new PrivateHotkeyAction("Disconnect MD farms") {
            public void perform(SettingsHolder context, Component focused) {
                new MdFarmDisconnectTask(currentContext(), console()).run();
            }
        });
        visitor.visit(new PrivateHotkeyAction("Disconnect HMDS farms") {
            public void perform(SettingsHolder context, Component focused) {
                new HmdsDisconnectTask(currentContext(), console()).run();
            }
        });
        visitor.visit(new ToggleTradingHaltAction(this, "Toggle trading halt (symbol)"));
        visitor.visit(new PickNewsSourcesAction("Pick news sources"));
        visitor.visit(new QueryDividendsAction("Query dividends (symbol)"));
        visitor.visit(new SetHistoricalVolatilityAction(this, "Set RT hist vol (symbol;value or reset)"));
        visitor.visit(new SaveSettingsWithoutUploadAction(this, "Save settings without upload"));
        visitor.visit(new SendErrorReportAction(this, "Send error report"));
        visitor.visit(new OpenPerformanceScenariosAction(this, "Open performance scenarios"));
        visitor.visit(new SetTradingStatusAction(this, "Set exchange trading status of selected row (status)"));
        visitor.visit(new EnableSimulationAction(this, "Enable simulation (name)"));
        visitor.visit(new DisableSimulationAction(this, "Disable simulation (name)"));
        visitor.visit(new SetBondFactorAction(this, "Set bond factor multiplier of selected bond (multiplier)"));
        visitor.visit(new ReportUnavailableHostsAction(this, "Report unavailable hosts (hosts)"));
        visitor.visit(new MarkContractInvalidAction(this, "Mark active row's contract invalid in workspace tables"));
        visitor.visit(new SetCloseAndAttributeAction(this, "Set close and attribute of active row (close;attribute)"));
        visitor.visit(new SimulateTradeTickAction(this, "Simulate trade tick on selected row"));
        visitor.visit(new SendSimulatedOrdersAction(this, "Send simulated limit orders for selected rows"));
        visitor.visit(new RefreshTradeReportsAction(this, "Refresh trade reports in 60 s (symbol or none for all)"));
        visitor.visit(new ShowLiquidHoursAction(this, "Show liquid and trading hours (symbol)"));
        visitor.visit(new SetExpirationAction(this, "Set expiration of active row (yyyyMMdd or yyyyMMdd HH:mm)"));
        visitor.visit(new RequestContractAction(this, "Request contract (symbol;security type)"));
        visitor.visit(new LogLastTickAction(this, "Log last tick (symbol)"));
        // The whole parameter line is handed on; OptionModelStressRun.start splits it on ';' and
        // checks the symbol and delay itself.
        visitor.visit(new PrivateHotkeyAction("Option model stress (symbol;most delay in ms)") {
            public void perform(SettingsHolder context, Component focused) {
                new OptionModelStressRun(this).start(parameterLine());
            }
        });
        visitor.visit(new PrivateHotkeyAction("Derivative probe (underlying)") {
            public void perform(SettingsHolder context, Component focused) {
                // A blank parameter line stops here with a hint, before any probe window is built.
                if (parameterLine().trim().length() == 0) {
                    console().print("Enter an underlying symbol into the parameters line");
                    return;
                }
                PrivateHotkeyPanel.open(parameterLine());
            }
        });
        visitor.visit(new PrivateHotkeyAction("Probability distribution stress (symbols)") {
            public void perform(SettingsHolder context, Component focused) {
                // The parameter line goes to the dialog as typed, with no check here.
                pelbetec.privatehk.pdf.PDFLabStressDialog.open(parameterLine());
            }
        });
    }

    /** Adds a visited action to the console's list. */
    void handle(PrivateHotkeyAction action) {
        // There is no duplicate check: handling the same action twice lists it twice.
        actions.add(action);
    }

    /**
     * Opens the console over the given dialog (null: over no window), for the component that has
     * the focus now; where a menu that opens the console holds it, for the one that had it before.
     */
    public void show(JDialog owner) {
        // Read before the dialog is built and shown, so the component is the one the user was
        // working in, not the console.
        focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        // When no component owns the focus, or only a root pane does, the selection tracker's
        // focused component is used instead.
        if (focused == null || focused instanceof JRootPane) {
            focused = AppContext.getInstance().getSelectionTracker().getFocusedComponent();
        }
        HotkeyActionDialog dialog = new HotkeyActionDialog(this, owner);
        // The dialog's context is set before it is placed and made visible.
        dialog.refreshContext();
        // With a null component, setLocationRelativeTo centres the dialog on the screen.
        dialog.setLocationRelativeTo(focused);
        dialog.setVisible(true);
    }

    /**
     * Keeps the reports that show an execution whose description (symbol, local symbol, qualifier)
     * holds the filter, ignoring case.
     */
    static void filterReports(List reports, String filter) {
        // The filter must not be null; it is trimmed and lower-cased once, so " AAPL " and "aapl"
        // match a description holding "Aapl". An empty filter is contained in any description, so
        // it keeps every report with at least one row.
        String wanted = filter.trim().toLowerCase();
        for (Iterator it = reports.iterator(); it.hasNext();) {
            Object report = it.next();
            boolean shown = false;
            // Anything that is not an ExecReportModel, and any report with no rows, ends with
            // shown false and is removed.
            if (report instanceof ExecReportModel) {
                ExecReportTableModel rows = ((ExecReportModel) report).getReportModel();
                // The loop stops at the first row whose description matches.
                for (int row = 0; row < rows.getRowCount() && !shown; row++) {
                    shown = ExecDetail.describe(ExecDetail.DESCRIPTION_STYLE, rows.getRow(row)).toLowerCase().contains(wanted);
                }
            }
            if (!shown) {
                // Removal goes through the iterator, since removing through the list while walking
                // it would break the iteration; the list must support removal.
                it.remove();
            }
        }
    }

    /** Reads the reports again once the seconds have passed; the status says when, and then how many. */
    static void scheduleRefresh(final List reports, int seconds, final StatusLog status) {
        // Printed at once; the count is the list's size now.
        status.print(reports.size() + " reports to refresh in " + seconds + " s");
        // The Swing Timer takes milliseconds, so 60 seconds become 60000; it fires on the event
        // thread, and every element must be an ExecReportModel or the cast fails.
        Timer timer = new Timer(seconds * 1000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Object report : reports) {
                    ((ExecReportModel) report).reload();
                }
                // The list is referenced, not copied, so this count is its size when the timer
                // fires.
                status.print(reports.size() + " reports refreshed");
            }
        });
        // One shot: without setRepeats(false) the reports would reload every interval.
        timer.setRepeats(false);
        timer.start();
    }

    /**
     * Gives package classes the action list itself, not a copy.
     */
    static List<PrivateHotkeyAction> actionsOf(ApplicationHub hub) {
        return hub.actions;
    }

    /**
     * The component captured by the last show, or null before it.
     */
    static Component contextOf(ApplicationHub hub) {
        return hub.focused;
    }

    /**
     * Returns the same AppContext.instance() that PrivateHotkeyAction.currentContext gives, for
     * static callers with no action at hand.
     */
    static AppContext currentContext() {
        return AppContext.instance();
    }
}
