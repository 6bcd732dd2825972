package veldaren.table;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Notifies the owner when the component is resized or moved. 
 */
class ResizeRefreshAdapter extends ComponentAdapter {
	final PopupOwner this$0;

	/**
	 * Resizing and moving both call the same refresh, so size and position changes are handled the
	 * same way.
	 */
	@Override
	public void componentResized(ComponentEvent event) {
		PopupOwner.refresh(this.this$0);
	}

	@Override
	public void componentMoved(ComponentEvent event) {
		PopupOwner.refresh(this.this$0);
	}

	ResizeRefreshAdapter(PopupOwner $this) {
		this.this$0 = $this;
	}
}
