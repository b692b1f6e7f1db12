package trier.model.core;

import org.apache.log4j.Logger;

/**
 * @see TMethod
 */
public class TMethodDocumentHelper extends TDocumentHelper {

    private static final Logger logger =
            Logger.getLogger(TMethodDocumentHelper.class.getName());

    protected TMethodDocumentHelper(TDocument document) {
        super(document);
    }

    /**
     * @param method owner of parameter.
     * @param parameter added to TMethod
     */
    public void addParameter(TMethod method, TParameter parameter) {
        assert parameter.getOwner() == null;
        if (parameter.getOwner() != null) {
            throw new IllegalArgumentException(
                    "Illegal parameter for add :" + parameter.getId());
        }
        super.addInstanceToModelCore(parameter);
        if (!parameter.getStereoType().getStereoTypedElements().contains(
                parameter)) {
            parameter.getStereoType().addStereoTypedElements(parameter);
        }
        method.addParameter(parameter);
        parameter.setOwner(method);
        if (method.getOwner() != null) {
            method.getOwner().fireStructureChange("TModelElement changed");
        }
    }

    /**
     * move this parameters index-1 .<br>
     * initial method'paramters is <,b,c,e>,<br>
     * after moveUpParameter it became <,b,e,c>
     *
     * @param owner TMethod
     * @param parameter exchange to index-1 parameter.
     */
    public void moveUpParameter(TMethod owner, TParameter parameter) {
        int index = owner.getParameters().indexOf(parameter);
        // index 0-base
        assert (index > 0);
        owner.moveUpParameter(parameter);
        assert (owner.getParameters().indexOf(parameter) == index - 1);
    }

    /**
     * move this parameters index+1 <br>
     * initial method'paramters is <,b,c,e>,<br>
     * after moveDownParameter it became <,b,e,c>
     *
     * @param method TMethod
     * @param parameter exchange to index+1 parameter.
     */
    public void moveDownParameter(TMethod method, TParameter parameter) {
        int index = method.getParameters().indexOf(parameter);
        assert (index < method.getParameters().size() - 1);
        method.moveDownParameter(parameter);
        assert (method.getParameters().indexOf(parameter) == index + 1);
    }

    /**
     * add parameter with index.<br>
     * ex) index 0 -> parameter is add head <br>
     * ex) method's parameters is <,c,d,f>, and <br>
     * parameter b insert index 1 ,next method'paramters is <,b,c,d,f> <br>
     *
     * @param method TMethod
     * @param parameter TParameter
     * @param index index
     */
    public void insertParameter(TMethod method, TParameter parameter,
                                int index) {
        assert (index <= method.getParameters().size());
        if (parameter.getOwner() != null) {
            throw new IllegalArgumentException(
                    "Illegal parameter for add :" + parameter.getId());
        }
        super.addInstanceToModelCore(parameter);
        if (!parameter.getStereoType().getStereoTypedElements().contains(
                parameter)) {
            parameter.getStereoType().addStereoTypedElements(parameter);
        }
        method.insertParameter(parameter, index);
        parameter.setOwner(method);
        assert (method.getParameters().indexOf(parameter) == index);
    }
}
