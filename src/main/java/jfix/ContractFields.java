package jfix;

import java.util.List;

import jclient.ContractFieldTag;

/**
 * The contract fields that the security types format and describe.
 */
public interface ContractFields {

	String getSymbol();

	String getRawSymbol();

	String getLocalSymbol();

	String getName();

	String getLongName();

	String getTypeName();

	String getDescription();

	String getDetailText();

	boolean isDetailHidden();

	String getAlias();

	String getQualifier();

	String getExchange();

	String getCurrency();

	String getSecurityId();

	ContractFields getUnderlying();

	boolean isCombo();

	/** The combo definition, null for a single contract. */
	jcomb.ActivityMonitorWidget getCombo();

	/** The legs of a combo or basket, null for a single contract. */
	List<?> getLegs();

	/** The fields that the contract's description shows, in order; null when it has none. */
	List<ContractFieldTag> getFieldTags();
}
