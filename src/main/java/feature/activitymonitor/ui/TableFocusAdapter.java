package feature.activitymonitor.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Refreshes the table selection on focus gain and clears it on focus loss.
 */
class TableFocusAdapter extends FocusAdapter {

    @Override
    public void focusGained(FocusEvent e)
    {
        // Selection is shown only while the table has focus: refreshed on gain, cleared on loss.
        m_table.refreshSelection();
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        m_table.clearSelection();
    }
    
    TableFocusAdapter(TradesActivityTable table, TradesActivityView context) {
        m_table = table;
        m_context = context;
    }

    private final TradesActivityTable m_table;
    private final TradesActivityView m_context;
}
