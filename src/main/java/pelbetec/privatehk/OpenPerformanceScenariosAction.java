/*
 * Opens the performance scenario launcher for window group 4. The launcher is tied to the active
 * desktop window's tabs when that window is tabbed, and to the default tab type otherwise.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.HideableDialog;
import jclient.SettingsHolder;

import belvalio.WindowGroup;

import feature.desktop.DesktopWindow;
import feature.desktop.DesktopWindowTabType;
import feature.performance.scenario.PerformanceScenarioLauncher;

import pelbetec.selection.SelectionEvent;

import trader.common.TabType;

class OpenPerformanceScenariosAction extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    OpenPerformanceScenariosAction( final ApplicationHub applicationHub, final String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent)
    {
        HideableDialog hideableDialog = currentContext.activeDialog();
        TabType tabType = TabType.DEFAULT;
        // Any other active dialog, a desktop window without tabs, or no dialog at all keeps
        // TabType.DEFAULT.
        if( hideableDialog instanceof DesktopWindow &&
                ((DesktopWindow)hideableDialog).isTabbed() )
        {
            tabType = new DesktopWindowTabType( (DesktopWindow)hideableDialog );
        }
        PerformanceScenarioLauncher.show( new SelectionEvent( WindowGroup.GROUP_4, tabType ) );
    }
}
