package veldaren.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.plaf.basic.BasicRootPaneUI;

/**
 * Root pane of a sidecar dialog: above the content it holds the title bar with the sidecar panel
 * (and its close button), and a pointer label below the title. The balloon border and the pointer
 * are painted by its UI; SidecarRootLayout places the parts.
 */
public class SidecarRootPane extends JRootPane {

    /** Margin around the title bar and below the content. */
    private static final int DECORATION_MARGIN = 7;

    private final SidecarDialog dialog;
    private final JPanel titleBar;
    private final SidecarPanel sidecarPanel;
    private final JPanel pointerPanel;
    private final JPanel headerPanel;
    private final JLabel pointerLabel;

    public SidecarRootPane(SidecarDialog dialog) {
        this.dialog = dialog;
        this.sidecarPanel = dialog.createSidecarPanel();
        this.titleBar = new JPanel(new BorderLayout());
        this.titleBar.setOpaque(false);
        this.titleBar.add(sidecarPanel, BorderLayout.CENTER);
        this.pointerPanel = new JPanel(new SidecarBorderLayout(this));
        this.pointerPanel.setOpaque(false);
        this.pointerLabel = new JLabel();
        this.pointerPanel.add(pointerLabel);
        this.headerPanel = new JPanel(new SidecarBorderLayout(this));
        this.headerPanel.setOpaque(false);
        getLayeredPane().add(titleBar, JLayeredPane.PALETTE_LAYER);
        getLayeredPane().add(pointerPanel, JLayeredPane.PALETTE_LAYER);
        setOpaque(false);
        setUI(createRootPaneUI(dialog));
    }

    @Override
    protected LayoutManager createRootLayout() {
        return new SidecarRootLayout(this, null);
    }

    @Override
    public void updateUI() {
        if (dialog == null) {
            super.updateUI();
        } else {
            setUI(createRootPaneUI(dialog));
        }
    }

    /** The UI painting the balloon border and the pointer. */
    protected BasicRootPaneUI createRootPaneUI(SidecarDialog sidecar) {
        return new SidecarRootPaneUI(sidecar);
    }

    public SidecarDialog getSidecar() {
        return dialog;
    }

    public SidecarPanel getSidecarPanel() {
        return sidecarPanel;
    }

    public SidecarPanel getPanel() {
        return sidecarPanel;
    }

    public int getTitleHeight() {
        return Math.max(SidecarPanel.defaultHeight, titleBar.getPreferredSize().height);
    }

    /** Height that the title and the margins add to the content. */
    public int getDecorationHeight() {
        return getTitleHeight() + DECORATION_MARGIN;
    }

    public int getCornerRadius() {
        return dialog.getDisplayMode().supportsRoundedCorners() ? 18 : 0;
    }

    /** The pointer triangle of the dialog, as the sidecar UI draws it. */
    public Polygon getPointerPolygon(SidecarDialog sidecar) {
        return new SidecarRootPaneUI(sidecar).getPointerPolygon(sidecar);
    }

    /** The window shape: the rounded body and, when the mode shows one, the pointer. */
    public Shape createShape(SidecarDialog sidecar) {
        SidecarSideLocation side = sidecar.getSide();
        boolean pointer = sidecar.getDisplayMode().displaySidecarPointer();
        int length = pointer ? sidecar.getSidecarModel().getPointerHeight() : 0;
        int x = side == SidecarSideLocation.RIGHT ? length : 0;
        int y = side == SidecarSideLocation.BOTTOM ? length : 0;
        int width = getWidth();
        int height = getHeight();
        if (side == SidecarSideLocation.LEFT || side == SidecarSideLocation.RIGHT) {
            width -= length;
        } else {
            height -= length;
        }
        int arc = getCornerRadius();
        Area area = new Area(new RoundRectangle2D.Float(x, y, width, height, arc, arc));
        if (pointer) {
            area.add(new Area(getPointerPolygon(sidecar)));
        }
        return area;
    }

    /** The standard root layout, which SidecarRootLayout refines; JRootPane keeps it protected. */
    class BaseRootLayout extends RootLayout {
    }

    static SidecarDialog getDialog(SidecarRootPane pane) {
        return pane.dialog;
    }

    static JComponent getTitleBar(SidecarRootPane pane) {
        return pane.titleBar;
    }

    static JLabel getPointerLabel(SidecarRootPane pane) {
        return pane.pointerLabel;
    }

    static JPanel getPointerPanel(SidecarRootPane pane) {
        return pane.pointerPanel;
    }

    static int getPointerHeight(SidecarRootPane pane) {
        return pane.pointerLabel.getPreferredSize().height;
    }

    static JPanel getHeaderPanel(SidecarRootPane pane) {
        return pane.headerPanel;
    }

    static Container getContentPanel(SidecarRootPane pane) {
        return pane.getContentPane();
    }
}
