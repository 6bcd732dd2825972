/*
 * Builds the activity table from a model over ActivityStorage and wraps it in a scroll pane, with
 * an optional footer. The constructor creates the model, table, column listener, scroll pane,
 * footer and layout persister in that order, then tells the model the table exists. buildLayout
 * must run afterwards to place these in the panel, and destroy tears them down in roughly reverse
 * order. The show and hide callbacks, config, reload and reset requests are each forwarded to the
 * model.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityStorage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.SettingsHolder;

import jcolumn.ColumnMouseListener;

import jtable.layout.IColumnType;
import jtable.layout.LayoutPersister;

import jutils.UiColors;

import trader.common.ComponentFactory;

import obtator.trader.common.Disposable;

public class ActivityMonitorView extends JPanel implements Disposable {
    private final CustomTable table;
    private final ActivityMonitorPortfolioTable positionsModel;
    private final JScrollPane scrollPane;
    private final ActivityMonitorFooter footer;
    private final ColumnMouseListener columnMouseListener;
    private final LayoutPersister tableLayout;
    static final Color GRAY = Color.GRAY;
    /**
     * Set by startUpdates and cleared by stopUpdates; while it is set, further startUpdates calls
     * do not ask the model for data again.
     */
    private boolean updating;
    CustomTable getTable() {
        return table;
    }
    
    ActivityMonitorPortfolioTable getModel() {
        return positionsModel;
    }

    /**
     * Called from the constructor right after createModel. An override runs before the subclass's
     * own fields are initialized.
     */
    protected PortfolioPositionsTable createTable(ActivityMonitorPortfolioTable model,
            boolean columnResize) {        
        return new PortfolioPositionsTable(model, columnResize);
    }
    
    /**
     * Called first in the constructor; the table, footer and layout persister are all built from
     * its result.
     */
    protected ActivityMonitorPortfolioTable createModel(ActivityStorage data) {
        return new ActivityMonitorPortfolioTable(data);
    }

    /** The context of the client, where the views find the account data. */
    static AppContext getInstance() {
        return AppContext.getInstance();
    }

    /**
     * Same value as ActivityMonitorPanel.TEXT_COLOR: black for the light theme, white otherwise.
     */
    static Color getDefaultTextColor() {
        return ActivityMonitorPanel.TEXT_COLOR;
    }

    static SettingsHolder getSettings() {
        return SettingsHolder.getInstance();
    }

    /* ******************************************************************************************************************
     * @brief constructor
     ********************************************************************************************************************/
    public ActivityMonitorView(ActivityStorage positionsStorage) {
        super();
        // The model must exist before the table, footer and onTableCreated, which all use it.
        positionsModel = createModel(positionsStorage);
        table = createTable(positionsModel, true);
        
        table.getTableHeader().setReorderingAllowed(false);
        // Kept in a field so destroy can remove this same instance from the table.
        columnMouseListener = new ActivityColumnMouseListener(table, 99,
                IColumnType.TICKER_COLUMNS);
        table.addColumnMouseListener(columnMouseListener);
        scrollPane = ActivityView.createScrollPane((Component) table);
        // The footer exists only when the activity footer feature is enabled; when it is null,
        // buildLayout, destroy and applyFont skip it.
        footer = getSettings().getFeatures().isActivityFooterEnabled()
                ? new PortfolioTableFooter(positionsModel) : null;
        tableLayout = new LayoutPersister(table, 99);

        // notify the model that the table is created
        positionsModel.onTableCreated();
    }

    /* ******************************************************************************************************************
     * @brief build table layout
     ********************************************************************************************************************/
    public void buildLayout() {
        // The constructor adds nothing to this panel, so the view stays empty until this method
        // runs.
        ActivityView.configureTable(table);

        // construct panel to wrap the scroll pane
        JPanel tableWrapper = ComponentFactory.createPanel(1,
                new Component[]{ComponentFactory.createSpacer(), scrollPane});

        // An opaque wrapper with the background color paints the area around the scroll pane and
        // spacer in that color.
        tableWrapper.setOpaque(true);
        tableWrapper.setBackground(UiColors.BACKGROUND);

        setLayout(new BorderLayout());
        add(tableWrapper, BorderLayout.CENTER);
        if (footer != null) {
            add(footer, BorderLayout.SOUTH);
        }
        setBackground(UiColors.BACKGROUND);
    }

    /* ******************************************************************************************************************
     * @brief Destroy the view, its table, model and footer
     ********************************************************************************************************************/
    @Override
    public void destroy() {
        // The persister is destroyed first and the listener is removed before the table is
        // destroyed. The model goes next and the footer last, and only if it exists.
        tableLayout.destroy();
        table.removeColumnMouseListener(columnMouseListener);
        table.destroy();
        positionsModel.destroy();

        if (footer == null) {
            return;
        }
        footer.destroy();
    }

    /* ******************************************************************************************************************
     * @brief Configuration changed callback
     ********************************************************************************************************************/
    public void refreshConfig() {
        positionsModel.onConfigChanged();
    }

    /* ******************************************************************************************************************
     * @brief Update panel data
     ********************************************************************************************************************/
    public void refreshPanel() {
        // Unlike startUpdates, this asks the model for data on every call, whatever the updating
        // flag says.
        positionsModel.updateData();
    }

    /** The view is shown: the positions are asked for, once each time it is shown. */
    public void startUpdates() {
        // A second call while still shown finds the flag set and does nothing until stopUpdates
        // clears it.
        if (!updating) {
            updating = true;
            positionsModel.updateData();
        }
    }

    /** The view is hidden: the model keeps what it shows. */
    public void stopUpdates() {
        updating = false;
    }

    /** The positions are read again from the portfolio. */
    public void reload() {
        positionsModel.rebuildMosiac(false);
    }

    /* ******************************************************************************************************************
     * @brief Reset the model settings
     ********************************************************************************************************************/
    public void resetView() {
        positionsModel.resetSettings();
    }

    /* ******************************************************************************************************************
     * @brief Change font of the footer
     ********************************************************************************************************************/
    public void applyFont(Font newFont) {
        // Without a footer nothing in this view takes the new font.
        if (footer == null) {
            return;
        }
        footer.changeFont(newFont);
    }
}
