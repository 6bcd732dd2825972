/*
 * Menu action that activates the spread window's content, closes the menu and then selects that
 * content through the application's selection manager, passing an event for the menu window's
 * window group.
 */
package feature.spreadbuilder.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.AppContext;

import pelbetec.selection.SelectionEvent;

import belvalio.WindowGroup;

class OpenSelectionListener implements ActionListener {

    final SpreadWindowMenu menu;
    
    OpenSelectionListener(final SpreadWindowMenu menu) {
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Activation comes before the menu closes, and selection comes last.
        SpreadWindow.getContent(this.menu.window).activate();
       
        SpreadWindowMenu.close(this.menu);
        
        AppContext.instance().getHotkeys().getSelectionManager().select(SpreadWindow.getContent(this.menu.window), new SelectionEvent(WindowGroup.forComponent(this.menu.window)));
        
    }
}
