/*
 * Stand-in for a removed platform class: org.eclipse.ui.internal.DragCursors,
 * which GEF 3.2's drag trackers call and the Eclipse 4.26 workbench no longer
 * has. It answers the SWT system cursors. Part of the gef-compat fragment
 * (stubs/gef-compat), not of this project.
 */
package org.eclipse.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

public final class DragCursors {

	public static final int INVALID = 0;
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	public static final int TOP = 3;
	public static final int BOTTOM = 4;
	public static final int CENTER = 5;
	public static final int OFFSCREEN = 6;
	public static final int FASTVIEW = 7;

	private DragCursors() {
	}

	public static Cursor getCursor(int cursorType) {
		int style;
		switch (cursorType) {
		case LEFT:
			style = SWT.CURSOR_SIZEW;
			break;
		case RIGHT:
			style = SWT.CURSOR_SIZEE;
			break;
		case TOP:
			style = SWT.CURSOR_SIZEN;
			break;
		case BOTTOM:
			style = SWT.CURSOR_SIZES;
			break;
		case CENTER:
		case FASTVIEW:
			style = SWT.CURSOR_SIZEALL;
			break;
		case INVALID:
		case OFFSCREEN:
		default:
			style = SWT.CURSOR_NO;
			break;
		}
		return Display.getCurrent().getSystemCursor(style);
	}
}
