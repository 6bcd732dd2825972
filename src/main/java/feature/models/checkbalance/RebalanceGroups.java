/*
 * Groups grouped-article transfers by article id across one workspace's accounts and finds a group
 * that needs rebalancing. Only articles of type GROUPED whose id is among the workspace model's
 * entry keys are grouped. When addToGroup returns true, verifyAccount skips its per-account check.
 */
package feature.models.checkbalance;

import app.AccountPosition;

import jalrotor.def.AccountSpec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jclient.Article;

import jfa.models.Model;

import jfix.PositionSet;
import jfix.SecType;

import portfolio.model.AccountModel;

class RebalanceGroups {
	private Set<Integer> knownAccountIds =
			new HashSet<Integer>();
	private Map<Integer, RebalanceGroup> groups =
			new HashMap<Integer, RebalanceGroup>();
	/**
	 * Sentinel cached for articles whose underlying article is empty. Such articles keep the
	 * per-account check, and the lookup runs only once per id.
	 */
	private final static RebalanceGroup NO_GROUP = 
			new RebalanceGroup(null, Article.EMPTY);

	public RebalanceGroups( String workspace) {
		Model model = (Model) BalanceModel.app().storage().workspaces().get( workspace);
		if ( model != null) {
			knownAccountIds.addAll( model.getEntries().keySet() );
		}
	}

	public RebalanceGroup findGroupToRebalance(
			double total,
			AccountModel globalPosition) {
		RebalanceGroup groupToRebalance = null;
		for ( RebalanceGroup g : groups.values() ) {
			if ( g.needsRebalance(total, globalPosition) ) {
				// The condition holds only while nothing has been chosen, so the first matching
				// group in map iteration order wins. needsRebalance still runs on every group and
				// sets each group's worst account.
				if ( groupToRebalance == null || 
						g.isNull( groupToRebalance) ) {
					groupToRebalance = g;
				}
			}
		}
		return groupToRebalance;
	}

	public boolean addToGroup( 
			AccountPosition t,
			AccountSpec a,
			PositionSet positions) {
		if ( t.getArticle().getSecType() != SecType.GROUPED ) {
			return false;
		}
		if ( !knownAccountIds.contains(
				t.getArticle().getId() ) ) {
			return false;
		}

		Integer groupId = t.getArticle().getId();
		RebalanceGroup g = groups.get( groupId );
		if ( g == null) {
			Article refSec = BalanceModel.app().articles().get(
				t.getArticle().getUnderlyingId()
			);
			if ( Article.isEmpty( refSec) ) {
				g = NO_GROUP;
			} else {
				g = new RebalanceGroup(t, refSec);
			}
			groups.put( groupId, g);
		}
		if ( g == NO_GROUP ) {
			return false;
		}

		g.recordPosition( a, positions);
		return true;
	}
}
