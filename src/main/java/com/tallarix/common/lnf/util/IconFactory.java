package com.tallarix.common.lnf.util;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

/**
 * Allows registering icon factories for converting particular file types between streams and actual Icon instances. 
 *
 */
public class IconFactory implements IIconFactory {

	/**
	 * SVG is registered from the start; ZaplaxThumbSliderUI and UIUtils.getDragIcon() ask for it.
	 */
	private IconFactory() {
		registerFactory("svg", new SvgIconFactory());
	}

	/**
	 * Keyed by extension exactly as passed, so lookups are case sensitive.
	 */
	private Map<String, IIconFactory> factories = new HashMap<String, IIconFactory>();

	/* Singleton access */

	private static IconFactory factory;

	/**
	 * Lazily created shared registry; creation is unsynchronized.
	 */
	public static IconFactory getDefault() {
		if (factory == null) {
			factory = new IconFactory();
		}
		return factory;
	}

	public void registerFactory(String ext, IIconFactory factory) {
		// Replaces any factory already registered for the same extension.
		factories.put(ext, factory);
	}

	public void unregisterFactory(String ext, IIconFactory factory) {
		// Removes only if this exact factory is still the one registered, so a later replacement
		// is left alone.
		factories.remove(ext, factory);
	}

	/**
	 * Unregistered extensions, including null, go to the fallback factory.
	 */
	private IIconFactory getFactory(String ext) {
		IIconFactory factory = factories.get(ext);
		if (factory == null) {
			factory = FallbackIconFactory.getDefault();
		}
		return factory;
	}

	/* IIconFactory */

	public Icon createIcon(String ext, URL url) throws IconCreationException {
		return getFactory(ext).createIcon(ext, url);
	}

	public Icon createIcon(String ext, InputStream is) throws IconCreationException {
		return getFactory(ext).createIcon(ext, is);
	}

}
