package feature.probabilitylab.positions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jclient.Article;
import jclient.ContractFieldTag;

import jcolumn.ContractFieldTagSource;

import jfix.ContractFields;
import jfix.SecType;

/**
 * The fields that describe a position's contract in the lab's positions view: the underlying by its
 * ticker, an option by its description.
 */
class PositionsFieldTagSource implements ContractFieldTagSource
{
	final ProbabilityPositionsView view;

	PositionsFieldTagSource(final ProbabilityPositionsView view)
	{
		this.view = view;
	}

	@Override
	public List<ContractFieldTag> fieldTagsFor(final ContractFields contract)
	{
		if (contract == null)
		{
			return Collections.emptyList();
		}
		return contract instanceof Article && ((Article) contract).getSecType() == SecType.OPT ? Arrays.asList(ContractFieldTag.CONTR_DESC1)
			: Arrays.asList(ContractFieldTag.TICKER);
	}
}
