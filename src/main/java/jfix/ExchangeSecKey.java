/*
 * Key pairing an exchange with a security type; nulls become empty strings, so a null part equals
 * an empty one and equals and hashCode never see null fields.
 */
package jfix;

class ExchangeSecKey {

	String exchange;
	String secType;
	
	ExchangeSecKey(String exchange,String secType){
		this.exchange = nullToEmpty(exchange);
		this.secType = nullToEmpty(secType);
	}
	
	String nullToEmpty(String s) {
		if (s==null) return "";
		return s;
	}

	public boolean equals(Object oo){
		
		ExchangeSecKey ok = (ExchangeSecKey) oo;
		
		boolean rc =  exchange.equals(ok.exchange);

		if (rc) rc = secType.equals(ok.secType);
		
		return rc;		
	}
	
	public int hashCode(){
		return exchange.hashCode() + secType.hashCode();
	}
	
	public String toString(){
		return "exch="+exchange+",secType="+secType;
	}
}
