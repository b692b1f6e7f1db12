/*
 * Stand-in for the BESP framework (Boxed Economy Simulation Platform), which is not part of this checkout:
 * only what the component builder's generated code, template wizards and type searches name (see README.md).
 */
package org.jalretra.besp.model.fmfw;

/**
 * Information that agents hold and exchange; its implementations are found by the world composer's search.
 */
public interface Information {
}
