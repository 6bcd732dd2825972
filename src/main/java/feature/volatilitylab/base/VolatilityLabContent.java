/*
 * Base for volatility lab contents that share settings through optional capability interfaces.
 * Each setting getter and each step of mergeFrom checks with instanceof whether a content
 * implements a provider interface before touching that setting; merging also checks the other
 * content. The content's symbol is the first entry of its quote elements, set by updateQuote and
 * read by getPrimaryQuote. update merges another content's settings and tells the registered Swing
 * change listeners only when something changed. getDefaultExpiryDate derives an expiry date from
 * the market data workspaces or from the calendar.
 */
package feature.volatilitylab.base;

import feature.lh.Expiration;
import feature.lh.ExpirationList;
import feature.volatilitylab.ui.ShowVolatilityLabAction;

import solleza.settings.TimePeriod;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Article;

import jfix.ParamEntry;

import belvalio.ContentCopySettings;

import veldaren.wintab.WintabECContextContent;

import jutils.ChartUtils;
import jutils.ClientCalendar;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;
import trader.tab.TabPage;

/**
 * Base for all volatility lab contents
 *
 * @param <F> settings form content presenter type
 */
public abstract class VolatilityLabContent<F extends ContentPresenterBase> extends WintabECContextContent {
	private boolean m_standalone ;

	/** Told when update takes over changed settings; not saved with the content. */
	private transient List<ChangeListener> m_changeListeners;

	/**
	 * @return base settings
	 */
	public abstract F getSettings() ;
	/**
	 * Build specialized settings form
	 * @param presenter instance
	 * @return volatility settings
	 */
	public abstract ToolSettingsPanel buildSettings(F presenter) ;

	/** The settings form of the presenter's tool for its settings popup; null when it has none. */
	@SuppressWarnings("unchecked")
	SettingsPopupPanel createContextContents(ContentPresenterBase<?, ?> presenter) {
		// Unchecked cast: the caller must pass a presenter of this content's type F, or
		// buildSettings may fail with a ClassCastException when it uses it.
		ToolSettingsPanel form = buildSettings((F) presenter);
		// A tool without a settings form yields null rather than an empty popup.
		return form == null ? null : new SettingsPopupPanel(form);
	}

	/**
	 * Each of these four getters returns null for a content that does not implement the matching
	 * provider, so callers must check the result before use.
	 */
	public final StrikeSelectionSetting getStrikeSelectionSetting() {
	    if( !(this instanceof StrikeSelectionProvider) ) {
	        return null ;
	    }
	    return ((StrikeSelectionProvider)this).getStrikeSelection() ;
	}

	public final OptionExpiresSetting getOptionExpiresSetting() {
	    if( !(this instanceof ExpiresSettingProvider) ) {
	        return null ;
	    }
	    return ((ExpiresSettingProvider)this).getExpiresSetting() ;
	}

	public final SoloExpirySetting getSoloExpirySetting() {
	    if( !(this instanceof SoloExpiryProvider) ) {
	        return null ;
	    }
	    return ((SoloExpiryProvider)this).getSoloExpiry() ;
	}

	public final ExchangeSelectionSetting getExchangeSelectionSetting() {
	    if( !(this instanceof ExchangeSelectionProvider) ) {
	        return null ;
	    }
	    return ((ExchangeSelectionProvider)this).getExchangeSelection() ;
	}

	@Override
	public final boolean supportsForward() {
	    return false ;
	}
	
	public boolean isStandalone() {
	    return m_standalone;
	}

	public void setStandalone(boolean standalone) {
	    m_standalone = standalone;
	}

    /**
     * Open volatility content in specified tab page.
     */
    @Override
    public void open(TabPage targetPage) {
        // When the lab cannot be opened, the content is only marked detached instead of being
        // shown in the settings book on the target page.
        if( shouldShowLab()){
            this.getSettingsBook().show(targetPage, this);
        }else{
            this.setDetached(true);
        }
    }

    protected boolean shouldShowLab() {
        return ShowVolatilityLabAction.canOpen();
    }
	
    public boolean updateQuote(Article art) {
        // Clearing returns true only if there were quote elements to drop; they are set to null,
        // not to an empty list.
        if (Article.isNone(art))  {
            if (getQuoteElements() == null) 
                return false;
            setQuoteElements((ArQuoteElements) null);
            return true;
        }
        // Articles are compared by identity, so an equal but distinct Article object also replaces
        // the list; the new list holds only that article.
        if (art != getPrimaryQuote()) {
            ArQuoteElements quotes = new ArQuoteElements();
            quotes.add(QuoteElement.fromArticle(art));
            this.setQuoteElements(quotes);
            return true;
        }
        return false;
    }
    
    /**
     * Article from the first quote stored in getQuoteElements()
     */
    public Article getPrimaryQuote() {
        ArQuoteElements arquoteList = getQuoteElements();
        if (arquoteList==null) {
            return Article.NONE;
        }    
        // A null list and an empty list both yield Article.NONE, so an unset quote reads as NONE
        // rather than null.
        return !arquoteList.isEmpty()? arquoteList.get(0).getArticle() : Article.NONE;
    }
	
	@Override
	public void onSettingsChanged() {
		// Nothing to update here
	}

	/**
	 * Update expiration dates
	 * @param expiryDate array of expiration dates
	 * @return true if any contractDate can be updated
	 */
	protected final boolean applyExpirySettings(ParamEntry expiryDate) {
		// The result says that a setting took the entry, not that any value changed. Both expiry
		// settings load the same entry when present, and true is returned if either exists,
		// whether or not loadFrom changed anything.
		boolean result = false ;
		OptionExpiresSetting setting = getOptionExpiresSetting() ;
		if( setting != null ) {
		    setting.loadFrom(expiryDate);
			result = true ;
		}
		SoloExpirySetting soloSettings = getSoloExpirySetting() ;
		if( soloSettings != null ) {
		    soloSettings.loadFrom(expiryDate) ;
			result = true ;
		}
		return result ;
	}

	protected final boolean updateQuoteList(List<Article> arts) {
		// Only comparison contents take a list of quotes; the articles become its benchmarks, and
		// true is returned even if they match the old ones.
		if( this instanceof ComparisonProvider) {
			((ComparisonProvider)this).getComparisonContent().setBenchmarks(arts);
			return true;
		}
		return false ;
	}

	/**
	 * Merge current content settings from another
	 * @param otherContent content to take the settings from
	 * @return true if the settings are changed
	 */
	public final boolean mergeFrom(VolatilityLabContent otherContent) {
	    // Every step below runs, since |= does not short-circuit; e.g. a changed solo expiry and
	    // an unchanged strike selection still give true.
	    boolean result = false ;
	    SoloExpirySetting soloSettings = getSoloExpirySetting() ;
	    SoloExpirySetting otherSoloSettings = otherContent.getSoloExpirySetting() ;
	    // A step is skipped unless both contents have the setting, so merging between different
	    // kinds of content copies only what they share.
	    if( soloSettings != null && otherSoloSettings != null ) {
	        result |= soloSettings.updateFrom(otherSoloSettings) ;
	    }
	    if( this instanceof ValueContent ) {
	        if( otherContent instanceof ValueContent ) {
	            String currSource = ((ValueContent)this).getValue() ;
	            String targetSource = ((ValueContent)otherContent).getValue() ;
	            // Value and time period are replaced outright, unlike the other settings, which
	            // merge through their own updateFrom.
	            if( !ChartUtils.equalStrings(currSource, targetSource) ) {
	                ((ValueContent)this).setValue(targetSource) ;
	                result = true ;
	            }
	        }
	    }
	    if( this instanceof TimePeriodContent ) {
            if( otherContent instanceof TimePeriodContent ) {
                TimePeriod currTimePeriod = ((TimePeriodContent)this).getTimePeriod() ;
                TimePeriod targetTimePeriod = ((TimePeriodContent)otherContent).getTimePeriod() ;
                if( !ChartUtils.equalObjects((Object)currTimePeriod, (Object)targetTimePeriod) ) {
                    ((TimePeriodContent)this).setTimePeriod(targetTimePeriod) ;
                    result = true ;
                }
            }
        }
        if( this instanceof RegularExpiriesContent ) {
            if( otherContent instanceof RegularExpiriesContent ) {
                result |= ((RegularExpiriesContent)this).getRegularExpiries().updateFrom(((RegularExpiriesContent)otherContent).getRegularExpiries()) ;
            }
        }
        if( this instanceof ComparisonProvider) {
            if( otherContent instanceof ComparisonProvider) {
                result |= ((ComparisonProvider)this).getComparisonContent().updateFrom(((ComparisonProvider)otherContent).getComparisonContent());
            }
        }
        if( this instanceof NonRegularExpiriesContent ) {
            if( otherContent instanceof NonRegularExpiriesContent ) {
                result |= ((NonRegularExpiriesContent)this).getNonRegularExpiries().updateFrom(((NonRegularExpiriesContent)otherContent).getNonRegularExpiries()) ;
            }
        }
        if( this instanceof ExpiresSettingProvider ) {
            if( otherContent instanceof ExpiresSettingProvider ) {
                result |= ((ExpiresSettingProvider)this).getExpiresSetting().updateFrom(((ExpiresSettingProvider)otherContent).getExpiresSetting()) ;
            }
        }
        if( this instanceof StrikeSelectionProvider) {
            if( otherContent instanceof StrikeSelectionProvider) {
                result |= ((StrikeSelectionProvider)this).getStrikeSelection().updateFrom(((StrikeSelectionProvider)otherContent).getStrikeSelection()) ;
            }
        }
        if( this instanceof MergeableContent) {
            if( otherContent instanceof MergeableContent) {
                // MergeableContent lets a subclass merge settings of its own beyond the shared
                // ones.
                result |= ((MergeableContent)this).updateFrom((MergeableContent)otherContent);
            }
        }
        if( this instanceof ExchangeSelectionProvider) {
            if( otherContent instanceof ExchangeSelectionProvider) {
                result |= ((ExchangeSelectionProvider)this).getExchangeSelection().updateFrom(((ExchangeSelectionProvider)otherContent).getExchangeSelection()) ;
            }
        }
        
        return result ;
	}

	/** Sets the settings an older file lacks; subclasses set theirs after calling this. */
	public void initialize() {
		// An override that skips super.initialize also skips ensureDefaults here.
		ensureDefaults();
	}

	/** Sets the settings an older file lacks. */
	public void ensureDefaults() {
		// Contents with no quote elements are left with none; nothing is created.
		if (getQuoteElements() != null) {
			getQuoteElements().normalize();
		}
	}

	public synchronized void addChangeListener(ChangeListener listener) {
		if (m_changeListeners == null) {
			// Created lazily on the first add, so a content nobody listens to holds no list.
			m_changeListeners = new CopyOnWriteArrayList<ChangeListener>();
		}
		m_changeListeners.add(listener);
	}

	public synchronized void removeChangeListener(ChangeListener listener) {
		if (m_changeListeners != null) {
			m_changeListeners.remove(listener);
		}
	}

	/**
	 * Takes over the settings of another content and tells the change listeners when anything
	 * changed.
	 * @return whether anything changed
	 */
	public boolean update(VolatilityLabContent other) {
		boolean changed = mergeFrom(other);
		// The field is read once into a local, so the null check and the loop use the same list.
		// Because the list is copy-on-write, a listener can add or remove listeners while being
		// told without disturbing this loop.
		List<ChangeListener> listeners = m_changeListeners;
		if (changed && listeners != null) {
			ChangeEvent e = new ChangeEvent(this);
			for (ChangeListener l : listeners) {
				l.stateChanged(e);
			}
		}
		return changed;
	}

	/**
	 * @return settings book instance
	 */
    final public SettingsBook getSettingsBook() {
        // Reached through the context's volatility lab; open uses it to show this content.
        return getContext().getVolatilityLab().getSettingsBook();
    }

	@Override
	public ContentCopySettings getCopySettings() {
		return ContentCopySettings.DO_NOT_COPY;
	}

    /**
     * Default expiration date for the primary quote, or the current date
     * moved off a weekend.
     */
    public String getDefaultExpiryDate() {
        Article art = getPrimaryQuote();
        ClientCalendar now = ClientCalendar.now();

        if (Article.isNone(art)) {
            // No quote: fall back to the calendar
        } else {
            // Prefer the nearest valid expiration, then the latest valid one
            ExpirationList sc = getContext().getMarketData().getWorkspaces().find(art) ;
            // A null or empty expiration list skips to the calendar fallback.
            if( sc != null && !sc.isEmpty() ) {
                Expiration expiration = sc.getNearestExpiration() ;
                // A nearest expiration that is not valid falls through to a backward walk of the
                // list from getExpirations(false, true), which returns the last valid entry in
                // that list's order.
                if( expiration.isValid() ) {
                    return expiration.getDate();
                }
                List<Expiration> expiredDates = sc.getExpirations(false, true);
                for (int i = expiredDates.size() - 1; i >= 0; --i) {
                    expiration = expiredDates.get(i);
                    if (expiration.isValid()) {
                        return expiration.getDate();
                    }
                }
            }
        }
        // Weekend days step back to the preceding Friday
        switch (now.get(Calendar.DAY_OF_WEEK)) {
        // Weekdays match no case and keep today's date; Sunday minus 2 and Saturday minus 1 both
        // give Friday.
        case Calendar.SUNDAY:
            now.addDays( -2);
            break;
        case Calendar.SATURDAY:
            now.addDays( -1);
            break;
        }
        return now.toDateString() ;
    }
}
