/*
 * When its window is closing, closes the owning HotkeyDialog through HotkeyDialog.close with the
 * flag set to true.
 */
package pelbetec.privatehk;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter
{
   final HotkeyDialog owner;

   WindowCloseHandler( HotkeyDialog owner )
   {
      this.owner = owner;
   }

   public void windowClosing( WindowEvent e )
   {
      HotkeyDialog.close( owner, true );
   }
}
