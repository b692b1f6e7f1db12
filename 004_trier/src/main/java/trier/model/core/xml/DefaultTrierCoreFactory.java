/*
 * Supplies the default objects for the model's XML-bound types: each no-argument create method
 * returns a new instance made with that type's public no-argument constructor, with no fields
 * filled and no parent link. TrierCoreFactory.getFactory installs an instance of this class when
 * no other factory has been set, so code asking the shared factory for an empty node receives
 * these objects.
 */
package trier.model.core.xml;

/**
 * Factory class for TrierCore.
 */
public class DefaultTrierCoreFactory extends AbstractTrierCoreFactory {

  /**
   * Every method follows the same pattern. To make callers receive a subclass of one type,
   * override its method in a subclass of this factory and pass that to
   * TrierCoreFactory.setFactory. Objects created before the switch keep their class.
   */
  public XDocument createXDocument () {
    return new XDocument();
  }

  public XModelCore createXModelCore () {
    return new XModelCore();
  }

  public XMetaClass createXMetaClass () {
    return new XMetaClass();
  }

  public XPackage createXPackage () {
    return new XPackage();
  }

  public XStereoType createXStereoType () {
    return new XStereoType();
  }

  public XClass createXClass () {
    return new XClass();
  }

  public XDataType createXDataType () {
    return new XDataType();
  }

  public XAssociation createXAssociation () {
    return new XAssociation();
  }

  public XAssociationEnd createXAssociationEnd () {
    return new XAssociationEnd();
  }

  public XRole createXRole () {
    return new XRole();
  }

  public XMultiplicity createXMultiplicity () {
    return new XMultiplicity();
  }

  public XGeneralization createXGeneralization () {
    return new XGeneralization();
  }

  public XGeneralizationParent createXGeneralizationParent () {
    return new XGeneralizationParent();
  }

  public XGeneralizationChild createXGeneralizationChild () {
    return new XGeneralizationChild();
  }

  public XNote createXNote () {
    return new XNote();
  }

  public XAnchor createXAnchor () {
    return new XAnchor();
  }

  public XRootStateMachine createXRootStateMachine () {
    return new XRootStateMachine();
  }

  public XInitialState createXInitialState () {
    return new XInitialState();
  }

  public XSourceTransition createXSourceTransition () {
    return new XSourceTransition();
  }

  public XTargetTransition createXTargetTransition () {
    return new XTargetTransition();
  }

  public XFinalState createXFinalState () {
    return new XFinalState();
  }

  public XTransition createXTransition () {
    return new XTransition();
  }

  public XTransitionLabel createXTransitionLabel () {
    return new XTransitionLabel();
  }

  public XGuardCondition createXGuardCondition () {
    return new XGuardCondition();
  }

  public XCompositeState createXCompositeState () {
    return new XCompositeState();
  }

  /**
   * The activity state returned here starts with a non-null id and empty transition lists, as its
   * default constructor sets them.
   */
  public XActivityState createXActivityState () {
    return new XActivityState();
  }

  public XDecision createXDecision () {
    return new XDecision();
  }

  public XMethod createXMethod () {
    return new XMethod();
  }

  public XParameter createXParameter () {
    return new XParameter();
  }

  public XAttribute createXAttribute () {
    return new XAttribute();
  }
}
