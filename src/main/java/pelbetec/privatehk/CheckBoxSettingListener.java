/*
 * Turns a check box into a per-symbol switch on an ExchangeFilter: each click passes the box's
 * label and the opposite of its state, so a checked box leaves the symbol enabled.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class CheckBoxSettingListener implements ActionListener
{
   final ExchangeFilter target;
   final String label;
   final JCheckBox checkBox;
   final HotkeyDialog owner;

   CheckBoxSettingListener( HotkeyDialog owner, ExchangeFilter target, String label, JCheckBox checkBox )
   {
      this.owner = owner;
      this.target = target;
      this.label = label;
      this.checkBox = checkBox;
   }

   public void actionPerformed( ActionEvent e )
   {
      target.setSymbolDisabled( label, !checkBox.isSelected() );
   }
}
