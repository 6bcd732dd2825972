/*
 * Command that passes each string list it receives, together with a fixed name, to
 * PortfolioContext.applyList for its owning context.
 */
package portfolio;

import java.util.ArrayList;

import jalrotor.models.Command;

class ExecuteWithName implements Command<ArrayList<String>> {
	final PortfolioContext owner;
	final String name;
	
	ExecuteWithName(PortfolioContext owner, String name) { this.owner = owner; this.name = name; }
	
	@Override public void execute(ArrayList<String> list) { PortfolioContext.applyList(owner, name, list); }
}
