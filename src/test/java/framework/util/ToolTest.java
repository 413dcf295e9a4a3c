/*
 * Splits text on multi-character separators and cuts it into lines of fixed pixel width.
 */
package framework.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ToolTest {

	@Test
	public void textIsSplitAndCut() {
		assertArrayEquals(new String[] { "a", "b", "c" }, Tool.split("a, b, c", ", "));
		// A separator that never occurs gives the whole string as one part.
		assertArrayEquals(new String[] { "abc" }, Tool.split("abc", "--"));
		assertArrayEquals(new String[] { "a", "b" }, Tool.split("a b", " "));

		// 10 px characters in 35 px lines: three characters a line.
		assertArrayEquals(new String[] { "" }, Tool.cutString(10, "", 35));
		// Six characters fill exactly two lines, with no empty third line.
		assertArrayEquals(new String[] { "abc", "def" }, Tool.cutString(10, "abcdef", 35));
		// The seventh character starts a third line of its own.
		assertArrayEquals(new String[] { "abc", "def", "g" }, Tool.cutString(10, "abcdefg", 35));
	}
}
