/*
 * Hotkey action, tagged CLOSE_SIDECAR and limited to trading mode, that permanently closes the
 * sidecar dialog reached through its SidecarHotkeys.
 */
package veldaren.sidecar;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.tag.ChainTags;

public class CloseSidecarAction
        extends HotkeyAction
{
    final SidecarHotkeys hotkeys;

    protected CloseSidecarAction(SidecarHotkeys hotkeys)
    {
        super(ChainTags.CLOSE_SIDECAR, ApplicationMode.TRADING);
        this.hotkeys = hotkeys;
    }

    @Override
    public void perform(AppContext appContext, Component c)
            throws HotkeyException
    {
        // The dialog is looked up on every perform call rather than held by the action.
        SidecarHotkeys.getDialog(hotkeys).closePermanently();
    }
}
