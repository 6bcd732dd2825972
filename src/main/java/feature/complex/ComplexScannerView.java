/*
 * Window-level view of a scanner, holding its controller, a per-instance id, the header dialog and
 * a stored scan location. The constructor joins the model's event source and group selection, and
 * detach undoes all of that and destroys the controller. open creates the window from the
 * scanner's window factory, sets it up with the wrapped contract editor and header dialog, then
 * shows and focuses it. refreshLater defers showing the stored location to the Swing event thread.
 */
package feature.complex;

import feature.group.GroupSelectionEvent;
import feature.group.GroupManager;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.Article;

import belvalio.chart.TwsChartSettings;

import veldaren.CaptionDialog;
import veldaren.contract.ContractEditorPanel;
import veldaren.plaf.TabRootPaneUI;
import veldaren.wintab.TabStyle;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabTab;
import veldaren.wintab.window.WindowTab;

import scanner.Location;

import trader.action.ChainAction;
import trader.common.TabIcon;
import trader.tab.TabPage;

public class ComplexScannerView extends WintabTab implements WindowTab {

    /**
     * Counts constructed views for all scanners; each view takes the next number as its id, so ids
     * run 0, 1, 2 in order of creation.
     */
    private static int instanceCount = 0;
    private final int instanceId2;

    /**
     * Updates the header dialog's title on CONTRACT events; added in the constructor and removed
     * in detach.
     */
    private final WintabCallback windowListener = new ComplexScannerWindowListener(this);

    /**
     * Null until setupWindow runs, so disposeDialog checks for it.
     */
    private CaptionDialog dialog;

    /**
     * Null until setLocation; refreshLater shows whatever value it has when the task runs.
     */
    private Location location;

    @Override
    public ComplexScanner getModel() {
        return (ComplexScanner) super.getModel();
    }

    @Override
    public ComplexScannerController getController(){
        return (ComplexScannerController) super.getController();
    }

    @Override
    public int getInstanceId() {
        return instanceId2;
    }

    @Override
    public ChainAction getAction() {
        return null;
    }

    @Override
    public TabStyle getTabStyle() {
        return TabStyle.DEFAULT;
    }

    @Override
    public void focus(Component parent) {
    }

    @Override
    public TabIcon getTabIcon() {
        return getModel().getIconImage();
    }

    /** The scanner the view shows: its controller, which shows the location scanned. */
    public ComplexScannerController getScanner() {
        return getController();
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public ComplexScannerView(ComplexScanner model) {
        super(model);
        instanceId2 = instanceCount++;
        // The controller must be set before refreshLater or getScanner are used, as both go
        // through it.
        setController(new ComplexScannerController(model));
        getModel().getEventSource().onFirst(windowListener);

        // Group selection wiring in both directions; detach removes both registrations.
        getModel().getSelectionProvider().addSelectionListener(GroupManager.getInstance());
        GroupManager.getInstance().addListener(this);
    }

    public void refreshLater() {
        // Deferred through SwingUtilities so the location update runs on the event dispatch
        // thread.
        SwingUtilities.invokeLater(new ComplexScannerLocationUpdate(this));
    }

    @Override
    public void open(boolean fitSize) {
        // Configuration data is reapplied before the window is built, so setup sees current
        // settings.
        onActiveConfigurationDataChanged();

        TabPage window = createWindow(fitSize);
        setupWindow(window);
        window.setVisible(true);
        window.toFront();
        requestViewFocus();
    }

    private TabPage createWindow(boolean fitSize){
        TabPage window = getWindow();
        // Packing happens only when asked and when the window has no stored size, so a saved size
        // is kept.
        if(fitSize && !window.hasStoredSize()) window.pack();
        return window;
    }

    @Override
    public void setupWindow(TabPage window) {
        // The header colour is set only when the root pane uses TabRootPaneUI; other UIs keep
        // their own.
        if(window.getRootPane().getUI() instanceof TabRootPaneUI){
            ((TabRootPaneUI)window.getRootPane().getUI()).setHeaderBackground(WintabColorSchemaStyle.IBIS_BLACK.background());
        }

        window.setDecorations(true, false);

        ContractEditorPanel panel = getModel().getEditorHost().getEditor();
        JPanel boxePanel = ContractEditorPanel.wrap((Component) panel);
        boxePanel.putClientProperty("__NO_RESIZE__", lock);
        // Calls the superclass detach directly, so this class's override, which drops listeners
        // and destroys the controller, does not run here.
        super.detach(ContractEditorPanel.windowOf(boxePanel));
        window.setContent(boxePanel);

        // Created per setup with reset false; from now on CONTRACT events update its title.
        dialog = new ComplexScannerDialog(this, window, false);
        dialog.setTheme("Classic");
        window.getHeader().addDialog(dialog);
        window.getHeader().relayout();

        // Tells listeners the window container changed; the shown listeners act only on CONTRACT.
        getModel().getModel().fireEvent(ComplexScannerEvent.Type.WINDOW_CONTAINER);

        // A new scanner with no contract gets its editor explicitly set to EMPTY.
        if(getModel().getOrMakeContent().isNew() &&
                Article.isEmpty(getModel().getModel().getContract()))
            panel.setContract(Article.EMPTY);
    }

    /*
     * The title is built from the current contract and the scanner tag
     */
    public String buildTitle() {
        String title = "";
        Article contract = getModel().getModel().getContract();
        // Outside restricted mode an empty contract gives an empty title; when restricted, a title
        // is built even for an empty contract.
        if(!ComplexScanner.isRestricted && Article.isEmpty(contract)) return title;

        // Example: a description "S" and tag name "T" produce "S - T".
        String symbol = TwsChartSettings.describe(contract).toString();
        StringBuilder builder = new StringBuilder(symbol);
        builder.append(" - ").append(getModel().getTag().getName());
        title = builder.toString();

        return title;
    }

    @Override
    public TabPage getWindow() {
        return getModel().getWindowFactory().getTabPage(this);
    }

    @Override
    protected void initWindow(TabPage window, boolean status) {
        super.initWindow(window, status);
        // Clears the subtitle after the superclass initializes the window.
        window.setSubtitle("");
    }

    private void disposeDialog() {
        // Before setupWindow there is no dialog, so this does nothing.
        if(dialog == null) return;
        dialog.updateTitle();
    }

    @Override
    public void detach(TabPage window){
        // Unregistration mirrors the constructor, then the controller is destroyed before the
        // superclass detaches the window.
        getModel().getSelectionProvider().removeSelectionListener(GroupManager.getInstance());
        GroupManager.getInstance().removeListener(this);

        getModel().getEventSource().onSecond(windowListener);

        getController().destroy();

        super.detach(window);
    }

    @Override
    public void onGroupChanged(GroupSelectionEvent grp) {
        // A group change carrying a non-empty derivative contract is ignored; a null event or any
        // other contract goes to the superclass.
        if(grp != null && !Article.isEmpty(grp.getContract()) && grp.getContract().isDerivative())
            return;
        super.onGroupChanged(grp);
    }

    static void disposeDialogOf(ComplexScannerView view) {
        view.disposeDialog();
    }

    static Location getLocationOf(ComplexScannerView view) {
        return view.location;
    }

    static String buildTitleOf(ComplexScannerView view) {
        return view.buildTitle();
    }
}
