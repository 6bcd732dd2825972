/*
 * Shows or updates the notice panel of an order confirm view. Its message names either the
 * alternate or the default action, in lower case.
 */
package trader.order.confirm;

import trader.common.ColorScheme;
import trader.common.tag.ChainTags;
import trader.configuration.gui.ConfigPanel;

class RefreshWindowTask
  implements Runnable {
  final OrderConfirmView owner;

  RefreshWindowTask(OrderConfirmView owner) { this.owner = owner; }

  @Override
  public void run() { String message = OrderConfirmView.getMessageFormat(this.owner).format(new String[] { this.owner.getOrderData().isAlternate() ? ChainTags.ALT_ACTION.getText().toLowerCase() : ChainTags.DEFAULT_ACTION.getText().toLowerCase() });
    if (OrderConfirmView.getNoticePanel(this.owner) == null)
    { OrderConfirmView.setNoticePanel(this.owner, ConfigPanel.create(message, OrderConfirmView.getNoticeStyle()));
      this.owner.addNoticePanel(OrderConfirmView.getNoticePanel(this.owner));
      return;
    } else
    { OrderConfirmView.getNoticePanel(this.owner).setMessage(message);
      OrderConfirmView.getNoticePanel(this.owner).setColor(ColorScheme.NOTICE.getColor());
      OrderConfirmView.getNoticePanel(this.owner).setStyle(OrderConfirmView.getNoticeStyle());
    }
    OrderConfirmView.getNoticePanel(this.owner).repaint();
  }
}
