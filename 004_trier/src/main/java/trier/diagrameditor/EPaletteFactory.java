/*
 * Builds the GEF tool palette for a diagram editor. createPalette makes an empty root and fills it
 * with whatever containers a subclass returns from createCategories. Subclasses can reuse two
 * ready-made containers: a control group with the selection and marquee tools, and a note drawer
 * with a note creation tool and an anchor connection tool. The edit domain given at construction
 * supplies the document that both creation factories are bound to.
 */
package trier.diagrameditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;

import trier.TrierPlugin;
import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EEditDomain;

/**
 * パレットファクトリ
 *
 *
 */
public abstract class EPaletteFactory {
	//エディットドメイン
	private EEditDomain domain = null;

	/**
	 * @param domain EEditDomain
	 */
	protected EPaletteFactory(EEditDomain domain) {
		this.domain = domain;
	}

	protected EDocument getEDocument() {
		// Reads the document from the domain on each call, so the factories get whatever document
		// the domain holds when the palette is built.
		return domain.getDocument();
	}

	/**
	 * パレットを作成する
	 *
	 * @return PaletteRoot パレットのルートエントリ
	 */
	protected PaletteRoot createPalette() {
		PaletteRoot paletteRoot = new PaletteRoot();
		// The root is passed in so a category helper such as createControlCategory can register
		// the default tool on it.
		paletteRoot.addAll(createCategories(paletteRoot));
		return paletteRoot;
	}

	/**
	 * カテゴリ群の作成
	 *
	 * @param paletteRoot パレットのルートエントリ
	 * @return List
	 */
	protected abstract List createCategories(PaletteRoot paletteRoot);

	/**
	 * 制御カテゴリの作成
	 *
	 * @param paletteRoot パレットのルートエントリ
	 * @return PaletteContainer 制御カテゴリ
	 */
	protected PaletteContainer createControlCategory(PaletteRoot paletteRoot) {
		PaletteGroup category = new PaletteGroup("Control"); //$NON-NLS-1$
		List entries = new ArrayList();

		ToolEntry tool = new SelectionToolEntry();
		entries.add(tool);
		// The selection tool becomes the palette's default entry, the tool the palette falls back
		// to.
		paletteRoot.setDefaultEntry(tool);

		entries.add(new MarqueeToolEntry());

		category.addAll(entries);

		return category;

	}

	/**
	 * ノートカテゴリの作成
	 *
	 * @return PaletteContainer ノートカテゴリ
	 */
	protected PaletteContainer createNoteCategory() {
		// A PaletteDrawer is a collapsible container, unlike the flat group used for the control
		// tools.
		PaletteDrawer category = new PaletteDrawer("Note"); //$NON-NLS-1$
		List entries = new ArrayList();

		//note
		CreationToolEntry noteCreationTool = new CreationToolEntry(
				"Note", //$NON-NLS-1$
				"create note", //$NON-NLS-1$
				new ENodeCreationFactory("Note", //$NON-NLS-1$
				getEDocument()),
				TrierPlugin.getDefault().getBannerImg("class/note16.gif"),//$NON-NLS-1$
				TrierPlugin.getDefault().getBannerImg("class/note16.gif"));//$NON-NLS-1$
		entries.add(noteCreationTool);

		// The anchor tool creates connections rather than nodes, so it uses a connection factory
		// bound to the same document as the note tool.
		ConnectionCreationToolEntry ativityCreation = new ConnectionCreationToolEntry(
				"Anchor", //$NON-NLS-1$
				"relate anchor", //$NON-NLS-1$
				new EConnectionCreationFactory("Anchor", //$NON-NLS-1$
				getEDocument()),
				TrierPlugin.getDefault().getBannerImg("class/anchor16.gif"),//$NON-NLS-1$
				TrierPlugin.getDefault().getBannerImg("class/anchor16.gif"));//$NON-NLS-1$
		entries.add(ativityCreation);

		category.addAll(entries);

		return category;

	}

}
