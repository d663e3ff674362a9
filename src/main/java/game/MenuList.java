/*
 * A titled vertical menu: layout places the title at y and each added item below it, and paint
 * draws the title centred across the screen followed by every item.
 */
package game;

import game.com.renderedideas.platform.ObjectList;

import javax.microedition.lcdui.Graphics;

public final class MenuList extends PositionedObject{
	
	private  static BitmapFont font;
	private static int itemGap;
	private ObjectList items=new ObjectList();
	private String title;
	public MenuList(String title){
		this.title=title.toUpperCase();
	}
	public final void addItem(PositionedObject item){
		items.add(item);

	}
	final PositionedObject getItem(int i){
		return (PositionedObject)items.get(i);
	}
	public final void layout(float y){
		this.y=y;
		float top=this.y+font.getLineHeight()+itemGap;
		for(int i=0;i<items.size();i++){
			PositionedObject item=getItem(i);
			item.layout(top);
			top=item.getHeight();
			if(i==items.size()-1){
				top+=itemGap;
			}
		}
		height=top;
	}
	
	final void paint(Graphics g) {
		int centerX=GameCore.screenWidth/2-font.getStringWidth(title)/2;
		font.drawText(title,g,centerX,(int) getY());
		for (int i=0;i<items.size();i++){
			PositionedObject item = getItem(i);
			item.paint(g);
		}
		
	}	
	/**
	 * font and itemGap are static and shared by every list, so init must run before any layout or
	 * paint; release drops the font.
	 */
	public static void init(BitmapFont font, int itemGap) {
		MenuList.font=font;
		MenuList.itemGap=itemGap;
	}
	public static void release() {
		font=null;
	}
}
