package jp.ac.renrovik.sfc.crew.swing.jface.objectinspector;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

import org.junit.Test;

public class ObjectInspectorViewerPanelTest {

	/**
	 * The static field must not appear. List and map entries get their own rows, and a null field
	 * shows as the text "null".
	 */
	public static class Inspected {
		static String ignored = "static";
		String name = "x";
		List items = Arrays.asList(new String[] { "a", "b" });
		Map table = new HashMap();
		Object nothing;
		Inspected() {
			table.put("k", "v");
		}
	}

	@Test
	public void tableListsFieldsWithListAndMapElementsSplitOut() {
		ObjectInspectorViewerPanel viewer = new ObjectInspectorViewerPanel();
		viewer.setObject(new Inspected());

		TableModel model = viewer.getTable().getModel();
		// Rows are gathered into a map, so their order is not checked.
		Map rows = new HashMap();
		for (int i = 0; i < model.getRowCount(); i++) {
			rows.put(model.getValueAt(i, 0), model.getValueAt(i, 1));
		}
		Map expected = new HashMap();
		expected.put("name", "x");
		expected.put("items[0]", "a");
		expected.put("items[1]", "b");
		expected.put("table[k]", "v");
		expected.put("nothing", "null");
		assertEquals(expected, rows);
	}
}
