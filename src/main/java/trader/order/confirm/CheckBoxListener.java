package trader.order.confirm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxListener
  implements ActionListener
{
  final OrderConfirmPanel owner;

  CheckBoxListener(OrderConfirmPanel paramOrderConfirmPanel)
  {
    this.owner = paramOrderConfirmPanel;
  }

  @Override
  public void actionPerformed(ActionEvent paramActionEvent) { OrderConfirmPanel.getContext().getConfig().getConfirmSettings().setOptionChecked(OrderConfirmPanel.getOptionCheckBox(this.owner).isSelected());
    OrderConfirmPanel.getOptionListener(this.owner).optionChanged(); }
}
