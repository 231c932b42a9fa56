/*
 * Extends ImageIcon with a map of string-keyed client properties. The constructors pass their
 * arguments unchanged to ImageIcon, and the property methods read and write the map directly.
 */
package com.tallarix.common.lnf.util;

import java.awt.Image;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Extends ImageIcon to allow the attachment of client properties
 */
public class ImageIconWithProperties extends ImageIcon {

	/**
	 * Starts empty for every instance, and the image constructors never fill it.
	 */
	private HashMap<String, Object> properties = new HashMap<String, Object>();

	public ImageIconWithProperties() {
		super();
	}

	public ImageIconWithProperties(String filename) {
		super(filename);
	}

	public ImageIconWithProperties(URL location) {
		super(location);
	}

	public ImageIconWithProperties(Image image) {
		super(image);
	}

	public ImageIconWithProperties(byte[] imageData) {
		super(imageData);
	}

	public ImageIconWithProperties(String filename, String description) {
		super(filename, description);
	}

	public ImageIconWithProperties(URL location, String description) {
		super(location, description);
	}

	public ImageIconWithProperties(Image image, String description) {
		super(image, description);
	}

	public ImageIconWithProperties(byte[] imageData, String description) {
		super(imageData, description);
	}
	
	private static final long serialVersionUID = -677180777751611201L;

	public Object getClientProperty(String key) {
		return properties.get(key);
	}

	/**
	 * Returns the previous value for the key, or null if there was none.
	 */
	public Object putClientProperty(String key, Object value) {
		return properties.put(key, value);
	}

	/**
	 * A read-only view of the map, so later puts show through it.
	 */
	public Map<String, Object> getAllProperties() {
		return Collections.unmodifiableMap(properties);
	}

	/**
	 * A null map is ignored, and existing keys are overwritten with the incoming values.
	 */
	public void putAllProperties(Map<String, Object> props) {
		if (props != null) {
			for (Map.Entry<String, Object> entry : props.entrySet()) {
				putClientProperty(entry.getKey(), entry.getValue());
			}
		}
	}

}
