/*
 * Applies the LEFT_QUATER_UP adjustment to the distribution of an open probability lab. It takes
 * the first registered window that TdbTagFilterThree accepts and walks the tabs of that window's
 * frame container. In the first tab that holds a ProbabilityLabPanel, it replaces the model's
 * distribution with what adjust returns for it. Without such a window it prints a prompt to the
 * console; when no tab holds a panel, nothing is changed or printed.
 */
package pelbetec.privatehk;

import feature.desktop.DesktopFrameHolder;
import feature.desktop.DesktopTabPane;
import feature.desktop.DesktopWindowFrame;
import feature.probabilitylab.ProbabilityLabController;
import feature.probabilitylab.ProbabilityLabPanel;
import feature.probabilitylab.model.PdfModel;

import java.awt.Component;

import jclient.AppWindow;
import jclient.SettingsHolder;

import pelbetec.privatehk.pdf.PDFAdjustment;

class AdjustPdfDistributionAction extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    AdjustPdfDistributionAction( final ApplicationHub applicationHub, final String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent)
    {
        final AppWindow labWindow = currentContext.mainFrame().windowRegistry().windows().findFirst( new TdbTagFilterThree( this ) );
        if( !( labWindow instanceof DesktopWindowFrame ) )
        {
            console().print( "PDF Lab window should be open is required" );
            return;
        }
        // The frame container is cast to DesktopTabPane; tabs that are not DesktopFrameHolder are
        // skipped.
        for( final Component component : (( DesktopTabPane )((DesktopWindowFrame)labWindow).frameContainer()).getComponents() )
        {
            if( !( component instanceof DesktopFrameHolder ) )
            {
                continue;
            }
            final ProbabilityLabPanel pdfLaba = (( DesktopFrameHolder )component).componentRegistry().lookup( ProbabilityLabPanel.class );
            if( null != pdfLaba )
            {
                final PdfModel pdfModel = (( ProbabilityLabController)pdfLaba.controller() ).model();
                pdfModel.setDistribution( PDFAdjustment.LEFT_QUATER_UP.adjust( pdfModel.distribution() ) );
                return;
            }
        }
    }
}
