/*
 * Builds the combo over all OrdersFilterType values and selects the given filter before attaching
 * comboListener, so that first selection happens before the listener is attached. legendWrapper is
 * refreshed after each font change and on refreshLegend.
 */
package feature.activitymonitor.ui;

import feature.font.FontSettings;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.ModeComboBox;
import veldaren.ModeUpdater;
import veldaren.plaf.BladeHost;
import veldaren.plaf.FontChangeable;
import veldaren.plaf.PopupCloser;

/**
 * Horizontal strip holding the orders filter combo. Each selection is reported to the
 * orders view through onOrdersFilterChanged.
 */
public class OrdersFilterPanel extends JPanel implements FontChangeable, PopupCloser {

    /**
     * The orders view that onComboValueSelected notifies.
     */
    private final OrdersActivityView filterCombo;
    private final ModeComboBox<OrdersFilterType> filterModel =
            new OrdersFilterCombo(this, new FilterComboModel(OrdersFilterType.values()));
    private final ActionListener comboListener = new SettingsActionListener(this);
    private final ModeUpdater legendWrapper;

    public OrdersFilterType getSelectedFilter() {
        return (OrdersFilterType) filterModel.getSelectedItem();
    }

    public void setSelectedFilter(OrdersFilterType filter) {
        filterModel.setSelectedItem(filter);
    }

    public OrdersFilterPanel(OrdersActivityView filterCombo, OrdersFilterType selectedFilter) {
        this.filterCombo = filterCombo;

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setBackground(BladeHost.getPanelBackground());

        legendWrapper = new ModeUpdater(filterModel);

        // A null filter leaves the combo's own initial selection.
        if (selectedFilter != null) {
            filterModel.setSelectedItem(selectedFilter);
        }
        add(filterModel);
        add(Box.createHorizontalStrut(5));

        // Attached last, after the initial selection is set.
        attachComboListener();
    }

    @Override
    public void fontChanged(FontSettings font) {
        Font tableFont = font.getFont();
        // The UI delegate is told about the new settings only when it implements FontChangeable.
        if (filterModel.getUI() instanceof FontChangeable) {
            ((FontChangeable)filterModel.getUI()).fontChanged(font);
        }
        filterModel.setFont(tableFont);
        legendWrapper.refresh();
    }

    /**
     * After this call, selections no longer reach comboListener.
     */
    public void detachComboListener() {
        removeComboListener();
    }

    void onComboValueSelected() {
        filterCombo.onOrdersFilterChanged();
    }

    private void attachComboListener() {
        filterModel.addActionListener(comboListener);
    }

    private void removeComboListener() {
        filterModel.removeActionListener(comboListener);
    }

    public void refreshLegend() {
        legendWrapper.refresh();
    }

    // close filter combobox popup
    @Override
    public void closePopup(MouseEvent event) {

        // The event is consumed only when it actually closed an open popup; otherwise it passes on
        // untouched.
        if (!filterModel.isPopupVisible()) {
            return;
        }

        filterModel.hidePopup();
        event.consume();
    }

}
