package veldaren.plaf.blade;

import javax.swing.JRootPane;
import javax.swing.JWindow;

import trader.common.ComponentFactory;

/**
 * Window whose content pane uses VerticalStackLayout. bigResize is passed to that layout unchanged.
 */
public class TabsWindow extends JWindow {
    public TabsWindow(boolean bigResize) {
        getContentPane().setLayout(new VerticalStackLayout(bigResize));
        ComponentFactory.initWindow(this);
    }


    @Override
    protected JRootPane createRootPane() {
        return new CustomRootPane(this);
    }
}
