package jp.ac.renrovik.sfc.crew.io.xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * saveObject / loadObject の往復 (呼び出し側のクラスローダで読む)
 */
public class XMLObjectSerializerTest {

	public static class Values {
		int i; long l; short s; byte b; char c; float f; double d; boolean z;
		Integer boxed; Object number; Object flag; Object letter;
		String text;
		List list;
		Map map;
	}

	public static class Arrays_ {
		int[] ints; long[] longs; short[] shorts; byte[] bytes; char[] chars;
		float[] floats; double[] doubles; boolean[] flags; String[] strings; Object[] objects;
	}

	public static class Node {
		String name;
		Node left;
		Node right;
		Node parent;
		List children = new ArrayList();
	}

	public static class Hooked implements XMLSerializable {
		String name;
		transient String note;
		public String getTagName() {
			return "Hooked";
		}
		public void writeObject(XMLObjectOutputStream out) throws IOException {
			out.defaultWriteObject();
			out.writeChars(note);
		}
		public void readObject(XMLObjectInputStream in) throws IOException, ClassNotFoundException {
			in.defaultReadObject();
			note = (String) in.readObject();
		}
	}

	public static class Tagged {
		String id;
		Object other;
		public String getId() {
			return id;
		}
	}

	public static class Keyed extends Tagged {
		public boolean equals(Object o) {
			return o instanceof Keyed;
		}
		public int hashCode() {
			return 0;
		}
	}

	private byte[] save(Object object) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new XMLObjectSerializer().saveObject(object, out);
		return out.toByteArray();
	}

	private Object load(byte[] xml) throws Exception {
		return new XMLObjectSerializer().loadObject(new ByteArrayInputStream(xml), getClass());
	}

	@Test
	public void primitivesWrappersAndLineBreaksComeBack() throws Exception {
		Values v = new Values();
		v.i = -7; v.l = 1L << 40; v.s = 300; v.b = -2; v.c = 'x'; v.f = 1.5f; v.d = 0.25; v.z = true;
		v.boxed = Integer.valueOf(42);
		v.number = Double.valueOf(2.5);
		v.flag = Boolean.TRUE;
		v.letter = Character.valueOf('q');
		v.text = "line1\nline2";
		v.list = new ArrayList(Arrays.asList(new Object[] { "a\nb", Integer.valueOf(3), Long.valueOf(4) }));
		v.map = new HashMap();
		v.map.put("k", "v1\nv2");
		v.map.put(Integer.valueOf(1), Boolean.FALSE);

		Values r = (Values) load(save(v));

		assertEquals(-7, r.i);
		assertEquals(1L << 40, r.l);
		assertEquals(300, r.s);
		assertEquals(-2, r.b);
		assertEquals('x', r.c);
		assertEquals(1.5f, r.f, 0f);
		assertEquals(0.25, r.d, 0);
		assertTrue(r.z);
		assertEquals(Integer.valueOf(42), r.boxed);
		assertEquals(Double.valueOf(2.5), r.number);
		assertEquals(Boolean.TRUE, r.flag);
		assertEquals(Character.valueOf('q'), r.letter);
		assertEquals("line1\nline2", r.text);
		assertEquals(v.list, r.list);
		assertEquals(v.map, r.map);
	}

	@Test
	public void arraysOfEveryPrimitiveTypeAndOfObjectsComeBack() throws Exception {
		Arrays_ a = new Arrays_();
		a.ints = new int[] { 1, -2 };
		a.longs = new long[] { 3L };
		a.shorts = new short[] { 4, 5 };
		a.bytes = new byte[] { 6 };
		a.chars = new char[] { 'a', '\n' };
		a.floats = new float[] { 7.5f };
		a.doubles = new double[] { 8.25 };
		a.flags = new boolean[] { true, false };
		a.strings = new String[] { "s", "t\nu" };
		Node n = new Node();
		n.name = "n";
		a.objects = new Object[] { n, "w", Integer.valueOf(9), null };

		Arrays_ r = (Arrays_) load(save(a));

		assertArrayEquals(a.ints, r.ints);
		assertArrayEquals(a.longs, r.longs);
		assertArrayEquals(a.shorts, r.shorts);
		assertArrayEquals(a.bytes, r.bytes);
		assertArrayEquals(a.chars, r.chars);
		assertArrayEquals(a.floats, r.floats, 0f);
		assertArrayEquals(a.doubles, r.doubles, 0);
		assertTrue(Arrays.equals(a.flags, r.flags));
		assertArrayEquals(a.strings, r.strings);
		assertEquals("n", ((Node) r.objects[0]).name);
		assertEquals(Arrays.asList(new Object[] { "w", Integer.valueOf(9), null }),
				Arrays.asList(r.objects).subList(1, 4));
	}

	@Test
	public void sharedAndCyclicReferencesStayShared() throws Exception {
		Node root = new Node();
		Node shared = new Node();
		shared.name = "shared";
		root.left = shared;
		root.right = shared;
		shared.parent = root;
		Node child = new Node();
		child.parent = root;
		root.children.add(child);
		root.children.add(shared);

		Node r = (Node) load(save(root));

		assertEquals("shared", r.left.name);
		assertSame(r.left, r.right);
		assertSame(r, r.left.parent);
		assertSame(r, ((Node) r.children.get(0)).parent);
		assertSame(r.left, r.children.get(1));
	}

	@Test
	public void xmlSerializableHooksWriteTheirTagAndExtraData() throws Exception {
		Hooked h = new Hooked();
		h.name = "hook";
		h.note = "first\nsecond";

		byte[] xml = save(h);
		Hooked r = (Hooked) load(xml);

		assertTrue(new String(xml, "UTF-8").indexOf("<Hooked") != -1);
		assertEquals("hook", r.name);
		assertEquals("first\nsecond", r.note);
	}

	@Test
	public void fileIsWrittenInTheDeclaredEncoding() throws Exception {
		Node n = new Node();
		n.name = "日本語";

		byte[] xml = save(n);
		String text = new String(xml, "UTF-8");

		assertTrue(text.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
		assertTrue(text.indexOf("日本語") != -1);
		assertEquals("日本語", ((Node) load(xml)).name);
	}

	@Test
	public void eachObjectKeepsItsOwnIdentityAndReportedId() throws Exception {
		// first and second are equal but report their own ids; third reports the id of first
		Keyed first = new Keyed();
		first.id = "x";
		Keyed second = new Keyed();
		second.id = "y";
		Tagged third = new Tagged();
		third.id = "x";
		first.other = second;
		second.other = third;

		byte[] xml = save(first);
		Tagged r = (Tagged) load(xml);

		assertTrue(new String(xml, "UTF-8").indexOf("_id=\"y\"") != -1);
		Tagged r3 = (Tagged) ((Tagged) r.other).other;
		assertNotSame(r, r3);
		assertEquals("x", r3.id);
	}

	@Test
	public void classesOutsideTheDocumentPackagesAreRefused() throws Exception {
		// an object, and a primitive, that name a class the suite's documents never hold
		String[] documents = {
			new String(save(new Node()), "UTF-8").replace(Node.class.getName(), "java.io.File"),
			new String(save(new ArrayList(Arrays.asList(new Object[] { "a" }))), "UTF-8").replace("java.lang.String", "java.io.File") };
		for (int i = 0; i < documents.length; i++) {
			try {
				load(documents[i].getBytes("UTF-8"));
				fail(documents[i]);
			} catch (InvalidClassException expected) {
			}
		}
	}
}
