/*
 * Collects visit figures through package-level setters and turns them into tracker parameters in
 * buildParams. Those parameters are the account id, a cookie string built from the hashes, visit
 * times and count, and, when they are known, screen size and colour depth.
 */
package game;

public abstract class AnalyticsRequest {

	private String accountId;
	private long lastVisit;
	private long currentVisit;
	private long sessionStart;
	private int visitorCount;
	private int domainHash;
	private int hostHash;
	
	/**
	 * The value -1 marks a figure as unknown, and buildParams then leaves its parameter out.
	 */
	private int screenWidth=-1;
	private int screenHeight=-1;
	private int colorDepth=-1;
	
    final void setAccountId(String str){
    	accountId=str;
    }
    final void setHostHash(int hashedName){
    	hostHash=hashedName;
    }
	final void  setDomainHash(int hashedName){
     domainHash=hashedName; 
    }
    final void  setSessionStart(long time){
    	sessionStart=time;
    }
    final void setLastVisit(long time){
		lastVisit=time;
    }
	final void setCurrentVisit(long time){
		currentVisit=time;
	}
	final void setVisitorCount(int count){
		visitorCount=count;
	}
	final void setScreenWidth(int width){
		screenWidth=width;
	}
	final void setScreenHeight(int height){
		screenHeight=height;
	}
	final void setColorDepth(int depth){
		colorDepth=depth;
	}
	
	AnalyticsTracker buildParams(){
		AnalyticsTracker params=new AnalyticsTracker();
		String cookie;
		params.setParam("utmac", accountId);
		
		// %3D is the URL-encoded "=". The six numbers are joined with dots in fixed order, so
		// hashes 11 and 22, times 100, 200 and 300 and count 4 give __utma%3D11.22.100.200.300.4;
		params.setParam("utmcc",   cookie=
			"__utma%3D"+domainHash+"."+hostHash+"."+sessionStart+"."+lastVisit+"."+currentVisit+"."+visitorCount+";"
		);
		
		// Both dimensions must be known; the value is written width first, e.g. 240 wide and 320
		// high give "240x320".
		if(screenHeight!=-1&&screenWidth!=-1){
			params.setParam("utmsr", screenWidth+"x"+screenHeight);
		}
		
		if(colorDepth!=-1){
			StringBuffer buffer=new StringBuffer();
			// colorDepth is a count of colours and is mapped to bits per pixel, so 65536 gives
			// "16-bit". Any count not listed, such as 4096, gives "32-bit".
			switch(colorDepth){
			case 2:
				buffer.append(1);
				break;				
			case 4:
				buffer.append(2);
				break;				
			case 16:
				buffer.append(4);
				break;				
			case 256:
				buffer.append(8);
				break;				
			case 65536:
				buffer.append(16);
				break;				
			case 16777216:
				buffer.append(24);
				break;			
			default:buffer.append(32);
			}
			buffer.append("-bit");
			params.setParam("utmsc", buffer.toString());
		}
		
		return params;
	}
}
