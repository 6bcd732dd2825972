/*
 * Opens a tab's content in a dialog of its own over the owner's window. The overlay contributor
 * gets the dialog's watermark and follows its activation, and the callback's onOK runs once the
 * dialog is disposed.
 */
package trader.common.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import feature.selector.menu.DialogCallback;

import jclient.Watermark;

import belvalio.AbstractContent;

import trader.tab.TabPage;

/**
 * Shows the content of a tab in a dialog of its own, over its owner: the contributor draws its
 * overlay on the dialog, and the callback hears how the dialog was closed.
 */
public final class ContentDialogs {

    private ContentDialogs() {
    }

    public static void show(AbstractContent content, Component owner, TabPage page, final OverlayContributor contributor,
            final DialogCallback callback, boolean modal) {
        // A null page gives an empty title. An owner outside any window leaves the dialog unowned.
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(owner), page == null ? "" : page.getTitle());
        dialog.setModal(modal);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.getContentPane().add(new JLabel(String.valueOf(content)), BorderLayout.CENTER);
        contributor.install(new Watermark("", dialog));
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowActivated(WindowEvent e) {
                contributor.activate();
            }

            @Override
            public void windowDeactivated(WindowEvent e) {
                contributor.deactivate();
            }

            @Override
            public void windowClosed(WindowEvent e) {
                // Runs whenever the dialog is disposed, however it was closed, since
                // DISPOSE_ON_CLOSE disposes it on the close button too.
                callback.onOK();
            }
        });
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        // Refreshed before setVisible, which for a modal dialog does not return until the dialog
        // closes.
        contributor.refresh();
        dialog.setVisible(true);
    }
}
