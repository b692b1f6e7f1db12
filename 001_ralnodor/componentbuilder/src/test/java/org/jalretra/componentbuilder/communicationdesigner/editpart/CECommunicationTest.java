/*
 * Drives a CEDocument through a CEEditDomain whose editor is a dynamic proxy. It adds agent,
 * behavior and clock lifelines from palette node types, a message from the clock to the behavior,
 * and the message's label. It then sets a trade stereotype with undo and redo, and finally sets
 * the stereotype again through an open CESequenceEditDialog. Each element is created by a factory,
 * rebuilt against the document with recreateElement, and added by a command on the domain's stack,
 * so undo and redo apply. The domain's edit part factory must return the expected edit part class
 * for each element. A real SWT Shell is opened and then disposed at the end.
 */
package org.jalretra.componentbuilder.communicationdesigner.editpart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import lannenex.model.DConnection;
import lannenex.model.DDocument;
import lannenex.model.DNode;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.jalretra.componentbuilder.communicationdesigner.edit.property.CESequenceEditDialog;
import org.jalretra.componentbuilder.communicationdesigner.model.CEDocument;
import org.jalretra.componentbuilder.communicationdesigner.model.CEEditDomain;
import org.junit.Test;

import trier.diagrameditor.EConnectionCreationFactory;
import trier.diagrameditor.ENodeCreationFactory;
import trier.diagrameditor.model.ECommand;
import trier.diagrameditor.model.EConnectionDelayEElement;
import trier.diagrameditor.model.EElement;
import trier.diagrameditor.model.ENodeDelayEElement;
import trier.model.core.TDocument;
import trier.model.core.TStereoType;
import trier.model.sequence.TMessage;
import trier.model.sequence.TMessageLabel;
import trier.model.sequence.TSequenciableObject;
import trier.sequencediagram.editpart.QDSequenciableObjectEditPart;
import trier.sequencediagram.model.QDDocument;

/**
 * The communication designer's document through its edit domain, as CEEditor joins them: agent, behavior and clock
 * lifelines from the palette's node types, a message between two of them with its label, and the trade stereotype
 * that CESequenceEditDialog sets on the label, undone and redone.
 */
public class CECommunicationTest {

	/**
	 * Set at the start of the test and read by addNode.
	 */
	private CEDocument document;
	private CEEditDomain domain;
	private CommandStack stack;

	private EElement addNode(String nodeType) {
		// The creation factory returns an element whose models are made only by recreateElement,
		// which must run before the add command. The resulting T model is named after its node
		// type, for example "Agent".
		ENodeDelayEElement element = (ENodeDelayEElement) new ENodeCreationFactory(nodeType, document).getNewObject();
		element.recreateElement(document);
		stack.execute(domain.createAddEElementCommand(document.getDiagramOwner(), element));
		return element;
	}

	@Test
	public void tradeMessageBetweenLifelinesGetsItsStereotype() {
		TDocument tDocument = new TDocument();
		tDocument.initializeDefaultModels();
		document = new CEDocument(tDocument, new DDocument());
		document.prepareSequenceModel();
		// the message dialog needs only the editor's shell
		final Shell shell = new Shell(Display.getDefault());
		// The proxy implements both IEditorPart and IEditorSite. getSite returns the proxy itself,
		// getShell returns the test shell, and every other method returns null.
		domain = new CEEditDomain((IEditorPart) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IEditorPart.class, IEditorSite.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "getSite".equals(method.getName()) ? proxy : "getShell".equals(method.getName()) ? shell : null;
					}
				}));
		// The document must be set before the command stack and the edit part factory are read.
		domain.setDocument(document);
		stack = domain.getCommandStack();
		EditPartFactory factory = domain.getEditPartFactory();

		EElement agent = addNode(CEDocument.AGENT);
		EElement behavior = addNode(CEDocument.BEHAVIOR);
		EElement clock = addNode(CEDocument.CLOCK);
		assertEquals("Agent", ((TSequenciableObject) agent.getTModel()).getName());
		assertEquals("Behavior", ((TSequenciableObject) behavior.getTModel()).getName());
		assertEquals("Clock", ((TSequenciableObject) clock.getTModel()).getName());
		// New lifelines are owned by the diagram owner.
		assertSame(document.getDiagramOwner(), ((TSequenciableObject) clock.getTModel()).getNamespace());
		assertTrue(factory.createEditPart(null, clock) instanceof QDSequenciableObjectEditPart);

		// the Message tool from the clock to the behavior (ENodeEditPolicy's commands)
		EConnectionDelayEElement message = (EConnectionDelayEElement) new EConnectionCreationFactory(
				QDDocument.MESSAGE, document).getNewObject();
		// The source and target must be set before recreateElement, so the rebuilt diagram
		// connection joins the clock to the behavior.
		message.setSource((DNode) clock.getDModel());
		message.setTarget((DNode) behavior.getDModel());
		message.recreateElement(document);
		// First the relate command links the message to the clock and the behavior in the T model.
		// Then the add command puts the connection on the diagram.
		stack.execute(new ECommand(domain.getTCommandFactory().createRelateCommand(document.getDiagramOwner(),
				message.getTModel(), clock.getTModel(), behavior.getTModel())));
		stack.execute(domain.createAddEElementCommand(message));
		TMessage tMessage = (TMessage) message.getTModel();
		assertSame(clock.getTModel(), tMessage.getSource());
		assertTrue(factory.createEditPart(null, message) instanceof CEMessageEditPart);

		// its text, as the message dialog adds it
		TMessageLabel text = tDocument.createMessageLabel("tick");
		stack.execute(new ECommand(domain.getTCommandFactory().createSetMessageLabelCommand(tMessage, text)));
		EElement label = new EElement(text, document.getDDocument().createLabel(text.getId(),
				(DConnection) message.getDModel()));
		stack.execute(domain.createAddEElementCommand(label));
		CEMessageLabelEditPart labelPart = (CEMessageLabelEditPart) factory.createEditPart(null, label);
		// A label without a trade stereotype shows no icon.
		assertNull(labelPart.getIcon()); // no trade stereotype yet: no icon

		// the dialog's choice: the trade types are the same stereotypes each time it opens
		List tradeTypes = document.getAllTradeTypes();
		assertEquals(CEDocument.SEND_GOODS, ((TStereoType) tradeTypes.get(0)).getName());
		assertEquals(CEDocument.SEND_INFORMATION, ((TStereoType) tradeTypes.get(1)).getName());
		assertEquals(CEDocument.TIME_EVENT, ((TStereoType) tradeTypes.get(2)).getName());
		// A second call must give an equal list, so a stereotype chosen earlier still matches the
		// list the next time the dialog opens.
		assertEquals(tradeTypes, document.getAllTradeTypes());

		// Index 2 is TIME_EVENT. Undo leaves the label's null-object stereotype, which isNull
		// reports, rather than a Java null. Redo restores the stereotype, as seen through the
		// message's label.
		stack.execute(new ECommand(domain.getTCommandFactory().createSetStereoTypeCommand(text,
				(TStereoType) tradeTypes.get(2))));
		assertSame(tradeTypes.get(2), text.getStereoType());
		stack.undo();
		assertTrue(text.getStereoType().isNull());
		stack.redo();
		assertSame(tradeTypes.get(2), tMessage.getMessageLabel().getStereoType());

		// in the dialog: "send goods", then the whole text typed again; the label made again keeps the stereotype
		CESequenceEditDialog dialog = new CESequenceEditDialog(domain, message);
		// Opening without blocking lets the test keep running while the dialog is shown.
		dialog.setBlockOnOpen(false);
		dialog.open();
		// The combo is found by position, as the fourth child of the message text's parent, so
		// this depends on the dialog's layout order.
		Combo combo = (Combo) dialog.getMessageText().getParent().getChildren()[3];
		// Combo.select sends no Selection event, so the event is sent by hand to make the dialog
		// react.
		combo.select(0);
		combo.notifyListeners(SWT.Selection, null);
		// Clearing the text and then typing again makes the label anew. The check below shows that
		// the stereotype chosen in the combo, SEND_GOODS, survives this.
		dialog.getMessageText().setText("");
		dialog.getMessageText().setText("deliver");
		assertEquals("deliver", tMessage.getMessageLabel().getName());
		assertSame(tradeTypes.get(0), tMessage.getMessageLabel().getStereoType());
		// Disposes the shell that the editor proxy handed to the domain and the dialog.
		shell.dispose();
	}
}
