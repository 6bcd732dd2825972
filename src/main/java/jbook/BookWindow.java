package jbook;

import belvalio.ComboDataKey;

import jcomb.ComboLegs;

import jfix.ConidExchangePair;

/**
 * A deep book window as its saved configuration (DeepBookContent) reads it: the record of the
 * contract it shows.
 */
public interface BookWindow {

	Record getRecord();

	/** The contract shown: its id and exchange, and for a combo its legs and quantity. */
	abstract class Record extends ConidExchangePair {

		protected Record(int conid, String exchange) {
			super(conid, exchange);
		}

		public abstract boolean isCombo();

		public abstract Combo getComboInfo();

		public abstract int getQuantity();
	}

	/** The legs of a combo record, and the factory that turns them into a stored key. */
	interface Combo {

		KeyFactory getKeyFactory();

		ComboLegs getLegs();
	}

	/** Builds the stored key of a combo from its legs. */
	interface KeyFactory {

		ComboDataKey createKey(ComboLegs legs);
	}
}
