/*
 * Gives each model element a stable, distinct Java identifier for the generated code. Names are
 * cached per element in one map and checked for clashes against one set shared by all kinds. A
 * state and an internal action therefore compete for the same names.
 */
package org.jalretra.componentbuilder.codegen;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ralnodor.model.SDAction;
import ralnodor.model.SDGuardCondition;
import ralnodor.model.SDInternalAction;
import ralnodor.model.SDInternalGuardCondition;
import ralnodor.model.SDRootStateMachine;
import ralnodor.model.SDState;
import ralnodor.model.SDTransition;

/**
 * 生成するコードの中で、モデルの要素 (状態、遷移、アクション、ガード条件) を指す Java の名前を決めます。
 * 同じ要素にはいつも同じ名前を、違う要素には違う名前を返します。
 * <ul>
 * <li>ルートのステートマシンは initializeStateMachine() の変数 "factory" です。</li>
 * <li>内部アクション・内部ガード条件の名前は生成される抽象メソッドの名前にもなるので、
 * 利用者の付けた名前そのもの (Java の名前にできない文字は "_") です。</li>
 * <li>そのほかは種類の接頭辞と名前からつくり、重なるときは番号を付けます。</li>
 * </ul>
 */
public class CBNameMapper {

	public static final String ROOT_STATE_MACHINE_NAME = "factory";

	private Map names = new HashMap();

	/**
	 * Holds every name handed out so far, including the reserved root name, across all element
	 * kinds.
	 */
	private Set usedNames = new HashSet();

	public CBNameMapper() {
		// Reserving "factory" up front means an internal action named factory becomes factory2
		// instead of colliding with the root state machine's variable.
		usedNames.add(ROOT_STATE_MACHINE_NAME);
	}

	public String getName(Object element) {
		String name = (String) names.get(element);
		// The first request creates and caches the name, so later requests for the same element
		// return it unchanged.
		if (name == null) {
			name = createName(element);
			names.put(element, name);
		}
		return name;
	}

	private String createName(Object element) {
		if (element instanceof SDRootStateMachine) {
			// Every root state machine maps to the same reserved name, and that name is not routed
			// through uniqueName.
			return ROOT_STATE_MACHINE_NAME;
		} else if (element instanceof SDInternalAction) {
			// The internal kinds are tested before SDAction and SDGuardCondition. This keeps them
			// from getting a prefix, because their names also become abstract method names.
			return uniqueName(toIdentifier(((SDAction) element).getName()));
		} else if (element instanceof SDInternalGuardCondition) {
			return uniqueName(toIdentifier(((SDGuardCondition) element).getName()));
		} else if (element instanceof SDState) {
			return uniqueName("state_" + toIdentifier(((SDState) element).getName()));
		} else if (element instanceof SDTransition) {
			// Transitions carry no name part, so they are numbered: transition, transition2,
			// transition3.
			return uniqueName("transition");
		} else if (element instanceof SDAction) {
			return uniqueName("action_" + toIdentifier(((SDAction) element).getName()));
		} else if (element instanceof SDGuardCondition) {
			return uniqueName("guard_" + toIdentifier(((SDGuardCondition) element).getName()));
		}
		// Any other element type is rejected instead of receiving a made-up name.
		throw new IllegalArgumentException("no Java name for " + element);
	}

	private String uniqueName(String base) {
		String name = base;
		// Numbering starts at 2. Two states named Idle become state_Idle and state_Idle2.
		for (int i = 2; usedNames.contains(name); i++) {
			name = base + i;
		}
		usedNames.add(name);
		return name;
	}

	private static String toIdentifier(String name) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			buf.append(Character.isJavaIdentifierPart(c) ? c : '_');
		}
		// A name that starts with a digit, or an empty name, gets a leading underscore. "1st step"
		// becomes "1st_step" and then "_1st_step", and "" becomes "_".
		if (buf.length() == 0 || !Character.isJavaIdentifierStart(buf.charAt(0))) {
			buf.insert(0, '_');
		}
		return buf.toString();
	}
}
