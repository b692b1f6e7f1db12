package lannenex.xml.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 3: the Relaxer binding reads the X* tree and writes it back. */
public class LanneNexFactoryTest {

	private static final String XML = "<document>"
			+ "<nodes>"
			+ "<node id=\"n1\" nodeType=\"12\"><point x=\"10\" y=\"20\"></point><dimension width=\"120\" height=\"80\"></dimension></node>"
			+ "<node id=\"n2\"><point x=\"200\" y=\"20\"></point><dimension width=\"60\" height=\"40\"></dimension></node>"
			+ "<node id=\"n3\"></node>"
			+ "</nodes>"
			+ "<connections>"
			+ "<connection id=\"c1\" sourceId=\"n1\" targetId=\"n2\" connectionType=\"2\"><bendpoints>"
			+ "<relativePoint weight=\"0.25\"><dimension width=\"1\" height=\"2\"></dimension><dimension width=\"-3\" height=\"4\"></dimension></relativePoint>"
			+ "</bendpoints></connection>"
			+ "</connections>"
			+ "<labels>"
			+ "<label id=\"l1\" parentId=\"c1\"><relativePoint weight=\"0.5\"><dimension width=\"5\" height=\"6\"></dimension><dimension width=\"7\" height=\"8\"></dimension></relativePoint></label>"
			+ "</labels>"
			+ "</document>";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readAndWriteBack() throws Exception {
		ILanneNexFactory factory = LanneNexFactory.getFactory();
		XDocument doc = factory.createXDocument(new ByteArrayInputStream(XML.getBytes("UTF-8")));

		XNode n1 = doc.getNodes().getNode(0);
		assertEquals(12, n1.getNodeType());
		assertEquals(120, n1.getDimension().getWidth());
		assertFalse(doc.getNodes().getNode(1).checkNodeType());
		assertEquals("n3", doc.getNodes().getNode(2).getId());
		XConnection c1 = doc.getConnections().getConnection(0);
		assertEquals("n2", c1.getTargetId());
		XRelativePoint bp = c1.getBendpoints().getRelativePoint(0);
		assertEquals(0.25f, bp.getWeight(), 0f);
		assertEquals(-3, bp.getDimension2().getWidth());
		XLabel l1 = doc.getLabels().getLabel(0);
		assertEquals("c1", l1.getParentId());
		assertEquals(8, l1.getRelativePoint().getDimension2().getHeight());

		String text = doc.makeTextDocument();
		assertEquals(text, factory.createXDocument(new StringReader(text)).makeTextDocument());
		File file = folder.newFile("diagram.xml");
		OutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
		XDocument fromFile = (XDocument) factory.create(file);
		assertEquals(text, fromFile.makeTextDocument());
		assertEquals(text, factory.createXDocument(doc.makeDocument()).makeTextDocument());
	}
}
