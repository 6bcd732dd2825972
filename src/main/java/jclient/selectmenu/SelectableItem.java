package jclient.selectmenu;

/**
 * An entry a select menu can offer: its name and a detail that qualifies it (for an issuer, its
 * type).
 */
public interface SelectableItem
{
   String getName();

   String getDetail();
}
