/*
 * Builds an SWT group, titled with the type name, for adding and removing type entries in a list.
 * A top row holds a prefix label derived from the type name, a text field and an Add button; below
 * it is a multi-select ObjectList with a Remove button. Adding creates a TypeModel whose name is
 * the prefix plus the typed text and whose identifier is the typed text in double quotes.
 * Duplicates are found through TypeModel.equals, which compares names only. Callers read the
 * entries back through getList.
 */
package org.jalretra.componentbuilder.typeeditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ralnodor.util.ObjectList;

/**
 * タイプの追加と削除を行うグループ
 */
public class CBTypeGroup {
    protected String typeName;
    protected ObjectList list;
    protected Text nameText;
    /**
     * Width hint in pixels applied to the list in createListGroup.
     */
    protected int listWidth = 190;

    /**
     * All widgets are built during construction, so typeName must be assigned before initialize,
     * because the group title and the prefix label read it.
     */
    public CBTypeGroup(Composite composite, String typeName) {
        this.typeName = typeName;
        initialize(composite);
    }

    /**
     * 初期化
     * @param parent 親となるコンポジット
     */
    protected void initialize(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        group.setText(typeName);
        GridLayout layout = new GridLayout(1, false);
        layout.marginHeight = 0;
        group.setLayout(layout);
        initializeComponents(group);
    }

    /**
     * Creation order sets the visual order, with the add row above the list; these calls also
     * assign nameText and list, which setEnabled and the button handlers rely on.
     */
    protected void initializeComponents(Group group) {
        createNewGroup(group);
        createListGroup(group);
    }

    /**
     * 新規タイプ追加のためのグループを作成
     * @param parent 親となるコンポジット
     */
    protected void createNewGroup(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        // Three columns keep the label, text field and Add button on one row.
        composite.setLayout(new GridLayout(3, false));

        Label prefixLabel = new Label(composite, SWT.NONE);
        prefixLabel.setText(getTypePrefix());
        prefixLabel.setAlignment(SWT.RIGHT);
        GridData griddata = new GridData();
        griddata.widthHint = 110;
        prefixLabel.setLayoutData(griddata);

        nameText = new Text(composite, SWT.BORDER);
        GridData griddata1 = new GridData();
        griddata1.widthHint = 90;
        nameText.setLayoutData(griddata1);

        Button newButton = new Button(composite, SWT.PUSH);
        newButton.setText("Add");
        newButton.addSelectionListener(
            new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    pushNewButton(e);
                }
            });
        GridData griddata2 = new GridData();
        griddata2.widthHint = 50;
        newButton.setLayoutData(griddata2);
    }


    protected void createListGroup(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));

        list = new ObjectList(composite,
                              SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
        GridData griddata = new GridData();
        griddata.widthHint = listWidth;
        griddata.heightHint = 150;
        list.setLayoutData(griddata);
        // Gives the list an empty backing collection before any entry is added.
        list.setObjects(new ArrayList());

        Button removeButton = new Button(composite, SWT.PUSH);
        removeButton.setText("Remove");
        removeButton.addSelectionListener(
            new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    pushRemoveButton(e);
                }
            });
        GridData griddata1 = new GridData();
        griddata1.widthHint = 50;
        removeButton.setLayoutData(griddata1);
    }

    /**
     * 新規タイプ追加のためのボタンを押した場合の動作
     * @param e イベント
     */
    protected void pushNewButton(SelectionEvent e) {
        // Status starts as OK and each failing check replaces it.
        IStatus status = new StatusInfo(IStatus.OK, "");
        String name = nameText.getText();
        if (name.length() > 0) {
            String fullName = new StringBuffer(getTypePrefix()).append(name).toString();
            TypeModel typeModel = new TypeModel(fullName, new StringBuffer("\"").append(name).append("\"").toString());
            // Because equality is by full name only, an entry with the same name but a different
            // identifier counts as a duplicate.
            if (!list.getObjects().contains(typeModel)) {
                list.add(typeModel);
                // The field is cleared only after a successful add, so the text stays for
                // correction after a duplicate.
                nameText.setText("");
            } else {
                status = new StatusInfo(IStatus.ERROR, "the " +
                                        "same name already exists");
            }
        } else {
            status = new StatusInfo(IStatus.ERROR, "empty name");
        }
        ErrorDialog.openError(nameText.getShell(),
                              "Error", "Cannot add the Type", status);
    }

    private void pushRemoveButton(SelectionEvent e) {
        // Removes each selected object one at a time; with nothing selected the list is unchanged.
        List removeObjects = list.getSelectionObjects();
        for (Iterator i = removeObjects.iterator(); i.hasNext();) {
            Object object = i.next();
            list.remove(object);
        }
    }

    /**
     * Affects only the list and the name field, the two widgets held in fields.
     */
    public void setEnabled(boolean enabled) {
        list.setEnabled(enabled);
        nameText.setEnabled(enabled);
    }

    public ObjectList getList() {
        return list;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Example: typeName "port" gives "PORT_", so input "in" becomes the name "PORT_in";
     * toUpperCase uses the default locale.
     */
    protected String getTypePrefix() {
        return new StringBuffer(typeName.toUpperCase()).append("_").toString();
    }
}
