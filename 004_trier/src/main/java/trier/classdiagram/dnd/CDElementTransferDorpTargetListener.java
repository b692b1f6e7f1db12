/*
 * When a model class is dropped onto a class diagram, builds the commands that also draw its
 * existing associations and generalizations. Each relation is drawn only if the class at its other
 * end already has a diagram element, and the first one found is used. The builders create the
 * diagram connection, the labels and their edit parts while the command is being built. The
 * returned compound only adds them to the diagram and sets their type, bendpoints and locations.
 * All of them reach the document through getCDDocument and the edit domain.
 */
package trier.classdiagram.dnd;

import lannenex.model.DConnection;
import lannenex.model.DLabel;
import lannenex.model.DNode;
import lannenex.model.DRelativePoint;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

import trier.classdiagram.CDConstants;
import trier.classdiagram.model.CDDocument;
import trier.classdiagram.model.CDEditDomain;
import trier.diagrameditor.dnd.TElementTransferDropTargetListener;
import trier.diagrameditor.model.EElement;
import trier.model.core.TAssociation;
import trier.model.core.TAssociationEnd;
import trier.model.core.TClass;
import trier.model.core.TElement;
import trier.model.core.TGeneralization;

public class CDElementTransferDorpTargetListener extends TElementTransferDropTargetListener
	{

		public CDElementTransferDorpTargetListener(EditPartViewer viewer)
		{
			super(viewer);
		}

		@Override
		protected Command createAddEConnectionElementCommand(EElement element)
		{
			// Returned as it is for elements that are not classes, so such drops add no
			// connections.
			CompoundCommand cCommand = new CompoundCommand();

			if (element.getTModel() instanceof TClass)
			{
				Command addAssociationCommands = createAddAssociationsCommand(element);
				// An empty GEF CompoundCommand cannot execute, so a class without drawable
				// associations adds nothing here.
				if (addAssociationCommands.canExecute())
				{
					cCommand.add(addAssociationCommands);
				}

				Command addGeneralizationCommands = createAddGeneralizationsCommand(element);
				if (addGeneralizationCommands.canExecute())
				{
					cCommand.add(addGeneralizationCommands);
				}

			}
			return cCommand;
		}

		@SuppressWarnings("unchecked")
		private CompoundCommand createAddAssociationsCommand(EElement element)
		{
			TClass tClass = (TClass) element.getTModel();
			CompoundCommand associationCommands = new CompoundCommand();

			// Each association referring to the class takes one of three paths. If both ends are
			// owned by the same class, it becomes a looping self-connection. If the dropped class
			// is the source, it connects to the target's first element. Otherwise it connects from
			// the source's first element to the dropped one.
			Collection<TAssociation> associations = tClass.getReferedAssociations();
			Iterator<TAssociation> associationIt = associations.iterator();

			while (associationIt.hasNext())
			{
				TAssociation association = associationIt.next();

				if (association.getTargetAssociationEnd().getOwner().equals(association.getSourceAssociationEnd().getOwner())) // self
																																																								// association
				{
					// create connection
					DConnection connection = getCDDocument().getDDocument().createConnection(association.getId(),
							(DNode) element.getDModel(), (DNode) element.getDModel());
					// create eConnection
					EElement eConnection = new EElement(association, connection);

					// add the connection
					addSelfAssociationCommands(associationCommands, eConnection);

					addAssociationEndCommands(eConnection, associationCommands);

					// The edit part is made now, during building, not when the command runs.
					getEEditDomain().getEditPartFactory().createEditPart(getTargetEditPart(), eConnection);

				}
				else
				{
					if (association.getSourceAssociationEnd().getOwner().equals(tClass))
					{
						TElement targetClass = association.getTargetAssociationEnd().getOwner();

						List targetEElements = getCDDocument().getElementsByTElement(targetClass);

						// If the other class is not on the diagram, the association is skipped
						// without adding any command.
						if (!targetEElements.isEmpty())
						{
							EElement targetEElement = (EElement) targetEElements.get(0);

							// create connection
							DConnection connection = getCDDocument().getDDocument().createConnection(
									association.getId(), (DNode) element.getDModel(), (DNode) targetEElement.getDModel());

							// create eConnection
							EElement eConnection = new EElement(association, connection);

							// add the connection
							addNormalAssociationCommands(associationCommands, eConnection);

							addAssociationEndCommands(eConnection, associationCommands);

							getEEditDomain().getEditPartFactory().createEditPart(getTargetEditPart(), eConnection);
						}
					}
					else
					{
						TElement sourceClass = association.getSourceAssociationEnd().getOwner();

						List targetEElements = getCDDocument().getElementsByTElement(sourceClass);

						if (!targetEElements.isEmpty())
						{
							EElement sourceEElement = (EElement) targetEElements.get(0);

							// create connection
							DConnection connection = getCDDocument().getDDocument().createConnection(
									association.getId(), (DNode) sourceEElement.getDModel(), (DNode) element.getDModel());
							// create eConnection
							EElement eConnection = new EElement(association, connection);

							// add the connection
							addNormalAssociationCommands(associationCommands, eConnection);

							addAssociationEndCommands(eConnection, associationCommands);

							getEEditDomain().getEditPartFactory().createEditPart(getTargetEditPart(), eConnection);
						}

					}
				}
			}
			return associationCommands;
		}

		private void addNormalAssociationCommands(CompoundCommand associationCommands, EElement eConnection)
		{
			// The connection takes the document's current connection type, unlike self
			// associations, which get type 1.
			associationCommands.add(getEEditDomain().createAddEElementCommand(eConnection));

			// set connection type
			associationCommands.add(getEEditDomain().getDCommandFactory().createSetConnectionTypeCommand(
					(DConnection) eConnection.getDModel(), getEEditDomain().getDocument().getDDocument()
							.getConnectionType()));
		}

		private void addSelfAssociationCommands(CompoundCommand associationCommands, EElement eConnection)
		{
			DConnection connection = (DConnection) eConnection.getDModel();

			associationCommands.add(getEEditDomain().createAddEElementCommand(eConnection)); // order: add connection
																																												// -> add ERole
																																												// -> add set

			// set connection type
			associationCommands.add(getEEditDomain().getDCommandFactory().createSetConnectionTypeCommand(
					connection, 1));

			// create three bendpoints
			DRelativePoint[] newTabs = new DRelativePoint[3];
			// Each index pairs one flagX with one flagY, giving the offsets (0,-1), (1,-1) and
			// (1,0) in units of half-size plus 35.
			int[] flagX = {0, 1, 1}; // 0: center 1: right
			int[] flagY = {-1, -1, 0}; // -1: up 0: center
			Rectangle r = new Rectangle();
			// The box sits at the origin with centre (70,50), so the half-size offsets are
			// 70+35=105 wide and 50+35=85 high.
			r.setSize(140, 100);

			for (int i = 0; i < newTabs.length; i++)
			{
				newTabs[i] = createRelativePoint(r, flagX[i], flagY[i]);
			}

			// create commands
			for (int i = 0; i < newTabs.length; i++)
			{
				// The bendpoints are inserted at indices 0, 1 and 2 in array order, which keeps
				// them in the sequence they were built.
				associationCommands.add(getEEditDomain().getDCommandFactory().createAddBendpointCommand(connection,
						newTabs[i], i));
			}

		}

		private DRelativePoint createRelativePoint(Rectangle r, int flagX, int flagY)
		{
			// Worked through for the 140x100 box: flags (0,-1) give (70,-35), (1,-1) give
			// (175,-35) and (1,0) give (175,50). That is, each point sits 105 or 85 beyond the
			// centre. The centre is passed as both reference points of the relative point.
			Point center = r.getCenter();
			return DRelativePoint.createInstance(
					center.getTranslated(new Dimension(flagX * (r.width / 2 + 35), flagY * (r.height / 2 + 35))),
					center, center);

		}

		private void addAssociationEndCommands(EElement eConnection, CompoundCommand associationCommands)
		{
			// Up to four labels are added in this order: source role, source multiplicity, target
			// role, target multiplicity. A part is skipped when its isNull() reports true.
			TAssociationEnd sourceEnd = ((TAssociation) eConnection.getTModel()).getSourceAssociationEnd();
			TAssociationEnd targetEnd = ((TAssociation) eConnection.getTModel()).getTargetAssociationEnd();

			if (!sourceEnd.getRole().isNull())
			{
				associationCommands.add(createAddRoleCommand(eConnection, sourceEnd,
						CDConstants.ROLE_SOURCE_RELATIVE_POINT));
			}

			if (!sourceEnd.getMultiplicity().isNull())
			{
				associationCommands.add(createAddMultiplicityCommand(eConnection, sourceEnd,
						CDConstants.MULTIPLICITY_SOURCE_RELATIVE_POINT));
			}

			if (!targetEnd.getRole().isNull())
			{
				associationCommands.add(createAddRoleCommand(eConnection, targetEnd,
						CDConstants.ROLE_TARGET_RELATIVE_POINT));
			}

			if (!targetEnd.getMultiplicity().isNull())
			{
				associationCommands.add(createAddMultiplicityCommand(eConnection, targetEnd,
						CDConstants.MULTIPLICITY_TARGET_RELATIVE_POINT));
			}

		}

		/**
		 * Used for both ends despite the parameter name. The caller picks the end and its matching
		 * CDConstants position.
		 */
		private Command createAddMultiplicityCommand(EElement eConnection, TAssociationEnd sourceEnd,
				DRelativePoint relativePoint)
		{
			TAssociation association = (TAssociation) eConnection.getTModel();
			CompoundCommand cCommand = new CompoundCommand();

			// create ERole
			DLabel multiplicityLabel = getCDDocument().getDDocument().createLabel(
					sourceEnd.getMultiplicity().getId(), (DConnection) eConnection.getDModel());
			EElement eRole = new EElement(sourceEnd.getMultiplicity(), multiplicityLabel);

			// add ERole Commands
			cCommand.add(getEEditDomain().createAddEElementCommand(eRole));

			getEEditDomain().getEditPartFactory().createEditPart(getTargetEditPart(), eRole);
			// set location
			cCommand.add(getEEditDomain().getDCommandFactory().createSetLocationCommand(multiplicityLabel,
					relativePoint));

			return cCommand;
		}

		private Command createAddRoleCommand(EElement eConnection, TAssociationEnd sourceEnd,
				DRelativePoint relativePoint)
		{
			TAssociation association = (TAssociation) eConnection.getTModel();
			CompoundCommand cCommand = new CompoundCommand();

			// create ERole
			DLabel roleLabel = getCDDocument().getDDocument().createLabel(sourceEnd.getRole().getId(),
					(DConnection) eConnection.getDModel());
			EElement eRole = new EElement(sourceEnd.getRole(), roleLabel);

			// add ERole Commands
			cCommand.add(getEEditDomain().createAddEElementCommand(eRole));

			getEEditDomain().getEditPartFactory().createEditPart(getTargetEditPart(), eRole);
			// set location
			cCommand.add(getEEditDomain().getDCommandFactory().createSetLocationCommand(roleLabel, relativePoint));

			return cCommand;
		}

		@SuppressWarnings("unchecked")
		private Command createAddGeneralizationsCommand(EElement element)
		{
			TClass tClass = (TClass) element.getTModel();
			CompoundCommand generalizationCommands = new CompoundCommand();

			// When the dropped class is the child, the connection runs from it to the parent's
			// first element. Otherwise it runs from the child's first element to the dropped
			// class. Either way it uses the document's connection type.
			Collection<TGeneralization> generalizations = tClass.getReferedGeneralizations();
			Iterator<TGeneralization> generalizationIt = generalizations.iterator();

			while (generalizationIt.hasNext())
			{
				TGeneralization generalization = generalizationIt.next();

				if (generalization.getChildClass().equals(tClass))
				{
					TElement targetClass = generalization.getParentClass();

					List targetEElements = getCDDocument().getElementsByTElement(targetClass);

					// A generalization whose other class has no element on the diagram is skipped.
					if (!targetEElements.isEmpty())
					{
						EElement targetEElement = (EElement) targetEElements.get(0);
						// create connection
						DConnection connection = getCDDocument().getDDocument().createConnection(
								generalization.getId(), (DNode) element.getDModel(), (DNode) targetEElement
										.getDModel());
						// create eConnection
						EElement eConnection = new EElement(generalization, connection);

						// add the connection
						generalizationCommands.add(getEEditDomain().createAddEElementCommand(eConnection));

						// set connection type
						generalizationCommands.add(getEEditDomain().getDCommandFactory()
								.createSetConnectionTypeCommand(connection,
										getEEditDomain().getDocument().getDDocument().getConnectionType()));

						getEEditDomain().getEditPartFactory().createEditPart(getTargetEditPart(), eConnection);
					}
				}
				else
				{
					TElement sourceClass = generalization.getChildClass();

					List targetEElements = getCDDocument().getElementsByTElement(sourceClass);

					if (!targetEElements.isEmpty())
					{
						EElement sourceEElement = (EElement) targetEElements.get(0);
						// create connection
						DConnection connection = getCDDocument().getDDocument().createConnection(
								generalization.getId(), (DNode) sourceEElement.getDModel(), (DNode) element
										.getDModel());

						// create eConnection
						EElement eConnection = new EElement(generalization, connection);

						// add the connection
						generalizationCommands.add(getEEditDomain().createAddEElementCommand(eConnection));

						// set connection type
						generalizationCommands.add(getEEditDomain().getDCommandFactory()
								.createSetConnectionTypeCommand(connection,
										getEEditDomain().getDocument().getDDocument().getConnectionType()));

						getEEditDomain().getEditPartFactory().createEditPart(getTargetEditPart(), eConnection);
					}
				}
			}
			return generalizationCommands;
		}

		public CDDocument getCDDocument()
		{
			// Assumes the edit domain is a CDEditDomain holding a CDDocument. Any other domain
			// fails with a ClassCastException.
			return (CDDocument) ((CDEditDomain) getEEditDomain()).getDocument();
		}

	}
