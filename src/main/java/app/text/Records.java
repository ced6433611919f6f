/*
 * Immutable holders for text, count, coordinate and layout data, plus an instance wrapper around
 * one BarcodeResult. Each nested type only stores its constructor arguments in final fields;
 * Layout nests two Margins and Section nests a Header with four lists, so building a Section needs
 * its Header first. No method reads or checks the values.
 */
package app.text;

import java.util.ArrayList;

import app.barcode.BarcodeResult;

/**
 * Plain value records, and a holder for a {@link BarcodeResult}.
 */
public final class Records {

	/** Indexed label/value record. */
	public static final class TextRecord {
		public final int index;
		public final String label;
		public final String value;
		/**
		 * Arguments are stored as given with no null or range checks.
		 */
		public TextRecord(int index, String label, String value) {
			this.index = index; this.label = label; this.value = value;
		}
	}

	/** Key/value pair. */
	public static final class KeyValue {
		public final String key;
		public final String value;
		public KeyValue(String key, String value) { this.key = key; this.value = value; }
	}

	/** Name + string payload. */
	public static final class NamePair {
		public final String name;
		public final String value;
		public NamePair(String name, String value) { this.name = name; this.value = value; }
	}

	/** Coordinate pair. */
	public static final class Coordinates {
		/**
		 * Both axes are doubles with no bounds, so NaN or infinities pass through unchanged.
		 */
		public final double x, y;
		public Coordinates(double x, double y) { this.x = x; this.y = y; }
	}

	/** Count with three text fields. */
	public static final class Entry {
		public final int count;
		public final String title, summary, content;
		public Entry(int count, String title, String summary, String content) {
			this.count = count; this.title = title; this.summary = summary; this.content = content;
		}
	}

	/** Lines + offset. */
	public static final class Lines {
		/**
		 * Only the array reference is final; the caller's array is kept, not copied, so edits to
		 * its elements show through this record.
		 */
		public final String[] lines;
		public final int offset;
		public Lines(String[] lines, int offset) {
			this.lines = lines; this.offset = offset;
		}
	}

	/** Five text attributes with margin and padding boxes. */
	public static final class Layout {
		/**
		 * All five attributes are held as Strings, width and cols included, not as numbers.
		 */
		public final String lines;
		public final String edges;
		public final String corners;
		public final String cols;
		public final String width;
		public final Margins margin;
		public final Margins padding;
		public Layout(String lines, String edges, String corners, String cols, String width, Margins margin, Margins padding) {
			this.lines = lines; this.edges = edges; this.corners = corners; this.cols = cols; this.width = width;
			this.margin = margin; this.padding = padding;
		}
	}

	/** Four sides, two further offsets and a flag. */
	public static final class Margins {
		/**
		 * Six int offsets with no sign check, so negative values are kept as given.
		 */
		public final int top, right, bottom, left, start, end;
		public final boolean flag;
		public Margins(int top, int right, int bottom, int left, int start, int end, boolean flag) {
			this.top = top; this.right = right; this.bottom = bottom; this.left = left;
			this.start = start; this.end = end; this.flag = flag;
		}
	}

	/** Title/metadata header. */
	public static final class Header {
		public final String title;
		public final String subtitle;
		public final String category;
		public final String date;
		public final String link;
		public final String code;
		public final String feature;
		public Header(String title, String subtitle, String category, String date, String link, String code, String feature) {
			this.title = title; this.subtitle = subtitle; this.category = category; this.date = date;
			this.link = link; this.code = code; this.feature = feature;
		}
	}

	/** Name + occurrence-count. */
	public static final class CountedName {
		public final String name;
		public final int count;
		public CountedName(String name, int count) { this.name = name; this.count = count; }
	}

	/** Composite record: header, title, description and four lists. */
	public static final class Section {
		public final Header header;
		public final String title;
		public final String description;
		/**
		 * Raw ArrayList types leave element types unchecked, so reading an element needs a cast;
		 * footnotes accepts any List implementation.
		 */
		public final ArrayList cells;
		public final ArrayList tags;
		public final java.util.List footnotes;
		public final ArrayList keyValues;
		public Section(Header header, String title, String description,
				ArrayList cells, ArrayList tags, java.util.List footnotes, ArrayList keyValues) {
			this.header = header; this.title = title; this.description = description;
			this.cells = cells; this.tags = tags; this.footnotes = footnotes; this.keyValues = keyValues;
		}
	}

	public final BarcodeResult source;

	/**
	 * Holds the result by reference; getCornerPoints and getBounds are called but their return
	 * values are not kept, and a null result throws NullPointerException on the first call.
	 */
	public Records(BarcodeResult result) {
		this.source = result;
		result.getCornerPoints();
		result.getBounds();
	}
}
