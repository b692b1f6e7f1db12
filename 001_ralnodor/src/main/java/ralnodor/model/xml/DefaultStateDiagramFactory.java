/*
 * Supplies the no-argument creation methods of IStateDiagramFactory with plain constructor calls,
 * so each call returns a new node object that no other caller holds. The parsing, DOM and RStack
 * overloads come from AbstractStateDiagramFactory. StateDiagramFactory.getFactory creates an
 * instance of this class when no other factory has been set.
 */
package ralnodor.model.xml;

public class DefaultStateDiagramFactory extends AbstractStateDiagramFactory {
	
	/**
	 * When this factory is active, SDXMLSerializer.unSerialize takes its root from here and fills
	 * it by calling setup with the input stream.
	 */
	public XRootStateMachine createXRootStateMachine(){
		return new XRootStateMachine();
	}
	
	public XEvents createXEvents(){
		return new XEvents();
	}
	
	public XEvent createXEvent(){
		return new XEvent();
	}
	public XGuardConditions createXGuardConditions(){
		return new XGuardConditions();
	}
	public XGuardCondition createXGuardCondition(){
		return new XGuardCondition();
	}
	public XActions createXActions(){
		return new XActions();
	}
	public XAction createXAction(){
		return new XAction();
	}
	public XTransitions createXTransitions(){
		return new XTransitions();
	}
	public XTransition createXTransition(){
		return new XTransition();
	}
	public XBendpoints createXBendpoints(){
		return new XBendpoints();
	}
	public XRelativePoint createXRelativePoint(){
		return new XRelativePoint();
	}
	public XSize createXSize(){
		return new XSize();
	}
	public XTransitionLabel createXTransitionLabel(){
		return new XTransitionLabel();
	}
	public XStateMachine createXStateMachine(){
		return new XStateMachine();
	}
	public XCompositeStates createXCompositeStates(){
		return new XCompositeStates();
	}
	public XCompositeState createXCompositeState(){
		return new XCompositeState();
	}
	public XState createXState(){
		return new XState();
	}
	public XPoint createXPoint(){
		return new XPoint();
	}
	public XInitialState createXInitialState(){
		return new XInitialState();
	}
	public XSpecialState createXSpecialState(){
		return new XSpecialState();
	}
	public XTerminalStates createXTerminalStates(){
		return new XTerminalStates();
	}
	public XHistoryState createXHistoryState(){
		return new XHistoryState();
	}
}
