/*
 * Writes the option check box state into the shared confirm settings, then tells the panel's
 * option listener that the option changed.
 */
package trader.order.confirm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxListener
  implements ActionListener
{
  final OrderConfirmPanel owner;

  CheckBoxListener(OrderConfirmPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) { OrderConfirmPanel.getContext().getConfig().getConfirmSettings().setOptionChecked(OrderConfirmPanel.getOptionCheckBox(this.owner).isSelected());
    // Called only after the setting is written, so the listener is told of a change that is
    // already stored.
    OrderConfirmPanel.getOptionListener(this.owner).optionChanged(); }
}
