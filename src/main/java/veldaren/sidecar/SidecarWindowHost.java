/*
 * Owns at most one SidecarDialog at a time: open builds it through the subclass's createWindow,
 * attaches a window listener, hands a WindowSetupTask to ChartUtils.execute, and shows the dialog.
 * From construction the host receives every AWT window event, and while it holds a dialog that
 * closes on deactivate it closes that dialog in three cases: another window that is neither the
 * dialog nor its child is activated, a deactivation hands focus to no window of this application,
 * or a DualWindowEvent reports deactivation. detach unregisters the listener and disposes the
 * dialog.
 */
package veldaren.sidecar;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

import feature.desktop.DualWindowEvent;
import jutils.ChartUtils;

/**
 * 该类对当座页面的创建以及销毁进行管理
 * 并处理当座相应事件
 * */
public abstract class SidecarWindowHost implements AWTEventListener {
	private SidecarDialog window;
	private final JFrame frame;
	
	/**
	 * One listener instance, so the same object that buildWindow adds can be removed again in
	 * disposeWindow.
	 */
	private final WindowListener windowListener = new SidecarWindowListener(this);
	
	public SidecarDialog getWindow() {
		return window;
	}

	public SidecarWindowHost(JFrame frame) {
        this.frame = frame;
        // Registered with the global Toolkit, so window events from every window of the
        // application reach eventDispatched until detach removes it.
        Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.WINDOW_EVENT_MASK);
    }

	
	
	@Override
    public void eventDispatched(AWTEvent e)
    {
		int eventId = e.getID();//当前事件ID
		
		// With no dialog, or one not set to close on deactivate, all events are ignored.
		if (window == null) return;
		if (!window.isCloseOnDeactivate()) {
			return;
		}

        if (!(e instanceof WindowEvent)) return;

        WindowEvent we = (WindowEvent) e;

        Window gParent = we.getWindow();
        Window lParent = we.getOppositeWindow();

        if (eventId == WindowEvent.WINDOW_ACTIVATED) {
        	if (gParent == window) {//激活的窗口为当座本身
        		return;
        	}
        	
            // isAncestorOf also matches windows owned by the dialog, since an owned window's
            // parent is its owner.
            if (window.isAncestorOf(gParent)) {//激活的窗口是当座的子窗口
            	return;
            }

            hideWindow();
            return;
		}
        
        if (eventId == WindowEvent.WINDOW_DEACTIVATED) {
        	// A null opposite window means the other side of the change is a native window,
        	// another application or no window at all.
        	if (lParent != null) {//焦点转移到本程序的其他窗口
        		return;
        	}
        	
            hideWindow();
            return;
        }

        // Only events of some other type get here, so a DualWindowEvent is checked through its own
        // getId.
        if (!(e instanceof DualWindowEvent)) return;

        if (((DualWindowEvent) e).getId() == WindowEvent.WINDOW_DEACTIVATED) {
            hideWindow();
        }
    }

	private void hideWindow()
    {
		// Called only after eventDispatched has found window non-null.
		window.closePermanently();
    }

    private void showWindow(boolean slide)//显示当前页面
    {
    	boolean b = SidecarDialog.swapped;
    	
    	// With swapped false, a missing or already visible dialog returns early and a hidden one
    	// is refreshed first; with swapped true the refresh is skipped and a slide also calls
    	// setFadeVisible.
    	if(!b) {
    		if (window == null) return;
            if (window.isVisible()) return;
            restoreWindow();
    	}
    	
        if (slide)
        {
            window.setVisible(true);
            
            if(b) {
            	window.setFadeVisible(true,false);
            }
        }
        else
        {
        	window.setFadeVisible(true,false);
        }

        window.toFront();//显示当前窗口
    }

    private void restoreWindow()//刷新展示内容
    {
    	if(!SidecarDialog.swapped) {
    		if (window == null) return;
    	}
    	
        window.refresh();
    }

    public abstract SidecarDialog createWindow();//创建当座页面

    private SidecarDialog buildWindow()//创建当座页面并绑定监听器
    {
        SidecarDialog window = createWindow();
        window.addWindowListener(windowListener);
        // The listener is added before the setup task is handed off, so the new dialog's window
        // events already reach SidecarWindowListener.
        ChartUtils.execute(new WindowSetupTask(this,window));
        return window;
    }

    //打开当座
    public void open()
    {
        // open always passes slide as true, so with swapped false the dialog appears through
        // setVisible rather than a fade.
        window = buildWindow();
        showWindow(true);
    }

    //释放当座页面
    void detach()
    {
        // The AWT listener is removed before disposing, so window events from the dialog being
        // disposed no longer reach eventDispatched.
        Toolkit.getDefaultToolkit().removeAWTEventListener(this);
        disposeWindow();
    }

  //释放当座页面控件
    private void disposeWindow()
    {
    	// With swapped false a null dialog is skipped, a visible one is hidden and its listener
    	// removed before dispose; with swapped true the dialog is disposed directly. Either way
    	// window becomes null, so later events are ignored.
    	if(!SidecarDialog.swapped) {
    		if (window == null) return;
            if (window.isVisible()) window.setVisible(false);
            window.removeWindowListener(windowListener);
    	} else {
    		window.dispose();
    		window = null;
    		return;
    	}
        
        window.dispose();
        window = null;
    }
}
