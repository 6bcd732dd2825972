/*
 * Root pane that keeps a reference to its TabsWindow and always installs the basic root pane UI
 * instead of the look and feel's own.
 */
package veldaren.plaf.blade;

import javax.swing.JRootPane;
import javax.swing.plaf.basic.BasicRootPaneUI;

class CustomRootPane extends JRootPane {
    final TabsWindow window;


    CustomRootPane(TabsWindow window) {
        this.window = window;
    }


    @Override
    public void updateUI() {
        setUI(BasicRootPaneUI.createUI(this));
    }
}
