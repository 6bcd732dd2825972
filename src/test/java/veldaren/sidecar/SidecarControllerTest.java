package veldaren.sidecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JLabel;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import jfix.StandInLogin;

import org.junit.Test;

import trader.common.tag.ChainTags;

/**
 * View > Quote matrix opens the quote matrix window with its watchlist sidecar attached: shown
 * beside the window, against its right edge.
 */
public class SidecarControllerTest {

    @Test
    public void theHeaderGoesAboveTheContentAndTheFooterBelowIt() {
        JFrame frame = new JFrame();
        SidecarDialog dialog = new SidecarDialog(frame, new DefaultSidecarPlacement(frame));
        final JLabel header = new JLabel("header");
        final JLabel footer = new JLabel("footer");
        // An anonymous content overrides getHeader and getFooter, and setContent is expected to
        // place what they return.
        dialog.getContentPanel().setContent(new SidecarContentPanel("content") {
            public Component getHeader() {
                return header;
            }

            public Component getFooter() {
                return footer;
            }
        });
        // The content panel's layout is a BorderLayout, so its north and south components can be
        // read back directly.
        BorderLayout layout = (BorderLayout) dialog.getContentPanel().getLayout();
        assertSame(header, layout.getLayoutComponent(BorderLayout.NORTH));
        assertSame(footer, layout.getLayoutComponent(BorderLayout.SOUTH));
        dialog.dispose();
        frame.dispose();
    }

    @Test
    public void aPackWithoutAnimationFitsTheDialogToItsContent() throws Exception {
        JFrame frame = new JFrame();
        final SidecarDialog dialog = new SidecarDialog(frame, new DefaultSidecarPlacement(frame));
        SidecarContentPanel content = new SidecarContentPanel("content");
        // An 800 px height makes the fitted height easy to tell apart from a default size.
        content.setPreferredSize(new Dimension(300, 800));
        dialog.getContentPanel().setContent(content);
        // addNotify makes the dialog displayable without showing it, so validate and pack can lay
        // it out off screen.
        dialog.addNotify();
        dialog.validate();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog.packAnimated(false);
            }
        });
        // Gives anything the pack queued time to run, then validates again so the content pane's
        // height reflects the packed size.
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog.validate();
            }
        });
        assertEquals(dialog.getContentPane().getPreferredSize().height, dialog.getContentPane().getHeight());
        dialog.dispose();
        frame.dispose();
    }

    @Test
    public void quoteMatrixOpensWithItsSidecarOnTheRight() throws Exception {
        StandInLogin.login();
        // One deadline covers the whole test: the login wait uses it, and the sidecar search below
        // allows 10 s beyond it.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !(AppContext.isControlCreated() && AppContext.getMainFrame().isVisible())) {
            Thread.sleep(100);
        }
        // The View menu is taken to be the third menu of the main frame's menu bar.
        final JMenu view = AppContext.getMainFrame().getJMenuBar().getMenu(2);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int i = 0; i < view.getItemCount(); i++) {
                    // Items are matched by text against the quote matrix tag. getItem gives null
                    // for entries that are not menu items, such as separators, so those are
                    // skipped.
                    if (view.getItem(i) != null && ChainTags.QUOTE_MATRIX.getText().equals(view.getItem(i).getText())) {
                        view.getItem(i).doClick();
                    }
                }
            }
        });
        SidecarDialog sidecar = null;
        while (sidecar == null && System.currentTimeMillis() < end + 10000) {
            for (Window w : Window.getWindows()) {
                if (w instanceof SidecarDialog && w.isShowing()) {
                    sidecar = (SidecarDialog) w;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull("no sidecar", sidecar);
        Window page = sidecar.getOwnerWindow();
        // The sidecar's AWT owner must be the same window it reports as its owner window.
        assertSame(page, sidecar.getOwner());
        assertEquals(SidecarSideLocation.RIGHT, sidecar.getSide());
        // Against the right edge means the sidecar's left x equals the page's x plus its width.
        assertEquals(page.getX() + page.getWidth(), sidecar.getX());
    }
}
