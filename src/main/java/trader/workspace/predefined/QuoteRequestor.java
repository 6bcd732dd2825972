/*
 * A content request owned by a multi-window view that reports back to that view when it finishes,
 * built the same way as the single-window request class.
 */
package trader.workspace.predefined;

import belvalio.BladeContentPostProcessor;

import trader.common.factory.ConfigurationProvider;
import trader.quotematrix.QuoteMatrixContent;
import trader.workspace.predefined.requestor.ContentRequestor;

class QuoteRequestor extends ContentRequestor
{
	final MultiWindowView owner;
	
	
	QuoteRequestor( MultiWindowView view, BladeContentPostProcessor processor, ConfigurationProvider listener, 
									QuoteMatrixContent matrix, int flags )
	{
		super( processor, listener, matrix, flags );
		owner = view;
	}

	@Override
	protected void onComplete()
	{
		// The base calls this hook on completion, and it is forwarded to the owning view.
		owner.requestFinished();
	}
}
