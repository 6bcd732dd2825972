/*
 * A named item that adds itself to, and removes itself from, the content obtained from an
 * IContentProvider, using its name as key. register adds it, and unregister removes it again. For
 * an item built as not persisted, register first creates an entry for the name marked not
 * persisted. The two-argument constructor makes a persisted item, and the ChainTag constructor
 * uses the tag's key as the name.
 */
package veldaren;

import belvalio.AbstractContent;
import belvalio.IContentProvider;

import trader.common.tag.ChainTag;
import trader.common.tag.NamedItem;

public class ContentBoundItem extends NamedItem {
    public String getKey() {return name;}
    private final boolean persistent;

    public ContentBoundItem(
            final ChainTag tag,
            final IContentProvider content,
            final boolean persisted
        ) {
        this(tag.getKey(),content,persisted);
    }

    public ContentBoundItem(final String name, final IContentProvider content) {
        this(name, content,true);
    }

    public ContentBoundItem(
            final String name,
            final IContentProvider content,
            final boolean persisted
        ) {

        super(name);
        this.content = content;
        this.name = name;
        this.persistent = persisted;    
    }

    public void unregister() {
        final AbstractContent props = content.getOrMakeContent();
        props.removeItem(this);
    }
    public void register() {
        // An entry that already exists is left as it is, persisted or not.
        if (!persistent && content.getOrMakeContent().findEntry(name) == null) {
            content.getOrMakeContent().createEntry(name).setPersisted(false);
        }        
        final AbstractContent props = content.getOrMakeContent();
        props.addItem(this);
    }

    private final IContentProvider content;
    private final String name;

}
