/*
 * Holds one Panels instance, made on the first getPanels call and then kept.
 */
package jclient;

public class PanelSet {
    private Panels panels;

    public Panels getPanels() {
        if (panels == null) {
            panels = new Panels();
        }
        return panels;
    }
}
