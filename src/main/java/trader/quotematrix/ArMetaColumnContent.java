package trader.quotematrix;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * List of meta columns persisted as ListOfXmlables. toWrapper wraps this same list.
 */
public class ArMetaColumnContent extends ArrayList<MetaColumnContent> implements ListOfXmlables<MetaColumnContent>, DontObfuscate {

	@Override
	public Class<MetaColumnContent> getItemClass() {
		return MetaColumnContent.class;
	}

	@Override
	public String getItemTag() {
		return null;
	}

	public ArMetaColumnWrapper toWrapper(){
		return new ArMetaColumnWrapper(this);
	}
}
