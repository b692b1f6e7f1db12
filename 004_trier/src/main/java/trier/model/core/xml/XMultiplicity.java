/*
 * Holds the four string attributes of a Multiplicity element (id, name, typedStereoType, value)
 * and converts them to and from XML. Every parsing entry point ends in init, which reads each
 * attribute through URelaxer. The copy path instead copies the four strings from another instance.
 * makeElement always writes id and value, but writes name and typedStereoType only when they are
 * non-null. The text writers emit each non-null attribute in a fixed order, escaped, on an element
 * with no content. isMatch requires the id and value attributes. The node is a leaf: it has no
 * child elements and rGetRNodes returns an empty array.
 */
package trier.model.core.xml;

public class XMultiplicity implements java.io.Serializable, java.lang.Cloneable, trier.model.core.serialize.xml.IXModelElement, IRNode {

   /**
    * isMatch requires this attribute, and makeElement writes it even when it is null.
    */
   private java.lang.String id_;

   private java.lang.String name_;

   private java.lang.String typedStereoType_;

   /**
    * isMatch requires this attribute as well, and makeElement always writes it.
    */
   private java.lang.String value_;

   /**
    * Link to the enclosing node. It stays null until rSetParentRNode is called.
    */
   private IRNode parentRNode_;

   /**
    * id and value start out as empty strings. name and typedStereoType start out null, so both DOM
    * and text output omit them until they are set.
    */
   public XMultiplicity() {
      id_ =  "";
      value_ =  "";
   }

   public XMultiplicity(XMultiplicity source) {
      setup(source);
   }

   public XMultiplicity(RStack stack) {
      setup(stack);
   }

   public XMultiplicity(org.w3c.dom.Document doc) {
      setup(doc.getDocumentElement());
   }

   public XMultiplicity(org.w3c.dom.Element element) {
      setup(element);
   }

   public XMultiplicity(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(file);
   }

   public XMultiplicity(String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(uri);
   }

   public XMultiplicity(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(url);
   }

   public XMultiplicity(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(in);
   }

   public XMultiplicity(org.xml.sax.InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(is);
   }

   public XMultiplicity(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(reader);
   }

   /**
    * Copies the four references through the setters, null values included. Strings are immutable,
    * so sharing them between instances is harmless. The parent link is not copied.
    */
   public void setup(XMultiplicity source) {
      setId(source.getId());
      setName(source.getName());
      setTypedStereoType(source.getTypedStereoType());
      setValue(source.getValue());
   }

   public void setup(org.w3c.dom.Document doc) {
      setup(doc.getDocumentElement());
   }

   public void setup(org.w3c.dom.Element element) {
      init(element);
   }

   /**
    * Pops the element, so the caller's stack moves past this Multiplicity.
    */
   public void setup(RStack stack) {
      init(stack.popElement());
   }

   /**
    * Overwrites all four fields with whatever URelaxer.getAttributePropertyAsString returns for
    * each attribute name. Values from an earlier setup never survive.
    */
   private void init(org.w3c.dom.Element element) {
      TrierCoreFactory.getFactory();
      RStack stack = new RStack(element);
      id_ = URelaxer.getAttributePropertyAsString(element, "id");
      name_ = URelaxer.getAttributePropertyAsString(element, "name");
      typedStereoType_ = URelaxer.getAttributePropertyAsString(element, "typedStereoType");
      value_ = URelaxer.getAttributePropertyAsString(element, "value");
   }

   /**
    * Returns the factory's copy of this instance, built from the same four strings.
    */
   public Object clone() {
      ITrierCoreFactory factory = TrierCoreFactory.getFactory();
      return factory.createXMultiplicity(this);
   }

   /**
    * id and value go through the setter unconditionally. name and typedStereoType are added only
    * when non-null, so an unset name produces no name attribute.
    */
   public void makeElement(org.w3c.dom.Node parent) {
      org.w3c.dom.Document doc;
      if (parent instanceof org.w3c.dom.Document) {
         doc = (org.w3c.dom.Document) parent;
      } else {
         doc = parent.getOwnerDocument();
      }
      org.w3c.dom.Element element = doc.createElement("Multiplicity");
      URelaxer.setAttributePropertyByString(element, "id", id_);
      if (name_ != null)
         URelaxer.setAttributePropertyByString(element, "name", name_);
      if (typedStereoType_ != null)
         URelaxer.setAttributePropertyByString(element, "typedStereoType", typedStereoType_);
      URelaxer.setAttributePropertyByString(element, "value", value_);
      parent.appendChild(element);
   }

   /**
    * Converts the file to a URL and parses it through the URL path.
    */
   public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
      setup(file.toURL());
   }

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
    * Builds a new document whose root element is this Multiplicity.
    */
   public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
      org.w3c.dom.Document doc = UJAXP.makeDocument();
      makeElement(doc);
      return doc;
   }

   public final java.lang.String getId(){
      return id_;
   }

   public final void setId(java.lang.String id){
      id_ = id;
   }

   public final java.lang.String getName(){
      return name_;
   }

   public final void setName(java.lang.String name){
      name_ = name;
   }

   public final java.lang.String getTypedStereoType(){
      return typedStereoType_;
   }

   public final void setTypedStereoType(java.lang.String typedStereoType){
      typedStereoType_ = typedStereoType;
   }

   public final java.lang.String getValue(){
      return value_;
   }

   public final void setValue(java.lang.String value){
      value_ = value;
   }

   public String makeTextDocument() {
      StringBuffer buffer = new StringBuffer();
      makeTextElement(buffer);
      return new String(buffer);
   }

   /**
    * Attributes always appear in the order id, name, typedStereoType, value, whatever order they
    * were set in. Each value passes through URelaxer.getString and then URelaxer.escapeAttrQuot
    * before going between double quotes. For example, with name and typedStereoType null the
    * output has the shape Multiplicity id="…" value="…" followed by an immediate closing tag. The
    * same writing sequence is repeated for Writer and PrintWriter below.
    */
   public void makeTextElement(StringBuffer buffer) {
      buffer.append("<Multiplicity");
      if (id_ !=  null) {
         buffer.append(" id=");
         buffer.append("\"");
         buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
         buffer.append("\"");
      }
      if (name_ !=  null) {
         buffer.append(" name=");
         buffer.append("\"");
         buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
         buffer.append("\"");
      }
      if (typedStereoType_ !=  null) {
         buffer.append(" typedStereoType=");
         buffer.append("\"");
         buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
         buffer.append("\"");
      }
      if (value_ !=  null) {
         buffer.append(" value=");
         buffer.append("\"");
         buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
         buffer.append("\"");
      }
      buffer.append(">");
      buffer.append("</Multiplicity>");
   }

   /**
    * Produces the same text as the StringBuffer version. Any IOException from the writer
    * propagates to the caller.
    */
   public void makeTextElement(java.io.Writer buffer) throws java.io.IOException {
      buffer.write("<Multiplicity");
      if (id_ !=  null) {
         buffer.write(" id=");
         buffer.write("\"");
         buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
         buffer.write("\"");
      }
      if (name_ !=  null) {
         buffer.write(" name=");
         buffer.write("\"");
         buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
         buffer.write("\"");
      }
      if (typedStereoType_ !=  null) {
         buffer.write(" typedStereoType=");
         buffer.write("\"");
         buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
         buffer.write("\"");
      }
      if (value_ !=  null) {
         buffer.write(" value=");
         buffer.write("\"");
         buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
         buffer.write("\"");
      }
      buffer.write(">");
      buffer.write("</Multiplicity>");
   }

   /**
    * Produces the same text again. PrintWriter does not throw IOException; write failures show up
    * only through its checkError method.
    */
   public void makeTextElement(java.io.PrintWriter buffer) {
      buffer.print("<Multiplicity");
      if (id_ !=  null) {
         buffer.print(" id=");
         buffer.print("\"");
         buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
         buffer.print("\"");
      }
      if (name_ !=  null) {
         buffer.print(" name=");
         buffer.print("\"");
         buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
         buffer.print("\"");
      }
      if (typedStereoType_ !=  null) {
         buffer.print(" typedStereoType=");
         buffer.print("\"");
         buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
         buffer.print("\"");
      }
      if (value_ !=  null) {
         buffer.print(" value=");
         buffer.print("\"");
         buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
         buffer.print("\"");
      }
      buffer.print(">");
      buffer.print("</Multiplicity>");
   }

   /**
    * Attributes are written inline by makeTextElement, so these attribute writers emit nothing.
    */
   public void makeTextAttribute(StringBuffer buffer) {
   }

   public void makeTextAttribute(java.io.Writer buffer) throws java.io.IOException {
   }

   public void makeTextAttribute(java.io.PrintWriter buffer) {
   }

   /**
    * These accessors apply URelaxer.getString, the same conversion the text writers use, so their
    * results match what would be written.
    */
   public String getIdAsString(){
      return URelaxer.getString(getId());
   }

   public String getNameAsString(){
      return URelaxer.getString(getName());
   }

   public String getTypedStereoTypeAsString(){
      return URelaxer.getString(getTypedStereoType());
   }

   public String getValueAsString(){
      return URelaxer.getString(getValue());
   }

   /**
    * These setters store the string unchanged; no parsing or validation happens here.
    */
   public void setIdByString(String string){
      setId(string );
   }

   public void setNameByString(String string){
      setName(string );
   }

   public void setTypedStereoTypeByString(String string){
      setTypedStereoType(string );
   }

   public void setValueByString(String string){
      setValue(string );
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
    * Builds an empty list, so the returned array always has length zero.
    */
   public IRNode[] rGetRNodes(){
      java.util.List/*IRNode*/ classNodes = new java.util.ArrayList();
      IRNode[] nodes = new IRNode[classNodes.size()];
      return (IRNode[])classNodes.toArray(nodes);
   }

   /**
    * The element name must be Multiplicity. The id and value attributes are consumed in that
    * order, and failing either one rejects the element. After that, target.isEmptyElement must
    * hold for a match. name and typedStereoType are not consumed here.
    */
   public static boolean isMatch(org.w3c.dom.Element element) {
      if (!URelaxer.isTargetElement(element, "Multiplicity"))
         return false;
      RStack target = new RStack(element);
      if (!URelaxer.hasAttributeHungry(target, "id"))
         return false;
      if (!URelaxer.hasAttributeHungry(target, "value"))
         return false;
      if (!target.isEmptyElement())
         return false;
      return true;
   }

   /**
    * Peeks without consuming. A null top element means nothing is there to match.
    */
   public static boolean isMatch(RStack stack) {
      org.w3c.dom.Element element = stack.peekElement();
      if (element == null)
         return false;
      return isMatch(element);
   }

   /**
    * Pops the element only when it matches, which lets callers loop over runs of Multiplicity
    * elements.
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
