/*
 * Copies the integer chosen in a combo box into the filter's index on each selection; the cast
 * means any item that is not an Integer throws ClassCastException.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class IntegerComboListener implements ActionListener
{
   final ExchangeFilter target;
   final JComboBox comboBox;
   final HotkeyDialog owner;

   IntegerComboListener( HotkeyDialog owner, ExchangeFilter target, JComboBox comboBox )
   {
      this.owner = owner;
      this.target = target;
      this.comboBox = comboBox;
   }

   public void actionPerformed( ActionEvent e )
   {
      target.setIndex(( Integer ) comboBox.getSelectedItem());
   }
}
