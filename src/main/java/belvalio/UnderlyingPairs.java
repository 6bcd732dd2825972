package belvalio;

import java.util.ArrayList;

import jfix.ConidExchangePair;

/**
 * The underlyings of an option content, as contract and exchange pairs.
 */
public class UnderlyingPairs extends ArrayList<ConidExchangePair> {

	private static final long serialVersionUID = 1L;
}
