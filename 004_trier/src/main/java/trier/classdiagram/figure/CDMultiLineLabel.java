/*
 * Draws the label's text wrapped into several lines that fit the client area, instead of Label's
 * single line; the constructors only pass text and image on to Label.
 */
package trier.classdiagram.figure;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class CDMultiLineLabel extends Label {
public CDMultiLineLabel(){
	}
public CDMultiLineLabel(String s){
	super(s);
	}
public CDMultiLineLabel(Image i){
	super(i);
	}
public CDMultiLineLabel(String s, Image i){
	super(s,i);
	}

/**
 * paint the multiline text in the specified graphics context.
 */
protected void paintFigure(Graphics g) {
	Rectangle bounds = getBounds();
	// Drawing happens in coordinates relative to the figure's top-left, and the reverse translate
	// at the end restores the Graphics for whatever paints next.
	g.translate(bounds.x, bounds.y);
	int draw_point_x, draw_point_y, width, height, textH;
	Font f;
	
	StringBuffer buf;
	String str;
	width = this.getClientArea().width;
	height = this.getClientArea().height;
	textH = this.getTextSize().height;
	draw_point_x = draw_point_y = 0; //描画座標

	str = this.getText();
	f = getFont();
	buf = new StringBuffer(str);
	int len = buf.length();
	int index,start;
	start = index = 0;
	for(index=0; index<=len; ++index){
		String draw_str;
		draw_str = buf.substring(start,index);
		// The candidate line grows by one character per pass, and once its pixel width reaches the
		// client width minus 10 it is drawn, including the character that made it reach; e.g. a
		// width of 110 breaks at the first prefix 100 pixels or wider.
		if(FigureUtilities.getTextWidth(draw_str,f) >= width-10){
			//line is full: draw it and start a new one
			g.drawString(draw_str,draw_point_x,draw_point_y);
			start = index;
			draw_point_y += textH;
			
		}else{//テキストの文字数分draw
			// Whatever is left when the end of the text is reached is drawn as the last line.
			if(index==len){
				g.drawString(draw_str,draw_point_x,draw_point_y);
				draw_point_y += textH;
			}
		}
	}
	g.translate(-bounds.x, -bounds.y);
}

}
