package com.tallarix.common.lnf.util;

import java.io.InputStream;
import java.net.URL;

import javax.swing.Icon;

/**
 * Icon factory interface. Connects the URL to an Icon instance.
 */
public interface IIconFactory {

	/**
	 * Creates a new Icon instance from the given URL
	 * @param ext filename extension identifying the types being converted
	 * @param url URL of the stream to convert
	 * @return Icon instance
	 * @throws IconCreationException if something goes wrong during the URL conversion
	 */
	Icon createIcon(String ext, URL url) throws IconCreationException;

	/**
	 * Creates a new Icon instance from the given stream
	 * @param ext filename extension identifying the types being converted
	 * @param is Input stream to convert
	 * @return Icon instance
	 * @throws IconCreationException if something goes wrong during the stream conversion
	 */
	Icon createIcon(String ext, InputStream is) throws IconCreationException;

}
