/*
 * Connects a component to a contract renderer, so that the component's contract style is whatever
 * that renderer reports at the moment it is asked.
 */
package jcolumn.spreadscanner;

import javax.swing.JComponent;

import jcolumn.ComponentAdapter;
import jcolumn.ContractStyle;

class ContractRendererAdapter extends ComponentAdapter
{
    final ContractDecoratedRenderer renderer;

    ContractRendererAdapter( ContractDecoratedRenderer renderer, JComponent c )
    {
        super( c );
        this.renderer = renderer;
    }

    @Override
    protected ContractStyle getContractStyle()
    {
        // Read from the renderer on every call rather than stored, so later style changes on the
        // renderer show up here.
        return renderer.getStyle();
    }
}
