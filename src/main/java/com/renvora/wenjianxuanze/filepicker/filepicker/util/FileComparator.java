/*
 * Sorts File objects by asking the file system whether each is a directory or a file.
 */
package com.renvora.wenjianxuanze.filepicker.filepicker.util;

import java.io.File;
import java.util.Comparator;

/**
 * Orders directories before files, then by name ignoring case.
 */
public class FileComparator implements Comparator<File> {
  @Override public int compare(File file, File file2) {
    // Identical references return 0 at once; names differing only in case also compare equal.
    if(file == file2) return 0;
    if(file.isDirectory() && file2.isFile()) return -1;
    else if(file.isFile() && file2.isDirectory()) return 1;
    else return file.getName().compareToIgnoreCase(file2.getName());
  }
}
