/*
 * Trader action that, when fired, marks its owning group toggle button active through
 * GroupToggleButton.setActive and ignores the event.
 */
package com.ib.chart.probabilitylab.gui;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.ChainTag;

class ToggleAction extends TraderAction {
  final GroupToggleButton owner;

  ToggleAction(GroupToggleButton owner, ChainTag families) {
    super(families);
    this.owner = owner;
  }

  @Override
  public void onAction(ActionEvent e) {
    GroupToggleButton.setActive(owner, true);
  }
}
