/*
 * Re-registers the positioner's resize, move and state listeners on a pair of sidecar dialogs and
 * their owner window, then asks the positioner to apply its arrangement. Each listener is removed
 * before it is added, so repeated runs do not register a listener twice. For an activatable window
 * that is in the desktop, the move listener is also attached to its frame component and its
 * content holder.
 */
package veldaren.sidecar;

import feature.desktop.ActivatableWindow;

import java.awt.Component;
import java.awt.Window;
import java.util.Iterator;
import java.util.List;

/**
 * Re-registers the positioning listeners of a pair of sidecars on their owner window
 * and replans their placement.
 *
 */


class ListenerRefresher implements Runnable{
	final SidecarPositioner owner;
	ListenerRefresher(SidecarPositioner owner ){
		this.owner=owner;
	}

@Override
public void run() {
	boolean b=SidecarDialog.swapped;
	List<Sidecar> list =SidecarPositioner.getTab(owner).getSidecars();
	if(!b) {
		// Only a pair is handled, because exactly two dialogs are read from the iterator below;
		// any other count returns before any listener is touched.
		if(list.size()!=2)
			return;
		list=SidecarPositioner.getTab(owner).getSidecars();
	}
	Iterator<Sidecar> entries=list.iterator();
	SidecarDialog sidecarDialog1=entries.next().getDialog();
	SidecarDialog sidecarDialog2=entries.next().getDialog();
	
		// Only the first dialog's owner window gets the move and state listeners.
		Window w=sidecarDialog1.getOwnerWindow();
		boolean isActivatable=(w instanceof ActivatableWindow);
		if(!b) {
			if (isActivatable)
				((ActivatableWindow) w).setSidecarListener(SidecarPositioner.getSidecarListener(owner));
			sidecarDialog1.removeComponentListener(SidecarPositioner.getResizeListener(owner));
			sidecarDialog2.removeComponentListener(SidecarPositioner.getResizeListener(owner));
			w.removeComponentListener(SidecarPositioner.getMoveListener(owner));
			w.removeWindowStateListener(SidecarPositioner.getStateListener(owner));
			sidecarDialog1.addComponentListener(SidecarPositioner.getResizeListener(owner));
			sidecarDialog2.addComponentListener(SidecarPositioner.getResizeListener(owner));
			w.addComponentListener(SidecarPositioner.getMoveListener(owner));
			w.addWindowStateListener(SidecarPositioner.getStateListener(owner));
			if(b)
				return;
			isActivatable=w instanceof ActivatableWindow;
		}
		
		if(isActivatable) {
		ActivatableWindow a=(ActivatableWindow)w;
		if(!b) {
			// A window that is not in the desktop skips the frame and content-holder listeners and
			// goes straight to applying the arrangement.
			if(!a.isInDesktop()) {
				SidecarPositioner.applyArrangement(owner);
				return;
			}
			a=(ActivatableWindow)w;
		}
		ActivatableWindow a2 = a;
		
		a2.getFrameComponent().removeComponentListener(SidecarPositioner.getMoveListener(owner));
		a2.getContentHolder().get().removeComponentListener(SidecarPositioner.getMoveListener(owner));
		a2.getFrameComponent().addComponentListener(SidecarPositioner.getMoveListener(owner));
		a2.getContentHolder().get().addComponentListener(SidecarPositioner.getMoveListener(owner));
		}
		SidecarPositioner.applyArrangement(owner);
	}
}
