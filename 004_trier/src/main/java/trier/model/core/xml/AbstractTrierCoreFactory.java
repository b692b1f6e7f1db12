/*
 * Turns XML input into model node objects, either by letting the root element choose the node kind
 * or by building a kind the caller names. Each input overload (file, URI string, URL, byte stream,
 * InputSource, character reader) parses through UJAXP.getDocument with the error handler and
 * entity resolver held in this object's fields, and the string form also passes the base URI. The
 * untyped create overloads send parsed input to create(Document), which hands the root element to
 * create(Element). That method asks each node class's isMatch in a fixed order and returns the
 * first match set up from the element, or null if none matches. The typed createXxx overloads skip
 * matching: they get a fresh node from the no-argument createXxx factory method and call its setup
 * with the given Document, Element, existing node or RStack. The handler, resolver and base URI
 * must be set before a call to affect it, because every parse reads them when it builds its UJAXP
 * arguments.
 */
package trier.model.core.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class AbstractTrierCoreFactory implements ITrierCoreFactory
{
   
   /**
    * Handler passed to every parse made by this factory. It stays null until set, and the value in
    * place when a create call builds its UJAXP arguments is the one that parse uses, so later
    * changes affect only later calls.
    */
   public void setErrorHandler (ErrorHandler errorHandler) { this.errorHandler = errorHandler; }
   public ErrorHandler getErrorHandler () { return this.errorHandler; }
   protected ErrorHandler errorHandler;
   
   /**
    * Entity resolver passed along with the error handler to each UJAXP.getDocument call, for every
    * input kind. It is null until set, and UJAXP receives it as it stands.
    */
   public void setEntityResolver (EntityResolver entityResolver) { this.entityResolver = entityResolver; }
   public EntityResolver getEntityResolver () { return this.entityResolver; }
   protected EntityResolver entityResolver;
   
   /**
    * Base URI used only by the String overloads, where it is passed next to the URI string. File,
    * URL, stream, InputSource and Reader inputs never read it. For example, after setBaseUri(b),
    * create("m.xml") calls UJAXP with "m.xml" and b together, and how the two are combined is left
    * to UJAXP.
    */
   public void setBaseUri (String baseUri) { this.baseUri = baseUri; }
   public String getBaseUri () { return this.baseUri; }
   protected String baseUri;
   
   /**
    * Parses the file into a Document and then dispatches on its root element, so the kind of the
    * result depends on the file's content and not on the caller. It returns null when no node
    * class accepts the root. Parsing happens before any node is made, so a malformed file ends the
    * call with an exception and creates nothing.
    */
   public Object create (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      Object node = create (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return node;
   }
   
   /**
    * Same path as the File form, except that UJAXP receives the string together with the baseUri
    * field. This is the only untyped overload whose result can change after setBaseUri, even when
    * the same string is passed.
    */
   public Object create (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      Object node = create (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return node;
   }
   
   /**
    * URL input takes no base URI. The parsed Document goes through create(Document), so a parse
    * error surfaces as an exception before any dispatch or node creation takes place.
    */
   public Object create (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      Object node = create (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return node;
   }
   
   /**
    * Byte-stream form. The stream is passed straight to UJAXP, and nothing in this method closes
    * it, so closing it stays the caller's job. The result is whatever create(Document) picks from
    * the root element, or null.
    */
   public Object create (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      Object node = create (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return node;
   }
   
   /**
    * InputSource form, which lets the caller supply its own system id or encoding. The source goes
    * to UJAXP unchanged, with the shared handler and resolver.
    */
   public Object create (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      Object node = create (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return node;
   }
   
   /**
    * Character form. The Reader goes straight to UJAXP, so any byte decoding has already happened
    * in the caller's Reader. This method does not close it.
    */
   public Object create (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      Object node = create (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return node;
   }
   
   /** Dynamic creation from source object. */
   public Object create (Object source)
      throws IOException, SAXException, ParserConfigurationException
   {
      // Picks the node kind with instanceof tests run top to bottom. It builds a fresh node
      // through the matching no-argument factory method and lets that node set itself up from the
      // source. The first passing test wins, so if one listed type ever extends another, the
      // subtype's test must stay above its supertype's, or the copy would come back as the
      // supertype. A null source fails every test and yields null. So does any other object,
      // including a DOM Document or Element passed under the static type Object, because Java
      // chooses this overload for such calls and it has no DOM branch.
      if (source instanceof XDocument)
      {
         XDocument node = createXDocument ();
         node.setup ((XDocument) source);
         return node;
      }
      // Each branch follows the same pattern: the node is obtained from the factory method, so a
      // subclass that overrides createXModelCore() also changes what this dispatcher returns for
      // an XModelCore source.
      if (source instanceof XModelCore)
      {
         XModelCore node = createXModelCore ();
         node.setup ((XModelCore) source);
         return node;
      }
      if (source instanceof XMetaClass)
      {
         XMetaClass node = createXMetaClass ();
         node.setup ((XMetaClass) source);
         return node;
      }
      if (source instanceof XPackage)
      {
         XPackage node = createXPackage ();
         node.setup ((XPackage) source);
         return node;
      }
      // Tested ahead of XClass; if XStereoType were a subtype of XClass, this position is what
      // keeps stereotypes from being rebuilt as plain classes.
      if (source instanceof XStereoType)
      {
         XStereoType node = createXStereoType ();
         node.setup ((XStereoType) source);
         return node;
      }
      // Any XClass instance that reaches this point failed all the earlier tests, so it is rebuilt
      // as an XClass through createXClass().
      if (source instanceof XClass)
      {
         XClass node = createXClass ();
         node.setup ((XClass) source);
         return node;
      }
      if (source instanceof XDataType)
      {
         XDataType node = createXDataType ();
         node.setup ((XDataType) source);
         return node;
      }
      if (source instanceof XAssociation)
      {
         XAssociation node = createXAssociation ();
         node.setup ((XAssociation) source);
         return node;
      }
      if (source instanceof XAssociationEnd)
      {
         XAssociationEnd node = createXAssociationEnd ();
         node.setup ((XAssociationEnd) source);
         return node;
      }
      if (source instanceof XRole)
      {
         XRole node = createXRole ();
         node.setup ((XRole) source);
         return node;
      }
      if (source instanceof XMultiplicity)
      {
         XMultiplicity node = createXMultiplicity ();
         node.setup ((XMultiplicity) source);
         return node;
      }
      // XGeneralization is tested before XGeneralizationParent and XGeneralizationChild; moving it
      // below them would matter only if one of those types extended it.
      if (source instanceof XGeneralization)
      {
         XGeneralization node = createXGeneralization ();
         node.setup ((XGeneralization) source);
         return node;
      }
      if (source instanceof XGeneralizationParent)
      {
         XGeneralizationParent node = createXGeneralizationParent ();
         node.setup ((XGeneralizationParent) source);
         return node;
      }
      if (source instanceof XGeneralizationChild)
      {
         XGeneralizationChild node = createXGeneralizationChild ();
         node.setup ((XGeneralizationChild) source);
         return node;
      }
      if (source instanceof XNote)
      {
         XNote node = createXNote ();
         node.setup ((XNote) source);
         return node;
      }
      if (source instanceof XAnchor)
      {
         XAnchor node = createXAnchor ();
         node.setup ((XAnchor) source);
         return node;
      }
      if (source instanceof XRootStateMachine)
      {
         XRootStateMachine node = createXRootStateMachine ();
         node.setup ((XRootStateMachine) source);
         return node;
      }
      if (source instanceof XInitialState)
      {
         XInitialState node = createXInitialState ();
         node.setup ((XInitialState) source);
         return node;
      }
      // Both transition-end kinds are tested before XTransition below, so if they were XTransition
      // subtypes they would still be rebuilt as their own kind.
      if (source instanceof XSourceTransition)
      {
         XSourceTransition node = createXSourceTransition ();
         node.setup ((XSourceTransition) source);
         return node;
      }
      if (source instanceof XTargetTransition)
      {
         XTargetTransition node = createXTargetTransition ();
         node.setup ((XTargetTransition) source);
         return node;
      }
      if (source instanceof XFinalState)
      {
         XFinalState node = createXFinalState ();
         node.setup ((XFinalState) source);
         return node;
      }
      // Reached only by objects that are not any of the earlier kinds, including the two
      // transition-end kinds.
      if (source instanceof XTransition)
      {
         XTransition node = createXTransition ();
         node.setup ((XTransition) source);
         return node;
      }
      if (source instanceof XTransitionLabel)
      {
         XTransitionLabel node = createXTransitionLabel ();
         node.setup ((XTransitionLabel) source);
         return node;
      }
      if (source instanceof XGuardCondition)
      {
         XGuardCondition node = createXGuardCondition ();
         node.setup ((XGuardCondition) source);
         return node;
      }
      if (source instanceof XCompositeState)
      {
         XCompositeState node = createXCompositeState ();
         node.setup ((XCompositeState) source);
         return node;
      }
      if (source instanceof XActivityState)
      {
         XActivityState node = createXActivityState ();
         node.setup ((XActivityState) source);
         return node;
      }
      if (source instanceof XDecision)
      {
         XDecision node = createXDecision ();
         node.setup ((XDecision) source);
         return node;
      }
      if (source instanceof XMethod)
      {
         XMethod node = createXMethod ();
         node.setup ((XMethod) source);
         return node;
      }
      if (source instanceof XParameter)
      {
         XParameter node = createXParameter ();
         node.setup ((XParameter) source);
         return node;
      }
      // Last test in the chain; an XAttribute that also matched an earlier type would already have
      // been handled above.
      if (source instanceof XAttribute)
      {
         XAttribute node = createXAttribute ();
         node.setup ((XAttribute) source);
         return node;
      }
      // Reached when no test passed. Callers get null rather than an exception and must check the
      // result before using it.
      return (null);
   }
   
   public Object create (Document doc)
      throws IOException, SAXException, ParserConfigurationException
   {
      // Reduces the Document to its root element and reuses the element dispatcher, so a document
      // is classified only by its top-level element. A null doc throws NullPointerException here.
      // The checked exceptions are declared only because create(Element) declares them; nothing is
      // parsed in this method.
      Object node = create (doc.getDocumentElement ());
      return node;
   }
   
   /** Dynamic creation from Element. */
   public Object create (Element element)
      throws IOException, SAXException, ParserConfigurationException
   {
      // Asks each node class's static isMatch whether it accepts the element, in the same order as
      // the instanceof chain in create(Object), and builds the first class that says yes. Order
      // sets priority: if two classes accept the same element, the earlier test decides the kind
      // and the later class is never reached for that element. The chosen node receives the
      // element itself, not its owning Document, unlike the typed Document overloads further down.
      if (XDocument.isMatch (element))
      {
         XDocument node = createXDocument ();
         node.setup (element);
         return node;
      }
      // Once a class accepts the element, its node is built through the no-argument factory
      // method, so subclasses decide the concrete object in every branch.
      if (XModelCore.isMatch (element))
      {
         XModelCore node = createXModelCore ();
         node.setup (element);
         return node;
      }
      if (XMetaClass.isMatch (element))
      {
         XMetaClass node = createXMetaClass ();
         node.setup (element);
         return node;
      }
      if (XPackage.isMatch (element))
      {
         XPackage node = createXPackage ();
         node.setup (element);
         return node;
      }
      // XStereoType is asked before XClass, so an element that both would accept becomes a
      // stereotype.
      if (XStereoType.isMatch (element))
      {
         XStereoType node = createXStereoType ();
         node.setup (element);
         return node;
      }
      if (XClass.isMatch (element))
      {
         XClass node = createXClass ();
         node.setup (element);
         return node;
      }
      if (XDataType.isMatch (element))
      {
         XDataType node = createXDataType ();
         node.setup (element);
         return node;
      }
      if (XAssociation.isMatch (element))
      {
         XAssociation node = createXAssociation ();
         node.setup (element);
         return node;
      }
      if (XAssociationEnd.isMatch (element))
      {
         XAssociationEnd node = createXAssociationEnd ();
         node.setup (element);
         return node;
      }
      if (XRole.isMatch (element))
      {
         XRole node = createXRole ();
         node.setup (element);
         return node;
      }
      if (XMultiplicity.isMatch (element))
      {
         XMultiplicity node = createXMultiplicity ();
         node.setup (element);
         return node;
      }
      // XGeneralization is asked before its parent and child kinds, so an element that all three
      // accept becomes an XGeneralization.
      if (XGeneralization.isMatch (element))
      {
         XGeneralization node = createXGeneralization ();
         node.setup (element);
         return node;
      }
      if (XGeneralizationParent.isMatch (element))
      {
         XGeneralizationParent node = createXGeneralizationParent ();
         node.setup (element);
         return node;
      }
      if (XGeneralizationChild.isMatch (element))
      {
         XGeneralizationChild node = createXGeneralizationChild ();
         node.setup (element);
         return node;
      }
      if (XNote.isMatch (element))
      {
         XNote node = createXNote ();
         node.setup (element);
         return node;
      }
      if (XAnchor.isMatch (element))
      {
         XAnchor node = createXAnchor ();
         node.setup (element);
         return node;
      }
      if (XRootStateMachine.isMatch (element))
      {
         XRootStateMachine node = createXRootStateMachine ();
         node.setup (element);
         return node;
      }
      if (XInitialState.isMatch (element))
      {
         XInitialState node = createXInitialState ();
         node.setup (element);
         return node;
      }
      // The source and target transition kinds are asked before XTransition, so an element
      // accepted by one of them and by XTransition becomes the more specific kind.
      if (XSourceTransition.isMatch (element))
      {
         XSourceTransition node = createXSourceTransition ();
         node.setup (element);
         return node;
      }
      if (XTargetTransition.isMatch (element))
      {
         XTargetTransition node = createXTargetTransition ();
         node.setup (element);
         return node;
      }
      if (XFinalState.isMatch (element))
      {
         XFinalState node = createXFinalState ();
         node.setup (element);
         return node;
      }
      // XTransition only sees elements that neither transition-end class accepted.
      if (XTransition.isMatch (element))
      {
         XTransition node = createXTransition ();
         node.setup (element);
         return node;
      }
      if (XTransitionLabel.isMatch (element))
      {
         XTransitionLabel node = createXTransitionLabel ();
         node.setup (element);
         return node;
      }
      if (XGuardCondition.isMatch (element))
      {
         XGuardCondition node = createXGuardCondition ();
         node.setup (element);
         return node;
      }
      if (XCompositeState.isMatch (element))
      {
         XCompositeState node = createXCompositeState ();
         node.setup (element);
         return node;
      }
      if (XActivityState.isMatch (element))
      {
         XActivityState node = createXActivityState ();
         node.setup (element);
         return node;
      }
      if (XDecision.isMatch (element))
      {
         XDecision node = createXDecision ();
         node.setup (element);
         return node;
      }
      if (XMethod.isMatch (element))
      {
         XMethod node = createXMethod ();
         node.setup (element);
         return node;
      }
      if (XParameter.isMatch (element))
      {
         XParameter node = createXParameter ();
         node.setup (element);
         return node;
      }
      // Last class asked; an element accepted by XAttribute and by any earlier class never reaches
      // this branch.
      if (XAttribute.isMatch (element))
      {
         XAttribute node = createXAttribute ();
         node.setup (element);
         return node;
      }
      // No class accepted the element, so null is returned. The untyped stream overloads pass this
      // null on to their callers unchanged.
      return (null);
   }
   
   /**
    * Builds the node first, then parses the file with the shared handler and resolver, and gives
    * setup the whole Document. Java evaluates the receiver before the argument, so a parse failure
    * leaves this fresh XDocument unused while the exception propagates. No isMatch check is made,
    * so the caller fixes the kind whatever the root element is.
    */
   public XDocument createXDocument (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDocument xDocument_ = createXDocument ();
      xDocument_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xDocument_;
   }
   
   /**
    * Typed File path for XModelCore: the method fixes the kind, there is no dispatch, and setup
    * receives the Document rather than its root element.
    */
   public XModelCore createXModelCore (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XModelCore xModelCore_ = createXModelCore ();
      xModelCore_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xModelCore_;
   }
   
   /**
    * XMetaClass from a file. The base URI is not consulted here; only the String overloads read
    * it.
    */
   public XMetaClass createXMetaClass (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMetaClass xMetaClass_ = createXMetaClass ();
      xMetaClass_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xMetaClass_;
   }
   
   /**
    * XPackage from a file. An IOException or SAXException from the parse reaches the caller
    * unchanged, because this class catches nothing.
    */
   public XPackage createXPackage (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XPackage xPackage_ = createXPackage ();
      xPackage_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xPackage_;
   }
   
   /**
    * XStereoType from a file. Overriding createXStereoType() in a subclass changes what this
    * overload returns too, since that is the only way the node is obtained.
    */
   public XStereoType createXStereoType (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XStereoType xStereoType_ = createXStereoType ();
      xStereoType_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xStereoType_;
   }
   
   /**
    * XClass from a file. Unlike create(File), this never returns null: either setup completes on
    * the node from createXClass() or an exception ends the call.
    */
   public XClass createXClass (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XClass xClass_ = createXClass ();
      xClass_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xClass_;
   }
   
   /**
    * XDataType from a file, read with the same handler and resolver fields as every other parse in
    * this factory.
    */
   public XDataType createXDataType (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDataType xDataType_ = createXDataType ();
      xDataType_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xDataType_;
   }
   
   /**
    * XAssociation from a file. Each call parses the file again; nothing is cached between calls.
    */
   public XAssociation createXAssociation (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAssociation xAssociation_ = createXAssociation ();
      xAssociation_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xAssociation_;
   }
   
   /**
    * XAssociationEnd from a file. setup is handed the full Document, not a chosen element.
    */
   public XAssociationEnd createXAssociationEnd (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAssociationEnd xAssociationEnd_ = createXAssociationEnd ();
      xAssociationEnd_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xAssociationEnd_;
   }
   
   /**
    * XRole from a file. The literal 0 passed to UJAXP is the same as in every other parse call in
    * this class.
    */
   public XRole createXRole (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XRole xRole_ = createXRole ();
      xRole_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xRole_;
   }
   
   /**
    * XMultiplicity from a file. Each call asks createXMultiplicity() for the node, so whether
    * results are new objects depends only on that method.
    */
   public XMultiplicity createXMultiplicity (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMultiplicity xMultiplicity_ = createXMultiplicity ();
      xMultiplicity_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xMultiplicity_;
   }
   
   /**
    * XGeneralization from a file. The node is created before the parse starts, so a failing file
    * still costs one createXGeneralization() call.
    */
   public XGeneralization createXGeneralization (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralization xGeneralization_ = createXGeneralization ();
      xGeneralization_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xGeneralization_;
   }
   
   /**
    * XGeneralizationParent from a file. Nothing here ties the file's root element to this kind.
    */
   public XGeneralizationParent createXGeneralizationParent (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralizationParent xGeneralizationParent_ = createXGeneralizationParent ();
      xGeneralizationParent_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xGeneralizationParent_;
   }
   
   /**
    * XGeneralizationChild from a file, with parse errors sent to whatever errorHandler holds at
    * call time, possibly null.
    */
   public XGeneralizationChild createXGeneralizationChild (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralizationChild xGeneralizationChild_ = createXGeneralizationChild ();
      xGeneralizationChild_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xGeneralizationChild_;
   }
   
   /**
    * XNote from a file. The handler and resolver are read once, when this call builds its UJAXP
    * arguments.
    */
   public XNote createXNote (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XNote xNote_ = createXNote ();
      xNote_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xNote_;
   }
   
   /**
    * XAnchor from a file, following the same three steps as the other File overloads: create the
    * node, parse and set it up, return it.
    */
   public XAnchor createXAnchor (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAnchor xAnchor_ = createXAnchor ();
      xAnchor_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xAnchor_;
   }
   
   /**
    * XRootStateMachine from a file. To let the content pick the kind instead, call create(File),
    * which may return null.
    */
   public XRootStateMachine createXRootStateMachine (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine ();
      xRootStateMachine_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xRootStateMachine_;
   }
   
   /**
    * XInitialState from a file. The result already has its own static type, so no cast is needed,
    * unlike the Object from create(File).
    */
   public XInitialState createXInitialState (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XInitialState xInitialState_ = createXInitialState ();
      xInitialState_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xInitialState_;
   }
   
   /**
    * XSourceTransition from a file. The node is built directly, so the test order in the
    * dispatchers plays no part here.
    */
   public XSourceTransition createXSourceTransition (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XSourceTransition xSourceTransition_ = createXSourceTransition ();
      xSourceTransition_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xSourceTransition_;
   }
   
   /**
    * XTargetTransition from a file. The declared checked exceptions pass through unhandled.
    */
   public XTargetTransition createXTargetTransition (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTargetTransition xTargetTransition_ = createXTargetTransition ();
      xTargetTransition_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xTargetTransition_;
   }
   
   /**
    * XFinalState from a file. setup runs only after parsing has fully succeeded.
    */
   public XFinalState createXFinalState (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XFinalState xFinalState_ = createXFinalState ();
      xFinalState_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xFinalState_;
   }
   
   /**
    * XTransition from a file. The caller's choice of method, not the element content, decides that
    * this is an XTransition.
    */
   public XTransition createXTransition (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTransition xTransition_ = createXTransition ();
      xTransition_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xTransition_;
   }
   
   /**
    * XTransitionLabel from a file, parsed with the same fixed arguments as the others except the
    * file itself.
    */
   public XTransitionLabel createXTransitionLabel (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel ();
      xTransitionLabel_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xTransitionLabel_;
   }
   
   /**
    * XGuardCondition from a file. The result is whatever createXGuardCondition() produced, after
    * setup has run on it.
    */
   public XGuardCondition createXGuardCondition (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGuardCondition xGuardCondition_ = createXGuardCondition ();
      xGuardCondition_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xGuardCondition_;
   }
   
   /**
    * XCompositeState from a file. No root-element check is made, as with every typed File
    * overload.
    */
   public XCompositeState createXCompositeState (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XCompositeState xCompositeState_ = createXCompositeState ();
      xCompositeState_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xCompositeState_;
   }
   
   /**
    * XActivityState from a file. baseUri has no effect on this path.
    */
   public XActivityState createXActivityState (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XActivityState xActivityState_ = createXActivityState ();
      xActivityState_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xActivityState_;
   }
   
   /**
    * XDecision from a file. A parse exception propagates and the fresh node is simply dropped.
    */
   public XDecision createXDecision (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDecision xDecision_ = createXDecision ();
      xDecision_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xDecision_;
   }
   
   /**
    * XMethod from a file. The Document goes to setup as a whole, the same as in the other File
    * overloads.
    */
   public XMethod createXMethod (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMethod xMethod_ = createXMethod ();
      xMethod_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xMethod_;
   }
   
   /**
    * XParameter from a file. The file is parsed again on each call; no Document is kept in the
    * factory.
    */
   public XParameter createXParameter (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XParameter xParameter_ = createXParameter ();
      xParameter_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xParameter_;
   }
   
   /**
    * XAttribute from a file. This is the last File overload and matches the XDocument one step for
    * step.
    */
   public XAttribute createXAttribute (File file)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAttribute xAttribute_ = createXAttribute ();
      xAttribute_.setup (UJAXP.getDocument (file, 0, this.errorHandler, this.entityResolver));
      return xAttribute_;
   }
   
   /**
    * Passes the uri string to UJAXP together with the baseUri field, so the base URI in force at
    * call time goes along with it and the same string can load something else after setBaseUri.
    * The node is made before the parse and receives the whole Document, with no isMatch check.
    */
   public XDocument createXDocument (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDocument xDocument_ = createXDocument ();
      xDocument_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xDocument_;
   }
   
   /**
    * XModelCore from a URI string. Here, unlike the File form, baseUri is passed to UJAXP next to
    * the string.
    */
   public XModelCore createXModelCore (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XModelCore xModelCore_ = createXModelCore ();
      xModelCore_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xModelCore_;
   }
   
   /**
    * XMetaClass from a URI string. A null baseUri is passed on as null, since nothing here checks
    * it.
    */
   public XMetaClass createXMetaClass (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMetaClass xMetaClass_ = createXMetaClass ();
      xMetaClass_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xMetaClass_;
   }
   
   /**
    * XPackage from a URI string. The fresh node is discarded if the string cannot be loaded or
    * parsed.
    */
   public XPackage createXPackage (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XPackage xPackage_ = createXPackage ();
      xPackage_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xPackage_;
   }
   
   /**
    * XStereoType from a URI string, parsed with the shared handler and resolver read at call time.
    */
   public XStereoType createXStereoType (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XStereoType xStereoType_ = createXStereoType ();
      xStereoType_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xStereoType_;
   }
   
   /**
    * XClass from a URI string. The kind is fixed by the method even if the loaded root element is
    * something else.
    */
   public XClass createXClass (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XClass xClass_ = createXClass ();
      xClass_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xClass_;
   }
   
   /**
    * XDataType from a URI string. Nothing is cached, so each call loads and parses again.
    */
   public XDataType createXDataType (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDataType xDataType_ = createXDataType ();
      xDataType_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xDataType_;
   }
   
   /**
    * XAssociation from a URI string. setup receives the entire Document.
    */
   public XAssociation createXAssociation (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAssociation xAssociation_ = createXAssociation ();
      xAssociation_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xAssociation_;
   }
   
   /**
    * XAssociationEnd from a URI string. The checked exceptions from the load and parse reach the
    * caller directly.
    */
   public XAssociationEnd createXAssociationEnd (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAssociationEnd xAssociationEnd_ = createXAssociationEnd ();
      xAssociationEnd_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xAssociationEnd_;
   }
   
   /**
    * XRole from a URI string. Changing baseUri between two calls with the same string changes what
    * UJAXP is given.
    */
   public XRole createXRole (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XRole xRole_ = createXRole ();
      xRole_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xRole_;
   }
   
   /**
    * XMultiplicity from a URI string. The node comes from createXMultiplicity(), so subclasses
    * control its concrete class.
    */
   public XMultiplicity createXMultiplicity (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMultiplicity xMultiplicity_ = createXMultiplicity ();
      xMultiplicity_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xMultiplicity_;
   }
   
   /**
    * XGeneralization from a URI string. It never returns null itself: it returns the set-up node
    * or throws.
    */
   public XGeneralization createXGeneralization (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralization xGeneralization_ = createXGeneralization ();
      xGeneralization_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xGeneralization_;
   }
   
   /**
    * XGeneralizationParent from a URI string, with the same argument order as every String
    * overload: uri, baseUri, 0, handler, resolver.
    */
   public XGeneralizationParent createXGeneralizationParent (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralizationParent xGeneralizationParent_ = createXGeneralizationParent ();
      xGeneralizationParent_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xGeneralizationParent_;
   }
   
   /**
    * XGeneralizationChild from a URI string. No dispatch takes place, so create(String) may choose
    * a different kind for the same input.
    */
   public XGeneralizationChild createXGeneralizationChild (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralizationChild xGeneralizationChild_ = createXGeneralizationChild ();
      xGeneralizationChild_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xGeneralizationChild_;
   }
   
   /**
    * XNote from a URI string. The node is obtained before loading begins.
    */
   public XNote createXNote (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XNote xNote_ = createXNote ();
      xNote_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xNote_;
   }
   
   /**
    * XAnchor from a URI string. Errors are reported through the errorHandler field as it stands.
    */
   public XAnchor createXAnchor (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAnchor xAnchor_ = createXAnchor ();
      xAnchor_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xAnchor_;
   }
   
   /**
    * XRootStateMachine from a URI string. The whole Document, not just its root element, is handed
    * to setup.
    */
   public XRootStateMachine createXRootStateMachine (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine ();
      xRootStateMachine_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xRootStateMachine_;
   }
   
   /**
    * XInitialState from a URI string. The resolver field is read at call time, like the handler
    * and base URI.
    */
   public XInitialState createXInitialState (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XInitialState xInitialState_ = createXInitialState ();
      xInitialState_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xInitialState_;
   }
   
   /**
    * XSourceTransition from a URI string. The caller, not isMatch, decides the kind.
    */
   public XSourceTransition createXSourceTransition (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XSourceTransition xSourceTransition_ = createXSourceTransition ();
      xSourceTransition_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xSourceTransition_;
   }
   
   /**
    * XTargetTransition from a URI string. An unreadable resource ends the call with an exception
    * before setup runs.
    */
   public XTargetTransition createXTargetTransition (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTargetTransition xTargetTransition_ = createXTargetTransition ();
      xTargetTransition_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xTargetTransition_;
   }
   
   /**
    * XFinalState from a URI string, following the same steps as the other String overloads.
    */
   public XFinalState createXFinalState (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XFinalState xFinalState_ = createXFinalState ();
      xFinalState_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xFinalState_;
   }
   
   /**
    * XTransition from a URI string. A new load happens on every call.
    */
   public XTransition createXTransition (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTransition xTransition_ = createXTransition ();
      xTransition_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xTransition_;
   }
   
   /**
    * XTransitionLabel from a URI string. The result is typed, so callers need no cast.
    */
   public XTransitionLabel createXTransitionLabel (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel ();
      xTransitionLabel_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xTransitionLabel_;
   }
   
   /**
    * XGuardCondition from a URI string. baseUri is passed on unchanged to UJAXP.
    */
   public XGuardCondition createXGuardCondition (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGuardCondition xGuardCondition_ = createXGuardCondition ();
      xGuardCondition_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xGuardCondition_;
   }
   
   /**
    * XCompositeState from a URI string. No root-element check is made before setup.
    */
   public XCompositeState createXCompositeState (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XCompositeState xCompositeState_ = createXCompositeState ();
      xCompositeState_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xCompositeState_;
   }
   
   /**
    * XActivityState from a URI string. Overriding createXActivityState() changes the object
    * returned here.
    */
   public XActivityState createXActivityState (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XActivityState xActivityState_ = createXActivityState ();
      xActivityState_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xActivityState_;
   }
   
   /**
    * XDecision from a URI string. A load failure propagates and nothing is returned.
    */
   public XDecision createXDecision (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDecision xDecision_ = createXDecision ();
      xDecision_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xDecision_;
   }
   
   /**
    * XMethod from a URI string. setup is given the full parsed Document.
    */
   public XMethod createXMethod (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMethod xMethod_ = createXMethod ();
      xMethod_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xMethod_;
   }
   
   /**
    * XParameter from a URI string, with the same fixed literal 0 as every other parse in this
    * class.
    */
   public XParameter createXParameter (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XParameter xParameter_ = createXParameter ();
      xParameter_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xParameter_;
   }
   
   /**
    * XAttribute from a URI string. This is the last String overload, parallel to the XDocument
    * one.
    */
   public XAttribute createXAttribute (String uri)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAttribute xAttribute_ = createXAttribute ();
      xAttribute_.setup (UJAXP.getDocument (uri, this.baseUri, 0, this.errorHandler, this.entityResolver));
      return xAttribute_;
   }
   
   /**
    * URL input ignores baseUri. The URL is passed as given to UJAXP with the handler and resolver,
    * and the parsed Document goes to setup without a root-element check. The node is created
    * before the URL is read.
    */
   public XDocument createXDocument (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDocument xDocument_ = createXDocument ();
      xDocument_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xDocument_;
   }
   
   /**
    * XModelCore from a URL. Only the URL, the literal 0, the handler and the resolver reach UJAXP.
    */
   public XModelCore createXModelCore (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XModelCore xModelCore_ = createXModelCore ();
      xModelCore_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xModelCore_;
   }
   
   /**
    * XMetaClass from a URL. Setting baseUri has no influence on this call.
    */
   public XMetaClass createXMetaClass (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMetaClass xMetaClass_ = createXMetaClass ();
      xMetaClass_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xMetaClass_;
   }
   
   /**
    * XPackage from a URL. Read and parse failures surface as the declared checked exceptions.
    */
   public XPackage createXPackage (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XPackage xPackage_ = createXPackage ();
      xPackage_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xPackage_;
   }
   
   /**
    * XStereoType from a URL. The kind is chosen by the method, not by the document.
    */
   public XStereoType createXStereoType (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XStereoType xStereoType_ = createXStereoType ();
      xStereoType_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xStereoType_;
   }
   
   /**
    * XClass from a URL. Each call reads the URL again; nothing is cached.
    */
   public XClass createXClass (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XClass xClass_ = createXClass ();
      xClass_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xClass_;
   }
   
   /**
    * XDataType from a URL. setup receives the whole Document.
    */
   public XDataType createXDataType (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDataType xDataType_ = createXDataType ();
      xDataType_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xDataType_;
   }
   
   /**
    * XAssociation from a URL. The node comes from createXAssociation(), so subclasses decide its
    * class.
    */
   public XAssociation createXAssociation (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAssociation xAssociation_ = createXAssociation ();
      xAssociation_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xAssociation_;
   }
   
   /**
    * XAssociationEnd from a URL. If reading fails, the fresh node is discarded.
    */
   public XAssociationEnd createXAssociationEnd (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAssociationEnd xAssociationEnd_ = createXAssociationEnd ();
      xAssociationEnd_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xAssociationEnd_;
   }
   
   /**
    * XRole from a URL, parsed with the handler and resolver values current at call time.
    */
   public XRole createXRole (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XRole xRole_ = createXRole ();
      xRole_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xRole_;
   }
   
   /**
    * XMultiplicity from a URL. It returns the set-up node or throws, never null.
    */
   public XMultiplicity createXMultiplicity (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMultiplicity xMultiplicity_ = createXMultiplicity ();
      xMultiplicity_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xMultiplicity_;
   }
   
   /**
    * XGeneralization from a URL. No isMatch check is made before setup.
    */
   public XGeneralization createXGeneralization (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralization xGeneralization_ = createXGeneralization ();
      xGeneralization_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xGeneralization_;
   }
   
   /**
    * XGeneralizationParent from a URL, following the same steps as the other URL overloads.
    */
   public XGeneralizationParent createXGeneralizationParent (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralizationParent xGeneralizationParent_ = createXGeneralizationParent ();
      xGeneralizationParent_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xGeneralizationParent_;
   }
   
   /**
    * XGeneralizationChild from a URL. Dispatching by content is available through create(URL)
    * instead.
    */
   public XGeneralizationChild createXGeneralizationChild (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralizationChild xGeneralizationChild_ = createXGeneralizationChild ();
      xGeneralizationChild_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xGeneralizationChild_;
   }
   
   /**
    * XNote from a URL. The node is obtained before the URL is opened.
    */
   public XNote createXNote (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XNote xNote_ = createXNote ();
      xNote_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xNote_;
   }
   
   /**
    * XAnchor from a URL. Errors go through the errorHandler field, which may still be null.
    */
   public XAnchor createXAnchor (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAnchor xAnchor_ = createXAnchor ();
      xAnchor_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xAnchor_;
   }
   
   /**
    * XRootStateMachine from a URL. setup gets the whole Document, not its root element.
    */
   public XRootStateMachine createXRootStateMachine (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine ();
      xRootStateMachine_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xRootStateMachine_;
   }
   
   /**
    * XInitialState from a URL. The result needs no cast.
    */
   public XInitialState createXInitialState (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XInitialState xInitialState_ = createXInitialState ();
      xInitialState_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xInitialState_;
   }
   
   /**
    * XSourceTransition from a URL. The dispatcher's test order does not apply here.
    */
   public XSourceTransition createXSourceTransition (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XSourceTransition xSourceTransition_ = createXSourceTransition ();
      xSourceTransition_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xSourceTransition_;
   }
   
   /**
    * XTargetTransition from a URL. No exception is caught on the way out.
    */
   public XTargetTransition createXTargetTransition (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTargetTransition xTargetTransition_ = createXTargetTransition ();
      xTargetTransition_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xTargetTransition_;
   }
   
   /**
    * XFinalState from a URL. setup runs only after a complete parse.
    */
   public XFinalState createXFinalState (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XFinalState xFinalState_ = createXFinalState ();
      xFinalState_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xFinalState_;
   }
   
   /**
    * XTransition from a URL. The kind is fixed by the method whatever the root element is.
    */
   public XTransition createXTransition (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTransition xTransition_ = createXTransition ();
      xTransition_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xTransition_;
   }
   
   /**
    * XTransitionLabel from a URL. A fresh parse happens on every call.
    */
   public XTransitionLabel createXTransitionLabel (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel ();
      xTransitionLabel_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xTransitionLabel_;
   }
   
   /**
    * XGuardCondition from a URL. The resolver is taken from the field at call time.
    */
   public XGuardCondition createXGuardCondition (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGuardCondition xGuardCondition_ = createXGuardCondition ();
      xGuardCondition_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xGuardCondition_;
   }
   
   /**
    * XCompositeState from a URL. The Document is handed to setup whole.
    */
   public XCompositeState createXCompositeState (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XCompositeState xCompositeState_ = createXCompositeState ();
      xCompositeState_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xCompositeState_;
   }
   
   /**
    * XActivityState from a URL. Overriding createXActivityState() changes the returned object.
    */
   public XActivityState createXActivityState (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XActivityState xActivityState_ = createXActivityState ();
      xActivityState_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xActivityState_;
   }
   
   /**
    * XDecision from a URL. A failed read leaves no node behind for the caller.
    */
   public XDecision createXDecision (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDecision xDecision_ = createXDecision ();
      xDecision_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xDecision_;
   }
   
   /**
    * XMethod from a URL, with baseUri unused as in all URL overloads.
    */
   public XMethod createXMethod (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMethod xMethod_ = createXMethod ();
      xMethod_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xMethod_;
   }
   
   /**
    * XParameter from a URL. No root-element check is made before setup.
    */
   public XParameter createXParameter (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XParameter xParameter_ = createXParameter ();
      xParameter_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xParameter_;
   }
   
   /**
    * XAttribute from a URL. This is the last URL overload, matching the XDocument one.
    */
   public XAttribute createXAttribute (URL url)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAttribute xAttribute_ = createXAttribute ();
      xAttribute_.setup (UJAXP.getDocument (url, 0, this.errorHandler, this.entityResolver));
      return xAttribute_;
   }
   
   /**
    * Reads from a byte stream the caller owns. Nothing in this method closes it, so the caller
    * keeps responsibility for closing it. The node is made first, and setup gets the parsed
    * Document with no isMatch check.
    */
   public XDocument createXDocument (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDocument xDocument_ = createXDocument ();
      xDocument_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xDocument_;
   }
   
   /**
    * XModelCore from a byte stream. baseUri is not passed, so only the stream and the shared
    * handler and resolver reach UJAXP.
    */
   public XModelCore createXModelCore (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XModelCore xModelCore_ = createXModelCore ();
      xModelCore_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xModelCore_;
   }
   
   /**
    * XMetaClass from a byte stream. The stream is handed over unwrapped.
    */
   public XMetaClass createXMetaClass (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMetaClass xMetaClass_ = createXMetaClass ();
      xMetaClass_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xMetaClass_;
   }
   
   /**
    * XPackage from a byte stream. Read errors surface as IOException, and malformed content as
    * SAXException.
    */
   public XPackage createXPackage (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XPackage xPackage_ = createXPackage ();
      xPackage_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xPackage_;
   }
   
   /**
    * XStereoType from a byte stream. The kind is set by the method, not by the content.
    */
   public XStereoType createXStereoType (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XStereoType xStereoType_ = createXStereoType ();
      xStereoType_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xStereoType_;
   }
   
   /**
    * XClass from a byte stream. It returns the set-up node or throws, never null.
    */
   public XClass createXClass (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XClass xClass_ = createXClass ();
      xClass_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xClass_;
   }
   
   /**
    * XDataType from a byte stream. setup receives the whole Document.
    */
   public XDataType createXDataType (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDataType xDataType_ = createXDataType ();
      xDataType_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xDataType_;
   }
   
   /**
    * XAssociation from a byte stream. The node comes from createXAssociation().
    */
   public XAssociation createXAssociation (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAssociation xAssociation_ = createXAssociation ();
      xAssociation_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xAssociation_;
   }
   
   /**
    * XAssociationEnd from a byte stream. If parsing fails, the fresh node is dropped.
    */
   public XAssociationEnd createXAssociationEnd (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAssociationEnd xAssociationEnd_ = createXAssociationEnd ();
      xAssociationEnd_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xAssociationEnd_;
   }
   
   /**
    * XRole from a byte stream, parsed with the handler and resolver current at call time.
    */
   public XRole createXRole (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XRole xRole_ = createXRole ();
      xRole_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xRole_;
   }
   
   /**
    * XMultiplicity from a byte stream. This method does not close the stream.
    */
   public XMultiplicity createXMultiplicity (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMultiplicity xMultiplicity_ = createXMultiplicity ();
      xMultiplicity_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xMultiplicity_;
   }
   
   /**
    * XGeneralization from a byte stream. No root-element check is made.
    */
   public XGeneralization createXGeneralization (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralization xGeneralization_ = createXGeneralization ();
      xGeneralization_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xGeneralization_;
   }
   
   /**
    * XGeneralizationParent from a byte stream, following the same steps as the other stream
    * overloads.
    */
   public XGeneralizationParent createXGeneralizationParent (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralizationParent xGeneralizationParent_ = createXGeneralizationParent ();
      xGeneralizationParent_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xGeneralizationParent_;
   }
   
   /**
    * XGeneralizationChild from a byte stream. create(InputStream) is the overload that picks the
    * kind by content.
    */
   public XGeneralizationChild createXGeneralizationChild (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralizationChild xGeneralizationChild_ = createXGeneralizationChild ();
      xGeneralizationChild_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xGeneralizationChild_;
   }
   
   /**
    * XNote from a byte stream. The node is obtained before reading starts.
    */
   public XNote createXNote (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XNote xNote_ = createXNote ();
      xNote_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xNote_;
   }
   
   /**
    * XAnchor from a byte stream. Parse errors go through the errorHandler field.
    */
   public XAnchor createXAnchor (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAnchor xAnchor_ = createXAnchor ();
      xAnchor_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xAnchor_;
   }
   
   /**
    * XRootStateMachine from a byte stream. The Document, not its root element, goes to setup.
    */
   public XRootStateMachine createXRootStateMachine (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine ();
      xRootStateMachine_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xRootStateMachine_;
   }
   
   /**
    * XInitialState from a byte stream. The result is already typed.
    */
   public XInitialState createXInitialState (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XInitialState xInitialState_ = createXInitialState ();
      xInitialState_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xInitialState_;
   }
   
   /**
    * XSourceTransition from a byte stream. No dispatch ordering is involved.
    */
   public XSourceTransition createXSourceTransition (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XSourceTransition xSourceTransition_ = createXSourceTransition ();
      xSourceTransition_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xSourceTransition_;
   }
   
   /**
    * XTargetTransition from a byte stream. Exceptions pass through unhandled.
    */
   public XTargetTransition createXTargetTransition (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTargetTransition xTargetTransition_ = createXTargetTransition ();
      xTargetTransition_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xTargetTransition_;
   }
   
   /**
    * XFinalState from a byte stream. setup runs only after a complete parse.
    */
   public XFinalState createXFinalState (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XFinalState xFinalState_ = createXFinalState ();
      xFinalState_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xFinalState_;
   }
   
   /**
    * XTransition from a byte stream. The kind is fixed whatever the content holds.
    */
   public XTransition createXTransition (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTransition xTransition_ = createXTransition ();
      xTransition_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xTransition_;
   }
   
   /**
    * XTransitionLabel from a byte stream. The stream is passed as is, without buffering by this
    * class.
    */
   public XTransitionLabel createXTransitionLabel (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel ();
      xTransitionLabel_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xTransitionLabel_;
   }
   
   /**
    * XGuardCondition from a byte stream. The resolver is read from the field at call time.
    */
   public XGuardCondition createXGuardCondition (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGuardCondition xGuardCondition_ = createXGuardCondition ();
      xGuardCondition_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xGuardCondition_;
   }
   
   /**
    * XCompositeState from a byte stream. The whole Document goes to setup.
    */
   public XCompositeState createXCompositeState (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XCompositeState xCompositeState_ = createXCompositeState ();
      xCompositeState_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xCompositeState_;
   }
   
   /**
    * XActivityState from a byte stream. Overriding createXActivityState() changes the result.
    */
   public XActivityState createXActivityState (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XActivityState xActivityState_ = createXActivityState ();
      xActivityState_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xActivityState_;
   }
   
   /**
    * XDecision from a byte stream. A failed parse leaves the caller with an exception only.
    */
   public XDecision createXDecision (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDecision xDecision_ = createXDecision ();
      xDecision_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xDecision_;
   }
   
   /**
    * XMethod from a byte stream. baseUri plays no part.
    */
   public XMethod createXMethod (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMethod xMethod_ = createXMethod ();
      xMethod_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xMethod_;
   }
   
   /**
    * XParameter from a byte stream. No isMatch check is made before setup.
    */
   public XParameter createXParameter (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XParameter xParameter_ = createXParameter ();
      xParameter_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xParameter_;
   }
   
   /**
    * XAttribute from a byte stream. This is the last InputStream overload.
    */
   public XAttribute createXAttribute (InputStream in)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAttribute xAttribute_ = createXAttribute ();
      xAttribute_.setup (UJAXP.getDocument (in, 0, this.errorHandler, this.entityResolver));
      return xAttribute_;
   }
   
   /**
    * Lets the caller supply an InputSource carrying its own system id or encoding. It goes to
    * UJAXP unchanged with the shared handler and resolver, and the parsed Document is handed whole
    * to a fresh node's setup.
    */
   public XDocument createXDocument (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDocument xDocument_ = createXDocument ();
      xDocument_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xDocument_;
   }
   
   /**
    * XModelCore from an InputSource. baseUri is not passed alongside it.
    */
   public XModelCore createXModelCore (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XModelCore xModelCore_ = createXModelCore ();
      xModelCore_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xModelCore_;
   }
   
   /**
    * XMetaClass from an InputSource. The kind is fixed by the method.
    */
   public XMetaClass createXMetaClass (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMetaClass xMetaClass_ = createXMetaClass ();
      xMetaClass_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xMetaClass_;
   }
   
   /**
    * XPackage from an InputSource. The declared exceptions reach the caller uncaught.
    */
   public XPackage createXPackage (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XPackage xPackage_ = createXPackage ();
      xPackage_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xPackage_;
   }
   
   /**
    * XStereoType from an InputSource. The node is made before parsing begins.
    */
   public XStereoType createXStereoType (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XStereoType xStereoType_ = createXStereoType ();
      xStereoType_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xStereoType_;
   }
   
   /**
    * XClass from an InputSource. It returns the set-up node or throws, never null.
    */
   public XClass createXClass (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XClass xClass_ = createXClass ();
      xClass_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xClass_;
   }
   
   /**
    * XDataType from an InputSource. setup gets the entire Document.
    */
   public XDataType createXDataType (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDataType xDataType_ = createXDataType ();
      xDataType_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xDataType_;
   }
   
   /**
    * XAssociation from an InputSource. The node comes from createXAssociation().
    */
   public XAssociation createXAssociation (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAssociation xAssociation_ = createXAssociation ();
      xAssociation_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xAssociation_;
   }
   
   /**
    * XAssociationEnd from an InputSource. A parse failure discards the fresh node.
    */
   public XAssociationEnd createXAssociationEnd (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAssociationEnd xAssociationEnd_ = createXAssociationEnd ();
      xAssociationEnd_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xAssociationEnd_;
   }
   
   /**
    * XRole from an InputSource, using the handler and resolver current at call time.
    */
   public XRole createXRole (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XRole xRole_ = createXRole ();
      xRole_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xRole_;
   }
   
   /**
    * XMultiplicity from an InputSource. No root-element check is made.
    */
   public XMultiplicity createXMultiplicity (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMultiplicity xMultiplicity_ = createXMultiplicity ();
      xMultiplicity_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xMultiplicity_;
   }
   
   /**
    * XGeneralization from an InputSource, following the same steps as the other InputSource
    * overloads.
    */
   public XGeneralization createXGeneralization (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralization xGeneralization_ = createXGeneralization ();
      xGeneralization_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xGeneralization_;
   }
   
   /**
    * XGeneralizationParent from an InputSource. create(InputSource) picks the kind by content
    * instead.
    */
   public XGeneralizationParent createXGeneralizationParent (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralizationParent xGeneralizationParent_ = createXGeneralizationParent ();
      xGeneralizationParent_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xGeneralizationParent_;
   }
   
   /**
    * XGeneralizationChild from an InputSource. The source object is passed through without changes
    * made here.
    */
   public XGeneralizationChild createXGeneralizationChild (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralizationChild xGeneralizationChild_ = createXGeneralizationChild ();
      xGeneralizationChild_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xGeneralizationChild_;
   }
   
   /**
    * XNote from an InputSource. Errors go through the errorHandler field.
    */
   public XNote createXNote (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XNote xNote_ = createXNote ();
      xNote_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xNote_;
   }
   
   /**
    * XAnchor from an InputSource. The whole Document is handed to setup.
    */
   public XAnchor createXAnchor (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAnchor xAnchor_ = createXAnchor ();
      xAnchor_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xAnchor_;
   }
   
   /**
    * XRootStateMachine from an InputSource. The result needs no cast.
    */
   public XRootStateMachine createXRootStateMachine (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine ();
      xRootStateMachine_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xRootStateMachine_;
   }
   
   /**
    * XInitialState from an InputSource. No dispatch ordering applies.
    */
   public XInitialState createXInitialState (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XInitialState xInitialState_ = createXInitialState ();
      xInitialState_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xInitialState_;
   }
   
   /**
    * XSourceTransition from an InputSource. setup runs only after a complete parse.
    */
   public XSourceTransition createXSourceTransition (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XSourceTransition xSourceTransition_ = createXSourceTransition ();
      xSourceTransition_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xSourceTransition_;
   }
   
   /**
    * XTargetTransition from an InputSource. The kind is chosen by the caller.
    */
   public XTargetTransition createXTargetTransition (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTargetTransition xTargetTransition_ = createXTargetTransition ();
      xTargetTransition_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xTargetTransition_;
   }
   
   /**
    * XFinalState from an InputSource. A fresh parse is made every call.
    */
   public XFinalState createXFinalState (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XFinalState xFinalState_ = createXFinalState ();
      xFinalState_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xFinalState_;
   }
   
   /**
    * XTransition from an InputSource. The resolver is read from its field at call time.
    */
   public XTransition createXTransition (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTransition xTransition_ = createXTransition ();
      xTransition_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xTransition_;
   }
   
   /**
    * XTransitionLabel from an InputSource. Overriding createXTransitionLabel() changes the result.
    */
   public XTransitionLabel createXTransitionLabel (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel ();
      xTransitionLabel_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xTransitionLabel_;
   }
   
   /**
    * XGuardCondition from an InputSource. A failing parse surfaces as SAXException or IOException.
    */
   public XGuardCondition createXGuardCondition (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGuardCondition xGuardCondition_ = createXGuardCondition ();
      xGuardCondition_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xGuardCondition_;
   }
   
   /**
    * XCompositeState from an InputSource. No isMatch check is made before setup.
    */
   public XCompositeState createXCompositeState (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XCompositeState xCompositeState_ = createXCompositeState ();
      xCompositeState_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xCompositeState_;
   }
   
   /**
    * XActivityState from an InputSource. baseUri plays no part here.
    */
   public XActivityState createXActivityState (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XActivityState xActivityState_ = createXActivityState ();
      xActivityState_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xActivityState_;
   }
   
   /**
    * XDecision from an InputSource. The node is obtained before parsing.
    */
   public XDecision createXDecision (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDecision xDecision_ = createXDecision ();
      xDecision_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xDecision_;
   }
   
   /**
    * XMethod from an InputSource. setup is handed the full Document.
    */
   public XMethod createXMethod (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMethod xMethod_ = createXMethod ();
      xMethod_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xMethod_;
   }
   
   /**
    * XParameter from an InputSource. It returns the set-up node or throws.
    */
   public XParameter createXParameter (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XParameter xParameter_ = createXParameter ();
      xParameter_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xParameter_;
   }
   
   /**
    * XAttribute from an InputSource. This is the last InputSource overload.
    */
   public XAttribute createXAttribute (InputSource is)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAttribute xAttribute_ = createXAttribute ();
      xAttribute_.setup (UJAXP.getDocument (is, 0, this.errorHandler, this.entityResolver));
      return xAttribute_;
   }
   
   /**
    * Character form. The Reader goes straight to UJAXP, so any byte decoding has already happened
    * in the caller's Reader. This method does not close it, and setup receives the parsed Document
    * with no root-element check.
    */
   public XDocument createXDocument (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDocument xDocument_ = createXDocument ();
      xDocument_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xDocument_;
   }
   
   /**
    * XModelCore from a Reader. baseUri is not passed.
    */
   public XModelCore createXModelCore (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XModelCore xModelCore_ = createXModelCore ();
      xModelCore_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xModelCore_;
   }
   
   /**
    * XMetaClass from a Reader. The kind is fixed by the method, not by the content.
    */
   public XMetaClass createXMetaClass (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMetaClass xMetaClass_ = createXMetaClass ();
      xMetaClass_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xMetaClass_;
   }
   
   /**
    * XPackage from a Reader. Read and parse failures reach the caller uncaught.
    */
   public XPackage createXPackage (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XPackage xPackage_ = createXPackage ();
      xPackage_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xPackage_;
   }
   
   /**
    * XStereoType from a Reader. The node is made before reading starts.
    */
   public XStereoType createXStereoType (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XStereoType xStereoType_ = createXStereoType ();
      xStereoType_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xStereoType_;
   }
   
   /**
    * XClass from a Reader. It returns the set-up node or throws, never null.
    */
   public XClass createXClass (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XClass xClass_ = createXClass ();
      xClass_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xClass_;
   }
   
   /**
    * XDataType from a Reader. setup gets the entire Document.
    */
   public XDataType createXDataType (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDataType xDataType_ = createXDataType ();
      xDataType_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xDataType_;
   }
   
   /**
    * XAssociation from a Reader. The node comes from createXAssociation().
    */
   public XAssociation createXAssociation (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAssociation xAssociation_ = createXAssociation ();
      xAssociation_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xAssociation_;
   }
   
   /**
    * XAssociationEnd from a Reader. A parse failure discards the fresh node.
    */
   public XAssociationEnd createXAssociationEnd (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAssociationEnd xAssociationEnd_ = createXAssociationEnd ();
      xAssociationEnd_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xAssociationEnd_;
   }
   
   /**
    * XRole from a Reader, using the handler and resolver current at call time.
    */
   public XRole createXRole (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XRole xRole_ = createXRole ();
      xRole_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xRole_;
   }
   
   /**
    * XMultiplicity from a Reader. Closing the Reader is left to the caller.
    */
   public XMultiplicity createXMultiplicity (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMultiplicity xMultiplicity_ = createXMultiplicity ();
      xMultiplicity_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xMultiplicity_;
   }
   
   /**
    * XGeneralization from a Reader. No isMatch check is made.
    */
   public XGeneralization createXGeneralization (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralization xGeneralization_ = createXGeneralization ();
      xGeneralization_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xGeneralization_;
   }
   
   /**
    * XGeneralizationParent from a Reader, following the same steps as the other Reader overloads.
    */
   public XGeneralizationParent createXGeneralizationParent (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralizationParent xGeneralizationParent_ = createXGeneralizationParent ();
      xGeneralizationParent_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xGeneralizationParent_;
   }
   
   /**
    * XGeneralizationChild from a Reader. create(Reader) is the content-driven alternative.
    */
   public XGeneralizationChild createXGeneralizationChild (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGeneralizationChild xGeneralizationChild_ = createXGeneralizationChild ();
      xGeneralizationChild_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xGeneralizationChild_;
   }
   
   /**
    * XNote from a Reader. Errors go through the errorHandler field, possibly null.
    */
   public XNote createXNote (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XNote xNote_ = createXNote ();
      xNote_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xNote_;
   }
   
   /**
    * XAnchor from a Reader. The whole Document goes to setup.
    */
   public XAnchor createXAnchor (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAnchor xAnchor_ = createXAnchor ();
      xAnchor_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xAnchor_;
   }
   
   /**
    * XRootStateMachine from a Reader. The result is already typed.
    */
   public XRootStateMachine createXRootStateMachine (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine ();
      xRootStateMachine_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xRootStateMachine_;
   }
   
   /**
    * XInitialState from a Reader. No dispatch ordering is involved.
    */
   public XInitialState createXInitialState (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XInitialState xInitialState_ = createXInitialState ();
      xInitialState_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xInitialState_;
   }
   
   /**
    * XSourceTransition from a Reader. setup runs only after a full parse.
    */
   public XSourceTransition createXSourceTransition (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XSourceTransition xSourceTransition_ = createXSourceTransition ();
      xSourceTransition_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xSourceTransition_;
   }
   
   /**
    * XTargetTransition from a Reader. The caller picks the kind.
    */
   public XTargetTransition createXTargetTransition (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTargetTransition xTargetTransition_ = createXTargetTransition ();
      xTargetTransition_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xTargetTransition_;
   }
   
   /**
    * XFinalState from a Reader. A fresh parse happens on each call.
    */
   public XFinalState createXFinalState (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XFinalState xFinalState_ = createXFinalState ();
      xFinalState_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xFinalState_;
   }
   
   /**
    * XTransition from a Reader. The resolver field is read at call time.
    */
   public XTransition createXTransition (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTransition xTransition_ = createXTransition ();
      xTransition_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xTransition_;
   }
   
   /**
    * XTransitionLabel from a Reader. Overriding createXTransitionLabel() changes the result.
    */
   public XTransitionLabel createXTransitionLabel (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel ();
      xTransitionLabel_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xTransitionLabel_;
   }
   
   /**
    * XGuardCondition from a Reader. Malformed content ends the call with SAXException.
    */
   public XGuardCondition createXGuardCondition (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XGuardCondition xGuardCondition_ = createXGuardCondition ();
      xGuardCondition_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xGuardCondition_;
   }
   
   /**
    * XCompositeState from a Reader. No root-element check is made before setup.
    */
   public XCompositeState createXCompositeState (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XCompositeState xCompositeState_ = createXCompositeState ();
      xCompositeState_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xCompositeState_;
   }
   
   /**
    * XActivityState from a Reader. baseUri is unused.
    */
   public XActivityState createXActivityState (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XActivityState xActivityState_ = createXActivityState ();
      xActivityState_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xActivityState_;
   }
   
   /**
    * XDecision from a Reader. The node is obtained before parsing.
    */
   public XDecision createXDecision (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XDecision xDecision_ = createXDecision ();
      xDecision_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xDecision_;
   }
   
   /**
    * XMethod from a Reader. setup receives the full Document.
    */
   public XMethod createXMethod (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XMethod xMethod_ = createXMethod ();
      xMethod_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xMethod_;
   }
   
   /**
    * XParameter from a Reader. It returns the set-up node or throws.
    */
   public XParameter createXParameter (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XParameter xParameter_ = createXParameter ();
      xParameter_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xParameter_;
   }
   
   /**
    * XAttribute from a Reader. This is the last Reader overload.
    */
   public XAttribute createXAttribute (Reader reader)
      throws IOException, SAXException, ParserConfigurationException
   {
      XAttribute xAttribute_ = createXAttribute ();
      xAttribute_.setup (UJAXP.getDocument (reader, 0, this.errorHandler, this.entityResolver));
      return xAttribute_;
   }
   
   /**
    * Builds a fresh XDocument and hands an existing XDocument to its setup. Nothing is parsed, so
    * no checked exceptions are declared and none of the factory's fields are read. Whatever the
    * new node takes from the source is decided inside setup, not here.
    */
   public XDocument createXDocument (XDocument source)
   {
      XDocument xDocument_ = createXDocument ();
      xDocument_.setup (source);
      return xDocument_;
   }
   
   /**
    * XModelCore from an existing XModelCore. This is the typed counterpart of the matching branch
    * in create(Object).
    */
   public XModelCore createXModelCore (XModelCore source)
   {
      XModelCore xModelCore_ = createXModelCore ();
      xModelCore_.setup (source);
      return xModelCore_;
   }
   
   /**
    * XMetaClass from an existing node of the same kind. No instanceof test is needed, because the
    * parameter type fixes it.
    */
   public XMetaClass createXMetaClass (XMetaClass source)
   {
      XMetaClass xMetaClass_ = createXMetaClass ();
      xMetaClass_.setup (source);
      return xMetaClass_;
   }
   
   /**
    * XPackage from an existing XPackage. The new node comes from createXPackage(), so a subclass
    * picks its class.
    */
   public XPackage createXPackage (XPackage source)
   {
      XPackage xPackage_ = createXPackage ();
      xPackage_.setup (source);
      return xPackage_;
   }
   
   /**
    * XStereoType from an existing node. The static type chooses this overload at compile time.
    */
   public XStereoType createXStereoType (XStereoType source)
   {
      XStereoType xStereoType_ = createXStereoType ();
      xStereoType_.setup (source);
      return xStereoType_;
   }
   
   /**
    * XClass from an existing XClass. No parsing happens and handler settings are irrelevant.
    */
   public XClass createXClass (XClass source)
   {
      XClass xClass_ = createXClass ();
      xClass_.setup (source);
      return xClass_;
   }
   
   /**
    * XDataType from an existing node. It returns the new node, not the source.
    */
   public XDataType createXDataType (XDataType source)
   {
      XDataType xDataType_ = createXDataType ();
      xDataType_.setup (source);
      return xDataType_;
   }
   
   /**
    * XAssociation from an existing node. The new node is obtained before setup reads the source.
    */
   public XAssociation createXAssociation (XAssociation source)
   {
      XAssociation xAssociation_ = createXAssociation ();
      xAssociation_.setup (source);
      return xAssociation_;
   }
   
   /**
    * XAssociationEnd from an existing node. No checked exceptions, since nothing is parsed.
    */
   public XAssociationEnd createXAssociationEnd (XAssociationEnd source)
   {
      XAssociationEnd xAssociationEnd_ = createXAssociationEnd ();
      xAssociationEnd_.setup (source);
      return xAssociationEnd_;
   }
   
   /**
    * XRole from an existing XRole. The factory's fields are not touched.
    */
   public XRole createXRole (XRole source)
   {
      XRole xRole_ = createXRole ();
      xRole_.setup (source);
      return xRole_;
   }
   
   /**
    * XMultiplicity from an existing node. It matches the create(Object) branch for this kind.
    */
   public XMultiplicity createXMultiplicity (XMultiplicity source)
   {
      XMultiplicity xMultiplicity_ = createXMultiplicity ();
      xMultiplicity_.setup (source);
      return xMultiplicity_;
   }
   
   /**
    * XGeneralization from an existing node. Overriding createXGeneralization() changes the
    * returned object.
    */
   public XGeneralization createXGeneralization (XGeneralization source)
   {
      XGeneralization xGeneralization_ = createXGeneralization ();
      xGeneralization_.setup (source);
      return xGeneralization_;
   }
   
   /**
    * XGeneralizationParent from an existing node. The parameter type alone decides the kind.
    */
   public XGeneralizationParent createXGeneralizationParent (XGeneralizationParent source)
   {
      XGeneralizationParent xGeneralizationParent_ = createXGeneralizationParent ();
      xGeneralizationParent_.setup (source);
      return xGeneralizationParent_;
   }
   
   /**
    * XGeneralizationChild from an existing node. No dispatch is needed.
    */
   public XGeneralizationChild createXGeneralizationChild (XGeneralizationChild source)
   {
      XGeneralizationChild xGeneralizationChild_ = createXGeneralizationChild ();
      xGeneralizationChild_.setup (source);
      return xGeneralizationChild_;
   }
   
   /**
    * XNote from an existing XNote. The new node is returned after setup.
    */
   public XNote createXNote (XNote source)
   {
      XNote xNote_ = createXNote ();
      xNote_.setup (source);
      return xNote_;
   }
   
   /**
    * XAnchor from an existing node. Nothing is parsed, so no exceptions are declared.
    */
   public XAnchor createXAnchor (XAnchor source)
   {
      XAnchor xAnchor_ = createXAnchor ();
      xAnchor_.setup (source);
      return xAnchor_;
   }
   
   /**
    * XRootStateMachine from an existing node. The factory state plays no part.
    */
   public XRootStateMachine createXRootStateMachine (XRootStateMachine source)
   {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine ();
      xRootStateMachine_.setup (source);
      return xRootStateMachine_;
   }
   
   /**
    * XInitialState from an existing node. This is the typed form of that create(Object) branch.
    */
   public XInitialState createXInitialState (XInitialState source)
   {
      XInitialState xInitialState_ = createXInitialState ();
      xInitialState_.setup (source);
      return xInitialState_;
   }
   
   /**
    * XSourceTransition from an existing node. Compile-time overload choice replaces the instanceof
    * order.
    */
   public XSourceTransition createXSourceTransition (XSourceTransition source)
   {
      XSourceTransition xSourceTransition_ = createXSourceTransition ();
      xSourceTransition_.setup (source);
      return xSourceTransition_;
   }
   
   /**
    * XTargetTransition from an existing node. It returns the fresh node.
    */
   public XTargetTransition createXTargetTransition (XTargetTransition source)
   {
      XTargetTransition xTargetTransition_ = createXTargetTransition ();
      xTargetTransition_.setup (source);
      return xTargetTransition_;
   }
   
   /**
    * XFinalState from an existing node. Subclasses decide its class through createXFinalState().
    */
   public XFinalState createXFinalState (XFinalState source)
   {
      XFinalState xFinalState_ = createXFinalState ();
      xFinalState_.setup (source);
      return xFinalState_;
   }
   
   /**
    * XTransition from an existing node. A source declared as a transition-end type would select
    * that type's overload at compile time instead.
    */
   public XTransition createXTransition (XTransition source)
   {
      XTransition xTransition_ = createXTransition ();
      xTransition_.setup (source);
      return xTransition_;
   }
   
   /**
    * XTransitionLabel from an existing node. No parsing takes place.
    */
   public XTransitionLabel createXTransitionLabel (XTransitionLabel source)
   {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel ();
      xTransitionLabel_.setup (source);
      return xTransitionLabel_;
   }
   
   /**
    * XGuardCondition from an existing node. None of the handler, resolver or base URI fields are
    * used.
    */
   public XGuardCondition createXGuardCondition (XGuardCondition source)
   {
      XGuardCondition xGuardCondition_ = createXGuardCondition ();
      xGuardCondition_.setup (source);
      return xGuardCondition_;
   }
   
   /**
    * XCompositeState from an existing node. The new node is set up before it is returned.
    */
   public XCompositeState createXCompositeState (XCompositeState source)
   {
      XCompositeState xCompositeState_ = createXCompositeState ();
      xCompositeState_.setup (source);
      return xCompositeState_;
   }
   
   /**
    * XActivityState from an existing node. No checked exceptions are declared.
    */
   public XActivityState createXActivityState (XActivityState source)
   {
      XActivityState xActivityState_ = createXActivityState ();
      xActivityState_.setup (source);
      return xActivityState_;
   }
   
   /**
    * XDecision from an existing node. The kind comes from the parameter type.
    */
   public XDecision createXDecision (XDecision source)
   {
      XDecision xDecision_ = createXDecision ();
      xDecision_.setup (source);
      return xDecision_;
   }
   
   /**
    * XMethod from an existing node. It matches the create(Object) branch for XMethod.
    */
   public XMethod createXMethod (XMethod source)
   {
      XMethod xMethod_ = createXMethod ();
      xMethod_.setup (source);
      return xMethod_;
   }
   
   /**
    * XParameter from an existing node. The fresh node comes from createXParameter().
    */
   public XParameter createXParameter (XParameter source)
   {
      XParameter xParameter_ = createXParameter ();
      xParameter_.setup (source);
      return xParameter_;
   }
   
   /**
    * XAttribute from an existing node. This is the last copy-style overload.
    */
   public XAttribute createXAttribute (XAttribute source)
   {
      XAttribute xAttribute_ = createXAttribute ();
      xAttribute_.setup (source);
      return xAttribute_;
   }
   
   /**
    * Uses an already parsed Document, so the handler, resolver and base URI fields play no part.
    * setup gets the whole Document, whereas create(Document) passes only its root element to the
    * dispatcher.
    */
   public XDocument createXDocument (Document doc)
   {
      XDocument xDocument_ = createXDocument ();
      xDocument_.setup (doc);
      return xDocument_;
   }
   
   /**
    * XModelCore from a parsed Document. No checked exceptions, since parsing was done by the
    * caller.
    */
   public XModelCore createXModelCore (Document doc)
   {
      XModelCore xModelCore_ = createXModelCore ();
      xModelCore_.setup (doc);
      return xModelCore_;
   }
   
   /**
    * XMetaClass from a parsed Document. The kind is fixed with no isMatch check.
    */
   public XMetaClass createXMetaClass (Document doc)
   {
      XMetaClass xMetaClass_ = createXMetaClass ();
      xMetaClass_.setup (doc);
      return xMetaClass_;
   }
   
   /**
    * XPackage from a parsed Document. The stream overloads end in the same setup(Document) call
    * after parsing.
    */
   public XPackage createXPackage (Document doc)
   {
      XPackage xPackage_ = createXPackage ();
      xPackage_.setup (doc);
      return xPackage_;
   }
   
   /**
    * XStereoType from a parsed Document. The node comes from createXStereoType().
    */
   public XStereoType createXStereoType (Document doc)
   {
      XStereoType xStereoType_ = createXStereoType ();
      xStereoType_.setup (doc);
      return xStereoType_;
   }
   
   /**
    * XClass from a parsed Document. The whole Document goes to setup.
    */
   public XClass createXClass (Document doc)
   {
      XClass xClass_ = createXClass ();
      xClass_.setup (doc);
      return xClass_;
   }
   
   /**
    * XDataType from a parsed Document. None of the factory's fields are read.
    */
   public XDataType createXDataType (Document doc)
   {
      XDataType xDataType_ = createXDataType ();
      xDataType_.setup (doc);
      return xDataType_;
   }
   
   /**
    * XAssociation from a parsed Document. It returns the set-up node.
    */
   public XAssociation createXAssociation (Document doc)
   {
      XAssociation xAssociation_ = createXAssociation ();
      xAssociation_.setup (doc);
      return xAssociation_;
   }
   
   /**
    * XAssociationEnd from a parsed Document. The root element is not tested.
    */
   public XAssociationEnd createXAssociationEnd (Document doc)
   {
      XAssociationEnd xAssociationEnd_ = createXAssociationEnd ();
      xAssociationEnd_.setup (doc);
      return xAssociationEnd_;
   }
   
   /**
    * XRole from a parsed Document. A caller can reuse one Document for several kinds.
    */
   public XRole createXRole (Document doc)
   {
      XRole xRole_ = createXRole ();
      xRole_.setup (doc);
      return xRole_;
   }
   
   /**
    * XMultiplicity from a parsed Document. No parsing means no IOException or SAXException.
    */
   public XMultiplicity createXMultiplicity (Document doc)
   {
      XMultiplicity xMultiplicity_ = createXMultiplicity ();
      xMultiplicity_.setup (doc);
      return xMultiplicity_;
   }
   
   /**
    * XGeneralization from a parsed Document. Overriding createXGeneralization() changes the
    * result.
    */
   public XGeneralization createXGeneralization (Document doc)
   {
      XGeneralization xGeneralization_ = createXGeneralization ();
      xGeneralization_.setup (doc);
      return xGeneralization_;
   }
   
   /**
    * XGeneralizationParent from a parsed Document. The kind is the caller's choice.
    */
   public XGeneralizationParent createXGeneralizationParent (Document doc)
   {
      XGeneralizationParent xGeneralizationParent_ = createXGeneralizationParent ();
      xGeneralizationParent_.setup (doc);
      return xGeneralizationParent_;
   }
   
   /**
    * XGeneralizationChild from a parsed Document. setup receives the Document unchanged.
    */
   public XGeneralizationChild createXGeneralizationChild (Document doc)
   {
      XGeneralizationChild xGeneralizationChild_ = createXGeneralizationChild ();
      xGeneralizationChild_.setup (doc);
      return xGeneralizationChild_;
   }
   
   /**
    * XNote from a parsed Document, with no reference to handler or resolver.
    */
   public XNote createXNote (Document doc)
   {
      XNote xNote_ = createXNote ();
      xNote_.setup (doc);
      return xNote_;
   }
   
   /**
    * XAnchor from a parsed Document. No dispatch is involved.
    */
   public XAnchor createXAnchor (Document doc)
   {
      XAnchor xAnchor_ = createXAnchor ();
      xAnchor_.setup (doc);
      return xAnchor_;
   }
   
   /**
    * XRootStateMachine from a parsed Document. The result needs no cast.
    */
   public XRootStateMachine createXRootStateMachine (Document doc)
   {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine ();
      xRootStateMachine_.setup (doc);
      return xRootStateMachine_;
   }
   
   /**
    * XInitialState from a parsed Document. The root element is not checked.
    */
   public XInitialState createXInitialState (Document doc)
   {
      XInitialState xInitialState_ = createXInitialState ();
      xInitialState_.setup (doc);
      return xInitialState_;
   }
   
   /**
    * XSourceTransition from a parsed Document. Dispatcher order is irrelevant here.
    */
   public XSourceTransition createXSourceTransition (Document doc)
   {
      XSourceTransition xSourceTransition_ = createXSourceTransition ();
      xSourceTransition_.setup (doc);
      return xSourceTransition_;
   }
   
   /**
    * XTargetTransition from a parsed Document. The whole Document goes to setup.
    */
   public XTargetTransition createXTargetTransition (Document doc)
   {
      XTargetTransition xTargetTransition_ = createXTargetTransition ();
      xTargetTransition_.setup (doc);
      return xTargetTransition_;
   }
   
   /**
    * XFinalState from a parsed Document. Subclasses pick the node class.
    */
   public XFinalState createXFinalState (Document doc)
   {
      XFinalState xFinalState_ = createXFinalState ();
      xFinalState_.setup (doc);
      return xFinalState_;
   }
   
   /**
    * XTransition from a parsed Document. No exceptions are declared.
    */
   public XTransition createXTransition (Document doc)
   {
      XTransition xTransition_ = createXTransition ();
      xTransition_.setup (doc);
      return xTransition_;
   }
   
   /**
    * XTransitionLabel from a parsed Document. The base URI is unused.
    */
   public XTransitionLabel createXTransitionLabel (Document doc)
   {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel ();
      xTransitionLabel_.setup (doc);
      return xTransitionLabel_;
   }
   
   /**
    * XGuardCondition from a parsed Document. The node is created before setup.
    */
   public XGuardCondition createXGuardCondition (Document doc)
   {
      XGuardCondition xGuardCondition_ = createXGuardCondition ();
      xGuardCondition_.setup (doc);
      return xGuardCondition_;
   }
   
   /**
    * XCompositeState from a parsed Document. It returns the set-up node.
    */
   public XCompositeState createXCompositeState (Document doc)
   {
      XCompositeState xCompositeState_ = createXCompositeState ();
      xCompositeState_.setup (doc);
      return xCompositeState_;
   }
   
   /**
    * XActivityState from a parsed Document. No isMatch check is made.
    */
   public XActivityState createXActivityState (Document doc)
   {
      XActivityState xActivityState_ = createXActivityState ();
      xActivityState_.setup (doc);
      return xActivityState_;
   }
   
   /**
    * XDecision from a parsed Document. The kind is fixed by the method name.
    */
   public XDecision createXDecision (Document doc)
   {
      XDecision xDecision_ = createXDecision ();
      xDecision_.setup (doc);
      return xDecision_;
   }
   
   /**
    * XMethod from a parsed Document. setup is given the Document whole.
    */
   public XMethod createXMethod (Document doc)
   {
      XMethod xMethod_ = createXMethod ();
      xMethod_.setup (doc);
      return xMethod_;
   }
   
   /**
    * XParameter from a parsed Document. The factory fields are not consulted.
    */
   public XParameter createXParameter (Document doc)
   {
      XParameter xParameter_ = createXParameter ();
      xParameter_.setup (doc);
      return xParameter_;
   }
   
   /**
    * XAttribute from a parsed Document. This is the last Document overload.
    */
   public XAttribute createXAttribute (Document doc)
   {
      XAttribute xAttribute_ = createXAttribute ();
      xAttribute_.setup (doc);
      return xAttribute_;
   }
   
   /**
    * Sets up a fresh XDocument from the given element with no isMatch check. create(Element) is
    * the overload that tests the element first and may return null; this one always passes the
    * element to setup.
    */
   public XDocument createXDocument (Element element)
   {
      XDocument xDocument_ = createXDocument ();
      xDocument_.setup (element);
      return xDocument_;
   }
   
   /**
    * XModelCore from an element. This is the same step the dispatcher takes once
    * XModelCore.isMatch succeeds.
    */
   public XModelCore createXModelCore (Element element)
   {
      XModelCore xModelCore_ = createXModelCore ();
      xModelCore_.setup (element);
      return xModelCore_;
   }
   
   /**
    * XMetaClass from an element. The element is not tested, so any element is accepted here.
    */
   public XMetaClass createXMetaClass (Element element)
   {
      XMetaClass xMetaClass_ = createXMetaClass ();
      xMetaClass_.setup (element);
      return xMetaClass_;
   }
   
   /**
    * XPackage from an element. No checked exceptions, since nothing is parsed.
    */
   public XPackage createXPackage (Element element)
   {
      XPackage xPackage_ = createXPackage ();
      xPackage_.setup (element);
      return xPackage_;
   }
   
   /**
    * XStereoType from an element. The caller's choice replaces the XStereoType-before-XClass order
    * of the dispatcher.
    */
   public XStereoType createXStereoType (Element element)
   {
      XStereoType xStereoType_ = createXStereoType ();
      xStereoType_.setup (element);
      return xStereoType_;
   }
   
   /**
    * XClass from an element. The node comes from createXClass().
    */
   public XClass createXClass (Element element)
   {
      XClass xClass_ = createXClass ();
      xClass_.setup (element);
      return xClass_;
   }
   
   /**
    * XDataType from an element. The factory's fields are not read.
    */
   public XDataType createXDataType (Element element)
   {
      XDataType xDataType_ = createXDataType ();
      xDataType_.setup (element);
      return xDataType_;
   }
   
   /**
    * XAssociation from an element. It returns the set-up node.
    */
   public XAssociation createXAssociation (Element element)
   {
      XAssociation xAssociation_ = createXAssociation ();
      xAssociation_.setup (element);
      return xAssociation_;
   }
   
   /**
    * XAssociationEnd from an element. No isMatch check is made.
    */
   public XAssociationEnd createXAssociationEnd (Element element)
   {
      XAssociationEnd xAssociationEnd_ = createXAssociationEnd ();
      xAssociationEnd_.setup (element);
      return xAssociationEnd_;
   }
   
   /**
    * XRole from an element. This mirrors the dispatcher's XRole branch without the test.
    */
   public XRole createXRole (Element element)
   {
      XRole xRole_ = createXRole ();
      xRole_.setup (element);
      return xRole_;
   }
   
   /**
    * XMultiplicity from an element. Overriding createXMultiplicity() changes the result.
    */
   public XMultiplicity createXMultiplicity (Element element)
   {
      XMultiplicity xMultiplicity_ = createXMultiplicity ();
      xMultiplicity_.setup (element);
      return xMultiplicity_;
   }
   
   /**
    * XGeneralization from an element. The kind is fixed by the method.
    */
   public XGeneralization createXGeneralization (Element element)
   {
      XGeneralization xGeneralization_ = createXGeneralization ();
      xGeneralization_.setup (element);
      return xGeneralization_;
   }
   
   /**
    * XGeneralizationParent from an element. The dispatcher would ask XGeneralization first; this
    * overload does not.
    */
   public XGeneralizationParent createXGeneralizationParent (Element element)
   {
      XGeneralizationParent xGeneralizationParent_ = createXGeneralizationParent ();
      xGeneralizationParent_.setup (element);
      return xGeneralizationParent_;
   }
   
   /**
    * XGeneralizationChild from an element. No parsing takes place.
    */
   public XGeneralizationChild createXGeneralizationChild (Element element)
   {
      XGeneralizationChild xGeneralizationChild_ = createXGeneralizationChild ();
      xGeneralizationChild_.setup (element);
      return xGeneralizationChild_;
   }
   
   /**
    * XNote from an element. The element, not a Document, goes to setup.
    */
   public XNote createXNote (Element element)
   {
      XNote xNote_ = createXNote ();
      xNote_.setup (element);
      return xNote_;
   }
   
   /**
    * XAnchor from an element. No exceptions are declared.
    */
   public XAnchor createXAnchor (Element element)
   {
      XAnchor xAnchor_ = createXAnchor ();
      xAnchor_.setup (element);
      return xAnchor_;
   }
   
   /**
    * XRootStateMachine from an element. The result is typed.
    */
   public XRootStateMachine createXRootStateMachine (Element element)
   {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine ();
      xRootStateMachine_.setup (element);
      return xRootStateMachine_;
   }
   
   /**
    * XInitialState from an element. It skips the isMatch step.
    */
   public XInitialState createXInitialState (Element element)
   {
      XInitialState xInitialState_ = createXInitialState ();
      xInitialState_.setup (element);
      return xInitialState_;
   }
   
   /**
    * XSourceTransition from an element. The kind is fixed even where XTransition would also accept
    * the element.
    */
   public XSourceTransition createXSourceTransition (Element element)
   {
      XSourceTransition xSourceTransition_ = createXSourceTransition ();
      xSourceTransition_.setup (element);
      return xSourceTransition_;
   }
   
   /**
    * XTargetTransition from an element. The caller decides the kind.
    */
   public XTargetTransition createXTargetTransition (Element element)
   {
      XTargetTransition xTargetTransition_ = createXTargetTransition ();
      xTargetTransition_.setup (element);
      return xTargetTransition_;
   }
   
   /**
    * XFinalState from an element. Subclasses pick the node class.
    */
   public XFinalState createXFinalState (Element element)
   {
      XFinalState xFinalState_ = createXFinalState ();
      xFinalState_.setup (element);
      return xFinalState_;
   }
   
   /**
    * XTransition from an element, bypassing the ordering that puts transition ends first.
    */
   public XTransition createXTransition (Element element)
   {
      XTransition xTransition_ = createXTransition ();
      xTransition_.setup (element);
      return xTransition_;
   }
   
   /**
    * XTransitionLabel from an element. No factory field is used.
    */
   public XTransitionLabel createXTransitionLabel (Element element)
   {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel ();
      xTransitionLabel_.setup (element);
      return xTransitionLabel_;
   }
   
   /**
    * XGuardCondition from an element. It returns the set-up node.
    */
   public XGuardCondition createXGuardCondition (Element element)
   {
      XGuardCondition xGuardCondition_ = createXGuardCondition ();
      xGuardCondition_.setup (element);
      return xGuardCondition_;
   }
   
   /**
    * XCompositeState from an element. No check is made on the element.
    */
   public XCompositeState createXCompositeState (Element element)
   {
      XCompositeState xCompositeState_ = createXCompositeState ();
      xCompositeState_.setup (element);
      return xCompositeState_;
   }
   
   /**
    * XActivityState from an element. Nothing is parsed.
    */
   public XActivityState createXActivityState (Element element)
   {
      XActivityState xActivityState_ = createXActivityState ();
      xActivityState_.setup (element);
      return xActivityState_;
   }
   
   /**
    * XDecision from an element. This matches the dispatcher branch for XDecision without its test.
    */
   public XDecision createXDecision (Element element)
   {
      XDecision xDecision_ = createXDecision ();
      xDecision_.setup (element);
      return xDecision_;
   }
   
   /**
    * XMethod from an element. The node comes from createXMethod().
    */
   public XMethod createXMethod (Element element)
   {
      XMethod xMethod_ = createXMethod ();
      xMethod_.setup (element);
      return xMethod_;
   }
   
   /**
    * XParameter from an element. setup receives the element directly.
    */
   public XParameter createXParameter (Element element)
   {
      XParameter xParameter_ = createXParameter ();
      xParameter_.setup (element);
      return xParameter_;
   }
   
   /**
    * XAttribute from an element. This is the last Element overload.
    */
   public XAttribute createXAttribute (Element element)
   {
      XAttribute xAttribute_ = createXAttribute ();
      xAttribute_.setup (element);
      return xAttribute_;
   }
   
   /**
    * Passes the RStack straight to setup on a fresh XDocument. Nothing is parsed and none of the
    * factory's fields are read, so no checked exceptions are declared. No untyped create overload
    * takes an RStack, so a kind must always be named for this input.
    */
   public XDocument createXDocument (RStack stack)
   {
      XDocument xDocument_ = createXDocument ();
      xDocument_.setup (stack);
      return xDocument_;
   }
   
   /**
    * XModelCore from an RStack. The node comes from createXModelCore().
    */
   public XModelCore createXModelCore (RStack stack)
   {
      XModelCore xModelCore_ = createXModelCore ();
      xModelCore_.setup (stack);
      return xModelCore_;
   }
   
   /**
    * XMetaClass from an RStack. No check is made on the stack's contents here.
    */
   public XMetaClass createXMetaClass (RStack stack)
   {
      XMetaClass xMetaClass_ = createXMetaClass ();
      xMetaClass_.setup (stack);
      return xMetaClass_;
   }
   
   /**
    * XPackage from an RStack. It returns the set-up node.
    */
   public XPackage createXPackage (RStack stack)
   {
      XPackage xPackage_ = createXPackage ();
      xPackage_.setup (stack);
      return xPackage_;
   }
   
   /**
    * XStereoType from an RStack. The kind is the caller's choice.
    */
   public XStereoType createXStereoType (RStack stack)
   {
      XStereoType xStereoType_ = createXStereoType ();
      xStereoType_.setup (stack);
      return xStereoType_;
   }
   
   /**
    * XClass from an RStack. Overriding createXClass() changes the result.
    */
   public XClass createXClass (RStack stack)
   {
      XClass xClass_ = createXClass ();
      xClass_.setup (stack);
      return xClass_;
   }
   
   /**
    * XDataType from an RStack. No exceptions are declared.
    */
   public XDataType createXDataType (RStack stack)
   {
      XDataType xDataType_ = createXDataType ();
      xDataType_.setup (stack);
      return xDataType_;
   }
   
   /**
    * XAssociation from an RStack. The factory's fields play no part.
    */
   public XAssociation createXAssociation (RStack stack)
   {
      XAssociation xAssociation_ = createXAssociation ();
      xAssociation_.setup (stack);
      return xAssociation_;
   }
   
   /**
    * XAssociationEnd from an RStack. The stack is handed over unchanged by this method.
    */
   public XAssociationEnd createXAssociationEnd (RStack stack)
   {
      XAssociationEnd xAssociationEnd_ = createXAssociationEnd ();
      xAssociationEnd_.setup (stack);
      return xAssociationEnd_;
   }
   
   /**
    * XRole from an RStack. No dispatch is involved.
    */
   public XRole createXRole (RStack stack)
   {
      XRole xRole_ = createXRole ();
      xRole_.setup (stack);
      return xRole_;
   }
   
   /**
    * XMultiplicity from an RStack. The node is created before setup runs.
    */
   public XMultiplicity createXMultiplicity (RStack stack)
   {
      XMultiplicity xMultiplicity_ = createXMultiplicity ();
      xMultiplicity_.setup (stack);
      return xMultiplicity_;
   }
   
   /**
    * XGeneralization from an RStack. The result is typed.
    */
   public XGeneralization createXGeneralization (RStack stack)
   {
      XGeneralization xGeneralization_ = createXGeneralization ();
      xGeneralization_.setup (stack);
      return xGeneralization_;
   }
   
   /**
    * XGeneralizationParent from an RStack. Subclasses pick the node class.
    */
   public XGeneralizationParent createXGeneralizationParent (RStack stack)
   {
      XGeneralizationParent xGeneralizationParent_ = createXGeneralizationParent ();
      xGeneralizationParent_.setup (stack);
      return xGeneralizationParent_;
   }
   
   /**
    * XGeneralizationChild from an RStack. Nothing is parsed.
    */
   public XGeneralizationChild createXGeneralizationChild (RStack stack)
   {
      XGeneralizationChild xGeneralizationChild_ = createXGeneralizationChild ();
      xGeneralizationChild_.setup (stack);
      return xGeneralizationChild_;
   }
   
   /**
    * XNote from an RStack. It returns the set-up node.
    */
   public XNote createXNote (RStack stack)
   {
      XNote xNote_ = createXNote ();
      xNote_.setup (stack);
      return xNote_;
   }
   
   /**
    * XAnchor from an RStack. No checked exceptions are declared.
    */
   public XAnchor createXAnchor (RStack stack)
   {
      XAnchor xAnchor_ = createXAnchor ();
      xAnchor_.setup (stack);
      return xAnchor_;
   }
   
   /**
    * XRootStateMachine from an RStack. The kind is fixed by the method.
    */
   public XRootStateMachine createXRootStateMachine (RStack stack)
   {
      XRootStateMachine xRootStateMachine_ = createXRootStateMachine ();
      xRootStateMachine_.setup (stack);
      return xRootStateMachine_;
   }
   
   /**
    * XInitialState from an RStack. The node comes from createXInitialState().
    */
   public XInitialState createXInitialState (RStack stack)
   {
      XInitialState xInitialState_ = createXInitialState ();
      xInitialState_.setup (stack);
      return xInitialState_;
   }
   
   /**
    * XSourceTransition from an RStack. No ordering rules apply.
    */
   public XSourceTransition createXSourceTransition (RStack stack)
   {
      XSourceTransition xSourceTransition_ = createXSourceTransition ();
      xSourceTransition_.setup (stack);
      return xSourceTransition_;
   }
   
   /**
    * XTargetTransition from an RStack. The stack goes straight to setup.
    */
   public XTargetTransition createXTargetTransition (RStack stack)
   {
      XTargetTransition xTargetTransition_ = createXTargetTransition ();
      xTargetTransition_.setup (stack);
      return xTargetTransition_;
   }
   
   /**
    * XFinalState from an RStack. The factory's fields are unused.
    */
   public XFinalState createXFinalState (RStack stack)
   {
      XFinalState xFinalState_ = createXFinalState ();
      xFinalState_.setup (stack);
      return xFinalState_;
   }
   
   /**
    * XTransition from an RStack. Overriding createXTransition() changes the result.
    */
   public XTransition createXTransition (RStack stack)
   {
      XTransition xTransition_ = createXTransition ();
      xTransition_.setup (stack);
      return xTransition_;
   }
   
   /**
    * XTransitionLabel from an RStack. It returns the set-up node.
    */
   public XTransitionLabel createXTransitionLabel (RStack stack)
   {
      XTransitionLabel xTransitionLabel_ = createXTransitionLabel ();
      xTransitionLabel_.setup (stack);
      return xTransitionLabel_;
   }
   
   /**
    * XGuardCondition from an RStack. No parsing takes place.
    */
   public XGuardCondition createXGuardCondition (RStack stack)
   {
      XGuardCondition xGuardCondition_ = createXGuardCondition ();
      xGuardCondition_.setup (stack);
      return xGuardCondition_;
   }
   
   /**
    * XCompositeState from an RStack. The kind is the caller's choice.
    */
   public XCompositeState createXCompositeState (RStack stack)
   {
      XCompositeState xCompositeState_ = createXCompositeState ();
      xCompositeState_.setup (stack);
      return xCompositeState_;
   }
   
   /**
    * XActivityState from an RStack. No exceptions are declared.
    */
   public XActivityState createXActivityState (RStack stack)
   {
      XActivityState xActivityState_ = createXActivityState ();
      xActivityState_.setup (stack);
      return xActivityState_;
   }
   
   /**
    * XDecision from an RStack. The node comes from createXDecision().
    */
   public XDecision createXDecision (RStack stack)
   {
      XDecision xDecision_ = createXDecision ();
      xDecision_.setup (stack);
      return xDecision_;
   }
   
   /**
    * XMethod from an RStack. The stack is passed on as given.
    */
   public XMethod createXMethod (RStack stack)
   {
      XMethod xMethod_ = createXMethod ();
      xMethod_.setup (stack);
      return xMethod_;
   }
   
   /**
    * XParameter from an RStack. Subclasses pick the node class.
    */
   public XParameter createXParameter (RStack stack)
   {
      XParameter xParameter_ = createXParameter ();
      xParameter_.setup (stack);
      return xParameter_;
   }
   
   /**
    * XAttribute from an RStack. This is the last overload in the class, following the same create,
    * set up, return steps as the rest.
    */
   public XAttribute createXAttribute (RStack stack)
   {
      XAttribute xAttribute_ = createXAttribute ();
      xAttribute_.setup (stack);
      return xAttribute_;
   }
}
