/*
 * Builds a model in package sample from the model designer's palette node types and some plain
 * classes. It runs the Model and Information JET templates on MEModelCodegenHelper and
 * MEInformationCodegenHelper and checks the output by substring and by compiling it against
 * besp.jar. runTemplate translates a template with JETCompiler, compiles the result on the test
 * class path, loads it in a child class loader and calls its generate(Object). The MEDocument
 * subclass made in setUp fixes the package and parent container, so the helpers see package sample
 * of a project named sample without a workspace.
 */
package org.jalretra.componentbuilder.modeldesigner.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import lannenex.model.DDocument;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;

import javax.tools.ToolProvider;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.codegen.jet.JETCompiler;
import org.jalretra.componentbuilder.modeldesigner.model.MEDocument;
import org.jalretra.componentbuilder.modeldesigner.model.MEEditDomain;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import trier.diagrameditor.ENodeCreationFactory;
import trier.diagrameditor.model.ENodeDelayEElement;
import trier.model.core.TAttribute;
import trier.model.core.TClass;
import trier.model.core.TClassifier;
import trier.model.core.TDocument;
import trier.model.core.TMethod;
import trier.model.core.TPackage;
import trier.model.core.TParameter;
import trier.model.core.TVisibilityKind;

/**
 * Generate Model and Generate Information: the templates run (JET translates them, as the .JETEmitters project
 * does in the workbench) on the helpers of a model built with the designer's palette nodes, and the generated
 * classes compile against the BESP stand-in the plug-in ships (besphome/besp.jar).
 */
public class MECodegenTest {

	/**
	 * Holds the translated templates, their compiled classes and the generated sources for each
	 * test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private TDocument tDocument;
	private TPackage sample;
	private MEDocument document;
	private MEEditDomain domain;

	@Before
	public void setUp() {
		tDocument = new TDocument();
		tDocument.initializeDefaultModels();
		// Created before the document, because the overridden getPackage returns it.
		sample = createPackage("sample");
		// the diagram ModelDiagram.model lies in the folder of package sample of project "sample"
		document = new MEDocument(tDocument, new DDocument()) {
			public TPackage getPackage() {
				return sample;
			}

			public IContainer getParentContainer() {
				// Every method of the project proxy returns "sample", and every method of the
				// container proxy returns that project. So getName gives "sample" and getProject
				// gives the project.
				final IProject project = (IProject) proxy(IProject.class, "sample");
				return (IContainer) proxy(IContainer.class, project);
			}
		};
		domain = new MEEditDomain(null);
		domain.setDocument(document);
	}

	/** an interface whose every method returns the given value */
	private Object proxy(Class type, final Object value) {
		// Every call, whatever its method, returns value. It works only for methods whose return
		// type accepts that object.
		return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				return value;
			}
		});
	}

	private TPackage createPackage(String name) {
		// A new package becomes usable only once it is owned by the default package.
		TPackage tPackage = tDocument.createPackage(name);
		tDocument.addOwnedElement(tDocument.getDefaultPackage(), tPackage);
		return tPackage;
	}

	/** a palette node of the type, added to the diagram's package and renamed */
	private TClass createNode(String nodeType, String name) {
		ENodeDelayEElement element = (ENodeDelayEElement) new ENodeCreationFactory(nodeType, document)
				.getNewObject();
		element.recreateElement(document);
		domain.getCommandStack().execute(domain.createAddEElementCommand(document.getDiagramOwner(), element));
		// Renaming goes straight to the T document, after the add command, so it is not on the
		// command stack.
		tDocument.setName((TClass) element.getTModel(), name);
		return (TClass) element.getTModel();
	}

	private TClass createClass(TPackage owner, String name) {
		TClass tClass = tDocument.createClass(name);
		tDocument.addOwnedElement(owner, tClass);
		return tClass;
	}

	private void generalize(TClass child, TClass parent) {
		// The generalization is related in package sample, with the child first and the parent
		// second.
		tDocument.relateGeneralization(sample, tDocument.createGeneralization(), child, parent);
	}

	private TClassifier dataType(String name) {
		// Takes the first data type of that name in the default package, for example "int". If
		// there is none, get(0) throws.
		return (TClassifier) tDocument.getDefaultPackage().getOwnedElements(
				tDocument.getModelCore().getTDataTypeClass(), name).get(0);
	}

	/**
	 * the template as MyJETEmitter runs it: translated by JET into a class, compiled, called with the argument.
	 * (JET checks the names of the class and its package through the workspace, which the plain class path lacks:
	 * JET's default class in the default package is made.)
	 */
	private String runTemplate(String template, Object argument) throws Exception {
		URL url = getClass().getResource("/" + template);
		// Removes the package="..." and class="..." attributes along with their leading space, so
		// JET uses its default class in the default package.
		String text = new String(url.openStream().readAllBytes(), "UTF-8").replaceAll(" (package|class)=\"[^\"]*\"", "");
		JETCompiler compiler = new JETCompiler(url.toString(), new ByteArrayInputStream(text.getBytes("UTF-8")),
				"UTF-8");
		compiler.parse();
		// The generated file is named after the class, as javac requires for a public class.
		String className = compiler.getSkeleton().getClassName();
		File source = new File(folder.newFolder(), className + ".java");
		OutputStream out = new FileOutputStream(source);
		compiler.generate(out);
		out.close();
		File classes = folder.newFolder();
		// Compiled on the test's class path so that the template can refer to the helper classes.
		// An empty shown text adds nothing to a failure message.
		javac(System.getProperty("java.class.path"), classes, new String[] { source.getPath() }, "");
		// The parent loader is the test's own loader, so the helper types seen by the template are
		// the same classes as the argument passed in.
		Class templateClass = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader())
				.loadClass(className);
		// Calls generate(Object) on a new instance by reflection, and its String result is the
		// generated source.
		return (String) templateClass.getMethod("generate", new Class[] { Object.class }).invoke(
				templateClass.newInstance(), new Object[] { argument });
	}

	/** javac of the sources {path, text} against besphome/besp.jar as the plug-in ships it */
	private void assertCompiles(String[][] sources) throws Exception {
		File root = folder.newFolder();
		String[] files = new String[sources.length];
		for (int i = 0; i < sources.length; i++) {
			// Each source is written at its relative path, for example other/Farmer.java, and its
			// package folders are created first.
			File file = new File(root, sources[i][0]);
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			out.write(sources[i][1].getBytes("UTF-8"));
			out.close();
			files[i] = file.getPath();
		}
		String besp = new File(getClass().getResource("/besphome/besp.jar").toURI()).getPath();
		// On failure, the first source, which is the generated class, is shown with the compiler
		// output.
		javac(besp, folder.newFolder(), files, sources[0][1]);
	}

	private void javac(String classpath, File out, String[] files, String shown) {
		// -encoding UTF-8 matches the bytes written by assertCompiles and by the translated
		// template file.
		String[] args = { "-proc:none", "-encoding", "UTF-8", "-cp", classpath, "-d", out.getPath() };
		String[] all = new String[args.length + files.length];
		System.arraycopy(args, 0, all, 0, args.length);
		System.arraycopy(files, 0, all, args.length, files.length);
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		assertEquals(err.toString() + shown, 0, ToolProvider.getSystemJavaCompiler().run(null, err, err, all));
	}

	@Test
	public void modelClassDeclaresInstallsAndRelatesTheTypes() throws Exception {
		TClass farmer = createNode("agent type", "Farmer");
		TClass peasant = createNode("agent type", "Peasant");
		createNode("goods type", "Rice");
		createNode("behavior type", "Farming");
		createNode("relation type", "Neighbor");
		createNode("information type", "PriceInfo");
		createNode("information class", "Price");
		// Peasant under Farmer should produce the addChild line checked below.
		generalize(peasant, farmer);
		// a plain class (like the FMFW classes) under a type is no type
		generalize(createClass(sample, "Helper"), farmer);
		// a type of the default package
		TClass tax = createNode("goods type", "Tax");
		// Moving Tax to the default package makes its install key the bare name "Tax" instead of
		// "sample.Tax".
		tDocument.setNamespace(tax, tDocument.getDefaultPackage());

		MEModelCodegenHelper helper = new MEModelCodegenHelper(document);
		assertTrue(helper.canGenerate());
		// The expected name SampleModel goes with package sample, and the checked path
		// sample/SampleModel.java matches it.
		assertEquals("SampleModel", helper.getName());
		String model = runTemplate("templates/Model.javajet", helper);
		assertCompiles(new String[][] { { "sample/SampleModel.java", model } });

		// Each field is named by its kind in capitals, an underscore and the class name, for
		// example AGENTTYPE_Farmer, with the matching generated type class.
		assertTrue(model, model.indexOf("public static AgentType AGENTTYPE_Farmer;") >= 0);
		assertTrue(model, model.indexOf("public static InformationType INFORMATIONTYPE_PriceInfo;") >= 0);
		assertTrue(model, model.indexOf("AGENTTYPE_Farmer=modelContainer.installAgentType(\"sample.Farmer\");") >= 0);
		assertTrue(model, model.indexOf("BEHAVIORTYPE_Farming=modelContainer.installBehaviorType(\"sample.Farming\");") >= 0);
		assertTrue(model, model.indexOf("GOODSTYPE_Tax=modelContainer.installGoodsType(\"Tax\");") >= 0);
		assertTrue(model, model.indexOf("AGENTTYPE_Farmer.addChild(AGENTTYPE_Peasant);") >= 0);
		assertFalse(model, model.indexOf("Helper") >= 0);
		// The information class Price is not a type, so it gets no field. The text "PriceInfo;"
		// does not contain "Price;".
		assertFalse(model, model.indexOf("Price;") >= 0);

		// A goods type named like the agent type Farmer makes a name clash. A new helper is needed
		// to see it, and it refuses to generate and reports "Farmer".
		createNode("goods type", "Farmer");
		helper = new MEModelCodegenHelper(document);
		assertFalse(helper.canGenerate());
		assertEquals("Farmer", helper.getSameTypeName());
	}

	@Test
	public void informationClassDeclaresItsFeaturesWithImportsAndVisibilities() throws Exception {
		// The classes in package other check the imports, the generalization and the typed
		// members.
		TPackage other = createPackage("other");
		TClass farmer = createClass(other, "Farmer");
		TClass market = createClass(other, "Market");
		TClass priced = createClass(other, "Priced");
		// Priced is marked as an interface, so Price's generalization to it becomes implements, as
		// the check below expects.
		tDocument.setInterface(priced, true);
		TClass price = createNode("information class", "Price");
		generalize(price, priced);

		addAttribute(price, "amount", dataType("int"), TVisibilityKind.PUBLIC);
		// PACKAGE visibility must produce no modifier at all, so the output contains " double
		// rate;" and never "package double".
		addAttribute(price, "rate", dataType("double"), TVisibilityKind.PACKAGE);
		addAttribute(price, "owner", farmer, TVisibilityKind.PRIVATE);
		TMethod total = addMethod(price, "total", dataType("int"), TVisibilityKind.PUBLIC);
		TParameter at = tDocument.createParameter("at");
		tDocument.addParameter(total, at);
		tDocument.setType(at, market);
		addMethod(price, "valid", dataType("boolean"), TVisibilityKind.PACKAGE);
		// Gives reset the TClass null object as its type.
		addMethod(price, "reset", (TClassifier) tDocument.getModelCore().getTClassClass().getNullObject(),
				TVisibilityKind.PUBLIC);

		MEInformationCodegenHelper helper = new MEInformationCodegenHelper(price);
		assertTrue(helper.isValidGeneralization());
		String information = runTemplate("templates/Information.javajet", helper);
		// Stubs for Farmer, Market and Priced in package other let the generated Price compile
		// together with its imports.
		assertCompiles(new String[][] { { "sample/Price.java", information },
				{ "other/Farmer.java", "package other; public class Farmer {}" },
				{ "other/Market.java", "package other; public class Market {}" },
				{ "other/Priced.java", "package other; public interface Priced {}" } });

		assertTrue(information, information.indexOf("extends AbstractInformation implements Priced") >= 0);
		assertTrue(information, information.indexOf("import other.Market;") >= 0);
		assertTrue(information, information.indexOf(" double rate;") >= 0);
		assertFalse(information, information.indexOf("package double") >= 0);
		assertFalse(information, information.indexOf("package boolean") >= 0);
	}

	private void addAttribute(TClass owner, String name, TClassifier type, TVisibilityKind visibility) {
		TAttribute attribute = tDocument.createAttribute(name);
		tDocument.addAttribute(owner, attribute);
		tDocument.setType(attribute, type);
		tDocument.setVisibility(attribute, visibility);
	}

	private TMethod addMethod(TClass owner, String name, TClassifier type, TVisibilityKind visibility) {
		TMethod method = tDocument.createMethod(name);
		tDocument.addMethod(owner, method);
		tDocument.setType(method, type);
		tDocument.setVisibility(method, visibility);
		return method;
	}
}
