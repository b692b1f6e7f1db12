/*
 * Handles drops of tree edit parts carried by TElementTransfer onto a GEF diagram viewer.
 * createTargetRequest builds a TElementDropRequest from the transferred list, and
 * updateTargetRequest refreshes its type, data and location from the current drop event.
 * getCommand turns each dropped part's TElement model into a new node element with add, size,
 * location and node-type commands, and adds the subclass's connection command when it can execute.
 * isEnabled refuses the drop when any dropped TElement already has elements in the document, so
 * subclasses only supply the connection commands.
 */
package trier.diagrameditor.dnd;

import lannenex.model.DNode;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.TreeEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.swt.dnd.DropTargetEvent;

import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;
import trier.model.core.TElement;

public abstract class TElementTransferDropTargetListener extends
		AbstractTransferDropTargetListener {

	/**
	 * コンストラクタ
	 * @param viewer 変形表示部
	 */
	public TElementTransferDropTargetListener(EditPartViewer viewer) {
		// Registers this listener for the TElementTransfer singleton, so only that transfer type
		// reaches the methods below.
		super(viewer, TElementTransfer.getInstance());
	}

	/**
	 * リクエストを設定する
	 */
	protected void updateTargetRequest() {
		// The casts assume createTargetRequest produced a TElementDropRequest; type, data and
		// pointer location are rewritten on every update.
		getTargetRequest().setType("selection");
		((TElementDropRequest)getTargetRequest()).setData(getCurrentEvent().data);
		((TElementDropRequest)getTargetRequest()).setLocation(new Point(
				getCurrentEvent().x, getCurrentEvent().y));
	}
	
	/**
	 * コマンドを生成し取得する
	 * @return Command
	 */
	protected Command getCommand() {
		// Event x/y are display coordinates; the rectangle carries the default 140 x 100 size and
		// is converted and centred by getConstraintFor.
		Rectangle r = new Rectangle(
				getCurrentEvent().x, getCurrentEvent().y,
				getDefaultWidth(), getDefaultHeight());
		
		// Event data must be a List of TreeEditPart whose models are TElement, or the casts below
		// fail.
		List treeEditParts = (List)getCurrentEvent().data;
		CompoundCommand commands = new CompoundCommand();
		Iterator i = treeEditParts.iterator();
		while (i.hasNext()) {
			// Every dropped part gets the same constraint from the same rectangle, so several
			// parts dropped together land on one position.
			TElement tElement = (TElement)((TreeEditPart)i.next()).getModel();
			
			// ノード要素コマンドの生成
			EElement element = getEEditDomain().getDocument()
				.createNodeElement(tElement);
			commands.add(createAddEElementCommand(getConstraintFor(r), element));
			
			// ダミーエディットパーツの生成
			getEEditDomain().getEditPartFactory()
				.createEditPart(getTargetEditPart(), element);
			
			// 関連する要素のコマンドを生成
			Command referedElementsCommand = 
				createAddEConnectionElementCommand(element);
			// The connection command is added only when executable, so a subclass can return a
			// non-executable command when there is nothing to connect.
			if (referedElementsCommand.canExecute()) {
				commands.add(referedElementsCommand);
			}
		}
		
		// The compound holds the commands of every dropped element, so executing or undoing it
		// applies to all of them together.
		return commands;
	}
	
	/**
	 * 既定高さを求める
	 * @return 既定高さ
	 */
	protected int getDefaultHeight() { return 100; }
	
	/**
	 * 既定幅を求める
	 * @return 既定幅
	 */
	protected int getDefaultWidth() { return 140; }
	
	/**
	 * 要素追加コマンドを生成する
	 * @param r Rectangle
	 * @param element EElement
	 * @return 要素追加コマンド
	 */
	protected CompoundCommand createAddEElementCommand(Rectangle r, EElement element) {
		// Adds the element first, then sets size, location and the document's node type; the casts
		// require the element's DModel to be a DNode.
		CompoundCommand addEElementCommands = new CompoundCommand();
		addEElementCommands.add(getEEditDomain().createAddEElementCommand(element));
		addEElementCommands.add(getEEditDomain().getDCommandFactory().createSetSizeCommand(
				(DNode)element.getDModel(), r.getSize()));
		addEElementCommands.add(getEEditDomain().getDCommandFactory().createSetLocationCommand(
				(DNode)element.getDModel(), r.getLocation()));
		addEElementCommands.add(getEEditDomain().getDCommandFactory().createSetNodeTypeCommand(
				(DNode)element.getDModel(), getEEditDomain().getDocument().getDDocument().getNodeType()));
		return addEElementCommands;
	}
	
	/**
	 * 関連要素追加コマンドを生成する
	 * @param element EElement
	 * @return 関連要素追加コマンド
	 */
	protected abstract Command createAddEConnectionElementCommand(EElement element);
		
	/**
	 * マウスの位置から実際の制約を求める
	 * @param absolute マウスの絶対位置
	 * @return 制約
	 */
	protected Rectangle getConstraintFor(Rectangle absolute) {
		// The target edit part must be non-null here, since its viewer's control converts display
		// coordinates to control coordinates.
		EditPart editPart = getTargetEditPart();
		org.eclipse.swt.graphics.Point location = editPart.getViewer().getControl().toControl(
				absolute.x, absolute.y);
		Dimension size = absolute.getSize();
		Rectangle r = new Rectangle(location.x, location.y, size.width,
				size.height);
		// Centres the box on the pointer: with the default 140 x 100 size and control point (300,
		// 200), the result starts at (230, 150).
		return r.setLocation(r.x - r.width / 2, r.y - r.height / 2);
	}
	
	/**
	 * リクエストを生成する
	 * @return TElementDropRequest
	 */
	protected Request createTargetRequest() {
		// The transferred list is read from the transfer singleton when the request is created.
		TElementDropRequest request = new TElementDropRequest();
		request.setEditParts((List)TElementTransfer.getInstance().getObject());
		return request;		
	}
	
	/**
	 * EEditDomainを取得する
	 * @return EEditDomain
	 */
	protected EEditDomain getEEditDomain() {
		// The cast assumes the viewer's edit domain is an EEditDomain.
		return (EEditDomain)getViewer().getEditDomain();
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.gef.dnd.AbstractTransferDropTargetListener#isEnabled(org.eclipse.swt.dnd.DropTargetEvent)
	 */
	public boolean isEnabled(DropTargetEvent event) {
		// With no transferred list the superclass decides; otherwise the drop is disabled as soon
		// as one dropped TElement already has elements in the document, which keeps it from being
		// added a second time.
		List treeEditParts = (List)TElementTransfer.getInstance().getObject();
		if (treeEditParts != null) {
			Iterator i = treeEditParts.iterator();
			while (i.hasNext()) {
				TElement tElement = (TElement)((TreeEditPart)i.next()).getModel();
				if (!getEEditDomain().getDocument()
						.getElementsByTElement(tElement).isEmpty()) {
					return false;
				}
			}
		} else {
			return super.isEnabled(event);
		}
		
		// Reached only when none of the dropped TElements is already in the document.
		return super.isEnabled(event);
	}
}
