/*
 * Initial pseudo-state whose name is always the fixed string InitialState.
 */
package ralnodor.model;

/**
 * SDInitialState
 */
public class SDInitialState extends SDSpecialState {

	/* (non-Javadoc)
	 * @see ralnodor.model.SDState#getName()
	 */
	public String getName() {
		return "InitialState";
	}

}
