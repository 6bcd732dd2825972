/*
 * On each resize of the component it is registered on, calls ComponentFactory.alignSizes to align
 * the combo with the label, keeping their sizes in step.
 */
package trader.common;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

final class SizeSyncListener extends ComponentAdapter
{
    final JComponent label;
    final JComponent combo;
    
	SizeSyncListener(JComponent label, JComponent combo)
	{
        super( );
		this.label = label;
		this.combo = combo;
	}
    
    public void componentResized(ComponentEvent evt)
    {
		ComponentFactory.alignSizes( label, new Component[] { combo });
    }
}
