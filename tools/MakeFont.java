/*
 * Collects a sorted set of characters, turns each into a glyph vector, and doubles the page size
 * until place can fit every glyph. It then draws each glyph on the page and writes a matching
 * BMFont char record. Both loops walk the same sorted set, so the i-th char, glyphs.get(i) and
 * places[i] always refer to the same character.
 */
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * Makes the skin's font, src/main/assets/skin/wqy-microhei-16.fnt and .png (BMFont text format,
 * one page), from WenQuanYi Micro Hei in Debian's fonts-wqy-microhei. It covers printable ASCII
 * and every character of the string and char literals under src/main/java, of
 * src/main/sql/*.sql and of the GBK text assets (src/main/assets/*.txt). Run from the project's
 * root: java tools/MakeFont.java
 */
public class MakeFont {

	static final String TTC = "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc";
	static final String NAME = "wqy-microhei-16";
	static final float SIZE = 16;
	/**
	 * Comments are matched too, so quotes inside them are consumed without being captured. Only
	 * group 1, a string or char literal, counts. DOTALL lets a block comment span lines. Escapes
	 * are not decoded, so a literal contributes its backslashes and escape letters, which are
	 * already in the ASCII range.
	 */
	static final Pattern LITERALS = Pattern.compile(
			"//[^\n]*|/\\*.*?\\*/|(\"(?:\\\\.|[^\"\\\\\n])*\"|'(?:\\\\.|[^'\\\\\n])+')", Pattern.DOTALL);

	public static void main(String[] args) throws Exception {
		// The TreeSet drops duplicates and keeps ascending code order, which fixes both the page
		// layout and the order of the char records.
		TreeSet<Character> chars = new TreeSet<Character>();
		for (char c = ' '; c <= '~'; c++) {
			chars.add(c);
		}
		for (Path java : files("src/main/java", ".java")) {
			Matcher m = LITERALS.matcher(read(java, StandardCharsets.UTF_8));
			while (m.find()) {
				if (m.group(1) != null) {
					add(chars, m.group(1));
				}
			}
		}
		for (Path sql : files("src/main/sql", ".sql")) {
			add(chars, read(sql, StandardCharsets.UTF_8));
		}
		for (Path txt : files("src/main/assets", ".txt")) {
			add(chars, read(txt, Charset.forName("GBK")));
		}

		// Uses only the first face in the collection.
		Font font = Font.createFonts(new File(TTC))[0].deriveFont(SIZE); // WenQuanYi Micro Hei
		BufferedImage scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = scratch.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		FontRenderContext frc = g.getFontRenderContext();
		// Base and line height come from one CJK character's line metrics, rounded to whole
		// pixels.
		int base = Math.round(font.getLineMetrics("中", frc).getAscent());
		int lineHeight = Math.round(font.getLineMetrics("中", frc).getHeight());
		List<GlyphVector> glyphs = new ArrayList<GlyphVector>();
		for (char c : chars) {
			// Fails the whole run rather than emitting an empty record for a character the font
			// lacks.
			if (!font.canDisplay(c)) {
				throw new IllegalStateException("no glyph for " + c + " (" + (int) c + ")");
			}
			glyphs.add(font.createGlyphVector(frc, String.valueOf(c)));
		}

		// Rows of glyphs, one pixel apart, on the smallest power-of-two page that holds them.
		int width = 256, height = 256;
		int[][] places;
		// Growth alternates between the two sides: 256x256, then 512x256, then 512x512, and so on.
		while ((places = place(glyphs, frc, width, height)) == null) {
			if (width == height) {
				width *= 2;
			} else {
				height *= 2;
			}
		}
		BufferedImage page = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		g = page.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// Src replaces every pixel with transparent white instead of blending, so the background
		// starts fully clear; SrcOver then blends the antialiased white glyphs over it.
		g.setComposite(AlphaComposite.Src);
		g.setColor(new Color(255, 255, 255, 0));
		g.fillRect(0, 0, width, height);
		g.setComposite(AlphaComposite.SrcOver);
		g.setColor(Color.WHITE);
		PrintWriter fnt = new PrintWriter("src/main/assets/skin/" + NAME + ".fnt", "UTF-8");
		fnt.print("info face=\"" + font.getFontName() + "\" size=" + (int) SIZE + " unicode=1\n");
		fnt.print("common lineHeight=" + lineHeight + " base=" + base + " scaleW=" + width + " scaleH=" + height
				+ " pages=1\n");
		fnt.print("page id=0 file=\"" + NAME + ".png\"\n");
		fnt.print("chars count=" + chars.size() + "\n");
		int i = 0;
		for (char c : chars) {
			GlyphVector gv = glyphs.get(i);
			Rectangle r = gv.getPixelBounds(frc, 0, 0);
			int[] at = places[i++];
			// Shifting by the pixel bounds puts the glyph's top-left pixel exactly at its placed
			// corner. For example, r=(1,-12) placed at (10,0) puts the baseline origin at (9,12).
			g.drawGlyphVector(gv, at[0] - r.x, at[1] - r.y);
			// A glyph's yoffset is measured from the line top. For example, with base 15 and r.y
			// of -12, the glyph starts 3 pixels down.
			fnt.print("char id=" + (int) c + " x=" + at[0] + " y=" + at[1] + " width=" + r.width + " height=" + r.height
					+ " xoffset=" + r.x + " yoffset=" + (base + r.y) + " xadvance="
					+ Math.round(gv.getGlyphMetrics(0).getAdvanceX()) + "\n");
		}
		fnt.close();
		ImageIO.write(page, "png", new File("src/main/assets/skin/" + NAME + ".png"));
		System.out.println(chars.size() + " characters on a " + width + "x" + height + " page");
	}

	/** Top-left corners of the glyphs in rows on a page of the given size, or null if they do not fit. */
	static int[][] place(List<GlyphVector> glyphs, FontRenderContext frc, int width, int height) {
		int[][] places = new int[glyphs.size()][];
		int x = 0, y = 0, row = 0;
		for (int i = 0; i < places.length; i++) {
			Rectangle r = glyphs.get(i).getPixelBounds(frc, 0, 0);
			// A glyph that would cross the right edge starts a new row, one pixel below the
			// tallest glyph of the current row.
			if (x + r.width > width) {
				x = 0;
				y += row + 1;
				row = 0;
			}
			// Returning null makes main enlarge the page and pack again from the start.
			if (y + r.height > height) {
				return null;
			}
			places[i] = new int[] { x, y };
			x += r.width + 1;
			row = Math.max(row, r.height);
		}
		return places;
	}

	static List<Path> files(String dir, String suffix) throws IOException {
		// Try-with-resources closes the directory walk.
		try (Stream<Path> walk = Files.walk(Paths.get(dir))) {
			return walk.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
		}
	}

	static String read(Path file, Charset charset) throws IOException {
		return new String(Files.readAllBytes(file), charset);
	}

	static void add(TreeSet<Character> chars, String text) {
		for (char c : text.toCharArray()) {
			// Control characters such as newlines and tabs are skipped, and so are surrogate
			// halves, so characters outside the Basic Multilingual Plane never get a record.
			if (!Character.isISOControl(c) && !Character.isSurrogate(c)) {
				chars.add(c);
			}
		}
	}
}
