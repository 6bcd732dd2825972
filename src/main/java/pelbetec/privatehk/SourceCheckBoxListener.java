/*
 * Mirrors a check box onto an ExchangeFilter's switch for one source capability: each click
 * enables the capability when the box is checked and disables it when the box is cleared.
 */
package pelbetec.privatehk;

import feature.rss.newswire.SourceCapability;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class SourceCheckBoxListener implements ActionListener
{
   final ExchangeFilter target;
   final SourceCapability source;
   final JCheckBox checkBox;
   final HotkeyDialog owner;

   SourceCheckBoxListener( HotkeyDialog owner, ExchangeFilter target, SourceCapability source, JCheckBox checkBox )
   {
      this.owner = owner;
      this.target = target;
      this.source = source;
      this.checkBox = checkBox;
   }

   public void actionPerformed( ActionEvent e )
   {
      target.setCapabilityEnabled( source, checkBox.isSelected());
   }
}
