/*
 * Turns an ad server response into string settings for one ad. For source 1 the response is
 * tag-marked text: each field is copied from between its tag pair, and lists are built by
 * extractTagList. For source 2 the response is quoted key-value text: fixed defaults are filled in
 * and a few values are read after the "render" and "action" keys. Any other source leaves every
 * field except rawXml null, and no GameImage field is set here.
 */
package game;

import game.com.renderedideas.platform.GameImage;

public final class AdResponse {
	String positiveButtonImgUrl;
	String negativeButtonImgUrl;
	String positiveText;
	String negativeText;
	String bgColor;
	String textColor;
	GameImage positiveImage;
	GameImage negativeImage;
	String[] beaconList;
	String actionType;
	String clickUrl;
	String imgUrl;
	String isMaintainAspectRatio;
	String isResize;
	String scale;
	String rotation;
	String text;
	String adType;
	String clickText;
	String skipText;
	String clickWait;
	String isMandatory;
	GameImage adImage;
	String action;
	String renderType;
	String showFullScreen;
	String isFlipButtons;
	String title;
	
	
	String rawXml;
	public AdResponse(String responseXml,int adSource){
		this.rawXml=responseXml;
		// A missing tag leaves its field null, and only the first occurrence of each tag is read.
		if(adSource==1){
			adType=extractTag(rawXml, "<type>", "</type>");
			isMandatory=extractTag(rawXml, "<isMandatory>", "</isMandatory>");
			renderType=extractTag(rawXml, "<adType>", "</adType>");
			clickText=extractTag(rawXml, "<clickText>", "</clickText>");
			skipText=extractTag(rawXml, "<skipText>", "</skipText>");
			clickWait=extractTag(rawXml, "<clickWait>", "</clickWait>");
			// beaconList is null when the beaconList block is absent; a present block must hold a
			// numeric count.
			beaconList=extractTagList(rawXml, "<beaconList>","</beaconList>");
			isResize=extractTag(rawXml, "<isResize>", "</isResize>");
			isMaintainAspectRatio=extractTag(rawXml, "<isMaintainAspectRatio>", "</isMaintainAspectRatio>");
			rotation=extractTag(rawXml, "<rotation>", "</rotation>");
			scale=extractTag(rawXml, "<scale>", "</scale>");
			showFullScreen=extractTag(rawXml, "<showFullScreen>", "</showFullScreen>");
			isFlipButtons=extractTag(rawXml, "<isFlipButtons>", "</isFlipButtons>");
			
			action=extractTag(rawXml, "<action>","</action>");
			actionType=extractTag(rawXml, "<actionT>", "</actionT>");
			clickUrl=extractTag(rawXml, "<clickUrl>", "</clickUrl>");
			imgUrl=extractTag(rawXml, "<imgUrl>", "</imgUrl>");
			text=extractTag(rawXml, "<text>", "</text>");
			
			positiveText=extractTag(rawXml,"<positiveText>", "</positiveText>");
			negativeText=extractTag(rawXml, "<negativeText>", "</negativeText>");
			bgColor=extractTag(rawXml , "<bgColor>", "</bgColor>");
			textColor=extractTag(rawXml, "<textColor>", "</textColor>");
			positiveButtonImgUrl=extractTag(rawXml, "<positiveButtonImgUrl>", "</positiveButtonImgUrl>");
			negativeButtonImgUrl=extractTag(rawXml, "<negativeButtonImgUrl>", "</negativeButtonImgUrl>");
			title=extractTag(rawXml, "<title>", "</title>");
			
			
			
			
			String[] nikApp=extractTagList(rawXml, "<clickUrlList>", "</clickUrlList>");
			String[] nikIcon=extractTagList(rawXml, "<imgUrlList>", "</imgUrlList>");
			String[] msg=extractTagList(rawXml, "<textList>", "</textList>");
			String callNumber=extractTag(rawXml, "<callNumber>", "</callNumber>");
			String webViewUrl=extractTag(rawXml, "<webViewUrl>", "</webViewUrl>");
			String freeCoins=extractTag(rawXml, "<freeCoinCount>", "</freeCoinCount>");
			
		}else if(adSource==2){
			// Source 2 carries none of these settings, so fixed values are used, such as a 5000
			// click wait, rotation 0 and scale 1.
			adType="ad";
			clickText="Go";
			skipText="Skip";
			clickWait="5000";
			isResize="false";
			isMaintainAspectRatio="false";
			rotation="0";
			scale="1";
			showFullScreen="false";
			isFlipButtons="false";
			action="0";
			actionType="0";
			
			// Each lookup finds the key after the first "render", skips the key's length (8 for
			// the quoted notify key) and takes the text between the next two double quotes, so
			// "notify":"abc" yields abc. A value that holds an escaped quote ends at that quote.
			int indexSt=rawXml.indexOf("\"notify\"", rawXml.indexOf("\"render\""))+8;
			int start=rawXml.indexOf("\"",indexSt)+1;
			int end=rawXml.indexOf("\"", start);
			beaconList=new String[1];
			beaconList[0]=rawXml.substring(start, end);
			// The skip of 6 is the length of the quoted type key, and only "image" or "text" sets
			// renderType.
			indexSt=rawXml.indexOf("\"type\"",rawXml.indexOf("\"render\""))+6;
			start=rawXml.indexOf("\"",indexSt)+1;
			end=rawXml.indexOf("\"", start);
			String type=rawXml.substring(start, end);
			if(type.equals("image")){
				renderType="banner";
			}else if(type.equals("text")){
				renderType="text";
			}
			// renderType stays null for types other than image or text.
			if("banner".equals(renderType)){
				indexSt=rawXml.indexOf("\"data\"",rawXml.indexOf("\"render\""))+6;
				start=rawXml.indexOf("\"",indexSt)+1;
				end=rawXml.indexOf("\"", start);
				imgUrl=rawXml.substring(start, end);
			}
			// clickUrl comes from the first data key after the first "action" key, whatever the
			// render type.
			indexSt=rawXml.indexOf("\"data\"",rawXml.indexOf("\"action\""))+6;
			start=rawXml.indexOf("\"",indexSt)+1;
			end=rawXml.indexOf("\"", start);
			clickUrl=rawXml.substring(start, end);
			if("text".equals(renderType)){
				indexSt=rawXml.indexOf("\"data\"",rawXml.indexOf("\"render\""))+6;
				start=rawXml.indexOf("\"",indexSt)+1;
				end=rawXml.indexOf("\"", start);
				text=rawXml.substring(start, end);
			}
			
			
		}
	}
	/**
	 * Returns the text between the first startTag and the next endTag. For example, "<a>x</a>"
	 * with "<a>" and "</a>" gives start 0, end 4 and "x", and an empty body gives "".
	 */
	private static String extractTag(String rawXml,String startTag,String endTag){
		String value=null;
		// The end tag is looked for after the start tag; a miss of either gives null.
		int start=rawXml.indexOf(startTag);
		int end=rawXml.indexOf(endTag, start);
		if(start!=-1&&end!=-1){
			value=rawXml.substring(start+startTag.length(), end);
		}
		return value;
	}
	/**
	 * Reads a block such as <count>2</count><1>a</1><2>b</2> into {"a","b"}. Integer.parseInt
	 * throws NumberFormatException when count is missing or not a number, and a missing numbered
	 * item leaves a null entry.
	 */
	private String[] extractTagList(String rawXml,String tag,String endTag){
			
		int start=rawXml.indexOf(tag);
		int end=rawXml.indexOf(endTag, start);
		
		if(start!=-1&&end!=-1){
			
		String value=rawXml.substring(start+tag.length(), end);
		String countString=extractTag(value, "<count>", "</count>");
		int count=Integer.parseInt(countString);
		// The count is clamped to between 0 and the block's length, so 500 in a 40-character block
		// gives an array of 40 entries, mostly null.
		if(count<0){
			count=0;
		}else if(count>value.length()){
			count=value.length();
		}
		String[] list=new String[count];
		for(int i=1;i<=count;i++){
			list[i-1]=extractTag(value, "<"+i+">", "</"+i+">");
			
		}
		return list;
		
		}
		
		return null;
		
	}

}
