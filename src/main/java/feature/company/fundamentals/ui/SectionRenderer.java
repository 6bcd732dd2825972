package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.DataSnapshot;
import feature.company.fundamentals.logic.ViewSettings;

import jclient.TopView;

/** Writes a section of the fundamentals view as HTML, and what its links show. */
public interface SectionRenderer {

	void render(HtmlWriter writer, DataSnapshot dataSnapshot, ViewSettings viewSettings, TopView topView);

	/** Writes what the link of the key shows. */
	void renderLink(HtmlWriter writer, DataSnapshot dataSnapshot, ViewSettings viewSettings, String key);
}
