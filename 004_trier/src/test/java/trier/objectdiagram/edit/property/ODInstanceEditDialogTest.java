/*
 * Drives the object specification dialog on a fresh object diagram. setUp creates one object
 * through the palette path, clears the stack, and opens a non-blocking subclass of the dialog. The
 * tests find widgets by walking the shell's control tree and press buttons by sending selection
 * events. They reach the Variables table's cell modifier through reflection. Each test ends with
 * OK, then checks that one undo reverses every change made while the dialog was open and that redo
 * restores it.
 */
package trier.objectdiagram.edit.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import java.lang.reflect.Method;
import java.util.List;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.edit.property.EModelEditTableComposite;
import trier.diagrameditor.edit.property.EModelTableEditor;
import trier.diagrameditor.model.EElement;
import trier.model.object.TInstance;
import trier.model.object.TInstanceVariable;
import trier.objectdiagram.ObjectDiagramFixture;
import trier.objectdiagram.model.ODEditDomain;

/**
 * The object's specification dialog: the Variables table's buttons and in-place cells change the
 * object while the dialog is open, and a variable's own dialog turns it into an array and back;
 * OK puts everything on the editor's stack as one step.
 */
public class ODInstanceEditDialogTest {

	/**
	 * JUnit creates one test instance per test method, so each test gets its own diagram, shell
	 * and command stack.
	 */
	private ObjectDiagramFixture diagram = new ObjectDiagramFixture(false);
	private TInstance instance;
	private Dialog dialog;

	/** opens without blocking, keeps its variables composite and lets the test press OK */
	static class Dialog extends ODInstanceEditDialog {
		/**
		 * Assigned when the dialog builds its table area; the tests read it only after open() has
		 * returned.
		 */
		ODVariableTableEditComposite variables;

		Dialog(ODEditDomain domain, EElement element) {
			super(domain, element);
			// With blocking off, JFace's open() returns at once instead of running an event loop
			// until the dialog closes, so the test thread can go on driving the widgets.
			setBlockOnOpen(false);
		}

		protected void initializeTableComposite(Composite parent) {
			// cells() reaches this composite's table editor by reflection.
			variables = new ODVariableTableEditComposite(parent, this);
		}

		void ok() {
			// okPressed is protected in the JFace dialog, so this wrapper lets the test press OK
			// without a click.
			okPressed();
		}
	}

	/** the dialog of the "modify" button */
	static class VariableDialog extends ODInstanceVariableEditDialog {
		VariableDialog(EEditDialog parent, EElement element) {
			super(parent, element);
			// Non-blocking for the same reason as the outer dialog.
			setBlockOnOpen(false);
		}

		void ok() {
			okPressed();
		}

		void cancel() {
			cancelPressed();
		}
	}

	@Before
	public void setUp() {
		// The element's model object is the TInstance the dialog edits; it starts with no
		// variables, which is what the undo checks expect.
		EElement element = diagram.create("Instance", 50, 50);
		// Flushing drops the creation command, so after OK the stack holds only the dialog's step:
		// getCommands().length is 1, and one undo empties the variable list.
		diagram.stack.flush();
		instance = (TInstance) element.getTModel();
		// The fixture was built with false, so its domain is an ODEditDomain.
		dialog = new Dialog((ODEditDomain) diagram.domain, element);
		dialog.open();
	}

	@After
	public void tearDown() {
		diagram.shell.dispose();
	}

	/**
	 * Searches depth first: each child is tested, then its own children, before the next sibling.
	 * A control matches when it is of the given type and has every bit of style set, so style 0
	 * matches any style. When text is not null, the Button's or Group's text must also be equal.
	 */
	private Control find(Composite parent, Class type, String text, int style) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			Control c = children[i];
			// Example: find(group, Button.class, null, SWT.UP) passes over any button without the
			// UP bit and returns the first arrow button that has it.
			if (type.isInstance(c) && (c.getStyle() & style) == style
					&& (text == null || (c instanceof Button ? ((Button) c).getText() : ((Group) c).getText()).equals(text))) {
				return c;
			}
			if (c instanceof Composite) {
				Control found = find((Composite) c, type, text, style);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * With a null event, notifyListeners builds a fresh Event, so the button's selection listeners
	 * run as they would on a click.
	 */
	private void press(Composite parent, String text, int style) {
		((Button) find(parent, Button.class, text, style)).notifyListeners(SWT.Selection, null);
	}

	/** the table's cell modifier, as the in-place cell editors call it */
	private ICellModifier cells() throws Exception {
		// getDeclaredMethod finds a method regardless of its visibility; setAccessible lets invoke
		// call it from this package.
		Method getEditor = EModelEditTableComposite.class.getDeclaredMethod("getTableEditor");
		getEditor.setAccessible(true);
		Method getViewer = EModelTableEditor.class.getDeclaredMethod("getTableViewer");
		getViewer.setAccessible(true);
		// The cell editors call this modifier, so modify(item, property, value) takes the same
		// path as typing into a cell.
		return ((TableViewer) getViewer.invoke(getEditor.invoke(dialog.variables))).getCellModifier();
	}

	@Test
	public void variablesAreAddedMovedRemovedAndEditedInPlace() throws Exception {
		Group group = (Group) find(dialog.getShell(), Group.class, "Variables", 0);
		Table table = (Table) find(group, Table.class, null, 0);
		for (int i = 0; i < 3; i++) {
			press(group, "add", 0);
		}
		// The assertions below treat list as a snapshot of the order after the three adds; a fresh
		// getVariables() is compared against it after each move.
		List list = instance.getVariables();
		assertEquals("newVariable", ((TInstanceVariable) list.get(0)).getName());
		assertEquals("newVariable2", ((TInstanceVariable) list.get(2)).getName());
		// A new variable comes with a value whose isNull() is false.
		assertFalse(((TInstanceVariable) list.get(2)).getValue().isNull());

		table.setSelection(2);
		// With row 2 selected, the UP arrow moves the third variable to index 1; the DOWN arrow
		// then restores the order.
		press(group, null, SWT.UP);
		assertSame(list.get(2), instance.getVariables().get(1));
		press(group, null, SWT.DOWN);
		assertEquals(list, instance.getVariables());
		table.setSelection(0);
		// Removing row 0 leaves the second and third variables: list.subList(1, 3).
		press(group, "remove", 0);
		assertEquals(list.subList(1, 3), instance.getVariables());

		// Row 0 now holds list.get(1). Its cells are addressed by the column properties "Name" and
		// "Value".
		cells().modify(table.getItem(0), "Name", "count");
		cells().modify(table.getItem(0), "Value", "42");
		TInstanceVariable count = (TInstanceVariable) list.get(1);
		assertEquals("count", count.getName());
		assertEquals("42", count.getValue().getName());
		// Column 1 shows the new value, so the table is refreshed from the model after the
		// modifier runs.
		assertEquals("42", table.getItem(0).getText(1));

		CommandStack stack = diagram.stack;
		dialog.ok();
		assertEquals(1, stack.getCommands().length);
		// Undo goes back to the state of setUp: no variables at all.
		stack.undo();
		assertTrue(instance.getVariables().isEmpty());
		stack.redo();
		assertEquals(list.subList(1, 3), instance.getVariables());
		assertEquals("42", count.getValue().getName());
	}

	@Test
	public void aVariableBecomesAnArrayOfOneToTenAndBack() {
		Group group = (Group) find(dialog.getShell(), Group.class, "Variables", 0);
		press(group, "add", 0);
		TInstanceVariable variable = (TInstanceVariable) instance.getVariables().get(0);

		// The variable's own dialog takes the outer dialog as its parent; the variable is wrapped
		// in an EElement whose second argument is null.
		VariableDialog arrayDialog = new VariableDialog(dialog, new EElement(variable, null));
		arrayDialog.open();
		Button check = (Button) find(arrayDialog.getShell(), Button.class, null, SWT.CHECK);
		Text size = (Text) find(arrayDialog.getShell(), Text.class, null, 0);
		// A programmatic setSelection sends no SWT event, so the selection listener is fired by
		// hand.
		check.setSelection(true);
		check.notifyListeners(SWT.Selection, null);
		assertTrue(variable.isArray());
		assertEquals(1, variable.getArrayVariables().size());
		// Text.setText sends SWT.Modify, so the size listener runs. 12 is cut to 10 elements and
		// the field is rewritten to "10".
		size.setText("12");
		assertEquals(10, variable.getArrayVariables().size());
		assertEquals("10", size.getText());
		// Shrinking to 3 keeps elements named by index, "[0]" to "[2]".
		size.setText("3");
		List elements = variable.getArrayVariables();
		assertEquals(3, elements.size());
		assertEquals("[2]", ((TInstanceVariable) elements.get(2)).getName());
		arrayDialog.ok();

		arrayDialog = new VariableDialog(dialog, new EElement(variable, null));
		arrayDialog.open();
		// The reopened dialog reads the model, so the box starts checked.
		check = (Button) find(arrayDialog.getShell(), Button.class, null, SWT.CHECK);
		assertTrue(check.getSelection());
		check.setSelection(false);
		check.notifyListeners(SWT.Selection, null);
		assertFalse(variable.isArray());
		// Unchecking turns the variable back at once, and its old elements are flagged as removed
		// rather than dropped.
		assertTrue(((TInstanceVariable) elements.get(0)).isRemoved());
		// Cancel reverses what this dialog did while it was open. The variable is an array again,
		// with the same element objects, none flagged as removed.
		arrayDialog.cancel();
		assertTrue(variable.isArray());
		assertEquals(elements, variable.getArrayVariables());
		assertFalse(((TInstanceVariable) elements.get(0)).isRemoved());

		CommandStack stack = diagram.stack;
		dialog.ok();
		// A single undo after the outer OK reverses both the add and the array change.
		stack.undo();
		assertTrue(instance.getVariables().isEmpty());
		assertFalse(variable.isArray());
		stack.redo();
		assertTrue(variable.isArray());
		assertEquals(3, variable.getArrayVariables().size());
	}
}
