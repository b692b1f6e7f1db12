/*
 * Builds populated TDocuments for tests through the same TDocument calls the editors use.
 * classesAndStates makes a class model and a state machine under a package "shop". allKinds adds
 * an object model and a sequence model in the default package of that document. Types are looked
 * up by name with classifier(), which scans the document's classifiers. Each call builds a new
 * document, so tests may change it freely.
 */
package trier.model;

import java.util.Iterator;

import trier.model.core.TAggregationKind;
import trier.model.core.TAnchor;
import trier.model.core.TAssociation;
import trier.model.core.TAttribute;
import trier.model.core.TClass;
import trier.model.core.TClassifier;
import trier.model.core.TDocument;
import trier.model.core.TGeneralization;
import trier.model.core.TMethod;
import trier.model.core.TMultiplicity;
import trier.model.core.TNote;
import trier.model.core.TPackage;
import trier.model.core.TParameter;
import trier.model.core.TRole;
import trier.model.core.TStereoType;
import trier.model.core.TVisibilityKind;
import trier.model.object.TInstance;
import trier.model.object.TInstanceVariable;
import trier.model.object.TLink;
import trier.model.object.TObjectModel;
import trier.model.sequence.TActor;
import trier.model.sequence.TMessage;
import trier.model.sequence.TSequenceModel;
import trier.model.sequence.TSequenciableObject;
import trier.model.state.TActivityState;
import trier.model.state.TDecision;
import trier.model.state.TFinalState;
import trier.model.state.TInitialState;
import trier.model.state.TRootStateMachine;
import trier.model.state.TTransition;
import trier.model.state.TTransitionLabel;

/**
 * Test support: populated models, built through TDocument as the editors build them.
 */
public class SampleModel {

	/**
	 * a new model with a class model (package, classes, features, stereotype,
	 * association, generalization, note, anchors) and a state model
	 */
	public static TDocument classesAndStates() {
		// Creating an element and placing it are separate calls: each create* result is then
		// added, related, connected or set on a container.
		TDocument d = new TDocument();
		d.initializeDefaultModels();
		TPackage shop = d.createPackage("shop");
		d.addOwnedElement(d.getDefaultPackage(), shop);
		TStereoType entity = d.createStereoType("entity");
		d.addOwnedElement(shop, entity);
		TClass order = d.createClass("Order");
		TClass item = d.createClass("Item");
		TClass priced = d.createClass("Priced");
		d.addOwnedElement(shop, order);
		d.addOwnedElement(shop, item);
		// Priced sits in the default package and not in shop, so the generalization and dependency
		// below join classes of different packages.
		d.addOwnedElement(d.getDefaultPackage(), priced);
		d.setInterface(priced, true);
		d.setAbstract(order, true);
		d.setStereoType(order, entity);
		TAttribute count = d.createAttribute("count");
		d.addAttribute(order, count);
		// classifier() returns null when no classifier has the name, so this step relies on the
		// document already holding one named "int".
		d.setType(count, classifier(d, "int"));
		d.setVisibility(count, TVisibilityKind.PRIVATE);
		d.setStatic(count, true);
		TMethod total = d.createMethod("total");
		d.addMethod(order, total);
		d.setType(total, item);
		TParameter flag = d.createParameter("flag");
		d.addParameter(total, flag);
		d.setType(flag, classifier(d, "boolean"));

		TAssociation items = d.createAssociation();
		// Role, multiplicity and navigability go on the target end and the composition on the
		// source end, so each end carries its own settings.
		d.relateAssociation(shop, items, order, item);
		TRole role = d.createRole();
		d.setRole(items.getTargetAssociationEnd(), role);
		d.setName(role, "items");
		TMultiplicity many = d.createMultiplicity();
		d.setMultiplicity(items.getTargetAssociationEnd(), many);
		d.setMultiplicityRange(many, "0..*");
		d.setNavigable(items.getTargetAssociationEnd(), true);
		d.setAggregationKind(items.getSourceAssociationEnd(), TAggregationKind.COMPOSITION);
		TGeneralization generalization = d.createGeneralization();
		d.relateGeneralization(shop, generalization, item, priced);
		TNote note = d.createNote();
		d.addOwnedElement(shop, note);
		// The description holds a line break, so the note's text spans two lines.
		d.setDescription(note, "orders\nand items");
		// The note's anchor is created inline. The second anchor is marked a dependency before it
		// is related, and joins Order to Priced.
		d.relateAnchor(shop, d.createAnchor(), note, order);
		TAnchor dependency = d.createAnchor();
		d.setDependency(dependency, true);
		d.relateAnchor(shop, dependency, order, priced);

		TRootStateMachine machine = d.createRootStateMachine();
		d.addOwnedElement(shop, machine);
		TInitialState initial = d.createInitialState();
		TActivityState work = d.createActivityState("work");
		TDecision decision = d.createDecision();
		TFinalState end = d.createFinalState();
		d.setInitialState(machine, initial);
		d.addState(machine, work);
		d.addState(machine, decision);
		d.addFinalState(machine, end);
		// The four transitions are initial to work, work to decision, decision back to work, and
		// decision to end. The transition back to work carries a label and the guard "more". So
		// the decision has two outgoing transitions and work two incoming.
		d.connectTransition(machine, d.createTransition(), initial, work);
		d.connectTransition(machine, d.createTransition(), work, decision);
		TTransition again = d.createTransition();
		d.connectTransition(machine, again, decision, work);
		TTransitionLabel label = d.createTransitionLabel();
		d.setTransitionLabel(again, label);
		d.setGuardCondition(again, d.createGuardCondition("more"));
		d.connectTransition(machine, d.createTransition(), decision, end);
		return d;
	}

	/**
	 * the class and state model, with an object model and a sequence model
	 */
	public static TDocument allKinds() {
		// Starting from classesAndStates, the result holds every element of that model as well.
		TDocument d = classesAndStates();
		TPackage pkg = d.getDefaultPackage();
		TObjectModel objects = d.createObjectModel();
		d.addOwnedElement(pkg, objects);
		TInstance first = d.createInstance("first");
		TInstance second = d.createInstance("second");
		d.addOwnedElement(objects, first);
		d.addOwnedElement(objects, second);
		TInstanceVariable count = d.createInstanceVariable("count");
		d.addInstanceVariable(first, count);
		// setValue gives the variable a value element named "3". The link below starts at that
		// value element and not at an instance.
		d.setValue(count, "3");
		TLink link = d.createNavigableLink();
		d.connectLink(objects, link, count.getValue(), second);

		TSequenceModel sequence = d.createSequenceModel();
		d.addOwnedElement(pkg, sequence);
		TActor user = d.createActor("user");
		TSequenciableObject server = d.createSequenciableObject("server");
		d.addOwnedElement(sequence, user);
		d.addOwnedElement(sequence, server);
		TMessage message = d.createMessage();
		// The message runs from the actor to the server; its label is created and set only after
		// the message is connected.
		d.connectSequence(sequence, message, user, server);
		d.setMessageLabel(message, d.createMessageLabel("order()"));
		return d;
	}

	/**
	 * @return the class or data type with this name, or null
	 */
	public static TClassifier classifier(TDocument d, String name) {
		// Scans in the order getAllClassifiers gives and returns the first classifier whose name
		// equals the argument. Of two classifiers with the same name, only the first is found.
		for (Iterator i = d.getAllClassifiers().iterator(); i.hasNext();) {
			TClassifier classifier = (TClassifier) i.next();
			if (classifier.getName().equals(name)) return classifier;
		}
		return null;
	}
}
