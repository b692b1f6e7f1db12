/*
 * Edit domain of a diagram editor. It holds the edited EDocument and three command factories, one
 * each for the model, the diagram and the EElement registry, and combines them into compound
 * commands for adding, removing and reconnecting elements. The factory getters return null until
 * setDocument has run. Edit part and connection figure factories are created by subclasses on
 * first use. Compound commands execute their parts in order and undo them in reverse, so the order
 * of the adds below decides whether the registry and the diagram stay consistent during undo.
 */
package trier.diagrameditor.model;

import lannenex.command.DCommandFactory;
import lannenex.model.DConnection;
import lannenex.model.DElement;
import lannenex.model.DNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.ui.IEditorPart;

import trier.diagrameditor.figure.EConnectionFigureFactory;
import trier.model.command.TCommandFactory;
import trier.model.core.TElement;

/**
 * 図のエディタのEditDomain。<br>
 * 編集中のEDocumentを持ち、そのUMLモデル・図・EElementの登録に対する
 * Commandのファクトリと、三つを組み合わせたCommandを提供する。
 */
public abstract class EEditDomain extends DefaultEditDomain {

	private EDocument document;

	private EditPartFactory editPartFactory;

	private EConnectionFigureFactory connectionFigureFactory;

	private TCommandFactory tCommandFactory;

	private DCommandFactory dCommandFactory;

	private ECommandFactory eCommandFactory;

	public EEditDomain(IEditorPart editorPart) {
		super(editorPart);
	}

	public EDocument getDocument() {
		return document;
	}

	/**
	 * 編集するドキュメントを設定する。Commandのファクトリはこのドキュメントのものに作り直し、
	 * 前のドキュメントへのCommandは捨てる（再読み込みの後に古いドキュメントをundoしないよう）。
	 * @param document EDocument
	 */
	public void setDocument(EDocument document) {
		getCommandStack().flush();
		this.document = document;
		// The factories are bound to this document's models, so they are replaced together with
		// the document.
		tCommandFactory = new TCommandFactory(document.getTDocument());
		dCommandFactory = new DCommandFactory(document.getDDocument());
		eCommandFactory = new ECommandFactory(document);
	}

	public abstract EditPartFactory createEditPartFactory();

	public EditPartFactory getEditPartFactory() {
		if (editPartFactory == null) {
			editPartFactory = createEditPartFactory();
		}
		return editPartFactory;
	}

	public abstract EConnectionFigureFactory createConnectionFigureFactory();

	public EConnectionFigureFactory getConnectionFigureFactory() {
		if (connectionFigureFactory == null) {
			connectionFigureFactory = createConnectionFigureFactory();
		}
		return connectionFigureFactory;
	}

	public TCommandFactory getTCommandFactory() {
		return tCommandFactory;
	}

	public DCommandFactory getDCommandFactory() {
		return dCommandFactory;
	}

	public ECommandFactory getECommandFactory() {
		return eCommandFactory;
	}

	/**
	 * UMLモデルにすでにある要素を図に加える。
	 * @param element EElement
	 * @return Command
	 */
	public Command createAddEElementCommand(EElement element) {
		CompoundCommand commands = new CompoundCommand();
		// 図の変更を受けたEditPartがEElementを見つけられるよう、登録を先にする
		commands.add(getECommandFactory().createAddEElementCommand(element));
		// On undo the order reverses: the diagram element is removed before its registry entry.
		commands.add(getDCommandFactory().createAddElementCommand(element.getDModel()));
		return commands;
	}

	/**
	 * 新しい要素をUMLモデルの owner に加え、図にも加える。
	 * @param owner 要素を所有するUMLモデルの要素
	 * @param element EElement
	 * @return Command
	 */
	public Command createAddEElementCommand(TElement owner, EElement element) {
		CompoundCommand commands = new CompoundCommand();
		// The model element is added to owner before the registry and diagram changes, and on undo
		// it is removed last.
		commands.add(new ECommand(getTCommandFactory().createAddTElementCommand(owner, element.getTModel())));
		commands.add(createAddEElementCommand(element));
		return commands;
	}

	/**
	 * 要素を図からだけ削除する（ノードならつながる関係も、関係ならそのラベルも）。
	 * @param element EElement
	 * @return Command
	 */
	public Command createRemoveEElementCommand(EElement element) {
		CompoundCommand commands = new CompoundCommand();
		DElement dElement = element.getDModel();
		List children = new ArrayList();
		// Dependents are collected first: a node takes its incoming and outgoing connections with
		// it, and a connection takes its labels.
		if (dElement instanceof DNode) {
			children.addAll(((DNode) dElement).getSourceConnections());
			children.addAll(((DNode) dElement).getTargetConnections());
		} else if (dElement instanceof DConnection) {
			children.addAll(((DConnection) dElement).getLabels());
		}
		List removed = new ArrayList();
		// Only dependents with a registered EElement are removed, and the recursion removes their
		// own connections and labels in turn.
		for (Iterator i = getDocument().getElementsByDElements(children).iterator(); i.hasNext();) {
			EElement child = (EElement) i.next();
			// 自己関係は始点と終点の両方に現れる
			if (!removed.contains(child)) {
				removed.add(child);
				commands.add(createRemoveEElementCommand(child));
			}
		}
		// 隠しノードは図の nodes にないので、図から削除しない（undo で図のノードになってしまう）
		if (!getDocument().getDDocument().getAllHiddenNodes().contains(dElement)) {
			commands.add(getDCommandFactory().createRemoveElementCommand(dElement));
		}
		// The registry entry is removed last, so on undo it is restored first, before the diagram
		// element comes back.
		commands.add(getECommandFactory().createRemoveEElementCommand(element));
		return commands;
	}

	/**
	 * 要素をこの図とUMLモデルから削除する。
	 * @param tElement UMLモデルの要素
	 * @return Command
	 */
	public Command createRemoveEElementFromModelCommand(TElement tElement) {
		CompoundCommand commands = new CompoundCommand();
		// Every occurrence on this diagram is removed before the model element itself; on undo the
		// model element comes back first.
		for (Iterator i = getDocument().getElementsByTElement(tElement).iterator(); i.hasNext();) {
			commands.add(createRemoveEElementCommand((EElement) i.next()));
		}
		commands.add(new ECommand(getTCommandFactory().createRemoveTElementCommand(tElement)));
		return commands;
	}

	/**
	 * 関係の始点をつなぎかえる。
	 * @param connection 関係
	 * @param source 新しい始点
	 * @return Command
	 */
	public Command createReconnectSourceCommand(EElement connection, EElement source) {
		CompoundCommand commands = new CompoundCommand();
		// The model and the diagram are reconnected in one compound, so a single undo reverts
		// both.
		commands.add(new ECommand(getTCommandFactory().createReconnectSourceCommand(
				connection.getTModel(), source.getTModel())));
		commands.add(getDCommandFactory().createReconnectConnectionCommand(
				(DConnection) connection.getDModel(), (DNode) source.getDModel(), null));
		return commands;
	}

	/**
	 * 関係の終点をつなぎかえる。
	 * @param connection 関係
	 * @param target 新しい終点
	 * @return Command
	 */
	public Command createReconnectTargetCommand(EElement connection, EElement target) {
		CompoundCommand commands = new CompoundCommand();
		commands.add(new ECommand(getTCommandFactory().createReconnectTargetCommand(
				connection.getTModel(), target.getTModel())));
		commands.add(getDCommandFactory().createReconnectConnectionCommand(
				(DConnection) connection.getDModel(), null, (DNode) target.getDModel()));
		return commands;
	}
}
