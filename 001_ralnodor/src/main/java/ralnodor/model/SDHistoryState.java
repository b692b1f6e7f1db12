/*
 * A special state whose name is always the constant "HistoryState".
 */
package ralnodor.model;

/**
 * SDHistoryState
 */
public class SDHistoryState extends SDSpecialState {
	/* (non-Javadoc)
	 * @see ralnodor.model.SDState#getName()
	 */
	public String getName() {
		// Every instance reports this same fixed name.
		return "HistoryState";
	}

}
