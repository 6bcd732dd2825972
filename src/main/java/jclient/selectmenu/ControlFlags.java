package jclient.selectmenu;

import java.awt.Component;

/**
 * The owner of the flatten and close actions: the view they act on, whether it is active, and
 * what flattening it does.
 */
class ControlFlags
{
   /** What the flatten action flattens. */
   interface FlattenTarget
   {
      void flatten();
   }

   private final Component view;
   private final FlattenTarget target;
   private boolean active = true;

   ControlFlags(Component view, FlattenTarget target)
   {
      this.view = view;
      this.target = target;
   }

   boolean isActive()
   {
      return active;
   }

   /** An inactive owner hides its view. */
   void setActive(boolean active)
   {
      this.active = active;
      view.setVisible(active);
   }

   void refresh()
   {
      view.repaint();
   }

   static FlattenTarget getFlattenTarget(ControlFlags owner)
   {
      return owner.target;
   }
}
