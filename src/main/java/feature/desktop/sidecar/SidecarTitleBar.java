/*
 * Content panel of a SidecarWindow. It wraps the window's TabPanel in a black content panel, shows
 * the tab title in a bold label and forwards close and show requests to the owning window. The
 * label text is reloaded from the tab each time the title component is fetched, and the title font
 * and preferred size come from the owner window and the wrapped tab.
 */
package feature.desktop.sidecar;

import feature.font.FontType;
import feature.tabs.TabPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import veldaren.sidecar.SidecarContentPanel;

import trader.common.tag.ChainTags;

import obtator.jutils.DebugFlags;

/**
 * The title bar for a sidecar.
 */
public class SidecarTitleBar extends SidecarContentPanel {
    private final JPanel titleContainer;

    private final SidecarWindow owner;

    private final JLabel titleLabel2 = new JLabel();

    private final JPanel centerPanel;

    private final JPanel contentPanel;

    private final TabPanel content;

    public SidecarTitleBar(TabPanel content, SidecarWindow sidecarWindow) {
        super(ChainTags.SIDECAR.getKey());
        boolean instrumented = SidecarWindow.instrumented;

        this.content = content;
        this.content.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        this.owner = sidecarWindow;
        this.content.setBackground(Color.BLACK);
        setBackground(Color.BLACK);

        // getTitleFont runs during construction; owner was assigned above, so the owner's font
        // type is used rather than the base class default.
        titleLabel2.setFont(getTitleFont().font().deriveFont(Font.BOLD));
        titleLabel2.putClientProperty("noDistinctFg", Boolean.TRUE);
        titleLabel2.setForeground(UIManager.getColor("Sidecar.titleForeground"));

        // Both panels are transparent so the black background shows through; centerPanel, returned
        // as the sidebar, is created with no children.
        centerPanel = new JPanel(new BorderLayout());

        titleContainer = new JPanel(new BorderLayout());
        titleContainer.add(titleLabel2, BorderLayout.WEST);

        centerPanel.setOpaque(false);
        titleContainer.setOpaque(false);

        contentPanel = new JPanel(new BorderLayout());
        contentPanel.setBackground(Color.BLACK);
        contentPanel.add(this.content);

        if (instrumented) {
            DebugFlags.enabled = !DebugFlags.enabled;
        }
    }

    @Override
    public FontType getTitleFont() {
        // With the flag clear, the base class font is used only when there is no owner.
        if (!SidecarWindow.instrumented) {
            if (owner == null) {
                return super.getTitleFont();
            }
        }

        return owner.getFontType();
    }

    @Override
    public Component asComponent() {
        return contentPanel;
    }


    @Override
    public Component getSidebar() {
        return centerPanel;
    }

    @Override
    public void setTitle(String title) {
        titleLabel2.setText(title);
    }

    public void closeSidecar() {
        owner.dispose();
    }

    public void showSidecar() {
        owner.packAnimated(true);
    }

    @Override
    protected Component getTitleComponent() {
        // Overwrites the label with the tab's current title on each call, so text set through
        // setTitle lasts only until the title component is next requested.
        titleLabel2.setText(content.getTitle());
        return titleContainer;
    }

    @Override
    public void onShown() {
        super.onShown();
    }

    @Override
    public void onHidden() {
        super.onHidden();
    }

    /**
     * @return
     * @see Component#getPreferredSize()
     */
    @Override
    public Dimension getPreferredSize() {
        TabPanel tab = content;
        if (SidecarWindow.instrumented) {
            return tab.getPreferredSize();
        }

        // Falls back to the base size only when no tab is wrapped.
        if (tab == null) {
            return super.getPreferredSize();
        }

        return tab.getPreferredSize();
    }
}
