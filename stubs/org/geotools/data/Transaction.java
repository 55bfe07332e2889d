package org.geotools.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GeoTools' Transaction: writers register what they must write, and commit()
 * writes it; rollback() and close() drop it.
 */
public class Transaction {

	/** A write that waits for the commit. */
	public interface Change {
		void apply() throws IOException;
	}

	private final List<Change> changes = new ArrayList<>();

	public void add(Change change) {
		changes.add(change);
	}

	public void commit() throws IOException {
		try {
			for (Change change : changes) {
				change.apply();
			}
		} finally {
			changes.clear();
		}
	}

	public void rollback() {
		changes.clear();
	}

	public void close() {
		changes.clear();
	}
}
