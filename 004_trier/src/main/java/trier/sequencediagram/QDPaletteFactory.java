/*
 * Palette for the sequence editor. createPaletteRoot wraps the edit domain in a factory and calls
 * the inherited createPalette, while createCategories lists the drawers: control, objects,
 * messages and notes. The object drawer creates "Actor" and "SequenciableObject" nodes. The
 * message drawer creates "Message" and "Right_Self_Message" connections. All of them work through
 * the edit domain's document.
 */
package trier.sequencediagram;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteRoot;

import trier.TrierPlugin;
import trier.diagrameditor.EConnectionCreationFactory;
import trier.diagrameditor.ENodeCreationFactory;
import trier.diagrameditor.EPaletteFactory;
import trier.diagrameditor.model.EEditDomain;

public class QDPaletteFactory extends EPaletteFactory {

	public static PaletteRoot createPaletteRoot(EEditDomain editDomain) {
		QDPaletteFactory instance = new QDPaletteFactory(editDomain);
		return instance.createPalette();
	}
	
	protected QDPaletteFactory(EEditDomain editDomain) {
		super(editDomain);
	}
	
	/**
	 * The control and note drawers come from the inherited factory; only the object and message
	 * drawers are defined in this class.
	 */
	protected List createCategories(PaletteRoot root) {
		List categories = new ArrayList();
		
		categories.add(super.createControlCategory(root));
		categories.add(createObjectCategory());
		categories.add(createMessageCategory());
		categories.add(createNoteCategory());

		return categories;
	}
	
	protected PaletteContainer createObjectCategory() {

		PaletteDrawer category = new PaletteDrawer("Object");

		List entries = new ArrayList();

		// Each entry uses the same image for its small and its large icon; the string given to
		// ENodeCreationFactory names the node type to create.
		CreationToolEntry actorCreationTool = new CreationToolEntry(
				"Actor", "create actor",
				new ENodeCreationFactory("Actor", getEDocument()), 
				TrierPlugin.getDefault().getBannerImg(QDConstants.ICON_ACTOR),
				TrierPlugin.getDefault().getBannerImg(QDConstants.ICON_ACTOR));
		entries.add(actorCreationTool);

		CreationToolEntry objectCreationTool = new CreationToolEntry(
		        "Object", "create object",
		        new ENodeCreationFactory("SequenciableObject", getEDocument()), 
				TrierPlugin.getDefault().getBannerImg(QDConstants.ICON_SEQUENCE_OBJECT),
				TrierPlugin.getDefault().getBannerImg(QDConstants.ICON_SEQUENCE_OBJECT));
		entries.add(objectCreationTool);

		category.addAll(entries);
		
		return category;
	}
	
	protected PaletteContainer createMessageCategory() {

		PaletteDrawer category = new PaletteDrawer("Message");

		List entries = new ArrayList();

		// A connection tool: the user picks a source element and then a target.
		ConnectionCreationToolEntry messageCreationTool = new ConnectionCreationToolEntry(
				"Message", "relate message",
				new EConnectionCreationFactory("Message", getEDocument()), 
				TrierPlugin.getDefault().getBannerImg(QDConstants.ICON_MESSAGE),
				TrierPlugin.getDefault().getBannerImg(QDConstants.ICON_MESSAGE));
		entries.add(messageCreationTool);
		
		// Both message entries share the description text "relate message".
		CreationToolEntry sequenceCreationTool = new CreationToolEntry(
				"Self Message",  "relate message",
				new EConnectionCreationFactory("Right_Self_Message", getEDocument()), 
				TrierPlugin.getDefault().getBannerImg(QDConstants.ICON_MESSAGE_SELF_RIGHT),
				TrierPlugin.getDefault().getBannerImg(QDConstants.ICON_MESSAGE_SELF_RIGHT));
		entries.add(sequenceCreationTool);

		category.addAll(entries);

		return category;
	}

}
