/*
 * Makes one SlotProvider on the first getSlotProvider call and returns that same instance
 * afterwards.
 */
package jclient;

import trader.common.SlotProvider;

public class MainFrameWindowType {
    private SlotProvider slotProvider;

    public SlotProvider getSlotProvider() {
        if (slotProvider == null) {
            slotProvider = new SlotProvider();
        }
        return slotProvider;
    }
}
