/*
 * Generates the Java source of a public abstract class whose init method builds a runtime state
 * machine from a document model of states, transitions, actions and guard conditions, merging it
 * into previously generated source through the JDT DOM. generateContents parses the old contents
 * and replaces the class of the given name. It then walks the root state machine recursively,
 * gathering transitions and actions, and processes transitions, which add guard conditions and
 * more actions, before emitting actions and guards. Each step appends statement text to one of
 * nine Blocks, which composeInitMethod joins in a fixed order. Every type name passes through
 * getClassName, which records the imports that composeImports writes last.
 */
package org.jalretra.componentbuilder.codegen;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMImport;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMType;

import ralnodor.RalnoDorException;
import ralnodor.model.SDAction;
import ralnodor.model.SDCompositeState;
import ralnodor.model.SDDocument;
import ralnodor.model.SDElement;
import ralnodor.model.SDEvent;
import ralnodor.model.SDGuardCondition;
import ralnodor.model.SDHistoryState;
import ralnodor.model.SDInitialState;
import ralnodor.model.SDInternalAction;
import ralnodor.model.SDInternalGuardCondition;
import ralnodor.model.SDState;
import ralnodor.model.SDStateMachine;
import ralnodor.model.SDTemplateAction;
import ralnodor.model.SDTemplateEvent;
import ralnodor.model.SDTemplateGuardCondition;
import ralnodor.model.SDTerminalState;
import ralnodor.model.SDTransition;

public class CBCodeGeneratorCore {
	private static final Logger logger = Logger.getLogger(CBCodeGeneratorCore.class.getName());

	public static final String CR = "\n";

	/**
	 * The generated method that holds all construction statements is created under this name and
	 * its body is replaced on every run.
	 */
	public static final String NAME_INITMETHOD = "initializeStateMachine";

	private String clName = null;

	private SDDocument document = null;

	/**
	 * Every variable name in the generated code comes from namer, so statements in different
	 * blocks refer to the same element only because namer returns the same name for it each time.
	 */
	private CBNameMapper namer = new CBNameMapper();

	private DOMFactory domFactory = null;
	private IDOMCompilationUnit domUnit = null;
	private IDOMType type = null;
	private IDOMMethod initMethod = null;

	/**
	 * Blocks are filled in whatever order the model walk reaches elements but are emitted in a
	 * fixed order by composeInitMethod, so every local variable is declared in a create block
	 * before the set, construct and connect blocks use it.
	 */
	private Block factoryBlock = new Block();
	private Block createStateBlock = new Block();
	private Block createActionBlock = new Block();
	private Block createGuardConditionBlock = new Block();
	private Block createTransitionBlock = new Block();
	private Block setStateBlock = new Block();
	private Block constructStateBlock = new Block();
	private Block setTransitionBlock = new Block();
	private Block connectTransitionBlock = new Block();

	/**
	 * These are HashSets, so an element reached from several places, such as a guard shared by two
	 * transitions, is emitted once. Their iteration order is unspecified, so statements inside a
	 * create block may come out in a different order between runs.
	 */
	private Set transitions;
	private Set actions;
	private Set guardConditions;

	/**
	 * A TreeSet keeps the import names sorted and free of duplicates.
	 */
	private Set imports = new TreeSet();

	public CBCodeGeneratorCore(String clName, SDDocument document) {
		super();
		transitions = new HashSet();
		actions = new HashSet();
		guardConditions = new HashSet();
		this.clName = clName;
		this.document = document;
	}

	/**
	 * The order is required: processStateMachine fills transitions, processTransitions adds guards
	 * and transition actions, and only then can actions and guards be emitted. composeImports runs
	 * last because composeInitMethod still registers imports through getClassName.
	 */
	public String generateContents(IProgressMonitor monitor, String oldContents) {
		initializeDOM(oldContents);

		initializeType();

		initializeInitMethod();

		processStateMachine(document.getRootStateMachine());

		processTransitions();

		processActions();

		processGuardConditions();

		composeInitMethod();

		composeImports();

		return domUnit.getContents();
	}

	private void initializeDOM(String oldContents) {
		domFactory = new DOMFactory();
		// Parsing the old contents keeps every node of the unit other than the regenerated class,
		// such as earlier imports or other types.
		domUnit = domFactory.createCompilationUnit(oldContents, "root");
	}

	private void initializeType() {
		// An existing class of this name is removed with all its members, and an empty class is
		// added in its place.
		type = (IDOMType) findNode(domUnit, clName, IDOMType.class);
		if (type != null) {
			type.remove();
		}
		type = createType(clName);
		domUnit.addChild(type);
	}

	private void initializeInitMethod() {
		initMethod = (IDOMMethod) findNode(type, NAME_INITMETHOD, IDOMMethod.class);
		if (initMethod == null) {
			initMethod = createInitializeMethod(NAME_INITMETHOD);
			type.addChild(initMethod);
		}
	}

	/**
	 * An import is skipped when the unit already has a child with that name. insertSibling places
	 * each new import just before the class, so sorted names from the TreeSet end up in ascending
	 * order above it.
	 */
	private void composeImports() {
		Iterator i = imports.iterator();
		while (i.hasNext()) {
			String name = (String) i.next();
			if (domUnit.getChild(name) == null) {
				IDOMImport iimport = domFactory.createImport();
				iimport.setName(name);
				type.insertSibling(iimport);
			}
		}
	}

	private void composeInitMethod() {
		MethodBlock initBlock = new MethodBlock();

		// The factory declaration is added here rather than during the walk, so it is the first
		// statement and every create statement can call factory.
		factoryBlock.addStatement(
			getClassName("org.jalretra.besp.model.fmfw.behavior.StateMachineFactory")
				+ " factory = this.getStateMachine()");
		factoryBlock.setComment("//factory");

		createStateBlock.setComment("//states");
		createActionBlock.setComment("//actions");
		createGuardConditionBlock.setComment("//guard-conditions");
		createTransitionBlock.setComment("//transitions");

		setStateBlock.setComment("//states setting");
		constructStateBlock.setComment("//structure of states");
		setTransitionBlock.setComment("//transitions setting");
		connectTransitionBlock.setComment("//connection of transitions");

		initBlock.addStatement(factoryBlock);
		initBlock.addStatement(createStateBlock);
		initBlock.addStatement(createActionBlock);
		initBlock.addStatement(createGuardConditionBlock);
		initBlock.addStatement(createTransitionBlock);
		initBlock.addStatement(setStateBlock);
		initBlock.addStatement(constructStateBlock);
		initBlock.addStatement(setTransitionBlock);
		initBlock.addStatement(connectTransitionBlock);

		// The body is the MethodBlock text, in which each Block already ends its statements with
		// semicolons.
		initMethod.setBody(initBlock.toString());
	}

	/**
	 * For each state, the create statement is written first, then a call adding it to its
	 * container, named after the enclosing machine.
	 */
	private void processStateMachine(SDStateMachine statemachine) {
		List states = statemachine.getAllStates();
		Iterator i = states.iterator();
		while (i.hasNext()) {
			SDState state = (SDState) i.next();
			processState(state);
			writeAddStateToStateMachine(statemachine, state);
		}
	}

	private void processState(SDState state) {
		writeCreateState(state);
		// Only source transitions are collected, so each transition is gathered once, from the
		// state it leaves.
		transitions.addAll(state.getSourceTransitions());
		if (state instanceof SDCompositeState) {
			processSDState((SDCompositeState) state);
		}
	}

	private void processSDState(SDCompositeState state) {
		// Every action of the state is queued for creation, while entry, do and exit actions are
		// each attached with their own method name.
		actions.addAll(state.getAllActions());
		Iterator i = state.getEntryActions().iterator();
		while (i.hasNext()) {
			writeAddActionToState(state, (SDAction) i.next(), "addEntryAction");
		}
		i = state.getDoActions().iterator();
		while (i.hasNext()) {
			writeAddActionToState(state, (SDAction) i.next(), "addDoAction");
		}
		i = state.getExitActions().iterator();
		while (i.hasNext()) {
			writeAddActionToState(state, (SDAction) i.next(), "addExitAction");
		}
		// A composite state is itself a state machine, so this recursion reaches nested states at
		// any depth.
		processStateMachine(state);
	}

	private void processTransitions() {
		Iterator i = transitions.iterator();
		while (i.hasNext()) {
			processTransition((SDTransition) i.next());
		}
	}

	private void processTransition(SDTransition transition) {
		// The default guard is collected too; writeCreateGuardCondition skips it by identity.
		guardConditions.add(transition.getGuardCondition());
		actions.addAll(transition.getActions());
		writeCreateTransition(transition);
		writeSetEventToTransition(transition);
		writeSetGuardCondtionToTransition(transition);
		Iterator i = transition.getActions().iterator();
		while (i.hasNext()) {
			writeAddActionToTransition(transition, (SDAction) i.next());
		}
		writeAddSourceToTransition(transition);
		writeAddTargetToTransition(transition);
	}

	private void processActions() {
		Iterator i = actions.iterator();
		while (i.hasNext()) {
			writeCreateAction((SDAction) i.next());
		}
	}

	private void processGuardConditions() {
		Iterator i = guardConditions.iterator();
		while (i.hasNext()) {
			writeCreateGuardCondition((SDGuardCondition) i.next());
		}
	}


	/**
	 * The second setFlags replaces the first, leaving public abstract, which the class needs
	 * because action and guard methods are added to it as abstract.
	 */
	private IDOMType createType(String name) {

		IDOMType rootClass = domFactory.createClass();
		rootClass.setFlags(Flags.AccPublic);
		rootClass.setName(name);

		Javadoc javadoc = new Javadoc();
		javadoc.addStatement(name);

		rootClass.setComment(javadoc.toString());
		rootClass.setSuperclass(getClassName("org.jalretra.besp.model.fmfw.behavior.AbstractBehavior"));
		rootClass.setFlags(Flags.AccAbstract | Flags.AccPublic);

		return rootClass;
	}

	/**
	 * Builds a public static initPlugin method with one parameter whose type is the simple name
	 * Container, without registering an import for it.
	 */
	private IDOMMethod createInitPlugin() {
		IDOMMethod method = domFactory.createMethod();
		method.setFlags(Flags.AccPublic | Flags.AccStatic);
		method.setName("initPlugin");
		method.setParameters(new String[] { "Container" }, new String[] { "container" });
		return method;
	}

	/**
	 * The body stays unset here; composeInitMethod supplies it.
	 */
	private IDOMMethod createInitializeMethod(String name) {
		IDOMMethod method = domFactory.createMethod();
		method.setFlags(Flags.AccProtected);
		method.setName(name);
		Javadoc javadoc = new Javadoc();
		javadoc.addStatement("This method automatically generated from Boxed Economy Behavior Editor.");
		javadoc.addStatement("Don't modify this method.");
		method.setComment(javadoc.toString());
		return method;
	}

	/**
	 * A body of just ";" makes the method abstract, with no braces; the matching generated Action
	 * calls it from doAction.
	 */
	private IDOMMethod createAction(String name) {
		IDOMMethod method = domFactory.createMethod();
		method.setComment("/**\n*" + name + "\n*/");
		method.setFlags(Flags.AccProtected | Flags.AccAbstract);
		method.setName(name);
		method.setBody(";" + CR);
		return method;
	}

	/**
	 * Produces protected abstract boolean name(Event e), which the anonymous GuardCondition built
	 * in writeCreateInternalGuardCondition calls from isMatched.
	 */
	private IDOMMethod createGuardCondition(String name) {
		IDOMMethod method = domFactory.createMethod();
		method.setComment("/**\n*" + name + "\n*/");
		method.setFlags(Flags.AccProtected | Flags.AccAbstract);
		method.setName(name);
		method.setParameters(new String[] { getClassName("org.jalretra.besp.model.fmfw.behavior.Event")}, new String[] { "e" });
		method.setReturnType("boolean");
		method.setBody(";" + CR);
		return method;
	}


	/**
	 * For a composite state named Idle with variable s1, the result is CompositeState
	 * s1=factory.createCompositeState("Idle"); other states get an empty argument list.
	 */
	private void writeCreateState(SDState state) {
		String instanceName = namer.getName(state);
		String left = null;
		String right = null;
		if (state instanceof SDCompositeState) {
			left = exDeclaration("org.jalretra.besp.model.fmfw.behavior.CompositeState", instanceName);
			right = exInvokeMethod("factory", getCreateMethodName(state), new Augment("\"" + state.getName() + "\""));
		} else {
			left = exDeclaration("org.jalretra.besp.model.fmfw.behavior.State", instanceName);
			right = exInvokeMethod("factory", getCreateMethodName(state), null);
		}
		String statement = exSubstitute(left, right);
		createStateBlock.addStatement(statement);
	}

	/**
	 * The factory call is written literally; getCreateMethodName would give the same
	 * createTransition.
	 */
	private void writeCreateTransition(SDTransition transition) {
		String name = namer.getName(transition);
		String left = exDeclaration("org.jalretra.besp.model.fmfw.behavior.Transition", name);
		String right = "factory.createTransition()";
		String statement = exSubstitute(left, right);
		createTransitionBlock.addStatement(statement);
	}

	/**
	 * Anything that is not a template action is cast to SDInternalAction, so another action
	 * subtype fails here with ClassCastException.
	 */
	private void writeCreateAction(SDAction action) {
		if (action instanceof SDTemplateAction) {
			writeCreateTemplateAction((SDTemplateAction) action);
		} else {
			writeCreateInternalAction((SDInternalAction) action);
		}
	}

	private void writeCreateGuardCondition(SDGuardCondition guard) {
		// the default guard condition needs no generated instance
		if (guard == SDTransition.defaultGuardCondition) {
			return;
		} else if (guard instanceof SDTemplateGuardCondition) {
			writeCreateTemplateGuardCondition((SDTemplateGuardCondition) guard);
		} else {
			writeCreateInternalGuardCondition((SDInternalGuardCondition) guard);
		}
	}

	/**
	 * For variable g1 this writes GuardCondition g1=new GuardCondition(){public boolean
	 * isMatched(Event e) {return g1(e);}}, delegating to an abstract method that shares the
	 * variable's name.
	 */
	private void writeCreateInternalGuardCondition(SDInternalGuardCondition guard) {

		String name = namer.getName(guard);

		String decl = exDeclaration("org.jalretra.besp.model.fmfw.behavior.GuardCondition", name);

		String newIns =
			"new "
				+ getClassName("org.jalretra.besp.model.fmfw.behavior.GuardCondition")
				+ "(){"
				+ "public boolean isMatched("
				+ getClassName("org.jalretra.besp.model.fmfw.behavior.Event")
				+ " e) {"
				+ "return "
				+ name
				+ "(e);"
				+ "}"
				+ "}";

		String statement = exSubstitute(decl, newIns);

		createGuardConditionBlock.addStatement(statement);

		// The abstract method is added only when the class has no method of that name yet, so two
		// guards mapped to one name yield one method.
		if (findNode(type, name, IDOMMethod.class) == null) {
			IDOMMethod method = createGuardCondition(name);
			type.addChild(method);
		}
	}

	private void writeCreateInternalAction(SDInternalAction action) {
		String name = namer.getName(action);
		String left = exDeclaration("org.jalretra.besp.model.fmfw.behavior.Action", name);
		// The anonymous Action runs the abstract method of the same name, and its toString returns
		// that name as a string literal.
		String right =
			exNewInstance("org.jalretra.besp.model.fmfw.behavior.Action", null)
				+ "{"
				+ "public void doAction(){"
				+ name
				+ "();"
				+ "}"
				+ "public String toString(){"
				+ "return "
				+ "\""
				+ name
				+ "\";"
				+ "}"
				+ "}";
		String createStatement = exSubstitute(left, right);
		createActionBlock.addStatement(createStatement);
		if (findNode(type, name, IDOMMethod.class) == null) {
			IDOMMethod method = createAction(name);
			type.addChild(method);
		}
	}

	private void writeCreateTemplateAction(SDTemplateAction action) {
		String name = namer.getName(action);
		// The template's class is instantiated with a no-argument constructor and then given this
		// as its behavior.
		String className = getClassName(((SDTemplateAction) action).getType().getFQCN());
		// getClassName is applied twice here; the second call sees an undotted name, which
		// addImport ignores and trimToClass returns unchanged.
		String left = exDeclaration(getClassName("org.jalretra.besp.model.fmfw.behavior.TemplateAction"), name);
		String right = exNewInstance(className, null);
		String createStatement = exSubstitute(left, right);
		createActionBlock.addStatement(createStatement);
		String setStatement = exInvokeMethod(name, "setBehavior", new Augment("this"));
		createActionBlock.addStatement(setStatement);
	}

	private void writeCreateTemplateGuardCondition(SDTemplateGuardCondition guard) {
		String name = namer.getName(guard);
		String className = getClassName(((SDTemplateGuardCondition) guard).getType().getFQCN());
		String left = exDeclaration(getClassName("org.jalretra.besp.model.fmfw.behavior.TemplateGuardCondition"), name);
		String right = exNewInstance(className, null);
		String createStatement = exSubstitute(left, right);
		createGuardConditionBlock.addStatement(createStatement);
		String setBehaviorStatement = exInvokeMethod(name, "setBehavior", new Augment("this"));
		createGuardConditionBlock.addStatement(setBehaviorStatement);
	}

	private void writeAddStateToStateMachine(SDStateMachine statemachine, SDState state) {

		// A container variable c and state s give, for an initial state, c.setInitialState(s).
		String methodName = getStateAddMethodName(state);
		String containerName = namer.getName(statemachine);
		String stateName = namer.getName(state);
		String statement = exInvokeMethod(containerName, methodName, new Augment(stateName));
		constructStateBlock.addStatement(statement);
	}

	private void writeAddActionToState(SDCompositeState state, SDAction action, String methodName) {

		String stateName = namer.getName(state);
		String actionName = namer.getName(action);
		String statement = exInvokeMethod(stateName, methodName, new Augment(actionName));
		setStateBlock.addStatement(statement);
	}

	/**
	 * A transition using the shared default event gets no setEvent call.
	 */
	private void writeSetEventToTransition(SDTransition transition) {
		if (transition.getEvent() == SDTransition.defaultEvent) {
			return;
		}

		String name = namer.getName(transition);
		SDEvent event = transition.getEvent();
		String type;
		if (event instanceof SDTemplateEvent) {
			// A template event of type a.b.Tick gives t.setEvent(Tick.class) and records the
			// import; a plain event's name is used as the class name as it stands, with no import.
			type = getClassName(((SDTemplateEvent) event).getType().getFQCN());
		} else {
			type = event.getName();
		}
		type += ".class";
		String statement = exInvokeMethod(name, "setEvent", new Augment(type));
		setTransitionBlock.addStatement(statement);
	}

	private void writeSetGuardCondtionToTransition(SDTransition transition) {
		if (transition.getGuardCondition() == SDTransition.defaultGuardCondition) {
			return;
		}

		String name = namer.getName(transition);
		String guardName = namer.getName(transition.getGuardCondition());
		String statement = exInvokeMethod(name, "setGuardCondition", new Augment(guardName));
		setTransitionBlock.addStatement(statement);
	}

	private void writeAddActionToTransition(SDTransition transition, SDAction action) {

		String name = namer.getName(transition);
		String actionName = namer.getName(action);
		String statement = exInvokeMethod(name, "addAction", new Augment(actionName));
		setTransitionBlock.addStatement(statement);
	}

	/**
	 * Source and target calls go into the last block, after every state and transition variable is
	 * declared.
	 */
	private void writeAddSourceToTransition(SDTransition transition) {
		String sourceName = namer.getName(transition.getSourceState());
		String transitionName = namer.getName(transition);
		String statement = exInvokeMethod(transitionName, "setSourceState", new Augment(sourceName));
		connectTransitionBlock.addStatement(statement);
	}

	private void writeAddTargetToTransition(SDTransition transition) {
		String targetName = namer.getName(transition.getTargetState());
		String transitionName = namer.getName(transition);
		String statement = exInvokeMethod(transitionName, "setTargetState", new Augment(targetName));
		connectTransitionBlock.addStatement(statement);
	}


	/**
	 * Composite is tested first; any state of another kind throws RalnoDorException and stops
	 * generation.
	 */
	private String getStateAddMethodName(SDState state) {
		if (state instanceof SDCompositeState) {
			return "addState";
		} else if (state instanceof SDInitialState) {
			return "setInitialState";
		} else if (state instanceof SDTerminalState) {
			return "addTerminalState";
		} else if (state instanceof SDHistoryState) {
			return "setHistoryState";
		}
		throw new RalnoDorException("Illegal SDState in generate");
	}

	/**
	 * The transition case is checked before the state kinds; any other element throws
	 * RalnoDorException.
	 */
	private String getCreateMethodName(SDElement elem) {
		if (elem instanceof SDTransition) {
			return "createTransition";
		} else if (elem instanceof SDCompositeState) {
			return "createCompositeState";
		} else if (elem instanceof SDInitialState) {
			return "createInitialState";
		} else if (elem instanceof SDTerminalState) {
			return "createTerminalState";
		} else if (elem instanceof SDHistoryState) {
			return "createHistoryState";
		}
		throw new RalnoDorException("Illegal SDElement in generate by factory");
	}

	/**
	 * Only direct children are searched, and the first whose name matches and which is an instance
	 * of the given DOM interface is returned.
	 */
	private IDOMNode findNode(IDOMNode parent, String name, Class type) {
		Enumeration e = parent.getChildren();
		while (e.hasMoreElements()) {
			IDOMNode node = (IDOMNode) e.nextElement();
			if (node.getName().equals(name) && type.isInstance(node)) {
				return node;
			}
		}
		return null;
	}

	/**
	 * ("t","addAction",Augment("a")) gives t.addAction(a); a null Augment gives an empty argument
	 * list, as in t.m().
	 */
	private String exInvokeMethod(String target, String method, Augment aug) {
		if (aug == null) {
			aug = new Augment();
		}
		return target + "." + method + aug.toString();
	}

	private String exDeclaration(String type, String name) {
		return getClassName(type) + " " + name;
	}

	/**
	 * No spaces are added, so a declaration becomes text such as State
	 * s=factory.createInitialState().
	 */
	private String exSubstitute(String left, String right) {
		return left + "=" + right;
	}

	private String exNewInstance(String type, Augment aug) {
		if (aug == null) {
			aug = new Augment();
		}
		return "new " + getClassName(type) + aug.toString();
	}

	/**
	 * This is the only place imports are recorded, so a fully qualified name written into the code
	 * by another route gets no import.
	 */
	private String getClassName(String fqcn) {
		addImport(fqcn);
		return trimToClass(fqcn);
	}

	/**
	 * For a.b.State the last dot is at index 3 and the result is State; a name without a dot is
	 * returned unchanged.
	 */
	private String trimToClass(String fqcn) {
		int index = fqcn.lastIndexOf(".");
		return (index == -1) ? fqcn : fqcn.substring(index + 1);
	}

	private void addImport(String importName) {
		// Null, empty and undotted names are not imports, so simple names passed again are
		// ignored.
		if (importName != null && importName.length() > 0 && importName.indexOf(".") != -1) {
			imports.add(importName);
		}
	}

	/**
	 * Holds one group of statements rendered as a comment line, then each statement followed by
	 * ";" and a newline; an empty block still prints its comment.
	 */
	class Block {
		private String comment = null;
		private List statements = new ArrayList();

		public void addStatement(Object statement) {
			statements.add(statement);
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public String toString() {
			StringBuffer buf = new StringBuffer();
			if (comment != null) {
				buf.append(comment);
				buf.append(CR);
			}
			int len = statements.size();
			for (int i = 0; i < len; i++) {
				buf.append(statements.get(i).toString());
				buf.append(";");
				buf.append(CR);
			}
			return buf.toString();
		}
	}

	/**
	 * Wraps the Blocks in braces without adding semicolons, since each Block ends its own
	 * statements, and adds three trailing newlines.
	 */
	class MethodBlock {
		private List statements = new ArrayList();

		public void addStatement(Object statement) {
			statements.add(statement);
		}

		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append("{");
			buf.append(CR);
			int len = statements.size();
			for (int i = 0; i < len; i++) {
				buf.append(statements.get(i).toString());
				buf.append(CR);
			}
			buf.append("}");
			buf.append(CR);
			buf.append(CR);
			buf.append(CR);
			return buf.toString();
		}
	}

	/**
	 * Renders an argument list: no statements give (), and "a" and "b" give (a,b).
	 */
	class Augment {
		private List statements = new ArrayList();

		Augment() {
			super();
		}

		Augment(String statement) {
			super();
			addStatement(statement);
		}

		public void addStatement(String statement) {
			statements.add(statement);
		}

		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append("(");
			int len = statements.size();
			for (int i = 0; i < len; i++) {
				if (i != 0) {
					buf.append(",");
				}
				buf.append(statements.get(i));
			}
			buf.append(")");
			return buf.toString();
		}
	}

	class Javadoc {
		private List statements = new ArrayList();

		public void addStatement(String statement) {
			statements.add(statement);
		}

		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append(CR);
			buf.append("/**");
			int len = statements.size();
			for (int i = 0; i < len; i++) {
				buf.append(CR);
				buf.append("* ");
				buf.append(statements.get(i));
			}
			buf.append(CR);
			buf.append("*/");
			buf.append(CR);
			return buf.toString();
		}
	}

}
