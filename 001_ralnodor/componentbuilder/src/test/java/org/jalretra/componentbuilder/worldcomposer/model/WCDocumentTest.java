/*
 * Exercises WCDocument's agent-group edits while a listener counts property change events, and
 * round-trips documents through XMLObjectSerializer. addGroup makes a group with FARMER and the
 * default value, and assertGroups compares the world template's groups in order. The load tests
 * check that a loaded group's type and settings compare equal to the ones built here. They also
 * check that an information setting loads from XML written by hand with only its implementation
 * name and type model.
 */
package org.jalretra.componentbuilder.worldcomposer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectSerializer;

import org.junit.Test;

/**
 * The world composer's document: the edits of the agent-group table and dialog, each telling the editor (dirty),
 * and the world saved and loaded as the editor does, with crew's XMLObjectSerializer.
 */
public class WCDocumentTest {

	/**
	 * Each type model pairs a field name with its key literal, quotes included, in the form
	 * FindTypeASTVisitor reports.
	 */
	private static final WCTypeModel FARMER = new WCTypeModel("AGENTTYPE_Farmer", "\"sample.Farmer\"");
	private static final WCTypeModel TRADER = new WCTypeModel("AGENTTYPE_Trader", "\"sample.Trader\"");
	private static final WCTypeModel FARMING = new WCTypeModel("BEHAVIORTYPE_Farming", "\"sample.Farming\"");
	private static final WCTypeModel RICE = new WCTypeModel("GOODSTYPE_Rice", "\"sample.Rice\"");

	/**
	 * Counted by the listener. JUnit makes a new instance for each test, so each test starts from
	 * 0.
	 */
	private int changes = 0;

	@Test
	public void agentGroupsAreAddedMovedChangedAndRemoved() {
		WCDocument doc = new WCDocument();
		doc.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				changes++;
			}
		});
		WCAgentGroup a = addGroup(doc, "a");
		WCAgentGroup b = addGroup(doc, "b");
		WCAgentGroup c = addGroup(doc, "c");

		// c was last, so moving it up swaps it with b.
		doc.moveUpAgentGroup(c);
		assertGroups(doc, new Object[] {a, c, b});
		doc.moveDownAgentGroup(a);
		assertGroups(doc, new Object[] {c, a, b});
		// c is already first and b already last. Neither move changes the order, and by the count
		// at the end neither one fires an event.
		doc.moveUpAgentGroup(c);
		doc.moveDownAgentGroup(b);
		assertGroups(doc, new Object[] {c, a, b});
		doc.removeAgentGroup(a);
		assertGroups(doc, new Object[] {c, b});

		doc.setName(b, "traders");
		doc.setType(b, TRADER);
		doc.setNumber(b, WCValueFactory.createValue("int", "20"));
		// Replaces the goods settings with one Rice setting at the default value, then sets its
		// quantity to 5, which toString shows as GOODSTYPE_Rice=5.
		doc.setGoodsSettings(b, Arrays.asList(new Object[] {new WCGoodsSetting(RICE, doc, WCAgentGroup.DEFAULT_VALUE)}));
		doc.setQuantity((WCGoodsSetting) b.getGoodsSettings().get(0), WCValueFactory.createValue("int", "5"));
		assertEquals("AGENTTYPE_Trader; Goods: GOODSTYPE_Rice=5", b.toString());
		assertEquals("traders", b.getName());
		assertEquals("20", b.getNumber().getValueAsString());
		// 3 additions, 2 moves that changed the order, 1 removal and 5 setters make 11 events.
		assertEquals(3 + 2 + 1 + 5, changes);
	}

	@Test
	public void worldIsSavedAndLoaded() throws Exception {
		WCDocument doc = new WCDocument();
		WCAgentGroup farmers = addGroup(doc, "farmers");
		addGroup(doc, "others");
		doc.setNumber(farmers, WCValueFactory.createValue("int", "10"));
		doc.setBehaviorSettings(farmers, Arrays.asList(new Object[] {new WCBehaviorSetting(FARMING, doc)}));
		doc.setGoodsSettings(farmers,
				Arrays.asList(new Object[] {new WCGoodsSetting(RICE, doc, WCValueFactory.createValue("int", "3"))}));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The document is saved to memory and loaded back with a new serializer.
		new XMLObjectSerializer().saveObject(doc, out);
		WCDocument loaded = (WCDocument) new XMLObjectSerializer().loadObject(
				new ByteArrayInputStream(out.toByteArray()), WCDocument.class);

		List groups = loaded.getWorldTemplate().getAgentGroups();
		assertEquals(2, groups.size());
		WCAgentGroup group = (WCAgentGroup) groups.get(0);
		assertEquals("farmers", group.getName());
		assertEquals("10", group.getNumber().getValueAsString());
		assertEquals(farmers.toString(), group.toString());
		assertEquals("others", ((WCAgentGroup) groups.get(1)).getName());
		// The loaded group points back to the loaded document, not to the one that was saved.
		assertSame(loaded, group.getDocument());
		// the loaded types are the project's types again: the dialog selects and checks them
		assertEquals(FARMER, group.getType());
		WCGoodsSetting rice = (WCGoodsSetting) group.getGoodsSettings().get(0);
		// A new Rice setting with the default quantity compares equal to the loaded one whose
		// quantity is 3, so this comparison does not depend on the quantity.
		assertEquals(0, new WCGoodsSetting(RICE, loaded, WCAgentGroup.DEFAULT_VALUE).compareTo(rice));
		assertEquals("3", rice.getQuantity().getValueAsString());
	}

	@Test
	public void informationSettingIsLoadedWithItsImplementationName() throws Exception {
		// as the editor saves it (the IType itself is not saved; it is found in the project when asked for)
		String xml = "<Object _class=\"" + WCInformationSetting.class.getName() + "\" _id=\"1\""
				+ " informationImplFQCN=\"sample.Price\"><Object _class=\"" + WCTypeModel.class.getName() + "\""
				+ " _id=\"2\" _name=\"type\" identifier=\"&quot;sample.Info&quot;\" name=\"INFORMATIONTYPE_Info\"/></Object>";
		WCInformationSetting loaded = (WCInformationSetting) new XMLObjectSerializer().loadObject(
				new ByteArrayInputStream(xml.getBytes("UTF-8")), WCInformationSetting.class);
		assertEquals("sample.Price", loaded.getInformationImplFQCN());
		assertEquals(new WCTypeModel("INFORMATIONTYPE_Info", "\"sample.Info\""), loaded.getType());
	}

	private WCAgentGroup addGroup(WCDocument doc, String name) {
		WCAgentGroup group = new WCAgentGroup(name, FARMER, doc, WCAgentGroup.DEFAULT_VALUE);
		doc.addAgentGroup(group);
		return group;
	}

	private void assertGroups(WCDocument doc, Object[] expected) {
		assertEquals(Arrays.asList(expected), doc.getWorldTemplate().getAgentGroups());
	}
}
