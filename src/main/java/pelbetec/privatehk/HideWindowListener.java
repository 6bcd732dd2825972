/*
 * Hides the owning dialog on any action without disposing it, so the same dialog can be shown
 * again.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideWindowListener implements ActionListener
{
   final HotkeyDialog owner;

   HideWindowListener( HotkeyDialog owner )
   {
      this.owner = owner;
   }

   public void actionPerformed( ActionEvent e )
   {
      owner.setVisible( false );
   }
}
