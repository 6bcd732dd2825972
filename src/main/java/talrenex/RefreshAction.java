/*
 * A trader action, built on the given chain tag, that refreshes its trades panel when performed;
 * the event itself is ignored.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.ChainTag;

class RefreshAction extends TraderAction
    {

         final TradesPanel operator;

         @Override
         public void perform(ActionEvent ae)
         {
            operator.refresh();
         }

         RefreshAction(TradesPanel box, ChainTag chain)
         {
            super(chain); 
             operator = box; 
         }
     }
