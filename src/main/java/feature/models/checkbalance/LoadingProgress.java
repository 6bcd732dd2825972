/*
 * Progress counter with a localized message. The total is stored one higher than passed, and the
 * current step is inProgress + 1; both are filled into the message.
 */
package feature.models.checkbalance;

import ji18n.Language;

import jutils.ChartUtils;

public class LoadingProgress {
	public static LoadingProgress PROCESSING = 
			new LoadingProgress( "Processing_model", 1);
	public static LoadingProgress INITIAL = new LoadingProgress( "", 0);
	public static LoadingProgress NONE = new LoadingProgress( "", 0);

	private final String messageKey;
	private final int total;
	private int inProgress;
	
	public int getTotal() {
		return total;
	}

	public int getCurrent() {
		return inProgress+1;
	}
	
	public LoadingProgress( String key, int total) {
		this.messageKey = key;
		// Example: new LoadingProgress("Processing_model", 3) reports total 4 and current 1 until
		// advance is called. An empty key gives an empty message.
		this.total = total + 1;
	}
	
	LoadingProgress advance() {
		inProgress++;
		return this;
	}
	
	public String getMessage() {
		String key = this.messageKey;
		if ( ChartUtils.isEmpty( key) ) {
			return "";
		}
		
		return Language.get( messageKey, (inProgress+1)+"", total+"" );
	}
}
