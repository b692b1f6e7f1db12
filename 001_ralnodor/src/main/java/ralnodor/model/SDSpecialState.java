package ralnodor.model;

/**
 * SDSpecialState
 */
public abstract class SDSpecialState extends SDState {
	
}
