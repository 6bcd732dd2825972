package jclient.selectmenu;

import jfix.ParamEntry;

/**
 * Told of the derivative entry that a lookup picked.
 */
interface SelectionListener
{
   void onSelected(ParamEntry entry);
}
