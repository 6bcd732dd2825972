/*
 * A menu action that, when performed, deactivates its owner by calling setActive(false); the
 * caption and feature group are handed to TraderAction.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.ActionGroup;

class CloseAction extends TraderAction
{
   final ActionOwner owner;
   
   CloseAction(ActionOwner owner, String caption, ActionGroup featureGroup)
   {
      super(caption, featureGroup);
      this.owner = owner;
   }
   
   @Override
   public void perform(ActionEvent e)
   {
      owner.setActive(false);
   }

}
