/*
 * Collects tracking parameters as ordered name/value pairs and turns them into one GET URL for a
 * tracking image. The constructor seeds a fixed set of parameters, setParam adds or overwrites
 * entries, and buildUrl joins the non-blank pairs into a query string. equals, hashCode and
 * toString all work from that built URL, so two trackers are equal exactly when their URLs match.
 */
package game;

import java.util.Random;
import java.util.Vector;

final class AnalyticsTracker
{
  private static final Random random = new Random(System.currentTimeMillis());
  /**
   * Runs parallel to values: index i of each holds one parameter, kept in first-insertion order.
   */
  private Vector names;
  private Vector values;
  
  public AnalyticsTracker() {
    names = new Vector();
    values = new Vector();
    
    int initialSize = 15;
    // Replaces the vectors created just above, so only these pre-sized ones are used.
    names = new Vector(initialSize);
    values = new Vector(initialSize);
    
    setParam("utmwv", "1");
    // A fresh random number per tracker, drawn from one generator shared by all instances and
    // seeded once when the class loads.
    setParam("utmn", String.valueOf(Math.abs(random.nextInt())));
    setParam("utmcs", System.getProperty("microedition.encoding"));
    setParam("utmul", System.getProperty("microedition.locale"));
    setParam("utmje", "1");
    setParam("utmdt", "");
    setParam("utmhn", "localhost");
    setParam("utmr", "");
    setParam("utmt", "");
    setParam("utme", "");
    setParam("utmp", "");
  }

  public final void setParam(String paramKey, String paramValue) {
    
    // Overwriting keeps the parameter's original position in the query.
    if ((names.contains(paramKey)))
    {
       values.setElementAt(paramValue, names.indexOf(paramKey));
    }
    else
    {
       names.addElement(paramKey);
       values.addElement(paramValue); 
    }
  }


  public final String buildUrl() {

    StringBuffer url = new StringBuffer("http://www.google-analytics.com/__utm.gif?");
  	url.append(buildQuery());
  	return url.toString();
  }

  
  
  
  
  public final boolean equals(Object obj)
  {
    if (this == obj)
    {
    	return true;
    }
      if ((obj == null) || (!(obj instanceof AnalyticsTracker)))
      {
      return false;
      }

    AnalyticsTracker another = (AnalyticsTracker)obj;
    String s1 = this.toString();
    String s2 = another.toString();
    return s1.equals(s2);
  }

  
  public final int hashCode()
  {
    String s = buildUrl();
    return s.hashCode();
  }

  
  
  
  public final String toString()
  {
    return buildUrl();
  }



 

	private String buildQuery() {
		StringBuffer buffer = new StringBuffer();
		String name;
		String value;
		for (int i = 0, len = names.size(); i < len; i++) {
			name = (String) names.elementAt(i);
			value = (String) values.elementAt(i);

			// Pairs with a blank name or value are dropped, so utmdt, seeded with an empty string,
			// never appears until it is set.
			if (!VisitorSession.isBlank(name) && !VisitorSession.isBlank(value)) {
				buffer.append(name).append("=").append(value).append("&");
			}
		}
		String query = buffer.toString();
		if (query.endsWith("&")) {
			query = query.substring(0, query.length() - 1);
		}
		return query;
	}

}
