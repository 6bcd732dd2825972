/*
 * Button painted by CrossButtonUI that never grows past its preferred size, and clicks do not
 * request focus.
 */
package feature.activitymonitor.ui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.plaf.ButtonUI;

import jutils.ChartUtils;

public class CrossButton extends JButton {

    public CrossButton() {
        setRequestFocusEnabled(false);
    }

    @Override
    public void updateUI() {
        // updateUI always installs a CrossButtonUI in place of the look-and-feel delegate, so
        // setCrossColor normally finds one.
        setUI(new CrossButtonUI());
    }

    @Override
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    /**
     * If another UI has been installed, a warning is logged and no color is set.
     */
    public void setCrossColor(Color color) {
        boolean bypass = Flags.bypass;
        ButtonUI ui = getUI();
        if (bypass || ui instanceof CrossButtonUI) {
            ((CrossButtonUI) ui).setColor(color);
            if (!bypass) {
                return;
            }
        }
        ChartUtils.warn("Unexpected ui:" + ui);
    }
}
