/*
 * Reads an internal text file into an array of trimmed lines, in file order. The two numeric
 * readers parse those same lines, one value per entry.
 */
package com.syteno.game;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads a level's track files: one value per line of an internal file.
 */
public class MusicFileReader {

	public String[] readStringLines(String path) throws IOException {
		ArrayList<String> lines = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(Gdx.files.internal(path).reader());
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				// Blank lines are kept as empty strings, so they still take an entry.
				lines.add(line.trim());
			}
		} finally {
			// The finally block closes the reader even when readLine throws.
			reader.close();
		}
		return lines.toArray(new String[0]);
	}

	public Integer[] readIntegerLines(String path) throws IOException {
		String[] lines = readStringLines(path);
		Integer[] values = new Integer[lines.length];
		for (int i = 0; i < lines.length; i++) {
			// A line " 42 " is trimmed to "42" and gives 42. An empty or non-integer line throws
			// NumberFormatException.
			values[i] = Integer.valueOf(lines[i]);
		}
		return values;
	}

	public Float[] readFloatLines(String path) throws IOException {
		String[] lines = readStringLines(path);
		Float[] values = new Float[lines.length];
		for (int i = 0; i < lines.length; i++) {
			values[i] = Float.valueOf(lines[i]);
		}
		return values;
	}
}
