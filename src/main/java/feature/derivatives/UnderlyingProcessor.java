package feature.derivatives;

import jclient.TickerResponseProcessor;

import elrelin.Contract;
import elrelin.TickerList;
import elrelin.TickerResult;

/**
 * The default implementation for a callback to find an underlying for a given {@link OptionKey}.
 * 
 */
class UnderlyingProcessor implements TickerResponseProcessor {

	private final DerivativeService owner;

	private final DerivativeListener callback;

	private final DerivativeRequestManager context;

	/**
	 * The listener and request manager are kept only to be handed to requestOptionParams.
	 */
	UnderlyingProcessor(final DerivativeService owner, final DerivativeListener callback, final DerivativeRequestManager context) {
		this.owner = owner;
		this.callback = callback;
		this.context = context;
	}

	/**
	 * This method is invoked when the request for a list of underlyings completed.
	 * 
	 * @param response
	 *          The response that was returned.
	 */
	@Override
	public void process(TickerResult response) {

		/* Grab the possible underlyings. */
		final TickerList tickers = response.getItems();

		/*
		 * In case no underlying was found, report an error to the listener. Otherwise load the option params for it.
		 */
		final Contract ticker;
		// An empty list ends the request with an error, and onDerivatives is not called from here.
		if (tickers.isEmpty())
			callback.onError("No Underlying found");
		else {
			/* Currently we take only the first Ticker from the list. */
			ticker = response.getItems().get(0);
			// Tickers after the first are ignored, even when several underlyings match.
			owner.requestOptionParams(OptionKey.fromOption(ticker), callback, context);
		}

	}

}
