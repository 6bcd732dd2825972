/*
 * Repaints the sidecar's panel whenever a watched component is resized or moved. When a watched
 * component is hidden, it fades the sidecar dialog out, depending on whether the controller's
 * activatable window is in the desktop.
 */
package veldaren.sidecar;

import feature.desktop.ActivatableWindow;
import feature.desktop.DesktopFrameHolder;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class SidecarComponentListener implements ComponentListener { 
		final SidecarController owner;
		SidecarComponentListener(SidecarController owner){this.owner=owner;} 
		@Override
		public void componentResized(ComponentEvent e) { 
			owner.repaintPanel(); 
		} 
		@Override
		public void componentMoved(ComponentEvent e) { 
			owner.repaintPanel(); 
		} 
		@Override
		public void componentShown(ComponentEvent e) {
		} 
		@Override
		public void componentHidden(ComponentEvent e) { 
			//a hidden desktop frame holder hides the sidecar only while the window is in the desktop,
			//a hidden window only while it is not
			boolean b=SidecarDialog.swapped;
			if(!b)
			if (SidecarController.getWindow(owner) instanceof ActivatableWindow){ 
				if (e.getSource() instanceof DesktopFrameHolder){ 
					if (!((ActivatableWindow)SidecarController.getWindow(owner)).isInDesktop())		
						return; 
				}
			}
				
				// A hidden event from the activatable window itself is ignored while that window
				// is in the desktop. Other sources, and windows that are not activatable, fall
				// through to the fade.
				if(b||((SidecarController.getWindow(owner) instanceof ActivatableWindow)&&(e.getSource() == SidecarController.getWindow(owner))))
					if(b||((ActivatableWindow)SidecarController.getWindow(owner)).isInDesktop())
						return;
				if(!b)
				if (owner.getDialog() == null){
					return;
				}
				owner.getDialog().setFadeVisible(false, false);
			} 
		}
