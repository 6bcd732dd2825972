/*
 * Binds a chart command to a trader action: firing the action passes the stored owner chart and
 * command to ProbabilityChart.runAction, and the event itself is ignored.
 */
package com.ib.chart.probabilitylab.gui;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.ChainTag;

class ChartCommandAction extends TraderAction {
  final ChartCommand action;
  final ProbabilityChart owner;

  ChartCommandAction(ProbabilityChart owner, ChainTag parentId, ChartCommand command) {
    super(parentId);
    this.owner = owner;
    action = command;
  }

  @Override
  public void onAction(ActionEvent e) {
    ProbabilityChart.runAction(owner, action);
  }
}
