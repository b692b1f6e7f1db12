/*
 * Accepts any text: isValid always returns null, which JFace reads as valid input.
 */
package ralnodor.editpart.propertyedit;

import org.eclipse.jface.dialogs.IInputValidator;

public class SDGuardConditionNameValidator implements IInputValidator {
		
	public String isValid(String newText){
		
		return null;		

	}

}
