package com.tallarix.common.lnf.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.Icon;

import com.github.weisj.jsvg.SVGDocument;
import com.github.weisj.jsvg.parser.LoaderContext;
import com.github.weisj.jsvg.parser.SVGLoader;
import com.github.weisj.jsvg.view.ViewBox;

/**
 * Icon factory for SVG documents, rendered with jsvg. The icons it creates are ISizableIcons
 * whose natural size is the document's size and which scale into any region they are painted in.
 */
public class SvgIconFactory implements IIconFactory {

	/**
	 * One loader serves every call on this factory.
	 */
	private final SVGLoader loader = new SVGLoader();

	public Icon createIcon(String ext, URL url) throws IconCreationException {
		// The stream is closed after loading whether or not a document is read. An I/O failure
		// becomes an IconCreationException.
		try (InputStream is = url.openStream()) {
			return createIcon(ext, is);
		} catch (IOException e) {
			throw new IconCreationException(e);
		}
	}

	/**
	 * Raises IconCreationException when the stream holds no SVG document jsvg can read.
	 */
	public Icon createIcon(String ext, InputStream is) throws IconCreationException {
		SVGDocument document;
		try {
			document = loader.load(is, null, LoaderContext.createDefault());
		} catch (RuntimeException e) {
			throw new IconCreationException(e);
		}
		// load can also signal failure by returning null.
		if (document == null) {
			throw new IconCreationException("Not a readable SVG document");
		}
		return new SvgIcon(document);
	}

	private static final class SvgIcon implements ISizableIcon {
		private final SVGDocument document;

		SvgIcon(SVGDocument document) {
			this.document = document;
		}

		public int getIconWidth() {
			// Fractional sizes round up, so a document 10.2 wide reports 11 and the whole drawing
			// fits.
			return (int) Math.ceil(document.size().width);
		}

		public int getIconHeight() {
			return (int) Math.ceil(document.size().height);
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			paintIcon(g, x, y, getIconWidth(), getIconHeight());
		}

		/**
		 * Draws the whole document scaled into the width by height region at x,y.
		 */
		public void paintIcon(Graphics g, int x, int y, int width, int height) {
			// The work happens on a copy of the Graphics so the antialiasing hint stays off the
			// caller's. The finally disposes the copy even if render throws.
			Graphics2D g2 = (Graphics2D) g.create();
			try {
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				// The view box maps the whole document onto the region, so width and height may
				// differ from the natural size.
				document.render((Component) null, g2, new ViewBox(x, y, width, height));
			} finally {
				g2.dispose();
			}
		}
	}
}
