/*
 * Builds an SWT dialog that edits one association between two classes and turns each widget change
 * into commands run through the inherited executeCommand. The layout is a three-column grid. Its
 * first row holds the source class preview, a middle column, and the target class preview; the
 * middle column has role fields, a drawn association line and multiplicity combos. Its second row
 * holds the Source and Target radio groups with an empty spacer between them. Role and
 * multiplicity edits either create a label element, place it and set its text, or remove the label
 * when the field is emptied. When a label is removed, its location is kept in the matching ...Cash
 * field so a re-created label returns to the same spot.
 */
package trier.classdiagram.edit.property;

import lannenex.model.DConnection;
import lannenex.model.DLabel;
import lannenex.model.DRelativePoint;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

import trier.classdiagram.CDConstants;
import trier.diagrameditor.model.ECommand;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;
import trier.model.command.TCommand;
import trier.model.core.TAggregationKind;
import trier.model.core.TAssociation;
import trier.model.core.TAssociationEnd;
import trier.model.core.TClass;
import trier.model.core.TMultiplicity;
import trier.model.core.TRole;

public class CDAssociationEditDialog extends CDEditDialog {
	/**
	 * Size hints for both class preview canvases; drawClass draws the box inset by one pixel, so
	 * 150x160 gives a rectangle at (1,1) measuring 148x158.
	 */
	private static int CLASS_WIDTH = 150;
	private static int CLASS_HEIGHT = 160;
	/**
	 * Width hint of the middle column and also the x coordinate where the drawn line ends, so the
	 * target arrowhead and diamond are placed relative to 250.
	 */
	private static int ASSOCIATION_LENGTH = 250;
	/**
	 * Widgets are created in createDialogArea and read back by the listeners and handlers below.
	 */
	private Canvas sourceClassView;
	private Combo sourceMultiplicityCombo;
	private Text sourceRoleText;
	private Button sourceNoneButton;
	private Button sourceNavigableButton;
	private Button sourceAggregateButton;
	private Button sourceCompositeButton;
	private Canvas targetClassView;
	private Text targetRoleText;
	private Combo targetMultiplicityCombo;
	private Button targetNoneButton;
	private Button targetNavigableButton;
	private Button targetAggregateButton;
	private Button targetCompositeButton;
	private Canvas associationView;

	public CDAssociationEditDialog(EEditDomain domain, EElement element) {
		super(domain, element);
	}

	/**
	 * Relative points used when a role or multiplicity label has to be created. They start from
	 * the CDConstants defaults and are replaced with a label's current location just before that
	 * label is removed, so clearing and retyping a field puts the label back where it was.
	 */
	private DRelativePoint sourceRoleCash = CDConstants.ROLE_SOURCE_RELATIVE_POINT;
	private DRelativePoint targetRoleCash = CDConstants.ROLE_TARGET_RELATIVE_POINT;
	private DRelativePoint sourceMultiplicityCash = CDConstants.MULTIPLICITY_SOURCE_RELATIVE_POINT;
	private DRelativePoint targetMultiplicityCash = CDConstants.MULTIPLICITY_TARGET_RELATIVE_POINT;

	@Override
	protected Control createDialogArea(Composite parent) {
		// Two calls fill the three-column grid row by row, because GridLayout places children left
		// to right in creation order. The first call adds the source class, the middle column and
		// the target class; the second adds the source group, the spacer and the target group.
		getShell().setText("Association Specification");

		Composite composite = (Composite)super.createDialogArea(parent);
		GridLayout layout = new GridLayout(3, false);
		layout.horizontalSpacing = 0;
		composite.setLayout(layout);

		initializeViewComposite(composite);
		initializeAssociationEndSettingComposite(composite);
		composite.pack();
		composite.redraw();
		return composite;
	}

	private void initializeViewComposite(Composite composite) {
		initializeSourceClassViewComposite(composite);
		initializeAssociationSettingComposite(composite);
		initializeTargetClassViewComposite(composite);
	}

	private void initializeAssociationEndSettingComposite(Composite composite) {
		initializeSourceAssociationEndSettingComposite(composite);
		// The empty composite fills the middle cell of the second row; without it the Target group
		// would move into the middle column under the association line.
		initializeCenterSpaceComposite(composite);
		initializeTargetAssociationEndSettingComposite(composite);
	}

	private void initializeSourceClassViewComposite(Composite parent) {
		sourceClassView = new Canvas(parent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.widthHint = CLASS_WIDTH;
		gridData.heightHint = CLASS_HEIGHT;
		sourceClassView.setLayoutData(gridData);
		// Only registers a paint listener; the class name is read at paint time, not here.
		drawClass(sourceClassView, getTAssociation().getSourceAssociationEnd().getOwner());
	}

	private void initializeAssociationSettingComposite(Composite parent) {
		// This local shadows the associationView field; the field receives the Canvas inside
		// initializeAssociationView. FillLayout(VERTICAL) splits the column into three equal rows:
		// role fields, drawn line, multiplicity combos.
		Composite associationView = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_VERTICAL);
		gridData.widthHint = ASSOCIATION_LENGTH;
		associationView.setLayoutData(gridData);
		associationView.setLayout(new FillLayout(SWT.VERTICAL));
		initializeRoleComposite(associationView);
		initializeAssociationView(associationView);
		initializeMultiplicityComposite(associationView);
	}

	private void initializeTargetClassViewComposite(Composite parent) {
		targetClassView = new Canvas(parent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.widthHint = CLASS_WIDTH;
		gridData.heightHint = CLASS_HEIGHT;
		targetClassView.setLayoutData(gridData);
		drawClass(targetClassView, getTAssociation().getTargetAssociationEnd().getOwner());
	}

	private void initializeSourceAssociationEndSettingComposite(Composite parent) {
		TAssociationEnd associationEnd = getTAssociation().getSourceAssociationEnd();
		Group associationEndSettingGroup = new Group(parent, SWT.NONE);
		associationEndSettingGroup.setText("Source");
		associationEndSettingGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		associationEndSettingGroup.setLayout(new RowLayout(SWT.VERTICAL));

		sourceNoneButton = new Button(associationEndSettingGroup, SWT.RADIO);
		sourceNoneButton.setText("None");
		// Navigable takes precedence: None, Aggregate and Composite all require isNavigable to be
		// false, so a navigable end starts with only Navigable checked, whatever its aggregation
		// kind.
		sourceNoneButton.setSelection(!associationEnd.isNavigable() && associationEnd.getAggregationKind().equals(TAggregationKind.NONE));
		sourceNoneButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// SWT sends widgetSelected to the radio being unchecked as well as to the one
				// being checked; this test lets only the newly checked button run its handler.
				if (sourceNoneButton.getSelection()) {
					sourceNoneButtonSeletcted(e);
				}
			}
		});

		sourceNavigableButton = new Button(associationEndSettingGroup, SWT.RADIO);
		sourceNavigableButton.setText("Navigable");
		sourceNavigableButton.setSelection(associationEnd.isNavigable());
		sourceNavigableButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (sourceNavigableButton.getSelection()) {
					sourceNavigableButtonSeletcted(e);
				}
			}
		});

		sourceAggregateButton = new Button(associationEndSettingGroup, SWT.RADIO);
		sourceAggregateButton.setText("Aggregate");
		// Same rule as for None, but matching AGGREGATION; the Composite button below matches
		// COMPOSITION.
		sourceAggregateButton.setSelection(!associationEnd.isNavigable() && associationEnd.getAggregationKind().equals(TAggregationKind.AGGREGATION));
		sourceAggregateButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (sourceAggregateButton.getSelection()) {
					sourceAggregateButtonSeletcted(e);
				}
			}
		});

		sourceCompositeButton = new Button(associationEndSettingGroup, SWT.RADIO);
		sourceCompositeButton.setText("Composite");
		sourceCompositeButton.setSelection(!associationEnd.isNavigable() && associationEnd.getAggregationKind().equals(TAggregationKind.COMPOSITION));
		sourceCompositeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (sourceCompositeButton.getSelection()) {
					sourceCompositeButtonSeletcted(e);
				}
			}
		});
	}

	private void initializeCenterSpaceComposite(Composite parent) {
		new Composite(parent, SWT.NONE);
	}

	private void initializeTargetAssociationEndSettingComposite(Composite parent) {
		TAssociationEnd associationEnd = getTAssociation().getTargetAssociationEnd();
		Group associationEndSettingGroup = new Group(parent, SWT.NONE);
		associationEndSettingGroup.setText("Target");
		associationEndSettingGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		associationEndSettingGroup.setLayout(new RowLayout(SWT.VERTICAL));

		targetNoneButton = new Button(associationEndSettingGroup, SWT.RADIO);
		targetNoneButton.setText("None");
		// Target group mirrors the source group, reading its initial state from the target
		// association end.
		targetNoneButton.setSelection(!associationEnd.isNavigable() && associationEnd.getAggregationKind().equals(TAggregationKind.NONE));
		targetNoneButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (targetNoneButton.getSelection()) {
					targetNoneButtonSeletcted(e);
				}
			}
		});

		targetNavigableButton = new Button(associationEndSettingGroup, SWT.RADIO);
		targetNavigableButton.setText("Navigable");
		targetNavigableButton.setSelection(associationEnd.isNavigable());
		targetNavigableButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (targetNavigableButton.getSelection()) {
					targetNavigableButtonSeletcted(e);
				}
			}
		});

		targetAggregateButton = new Button(associationEndSettingGroup, SWT.RADIO);
		targetAggregateButton.setText("Aggregate");
		targetAggregateButton.setSelection(!associationEnd.isNavigable() && associationEnd.getAggregationKind().equals(TAggregationKind.AGGREGATION));
		targetAggregateButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (targetAggregateButton.getSelection()) {
					targetAggregateButtonSeletcted(e);
				}
			}
		});

		targetCompositeButton = new Button(associationEndSettingGroup, SWT.RADIO);
		targetCompositeButton.setText("Composite");
		targetCompositeButton.setSelection(!associationEnd.isNavigable() && associationEnd.getAggregationKind().equals(TAggregationKind.COMPOSITION));
		targetCompositeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (targetCompositeButton.getSelection()) {
					targetCompositeButtonSeletcted(e);
				}
			}
		});
	}

	private void initializeRoleComposite(Composite associationView) {
		Composite roleComposite = new Composite(associationView, SWT.NONE);
		roleComposite.setLayout(new GridLayout(2, false));

		sourceRoleText = new Text(roleComposite, SWT.BORDER);
		// The role is a null object rather than Java null, so isNull decides whether there is a
		// name to show. The text is filled before the modify listener is added, so this initial
		// fill does not run sourceRoleChanged.
		if (!getSourceRole().isNull()) {
			sourceRoleText.setText(getSourceRole().getName());
		}
		sourceRoleText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				sourceRoleChanged(e);
			}
		});
		// The source field is aligned bottom-left and the target field bottom-right, which puts
		// each name above its own end of the drawn line; both are 75 pixels wide.
		GridData sourceData = new GridData(GridData.VERTICAL_ALIGN_END | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		sourceData.widthHint = 75;
		sourceRoleText.setLayoutData(sourceData);

		targetRoleText = new Text(roleComposite, SWT.BORDER);
		if (!getTargetRole().isNull()) {
			targetRoleText.setText(getTargetRole().getName());
		}
		targetRoleText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				targetRoleChanged(e);
			}
		});
		GridData targetData = new GridData(GridData.VERTICAL_ALIGN_END | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_END);
		targetData.widthHint = 75;
		targetRoleText.setLayoutData(targetData);
	}

	private void initializeAssociationView(Composite associationView) {
		// Assigns the field, which updateAssociationView and its paint listener read.
		this.associationView = new Canvas(associationView, SWT.NONE);
		updateAssociationView();
	}

	private void initializeMultiplicityComposite(Composite associationView) {
		Composite multiplicityComposite = new Composite(associationView, SWT.NONE);
		multiplicityComposite.setLayout(new GridLayout(2, true));

		sourceMultiplicityCombo = new Combo(multiplicityComposite, SWT.NONE);
		// The combo uses SWT.NONE, so it stays editable: these four entries are suggestions, and
		// free text is checked by isValidMultiplicity in the change handler.
		sourceMultiplicityCombo.add("1");
		sourceMultiplicityCombo.add("2");
		sourceMultiplicityCombo.add("*");
		sourceMultiplicityCombo.add("1..*");
		// Set before the listeners are attached, so showing the current range does not create
		// commands.
		if (!getSourceMultiplicity().isNull()) {
			sourceMultiplicityCombo.setText(getSourceMultiplicity().getMultiplicityRanges());
		}
		// A pick from the list can reach the handler through both this listener and the modify
		// listener. The second call finds the multiplicity already present and only sets the same
		// range again.
		sourceMultiplicityCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				sourceMultiplicityChanged();
			}
		});
		sourceMultiplicityCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				sourceMultiplicityChanged();
			}
		});

		GridData sourceData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		sourceData.widthHint = 60;
		sourceMultiplicityCombo.setLayoutData(sourceData);

		targetMultiplicityCombo = new Combo(multiplicityComposite, SWT.NONE);
		targetMultiplicityCombo.add("1");
		targetMultiplicityCombo.add("2");
		targetMultiplicityCombo.add("*");
		targetMultiplicityCombo.add("1..*");
		// Target combo mirrors the source combo; its HORIZONTAL_ALIGN_END layout keeps it under
		// the right end of the line.
		if (!getTargetMultiplicity().isNull()) {
			targetMultiplicityCombo.setText(getTargetMultiplicity().getMultiplicityRanges());
		}
		targetMultiplicityCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				targetMultiplicityChanged();
			}
		});
		targetMultiplicityCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				targetMultiplicityChanged();
			}
		});
		GridData targetData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		targetData.widthHint = 60;
		targetMultiplicityCombo.setLayoutData(targetData);
	}

	/**
	 * Paints a white box with the class name centred. With a 60x14 pixel name, x = 148/2 - 30 = 44
	 * and y = 158/2 - 7 = 72. The name is fetched on every paint, so a rename shows on the next
	 * repaint.
	 */
	private void drawClass(Canvas classView, TClass clazz) {
		classView.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				String name = clazz.getName();
				Point extent = e.gc.stringExtent(name);
				e.gc.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_WHITE));
				e.gc.fillRectangle(1, 1, CLASS_WIDTH - 2, CLASS_HEIGHT - 2);
				e.gc.drawRectangle(1, 1, CLASS_WIDTH - 2, CLASS_HEIGHT - 2);
				e.gc.drawText(name, (CLASS_WIDTH-2)/2-extent.x/2, (CLASS_HEIGHT-2)/2-extent.y/2);
			}
		});
	}

	/**
	 * Requests a repaint and registers a listener that draws from the model as it stands at paint
	 * time. It therefore reflects the aggregation and navigability commands the radio handlers
	 * have just executed.
	 */
	private void updateAssociationView() {
		associationView.redraw();
		associationView.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				// Clears the canvas with the current background colour before drawing.
				e.gc.fillRectangle(associationView.getBounds());
				int center = associationView.getBounds().height/2;
				// The line runs at half the canvas height. For a 60-pixel-high canvas, center = 30
				// and the source diamond is (0,30),(7,35),(14,30),(7,25): 14 pixels long and 10
				// high. The target diamond mirrors it back from x = 250.
				int[] sourceAggregationPoints = {0, center, 7, center+5, 14, center, 7, center-5};
				int[] targetAggregationPoints = {ASSOCIATION_LENGTH, center, ASSOCIATION_LENGTH-7, center+5, ASSOCIATION_LENGTH-14, center, ASSOCIATION_LENGTH-7, center-5};
				e.gc.drawLine(0, center, ASSOCIATION_LENGTH, center);
				// Navigability is tested first, so a navigable end gets the open two-stroke
				// arrowhead (to x = 15, y = center±5) and never a diamond.
				if(getSourceAssociationEnd().isNavigable()) {
					e.gc.drawLine(0, center, 15, center+5);
					e.gc.drawLine(0, center, 15, center-5);
				}
				else if (getSourceAssociationEnd().getAggregationKind().equals(TAggregationKind.COMPOSITION)) {
					// Composition fills the diamond in black, then restores the widget background
					// colour so later fills use the normal colour again.
					e.gc.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_BLACK));
					e.gc.fillPolygon(sourceAggregationPoints);
					e.gc.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
				}
				else if (getSourceAssociationEnd().getAggregationKind().equals(TAggregationKind.AGGREGATION)) {
					// Aggregation fills with the current background and then outlines, giving a
					// hollow diamond; NONE without navigability draws a bare line end.
					e.gc.fillPolygon(sourceAggregationPoints);
					e.gc.drawPolygon(sourceAggregationPoints);
				}

				// Same decision for the target end, drawn leftward from ASSOCIATION_LENGTH.
				if(getTargetAssociationEnd().isNavigable()) {
					e.gc.drawLine(ASSOCIATION_LENGTH, center, ASSOCIATION_LENGTH-15, center+5);
					e.gc.drawLine(ASSOCIATION_LENGTH, center, ASSOCIATION_LENGTH-15, center-5);
				}
				else if (getTargetAssociationEnd().getAggregationKind().equals(TAggregationKind.COMPOSITION)) {
					e.gc.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_BLACK));
					e.gc.fillPolygon(targetAggregationPoints);
					e.gc.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
				}
				else if (getTargetAssociationEnd().getAggregationKind().equals(TAggregationKind.AGGREGATION)) {
					e.gc.fillPolygon(targetAggregationPoints);
					e.gc.drawPolygon(targetAggregationPoints);
				}
			}
		});
	}

	private TAssociation getTAssociation() {
		// The dialog requires the edited element's model to be a TAssociation; any other model
		// fails this cast.
		return (TAssociation)getTModel();
	}

	private TAssociationEnd getSourceAssociationEnd() {
		return getTAssociation().getSourceAssociationEnd();
	}

	private TAssociationEnd getTargetAssociationEnd() {
		return getTAssociation().getTargetAssociationEnd();
	}

	/**
	 * These accessors go back to the association on every call, so after a role or multiplicity is
	 * created or removed they return the current object.
	 */
	private TRole getSourceRole() {
		return getTAssociation().getSourceAssociationEnd().getRole();
	}

	private TRole getTargetRole() {
		return getTAssociation().getTargetAssociationEnd().getRole();
	}

	private TMultiplicity getSourceMultiplicity() {
		return getTAssociation().getSourceAssociationEnd().getMultiplicity();
	}

	private TMultiplicity getTargetMultiplicity() {
		return getTAssociation().getTargetAssociationEnd().getMultiplicity();
	}

	/**
	 * Runs on every keystroke. Non-empty text goes to setRole: typing "a" then "ab" first creates
	 * a label at sourceRoleCash named "a", then renames it to "ab". Empty text removes the role
	 * instead.
	 */
	private void sourceRoleChanged(ModifyEvent e) {
		TAssociationEnd sourceEnd = getTAssociation().getSourceAssociationEnd();
		String inputValue = sourceRoleText.getText();
		if(!inputValue.equals("")) {
			setRole(sourceEnd, inputValue, sourceRoleCash);
		} else {
			// The first diagram element found for the role supplies its label location, which is
			// cached before the remove command runs, because the label cannot be read afterwards.
			EElement eRole = (EElement)getCDDocument().getElementsByTElement(getSourceRole()).get(0);
			sourceRoleCash = ((DLabel)eRole.getDModel()).getLocation();
			Command command = getEEditDomain().createRemoveEElementFromModelCommand(getSourceRole());
			super.executeCommand(command);
		}
	}

	private void targetRoleChanged(ModifyEvent e) {
		TAssociationEnd targetEnd = getTAssociation().getTargetAssociationEnd();
		String inputValue = targetRoleText.getText();
		if(!inputValue.equals("")) {
			setRole(targetEnd, inputValue, targetRoleCash);
		} else {
			// Same flow for the target end, caching into targetRoleCash.
			EElement eRole = (EElement)getCDDocument().getElementsByTElement(getTargetRole()).get(0);
			targetRoleCash = ((DLabel)eRole.getDModel()).getLocation();
			Command command = getEEditDomain().createRemoveEElementFromModelCommand(getTargetRole());
			super.executeCommand(command);
		}
	}

	/**
	 * Unlike the role handlers, this returns early when the field is emptied and no multiplicity
	 * exists, so there is nothing to look up or remove.
	 */
	private void sourceMultiplicityChanged() {
		TAssociationEnd sourceEnd = getTAssociation().getSourceAssociationEnd();
		String inputValue = sourceMultiplicityCombo.getText();
		if (inputValue.equals("")) {
			if (getSourceMultiplicity().isNull()) return;
			EElement eMultiplicity = (EElement)getCDDocument().getElementsByTElement(getSourceMultiplicity()).get(0);
			sourceMultiplicityCash = ((DLabel)eMultiplicity.getDModel()).getLocation();
			Command command = getEEditDomain().createRemoveEElementFromModelCommand(getSourceMultiplicity());
			super.executeCommand(command);
		}
		else if (TMultiplicity.isValidMultiplicity(inputValue)) {
			setMultiplicity(sourceEnd, inputValue, sourceMultiplicityCash);
		}
	}

	private void targetMultiplicityChanged() {
		TAssociationEnd targetEnd = getTAssociation().getTargetAssociationEnd();
		String inputValue = targetMultiplicityCombo.getText();
		// Target mirror of the source multiplicity handler, caching into targetMultiplicityCash.
		if (inputValue.equals("")) {
			if (getTargetMultiplicity().isNull()) return;
			EElement eMultiplicity = (EElement)getCDDocument().getElementsByTElement(getTargetMultiplicity()).get(0);
			targetMultiplicityCash = ((DLabel)eMultiplicity.getDModel()).getLocation();
			Command command = getEEditDomain().createRemoveEElementFromModelCommand(getTargetMultiplicity());
			super.executeCommand(command);
		}
		else if (TMultiplicity.isValidMultiplicity(inputValue)) {
			setMultiplicity(targetEnd, inputValue, targetMultiplicityCash);
		}
	}

	/**
	 * Each radio handler runs two separate commands, aggregation kind first and navigability
	 * second, then repaints. None sets NONE/false, Navigable NONE/true, Aggregate
	 * AGGREGATION/false and Composite COMPOSITION/false. Setting both properties keeps the model
	 * consistent with the precedence used when the buttons are initialised.
	 */
	private void sourceNoneButtonSeletcted(SelectionEvent e) {
		TCommand command = getTCommandFactory().createSetAggregationCommand(getTAssociation().getSourceAssociationEnd(), TAggregationKind.NONE);
		super.executeCommand(command);
		TCommand navigableCommand = getTCommandFactory().createSetNavigableCommand(getTAssociation().getSourceAssociationEnd(), false);
		super.executeCommand(navigableCommand);
		updateAssociationView();
	}

	/**
	 * Navigable resets the aggregation to NONE, so this dialog never leaves an end both navigable
	 * and aggregated.
	 */
	private void sourceNavigableButtonSeletcted(SelectionEvent e) {
		TCommand command = getTCommandFactory().createSetAggregationCommand(getTAssociation().getSourceAssociationEnd(), TAggregationKind.NONE);
		super.executeCommand(command);
		TCommand navigableCommand = getTCommandFactory().createSetNavigableCommand(getTAssociation().getSourceAssociationEnd(), true);
		super.executeCommand(navigableCommand);
		updateAssociationView();
	}

	/**
	 * Aggregate and Composite clear navigability; otherwise the paint listener would keep showing
	 * an arrowhead instead of the diamond.
	 */
	private void sourceAggregateButtonSeletcted(SelectionEvent e) {
		TCommand command = getTCommandFactory().createSetAggregationCommand(getTAssociation().getSourceAssociationEnd(), TAggregationKind.AGGREGATION);
		super.executeCommand(command);
		TCommand navigableCommand = getTCommandFactory().createSetNavigableCommand(getTAssociation().getSourceAssociationEnd(), false);
		super.executeCommand(navigableCommand);
		updateAssociationView();
	}

	private void sourceCompositeButtonSeletcted(SelectionEvent e) {
		TCommand command = getTCommandFactory().createSetAggregationCommand(getTAssociation().getSourceAssociationEnd(), TAggregationKind.COMPOSITION);
		super.executeCommand(command);
		TCommand navigableCommand = getTCommandFactory().createSetNavigableCommand(getTAssociation().getSourceAssociationEnd(), false);
		super.executeCommand(navigableCommand);
		updateAssociationView();
	}

	/**
	 * Target handlers repeat the source logic against getTargetAssociationEnd.
	 */
	private void targetNoneButtonSeletcted(SelectionEvent e) {
		TCommand command = getTCommandFactory().createSetAggregationCommand(getTAssociation().getTargetAssociationEnd(), TAggregationKind.NONE);
		super.executeCommand(command);
		TCommand navigableCommand = getTCommandFactory().createSetNavigableCommand(getTAssociation().getTargetAssociationEnd(), false);
		super.executeCommand(navigableCommand);
		updateAssociationView();
	}

	/**
	 * Same pairing as the source Navigable handler: aggregation NONE, navigable true.
	 */
	private void targetNavigableButtonSeletcted(SelectionEvent e) {
		TCommand command = getTCommandFactory().createSetAggregationCommand(getTAssociation().getTargetAssociationEnd(), TAggregationKind.NONE);
		super.executeCommand(command);
		TCommand navigableCommand = getTCommandFactory().createSetNavigableCommand(getTAssociation().getTargetAssociationEnd(), true);
		super.executeCommand(navigableCommand);
		updateAssociationView();
	}

	private void targetAggregateButtonSeletcted(SelectionEvent e) {
		TCommand command = getTCommandFactory().createSetAggregationCommand(getTAssociation().getTargetAssociationEnd(), TAggregationKind.AGGREGATION);
		super.executeCommand(command);
		TCommand navigableCommand = getTCommandFactory().createSetNavigableCommand(getTAssociation().getTargetAssociationEnd(), false);
		super.executeCommand(navigableCommand);
		updateAssociationView();
	}

	/**
	 * Composite on the target end: COMPOSITION with navigability cleared, then repaint.
	 */
	private void targetCompositeButtonSeletcted(SelectionEvent e) {
		TCommand command = getTCommandFactory().createSetAggregationCommand(getTAssociation().getTargetAssociationEnd(), TAggregationKind.COMPOSITION);
		super.executeCommand(command);
		TCommand navigableCommand = getTCommandFactory().createSetNavigableCommand(getTAssociation().getTargetAssociationEnd(), false);
		super.executeCommand(navigableCommand);
		updateAssociationView();
	}

	/**
	 * Finds or creates the role, then names it. When the role is a null object, a role element is
	 * built on the edited connection and added under the association end. Its label is then moved
	 * to relativePoint, and the new TRole is taken from the element. The add must run before the
	 * location is set, since the label is positioned only after it is part of the model.
	 */
	private void setRole(TAssociationEnd associationEnd, String inputValue, DRelativePoint relativePoint) {
		TRole tRole = null;
		if (associationEnd.getRole().isNull()) {
			DConnection connection = (DConnection) getDModel();
			EElement eRole = getCDDocument().createRole(connection);
			super.executeCommand(getEEditDomain().createAddEElementCommand(associationEnd, eRole));
			DLabel label = (DLabel)eRole.getDModel();
			super.executeCommand(getEEditDomain().getDCommandFactory().createSetLocationCommand(label, relativePoint));
			tRole = ((TRole)eRole.getTModel());
		} else {
			tRole = associationEnd.getRole();
		}
		// The rename runs last for both branches, so creating a role and renaming an existing one
		// end in the same command; the factory command is wrapped in an ECommand before execution.
		super.executeCommand(new ECommand(getTCommandFactory().createSetNameCommand(tRole, inputValue)));
	}

	/**
	 * Despite the parameter name, it serves both ends. Like setRole, it creates and places a
	 * multiplicity label only when the end has none, then sets the range.
	 */
	private void setMultiplicity(TAssociationEnd targetEnd, String inputValue, DRelativePoint relativePoint) {
		TMultiplicity targetMultiplicity;
		if(targetEnd.getMultiplicity().isNull()) {
			DConnection connection = (DConnection) getDModel();
			EElement eMultiplicity = getCDDocument().createMuliplicity(connection);
			super.executeCommand(getEEditDomain().createAddEElementCommand(targetEnd, eMultiplicity));
			DLabel label = (DLabel)eMultiplicity.getDModel();
			super.executeCommand(getEEditDomain().getDCommandFactory().createSetLocationCommand(label, relativePoint));
			targetMultiplicity = ((TMultiplicity)eMultiplicity.getTModel());
		} else {
			targetMultiplicity = targetEnd.getMultiplicity();
		}
		// The range is applied after any creation, so a fresh label receives its text in the same
		// pass.
		super.executeCommand(new ECommand(getTCommandFactory().createSetMultiplicityRangeCommand(targetMultiplicity, inputValue)));
	}
}
