package veldaren.plaf.blade;

import javax.swing.JRootPane;
import javax.swing.JWindow;

import trader.common.ComponentFactory;

/**
 * Window whose content pane uses ColumnLayout2. bigResize is passed to that layout unchanged.
 */
public class TabsWindow extends JWindow {
    public TabsWindow(boolean bigResize) {
        getContentPane().setLayout(new ColumnLayout2(bigResize));
        ComponentFactory.initWindow(this);
    }


    @Override
    protected JRootPane createRootPane() {
        return new CustomRootPane(this);
    }
}
