/*
 * Checks two library parts: that Glide's manifest parser finds the app's XiayuGlideModule first,
 * and that FileComparator sorts directories before files and files by name.
 */
package com.braleren.zgz.base;

import com.braleren.zgz.AppTest;
import com.braleren.zgz.base.util.XiayuGlideModule;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import com.renvora.wenjianxuanze.filepicker.filepicker.util.FileComparator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Glide module is found where Glide reads it; the file comparator orders directories first, then names. */
public class PlatformPartsTest extends AppTest {
    /**
     * Gives each test a new temporary directory, removed after it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void glideReadsTheModuleFromTheManifest() {
        List<GlideModule> modules = new ManifestParser(RuntimeEnvironment.getApplication()).parse();
        // The app's module must be the first one the parser returns.
        assertTrue(modules.get(0) instanceof XiayuGlideModule);
    }

    @Test
    public void fileComparatorPutsDirectoriesFirstThenNames() throws Exception {
        // Given unsorted as b.txt, folder z, A.txt, the expected order puts the folder first
        // although its name sorts last, then A.txt before b.txt.
        File b = tmp.newFile("b.txt"), a = tmp.newFile("A.txt"), dir = tmp.newFolder("z");
        File[] files = {b, dir, a};
        Arrays.sort(files, new FileComparator());
        assertEquals(Arrays.asList(dir, a, b), Arrays.asList(files));
    }
}
