package jfix;

import java.io.Serializable;
import java.util.StringTokenizer;

import jconnection.TagValue;

import jutils.ArString;
import jutils.ChartUtils;

/**
 * message is holding tag/value pair format data
 */
public class TagValueMessage implements Serializable {
  private static final long serialVersionUID = 1L;
  private MultiValueMap fields;
  public MultiValueMap getFields(){
	  return fields;
  }

  public TagValueMessage() {
	  fields = new MultiValueMap();
  }

  public TagValueMessage(String text) {
    fields = new MultiValueMap();
    StringTokenizer st = new StringTokenizer(text, "\u0001");

    while (st.hasMoreTokens()) {
      TagValue tv = new TagValue(st.nextToken());

      if (tv.getValue() != null)
        addValue(tv.getTag(), tv.getValue());
    }
  }


  public void addValue(String tag, String value) {		  
	  ArString values = fields.getValues(tag);
      if(values == null){
    	  values = new ArString();
    	  fields.put(tag,values);
      }
	  values.add(value);
  }

  public void putValues(String tag, ArString vals) {		  
	  fields.put(tag,vals);
  }

  public void removeTag(String key) {
	  fields.remove(key);
  }

  public boolean hasTag(String key) {
    return fields.containsKey(key);
  }

  public ArString getValues(Object tag) {
    return fields.getValues(tag);
  }

  public String getFirstValue(Object tag) {
	ArString values = fields.getValues(tag);
	 if(values == null) return null;	 
	 return values.getString(0);
  }

  public int getIntValue(Object tag) {
    try {
	  ArString values = fields.getValues(tag);
      if (values != null)
        return Integer.parseInt(values.getString(0));
      else
        return 0;
    } catch (Exception ex) {
      ChartUtils.logError("Error parsing int");
    }

    return 0;
  }

  public boolean getBooleanValue(Object tag) {
    String value = getFirstValue(tag);

    if (ChartUtils.isEmpty(value)) {
      return false;
    } else if ((value.charAt(0) == 'Y') || (value.charAt(0) == '1')) {
      return true;
    }

    return false;
  }


  private String padLeft(String text, int length, char padding) {
    while (text.length() < length)
      text = padding + text;

    return text;
  }

  private void appendPair(StringBuffer sb, String tag, String value) {
    sb.append(tag).append('=').append(value).append('\u0001');
  }

  public boolean isValid() {
    return true;
  }

  public String toString() {
    return fields.toString();
  }

  /*
   * Clears the message.
   */
  public void clear() {
    fields.clear();
  }
}
