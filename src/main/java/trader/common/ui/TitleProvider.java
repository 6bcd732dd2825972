package trader.common.ui;

import feature.group.ContentGroup;

import belvalio.AbstractContent;

/**
 * Gives the title a window shows for its content in a group.
 */
public interface TitleProvider {

    String getTitle(AbstractContent content, ContentGroup group);
}
