package jclient;

/** Account values as the lightweight account request reads them. */
public class AccountValueMap extends TickData {
}
