/*
 * Decides when the Show Option Chain action is offered for a selection and, when performed, opens
 * a chain through an OptionChainOpener built with this action. isOptionChainAvailable checks the
 * option chain permission and is also used by OptionChainContent. canOpenOptionChain adds the
 * context's preference and an OPTION selection match, and isVisible also hides the action on
 * execution frames and restricted selections.
 */
package feature.optionchain;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.ActionException;
import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionAction;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionType;
import pelbetec.selection.SelectionUtils;

import trader.common.action.ActionKey;
import trader.common.tag.ChainTags;

/**
 * Show Option Chain hotkey action
 *
 */
public class ShowOptionChainAction extends HotkeyAction implements SelectionAction
{
    public static final ActionKey ACTION_KEY = new ActionKey(ShowOptionChainAction.class, ChainTags.SHOW_OPTION_CHAIN_KEY);

    public static boolean isOptionChainAvailable() {
        return getClientApp().getPermissions().allowsOptionChains();
    }


    public ShowOptionChainAction()
    {
        super(ChainTags.SHOW_OPTION_CHAIN, true, ApplicationMode.FINANCIAL_DATA);
    }

    public static boolean isSelectedForOptionChain(SelectionChangeEvent selectionEvent)
    {
        return canOpenOptionChain(selectionEvent);
    }

    private static boolean canOpenOptionChain(SelectionChangeEvent selectionEvent)
    {
        // Each check runs only if the previous one passed: permission first, then the context's
        // preference, then the selection type; any failure yields false.
        boolean canOpen = isOptionChainAvailable();
        if (canOpen)
        {
            canOpen = selectionEvent.getContext().preferOptionChains();
        }
        if (canOpen)
        {
            canOpen = SelectionUtils.matches(selectionEvent.getSelection(), SelectionType.OPTION);
        }
        if (canOpen)
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean isVisible(SelectionChangeEvent selectionEvent)
    {
        boolean visible = isOptionChainSelectable(selectionEvent);
        if (visible)
        {
            visible = isOptionChainAvailable();
        }
        if (visible)
        {
            // execution frames
            if (selectionEvent.isExecutionFrame())
            {
                visible = false;
            }
        }

        if (visible)
        {
            if (selectionEvent.isRestricted())
            {
                visible = false;
            }
        }
        return visible;
    }

    @Override
    public boolean isOptionChainSelectable(SelectionChangeEvent selectionEvent)
    {
        return canOpenOptionChain(selectionEvent);
    }

    @Override
    public void perform(AppContext context, Component sourceComponent) throws ActionException
    {
        // Permission is checked again at perform time, so without option chain permission the call
        // returns without invoking the opener.
        boolean canOpen = isOptionChainAvailable();
        if (canOpen)
        {
            invoke(sourceComponent, new OptionChainOpener(this));
        }
    }

}
