/*
 * A content request owned by a single-window view that reports back to that view when it finishes;
 * the request work itself is inherited from the base class.
 */
package trader.workspace.predefined;

import belvalio.BladeContentPostProcessor;

import trader.common.factory.ConfigurationProvider;
import trader.quotematrix.QuoteMatrixContent;
import trader.workspace.predefined.requestor.ContentRequestor;

class BladeRequestor extends ContentRequestor
{
	final SingleWindowView owner;
	
	
	BladeRequestor( SingleWindowView w, BladeContentPostProcessor processor, ConfigurationProvider listener, 
									QuoteMatrixContent matrix, int flags )
	{
		super( processor, listener, matrix, flags );
		owner = w;
	}

	@Override
	protected void onComplete()
	{
		// The base calls this hook on completion, and it is forwarded to the owning view.
		owner.requestFinished();
	}
}
