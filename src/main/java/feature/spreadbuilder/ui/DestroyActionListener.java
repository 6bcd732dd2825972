/*
 * Menu action that closes the spread window's menu first, then destroys the content of the window
 * that the menu belongs to.
 */
package feature.spreadbuilder.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DestroyActionListener implements ActionListener {

    final SpreadWindowMenu menu;

    DestroyActionListener(final SpreadWindowMenu menu) {
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        SpreadWindowMenu.close(this.menu);

        SpreadWindow.getContent(this.menu.window).destroy();
    }

}
