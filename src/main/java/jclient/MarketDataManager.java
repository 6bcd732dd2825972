/*
 * Hands out two farm objects, making each one on its first request and returning that same
 * instance on every later call.
 */
package jclient;

public class MarketDataManager {
    private HmdsFarms hmdsFarms;
    private MdFarms mdFarms;

    public HmdsFarms hmdsFarms() {
        if (hmdsFarms == null) {
            hmdsFarms = new HmdsFarms();
        }
        return hmdsFarms;
    }

    public MdFarms mdFarms() {
        if (mdFarms == null) {
            mdFarms = new MdFarms();
        }
        return mdFarms;
    }
}
