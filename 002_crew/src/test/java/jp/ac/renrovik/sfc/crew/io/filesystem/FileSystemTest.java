/*
 * Checks how FileName splits a name into body and extension, and how Directory finds a file whose
 * text stream is read line by line.
 */
package jp.ac.renrovik.sfc.crew.io.filesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.FileWriter;

import jp.ac.renrovik.sfc.crew.io.stream.TextInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSystemTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void fileNameSplitsAtTheLastDotButNotALeadingOne() {
		// The split is at the last dot, so "hoge.svg.svg" gives body "hoge.svg"; a trailing dot
		// leaves an empty extension, and a lone leading dot counts as part of the body.
		assertEquals("hoge.svg", new FileName("hoge.svg.svg").getNameOfBody());
		assertEquals("svg", new FileName("hoge.svg.svg").getExtension());
		assertEquals("hoge", new FileName("hoge.").getNameOfBody());
		assertEquals("", new FileName("hoge.").getExtension());
		assertEquals(".svg", new FileName(".svg").getNameOfBody());
		assertEquals("", new FileName(".svg").getExtension());
		assertEquals(new FileName("hoge.svg"), new FileName("hoge", "svg"));
	}

	@Test
	public void directoryFindsAFileWhoseStreamReadsLineByLine() throws Exception {
		FileWriter writer = new FileWriter(folder.newFile("error.log.bak"));
		writer.write("first\nsecond\n");
		writer.close();
		Directory directory = new Directory(folder.getRoot());
		// An absent file gives null rather than an exception.
		assertNull(directory.getFile("missing.log"));

		TextInputStream in = directory.getFile("error.log.bak").openTextInputStream();
		// getCurrent does not advance, so it returns the same line twice; once toNext has reached
		// the second line and moved on, hasNext is false.
		assertEquals("first", in.getCurrent());
		assertEquals("first", in.getCurrent());
		in.toNext();
		assertEquals("second", in.getCurrent());
		in.toNext();
		assertFalse(in.hasNext());
		in.close();
	}
}
