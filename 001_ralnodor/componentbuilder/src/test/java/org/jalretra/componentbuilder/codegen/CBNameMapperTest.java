package org.jalretra.componentbuilder.codegen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ralnodor.model.SDDocument;

/**
 * The Java names of the generated behavior: internal actions and guards give their method names, so they keep the
 * user's names as far as Java allows; no two elements share a name, and none takes the root's "factory".
 */
public class CBNameMapperTest {

    @Test
    public void namesAreJavaNamesOfTheirOwn() {
        SDDocument doc = new SDDocument();
        CBNameMapper namer = new CBNameMapper();
        Object action = doc.createInternalAction("check stock");
        assertEquals("factory", namer.getName(doc.getRootStateMachine()));
        assertEquals("check_stock", namer.getName(action));
        // A second element named "check stock" gets the suffix 2, while the first keeps its name
        // when asked again. Spaces become underscores.
        assertEquals("check_stock2", namer.getName(doc.createInternalGuardCondition("check stock")));
        assertEquals("check_stock", namer.getName(action));
        assertEquals("factory2", namer.getName(doc.createInternalAction("factory")));
        // A name starting with a digit gets a leading underscore.
        assertEquals("_1st", namer.getName(doc.createInternalGuardCondition("1st")));
    }
}
