/*
 * At construction, builds a menu that mirrors a toolbar's buttons and offers it as a hotkey entry,
 * whose title is the menu text and whose component is that menu. Items whose label the client
 * settings hide, or that are not ToolbarItems, are left out. A subclass turns each remaining item
 * into a menu item, and the builder sets its accelerator from the item's shortcut.
 */
package trader.common;

import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import feature.selector.ItemFilter;

import pelbetec.HotkeyMgr;

import jtoolbar.HotkeyEntry;
import jtoolbar.ToolbarButtonBase;
import jtoolbar.ToolbarItem;

import trader.action.TooltipButton;
import trader.common.tag.Tag;

public abstract class ToolbarMenuBuilder implements HotkeyEntry
{
    @Override
    public Class<?> getType()
    {
        return null;
    }
    
    @Override
    public String getTitle()
    {
        return menu.getText();
    }
    
    private final JMenu menu;
    final ToolbarMenus owner;
    
    protected ToolbarMenuBuilder( ToolbarMenus owner, List buttonList, Tag menuTag)
    {
        this.owner = owner;
    	
        menu =  new TagMenu( menuTag);
        ItemFilter filter =  ToolbarMenus.getClient().getSettings().getHiddenItems();
        
        for( Iterator it = buttonList.iterator(); it.hasNext(); )
        {
            Object item = it.next();
            
            // The label comes from the owner's model namer and is checked against the hidden
            // filter before the type check, so every list item gets named.
            String label = ToolbarMenus.modelOf( owner).getNamer().nameOf( item);
            if( filter.isHidden( label))
            {
                continue;
            }

            if( !(item instanceof ToolbarItem))
            {
                continue;
            }
            ToolbarItem tbItem = (ToolbarItem)item;
                
        	JMenuItem menuItem = createMenuItem( tbItem, label);
            
            ToolbarMenus.setAccelerator( menuItem, tbItem.getShortcut().getKeyCode(),
            		tbItem.getShortcut().getModifiers());
             
        	menu.add( menuItem);
        	
        }
        
    }
    
    /**
     * Tooltip buttons use their view's tooltip text instead of the button text.
     */
    protected String getLabel( ToolbarButtonBase button)
    {
    	String result = button.getText();
    	
    	if( button instanceof TooltipButton)
        {
            result = button.getView().getToolTipText();
        }

    	return result;
    }
    
    /**
     * Called from this class's constructor, before the subclass's own field initializers have run.
     */
    protected abstract JMenuItem createMenuItem( ToolbarItem tbItem, String label);
    
    @Override
    public JComponent getComponent(HotkeyMgr hotkeysMgr, boolean param)
    {
    	
        return menu;
    }
}
