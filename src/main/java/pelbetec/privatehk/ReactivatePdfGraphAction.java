/*
 * Finds the first window that TdbTagFilterOne accepts and, if it is a desktop frame, walks the
 * components of its tab pane. The first frame holder whose registry has a ProbabilityLabPanel gets
 * its graph switched off and on again. If none has one, the action ends without a message.
 */
package pelbetec.privatehk;

import feature.desktop.DesktopFrameHolder;
import feature.desktop.DesktopTabPane;
import feature.desktop.DesktopWindowFrame;
import feature.probabilitylab.ProbabilityLabController;
import feature.probabilitylab.ProbabilityLabPanel;
import feature.probabilitylab.model.PdfGraph;

import java.awt.Component;

import jclient.AppWindow;
import jclient.SettingsHolder;

class ReactivatePdfGraphAction extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    ReactivatePdfGraphAction( final ApplicationHub applicationHub, final String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent)
    {
        // findFirst may give a window that is not a desktop frame, or none; the instanceof check
        // below turns away both cases.
        final AppWindow labWindow = currentContext.mainFrame().windowRegistry().windows().findFirst( new TdbTagFilterOne( this ) );
        if( !( labWindow instanceof DesktopWindowFrame ) )
        {
            console().print( "PDF Lab window should be open is required" );
            return;
        }
        // frameContainer must be a DesktopTabPane here, or the cast throws.
        for( final Component component : (( DesktopTabPane )((DesktopWindowFrame)labWindow).frameContainer()).getComponents() )
        {
            if( !( component instanceof DesktopFrameHolder ) )
            {
                continue;
            }
            final ProbabilityLabPanel pdfLaba = (( DesktopFrameHolder )component).componentRegistry().lookup( ProbabilityLabPanel.class );
            if( null != pdfLaba )
            {
                final PdfGraph svdGraph = (( ProbabilityLabController)pdfLaba.controller() ).model().graph();
                svdGraph.setActive( false );
                // The order matters: the graph is set inactive first and ends active, even if it
                // was already active before.
                svdGraph.setActive( true );
                // Only the first lab panel found is toggled; any later holders are left alone.
                return;
            }
        }
    }
}
