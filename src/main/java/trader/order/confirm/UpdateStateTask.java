/*
 * Once the submitter's model is ready, pushes its order, account, margin and commission states
 * into it, refreshes it, and pushes the status last.
 */
package trader.order.confirm;

class UpdateStateTask
  implements Runnable
{
  final OrderSubmitter owner;

  UpdateStateTask(OrderSubmitter owner)
  {
    this.owner = owner;
  }

  @Override
  public void run() { if (!OrderSubmitter.getModel(this.owner).isReady()) {
      return;
    }
    OrderSubmitter.getModel(this.owner).update(OrderSubmitter.getModel(this.owner).getOrderState());
    OrderSubmitter.getModel(this.owner).update(OrderSubmitter.getModel(this.owner).getAccountState());
    OrderSubmitter.getModel(this.owner).update(OrderSubmitter.getModel(this.owner).getMarginState());
    OrderSubmitter.getModel(this.owner).update(OrderSubmitter.getModel(this.owner).getCommissionState());
    OrderSubmitter.getModel(this.owner).refresh();
    // The status is pushed only after refresh, so it comes after every state update.
    OrderSubmitter.getModel(this.owner).update(OrderSubmitter.getModel(this.owner).getStatus());
  }
}
