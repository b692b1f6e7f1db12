/*
 * Terminal pseudo-state whose name is always the fixed text TerminalState.
 */
package ralnodor.model;

public final class SDTerminalState extends SDSpecialState {
	
 	public String getName() { return "TerminalState";}
}
