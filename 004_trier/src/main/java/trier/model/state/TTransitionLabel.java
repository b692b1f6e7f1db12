/*
 * Label element attached to a TTransition that shows that transition's guard condition. It stores
 * no text of its own and reads the guard condition through the transition each time it is asked.
 */
package trier.model.state;

import trier.model.core.TMetaClass;
import trier.model.core.TModelElement;

/**
 *  TTransitionLabel is TModelElement to be attached to TTransition.
 *  Name is guardCondition.
 */
public final class TTransitionLabel extends TModelElement {

    private TTransition transition;

    /**
     *  @param metaClass MetaClass of this element
     *  @param id id of this element
     */
    protected TTransitionLabel(TMetaClass metaClass, String id ){
        super(metaClass, id);
    }

    public TGuardCondition getGuardCondition(){
        return transition.getGuardCondition();
    }

    protected void refreshText(){
        // Fires a change with null old and new values so listeners redraw. TTransition calls this
        // whenever its guard condition is replaced.
        super.firePropertyChange("TModelElement changed", null, null);
    }

    public String getElementType(){
        return "TransitionLabel";
    }

    public TTransition getTransition(){
        return this.transition;
    }

    protected void setTransition(TTransition transition){
        this.transition = transition;
    }

    /**
     * Shows the guard name in brackets, for example a guard named EVERY gives [EVERY]. The
     * transition must be set first.
     */
    public String toString(){
        return new StringBuffer("[")
            .append(getGuardCondition().getName())
            .append("]")
            .toString();
    }

    protected void comeBack(){
        super.comeBack();
    }

    protected void remove(){
        super.remove();
    }

    public String getTagName(){
        return "TransitionLabel";
    }
}
