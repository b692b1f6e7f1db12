/*
 * Builds a behavior state diagram by executing every edit on the edit domain's command stack, runs
 * CBCodeGeneratorCore on it with a given source unit, and checks the generated text by substring
 * counts and by compiling it with the system Java compiler. setUp builds the same diagram for each
 * test. The first test generates from the fresh unit NEW_UNIT. The second test renames a state and
 * feeds back an edited copy of the first output, so it checks that the class is rebuilt from the
 * current model while other parts of the unit survive. assertCompiles writes the unit next to
 * PROJECT_CLASSES so that references to LogAction, Done and StartEvent resolve.
 */
package org.jalretra.componentbuilder.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.tools.ToolProvider;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ralnodor.SDEditDomain;
import ralnodor.model.SDAction;
import ralnodor.model.SDCompositeState;
import ralnodor.model.SDDefaultProject;
import ralnodor.model.SDDocument;
import ralnodor.model.SDHistoryState;
import ralnodor.model.SDInitialState;
import ralnodor.model.SDInternalAction;
import ralnodor.model.SDProject;
import ralnodor.model.SDRootStateMachine;
import ralnodor.model.SDState;
import ralnodor.model.SDStateMachine;
import ralnodor.model.SDTerminalState;
import ralnodor.model.SDTransition;

/**
 * Behavior code generation (Generate Code of the behavior editor) on a state diagram built through RalnoDor's
 * edit domain; the generated class must compile against the BESP stand-in the plug-in ships (besphome/besp.jar).
 */
public class CBCodeGeneratorCoreTest {

    /** the unit SDCodeGenerationUtil.createType makes for Foo.behavior in package p before the first generation */
    private static final String NEW_UNIT = "package p;\n\nimport org.jalretra.besp.model.fmfw.behavior.AbstractBehavior;\n\n"
            + "public class Foo extends AbstractBehavior {\n\n}\n";

    /** the user's template classes (New > Template Action / GuardCondition) and an event of the project */
    private static final String[][] PROJECT_CLASSES = {
        {"LogAction", "package p;\npublic class LogAction extends org.jalretra.besp.model.fmfw.behavior.TemplateAction {\n"
                + "public void doAction() {}\n}\n"},
        {"Done", "package p;\nimport org.jalretra.besp.model.fmfw.behavior.Event;\n"
                + "public class Done extends org.jalretra.besp.model.fmfw.behavior.TemplateGuardCondition {\n"
                + "public boolean isMatched(Event e) { return true; }\n}\n"},
        {"StartEvent", "package p;\npublic class StartEvent extends org.jalretra.besp.model.fmfw.behavior.Event {}\n"},
    };

    /**
     * Gives each test fresh directories for the written sources and the compiled classes, and
     * removes them afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Built with no editor. It holds the document and the command stack that run, add and connect
     * use.
     */
    private SDEditDomain domain = new SDEditDomain(null);
    /**
     * setUp asks it for the action, event and guard by qualified names in package p, the same
     * classes that PROJECT_CLASSES declares.
     */
    private SDProject project = new SDDefaultProject() {
    };
    /**
     * Read from the domain after setUp sets a new document. It also creates the internal actions
     * and guards.
     */
    private SDDocument doc;
    /**
     * Kept so that the second test can rename this state between the two generations.
     */
    private SDCompositeState working;

    /**
     * Every model change goes through the command stack instead of touching the model directly.
     */
    private void run(Command command) {
        domain.getCommandStack().execute(command);
    }

    /**
     * Returns the state it was given, so callers can keep it or cast it to SDCompositeState.
     */
    private SDState add(SDStateMachine parent, SDState state) {
        run(domain.AddStateToStateMachineCommand(parent, state));
        return state;
    }

    /**
     * The transition is created empty here and then linked to its source and target by the
     * command.
     */
    private SDTransition connect(SDState source, SDState target) {
        SDTransition transition = new SDTransition();
        run(domain.AddTransitionCommand(transition, source, target));
        return transition;
    }

    /** Foo.behavior: nested states (two named NewState), internal and template actions and guards, an event */
    @Before
    public void setUp() {
        // The document must be set before getDocument and getRootStateMachine are read below.
        domain.setDocument(new SDDocument());
        doc = domain.getDocument();
        SDRootStateMachine root = domain.getRootStateMachine();
        SDState initial = add(root, new SDInitialState());
        working = (SDCompositeState) add(root, new SDCompositeState());
        run(domain.SetNameToStateCommand(working, "Working"));
        SDState innerInitial = add(working, new SDInitialState());
        SDState waiting = add(working, new SDCompositeState());
        SDState other = add(root, new SDCompositeState());
        // The history state sits inside working, beside its inner initial state.
        add(working, new SDHistoryState());
        SDState terminal = add(root, new SDTerminalState());

        // The one internal action "beep" is used three times: on entry to working, on exit from
        // other, and on the end transition. The first test expects exactly one abstract beep()
        // from these three uses.
        SDInternalAction beep = doc.createInternalAction("beep");
        SDAction log = project.getAction("p.LogAction");
        run(domain.AddActionToStateCommand(working, beep, SDDocument.ENTRY));
        run(domain.AddActionToStateCommand((SDCompositeState) waiting, log, SDDocument.DO));
        run(domain.AddActionToStateCommand((SDCompositeState) other, beep, SDDocument.EXIT));

        // The start transition carries the event StartEvent and the internal guard "ready". These
        // should appear as setEvent(StartEvent.class) and as an abstract ready(Event e).
        SDTransition start = connect(initial, working);
        run(domain.SetEventToTransitionCommand(start, project.getEvent("p.StartEvent")));
        run(domain.SetGuardConditionToTransitionCommand(start, doc.createInternalGuardCondition("ready")));
        connect(innerInitial, waiting);
        connect(working, other);
        // The end transition combines the template guard Done with two actions, the template
        // LogAction and then the internal beep.
        SDTransition end = connect(other, terminal);
        run(domain.SetGuardConditionToTransitionCommand(end, project.getGuardCondition("p.Done")));
        run(domain.AddActionToTransitionCommand(end, log));
        run(domain.AddActionToTransitionCommand(end, beep));
    }

    private String generate(String oldSource) {
        // Uses NullProgressMonitor because no UI reports progress. oldSource is the unit the
        // generated class is placed into.
        return new CBCodeGeneratorCore("Foo", doc).generateContents(new NullProgressMonitor(), oldSource);
    }

    /** javac on the unit and the project's classes, against besphome/besp.jar as the plug-in ships it */
    private void assertCompiles(String source) throws Exception {
        // The p subfolder matches package p, so javac finds each file where its package says it
        // should be.
        File src = folder.newFolder();
        new File(src, "p").mkdirs();
        // files[0] is the generated unit and the rest are PROJECT_CLASSES in order. For three
        // classes, the array has 4 slots.
        String[] files = new String[PROJECT_CLASSES.length + 1];
        files[0] = write(src, "Foo", source);
        for (int i = 0; i < PROJECT_CLASSES.length; i++) {
            files[i + 1] = write(src, PROJECT_CLASSES[i][0], PROJECT_CLASSES[i][1]);
        }
        // The jar is found as a class path resource, and toURI turns the resource URL into a
        // usable file path.
        String besp = new File(getClass().getResource("/besphome/besp.jar").toURI()).getPath();
        // -proc:none turns off annotation processing. -d sends the classes to a second new folder,
        // away from the sources.
        String[] args = {"-proc:none", "-cp", besp, "-d", folder.newFolder().getPath()};
        String[] all = new String[args.length + files.length];
        System.arraycopy(args, 0, all, 0, args.length);
        System.arraycopy(files, 0, all, args.length, files.length);
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // Passing null for stdin and err for both output streams collects all diagnostics. A
        // status of 0 means the compilation succeeded.
        int status = ToolProvider.getSystemJavaCompiler().run(null, err, err, all);
        // On failure, the message shows the compiler output followed by the generated source.
        assertEquals(err.toString() + source, 0, status);
    }

    private String write(File src, String name, String source) throws Exception {
        File file = new File(src, "p/" + name + ".java");
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        out.write(source);
        out.close();
        return file.getPath();
    }

    /**
     * Counts overlapping matches, since the search restarts one character after each hit. For
     * example, "aa" in "aaa" counts 2.
     */
    private int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }

    @Test
    public void generatedBehaviorCompilesAgainstBesp() throws Exception {
        String source = generate(NEW_UNIT);
        // The class is abstract because the internal actions and guards become abstract methods.
        assertTrue(source, source.contains("public abstract class Foo extends AbstractBehavior"));
        assertTrue(source, source.contains("protected void initializeStateMachine()"));
        assertTrue(source, source.contains("StateMachineFactory factory = this.getStateMachine()"));
        // Although beep is used three times in the diagram, it must be declared only once.
        assertEquals(source, 1, count(source, "protected abstract void beep()"));
        assertEquals(source, 1, count(source, "protected abstract boolean ready(Event e)"));
        assertTrue(source, source.contains("setEvent(StartEvent.class)"));
        assertCompiles(source);
    }

    @Test
    public void generatingAgainReplacesTheClassAndKeepsTheRestOfTheUnit() throws Exception {
        String first = generate(NEW_UNIT);
        // Adds an import after the package line and a field named stale inside the class, and
        // appends a top-level Helper class that uses List.
        String edited = first.replaceFirst("package p;", "package p;\nimport java.util.List;")
                .replaceFirst("protected void initializeStateMachine", "int stale;\nprotected void initializeStateMachine")
                + "\nclass Helper {\nList items;\n}\n";
        run(domain.SetNameToStateCommand(working, "Busy"));

        String second = generate(edited);
        // The trailing space keeps the match to the class declaration. Exactly one match shows the
        // class was replaced, not added a second time.
        assertEquals(second, 1, count(second, "class Foo "));
        assertEquals(second, 1, count(second, "initializeStateMachine()"));
        assertTrue(second, second.contains("createCompositeState(\"Busy\")"));
        // The old state name and the stale member inside the old class body are both gone.
        assertFalse(second, second.contains("\"Working\"") || second.contains("stale"));
        // The import and the Helper class lie outside the generated class, so they are kept.
        assertTrue(second, second.contains("import java.util.List;") && second.contains("class Helper"));
        // Compiling succeeds only if the kept import still resolves List for Helper.
        assertCompiles(second);
    }
}
