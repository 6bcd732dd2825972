/*
 * Keeps the dialog's selected-filter set in step with a check box: checking the box adds the
 * ExchangeFilter to the set from HotkeyDialog.getSelected, and clearing it removes the filter.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class CheckBoxSetToggle implements ActionListener
{
   final JCheckBox checkBox;
   final ExchangeFilter target;
   final HotkeyDialog owner;

   CheckBoxSetToggle( HotkeyDialog owner, JCheckBox checkBox, ExchangeFilter target )
   {
      this.owner = owner;
      this.checkBox = checkBox;
      this.target = target;
   }

   public void actionPerformed( ActionEvent e )
   {
      if( checkBox.isSelected())
      {
         HotkeyDialog.getSelected( owner ).add( target );
      }
      else
      {
         HotkeyDialog.getSelected( owner ).remove( target );
      }
   }
}
