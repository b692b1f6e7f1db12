/*
 * Walks a Java AST and builds a map from assignment left-hand sides to a value found inside them,
 * for assignments whose source text contains both "install" and "Type". Inside such an assignment,
 * each string literal, and each method invocation whose text contains ".class.", is stored under
 * the left-hand side, so a later match overwrites an earlier one. parsingTypeName records whether
 * the walk is inside such an assignment, and endVisit clears it.
 */
package org.jalretra.componentbuilder.typeeditor;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.StringLiteral;

public class FindTypeASTVisitor extends ASTVisitor {
    private static final String INSTALL = "install";
    private static final String TYPE = "Type";

    /**
     * Keys are left-hand-side source text; values are a literal's escaped text or an invocation's
     * source text.
     */
    private Map parsedTypes = new HashMap();
    private String parsingTypeName = null;

    public Map getParsedTypes() {
        return parsedTypes;
    }

    public boolean visit(Assignment assignment) {
        String assignmentString = assignment.toString();
        // Plain substring checks on the printed node, so any identifier or literal containing
        // these words matches.
        if (assignmentString.indexOf(INSTALL) != -1 &&
            assignmentString.indexOf(TYPE) != -1) {
            parsingTypeName = assignment.getLeftHandSide().toString();
        }
        return true;
    }

    public void endVisit(Assignment assignment) {
        parsingTypeName = null;
    }

    public boolean visit(MethodInvocation methodInvocation) {
        String methodInvocationString = methodInvocation.toString();
        if (parsingTypeName != null &&
            methodInvocationString.indexOf(".class.") != -1) {
            parsedTypes.put(parsingTypeName, methodInvocationString);
        }
        return true;
    }

    public boolean visit(StringLiteral stringLiteral) {
        if (parsingTypeName != null) {
            // getEscapedValue keeps the quotes, so the literal abc is stored as "\"abc\"", the
            // same quoted form TypeModel uses for identifiers.
            parsedTypes.
                put(parsingTypeName, stringLiteral.getEscapedValue());
        }
        return true;
    }
}
