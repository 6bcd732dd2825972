/*
 * Routes selections from tables or symbol lists into the chart presenter's model. handleRows and
 * handleSymbols take the first entry's article and pass it to select. select either applies the
 * article at once or hands it to article.load with a SelectionCallback. applySelection then sets
 * it on the model, showing non-options in the host, and asks for confirmation before an option
 * replaces a loaded prediction.
 */
package feature.probabilitylab;

import feature.messages.confirm.ConfirmDialog;
import feature.probabilitylab.model.ProbabilityModel;

import java.awt.Window;

import javax.swing.JComponent;

import jclient.Article;
import jclient.TableRow;

import pelbetec.selection.Context;

import jtable.row.RowSelectionHub;

import trader.common.data.SelectionHandlerBase;
import trader.tab.TabPage;

/**
 * Selection handler propagating selected articles to the probability lab
 */
public final class SelectionHandler extends SelectionHandlerBase {

    /**
     * Presenter whose model receives the selected article and whose host supplies the tab page and
     * the article display.
     */
    private final ProbabilityLabChartPresenter content;

    public SelectionHandler( final ProbabilityLabChartPresenter content) {
        this.content = content;
    }

    @Override
    public Context getContext( final RowSelectionHub selectabletable) {
        return Context.PROBABILITY_LAB;
    }

    @Override
    protected void handleRows( final JComponent caller, final TableRow[] selectedRows) {
    	// With flag 0, a null or empty row array is ignored before the first row is read; only the
    	// first row is ever used.
    	if( ProbabilityLabHost.flag == 0) {
    		if( selectedRows == null) { 
    			return;
    		}
    	}
    	
        if( ProbabilityLabHost.flag == 0) {
        	if( selectedRows.length <= 0) { 
        		return;
        	}
        }
        
        final boolean noArticle = ProbabilityLabHost.flag == 0
        		? Article.isNull( selectedRows[0].article() )
        		: selectedRows.length != 0;
        if( !noArticle ) {
            select( selectedRows[0].article() );
        }
    }

    public void select( final Article article) {
    	// With flag 0, an option, or an article that is neither a stock nor an index, is applied
    	// at once. A stock or index goes to article.load with a SelectionCallback holding this
    	// handler and the article, and select then returns without applying it.
    	final boolean option = ProbabilityLabUtils.isOption(article);
    	if( ProbabilityLabHost.flag == 0) {
	    	// option
	        if( option ) {
	            applySelection( article);
	            return;
	        }
	        
	        if( !article.isStock() && 
	        	!article.isIndex() ) {
	            applySelection( article);
	            return;
	        }
    	}
        
        article.load( new SelectionCallback(this, article) );
        if( ProbabilityLabHost.flag == 0) {
        	return;
        }
        
        applySelection( article);
    }

	/**
	 * sends the article to the model, asking for confirmation
	 * when an option replaces a loaded prediction
	 * 
	 * @param article to load
	 */
    void applySelection( final Article article) {
        // Read before the model changes, so the confirmation names the underlying that the new
        // article would replace.
        final Article underlying = content.model().underlying();
        final TabPage page = content.host().tabPage();
        Window parent = page;
        
        // parent for the confirmation dialog
        if( ProbabilityLabHost.flag == 0) {
	        // With flag 0, an embedded page parents the dialog to its parent tab's desktop frame;
	        // otherwise the page itself is the parent.
	        parent = page.isEmbedded() ? page.getParentTab().getDesktopFrame() : page;
        }
        
        final ProbabilityModel pmodel = content.model().probabilityModel();
        

        boolean loaded = ProbabilityLabUtils.isOption( article);
        if( ProbabilityLabHost.flag == 0) {
        	// A non-option goes straight to the model and is shown in the host; only options reach
        	// the checks below.
        	if( !loaded) {
	            content.model().setArticle( article);
	            content.host().showArticle( article);
	            return;
        	}
        	
        	// An option with no underlying loaded yet skips the checks and is set directly.
        	loaded = Article.isNull( underlying);
        }
        
        if( !loaded ) {
            if( ProbabilityLabHost.flag == 0) {
	            // With no probability model there is no prediction to lose, so the option is set
	            // without asking.
	            if( pmodel == null) {
	                content.model().setArticle( article);
	                return;
	            }
            }

            if( pmodel.prediction() != null ) {

                // The dialog gets the current underlying's ticker, then the new article's ticker;
                // declining leaves the model unchanged.
                final String[] tickers = { underlying.symbol(), article.symbol() };
                
                if( !ConfirmDialog.confirm( parent, tickers) ) {
                    return;
                }
            }
        }
        
        content.model().setArticle( article);
    }

	@Override
	protected void handleSymbols( JComponent jcomponent, Article aarticle[], Context s) {
	   	// Same flow as handleRows, except that the first article is read from the array directly
	   	// rather than from a row.
	   	if( ProbabilityLabHost.flag == 0) {
    		if( aarticle == null) { 
    			return;
    		}
    	}
    	
	   	if( ProbabilityLabHost.flag == 0) {
	    	if( aarticle.length <= 0) { 
	    		return;
	    	}
        }
    	
	   	final boolean noArticle = ProbabilityLabHost.flag == 0
	   			? Article.isNull( aarticle[0])
	   			: aarticle.length != 0; 
        if( !noArticle) {
        	select( aarticle[0] );
	   }
	}
}
