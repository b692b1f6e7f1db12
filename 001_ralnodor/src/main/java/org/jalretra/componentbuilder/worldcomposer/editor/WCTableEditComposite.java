package org.jalretra.componentbuilder.worldcomposer.editor;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.jalretra.componentbuilder.worldcomposer.model.WCDocument;

/**
 * The base Composite of a table of elements with the buttons Add, Modify, Remove, Up and Down.
 */
public abstract class WCTableEditComposite extends Composite {

	/** Style of the table. */
	private static final int TABLE_STYLE = SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL;

	/** WCDocument this Composite edits. */
	private WCDocument document;

	private Button addButton;

	private Button modifyButton;

	private Button removeButton;

	private Button upButton;

	private Button downButton;

	/**
	 * Constructor of this class.
	 * @param parent The parent Composite of this Composite.
	 * @param style The style of this Composite.
	 * @param document The WCDocument this Composite edits.
	 */
	public WCTableEditComposite(Composite parent, int style, WCDocument document) {
		super(parent, style);
		this.document = document;
		setLayout(new GridLayout(2, false));

		initializeTableEditor();
		getTableEditor().createControl(this, TABLE_STYLE);
		initializeButtons();
		updateButtonsStateChanged();
	}

	private void initializeButtons() {
		Composite buttonComposite = new Composite(this, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		buttonComposite.setLayout(new GridLayout(1, true));

		SelectionAdapter listener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				buttonPushed(e);
			}
		};
		addButton = createButton(buttonComposite, "Add", listener);
		modifyButton = createButton(buttonComposite, "Modify", listener);
		removeButton = createButton(buttonComposite, "Remove", listener);
		upButton = createButton(buttonComposite, "Up", listener);
		downButton = createButton(buttonComposite, "Down", listener);
	}

	private Button createButton(Composite parent, String text, SelectionAdapter listener) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		button.addSelectionListener(listener);
		return button;
	}

	private void buttonPushed(SelectionEvent e) {
		if (e.widget == addButton) {
			addButtonPushed(e);
		} else if (e.widget == modifyButton) {
			modifyButtonPushed(e);
		} else if (e.widget == removeButton) {
			removeButtonPushed(e);
		} else if (e.widget == upButton) {
			moveUp(getSelectedElement());
			getTableViewer().refresh();
		} else if (e.widget == downButton) {
			moveDown(getSelectedElement());
			getTableViewer().refresh();
		}
		updateButtonsStateChanged();
	}

	private Object getSelectedElement() {
		return ((IStructuredSelection) getTableViewer().getSelection()).getFirstElement();
	}

	/**
	 * Enable the buttons as the selection allows: Modify, Up and Down for one element, Remove for any.
	 */
	protected void updateButtonsStateChanged() {
		int count = getTableViewer().getTable().getSelectionCount();
		int index = getElements().indexOf(getSelectedElement());
		modifyButton.setEnabled(count == 1);
		removeButton.setEnabled(count > 0);
		upButton.setEnabled(count == 1 && index > 0);
		downButton.setEnabled(count == 1 && index < getElements().size() - 1);
	}

	/**
	 * Return WCDocument.
	 * @return WCDocument this Composite edits.
	 */
	protected WCDocument getDocument() {
		return document;
	}

	/**
	 * Return TableViewer of the table editor.
	 * @return TableViewer.
	 */
	protected TableViewer getTableViewer() {
		return getTableEditor().getTableViewer();
	}

	/**
	 * Create the table editor (called before the controls are made).
	 */
	protected abstract void initializeTableEditor();

	/**
	 * Return the elements of the table rows.
	 * @return List of the elements.
	 */
	protected abstract List getElements();

	/**
	 * Return the table editor.
	 * @return The table editor.
	 */
	protected abstract WCElementTableEditor getTableEditor();

	protected abstract void addButtonPushed(SelectionEvent e);

	protected abstract void modifyButtonPushed(SelectionEvent e);

	protected abstract void removeButtonPushed(SelectionEvent e);

	/**
	 * Move the element one row up.
	 * @param target The element.
	 */
	protected abstract void moveUp(Object target);

	/**
	 * Move the element one row down.
	 * @param target The element.
	 */
	protected abstract void moveDown(Object target);
}
