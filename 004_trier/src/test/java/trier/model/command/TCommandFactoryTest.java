/*
 * Drives the commands of TCommandFactory over a fresh TDocument and checks each through run, which
 * executes a command, undoes it and redoes it while comparing string snapshots of the whole model.
 * Every test first makes elements with the document, then attaches them with add, insert or relate
 * commands, and only then changes them, so later steps build on the state each earlier redo left.
 * Fields are rebuilt before each test, so tests share no model. Commands whose effect the snapshot
 * does not show, or whose in-between state is checked, are executed by hand.
 */
package trier.model.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import trier.TrierException;
import trier.model.ModelSnapshot;
import trier.model.SampleModel;
import trier.model.core.TAggregationKind;
import trier.model.core.TAnchor;
import trier.model.core.TAssociation;
import trier.model.core.TAssociationEnd;
import trier.model.core.TAttribute;
import trier.model.core.TClass;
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
import trier.model.sequence.TMessageLabel;
import trier.model.sequence.TSequenceModel;
import trier.model.sequence.TSequenciableObject;
import trier.model.state.TActivityState;
import trier.model.state.TDecision;
import trier.model.state.TFinalState;
import trier.model.state.TGuardCondition;
import trier.model.state.TInitialState;
import trier.model.state.TRootStateMachine;
import trier.model.state.TTransition;
import trier.model.state.TTransitionLabel;

/**
 * Model editing as the editors do it: elements made by TDocument, changed by the
 * commands of TCommandFactory; every command changes the model, its undo gives back
 * the model as it was and its redo the model as the command left it.
 */
public class TCommandFactoryTest {

	/**
	 * Rebuilt by setUp before every test, so each test starts from an empty default model.
	 */
	private TDocument document;
	/**
	 * Bound to this test's document, so its commands act on that model only.
	 */
	private TCommandFactory factory;
	private TPackage pkg;

	/**
	 * The document gets its default models before the factory is built and before the default
	 * package is read from it.
	 */
	@Before
	public void setUp() {
		document = new TDocument();
		document.initializeDefaultModels();
		factory = new TCommandFactory(document);
		pkg = document.getDefaultPackage();
	}

	/**
	 * Holds every command to three rules: execute must change the snapshot, undo must give back
	 * the exact earlier snapshot, and redo the exact later one. The command ends in its redone
	 * state, so the model is left as execute left it. For example, adding class A gives a snapshot
	 * with A, undo one equal to the one without it, and redo one with A again.
	 */
	private void run(TCommand command) {
		String before = ModelSnapshot.of(document);
		command.execute();
		String after = ModelSnapshot.of(document);
		// A command whose change the snapshot cannot see fails here, which is why the
		// package-level moves below are checked by index instead.
		assertFalse("unchanged by " + command, before.equals(after));
		command.undo();
		assertEquals("undo of " + command, before, ModelSnapshot.of(document));
		command.redo();
		assertEquals("redo of " + command, after, ModelSnapshot.of(document));
	}

	/**
	 * The add itself goes through run, so every class in these tests sits in the default package
	 * and its add has been checked.
	 */
	private TClass newClass(String name) {
		TClass clazz = document.createClass(name);
		run(factory.createAddTElementCommand(pkg, clazz));
		return clazz;
	}

	@Test
	public void elementsAreAddedInsertedMovedAndRemovedWithTheirParts() {
		TClass a = newClass("A");
		// The added class can be looked up in the document by its id.
		assertSame(a, document.getTElement(a.getId()));
		TPackage sub = document.createPackage("sub");
		run(factory.createAddTElementCommand(pkg, sub));
		// a package's own elements move among themselves (the snapshot does not hold their order)
		int index = pkg.getOwnedElements().indexOf(sub);
		// Expects sub not to be first, since its index goes down by one; at least class A precedes
		// it.
		factory.createMoveUpTElementCommand(pkg, sub).execute();
		assertEquals(index - 1, pkg.getOwnedElements().indexOf(sub));
		TCommand down = factory.createMoveDownTElementCommand(pkg, sub);
		down.execute();
		assertEquals(index, pkg.getOwnedElements().indexOf(sub));
		// Undo and redo of the move are checked by position, as the snapshot cannot tell them
		// apart.
		down.undo();
		assertEquals(index - 1, pkg.getOwnedElements().indexOf(sub));
		down.redo();
		TAttribute x = document.createAttribute("x");
		TAttribute y = document.createAttribute("y");
		run(factory.createAddTElementCommand(a, x));
		// Insert at 0 puts y first: [x] becomes [y, x], and moving y down gives the [x, y] checked
		// below. Attribute order shows in the snapshot, so these moves can go through run.
		run(factory.createInsertTElementCommand(a, y, 0));
		run(factory.createMoveDownTElementCommand(a, y));
		assertEquals(Arrays.asList(new Object[] { x, y }), a.getAttributes());
		run(factory.createMoveUpTElementCommand(a, y));
		TMethod m = document.createMethod("m");
		TMethod n = document.createMethod("n");
		run(factory.createAddTElementCommand(a, m));
		// Same trace for methods: [m] becomes [n, m], then [m, n].
		run(factory.createInsertTElementCommand(a, n, 0));
		run(factory.createMoveDownTElementCommand(a, n));
		TParameter p = document.createParameter("p");
		TParameter q = document.createParameter("q");
		run(factory.createAddTElementCommand(m, p));
		// Same for parameters: [p] becomes [q, p], then [p, q], as asserted next.
		run(factory.createInsertTElementCommand(m, q, 0));
		run(factory.createMoveDownTElementCommand(m, q));
		assertEquals(Arrays.asList(new Object[] { p, q }), m.getParameters());

		// Moves class A out of the default package into sub before sub itself is removed further
		// down.
		run(factory.createSetNamespaceCommand(a, sub));
		run(factory.createRemoveTElementCommand(p));
		// a removed class takes its features with it, and its undo brings them back
		run(factory.createRemoveTElementCommand(a));
		assertTrue(x.isRemoved() && m.isRemoved() && p.isRemoved());
		run(factory.createRemoveTElementCommand(sub));
	}

	@Test
	public void namesVisibilityTypeStereotypeAndModifiersAreSet() {
		final TClass a = newClass("A");
		TAttribute x = document.createAttribute("x");
		TMethod m = document.createMethod("m");
		TParameter p = document.createParameter("p");
		run(factory.createAddTElementCommand(a, x));
		run(factory.createAddTElementCommand(a, m));
		run(factory.createAddTElementCommand(m, p));
		run(factory.createSetNameCommand(a, "B"));
		run(factory.createSetVisibilityCommand(x, TVisibilityKind.PRIVATE));
		// A one-element array lets the anonymous listener store what it read.
		final TVisibilityKind[] seen = new TVisibilityKind[1];
		a.addModelEventListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				seen[0] = a.getVisibilityKind();
			}
		});
		// run ends with redo, so the value the listener last recorded is the one redo left.
		run(factory.createSetVisibilityCommand(a, TVisibilityKind.PACKAGE));
		// listeners read the class as the change left it
		assertEquals(TVisibilityKind.PACKAGE, seen[0]);
		run(factory.createSetTypeCommand(x, SampleModel.classifier(document, "int")));
		run(factory.createSetTypeCommand(m, a));
		run(factory.createSetTypeCommand(p, SampleModel.classifier(document, "boolean")));
		// x shows its private mark and int type; m keeps the plus mark, its boolean parameter and
		// a return type printed with the class's new name B.
		assertEquals("- x : int", x.toString());
		assertEquals("+ m (boolean p) : B", m.toString());
		TStereoType entity = document.createStereoType("entity");
		run(factory.createAddTElementCommand(pkg, entity));
		run(factory.createSetStereoTypeCommand(a, entity));
		assertEquals(Arrays.asList(new Object[] { a }), entity.getStereoTypedElements());
		run(factory.createSetStaticCommand(x, true));
		run(factory.createSetFinalCommand(m, true));
		// Abstract and interface are set one after the other on the same class; each must still
		// change the snapshot.
		run(factory.createSetAbstractCommand(a, true));
		run(factory.createSetInterfaceCommand(a, true));
		TNote note = document.createNote();
		run(factory.createAddTElementCommand(pkg, note));
		run(factory.createSetDescriptionCommand(note, "a note"));
		// a removed type leaves its typed elements with the null type until it comes back
		run(factory.createRemoveTElementCommand(a));
		assertTrue(m.getType().isNull());
	}

	@Test
	public void associationsCarryRolesMultiplicitiesNavigabilityAndAggregation() {
		TClass a = newClass("A");
		TClass b = newClass("B");
		TClass c = newClass("C");
		TAssociation association = document.createAssociation();
		// A becomes the owner of the source end and B of the target end.
		run(factory.createRelateCommand(pkg, association, a, b));
		TAssociationEnd source = association.getSourceAssociationEnd();
		TAssociationEnd target = association.getTargetAssociationEnd();
		assertSame(a, source.getOwner());
		// The referring associations are turned into an array first so they can be compared as a
		// list.
		assertEquals(Arrays.asList(new Object[] { association }), Arrays.asList(b.getReferedAssociations().toArray()));

		TRole role = document.createRole();
		run(factory.createAddTElementCommand(source, role));
		run(factory.createSetNameCommand(role, "owner"));
		TMultiplicity multiplicity = document.createMultiplicity();
		run(factory.createAddTElementCommand(target, multiplicity));
		// The range is given as text and read back in the same form.
		run(factory.createSetMultiplicityRangeCommand(multiplicity, "0..*"));
		assertEquals("0..*", target.getMultiplicity().toString());
		run(factory.createSetNavigableCommand(target, true));
		run(factory.createSetAggregationCommand(source, TAggregationKind.COMPOSITION));
		assertEquals(TAggregationKind.COMPOSITION_AS_STRING, source.getAggregationKind().toString());
		// Only the target end moves; A stays on the source end.
		run(factory.createReconnectTargetCommand(association, c));
		assertSame(c, target.getOwner());

		run(factory.createRemoveTElementCommand(role));
		// Removing the role leaves the null role on the end, not a missing one.
		assertTrue(source.getRole().isNull());
		// removing a class removes its associations, with their roles and multiplicities
		run(factory.createRemoveTElementCommand(a));
		// The multiplicity sat on the target end, now owned by C, yet goes when A is removed,
		// because the association goes with A.
		assertTrue(association.isRemoved() && multiplicity.isRemoved());
	}

	@Test
	public void generalizationsRelateOnceAndReconnect() {
		TClass parent = newClass("Parent");
		TClass child = newClass("Child");
		TClass other = newClass("Other");
		TClass third = newClass("Third");
		TGeneralization generalization = document.createGeneralization();
		run(factory.createRelateCommand(pkg, generalization, child, parent));
		try {
			// Executed by hand, as run would fail on the thrown exception; a second generalization
			// between the same child and parent is refused.
			factory.createRelateCommand(pkg, document.createGeneralization(), child, parent).execute();
			fail("the same generalization twice");
		} catch (TrierException expected) {
		}
		run(factory.createAddTElementCommand(generalization, other));
		// other was added as a child at the line above and is taken out again before the
		// reconnects.
		run(factory.createRemoveChildCommand(generalization, other));
		// Reconnecting the source replaces the children, so Child drops out and only Third
		// remains.
		run(factory.createReconnectSourceCommand(generalization, third));
		assertEquals(Arrays.asList(new Object[] { third }), generalization.getChildClasses());
		run(factory.createReconnectTargetCommand(generalization, other));
		// After the target moves to Other, Third's superclasses, followed upward, are just Other;
		// Parent is no longer among them.
		assertEquals(Arrays.asList(new Object[] { other }), new ArrayList(third.getSuperClassesRecursively()));
		run(factory.createRemoveTElementCommand(third));
	}

	@Test
	public void anchorsAndDependenciesFollowTheirEnds() {
		TClass a = newClass("A");
		TClass b = newClass("B");
		TNote note = document.createNote();
		run(factory.createAddTElementCommand(pkg, note));
		TAnchor anchor = document.createAnchor();
		run(factory.createRelateCommand(pkg, anchor, note, a));
		// Once the target moves to B, A holds no anchor.
		run(factory.createReconnectTargetCommand(anchor, b));
		assertTrue(a.getReferedAnchors().isEmpty());
		// The anchor now runs from A to B.
		run(factory.createReconnectSourceCommand(anchor, a));
		TAnchor dependency = document.createAnchor();
		// Made a dependency directly on the document, before the relate command, so the relate and
		// its undo see it as one already.
		document.setDependency(dependency, true);
		run(factory.createRelateCommand(pkg, dependency, b, a));
		// removing an element removes the anchors that hold on to it
		run(factory.createRemoveTElementCommand(b));
		// Both the anchor from A to B and the dependency from B to A touch B, so both go.
		assertTrue(anchor.isRemoved() && dependency.isRemoved() && a.getReferedAnchors().isEmpty());
	}

	@Test
	public void statesTransitionsAndGuards() {
		TRootStateMachine machine = document.createRootStateMachine();
		run(factory.createAddTElementCommand(pkg, machine));
		TInitialState initial = document.createInitialState();
		TActivityState work = document.createActivityState("work");
		TDecision decision = document.createDecision();
		TFinalState end = document.createFinalState();
		run(factory.createAddTElementCommand(machine, initial));
		run(factory.createAddTElementCommand(machine, work));
		run(factory.createAddTElementCommand(machine, decision));
		run(factory.createAddTElementCommand(machine, end));
		TTransition start = document.createTransition();
		run(factory.createRelateCommand(machine, start, initial, decision));
		// Start now runs from the initial state to work.
		run(factory.createReconnectTargetCommand(start, work));
		TTransition loop = document.createTransition();
		// A self-transition: work is both its source and target.
		run(factory.createRelateCommand(machine, loop, work, work));
		TTransition done = document.createTransition();
		run(factory.createRelateCommand(machine, done, decision, end));
		// All three transitions now touch work, which the removal below depends on.
		run(factory.createReconnectSourceCommand(done, work));

		TTransitionLabel label = document.createTransitionLabel();
		run(factory.createSetTransitionLabelCommand(loop, label));
		TGuardCondition guard = document.createGuardCondition("x > 0");
		run(factory.createSetGuardCommand(loop, guard));
		// The label prints the guard in brackets.
		assertEquals("[x > 0]", label.toString());
		run(factory.createSetNameCommand(guard, "x > 1"));
		run(factory.createRemoveTElementCommand(guard));
		// a removed state takes its transitions with it
		run(factory.createRemoveTElementCommand(work));
		assertTrue(start.isRemoved() && loop.isRemoved() && done.isRemoved());
		// Start is already gone, so the initial state is removed with no transition left.
		run(factory.createRemoveTElementCommand(initial));
	}

	@Test
	public void instancesVariablesValuesAndLinks() {
		TObjectModel model = document.createObjectModel();
		run(factory.createAddTElementCommand(pkg, model));
		TInstance first = document.createInstance("first");
		TInstance second = document.createInstance("second");
		TInstance third = document.createInstance("third");
		run(factory.createAddTElementCommand(model, first));
		run(factory.createAddTElementCommand(model, second));
		run(factory.createAddTElementCommand(model, third));
		TInstanceVariable count = document.createInstanceVariable("count");
		TInstanceVariable name = document.createInstanceVariable("name");
		run(factory.createAddTElementCommand(first, count));
		run(factory.createAddTElementCommand(first, name));
		// Instance variable order shows in the snapshot, so both moves go through run.
		run(factory.createMoveUpTElementCommand(first, name));
		run(factory.createMoveDownTElementCommand(first, name));
		run(factory.createSetValueCommand(count, "3"));
		// The value is held as an element whose name carries the text.
		assertEquals("3", count.getValue().getName());
		// a variable made an array again brings back the elements its deleted array left
		name.toArrayCommand(3).execute();
		name.deleteArrayCommand().execute();
		name.toArrayCommand(2).execute();
		assertEquals(2, name.getArrayVariables().size());
		assertFalse(((TInstanceVariable) name.getArrayVariables().get(0)).isRemoved());

		TLink link = document.createNavigableLink();
		run(factory.createRelateCommand(model, link, first, second));
		assertTrue(link.isNavigable());
		run(factory.createReconnectTargetCommand(link, third));
		// A variable's value can be a link end, so removing count below reaches the link.
		run(factory.createReconnectSourceCommand(link, count.getValue()));
		// a removed variable's value takes its links with it, and the undo brings them back
		TCommand removeCount = factory.createRemoveTElementCommand(count);
		// Executed by hand so the link can be checked while the removal is in force, then undone.
		removeCount.execute();
		assertTrue(link.isRemoved());
		removeCount.undo();
		assertFalse(link.isRemoved());
		// The link now runs from second to third.
		run(factory.createReconnectSourceCommand(link, second));
		// a removed instance takes its variables and links with it
		run(factory.createRemoveTElementCommand(third));
		// third is the link's target, so the link goes with it.
		assertTrue(link.isRemoved());
		run(factory.createRemoveTElementCommand(first));
		// Removing first reaches the variable and its value too.
		assertTrue(count.isRemoved() && count.getValue().isRemoved());
	}

	@Test
	public void messagesAndTheirLabels() {
		TSequenceModel model = document.createSequenceModel();
		run(factory.createAddTElementCommand(pkg, model));
		TActor actor = document.createActor("user");
		TSequenciableObject server = document.createSequenciableObject("server");
		TSequenciableObject store = document.createSequenciableObject("store");
		run(factory.createAddTElementCommand(model, actor));
		run(factory.createAddTElementCommand(model, server));
		run(factory.createAddTElementCommand(model, store));
		TMessage message = document.createMessage();
		run(factory.createRelateCommand(model, message, actor, server));
		run(factory.createReconnectTargetCommand(message, store));
		// The message now runs from server to store.
		run(factory.createReconnectSourceCommand(message, server));
		TMessageLabel label = document.createMessageLabel("request()");
		run(factory.createSetMessageLabelCommand(message, label));
		run(factory.createSetNameCommand(label, "request(id)"));
		// a removed message takes its label with it, and its undo brings the label back
		TCommand removeMessage = factory.createRemoveTElementCommand(message);
		removeMessage.execute();
		removeMessage.undo();
		// Undo brings back the same label object, not a copy.
		assertSame(label, message.getMessageLabel());
		assertFalse(label.isRemoved());
		run(factory.createRemoveTElementCommand(label));
		// With its label removed the message holds the null label.
		assertTrue(message.getMessageLabel().isNull());
		// a removed participant takes its messages with it
		run(factory.createRemoveTElementCommand(store));
		// store is the message's target, so the message goes with it.
		assertTrue(message.isRemoved());
	}
}
