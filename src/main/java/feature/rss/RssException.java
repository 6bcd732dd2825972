/*
 * Wraps a feed exception and gives it a message fit to show to users.
 */
package feature.rss;

import com.sun.syndication.io.ParsingFeedException;

import java.io.IOException;
import java.net.UnknownHostException;

import ji18n.Language;

public class RssException extends Exception {
	
	public RssException( Exception orig ) {
		super( messageFor( orig ), orig );
	}
	
	private static String messageFor( Exception orig ) {
		// The original message is the fallback. UnknownHostException is itself an IOException, so
		// it must be tested before the generic IOException branch, or it would get the
		// server-error text instead of the host name.
		String message = orig.getMessage();
		if( orig instanceof UnknownHostException )
			message = "Unknown Host: " + orig.getMessage();
		else if( orig instanceof ParsingFeedException )
			message = Language.get( "Feed_content_invalid" );
		else if( orig instanceof IOException ) 
			message = Language.get( "Feed_server_error" );
		return message;
	}

}
