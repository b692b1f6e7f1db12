/*
 * Records draw2d painting calls as SVG elements in a body buffer, collects clip rectangles as
 * clipPath definitions, and joins both into one document in toSVG. Each call adds the current
 * translation to its coordinates, giving absolute coordinates whose origin is the export extent's
 * top-left. It also attaches a clip-path reference when the current clip is narrower than the
 * export area. The state (translation, clip, colours, font, line settings) is copied on pushState
 * and taken back on restoreState or popState, so pushes and pops must pair. Calls made while the
 * clip is empty are dropped.
 */
package trier.diagrameditor.svg;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;

import trier.model.core.xml.URelaxer;

/**
 * SVG を書き出す draw2d の Graphics。
 * 図形の描画呼び出しを SVG 要素（rect, ellipse, line, polyline, polygon, path, text, image）に変えて溜め、
 * {@link #toSVG()} で一つの SVG 文書として返す。
 * 座標は translate とクリップを状態（pushState/popState/restoreState）ごとに追い、
 * 書き出し範囲 (extent) の左上を原点とする絶対座標で書く。
 * 線はピクセル中央に置く（奇数幅の線は 0.5 ずらす）ので、画面の SWTGraphics と同じ所に描かれる。
 * Graphics の抽象でないメソッドのうち Graphics 自身が例外を投げるもの（setLineCap/Join/Dash, alpha, Path, rotate など）は、
 * この製品の図形も印刷層の draw2d の図形も呼ばないので上書きしない（呼ばれるのは setAntialias だけ）。
 */
public class SVGGraphics extends Graphics {

	/** 描画状態 */
	private static class State implements Cloneable {
		int tx, ty;
		/** クリップ（絶対座標） */
		Rectangle clip;
		Color foreground = ColorConstants.black;
		Color background = ColorConstants.white;
		Font font;
		int lineWidth = 1;
		int lineStyle = LINE_SOLID;
		boolean xor;

		/**
		 * clone is shallow; the clip is copied because clipRect changes it in place, which would
		 * otherwise also change the saved state.
		 */
		State copy() {
			try {
				State s = (State) clone();
				s.clip = new Rectangle(clip);
				return s;
			} catch (CloneNotSupportedException e) {
				throw new IllegalStateException(e.toString());
			}
		}
	}

	private State state = new State();
	private Stack states = new Stack();
	private final int width;
	private final int height;
	private StringBuffer defs = new StringBuffer();
	private StringBuffer body = new StringBuffer();
	/** クリップ矩形 (Rectangle) → clipPath の id */
	private Map clipIds = new HashMap();

	/**
	 * @param extent 書き出す範囲（描かれる図形の座標で）
	 */
	public SVGGraphics(Rectangle extent) {
		width = extent.width;
		height = extent.height;
		// The extent's position is negated: for an extent at (-20, 10), the figure point (-20, 10)
		// lands at (0, 0).
		state.tx = -extent.x;
		state.ty = -extent.y;
		// The clip is held in absolute coordinates and starts as the whole export area.
		state.clip = new Rectangle(0, 0, width, height);
	}

	/** 描いたものを SVG 文書にして返す */
	public String toSVG() {
		StringBuffer svg = new StringBuffer();
		svg.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\"");
		svg.append(" version=\"1.1\" width=\"" + width + "\" height=\"" + height + "\"");
		svg.append(" viewBox=\"0 0 " + width + " " + height + "\" xml:space=\"preserve\">\n");
		if (defs.length() > 0)
			svg.append("<defs>\n").append(defs).append("</defs>\n");
		svg.append(body);
		svg.append("</svg>\n");
		return svg.toString();
	}

	// ---- 状態 ----

	public void pushState() {
		states.push(state.copy());
	}

	public void restoreState() {
		// restoreState copies the saved state and leaves it on the stack, so later changes cannot
		// alter it; popState removes it.
		state = ((State) states.peek()).copy();
	}

	public void popState() {
		state = (State) states.pop();
	}

	public void translate(int dx, int dy) {
		state.tx += dx;
		state.ty += dy;
	}

	public void clipRect(Rectangle r) {
		// The rectangle arrives in current coordinates, and adding the translation makes it
		// absolute; intersecting can only narrow the clip.
		state.clip.intersect(r.getTranslated(state.tx, state.ty));
	}

	public void setClip(Rectangle r) {
		// setClip replaces the clip outright, so it can widen it again.
		state.clip = r.getTranslated(state.tx, state.ty);
	}

	public Rectangle getClip(Rectangle rect) {
		rect.setBounds(state.clip);
		rect.translate(-state.tx, -state.ty);
		return rect;
	}

	public Color getForegroundColor() {
		return state.foreground;
	}

	public void setForegroundColor(Color color) {
		state.foreground = color;
	}

	public Color getBackgroundColor() {
		return state.background;
	}

	public void setBackgroundColor(Color color) {
		state.background = color;
	}

	public Font getFont() {
		return state.font;
	}

	public void setFont(Font font) {
		state.font = font;
	}

	public FontMetrics getFontMetrics() {
		return FigureUtilities.getFontMetrics(getFont());
	}

	public int getLineWidth() {
		return state.lineWidth;
	}

	public void setLineWidth(int width) {
		state.lineWidth = width;
	}

	public int getLineStyle() {
		return state.lineStyle;
	}

	public void setLineStyle(int style) {
		state.lineStyle = style;
	}

	/** XOR は SVG に無い。値だけ持つ（XOR で描くのはフィードバック層の図形で、印刷層には無い） */
	public boolean getXORMode() {
		return state.xor;
	}

	public void setXORMode(boolean b) {
		state.xor = b;
	}

	/** SVG の描画系が自分でアンチエイリアスする（ConnectionLayer が呼ぶ） */
	public void setAntialias(int value) {
	}

	/** 何も握っていない */
	public void dispose() {
	}

	// ---- 線 ----

	public void drawLine(int x1, int y1, int x2, int y2) {
		// Stroked shapes use sx and sy, which add the half-pixel offset for odd widths; the fills
		// below use the plain translated coordinates.
		element("line", "x1=\"" + sx(x1) + "\" y1=\"" + sy(y1) + "\" x2=\"" + sx(x2) + "\" y2=\"" + sy(y2) + "\"", stroke());
	}

	public void drawRectangle(int x, int y, int w, int h) {
		// At width 1 and translation 0, drawRectangle(0,0,10,5) gives x=0.5 and y=0.5 with width
		// 10 and height 5.
		element("rect", "x=\"" + sx(x) + "\" y=\"" + sy(y) + "\" width=\"" + w + "\" height=\"" + h + "\"", stroke());
	}

	public void drawRoundRectangle(Rectangle r, int arcWidth, int arcHeight) {
		// SWT arc sizes are full diameters while SVG rx and ry are radii, hence the halving.
		element("rect", "x=\"" + sx(r.x) + "\" y=\"" + sy(r.y) + "\" width=\"" + r.width + "\" height=\"" + r.height
				+ "\" rx=\"" + arcWidth / 2.0 + "\" ry=\"" + arcHeight / 2.0 + "\"", stroke());
	}

	public void drawOval(int x, int y, int w, int h) {
		// The centre is the box's top-left corner plus half its size: drawOval(0,0,10,6) at width
		// 1 gives cx=5.5, cy=3.5, rx=5 and ry=3.
		element("ellipse", "cx=\"" + (sx(x) + w / 2.0) + "\" cy=\"" + (sy(y) + h / 2.0) + "\" rx=\"" + w / 2.0 + "\" ry=\""
				+ h / 2.0 + "\"", stroke());
	}

	public void drawPolyline(PointList points) {
		element("polyline", "points=\"" + points(points, offset()) + "\"", stroke());
	}

	public void drawPolygon(PointList points) {
		element("polygon", "points=\"" + points(points, offset()) + "\"", stroke());
	}

	public void drawArc(int x, int y, int w, int h, int offset, int length) {
		element("path", "d=\"" + arc(x, y, w, h, offset, length, offset(), false) + "\"", stroke());
	}

	// ---- 塗り ----

	public void fillRectangle(int x, int y, int w, int h) {
		// Fills get no half-pixel shift, so they cover whole pixels.
		element("rect", "x=\"" + (x + state.tx) + "\" y=\"" + (y + state.ty) + "\" width=\"" + w + "\" height=\"" + h + "\"", fill());
	}

	public void fillRoundRectangle(Rectangle r, int arcWidth, int arcHeight) {
		element("rect", "x=\"" + (r.x + state.tx) + "\" y=\"" + (r.y + state.ty) + "\" width=\"" + r.width + "\" height=\""
				+ r.height + "\" rx=\"" + arcWidth / 2.0 + "\" ry=\"" + arcHeight / 2.0 + "\"", fill());
	}

	public void fillOval(int x, int y, int w, int h) {
		element("ellipse", "cx=\"" + (x + state.tx + w / 2.0) + "\" cy=\"" + (y + state.ty + h / 2.0) + "\" rx=\"" + w / 2.0
				+ "\" ry=\"" + h / 2.0 + "\"", fill());
	}

	public void fillPolygon(PointList points) {
		element("polygon", "points=\"" + points(points, 0) + "\"", fill());
	}

	public void fillArc(int x, int y, int w, int h, int offset, int length) {
		element("path", "d=\"" + arc(x, y, w, h, offset, length, 0, true) + "\"", fill());
	}

	// ---- 文字 ----

	/** 一行の文字列（改行・タブを解さない）、背景は透明 */
	public void drawString(String s, int x, int y) {
		text(new String[] { s }, x, y);
	}

	/** 改行を解する文字列、背景は透明 */
	public void drawText(String s, int x, int y) {
		// Limit -1 keeps trailing empty strings, and \r\n is tried first, so a CRLF counts as a
		// single line break.
		text(s.split("\r\n|\r|\n", -1), x, y);
	}

	public void fillString(String s, int x, int y) {
		// The box is filled in the background colour first, then the text is drawn over it in the
		// foreground colour.
		fillTextBackground(FigureUtilities.getStringExtents(s, getFont()), x, y);
		drawString(s, x, y);
	}

	public void fillText(String s, int x, int y) {
		fillTextBackground(FigureUtilities.getTextExtents(s, getFont()), x, y);
		drawText(s, x, y);
	}

	// ---- 画像 ----

	/** 画像は PNG にして data URI で埋め込む（ラベルのアイコン） */
	public void drawImage(Image image, int x, int y) {
		// The image is re-encoded as PNG with SWT's ImageLoader and embedded in base64 at its own
		// pixel size.
		ImageData data = image.getImageData();
		ImageLoader loader = new ImageLoader();
		loader.data = new ImageData[] { data };
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		loader.save(png, SWT.IMAGE_PNG);
		element("image", "x=\"" + (x + state.tx) + "\" y=\"" + (y + state.ty) + "\" width=\"" + data.width + "\" height=\""
				+ data.height + "\" xlink:href=\"data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray())
				+ "\"", "");
	}

	// ---- この製品の図形も draw2d の図形も呼ばないもの（何もしない） ----

	/** 拡大縮小: 呼ぶのは ScalableFreeformLayeredPane だけで、書き出すのはその内側の印刷層（常に 100%） */
	public void scale(double amount) {
	}

	/** 呼ぶ図形なし（Clickable のフォーカス枠だけ） */
	public void drawFocus(int x, int y, int w, int h) {
	}

	/** 呼ぶ図形なし */
	public void drawImage(Image srcImage, int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
	}

	/** 呼ぶ図形なし */
	public void fillGradient(int x, int y, int w, int h, boolean vertical) {
	}

	// ---- SVG 書き出し ----

	private void element(String name, String geometry, String paint) {
		// With an empty clip nothing would show, so the element is not written at all.
		if (state.clip.isEmpty())
			return;
		body.append('<').append(name).append(' ').append(geometry).append(paint).append(clipPath()).append("/>\n");
	}

	private void text(String[] lines, int x, int y) {
		Font font = getFont();
		// Text needs a font for its metrics; without one nothing is written.
		if (state.clip.isEmpty() || font == null)
			return;
		FontMetrics metrics = FigureUtilities.getFontMetrics(font);
		FontData data = font.getFontData()[0];
		// Only the first FontData is used; points are converted to pixels with the vertical DPI,
		// so 9 points at 96 DPI gives 12.
		String style = " font-family=\"" + URelaxer.escapeAttrQuot(data.getName()) + "\" font-size=\""
				+ data.getHeight() * font.getDevice().getDPI().y / 72.0 + "\""
				+ ((data.getStyle() & SWT.BOLD) != 0 ? " font-weight=\"bold\"" : "")
				+ ((data.getStyle() & SWT.ITALIC) != 0 ? " font-style=\"italic\"" : "")
				+ " fill=\"" + rgb(state.foreground) + "\"" + clipPath();
		for (int i = 0; i < lines.length; i++) {
			// An empty line writes nothing but still counts in the index, so the lines after it
			// keep their places.
			if (lines[i].length() == 0)
				continue;
			// SVG y is the baseline while draw2d y is the top of the text, so the ascent is added,
			// plus one line height for each earlier line.
			int baseline = y + state.ty + metrics.getAscent() + i * metrics.getHeight();
			// textLength: 画面で測った幅に揃える（描画系の字幅が違っても切り抜きで末尾が欠けない）
			body.append("<text x=\"" + (x + state.tx) + "\" y=\"" + baseline + "\" textLength=\""
					+ FigureUtilities.getTextExtents(lines[i], font).width + "\"" + style + ">" + URelaxer.escapeAttrQuot(lines[i]) + "</text>\n");
		}
	}

	private void fillTextBackground(Dimension size, int x, int y) {
		fillRectangle(x, y, size.width, size.height);
	}

	/** 現在のクリップが書き出し範囲より狭いとき、その clipPath への参照 */
	private String clipPath() {
		// A clip covering the whole export area needs no clipPath: with a 200x100 export, the clip
		// (0,0,200,100) returns an empty string.
		if (state.clip.contains(0, 0) && state.clip.right() >= width && state.clip.bottom() >= height)
			return "";
		// The lookup uses Rectangle equality, so equal clips share one clipPath; the key is a copy
		// because the state's clip can change in place.
		String id = (String) clipIds.get(state.clip);
		if (id == null) {
			id = "clip" + clipIds.size();
			Rectangle c = new Rectangle(state.clip);
			clipIds.put(c, id);
			defs.append("<clipPath id=\"" + id + "\"><rect x=\"" + c.x + "\" y=\"" + c.y + "\" width=\"" + c.width
					+ "\" height=\"" + c.height + "\"/></clipPath>\n");
		}
		return " clip-path=\"url(#" + id + ")\"";
	}

	private String stroke() {
		// Width 0 is drawn 1 pixel wide but keeps the fixed dash lengths chosen below.
		int w = Math.max(1, state.lineWidth);
		// SWT の GC と同じ模様: 幅 0 の線は固定の長さ、幅のある線は幅に比例
		boolean zero = state.lineWidth == 0;
		String dash = "";
		switch (state.lineStyle) {
		case LINE_DASH:
			// LINE_DASH at width 2 gives 6,2; at width 0 it gives 18,6.
			dash = dashes(zero ? new int[] { 18, 6 } : new int[] { 3, 1 }, w);
			break;
		case LINE_DOT:
			dash = dashes(zero ? new int[] { 3, 3 } : new int[] { 1, 1 }, w);
			break;
		case LINE_DASHDOT:
			dash = dashes(zero ? new int[] { 9, 6, 3, 6 } : new int[] { 3, 1, 1, 1 }, w);
			break;
		case LINE_DASHDOTDOT:
			dash = dashes(zero ? new int[] { 9, 3, 3, 3, 3, 3 } : new int[] { 3, 1, 1, 1, 1, 1 }, w);
			break;
		}
		return " fill=\"none\" stroke=\"" + rgb(state.foreground) + "\" stroke-width=\"" + w + "\"" + dash;
	}

	private String dashes(int[] pattern, int w) {
		StringBuffer s = new StringBuffer(" stroke-dasharray=\"");
		for (int i = 0; i < pattern.length; i++)
			s.append(i == 0 ? "" : ",").append(pattern[i] * w);
		return s.append("\"").toString();
	}

	private String fill() {
		return " fill=\"" + rgb(state.background) + "\" stroke=\"none\"";
	}

	/** 奇数幅の線をピクセルの中央に置くずれ */
	private double offset() {
		// Width 0 counts as 1, so widths 0, 1 and 3 shift by 0.5 while widths 2 and 4 do not.
		return Math.max(1, state.lineWidth) % 2 == 1 ? 0.5 : 0;
	}

	private double sx(int x) {
		return x + state.tx + offset();
	}

	private double sy(int y) {
		return y + state.ty + offset();
	}

	private String points(PointList points, double offset) {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < points.size(); i++) {
			org.eclipse.draw2d.geometry.Point p = points.getPoint(i);
			s.append(i == 0 ? "" : " ").append(p.x + state.tx + offset).append(',').append(p.y + state.ty + offset);
		}
		return s.toString();
	}

	/**
	 * SWT の弧（角度は度、0 度が 3 時の方向、正が反時計回り）を SVG の path にする。
	 * pie が真なら中心を通って閉じる（fillArc）。
	 */
	private String arc(int x, int y, int w, int h, int offset, int length, double shift, boolean pie) {
		double rx = w / 2.0;
		double ry = h / 2.0;
		double cx = x + state.tx + shift + rx;
		double cy = y + state.ty + shift + ry;
		// An arc whose start and end points coincide draws nothing in SVG, so sweeps of 360
		// degrees or more are cut to 359.
		if (Math.abs(length) >= 360)
			length = length > 0 ? 359 : -359;
		double a0 = Math.toRadians(offset);
		double a1 = Math.toRadians(offset + length);
		// SVG y grows downward, so the sine is subtracted: with centre (10,10), radius 10, offset
		// 0 and length 90, the path runs from (20,10) to (10,0). The large-arc flag is set beyond
		// 180 degrees, and the sweep flag is 0 for positive lengths.
		String d = "M" + (cx + rx * Math.cos(a0)) + "," + (cy - ry * Math.sin(a0)) + " A" + rx + "," + ry + " 0 "
				+ (Math.abs(length) > 180 ? 1 : 0) + "," + (length > 0 ? 0 : 1) + " " + (cx + rx * Math.cos(a1)) + ","
				+ (cy - ry * Math.sin(a1));
		// For a pie, the path starts at the centre, the arc's M becomes an L, and Z closes the
		// shape back to the centre.
		return pie ? "M" + cx + "," + cy + " L" + d.substring(1) + " Z" : d;
	}

	private static String rgb(Color c) {
		// A null colour becomes none, so that part of the shape is not painted.
		if (c == null)
			return "none";
		return "#" + hex(c.getRed()) + hex(c.getGreen()) + hex(c.getBlue());
	}

	private static String hex(int v) {
		// Pads to two digits: 10 gives 0a and 200 gives c8.
		return v < 16 ? "0" + Integer.toHexString(v) : Integer.toHexString(v);
	}
}
