package lannenex.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import lannenex.command.DCommandFactory;
import lannenex.model.DConnection;
import lannenex.model.DDocument;
import lannenex.model.DLabel;
import lannenex.model.DNode;
import lannenex.model.DRelativePoint;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 2: a diagram file written and read back as the editors and wizards do. */
public class DDocumentSerializerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private DDocument saveAndLoad(DDocument doc) throws Exception {
		File file = folder.newFile("diagram.cdm");
		OutputStream out = new FileOutputStream(file);
		new DDocumentSerializer().saveObject(doc, out);
		out.close();
		InputStream in = new FileInputStream(file);
		try {
			return (DDocument) new DDocumentSerializer().loadObject(in, getClass());
		} finally {
			in.close();
		}
	}

	@Test
	public void emptyDocumentOfTheWizards() throws Exception {
		DDocument loaded = saveAndLoad(new DDocument());
		assertEquals("DDocument", loaded.getId());
		assertEquals(0, loaded.getAllElements().size());
		assertEquals(DConnection.TYPE_NORMAL, loaded.getConnectionType());
	}

	@Test
	public void nodesConnectionsBendpointsAndLabelsSurvive() throws Exception {
		DDocument doc = new DDocument();
		doc.setId("ClassDiagram1");
		DCommandFactory f = new DCommandFactory(doc);
		DNode a = doc.createNode("TClass1");
		DNode b = doc.createNode("TClass2");
		DConnection c = doc.createConnection("TAssociation1", a, b);
		DLabel label = doc.createLabel("TAssociation1.role", c);
		f.createAddElementCommand(a).execute();
		f.createAddElementCommand(b).execute();
		f.createAddElementCommand(c).execute();
		f.createAddElementCommand(label).execute();
		f.createSetBoundsCommand(b, new Rectangle(200, 10, 120, 80)).execute();
		f.createSetNodeTypeCommand(b, 12).execute();
		f.createAddBendpointCommand(c, new DRelativePoint(new Dimension(1, 2), new Dimension(-3, 4), 0.25f), 0).execute();
		f.createSetLocationCommand(label, new DRelativePoint(new Dimension(5, 6), new Dimension(7, 8), 0.75f)).execute();
		f.createSetDefaultConnectionTypeCommand(DConnection.TYPE_MANHATTAN).execute();

		DDocument loaded = saveAndLoad(doc);

		assertEquals("ClassDiagram1", loaded.getId());
		assertEquals(DConnection.TYPE_MANHATTAN, loaded.getConnectionType());
		DNode la = (DNode) loaded.getElement("TClass1");
		DNode lb = (DNode) loaded.getElement("TClass2");
		DConnection lc = (DConnection) loaded.getElement("TAssociation1");
		DLabel ll = (DLabel) loaded.getElement("TAssociation1.role");
		assertEquals(new Rectangle(200, 10, 120, 80), lb.getBounds());
		assertEquals(12, lb.getNodeType());
		assertSame(la, lc.getSource());
		assertSame(lc, la.getSourceConnections().get(0));
		assertSame(lc, lb.getTargetConnections().get(0));
		DRelativePoint bp = (DRelativePoint) lc.getBendpoints().get(0);
		assertEquals(new Dimension(-3, 4), bp.getD2());
		assertEquals(0.25f, bp.getWeight(), 0f);
		assertSame(lc, ll.getParent());
		assertSame(ll, lc.getLabels().get(0));
		assertEquals(new Dimension(5, 6), ll.getLocation().getD1());
		assertEquals(0.75f, ll.getLocation().getWeight(), 0f);

		// the loaded model is edited and observed like a new one
		final List names = new ArrayList();
		lb.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				names.add(evt.getPropertyName());
			}
		});
		new DCommandFactory(loaded).createRemoveElementCommand(lc).execute();
		assertEquals("[targetConnections]", names.toString());
	}
}
