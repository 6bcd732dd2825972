/*
 * Exposes the future article that an object is tied to.
 */
package feature.rollover;

import jclient.Article;

public interface HasFuture {
	Article getFuture();
}
