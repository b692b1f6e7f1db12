/*
 * Parses a model class source with JDT's ASTParser at the latest JLS level and runs
 * FindTypeASTVisitor over the tree. It expects exactly the three fields assigned from install
 * calls, each mapped to its key literal. The addChild line and an ordinary string local in
 * MODEL_CLASS must not be picked up.
 */
package org.jalretra.componentbuilder.worldcomposer;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.jalretra.componentbuilder.typeeditor.FindTypeASTVisitor;
import org.junit.Test;

/**
 * The world composer's types come from the model class the model designer generates (MEModelCodegenHelper's
 * declarations, installations and inheritance lines): only the installed type constants are read, with their keys.
 */
public class FindModelTypesTest {

	/**
	 * The unresolved types AgentType, GoodsType and ModelContainer do not matter, because the
	 * source is only parsed and never compiled.
	 */
	private static final String MODEL_CLASS = "package sample;\n"
			+ "public class SampleModel {\n"
			+ "public static AgentType AGENTTYPE_Farmer;\n"
			+ "public static AgentType AGENTTYPE_Peasant;\n"
			+ "public static GoodsType GOODSTYPE_Rice;\n"
			+ "public static void install(ModelContainer modelContainer) {\n"
			+ "AGENTTYPE_Farmer=modelContainer.installAgentType(\"sample.Farmer\");\n"
			+ "AGENTTYPE_Peasant=modelContainer.installAgentType(\"sample.Peasant\");\n"
			+ "GOODSTYPE_Rice=modelContainer.installGoodsType(\"sample.Rice\");\n"
			+ "AGENTTYPE_Farmer.addChild(AGENTTYPE_Peasant);\n"
			+ "String name = \"not a type\";\n"
			+ "}\n"
			+ "}\n";

	@Test
	public void installedTypesAreRead() {
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		parser.setSource(MODEL_CLASS.toCharArray());
		FindTypeASTVisitor visitor = new FindTypeASTVisitor();
		// A null progress monitor is used, and no class path or bindings are set up for the parse.
		parser.createAST(null).accept(visitor);

		// Keys are the field names. Values are the literal's source text with its quotes, for
		// example "\"sample.Farmer\"".
		Map expected = new HashMap();
		expected.put("AGENTTYPE_Farmer", "\"sample.Farmer\"");
		expected.put("AGENTTYPE_Peasant", "\"sample.Peasant\"");
		expected.put("GOODSTYPE_Rice", "\"sample.Rice\"");
		assertEquals(expected, visitor.getParsedTypes());
	}
}
