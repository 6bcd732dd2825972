package feature.spreadbuilder.ui;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLayeredPane;

/**
 * The view of a spread builder tab whose content is not ready: the builder panel fills it, and the
 * option chain button floats over its top right corner.
 */
class ChainButtonLayer extends JLayeredPane {

    private static final int MARGIN = 6;

    final SpreadBuilderTab tab;
    private final DetailedSpreadBuilderPanel content;
    private final JButton button;

    ChainButtonLayer(SpreadBuilderTab tab, DetailedSpreadBuilderPanel content, JButton button) {
        this.tab = tab;
        this.content = content;
        this.button = button;
    }

    @Override
    public void doLayout() {
        content.setBounds(0, 0, getWidth(), getHeight());
        Dimension size = button.getPreferredSize();
        button.setBounds(Math.max(0, getWidth() - size.width - MARGIN), MARGIN, size.width, size.height);
    }

    @Override
    public Dimension getPreferredSize() {
        return content.getPreferredSize();
    }
}
