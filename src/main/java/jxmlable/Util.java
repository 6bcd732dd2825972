package jxmlable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Text helpers of the XML layer.
 */
public final class Util {

	private Util() {
	}

	/** The text encoded for a URL or a link target, in UTF-8. */
	public static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
