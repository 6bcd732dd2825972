/*
 * A list of meta columns whose XML list interface names MetaColumnContent as the element class and
 * gives a null element name; toWrapper wraps this list.
 */
package trader.quotematrix;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

public class ArMetaColumnContent extends ArrayList<MetaColumnContent> implements ListOfXmlables<MetaColumnContent>, DontObfuscate {

	@Override
	public Class<MetaColumnContent> getElementClass() {
		return MetaColumnContent.class;
	}

	@Override
	public String getElementName() {
		return null;
	}

	public ArMetaColumnWrapper toWrapper(){
		return new ArMetaColumnWrapper(this);
	}
}
