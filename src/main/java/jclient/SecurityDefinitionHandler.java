package jclient;

import elrelin.SecurityDefinition;

/**
 * Waits for the choice of a contract among security definitions: the one chosen, or none.
 */
public abstract class SecurityDefinitionHandler {

	public abstract void onSelect(SecurityDefinition definition);

	public abstract void onReject();
}
