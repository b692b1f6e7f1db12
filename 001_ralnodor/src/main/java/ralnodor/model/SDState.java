/*
 * Abstract model of a diagram state. It holds the state's rectangle, the lists of transitions
 * leaving and entering it, and three ordered action lists for entry, do and exit. Every mutator is
 * protected and reports its edit through the inherited firePropertyChange or fireStructureChange.
 * These lists only record links: SDTransition's own source and target setters do not touch them,
 * so callers must update both sides.
 */
package ralnodor.model;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public abstract class SDState extends SDElement {

	private static final Logger logger = Logger.getLogger(SDState.class);

	public abstract String getName();

	private Rectangle bounds = new Rectangle(0, 0, 0, 0);

	/**
	 * Returns the stored Rectangle itself. setSize and setLocation build a new Rectangle rather
	 * than altering this one, so the old value passed to firePropertyChange stays distinct from
	 * the new one.
	 */
	public Rectangle getBounds() {
		return bounds;
	}

	protected void setBounds(Rectangle bounds) {
		Rectangle oldBounds = this.bounds;
		this.bounds = bounds;
		super.firePropertyChange("rectangle", oldBounds, this.bounds);
	}

	public Dimension getSize() {
		return bounds.getSize();
	}

	protected void setSize(Dimension size) {
		assert size != null : "Size is null!";

		// The current location is kept and only the size is replaced. For example, bounds
		// (10,20,30,40) with setSize(50,60) become (10,20,50,60).
		Point p = bounds.getLocation();
		setBounds(new Rectangle(p, size));
	}

	public Point getLocation() {
		return bounds.getLocation();
	}

	protected void setLocation(Point location) {
		assert location != null : "Location is null!";

		// The current size is kept and only the location is replaced, so a move never resizes the
		// state.
		Dimension d = bounds.getSize();
		setBounds(new Rectangle(location, d));
	}

	/**
	 * Transitions registered as leaving this state. Assertions forbid null and duplicates, but
	 * they are only checked when the JVM runs with assertions enabled.
	 */
	private List sourceTransitions = new ArrayList();

	/**
	 * Callers get a new list each time, so adding to or removing from it leaves this state
	 * unchanged.
	 */
	public List getSourceTransitions() {
		return new ArrayList(sourceTransitions);
	}

	protected void addSourceTransition(SDTransition transition) {
		assert transition != null : "Added source transition is null!";
		assert !sourceTransitions.contains(transition);
		logger.debug(transition);

		sourceTransitions.add(transition);
		super.fireStructureChange("transition", transition);
	}

	protected void removeSourceTransition(SDTransition transition) {

		assert transition != null : "Removed source transition is null!";
		assert sourceTransitions.contains(transition);
		logger.debug(transition);

		sourceTransitions.remove(transition);
		super.fireStructureChange("transition", transition);
	}

	/**
	 * Transitions registered as entering this state. They follow the same rules as the source
	 * list.
	 */
	private List targetTransitions = new ArrayList();

	public List getTargetTransitions() {
		return new ArrayList(targetTransitions);
	}

	protected void addTargetTransition(SDTransition transition) {
		assert transition != null : "Added TargetTransition is null!";
		assert !targetTransitions.contains(transition);
		logger.debug(transition);

		targetTransitions.add(transition);
		super.fireStructureChange("transition", transition);
	}

	protected void removeTargetTransition(SDTransition transition) {
		assert transition != null : "Removed target transition is null!";
		assert targetTransitions.contains(transition);
		logger.debug(transition);

		targetTransitions.remove(transition);
		super.fireStructureChange("transition", transition);
	}

	/**
	 * The result is a new list in a fixed order: all entry actions first, then do actions, then
	 * exit actions.
	 */
	public List getAllActions() {
		List list = new ArrayList();
		list.addAll(entryActions.getActions());
		list.addAll(doActions.getActions());
		list.addAll(exitActions.getActions());
		return list;
	}

	/**
	 * Each add, remove or move on the three action lists fires a structure change carrying the
	 * affected action, so a redraw follows every edit.
	 */
	private SDActionList entryActions = new SDActionList();

	public List getEntryActions() {
		return entryActions.getActions();
	}

	protected void addEntryAction(SDAction action) {
		entryActions.addAction(action);
		super.fireStructureChange("rectangle", action);
	}

	protected void addEntryAction(SDAction action, int index) {
		entryActions.addAction(action, index);
		super.fireStructureChange("rectangle", action);
	}

	protected void removeEntryAction(int index) {
		SDAction action = entryActions.removeAction(index);
		super.fireStructureChange("rectangle", action);
	}

	protected void moveEntryAction(int index, int move) {
		SDAction action = entryActions.moveAction(index, move);
		super.fireStructureChange("rectangle", action);
	}

	private SDActionList doActions = new SDActionList();

	public List getDoActions() {
		return doActions.getActions();
	}

	protected void addDoAction(SDAction action) {
		doActions.addAction(action);
		super.fireStructureChange("rectangle", action);
	}

	protected void addDoAction(SDAction action, int index) {
		doActions.addAction(action, index);
		super.fireStructureChange("rectangle", action);
	}

	protected void removeDoAction(int index) {
		SDAction action = doActions.removeAction(index);
		super.fireStructureChange("rectangle", action);
	}

	protected void moveDoAction(int index, int move) {
		SDAction action = doActions.moveAction(index, move);
		super.fireStructureChange("rectangle", action);
	}

	private SDActionList exitActions = new SDActionList();

	public List getExitActions() {
		return exitActions.getActions();
	}

	protected void addExitAction(SDAction action) {
		exitActions.addAction(action);
		super.fireStructureChange("rectangle", action);
	}

	protected void addExitAction(SDAction action, int index) {
		exitActions.addAction(action, index);
		super.fireStructureChange("rectangle", action);
	}

	protected void removeExitAction(int index) {
		SDAction action = exitActions.removeAction(index);
		super.fireStructureChange("rectangle", action);
	}

	protected void moveExitAction(int index, int move) {
		SDAction action = exitActions.moveAction(index, move);
		super.fireStructureChange("rectangle", action);
	}

}
