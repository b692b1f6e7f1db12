package org.jalretra.componentbuilder.modeldesigner.editpart.tree;

import trier.classdiagram.editpart.tree.CDTreeEditPartFactory;

/**
 * Tree edit parts of the Model Designer's Outline: the class diagram's packages and classes.
 */
public class METreeEditPartFactory extends CDTreeEditPartFactory {
}
