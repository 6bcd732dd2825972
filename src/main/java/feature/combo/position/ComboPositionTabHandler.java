/*
 * Fills a spread builder tab, once its window is created, with the legs of a combo position. If
 * there is a selection source, it is highlighted in the new frame. The builder then gains all leg
 * tickers unless every key is already present, and each leg is added with its side reversed for a
 * positive quantity. The callback is installed on the builder last. Only tabCreated does work; the
 * other callback methods just warn and return null or false.
 */
package feature.combo.position;

import feature.desktop.ActivatableWindow;
import feature.selector.menu.MenuMode;
import feature.spreadbuilder.SpreadBuilder;
import feature.spreadbuilder.ui.SpreadBuilderTab;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JFrame;

import jclient.Article;
import elrelin.TickerEntry;

import jcomb.ComboInfo;

import jfix.Side;

import pelbetec.selection.SelectionEvent;

import elrelin.TickerList;

import veldaren.attention.Attention;

import jutils.ChartUtils;
import jutils.KeyedChangeListener;

import trader.tab.TabCallback;
import trader.tab.TabPage;

import obtator.jutils.CollectionUtils;

/**
 * Callback filling a newly opened spread builder tab with the legs of a combo position
 */
class ComboPositionTabHandler implements TabCallback {

    final SelectionEvent selection;
    final ComboPosition position;
    final Set keys;
    final KeyedChangeListener callback;
    final ComboPositionRegistry owner;

    ComboPositionTabHandler( ComboPositionRegistry owner, SelectionEvent selection, ComboPosition position, Set keys, KeyedChangeListener callback ) {
        this.owner = owner;
        this.selection = selection;
        this.position = position;
        this.keys = keys;
        this.callback = callback;
    }

    @Override
    public void tabCreated(ActivatableWindow tabFrame, boolean isNew) {
        if( selection != null && selection.getSource() != null ) {
            Attention.highlight( tabFrame, selection.getSource(), MenuMode.DEFAULT );
        }
        // A frame that is not a TabPage, or a page without a SpreadBuilderTab, only logs a warning
        // and the builder is left untouched.
        if( tabFrame instanceof TabPage ) {
            SpreadBuilderTab notifyTab = ((TabPage)tabFrame).getTab(SpreadBuilderTab.class);
            if( notifyTab != null ) {
                SpreadBuilder builder = notifyTab.getTabable().getBuilder();
                // The combo comes from the position's article and supplies both the tickers and
                // the legs below, while keys is used only for the presence count.
                ComboInfo combo = position.getArticle().getCombo();
                // legMinCount starts at the number of keys and drops by one for each key matching
                // a conid in the builder's tickers, at most once per key because of the break.
                // Example: keys {11, 22, 33} with tickers for 11 and 33 leave 1, so tickers get
                // added.
                int legMinCount = keys.size();
                TickerList existingList = builder.getTickers();

                // Only a non-empty list is checked for keys that are already present
                boolean hasExisting = !CollectionUtils.isEmpty( (Collection)existingList );
                if( hasExisting ) {
                    for( Iterator keyIter = keys.iterator(); keyIter.hasNext(); ) {
                        int key = (Integer)keyIter.next();
                        for( Iterator existing = existingList.iterator(); existing.hasNext(); ) {
                            if( ((TickerEntry)existing.next()).getConid() == key ) {
                                legMinCount--;
                                break;
                            }
                        }
                    }
                }
                // If any key is missing, add the tickers of all legs
                if( legMinCount > 0 ) {
                    TickerList ticks = new TickerList();
                    for( int i=0; i<combo.getLegCount(); i++ ) {
                        ticks.add( combo.getLeg( i ).getTicker() );
                    }
                    // Tickers for every leg are added, even when only one key was missing.
                    builder.addTickers( ticks, false );
                }
                // Add every leg, reversing its side for a positive position quantity
                for( int i=0; i<combo.getLegCount(); i++ ) {
                    Article article = combo.getLeg( i ).getArticle();
                    // A quantity of zero or below keeps each leg's own side, and only a strictly
                    // positive quantity flips it. The ratio is cast to int, dropping any fraction.
                    Side targetSide = position.getQuantity() > 0? Side.fromCode( Side.reverseSide( combo.getLeg( i ).getSide() ) )
                                                           : Side.fromCode( combo.getLeg( i ).getSide() );
                    builder.addLeg( article, targetSide, (int)combo.getLeg( i ).getRatio(), SelectionEvent.NONE );
                }
                builder.setCallback( callback );
            } else {
                ChartUtils.warn( "Unable to locate new spread builder tab in frame:" + tabFrame );
            }
        } else {
            ChartUtils.warn( "Unexpected frame class created:" + tabFrame );
        }
    }

    @Override
    public JFrame getFrame() {
        ChartUtils.warn( "Not applicable" );
        return null;
    }

    @Override
    public boolean isTarget(ActivatableWindow tabFrame) {
        // Should never be called on this handler
        ChartUtils.warn( "Not applicable" );
        return false;
    }

    @Override
    public boolean isReusable() {
        // Should never be called on this handler
        ChartUtils.warn( "Not applicable" );
        return false;
    }
}
