/*
 * Wraps an ArrayList of contracts with list delegates plus filtering, sorting, null stripping and
 * bulk hand-off to a receiver. The array and collection constructors and ofRepeated route each
 * element through add, so a subclass that overrides add sees them. insert and addAll write to the
 * list directly. Null elements are accepted; get, copyTo and withoutNulls are the places that deal
 * with them.
 */
package trader.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import jclient.Article;

import trader.common.data.ContractReceiver;

/**
 * A list of contracts.
 */
public class ContractList implements Iterable<Article>
{
    public static final ContractList EMPTY = new ContractList();
    
    private final List<Article> items;
    
    /**
     * delegate to list.add()
     */
    public void insert( int i, Article contract)
    {
        items.add( i, contract);
    }
    
    /**
     * delegate to list.remove(i)
     */
    public Article removeAt( int i)
    {
        return items.remove( i);
    }
    
    /**
     * delegate to list.size()
     */
    public int size()
    {
        return items.size();
    }
    
    /**
     * delegate to list.isEmpty()
     */
    public boolean isEmpty()
    {
        return items.isEmpty();
    }
    
    /**
     * delegate to list.contains()
     */
    public boolean contains( Article contract)
    {
        return items.contains( contract);
    }
    
    /**
     * Creates a list with x identical contracts
     */
    public static ContractList ofRepeated( Article contract, int count)
    {
        // A count of zero or less yields an empty list.
        final ContractList list = new ContractList();
        for (int i = 0; i < count; ++i)
        {
            list.add( contract);
        }
        return list;
    }

    public ContractList()
    {
        items = new ArrayList<Article>();
    }
    
    public ContractList( Article contract)
    {
        items = new ArrayList<Article>();
        add( contract);
    }
    
    public ContractList( Article[] contracts)
    {
        items = new ArrayList<Article>();
        for ( Article contract: contracts)
        {
            add( contract);
        }
    }
    
    public ContractList( Collection<Article> collection)
    {
        items = new ArrayList<Article>();
        for( Article contract: collection)
        {
            add( contract);
        }
    }
    
    public void addAll( ContractList list)
    {
        // Appends the other list's elements in order without going through add.
        items.addAll( list.items);
    }
    
    /**
     * Adds a single element.
     */
    public boolean add( Article contract)
    {
        return items.add( contract);
    }
    
    public ContractList filter( ContractFilter filter)
    {
        ContractList list = new ContractList();
        
        for( int i = 0; i < size(); i++)
        {
            Article contract = get( i);
            // Kept elements stay in their original order, and the source list is left unchanged.
            if( filter.matches( contract))
            {
                list.add( contract);
            }
        }
        
        return list;
    }
    
    /**
     * delegate to list.get( i); out-of-range indexes yield null
     */
    public Article get( int index)
    {
        // For example, get(-1) and get(size()) both give null rather than throwing.
        if( index < 0 )
        {
            return null;
        }
        if( index < items.size())
        {
            return items.get( index);
        }
        return null;
    }
    
    public boolean hasOneAndAny()
    {
        ContractList buys = filter( ContractFilter.buyFilter);
        ContractList sells = filter( ContractFilter.sellFilter);
        // True when exactly one contract passes the buy filter and at least one passes the sell
        // filter. One buy and three sells gives true; two buys gives false.
        return buys.size() == 1 && sells.size() >= 1;
    }
    
    public Article[] toArray()
    {
        return items.toArray( new Article[ size()] );
    }
    
    public static Article[] withoutNulls( Article[] contracts)
    {
        // Copies the non-null entries in order into a new array, leaving the input array as it is.
        // An input holding only nulls gives an empty array.
        ContractList posList = new ContractList();
        for( int i = 0; i < contracts.length; i++)
        {
            if( contracts[ i] != null)
            {
                posList.add( contracts[ i] );
            }
        }
        return posList.toArray();
    }
    
    /**
     * Passes every non-null contract to the receiver.
     */
    public void copyTo( ContractReceiver md)
    {
        // Iterates by index through get, so nulls in the list are skipped rather than passed to
        // the receiver.
        for( int i = 0; i < size(); i++)
        {
            Article contract = get( i);
            if( contract != null)
            {
                md.receive( contract);
            }
        }
    }
    
    public Iterator<Article> iterator()
    {
        return items.iterator();
    }
    
    /**
     * Price order. defaultOrder is the DefaultContractComparator used by sortByDefault.
     */
    public static final Comparator<Article> ascendingOrder;
    static { ascendingOrder = new ContractComparator(); }
    private static final Comparator<Article> defaultOrder = new DefaultContractComparator();
    
    public void sortByDefault()
    {
        Collections.sort( items, defaultOrder);
    }
    
    public void sortByPb()
    {
        // Sorts in place with the price comparator. Collections.sort is stable, so contracts with
        // equal prices keep their relative order.
        Collections.sort( items, ascendingOrder);
    }
    
    public boolean equals( Object other)
    {
        if( this == other)
        {
            return true;
        }
        
        if( !( other instanceof ContractList))
        {
            return false;
        }
        
        ContractList otherList = (ContractList)other;
        // Equality ignores order and multiplicity. Both lists need the same size, and each element
        // of this list must be contained in the other, so [a, a, b] equals [a, b, b].
        if( this.size() != otherList.size())
        {
            return false;
        }
        
        for( Article con: this.items)
        {
            if( !otherList.contains( con))
            {
                return false;
            }
        }
        
        return true;
    }
}
