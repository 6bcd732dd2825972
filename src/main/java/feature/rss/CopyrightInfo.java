package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

import jclient.AppContext;

import ji18n.Language;

import jutils.ChartUtils;
import jutils.ClientCalendar;

import trader.common.tag.ChainTags;

public class CopyrightInfo
{
   /**
    * Shared empty instance. isEmpty compares by identity, so only this object or null counts as
    * empty.
    */
   public static final CopyrightInfo EMPTY = new CopyrightInfo();
   public static final CopyrightInfo DEFAULT = new CopyrightInfo(ChainTags.COPYRIGHT.value(), ChainTags.SUPPLIER.value(), ChainTags.COPYRIGHT.value());

   private static final String COPYRIGHT_SUFFIX = "_copyright";
   private static final String COPYRIGHT_YEAR_SUFFIX = "_copyright_with_year";

   private String m_link = null;
   private String m_copyrightText = null;
   private String m_imageUrl = null;
   private String m_supplierName = null;

   /**
    * Prefix of the language keys tried by resolveCopyright; for example, prefix "x" leads to the
    * keys "x_copyright" and "x_copyright_with_year".
    */
   private String m_keyPrefix;
   private String m_copyright;
   /**
    * Supplier name after tag resolution, recomputed on every resolveCopyright call.
    */
   private String m_supplierNameResolved;

   String getLink()
   { return m_link; }

   String getCopyrightText()
   { return m_copyrightText; }

   String getImageUrl()
   { return m_imageUrl; }

   public String getSupplierName()
   { return m_supplierName; }

   public String getKeyPrefix()
   { return m_keyPrefix; }

   public String getCopyright()
   { return resolveCopyright(); }

   public CopyrightInfo()
   {}

   public CopyrightInfo(final String copyrightText, final String supplierName, final String keyPrefix)
   {
      super();
      m_copyrightText = copyrightText;
      m_supplierName = supplierName;
      m_keyPrefix = keyPrefix;
      resolveCopyright();
   }

   private String resolveCopyright()
   {
      // Lookup order: prefix + "_copyright" formatted with the current language code, else prefix
      // + "_copyright_with_year" formatted with the current year. If neither key exists,
      // m_copyright stays blank and the next call tries again.
      if ( ChartUtils.isBlank( m_copyright ) )
      {
         final String keyCopyright = m_keyPrefix + COPYRIGHT_SUFFIX;
         if ( Language.hasKey( keyCopyright ) )
         {
            m_copyright = Language.format( keyCopyright, AppContext.current().settings().languageCode() );
         }
         else
         {
            final String keyCopyrightWYear = m_keyPrefix + COPYRIGHT_YEAR_SUFFIX;
            if ( Language.hasKey( keyCopyrightWYear ) )
            {
               final String year = ClientCalendar.formatYear( ClientCalendar.now() );
               m_copyright = Language.format( keyCopyrightWYear, year );
            }
         }
      }
      m_supplierNameResolved = ChainTags.TAG_RESOLVER.resolve( new String[] { m_supplierName } );
      return ChartUtils.isBlank( m_copyright ) ? m_supplierNameResolved : m_copyright;
   }

   public void update( final String feedName, final String keyPrefix, final SyndFeed feed )
   {
      m_supplierName = feedName;
      m_keyPrefix = keyPrefix;

      // link, copyright text and image are taken from the first feed only
      if ( m_link != null )
      {
         return;
      }

      m_link = feed.getLink();
      m_copyrightText = feed.getCopyright();

      // A feed without an image leaves the URL null, which drops the image paragraph from toHtml.
      m_imageUrl = feed.getImage() == null ? null : feed.getImage().getUrl();
   }

   public String toHtml()
   {
      final String imageSection = m_imageUrl == null ? "" : "<p><img src='" + escapeHtml( m_imageUrl ) + "'></p>";
      return "<html>"
      + "<body> "
         + "<p><b>News Supplier:</b> " + escapeHtml( m_supplierName ) + "</p>"
         + "<p>" + RssFormat.formatCopyright( m_copyrightText ) + "</p>"
      + imageSection
      + "</body>"
      + "</html>";
   }

   /**
    * Example: "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". Null stays null, and string
    * concatenation then prints "null".
    */
   private static String escapeHtml( final String text )
   {
      if ( text == null )
      {
         return null;
      }
      final StringBuilder sb = new StringBuilder( text.length() );
      for ( int i = 0; i < text.length(); i++ )
      {
         final char c = text.charAt( i );
         switch ( c )
         {
            case '&': sb.append( "&amp;" ); break;
            case '<': sb.append( "&lt;" ); break;
            case '>': sb.append( "&gt;" ); break;
            case '"': sb.append( "&quot;" ); break;
            // The apostrophe must be escaped because toHtml places the image URL inside a
            // single-quoted src attribute.
            case '\'': sb.append( "&#39;" ); break;
            default: sb.append( c );
         }
      }
      return sb.toString();
   }

   public String getDisplayLink()
   {
      // Returns an empty string when no supplier is known. Without a link, the supplier name
      // itself is shown.
      if ( m_supplierName == null )
      {
         return "";
      }

      final String linkToDisplay = (m_link == null) ? m_supplierName : RssFormat.resolveDisplayLink( m_link, m_supplierName );

      return linkToDisplay;
   }


   @Override
   public String toString()
   {
      // Lists only the feed-derived fields, not the supplier name or key prefix.
      return "CopyrightInfo: "
         + "m_link ["           + m_link           + "], "
         + "m_copyrightText ["  + m_copyrightText  + "], "
         + "m_imageUrl ["       + m_imageUrl       + "] ";
   }

   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      result = prime * result + ( ( m_copyrightText == null ) ? 0 : m_copyrightText.hashCode() );
      result = prime * result + ( ( m_keyPrefix == null ) ? 0 : m_keyPrefix.hashCode() );
      result = prime * result + ( ( m_supplierName == null ) ? 0 : m_supplierName.hashCode() );
      return result;
   }

   @Override
   public boolean equals( final Object obj )
   {
      if ( this == obj ) return true;

      if ( obj == null ) return false;

      if ( getClass() != obj.getClass() ) return false;

       final CopyrightInfo other = ( CopyrightInfo ) obj;
       return ChartUtils.equal( m_copyrightText, other.m_copyrightText ) &&
                    ChartUtils.equal( m_keyPrefix, other.m_keyPrefix ) &&
                    ChartUtils.equal( m_supplierName, other.m_supplierName );
   }

   public static boolean isEmpty( final CopyrightInfo ci )
   {
      // A separately built no-arg instance is not empty here, even though all its fields are null.
      return ci == null || ci == EMPTY;
   }

}
