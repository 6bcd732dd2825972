/*
 * Maps a contract's fields to the list of field tags to show for it.
 */
package jcolumn;

import java.util.List;

import jclient.ContractFieldTag;

public
interface
ContractFieldTagSource
{
	
	List< ContractFieldTag >fieldTagsFor(jfix.ContractFields	contract);
}
