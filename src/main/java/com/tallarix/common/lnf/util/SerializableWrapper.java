package com.tallarix.common.lnf.util;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.awt.datatransfer.SystemFlavorMap;
import java.io.Serializable;

/**
 * A wrapper class around serializable objects to support serialization that
 * doesn't rely on the getter and setters being implemented.
 * It also provides a static function to enable the custom DataFlavor
 * </p>
 * You can add subsequent custom flavors, just make copies of this class and
 * call its installDataFlavor function. Make sure to give it a unique mime type
 * </p>
 */
public class SerializableWrapper implements Serializable {

	private static final long serialVersionUID = 3390095527359500016L;

	public Serializable wrapped;

	public SerializableWrapper() {
	}

	public SerializableWrapper(Serializable wrapped) {
		this.wrapped = wrapped;
	}

	private static boolean dataFlavorInstalled = false;

	/**
	 * Enables usage of this custom flavor
	 */
	public static void installDataFlavor() {
		// The flag makes repeat calls no-ops; it is set before mapping, so a map that is not a
		// SystemFlavorMap is never retried.
		if (!dataFlavorInstalled) {
			dataFlavorInstalled = true;
			FlavorMap map = SystemFlavorMap.getDefaultFlavorMap();
			if (map instanceof SystemFlavorMap) {
				SystemFlavorMap systemMap = (SystemFlavorMap)map;

				// The mime type names this class, so the flavor carries a serialized
				// SerializableWrapper; copies of this class need their own class name here.
				DataFlavor flavor = new DataFlavor("application/x-java-serialized-object;class=" + SerializableWrapper.class.getName(), "MyType custom flavor");
				systemMap.addFlavorForUnencodedNative("application/x-java-serialized-object;class=" + SerializableWrapper.class.getName(), flavor);
			}
		}
	}

}
