/*
 * A menu action that flattens the target its owner provides and then refreshes the owner, so the
 * refresh comes after the flatten.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

class FlattenAction extends TraderAction
{
   final ActionOwner owner;
   
   FlattenAction(ActionOwner p, String caption)
   {
      super(caption);
      owner = p;
   }
   
   @Override
   public void perform(ActionEvent e)
   {  
      ActionOwner.getFlattenTarget(owner).flatten();
      owner.refresh();
   }
}
