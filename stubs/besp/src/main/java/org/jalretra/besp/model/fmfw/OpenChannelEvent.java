/*
 * Stand-in for the BESP framework (Boxed Economy Simulation Platform), which is not part of this checkout:
 * only what the component builder's generated code, template wizards and type searches name (see README.md).
 */
package org.jalretra.besp.model.fmfw;

import org.jalretra.besp.model.fmfw.behavior.Event;

/**
 * An event of the framework (found by the behavior editor's event search).
 */
public class OpenChannelEvent extends Event {
}
