package veldaren.sidecar;

import jclient.Article;
import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jutils.UiColors;

import obtator.trader.common.Disposable;

/**
 * {@code SidecarContainerPanel} is the root container panel hosted within a
 * {@code SidecarDialog}, responsible for managing the active content panel and
 * its layout within the dialog.
 *
 * <p>
 * This panel uses a {@link BorderLayout} to host a scrollable content area
 * inside a {@link JScrollPane}. It allows dynamic switching between content
 * panels while maintaining optional header and footer components contributed by
 * those panels.
 * </p>
 *
 * <p>
 * Features supported:
 * </p>
 * <ul>
 * <li>Switching active {@link SidecarContentPanel} instances</li>
 * <li>Reverting to the previously active content</li>
 * <li>Managing optional header/footer components</li>
 * <li>Custom rendering for shaped windows via repaint hooks</li>
 * <li>Resource cleanup through {@link #destroy()}</li>
 * </ul>
 *
 * @see SidecarDialog
 * @see SidecarContentPanel
 */
public class SidecarContainerPanel extends JPanel implements Disposable {

    /**
     * Returns the currently active content panel.
     *
     * @return active {@link SidecarContentPanel}, or {@code null} if none
     */
    public SidecarContentPanel getContent() {
        return content;
    }

    /**
     * Returns the internal scroll pane used to host the active content.
     *
     * @return content scroll pane
     */
    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * Returns the owning {@link SidecarDialog}.
     *
     * @return owner dialog
     */
    public SidecarDialog getOwner() {
        return owner;
    }

    /** The title bar of the dialog: the active content panel, which shows the title. */
    public SidecarContentPanel getTitleBar() {
        return content;
    }

    /** The contract the dialog shows. */
    public Article getContract() {
        return owner.getContract();
    }

    /**
     * Owning dialog responsible for layout and lifecycle coordination.
     */
    private final SidecarDialog owner;

    /**
     * Scrollable container used to host the active content panel.
     */
    private JScrollPane scrollPane;

    /**
     * Currently active content panel.
     */
    private SidecarContentPanel content;

    /**
     * Previously active content panel (used for revert operations).
     */
    private SidecarContentPanel previousContent;

    /**
     * Creates a new container panel for the given sidecar dialog.
     *
     * @param owner owning {@link SidecarDialog}
     */
    public SidecarContainerPanel(SidecarDialog owner) {
        super();
        this.owner = owner;
        setLayout(new BorderLayout());

        // With no horizontal scrollbar, content wider than the viewport is cut off, not scrolled.
        add(scrollPane = new JScrollPane(), BorderLayout.CENTER);
        scrollPane.setBackground(UiColors.PANEL_BACKGROUND);
        scrollPane.setHorizontalScrollBarPolicy(
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    }

    /**
     * Displays the provided content panel and refreshes the owner dialog layout.
     *
     * @param c content panel to show
     */
    /** Puts the content in place without refreshing the owner, which may still be in the making. */
    public void setContent(SidecarContentPanel c) {
        switchContent(c, false);
    }

    public void showContent(SidecarContentPanel c) {
        switchContent(c, false);
        owner.refresh();
    }

    /**
     * Updates the container bounds and triggers repainting for shaped windows if
     * required.
     */
    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // Only shaped windows need their shape rebuilt on every bounds change.
        if (owner.getDisplayMode() == SidecarDisplayMode.CUSTOM_WINDOW_SHAPE) {
            owner.repaintShape();
        }
    }

    /**
     * Switches the active content panel and updates header/footer components
     * accordingly.
     *
     * @param c      new content panel
     * @param revert if {@code true}, restores the previous content without
     *               updating {@code previousContent}
     */
    private void switchContent(SidecarContentPanel c, boolean revert) {
        // On the first call there is no content, so nothing is removed or hidden.
        if (this.content != null) {
            if (!revert) {
                // On revert previousContent is left as is. After a revert it still refers to the
                // panel now shown.
                previousContent = this.content;
            }

            scrollPane.getViewport().remove(this.content.asComponent());

            Component header = this.content.getHeader();
            if (header != null) {
                remove(header);
            }

            Component footer = this.content.getFooter();
            if (footer != null) {
                remove(footer);
            }

            this.content.onHidden();
        }

        this.content = c;
        // c must not be null, since its display component and sidebar are read at once.
        owner.addContent(this.content.getDisplayComponent());
        owner.removeContent(this.content.getSidebar());
        scrollPane.getViewport().add(this.content.asComponent());

        Component header = this.content.getHeader();
        if (header != null) {
            // The header goes to NORTH and the footer to SOUTH. Removal above relies on getHeader
            // and getFooter returning these same components.
            add(header, BorderLayout.NORTH);
        }

        Component footer = this.content.getFooter();
        if (footer != null) {
            add(footer, BorderLayout.SOUTH);
        }

        // onShown runs after the panel is in the viewport, and the old panel's onHidden has
        // already run.
        c.onShown();

        // validate is required after adding or removing children, or the new layout is not
        // applied.
        validate();
        repaint();
    }

    /**
     * Reverts to the previously active content panel if available and repacks the
     * owner dialog.
     */
    public void revertContent() {
        if (content == null) {
            return;
        }

        if (previousContent == null) {
            return;
        }

        switchContent(previousContent, true);
        // A revert repacks the dialog, while showContent calls refresh instead.
        owner.pack();
    }

    /**
     * Releases internal resources and clears the active content reference.
     */
    @Override
    public void destroy() {
        if (content == null) {
            return;
        }

        // onHidden runs at most once here, because a second destroy finds content null.
        // previousContent and the added components stay in place.
        content.onHidden();
        content = null;
    }
}
