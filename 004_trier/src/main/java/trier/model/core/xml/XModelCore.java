/*
 * Binds a ModelCore XML element to an ordered list of XMetaClass children, and writes that list
 * back out as XML. Every parsing entry point (file, URI, URL, stream, InputSource, reader, DOM
 * document, element or RStack) ends in init, which builds children through the shared factory.
 * Output runs the other way: makeElement builds DOM nodes, and makeTextElement writes markup to a
 * StringBuffer, Writer or PrintWriter. Both visit the children in list order. Each add call points
 * the child's parent link here, so the tree can be walked through rGetRNodes and rGetParentRNode.
 */
package trier.model.core.xml;

public class XModelCore implements java.io.Serializable, java.lang.Cloneable, IRNode {

   /**
    * Children in document order. Parsing, DOM output and text output all keep this order, so list
    * positions match element positions.
    */
   private java.util.List/*XMetaClass*/ metaClass_ = new java.util.ArrayList();

   /**
    * Link to the enclosing node. It stays null until some caller passes this object to
    * rSetParentRNode.
    */
   private IRNode parentRNode_;

   public XModelCore() {
   }

   public XModelCore(XModelCore source) {
      setup(source);
   }

   /**
    * Consumes the element on top of the stack, so the caller's stack moves past it.
    */
   public XModelCore(RStack stack) {
      setup(stack);
   }

   public XModelCore(org.w3c.dom.Document doc) {
      setup(doc.getDocumentElement());
   }

   public XModelCore(org.w3c.dom.Element element) {
      setup(element);
   }

   public XModelCore(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(file);
   }

   public XModelCore(String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(uri);
   }

   public XModelCore(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(url);
   }

   public XModelCore(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(in);
   }

   public XModelCore(org.xml.sax.InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(is);
   }

   public XModelCore(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(reader);
   }

   /**
    * Replaces the current children with clones of the source's children. addMetaClass then points
    * each clone's parent link at this object rather than at the source.
    */
   public void setup(XModelCore source) {
      metaClass_.clear();
      int n = source.metaClass_.size();
      for (int i = 0; i < n; ++i)
         addMetaClass((XMetaClass) ((XMetaClass)source.getMetaClass(i)).clone());
   }

   public void setup(org.w3c.dom.Document doc) {
      setup(doc.getDocumentElement());
   }

   public void setup(org.w3c.dom.Element element) {
      init(element);
   }

   public void setup(RStack stack) {
      init(stack.popElement());
   }

   /**
    * Clears first, so a second setup replaces the children instead of appending to them. The loop
    * takes children while XMetaClass.isMatch accepts the next one. It stops at the first child
    * that does not match and reads nothing after it.
    */
   private void init(org.w3c.dom.Element element) {
      ITrierCoreFactory factory = TrierCoreFactory.getFactory();
      RStack stack = new RStack(element);
      metaClass_.clear();
      while (XMetaClass.isMatch(stack)) {
         addMetaClass(factory.createXMetaClass(stack));
      }
   }

   /**
    * Returns whatever the factory builds from this instance. That path goes through the copy
    * constructor's setup, which clones each child.
    */
   public Object clone() {
      ITrierCoreFactory factory = TrierCoreFactory.getFactory();
      return factory.createXModelCore(this);
   }

   /**
    * The parent may be the Document itself, making this the root element, or any node that belongs
    * to a document. Children are added to the new element before the element is attached to the
    * parent.
    */
   public void makeElement(org.w3c.dom.Node parent) {
      org.w3c.dom.Document doc;
      if (parent instanceof org.w3c.dom.Document) {
         doc = (org.w3c.dom.Document) parent;
      } else {
         doc = parent.getOwnerDocument();
      }
      org.w3c.dom.Element element = doc.createElement("ModelCore");
      int n = metaClass_.size();
      for (int i = 0; i < n; ++i) {
         XMetaClass value = (XMetaClass) metaClass_.get(i);
         value.makeElement(element);
      }
      parent.appendChild(element);
   }

   public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(file.toURL());
   }

   /**
    * Parsing goes through UJAXP.getDocument. The resulting document's root element then goes
    * through the same path as setup(Document).
    */
   public void setup(String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(UJAXP.getDocument(uri, 0));
   }

   public void setup(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(UJAXP.getDocument(url, 0));
   }

   public void setup(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(UJAXP.getDocument(in, 0));
   }

   public void setup(org.xml.sax.InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(UJAXP.getDocument(is, 0));
   }

   public void setup(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(UJAXP.getDocument(reader, 0));
   }

   /**
    * Builds a fresh document with this object's element as its root.
    */
   public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
      org.w3c.dom.Document doc = UJAXP.makeDocument();
      makeElement(doc);
      return doc;
   }

   /**
    * Returns a new array, so changing the array leaves the list alone. The XMetaClass objects in
    * it are the same ones this object holds.
    */
   public final XMetaClass[] getMetaClass() {
      XMetaClass[] array = new XMetaClass[metaClass_.size()];
      return (XMetaClass[])metaClass_.toArray(array);
   }

   public final void setMetaClass(XMetaClass[] metaClass) {
      metaClass_.clear();
      for (int i = 0; i < metaClass.length; ++i)
          addMetaClass(metaClass[i]);
      for (int i = 0; i < metaClass.length; ++i)
          metaClass[i].rSetParentRNode(this);
   }

   public final void setMetaClass(XMetaClass metaClass) {
      metaClass_.clear();
      addMetaClass(metaClass);
      if (metaClass != null)
          metaClass.rSetParentRNode(this);
   }

   public final void addMetaClass(XMetaClass metaClass){
      metaClass_.add(metaClass);
      if (metaClass != null)
          metaClass.rSetParentRNode(this);
   }

   public final void addMetaClass(XMetaClass[] metaClass){
      for (int i = 0; i < metaClass.length; ++i)
          addMetaClass(metaClass[i]);
      for (int i = 0; i < metaClass.length; ++i)
          metaClass[i].rSetParentRNode(this);
   }

   public final int sizeMetaClass(){
      return metaClass_.size();
   }

   public final XMetaClass getMetaClass(int index){
      return (XMetaClass)metaClass_.get(index);
   }

   /**
    * Unlike addMetaClass(XMetaClass), this leaves the parent link of the stored object unchanged.
    */
   public final void setMetaClass(int index, XMetaClass metaClass){
      metaClass_.set(index, metaClass);
   }

   public final void addMetaClass(int index, XMetaClass metaClass){
      metaClass_.add(index, metaClass);
   }

   /**
    * The removed child keeps its parent link pointing at this object.
    */
   public final void removeMetaClass(int index){
      metaClass_.remove(index);
   }

   public final void removeMetaClass(XMetaClass metaClass){
      metaClass_.remove(metaClass);
   }

   public final void clearMetaClass(){
      metaClass_.clear();
   }

   public String makeTextDocument() {
      StringBuffer buffer = new StringBuffer();
      makeTextElement(buffer);
      return new String(buffer);
   }

   /**
    * With no children the output is just the open and close ModelCore tags. Each child's markup
    * sits between them in list order.
    */
   public void makeTextElement(StringBuffer buffer) {
      buffer.append("<ModelCore");
      buffer.append(">");
      {
         int n = metaClass_.size();
         for (int i = 0; i < n; ++i) {
            XMetaClass value = (XMetaClass)metaClass_.get(i);
            value.makeTextElement(buffer);
         }
      }
      buffer.append("</ModelCore>");
   }

   public void makeTextElement(java.io.Writer buffer) throws java.io.IOException {
      buffer.write("<ModelCore");
      buffer.write(">");
      {
         int n = metaClass_.size();
         for (int i = 0; i < n; ++i) {
            XMetaClass value = (XMetaClass)metaClass_.get(i);
            value.makeTextElement(buffer);
         }
      }
      buffer.write("</ModelCore>");
   }

   public void makeTextElement(java.io.PrintWriter buffer) {
      buffer.print("<ModelCore");
      buffer.print(">");
      {
         int n = metaClass_.size();
         for (int i = 0; i < n; ++i) {
            XMetaClass value = (XMetaClass)metaClass_.get(i);
            value.makeTextElement(buffer);
         }
      }
      buffer.print("</ModelCore>");
   }

   /**
    * ModelCore has no attributes, so the three attribute writers emit nothing.
    */
   public void makeTextAttribute(StringBuffer buffer) {
   }

   public void makeTextAttribute(java.io.Writer buffer) throws java.io.IOException {
   }

   public void makeTextAttribute(java.io.PrintWriter buffer) {
   }

   /**
    * Falls back to Object.toString if building the text throws any exception.
    */
   public String toString() {
      try {
         return makeTextDocument();
      } catch (Exception exception) {
         return super.toString();
      }
   }

   public final IRNode rGetParentRNode() {
      return parentRNode_;
   }

   public final void rSetParentRNode(IRNode parentRNode) {
      parentRNode_ = parentRNode;
   }

   /**
    * Returns the children as a new array in list order, so a tree walk sees them in document
    * order.
    */
   public IRNode[] rGetRNodes(){
      java.util.List/*IRNode*/ classNodes = new java.util.ArrayList();
      classNodes.addAll(metaClass_);
      IRNode[] nodes = new IRNode[classNodes.size()];
      return (IRNode[])classNodes.toArray(nodes);
   }

   /**
    * Name must be ModelCore. The loop greedily consumes leading XMetaClass children, and the
    * element matches only if nothing is left afterwards. For example, with two MetaClass children
    * followed by an unknown element, the loop stops at the unknown one, isEmptyElement is false,
    * and the result is false.
    */
   public static boolean isMatch(org.w3c.dom.Element element) {
      if (!URelaxer.isTargetElement(element, "ModelCore"))
         return false;
      RStack target = new RStack(element);
      while (XMetaClass.isMatchHungry(target));
      if (!target.isEmptyElement())
         return false;
      return true;
   }

   /**
    * Peeks without consuming, so the caller can test a match before committing to parse it.
    */
   public static boolean isMatch(RStack stack) {
      org.w3c.dom.Element element = stack.peekElement();
      if (element == null)
         return false;
      return isMatch(element);
   }

   /**
    * Pops the element only when it matches. On failure the stack is left as it was.
    */
   public static boolean isMatchHungry(RStack stack) {
      org.w3c.dom.Element element = stack.peekElement();
      if (element == null)
         return false;
      if (isMatch(element)) {
         stack.popElement();
         return true;
      }
      return false;
   }

}
