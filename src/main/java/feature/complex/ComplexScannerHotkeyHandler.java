/*
 * Hotkey handler for the scanner, keeping the context, frame provider and hotkey manager passed in
 * by ComplexScanner and using the default order scope. It has an unknown parent context, does
 * nothing on reset and creates a fresh empty Columns on each call. The frame it reports depends on
 * the static restriction flag.
 */
package feature.complex;

import java.awt.Component;

import javax.swing.JFrame;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import veldaren.wintab.FrameProvider;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderScope;

class ComplexScannerHotkeyHandler extends HotkeyHandler {

    private final Context context;
    /**
     * The scanner passes its view here, so the frame lookup goes through the view.
     */
    private final FrameProvider host;
    private final HotkeyMgr hotkeyMgr;

    public ComplexScannerHotkeyHandler(Context context, FrameProvider host, HotkeyMgr hotkeyMgr) {
        super(OrderScope.DEFAULT);
        this.context = context;
        this.host = host;
        this.hotkeyMgr = hotkeyMgr;
    }

    /**
     * A default impl
     */
    @Override
    public Columns getColumns() {
        // A new instance each call, so callers cannot share state through it.
        return new Columns();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Context getParentContext() {
        return Context.UNKNOWN;
    }

    @Override
    public void reset() {
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    @Override
    public JFrame getFrame() {

        Component cmp = host.getFrameComponent();
        // Outside restricted mode a frame component that is not a JFrame gives null; in restricted
        // mode the component is cast directly.
        JFrame frm = !ComplexScanner.isRestricted ? (cmp instanceof JFrame) ? (JFrame) cmp : null : (JFrame) cmp;
        return frm;

    }
}
