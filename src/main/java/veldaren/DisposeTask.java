/*
 * A Runnable that disposes the given popup window when run, so disposal can be handed off as a
 * task.
 */
package veldaren;

import veldaren.window.PopupWindow;

final class DisposeTask implements Runnable {

	final PopupWindow popupWindow;
	
DisposeTask(PopupWindow window) {	
		this.popupWindow = window;
	}


	@Override
	public void run() {
		popupWindow.dispose();
	}
}
