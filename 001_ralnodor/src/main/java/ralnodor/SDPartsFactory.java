/*
 * Builds the GEF editor parts for a RalnoDor editor: the tool palette, the keyboard bindings and
 * the right-click menu. Each builder looks up actions by id in the editor's ActionRegistry when it
 * runs, so those actions must already be registered before createKeyHandler or buildContextMenu is
 * called. The palette has three containers in a fixed order: a control group whose selection tool
 * becomes the default, a State drawer whose tools create model objects by class, and a Transition
 * drawer for connections and self transitions. State model classes are loaded by name once and
 * kept in static fields shared by every factory.
 */
package ralnodor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.SWT;
import org.eclipse.ui.actions.ActionFactory;

import ralnodor.model.SDSelfTransition;

/**
 * エディタに必要な部品を生成するクラス
 */
public class SDPartsFactory {

    /**
     * Id of the menu separator group that receives the property edit action and also undo and
     * redo.
     */
    private static final String GROUP_PROPERTY = "ralnodor.property";
    private static final String GROUP_UNDO = "ralnodor.property";
    /**
     * Id of the separator group that receives the Alignment submenu.
     */
    private static final String GROUP_EDITPART = "ralnodor.editpart";

    /**
     * Editor whose ActionRegistry supplies every action bound to a key or shown in the context
     * menu.
     */
    private RalnoDor editor;

    /**
     * パーツファクトリを生成する．
     * @param editor 
     */
    public SDPartsFactory(RalnoDor editor) {
        this.editor = editor;
    }

    /**
     * GEFのPaletteRootを生成して返す．
     * @return PaletteRoot
     */
    protected PaletteRoot createPalette() {
        PaletteRoot paletteRoot = new PaletteRoot();
        // The root is passed down so the control category can make the selection tool the root's
        // default entry.
        paletteRoot.addAll(createCategories(paletteRoot));
        return paletteRoot;
    }

    /**
     * 配置用のKeyHandlerを生成して返す．
     * @return KeyHandler
     */
    protected KeyHandler createKeyHandler() {
        // Each binding pairs a key stroke with an action looked up by id; the ids that start with
        // a dollar sign are used exactly as written, so they must equal the ids the editor
        // registered.
        KeyHandler handler = new KeyHandler();
        // Delete matches on both the DEL character and the SWT.DEL key code, with no modifier.
        handler.put(
              KeyStroke.getPressed(SWT.DEL, 127, 0),
              editor.getActionRegistry().getAction(ActionFactory.DELETE.getId()));
        handler.put(
              KeyStroke.getPressed(SWT.F2, 0),
              editor.getActionRegistry().getAction("org.eclipse.gef.direct_edit"));
        // Each of the four arrow keys, with no modifier, runs the step-move action for its own
        // direction.
        handler.put(
              KeyStroke.getPressed(SWT.ARROW_RIGHT, 0),
              editor.getActionRegistry().getAction("$stepmove right"));
        handler.put(
              KeyStroke.getPressed(SWT.ARROW_LEFT, 0),
              editor.getActionRegistry().getAction("$stepmove left"));
        handler.put(
              KeyStroke.getPressed(SWT.ARROW_UP, 0),
              editor.getActionRegistry().getAction("$stepmove up"));
        handler.put(
              KeyStroke.getPressed(SWT.ARROW_DOWN, 0),
              editor.getActionRegistry().getAction("$stepmove down"));
        // The s key with no modifier runs the SVG export action, the same action the context menu
        // offers.
        handler.put(
              KeyStroke.getPressed('s', 's', 0),
              editor.getActionRegistry().getAction("$export svg"));
        return handler;
    }

    /**
     * ContextMenu用のContextMenuProviderを生成して返す．
     * @param viewer 
     * @return ContextMenuProvider
     */
    protected ContextMenuProvider createContextMenuProvider(EditPartViewer viewer) {
        // A new provider is made for each viewer, and each one reads the shared editor registry.
        return new SDContextMenuProvider(viewer);
    }

    /**
     * ContextMenu用ContextMenuProviderのクラス
     */
    private class SDContextMenuProvider extends ContextMenuProvider {

        /**
         * Taken from the editor once, at construction, and reused on every menu rebuild.
         */
        private ActionRegistry registry;

        /**
         * コンストラクタ
         * @param viewer 
         */
        public SDContextMenuProvider(EditPartViewer viewer) {
            super(viewer);
            registry = editor.getActionRegistry();
        }

        /**
         * コンテキストメニューを構築する
         * @param menu コンテキストメニュー
         */
        public void buildContextMenu(IMenuManager menu) {
            // The named separators must exist first, because the property, undo/redo and alignment
            // entries use appendToGroup, which needs a group with that id already in the menu.
            addStandardActionGroups(menu);
            addPropertyContributions(menu);

            menu.add(new Separator());
            // Undo and redo are placed into the property group by id, not below the separator just
            // added.
            addEditDomainContributions(menu);

            menu.add(new Separator());
            // Save and SVG export use plain add, so they go at the end of the menu in call order.
            addEditorPartContributions(menu);

            menu.add(new Separator());
            addEditPartViewerContributions(menu);
        }

        /**
         * The property edit entry shows only while its action reports itself enabled.
         */
        private void addPropertyContributions(IMenuManager menu) {
            IAction action = registry.getAction("$property edit");
            if (action.isEnabled()) {
                menu.appendToGroup(GROUP_PROPERTY, action);
            }
        }

        private void addEditDomainContributions(IMenuManager menu) {
            menu.appendToGroup(GROUP_PROPERTY, registry.getAction(ActionFactory.UNDO.getId()));
            menu.appendToGroup(GROUP_PROPERTY, registry.getAction(ActionFactory.REDO.getId()));
        }

        private void addEditorPartContributions(IMenuManager menu) {
            menu.add(registry.getAction(ActionFactory.SAVE.getId()));
            menu.add(registry.getAction("$export svg"));
        }

        /**
         * Delete goes to the menu end when it is enabled. Each of the six GEF alignment actions
         * goes into a submenu only when it is enabled.
         */
        private void addEditPartViewerContributions(IMenuManager menu) {
            IAction action;

            action = registry.getAction(ActionFactory.DELETE.getId());
            if (action.isEnabled()) {
                menu.add(action);
            }

            // Alignment
            MenuManager submenu = new MenuManager("Alignment");
            action = registry.getAction("org.eclipse.gef.align_left");
            if (action.isEnabled()) {
                submenu.add(action);
            }

            action = registry.getAction("org.eclipse.gef.align_center");
            if (action.isEnabled()) {
                submenu.add(action);
            }

            action = registry.getAction("org.eclipse.gef.align_right");
            if (action.isEnabled()) {
                submenu.add(action);
            }

            action = registry.getAction("org.eclipse.gef.align_top");
            if (action.isEnabled()) {
                submenu.add(action);
            }

            action = registry.getAction("org.eclipse.gef.align_middle");
            if (action.isEnabled()) {
                submenu.add(action);
            }

            action = registry.getAction("org.eclipse.gef.align_bottom");
            if (action.isEnabled()) {
                submenu.add(action);
            }

            // An empty submenu is left out, so Alignment appears only when at least one alignment
            // action applies.
            if (!submenu.isEmpty()) {
                menu.appendToGroup(GROUP_EDITPART, submenu);
            }
        }

        /**
         * Creates the named separators that the appendToGroup calls look up; the property id is
         * added twice and the edit-part id once.
         */
        private void addStandardActionGroups(IMenuManager menu) {
            menu.add(new Separator(GROUP_PROPERTY));
            menu.add(new Separator(GROUP_PROPERTY));
            menu.add(new Separator(GROUP_EDITPART));
        }
    }

    /**
     * The order of these calls is the top-to-bottom order of the palette containers.
     */
    private List createCategories(PaletteRoot root) {
        List categories = new ArrayList();
        categories.add(createControlCategory(root));
        categories.add(createStateCategory());
        categories.add(createTransitionCategory());
        return categories;
    }

    /**
     * Holds the composite state class after its first load, shared across all factory instances,
     * so later palettes reuse it instead of calling Class.forName again.
     */
    static Class compositeStateClassCache;

    private PaletteContainer createControlCategory(PaletteRoot root) {
        PaletteGroup category = new PaletteGroup("Control");
        List entries = new ArrayList();

        // The selection tool is both a listed entry and the root's default, the tool that is
        // active when no other tool is chosen.
        ToolEntry tool = new SelectionToolEntry();
        entries.add(tool);
        root.setDefaultEntry(tool);

        // Marquee tool for selecting edit parts by dragging a rectangle.
        entries.add(new MarqueeToolEntry());
        category.addAll(entries);
        return category;
    }

    /**
     * Same caching as compositeStateClassCache, with one field per state kind.
     */
    static Class initialStateClassCache;
    static Class terminalStateClassCache;
    static Class historyStateClassCache;

    private PaletteContainer createStateCategory() {

        PaletteDrawer category = new PaletteDrawer("State");
        List entries = new ArrayList();
        CreationToolEntry tool;

        // On first use the class is loaded by name and cached. A missing class is rethrown as
        // NoClassDefFoundError, an unchecked error, so the palette is not built.
        Class compositeStateClass = compositeStateClassCache;
        if (compositeStateClass == null) {
            try {
                compositeStateClass =
                        Class.forName("ralnodor.model.SDCompositeState");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            compositeStateClassCache = compositeStateClass;
        }

        // SimpleFactory creates a new instance of the given class for each creation request; the
        // same icon serves as both the small and the large image.
        tool = new CreationToolEntry("State",
                "create new state",
                new SimpleFactory(compositeStateClass),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_STATE),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_STATE));
        entries.add(tool);

        Class initialStateClass = initialStateClassCache;
        if (initialStateClass == null) {
            try {
                // Here the cache is written inside the try, which gives the same result as the
                // other kinds because the catch always throws.
                initialStateClass = Class.forName("ralnodor.model.SDInitialState");
                initialStateClassCache = initialStateClass;
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        tool = new CreationToolEntry("Initial State",
                "create new initial state",
                new SimpleFactory(initialStateClass),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_INITIALSTATE),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_INITIALSTATE));
        entries.add(tool);

        Class terminalStateClass = terminalStateClassCache;
        if (terminalStateClass == null) {
            try {
                terminalStateClass = Class.forName("ralnodor.model.SDTerminalState");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            terminalStateClassCache = terminalStateClass;
        }
        tool = new CreationToolEntry("Terminal State",
                "create new terminal state",
                new SimpleFactory(terminalStateClass),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_FINALSTATE),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_FINALSTATE));
        entries.add(tool);

        Class historyStateClass = historyStateClassCache;
        if (historyStateClass == null) {
            try {
                historyStateClass = Class.forName("ralnodor.model.SDHistoryState");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            historyStateClassCache = historyStateClass;
        }
        tool = new CreationToolEntry("History State",
                "create new history state",
                new SimpleFactory(historyStateClass),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_HISTORYSTATE),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_HISTORYSTATE));
        entries.add(tool);

        category.addAll(entries);
        return category;
    }

    private PaletteContainer createTransitionCategory() {
        PaletteDrawer category = new PaletteDrawer("Transition");
        List entries = new ArrayList();
        CreationToolEntry tool;

        // Plain transitions use a connection tool, drawn from a source to a target, while the four
        // tools below create self transitions through ordinary creation requests.
        ConnectionCreationToolEntry con = new ConnectionCreationToolEntry(
                "Transition", "create new transition",
                null,
                SDPlugin.getImageDescriptor(SDPlugin.ICON_TRANSITION),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_TRANSITION));
        entries.add(con);

        // Each self-transition tool's factory passes its own code to
        // SDSelfTransition.createSelfTransition and reports its side name as the object type.
        tool = new CreationToolEntry("Right",
                "create new right self transition",
                getRightSelfTransitionFactory(),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_TRANS_RIGHT),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_TRANS_RIGHT));
        entries.add(tool);

        tool = new CreationToolEntry("Left",
                "create new left self transition",
                getLeftSelfTransitionFactory(),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_TRANS_LEFT),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_TRANS_LEFT));
        entries.add(tool);

        tool = new CreationToolEntry("Top",
                "create new top self transition",
                getTopSelfTransitionFactory(),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_TRANS_TOP),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_TRANS_TOP));
        entries.add(tool);

        tool = new CreationToolEntry("Bottom",
                "create new bottom self transition",
                getBottomSelfTransitionFactory(),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_TRANS_BOTTOM),
                SDPlugin.getImageDescriptor(SDPlugin.ICON_TRANS_BOTTOM));
        entries.add(tool);

        category.addAll(entries);
        return category;
    }

    private CreationFactory getRightSelfTransitionFactory() {
        // Returns a fresh anonymous factory; getNewObject builds a new self transition with code 1
        // on every call, and the object type is the string right, not a class.
        return new CreationFactory() {
            public Object getNewObject() {
                return SDSelfTransition.createSelfTransition(1);
            }
            public Object getObjectType() {
                return "right";
            }
        };
    }

    private CreationFactory getLeftSelfTransitionFactory() {
        // Same pattern as the right factory, with code 2 and type left.
        return new CreationFactory() {
            public Object getNewObject() {
                return SDSelfTransition.createSelfTransition(2);
            }
            public Object getObjectType() {
                return "left";
            }
        };
    }

    private CreationFactory getTopSelfTransitionFactory() {
        // Same pattern, with code 3 and type top.
        return new CreationFactory() {
            public Object getNewObject() {
                return SDSelfTransition.createSelfTransition(3);
            }
            public Object getObjectType() {
                return "top";
            }
        };
    }

    private CreationFactory getBottomSelfTransitionFactory() {
        // Same pattern, with code 4 and type bottom.
        return new CreationFactory() {
            public Object getNewObject() {
                return SDSelfTransition.createSelfTransition(4);
            }
            public Object getObjectType() {
                return "bottom";
            }
        };
    }
}
