package jcomb;

import elrelin.SecurityDefinition;

/**
 * Receives a security definition from the server, with the combo it defines, if any.
 */
public interface SecurityDefCallback {

	void onSecurityDef(SecurityDefinition security, ComboDef combo);
}
