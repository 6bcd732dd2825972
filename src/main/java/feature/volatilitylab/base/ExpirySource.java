package feature.volatilitylab.base;

import jclient.Article;

/**
 * What a tool knows of the contracts it charts: the key of a contract's series and the option
 * expirations of the contract.
 */
public interface ExpirySource {

	String getKey(Article contract);

	String[] getExpirations(Article contract);
}
