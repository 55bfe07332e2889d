/*
 * Builds a table from each anchor type's ordinal to a case number from 1 to 5, so other code can
 * branch on anchor type by integer; any ordinal without an entry keeps the default 0.
 */
package org.odftoolkit.simple.draw;

import org.odftoolkit.simple.style.StyleTypeDefinitions;

class FrameStyleHandlerAnchorTypeMap {

	// Case index for each anchor type, indexed by the enum ordinal.
	static final int[] ANCHOR_TYPE_CASES = new int[StyleTypeDefinitions.AnchorType.values().length];

	static {
		// Each assignment is guarded separately so that if a constant is missing from the enum at
		// runtime, its NoSuchFieldError is ignored and the other entries still load.
		try {
			ANCHOR_TYPE_CASES[StyleTypeDefinitions.AnchorType.AS_CHARACTER.ordinal()] = 1;
		} catch (NoSuchFieldError ex) {}
		try {
			ANCHOR_TYPE_CASES[StyleTypeDefinitions.AnchorType.TO_CHARACTER.ordinal()] = 2;
		} catch (NoSuchFieldError ex) {}
		try {
			ANCHOR_TYPE_CASES[StyleTypeDefinitions.AnchorType.TO_PAGE.ordinal()] = 3;
		} catch (NoSuchFieldError ex) {}
		try {
			ANCHOR_TYPE_CASES[StyleTypeDefinitions.AnchorType.TO_PARAGRAPH.ordinal()] = 4;
		} catch (NoSuchFieldError ex) {}
		try {
			ANCHOR_TYPE_CASES[StyleTypeDefinitions.AnchorType.TO_FRAME.ordinal()] = 5;
		} catch (NoSuchFieldError ex) {}
	}
}
