/*
 * Renders a TDocument as text so tests can compare model states with string equality. It writes
 * one line for the default package and one for each registered model element. Each element line
 * starts with the element's id and then its details, which describe appends by instanceof checks.
 * References print as ids through id(), and collections print as id lists, either sorted or in
 * their own order.
 */
package trier.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import trier.model.core.TAnchor;
import trier.model.core.TAssociationEnd;
import trier.model.core.TClass;
import trier.model.core.TDocument;
import trier.model.core.TGeneralization;
import trier.model.core.TMethod;
import trier.model.core.TModelElement;
import trier.model.core.TModifiedElement;
import trier.model.core.TNamespace;
import trier.model.core.TTypedElement;
import trier.model.object.TInstance;
import trier.model.object.TInstanceVariable;
import trier.model.object.TLink;
import trier.model.sequence.TMessage;
import trier.model.sequence.TSequenciableElement;
import trier.model.state.TRootStateMachine;
import trier.model.state.TState;
import trier.model.state.TTransition;

/**
 * Test support: a text of everything a TDocument holds (the registered elements,
 * sorted by id, with their names, owners, parts and properties), to compare states.
 */
public class ModelSnapshot {

	/**
	 * Sorting the collected lines makes the text independent of the order getAllTModelElements
	 * returns. Since every element line starts with its id, elements come out in string order of
	 * their ids, with the default package line sorted among them.
	 */
	public static String of(TDocument document) {
		List lines = new ArrayList();
		lines.add("default package " + id(document.getDefaultPackage()));
		for (Iterator i = document.getAllTModelElements().iterator(); i.hasNext();) {
			lines.add(describe((TModelElement) i.next()));
		}
		Collections.sort(lines);
		StringBuffer buffer = new StringBuffer();
		for (Iterator i = lines.iterator(); i.hasNext();) {
			buffer.append(i.next()).append('\n');
		}
		return buffer.toString();
	}

	/**
	 * Id, element type, quoted name, namespace, stereotype and anchors go out for every element,
	 * then one section for each instanceof check that passes. The checks are not exclusive, so an
	 * element of several kinds gets several sections in turn.
	 */
	private static String describe(TModelElement e) {
		StringBuffer b = new StringBuffer(e.getId());
		b.append(" ").append(e.getElementType()).append(" '").append(e.getName()).append("'");
		b.append(" ns=").append(id(e.getNamespace())).append(" st=").append(id(e.getStereoType()));
		// Copied into an ArrayList only because ids() takes a List; the anchors stay in the
		// collection's order.
		b.append(" anchors=").append(ids(new ArrayList(e.getReferedAnchors())));
		// Owned elements, associations, generalizations, states and transitions of a machine are
		// sorted. Attributes, methods, parameters, children, variables, links and messages keep
		// list order, so a move up or move down shows in the text.
		if (e instanceof TNamespace) b.append(" owns=").append(sortedIds(((TNamespace) e).getOwnedElements()));
		if (e instanceof TModifiedElement) {
			TModifiedElement m = (TModifiedElement) e;
			b.append(" ").append(m.getVisibilityKind()).append(m.isAbstract() ? " abstract" : "")
					.append(m.isFinal() ? " final" : "").append(m.isStatic() ? " static" : "");
		}
		if (e instanceof TTypedElement) b.append(" type=").append(id(((TTypedElement) e).getType()));
		if (e instanceof TClass) {
			TClass c = (TClass) e;
			b.append(c.isInterface() ? " interface" : "").append(" attributes=").append(ids(c.getAttributes()))
					.append(" methods=").append(ids(c.getMethods()))
					.append(" associations=").append(sortedIds(c.getReferedAssociations()))
					.append(" generalizations=").append(sortedIds(c.getReferedGeneralizations()));
		}
		if (e instanceof TMethod) b.append(" parameters=").append(ids(((TMethod) e).getParameters()));
		if (e instanceof TAssociationEnd) {
			TAssociationEnd end = (TAssociationEnd) e;
			b.append(" of=").append(id(end.getAssociation())).append(" owner=").append(id(end.getOwner()))
					.append(" role=").append(id(end.getRole())).append(" multiplicity=").append(id(end.getMultiplicity()))
					.append(end.isNavigable() ? " navigable " : " ").append(end.getAggregationKind());
		}
		if (e instanceof TGeneralization) {
			TGeneralization g = (TGeneralization) e;
			b.append(" parent=").append(id(g.getParentClass())).append(" children=").append(ids(g.getChildClasses()));
		}
		if (e instanceof TAnchor) {
			TAnchor a = (TAnchor) e;
			b.append(" ").append(id(a.getSource())).append("->").append(id(a.getTarget())).append(a.isDependency() ? " dependency" : "");
		}
		if (e instanceof TRootStateMachine) {
			TRootStateMachine m = (TRootStateMachine) e;
			b.append(" states=").append(sortedIds(m.getAllStates())).append(" transitions=").append(sortedIds(m.getAllTransitions()));
		}
		if (e instanceof TState) {
			TState s = (TState) e;
			b.append(" out=").append(ids(s.getSourceTransitions())).append(" in=").append(ids(s.getTargetTransitions()));
		}
		if (e instanceof TTransition) {
			TTransition t = (TTransition) e;
			b.append(" ").append(id(t.getSourceState())).append("->").append(id(t.getTargetState()))
					.append(" guard=").append(id(t.getGuardCondition())).append(" label=").append(id(t.getLabel()));
		}
		if (e instanceof TInstance) b.append(" variables=").append(ids(((TInstance) e).getVariables())).append(" links=").append(ids(((TInstance) e).getLinks()));
		if (e instanceof TInstanceVariable) {
			TInstanceVariable v = (TInstanceVariable) e;
			// Both the value's id and its name are written, so setting a new text such as "3"
			// shows even when the value element stays the same.
			b.append(" value=").append(id(v.getValue())).append(" '").append(v.getValue().getName()).append("'");
		}
		if (e instanceof TLink) {
			TLink l = (TLink) e;
			b.append(" ").append(id(l.getSource())).append("->").append(id(l.getTarget())).append(l.isNavigable() ? " navigable" : "");
		}
		if (e instanceof TSequenciableElement) b.append(" messages=").append(ids(((TSequenciableElement) e).getSequences()));
		if (e instanceof TMessage) {
			TMessage m = (TMessage) e;
			b.append(" ").append(id(m.getSource())).append("->").append(id(m.getTarget())).append(" label=").append(id(m.getMessageLabel()));
		}
		return b.toString();
	}

	/**
	 * Elements print by id, so references compare by identity and not by content. Anything else,
	 * such as a visibility or aggregation kind, goes through String.valueOf, which prints "null"
	 * for a null reference.
	 */
	private static String id(Object element) {
		if (element instanceof trier.model.core.TElement) {
			return ((trier.model.core.TElement) element).getId();
		}
		return String.valueOf(element);
	}

	/**
	 * Sorting the id strings makes the result independent of the collection's iteration order; the
	 * output is in List.toString form.
	 */
	private static String sortedIds(Collection elements) {
		List ids = idList(elements);
		Collections.sort(ids);
		return ids.toString();
	}

	/**
	 * Keeps list order, so the same elements in another order give different text.
	 */
	private static String ids(List elements) {
		return idList(elements).toString();
	}

	private static List idList(Collection elements) {
		List ids = new ArrayList();
		for (Iterator i = elements.iterator(); i.hasNext();) {
			ids.add(id(i.next()));
		}
		return ids;
	}
}
