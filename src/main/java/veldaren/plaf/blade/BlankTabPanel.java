/*
 * Transparent tab panel with nothing to refresh, used as empty content.
 */
package veldaren.plaf.blade;

class BlankTabPanel extends AbstractTabPanel {
    @Override
    public void refresh() {
    }


    public BlankTabPanel() {
        setOpaque(false);
    }
}
