/*
 * Runnable that searches the windows owned by the stored window for the first showing
 * DetachableContainer. If it finds one, it asks the host to focus that window using the target
 * from the focus target source.
 */
package feature.crossentry;

import java.awt.Window;

import jutils.DetachableContainer;

class FocusOwnedWindowTask implements Runnable {

	final Window window;
	final FocusTargetSource source;
	final CrossEntryHost owner;

	FocusOwnedWindowTask(CrossEntryHost w, Window d, FocusTargetSource source) {
		super();
		this.owner = w;
		this.window = d;
		this.source = source;
	}

	@Override
	public void run() {
		Window result = null;
		Window[] downloads = window.getOwnedWindows();
        if (CrossEntryHost.flag || downloads != null) {
            if (CrossEntryHost.flag || downloads.length > 0) {
				int i = 0;
				while (i < downloads.length) {
					Window iter = downloads[i];
					if (!CrossEntryHost.flag) {
						if (iter instanceof DetachableContainer) {
							if (CrossEntryHost.flag) {
								result = iter;
								break;
							}
							if (iter.isShowing()) {
								result = iter;
								break;
							}
						}
						i++;
					}
				}
			}
		}
		// When no owned window qualifies, nothing is focused.
		if (result != null) {
			owner.focusWindow(result, source.getFocusTarget());
		}
	}

}
