/*
 * When the window is closing, runs the adapter's default handling, which does nothing in
 * WindowAdapter itself, and then destroys the panel's controller.
 */
package pelbetec.privatehk;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseDisposer extends WindowAdapter
{
   final PrivateHotkeyPanel owner;

   WindowCloseDisposer( PrivateHotkeyPanel owner )
   {
      this.owner = owner;
   }

   public void windowClosing( WindowEvent e )
   {
      super.windowClosing( e );
      PrivateHotkeyPanel.getController( owner ).destroy();
   }
}
