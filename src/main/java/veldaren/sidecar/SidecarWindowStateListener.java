/*
 * Reacts to a frame's state changes: when the new state includes ICONIFIED the controller's dialog
 * fades out, and when it does not the controller's hide is called. With swapped set, iconifying
 * does nothing.
 */
package veldaren.sidecar;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

/**
 * 当座窗口隐藏与最小化之后的处理
 * */
class SidecarWindowStateListener implements WindowStateListener {
    final SidecarController owner;

    SidecarWindowStateListener(SidecarController owner){
    	this.owner = owner;
    }
    
	@Override
	public void windowStateChanged(WindowEvent e) {
		boolean b = SidecarDialog.swapped;
		if(!b) {
		    if((e.getNewState() & Frame.ICONIFIED) != 0) {
		    	owner.getDialog().setFadeVisible(false,false);
		    	if(!b) {
		    		return;
		    	}
			}
		}
	    
	    if((e.getNewState() & Frame.ICONIFIED) == 0) {
        	owner.hide();
        }
	}
}
