/*
 * Counts requests in one-minute windows and logs the count of a finished window when the next
 * request arrives after it.
 */
package feature.rss;

import java.util.Date;

import jutils.ChartUtils;

class RequestRateLimiter {
	private int requestCount;
	private long windowEnd;
	
	private RequestRateLimiter() {
	}

	private synchronized void onRequestSent() {
		long now = System.currentTimeMillis();
		if (windowEnd == 0L) {
			windowEnd = now + 60000L;
			requestCount++;
			return;
		}
		if (windowEnd < now) {
			ChartUtils.log("RSS: " + requestCount + " requests are sent during period from " + (new Date(windowEnd - 60000L))
				+ " till " + new Date(windowEnd));
			// Example: with the window ending at T, a request at T+5 s logs the old count and
			// opens a window ending at T+65 s with count 1.
			requestCount = 1;
			windowEnd = now + 60000L;
			return;
		}
		requestCount++;
	}
}
