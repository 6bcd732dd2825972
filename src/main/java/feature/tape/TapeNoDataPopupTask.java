/*
 * Runnable that shows the no-data hint in the panel's top-level root pane, placed a little left of
 * and above the centre. If another popup is active, it only attaches a hide listener to it and
 * returns. Otherwise it records the hint as shown in the global upgrade history and shows a
 * 40-column text area.
 */
package feature.tape;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JTextArea;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import trader.common.tag.TextTag;

class TapeNoDataPopupTask implements Runnable {
    final TapePanel popup;

    TapeNoDataPopupTask(TapePanel popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        Container top = TapePanel.getActivePopup(popup);
        if (top != null) {
            // show the hint again once the current popup is hidden
            TapePanel.getActivePopup(popup).addHideListener(new TapeNoDataPopupListener(this));
            return;
        }
        // Recorded before the ancestor lookup, so the flag is set even when no root pane container
        // is found.
        AppContext.getInstance().getConfiguration().getUpgradeHistory().setNoDataHintShown(true);
        top = SwingUtilities.getAncestorOfClass(RootPaneContainer.class, popup);
        final RootPaneContainer topContainer = (RootPaneContainer) top;
        if (topContainer != null) {
            JTextArea textArea = new JTextArea(TextTag.NO_DATA_HINT.getText(), 0, 40);
            Dimension containerSize = topContainer.getRootPane().getSize();
            Dimension noDataSize = textArea.getPreferredSize();

            // E.g. root pane 1000x600 and hint 400x60: x = (600/2)*0.9 = 270, y = 270 - 30 - 20 =
            // 220.
            int x = (int) ((containerSize.width - noDataSize.width) / 2 * 0.9);
            int y = (containerSize.height - noDataSize.height) / 2
                    - noDataSize.height / 2 - 20;

            // A hint larger than the root pane gives negative values, which are clamped to 0.
            x = x > 0 ? x : 0;
            y = y > 0 ? y : 0;
            Point location = new Point(x, y);

            TapePanel.showHint(popup, textArea, topContainer, location, true, 3, 5);
        }
    }
}
