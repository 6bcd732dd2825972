/*
 * Mouse adapter that holds a ListenerKey owner and overrides no mouse events.
 */
package feature.spreadscanner;

import java.awt.event.MouseAdapter;

class SpreadScannerMouseAdapter extends MouseAdapter
{
	final ListenerKey	owner;

	SpreadScannerMouseAdapter(ListenerKey owner)
	{
		this.owner = owner;
	}
}
