/*
 * Static constants only, with no methods or instances needed. Typed descriptors are each built
 * from a key equal to their field name and the Class of the values they describe. Arrays group
 * these descriptors per instrument kind, and a descriptor may sit in several groups. Also defined
 * are the Character right codes and the exercise-style strings. Nine entries appear in every
 * group: IBUNDERLYING, SETTLEMENT_CURRENCY, PRICE_INVALID_CATEGORY, PRODUCT_TYPE, PRICE_FORMATTER,
 * the three economic-value-rule entries and PRICEFACTOR.
 */
package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.DontObfuscate;

import java.math.BigDecimal;

/**
 * Class that contains static descriptors and definitions for contract parameters.
 */
@DontObfuscate
public class ContractParameterDescriptors
{
   /**
    * Built with new Character, so each is a distinct object from an autoboxed 'C' or 'P' and must
    * be compared with equals; their type matches the Character value class of RIGHT.
    */
   public static final Character CALL = new Character('C');
   public static final Character PUT  = new Character('P');

   /**
    * Plain strings whose type matches the String value class of EX_STYLE; compare them with
    * equals, since an equal string from elsewhere may be a different object.
    */
   public static final String EUROPEAN = "EUROPEAN";
   public static final String AMERICAN = "AMERICAN";

   //public extra extended attributes
   public static final ExtendedAttributeDescriptor<String>                      IBUNDERLYING                   = new ExtendedAttributeDescriptor<String>("IBUNDERLYING", String.class);
   /**
    * The key passed in must equal the field name, and the generic type must match the Class
    * argument, so both halves change together when a descriptor is added or edited.
    */
   public static final ExtendedAttributeDescriptor<IndustryGroup>               INDUSTRY_GROUP                 = new ExtendedAttributeDescriptor<IndustryGroup>("INDUSTRY_GROUP", IndustryGroup.class);
   /**
    * The value class is the array type Double[], so one value is a whole array of boxed doubles,
    * unlike the single Double of CORRELATION; both appear only in the INDEX, OPAQUE, STK, CASH and
    * BOND groups.
    */
   public static final ExtendedAttributeDescriptor<Double[]>                    CONFIDENCE                     = new ExtendedAttributeDescriptor<Double[]>("CONFIDENCE", Double[].class);
   public static final ExtendedAttributeDescriptor<Double>                      CORRELATION                    = new ExtendedAttributeDescriptor<Double>("CORRELATION", Double.class);

   //public contract attributes
   public static final ExtendedAttributeDescriptor<Currency>                    SETTLEMENT_CURRENCY            = new ExtendedAttributeDescriptor<Currency>("SETTLEMENT_CURRENCY", Currency.class);
   /**
    * Listed only by the CASH and CFD groups, each time right after SETTLEMENT_CURRENCY, which
    * every group lists.
    */
   public static final ExtendedAttributeDescriptor<Currency>                    FOREIGN_CURRENCY               = new ExtendedAttributeDescriptor<Currency>("FOREIGN_CURRENCY", Currency.class);
   public static final ExtendedAttributeDescriptor<String>                      LISTING_EXCHANGE               = new ExtendedAttributeDescriptor<String>("LISTING_EXCHANGE", String.class);
   public static final ExtendedAttributeDescriptor<String>                      PRODUCT_TYPE                   = new ExtendedAttributeDescriptor<String>("PRODUCT_TYPE", String.class);
   /**
    * Listed only by the FUT, OPT and IOPT groups, always second after IBUNDERLYING.
    */
   public static final ExtendedAttributeDescriptor<Expiry>                      LAST_TRADING_DATE              = new ExtendedAttributeDescriptor<Expiry>("LAST_TRADING_DATE", Expiry.class);
   /**
    * STRIKE, RIGHT and EX_STYLE appear only in the OPT and IOPT groups, in that order after
    * LAST_TRADING_DATE.
    */
   public static final ExtendedAttributeDescriptor<BigDecimal>                  STRIKE                         = new ExtendedAttributeDescriptor<BigDecimal>("STRIKE", BigDecimal.class);
   public static final ExtendedAttributeDescriptor<Character>                   RIGHT                          = new ExtendedAttributeDescriptor<Character>("RIGHT", Character.class);
   public static final ExtendedAttributeDescriptor<String>                      EX_STYLE                       = new ExtendedAttributeDescriptor<String>("EX_STYLE", String.class);
   /**
    * Holds BigDecimal, while RELATED_CONTRACT_MULTIPLIER holds Double, so values of the two need
    * converting to be compared; it appears in every group except INDEX, STK and CASH.
    */
   public static final ExtendedAttributeDescriptor<BigDecimal>                  MULTIPLIER                     = new ExtendedAttributeDescriptor<BigDecimal>("MULTIPLIER", BigDecimal.class);
   public static final ExtendedAttributeDescriptor<BigDecimal>                  PRICEFACTOR                    = new ExtendedAttributeDescriptor<BigDecimal>("PRICEFACTOR", BigDecimal.class);
   /**
    * SETTLEMENT_METHOD and IB_PHYS_DELIV appear together, in that order, in the FUT, CFD, OPT and
    * IOPT groups and nowhere else.
    */
   public static final ExtendedAttributeDescriptor<SettlementMethod>            SETTLEMENT_METHOD              = new ExtendedAttributeDescriptor<SettlementMethod>("SETTLEMENT_METHOD", SettlementMethod.class);
   public static final ExtendedAttributeDescriptor<Boolean>                     IB_PHYS_DELIV                  = new ExtendedAttributeDescriptor<Boolean>("IB_PHYS_DELIV", Boolean.class);
   public static final ExtendedAttributeDescriptor<Boolean>                     PRICE_INVALID_CATEGORY         = new ExtendedAttributeDescriptor<Boolean>("PRICE_INVALID_CATEGORY", Boolean.class);
   /**
    * The flag, rule name and rule arguments are listed together and in this order in every group;
    * the flag is Boolean, while the name and arguments are both plain String.
    */
   public static final ExtendedAttributeDescriptor<Boolean>                     HAS_ECONOMIC_VALUE_RULE        = new ExtendedAttributeDescriptor<Boolean>("HAS_ECONOMIC_VALUE_RULE", Boolean.class);
   public static final ExtendedAttributeDescriptor<String>                      ECONOMIC_VALUE_RULE_NAME       = new ExtendedAttributeDescriptor<String>("ECONOMIC_VALUE_RULE_NAME", String.class);
   public static final ExtendedAttributeDescriptor<String>                      ECONOMIC_VALUE_RULE_ARGS       = new ExtendedAttributeDescriptor<String>("ECONOMIC_VALUE_RULE_ARGS", String.class);
   public static final ExtendedAttributeDescriptor<ValueFormatterITF>           PRICE_FORMATTER                = new ExtendedAttributeDescriptor<ValueFormatterITF>("PRICE_FORMATTER", ValueFormatterITF.class);

   // Bond-only values
   public static final ExtendedAttributeDescriptor<IssuerITF>                   ISSUER                         = new ExtendedAttributeDescriptor<IssuerITF>("ISSUER", IssuerITF.class);
   /**
    * MATURITY and the bond entries below, through ULTIMATE_PARENT_COUNTRY, appear only in the BOND
    * group.
    */
   public static final ExtendedAttributeDescriptor<Expiry>                      MATURITY                       = new ExtendedAttributeDescriptor<Expiry>("MATURITY", Expiry.class);
   /**
    * The coupon rate is described as a String, not a number, so it has to be parsed before any
    * arithmetic.
    */
   public static final ExtendedAttributeDescriptor<String>                      COUPON_RATE                    = new ExtendedAttributeDescriptor<String>("COUPON_RATE", String.class);
   public static final ExtendedAttributeDescriptor<String>                      CUSIP                          = new ExtendedAttributeDescriptor<String>("CUSIP", String.class);
   public static final ExtendedAttributeDescriptor<CouponType>                  COUPON_TYPE                    = new ExtendedAttributeDescriptor<CouponType>("COUPON_TYPE", CouponType.class);
   public static final ExtendedAttributeDescriptor<Optionality>                 OPTIONALITY                    = new ExtendedAttributeDescriptor<Optionality>("OPTIONALITY", Optionality.class);
   public static final ExtendedAttributeDescriptor<String>                      MOODYS_CREDIT_RATING           = new ExtendedAttributeDescriptor<String>("MOODYS_CREDIT_RATING", String.class);
   /**
    * FACE_VALUE is a Double, unlike the BigDecimal used for MULTIPLIER, which the BOND group also
    * lists.
    */
   public static final ExtendedAttributeDescriptor<Double>                      FACE_VALUE                     = new ExtendedAttributeDescriptor<Double>("FACE_VALUE", Double.class);
   public static final ExtendedAttributeDescriptor<String>                      STATE                          = new ExtendedAttributeDescriptor<String>("STATE", String.class);
   public static final ExtendedAttributeDescriptor<String>                      COUNTRY_OF_ISSUE               = new ExtendedAttributeDescriptor<String>("COUNTRY_OF_ISSUE", String.class);
   public static final ExtendedAttributeDescriptor<String>                      ISSUER_COUNTRY                 = new ExtendedAttributeDescriptor<String>("ISSUER_COUNTRY", String.class);
   public static final ExtendedAttributeDescriptor<String>                      PARENT_COUNTRY                 = new ExtendedAttributeDescriptor<String>("PARENT_COUNTRY", String.class);
   public static final ExtendedAttributeDescriptor<String>                      ULTIMATE_PARENT_COUNTRY        = new ExtendedAttributeDescriptor<String>("ULTIMATE_PARENT_COUNTRY", String.class);

   // knockout-warrant-only values
   public static final ExtendedAttributeDescriptor<BigDecimal>                  KNOCKOUT_PRICE                 = new ExtendedAttributeDescriptor<BigDecimal>("KNOCKOUT_PRICE", BigDecimal.class);
   /**
    * KNOCKOUT_PRICE, REBATE_PRESENT and MARKETING_NAME appear only at the end of the IOPT group,
    * after ISSUER, which IOPT shares with BOND.
    */
   public static final ExtendedAttributeDescriptor<Boolean>                     REBATE_PRESENT                 = new ExtendedAttributeDescriptor<Boolean>("REBATE_PRESENT", Boolean.class);
   public static final ExtendedAttributeDescriptor<String>                      MARKETING_NAME                 = new ExtendedAttributeDescriptor<String>("MARKETING_NAME", String.class);

   /**
    * The three related-contract entries appear only at the end of the INDEX, STK and CASH groups,
    * in this order: contract, multiplier, type.
    */
   public static final ExtendedAttributeDescriptor<Double>                      RELATED_CONTRACT_MULTIPLIER    = new ExtendedAttributeDescriptor<Double>("RELATED_CONTRACT_MULTIPLIER", Double.class);
   public static final ExtendedAttributeDescriptor<ContractID>                  RELATED_CONTRACT               = new ExtendedAttributeDescriptor<ContractID>("RELATED_CONTRACT", ContractID.class);
   public static final ExtendedAttributeDescriptor<RelatedContractType>         RELATED_CONTRACT_TYPE          = new ExtendedAttributeDescriptor<RelatedContractType>("RELATED_CONTRACT_TYPE", RelatedContractType.class);

   /**
    * Appears only in the CFD group, as its last entry.
    */
   public static final ExtendedAttributeDescriptor<ContractID>                  INDICATIVE_CONTRACT            = new ExtendedAttributeDescriptor<ContractID>("INDICATIVE_CONTRACT", ContractID.class);

   /**
    * INDEX group: 16 descriptors, being the nine common entries plus LISTING_EXCHANGE,
    * INDUSTRY_GROUP, CONFIDENCE, CORRELATION and the three related-contract entries.
    */
   public static final ExtendedAttributeDescriptor<?>[] DEFAULT_INDEX_EAD = new ExtendedAttributeDescriptor<?>[] {
         IBUNDERLYING,
         LISTING_EXCHANGE,
         SETTLEMENT_CURRENCY,
         INDUSTRY_GROUP,
         PRICE_INVALID_CATEGORY,
         CONFIDENCE,
         CORRELATION,
         PRODUCT_TYPE,
         PRICE_FORMATTER,
         HAS_ECONOMIC_VALUE_RULE,
         ECONOMIC_VALUE_RULE_NAME,
         ECONOMIC_VALUE_RULE_ARGS,
         PRICEFACTOR,
         RELATED_CONTRACT,
         RELATED_CONTRACT_MULTIPLIER,
         RELATED_CONTRACT_TYPE};

   /**
    * OPAQUE group: the INDEX list with MULTIPLIER inserted after LISTING_EXCHANGE and the three
    * related-contract entries dropped, giving 16 + 1 - 3 = 14.
    */
   public static final ExtendedAttributeDescriptor<?>[] DEFAULT_OPAQUE_EAD = new ExtendedAttributeDescriptor<?>[] {
         IBUNDERLYING,
         LISTING_EXCHANGE,
         MULTIPLIER,
         SETTLEMENT_CURRENCY,
         INDUSTRY_GROUP,
         PRICE_INVALID_CATEGORY,
         CONFIDENCE,
         CORRELATION,
         PRODUCT_TYPE,
         PRICE_FORMATTER,
         HAS_ECONOMIC_VALUE_RULE,
         ECONOMIC_VALUE_RULE_NAME,
         ECONOMIC_VALUE_RULE_ARGS,
         PRICEFACTOR
   };

   /**
    * STK group: the same 16 entries, in the same order, as INDEX, but held in a separate array, so
    * a change to one list does not reach the other.
    */
   public static final ExtendedAttributeDescriptor<?>[] DEFAULT_STK_EAD = new ExtendedAttributeDescriptor<?>[] {
         IBUNDERLYING,
         LISTING_EXCHANGE,
         SETTLEMENT_CURRENCY,
         INDUSTRY_GROUP,
         PRICE_INVALID_CATEGORY,
         CONFIDENCE,
         CORRELATION,
         PRODUCT_TYPE,
         PRICE_FORMATTER,
         HAS_ECONOMIC_VALUE_RULE,
         ECONOMIC_VALUE_RULE_NAME,
         ECONOMIC_VALUE_RULE_ARGS,
         PRICEFACTOR,
         RELATED_CONTRACT,
         RELATED_CONTRACT_MULTIPLIER,
         RELATED_CONTRACT_TYPE};

   /**
    * CASH group: the INDEX list with FOREIGN_CURRENCY added after SETTLEMENT_CURRENCY, giving 17.
    */
   public static final ExtendedAttributeDescriptor<?>[] DEFAULT_CASH_EAD = new ExtendedAttributeDescriptor<?>[] {
      IBUNDERLYING,
      LISTING_EXCHANGE,
      SETTLEMENT_CURRENCY,
      FOREIGN_CURRENCY,
      INDUSTRY_GROUP,
      PRICE_INVALID_CATEGORY,
      CONFIDENCE,
      CORRELATION,
      PRODUCT_TYPE,
      PRICE_FORMATTER,
      HAS_ECONOMIC_VALUE_RULE,
      ECONOMIC_VALUE_RULE_NAME,
      ECONOMIC_VALUE_RULE_ARGS,
      PRICEFACTOR,
      RELATED_CONTRACT,
      RELATED_CONTRACT_MULTIPLIER,
      RELATED_CONTRACT_TYPE};

   /**
    * FUT group, 13 entries: it drops LISTING_EXCHANGE, INDUSTRY_GROUP, CONFIDENCE and CORRELATION
    * and adds LAST_TRADING_DATE, MULTIPLIER, SETTLEMENT_METHOD and IB_PHYS_DELIV.
    */
   public static final ExtendedAttributeDescriptor<?>[] DEFAULT_FUT_EAD = new ExtendedAttributeDescriptor<?>[] {
         IBUNDERLYING,
         LAST_TRADING_DATE,
         MULTIPLIER,
         SETTLEMENT_CURRENCY,
         SETTLEMENT_METHOD,
         IB_PHYS_DELIV,
         PRICE_INVALID_CATEGORY,
         PRODUCT_TYPE,
         PRICE_FORMATTER,
         HAS_ECONOMIC_VALUE_RULE,
         ECONOMIC_VALUE_RULE_NAME,
         ECONOMIC_VALUE_RULE_ARGS,
         PRICEFACTOR
   };

   /**
    * CFD group: the FUT list without LAST_TRADING_DATE, plus FOREIGN_CURRENCY after
    * SETTLEMENT_CURRENCY and INDICATIVE_CONTRACT at the end, giving 13 - 1 + 2 = 14.
    */
   public static final ExtendedAttributeDescriptor<?>[] DEFAULT_CFD_EAD = new ExtendedAttributeDescriptor<?>[] {
      IBUNDERLYING,
      MULTIPLIER,
      SETTLEMENT_CURRENCY,
      FOREIGN_CURRENCY,
      SETTLEMENT_METHOD,
      IB_PHYS_DELIV,
      PRICE_INVALID_CATEGORY,
      PRODUCT_TYPE,
      PRICE_FORMATTER,
      HAS_ECONOMIC_VALUE_RULE,
      ECONOMIC_VALUE_RULE_NAME,
      ECONOMIC_VALUE_RULE_ARGS,
      PRICEFACTOR,
      ContractParameterDescriptors.INDICATIVE_CONTRACT};

   /**
    * OPT group: the FUT list with STRIKE, RIGHT and EX_STYLE inserted after LAST_TRADING_DATE,
    * giving 13 + 3 = 16.
    */
   public static final ExtendedAttributeDescriptor<?>[] DEFAULT_OPT_EAD = new ExtendedAttributeDescriptor<?>[] {
         IBUNDERLYING,
         LAST_TRADING_DATE,
         STRIKE,
         RIGHT,
         EX_STYLE,
         MULTIPLIER,
         SETTLEMENT_CURRENCY,
         SETTLEMENT_METHOD,
         IB_PHYS_DELIV,
         PRICE_INVALID_CATEGORY,
         PRODUCT_TYPE,
         PRICE_FORMATTER,
         HAS_ECONOMIC_VALUE_RULE,
         ECONOMIC_VALUE_RULE_NAME,
         ECONOMIC_VALUE_RULE_ARGS,
         PRICEFACTOR
   };
   
   /**
    * IOPT group: the 16 OPT entries in the same order, followed by ISSUER, KNOCKOUT_PRICE,
    * REBATE_PRESENT and MARKETING_NAME, giving 20.
    */
   public static final ExtendedAttributeDescriptor<?>[] DEFAULT_IOPT_EAD = new ExtendedAttributeDescriptor<?>[] {
      IBUNDERLYING,
      LAST_TRADING_DATE,
      STRIKE,
      RIGHT,
      EX_STYLE,
      MULTIPLIER,
      SETTLEMENT_CURRENCY,
      SETTLEMENT_METHOD,
      IB_PHYS_DELIV,
      PRICE_INVALID_CATEGORY,
      PRODUCT_TYPE,
      PRICE_FORMATTER,
      HAS_ECONOMIC_VALUE_RULE,
      ECONOMIC_VALUE_RULE_NAME,
      ECONOMIC_VALUE_RULE_ARGS,
      PRICEFACTOR,
      ISSUER, 
      KNOCKOUT_PRICE,
      REBATE_PRESENT,
      MARKETING_NAME
   };

   /**
    * BOND group, 27 entries: the first eight match INDEX through PRODUCT_TYPE, then come the bond
    * fields, ISSUER and MULTIPLIER, then the formatter, economic-rule and price-factor entries,
    * and last the five location strings; it has no related-contract entries.
    */
   public static final ExtendedAttributeDescriptor<?>[] DEFAULT_BOND_EAD = new ExtendedAttributeDescriptor<?>[] {
         IBUNDERLYING,
         LISTING_EXCHANGE,
         SETTLEMENT_CURRENCY,
         INDUSTRY_GROUP,
         PRICE_INVALID_CATEGORY,
         CONFIDENCE,
         CORRELATION,
         PRODUCT_TYPE,
         CUSIP,
         MATURITY,
         COUPON_RATE,
         COUPON_TYPE,
         OPTIONALITY,
         MOODYS_CREDIT_RATING,
         FACE_VALUE,
         ISSUER,
         MULTIPLIER,
         PRICE_FORMATTER,
         HAS_ECONOMIC_VALUE_RULE,
         ECONOMIC_VALUE_RULE_NAME,
         ECONOMIC_VALUE_RULE_ARGS,
         PRICEFACTOR,
         STATE,
         COUNTRY_OF_ISSUE,
         ISSUER_COUNTRY,
         PARENT_COUNTRY,
         ULTIMATE_PARENT_COUNTRY
   };


}
