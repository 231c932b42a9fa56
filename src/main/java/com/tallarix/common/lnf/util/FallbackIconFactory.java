/*
 * Decodes image data with the first ImageIO reader that recognizes it, wraps the first image in an
 * ImageIconWithProperties, and copies each TextEntry keyword/value pair from the image metadata
 * into the icon's client properties. The URL variant opens the stream, closes it afterwards and
 * passes it to the stream variant. The extension argument is not consulted, because the format is
 * detected from the bytes. I/O failures are rethrown as IconCreationException, and one lazily
 * created instance is shared through getDefault.
 */
package com.tallarix.common.lnf.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;
import javax.swing.Icon;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Icon factory that can handle any file types supported by Java by default.
 * Currently supports additional keyword-value metadata pairs in the image
 * itself, which are exposed as client properties in the resulting
 * ImageIconWithProperties object.
 */
public class FallbackIconFactory implements IIconFactory {

	private FallbackIconFactory() {
	}

	/* Singleton access */

	private static FallbackIconFactory factory;

	/**
	 * Created on the first call; later calls return the same instance.
	 */
	public static FallbackIconFactory getDefault() {
		if (factory == null) {
			factory = new FallbackIconFactory();
		}
		return factory;
	}

	
	/* IIconFactory */

	public Icon createIcon(String ext, URL url) throws IconCreationException {
		// Try-with-resources closes the URL stream whether decoding succeeds or throws.
		try (InputStream is = url.openStream()) {
			return createIcon(ext, is);
		} catch (IOException e) {
			throw new IconCreationException(e);
		}
	}

	private static final String TEXTENTRY = "TextEntry";
	private static final String KEYWORD = "keyword";
	private static final String VALUE = "value";

	public Icon createIcon(String ext, InputStream is) throws IconCreationException {
		try {
			Icon icon = null;

			try (ImageInputStream iis = ImageIO.createImageInputStream(is)) {
				Iterator<ImageReader> readers = ImageIO.getImageReaders(iis);
				// If no reader recognizes the data, icon stays null and null is returned.
				if (readers.hasNext()) {
					ImageReader reader = readers.next();
					try {
						// Seek-forward-only is enough because only image 0 and its metadata are
						// read.
						reader.setInput(iis, true);
						icon = new ImageIconWithProperties(reader.read(0));

						IIOMetadata metadata = reader.getImageMetadata(0);
						String[] names = metadata.getMetadataFormatNames();
						// Every metadata format the reader offers is searched. A keyword present
						// in more than one format keeps the value from the later one.
						for (int i = 0, length = names.length; i < length; i++) {
							Node root = metadata.getAsTree(names[i]);
							if (root instanceof Element) {
								NodeList nl = ((Element)root).getElementsByTagName(TEXTENTRY);
								for (int j = 0; j < nl.getLength(); j++) {
									Node entry = nl.item(j);
									String key = ((Element)entry).getAttribute(KEYWORD);
									String value = ((Element)entry).getAttribute(VALUE);
									// DOM getAttribute returns "" for a missing attribute, so
									// entries lacking either part are skipped. Keys are
									// lowercased, so "Title" is stored as "title".
									if (!key.isEmpty() && !value.isEmpty()) {
										((ImageIconWithProperties)icon).putClientProperty(key.toLowerCase(), value);
									}
								}
							}
						}
					} finally {
						// Disposed also when reading throws.
						reader.dispose();
					}
				}
			}

			return icon;
		} catch (IOException e) {
			throw new IconCreationException(e);
		}
	}

}
