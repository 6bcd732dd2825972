/*
 * Reports a rejected submission on the submitter's model. It pushes the order, account and
 * commission states, shows the resolved reject reason as a REJECT result, and finishes the model.
 */
package trader.order.confirm;

import jclient.Order;

import talrenex.OrderRequest;

import feature.messages.MessageCatalog;
import feature.messages.PortfolioMessages;

import ji18n.messages.Message;

import jfix.RejectInfo;

class SubmitOrderTask
  implements Runnable
{
  /**
   * The order given to the constructor, passed with the request to look up the reject reason.
   */
  final Order account;
  final OrderRequest request;
  final OrderSubmitter owner;

  SubmitOrderTask(OrderSubmitter owner, OrderRequest request, Order order)
  {
    this.owner = owner;
    this.request = request;
    this.account = order;
  }

  @Override
  public void run() {
    // Does nothing once the submitter is inactive.
    if (!OrderSubmitter.isActive(this.owner)) {
      return;
    }
    // Foreground requests always report. Background ones report only while the reject notice
    // message is enabled; otherwise the model is neither updated nor finished.
    if ((!this.request.isBackground()) || 
      (PortfolioMessages.REJECT_NOTICE.isEnabled())) {
      OrderSubmitter.getModel(this.owner).update(OrderSubmitter.getModel(this.owner).getOrderState());
      OrderSubmitter.getModel(this.owner).update(OrderSubmitter.getModel(this.owner).getAccountState());
      OrderSubmitter.getModel(this.owner).update(OrderSubmitter.getModel(this.owner).getCommissionState());

      Object message = MessageCatalog.resolve(OrderSubmitter.getRejectReason(this.owner, this.request, this.account));
      // The reason is resolved through the message catalog and shown as a RejectInfo for this
      // request; finish runs only after the result is shown.
      OrderSubmitter.getModel(this.owner).showResult(new RejectInfo(((Message)message).getText()), this.request, WhatIfResult.REJECT);
      OrderSubmitter.getModel(this.owner).finish();
    }
  }
}
