/*
 * Runnable that shows the column hint next to a column header of a tape panel's table. If the
 * panel already has an active popup, it attaches a hide listener to that popup and shows nothing.
 * Otherwise it records the hint as shown in the upgrade history. It then finds the first hint
 * column in the model, or else the second, and shows a text area at that column's header cell.
 */
package feature.tape;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTextArea;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import jhmds.settings.TapeColumnIds;

import belvalio.UpgradeHistory;

import trader.common.tag.TextTag;

class TapeColumnHintTask implements Runnable {
    final UpgradeHistory history;

    final TapePanel popup;

    TapeColumnHintTask(TapePanel popup, UpgradeHistory history) {
        this.popup = popup;
        this.history = history;
    }

    @Override
    public void run() {
        if (TapePanel.getActivePopup(popup) != null) {
            // show the hint again once the current popup is hidden
            final TapeColumnHintPopupListener listener =
                    new TapeColumnHintPopupListener(this);
            TapePanel.getActivePopup(popup).addHideListener(listener);
        } else {

            // Recorded before the column lookup, so the flag is set even when neither hint column
            // exists and nothing is shown.
            history.setColumnHintShown(true);

            int modifiedCol = TapePanel.getTablePanel(popup).getModel().getColumns()
                    .indexOf(TapeColumnIds.FIRST_HINT_COLUMN.getKey());
            // indexOf gives -1 for an absent key, so the second hint column is the fallback; with
            // neither present the task returns.
            if (modifiedCol < 0) {
                modifiedCol = TapePanel.getTablePanel(popup).getModel().getColumns()
                        .indexOf(TapeColumnIds.SECOND_HINT_COLUMN.getKey());
                if (modifiedCol < 0) {
                    return;
                }
            }

            // The model index is converted to a view index because the header rectangle follows
            // view order, which differs once columns are moved.
            final Rectangle rect = TapePanel.getTablePanel(popup).getTable().getTableHeader()
                    .getHeaderRect(TapePanel.getTablePanel(popup).getTable()
                            .convertColumnIndexToView(modifiedCol));

            final RootPaneContainer topContainer =
                    (RootPaneContainer) SwingUtilities
                            .getAncestorOfClass(RootPaneContainer.class, popup);
            if (topContainer != null) {
                int x = rect.x;
                // Anchor at the cell's left edge and vertical middle; e.g. a header rect at y 0
                // with height 24 gives y 12.
                int y = rect.y + rect.height / 2;

                // Negative coordinates are clamped to 0.
                x = x > 0 ? x : 0;
                y = y > 0 ? y : 0;

                final Point location = new Point(x, y);

                final JTextArea hintLabel =
                        new JTextArea(TextTag.COLUMN_HINT.getText(), 0, 80);

                TapePanel.showHint(popup, hintLabel, topContainer, location, false, 8,
                        40);
            }
        }
    }
}
