package trier.model.core.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import trier.model.core.serialize.xml.IXNamespace;

public class XDataType implements Serializable, Cloneable, IXNamespace, IRNode {
                                  
	// ================================================================
	//	Field
	// ================================================================
	
  private String      id_;
  private String      name_;
  private String      typedStereoType_;
  private List        stereoType_          = new ArrayList();
  private List        package_             = new ArrayList();
  private List        classValue_          = new ArrayList();
  private List        dataType_            = new ArrayList();
  private List        association_         = new ArrayList();
  private List        generalization_      = new ArrayList();
  private List        note_                = new ArrayList();
  private List        anchor_              = new ArrayList();
  private List        rootStateMachine_    = new ArrayList();

	// ================================================================
	//	Constructor
	// ================================================================
                                       
  /** 
   * It is human's responsibility to set all required properties (child elements and attributes).
   * It is prepared for fully special use. Use another constructor for almost all use!
   * Be sure, this constructor is not equal to "empty" one!
   */
  public XDataType() {
    id_                  = "";
  }
  
  /**
   * If all "value change" of instance which will be constructed will occur 
   * after "make document"(by makeElement() (by makeDocument())), 
   * it may have sane behavior.
   */
  public XDataType(XDataType value) {
    setup(value);
  }
  
  /**
   * If all "value change" (setBy*, add*, clear*, remove*, set*, addTo*, createTo* except for getBy* and isBy*) of instance which will be constructed will occur 
   * after "make document"(by makeElement() (by makeDocument())), 
   * it may have sane behavior.
   */
  public XDataType(RStack r) {
    setup(r);
  }
  
  /**
   * If all "value change" of instance which will be constructed will occur 
   * after "make document"(by makeElement() (by makeDocument())), 
   * it may have sane behavior.
   */
  public XDataType(Document document) {
    setup(document.getDocumentElement());
  }

  /**
   * If all "value change" of instance which will be constructed will occur 
   * after "make document"(by makeElement() (by makeDocument())), 
   * it may have sane behavior.
   */
  public XDataType(Element element) {
    setup(element);
  }

  /**
   * If all "value change" of instance which will be constructed will occur 
   * after "make document"(by makeElement() (by makeDocument())), 
   * it may have sane behavior.
   */
  public XDataType(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file);
  }

  /**
   * If all "value change" of instance which will be constructed will occur 
   * after "make document"(by makeElement() (by makeDocument())), 
   * it may have sane behavior.
   */
  public XDataType(String string) throws IOException, SAXException, ParserConfigurationException {
    setup(string);
  }

  /**
   * If all "value change" of instance which will be constructed will occur 
   * after "make document"(by makeElement() (by makeDocument())), 
   * it may have sane behavior.
   */
  public XDataType(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(url);
  }

  /**
   * If all "value change" of instance which will be constructed will occur 
   * after "make document"(by makeElement() (by makeDocument())), 
   * it may have sane behavior.
   */
  public XDataType(InputStream in) throws IOException, SAXException, ParserConfigurationException {
    setup(in);
  }

  /**
   * If all "value change" of instance which will be constructed will occur 
   * after "make document"(by makeElement() (by makeDocument())), 
   * it may have sane behavior.
   */
  public XDataType(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
    setup(inputSource);
  }

  /**
   * If all "value change" of instance which will be constructed will occur 
   * after "make document"(by makeElement() (by makeDocument())), 
   * it may have sane behavior.
   */
  public XDataType(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(reader);
  }

	// ================================================================
	//	Setup
	// ================================================================
  
	public void setup(XDataType value) {
		setId(value.getId());
		setName(value.getName());
		setTypedStereoType(value.getTypedStereoType());
		stereoType_.clear();
      int size = value.stereoType_.size();
      for (int i = 0; i < size; i ++)
			addStereoType((XStereoType)((XStereoType)value.getStereoType(i)).clone());
		package_.clear();
      size = value.package_.size();
      for (int i = 0; i < size; i ++)
			addPackage((XPackage)((XPackage)value.getPackage(i)).clone());
		classValue_.clear();
      size = value.classValue_.size();
      for (int i = 0; i < size; i ++)
			addClassValue((XClass)((XClass)value.getClassValue(i)).clone());
		dataType_.clear();
      size = value.dataType_.size();
      for (int i = 0; i < size; i ++)
			addDataType((XDataType)((XDataType)value.getDataType(i)).clone());
		association_.clear();
      size = value.association_.size();
      for (int i = 0; i < size; i ++)
			addAssociation((XAssociation)((XAssociation)value.getAssociation(i)).clone());
		generalization_.clear();
      size = value.generalization_.size();
      for (int i = 0; i < size; i ++)
			addGeneralization((XGeneralization)((XGeneralization)value.getGeneralization(i)).clone());
		note_.clear();
      size = value.note_.size();
      for (int i = 0; i < size; i ++)
			addNote((XNote)((XNote)value.getNote(i)).clone());
		anchor_.clear();
      size = value.anchor_.size();
      for (int i = 0; i < size; i ++)
			addAnchor((XAnchor)((XAnchor)value.getAnchor(i)).clone());
		rootStateMachine_.clear();
      size = value.rootStateMachine_.size();
      for (int i = 0; i < size; i ++)
			addRootStateMachine((XRootStateMachine)((XRootStateMachine)value.getRootStateMachine(i)).clone());
	}
  
  public void setup(Document document) {
    setup(document.getDocumentElement());
  }

  public void setup(Element element) {
    init(element);
  }
  
  /**
   * If TARGET element's value change occurs after "make element" (by makeElement() (by makeDocument())), 
   * it may have sane behavior!
   */
  public void setup(RStack r) {
    init(r.popElement());
  }
  
  private void init(Element element) {
      ITrierCoreFactory factory = TrierCoreFactory.getFactory();
    RStack stack = new RStack(element);

	  id_ = URelaxer.getAttributePropertyAsString(element, "id");
	  name_ = URelaxer.getAttributePropertyAsString(element, "name");
	  typedStereoType_ = URelaxer.getAttributePropertyAsString(element, "typedStereoType");
      stereoType_.clear();
      while(XStereoType.isMatch(stack))
        addStereoType(factory.createXStereoType(stack));
      package_.clear();
      while(XPackage.isMatch(stack))
        addPackage(factory.createXPackage(stack));
      classValue_.clear();
      while(XClass.isMatch(stack))
        addClassValue(factory.createXClass(stack));
      dataType_.clear();
      while(XDataType.isMatch(stack))
        addDataType(factory.createXDataType(stack));
      association_.clear();
      while(XAssociation.isMatch(stack))
        addAssociation(factory.createXAssociation(stack));
      generalization_.clear();
      while(XGeneralization.isMatch(stack))
        addGeneralization(factory.createXGeneralization(stack));
      note_.clear();
      while(XNote.isMatch(stack))
        addNote(factory.createXNote(stack));
      anchor_.clear();
      while(XAnchor.isMatch(stack))
        addAnchor(factory.createXAnchor(stack));
      rootStateMachine_.clear();
      while(XRootStateMachine.isMatch(stack))
        addRootStateMachine(factory.createXRootStateMachine(stack));
  }
  
  public Object clone() {
      ITrierCoreFactory factory = TrierCoreFactory.getFactory();
    return factory.createXDataType(this);
  }

	/**
	 *  "make element" requires "change during the construction for performance".
	 *  For interface-like-value, it cannot be accepted.
	 */
	public void makeElement(Node node) {
    Document document;
    if(node instanceof Document)
      document = (Document)node;
    else
      document = node.getOwnerDocument();
    Element element;
    element = document.createElement("DataType");
		
		URelaxer.setAttributePropertyByString(element, "id", id_);
		if(name_ != null)
			URelaxer.setAttributePropertyByString(element, "name", name_);
		if(typedStereoType_ != null)
			URelaxer.setAttributePropertyByString(element, "typedStereoType", typedStereoType_);
      int size;
      size = stereoType_.size();
      for(int i = 0; i < size; i ++) {
        XStereoType value = (XStereoType)stereoType_.get(i);
        
        value.makeElement(element);
      }

      size = package_.size();
      for(int i = 0; i < size; i ++) {
        XPackage value = (XPackage)package_.get(i);
        
        value.makeElement(element);
      }

      size = classValue_.size();
      for(int i = 0; i < size; i ++) {
        XClass value = (XClass)classValue_.get(i);
        
        value.makeElement(element);
      }

      size = dataType_.size();
      for(int i = 0; i < size; i ++) {
        XDataType value = (XDataType)dataType_.get(i);
        
        value.makeElement(element);
      }

      size = association_.size();
      for(int i = 0; i < size; i ++) {
        XAssociation value = (XAssociation)association_.get(i);
        
        value.makeElement(element);
      }

      size = generalization_.size();
      for(int i = 0; i < size; i ++) {
        XGeneralization value = (XGeneralization)generalization_.get(i);
        
        value.makeElement(element);
      }

      size = note_.size();
      for(int i = 0; i < size; i ++) {
        XNote value = (XNote)note_.get(i);
        
        value.makeElement(element);
      }

      size = anchor_.size();
      for(int i = 0; i < size; i ++) {
        XAnchor value = (XAnchor)anchor_.get(i);
        
        value.makeElement(element);
      }

      size = rootStateMachine_.size();
      for(int i = 0; i < size; i ++) {
        XRootStateMachine value = (XRootStateMachine)rootStateMachine_.get(i);
        
        value.makeElement(element);
      }

      node.appendChild(element);
	
  }

  public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
    setup(file.toURL());
  }

  public void setup(String string) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(string, 0));
  }

  public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(url, 0));
  }

  public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(in, 0));
  }

  public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(inputSource, 0));
  }

  public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(reader, 0));
  }
  
  /**
   * If value changes (getBy*() isBy*()'s value) 
   * before makeDocument() (and makeElement()), 
   * document always sane.
   */
  public Document makeDocument() throws ParserConfigurationException {
      Document document = UJAXP.makeDocument();
      makeElement(document);
      return document;
  }

	// ================================================================
	//	Accessor
	// ================================================================

	// --------  id  --------

		/** @return                    "ID"                  :required (string)*/
	public final String getId() {
		return id_;
	}
	
		/** @param id                  "ID"                  :required (string)*/
	public final void setId(String id) {
		id_ = id;
	}
	
	// --------  name  --------

		/** @return                    "NAME"                :optional (string)*/
	public final String getName() {
		return name_;
	}
	
		/** @param name                "NAME"                :optional (string)*/
	public final void setName(String name) {
		name_ = name;
	}
	
	// --------  typedStereoType  --------

		/** @return                    "TypedStereoType"     :optional (string)*/
	public final String getTypedStereoType() {
		return typedStereoType_;
	}
	
		/** @param typedStereoType     "TypedStereoType"     :optional (string)*/
	public final void setTypedStereoType(String typedStereoType) {
		typedStereoType_ = typedStereoType;
	}
	
	// --------  stereoType  --------

		/** @return stereoType_        "StereoType"          :zeroOrMore (stereoType) */
	public final XStereoType[] getStereoType() {
		XStereoType[] ret = new XStereoType[stereoType_.size()];
		return (XStereoType[])stereoType_.toArray(ret);
	}

	/**
	 * It sets all property (null is OK) given, and updates 
	 * "parent R Node" property by given properyt value.
	 * If arbitrary property value is changed after this "set(addTo*) property", 
	 * later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that change (of giving value). 
	 * Don't forget, otherwise it is too late and never come back.
	 */
		/** @param stereoType_        "StereoType"          :zeroOrMore (stereoType) */
	public final void setStereoType(XStereoType[] array) {
		stereoType_.clear();
		for (int i = 0; i < array.length; i ++)
			addStereoType(array[i]);
      for (int i = 0; i < array.length; i ++)
  			array[i].rSetParentRNode (this);
	}

	/**
	 *  It sets all property (null is OK) given, and updates 
	 *  "parent R Node" property by given properyt value.
	 *  If arbitrary property value is changed after this "set property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
	 *  later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that (giving) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void setStereoType(XStereoType stereoType) {
		stereoType_.clear();
		addStereoType(stereoType);
      if (stereoType != null) 
			stereoType.rSetParentRNode (this);
	}

  /**
   *  It adds property (null is OK) given, and does 
   *  "set parent R Node" the property by given property value.
   *  If arbitrary property value is changed after this "add property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
   *  later change of "parent R Node" property (of giving value)
   *  is REQUIRED after that (giving) property change. 
   *  Don't forget, otherwise it is too late and never come back.
   */
	public final void addStereoType(XStereoType stereoType) {
		stereoType_.add(stereoType);
     if (stereoType != null)
			stereoType.rSetParentRNode (this);
	}

		/** @param stereoType_        "StereoType"          :zeroOrMore (stereoType) */
	public final void addStereoType(XStereoType[] stereoType) {
		for (int i = 0; i < stereoType.length; i ++)
			addStereoType(stereoType[i]);
      for (int i = 0; i < stereoType.length; i ++)
			stereoType[i].rSetParentRNode (this);
	}

	/**
	 * Returns the number of stereoType
	 * @return stereoType_        "StereoType"          :zeroOrMore (stereoType) 
	 */
	public final int sizeStereoType() {
		return stereoType_.size();
	}
	
	/**
	 * Returns index-th "StereoType"
	 */
	public final XStereoType getStereoType(int index) {
		return (XStereoType)stereoType_.get(index);
	}
	
	public final void setStereoType(int index, XStereoType stereoType) {
	stereoType_.set(index, stereoType);
	
	}

	public final void addStereoType(int index, XStereoType stereoType) {
	stereoType_.add(index, stereoType);
	
	}
	
	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeStereoType(int index) {
		stereoType_.remove(index);
	}

	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeStereoType(XStereoType stereoType) {
		stereoType_.remove(stereoType);
	
	}

	/**
	 *  If arbitrary property value is changed after this "clear property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of cleared values)
	 *  is REQUIRED after that (clearing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void clearStereoType() {
		stereoType_.clear();
	
	}

	// --------  package  --------

		/** @return package_           "Package"             :zeroOrMore (package)*/
	public final XPackage[] getPackage() {
		XPackage[] ret = new XPackage[package_.size()];
		return (XPackage[])package_.toArray(ret);
	}

	/**
	 * It sets all property (null is OK) given, and updates 
	 * "parent R Node" property by given properyt value.
	 * If arbitrary property value is changed after this "set(addTo*) property", 
	 * later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that change (of giving value). 
	 * Don't forget, otherwise it is too late and never come back.
	 */
		/** @param package_           "Package"             :zeroOrMore (package)*/
	public final void setPackage(XPackage[] array) {
		package_.clear();
		for (int i = 0; i < array.length; i ++)
			addPackage(array[i]);
      for (int i = 0; i < array.length; i ++)
  			array[i].rSetParentRNode (this);
	}

	/**
	 *  It sets all property (null is OK) given, and updates 
	 *  "parent R Node" property by given properyt value.
	 *  If arbitrary property value is changed after this "set property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
	 *  later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that (giving) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void setPackage(XPackage packageValue) {
		package_.clear();
		addPackage(packageValue);
      if (packageValue != null) 
			packageValue.rSetParentRNode (this);
	}

  /**
   *  It adds property (null is OK) given, and does 
   *  "set parent R Node" the property by given property value.
   *  If arbitrary property value is changed after this "add property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
   *  later change of "parent R Node" property (of giving value)
   *  is REQUIRED after that (giving) property change. 
   *  Don't forget, otherwise it is too late and never come back.
   */
	public final void addPackage(XPackage packageValue) {
		package_.add(packageValue);
     if (packageValue != null)
			packageValue.rSetParentRNode (this);
	}

		/** @param package_           "Package"             :zeroOrMore (package)*/
	public final void addPackage(XPackage[] packageValue) {
		for (int i = 0; i < packageValue.length; i ++)
			addPackage(packageValue[i]);
      for (int i = 0; i < packageValue.length; i ++)
			packageValue[i].rSetParentRNode (this);
	}

	/**
	 * Returns the number of package
	 * @return package_           "Package"             :zeroOrMore (package) 
	 */
	public final int sizePackage() {
		return package_.size();
	}
	
	/**
	 * Returns index-th "Package"
	 */
	public final XPackage getPackage(int index) {
		return (XPackage)package_.get(index);
	}
	
	public final void setPackage(int index, XPackage packageValue) {
	package_.set(index, packageValue);
	
	}

	public final void addPackage(int index, XPackage packageValue) {
	package_.add(index, packageValue);
	
	}
	
	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removePackage(int index) {
		package_.remove(index);
	}

	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removePackage(XPackage packageValue) {
		package_.remove(packageValue);
	
	}

	/**
	 *  If arbitrary property value is changed after this "clear property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of cleared values)
	 *  is REQUIRED after that (clearing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void clearPackage() {
		package_.clear();
	
	}

	// --------  classValue  --------

		/** @return classValue_        "Class"               :zeroOrMore (class)*/
	public final XClass[] getClassValue() {
		XClass[] ret = new XClass[classValue_.size()];
		return (XClass[])classValue_.toArray(ret);
	}

	/**
	 * It sets all property (null is OK) given, and updates 
	 * "parent R Node" property by given properyt value.
	 * If arbitrary property value is changed after this "set(addTo*) property", 
	 * later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that change (of giving value). 
	 * Don't forget, otherwise it is too late and never come back.
	 */
		/** @param classValue_        "Class"               :zeroOrMore (class)*/
	public final void setClassValue(XClass[] array) {
		classValue_.clear();
		for (int i = 0; i < array.length; i ++)
			addClassValue(array[i]);
      for (int i = 0; i < array.length; i ++)
  			array[i].rSetParentRNode (this);
	}

	/**
	 *  It sets all property (null is OK) given, and updates 
	 *  "parent R Node" property by given properyt value.
	 *  If arbitrary property value is changed after this "set property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
	 *  later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that (giving) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void setClassValue(XClass classValue) {
		classValue_.clear();
		addClassValue(classValue);
      if (classValue != null) 
			classValue.rSetParentRNode (this);
	}

  /**
   *  It adds property (null is OK) given, and does 
   *  "set parent R Node" the property by given property value.
   *  If arbitrary property value is changed after this "add property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
   *  later change of "parent R Node" property (of giving value)
   *  is REQUIRED after that (giving) property change. 
   *  Don't forget, otherwise it is too late and never come back.
   */
	public final void addClassValue(XClass classValue) {
		classValue_.add(classValue);
     if (classValue != null)
			classValue.rSetParentRNode (this);
	}

		/** @param classValue_        "Class"               :zeroOrMore (class)*/
	public final void addClassValue(XClass[] classValue) {
		for (int i = 0; i < classValue.length; i ++)
			addClassValue(classValue[i]);
      for (int i = 0; i < classValue.length; i ++)
			classValue[i].rSetParentRNode (this);
	}

	/**
	 * Returns the number of classValue
	 * @return classValue_        "Class"               :zeroOrMore (class) 
	 */
	public final int sizeClassValue() {
		return classValue_.size();
	}
	
	/**
	 * Returns index-th "Class"
	 */
	public final XClass getClassValue(int index) {
		return (XClass)classValue_.get(index);
	}
	
	public final void setClassValue(int index, XClass classValue) {
	classValue_.set(index, classValue);
	
	}

	public final void addClassValue(int index, XClass classValue) {
	classValue_.add(index, classValue);
	
	}
	
	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeClassValue(int index) {
		classValue_.remove(index);
	}

	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeClassValue(XClass classValue) {
		classValue_.remove(classValue);
	
	}

	/**
	 *  If arbitrary property value is changed after this "clear property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of cleared values)
	 *  is REQUIRED after that (clearing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void clearClassValue() {
		classValue_.clear();
	
	}

	// --------  dataType  --------

		/** @return dataType_          "DataType"            :zeroOrMore (dataType)*/
	public final XDataType[] getDataType() {
		XDataType[] ret = new XDataType[dataType_.size()];
		return (XDataType[])dataType_.toArray(ret);
	}

	/**
	 * It sets all property (null is OK) given, and updates 
	 * "parent R Node" property by given properyt value.
	 * If arbitrary property value is changed after this "set(addTo*) property", 
	 * later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that change (of giving value). 
	 * Don't forget, otherwise it is too late and never come back.
	 */
		/** @param dataType_          "DataType"            :zeroOrMore (dataType)*/
	public final void setDataType(XDataType[] array) {
		dataType_.clear();
		for (int i = 0; i < array.length; i ++)
			addDataType(array[i]);
      for (int i = 0; i < array.length; i ++)
  			array[i].rSetParentRNode (this);
	}

	/**
	 *  It sets all property (null is OK) given, and updates 
	 *  "parent R Node" property by given properyt value.
	 *  If arbitrary property value is changed after this "set property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
	 *  later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that (giving) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void setDataType(XDataType dataType) {
		dataType_.clear();
		addDataType(dataType);
      if (dataType != null) 
			dataType.rSetParentRNode (this);
	}

  /**
   *  It adds property (null is OK) given, and does 
   *  "set parent R Node" the property by given property value.
   *  If arbitrary property value is changed after this "add property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
   *  later change of "parent R Node" property (of giving value)
   *  is REQUIRED after that (giving) property change. 
   *  Don't forget, otherwise it is too late and never come back.
   */
	public final void addDataType(XDataType dataType) {
		dataType_.add(dataType);
     if (dataType != null)
			dataType.rSetParentRNode (this);
	}

		/** @param dataType_          "DataType"            :zeroOrMore (dataType)*/
	public final void addDataType(XDataType[] dataType) {
		for (int i = 0; i < dataType.length; i ++)
			addDataType(dataType[i]);
      for (int i = 0; i < dataType.length; i ++)
			dataType[i].rSetParentRNode (this);
	}

	/**
	 * Returns the number of dataType
	 * @return dataType_          "DataType"            :zeroOrMore (dataType) 
	 */
	public final int sizeDataType() {
		return dataType_.size();
	}
	
	/**
	 * Returns index-th "DataType"
	 */
	public final XDataType getDataType(int index) {
		return (XDataType)dataType_.get(index);
	}
	
	public final void setDataType(int index, XDataType dataType) {
	dataType_.set(index, dataType);
	
	}

	public final void addDataType(int index, XDataType dataType) {
	dataType_.add(index, dataType);
	
	}
	
	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeDataType(int index) {
		dataType_.remove(index);
	}

	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeDataType(XDataType dataType) {
		dataType_.remove(dataType);
	
	}

	/**
	 *  If arbitrary property value is changed after this "clear property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of cleared values)
	 *  is REQUIRED after that (clearing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void clearDataType() {
		dataType_.clear();
	
	}

	// --------  association  --------

		/** @return association_       "Association"         :zeroOrMore (association)*/
	public final XAssociation[] getAssociation() {
		XAssociation[] ret = new XAssociation[association_.size()];
		return (XAssociation[])association_.toArray(ret);
	}

	/**
	 * It sets all property (null is OK) given, and updates 
	 * "parent R Node" property by given properyt value.
	 * If arbitrary property value is changed after this "set(addTo*) property", 
	 * later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that change (of giving value). 
	 * Don't forget, otherwise it is too late and never come back.
	 */
		/** @param association_       "Association"         :zeroOrMore (association)*/
	public final void setAssociation(XAssociation[] array) {
		association_.clear();
		for (int i = 0; i < array.length; i ++)
			addAssociation(array[i]);
      for (int i = 0; i < array.length; i ++)
  			array[i].rSetParentRNode (this);
	}

	/**
	 *  It sets all property (null is OK) given, and updates 
	 *  "parent R Node" property by given properyt value.
	 *  If arbitrary property value is changed after this "set property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
	 *  later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that (giving) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void setAssociation(XAssociation association) {
		association_.clear();
		addAssociation(association);
      if (association != null) 
			association.rSetParentRNode (this);
	}

  /**
   *  It adds property (null is OK) given, and does 
   *  "set parent R Node" the property by given property value.
   *  If arbitrary property value is changed after this "add property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
   *  later change of "parent R Node" property (of giving value)
   *  is REQUIRED after that (giving) property change. 
   *  Don't forget, otherwise it is too late and never come back.
   */
	public final void addAssociation(XAssociation association) {
		association_.add(association);
     if (association != null)
			association.rSetParentRNode (this);
	}

		/** @param association_       "Association"         :zeroOrMore (association)*/
	public final void addAssociation(XAssociation[] association) {
		for (int i = 0; i < association.length; i ++)
			addAssociation(association[i]);
      for (int i = 0; i < association.length; i ++)
			association[i].rSetParentRNode (this);
	}

	/**
	 * Returns the number of association
	 * @return association_       "Association"         :zeroOrMore (association) 
	 */
	public final int sizeAssociation() {
		return association_.size();
	}
	
	/**
	 * Returns index-th "Association"
	 */
	public final XAssociation getAssociation(int index) {
		return (XAssociation)association_.get(index);
	}
	
	public final void setAssociation(int index, XAssociation association) {
	association_.set(index, association);
	
	}

	public final void addAssociation(int index, XAssociation association) {
	association_.add(index, association);
	
	}
	
	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeAssociation(int index) {
		association_.remove(index);
	}

	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeAssociation(XAssociation association) {
		association_.remove(association);
	
	}

	/**
	 *  If arbitrary property value is changed after this "clear property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of cleared values)
	 *  is REQUIRED after that (clearing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void clearAssociation() {
		association_.clear();
	
	}

	// --------  generalization  --------

		/** @return generalization_    "Generalization"      :zeroOrMore (generalization)*/
	public final XGeneralization[] getGeneralization() {
		XGeneralization[] ret = new XGeneralization[generalization_.size()];
		return (XGeneralization[])generalization_.toArray(ret);
	}

	/**
	 * It sets all property (null is OK) given, and updates 
	 * "parent R Node" property by given properyt value.
	 * If arbitrary property value is changed after this "set(addTo*) property", 
	 * later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that change (of giving value). 
	 * Don't forget, otherwise it is too late and never come back.
	 */
		/** @param generalization_    "Generalization"      :zeroOrMore (generalization)*/
	public final void setGeneralization(XGeneralization[] array) {
		generalization_.clear();
		for (int i = 0; i < array.length; i ++)
			addGeneralization(array[i]);
      for (int i = 0; i < array.length; i ++)
  			array[i].rSetParentRNode (this);
	}

	/**
	 *  It sets all property (null is OK) given, and updates 
	 *  "parent R Node" property by given properyt value.
	 *  If arbitrary property value is changed after this "set property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
	 *  later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that (giving) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void setGeneralization(XGeneralization generalization) {
		generalization_.clear();
		addGeneralization(generalization);
      if (generalization != null) 
			generalization.rSetParentRNode (this);
	}

  /**
   *  It adds property (null is OK) given, and does 
   *  "set parent R Node" the property by given property value.
   *  If arbitrary property value is changed after this "add property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
   *  later change of "parent R Node" property (of giving value)
   *  is REQUIRED after that (giving) property change. 
   *  Don't forget, otherwise it is too late and never come back.
   */
	public final void addGeneralization(XGeneralization generalization) {
		generalization_.add(generalization);
     if (generalization != null)
			generalization.rSetParentRNode (this);
	}

		/** @param generalization_    "Generalization"      :zeroOrMore (generalization)*/
	public final void addGeneralization(XGeneralization[] generalization) {
		for (int i = 0; i < generalization.length; i ++)
			addGeneralization(generalization[i]);
      for (int i = 0; i < generalization.length; i ++)
			generalization[i].rSetParentRNode (this);
	}

	/**
	 * Returns the number of generalization
	 * @return generalization_    "Generalization"      :zeroOrMore (generalization) 
	 */
	public final int sizeGeneralization() {
		return generalization_.size();
	}
	
	/**
	 * Returns index-th "Generalization"
	 */
	public final XGeneralization getGeneralization(int index) {
		return (XGeneralization)generalization_.get(index);
	}
	
	public final void setGeneralization(int index, XGeneralization generalization) {
	generalization_.set(index, generalization);
	
	}

	public final void addGeneralization(int index, XGeneralization generalization) {
	generalization_.add(index, generalization);
	
	}
	
	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeGeneralization(int index) {
		generalization_.remove(index);
	}

	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeGeneralization(XGeneralization generalization) {
		generalization_.remove(generalization);
	
	}

	/**
	 *  If arbitrary property value is changed after this "clear property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of cleared values)
	 *  is REQUIRED after that (clearing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void clearGeneralization() {
		generalization_.clear();
	
	}

	// --------  note  --------

		/** @return note_              "Note"                :zeroOrMore (note)*/
	public final XNote[] getNote() {
		XNote[] ret = new XNote[note_.size()];
		return (XNote[])note_.toArray(ret);
	}

	/**
	 * It sets all property (null is OK) given, and updates 
	 * "parent R Node" property by given properyt value.
	 * If arbitrary property value is changed after this "set(addTo*) property", 
	 * later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that change (of giving value). 
	 * Don't forget, otherwise it is too late and never come back.
	 */
		/** @param note_              "Note"                :zeroOrMore (note)*/
	public final void setNote(XNote[] array) {
		note_.clear();
		for (int i = 0; i < array.length; i ++)
			addNote(array[i]);
      for (int i = 0; i < array.length; i ++)
  			array[i].rSetParentRNode (this);
	}

	/**
	 *  It sets all property (null is OK) given, and updates 
	 *  "parent R Node" property by given properyt value.
	 *  If arbitrary property value is changed after this "set property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
	 *  later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that (giving) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void setNote(XNote note) {
		note_.clear();
		addNote(note);
      if (note != null) 
			note.rSetParentRNode (this);
	}

  /**
   *  It adds property (null is OK) given, and does 
   *  "set parent R Node" the property by given property value.
   *  If arbitrary property value is changed after this "add property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
   *  later change of "parent R Node" property (of giving value)
   *  is REQUIRED after that (giving) property change. 
   *  Don't forget, otherwise it is too late and never come back.
   */
	public final void addNote(XNote note) {
		note_.add(note);
     if (note != null)
			note.rSetParentRNode (this);
	}

		/** @param note_              "Note"                :zeroOrMore (note)*/
	public final void addNote(XNote[] note) {
		for (int i = 0; i < note.length; i ++)
			addNote(note[i]);
      for (int i = 0; i < note.length; i ++)
			note[i].rSetParentRNode (this);
	}

	/**
	 * Returns the number of note
	 * @return note_              "Note"                :zeroOrMore (note) 
	 */
	public final int sizeNote() {
		return note_.size();
	}
	
	/**
	 * Returns index-th "Note"
	 */
	public final XNote getNote(int index) {
		return (XNote)note_.get(index);
	}
	
	public final void setNote(int index, XNote note) {
	note_.set(index, note);
	
	}

	public final void addNote(int index, XNote note) {
	note_.add(index, note);
	
	}
	
	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeNote(int index) {
		note_.remove(index);
	}

	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeNote(XNote note) {
		note_.remove(note);
	
	}

	/**
	 *  If arbitrary property value is changed after this "clear property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of cleared values)
	 *  is REQUIRED after that (clearing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void clearNote() {
		note_.clear();
	
	}
  
	// --------  anchor  --------

		/** @return anchor_            "Anchor"              :zeroOrMore (anchor)*/
	public final XAnchor[] getAnchor() {
		XAnchor[] ret = new XAnchor[anchor_.size()];
		return (XAnchor[])anchor_.toArray(ret);
	}

	/**
	 * It sets all property (null is OK) given, and updates 
	 * "parent R Node" property by given properyt value.
	 * If arbitrary property value is changed after this "set(addTo*) property", 
	 * later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that change (of giving value). 
	 * Don't forget, otherwise it is too late and never come back.
	 */
		/** @param anchor_            "Anchor"              :zeroOrMore (anchor)*/
	public final void setAnchor(XAnchor[] array) {
		anchor_.clear();
		for (int i = 0; i < array.length; i ++)
			addAnchor(array[i]);
      for (int i = 0; i < array.length; i ++)
  			array[i].rSetParentRNode (this);
	}

	/**
	 *  It sets all property (null is OK) given, and updates 
	 *  "parent R Node" property by given properyt value.
	 *  If arbitrary property value is changed after this "set property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
	 *  later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that (giving) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void setAnchor(XAnchor anchor) {
		anchor_.clear();
		addAnchor(anchor);
      if (anchor != null) 
			anchor.rSetParentRNode (this);
	}

  /**
   *  It adds property (null is OK) given, and does 
   *  "set parent R Node" the property by given property value.
   *  If arbitrary property value is changed after this "add property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
   *  later change of "parent R Node" property (of giving value)
   *  is REQUIRED after that (giving) property change. 
   *  Don't forget, otherwise it is too late and never come back.
   */
	public final void addAnchor(XAnchor anchor) {
		anchor_.add(anchor);
     if (anchor != null)
			anchor.rSetParentRNode (this);
	}

		/** @param anchor_            "Anchor"              :zeroOrMore (anchor)*/
	public final void addAnchor(XAnchor[] anchor) {
		for (int i = 0; i < anchor.length; i ++)
			addAnchor(anchor[i]);
      for (int i = 0; i < anchor.length; i ++)
			anchor[i].rSetParentRNode (this);
	}

	/**
	 * Returns the number of anchor
	 * @return anchor_            "Anchor"              :zeroOrMore (anchor) 
	 */
	public final int sizeAnchor() {
		return anchor_.size();
	}
	
	/**
	 * Returns index-th "Anchor"
	 */
	public final XAnchor getAnchor(int index) {
		return (XAnchor)anchor_.get(index);
	}
	
	public final void setAnchor(int index, XAnchor anchor) {
	anchor_.set(index, anchor);
	
	}

	public final void addAnchor(int index, XAnchor anchor) {
	anchor_.add(index, anchor);
	
	}
	
	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeAnchor(int index) {
		anchor_.remove(index);
	}

	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeAnchor(XAnchor anchor) {
		anchor_.remove(anchor);
	
	}

	/**
	 *  If arbitrary property value is changed after this "clear property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of cleared values)
	 *  is REQUIRED after that (clearing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void clearAnchor() {
		anchor_.clear();
	
	}

	// --------  rootStateMachine  --------

		/** @return rootStateMachine_  "RootStateMachine"    :zeroOrMore  (rootStateMachine)*/
	public final XRootStateMachine[] getRootStateMachine() {
		XRootStateMachine[] ret = new XRootStateMachine[rootStateMachine_.size()];
		return (XRootStateMachine[])rootStateMachine_.toArray(ret);
	}

	/**
	 * It sets all property (null is OK) given, and updates 
	 * "parent R Node" property by given properyt value.
	 * If arbitrary property value is changed after this "set(addTo*) property", 
	 * later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that change (of giving value). 
	 * Don't forget, otherwise it is too late and never come back.
	 */
		/** @param rootStateMachine_  "RootStateMachine"    :zeroOrMore  (rootStateMachine)*/
	public final void setRootStateMachine(XRootStateMachine[] array) {
		rootStateMachine_.clear();
		for (int i = 0; i < array.length; i ++)
			addRootStateMachine(array[i]);
      for (int i = 0; i < array.length; i ++)
  			array[i].rSetParentRNode (this);
	}

	/**
	 *  It sets all property (null is OK) given, and updates 
	 *  "parent R Node" property by given properyt value.
	 *  If arbitrary property value is changed after this "set property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
	 *  later change of "parent R Node" property (of giving value)
	 *  is REQUIRED after that (giving) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void setRootStateMachine(XRootStateMachine rootStateMachine) {
		rootStateMachine_.clear();
		addRootStateMachine(rootStateMachine);
      if (rootStateMachine != null) 
			rootStateMachine.rSetParentRNode (this);
	}

  /**
   *  It adds property (null is OK) given, and does 
   *  "set parent R Node" the property by given property value.
   *  If arbitrary property value is changed after this "add property" (by set*, setBy*, add*, addTo*, create*, createTo*), 
   *  later change of "parent R Node" property (of giving value)
   *  is REQUIRED after that (giving) property change. 
   *  Don't forget, otherwise it is too late and never come back.
   */
	public final void addRootStateMachine(XRootStateMachine rootStateMachine) {
		rootStateMachine_.add(rootStateMachine);
     if (rootStateMachine != null)
			rootStateMachine.rSetParentRNode (this);
	}

		/** @param rootStateMachine_  "RootStateMachine"    :zeroOrMore  (rootStateMachine)*/
	public final void addRootStateMachine(XRootStateMachine[] rootStateMachine) {
		for (int i = 0; i < rootStateMachine.length; i ++)
			addRootStateMachine(rootStateMachine[i]);
      for (int i = 0; i < rootStateMachine.length; i ++)
			rootStateMachine[i].rSetParentRNode (this);
	}

	/**
	 * Returns the number of rootStateMachine
	 * @return rootStateMachine_  "RootStateMachine"    :zeroOrMore  (rootStateMachine) 
	 */
	public final int sizeRootStateMachine() {
		return rootStateMachine_.size();
	}
	
	/**
	 * Returns index-th "RootStateMachine"
	 */
	public final XRootStateMachine getRootStateMachine(int index) {
		return (XRootStateMachine)rootStateMachine_.get(index);
	}
	
	public final void setRootStateMachine(int index, XRootStateMachine rootStateMachine) {
	rootStateMachine_.set(index, rootStateMachine);
	
	}

	public final void addRootStateMachine(int index, XRootStateMachine rootStateMachine) {
	rootStateMachine_.add(index, rootStateMachine);
	
	}
	
	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeRootStateMachine(int index) {
		rootStateMachine_.remove(index);
	}

	/**
	 *  If arbitrary property value is changed after this "remove property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of removed value)
	 *  is REQUIRED after that (removing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void removeRootStateMachine(XRootStateMachine rootStateMachine) {
		rootStateMachine_.remove(rootStateMachine);
	
	}

	/**
	 *  If arbitrary property value is changed after this "clear property" (by remove*, clear*), 
	 *  later change of "parent R Node" property (of cleared values)
	 *  is REQUIRED after that (clearing) property change. 
	 *  Don't forget, otherwise it is too late and never come back.
	 */
	public final void clearRootStateMachine() {
		rootStateMachine_.clear();
	
	}

  
  // make-text(-element)-*
  public String makeTextDocument() {
    StringBuffer buffer = new StringBuffer();
    makeTextElement(buffer);
    return new String(buffer);
  }

  public void makeTextElement(StringBuffer buffer) {
  buffer.append("<DataType");
  {
    if(id_ != null) {
      buffer.append(" id=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
      buffer.append("\"");
    }
    }
  {
    if(name_ != null) {
      buffer.append(" name=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      buffer.append("\"");
    }
    }
  {
    if(typedStereoType_ != null) {
      buffer.append(" typedStereoType=\"");
      buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
      buffer.append("\"");
    }
    }
  buffer.append(">");
  int size;
  
  
  
  size = stereoType_.size();
  for(int i = 0; i < size; i ++) {
    XStereoType value = (XStereoType)stereoType_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = package_.size();
  for(int i = 0; i < size; i ++) {
    XPackage value = (XPackage)package_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = classValue_.size();
  for(int i = 0; i < size; i ++) {
    XClass value = (XClass)classValue_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = dataType_.size();
  for(int i = 0; i < size; i ++) {
    XDataType value = (XDataType)dataType_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = association_.size();
  for(int i = 0; i < size; i ++) {
    XAssociation value = (XAssociation)association_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = generalization_.size();
  for(int i = 0; i < size; i ++) {
    XGeneralization value = (XGeneralization)generalization_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = note_.size();
  for(int i = 0; i < size; i ++) {
    XNote value = (XNote)note_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = anchor_.size();
  for(int i = 0; i < size; i ++) {
    XAnchor value = (XAnchor)anchor_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = rootStateMachine_.size();
  for(int i = 0; i < size; i ++) {
    XRootStateMachine value = (XRootStateMachine)rootStateMachine_.get(i);
    
    value.makeTextElement(buffer);
    }

  buffer.append("</DataType>");

  }

  public void makeTextElement(Writer buffer)throws IOException {
  buffer.write("<DataType");
  {
    if(id_ != null) {
      buffer.write(" id=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
      buffer.write("\"");
    }
    }
  {
    if(name_ != null) {
      buffer.write(" name=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      buffer.write("\"");
    }
    }
  {
    if(typedStereoType_ != null) {
      buffer.write(" typedStereoType=\"");
      buffer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
      buffer.write("\"");
    }
    }
  buffer.write(">");
  int size;
  
  
  
  size = stereoType_.size();
  for(int i = 0; i < size; i ++) {
    XStereoType value = (XStereoType)stereoType_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = package_.size();
  for(int i = 0; i < size; i ++) {
    XPackage value = (XPackage)package_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = classValue_.size();
  for(int i = 0; i < size; i ++) {
    XClass value = (XClass)classValue_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = dataType_.size();
  for(int i = 0; i < size; i ++) {
    XDataType value = (XDataType)dataType_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = association_.size();
  for(int i = 0; i < size; i ++) {
    XAssociation value = (XAssociation)association_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = generalization_.size();
  for(int i = 0; i < size; i ++) {
    XGeneralization value = (XGeneralization)generalization_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = note_.size();
  for(int i = 0; i < size; i ++) {
    XNote value = (XNote)note_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = anchor_.size();
  for(int i = 0; i < size; i ++) {
    XAnchor value = (XAnchor)anchor_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = rootStateMachine_.size();
  for(int i = 0; i < size; i ++) {
    XRootStateMachine value = (XRootStateMachine)rootStateMachine_.get(i);
    
    value.makeTextElement(buffer);
    }

  buffer.write("</DataType>");

  }

  public void makeTextElement(PrintWriter buffer) {
  buffer.print("<DataType");
  {
    if(id_ != null) {
      buffer.print(" id=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
      buffer.print("\"");
    }
    }
  {
    if(name_ != null) {
      buffer.print(" name=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
      buffer.print("\"");
    }
    }
  {
    if(typedStereoType_ != null) {
      buffer.print(" typedStereoType=\"");
      buffer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTypedStereoType())));
      buffer.print("\"");
    }
    }
  buffer.print(">");
  int size;
  
  
  
  size = stereoType_.size();
  for(int i = 0; i < size; i ++) {
    XStereoType value = (XStereoType)stereoType_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = package_.size();
  for(int i = 0; i < size; i ++) {
    XPackage value = (XPackage)package_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = classValue_.size();
  for(int i = 0; i < size; i ++) {
    XClass value = (XClass)classValue_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = dataType_.size();
  for(int i = 0; i < size; i ++) {
    XDataType value = (XDataType)dataType_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = association_.size();
  for(int i = 0; i < size; i ++) {
    XAssociation value = (XAssociation)association_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = generalization_.size();
  for(int i = 0; i < size; i ++) {
    XGeneralization value = (XGeneralization)generalization_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = note_.size();
  for(int i = 0; i < size; i ++) {
    XNote value = (XNote)note_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = anchor_.size();
  for(int i = 0; i < size; i ++) {
    XAnchor value = (XAnchor)anchor_.get(i);
    
    value.makeTextElement(buffer);
    }

  
  size = rootStateMachine_.size();
  for(int i = 0; i < size; i ++) {
    XRootStateMachine value = (XRootStateMachine)rootStateMachine_.get(i);
    
    value.makeTextElement(buffer);
    }

  buffer.print("</DataType>");

  }


  public void makeTextAttribute(StringBuffer buffer) {
  }

  public void makeTextAttribute(Writer buffer) throws IOException {
  }

  public void makeTextAttribute(PrintWriter buffer) {
  }


  // getBy*()

	/**
	 * 
	 * @return .//@id
	 */
  public String getIdAsString() {
    return  URelaxer.getString(getId());
  }

	/**
	 * 
	 * @return .//@name
	 */
  public String getNameAsString() {
    return  URelaxer.getString(getName());
  }

	/**
	 * 
	 * @return .//@typedStereoType
	 */
  public String getTypedStereoTypeAsString() {
    return  URelaxer.getString(getTypedStereoType());
  }



  // setBy*()

	/**
	 * 
	 * @param value .//@id
	 */
  public void setIdByString(String value) {
    setId(value);
  }

	/**
	 * 
	 * @param value .//@name
	 */
  public void setNameByString(String value) {
    setName(value);
  }

	/**
	 * 
	 * @param value .//@typedStereoType
	 */
  public void setTypedStereoTypeByString(String value) {
    setTypedStereoType(value);
  }


  public String toString() {
    try{
      return makeTextDocument();
    }catch(Exception e) {
      return super.toString();
    }
  }
  
  // ================================================================
  //	IRNode
  // ================================================================
  
  private IRNode parentRNode_;
  
  public final IRNode rGetParentRNode() {
    return parentRNode_;
  }

  public final void rSetParentRNode(IRNode parent) {
    parentRNode_ = parent;
  }
  
  public IRNode[] rGetRNodes() {
    ArrayList classNodes = new ArrayList();
    classNodes.addAll(stereoType_);
    classNodes.addAll(package_);
    classNodes.addAll(classValue_);
    classNodes.addAll(dataType_);
    classNodes.addAll(association_);
    classNodes.addAll(generalization_);
    classNodes.addAll(note_);
    classNodes.addAll(anchor_);
    classNodes.addAll(rootStateMachine_);
    IRNode[] nodes = new IRNode[classNodes.size()];
    return (IRNode[])classNodes.toArray(nodes);
  }

  
  // ----- Matcher -----

  public static boolean isMatch(Element element) {
    if (!URelaxer.isTargetElement (element, "DataType"))
      return false;
	 RStack r = new RStack(element);
	 // "id"
	 if (!URelaxer.hasAttributeHungry (r, "id"))
	   return false;
    while (XStereoType.isMatchHungry (r));
    while (XPackage.isMatchHungry (r));
    while (XClass.isMatchHungry (r));
    while (XDataType.isMatchHungry (r));
    while (XAssociation.isMatchHungry (r));
    while (XGeneralization.isMatchHungry (r));
    while (XNote.isMatchHungry (r));
    while (XAnchor.isMatchHungry (r));
    while (XRootStateMachine.isMatchHungry (r));
    if (!r.isEmptyElement ())
      return false;
    return true;
  }

  public static boolean isMatch(RStack r) {
    Element element = r.peekElement();
    if (element == null)
      return false;
    else
      return isMatch(element);
  }
  
  public static boolean isMatchHungry(RStack r) {
    Element element = r.peekElement();
    if (element == null) {
      return false;
     }else if (isMatch(element)) {
      r.popElement ();
      return true;
    }else {
      return false;
    }
  }

}
