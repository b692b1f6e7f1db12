/*
 * Checks that the model elements reachable from the default package agree with the bookkeeping
 * kept by the document, its metaclasses and its stereotypes. isVaild collects the package tree,
 * groups it by metaclass and by stereotype, and compares each group's count with the matching
 * list. Each mismatch logs a warning and the elements missing on one side. Checking continues
 * after the first failure, so one call reports every mismatch and returns false if any check
 * failed.
 */
package trier.model.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class TDocumentVaidator {
	private static final Logger logger = Logger.getLogger(TDocumentVaidator.class);

	protected static boolean isVaild(TDocument document) {
		boolean isValid = true;
		// The default package isn't among its own model children, so it is added here to be
		// counted with the rest.
		List fromPackageTree = document.getDefaultPackage().getModelChildren();
		fromPackageTree.add(document.getDefaultPackage());// default
		List fromModelCore = document.getAllTModelElements();
		
		Map fromPackageTreeMetaClass = new HashMap();
		Map fromPackageTreeStereoType = new HashMap();
		// Each element is grouped twice, once under its metaclass and once under its stereotype;
		// each map key leads to the list of tree elements that share it.
		for (Iterator it = fromPackageTree.iterator(); it.hasNext();) {
			TModelElement element = (TModelElement) it.next();
			if (!fromPackageTreeMetaClass.containsKey(element.getMetaClass())) {
				List sameMetaClasses = new ArrayList();
				sameMetaClasses.add(element);
				fromPackageTreeMetaClass.put(element.getMetaClass(), sameMetaClasses);
			}else{
				List sameMetaClasses = (List)fromPackageTreeMetaClass.get(element.getMetaClass());
				sameMetaClasses.add(element);
			}
			if (!fromPackageTreeStereoType.containsKey(element.getStereoType())) {
				List instances = new ArrayList();
				instances.add(element);
				fromPackageTreeStereoType.put(element.getStereoType(), instances);
			} else {
				List sameStereoTypeInstances = (List) fromPackageTreeStereoType.get(element.getStereoType());
				sameStereoTypeInstances.add(element);
				
			}
			
			
		}
		// Only sizes are compared, here and below, so two lists of equal length but different
		// members pass.
		if (fromPackageTree.size() != fromModelCore.size()) {
			logger.warn("all instance count check is invalid:("+"fromPackageTree.size="+fromPackageTree.size() +"),(fromModelCore.size="+fromModelCore.size());
			isValid = false;
		}
		for (Iterator it = fromPackageTreeMetaClass.keySet().iterator(); it.hasNext();) {
			TMetaClass metaClass = (TMetaClass) it.next();
			List fromPkgList = (List)fromPackageTreeMetaClass.get(metaClass);
			if (fromPkgList.size() != metaClass.getAllInstances().size()) {
				logger.warn("TMetaClass(" + metaClass.getInstanceClass().getName()
						+ ") instance count check is invalid:("+"fromPackageTree.size="+fromPkgList.size() +"),(fromModelCore.size="+metaClass.getAllInstances().size());
				// If the metaclass knows more instances, for example 5 against 3 from the tree,
				// its instances absent from the tree are logged; if the tree has more, the tree
				// elements the metaclass lacks are logged.
				if(fromPkgList.size() < metaClass.getAllInstances().size() ){
					for (Iterator it_ = metaClass.getAllInstances().iterator(); it_.hasNext();) {
						TModelElement element = (TModelElement) it_.next();
						if (! fromPkgList.contains(element) ) {
							logger.warn(element.getElementType()+":id="+element.getId() +"is not found from package tree");
						} 
					}
				}else if(fromPkgList.size() > metaClass.getAllInstances().size()){
					for (Iterator it_ = fromPkgList.iterator(); it_.hasNext();) {
						TModelElement element = (TModelElement) it_.next();
						if (! metaClass.getAllInstances().contains(element) ) {
							logger.warn(element.getElementType()+":id="+element.getId() +"is not found from meta class");
						} 
					}
				}
				isValid = false;
			}
		}
		// check stereo type
		List allStereoTypes = document.getAllStereoTypes();
		// The loop walks the document's stereotypes, so a stereotype seen only in the tree is
		// never compared.
		for (Iterator it = allStereoTypes.iterator(); it.hasNext();) {
			TStereoType stereoType = (TStereoType) it.next();
			List sameStereoTypeInstancesFromTree = (List) fromPackageTreeStereoType.get(stereoType);
			// A stereotype with no element in the tree is compared against an empty list, so any
			// element it lists counts as a mismatch.
			if (sameStereoTypeInstancesFromTree == null) {
				sameStereoTypeInstancesFromTree = Collections.EMPTY_LIST;
			}
			
			if (stereoType.getStereoTypedElements().size() != sameStereoTypeInstancesFromTree.size()) {
				logger.warn("TStereoType(" + stereoType.getName()
						+") stereoTypedElement count check is invalid:("+"fromPackageTree.size="+sameStereoTypeInstancesFromTree.size() +"),(fromModelCore.size="+stereoType.getStereoTypedElements().size());
				if(sameStereoTypeInstancesFromTree.size() < stereoType.getStereoTypedElements().size() ){
					for (Iterator it_ = stereoType.getStereoTypedElements().iterator(); it_.hasNext();) {
						TModelElement element = (TModelElement) it_.next();
						if (! sameStereoTypeInstancesFromTree.contains(element) ) {
							logger.warn(element.getElementType()+":id="+element.getId() +"is not found from package tree");
						} 
					}
				}else if(sameStereoTypeInstancesFromTree.size() > stereoType.getStereoTypedElements().size()){
					for (Iterator it_ = sameStereoTypeInstancesFromTree.iterator(); it_.hasNext();) {
						TModelElement element = (TModelElement) it_.next();
						if (! stereoType.getStereoTypedElements().contains(element) ) {
							logger.warn(element.getElementType()+":id="+element.getId() +"is not found from model core");
						} 
					}
				}
				isValid = false;
			}
		}
		
		return isValid;
	}

}
