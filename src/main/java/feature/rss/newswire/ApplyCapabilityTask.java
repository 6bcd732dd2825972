/*
 * Rewrites the source selection for one capability across every rule in the entries map. It first
 * gathers the rules that are checked for the capability, plus every rule that is not
 * capability-specific. It then checks the gathered specific rules and clears the gathered
 * non-specific ones. Specific rules that were unchecked are never gathered, so they stay as they
 * are; all changes go through the owner's source selection.
 */
package feature.rss.newswire;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

class ApplyCapabilityTask implements Runnable {
	
	final Map entries;
	final SourceCapability capability;
	final NewswireState owner;
	
	ApplyCapabilityTask(NewswireState owner, Map entries, SourceCapability capability) {
		this.owner = owner;
		this.entries = entries;
		this.capability = capability;
	}
	
    @Override
    public void run() {
    	
    	// Collect the selected rules and those not specific to the capability,
    	// then reselect the specific ones and deselect the rest
    	Collection<RssSourceCapabilityRule> rules = new ArrayList<RssSourceCapabilityRule>();
    	
    	// The map values are cast without a check, so a value that is not a
    	// RssSourceCapabilityRule throws ClassCastException. When MODE is not 0 the loop breaks at
    	// the first rule and nothing is gathered.
    	for ( RssSourceCapabilityRule rule : (Collection<RssSourceCapabilityRule>) entries.values() ) {
    		boolean selected = owner.getSourceSelection().isChecked(rule, capability);
    		if (NewswireState.MODE == 0) {
	    		if(selected) {
	    			rules.add(rule);
	    		}else {
	    			if(!rule.isCapabilitySpecific())
	    				rules.add(rule);
	    		}
	    		continue;
    		}
    		break;
    	}
    	
    	for ( RssSourceCapabilityRule rule  : rules ) {
    		if (NewswireState.MODE == 0) {
	    		if(rule.isCapabilitySpecific())
	    			owner.getSourceSelection().setChecked(rule, capability, true);
	    		else
	    			owner.getSourceSelection().clearChecked(rule, capability);
    		} else
    			owner.getSourceSelection().clearChecked(rule, capability);
    	}
    }   	
};
