/*
 * Reacts to every item change of a combo box, selection or deselection alike, by having the target
 * option panel recompute its enabled state.
 */
package feature.volatilitylab.skew;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboItemListener implements ItemListener {
   final ModeSelectorPanel parent;
   final ModeOptionPanel target;

   ComboItemListener(ModeOptionPanel target, ModeSelectorPanel parent) {
      this.target = target;
      this.parent = parent;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      this.target.updateEnabledState();
   }
}
