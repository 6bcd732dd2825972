package jcomb;

import elrelin.SecurityDef;

/**
 * Receives a security definition from the server, with the combo it defines, if any.
 */
public interface SecurityDefCallback {

	void onSecurityDef(SecurityDef security, ComboDef combo);
}
