package torlerel;

import jclient.Article;

/**
 * A tag of a volume tick. Like the volume rate, it applies to every contract but placeholders.
 */
public abstract class VolumeTickTag extends AbstractTorleRelTag {

	protected VolumeTickTag(int id, String name) {
		super(id, name);
	}

	@Override
	public boolean checkValidity(Article article, OverrideValidityCheck check) {
		return !Article.isExcluded(article);
	}
}
