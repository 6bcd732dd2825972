package belvalio;

import java.util.ArrayList;

import jxmlable.ListOfXmlables;

/**
 * The contents of a window, in display order; saved with the window, each content under its class.
 */
public class ListOfContents extends ArrayList<AbstractContent> implements ListOfXmlables<AbstractContent> {

	private static final long serialVersionUID = 1L;

	@Override
	public Class<? extends AbstractContent> getElementClass() {
		return AbstractContent.class;
	}

	@Override
	public String getElementName() {
		return "content";
	}
}
