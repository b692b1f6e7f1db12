package trier.classdiagram.edit.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import lannenex.model.DDocument;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trier.classdiagram.model.CDDocument;
import trier.classdiagram.model.CDEditDomain;
import trier.diagrameditor.model.EElement;
import trier.model.core.TAssociation;
import trier.model.core.TAttribute;
import trier.model.core.TClass;
import trier.model.core.TDocument;
import trier.model.core.TMethod;
import trier.model.core.TParameter;

/**
 * The class specification dialog driven through its buttons: the table composites' commands
 * change the class while the dialog is open, OK puts them on the editor's stack as one step,
 * Cancel takes them back. The association dialog beside it sets an end by the radio that is selected.
 */
public class CDClassEditDialogTest {

	private Shell shell;
	private CDDocument document;
	private CDEditDomain domain;
	private TClass tClass;
	private Dialog dialog;

	/** opens without blocking and lets the test press OK and Cancel */
	static class Dialog extends CDClassEditDialog {
		Dialog(CDEditDomain domain, EElement element) {
			super(domain, element);
			setBlockOnOpen(false);
		}

		void ok() {
			okPressed();
		}

		void cancel() {
			cancelPressed();
		}

		/**
		 * True only while the OK button is enabled.
		 */
		boolean canOk() {
			return getButton(IDialogConstants.OK_ID).isEnabled();
		}
	}

	/**
	 * Opens without blocking. Its parent is the class dialog, so Cancel on the class dialog also
	 * takes back what this dialog's OK kept.
	 */
	static class MethodDialog extends CDMethodEditDialog {
		MethodDialog(CDEditDialog parent, EElement element) {
			super(parent, element);
			setBlockOnOpen(false);
		}

		void ok() {
			okPressed();
		}
	}

	@Before
	public void setUp() {
		shell = new Shell(Display.getDefault());
		// the dialog needs only the editor's shell
		final IEditorSite site = (IEditorSite) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IEditorSite.class }, new InvocationHandler() {
					// Only getShell answers, with the test's shell; every other site method
					// returns null.
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "getShell".equals(method.getName()) ? shell : null;
					}
				});
		IEditorPart editor = (IEditorPart) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IEditorPart.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "getSite".equals(method.getName()) ? site : null;
					}
				});
		TDocument tDocument = new TDocument();
		tDocument.initializeDefaultModels();
		document = new CDDocument(tDocument, new DDocument());
		domain = new CDEditDomain(editor);
		domain.setDocument(document);
		EElement element = document.createNodeElement("Class");
		domain.getCommandStack().execute(domain.createAddEElementCommand(document.getDiagramOwner(), element));
		// Flushing keeps the class's own creation off the stack, so the tests count only the
		// dialog's commands: one after OK, none after Cancel.
		domain.getCommandStack().flush();
		tClass = (TClass) element.getTModel();
		dialog = new Dialog(domain, element);
		dialog.open();
	}

	@After
	public void tearDown() {
		shell.dispose();
	}

	/**
	 * Searches depth first in child order and returns the first Group with this title, or null.
	 */
	private Group group(Composite parent, String title) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Group && title.equals(((Group) children[i]).getText())) {
				return (Group) children[i];
			}
			if (children[i] instanceof Composite) {
				Group group = group((Composite) children[i], title);
				if (group != null) {
					return group;
				}
			}
		}
		return null;
	}

	/** the button with this text, or the arrow button with this direction (SWT.UP, SWT.DOWN) */
	private Button button(Composite parent, String text, int arrow) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Button) {
				Button button = (Button) children[i];
				if (text != null ? text.equals(button.getText()) : (button.getStyle() & arrow) != 0) {
					return button;
				}
			}
			if (children[i] instanceof Composite) {
				Button button = button((Composite) children[i], text, arrow);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	/**
	 * Looks only at direct children, unlike group and button.
	 */
	private Control find(Composite parent, Class type) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])) {
				return children[i];
			}
		}
		return null;
	}

	private void press(Button button) {
		// Sends a Selection event without changing the button's state, so a check box must be set
		// before it is pressed.
		button.notifyListeners(SWT.Selection, null);
	}

	private void select(Group table, int index) {
		((Table) find(table, Table.class)).setSelection(index);
	}

	@Test
	public void attributesAreAddedMovedAndRemovedAndOkMakesOneUndoableStep() {
		Group attributes = group(dialog.getShell(), "Attributes");
		// the buttons below the table show whole
		Button remove = button(attributes, "remove", 0);
		// Maps the button's bounds into the group's coordinates so they can be compared with its
		// client area.
		Rectangle bounds = remove.getDisplay().map(remove.getParent(), attributes, remove.getBounds());
		Rectangle area = attributes.getClientArea();
		assertTrue(bounds.y + bounds.height <= area.y + area.height);
		for (int i = 0; i < 3; i++) {
			press(button(attributes, "add", 0));
		}
		List list = tClass.getAttributes();
		assertEquals(3, list.size());
		assertEquals("newAttribute", ((TAttribute) list.get(0)).getName());
		// Each added attribute gets the next free name: newAttribute, newAttribute1,
		// newAttribute2.
		assertEquals("newAttribute1", ((TAttribute) list.get(1)).getName());
		assertEquals("newAttribute2", ((TAttribute) list.get(2)).getName());
		assertEquals("int", ((TAttribute) list.get(0)).getType().getName());

		// Moving the last attribute up and then down restores the first order.
		select(attributes, 2);
		press(button(attributes, null, SWT.UP));
		assertSame(list.get(2), tClass.getAttributes().get(1));
		press(button(attributes, null, SWT.DOWN));
		assertEquals(list, tClass.getAttributes());
		select(attributes, 0);
		press(button(attributes, "remove", 0));
		// Removing index 0 leaves the second and third attributes.
		assertEquals(list.subList(1, 3), tClass.getAttributes());

		CommandStack stack = domain.getCommandStack();
		dialog.ok();
		assertEquals(1, stack.getCommands().length);
		stack.undo();
		assertTrue(tClass.getAttributes().isEmpty());
		stack.redo();
		assertEquals(list.subList(1, 3), tClass.getAttributes());
	}

	@Test
	public void cancelLeavesTheClassAsItWasAndAnEmptyNameIsRefused() {
		Text name = (Text) find(group(dialog.getShell(), "Name:"), Text.class);
		name.setText("");
		// An empty name disables OK.
		assertFalse(dialog.canOk());
		name.setText("Account");
		assertTrue(dialog.canOk());
		assertEquals("Account", tClass.getName());
		Combo stereotype = (Combo) find(group(dialog.getShell(), "Stereotype:"), Combo.class);
		// Typing "e" on the way to "entity" must not leave its own stereotype behind, so only one
		// stereotype exists.
		stereotype.setText("e");
		stereotype.setText("entity");
		assertEquals("entity", tClass.getStereoType().getName());
		assertEquals(1, document.getTDocument().getAllStereoTypes().size());
		Button check = button(group(dialog.getShell(), "Modifiers:"), "final", 0);
		check.setSelection(true);
		press(check);
		assertTrue(tClass.isFinal());
		press(button(group(dialog.getShell(), "Methods"), "add", 0));
		assertEquals(1, tClass.getMethods().size());

		dialog.cancel();
		assertEquals("New Class", tClass.getName());
		assertTrue(tClass.getStereoType().isNull());
		assertTrue(document.getTDocument().getAllStereoTypes().isEmpty());
		assertFalse(tClass.isFinal());
		assertTrue(tClass.getMethods().isEmpty());
		// Cancel leaves nothing to undo.
		assertFalse(domain.getCommandStack().canUndo());
	}

	@Test
	public void aMethodsParametersAreAddedInItsOwnDialog() {
		press(button(group(dialog.getShell(), "Methods"), "add", 0));
		TMethod method = (TMethod) tClass.getMethods().get(0);
		MethodDialog methodDialog = new MethodDialog(dialog, new EElement(method, null));
		methodDialog.open();
		Group parameters = group(methodDialog.getShell(), "Parameters");
		press(button(parameters, "add", 0));
		press(button(parameters, "add", 0));
		assertEquals(2, method.getParameters().size());
		TParameter second = (TParameter) method.getParameters().get(1);
		assertEquals("newParameter1", second.getName());
		assertEquals("int", second.getType().getName());
		select(parameters, 1);
		press(button(parameters, null, SWT.UP));
		assertSame(second, method.getParameters().get(0));
		methodDialog.ok();

		// Cancelling the class dialog also takes back the parameters that the method dialog's OK
		// kept.
		dialog.cancel();
		assertTrue(tClass.getMethods().isEmpty());
		assertTrue(method.getParameters().isEmpty());
	}

	@Test
	public void anAssociationEndTakesTheRadioThatGainsTheSelection() {
		TClass other = document.getTDocument().createClass("Other");
		domain.getTCommandFactory().createAddTElementCommand(document.getDiagramOwner(), other).execute();
		TAssociation association = document.getTDocument().createAssociation();
		domain.getTCommandFactory().createRelateCommand(document.getDiagramOwner(), association, tClass, other).execute();
		CDAssociationEditDialog associationDialog = new CDAssociationEditDialog(domain, new EElement(association, null));
		associationDialog.setBlockOnOpen(false);
		associationDialog.open();
		Group source = group(associationDialog.getShell(), "Source");
		Button none = button(source, "None", 0);
		Button navigable = button(source, "Navigable", 0);
		// a radio that loses the selection is told too, here after the one that gains it
		none.setSelection(false);
		navigable.setSelection(true);
		// The navigable radio is notified first and then the none radio. The end must still end up
		// navigable.
		press(navigable);
		press(none);
		assertTrue(association.getSourceAssociationEnd().isNavigable());
	}
}
