package jfix;

import java.util.ArrayList;

import jutils.DataObject;

/** The products that a search of the server found, in the order it sent them. */
public class ContractList extends ArrayList<ProductMatch> implements DataObject {

	private static final long serialVersionUID = 1L;

	/** No products. */
	public static final ContractList EMPTY = new ContractList();
}
